// Stand-in for the Qiniu player SDK's error listener.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode);
}
