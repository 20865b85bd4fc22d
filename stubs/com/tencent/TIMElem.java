// Stand-in for the Tencent IM SDK's message element.
package com.tencent;

public abstract class TIMElem {
    public abstract TIMElemType getType();
}
