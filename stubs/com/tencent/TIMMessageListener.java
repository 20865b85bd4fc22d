// Stand-in for the Tencent IM SDK's new-message listener: gets each message sent through the in-memory service; returning true stops the others.
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> messages);
}
