/*
 * Stand-in for the RongCloud IM SDK (a messaging service that is not rebuilt here): a plain
 * stand-in with the members this app calls. It keeps the connection state, the user and group
 * info providers and the info cache; it sends and receives no messages.
 */
package io.rong.push;

public enum PushType {
    RONG
}
