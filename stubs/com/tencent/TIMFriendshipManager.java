// Stand-in for the Tencent IM SDK's profile service: the in-memory service holds no profiles, so lookups find none.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void getUsersProfile(List<String> identifiers, TIMValueCallBack<List<TIMUserProfile>> callback) {
        callback.onSuccess(new ArrayList<TIMUserProfile>());
    }
}
