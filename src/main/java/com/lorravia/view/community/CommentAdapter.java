/*
 * Binds a list of comment entries to comment rows showing name, text, time, round avatar and a
 * like checkbox with its count. Tapping the checkbox calls one of two web services (like or
 * unlike) through the hosting activity. The service code depends on the `mfrom` value given to the
 * constructor. A successful reply updates the matching entries by id, sets
 * `CommentDetailActivity.changeData` and redraws the list. Tapping the row area opens the detail
 * view only when `mfrom` is 1 and `setToCommunityDetailLisener` has supplied an entity.
 */
package com.lorravia.view.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.lorravia.common.utils.ToastLogUtils;
import com.lorravia.common.webservice.WebServiceUtils;
import com.lorravia.model.CommentEntity;
import com.lorravia.model.CommunityEntity;
import com.lorravia.model.request.GetBabysInfoReq;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The list is held by reference, not copied, so the like callbacks change the caller's entries in
 * place.
 */
public class CommentAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<CommentEntity> mlist;
    /**
     * Source selector: 2 switches both service calls to their alternate protocol codes, and 1
     * enables the row-to-detail click; other values give the default codes and no detail
     * navigation.
     */
    private int mfrom = 1;

    /**
     * Stores the entity and handler used by the row click; until this is called, `mitem` is null
     * and the row click does nothing.
     */
    public void setToCommunityDetailLisener(CommunityEntity item, CommunityViewOperation cvop) {
        this.mcvop = cvop;
        this.mitem = item;
    }

    private CommunityViewOperation mcvop;
    private CommunityEntity mitem;

    /**
     * `context` must be a `BaseActivity`, because both service calls cast it to one.
     */
    public CommentAdapter(Context context, ArrayList<CommentEntity> mlist, int from) {
        this.context = context;
        this.mlist = mlist;
        this.mfrom = from;
    }


    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an entry's id changes when entries before it are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are inflated once and their child views cached in a holder stored as the view tag;
        // recycled rows reuse that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, null);
            holder.tv_comment_username = convertView.findViewById(R.id.tv_comment_username);
            holder.cb_zan_count = convertView.findViewById(R.id.cb_zan_count);
            holder.tv_zan_content = convertView.findViewById(R.id.tv_zan_content);
            holder.iv_comment_avata = convertView.findViewById(R.id.iv_comment_avata);
            holder.tv_time_comment = convertView.findViewById(R.id.tv_time_comment);
            holder.rl_community_not_zan = convertView.findViewById(R.id.rl_community_not_zan);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_comment_username.setText(mlist.get(position).getNickname());
        holder.tv_zan_content.setText(mlist.get(position).getComment());
        // An `isFabulous` value of 0 means not liked; any other value shows the box checked.
        if (mlist.get(position).getIsFabulous() == 0) {
            holder.cb_zan_count.setChecked(false);
        } else {
            holder.cb_zan_count.setChecked(true);
        }
        holder.cb_zan_count.setText(mlist.get(position).getCountCommentFabulous() + "");
        RequestOptions options = new RequestOptions();
        options.transform(new GlideCircleTransform(context));
        options.error(R.mipmap.img_avata);
        options.placeholder(R.mipmap.img_avata);
        options.skipMemoryCache(false);
        options.dontAnimate();
        // The username view's tag remembers the avatar URL last loaded into this row, so a
        // recycled row showing the same URL skips a new Glide load.
        if (holder.tv_comment_username.getTag() == null || !holder.tv_comment_username.getTag().equals(mlist.get(position).getIconUrl())) {
            Glide.with(context).applyDefaultRequestOptions(options).load(mlist.get(position).getIconUrl())
                    .into(holder.iv_comment_avata);
            holder.tv_comment_username.setTag(mlist.get(position).getIconUrl());
        }
        holder.tv_comment_username.setTag(mlist.get(position).getIconUrl());
        // `createTime` is passed as a long and shown with minutes, for example as 2020-01-05
        // 14:30.
        holder.tv_time_comment.setText(DateUtil.formateLongTime(mlist.get(position).getCreateTime(), "yyyy-MM-dd HH:mm"));
        // The listener reads the entry at click time, so the current like state chooses between
        // like and unlike rather than the state at bind time.
        holder.cb_zan_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mlist.get(position).getIsFabulous() == 0) {
                    modifyZanStatus(mlist.get(position));
                } else {
                    cancelZanStatus(mlist.get(position));
                }

            }
        });
        // The handler is called only for source 1 with an entity set; otherwise the tap is
        // ignored.
        holder.rl_community_not_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mfrom == 1) {
                    if (mitem != null) {
                        mcvop.toDetail(mitem);
                    }
                }
            }
        });
        return convertView;
    }

    //取消赞
    private void cancelZanStatus(final CommentEntity comment) {
        // Defaults to the unlike code for source 1, and source 2 overrides it with its own code.
        String protocoCode = "104101402";
        if (mfrom == 2) {
            protocoCode = "103103402";
        }
        // The request carries one data item: the current user id and the comment id.
        GetBabysInfoReq req = new GetBabysInfoReq();
        req.setProtocolCode(protocoCode);
        req.setBusinessCode("0001");
        req.setDeviceId(DisplayUtils.getDeviceId(context));
        req.setOs(Constant.OS);
        List<GetBabysInfoReq.DataBean> list = new ArrayList<>();
        GetBabysInfoReq.DataBean dataBean = new GetBabysInfoReq.DataBean();
        dataBean.setUserId(DataUtil.getUserId(context));
        dataBean.setId(comment.getId());
        list.add(dataBean);
        req.setData(list);
        // The reply arrives in the callback; the entries are changed only after a successful
        // result.
        WebServiceUtils.callWebService((BaseActivity) context, protocoCode, JsonUtil.toJson(req), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                // A null result is dropped without a toast; the rows are redrawn from the entries,
                // so the box goes back to the state the click toggled away.
                if (result == null) {
                    notifyDataSetChanged();
                    return;
                }
                Gson gson = new Gson();
                BaseResponse response = gson.fromJson(result, BaseResponse.class);
                // A result of 0 means success; any other result, or an unparsable null response,
                // shows the network toast.
                if (response != null && response.getResult() == 0) {
                    for (int i = 0; i < mlist.size(); i++) {
                        // Matches by comment id, so every entry sharing that id is unset and its
                        // count lowered by one, e.g. 5 becomes 4.
                        if (mlist.get(i).getId() == comment.getId()) {
                            mlist.get(i).setIsFabulous(0);
                            mlist.get(i).setCountCommentFabulous(mlist.get(i).getCountCommentFabulous() - 1);
                        }
                    }
                    // Static flag raised so the detail screen can see that like data changed.
                    CommentDetailActivity.changeData = true;
                    notifyDataSetChanged();
                } else {
                    // Redrawing from the unchanged entries puts the checkbox back to its previous
                    // state after a failure.
                    notifyDataSetChanged();
                    ToastLogUtils.shortToast(context, "请检查网络链接");
                }
            }
        });
    }

    //修改点赞状态
    private void modifyZanStatus(final CommentEntity comment) {
        // Like codes mirror the unlike ones: a default for source 1 and a separate code for source
        // 2.
        String protocoCode = "104101204";
        if (mfrom == 2) {
            protocoCode = "103103204";
        }
        GetBabysInfoReq req = new GetBabysInfoReq();
        req.setProtocolCode(protocoCode);
        req.setBusinessCode("0001");
        req.setDeviceId(DisplayUtils.getDeviceId(context));
        req.setOs(Constant.OS);
        List<GetBabysInfoReq.DataBean> list = new ArrayList<>();
        GetBabysInfoReq.DataBean dataBean = new GetBabysInfoReq.DataBean();
        dataBean.setUserId(DataUtil.getUserId(context));
        dataBean.setId(comment.getId());
        list.add(dataBean);
        req.setData(list);
        WebServiceUtils.callWebService((BaseActivity) context, protocoCode, JsonUtil.toJson(req), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                // Same handling as for unlike: with no reply, the checkbox is restored from the
                // unchanged entry.
                if (result == null) {
                    notifyDataSetChanged();
                    return;
                }
                Gson gson = new Gson();
                BaseResponse response = gson.fromJson(result, BaseResponse.class);
                if (response != null && response.getResult() == 0) {
                    // Every entry with the liked comment's id is marked liked and its count raised
                    // by one, e.g. 4 becomes 5.
                    for (int i = 0; i < mlist.size(); i++) {
                        if (mlist.get(i).getId() == comment.getId()) {
                            mlist.get(i).setIsFabulous(1);
                            mlist.get(i).setCountCommentFabulous(mlist.get(i).getCountCommentFabulous() + 1);
                        }
                    }
                    CommentDetailActivity.changeData = true;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetChanged();
                    ToastLogUtils.shortToast(context, "请检查网络链接");
                }
            }
        });
    }


    /**
     * Caches the six child views of one inflated row so binding avoids repeated `findViewById`
     * lookups.
     */
    private class ViewHolder {
        TextView tv_comment_username;
        CheckBox cb_zan_count;
        TextView tv_zan_content;
        TextView tv_time_comment;
        ImageView iv_comment_avata;
        RelativeLayout rl_community_not_zan;
    }
}
