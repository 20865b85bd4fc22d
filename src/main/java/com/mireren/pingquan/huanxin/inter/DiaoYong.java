/*
 * Callback for clearing history, with a single no-argument method.
 */
package com.mireren.pingquan.huanxin.inter;

public interface DiaoYong {

    void clearHistory();
}
