/*
 * Binds course entities into list rows through a quick-adapter base. Each convert call loads the
 * course icon with a circle transform and fills the title, type, tag and description texts. It
 * then shows either a free label or a price-and-buy label. The buy label's visibility depends on
 * the optional from value given to the second constructor, and the free decision reads the online
 * flag from shared preferences on every bind.
 */
package com.lorravia.view.course;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorravia.R;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.DisplayUtils;
import com.lorravia.common.utils.GlideCircleTransform;
import com.lorravia.common.utils.SharepreferenceUtils;
import com.lorravia.common.utils.StringUtils;
import com.lorravia.model.CourseInfoEntity;

import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<CourseInfoEntity, BaseViewHolder> {
    private Context context;
    /**
     * Stays null with the first constructor; only the exact string mine hides the buy label.
     */
    private String from = null;

    /**
     * Leaves from null, so rows built by this adapter always show the buy label.
     */
    public CourseAdapter(int layoutResId, @Nullable List<CourseInfoEntity> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    public CourseAdapter(int layoutResId, @Nullable List<CourseInfoEntity> data, Context context, String from) {
        super(layoutResId, data);
        this.context = context;
        this.from = from;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseInfoEntity item) {
        // A null holder ends the bind before any view is touched.
        if (helper == null) {
            return;
        }

        ImageView iv_course = helper.getView(R.id.iv_course);
        RequestOptions options = new RequestOptions();
        // A new transform is built for every bound row, drawing in the main colour with a width of
        // 5 dp converted to pixels for this context.
        GlideCircleTransform circleTransform = new GlideCircleTransform(context, context.getResources().getColor(R.color.main_color), DisplayUtils.dip2px(context, 5));
        circleTransform.setExceptCorner(false, true, false, true);
        options.transform(circleTransform);
        // The same image is used while loading and on failure, so a failed icon looks the same as
        // one still loading.
        options.placeholder(R.mipmap.img_default_list_loading);
        options.error(R.mipmap.img_default_list_loading);
        options.skipMemoryCache(false);
        options.dontAnimate();
        Glide.with(context).load(item.getCourseIcon()).apply(options).into(iv_course);
        helper.setText(R.id.tv_course_title, item.getCourse());
        TextView tv_buy = helper.getView(R.id.tv_buy);
        // Defaults to 0 when never stored, and then the VIP-free rule cannot make a course free.
        int online = SharepreferenceUtils.getPrefInt(context, Constant.online, 0);
        // A course is labelled free if isFree is 0, if isVipFree is 0 while online is 1, or if the
        // price, whole or decimal, parses to 0. An empty price does not count as 0.
        if (item.getIsFree() == 0 || ((item.getIsVipFree() == 0 && online == 1) || !StringUtils.isEmpty(item.getPrice()) && Double.valueOf(item.getPrice()) == 0)) {
            // For example, a price of "0.00" parses to 0.0 and lands here even when isFree and
            // isVipFree are not 0.
            tv_buy.setText("免费");
        } else {
            // For example, a price of 19.9 shows as ￥19.9 购买.
            tv_buy.setText("￥" + item.getPrice() + " 购买");
        }
        // A null from and any value other than mine both show the label; the visibility is set on
        // every bind so recycled rows never keep an old state.
        if (from != null) {
            if (!from.equals("mine")) {
                tv_buy.setVisibility(View.VISIBLE);
            } else {
                tv_buy.setVisibility(View.GONE);
            }
        } else {
            tv_buy.setVisibility(View.VISIBLE);
        }
        TextView tv_course_type = helper.getView(R.id.tv_course_type);
        tv_course_type.setText(item.getTypeName());
        helper.setText(R.id.tv_course_type_desc, item.getTag());
        helper.setText(R.id.tv_course_desc, item.getCourseTitle());

    }
}
