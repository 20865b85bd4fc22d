// Stand-in for the Tencent IM SDK's friend-list status, named by a listener that the in-memory service never calls.
package com.tencent;

public enum TIMFriendshipProxyStatus {
}
