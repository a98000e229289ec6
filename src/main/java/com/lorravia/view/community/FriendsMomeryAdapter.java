/*
 * Renders community posts in a quick-adapter list: convert fills each row with a round avatar,
 * nickname, role label, formatted time, message text, like and comment counts, and a grid of post
 * pictures driven by the inner BabyMsgImage adapter. The Context is taken from the first bound
 * avatar view and shared by every click handler and by the picture grid, which inflates and loads
 * through it. Tapping the row, or lifting a finger from the picture grid, opens
 * CommentDetailActivity with the post id. Tapping the avatar opens ShowPhotoDetailActivity with
 * that one avatar URL.
 */
package com.lorravia.view.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorravia.R;
import com.lorravia.common.utils.DateUtil;
import com.lorravia.common.utils.DisplayUtils;
import com.lorravia.common.utils.GlideCircleTransform;
import com.lorravia.common.wediget.NoScrollGridView;
import com.lorravia.common.wediget.ShowPhotoDetailActivity;
import com.lorravia.model.CommunityEntity;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class FriendsMomeryAdapter extends BaseQuickAdapter<CommunityEntity, BaseViewHolder> {
    /**
     * Points at the picture grid of the row bound most recently; convert reassigns it for each row
     * and uses it only locally, so it holds no per-post state.
     */
    private NoScrollGridView userMomeryImgs;
    /**
     * Filled lazily in convert from the first row's avatar view and reused afterwards;
     * BabyMsgImage needs it, and convert sets it before attaching the picture adapter.
     */
    private Context context;

    public FriendsMomeryAdapter(int layoutResId, @Nullable List<CommunityEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommunityEntity item) {
        if (helper == null) {
            return;
        }
        final ImageView imageView = helper.getView(R.id.iv_community_avata1);

        if (context == null) {
            context = imageView.getContext();
        }
        RequestOptions options = new RequestOptions();
        GlideCircleTransform circleCrop = new GlideCircleTransform(imageView.getContext());
        options.transform(circleCrop);
        options.error(R.mipmap.img_avata);
        options.placeholder(R.mipmap.img_avata);
        options.skipMemoryCache(false);
        options.dontAnimate();
        Glide.with(imageView.getContext()).applyDefaultRequestOptions(options).load(item
                .getIconUrl()).into(imageView);
        String nickNmae = item.getNickname();
        helper.setText(R.id.tv_user_community_name1, nickNmae == null ? "" : nickNmae);
        // Role label by userType: 1 gives the parent label, 2 the expert label, and every other
        // value, including 0, falls to the teacher label.
        if (item.getUserType() == 1) {
            helper.setText(R.id.tv_user_role1, "宝宝家长");
        }else if(item.getUserType() == 2){
            helper.setText(R.id.tv_user_role1, "专家");
        }else {
            helper.setText(R.id.tv_user_role1, "托育老师");
        }
        helper.setText(R.id.tv_friend_record_time1, DateUtil.getFormatTime(item.getCreateTime()));
        helper.setText(R.id.tv_user_record_content1, item.getMsg() == null ? "" : item.getMsg());
        TextView countFabulous = helper.getView(R.id.tv_comment_user1);
        countFabulous.setText(""+item.getCountFabulous());
        // isFabulous 0 shows the "off" like icon; any other value shows the "on" icon.
        if(item.getIsFabulous() == 0){
            Drawable drawable = context.getResources().getDrawable(R
                    .mipmap.icon_record_zan_off);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set here to
            // 14 by 12 dp; without them the icon would have no size.
            drawable.setBounds(0, 0, DensityUtil.dp2px(14), DensityUtil.dp2px(12));
            countFabulous.setCompoundDrawables(drawable, null, null, null);
        }else {
            Drawable drawable = context.getResources().getDrawable(R
                    .mipmap.icon_record_zan_on);
            drawable.setBounds(0, 0, DensityUtil.dp2px(14), DensityUtil.dp2px(12));
            countFabulous.setCompoundDrawables(drawable, null, null, null);
        }

        helper.setText(R.id.tv_pl_community1,""+item.getCountComment());

        userMomeryImgs = helper.getView(R.id.nsg_community_record1);
        // A fresh picture adapter on each bind copies this post's URL list, so a recycled row
        // shows only this post's pictures; a null list gives an empty grid.
        BabyMsgImage babyMsgImage = new BabyMsgImage(item.getUrls());
        userMomeryImgs.setAdapter(babyMsgImage);
        RelativeLayout rlContent = helper.getView(R.id.rl_content1);
        rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context,CommentDetailActivity.class);
                intent.putExtra("id",item.getId());
                context.startActivity(intent);
            }
        });

        userMomeryImgs.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()){
                    case MotionEvent.ACTION_UP:
                        Intent intent = new Intent();
                        intent.setClass(context,CommentDetailActivity.class);
                        intent.putExtra("id",item.getId());
                        context.startActivity(intent);
                        break;
                }
                // Returning false leaves the event unconsumed so the grid still handles it; only
                // ACTION_UP starts the detail screen.
                return false;
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> objects = new ArrayList<>();
                objects.add(item.getIconUrl());
                Intent intent = new Intent();
                intent.setClass(context, ShowPhotoDetailActivity.class);
                // The photo viewer receives a one-item list under the "PICS" key.
                intent.putExtra("PICS",objects);
                context.startActivity(intent);

            }
        });
    }

    //宝宝图片
    private class BabyMsgImage extends BaseAdapter {
        /**
         * Holds its own copy of the URLs, so later changes to the entity's list do not reach a
         * grid that is already built.
         */
        List<CommunityEntity.UrlsBean> urls = new ArrayList<>();

        public BabyMsgImage(List<CommunityEntity.UrlsBean> list) {
            if (list != null) {
                urls.addAll(list);

            }
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public Object getItem(int position) {
            return urls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled cell is reused as it is; the layout params and the image request
                // below are applied again each time, so the cell is fully refreshed.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_record_img, null);
            }
            ImageView imageView = convertView.findViewById(R.id.iv_record_img);

            //设置图片自适应
            int itemWidth = (DisplayUtils.getWindowWidth(context) - DisplayUtils.dip2px(context, 60)) / 3;
            imageView.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, (int) (0.8f *
                    itemWidth)));

            RequestOptions options = new RequestOptions();
            GlideCircleTransform transform = new GlideCircleTransform(context,
                    context.getResources().getColor( R.color.main_color), 20);
            transform.setExceptCorner(false,false,false,false);
            options.transform(transform);
            options.error(R.mipmap.img_default_list_loading);
            options.placeholder(R.mipmap.img_default_list_loading);
            options.skipMemoryCache(false);
            options.dontAnimate();
            Glide.with(context).applyDefaultRequestOptions(options).load(urls.get(position).getPicUrl()).into(imageView);
            return convertView;
        }
    }

}
