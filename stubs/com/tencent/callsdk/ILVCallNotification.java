// Stand-in for the Tencent call SDK's call notification (none arrive here).
package com.tencent.callsdk;

public class ILVCallNotification {
}
