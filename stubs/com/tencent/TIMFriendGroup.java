// Stand-in for the Tencent IM SDK's FriendGroup type, named by listeners that the in-memory service never calls.
package com.tencent;

public class TIMFriendGroup {
}
