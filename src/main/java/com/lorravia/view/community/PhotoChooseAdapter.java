/*
 * Feeds a grid of picked images held in a list that the caller also holds, where an entry with an
 * empty path stands for the add-image cell. getView sizes every cell from the window width. It
 * then either shows the default placeholder view, or loads the entry's large thumbnail through
 * Glide with a rounded transform and shows a delete button. Deleting removes the entry from the
 * shared list, puts the placeholder back if it is missing, reports the removed position through
 * PictureOperate and redraws the grid.
 */
package com.lorravia.view.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorravia.R;
import com.lorravia.common.utils.DisplayUtils;
import com.lorravia.common.utils.GlideCircleTransform;
import com.lorravia.common.utils.StringUtils;
import com.lorravia.model.ImageEntity;
import com.lorravia.view.PictureOperate;

import java.util.ArrayList;

public class PhotoChooseAdapter extends BaseAdapter {
    /**
     * Same list object the caller passed in, so removals here change the caller's list too.
     */
    private ArrayList<ImageEntity> mlist;
    private Context context;
    /**
     * Placeholder entry, appended again after a delete whenever the list no longer contains it.
     */
    private ImageEntity emptyImage;
    private PictureOperate pictureOperate;

    public PhotoChooseAdapter(Context context, ArrayList<ImageEntity> mlist, ImageEntity emptyImage,PictureOperate pictureOperate) {
        this.context = context;
        this.mlist = mlist;
        this.emptyImage = emptyImage;
        this.pictureOperate = pictureOperate;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<ImageEntity> getMlist() {
        return mlist;
    }

    @Override
    public Object getItem(int i) {
        return mlist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_record_publish_img, null);
        }
        ImageView recordImageiv = convertView.findViewById(R.id.iv_record_img);
        ImageView deleteImageiv =  convertView.findViewById(R.id.tv_pic_delete);
        ImageView defaultImageiv =  convertView.findViewById(R.id.iv_record_default);

        // 重置布局
        int layoutWidth = (DisplayUtils.getWindowWidth(context) - DisplayUtils.dip2px(context, 60)) / 3;
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(layoutWidth, (int) (layoutWidth*0.8f));
        recordImageiv.setLayoutParams(relParams);
        // An empty or null path marks the placeholder, which gets the same size as an image cell
        // and no delete button.
        if (StringUtils.isEmpty(mlist.get(position).getPath())) {
            defaultImageiv.setLayoutParams(relParams);
            defaultImageiv.setVisibility(View.VISIBLE);
            deleteImageiv.setVisibility(View.GONE);
        } else {
            defaultImageiv.setVisibility(View.GONE);
            deleteImageiv.setVisibility(View.VISIBLE);
            RequestOptions myOptions = new RequestOptions();
            GlideCircleTransform transform = new GlideCircleTransform(context, context.getResources().getColor(R.color.main_color), 20);
            boolean exceptLeftTop = false;
            boolean exceptRightTop = false;
            boolean exceptLeftBottom = false;
            boolean exceptRightBottom = false;
            transform.setExceptCorner(exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBottom);
            myOptions.transform(transform);
            myOptions.skipMemoryCache(false); // 内存缓存
            myOptions.dontAnimate(); // 不要动画
            if (mlist.get(position).getPath() != null) {
                // Loads the large thumbnail path, not the original path.
                Glide.with(context).applyDefaultRequestOptions(myOptions).load(mlist.get(position).getThumbnailBigPath()).into(recordImageiv);
            }else {
                Glide.with(context).applyDefaultRequestOptions(myOptions).load(mlist.get(position).getThumbnailBigPath()).into(recordImageiv);

            }

        }
        deleteImageiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured when the row is bound; notifyDataSetChanged below rebinds
                // the rows, so later clicks use fresh indexes.
                mlist.remove(position);
                // Re-adds the add cell at the end when the list had none left, as when it was full
                // of images.
                if (!mlist.contains(emptyImage)) {
                    mlist.add(emptyImage);

                }
                // Called after the removal with the same index, so the listener can drop its
                // matching entry.
                pictureOperate.delete(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
