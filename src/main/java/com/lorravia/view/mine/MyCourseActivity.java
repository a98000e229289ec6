/*
 * Lists the signed-in user's courses page by page and opens a course's detail screen when a row is
 * tapped. initView wires pull-to-refresh and load-more so each sets page and calls requestMyCouse,
 * and initData starts the first load at page 1. The web service callback fills mlist, which the
 * adapter shows, so page and mlist are the state that gestures, requests and callbacks share.
 */
package com.lorravia.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorravia.R;
import com.lorravia.base.BaseActivity;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.DataUtil;
import com.lorravia.common.utils.DisplayUtils;
import com.lorravia.common.utils.JsonUtil;
import com.lorravia.common.webservice.WebServiceUtils;
import com.lorravia.model.CourseInfoEntity;
import com.lorravia.model.request.CourseMineReq;
import com.lorravia.model.response.MyCourserResponse;
import com.lorravia.view.course.CourseAdapter;
import com.lorravia.view.course.CourseDetailActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * @class 我的课程
 */
public class MyCourseActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.titlebar_ll_normal)
    RelativeLayout titlebarLlNormal;
    @BindView(R.id.tv_my_course)
    RecyclerView tvMyCourse;
    @BindView(R.id.srf_my_course)
    SmartRefreshLayout srfMyCourse;

    /**
     * Rows shown so far; page 1 clears it, later pages append to it, and item clicks read from it
     * by position.
     */
    ArrayList<CourseInfoEntity> mlist=new ArrayList<>();
    private CourseAdapter madapter;
    /**
     * Page sent with the next request, starting at 1; it changes before a request goes out, not
     * after a reply, which is why a failed load-more steps it back.
     */
    private int page=1;
    @Override
    protected void initView() {
        getWindow().setBackgroundDrawableResource(DisplayUtils.returnRandomBg());
        titleTv.setText("我的课程");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // A pull resets to page 1 so the reply replaces the rows instead of adding to them.
        srfMyCourse.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=1;
                requestMyCouse();
            }
        });
        // Load-more moves to the next page first; with pages 1 and 2 shown, page becomes 3 and
        // that reply is appended.
        srfMyCourse.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                requestMyCouse();
            }
        });


        // The adapter gets the same mlist that the callback fills, along with the item layout and
        // the "mine" argument.
        madapter=new CourseAdapter(R.layout.item_course_view,mlist,this,"mine");
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tvMyCourse.setLayoutManager(layoutManager);
        tvMyCourse.setAdapter(madapter);

        madapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped row's id, cover picture and title, plus "detail" under the
                // "from" key, to CourseDetailActivity.
                Intent intent=new Intent();
                intent.putExtra("courseId",mlist.get(position).getId());
                intent.putExtra("from","detail");
                intent.putExtra("cover",mlist.get(position).getCoursePic());
                intent.putExtra("courseTitle",mlist.get(position).getCourse());
                intent.setClass(MyCourseActivity.this,CourseDetailActivity.class);
                startActivity(intent);
            }
        });
    }



    @Override
    protected void initData() {
        page=1;
        requestMyCouse();

    }

    /**
     * Sends a one-element data list holding the user id and the current page. With a non-empty
     * result, page 1 replaces the rows and later pages append. An empty or missing data list only
     * stops the refresh or load-more indicator, and steps a load-more's page back.
     */
    private void requestMyCouse() {
        CourseMineReq req=new CourseMineReq();
        // The protocol code set here is passed again as callWebService's second argument, so a
        // change must be made in both places.
        req.setBusinessCode("0001");
        req.setProtocolCode("100114101");
        req.setDeviceId(DisplayUtils.getDeviceId(this));
        req.setOs(Constant.OS);
        ArrayList<CourseMineReq.CourseInfo> list=new ArrayList<>();
        CourseMineReq.CourseInfo coursemine=new CourseMineReq.CourseInfo();
        // The single data entry carries the stored user id and the current page, so the reply
        // depends on both.
        coursemine.setId(DataUtil.getUserId(this));
        coursemine.setPageNum(page);
        list.add(coursemine);
        req.setData(list);

        WebServiceUtils.callWebService(this, "100114101", JsonUtil.toJson(req), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                // A null result stops the refresh or load-more indicator and returns; a failed
                // load-more steps page back, so the next one asks for the same page again.
                if (result==null){if (page==1){srfMyCourse.finishRefresh();}else {srfMyCourse.finishLoadMore();page--;}return;}
                MyCourserResponse response = new Gson().fromJson(result, MyCourserResponse.class);
                if (response!=null&&response.getData()!=null&&response.getData().size()>0){
                    ArrayList<CourseInfoEntity> data = response.getData();
                    // The nodata view is taken off the RecyclerView only while mlist is still
                    // empty, that is, before the first rows are added.
                    if (mlist.size()==0){tvMyCourse.removeView(nodata);};
                    // Clearing on page 1 before addAll means a refresh that returns five rows
                    // leaves exactly those five, not five more on top of the old ones.
                    if (page==1){srfMyCourse.finishRefresh();mlist.clear();}else {srfMyCourse.finishLoadMore();}
                    mlist.addAll(data);
                    madapter.notifyDataSetChanged();
                }else{
                    // Nothing new arrived, so the running indicator is stopped and mlist stays as
                    // it is; a load-more steps page back, so the next one asks for that page again.
                    if (page==1){srfMyCourse.finishRefresh();}else {srfMyCourse.finishLoadMore();page--;}
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_course;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through MyCourseActivity_ViewBinding, which looks them up in
        // the window's decor view, so the layout must already be placed there.
        ButterKnife.bind(this);
    }
}
