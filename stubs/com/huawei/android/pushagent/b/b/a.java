// Stand-in for the Huawei push SDK's TRS query owner that b.java (its worker thread) reports to.
package com.huawei.android.pushagent.b.b;

import android.content.Context;

import com.huawei.android.pushagent.a.e;

class a {
    final Context d;
    e c;

    a(Context d) {
        this.d = d;
    }

    String a() {
        return d.getPackageName();
    }

    String b() {
        return d.getPackageName();
    }

    static void access$10500(a owner, e result) {
        owner.c = result;
    }
}
