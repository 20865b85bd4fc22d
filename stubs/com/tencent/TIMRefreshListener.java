// Stand-in for the Tencent IM SDK's sync listener (the in-memory service never calls it).
package com.tencent;

import java.util.List;

public interface TIMRefreshListener {
    void onRefresh();

    void onRefreshConversation(List<TIMConversation> conversations);
}
