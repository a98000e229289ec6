/*
 * Stand-in for the RongCloud IM SDK (a messaging service that is not rebuilt here): a plain
 * stand-in with the members this app calls. It keeps the connection state, the user and group
 * info providers and the info cache; it sends and receives no messages.
 */
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;

/** Receives push notifications; returning false leaves them to the default handling. */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    @Override
    public void onReceive(Context context, Intent intent) {
        onNotificationMessageArrived(context, PushType.RONG, new PushNotificationMessage());
    }
}
