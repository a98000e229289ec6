/*
 * Supplies one banner page. onCreateView inflates a layout, loads url into it with Glide, and sets
 * a click that starts ShowPhotoDetailActivity with the whole picture list. The title, value and
 * subtitle hooks return null, and same returns false, so the banner library gets no text and never
 * treats two entries as equal.
 */
package com.lorravia.model;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorravia.R;
import com.lorravia.common.wediget.ShowPhotoDetailActivity;
import com.lorravia.model.response.NuseryDetailReponse;
import com.kelin.banner.BannerEntry;

import java.util.ArrayList;

public class StoreDetailBannerEntity implements BannerEntry<String> {
    private String url;
    private int id;
    private ArrayList<NuseryDetailReponse.PICURL> list;

    public StoreDetailBannerEntity(int id,String url, ArrayList<NuseryDetailReponse.PICURL> list ) {
        this.url = url;
        // The list is stored as a reference and read only when the image is clicked, so a null
        // list throws at click time, not at construction.
        this.list = list;
    }

    @NonNull
    @Override
    public View onCreateView(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_title_banner_item, parent, false);
        final ImageView iv_banner = view.findViewById(R.id.iv_store_image);
        // The error and placeholder images are the same, so a pending load and a failed load look
        // identical.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.error(R.mipmap.img_default_banner_loading);
        requestOptions.placeholder(R.mipmap.img_default_banner_loading);
        requestOptions.skipMemoryCache(false);
        requestOptions.dontAnimate();
        Glide.with(view.getContext()).applyDefaultRequestOptions(requestOptions).load(url).into(iv_banner);
        iv_banner.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String>links=new ArrayList<>() ;
                // The loop collects every url and takes the index of this page's url. If that url
                // appears more than once, the last match wins; if it does not appear, the position
                // stays 0. For example, with the urls a, b, a and url a, currentPosition ends at
                // 2.
                int currentPosition = 0;
                for (int i = 0; i < list.size(); i++) {
                    links.add(list.get(i).getUrl());
                    if(url.equals(list.get(i).getUrl())){
                        currentPosition = i;
                    }
                }
                Intent intent = new Intent();
                intent.setClass(view.getContext(), ShowPhotoDetailActivity.class);
                // Both key strings are used exactly as written, including the spelling
                // currentPostion, and any reader must use the same strings.
                intent.putExtra("PICS", links);
                intent.putExtra("currentPostion", currentPosition);
                view.getContext().startActivity(intent);
            }
        });
        return view;
    }

    @Nullable
    @Override
    public CharSequence getTitle() {
        return null;
    }

    @Nullable
    @Override
    public String getValue() {
        return null;
    }

    @Nullable
    @Override
    public CharSequence getSubTitle() {
        return null;
    }

    @Override
    public boolean same(BannerEntry item) {
        return false;
    }
}
