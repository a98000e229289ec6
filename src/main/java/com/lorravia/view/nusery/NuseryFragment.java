package com.lorravia.view.nusery;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorravia.R;
import com.lorravia.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** 托育 (interim: the lists come with the nursery models) */
public class NuseryFragment extends BaseFragment {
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

    public static NuseryFragment newInstance() {
        return new NuseryFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nusery;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void loadData() {
    }
}
