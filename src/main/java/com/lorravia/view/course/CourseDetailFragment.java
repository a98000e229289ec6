/*
 * Shows a course's catalogue as a list and drives audio playback by sending local broadcasts.
 * loadData passes the static arguments to setData, which copies them into catalogList and marks
 * the item whose URL matches the playing one, using the play status stored in preferences.
 * initView installs the adapter and a click listener. A click on a locked item is refused, a click
 * on the playing item toggles pause or resume, and a click on any other item makes it the only
 * playing item and broadcasts a start request. The adapter draws every row from the flags in
 * catalogList, and onDestroy clears the stored playback info when the last clicked item was left
 * paused.
 */
package com.lorravia.view.course;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorravia.R;
import com.lorravia.base.BaseFragment;
import com.lorravia.common.App;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.SharepreferenceUtils;
import com.lorravia.common.utils.StringUtils;
import com.lorravia.common.utils.ToastLogUtils;
import com.lorravia.common.wediget.NoScrollListView;
import com.lorravia.common.wediget.PreSEduClipImgView;
import com.lorravia.common.wediget.RoundCornerTransform;
import com.lorravia.model.response.CourseDetailResponse;

import java.util.ArrayList;

/**
 * Keeps the arguments in static fields, so loadData on whichever instance runs next reads the
 * values from the latest getInstance call.
 */
public class CourseDetailFragment extends BaseFragment {
    /**
     * Static, so every instance reads whichever list the latest getInstance call stored; setData
     * copies it into catalogList instead of keeping the reference.
     */
    private static ArrayList<CourseDetailResponse.DataBean.ItemsBean> mlist = new ArrayList<>();
    @BindView(R.id.lin_desc)
    LinearLayout linDesc;
    /**
     * URL of the audio treated as currently playing; setData compares it with each item's URL.
     */
    private static String mplayingMp3;
    private static String mcover;
    /**
     * When true, every item is playable and labelled free, whatever its own isFree value.
     */
    private static boolean misCourseFree;
    @BindView(R.id.rcv_catagory)
    NoScrollListView rcvCatagory;
    @BindView(R.id.lin_nodata)
    LinearLayout linNodata;

    /**
     * Backing list for both the adapter and the click listener, so a click position indexes
     * straight into it.
     */
    private ArrayList<CourseDetailResponse.DataBean.ItemsBean> catalogList = new ArrayList<>();
    CourseCatalogueAdapter catalogueAdapter;
    /**
     * Last item clicked on a playable path; onDestroy reads its pause flag.
     */
    private CourseDetailResponse.DataBean.ItemsBean itemsBean;

    /**
     * Returns a new instance each call. Each call overwrites the list, playing URL, cover and free
     * flag for every later load.
     */
    public static CourseDetailFragment getInstance(ArrayList<CourseDetailResponse.DataBean.ItemsBean> items, String playingMp3, String icon, boolean isCourseFree) {
        CourseDetailFragment courseDetailFragment = new CourseDetailFragment();
        mlist = items;
        mplayingMp3 = playingMp3;
        mcover = icon;
        misCourseFree = isCourseFree;
        return courseDetailFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_detail;
    }

    /**
     * Rebuilds the catalogue from items. An empty or null list shows the no-data view. Every item
     * whose URL equals playingMp3 is marked playing and checked, and is paused only when the
     * stored play status is exactly "pause".
     */
    public void setData(ArrayList<CourseDetailResponse.DataBean.ItemsBean> items, String playingMp3) {
        // Cleared first so repeated calls replace the rows instead of appending duplicates.
        catalogList.clear();
        if (items != null && items.size() > 0) {
            linNodata.setVisibility(View.GONE);
            catalogList.addAll(items);
            if (!StringUtils.isEmpty(playingMp3)) {
                for (int i = 0; i < catalogList.size(); i++) {
                    // The loop doesn't stop at the first match, so every item sharing the URL is
                    // marked playing and checked.
                    if (catalogList.get(i).getItemUrl().equals(playingMp3)) {
                        catalogList.get(i).setPlaying(true);
                        catalogList.get(i).setCheck(true);
                        // An absent key returns the empty default, which leaves the item unpaused.
                        String playStatus = SharepreferenceUtils.getPrefString(App.getAppContext(), Constant.playStatus, "");
                        if (!StringUtils.isEmpty(playStatus)) {
                            if (playStatus.equals("pause")) {
                                catalogList.get(i).setPause(true);
                            } else {
                                catalogList.get(i).setPause(false);
                            }
                        } else {
                            catalogList.get(i).setPause(false);
                        }
                    }
                }
            }
        } else {
            linNodata.setVisibility(View.VISIBLE);
        }
        // The adapter exists only after initView; before that the list is filled but no view is
        // refreshed.
        if (catalogueAdapter != null) {
            catalogueAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView() {
        Log.i("yu", "setData: line 123");
        // The description area stays hidden and only the catalogue list is shown.
        linDesc.setVisibility(View.GONE);
        rcvCatagory.setVisibility(View.VISIBLE);
        catalogueAdapter = new CourseCatalogueAdapter();
        rcvCatagory.setAdapter(catalogueAdapter);
        //Listview每一个item的点击事件
        rcvCatagory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //判断是否是收费或者有无免费试听
                if (!misCourseFree && catalogList.get(position).getIsFree() != 1) {
                    ToastLogUtils.shortToast(getActivity(), "请购买后观看哦~");
                    return;
                } else {
                    //正在播放
                    if (catalogList.get(position).isPlaying()) {
                        // The adapter never draws the pause flag, so this toggle needs no list
                        // refresh; the broadcast alone asks the player to resume or pause.
                        if (catalogList.get(position).isPause()) {
                            catalogList.get(position).setPause(false);
                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(Constant.BROAD_START_PALY_RESTART));
                        } else {
                            catalogList.get(position).setPause(true);
                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(Constant.BROAD_START_PALY_PAUSE));
                        }
                    } else {
                        // Leaves exactly one item playing and checked, so only the clicked row
                        // gets the highlighted background.
                        for (int i = 0; i < catalogList.size(); i++) {
                            if (i == position) {
                                catalogList.get(i).setPlaying(true);
                                catalogList.get(i).setCheck(true);
                            } else {
                                catalogList.get(i).setPlaying(false);
                                catalogList.get(i).setCheck(false);
                            }
                        }
                        catalogueAdapter.notifyDataSetChanged();
                        //发送广播 播放选中的音频
                        LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
                        // The receiver gets the item URL, the course cover, duration, title and
                        // content type under these extra keys.
                        Intent intent = new Intent(Constant.BROAD_START_PALY);
                        intent.putExtra("itemurl", catalogList.get(position).getItemUrl());
                        intent.putExtra("itemicon", mcover);
                        intent.putExtra("itemTime", catalogList.get(position).getDuration());
                        intent.putExtra("itemTitle", catalogList.get(position).getItemTitle());
                        intent.putExtra("contentType", catalogList.get(position).getContentType());
                        mLocalBroadcastManager.sendBroadcast(intent);

                    }
                    // Set on both the toggle and the start paths, but not when a locked item is
                    // refused.
                    itemsBean = catalogList.get(position);

                }
            }
        });

    }

    @Override
    protected void loadData() {
        setData(mlist, mplayingMp3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a paused item clears the stored URL, icon and title and resets the course id to -1.
        // An item still playing keeps them, and so does the case where nothing was clicked.
        if (itemsBean != null) {
            if (itemsBean.isPause()) {
                SharepreferenceUtils.setPrefString(getActivity(), Constant.playMpsInfo, "");
                SharepreferenceUtils.setPrefString(getActivity(), Constant.playMpsInfo_icon, "");
                SharepreferenceUtils.setPrefString(getActivity(), Constant.playMpsInfo_title, "");
                SharepreferenceUtils.setPrefInt(getActivity(), Constant.courseId, -1);
            }
        }
    }

    /**
     * 目录列表
     */
    private class CourseCatalogueAdapter extends BaseAdapter{


        @Override
        public int getCount() {
            Log.i("yu", "getCount: lin194");
            // Reads the fragment's list live, so a notifyDataSetChanged after setData or a click
            // reflects its current contents.
            return catalogList.size();
        }

        @Override
        public Object getItem(int position) {
            return catalogList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            ViewHolder viewHolder = null;
            CourseDetailResponse.DataBean.ItemsBean item = catalogList.get(position);
            // A fresh row is inflated once and its child views are cached in a ViewHolder tag.
            // Recycled rows reuse that holder and skip the findViewById calls.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_catalog,null);
                viewHolder = new ViewHolder();
                viewHolder.catalogCourse =  convertView.findViewById(R.id.rl_catalog_course);
                viewHolder.tv_course_type =  convertView.findViewById(R.id.tv_course_type);
                viewHolder.tv_catalog_title =  convertView.findViewById(R.id.tv_catalog_title);
                viewHolder.tv_course_type_desc =  convertView.findViewById(R.id.tv_course_type_desc);
                viewHolder.imageView = convertView.findViewById(R.id.iv_free);
                viewHolder.iv_catalogimg = convertView.findViewById(R.id.iv_catalogimg);
                viewHolder.iv_content = convertView.findViewById(R.id.iv_content);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The check flag alone picks the highlighted or plain backgrounds for the row and its
            // type label.
            if (item.isCheck()) {
                viewHolder.catalogCourse.setBackground(getContext().getResources().getDrawable(R.drawable.course_item_shape_playing));
                viewHolder.tv_course_type.setBackground(getContext().getResources().getDrawable(R.drawable.button_stroke_bg_whrite_shape));
            } else {
                viewHolder.catalogCourse.setBackground(getContext().getResources().getDrawable(R.drawable.course_item_shape));
                viewHolder.tv_course_type.setBackground(getContext().getResources().getDrawable(R.drawable.button_stroke_bg_shape));
            }
            viewHolder.tv_catalog_title.setText(item.getItemTitle());
            // Label and icon follow the same rule as the click check: free course gives "免费" plus
            // the play icon, a trial item gives "试看" plus the play icon, and anything else gives
            // "收费" plus the lock icon.
            if (misCourseFree) {
                viewHolder.tv_course_type.setText("免费");
                viewHolder.imageView.setImageResource(R.mipmap.img_video_start);
            } else {
                if (item.getIsFree() == 1) {
                    viewHolder.tv_course_type.setText("试看");
                    viewHolder.imageView.setImageResource(R.mipmap.img_video_start);
                } else {
                    viewHolder.tv_course_type.setText("收费");
                    viewHolder.imageView.setImageResource(R.mipmap.img_catalog_suo);
                }
            }
            // A playing row hides the free/lock icon and passes false to showGreenLineView; every
            // other row passes true and shows the icon.
            if (item.isPlaying()) {
                viewHolder.iv_catalogimg.showGreenLineView(false);
                viewHolder.imageView.setVisibility(View.GONE);
            } else {
                viewHolder.iv_catalogimg.showGreenLineView(true);
                viewHolder.imageView.setVisibility(View.VISIBLE);
            }
            viewHolder.tv_course_type_desc.setText("时间：" + item.getDuration());
            // The title view's tag remembers the icon URL last requested for this row, so a
            // recycled row with the same icon skips a new Glide load. The tag is kept off
            // iv_content, the view Glide loads into.
            if (viewHolder.tv_catalog_title.getTag() == null || !viewHolder.tv_catalog_title.getTag().equals(item.getItemIcon())) {
                RoundCornerTransform roundCornerTransform = new RoundCornerTransform(getContext(), 10.0F);
                roundCornerTransform.setNeedCorner(true, false, true, false);
                final RequestOptions options = new RequestOptions();
                options.skipMemoryCache(false);
                options.dontAnimate();
                options.transform(roundCornerTransform);
                Glide.with(getContext()).load(item.getItemIcon()).apply(options).into(viewHolder.iv_content);
                viewHolder.tv_catalog_title.setTag(item.getItemIcon());
            }

            return convertView;
        }

        /**
         * Caches one row's child views; it is created once per inflated row and stored as that
         * row's tag.
         */
        private class ViewHolder {
            RelativeLayout catalogCourse = null;
            TextView tv_course_type = null;
            TextView tv_catalog_title = null;
            TextView tv_course_type_desc = null;
            ImageView imageView = null;
            ImageView iv_content = null;
            PreSEduClipImgView iv_catalogimg = null;
        }
    }
}
