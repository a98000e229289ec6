/*
 * Stand-in for the RongCloud IM SDK (a messaging service that is not rebuilt here): a plain
 * stand-in with the members this app calls. It keeps the connection state, the user and group
 * info providers and the info cache; it sends and receives no messages.
 */
package io.rong.imlib.model;

import android.net.Uri;

public class Group {
    private final String id;
    private final String name;
    private final Uri portraitUri;

    public Group(String id, String name, Uri portraitUri) {
        this.id = id;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }
}
