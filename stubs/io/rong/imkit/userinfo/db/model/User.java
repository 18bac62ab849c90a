// Stand-in for the IM SDK kit's stored user (io.rong.imkit.userinfo.db.model.User): id and name.
package io.rong.imkit.userinfo.db.model;

public class User {

    private final String id;
    private final String name;

    public User(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
