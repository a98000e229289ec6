/*
 * Stand-in for the RongCloud IM SDK (a messaging service that is not rebuilt here): a plain
 * stand-in with the members this app calls. It keeps the connection state, the user and group
 * info providers and the info cache; it sends and receives no messages.
 */
package io.rong.imkit;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static Context context;
    private static String token;
    private static GroupInfoProvider groupInfoProvider;
    private static UserInfoProvider userInfoProvider;
    private final Map<String, UserInfo> userInfoCache = new LinkedHashMap<>();

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Connects with the user's token: an empty token is refused, any other is taken as the user's. */
    public static void connect(String userToken, RongIMClient.ConnectCallback callback) {
        if (context == null) {
            callback.onError(RongIMClient.ErrorCode.RC_CONN_TOKEN_INCORRECT);
        } else if (userToken == null || userToken.isEmpty()) {
            callback.onTokenIncorrect();
        } else {
            token = userToken;
            callback.onSuccess(userToken);
        }
    }

    /** The token of the open connection, or null. */
    public static String getConnectedToken() {
        return token;
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean cache) {
        groupInfoProvider = provider;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean cache) {
        userInfoProvider = provider;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        userInfoCache.put(userInfo.getUserId(), userInfo);
    }

    /** The cached info of a user, or null. */
    public UserInfo getUserInfoFromCache(String userId) {
        return userInfoCache.get(userId);
    }

    public void logout() {
        token = null;
    }
}
