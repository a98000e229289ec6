/*
 * Shows the message hub screen with three rows, each opening a message list. The system row opens
 * MsgSysActivity. The likes and comments rows both open MsgZanandReplyActivity and tell it apart
 * with a "title" extra of "zan" or "pl". initView dereferences the bound view fields, so they must
 * be bound before it runs.
 */
package com.lorravia.view.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorravia.R;
import com.lorravia.base.BaseActivity;
import com.lorravia.common.utils.DisplayUtils;

public class MsgActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.titlebar_ll_normal)
    RelativeLayout titlebarLlNormal;

    @BindView(R.id.iv_sys_img)
    ImageView ivSysImg;

    @BindView(R.id.tv_sys_title)
    TextView tvSysTitle;

    @BindView(R.id.tl_sys_info)
    RelativeLayout tlSysInfo;

    @BindView(R.id.iv_zan_img)
    ImageView ivZanImg;

    @BindView(R.id.tv_zan_title)
    TextView tvZanTitle;

    @BindView(R.id.rl_zan)
    RelativeLayout rlZan;

    @BindView(R.id.iv_pl_img)
    ImageView ivPlImg;

    @BindView(R.id.tv_pl_title)
    TextView tvPlTitle;

    @BindView(R.id.rl_pl)
    RelativeLayout rlPl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The window background comes from DisplayUtils.returnRandomBg each time the view is
        // built.
        getWindow().setBackgroundDrawableResource(DisplayUtils.returnRandomBg());
        titleTv.setText("我的消息");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // All three rows share this activity as their listener, and onClick dispatches on the
        // clicked view's id.
        tlSysInfo.setOnClickListener(this);
        rlZan.setOnClickListener(this);
        rlPl.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // One Intent is built per click; an id outside the switch leaves it unused and starts
        // nothing.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tl_sys_info:
                intent.setClass(MsgActivity.this, MsgSysActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_zan:
                intent.setClass(MsgActivity.this, MsgZanandReplyActivity.class);
                // MsgZanandReplyActivity shows the likes title only for "zan"; any other value,
                // such as "pl" below, gets the comments title.
                intent.putExtra("title", "zan");
                startActivity(intent);
                break;
            case R.id.rl_pl:
                intent.setClass(MsgActivity.this, MsgZanandReplyActivity.class);
                intent.putExtra("title", "pl");
                startActivity(intent);
                break;
        }
    }
}
