/*
 * Base for FragmentActivity screens. It locks portrait, logs the concrete subclass name, and
 * prepares a non-cancelable progress dialog and the "config" preferences used by its helper
 * methods. showDialog depends on onCreate having created the dialog.
 */
package com.mireren.pingquan.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.mireren.pingquan.utils.ToastUtils;

public class BaseActivity extends FragmentActivity{
    private SharedPreferences mSharePreferences;
    private ProgressDialog mProgreddDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so every subclass is locked to portrait before its own layout is shown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Log.e("BaseActivity",getClass().getSimpleName());
        mProgreddDialog = new ProgressDialog(this);
        // The back key cannot dismiss the dialog; it closes only when dismiss is called on it.
        mProgreddDialog.setCancelable(false);
        mSharePreferences = getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * Opens mClass with an explicit intent; when isfinish is true, this screen finishes and leaves
     * the back stack.
     */
    public void startActivity(Class mClass,boolean isfinish){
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

    public void hideDialog() {
        if (mProgreddDialog != null && mProgreddDialog.isShowing()) {
            mProgreddDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }
    @Override
    protected void onDestroy() {
        hideDialog();
        super.onDestroy();

    }
}
