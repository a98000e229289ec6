/*
 * Two panels share this fragment: the nursery centre, with a baby header and picker, the user's
 * classes and a paged news list; and the nationwide stores, a paged list loaded when first shown.
 * loadData sends the baby, class and news requests at once, plus the stores when that tab is
 * already chosen. Each callback refills its own final list in place and notifies the adapter built
 * in initView, so initView must run before any request answers. The chosen baby's id lives in
 * shared preferences under Constant.nuseryBabyId; the picker, requestBabys and the receiver write
 * it, and each baby load reads it back.
 */
package com.lorravia.view.nusery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorravia.R;
import com.lorravia.base.BaseFragment;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.DataUtil;
import com.lorravia.common.utils.DisplayUtils;
import com.lorravia.common.utils.GlideCircleTransform;
import com.lorravia.common.utils.JsonUtil;
import com.lorravia.common.utils.SharepreferenceUtils;
import com.lorravia.common.utils.ToastLogUtils;
import com.lorravia.common.webservice.WebServiceUtils;
import com.lorravia.common.wediget.NoScrollListView;
import com.lorravia.model.BabyEntity;
import com.lorravia.model.NewsEntity;
import com.lorravia.model.request.GetBabysInfoReq;
import com.lorravia.model.request.NuseryListReq;
import com.lorravia.model.response.BabyinfosResponse;
import com.lorravia.model.response.ClassSatesInfoReponse;
import com.lorravia.model.response.NueryNewsResponse;
import com.lorravia.model.response.NuseryListResponse;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 托育: the nursery centre (the current baby, the user's classes and the nursery news) and the
 * nationwide stores, switched by the title bar.
 */
public class NuseryFragment extends BaseFragment {
    /**
     * Filled from the fragment's layout by ButterKnife. Some request callbacks null-check these
     * fields, because an answer can arrive when they are no longer set.
     */
    @BindView(R.id.tb_left)
    RadioButton tbLeft;
    @BindView(R.id.rb_right)
    RadioButton rbRight;
    @BindView(R.id.rg_checkd)
    RadioGroup rgCheckd;
    @BindView(R.id.titlebar_ll_check_search)
    RelativeLayout titlebarLlCheckSearch;
    @BindView(R.id.tv_nesery_home_news)
    RecyclerView tvNeseryHomeNews;
    @BindView(R.id.srl_nesery_center_home)
    SmartRefreshLayout srlNeseryCenterHome;
    @BindView(R.id.ll_nesery_center)
    LinearLayout llNeseryCenter;
    @BindView(R.id.rv_nesery_nation_store)
    RecyclerView rvNeseryNationStore;
    @BindView(R.id.ll_counntry_shop)
    LinearLayout llCounntryShop;
    @BindView(R.id.srf_nation_store)
    SmartRefreshLayout srfNationStore;
    @BindView(R.id.iv_nusery_baby_avada)
    ImageView ivNuseryBabyAvada;
    @BindView(R.id.tv_baby_name)
    TextView tvBabyName;
    @BindView(R.id.cb_change_baby)
    CheckBox cbChangeBaby;
    @BindView(R.id.lin_check)
    LinearLayout linCheck;
    @BindView(R.id.rg_no_babay)
    LinearLayout rgNoBabay;
    @BindView(R.id.tv_status_bar_height_nusery)
    TextView tvStatusBarHeightNusery;

    /**
     * Not bound: found inside the centre panel in initView.
     */
    private RecyclerView rvBabys;
    /**
     * Each adapter keeps a reference to its list, so these lists are final and are only cleared
     * and refilled, never replaced; swapping one would leave its adapter showing the old data.
     */
    private final ArrayList<BabyEntity> babyList = new ArrayList<>();
    private final ArrayList<ClassSatesInfoReponse.DataBean> classList = new ArrayList<>();
    private final ArrayList<NewsEntity> newsList = new ArrayList<>();
    private final ArrayList<NuseryListResponse.DataBean> storeList = new ArrayList<>();
    private NeseryBabyInfoAdapter babyAdapter;
    private ClassAdapter classAdapter;
    private NeseryHomeNewsAdapter newsAdapter;
    private NationStoreAdapter storeAdapter;
    /**
     * Last page asked for. Load-more increments it before the request, refresh resets it to 1, and
     * a -1 answer rolls it back: asking for page 3 and getting -1 sets it to 2, so the next
     * load-more asks for page 3 again.
     */
    private int newsPage = 1;
    /**
     * Same rules as newsPage, for the store list.
     */
    private int storePage = 1;
    // on each tab change: a baby made default or edited elsewhere (saved under
    // Constant.defaultBabyJson) is taken once; a default one becomes the header's baby, and the
    // babies are read again for the new names
    private final BroadcastReceiver pagerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An empty string means no baby is pending.
            String json = SharepreferenceUtils.getPrefString(getActivity(), Constant.defaultBabyJson, "");
            if (json.isEmpty()) {
                return;
            }
            // Cleared before parsing, so a pending value is dropped even if it fails to parse.
            SharepreferenceUtils.setPrefString(getActivity(), Constant.defaultBabyJson, "");
            BabyEntity baby = new Gson().fromJson(json, BabyEntity.class);
            if (baby.getIsDefault() == 1) {
                // Stored so that the search in requestBabys picks this baby first.
                SharepreferenceUtils.setPrefInt(getActivity(), Constant.nuseryBabyId, baby.getId());
            }
            requestBabys();
        }
    };

    public static NuseryFragment newInstance() {
        return new NuseryFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nusery;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroyView, so each creation of the view registers the
        // receiver once.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(pagerReceiver, new IntentFilter(Constant.BROAD_CHANGE_PAGER));
        // The spacer gets the height that DisplayUtils.getStateBar2 returns; these are
        // LinearLayout params, so the spacer's parent must be a LinearLayout.
        tvStatusBarHeightNusery.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getStateBar2(getActivity())));
        rgCheckd.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // the nursery centre or the nationwide stores, whose first page loads when first shown
                boolean center = checkedId == R.id.tb_left;
                llNeseryCenter.setVisibility(center ? View.VISIBLE : View.GONE);
                llCounntryShop.setVisibility(center ? View.GONE : View.VISIBLE);
                // Only an empty list triggers the load, so switching back keeps what was already
                // loaded; if the first load came back empty, each switch asks again.
                if (!center && storeList.isEmpty()) {
                    requestStores(storePage = 1);
                }
            }
        });

        // the baby picker: the header (or its check box) opens the user's babies, a card makes that baby the current one
        rvBabys = llNeseryCenter.findViewById(R.id.rv_nesery_babys);
        rvBabys.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        babyAdapter = new NeseryBabyInfoAdapter(R.layout.item_nesery_baby, babyList, getActivity());
        rvBabys.setAdapter(babyAdapter);
        // The stored id makes the next requestBabys show this baby as well; unchecking the box
        // fires its listener, which hides the picker.
        babyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SharepreferenceUtils.setPrefInt(getActivity(), Constant.nuseryBabyId, babyList.get(position).getId());
                showBaby(babyList.get(position));
                cbChangeBaby.setChecked(false);
            }
        });
        linCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling fires the check box's listener below, so the row and the box share one
                // open state.
                cbChangeBaby.toggle();
            }
        });
        cbChangeBaby.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rvBabys.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        // a class opens its posts; its group area (in ClassAdapter) the class's group chat
        NoScrollListView classView = llNeseryCenter.findViewById(R.id.lv_nesery_class);
        classAdapter = new ClassAdapter(getActivity(), classList);
        classView.setAdapter(classAdapter);
        // The position indexes classList directly, which holds because classAdapter reads the same
        // list.
        classView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ClassBehaviourActivity.class);
                intent.putExtra("classId", classList.get(position).getId());
                startActivity(intent);
            }
        });

        newsAdapter = new NeseryHomeNewsAdapter(R.layout.item_nesery_home_news, newsList);
        // BaseQuickAdapter shows nodata whenever newsList is empty.
        newsAdapter.setEmptyView(nodata);
        tvNeseryHomeNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        tvNeseryHomeNews.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                intent.putExtra("id", newsList.get(position).getId());
                startActivity(intent);
            }
        });
        srlNeseryCenterHome.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes requestNews replace the list rather than append to it.
                requestNews(newsPage = 1);
            }
        });
        srlNeseryCenterHome.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the call, so the request asks for the next page; a -1 answer
                // undoes the increment.
                requestNews(++newsPage);
            }
        });

        storeAdapter = new NationStoreAdapter(R.layout.item_nation_store, storeList);
        rvNeseryNationStore.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvNeseryNationStore.setAdapter(storeAdapter);
        storeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), NationStoreDetailActivity.class);
                intent.putExtra("id", storeList.get(position).getId());
                startActivity(intent);
            }
        });
        srfNationStore.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestStores(storePage = 1);
            }
        });
        srfNationStore.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Same paging as the news list.
                requestStores(++storePage);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(pagerReceiver);
    }

    @Override
    protected void loadData() {
        // These requests run independently and may answer in any order; each callback touches only
        // its own list and views.
        requestBabys();
        requestClasses();
        requestNews(newsPage = 1);
        // Stores load here only if their tab is already showing; otherwise the tab switch loads
        // them.
        if (rbRight.isChecked()) {
            requestStores(storePage = 1);
        }
    }

    /** The request of a nursery list, for the user, with the page and where the user is. */
    private String listRequest(String protocolCode, int page) {
        // Classes, news and stores all use this request and differ only in protocol code and page.
        // Latitude and longitude fall back to empty strings when none is saved. The protocol code
        // given here must match the one passed to callWebService.
        NuseryListReq req = new NuseryListReq();
        req.setBusinessCode("0001");
        req.setProtocolCode(protocolCode);
        req.setDeviceId(DisplayUtils.getDeviceId(getActivity()));
        req.setOs(Constant.OS);
        List<NuseryListReq.DataBean> list = new ArrayList<>();
        NuseryListReq.DataBean dataBean = new NuseryListReq.DataBean();
        dataBean.setUserId(DataUtil.getUserId(getActivity()));
        dataBean.setPageNum(page);
        dataBean.setLatitude(SharepreferenceUtils.getPrefString(getActivity(), Constant.latitude, ""));
        dataBean.setLongtitude(SharepreferenceUtils.getPrefString(getActivity(), Constant.longtitude, ""));
        list.add(dataBean);
        req.setData(list);
        return JsonUtil.toJson(req);
    }

    /** The user's babies: the one chosen before (Constant.nuseryBabyId), else the default, is shown. */
    private void requestBabys() {
        // The protocol code set in the request and the one passed to callWebService are the same
        // literal and must stay in step.
        GetBabysInfoReq req = new GetBabysInfoReq();
        req.setBusinessCode("0001");
        req.setProtocolCode("100112100");
        req.setDeviceId(DisplayUtils.getDeviceId(getActivity()));
        req.setOs(Constant.OS);
        ArrayList<GetBabysInfoReq.DataBean> list = new ArrayList<>();
        GetBabysInfoReq.DataBean dataBean = new GetBabysInfoReq.DataBean();
        dataBean.setUserId(DataUtil.getUserId(getActivity()));
        list.add(dataBean);
        req.setData(list);
        WebServiceUtils.callWebService(this, "100112100", JsonUtil.toJson(req), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                // A null result leaves the current babies and header as they were; a null
                // tvBabyName means the view is gone.
                if (result == null || tvBabyName == null) {
                    return;
                }
                BabyinfosResponse response = new Gson().fromJson(result, BabyinfosResponse.class);
                // Cleared even when the answer has no data, so the picker then empties and the
                // no-baby row shows.
                babyList.clear();
                if (response != null && response.getData() != null) {
                    babyList.addAll(response.getData());
                }
                babyAdapter.notifyDataSetChanged();
                // -1 is the fallback when nothing is stored.
                int chosenId = SharepreferenceUtils.getPrefInt(getActivity(), Constant.nuseryBabyId, -1);
                BabyEntity shown = null;
                // A matching id wins outright and ends the loop; otherwise the first default baby
                // is kept. Example: with babies 5 (default) and 7 and stored id 7, baby 7 is
                // shown; with stored id 9, baby 5; with no default and no match, the first baby is
                // taken below.
                for (BabyEntity baby : babyList) {
                    if (baby.getId() == chosenId) {
                        shown = baby;
                        break;
                    }
                    if (shown == null && baby.getIsDefault() == 1) {
                        shown = baby;
                    }
                }
                if (shown == null && babyList.size() > 0) {
                    shown = babyList.get(0);
                }
                // no baby: the "no baby" row instead of the header
                linCheck.setVisibility(shown == null ? View.GONE : View.VISIBLE);
                rgNoBabay.setVisibility(shown == null ? View.VISIBLE : View.GONE);
                if (shown != null) {
                    // The shown id is written back, so a fallback choice becomes the stored one
                    // for later loads.
                    SharepreferenceUtils.setPrefInt(getActivity(), Constant.nuseryBabyId, shown.getId());
                    showBaby(shown);
                }
            }
        });
    }

    /**
     * Sets the header's name and a circular avatar, with img_avata while loading and on failure; a
     * null icon is passed as an empty string.
     */
    private void showBaby(BabyEntity baby) {
        tvBabyName.setText(baby.getChildName());
        RequestOptions options = new RequestOptions();
        options.transform(new GlideCircleTransform(getActivity()));
        options.placeholder(R.mipmap.img_avata);
        options.error(R.mipmap.img_avata);
        // Glide.with(this) ties the load to this fragment's lifecycle.
        Glide.with(this).load(baby.getChildIcon() == null ? "" : baby.getChildIcon()).apply(options).into(ivNuseryBabyAvada);
    }

    private void requestClasses() {
        // Classes are always asked for page 1; this list has no paging.
        WebServiceUtils.callWebService(this, "103103100", listRequest("103103100", 1), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                if (result == null) {
                    return;
                }
                ClassSatesInfoReponse response = new Gson().fromJson(result, ClassSatesInfoReponse.class);
                // Only result 0 replaces the classes; any other answer keeps the old list.
                if (response != null && response.getResult() == 0 && response.getData() != null) {
                    classList.clear();
                    classList.addAll(response.getData());
                    classAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /** A page of the news: page 1 replaces the list, later pages append; -1 means no more. */
    private void requestNews(final int page) {
        WebServiceUtils.callWebService(this, "103102101", listRequest("103102101", page), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                // Both spinners stop before any check, so a failed or null answer still ends the
                // refresh or load-more in progress.
                if (srlNeseryCenterHome != null) {
                    srlNeseryCenterHome.finishRefresh();
                    srlNeseryCenterHome.finishLoadMore();
                }
                if (result == null) {
                    return;
                }
                NueryNewsResponse response = new Gson().fromJson(result, NueryNewsResponse.class);
                if (response != null && response.getResult() == 0) {
                    // Cleared only on success, so a failed refresh keeps the old news.
                    if (page == 1) {
                        newsList.clear();
                    }
                    if (response.getData() != null) {
                        newsList.addAll(response.getData());
                    }
                    newsAdapter.notifyDataSetChanged();
                } else if (response != null && response.getResult() == -1) {
                    newsPage = page - 1;
                    ToastLogUtils.shortToast(getActivity(), "没有更多数据了~");
                }
            }
        });
    }

    /** A page of the nationwide stores: page 1 replaces the list, later pages append; -1 means no more. */
    private void requestStores(final int page) {
        // Mirrors requestNews, using the store list, storePage and the store refresh layout.
        WebServiceUtils.callWebService(this, "103101102", listRequest("103101102", page), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                if (srfNationStore != null) {
                    srfNationStore.finishRefresh();
                    srfNationStore.finishLoadMore();
                }
                if (result == null) {
                    return;
                }
                NuseryListResponse response = new Gson().fromJson(result, NuseryListResponse.class);
                if (response != null && response.getResult() == 0) {
                    if (page == 1) {
                        storeList.clear();
                    }
                    if (response.getData() != null) {
                        storeList.addAll(response.getData());
                    }
                    storeAdapter.notifyDataSetChanged();
                } else if (response != null && response.getResult() == -1) {
                    storePage = page - 1;
                    ToastLogUtils.shortToast(getActivity(), "没有更多数据了~");
                }
            }
        });
    }
}
