/*
 * Supplies RongIM with user nicknames and avatars by filling its user-info cache. init registers
 * one provider instance and requests the member list for the stored group and nursery. Each
 * returned member goes into RongIM's cache, and the list is kept in the static data field.
 * getUserInfo returns null on every path and fills the cache instead. It uses local DataUtil
 * values for the signed-in user, the kept list for a listed member, and a per-user request for
 * anyone else.
 */
package com.lorravia.IM;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.DataUtil;
import com.lorravia.common.utils.DisplayUtils;
import com.lorravia.common.utils.JsonUtil;
import com.lorravia.common.utils.SharepreferenceUtils;
import com.lorravia.common.webservice.WebServiceUtils;
import com.lorravia.model.request.GroupInfoReq;
import com.lorravia.model.request.UserInfoReq;
import com.lorravia.model.response.GroupInfoResponse;
import com.lorravia.model.response.UserInfoResponse;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class IMAppUserContext implements RongIM.UserInfoProvider {

    private static IMAppUserContext imcontext;
    private Context context;
    private static int mgroupId;
    private String groupName;
    private static int nuseryId;
    private static int groupId;
    /**
     * Shared between the group-request callback and getUserInfo. It is null until a response with
     * data arrives, and each later response replaces it, even with an empty list.
     */
    private static List<GroupInfoResponse.DataBean> data;

    public IMAppUserContext(Context context) {
        this.context = context;
        initListener();
    }

    /**
     * Instance creation happens once, but the preference reads and the group request below run on
     * every call, so each call refreshes the member list.
     */
    public static void init(Context context) {
        if (imcontext == null) {
            synchronized (IMAPPContext.class) {
                if (imcontext == null) {
                    imcontext = new IMAppUserContext(context);
                }
            }
        }
        // Uses the same preference key that IMAPPContext matches group ids against. Here it is
        // sent as the class id, and 0 is used when nothing is stored.
        groupId = SharepreferenceUtils.getPrefInt(context, Constant.intoGroupId, 0);
        nuseryId = SharepreferenceUtils.getPrefInt(context, Constant.nuseryId, 0);
        requestGourpInfo(context, groupId, nuseryId);
    }

    /**
     * 群组信息接口
     */
    private static void requestGourpInfo(Context context, int classid, int nurseryId) {
        GroupInfoReq groupInfoReq = new GroupInfoReq();
        groupInfoReq.setBusinessCode("0001");
        groupInfoReq.setProtocolCode("103101105");
        groupInfoReq.setDeviceId(DisplayUtils.getDeviceId(context));
        groupInfoReq.setOs(Constant.OS);
        List<GroupInfoReq.DataBean> mlist = new ArrayList<>();
        GroupInfoReq.DataBean dataBean = new GroupInfoReq.DataBean();
        dataBean.setClassId(classid);
        dataBean.setNurseryId(nurseryId);
        mlist.add(dataBean);
        groupInfoReq.setData(mlist);
        WebServiceUtils.callWebService("103101105", JsonUtil.toJson(groupInfoReq), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                // A null result leaves the previous data list and cache untouched.
                if (result == null) {
                    return;
                }
                Gson gson = new Gson();
                GroupInfoResponse groupInfoResponse = gson.fromJson(result, GroupInfoResponse.class);
                if (groupInfoResponse != null) {
                    data = groupInfoResponse.getData();
                    if (data != null) {
                        for (int i = 0; i < data.size(); i++) {
                            // The int id becomes the cache key string, so member 57 is cached as
                            // "57".
                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(String.valueOf(data.get(i).getId()), data.get(i).getNickname(), Uri.parse(data.get(i).getIconUrl())));
                        }
                    }

                }
            }
        });
    }

    private void initListener() {
        RongIM.setUserInfoProvider(this, true);
    }

    @Override
    public UserInfo getUserInfo(String userId) {
        Log.i("im-user", "getUserInfo: userId=" + userId);
        // The signed-in user is answered from locally stored nickname and avatar, without a
        // network request.
        if ((Integer.valueOf(userId)) == DataUtil.getUserId(context)) {
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, DataUtil.getNickName(context), Uri.parse(DataUtil.getUserAvata(context))));

        } else {
            // A user missing from the loaded list, or any user when the list is missing or empty,
            // is asked for by the per-user request.
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    // The scan stops at the first match and returns at once, so a listed member
                    // never triggers the per-user request.
                    if (data.get(i).getId() == Integer.valueOf(userId)) {
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(String.valueOf(data.get(i).getId()), data.get(i).getNickname(), Uri.parse(data.get(i).getIconUrl())));
                        return null;
                    }
                }
            }
            requestUserAvata(Integer.valueOf(userId));
        }
        return null;
    }

    /**
     * 用户头像和昵称
     */
    private void requestUserAvata(int userId) {
        UserInfoReq userInfoReq = new UserInfoReq();
        userInfoReq.setOs(Constant.OS);
        userInfoReq.setBusinessCode("0001");
        userInfoReq.setProtocolCode("104102101");
        userInfoReq.setDeviceId(DisplayUtils.getDeviceId(context));
        List<UserInfoReq.DataBean> mlist = new ArrayList<>();
        UserInfoReq.DataBean requestBean = new UserInfoReq.DataBean();
        requestBean.setUserId(userId);
        mlist.add(requestBean);
        userInfoReq.setData(mlist);
        WebServiceUtils.callWebService("104102101", JsonUtil.toJson(userInfoReq), new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                if (result == null) {
                    return;
                }
                Gson gson=new Gson();
                UserInfoResponse userInfoResponse=gson.fromJson(result,UserInfoResponse.class);
                if (userInfoResponse != null) {
                    // This local list hides the static data field, so per-user responses never
                    // change the kept member list.
                    List<UserInfoResponse.DataBean> data = userInfoResponse.getData();
                    if (data != null && data.size() > 0) {
                        UserInfoResponse.DataBean dataBean=data.get(0);
                        if (dataBean != null) {
                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(String.valueOf(userId), dataBean.getNickname(), Uri.parse(dataBean.getIconUrl())));
                        }
                    }

                }
            }
        });
    }
}
