/*
 * Stand-in for the RongCloud IM SDK (a messaging service that is not rebuilt here): a plain
 * stand-in with the members this app calls. It keeps the connection state, the user and group
 * info providers and the info cache; it sends and receives no messages.
 */
package io.rong.imlib;

public class RongIMClient {

    public enum ErrorCode {
        RC_CONN_TOKEN_INCORRECT
    }

    /** Told how a connect ended. */
    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }
}
