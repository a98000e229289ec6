/*
 * Supplies RongIM with group details taken from shared preferences. init creates one instance, and
 * its constructor registers it as RongIM's group-info provider. After that, RongIM calls
 * getGroupInfo, which answers only for the stored group id.
 */
package com.lorravia.IM;

import android.content.Context;
import android.net.Uri;

import com.lorravia.common.config.Constant;
import com.lorravia.common.utils.SharepreferenceUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

public class IMAPPContext implements RongIM.GroupInfoProvider {

    private static IMAPPContext imcontext;
    private Context context;
    private static int mgroupId;
    private String groupName;

    public IMAPPContext(Context context) {
        this.context = context;
        initListener();
    }

    /**
     * Only the first call creates and registers the instance. Later calls do nothing, so the
     * Context from the first call is the one kept.
     */
    public static void init(Context context) {
        if (imcontext == null) {
            synchronized (IMAPPContext.class) {
                if (imcontext == null) {
                    imcontext = new IMAPPContext(context);
                }
            }
        }
    }

    private void initListener() {
        RongIM.setGroupInfoProvider(this, true);
    }

    @Override
    public Group getGroupInfo(String groupId) {
        // Only the group last stored in preferences is known here; another group gets null.
        if (!groupId.equals(SharepreferenceUtils.getPrefInt(context, Constant.intoGroupId, 0) + "")) {
            return null;
        }
        String iconUrl = SharepreferenceUtils.getPrefString(context, Constant.iconUrl, "");
        // The id is the stored int turned into a string, so stored 12 gives "12". When nothing is
        // stored, the default 0 gives "0".
        return new Group(SharepreferenceUtils.getPrefInt(context,Constant.intoGroupId,0) + "",
                SharepreferenceUtils.getPrefString(context, Constant.intoGroupName, ""), Uri.parse(iconUrl));
    }
}
