// Stand-in for the Tencent IM SDK's conversation types.
package com.tencent;

public enum TIMConversationType {
    C2C, Group
}
