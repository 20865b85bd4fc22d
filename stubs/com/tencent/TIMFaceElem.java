// Stand-in for the Tencent IM SDK's emoticon element.
package com.tencent;

public class TIMFaceElem extends TIMElem {
    private int index;

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Face;
    }
}
