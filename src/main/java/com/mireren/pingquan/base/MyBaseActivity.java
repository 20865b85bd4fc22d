/*
 * Base for plain Activity screens that share a non-cancelable progress dialog, the "config"
 * preferences and toast and navigation helpers, without an orientation lock. showDialog and
 * hideDialog both use the dialog created in onCreate, so they work only after onCreate has run.
 */
package com.mireren.pingquan.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.mireren.pingquan.utils.ToastUtils;

public class MyBaseActivity  extends Activity {
    private SharedPreferences mSharePreferences;
    private ProgressDialog mProgreddDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("MyBaseActivity",getClass().getSimpleName());
        mProgreddDialog = new ProgressDialog(this);
        // The back key cannot close the dialog, so hideDialog is the way to close it.
        mProgreddDialog.setCancelable(false);
        mSharePreferences = getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * When isfinish is true, this screen finishes right after starting the new one, so the new
     * screen replaces it.
     */
    public void startActivity(Class mClass, boolean isfinish){
        Intent mIntent =new Intent(this,mClass);
        startActivity(mIntent);
        if (isfinish){
            finish();
        }
    }
    public void showDialog(String msg) {
        mProgreddDialog.setMessage(msg);
        mProgreddDialog.show();
    }
    /**
     * Dismisses the dialog opened by showDialog; calling this when the dialog is not showing has
     * no effect.
     */
    public void hideDialog() {
        mProgreddDialog.dismiss();
    }

    /**
     * Passes this activity as the context to ToastUtils.
     */
    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        if (mProgreddDialog != null && mProgreddDialog.isShowing()) {
            mProgreddDialog.dismiss();
        }
        super.onDestroy();

    }
}
