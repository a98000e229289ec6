/*
 * Recycler item holder for a banner row, bound to a list of image banner entries and inflated from
 * the item_banner layout named in its class annotation.
 */
package com.lorravia.view.course;

import android.view.View;

import com.lorravia.R;
import com.lorravia.model.ImageBannerEntry;
import com.kelin.banner.view.BannerView;
import com.kelin.recycleradapter.holder.ItemLayout;
import com.kelin.recycleradapter.holder.ItemViewHolder;

import java.util.List;

@ItemLayout(R.layout.item_banner)
public class BannerHolder extends ItemViewHolder<List<ImageBannerEntry>> {
    private final BannerView mBanner;

    protected BannerHolder(View itemView) {
        super(itemView);
        // The banner view is looked up once per holder and is reused for every row the holder
        // later shows.
        mBanner = getView(R.id.vp_view_pager);
        // Shows parts of the neighbouring pages beside the current one, set once at construction.
        mBanner.setShowLeftAndRightPage();
    }

    @Override
    public void onBindData(int position, List<ImageBannerEntry> data) {
    }

    /**
     * Gives the pager's id as the only child view id the holder lists for listeners.
     */
    @Override
    public int[] onGetNeedListenerChildViewIds() {
        return new int[]{R.id.vp_view_pager};
    }
}
