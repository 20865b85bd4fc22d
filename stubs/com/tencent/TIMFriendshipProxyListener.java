// Stand-in for the Tencent IM SDK's friend-list listener (the in-memory service has no friend list to report).
package com.tencent;

import java.util.List;

public interface TIMFriendshipProxyListener {
    void OnAddFriends(List<TIMUserProfile> profiles);

    void OnDelFriends(List<String> ids);

    void OnFriendProfileUpdate(List<TIMUserProfile> profiles);

    void OnAddFriendReqs(List<TIMSNSChangeInfo> requests);

    void OnAddFriendGroups(List<TIMFriendGroup> groups);

    void OnDelFriendGroups(List<String> names);

    void OnFriendGroupUpdate(List<TIMFriendGroup> groups);

    void OnProxyStatusChange(TIMFriendshipProxyStatus status);
}
