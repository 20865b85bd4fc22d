/*
 * Shows a page in a full-screen WebView. The address comes from the getAccountLinkAPP intent
 * extra, and a progress bar runs while each page loads. Back leads to NewMainActivity instead of
 * the default previous screen.
 */
package com.mireren.pingquan.v2.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.NewMainActivity;
import com.mireren.pingquan.base.MyBaseActivity;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.widget.WebViewProgressBar;

public class WebViewActivityMy extends MyBaseActivity {
    private WebView webView ;
    private WebViewProgressBar pb;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        setContentView(R.layout.web_view_layout);
        if (getActionBar()!=null)getActionBar().hide();
        String url = getIntent().getStringExtra("getAccountLinkAPP");
        Log.d("链接",url+"");
        if (!url.contains("http")){
            url = "http://" + url ;
        }


        webView = findViewById(R.id.webView);
        pb = findViewById(R.id.pb);
        //2.默认情况下，webView的设置是单列的
        WebSettings settings = webView.getSettings();
        //NARROW_COLUMNS表示自适应屏幕大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //3.页面缩放至屏幕宽度
        settings.setLoadWithOverviewMode(true);
        //4.支持js交互
        webView.getSettings().setJavaScriptEnabled(true);
        //5.允许https页面加载http图片和媒体, 不加载http脚本
        if (Build.VERSION.SDK_INT >= 21){
            // The mixed content mode setting exists only from API 21, hence the version check.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //6.给webView添加一个链接
        webView.loadUrl(url);
        // Each page start begins the progress animation. Each page finish ends it and hides the
        // bar.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时取消加载
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pb.startProgress();
            }



            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pb.finishProgress();
                pb.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Saves rgcheck as 1 and opens NewMainActivity before finishing, replacing the default
        // back behaviour.
        SPUtils.setPrefString(this,"rgcheck","1");
        Intent intent2 = new Intent(this,NewMainActivity.class);
        startActivity(intent2);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the activity's resume on to the WebView.
        if (webView!=null)webView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the WebView after the activity's own teardown so its resources are released.
        if (webView!=null)webView.destroy();
    }
}
