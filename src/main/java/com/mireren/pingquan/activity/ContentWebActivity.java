/*
 * Shows an ad-linked article page in an embedded web view, records a view on the server when it
 * opens, and offers a share board. onCreate reads the title, URL, article id, image URL and
 * content from Intent extras. The URL and id are used to load the page and to make two server
 * posts: upWatchNum runs at start, and connecaa runs when a platform share begins. The share board
 * also has three custom buttons that open a report page, a fans list or a follow list; the last
 * two require a stored user id and auth flag. Both back paths start the main screen first, but
 * only when the launch flags equal exactly FLAG_ACTIVITY_NEW_TASK.
 */
package com.mireren.pingquan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.widget.TextView;
import android.widget.Toast;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.brvah.MyFansActivity;
import com.mireren.pingquan.activity.brvah.MyFollowActivity;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.callback.StatusCallBack;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.widget.WebViewProgressBar;
import com.squareup.okhttp.Request;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 广告对应的文章类web界面
 */
public class ContentWebActivity extends Activity implements View.OnClickListener {

    /**
     * Intent extra keys read by onCreate and toShare; callers put string values under these names.
     */
    public static final String AD_ARTICLE_ID = "AD_ARTICLE_ID";
    public static final String GOODS_SHOP_URL = "GOODS_SHOP_URL";
    public static final String WEB_TITLE = "WEB_TITLE";
    public static final String IMAGE_URL = "IMAGE_URL";
    public static final String CONTENT = "CONTENT";
    private TextView mTvTitle;
    private View mImgBack, mImgShare;
    private com.tencent.smtt.sdk.WebView mWebviewMall;
    private String mUrl;
    /**
     * Starts as an empty string, so the equals checks below never see null; it stays empty when no
     * id extra was given.
     */
    private String mArticel_ID = "";
    private Dialog mDialog;
    private WebViewProgressBar pb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_shop_goods_web);
        mImgBack = findViewById(R.id.img_back);
        mImgShare = findViewById(R.id.tv_share);
        mWebviewMall = (com.tencent.smtt.sdk.WebView) findViewById(R.id.webview_mall);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        pb = (WebViewProgressBar) findViewById(R.id.pb);
        if (getIntent().getStringExtra(WEB_TITLE) != null) {
            mTvTitle.setText(getIntent().getStringExtra(WEB_TITLE));
        }
        mUrl = getIntent().getStringExtra(GOODS_SHOP_URL);
        if (getIntent().getStringExtra(AD_ARTICLE_ID) != null) {
            mArticel_ID = "" + getIntent().getStringExtra(AD_ARTICLE_ID);
        }
        // The share button is hidden when there is no article id, including when a caller passed
        // the literal text "null".
        if (mArticel_ID.equals("") || mArticel_ID.equals("null")) {
            mImgShare.setVisibility(View.GONE);
        }
        if (!mUrl.contains("http")) {
            mUrl = "http://" + mUrl;
        }
        // The load and the view-count post both start here, before the settings and clients below
        // are attached.
        mWebviewMall.loadUrl(mUrl);
        // Relies on mArticel_ID having been read above, so it must stay after the id parsing.
        upWatchNum();


        mWebviewMall.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mWebviewMall.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebviewMall.getSettings().setDomStorageEnabled(true);
        mWebviewMall.getSettings().setJavaScriptEnabled(true);
        mWebviewMall.getSettings().setBlockNetworkImage(false);
        mWebviewMall.getSettings().setJavaScriptEnabled(true);
        mWebviewMall.getSettings().setSupportZoom(true);
        mWebviewMall.getSettings().setBuiltInZoomControls(true);
        mWebviewMall.getSettings().setAppCacheEnabled(true);
        mWebviewMall.getSettings().setUseWideViewPort(true);
        mWebviewMall.getSettings().setLoadWithOverviewMode(true);
        // setMixedContentMode exists only from API 21; compatibility mode lets an https page load
        // some http resources.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebviewMall.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        com.tencent.smtt.sdk.WebChromeClient mWebChromeClient = new com.tencent.smtt.sdk.WebChromeClient() {
            @Override
            public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, String s) {
                super.onReceivedTitle(view, s);
            }
        };
        mWebviewMall.setWebChromeClient(mWebChromeClient);
        mWebviewMall.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String url) {
                Log.e("TAGresponse", url);
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    webView.loadUrl(url);
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(com.tencent.smtt.sdk.WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress bar restarts on every page start, including redirects and in-page
                // navigations loaded through shouldOverrideUrlLoading.
                pb.startProgress();
            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
                super.onPageFinished(view, url);
                pb.finishProgress();
                pb.setVisibility(View.GONE);
            }
        });


        mImgBack.setOnClickListener(this);
        mImgShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // The flags are compared with ==, so an Intent that carries NEW_TASK together with
                // any other flag skips the main-screen launch and only finishes.
                if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
                    startActivity(new Intent(ContentWebActivity.this, NewMainActivity.class));
                }
                finish();
                break;
//判断点击的是分享按钮
            case R.id.tv_share:
                toShare();
                break;
        }
    }

    private void toShare() {
        try {
            // A missing image extra is replaced by an empty string for the thumbnail.
            UMImage image = new UMImage(ContentWebActivity.this, (getIntent().getStringExtra(IMAGE_URL) == null ? "" : getIntent().getStringExtra(IMAGE_URL)));
            final UMWeb web = new UMWeb(mUrl);
            web.setThumb(image);  //缩略图
            web.setTitle(mTvTitle.getText().toString());//标题
            // With no CONTENT extra, the description repeats the title.
            web.setDescription(getIntent().getStringExtra(CONTENT) == null ? mTvTitle.getText().toString() : getIntent().getStringExtra(CONTENT));//描述
            Log.d("分享", mTvTitle.getText().toString() + mUrl);

            // The board lists seven platforms plus three custom buttons. Each custom button is
            // identified by its first string, which onclick compares against mShowWord.
            new ShareAction(ContentWebActivity.this).withMedia(web)
                    .withText(mTvTitle.getText().toString())
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL)
                    .addButton("umeng_sharebutton_custom", "umeng_sharebutton_custom", "jubao", "jubao")
                    .addButton("my_fans", "my_fans", "share_fensi", "share_fensi")
                    .addButton("my_follow", "my_follow", "share_guanzhu", "share_guanzhu")
                    .setShareboardclickCallback(new ShareBoardlistener() {
                        @Override
                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                            // Any choice that matches none of the three custom show words is
                            // treated as a real platform. A second ShareAction then sends the same
                            // web media to that share_media directly.
                            if (snsPlatform.mShowWord.equals("umeng_sharebutton_custom")) {
                                Intent intent1 = new Intent(ContentWebActivity.this, NewWebActivity.class);
                                intent1.putExtra("id", mArticel_ID);
                                startActivity(intent1);
                            } else if (snsPlatform.mShowWord.equals("my_fans")) {
                                // An empty stored USER_ID means no user is logged in, so the login
                                // screen opens instead.
                                if (SPUtils.getPrefString(ContentWebActivity.this.getApplicationContext(), "USER_ID", "").equals("")) {
                                    Intent intent1 = new Intent(ContentWebActivity.this, NewLoginActivity.class);
                                    startActivity(intent1);
                                } else {
                                    // The stored auth flag is accepted as either "True" or "1";
                                    // any other value shows a toast and opens nothing.
                                    if (SPUtils.getPrefString(ContentWebActivity.this.getApplicationContext(), "BIT_AUTH", "").equals("True") || SPUtils.getPrefString(ContentWebActivity.this.getApplicationContext(), "BIT_AUTH", "").equals("1")) {
                                        Intent intent1 = new Intent(ContentWebActivity.this, MyFansActivity.class);
                                        // MyFansActivity receives "art" as the source, the article
                                        // id, the current title and type "0"; the follow branch
                                        // below sends the same set.
                                        intent1.putExtra("from", "art");
                                        intent1.putExtra("id", mArticel_ID);
                                        intent1.putExtra("content_title", mTvTitle.getText().toString());
                                        intent1.putExtra("type", "0");
                                        startActivity(intent1);
                                    } else {
                                        Toast.makeText(ContentWebActivity.this, getResources().getString(R.string.sccount_not_share_fans), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else if (snsPlatform.mShowWord.equals("my_follow")) {
                                if (SPUtils.getPrefString(ContentWebActivity.this.getApplicationContext(), "USER_ID", "").equals("")) {
                                    Intent intent1 = new Intent(ContentWebActivity.this, NewLoginActivity.class);
                                    startActivity(intent1);
                                } else {
                                    if (SPUtils.getPrefString(ContentWebActivity.this.getApplicationContext(), "BIT_AUTH", "").equals("True") || SPUtils.getPrefString(ContentWebActivity.this.getApplicationContext(), "BIT_AUTH", "").equals("1")) {
                                        Intent intent1 = new Intent(ContentWebActivity.this, MyFollowActivity.class);
                                        intent1.putExtra("from", "art");
                                        intent1.putExtra("id", mArticel_ID);
                                        intent1.putExtra("content_title", mTvTitle.getText().toString());
                                        intent1.putExtra("type", "0");
                                        startActivity(intent1);
                                    } else {
                                        Toast.makeText(ContentWebActivity.this, getResources().getString(R.string.sccount_not_share_follow), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                new ShareAction(ContentWebActivity.this).withMedia(web)
                                        .withText(mTvTitle.getText().toString())
                                        .setPlatform(share_media)
                                        .setCallback(new UMShareListener() {
                                            @Override
                                            public void onStart(SHARE_MEDIA share_media) {
                                                // The share count is posted when the share starts,
                                                // so it is sent even if the share is later cancelled
                                                // or fails.
                                                connecaa();
                                            }

                                            @Override
                                            public void onResult(SHARE_MEDIA share_media) {
                                            }

                                            @Override
                                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                            }

                                            @Override
                                            public void onCancel(SHARE_MEDIA share_media) {
                                            }
                                        }).share();
                            }
                        }
                    })
                    .open();
        } catch (Exception e) {
            // Any exception while building or opening the board is printed, and no board is shown.
            e.printStackTrace();
        }

    }

    /**
     * Posts an Article_Share record to LIVEZX with the article id and the stored user id, which is
     * empty when no one is logged in.
     */
    private void connecaa() {
        RequestParams params = new RequestParams(ContentWebActivity.this);
        params.put("OP", "Article_Share");
        params.put("Articel_ID", mArticel_ID);
        params.put("Member_Id", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        OkHttpUtils.post().params(params).url(Constants.LIVEZX).build().execute(new StatusCallBack() {
            @Override
            public void onResponse(Status status) {
                if (status != null) {
                    if (status.getErrorCode().equals("200")) {
                    } else {
                    }
                }
            }

            @Override
            public void onError(Request request, Exception e) {
            }
        });
    }

    //提交点击量
    private void upWatchNum() {
        try {
            RequestParams params = new RequestParams(ContentWebActivity.this);
            params.put("OP", "Update_int_hist");
            // Sends the article id under "ID"; with no id extra this is an empty string. The reply
            // is only logged.
            params.put("ID", "" + mArticel_ID);
            OkHttpUtils.post().params(params).url(Constants.LIVEZX).build().execute(new StatusCallBack() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e("点击量", "-->error");
                }

                @Override
                public void onResponse(Status status) {
                    Log.e("点击量", "-->onres");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {

        // The page is reloaded every time the activity pauses, before the superclass pause runs.
        mWebviewMall.reload();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebviewMall != null) {
            mWebviewMall.onResume();//如果当前页面是webView所在的页面，需要调用webView的onResume()
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebviewMall != null) {
            // Releases the web view once the activity is destroyed; the null check covers the case
            // where onCreate never assigned it.
            mWebviewMall.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the back button in onClick: the main screen is started only for an exact
        // NEW_TASK flag value.
        if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
            startActivity(new Intent(ContentWebActivity.this, NewMainActivity.class));
        }
        finish();
    }
}
