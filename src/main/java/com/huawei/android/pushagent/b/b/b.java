/*
 * When started, the worker thread fetches a result using the owner's fields and hands it back only
 * if its check passes. If the check fails, it logs the failure together with owner.a(). Any
 * exception is logged and ends the thread.
 */
package com.huawei.android.pushagent.b.b;

import com.huawei.android.pushagent.a.e;
import com.huawei.android.pushagent.c.c.f;

// Queries the TRS info in the background and hands a valid result back to the owner.
class b extends Thread {
    final a owner;

    b(a owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            e result = f.a(owner.d, owner.b());
            if (result == null) {
                // A null result is replaced by one built from owner.d, so the check below never
                // sees null.
                result = new e(owner.d);
            }
            if (result.V()) {
                a.access$10500(owner, result);
                return;
            }
            com.huawei.android.pushagent.c.a.e.b("PushLogSC2705", "query trs error:" + owner.a());
            return;
        } catch (Exception exception) {
            com.huawei.android.pushagent.c.a.e.c("PushLogSC2705", exception.toString(), exception);
            return;
        }
    }
}
