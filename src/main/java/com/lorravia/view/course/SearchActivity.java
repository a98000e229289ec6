/*
 * Lets a user search courses by keyword, switching between a panel of past search keywords and a
 * result list. The search button, the keyboard search action and history chips all lead to
 * requestCourseByType, which posts a request through WebServiceUtils and fills mEntityList, the
 * list that CourseAdapter displays. Every search reply then calls requestHistory, which refreshes
 * historyEntities for the flow layout. initData loads the history once at start, and deleteHistory
 * asks the server to clear it. Text changes and search results toggle between the history views
 * and the result area, and tapping a result opens CourseDetailActivity with a free flag.
 */
package com.lorravia.view.course;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy.cyflowlayoutlibrary.FlowLayoutAdapter;
import com.cy.cyflowlayoutlibrary.FlowLayoutScrollView;
import com.lorravia.R;
import com.lorravia.base.BaseActivity;
import com.lorravia.base.BaseResponse;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.DataUtil;
import com.lorravia.common.utils.DisplayUtils;
import com.lorravia.common.utils.JsonUtil;
import com.lorravia.common.utils.SharepreferenceUtils;
import com.lorravia.common.utils.StringUtils;
import com.lorravia.common.utils.ToastLogUtils;
import com.lorravia.common.webservice.WebServiceUtils;
import com.lorravia.model.CourseInfoEntity;
import com.lorravia.model.HistoryEntity;
import com.lorravia.model.request.CourseTypeReq;
import com.lorravia.model.request.SearchHistoryInfoReq;
import com.lorravia.model.response.RecoListResponse;
import com.lorravia.model.response.SearchHistoryResponse;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * getLayoutId, initView and initData override BaseActivity hooks, and nodata is inherited because
 * it is not declared here. madapter and flowLayoutAdapter are created in initView, so every
 * listener and web callback that uses them assumes initView has already run.
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    @BindView(R.id.tv_search_cancel)
    TextView tvSearchCancel;
    @BindView(R.id.iv_search_delete)
    ImageView ivSearchDelete;
    @BindView(R.id.fsv_search_history)
    FlowLayoutScrollView fsvSearchHistory;
    @BindView(R.id.iv_start_search)
    ImageView ivStartSearch;
    @BindView(R.id.rv_search_course_list)
    RecyclerView rvSearchCourseList;
    @BindView(R.id.srf_result_view)
    SmartRefreshLayout srfResultView;
    @BindView(R.id.rl_history_layout)
    RelativeLayout rlHistoryLayout;
    private CourseAdapter madapter;
    private FlowLayoutAdapter flowLayoutAdapter;
    /**
     * The backing list is shared with madapter, and result clicks index into it by adapter
     * position, so it must only change together with notifyDataSetChanged.
     */
    private ArrayList<CourseInfoEntity> mEntityList = new ArrayList<>();
    /**
     * Sent as the page number with every search; only the value 1 makes a successful result
     * replace mEntityList rather than append to it.
     */
    private int page = 1;

    /**
     * Holds the keyword of the latest search, taken from the text field or from a tapped history
     * chip.
     */
    private String searchContent;
    /**
     * Backing list of flowLayoutAdapter: requestHistory replaces its contents and deleteHistory
     * empties it.
     */
    private ArrayList<HistoryEntity> historyEntities = new ArrayList<HistoryEntity>();
    /**
     * Set from the launching intent's "type" extra, or 0 when that extra is absent.
     */
    private int type;

    /**
     * True when the current search came from a history chip; only then does an empty or null reply
     * show a toast.
     */
    boolean ishistorySearch = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 0);
        ivStartSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty keyword stops here with a toast and leaves the list untouched.
                // Otherwise the old rows are cleared at once, so stale results do not show while
                // the request runs.
                searchContent = etSearchContent.getText().toString();
                if (StringUtils.isEmpty(searchContent)) {
                    ToastLogUtils.shortToast(SearchActivity.this, "请输入关键字之后再进行搜索");
                    return;
                }
                mEntityList.clear();
                madapter.notifyDataSetChanged();
                // Marks this as a typed search, so an empty answer shows no toast.
                ishistorySearch = false;
                requestCourseByType(searchContent);
            }
        });

        tvSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.this.finish();
            }
        });

        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Repeats the button's steps, but only for the keyboard's search action. On an
                // empty keyword it returns false, leaving the event unhandled; every other path,
                // including non-search actions, reports the event as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                   //处理搜索时触发的事件
                    searchContent = etSearchContent.getText().toString();
                    if (StringUtils.isEmpty(searchContent)) {
                        ToastLogUtils.shortToast(SearchActivity.this, "请输入关键字之后再进行搜索");
                        return false;
                    }
                    mEntityList.clear();
                    madapter.notifyDataSetChanged();
                    ishistorySearch = false;
                    requestCourseByType(searchContent);
                }
                return true;
            }
        });

        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text hides the history panels and shows the result area, even
                // before a search has run. Clearing the text brings the history back.
                if (s != null && !StringUtils.isEmpty(s.toString())) {
                    fsvSearchHistory.setVisibility(View.GONE);
                    srfResultView.setVisibility(View.VISIBLE);
                    rlHistoryLayout.setVisibility(View.GONE);
                } else {
                    fsvSearchHistory.setVisibility(View.VISIBLE);
                    srfResultView.setVisibility(View.GONE);
                    rlHistoryLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The adapter wraps mEntityList itself, so results change by editing that list and
        // notifying. BaseQuickAdapter shows the nodata view while the list is empty.
        madapter = new CourseAdapter(R.layout.item_course_view, mEntityList, this);
        rvSearchCourseList.setLayoutManager(new LinearLayoutManager(this));
        madapter.setEmptyView(nodata);
        rvSearchCourseList.setAdapter(madapter);
        madapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The click position indexes straight into mEntityList because the adapter
                // displays that same list.
                intent.putExtra("courseId", mEntityList.get(position).getId());
                intent.putExtra("cover", mEntityList.get(position).getCoursePic());
                intent.putExtra("courseTitle", mEntityList.get(position).getCourse());
                // The stored VIP flag defaults to 0 when absent and is used only in the free check
                // below.
                int isOnlineVip = SharepreferenceUtils.getPrefInt(SearchActivity.this, Constant.online, 0);
                // A course opens as free if it is free outright, or if it is VIP-free and the
                // stored online flag is 1, or if its price is 0. Price is parsed only when the
                // first checks fail; it may be a decimal, and an empty price does not count as 0.
                if (mEntityList.get(position).getIsFree() == 0 || ((mEntityList.get(position).getIsVipFree() == 0 && isOnlineVip == 1)|| !StringUtils.isEmpty(mEntityList.get(position).getPrice()) && Double.valueOf(mEntityList.get(position).getPrice()) == 0)) {
                    // For example, isFree 1 and isVipFree 0 with a stored flag of 0 and a price of
                    // "12.5" ends up false, while the same course with a flag of 1 opens as free.
                    intent.putExtra("isFreeCourse", true);
                } else {
                    intent.putExtra("isFreeCourse", false);
                }
                intent.setClass(SearchActivity.this, CourseDetailActivity.class);
                startActivity(intent);
            }
        });
        // Each chip shows an entry's key value. Tapping a chip searches that value directly: it
        // neither writes the value into the text field nor clears the current rows first.
        flowLayoutAdapter = new FlowLayoutAdapter<HistoryEntity>(historyEntities) {
            @Override
            public void bindDataToView(ViewHolder viewHolder, int pos, HistoryEntity item) {
                viewHolder.setText(R.id.tv_history, item.getKeyValue());
            }

            @Override
            public void onItemClick(int pos, HistoryEntity item) {
                // Marks the search as coming from history, so an empty answer gets a toast.
                ishistorySearch = true;
                searchContent = item.getKeyValue();
                requestCourseByType(searchContent);
            }

            @Override
            public int getItemLayoutID(int pos, HistoryEntity item) {
                return R.layout.item_tv;
            }
        };
        fsvSearchHistory.setAdapter(flowLayoutAdapter);
        ivSearchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteHistory();
            }
        });
        // The screen starts on the history view with results hidden, matching the empty text
        // field.
        fsvSearchHistory.setVisibility(View.VISIBLE);
        srfResultView.setVisibility(View.GONE);
        rlHistoryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sends a clear-history request for the current user and device. The chips are emptied locally
     * only when the reply parses with result 0; any other parsed reply shows a failure toast and
     * leaves them on screen.
     */
    private void deleteHistory() {
        showLoadDialog(true);
        SearchHistoryInfoReq instance = new SearchHistoryInfoReq();
        instance.setProtocolCode("101102401");
        instance.setBusinessCode("0001");
        instance.setDeviceId(DisplayUtils.getDeviceId(SearchActivity.this));
        instance.setOs(Constant.OS);
        List<SearchHistoryInfoReq.DataBean> list = new ArrayList<>();
        SearchHistoryInfoReq.DataBean infoBean = new SearchHistoryInfoReq.DataBean();
        infoBean.setUserId(DataUtil.getUserId(this));
        list.add(infoBean);
        instance.setData(list);
        WebServiceUtils.callWebService(SearchActivity.this, "101102401", JsonUtil.toJson(instance), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                dismissDialog();
                // A null reply ends quietly once the loading dialog is hidden, with neither a
                // toast nor any change to the chips.
                if (result == null) {
                    return;
                }
                BaseResponse baseResponse = new Gson().fromJson(result, BaseResponse.class);
                if (baseResponse != null && baseResponse.getResult() == 0) {
                    historyEntities.clear();
                    flowLayoutAdapter.notifyDataSetChanged();
                } else {
                    ToastLogUtils.shortToast(SearchActivity.this, "清空历史记录失败");
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Loads the history chips once when the screen opens.
        requestHistory();
    }

    /**
     * Fetches the user's past keywords. A reply with at least one entry replaces historyEntities;
     * a null reply or one with no data keeps the old chips. The adapter is refreshed in either
     * case.
     */
    private void requestHistory() {
        showLoadDialog(true);
        SearchHistoryInfoReq instance = new SearchHistoryInfoReq();
        instance.setProtocolCode("101102105");
        instance.setBusinessCode("0001");
        instance.setDeviceId(DisplayUtils.getDeviceId(SearchActivity.this));
        instance.setOs(Constant.OS);
        List<SearchHistoryInfoReq.DataBean> list = new ArrayList<>();
        SearchHistoryInfoReq.DataBean infoBean = new SearchHistoryInfoReq.DataBean();
        infoBean.setUserId(DataUtil.getUserId(this));
        list.add(infoBean);
        instance.setData(list);
        WebServiceUtils.callWebService(SearchActivity.this, "101102105", JsonUtil.toJson(instance), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                dismissDialog();
                if (result == null) {
                    return;
                }
                SearchHistoryResponse hisResponse = new Gson().fromJson(result, SearchHistoryResponse.class);
                if (hisResponse != null && hisResponse.getData() != null && hisResponse.getData().size() > 0) {
                    historyEntities.clear();
                    historyEntities.addAll(hisResponse.getData());
                }
                flowLayoutAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Searches courses by keyword, sending type id 0, the current page and the user id. Unlike the
     * history requests it shows no loading dialog, and each reply first reloads the history,
     * whatever its outcome.
     */
    private void requestCourseByType(String content) {
        List<CourseTypeReq.DataBean> list = new ArrayList<>();
        CourseTypeReq instance = new CourseTypeReq();
        instance.setBusinessCode("0001");
        instance.setProtocolCode("101102103");
        instance.setDeviceId(DisplayUtils.getDeviceId(this));
        instance.setOs(Constant.OS);
        CourseTypeReq.DataBean infoBean = new CourseTypeReq.DataBean();
        infoBean.setTypeId(0);
        infoBean.setCourse(content);
        infoBean.setPageNum(page);
        infoBean.setUserId(DataUtil.getUserId(this));
        list.add(infoBean);
        instance.setData(list);
        WebServiceUtils.callWebService(SearchActivity.this, "101102103", JsonUtil.toJson(instance), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                requestHistory();
                if (result != null) {
                    RecoListResponse response = new Gson().fromJson(result, RecoListResponse.class);
                    if (response != null && response.getData() != null && response.getData().size() > 0) {
                        // Forces the result views visible when data arrives, even if the history
                        // view is showing, as it is after a chip tap with an empty text field.
                        fsvSearchHistory.setVisibility(View.GONE);
                        srfResultView.setVisibility(View.VISIBLE);
                        rlHistoryLayout.setVisibility(View.GONE);
                        ArrayList<CourseInfoEntity> entities = response.getData();
                        // On page 1 the new results replace the list; on any later page they are
                        // appended.
                        if (page == 1) {
                            mEntityList.clear();
                        }
                        mEntityList.addAll(entities);
                        madapter.notifyDataSetChanged();
                    } else {
                        // No usable data: the nodata view is shown and the list keeps what it
                        // held. After a typed search the list is already empty, but after a chip
                        // search the previous rows stay.
                        nodata.setVisibility(View.VISIBLE);
                        if(ishistorySearch){
                            ToastLogUtils.shortToast(SearchActivity.this, "暂未搜索到结果");
                        }
                        requestHistory();
                    }
                } else {
                    // A null reply takes the same path as an empty one.
                    nodata.setVisibility(View.VISIBLE);
                    if(ishistorySearch){
                        ToastLogUtils.shortToast(SearchActivity.this, "暂未搜索到结果");
                    }
                    requestHistory();
                }
            }
        });

    }

}
