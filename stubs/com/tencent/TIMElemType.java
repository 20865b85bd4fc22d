// Stand-in for the Tencent IM SDK's message element types.
package com.tencent;

public enum TIMElemType {
    Text, Face, Custom
}
