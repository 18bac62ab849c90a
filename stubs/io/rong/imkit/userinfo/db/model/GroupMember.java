// Stand-in for the IM SDK kit's stored group member (io.rong.imkit.userinfo.db.model.GroupMember):
// a user's name in one group.
package io.rong.imkit.userinfo.db.model;

public class GroupMember {

    private final String groupId;
    private final String userId;
    private final String memberName;

    public GroupMember(String groupId, String userId, String memberName) {
        this.groupId = groupId;
        this.userId = userId;
        this.memberName = memberName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getUserId() {
        return userId;
    }

    public String getMemberName() {
        return memberName;
    }
}
