/*
 * Backs a list of class entries, one row per ClassSatesInfoReponse.DataBean, showing a group
 * title, the class name and a new-item badge. Rows are recycled through a ViewHolder kept as the
 * view's tag. Tapping a row's group area writes that entry's id and title to shared preferences
 * before starting ConversationActivity, so the writes must stay ahead of startActivity.
 */
package com.lorravia.view.nusery;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorravia.R;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.SharepreferenceUtils;
import com.lorravia.model.response.ClassSatesInfoReponse;
import com.lorravia.view.community.ConversationActivity;

import java.util.List;

public class ClassAdapter extends BaseAdapter {


    private Context mcontext;
    /**
     * Stored as the caller's reference and read on every call, so a caller that changes this list
     * must call notifyDataSetChanged to refresh the rows.
     */
    private List<ClassSatesInfoReponse.DataBean> statesInfo;

    public ClassAdapter(Context context, List<ClassSatesInfoReponse.DataBean> list) {
        this.mcontext = context;
        this.statesInfo = list;
    }

    @Override
    public int getCount() {
        return statesInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return statesInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when entries are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a fresh row: it is inflated once and its views are looked up
        // once. A recycled row reuses the holder from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_class, null);
            holder.mRl_communication_group = convertView.findViewById(R.id.rl_communication_group);

            holder.mTv_nesery_communit_title = convertView.findViewById(R.id.tv_nesery_communit_title);
            holder.mTv_nesery_chat_title = convertView.findViewById(R.id.tv_nesery_chat_title);
            holder.mTv_chat_baby_title = convertView.findViewById(R.id.tv_chat_baby_title);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ClassSatesInfoReponse.DataBean states = statesInfo.get(position);
        // Both branches set the visibility because a recycled row may still carry the previous
        // entry's state. A count of 0 or less hides the badge with GONE, so it takes no space.
        if (states.getCountNewItems() > 0) {
            holder.mTv_chat_baby_title.setVisibility(View.VISIBLE);
            // Appending "" turns the count into text. setText(int) would treat the number as a
            // resource id.
            holder.mTv_chat_baby_title.setText(states.getCountNewItems() + "");
        } else {
            holder.mTv_chat_baby_title.setVisibility(View.GONE);
        }
        holder.mTv_nesery_communit_title.setText(states.getImName() + "群");
        holder.mTv_nesery_chat_title.setText(states.getClassName());
        // The group area opens the class's group chat, which reads the group from these preferences.
        holder.mRl_communication_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharepreferenceUtils.setPrefInt(mcontext, Constant.intoGroupId, states.getId());
                SharepreferenceUtils.setPrefString(mcontext, Constant.intoGroupName, states.getImName() + "群");
                mcontext.startActivity(new Intent(mcontext, ConversationActivity.class));
            }
        });
        return convertView;
    }

    /**
     * Caches the row's views so findViewById runs only when a row is first inflated.
     */
    private class ViewHolder {
        private TextView mTv_nesery_communit_title;
        private TextView mTv_nesery_chat_title;
        private TextView mTv_chat_baby_title;
        private FrameLayout mRl_communication_group;

    }

}
