/*
 * Shows a provisions page in a WebView, with the URL built from the base URL, account and group
 * constants and type=1. The activity is its own click listener and handles only the back image,
 * which closes it.
 */
package com.mireren.pingquan.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.StatusBarCompat;

public class NoDutyActivity extends Activity implements View.OnClickListener {


    private WebView mWebview;
    private View mImgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as the framework requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.compat(this, Color.parseColor("#a5b4bb"));
        setContentView(R.layout.activity_no_duty);
        initViews();
        initListeners();
    }

    private void initListeners() {
        mImgBack.setOnClickListener(this);
    }

    private void initViews() {
        mImgBack = findViewById(R.id.img_back);
        mWebview = (WebView) findViewById(R.id.webview_no_duty);
        // JavaScript is left at the WebView default here, unlike NewWebActivity, which turns it
        // on.
        String url = Constants.BASE_URL+"RegProvisions.aspx?Account_ID="+Constants.ACCOUNT_ID+"&user_Group_ID="+Constants.GROUPID+"&type=1";
        mWebview.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered, so any other id falls through and does nothing.
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
        }

    }
}
