/*
 * Runs the course screen in two modes picked by a radio group: a paged recommended list with a
 * banner in its header, and an all-courses pager with one tab per course type and its own banner.
 * initView builds both sides and wires the listeners. It then asks the web service for banners and
 * course types. Each reply arrives in a callback that refills a shared list (bannerEntries,
 * mEntityList, or mTitles with mFragments) and notifies the matching adapter or banner. Both
 * banners show the same bannerEntries. Refresh and load-more page the recommended list directly,
 * but post an EventOperation on EventBus while the all-courses side is checked.
 */
package com.lorravia.view.course;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorravia.R;
import com.lorravia.base.BaseFragment;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.DisplayUtils;
import com.lorravia.common.utils.GlideCircleTransform;
import com.lorravia.common.utils.JsonUtil;
import com.lorravia.common.utils.NetworkUtils;
import com.lorravia.common.utils.SharepreferenceUtils;
import com.lorravia.common.utils.StringUtils;
import com.lorravia.common.utils.ToastLogUtils;
import com.lorravia.common.webservice.WebServiceUtils;
import com.lorravia.common.wediget.ShapeIndicatorView;
import com.lorravia.model.CourseInfoEntity;
import com.lorravia.model.CourseType;
import com.lorravia.model.EventOperation;
import com.lorravia.model.ImageBannerEntry;
import com.lorravia.model.request.NormalCourceReq;
import com.lorravia.model.request.RecommandCourceReq;
import com.lorravia.model.response.BannerResponse;
import com.lorravia.model.response.CourseTypeResponse;
import com.lorravia.model.response.RecoListResponse;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * The modes are swapped only by changing visibility in showRecommandView and showAllCourseView.
 * Neither side's views or data are torn down when the other is shown.
 */
public class CourseFragment extends BaseFragment implements AllCourseListScrollILisener {

    @BindView(R.id.rb_right)
    RadioButton rbRight;
    @BindView(R.id.rg_checkd)
    RadioGroup rgCheckd;
    @BindView(R.id.tb_left)
    RadioButton tbLeft;
    @BindView(R.id.custom_indicator)
    ShapeIndicatorView shapeIndicatorView;
    @BindView(R.id.rv_course_list)
    RecyclerView rvCourseList;
    @BindView(R.id.common_tablayout)
    TabLayout commonTablayout;
    @BindView(R.id.abl_all_title)
    AppBarLayout ablAllTitle;
    @BindView(R.id.vp_course_more_title)
    ViewPager vpCourseMoreTitle;
    @BindView(R.id.srl_course)
    SmartRefreshLayout srlCourse;
    @BindView(R.id.tv_status_bar_height)
    TextView tvStatusBarHeight;
    @BindView(R.id.titlebar_ll_check_search)
    RelativeLayout titlebarLlCheckSearch;
    @BindView(R.id.iv_search_button)
    ImageView ivSearchButton;
    @BindView(R.id.all_xbanner)
    XBanner allXbanner;
    boolean isShowBanner = true;
    /**
     * Lives in the list header inflated in initRecommandView rather than being bound by
     * ButterKnife. It is null until that method runs, which is why onResume and onPause check it.
     */
    private XBanner xRecommandBanner;

    /**
     * mTitles and mFragments are index-aligned: mFragments.get(i) is built for mTitles.get(i).
     * Index 0 is the synthetic all-types entry added in getAllCouserType.
     */
    private List<CourseType> mTitles = new ArrayList<>();
    private List<Integer> mIds = new ArrayList<>();
    private List<CourseItemFragment> mFragments = new ArrayList<>();
    private CourseAllPagerAdapter allPagerAdapter;
    /**
     * Read by both banners' click and image callbacks with the banner position. It must therefore
     * hold the entries the banners were last given in getBanner.
     */
    private ArrayList<ImageBannerEntry> bannerEntries = new ArrayList<>();
    /**
     * 1-based page of the recommended list. Load-more raises it before the request, and the
     * request lowers it again when it fails or returns nothing, so the next attempt asks for the
     * same page.
     */
    private int recommandPage = 1;
    private CourseAdapter madapter;
    /**
     * Backs madapter; the item click listener reads it by position.
     */
    private ArrayList<CourseInfoEntity> mEntityList = new ArrayList<>();

    public static CourseFragment newInstance() {
        return new CourseFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    protected void initView() {
        // Sizes the placeholder view to the status bar height so the rest of the layout starts
        // below it.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getStateBar2(getActivity()));
        tvStatusBarHeight.setLayoutParams(linearParams);

        requestPermission();
        // Order matters: addLisener registers a click listener on the madapter created by
        // initRecommandView. initAllView creates the allPagerAdapter that getAllCouserType's
        // callback notifies.
        initRecommandView();
        initAllView();
        addLisener();
        getBanner();
        // Types are fetched only while no pages exist. If the view is rebuilt on the same fragment
        // instance, the pages already in mFragments are kept.
        if (mFragments == null || mFragments.size() == 0) {
            getAllCouserType();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Banners auto-play only while the fragment is resumed; onPause stops both again.
        if (xRecommandBanner != null) {
            xRecommandBanner.startAutoPlay();
        }
        if (allXbanner != null) {
            allXbanner.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (xRecommandBanner != null) {
            xRecommandBanner.stopAutoPlay();
        }
        if (allXbanner != null) {
            allXbanner.stopAutoPlay();
        }
    }

    private void requestPermission() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

        // The rationale dialog and request (code 1) appear only when a permission in perms is not
        // yet held.
        if (!EasyPermissions.hasPermissions(getActivity(), perms)) {
            EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, 1,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .setRationale("为了更好的使用育见星球，需要申请以下权限")
                    .setPositiveButtonText("开始申请")
                    .setNegativeButtonText("拒绝")
                    .setTheme(R.style.CustomPermission)
                    .build());
        }
    }

    private void initAllView() {
        // Banner height is 44% of the window width, cast down to int. For example, a 1080 px wide
        // window gives 475 px.
        LinearLayout.LayoutParams allParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DisplayUtils.getWindowWidth(getActivity()) * 0.44));
        allXbanner.setLayoutParams(allParams);
        allXbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                Intent detailIntent = new Intent();
                detailIntent.setClass(view.getContext(), CourseDetailActivity.class);
                // position indexes bannerEntries, the list last passed to setBannerData in
                // getBanner.
                detailIntent.putExtra("courseId", bannerEntries.get(position).getId());
                detailIntent.putExtra("cover", bannerEntries.get(position).getCoursePic());
                detailIntent.putExtra("courseTitle", bannerEntries.get(position).getCourse());

                // The online flag reads as 0 when it was never saved, which turns off the VIP-free
                // case.
                int isOnline = SharepreferenceUtils.getPrefInt(view.getContext(), Constant.online, 0);

                // && binds tighter than ||, so VIP-free counts only when the saved online flag is
                // 1, while isFree == 0 or a price of 0 makes the course free on its own. The price
                // may be a decimal string; an empty price does not count as 0.
                if (bannerEntries.get(position).getIsFree() == 0 || bannerEntries.get(position).getIsVipFree() == 0 && isOnline == 1||!StringUtils.isEmpty(bannerEntries.get(position).getPrice())&&Double.valueOf(bannerEntries.get(position).getPrice())==0) {
                    detailIntent.putExtra("isFreeCourse", true);
                } else {
                    detailIntent.putExtra("isFreeCourse", false);
                }
                view.getContext().startActivity(detailIntent);
            }
        });

        allXbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView = view.findViewById(R.id.home_banner_iv);
                RequestOptions myOptions = new RequestOptions();
                // Each slide uses GlideCircleTransform with the main color and 8 dp converted to
                // pixels. Placeholder and error share the same loading image.
                myOptions.transform(new GlideCircleTransform(getActivity(), getActivity().getResources().getColor(R.color.main_color), DisplayUtils.dip2px(getActivity(), 8)));
                myOptions.placeholder(R.mipmap.img_default_banner_loading);
                myOptions.error(R.mipmap.img_default_banner_loading);
                myOptions.skipMemoryCache(false);
                myOptions.dontAnimate();
                Glide.with(getActivity()).applyDefaultRequestOptions(myOptions).load(bannerEntries.get(position).getCoursePic())
                        .into(imageView);
            }
        });

        commonTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom text layout is attached lazily on the first select or unselect. Its
                // label is looked up by the standard text1 id.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                // A selected tab gets bold text in the tab layout's color list; unselecting only
                // restores the normal typeface.
                textView.setTextColor(commonTablayout.getTabTextColors());
                textView.setTypeface(Typeface.DEFAULT_BOLD);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                TextView tabTextView = tab.getCustomView().findViewById(android.R.id.text1);
                tabTextView.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.i("tab=", "onTabReselected: tab=" + tab.getPosition());
                // Only reselecting a tab saves its position, so a plain tab change does not update
                // it. showAllCourseView reads this value to choose the page to open.
                SharepreferenceUtils.setPrefInt(getActivity(), Constant.courseTabPostionC, tab.getPosition());
            }
        });

        // The adapter is given mFragments and mTitles, which getAllCouserType clears and refills
        // before calling notifyDataSetChanged.
        allPagerAdapter = new CourseAllPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        vpCourseMoreTitle.setAdapter(allPagerAdapter);
        // The adapter is set before linking because setupWithViewPager builds the tabs from the
        // pager's adapter. The indicator is then tied to both the tabs and the pager.
        commonTablayout.setupWithViewPager(vpCourseMoreTitle);
        shapeIndicatorView.setupWithTabLayout(commonTablayout);
        shapeIndicatorView.setupWithViewPager(vpCourseMoreTitle);
    }


    private void initRecommandView() {
        // Holds the recommended banner and the show-all link. It is added to madapter as a header
        // so it scrolls with the list.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_course_header, null);
        xRecommandBanner = headerView.findViewById(R.id.recommand_xbanner);

        LinearLayout.LayoutParams allParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DisplayUtils.getWindowWidth(getActivity()) * 0.44));
        xRecommandBanner.setLayoutParams(allParams);
        xRecommandBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                Intent detailIntent = new Intent();
                detailIntent.setClass(view.getContext(), CourseDetailActivity.class);
                // Both banners read bannerEntries, so a tap here opens the same course as the same
                // slide in the all-courses banner.
                detailIntent.putExtra("courseId", bannerEntries.get(position).getId());
                detailIntent.putExtra("cover", bannerEntries.get(position).getCoursePic());
                detailIntent.putExtra("courseTitle", bannerEntries.get(position).getCourse());
                int isOnline = SharepreferenceUtils.getPrefInt(view.getContext(), Constant.online, 0);

                // Same rule as the other banner: isFree == 0, or VIP-free while online == 1, or a
                // zero price.
                if (bannerEntries.get(position).getIsFree() == 0 || bannerEntries.get(position).getIsVipFree() == 0 && isOnline == 1||!StringUtils.isEmpty(bannerEntries.get(position).getPrice())&&Double.valueOf(bannerEntries.get(position).getPrice())==0) {
                    detailIntent.putExtra("isFreeCourse", true);
                } else {
                    detailIntent.putExtra("isFreeCourse", false);
                }
                view.getContext().startActivity(detailIntent);
            }
        });

        xRecommandBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView = view.findViewById(R.id.home_banner_iv);
                RequestOptions myOptions = new RequestOptions();
                myOptions.transform(new GlideCircleTransform(getActivity(), getActivity().getResources().getColor(R.color.main_color), DisplayUtils.dip2px(getActivity(), 8)));
                myOptions.placeholder(R.mipmap.img_default_banner_loading);
                myOptions.error(R.mipmap.img_default_banner_loading);
                myOptions.skipMemoryCache(false);
                myOptions.dontAnimate();
                Glide.with(getActivity()).applyDefaultRequestOptions(myOptions).load(bannerEntries.get(position).getCoursePic())
                        .into(imageView);
            }
        });

        TextView tvAll = headerView.findViewById(R.id.tv_home_recommand_all);
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checking the right button fires the radio group listener from addLisener, which
                // switches to the all-courses view.
                rbRight.setChecked(true);
            }
        });
        madapter = new CourseAdapter(R.layout.item_course_view, mEntityList, getActivity());
        madapter.addHeaderView(headerView);
        // nodata is the adapter's empty view. requestRecommandCourse also sets it visible when no
        // entries are loaded.
        madapter.setEmptyView(nodata);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        rvCourseList.setLayoutManager(manager);
        rvCourseList.setAdapter(madapter);
        // The first page is requested as soon as the list and its adapter are in place.
        requestRecommandCourse(recommandPage);
    }

    private void requestRecommandCourse(int pageNum) {
        // With no network nothing is sent, and the page is lowered so the increment done by
        // load-more is undone.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastLogUtils.shortToast(getActivity(), getResources().getString(R.string.network_error_no));
            recommandPage--;
            return;
        }
        // The callback closes this dialog on each path, except when the reply comes after the
        // fragment is no longer added.
        showLoadDialog(true);

        ArrayList<RecommandCourceReq.DataBean> basedata = new ArrayList<>();
        RecommandCourceReq req = new RecommandCourceReq();
        req.setBusinessCode("0001");
        req.setProtocolCode("101102102");
        req.setDeviceId(DisplayUtils.getDeviceId(getActivity()));
        req.setOs(Constant.OS);
        RecommandCourceReq.DataBean bean = new RecommandCourceReq.DataBean();
        // The page sent is read from the recommandPage field. The user id is fixed at 1.
        bean.setPageNum(recommandPage);
        bean.setUserId(1);
        basedata.add(bean);
        req.setData(basedata);
        WebServiceUtils.callWebService(req.getProtocolCode(), JsonUtil.toJson(req), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                // The reply can arrive after the fragment is hidden or detached. In that case it
                // is dropped after the loading dialog is closed, and the list and views are left
                // as they were.
                if (!isVisible()) {
                    if (isAdded()) {
                        dismissDialog();
                    }
                    return;
                }
                if (result != null) {
                    dismissDialog();
                    Gson gson = new Gson();

                    RecoListResponse response = gson.fromJson(result, RecoListResponse.class);
                    if (response != null) {
                        ArrayList<CourseInfoEntity> data = response.getData();
                        if (data != null && data.size() > 0) {
                            // Page 1 replaces the list and later pages append. For example,
                            // refresh sets page 1 and its 10 entries replace the old ones;
                            // load-more then requests page 2 and appends its entries.
                            if (recommandPage == 1) {
                                mEntityList.clear();
                            }
                            mEntityList.addAll(data);
                        } else {
                            // An empty page lowers the counter: if page 3 comes back empty it
                            // returns to 2, so the next load-more requests 3 again.
                            recommandPage--;
                        }

                        if (mEntityList.size() == 0) {
                            nodata.setVisibility(View.VISIBLE);
                        }
                        madapter.notifyDataSetChanged();
                    }
                } else {
                    dismissDialog();
                    // A null result is treated as a failed request and the page is lowered.
                    recommandPage--;
                }
            }
        });
    }


    private void addLisener() {
        srlCourse.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The loading indicator is finished after 2000 ms whatever the request does.
                srlCourse.finishLoadMore(2000);
                // In all-courses mode no paging happens here; an EventOperation(false, true) is
                // posted on EventBus for its subscribers.
                if (rbRight.isChecked()) {
                    EventBus.getDefault().post(new EventOperation(false, true));
                } else {
                    recommandPage++;
                    requestRecommandCourse(recommandPage);
                }
            }
        });
        srlCourse.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reloads the banners and the type tabs in both modes. It then either
                // posts EventOperation(true, false) or restarts the recommended list at page 1.
                srlCourse.finishRefresh(2000);
                getBanner();
                getAllCouserType();
                if (rbRight.isChecked()) {
                    EventBus.getDefault().post(new EventOperation(true, false));
                } else {
                    recommandPage = 1;
                    requestRecommandCourse(recommandPage);
                }
            }
        });
        rgCheckd.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // tb_left shows the recommended list and rb_right shows the all-courses pager.
                switch (i) {
                    case R.id.tb_left:
                        showRecommandView();
                        break;
                    case R.id.rb_right:
                        showAllCourseView();
                        break;
                    default:
                        break;
                }
            }
        });

        madapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent detailIntent = new Intent();
                detailIntent.putExtra("courseId", mEntityList.get(position).getId());
                detailIntent.putExtra("cover", mEntityList.get(position).getCoursePic());
                detailIntent.putExtra("courseTitle", mEntityList.get(position).getCourse());
                int isOnline = SharepreferenceUtils.getPrefInt(getActivity(), Constant.online, 0);

                // Uses the same freeness rule as the banners. For example, isFree 1, isVipFree 0,
                // online flag 0 and price "9.9" give false. The same course with price "0.00"
                // parses to 0.0 and gives true.
                if (mEntityList.get(position).getIsFree() == 0 || mEntityList.get(position).getIsVipFree() == 0 && isOnline == 1||!StringUtils.isEmpty(mEntityList.get(position).getPrice())&&Double.valueOf(mEntityList.get(position).getPrice())==0) {
                    detailIntent.putExtra("isFreeCourse", true);
                } else {
                    detailIntent.putExtra("isFreeCourse", false);
                }
                detailIntent.setClass(getActivity(), CourseDetailActivity.class);
                startActivity(detailIntent);
            }
        });

        ivSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search type is 0 while the recommended button is checked and 1 otherwise.
                int courseType = 0;
                if (tbLeft.isChecked()) {
                    courseType = 0;
                } else {
                    courseType = 1;
                }
                Intent searchIntent = new Intent();
                searchIntent.setClass(getActivity(), SearchActivity.class);
                searchIntent.putExtra("type", courseType);
                startActivity(searchIntent);
            }
        });

    }

    private void showAllCourseView() {
        // The pager adapter is notified first, so pages added since the last switch are present
        // before the pager becomes visible.
        refreshAllCourseData();
        rvCourseList.setVisibility(View.GONE);
        vpCourseMoreTitle.setVisibility(View.VISIBLE);
        ablAllTitle.setVisibility(View.VISIBLE);
        allXbanner.setVisibility(View.VISIBLE);
        // Reads the tab saved by onTabReselected. A value of 0, which is also the default when
        // nothing was saved, means the first tab.
        int postion = SharepreferenceUtils.getPrefInt(getActivity(), Constant.courseTabPostionC, 0);
        if (postion == 0) {
            //默认显示全部
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    shapeIndicatorView.selectFirstItem();
                }
            };
            handler.sendEmptyMessageDelayed(0, 200);
        } else {
            vpCourseMoreTitle.setCurrentItem(postion);
        }
    }

    private void refreshAllCourseData() {
        allPagerAdapter.notifyDataSetChanged();
    }


    private void showRecommandView() {
        rvCourseList.setVisibility(View.VISIBLE);
        vpCourseMoreTitle.setVisibility(View.GONE);
        ablAllTitle.setVisibility(View.GONE);
        allXbanner.setVisibility(View.GONE);
    }


    /**
     * Requests the banner entries and, in the callback, gives the same bannerEntries to both
     * banners. The returned list is the one that callback fills.
     */
    private ArrayList<ImageBannerEntry> getBanner() {
        ArrayList<ImageBannerEntry> imageBanner = new ArrayList<ImageBannerEntry>();
        NormalCourceReq req = new NormalCourceReq();
        req.setBusinessCode("0001");
        req.setProtocolCode("101102101");
        req.setDeviceId(DisplayUtils.getDeviceId(getActivity()));
        req.setOs(Constant.OS);
        req.setData("");
        WebServiceUtils.callWebService(req.getProtocolCode(), JsonUtil.toJson(req), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                // Replies for a fragment no longer visible are dropped, and a null result leaves
                // both banners as they were.
                if (!isVisible()) {
                    return;
                }
                if(result==null){
                    return;
                }
                Gson gson = new Gson();
                BannerResponse response = gson.fromJson(result, BannerResponse.class);
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    imageBanner.addAll(response.getData());
                }
                // A reply without entries still clears bannerEntries, so both banners are emptied.
                bannerEntries.clear();
                bannerEntries.addAll(imageBanner);
                xRecommandBanner.setBannerData(R.layout.imageview_layout, bannerEntries);
                // Auto-play is enabled only with two or more slides, so a single entry gives a
                // static banner.
                xRecommandBanner.setAutoPlayAble(bannerEntries.size() > 1);
                xRecommandBanner.setIsClipChildrenMode(true);
                allXbanner.setBannerData(R.layout.imageview_layout, bannerEntries);
                allXbanner.setAutoPlayAble(bannerEntries.size() > 1);
                allXbanner.setIsClipChildrenMode(true);
                // Only the all-courses banner is started here; the recommended one starts in
                // onResume.
                allXbanner.startAutoPlay();
            }
        });
        return imageBanner;
    }


    @Override
    protected void loadData() {
        // Redraws the pager from the current mTitles and mFragments without sending any request.
        allPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches the course types and rebuilds the all-courses tabs and their pages from them.
     */
    private void getAllCouserType() {
        NormalCourceReq req = new NormalCourceReq();
        req.setBusinessCode("0001");
        req.setProtocolCode("101101100");
        req.setDeviceId(DisplayUtils.getDeviceId(getContext()));
        req.setData("");
        req.setOs(Constant.OS);
        WebServiceUtils.callWebService("101101100", JsonUtil.toJson(req), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                // A reply for a fragment no longer visible is dropped, and the tabs stay as they
                // were.
                if (!isVisible()) {
                    return;
                }
                if (result != null) {
                    Gson gson = new Gson();
                    try {
                        CourseTypeResponse response = gson.fromJson(result, CourseTypeResponse.class);
                        // A missing or empty type list leaves the existing tabs in place.
                        if (response != null && response.getData() != null && response.getData().size() > 0) {
                            ArrayList<CourseType> data = response.getData();
                            // Index 0 becomes a synthetic type with id 0 and the label 全部, placed
                            // before the server's types. For example, 3 server types give 4 tabs
                            // at positions 0 to 3.
                            mTitles.clear();
                            CourseType course = new CourseType();
                            course.setId(0);
                            course.setTypeName("全部");
                            mTitles.add(course);
                            mTitles.addAll(data);
                            mFragments.clear();
                            // Each page gets its type id, its tab position and this fragment as
                            // its scroll listener.
                            for (int i = 0; i < mTitles.size(); i++) {
                                CourseItemFragment fragment = new CourseItemFragment();
                                fragment.setTypeId(mTitles.get(i).getId());
                                fragment.setTabPostion(i);
                                fragment.setAllCourseScrollLisener(CourseFragment.this);
                                mFragments.add(fragment);
                            }
                            allPagerAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Receives scroll callbacks from the CourseItemFragment pages registered in getAllCouserType;
     * neither this nor scrollDown takes any action.
     */
    @Override
    public void scrollUp() {
    }

    @Override
    public void scrollDown() {
    }


}
