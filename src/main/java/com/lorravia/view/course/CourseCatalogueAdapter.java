/*
 * RecyclerView adapter for a course's lesson catalogue. Each row shows the lesson title, duration
 * and icon, a badge of 免费, 试看 or 收费, and a start, playing or lock image. The whole-course free
 * flag, passed once to the constructor, outranks each lesson's own isFree value. Row backgrounds
 * follow each lesson's check flag and the clip image line follows its playing flag, so after
 * changing those flags the caller calls setData to redraw. Taps are forwarded by position to the
 * listener given to setOnItemClickListener.
 */
package com.lorravia.view.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorravia.R;
import com.lorravia.common.App;
import com.lorravia.common.wediget.PreSEduClipImgView;
import com.lorravia.common.wediget.RoundCornerTransform;
import com.lorravia.model.response.CourseDetailResponse;

import java.util.ArrayList;

public class CourseCatalogueAdapter extends RecyclerView.Adapter<CourseCatalogueAdapter.ViewHolder> {
    private Context mcontext;
    /**
     * Held by reference as passed in, so changes the caller makes to the list show at the next
     * bind or count; a null list makes getItemCount throw.
     */
    private ArrayList<CourseDetailResponse.DataBean.ItemsBean> catalogList;
    private boolean misCourseFree;
    /**
     * Shown only as the header above the first row.
     */
    private String courseTitle;

    public CourseCatalogueAdapter(Context context, boolean isCourseFree, String title, ArrayList<CourseDetailResponse.DataBean.ItemsBean> catalog) {
        mcontext = context;
        catalogList = catalog;
        misCourseFree = isCourseFree;
        courseTitle = title;
    }

    /**
     * Replaces the list and rebinds every row; this is how flag changes such as check, pause or
     * playing reach the screen.
     */
    public void setData(ArrayList<CourseDetailResponse.DataBean.ItemsBean> catalog) {
        catalogList = catalog;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_catalog, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        // Only position 0 carries the course title; other rows hide it so that a holder reused
        // from row 0 doesn't keep the header.
        if (i == 0) {
            viewHolder.tv_course_detail_title.setVisibility(View.VISIBLE);
            viewHolder.tv_course_detail_title.setText(courseTitle);
        } else {
            viewHolder.tv_course_detail_title.setVisibility(View.GONE);
        }
        CourseDetailResponse.DataBean.ItemsBean course = catalogList.get(i);
        // The checked lesson gets the playing background and a white-bordered badge, and the
        // others get the plain ones; both branches set a drawable, so recycled rows are always
        // reset.
        if (course.isCheck()) {
            viewHolder.catalogCourse.setBackground(App.getContext().getResources().getDrawable(R.drawable.course_item_shape_playing));
            viewHolder.tv_course_type.setBackground(App.getContext().getResources().getDrawable(R.drawable.button_stroke_bg_whrite_shape));
        } else {
            viewHolder.catalogCourse.setBackground(App.getContext().getResources().getDrawable(R.drawable.course_item_shape));
            viewHolder.tv_course_type.setBackground(App.getContext().getResources().getDrawable(R.drawable.button_stroke_bg_shape));
        }
        viewHolder.tv_catalog_title.setText(course.getItemTitle());
        // A free course shows 免费 for every lesson; a paid course shows 试看 for lessons with isFree
        // 1 and 收费 with a lock image otherwise, whatever their pause state.
        if (misCourseFree) {
            viewHolder.tv_course_type.setText("免费");
            // isPause true shows the start image, and false shows the playing image.
            if (course.isPause()) {
                viewHolder.imageView.setImageResource(R.mipmap.img_video_start);
            } else {
                viewHolder.imageView.setImageResource(R.mipmap.img_video_starting);
            }
        } else if (course.getIsFree() == 1) {
            viewHolder.tv_course_type.setText("试看");
            if (course.isPause()) {
                viewHolder.imageView.setImageResource(R.mipmap.img_video_start);
            } else {
                viewHolder.imageView.setImageResource(R.mipmap.img_video_starting);
            }
        } else {
            viewHolder.tv_course_type.setText("收费");
            viewHolder.imageView.setImageResource(R.mipmap.img_catalog_suo);
        }
        // The green line is hidden while the lesson plays and shown otherwise.
        if (course.isPlaying()) {
            viewHolder.iv_catalogimg.showGreenLineView(false);
        }else {
            viewHolder.iv_catalogimg.showGreenLineView(true);
        }
        viewHolder.tv_course_type_desc.setText("时间："+course.getDuration());
        // 图片地址未变时不重新加载
        if (viewHolder.tv_catalog_title.getTag() ==null||!viewHolder.tv_catalog_title.getTag().equals(course.getItemIcon())){
            RoundCornerTransform roundCornerTransform = new RoundCornerTransform(App.getContext(), 10);
            roundCornerTransform.setNeedCorner(true, false, true, false);
            RequestOptions options = new RequestOptions();
            options.skipMemoryCache(false);
            options.dontAnimate();
            options.transform(roundCornerTransform);
            Glide.with(App.getContext()).load(course.getItemIcon()).apply(options).into(viewHolder.iv_content);
            // The tag is set after the load starts, so the next bind of this holder compares
            // against this lesson's url.
            viewHolder.tv_catalog_title.setTag(course.getItemIcon());
        }
        // A new listener is attached on every bind and captures this bind's position i; the
        // listener field is read at click time, so it must be set before the first tap.
        viewHolder.catalogCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return catalogList.size();
    }

    /**
     * Single receiver of row clicks; each setOnItemClickListener call replaces the previous one.
     */
    private OnItemClickListener mOnItemClickListener;
    // 创建一个回调接口
    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Looks up the row's child views once per inflated row so each bind reuses them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout catalogCourse = null;
        TextView tv_course_type = null;
        TextView tv_catalog_title = null;
        TextView tv_course_type_desc=null;
        TextView tv_course_detail_title=null;
        ImageView imageView = null;
    ImageView iv_content=null;
    PreSEduClipImgView iv_catalogimg=null;
    private TextView textView;

    ViewHolder(@NonNull View itemView) {
            super(itemView);
            catalogCourse = itemView.findViewById(R.id.rl_catalog_course);
            tv_course_type = itemView.findViewById(R.id.tv_course_type);
            tv_catalog_title = itemView.findViewById(R.id.tv_catalog_title);
            tv_course_type_desc = itemView.findViewById(R.id.tv_course_type_desc);
            imageView = itemView.findViewById(R.id.iv_free);
            iv_catalogimg = itemView.findViewById(R.id.iv_catalogimg);
            iv_content = itemView.findViewById(R.id.iv_content);
            tv_course_detail_title = itemView.findViewById(R.id.tv_course_detail_title);
        }
    }
}
