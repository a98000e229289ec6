/*
 * Shows one tab's page of courses in a list, fetched from a web service by course type and page
 * number. initView registers on the EventBus, starts the first request and sets up the adapter,
 * item clicks and scroll forwarding. Refresh or load-more events then reset or advance the page
 * and request again. Results go into mlist, which the adapter shows, and on the tab whose index
 * matches a stored one the list jumps near a stored first-visible position. onDestroyView saves
 * that position for the matching tab and unregisters from the EventBus.
 */
package com.lorravia.view.course;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorravia.R;
import com.lorravia.base.BaseFragment;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.DisplayUtils;
import com.lorravia.common.utils.JsonUtil;
import com.lorravia.common.utils.SharepreferenceUtils;
import com.lorravia.common.utils.StringUtils;
import com.lorravia.common.webservice.WebServiceUtils;
import com.lorravia.model.CourseInfoEntity;
import com.lorravia.model.EventOperation;
import com.lorravia.model.request.CourseTypeReq;
import com.lorravia.model.response.RecoListResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CourseItemFragment extends BaseFragment {


    /**
     * Filled by the view binding from this fragment's layout.
     */
    @BindView(R.id.rv_course_item_list)
    RecyclerView rvCourseItemList;
    /**
     * Backing list handed to madapter. It is cleared only when page 1 returns data, and later
     * pages append to it.
     */
    private ArrayList<CourseInfoEntity> mlist;
    private int courseType;
    private CourseAdapter madapter;
    private AllCourseListScrollILisener mAllCourseScrollListener;
    /**
     * Page number sent with each request, starting at 1. Load-more events raise it and refresh
     * events reset it.
     */
    private int page = 1;

    /**
     * Tab index compared with the stored tab index to decide whether to restore and save the
     * scroll position.
     */
    private int tabPosition = 0;

    /**
     * Returns a new page each call, so every tab keeps its own type and position.
     */
    public static CourseItemFragment newInstance() {
        return new CourseItemFragment();
    }

    public CourseItemFragment() {
    }

    /**
     * Receives every scroll event of the list. It has to be set before the list can scroll,
     * because onScrolled calls it without a null check.
     */
    public void setAllCourseScrollLisener(AllCourseListScrollILisener mAllCourseScrollListener) {
        this.mAllCourseScrollListener = mAllCourseScrollListener;
    }

    @Override
    protected void loadData() {

    }

    /**
     * Sets the type id sent with each request; it must be set before initView issues the first
     * one.
     */
    public void setTypeId(int courseType) {
        this.courseType = courseType;
    }


    public void setTabPostion(int tabPosition) {
        this.tabPosition = tabPosition;
    }


    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        // Registering lets OnRefreshOrLoadMore receive EventOperation posts; onDestroyView undoes
        // it.
        EventBus.getDefault().register(this);
        Log.i("jordan", "initView: line 77");
        requestCourseByType();
        mlist = new ArrayList<>();
        madapter = new CourseAdapter(R.layout.item_course_view, mlist, getActivity());

        madapter.setEmptyView(nodata);
        rvCourseItemList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCourseItemList.setAdapter(madapter);

        madapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Extras are read from the clicked row of mlist, which matches the adapter's
                // positions because madapter was built with mlist.
                intent.putExtra("courseId", mlist.get(position).getId());
                intent.putExtra("cover", mlist.get(position).getCoursePic());
                intent.putExtra("courseTitle", mlist.get(position).getCourse());

                int online = SharepreferenceUtils.getPrefInt(getActivity(), Constant.online, 0);
                // The course opens as free if isFree is 0, or isVipFree is 0 while the stored
                // online flag is 1, or the price, whole or decimal, parses to 0. An empty price
                // does not count as 0.
                if ((mlist.get(position).getIsFree() == 0) ||
                        ((mlist.get(position).getIsVipFree() == 0)&& (online==1)) ||
                        (!StringUtils.isEmpty(mlist.get(position).getPrice()) && (Double.valueOf(mlist.get(position).getPrice())) == 0)) {
                    intent.putExtra("isFreeCourse", true);
                } else {
                    intent.putExtra("isFreeCourse", false);
                }

                intent.setClass(getActivity(), CourseDetailActivity.class);
                startActivity(intent);
            }
        });


        rvCourseItemList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                // Any downward move of the content (dy > 0) reports scrollDown; an upward move and
                // a zero step both report scrollUp.
                if (dy > 0) {
                    mAllCourseScrollListener.scrollDown();
                } else {
                    mAllCourseScrollListener.scrollUp();
                }


            }
        });


    }

    /**
     * Requests one page for courseType and page. A null result or empty data leaves mlist and the
     * adapter unchanged, and steps a later page back.
     */
    private void requestCourseByType() {
        Log.i("jordan-park", "requestCourseByType: line 125 ");
        // The request wraps a single DataBean holding the type, an empty course name and the page
        // to fetch.
        List<CourseTypeReq.DataBean> list = new ArrayList<>();
        CourseTypeReq typeReq = new CourseTypeReq();
        typeReq.setBusinessCode("0001");
        typeReq.setProtocolCode("101102103");
        typeReq.setDeviceId(DisplayUtils.getDeviceId(getActivity()));
        typeReq.setOs(Constant.OS);

        CourseTypeReq.DataBean bean = new CourseTypeReq.DataBean();
        bean.setTypeId(courseType);
        bean.setCourse("");
        bean.setPageNum(page);
        list.add(bean);
        typeReq.setData(list);
        WebServiceUtils.callWebService("101102103", JsonUtil.toJson(typeReq), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                // A null result means no response arrived, so the list stays as it was.
                if (result != null) {

                    RecoListResponse recoListResponse = new Gson().fromJson(result, RecoListResponse.class);
                    if (recoListResponse != null && recoListResponse.getData() != null && recoListResponse.getData().size() > 0) {
                        ArrayList<CourseInfoEntity> new_list = recoListResponse.getData();

                        // Only a first-page result replaces the list. For example, a refresh that
                        // gets 10 items drops the old ones, while page 2 adds its items after
                        // them.
                        if (page == 1) {
                            mlist.clear();
                        }
                        mlist.addAll(new_list);
                        madapter.notifyDataSetChanged();



                        int tabPositionCache = SharepreferenceUtils.getPrefInt(getActivity(), Constant.courseTabPostionC, 0);


                        // The saved position is restored only on the tab whose index matches the
                        // stored tab index.
                        if (tabPosition == tabPositionCache) {

                            int positionCache = SharepreferenceUtils.getPrefInt(getActivity(), Constant.courseAllFirstPosition, 0);
                            Log.i("course", "onDestroyView: positionCache=" + positionCache);
                            // The list jumps one row past the saved first visible row unless that
                            // row is the last one. With 10 items, a saved 3 scrolls to 4 and a
                            // saved 9 stays at 9.
                            if (positionCache < mlist.size() - 1) {
                                ((LinearLayoutManager) (rvCourseItemList.getLayoutManager())).scrollToPositionWithOffset(positionCache + 1, 0);
                            } else {
                                ((LinearLayoutManager) (rvCourseItemList.getLayoutManager())).scrollToPositionWithOffset(positionCache, 0);
                            }
                        }




                    } else if (page > 1) {
                        // A failed or empty load-more steps the page back, so the next one asks for it again.
                        page--;
                    }


                } else if (page > 1) {
                    page--;
                }

                // The no-data view is shown only when the list is still empty after the response;
                // it is not hidden again here when data arrives.
                if (mlist.size() == 0) {
                    nodata.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Subscribe
    public void OnRefreshOrLoadMore(EventOperation eventOperation) {
        // A refresh event restarts from page 1. Any other event asks for the next page, which the
        // response handler steps back if that page brings nothing.
        if (eventOperation != null) {
            if (eventOperation.isRefresh()) {
                page = 1;
            } else {
                page++;
            }
            requestCourseByType();
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_course;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Only the tab whose index matches the stored tab index saves its first visible row, which
        // requestCourseByType later restores.
        int tabPositionCache = SharepreferenceUtils.getPrefInt(getActivity(), Constant.courseTabPostionC, 0);

        if (tabPosition == tabPositionCache) {
            Log.i("course", "onDestroyView: position=" + ((LinearLayoutManager) (rvCourseItemList.getLayoutManager())).findFirstVisibleItemPosition());
            SharepreferenceUtils.setPrefInt(getActivity(), Constant.courseAllFirstPosition, ((LinearLayoutManager) (rvCourseItemList.getLayoutManager())).findFirstVisibleItemPosition());
        }

        // Unregistering here matches the registration in initView, so events stop reaching a page
        // whose views are gone.
        EventBus.getDefault().unregister(this);
    }

}
