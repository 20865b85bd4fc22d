// Stand-in for the Tencent IM SDK's GroupMemberInfo type, named by listeners that the in-memory service never calls.
package com.tencent;

public class TIMGroupMemberInfo {
}
