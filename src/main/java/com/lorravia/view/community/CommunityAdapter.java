/*
 * Fills each row of a community post list with the avatar, name, role label, time, text, like and
 * comment counts, a grid of post pictures and up to two comment previews. Row taps, picture-grid
 * releases, like taps and comment taps are forwarded to a CommunityViewOperation. That operation
 * must be set through setOnViewOperation before rows are bound, because the listeners call it
 * directly. The Context used for resources and by the inner picture adapter is taken from the
 * first avatar view bound. Avatar taps open a user home page unless the adapter was built with the
 * behaviour flag set.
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
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorravia.R;
import com.lorravia.common.utils.DateUtil;
import com.lorravia.common.utils.DisplayUtils;
import com.lorravia.common.utils.GlideCircleTransform;
import com.lorravia.common.wediget.NoScrollGridView;
import com.lorravia.common.wediget.NoScrollListView;
import com.lorravia.model.CommentEntity;
import com.lorravia.model.CommunityEntity;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommunityAdapter  extends BaseQuickAdapter<CommunityEntity, BaseViewHolder> {

/**
 * When true, tapping an avatar does nothing instead of opening the user's home page.
 */
private boolean mIsBehavir = false;
private CommunityViewOperation cvop;
/**
 * Overwritten on every convert call, so these two fields only refer to the views of the most
 * recently bound row.
 */
private NoScrollGridView userMomeryImgs;
private NoScrollListView commentListView;
/**
 * Captured lazily in convert from the first avatar view and reused afterwards, including by
 * BabyMsgImage.getView.
 */
private Context context;

public CommunityAdapter(int layoutResId, @Nullable List<CommunityEntity> data,boolean isBehavir) {
        super(layoutResId, data);
        this.mIsBehavir = isBehavir;
        }

public void setOnViewOperation(CommunityViewOperation operation){
        cvop = operation;
        }

@Override
protected void convert(BaseViewHolder helper, final CommunityEntity item) {
    if (null == helper) {
        return;
    }
    LinearLayout community_ll = helper.getView(R.id.community_list_content_ll);
    community_ll.setOnClickListener(new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            cvop.toDetail(item);
        }
    });

    ImageView avatarCTV = helper.getView(R.id.iv_community_avata);
    // Set before any BabyMsgImage is created further down, so that adapter's inflation and sizing
    // have a context.
    if(null == context){
        context = avatarCTV.getContext();
    }
    // The avatar is drawn as a circle, with the default avatar image shown while loading and on
    // failure.
    RequestOptions options = new RequestOptions();
    options.transform(new GlideCircleTransform(avatarCTV.getContext()));
    options.error(R.mipmap.img_avata);
    options.placeholder(R.mipmap.img_avata);
    options.diskCacheStrategy(DiskCacheStrategy.ALL);
    options.skipMemoryCache(false);
    options.dontAnimate();
    Glide.with(avatarCTV.getContext()).applyDefaultRequestOptions(options).load(item.getIconUrl()).into(avatarCTV);

    helper.setText(R.id.tv_user_community_name,item.getNickname());
    // User types 1 and 2 get their own role labels; any other value, including 0, falls back to
    // the third label.
    if(item.getUserType() == 1){
        helper.setText(R.id.tv_user_role,"宝宝家长");
    }else if(item.getUserType() == 2){
        helper.setText(R.id.tv_user_role,"专家");
    }else{
        helper.setText(R.id.tv_user_role,"托育老师");
    }
    // createTime is treated as epoch milliseconds and shown to the minute.
    helper.setText(R.id.tv_community_time, DateUtil.dataFormat(new Date(item.getCreateTime()),"yyyy-MM-dd HH:mm"));
    helper.setText(R.id.tv_content_momery,item.getMsg());
    TextView zanTV = helper.getView(R.id.tv_zan_count);
    zanTV.setText(item.getCountFabulous()+"");
    zanTV.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            cvop.onZanClick(item);
        }
    });
    // An isFabulous value of 0 shows the off icon; any other value shows the on icon.
    if(item.getIsFabulous() == 0){
        Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_record_zan_off);
        // setCompoundDrawables draws nothing without bounds, so each icon is sized here to 14 by
        // 12 dp.
        drawable.setBounds(0,0,DensityUtil.dp2px(14),DensityUtil.dp2px(12));
        zanTV.setCompoundDrawables(drawable,null,null,null);
    }else{
        Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_record_zan_on);
        drawable.setBounds(0,0,DensityUtil.dp2px(14),DensityUtil.dp2px(12));
        zanTV.setCompoundDrawables(drawable,null,null,null);
    }

    Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_pl);
    drawable.setBounds(0,0,DensityUtil.dp2px(14),DensityUtil.dp2px(12));
    ((TextView)helper.getView(R.id.tv_pl_community)).setCompoundDrawables(drawable,null,null,null);
    helper.setText(R.id.tv_pl_community,"" + item.getCountComment());
    TextView comment = helper.getView(R.id.tv_pl_community);
    comment.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            cvop.onCommitClick(item);
        }
    });

    userMomeryImgs = helper.getView(R.id.nsg_community_record);
    // A null or empty URL list still gets an empty adapter, so a recycled grid does not keep the
    // previous post's pictures.
    if(null != item.getUrls() && item.getUrls().size() > 0){
        userMomeryImgs.setAdapter(new BabyMsgImage(item.getUrls()));
    }else{
        userMomeryImgs.setAdapter(new BabyMsgImage(null));
    }
    userMomeryImgs.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only the finger release opens the detail. Returning false leaves the event
            // unconsumed, so the grid still handles the touch itself.
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                cvop.toDetail(item);
            }
            return false;
        }
    });


    commentListView = helper.getView(R.id.nlv_community_comment);
    ArrayList<CommentEntity> commentEntities = new ArrayList<>();
    // For example, five comments are copied and the last three removed, leaving the first two in
    // their original order.
    if(null != item.getComments() && item.getComments().size() > 0){
        commentEntities.addAll(item.getComments());
        // The list preview shows at most two comments
        if(commentEntities.size() > 2){
            while(commentEntities.size() > 2){
                commentEntities.remove(commentEntities.size() -1);
                }
            }
        }
    // The trimmed list is a new ArrayList, so the entity's own comment list is not shortened. The
    // entity and callbacks are handed over so comment taps can reach the same operation object.
    final CommentAdapter commentAdapter = new CommentAdapter(context,commentEntities,1);
    commentAdapter.setToCommunityDetailLisener(item,cvop);
    commentListView.setAdapter(commentAdapter);

    // The comment header is hidden when no preview comments remain, so it matches the list
    // contents.
    if(commentEntities.size() > 0){
        helper.getView(R.id.layoutCommentTitle).setVisibility(View.VISIBLE);
    }else{
        helper.getView(R.id.layoutCommentTitle).setVisibility(View.GONE);
    }

    // The listener reads mIsBehavir at tap time, and it uses the shared context to start the
    // activity with the post author's id.
    avatarCTV.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(!mIsBehavir){
                Intent intent = new Intent();
                intent.setClass(context, UserHomePageActivity.class);
                intent.putExtra("userId",item.getUserId());
                context.startActivity(intent);
            }
        }
    });
    }


/**
 * Grid adapter for one post's pictures; it keeps its own copy of the URL entries and uses the
 * outer context field, which convert sets before creating it.
 */
private class BabyMsgImage extends BaseAdapter {

    List<CommunityEntity.UrlsBean> urlsBeans = new ArrayList<>();

    public BabyMsgImage(List<CommunityEntity.UrlsBean> urls) {
        // Both branches clear first; a null or empty argument leaves the adapter with zero items.
        if(null != urls && urls.size() > 0){
            urlsBeans.clear();
            urlsBeans.addAll(urls);
        }else{
            urlsBeans.clear();
        }
    }

    @Override
    public int getCount() {
        return urlsBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return urlsBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_record_img, null);
        }
        ImageView recordImageView = convertView.findViewById(R.id.iv_record_img);
        // Three tiles fit in the window width minus 60 dp. For example, a 1080 px window at
        // density 3 gives (1080 - 180) / 3 = 300 px wide and 240 px tall.
        int imgWidth = (DisplayUtils.getWindowWidth(context) - DisplayUtils.dip2px(context,60)) / 3;
            recordImageView.setLayoutParams(new LinearLayout.LayoutParams(imgWidth, (int) (imgWidth * 0.8f)));
            RequestOptions options = new RequestOptions();
            GlideCircleTransform transform = new GlideCircleTransform(context, context.getResources().getColor(R.color.main_color), 20);
            transform.setExceptCorner(false, false, false, false);
            options.transform(transform);
            options.skipMemoryCache(false);
            options.dontAnimate();
            options.placeholder(R.mipmap.img_default_list_home);
            options.error(R.mipmap.img_default_list_home);
        // Skip reloading when the recycled view already shows this picture
        if (null != convertView.getTag() && convertView.getTag().equals(urlsBeans.get(position).getPicUrl())) {
            return convertView;
        } else {
            Glide.with(context).applyDefaultRequestOptions(options).load(urlsBeans.get(position).getPicUrl()).into(recordImageView);
            // The tag is recorded once the load is started, so the next reuse of this view for the
            // same URL takes the early return above, after the layout params have already been
            // reapplied.
            convertView.setTag(urlsBeans.get(position).getPicUrl());
        }
        return convertView;
    }
}
}
