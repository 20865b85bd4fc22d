/*
 * Shows a member complaint page from the server in a WebView, with JavaScript enabled. The URL is
 * built from the stored USER_ID preference, which defaults to empty, the "id" intent extra and the
 * account constant. A progress bar runs from creation until the first onPageFinished, which hides
 * it, so later page loads show no bar. WebView resume and destroy follow the activity lifecycle,
 * and the back image closes the screen.
 */
package com.mireren.pingquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.widget.WebViewProgressBar;

public class NewWebActivity extends Activity {

    private WebView web;
    private ImageView imgBack;
    private WebViewProgressBar webPb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.compat(this, Color.parseColor("#a5b4bb"));
        setContentView(R.layout.activity_new_web);
        Intent intent = getIntent();
        String user_id = intent.getStringExtra("id");
        String tousu = null;
        String url = Constants.SERVER + "/IMHandle/MemberComplaint.aspx?Member_ID="+SPUtils.getPrefString(NewWebActivity.this,"USER_ID","")+"&Member_Friend_ID="+user_id+"&Member_Friend_Request_ID="+"("+tousu+")"+"&Account_ID="+ Constants.ACCOUNT_ID;
        imgBack =  findViewById(R.id.img_back);
        webPb = (WebViewProgressBar) findViewById(R.id.web_pb);
        web = findViewById(R.id.web);
        // The bar is started once, before loading; onPageFinished stops it and hides it for good.
        webPb.startProgress();
        web.getSettings().setJavaScriptEnabled(true);
        web.loadUrl(url);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webPb.finishProgress();
                webPb.setVisibility(View.GONE);

            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (web != null) {
            web.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (web != null) {
            // Releases the WebView's resources when the activity goes away; the null check covers
            // an onCreate that never assigned it.
            web.destroy();
        }
    }
}
