/*
 * Shows the detail screen for a single community post. initData reads the post id from the
 * launching intent, and requestCommunityDetail fetches the post through WebServiceUtils.
 * updateView then fills the header, text, like counter, image grid and comment list, and wires the
 * like and send controls, so those two controls do nothing until a load succeeds. The
 * communityEntity field holds the latest post: the like callbacks change it in place, and each
 * reload after a comment replaces it. isChangeData records any successful like, unlike or comment
 * so that onDestroy can post an EventBus refresh event carrying that post.
 */
package com.lorravia.view.nusery;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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
import com.lorravia.view.community.CommentAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClassBehavourDetailActivity extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.tv_user_role)
    TextView tvUserRole;
    @BindView(R.id.tv_detail_time)
    TextView tvDetailTime;
    @BindView(R.id.tv_detail_content)
    TextView tvDetailContent;
    @BindView(R.id.tv_detail_zan)
    TextView tvDetailZan;
    @BindView(R.id.nsg_community_record)
    NoScrollGridView nsgCommunityRecord;
    @BindView(R.id.tv_ping_lun)
    TextView tvPingLun;
    @BindView(R.id.tv_pl_community)
    TextView tvPlCommunity;
    @BindView(R.id.et_content_comment)
    EditText etContentComment;
    @BindView(R.id.tv_comment_send)
    TextView tvCommentSend;
    @BindView(R.id.lin_comment_content)
    LinearLayout linCommentContent;
    @BindView(R.id.nlv_community_comment)
    NoScrollListView nlvCommunityComment;
    @BindView(R.id.viewNoData)
    TextView viewNoData;

    /**
     * Created in initView and bound to the comment list view; updateView refreshes it by refilling
     * commentList and calling notifyDataSetChanged.
     */
    private CommentAdapter commentAdapter;
    /**
     * This same list instance is handed to CommentAdapter in initView, so updateView refills it
     * with clear plus addAll instead of assigning a new list.
     */
    ArrayList<CommentEntity> commentList = new ArrayList<>();
    /**
     * Post id taken from the intent extra. The detail and report requests send it, while the like,
     * unlike and comment requests send communityEntity.getId() instead.
     */
    int id;
    /**
     * Stays null until the first detail response with data arrives. Each later successful reload
     * replaces it, and onDestroy hands it to the refresh event.
     */
    private CommunityEntity communityEntity;
    /**
     * Set to true only by a successful like, unlike or comment callback; onDestroy reads it to
     * decide whether listening screens get notified.
     */
    private boolean isChangeData = false;

    @Override
    protected void initView() {
        titleJubao.setVisibility(View.VISIBLE);
        getWindow().setBackgroundDrawableResource(DisplayUtils.returnRandomBg());
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        titleTv.setText("动态详情");
        // The third argument, 2, is passed to CommentAdapter as given; its effect lives in that
        // adapter.
        commentAdapter = new CommentAdapter(this, commentList, 2);
        nlvCommunityComment.setAdapter(commentAdapter);
        // The activity's own onClick is registered only on this report view, so any call to it
        // opens the report confirmation dialog.
        titleJubao.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // A missing extra yields -1. Only positive ids trigger a request; with id 0 or -1 the
        // screen keeps its layout defaults and no listeners are attached to the like or send
        // controls.
        id = getIntent().getIntExtra("id", -1);
        if (id > 0) {
            requestCommunityDetail();
        }
    }

    /**
     * 社区详情
     */
    private void requestCommunityDetail() {
        // The request carries one DataBean holding the current user id and the post id. The same
        // protocol code is set on the request and also passed to callWebService as the method to
        // call.
        GetBabysInfoReq req = new GetBabysInfoReq();
        req.setProtocolCode("103103102"); //协议码
        req.setBusinessCode("0001");  //业务码
        req.setDeviceId(DisplayUtils.getDeviceId(this));  //设备id
        req.setOs(Constant.OS);

        List<GetBabysInfoReq.DataBean> list = new ArrayList<>();

        GetBabysInfoReq.DataBean dataBean = new GetBabysInfoReq.DataBean();
        dataBean.setUserId(DataUtil.getUserId(this));
        dataBean.setId(id);
        list.add(dataBean);
        req.setData(list);

        WebServiceUtils.callWebService(this, "103103102", JsonUtil.toJson(req), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                // A null result is dropped without any message, so a failed call leaves the screen
                // showing its previous state.
                if (result == null) {
                    return;
                }
                CommunityResponse response = new Gson().fromJson(result, CommunityResponse.class);
                if (response != null) {
                    // A zero result counts as success. On success with a null or empty data list
                    // nothing changes and no toast is shown; only a non-zero result shows the
                    // no-data toast.
                    if (response.getResult() == 0) {
                        ArrayList<CommunityEntity> data = response.getData();
                        if (data != null && data.size() > 0) {
                            // Only the first element is used even if the server returns several.
                            communityEntity = data.get(0);
                            if (communityEntity != null) {
                                updateView(communityEntity);
                            }
                        }
                    } else {
                        ToastLogUtils.shortToast(ClassBehavourDetailActivity.this, "暂无数据~");
                    }
                }
            }
        });
    }

    private void updateView(CommunityEntity communityEntity) {

        // The avatar is loaded with a circle transform and shows the default avatar image both
        // while loading and on error, so a null or broken icon URL still renders a picture.
        RequestOptions options = new RequestOptions();
        GlideCircleTransform transformation = new GlideCircleTransform(this);
        options.transform(transformation);
        options.error(R.mipmap.img_avata);
        options.placeholder(R.mipmap.img_avata);
        options.skipMemoryCache(false);
        options.dontAnimate();
        Glide.with(this).applyDefaultRequestOptions(options).load(communityEntity.getIconUrl()).into(ivCommunityAvata);

        tvUserCommunityName.setText(communityEntity.getNickname());
        // Values other than 1 and 2, including unknown ones, fall through to the teacher label.
        if (communityEntity.getUserType() == 1) {//userType:0 老师1：普通用户2：专家
            tvUserRole.setText("宝宝家长");
        } else if (communityEntity.getUserType() == 2) {
            tvUserRole.setText("专家");
        } else {
            tvUserRole.setText("托育老师");
        }
        tvDetailTime.setText(DateUtil.getFormatTime(communityEntity.getCreateTime()));
        tvDetailContent.setText(communityEntity.getMsg());

        // The listener closes over the entity passed to this method. It decides between liking and
        // unliking from the isFabulous flag at click time, which the like callbacks keep in step.
        // For example, with isFabulous 0 and count 5, a successful like makes it 1 and 6, and the
        // next click unlikes.
        tvDetailZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (communityEntity.getIsFabulous() == 0) {
                    modifyZanStatus(communityEntity);
                } else {
                    cancelZanStatus(communityEntity);
                }
            }
        });
        // The number is converted to text by string concatenation; passing an int directly to
        // setText would be read as a string resource id.
        tvDetailZan.setText(communityEntity.getCountFabulous() + "");

        if (communityEntity.getIsFabulous() == 0) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_record_zan_off);
            // 这一步必须要做,否则不会显示.(设置宽高) 14,12
            drawable.setBounds(0, 0, DensityUtil.dp2px(14), DensityUtil.dp2px(12));
            tvDetailZan.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_record_zan_on);
            drawable.setBounds(0, 0, DensityUtil.dp2px(14), DensityUtil.dp2px(12));
            tvDetailZan.setCompoundDrawables(drawable, null, null, null);
        }

        // setCompoundDrawables draws using the drawable's own bounds, so each icon gets explicit
        // pixel bounds before being attached.
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_pl);
        drawable.setBounds(0, 0, DensityUtil.dp2px(14), DensityUtil.dp2px(12));
        tvPlCommunity.setCompoundDrawables(drawable, null, null, null);

        // Changes only the send button background, grey when the input is empty. Sending an empty
        // comment is blocked separately inside sendContentComment, not by this watcher.
        etContentComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!StringUtils.isEmpty(charSequence.toString())) {
                    tvCommentSend.setBackgroundResource(R.drawable.button_bg_shape_send);
                } else {
                    tvCommentSend.setBackgroundResource(R.drawable.button_bg_shape_send_grey);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        tvCommentSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exactly 200 characters is accepted and 201 is rejected with a toast. The text is
                // not trimmed before counting.
                if (etContentComment.getText().toString().length() > 200) {
                    ToastLogUtils.shortToast(ClassBehavourDetailActivity.this, "字数超限，请重新编辑!");

                } else {
                    sendContentComment(communityEntity, etContentComment.getText().toString());
                }
            }
        });

        // Built from the post's URL list on each updateView call, so a reload after commenting
        // rebuilds the grid from fresh data.
        BabyMsgImage imageAdapter = new BabyMsgImage(communityEntity.getUrls());
        nsgCommunityRecord.setAdapter(imageAdapter);

        // The header count comes from the size of the comments list. A null list and an empty list
        // both show zero and reveal the no-data view.
        if (communityEntity.getComments() != null && communityEntity.getComments().size() > 0) {
            viewNoData.setVisibility(View.GONE);
            tvPingLun.setText("评论(" + communityEntity.getComments().size() + ")");
        } else {
            viewNoData.setVisibility(View.VISIBLE);
            tvPingLun.setText("评论(0)");
        }

        // Replacing the whole list keeps repeated reloads after new comments from duplicating
        // entries.
        if (communityEntity.getComments() != null && communityEntity.getComments().size() > 0) {
            commentList.clear();
            commentList.addAll(communityEntity.getComments());
            commentAdapter.notifyDataSetChanged();
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks up the @BindView ids in the activity's view hierarchy, so the
        // views must exist by the time it runs; here it runs right after super.onCreate returns.
        ButterKnife.bind(this);
    }

    /**
     * 图片的adapter
     */
    private class BabyMsgImage extends BaseAdapter {

        /**
         * Holds the grid's own copy of the picture entries; a null or empty source leaves it
         * empty, so getCount returns 0 and no cells are drawn.
         */
        List<CommunityEntity.UrlsBean> urlsBeans = new ArrayList<>();

        public BabyMsgImage(List<CommunityEntity.UrlsBean> urls) {
            if (urls != null && urls.size() > 0) {
                urlsBeans.clear();
                urlsBeans.addAll(urls);

            } else {
                urlsBeans.clear();
            }

        }

        @Override
        public int getCount() {
            return urlsBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return urlsBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(ClassBehavourDetailActivity.this).inflate(R.layout.item_record_img, null);
            }

            ImageView iv_record_img = convertView.findViewById(R.id.iv_record_img);
            int screenWidth = DisplayUtils.getWindowWidth(ClassBehavourDetailActivity.this);
            int padding = DisplayUtils.dip2px(ClassBehavourDetailActivity.this, 60);
            // Three cells share the screen width minus a 60dp margin, and each height is 80% of
            // its width. For example, a 1080px screen at density 3 gives (1080 - 180) / 3 = 300px
            // wide and 240px high.
            int width = (screenWidth - padding) / 3;
            int height = (int) (width * 0.8f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            iv_record_img.setLayoutParams(params);
            RequestOptions options = new RequestOptions();
            // This second constructor takes a color and the value 20 along with the context.
            // Passing four false flags to setExceptCorner means no corner is exempt from the
            // transform.
            GlideCircleTransform transformation = new GlideCircleTransform(ClassBehavourDetailActivity.this,
                    getResources().getColor(R.color.main_color),
                    20);
            transformation.setExceptCorner(false, false, false, false);
            options.transform(transformation);
            options.skipMemoryCache(false);
            options.dontAnimate();
            options.placeholder(R.mipmap.img_default_list_loading);
            options.error(R.mipmap.img_default_list_loading);

            Glide.with(ClassBehavourDetailActivity.this).applyDefaultRequestOptions(options).load(urlsBeans.get(position).getPicUrl()).into(iv_record_img);

            final View finalConvertView = convertView;
            iv_record_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Collects the picture URLs of every cell, not just the tapped one, so the
                    // viewer receives the whole set plus the tapped index under the currentPostion
                    // key.
                    ArrayList urls = new ArrayList<>();
                    for (int i = 0; i < urlsBeans.size(); i++) {
                        urls.add(urlsBeans.get(i).getPicUrl());
                    }
                    Intent intent = new Intent();
                    // The intent uses the cell's context, captured through finalConvertView
                    // because the anonymous listener needs a final reference.
                    intent.setClass(finalConvertView.getContext(), ShowPhotoDetailActivity.class);
                    intent.putExtra("PICS", urls);
                    intent.putExtra("currentPostion", position);
                    finalConvertView.getContext().startActivity(intent);
                }
            });

            return convertView;
        }
    }

    @Override
    public void onClick(View view) {

        // The submit listener sends the report; the cancel listener is empty, so cancelling only
        // closes the dialog.
        new MsgDialog(ClassBehavourDetailActivity.this, new MsgDialog.SubmitListener() {
            @Override
            public void onClick() {
                requestJUBaoDetail();
            }
        }, new MsgDialog.CancelListener() {
            @Override
            public void onClick() {

            }
        }).show();
    }

    /**
     * 举报详情
     */
    private void requestJUBaoDetail() {
        // The loading dialog is shown before the call and dismissed first thing in the callback,
        // so it closes even when the result is null.
        showLoadDialog(true);
        //API----103103205
        GetBabysInfoReq req = new GetBabysInfoReq();
        req.setProtocolCode("103103205"); //协议码
        req.setBusinessCode("0001");  //业务码
        req.setDeviceId(DisplayUtils.getDeviceId(this));  //设备id
        req.setOs(Constant.OS);

        List<GetBabysInfoReq.DataBean> list = new ArrayList<>();

        GetBabysInfoReq.DataBean dataBean = new GetBabysInfoReq.DataBean();
        dataBean.setUserId(DataUtil.getUserId(this));
        dataBean.setId(id);
        list.add(dataBean);
        req.setData(list);

        // The report targets the intent id field, not communityEntity's id. It reports success or
        // failure only through a toast and leaves isChangeData untouched.
        WebServiceUtils.callWebService(this, "103103205", JsonUtil.toJson(req), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                dismissDialog();
                if (result == null) {
                    return;
                }
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                if (response != null) {
                    if (response.getResult() == 0) {
                        ToastLogUtils.shortToast(ClassBehavourDetailActivity.this, "举报成功");
                    } else {
                        ToastLogUtils.shortToast(ClassBehavourDetailActivity.this, "举报失败");
                    }
                }
            }
        });
    }

    /**
     * 点赞
     *
     * @param entity 被点赞的动态
     */
    private void modifyZanStatus(CommunityEntity entity) {
        //API----103103203
        GetBabysInfoReq req = new GetBabysInfoReq();
        req.setProtocolCode("103103203"); //协议码
        req.setBusinessCode("0001");  //业务码
        req.setDeviceId(DisplayUtils.getDeviceId(this));  //设备id
        req.setOs(Constant.OS);

        List<GetBabysInfoReq.DataBean> list = new ArrayList<>();

        GetBabysInfoReq.DataBean dataBean = new GetBabysInfoReq.DataBean();
        dataBean.setUserId(DataUtil.getUserId(this));
        dataBean.setId(entity.getId());
        list.add(dataBean);
        req.setData(list);

        WebServiceUtils.callWebService(this, "103103203", JsonUtil.toJson(req), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                if (result == null) {
                    return;
                }
                // Only a non-null response with result 0 counts as success. Every other outcome,
                // including a reply that parses to null, shows the network-check toast and leaves
                // the count and icon unchanged.
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);

                if (response != null && response.getResult() == 0) {
                    isChangeData = true;
                    // The local post is updated instead of being refetched: the flag goes to 1 and
                    // the count goes up by one, which keeps the next tap on the counter routed to
                    // unlike.
                    communityEntity.setIsFabulous(1);
                    communityEntity.setCountFabulous(communityEntity.getCountFabulous() + 1);
                    tvDetailZan.setText(communityEntity.getCountFabulous() + "");
                    // The flag was just set to 1, so this check picks the "on" icon. Here the
                    // bounds are a fixed 30 by 30 pixels, unlike the dp-based bounds in
                    // updateView.
                    if (communityEntity.getIsFabulous() == 0) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_record_zan_off);
                        // 这一步必须要做,否则不会显示.(设置宽高)
                        drawable.setBounds(0, 0, 30, 30);
                        tvDetailZan.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_record_zan_on);
                        // 这一步必须要做,否则不会显示.(设置宽高)
                        drawable.setBounds(0, 0, 30, 30);
                        tvDetailZan.setCompoundDrawables(drawable, null, null, null);
                    }
                } else {
                    ToastLogUtils.shortToast(ClassBehavourDetailActivity.this, "请检查网络链接");
                }
            }
        });
    }

    /**
     * The parameter shadows the communityEntity field. The post id comes from this argument, which
     * is the entity updateView received.
     */
    private void sendContentComment(CommunityEntity communityEntity, String content) {
        // Empty content is ignored without any feedback, and the keyboard stays open.
        if (!StringUtils.isEmpty(content)) {
            // The keyboard is hidden before the request goes out, based on whichever view has
            // focus at that moment.
            hideKeyboard();

            SendCommentReq req = new SendCommentReq();
            req.setProtocolCode("103103202"); //协议码
            req.setBusinessCode("0001");  //业务码
            req.setDeviceId(DisplayUtils.getDeviceId(this));  //设备id
            req.setOs(Constant.OS);

            List<SendCommentReq.DataBean> list = new ArrayList<>();

            SendCommentReq.DataBean dataBean = new SendCommentReq.DataBean();
            dataBean.setUserId(DataUtil.getUserId(this));

            // The comment is attached to the post's own id from the entity, not to the intent id
            // field.
            dataBean.setId(communityEntity.getId());
            dataBean.setComment(content);
            list.add(dataBean);
            req.setData(list);

            WebServiceUtils.callWebService(this, "103103202", JsonUtil.toJson(req), new WebServiceUtils.WebServiceCallBack() {
                @Override
                public void callBack(String result) {
                    // The input is cleared before the result is checked; when the reply is null or
                    // the comment fails, the typed text is put back.
                    etContentComment.setText("");
                    etContentComment.clearFocus();
                    if (result == null) {
                        etContentComment.setText(content);
                        return;
                    }
                    BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                    // On success the whole post is fetched again, so the new comment, the comment
                    // count and the like state all come from the server rather than being patched
                    // locally.
                    if (response != null && response.getResult() == 0) {
                        isChangeData = true;
                        requestCommunityDetail();
                    } else {
                        etContentComment.setText(content);
                        ToastLogUtils.shortToast(ClassBehavourDetailActivity.this, "评论失败");
                    }
                }
            });
        }
    }

    /**
     * 取消点赞
     *
     * @param entity 被取消点赞的动态
     */
    private void cancelZanStatus(CommunityEntity entity) {
        // Mirrors modifyZanStatus but uses a different protocol code and sets the local flag to 0.
        GetBabysInfoReq req = new GetBabysInfoReq();
        req.setProtocolCode("103103401"); //协议码
        req.setBusinessCode("0001");  //业务码
        req.setDeviceId(DisplayUtils.getDeviceId(this));  //设备id
        req.setOs(Constant.OS);

        List<GetBabysInfoReq.DataBean> list = new ArrayList<>();

        GetBabysInfoReq.DataBean dataBean = new GetBabysInfoReq.DataBean();
        dataBean.setUserId(DataUtil.getUserId(this));
        dataBean.setId(entity.getId());

        list.add(dataBean);
        req.setData(list);

        WebServiceUtils.callWebService(this, "103103401", JsonUtil.toJson(req), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                if (result == null) {
                    return;
                }
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                if (response != null && response.getResult() == 0) {
                    isChangeData = true;
                    communityEntity.setIsFabulous(0);
                    // The count is lowered by one locally. For example, if the count is 6 after a
                    // like, a successful unlike shows 5, and the next tap on the counter likes
                    // again.
                    communityEntity.setCountFabulous(communityEntity.getCountFabulous() - 1);
                    tvDetailZan.setText(communityEntity.getCountFabulous() + "");
                    if (communityEntity.getIsFabulous() == 0) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_record_zan_off);
                        // 这一步必须要做,否则不会显示.(设置宽高)
                        drawable.setBounds(0, 0, 30, 30);
                        tvDetailZan.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_record_zan_on);
                        // 这一步必须要做,否则不会显示.(设置宽高)
                        drawable.setBounds(0, 0, 30, 30);
                        tvDetailZan.setCompoundDrawables(drawable, null, null, null);
                    }
                } else {
                    ToastLogUtils.shortToast(ClassBehavourDetailActivity.this, "请检查网络链接");
                }
            }
        });
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both checks are needed: with no focused view there is no window token to pass. The
        // null-token check covers a focused view that is not attached to a window.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                // HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly rather
                // than by focusing the input.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only successful like, unlike or comment actions raise this flag; a report or a failed
        // request never does, so nothing is posted in those cases.
        if (isChangeData) {
            EventListRefresh refresh = new EventListRefresh();
            refresh.setBehavirDetail(true);
            // Sends the last state held in the field. That is either the post as fetched by the
            // latest reload or as changed by the like callbacks, and it can be null if no load
            // ever succeeded.
            refresh.setCommunityEntity(communityEntity);
            EventBus.getDefault().post(refresh);
        }
    }
}
