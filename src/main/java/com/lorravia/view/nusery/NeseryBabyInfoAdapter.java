/*
 * Renders one baby card per BabyEntity in a quick-adapter list. The default entry gets a green
 * card, an accent-coloured name and a white age badge; the others get a dashed grey card. convert
 * also loads a circular avatar through Glide, puts a sex icon to the right of the name, and shows
 * an age computed from the birthday timestamp.
 */
package com.lorravia.view.nusery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorravia.R;
import com.lorravia.common.utils.GlideCircleTransform;
import com.lorravia.model.BabyEntity;

import java.util.List;

public class NeseryBabyInfoAdapter extends BaseQuickAdapter<BabyEntity, BaseViewHolder> {

    /**
     * Supplies the resources for colours and drawables, and the Glide context.
     */
    private Context context;

    public NeseryBabyInfoAdapter(int layoutResId, @Nullable List<BabyEntity> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, BabyEntity item) {
        if (holder == null) return;
        // Only isDefault equal to 1 marks the default baby. Any other value is styled as
        // non-default.
        if (item.getIsDefault() == 1) {
            holder.setBackgroundRes(R.id.rl_baby_card, R.drawable.card_bg_shape_green);
            holder.setTextColor(R.id.tv_weini, context.getResources().getColor(R.color.colorAccent));
            holder.setBackgroundRes(R.id.tv_age, R.drawable.button_white_bg_shape);
        } else {
            holder.setBackgroundRes(R.id.rl_baby_card, R.drawable.card_bg_shape_dash_grey);
            holder.setTextColor(R.id.tv_weini, context.getResources().getColor(R.color.text_title_black));
            holder.setBackgroundRes(R.id.tv_age, R.drawable.button_stroke_bg_shape);
        }
        holder.setText(R.id.tv_weini, item.getChildName());

        ImageView ivChildIcon = holder.getView(R.id.iv_nesery_avata);
        RequestOptions options = new RequestOptions();
        options.transform(new GlideCircleTransform(context));
        options.placeholder(R.mipmap.img_avata);
        options.error(R.mipmap.img_avata);
        options.skipMemoryCache(false);
        options.dontAnimate();
        // Placeholder and error are both the default avatar, so a failed load still shows it.
        Glide.with(context).applyDefaultRequestOptions(options).load(item.getChildIcon()).into(ivChildIcon);



        TextView tvWeini = holder.getView(R.id.tv_weini);
        // Sex 1 gets the male icon and any other value gets the female one. setBounds is required
        // because setCompoundDrawables draws with the bounds already set on the drawable.
        if (item.getSex() == 1) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.img_sex_man);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvWeini.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.img_sex_woman);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvWeini.setCompoundDrawables(null, null, drawable, null);
        }

        // Uses fixed 365-day years and 30-day months. For example, 400 days gives 1 year, with 35
        // days left over, which is 1 month.
        long ageMillis = System.currentTimeMillis() - item.getBirthday();
        long year = ageMillis / (1000L * 60 * 60 * 24 * 365);
        long mounth = ageMillis % (1000L * 60 * 60 * 24 * 365) / (1000L * 30 * 24 * 60 * 60);

        // A zero month count drops the month part, so exactly 730 days shows only the year. A
        // birthday in the future truncates toward zero and can also show 0.
        if (mounth == 0)
            holder.setText(R.id.tv_age, year + "岁");
        else
            holder.setText(R.id.tv_age, year + "岁" + mounth + "月");

    }
}
