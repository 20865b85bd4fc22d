// Stand-in for the Tencent call SDK's call options.
package com.tencent.callsdk;

public class ILVCallOption {
    public ILVCallOption(String hostId) {
    }

    public ILVCallOption callTips(String tips) {
        return this;
    }

    public ILVCallOption setMemberListener(ILVBCallMemberListener listener) {
        return this;
    }

    public ILVCallOption imsupport(boolean support) {
        return this;
    }

    public ILVCallOption setCallType(int type) {
        return this;
    }
}
