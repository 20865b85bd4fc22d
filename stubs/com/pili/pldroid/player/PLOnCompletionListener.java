// Stand-in for the Qiniu player SDK's completion listener.
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
