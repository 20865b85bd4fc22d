package com.mireren.pingquan.huanxin.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.SPUtils;

/**
 * The server's complaint page for the logged-in member, opened from the chat menu.
 */
public class WebViewActivity extends Activity {

    private WebView web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_complaint_web);
        findViewById(R.id.iv_web_back).setOnClickListener(v -> finish());
        web = (WebView) findViewById(R.id.wv_complaint);
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(Constants.SERVER + "/IMHandle/MemberComplaint.aspx?Member_ID="
                + SPUtils.getPrefString(this, "USER_ID", "") + "&Account_ID=" + Constants.ACCOUNT_ID);
    }

    @Override
    protected void onDestroy() {
        web.destroy();
        super.onDestroy();
    }
}
