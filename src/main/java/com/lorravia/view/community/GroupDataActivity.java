/*
 * Shows a group's member grid and a message switch. initView sets the title and back button,
 * attaches GroupPersonAdapter to the grid, takes the class id from the "groupId" Intent extra and
 * the nursery id from preferences, then starts the member request. The request callback refills
 * mlist, the list the adapter reads directly, and notifies the adapter. The check box shows the
 * msgkeepSilence preference and writes it back when it changes.
 */
package com.lorravia.view.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorravia.R;
import com.lorravia.base.BaseActivity;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.GlideCircleTransform;
import com.lorravia.common.utils.DisplayUtils;
import com.lorravia.common.utils.JsonUtil;
import com.lorravia.common.utils.SharepreferenceUtils;
import com.lorravia.common.utils.StringUtils;
import com.lorravia.common.webservice.WebServiceUtils;
import com.lorravia.common.wediget.NoScrollGridView;
import com.lorravia.model.request.GroupInfoReq;
import com.lorravia.model.response.GroupInfoResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class GroupDataActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.titlebar_ll_normal)
    RelativeLayout titlebarLlNormal;
    @BindView(R.id.ngv_group_person)
    NoScrollGridView ngvGroupPerson;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_jubao)
    TextView titleJubao;
    @BindView(R.id.cb_msg_mdr)
    CheckBox cbMsgMdr;
    @BindView(R.id.tv_title_count)
    TextView tvTitleCount;
    /**
     * Sent as the request's class id; it comes from the "groupId" extra and is 0 when that extra
     * is missing.
     */
    int classId;
    private GroupPersonAdapter groupPersonAdapter;
    private int nuseryId;
    /**
     * The only source for GroupPersonAdapter's count and rows; only the request callback replaces
     * its contents.
     */
    private ArrayList<GroupInfoResponse.DataBean> mlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutId() {
        // BaseActivity takes the screen layout from here; this class makes no setContentView call
        // of its own.
        return R.layout.activity_group_data;
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawableResource(DisplayUtils.returnRandomBg());
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleTv.setText("群聊资料");
        groupPersonAdapter = new GroupPersonAdapter();
        ngvGroupPerson.setAdapter(groupPersonAdapter);
        // classId and nuseryId must be read before requestGourpInfo, which copies them into the
        // request body.
        classId = getIntent().getIntExtra("groupId", 0);
        nuseryId = SharepreferenceUtils.getPrefInt(GroupDataActivity.this, Constant.nuseryId, 0);
        requestGourpInfo();

        // Because the listener is attached before the saved flag is restored, the setChecked calls
        // below trigger it whenever they change the box, and it simply stores the value that was
        // just read.
        cbMsgMdr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharepreferenceUtils.setPrefBoolean(GroupDataActivity.this, Constant.msgkeepSilence, isChecked);
            }
        });


        if (SharepreferenceUtils.getPrefBoolean(GroupDataActivity.this, Constant.msgkeepSilence, false)) {
            cbMsgMdr.setChecked(true);
        } else {
            cbMsgMdr.setChecked(false);
        }

    }

    //获取群人员信息
    private void requestGourpInfo() {
        GroupInfoReq groupInfoReq = new GroupInfoReq();
        groupInfoReq.setBusinessCode("0001");
        groupInfoReq.setProtocolCode("103101105");
        groupInfoReq.setDeviceId(DisplayUtils.getDeviceId(this));
        groupInfoReq.setOs(Constant.OS);

        // The body's data field is a list, but only one entry is sent, carrying the class and
        // nursery ids.
        List<GroupInfoReq.DataBean> dataBeans = new ArrayList<>();
        GroupInfoReq.DataBean dataBean = new GroupInfoReq.DataBean();
        dataBean.setClassId(classId);
        dataBean.setNurseryId(nuseryId);
        dataBeans.add(dataBean);

        groupInfoReq.setData(dataBeans);

        WebServiceUtils.callWebService("103101105", JsonUtil.toJson(groupInfoReq), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                // A null result, a null parse or an empty data list returns early, so the grid
                // keeps whatever members it showed before.
                if (result == null) {
                    return;
                }
                //获取信息成功
                GroupInfoResponse groupInfoResponse = new Gson().fromJson(result, GroupInfoResponse.class);
                if (groupInfoResponse == null) {
                    return;
                }

                List<GroupInfoResponse.DataBean> data = groupInfoResponse.getData();
                if (data == null || data.size() <= 0) {
                    return;
                }
                // Clearing and then adding keeps the same list instance the adapter reads, so
                // notifyDataSetChanged alone is enough to redraw.
                mlist.clear();
                mlist.addAll(data);
                groupPersonAdapter.notifyDataSetChanged();


            }
        });
    }

    @Override
    protected void initData() {

    }


    private class GroupPersonAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public Object getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            ViewHolder viewHolder = null;
            // Holder pattern: a new cell inflates the row layout and stores its two views in the
            // tag, and a recycled cell gets them back from the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(GroupDataActivity.this).inflate(R.layout.item_groupperson_adapter, null);
                viewHolder.iv_group_avata = convertView.findViewById(R.id.iv_group_avata);
                viewHolder.tv_person_user = convertView.findViewById(R.id.tv_person_user);

                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            GroupInfoResponse.DataBean dataBean = mlist.get(position);
            // Five columns share the window width minus 200 dp. For example, 1080 px at density 3
            // loses 600 px, giving 480 / 5 = 96 px square avatars.
            int itemWidth = (DisplayUtils.getWindowWidth(GroupDataActivity.this) - DisplayUtils.dip2px(GroupDataActivity.this, 200)) / 5;

            viewHolder.iv_group_avata.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth));

            RequestOptions options = new RequestOptions();
            GlideCircleTransform circleCrop = new GlideCircleTransform(GroupDataActivity.this);

            options.transform(circleCrop);
            options.error(R.mipmap.img_avata);
            options.placeholder(R.mipmap.img_avata);
            options.skipMemoryCache(false);
            options.dontAnimate();
            Glide.with(GroupDataActivity.this).applyDefaultRequestOptions(options).load(dataBean.getIconUrl()).into(viewHolder.iv_group_avata);

            // The nickname wins when it is not empty; otherwise the name field is shown, even if
            // that is empty too.
            if (!StringUtils.isEmpty(dataBean.getNickname())) {
                viewHolder.tv_person_user.setText(dataBean.getNickname());
            } else {
                viewHolder.tv_person_user.setText(dataBean.getName());
            }
            return convertView;
        }

        /**
         * Kept per cell in the view tag, so findViewById runs only when a cell is inflated.
         */
        private class ViewHolder {

            private ImageView iv_group_avata;
            private TextView tv_person_user;
        }
    }
}
