/*
 * Fills each news row: a rounded picture loaded by Glide, the title or a fixed fallback text when
 * the title is empty, and the creation time formatted with the pattern yyyy/MM/dd.
 */
package com.lorravia.view.nusery;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorravia.R;
import com.lorravia.common.utils.DateUtil;
import com.lorravia.common.utils.DisplayUtils;
import com.lorravia.common.utils.GlideCircleTransform;
import com.lorravia.common.utils.StringUtils;
import com.lorravia.model.NewsEntity;

import java.util.List;

public class NeseryHomeNewsAdapter extends BaseQuickAdapter<NewsEntity, BaseViewHolder> {
    public NeseryHomeNewsAdapter(int layoutResId, @Nullable List<NewsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsEntity item) {
        if (holder == null) return;
        ImageView ivNewsIcon = holder.getView(R.id.iv_news_item_img);

        RequestOptions options = new RequestOptions();
        // The same default image covers both loading and failure, so a row never shows a blank
        // picture area.
        options.placeholder(R.mipmap.img_default_list_home);
        options.error(R.mipmap.img_default_list_home);
        // The cover colour is passed with a radius of 5 dp converted to pixels.
        int color = ivNewsIcon.getContext().getResources().getColor(R.color.main_color);
        GlideCircleTransform glideCircleTransform = new GlideCircleTransform(ivNewsIcon.getContext(), color, DisplayUtils.dip2px(ivNewsIcon.getContext(), 5.0f));
        glideCircleTransform.setExceptCorner(false, false, false, false);
        options.transform(glideCircleTransform);
        options.skipMemoryCache(false);
        options.dontAnimate();

        // apply sets these options for this one request, unlike the default options the baby
        // adapter installs on its request manager.
        Glide.with(ivNewsIcon.getContext()).load(item.getPicUrl()).apply(options).into(ivNewsIcon);
        // The fallback text is used when StringUtils.isEmpty reports the title as empty.
        if (StringUtils.isEmpty(item.getTitle())) {
            holder.setText(R.id.tv_nesery_item_title, "暂无标题");
        } else {
            holder.setText(R.id.tv_nesery_item_title, item.getTitle());
        }

        // createTime is a long passed to DateUtil together with the yyyy/MM/dd pattern.
        holder.setText(R.id.tv_news_time, DateUtil.formateLongTime(item.getCreateTime(), "yyyy/MM/dd"));
    }
}
