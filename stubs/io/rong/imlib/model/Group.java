// Stand-in for the IM SDK's group profile (io.rong.imlib.model.Group): id, name and portrait.
package io.rong.imlib.model;

import android.net.Uri;

/**
 * Unlike the SDK's Group, which implements Parcelable, this stub has no parcel form, so it cannot
 * be written into a Parcel or an Intent's extras.
 */
public class Group {

    private String id;
    private String name;
    private Uri portraitUri;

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

    public void setName(String name) {
        this.name = name;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }

    public void setPortraitUri(Uri portraitUri) {
        this.portraitUri = portraitUri;
    }
}
