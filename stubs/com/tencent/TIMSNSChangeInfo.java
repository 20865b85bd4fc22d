// Stand-in for the Tencent IM SDK's SNSChangeInfo type, named by listeners that the in-memory service never calls.
package com.tencent;

public class TIMSNSChangeInfo {
}
