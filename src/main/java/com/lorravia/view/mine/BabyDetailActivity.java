/*
 * Shows one baby's profile header and a paged, newest-first list of growth records, and lets the
 * user mark that baby as the default. The baby arrives as a serialized 'babyinfo' extra: initView
 * reads it, fills the header through updateview and wires the refresh layout, while requestData
 * fetches record pages from the web service into recordEntities, which the adapter displays. The
 * page field tracks the last page asked for: refresh, and a resume with a baby present, reset it
 * to 1, and load-more increments it. The settings screen hands back an edited baby through
 * onActivityResult, and the default toggle posts to the server and stores the result in shared
 * preferences.
 */
package com.lorravia.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorravia.R;
import com.lorravia.base.BaseActivity;
import com.lorravia.base.BaseResponse;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.GlideCircleTransform;
import com.lorravia.common.utils.DataUtil;
import com.lorravia.common.utils.DateUtil;
import com.lorravia.common.utils.DisplayUtils;
import com.lorravia.common.utils.JsonUtil;
import com.lorravia.common.utils.SharepreferenceUtils;
import com.lorravia.common.utils.StringUtils;
import com.lorravia.common.utils.ToastLogUtils;
import com.lorravia.common.webservice.WebServiceUtils;
import com.lorravia.model.BabyEntity;
import com.lorravia.model.BabyRecordEntity;
import com.lorravia.model.request.CommunityListReq;
import com.lorravia.model.request.GetBabysInfoReq;
import com.lorravia.model.response.BabyMomeryListReponse;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BabyDetailActivity extends BaseActivity {


    @BindView(R.id.iv_babay_detail_back)
    ImageView ivBabayDetailBack;
    @BindView(R.id.iv_baby_detail_avata)
    ImageView ivBabyDetailAvata;
    @BindView(R.id.tv_baby_name)
    TextView tvBabyName;
    @BindView(R.id.iv_baby_sex)
    ImageView ivBabySex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tl_baby_detail)
    RelativeLayout tlBabyDetail;
    @BindView(R.id.rv_baby_grow_record)
    RecyclerView rvBabyGrowRecord;
    @BindView(R.id.rfl_record)
    SmartRefreshLayout rflRecord;
    @BindView(R.id.iv_publish_babyinfo)
    ImageView ivPublishBabyinfo;
    @BindView(R.id.tv_babay_growinfo)
    TextView tvBabayGrowinfo;
    @BindView(R.id.iv_baby_setttings)
    ImageView ivBabySetttings;
    @BindView(R.id.lin_nodata)
    LinearLayout linNodata;
    @BindView(R.id.mine_set_default_cb)
    ImageView mineSetDefaultCb;

    /**
     * The baby shown. It is null when the extra is absent; then updateview draws nothing and
     * requestData asks for nothing.
     */
    private BabyEntity babyEntity;
    private BabyDetailAdapter babyDetailAdapter;
    /**
     * Backing list handed to babyDetailAdapter. requestData changes it in place and then notifies
     * the adapter, so replacing it with a new list would leave the adapter showing the old one.
     */
    private ArrayList<BabyRecordEntity> recordEntities;

    /**
     * Last page number requested. It starts at 1, so initData asks for the first page.
     */
    private int page = 1;

    /**
     * Glide options shared by the header avatar loads in updateview and requestData. initView adds
     * the circle transform and placeholder before the first load.
     */
    RequestOptions options = new RequestOptions();
    /**
     * Holds the latest non-empty child icon: first from the extra, then from the first record of
     * any non-empty page.
     */
    private String babyicon="";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_baby_detail;
    }

    @Override
    protected void initView() {

        getWindow().setBackgroundDrawableResource(DisplayUtils.returnRandomBg());

        ivBabayDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });


        options.skipMemoryCache(false);
        options.dontAnimate();

        options.transform(new GlideCircleTransform(this));

        options.placeholder(R.mipmap.img_avata);
        options.error(R.mipmap.img_avata);
        // The extra must be read before updateview, which draws nothing while babyEntity is null.
        babyEntity = (BabyEntity) getIntent().getSerializableExtra("babyinfo");
        if (babyEntity != null) {
            babyicon=babyEntity.getChildIcon();
        }
        updateview(options);

        //处理默认switch按钮
        if (babyEntity != null && babyEntity.getIsDefault()==1){

            // Only isDefault == 1 counts as default; any other value, or a missing baby, falls to
            // the off image below.
            mineSetDefaultCb.setImageResource(R.mipmap.img_select_on);

        }else {

            mineSetDefaultCb.setImageResource(R.mipmap.img_select_off);
        }

        recordEntities = new ArrayList<>();
        babyDetailAdapter = new BabyDetailAdapter(R.layout.item_baby_detail_recode, recordEntities);
        rvBabyGrowRecord.setLayoutManager(new LinearLayoutManager(this));
        rvBabyGrowRecord.setAdapter(babyDetailAdapter);


        // Pull-to-refresh asks for page 1 again, and load-more for the next page.
        rflRecord.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Assigning page = 1 inside the call also resets the field, so a later load-more
                // continues from page 2.
                requestData(page = 1);
            }
        });
        rflRecord.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pre-increment stores and sends the next page: after page 1 the field becomes 2
                // and page 2 is asked for, whatever the response.
                requestData(++page);
            }
        });




        // Newest records first
        comparator = new Comparator<BabyRecordEntity>() {



            @Override
            public int compare(BabyRecordEntity babyRecord1, BabyRecordEntity babyRecord2) {
                // Sorts by createTime, descending. A record at 200 against one at 100 returns -1,
                // so 200 sorts first. Equal times return 0, and because Collections.sort is stable
                // they keep their order.
                if (babyRecord1.getCreateTime() > babyRecord2.getCreateTime()) {
                    return -1;
                } else if (babyRecord1.getCreateTime() == babyRecord2.getCreateTime()) {
                    return 0;
                } else {
                    return 1;
                }
            }
        };


        // An empty listener still makes the title bar clickable, so taps on it are consumed and
        // don't reach views underneath.
        tlBabyDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });



        mineSetDefaultCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (babyEntity==null){

                    return;
                }

                 // Only a non-default baby triggers a request. Tapping an already-default baby
                 // does nothing, and nothing here unsets the default.
                 if (babyEntity.getIsDefault()!=1){

                    // The loading dialog opened here is closed at the start of the setDefaultBaby
                    // callback.
                    showLoadDialog(true);

                    setDefaultBaby(babyEntity.getId(),babyEntity);

                }

            }
        });
    }


    /**
     * Sends protocol 100112300 with the user id and baby id. On result 0 the checkbox shows on and
     * dftBaby, now marked default, is saved as JSON. Any other result shows a toast.
     */
    private void setDefaultBaby(int id, BabyEntity dftBaby) {

        GetBabysInfoReq getBabysInfoReq = new GetBabysInfoReq();
        getBabysInfoReq.setBusinessCode("0001");
        getBabysInfoReq.setProtocolCode("100112300");

        getBabysInfoReq.setDeviceId(DisplayUtils.getDeviceId(this));

        getBabysInfoReq.setOs(Constant.OS);

        ArrayList<GetBabysInfoReq.DataBean> dataBeans = new ArrayList<>();
        GetBabysInfoReq.DataBean dataBean = new GetBabysInfoReq.DataBean();

        dataBean.setUserId(DataUtil.getUserId(this));
        dataBean.setId(id);

        dataBeans.add(dataBean);

        getBabysInfoReq.setData(dataBeans);

        WebServiceUtils.callWebService(this, "100112300", JsonUtil.toJson(getBabysInfoReq),
                new WebServiceUtils.WebServiceCallBack() {
                    @Override
                    public void callBack(String result) {

                        // Dismissing comes before the null check, so the dialog also closes when
                        // result is null and nothing else changes.
                        dismissDialog();

                        if (result==null)
                            return;


                        Gson gson = new Gson();
                        BaseResponse baseResponse = gson.fromJson(result, BaseResponse.class);
                        if (baseResponse != null) {
                            if (baseResponse.getResult() == 0) {


                                 //请求成功之后就设置默认值
                                mineSetDefaultCb.setImageResource(R.mipmap.img_select_on);


                                //切换默认值
                                  dftBaby.setIsDefault(1);
                                  // Serializing after setIsDefault(1) makes the stored JSON carry
                                  // the new flag. Because dftBaby is babyEntity itself, later taps
                                  // on the checkbox skip the request.
                                  String babyString=gson.toJson(dftBaby);
                                  SharepreferenceUtils.setPrefString(BabyDetailActivity.this, Constant.defaultBabyJson,babyString);

                            }else {

                                // The toast reports that syncing the default failed; the checkbox
                                // image stays as it was.
                                ToastLogUtils.shortToast(BabyDetailActivity.this,"同步默认失败");
                            }
                        }
                    }
                });

    }



    /**
     * Draws the header from babyEntity: the avatar through Glide with the given options, the name,
     * the sex icon, the age from DateUtil.getBabyAge(birthday), and the record title without a
     * count. It does nothing when babyEntity is null.
     */
    private void updateview(RequestOptions options) {

        if (babyEntity != null) {

            Glide.with(this).applyDefaultRequestOptions(options).load(babyEntity.getChildIcon()).into(ivBabyDetailAvata);
            tvBabyName.setText(babyEntity.getChildName());
            // Sex 1 picks the male icon; every other value, 0 included, shows the female icon.
            if (babyEntity.getSex() == 1) {
                ivBabySex.setImageResource(R.mipmap.img_sex_man);

            } else {
                ivBabySex.setImageResource(R.mipmap.img_sex_woman);
            }

            tvAge.setText(DateUtil.getBabyAge(babyEntity.getBirthday()));

            // This title has no count. requestData rewrites it with the record count after each
            // successful response.
            tvBabayGrowinfo.setText(babyEntity.getChildName() + "成长记");
        }
    }

    @Override
    protected void initData() {

        requestData(page);
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Every resume re-requests from page 1, so records are replaced, not appended.
        updateview(options);

        // updateview runs even without a baby, though it then draws nothing; only the request
        // needs a baby.
        if (babyEntity != null) {

            requestData(page = 1);
        }
    }

    /**
     * The newest-first order built in initView, applied to recordEntities after each successful
     * page.
     */
    Comparator<BabyRecordEntity> comparator;
    /**
     * Asks protocol 100112101 for one page of records for babyEntity's id. The page parameter
     * shadows the field. Without a baby nothing is asked and a running pull just ends.
     */
    private void requestData(int page) {
        // Both finish calls run because it isn't known here whether a refresh or a load-more
        // started this request.
        if (babyEntity == null) {
            rflRecord.finishRefresh();
            rflRecord.finishLoadMore();
            return;
        }

        CommunityListReq communityListReq = new CommunityListReq();
        communityListReq.setBusinessCode("0001");
        communityListReq.setProtocolCode("100112101");

        communityListReq.setDeviceId(DisplayUtils.getDeviceId(this));

        communityListReq.setOs(Constant.OS);

        List<CommunityListReq.DataBean> dataBeans = new ArrayList<>();
        CommunityListReq.DataBean dataBean = new CommunityListReq.DataBean();
        dataBean.setChildId(babyEntity.getId());


        dataBean.setPageNum(page);

        dataBeans.add(dataBean);
        communityListReq.setData(dataBeans);




        WebServiceUtils.callWebService(this, "100112101", JsonUtil.toJson(communityListReq), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {

                // The callback reads the page parameter captured when the request was made, so it
                // ends the matching animation even if the field has moved on. Page 1 ends a
                // refresh, and any other page ends a load-more. The null checks cover rflRecord
                // having been cleared by then.
                if (page == 1) {
                    if (rflRecord != null) {
                        rflRecord.finishRefresh();
                    }
                } else {
                    if (rflRecord != null) {
                        rflRecord.finishLoadMore();
                    }
                }



                // A null result leaves both the list and the empty view untouched.
                if (result == null) {
                    return;
                }
                Gson gson = new Gson();
                BabyMomeryListReponse baseResponse = gson.fromJson(result, BabyMomeryListReponse.class);
                if (baseResponse != null) {
                    if (baseResponse.getResult() == 0) {

                        List<BabyRecordEntity> list = baseResponse.getData();

                        if (list != null) {


                        // Records are cleared only when page 1 brings at least one record, so an
                        // empty first page keeps the previous records on screen.
                        if (list.size()>0) {

                            if (page == 1) {
                                recordEntities.clear();
                            }

                            recordEntities.addAll(list);

                            // The first record's child icon, when non-empty, replaces the header
                            // avatar, so the header shows the icon the server returns rather than
                            // only the one from the extra.
                            String icon=list.get(0).getChildIcon();

                            if (!StringUtils.isEmpty(icon)){


                                babyicon=icon;
                                options.skipMemoryCache(false);
                                options.dontAnimate();
                                Glide.with(BabyDetailActivity.this).applyDefaultRequestOptions(options).load(icon).into(ivBabyDetailAvata);
                            }
                        }
                        }

                        // The whole list is sorted after each append, so records from a later page
                        // land in time order among earlier ones. The adapter is then refreshed in
                        // full.
                        Collections.sort(recordEntities,comparator);

                        babyDetailAdapter.notifyDataSetChanged();


                        // Example: with 12 records the title becomes the child name followed by
                        // 成长记(12条).
                        tvBabayGrowinfo.setText(babyEntity.getChildName() + "成长记(" + recordEntities.size() + "条)");

                    }else if (baseResponse.getResult() == -1){


                        // Result -1 shows a no-more-data toast and leaves the list as it was.
                        ToastLogUtils.shortToast(BabyDetailActivity.this, "没有更多数据了~");
                    }
                }

                // The empty view follows the list size for every non-null result, including failed
                // responses.
                if (recordEntities.size()==0){

                    linNodata.setVisibility(View.VISIBLE);
                }else {
                    linNodata.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


    }

    @OnClick(R.id.iv_publish_babyinfo)
    public void onViewClicked() {

        // Without a baby there is no id to pass to the publish screen, so nothing opens.
        if (babyEntity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, PublishBabyInfoActivity.class);
        intent.putExtra("id", babyEntity.getId());
        startActivity(intent);
    }

    @OnClick(R.id.iv_baby_setttings)
    public void onSettingsClicked() {
        // Passes the baby, possibly null, under 'babyEntity' and waits for request code 1, which
        // onActivityResult checks.
        Intent intent = new Intent();
        intent.setClass(this, BabyInfoActiviy.class);
        intent.putExtra("babyEntity",babyEntity);

        startActivityForResult(intent,1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1 for request 1 carries an edited baby in the 'babyentity' extra; any
        // other result keeps the current one. The records are re-requested by onResume, which
        // Android runs after this callback when the activity returns to the foreground.
        if ((requestCode==1)&&(resultCode==1)){

            babyEntity =(BabyEntity) data.getSerializableExtra("babyentity");
            updateview(options);
        }

    }
}
