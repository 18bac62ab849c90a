// Stand-in for the IM SDK kit's profile cache (io.rong.imkit.userinfo.RongUserInfoManager): user
// and group profiles that the app hands over, or that its user info provider gives, kept in memory
// and announced to the observers when they change.
package io.rong.imkit.userinfo;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public final class RongUserInfoManager {

    /** Gives the profile of a user the cache does not hold (null when unknown). */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface UserDataObserver {
        void onUserUpdate(UserInfo info);

        void onGroupUpdate(Group group);

        void onGroupUserInfoUpdate(GroupUserInfo info);
    }

    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private final List<UserDataObserver> observers = new CopyOnWriteArrayList<>();
    private UserInfoProvider userInfoProvider;
    private boolean cacheUserInfo;

    private RongUserInfoManager() {
    }

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    /** isCacheUserInfo: keep what the provider gives, so it is asked once per user. */
    public void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheUserInfo = isCacheUserInfo;
        synchronized (this) {
            users.clear();
        }
    }

    public UserInfo getUserInfo(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        synchronized (this) {
            UserInfo cached = users.get(userId);
            if (cached != null) {
                return cached;
            }
        }
        UserInfo info = userInfoProvider == null ? null : userInfoProvider.getUserInfo(userId);
        if (info != null && cacheUserInfo) {
            synchronized (this) {
                users.put(userId, info);
            }
        }
        return info;
    }

    public void refreshUserInfoCache(UserInfo info) {
        if (info == null || TextUtils.isEmpty(info.getUserId())) {
            return;
        }
        synchronized (this) {
            users.put(info.getUserId(), info);
        }
        for (UserDataObserver observer : observers) {
            observer.onUserUpdate(info);
        }
    }

    public synchronized Group getGroupInfo(String groupId) {
        return groupId == null ? null : groups.get(groupId);
    }

    public void refreshGroupInfoCache(Group group) {
        if (group == null || TextUtils.isEmpty(group.getId())) {
            return;
        }
        synchronized (this) {
            groups.put(group.getId(), group);
        }
        for (UserDataObserver observer : observers) {
            observer.onGroupUpdate(group);
        }
    }

    /** A user's card in a group: the app hands over no group cards, so there is none. */
    public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        return null;
    }

    public void addUserDataObserver(UserDataObserver observer) {
        observers.add(observer);
    }

    public void removeUserDataObserver(UserDataObserver observer) {
        observers.remove(observer);
    }
}
