/*
 * Shows a swipeable gallery of image URLs passed in the launching Intent, with a back button and a
 * page counter. initView copies the "PICS" list into urls, reads the start index and attaches
 * PicAdapter, which builds one PhotoView per page and loads its URL with Glide. The page listener
 * keeps the counter in step with the selected page, and both read the shared urls list, so it must
 * be filled before the adapter is set.
 */
package com.lorravia.common.wediget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lorravia.R;
import com.lorravia.base.BaseActivity;
import com.lorravia.common.wediget.photoview.PhotoView;

import java.util.ArrayList;

public class ShowPhotoDetailActivity extends BaseActivity {
    @BindView(R.id.vp_pic)
    ViewPager vpPic;
    @BindView(R.id.tv_piccount)
    TextView tvPiccount;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_jubao)
    TextView titleJubao;
    @BindView(R.id.titlebar_ll_normal)
    RelativeLayout titlebarLlNormal;
    /**
     * Filled once in initView and read by the adapter and the counter; it stays empty when no
     * "PICS" extra is sent, which gives zero pages.
     */
    private ArrayList<String> urls = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_pic;
    }

    @Override
    protected void initView() {
        titleTv.setText("图片预览");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        final ArrayList<String> intentUrls = (ArrayList<String>) getIntent().getSerializableExtra("PICS");
        if (intentUrls != null) {
            urls.addAll(intentUrls);
        }
        // Zero-based index of the page to open first; it falls back to 1 when the extra is absent.
        firstPostion = getIntent().getIntExtra("currentPostion", 1);
        if (intentUrls != null && intentUrls.size() > 1) {
            tvPiccount.setVisibility(View.VISIBLE);
            // The counter is one-based, so index 0 of 3 URLs reads "1/3"; it is set here because
            // the listener below is added after setCurrentItem and never reports this first page.
            tvPiccount.setText(firstPostion + 1 + "/" + intentUrls.size());
        } else {
            tvPiccount.setVisibility(View.GONE);
        }

        vpPic.setAdapter(new PicAdapter());
        vpPic.setCurrentItem(firstPostion);
        vpPic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                tvPiccount.setText(position + 1 + "/" + urls.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    private int firstPostion;

    @Override
    protected void initData() {

    }

    private class PicAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((PhotoView) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page gets a new PhotoView; Glide loads the image asynchronously, so the view is
            // added and returned before the picture appears.
            PhotoView photoView = new PhotoView(ShowPhotoDetailActivity.this);
            photoView.enable();
            Glide.with(ShowPhotoDetailActivity.this)
                    .load(urls.get(position)).into(photoView);
            container.addView(photoView);
            return photoView;
        }
    }
}
