/*
 * Renders each growth record as an avatar, nickname, formatted time, message and a grid of its
 * pictures, and opens a photo viewer when a picture is tapped. convert binds one record per row.
 * For the grid it builds a fresh BabyMsgImage over that record's picture list and stores the row's
 * context, which the inner adapter and the tap handler then use. Pictures are sized to fit three
 * per row and drawn through a GlideCircleTransform with the main colour and a radius of 20.
 */
package com.lorravia.view.mine;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.lorravia.model.BabyRecordEntity;

import java.util.ArrayList;
import java.util.List;

public class BabyDetailAdapter extends BaseQuickAdapter<BabyRecordEntity, BaseViewHolder> {
    public BabyDetailAdapter(int layoutResId, @Nullable List<BabyRecordEntity> data) {
        super(layoutResId, data);
    }


    /**
     * Taken from each bound row's image view before the grid adapter or the tap handler needs it.
     * It always holds the context of the most recently bound row.
     */
    private Context context;
    @Override
    protected void convert( BaseViewHolder helper,  final BabyRecordEntity item) {


        if (helper == null)
            return;
        ImageView imageView = helper.getView(R.id.iv_user_record_avata);
        context=imageView.getContext();
        RequestOptions options = new RequestOptions();
        options.skipMemoryCache(false);
        options.dontAnimate();

        options.transform(new GlideCircleTransform(imageView.getContext()));
        options.error(R.mipmap.img_avata);
        options.placeholder(R.mipmap.img_avata);
        Glide.with(imageView.getContext()).load(item.getIconUrl()).apply(options).into(imageView);

        helper.setText(R.id.tv_user_nickname, item.getNickname());

        helper.setText(R.id.tv_record_time, DateUtil.formateLongTime(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        helper.setText(R.id.tv_content, item.getMsg());

        NoScrollGridView noScrollGridView=helper.getView(R.id.nsg_baby_record);

        // A new grid adapter on each bind keeps a recycled row from showing another record's
        // pictures. The field keeps only the last one created.
        babyMsgImage = new BabyMsgImage(item.getUrls());
        noScrollGridView.setAdapter(babyMsgImage);

        noScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The URL list is rebuilt from the record captured for this row, and the grid
                // position is the index into that same list. So the viewer gets every picture of
                // this record together with the tapped index.
                ArrayList strings=new ArrayList();
                for (int i=0;i<item.getUrls().size();i++){

                    strings.add(item.getUrls().get(i).getPicUrl());
                }
                Intent intent=new Intent();
                intent.setClass(context, ShowPhotoDetailActivity.class);
                intent.putExtra("PICS",strings);
                intent.putExtra("currentPostion",position);

                context.startActivity(intent);
            }
        });



    }


    private BabyMsgImage babyMsgImage;

    /**
     * Feeds one record's picture list to the grid. Positions map directly to murls indexes.
     */
    private class BabyMsgImage extends BaseAdapter {

        List<BabyRecordEntity.UrlsBean> murls;

        public BabyMsgImage(List<BabyRecordEntity.UrlsBean> urls) {

            super();

            murls = urls;
        }

        @Override
        public int getCount() {

            return murls.size();
        }

        @Override
        public Object getItem(int position) {

            return murls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {

                // The cell is inflated without a parent. The image's size is then set in code
                // below rather than taken from the layout.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_record_img, null);
            }
            ImageView imageView = convertView.findViewById(R.id.iv_record_img);

            // Three pictures share the window width minus 60 dp. For example, in a 1080 px window
            // where 60 dp is 180 px, each picture is (1080 - 180) / 3 = 300 px wide and 300 * 0.8
            // = 240 px high.
            int imgwidth = (DisplayUtils.getWindowWidth(context) - DisplayUtils.dip2px(context, 60.0F)) / 3;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgwidth, (int) (imgwidth * 0.8F));
            imageView.setLayoutParams(layoutParams);

            RequestOptions options = new RequestOptions();
            options.skipMemoryCache(false);
            options.dontAnimate();

            GlideCircleTransform glideCircleTransform=
                    new GlideCircleTransform(context, context.getResources().getColor(R.color.main_color), 20.0F);

            glideCircleTransform.setExceptCorner(false,false,false,false);
            options.transform(glideCircleTransform);


            options.error(R.mipmap.img_default_list_loading);
            options.placeholder(R.mipmap.img_default_list_loading);
            // Each cell loads its picture with its own options, showing the loading image while
            // the load runs and again if it fails.
            Glide.with(context).load(murls.get(position).getPicUrl()).apply(options).into(imageView);
            return convertView;
        }
    }
}
