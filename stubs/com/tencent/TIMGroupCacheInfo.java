// Stand-in for the Tencent IM SDK's GroupCacheInfo type, named by listeners that the in-memory service never calls.
package com.tencent;

public class TIMGroupCacheInfo {
}
