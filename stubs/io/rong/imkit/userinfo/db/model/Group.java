// Stand-in for the IM SDK kit's stored group (io.rong.imkit.userinfo.db.model.Group): id, name and
// portrait address.
package io.rong.imkit.userinfo.db.model;

public class Group {

    private final String id;
    private final String name;
    private final String portraitUrl;

    public Group(String id, String name, String portraitUrl) {
        this.id = id;
        this.name = name;
        this.portraitUrl = portraitUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }
}
