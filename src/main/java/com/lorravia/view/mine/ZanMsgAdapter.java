/*
 * Binds rows for a list of SysMsgEntity items. It loads the default list image both into a
 * circular avatar and into a second image transformed with main_color. It shows the iv_is_zan
 * marker only when the adapter was built with type "zan". Every row shows the same images,
 * whatever its item.
 */
package com.lorravia.view.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorravia.R;
import com.lorravia.common.utils.GlideCircleTransform;
import com.lorravia.model.SysMsgEntity;

import java.util.List;

public class ZanMsgAdapter extends BaseQuickAdapter<SysMsgEntity, BaseViewHolder> {
    /**
     * Must be non-null, because convert calls type.equals on it; only the exact string zan shows
     * the marker.
     */
    private String type;

    public ZanMsgAdapter(int layoutResId, @Nullable List<SysMsgEntity> data,String type) {
        super(layoutResId, data);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SysMsgEntity item) {
        if (helper == null)
            return;
        final ImageView iv_other_avata = helper.getView(R.id.iv_other_avata);
        RequestOptions options = new RequestOptions();
        options.transform(new GlideCircleTransform(iv_other_avata.getContext()));
        // Passing false keeps Glide's memory cache in use for these loads.
        options.skipMemoryCache(false);//是否忽略缓存
        options.dontAnimate();

        Glide.with(iv_other_avata.getContext()).applyDefaultRequestOptions(options)
                .load(R.mipmap.img_default_list_home).into(iv_other_avata);

        final ImageView iv_zan_list_img = helper.getView(R.id.iv_zan_list_img);
        RequestOptions options2 = new RequestOptions();
        GlideCircleTransform transforma = new GlideCircleTransform(iv_zan_list_img.getContext(), iv_zan_list_img.getResources().getColor(R.color.main_color), 10.0f);
        transforma.setExceptCorner(false, false, false, false);
        options2.transform(transforma);
        options2.skipMemoryCache(false);//是否忽略缓存
        options2.dontAnimate();

        Glide.with(iv_zan_list_img.getContext()).applyDefaultRequestOptions(options2)
                .load(R.mipmap.img_default_list_home).into(iv_zan_list_img);

        ImageView iv_is_zan=helper.getView(R.id.iv_is_zan);
        // Any other type, for example an empty string, hides the marker with GONE so it takes no
        // layout space.
        if (type.equals("zan")){
            iv_is_zan.setVisibility(View.VISIBLE);
        }else {
            iv_is_zan.setVisibility(View.GONE);
        }
    }
}
