/*
 * Shows one community post loaded by the id in the launching Intent, and lets the user like or
 * unlike it, comment on it, report it, open the author's page and view its pictures full screen.
 * initData reads the id, and when it is positive requestCommunityDetail fetches the post; its
 * callback stores the first returned entity in communityEntity and passes it to updateView, which
 * fills the header, binds the click handlers and loads the comment list. A successful like, unlike
 * or comment sets the static changeData flag and requests the post again, so communityEntity is
 * replaced by fresh server data. In onDestroy, a set flag makes the activity post an
 * EventListRefresh carrying the latest communityEntity on the default EventBus.
 */
package com.lorravia.view.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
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
import com.lorravia.base.BaseResponse;
import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.DataUtil;
import com.lorravia.common.utils.DateUtil;
import com.lorravia.common.utils.DisplayUtils;
import com.lorravia.common.utils.GlideCircleTransform;
import com.lorravia.common.utils.JsonUtil;
import com.lorravia.common.utils.StringUtils;
import com.lorravia.common.utils.ToastLogUtils;
import com.lorravia.common.webservice.WebServiceUtils;
import com.lorravia.common.wediget.MsgDialog;
import com.lorravia.common.wediget.NoScrollGridView;
import com.lorravia.common.wediget.NoScrollListView;
import com.lorravia.common.wediget.ShowPhotoDetailActivity;
import com.lorravia.model.CommentEntity;
import com.lorravia.model.CommunityEntity;
import com.lorravia.model.EventListRefresh;
import com.lorravia.model.request.GetBabysInfoReq;
import com.lorravia.model.request.SendCommentReq;
import com.lorravia.model.response.CommunityResponse;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 帖子详情
 */

public class CommentDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Backing list shared with commentAdapter. updateView clears and refills this same instance,
     * so the adapter never needs a new list reference.
     */
    ArrayList<CommentEntity> commentList = new ArrayList<>();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_jubao)
    TextView titleJubao;
    @BindView(R.id.titlebar_ll_normal)
    RelativeLayout titlebarLlNormal;
    @BindView(R.id.iv_community_avata)
    ImageView ivCommunityAvata;
    @BindView(R.id.tv_user_community_name)
    TextView tvUserCommunityName;
    @BindView(R.id.tv_detail_time)
    TextView tvDetailTime;
    @BindView(R.id.tv_detail_zan)
    TextView tvDetailZan;
    @BindView(R.id.tv_user_role)
    TextView tvUserRole;
    @BindView(R.id.tv_detail_content)
    TextView tvDetailContent;
    @BindView(R.id.tv_pl_community)
    TextView tvPlCommunity;
    @BindView(R.id.nsg_community_record)
    NoScrollGridView nsgCommunityRecord;
    @BindView(R.id.nlv_community_comment)
    NoScrollListView nlvCommunityComment;
    @BindView(R.id.tv_ping_lun)
    TextView tvPingLun;
    @BindView(R.id.et_content_comment)
    EditText etContentComment;
    @BindView(R.id.tv_comment_send)
    TextView tvCommentSend;
    @BindView(R.id.lin_comment_content)
    LinearLayout linCommentContent;
    @BindView(R.id.viewNoData)
    TextView viewNoData;

    /**
     * Built once in initView over commentList. updateView notifies it after refilling that list.
     */
    private CommentAdapter commentAdapter;
    /**
     * Latest post from the server. It stays null until a detail reply with a non-empty data list
     * arrives; the avatar click returns early while it is null, and the like handler and onDestroy
     * read it.
     */
    private CommunityEntity communityEntity;

    /**
     * Post id from the Intent's "id" extra, or -1 when that extra is absent. The detail and report
     * requests send it; the like, unlike and comment requests use communityEntity.getId() instead.
     */
    int id;
    /**
     * Static, so the value belongs to the class and not to one screen instance. The like, unlike
     * and comment success paths set it, and onDestroy posts the refresh event only while it is
     * true.
     */
    public static boolean changeData = false;

    @Override
    protected void initView() {
        // The report entry in the title bar is hidden by default in the layout path this code
        // relies on, so it is made visible here and routed to this activity's onClick below.
        titleJubao.setVisibility(View.VISIBLE);
        // The window background is a drawable resource id picked by DisplayUtils.returnRandomBg.
        getWindow().setBackgroundDrawableResource(DisplayUtils.returnRandomBg());
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleTv.setText("帖子详情");

        // The adapter is attached before any data arrives, so the list starts empty until
        // updateView fills commentList.
        commentAdapter = new CommentAdapter(this, commentList, 0);
        nlvCommunityComment.setAdapter(commentAdapter);

        titleJubao.setOnClickListener(this);

        ivCommunityAvata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转个人主页
                if (communityEntity == null) return;
                // Opens the author's home page, passing the userId of the loaded post under
                // "userId".
                Intent intent = new Intent();
                intent.setClass(CommentDetailActivity.this, UserHomePageActivity.class);
                intent.putExtra("userId", communityEntity.getUserId());
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {
        // getIntExtra returns the default -1 when the extra is missing. Only a positive id starts
        // a request, so an id of 0 or below leaves the screen unfilled.
        id = getIntent().getIntExtra("id", -1);
        if (id > 0) {
            requestCommunityDetail();
        }
    }

    /**
     * 帖子详情
     */
    private void requestCommunityDetail() {
        // Builds the detail request from a fixed protocol code, business code "0001", this
        // device's id and Constant.OS. The data is a one-element list carrying the current user id
        // and the post id, and the same protocol code is passed again as callWebService's second
        // argument.
        GetBabysInfoReq req = new GetBabysInfoReq();

        req.setProtocolCode("104101102");
        req.setBusinessCode("0001");
        req.setDeviceId(DisplayUtils.getDeviceId(CommentDetailActivity.this));
        req.setOs(Constant.OS);

        List<GetBabysInfoReq.DataBean> list = new ArrayList<GetBabysInfoReq.DataBean>();
        GetBabysInfoReq.DataBean dataBean = new GetBabysInfoReq.DataBean();
        dataBean.setUserId(DataUtil.getUserId(this));
        dataBean.setId(id);

        list.add(dataBean);
        req.setData(list);

        WebServiceUtils.callWebService(CommentDetailActivity.this, "104101102", JsonUtil.toJson(req), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {

                // A null result ends the callback without a toast or any change to the screen.
                if (result == null) {
                    return;
                }
                Gson gson = new Gson();
                // The whole reply is parsed into CommunityResponse. A result of 0 means success;
                // any other value shows the no-data toast.
                CommunityResponse record = gson.fromJson(result, CommunityResponse.class);

                if (record != null) {
                    if (record.getResult() == 0) {


                        ArrayList<CommunityEntity> data = record.getData();

                        // Only the first entity in data is used. A null or empty list leaves
                        // communityEntity and the views as they were.
                        if (data != null && data.size() > 0) {
                            communityEntity = data.get(0);
                            if (communityEntity != null) {
                                updateView(communityEntity);
                            }
                        }
                    } else {
                        ToastLogUtils.shortToast(CommentDetailActivity.this, "暂无数据~");
                    }
                }
            }
        });
    }

    /**
     * 刷新布局
     */
    private void refreshCommunityDetail() {
        // Sends the same request as requestCommunityDetail, but its callback only replaces
        // communityEntity and does not call updateView. The on-screen count and icon keep the
        // values that the like or unlike callback has already written.
        GetBabysInfoReq req = new GetBabysInfoReq();

        req.setProtocolCode("104101102");
        req.setBusinessCode("0001");
        req.setDeviceId(DisplayUtils.getDeviceId(CommentDetailActivity.this));
        req.setOs(Constant.OS);

        List<GetBabysInfoReq.DataBean> list = new ArrayList<GetBabysInfoReq.DataBean>();
        GetBabysInfoReq.DataBean dataBean = new GetBabysInfoReq.DataBean();
        dataBean.setUserId(DataUtil.getUserId(this));
        dataBean.setId(id);

        list.add(dataBean);
        req.setData(list);

        WebServiceUtils.callWebService(CommentDetailActivity.this, "104101102", JsonUtil.toJson(req), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {

                if (result == null) {
                    return;
                }
                Gson gson = new Gson();
                CommunityResponse record = gson.fromJson(result, CommunityResponse.class);

                if (record != null) {
                    if (record.getResult() == 0) {


                        ArrayList<CommunityEntity> data = record.getData();

                        if (data != null && data.size() > 0) {
                            communityEntity = data.get(0);
                            // A log line marks that the field was replaced. Nothing is toasted on
                            // a non-zero result.
                            Log.i("detail-log", "callBack: 刷新数据");
                        }
                    }
                }
            }
        });
    }

    /**
     * 举报帖子
     */
    private void requestJUBaoDetail() {
        // The loading dialog is dismissed first thing in the callback, before the null check, so
        // it closes even when the result is null.
        showLoadDialog(true);
        GetBabysInfoReq req = new GetBabysInfoReq();

        req.setProtocolCode("104101205");
        req.setBusinessCode("0001");
        req.setDeviceId(DisplayUtils.getDeviceId(CommentDetailActivity.this));
        req.setOs(Constant.OS);

        List<GetBabysInfoReq.DataBean> list = new ArrayList<GetBabysInfoReq.DataBean>();
        GetBabysInfoReq.DataBean dataBean = new GetBabysInfoReq.DataBean();
        dataBean.setUserId(DataUtil.getUserId(this));
        dataBean.setId(id);

        list.add(dataBean);
        req.setData(list);

        // This call uses the callWebService overload without a Context, unlike the detail and like
        // requests.
        WebServiceUtils.callWebService("104101205", JsonUtil.toJson(req), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                dismissDialog();
                if (result == null) {
                    return;
                }
                Gson gson = new Gson();
                // Only the result code is read, so the reply is parsed as BaseResponse. A result
                // of 0 shows a success toast and any other value shows a failure toast.
                BaseResponse record = gson.fromJson(result, BaseResponse.class);

                if (record != null) {
                    if (record.getResult() == 0) {
                        ToastLogUtils.shortToast(CommentDetailActivity.this, "举报成功");
                    } else {
                        ToastLogUtils.shortToast(CommentDetailActivity.this, "举报失败");
                    }
                }
            }
        });
    }

    /**
     * The parameter hides the field of the same name. Listeners created here keep this object,
     * except the like listener, which reads CommentDetailActivity.this.communityEntity: the like
     * callbacks write through it, and refreshCommunityDetail may later replace it with a new object.
     */
    private void updateView(final CommunityEntity communityEntity) {

        // Avatar options: circular transform, the default avatar as placeholder and error image,
        // memory cache left on, and no animation.
        RequestOptions options = new RequestOptions();
        GlideCircleTransform transformation = new GlideCircleTransform(CommentDetailActivity.this);
        options.transform(transformation);
        options.error(R.mipmap.img_avata);
        options.skipMemoryCache(false);
        options.dontAnimate();
        options.placeholder(R.mipmap.img_avata);

        // applyDefaultRequestOptions sets these options on the activity's request manager rather
        // than on this one load alone.
        Glide.with(this)
                .applyDefaultRequestOptions(options)
                .load(communityEntity.getIconUrl())
                .into(ivCommunityAvata);

        tvUserCommunityName.setText(communityEntity.getNickname());
        // userType 1 shows the parent label and 2 the expert label. Every other value, including
        // unknown ones, falls through to the teacher label.
        if (communityEntity.getUserType() == 1) {
            tvUserRole.setText("宝宝家长");
        } else if (communityEntity.getUserType() == 2) {
            tvUserRole.setText("专家");
        } else {
            tvUserRole.setText("托育老师");
        }
        tvDetailTime.setText(DateUtil.getFormatTime(communityEntity.getCreateTime()));
        tvDetailContent.setText(communityEntity.getMsg());

        // Each click picks like or unlike from the current flag on the field, which the like
        // callbacks update and refreshCommunityDetail replaces.
        tvDetailZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A flag of 0 means the user has not liked the post, so the click sends a like;
                // any other value sends an unlike.
                if (CommentDetailActivity.this.communityEntity.getIsFabulous() == 0) {
                    modifyZanStatus(CommentDetailActivity.this.communityEntity);
                } else {
                    cancelZanStatus(CommentDetailActivity.this.communityEntity);
                }
            }
        });
        // The count is concatenated with an empty string to make it text. Passing the int alone
        // would make setText treat it as a string resource id.
        tvDetailZan.setText(communityEntity.getCountFabulous() + "");
        // The icon follows the same flag: 0 gives the off icon and anything else gives the on
        // icon. Bounds of 14 x 12 dp are set because setCompoundDrawables draws with whatever
        // bounds the drawable already has.
        if (communityEntity.getIsFabulous() == 0) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_record_zan_off);
            drawable.setBounds(0, 0, DensityUtil.dp2px(14f), DensityUtil.dp2px(12f));
            tvDetailZan.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_record_zan_on);
            drawable.setBounds(0, 0, DensityUtil.dp2px(14f), DensityUtil.dp2px(12f));
            tvDetailZan.setCompoundDrawables(drawable, null, null, null);
        }

        // This counter shows getCountComment from the server, while the list header below counts
        // the returned comments.
        tvPlCommunity.setText(communityEntity.getCountComment() + "");
        tvPlCommunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开输入框
                linCommentContent.setVisibility(View.VISIBLE);
                etContentComment.requestFocus();

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput shows the keyboard if it is hidden and hides it if it is
                // showing.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        etContentComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button uses the active background when StringUtils.isEmpty reports
                // text, and the grey one otherwise.
                if (!StringUtils.isEmpty(s.toString())) {
                    tvCommentSend.setBackgroundResource(R.drawable.button_bg_shape_send);
                } else {
                    tvCommentSend.setBackgroundResource(R.drawable.button_bg_shape_send_grey);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvCommentSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text over 200 characters shows a too-long toast and sends nothing. Exactly 200
                // is accepted, and empty text passes this check only to be dropped in
                // sendContentComment.
                if (etContentComment.getText().toString().length() > 200) {
                    ToastLogUtils.shortToast(CommentDetailActivity.this, "字数超限，请重新编辑!");
                    return;
                }
                // The post id comes from the entity given to this updateView call, not from the
                // field.
                sendContentComment(communityEntity, etContentComment.getText().toString());
            }
        });

        // The grid gets a new adapter that copies the current picture list.
        nsgCommunityRecord.setAdapter(new BabyMsgImage(communityEntity.getUrls()));
        nsgCommunityRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // All picture URLs are collected so the viewer receives the whole set under
                // "PICS", together with the tapped index under "currentPostion".
                ArrayList<String> imgList = new ArrayList<String>();

                for (int i = 0; i < communityEntity.getUrls().size(); i++) {
                    imgList.add(communityEntity.getUrls().get(i).getPicUrl());
                }

                Intent intent = new Intent();
                intent.setClass(CommentDetailActivity.this, ShowPhotoDetailActivity.class);
                intent.putExtra("PICS", imgList);
                intent.putExtra("currentPostion", position);
                startActivity(intent);
            }
        });

        // The header count is the size of the returned comments list. For example, three comments
        // show 评论(3), and a null or empty list shows 评论(0) and reveals the empty view.
        if (communityEntity.getComments() != null && communityEntity.getComments().size() > 0) {
            viewNoData.setVisibility(View.GONE);
            tvPingLun.setText("评论(" + communityEntity.getComments().size() + ")");
        } else {
            viewNoData.setVisibility(View.VISIBLE);
            tvPingLun.setText("评论(0)");
        }

        if (communityEntity.getComments() != null && communityEntity.getComments().size() > 0) {
            // Clearing and then adding keeps the instance the adapter was built on, and
            // notifyDataSetChanged redraws the list from it.
            commentList.clear();
            commentList.addAll(communityEntity.getComments());
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views. Every use of those fields relies on
        // this binding having run.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    public void onClick(View v) {
        // Only the report button is registered with this listener. It opens a MsgDialog whose
        // confirm runs requestJUBaoDetail and whose cancel does nothing.
        switch (v.getId()) {
            case R.id.title_jubao:
                // 举报帖子
                new MsgDialog(CommentDetailActivity.this,
                        new MsgDialog.SubmitListener() {
                            @Override
                            public void onClick() {
                                requestJUBaoDetail();
                            }
                        }, new MsgDialog.CancelListener() {
                    @Override
                    public void onClick() {

                    }
                }
                ).show();
                break;
        }
    }

    /**
     * 帖子点赞
     *
     * @param communityEntity
     */
    private void modifyZanStatus(final CommunityEntity communityEntity) {
        // Builds the like request with the entity argument's id. The click handler always passes
        // the current field.
        GetBabysInfoReq req = new GetBabysInfoReq();
        req.setProtocolCode("104101203");
        req.setBusinessCode("0001");
        req.setDeviceId(DisplayUtils.getDeviceId(CommentDetailActivity.this));
        req.setOs(Constant.OS);

        List<GetBabysInfoReq.DataBean> list = new ArrayList<GetBabysInfoReq.DataBean>();
        GetBabysInfoReq.DataBean dataBean = new GetBabysInfoReq.DataBean();
        dataBean.setUserId(DataUtil.getUserId(this));
        dataBean.setId(communityEntity.getId());

        list.add(dataBean);
        req.setData(list);

        WebServiceUtils.callWebService(CommentDetailActivity.this, "104101203", JsonUtil.toJson(req), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {

                if (result == null) {
                    return;
                }
                Gson gson = new Gson();
                BaseResponse response = gson.fromJson(result, BaseResponse.class);

                // On success the callback edits the field, not the parameter: the flag becomes 1
                // and the count rises by one, so 4 likes become 5.
                if (response != null && response.getResult() == 0) {
                    // 更新本地数据
                    CommentDetailActivity.this.communityEntity.setIsFabulous(1);
                    CommentDetailActivity.this.communityEntity.setCountFabulous(CommentDetailActivity.this.communityEntity.getCountFabulous() + 1);
                    tvDetailZan.setText("" + CommentDetailActivity.this.communityEntity.getCountFabulous());
                    // The flag was just set to 1, so the on-icon branch is the one taken here.
                    if (CommentDetailActivity.this.communityEntity.getIsFabulous() == 0) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_record_zan_off);
                        drawable.setBounds(0, 0, DensityUtil.dp2px(14f), DensityUtil.dp2px(12f));
                        tvDetailZan.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_record_zan_on);
                        drawable.setBounds(0, 0, DensityUtil.dp2px(14f), DensityUtil.dp2px(12f));
                        tvDetailZan.setCompoundDrawables(drawable, null, null, null);
                    }

                    // Marks the data as changed for onDestroy, then refetches the post so
                    // communityEntity matches the server. A null result or a failed reply leaves
                    // the flag and the count untouched; a failed reply shows a network toast.
                    CommentDetailActivity.changeData = true;
                    refreshCommunityDetail();
                } else {
                    ToastLogUtils.shortToast(CommentDetailActivity.this, "请检查网络链接");
                }
            }
        });

    }

    /**
     * 发送评论
     *
     * @param communityEntity
     */
    private void sendContentComment(CommunityEntity communityEntity, String comment) {
        // Empty text, as judged by StringUtils.isEmpty, returns before any request is built.
        if (StringUtils.isEmpty(comment)) return;
        SendCommentReq req = new SendCommentReq();

        req.setProtocolCode("104101202");
        req.setBusinessCode("0001");
        req.setDeviceId(DisplayUtils.getDeviceId(CommentDetailActivity.this));
        req.setOs(Constant.OS);

        List<SendCommentReq.DataBean> list = new ArrayList<SendCommentReq.DataBean>();

        SendCommentReq.DataBean dataBean = new SendCommentReq.DataBean();
        dataBean.setUserId(DataUtil.getUserId(this));
        dataBean.setId(communityEntity.getId());
        dataBean.setComment(comment);

        list.add(dataBean);
        req.setData(list);

        // Like the report call, this uses the overload without a Context.
        WebServiceUtils.callWebService("104101202", JsonUtil.toJson(req), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                // The input is cleared, unfocused and the keyboard hidden before the null check,
                // so this happens whether the send succeeded or not.
                etContentComment.setText("");
                etContentComment.clearFocus();
                hideKeyboard();
                if (result == null) {
                    return;
                }
                Gson gson = new Gson();
                BaseResponse response = gson.fromJson(result, BaseResponse.class);

                if (response != null && response.getResult() == 0) {
                    // 更新评论数量
                    changeData = true;
                    // Reloads through requestCommunityDetail, which calls updateView, so the
                    // comment counter, header and list redraw from the server reply.
                    requestCommunityDetail();
                } else {
                    // A non-zero result shows a comment-failed toast; the text was already cleared
                    // above.
                    ToastLogUtils.shortToast(CommentDetailActivity.this, "评论失败");
                }
            }
        });
    }

    /**
     * 帖子取消点赞
     *
     * @param communityEntity
     */
    private void cancelZanStatus(final CommunityEntity communityEntity) {
        // Builds the unlike request with the entity's id; it differs from modifyZanStatus only in
        // the protocol code and the local update.
        GetBabysInfoReq req = new GetBabysInfoReq();
        req.setProtocolCode("104101401");
        req.setBusinessCode("0001");
        req.setDeviceId(DisplayUtils.getDeviceId(CommentDetailActivity.this));
        req.setOs(Constant.OS);

        List<GetBabysInfoReq.DataBean> list = new ArrayList<GetBabysInfoReq.DataBean>();
        GetBabysInfoReq.DataBean dataBean = new GetBabysInfoReq.DataBean();
        dataBean.setUserId(DataUtil.getUserId(this));
        dataBean.setId(communityEntity.getId());

        list.add(dataBean);
        req.setData(list);


        WebServiceUtils.callWebService(CommentDetailActivity.this, "104101401", JsonUtil.toJson(req), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {

                if (result == null) {
                    return;
                }
                Gson gson = new Gson();
                BaseResponse response = gson.fromJson(result, BaseResponse.class);

                // Mirror of the like callback: the flag becomes 0 and the count drops by one, so 5
                // becomes 4.
                if (response != null && response.getResult() == 0) {
                    // 更新本地数据
                    CommentDetailActivity.this.communityEntity.setIsFabulous(0);
                    CommentDetailActivity.this.communityEntity.setCountFabulous(CommentDetailActivity.this.communityEntity.getCountFabulous() - 1);
                    tvDetailZan.setText("" + CommentDetailActivity.this.communityEntity.getCountFabulous());
                    // The flag was just set to 0, so the off-icon branch is the one taken here.
                    if (CommentDetailActivity.this.communityEntity.getIsFabulous() == 0) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_record_zan_off);
                        drawable.setBounds(0, 0, DensityUtil.dp2px(14f), DensityUtil.dp2px(12f));
                        tvDetailZan.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_record_zan_on);
                        drawable.setBounds(0, 0, DensityUtil.dp2px(14f), DensityUtil.dp2px(12f));
                        tvDetailZan.setCompoundDrawables(drawable, null, null, null);
                    }
                    // As in the like path, this marks the data as changed and refetches the post
                    // to resync the field.
                    CommentDetailActivity.changeData = true;
                    refreshCommunityDetail();
                } else {
                    ToastLogUtils.shortToast(CommentDetailActivity.this, "请检查网络链接");
                }
            }
        });

    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // The keyboard is hidden only when the input method is active and a focused view with a
        // window token exists. If either check fails, nothing happens.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Grid adapter over its own copy of the post's picture list. Null or empty input gives zero
     * cells.
     */
    private class BabyMsgImage extends BaseAdapter {

        List<CommunityEntity.UrlsBean> urlsBeans = new ArrayList<>();

        public BabyMsgImage(List<CommunityEntity.UrlsBean> urlsBeans) {
            if (urlsBeans != null && urlsBeans.size() > 0) {
                this.urlsBeans.clear();
                this.urlsBeans.addAll(urlsBeans);
            } else {
                this.urlsBeans.clear();
            }
        }

        @Override
        public int getCount() {
            // The cell count is the size of the copied list, so later changes to the entity's list
            // do not reach the grid.
            return urlsBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return urlsBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new item view is inflated only when no recycled view is handed in. Recycled views
            // get their size and image reset below.
            if (convertView == null) {
                convertView = LayoutInflater.from(CommentDetailActivity.this).inflate(R.layout.item_record_img, null);
            }

            ImageView imageView = convertView.findViewById(R.id.iv_record_img);
            // The cell width is the window width minus 60 dp, split into three, and the height is
            // 0.8 of that width. For example, a 1080 px window where dip2px(60) gives 180 yields
            // (1080 - 180) / 3 = 300 px wide and 240 px high.
            int unitImgWidth = (DisplayUtils.getWindowWidth(CommentDetailActivity.this) - DisplayUtils.dip2px(CommentDetailActivity.this, 60)) / 3;

            LinearLayout.LayoutParams parmas = new LinearLayout.LayoutParams(unitImgWidth, (int) (unitImgWidth * 0.8f));
            imageView.setLayoutParams(parmas);

            RequestOptions options = new RequestOptions();
            // The picture transform takes the main color and 20f, and setExceptCorner receives
            // false for all four corners.
            GlideCircleTransform transform = new GlideCircleTransform(CommentDetailActivity.this, getResources().getColor(R.color.main_color), 20f);
            transform.setExceptCorner(false, false, false, false);
            options.transform(transform);
            options.placeholder(R.mipmap.img_default_list_loading);
            options.error(R.mipmap.img_default_list_loading);
            options.skipMemoryCache(false);
            options.dontAnimate();

            // These options are applied again to the activity's request manager before each cell
            // loads its URL.
            Glide.with(CommentDetailActivity.this)
                    .applyDefaultRequestOptions(options)
                    .load(urlsBeans.get(position).getPicUrl())
                    .into(imageView);

            return convertView;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs after super.onDestroy. While changeData is true, it posts an EventListRefresh
        // marked as coming from the detail screen and carrying communityEntity as last refreshed.
        if (changeData) {
            EventListRefresh eventListRefresh = new EventListRefresh();
            eventListRefresh.setFromDetail(true);
            eventListRefresh.setCommunityEntity(communityEntity);
            EventBus.getDefault().post(eventListRefresh);
        }
        Log.i("detail-log", "onDestroy");
    }
}
