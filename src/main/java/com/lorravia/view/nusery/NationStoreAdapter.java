/*
 * Fills each nursery row in a BaseQuickAdapter list with a Glide-loaded picture under a circle
 * transform, plus the area, name, opening hours and distance texts.
 */
package com.lorravia.view.nusery;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorravia.R;
import com.lorravia.common.utils.DisplayUtils;
import com.lorravia.common.utils.GlideCircleTransform;
import com.lorravia.model.response.NuseryListResponse;

import java.util.List;

public class NationStoreAdapter extends BaseQuickAdapter<NuseryListResponse.DataBean,BaseViewHolder> {

    public NationStoreAdapter(int layoutResId, @Nullable List<NuseryListResponse.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NuseryListResponse.DataBean item) {
        // Returns early when no holder is given, leaving the row unfilled.
        if (helper == null) return;
        ImageView imageView=helper.getView(R.id.iv_nation_store_img);
        RequestOptions options=new RequestOptions();
        // Each row gets new options: the circle transform receives the main colour and 5 dp in
        // pixels, and one default banner image serves while loading and on error.
        options.transform(new GlideCircleTransform(imageView.getContext(),imageView.getContext().getResources().getColor(R.color.main_color), DisplayUtils.dip2px(imageView.getContext(),5)));
        options.error(R.mipmap.img_default_banner_loading);
        options.placeholder(R.mipmap.img_default_banner_loading);
        options.skipMemoryCache(false);
        options.dontAnimate();

        // applyDefaultRequestOptions sets these options as defaults on the RequestManager for this
        // context, not only for this one load.
        Glide.with(imageView.getContext()).applyDefaultRequestOptions(options).load(item.getPicUrl()).into(imageView);
        helper.setText(R.id.tv_nusery_city,item.getArea());
        helper.setText(R.id.tv_nusery_name,item.getNursery());
        helper.setText(R.id.tv_ye_time,"营业时间："+item.getBusTime());
        // Distance is concatenated as returned, so 2.5 shows as "距您：2.5公里".
        helper.setText(R.id.tv_distance,"距您："+item.getDistance()+"公里");
    }
}
