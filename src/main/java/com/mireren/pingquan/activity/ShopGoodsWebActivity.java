/*
 * Shows a web page in an embedded WebView, with a title bar, a progress bar, a back button and a
 * share button; the page address and an optional article id arrive as intent extras. onCreate
 * reads the extras into mUrl and mArticel_ID, posts an Update_int_hist request, configures the
 * WebView, and installs clients. The clients keep http and https links in the view, hand other
 * schemes to outside apps, and copy each page title into the title bar. toShare builds a share
 * board of social platforms plus three custom buttons, some gated on stored login and verification
 * flags. mArticel_ID is read by the view-count, share-count and custom-button paths, and the
 * lifecycle overrides forward pause, resume and destroy to the WebView.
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
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Callers start this activity with the public *_URL, WEB_TITLE, AD_ARTICLE_ID and CONTENT keys
 * below as intent extras; it handles its own back and share clicks.
 */
public class ShopGoodsWebActivity extends Activity implements View.OnClickListener {

    private View mImgBack,mImgShare;
    /**
     * Extra key for the share thumbnail address; toShare passes "" when it is absent.
     */
    public static final String IMAGE_URL = "IMAGE_URL";
    private WebView mWebviewMall;
    private TextView mTvTitle;
    /**
     * mArticel_ID starts as "" so the equals checks in onCreate never see null when AD_ARTICLE_ID
     * is missing.
     */
    private String mUrl, mArticel_ID = "";
    public static final String WEB_TITLE = "WEB_TITLE";
    public static final String AD_ARTICLE_ID = "AD_ARTICLE_ID";
    /**
     * Extra key for the share description; toShare falls back to the current title text when it is
     * absent.
     */
    public static final String CONTENT = "CONTENT";
    private WebViewProgressBar pb;
    public static final String GOODS_SHOP_URL = "GOODS_SHOP_URL";
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_shop_goods_web);
        mImgBack = findViewById(R.id.img_back);
        mImgShare = findViewById(R.id.tv_share);
        mWebviewMall = (WebView) findViewById(R.id.webview_mall);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        pb = (WebViewProgressBar) findViewById(R.id.pb);

        // The intent title shows only until the page reports its own title through
        // onReceivedTitle.
        if (getIntent().getStringExtra(WEB_TITLE) != null) {
            mTvTitle.setText(getIntent().getStringExtra(WEB_TITLE));
        }
        // GOODS_SHOP_URL is required: if it is missing, mUrl is null and the contains check below
        // throws NullPointerException.
        mUrl = getIntent().getStringExtra(GOODS_SHOP_URL);

        if (getIntent().getStringExtra(AD_ARTICLE_ID) != null) {
            mArticel_ID = "" + getIntent().getStringExtra(AD_ARTICLE_ID);
        }
        // With no article id there is nothing to report, count or forward, so the share button is
        // hidden. For example, a missing extra leaves "", and a literal "null" string also hides
        // it.
        if (mArticel_ID.equals("")||mArticel_ID.equals("null")){
            mImgShare.setVisibility(View.GONE);
        }

        if (!mUrl.contains("http")){
            mUrl = "http://"+mUrl;
        }
        mWebviewMall.loadUrl(mUrl);
        // Runs once per creation and posts even when mArticel_ID is "", in which case the request
        // carries an empty ID.
        upWatchNum();
        mWebviewMall.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
//开启DOM storage API 功能
        mWebviewMall.getSettings().setDomStorageEnabled(true);

        mWebviewMall.getSettings().setJavaScriptEnabled(true);
        mWebviewMall.getSettings().setBlockNetworkImage(false);
        mWebviewMall.getSettings().setJavaScriptEnabled(true);
        //是否支持缩放
        mWebviewMall.getSettings().setSupportZoom(true);
//设置出现缩放工具 是否使用WebView内置的缩放组件，由浮动在窗口上的缩放控制和手势缩放控制组成，默认false
        mWebviewMall.getSettings().setBuiltInZoomControls(true);
// 开启 Android应用程序缓存 API功能
        mWebviewMall.getSettings().setAppCacheEnabled(true);

        // A wide viewport together with overview mode makes pages scale to fit the WebView width.
        mWebviewMall.getSettings().setUseWideViewPort(true);
//扩大比例的缩放 如果 non-zoomable 则忽略, 只有spanning 开启了.如果当前页面的视窗界面比当前的WebView窗口大，则需要扩大一下，设置true
        mWebviewMall.getSettings().setLoadWithOverviewMode(true);

        // setMixedContentMode exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            // 2: block active mixed http content (scripts, frames), allow passive content
            mWebviewMall.getSettings().setMixedContentMode(2);
        }

        // Each received page title replaces the title bar text, which toShare later reuses as the
        // share title and text.
        WebChromeClient mWebChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String s) {
                super.onReceivedTitle(view, s);
                mTvTitle.setText(s);
            }

        };
        mWebviewMall.setWebChromeClient(mWebChromeClient);

        mWebviewMall.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {

                Log.e("TAGresponse", str);
                if (str.startsWith("http:") || str.startsWith("https:") ) {

                    webView.loadUrl(str);
                    return false;

                }
                // 处理intent协议
                try {
                    //先解析
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
                    // The BROWSABLE category restricts matches to activities that accept links
                    // opened from a browser.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing the component drops any explicit target parsed from the URI, so the
                    // intent resolves only through intent filters.
                    intent.setComponent(null);
                    ShopGoodsWebActivity.this.startActivity(intent);
                } catch (Exception e) {
                    // An unhandled scheme, for example one that throws ActivityNotFoundException,
                    // is only logged, and the page stays where it was.
                    e.printStackTrace();
                }

                return true;

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Starts the progress animation for every page load, including redirects and
                // followed links.
                pb.startProgress();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pb.finishProgress();
                // The bar is hidden after a load finishes, once pb.finishProgress has run.
                pb.setVisibility(View.GONE);
            }

        });

        mImgBack.setOnClickListener(this);
        mImgShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:

                    // The flags must equal FLAG_ACTIVITY_NEW_TASK exactly; if any other flag is
                    // combined with it, the main screen is not opened and the activity just
                    // finishes.
                    if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK)
                    {
                        Intent intent=new Intent(this, NewMainActivity.class);
                        startActivity(intent);
                    }
                    finish();

                break;
            case R.id.tv_share:
                toShare();

                break;
        }
    }

    /**
     * Shares mUrl as a web link, using the current title text as its title. The thumbnail comes
     * from IMAGE_URL or "", and the description from CONTENT or the title. Any exception while
     * building or opening the board is caught and only logged.
     */
    private void toShare() {
        try {
            UMImage image = new UMImage(this, getIntent().getStringExtra(IMAGE_URL)==null?"":getIntent().getStringExtra(IMAGE_URL));
            UMWeb web = new UMWeb(mUrl);
            web.setThumb(image);
            web.setTitle(mTvTitle.getText().toString());//标题
            web.setDescription(getIntent().getStringExtra(CONTENT)==null?mTvTitle.getText().toString():getIntent().getStringExtra(CONTENT));//描述
            Log.d("分享", mTvTitle.getText().toString() + mUrl);
            // The custom buttons are told apart in the callback by their first argument, which the
            // board exposes as mShowWord.
            new ShareAction(this).withMedia(web)
                    .withText(mTvTitle.getText().toString())
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL)
                    .addButton("umeng_sharebutton_custom","umeng_sharebutton_custom","jubao", "jubao")
                    .addButton("my_fans","my_fans", "share_fensi", "share_fensi")
                    .addButton("my_follow","my_follow", "share_guanzhu", "share_guanzhu")
                    .setShareboardclickCallback(new ShareBoardlistener() {

                        @Override
                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                            // Dispatch checks the three custom keywords first; every other entry
                            // is a real platform and goes to the final else branch.
                            if (snsPlatform.mShowWord.equals("umeng_sharebutton_custom")) {
                                //跳转到定义的举报
                                Intent intent = new Intent(ShopGoodsWebActivity.this, NewWebActivity.class);
                                // The report page receives only the article id, under the key
                                // "id".
                                intent.putExtra("id", mArticel_ID);
                                startActivity(intent);
                            }else  if (snsPlatform.mShowWord.equals("my_fans"))
                            {//粉丝分享

                                // An empty stored USER_ID means no login, so the user is sent to
                                // the login screen instead of the fans picker.
                                if (SPUtils.getPrefString(getApplicationContext(), "USER_ID", "").equals("")) {
                                    //没有登陆

                                    Intent intent_Login = new Intent(ShopGoodsWebActivity.this, NewLoginActivity.class);
                                    startActivity(intent_Login);
                                } else {//已经登陆
                                    // Sharing to fans requires BIT_AUTH to be exactly "True" or
                                    // "1"; any other stored value, including the default "", shows
                                    // the refusal toast.
                                    if (!SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("True")&&!SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("1")) {
                                        //没有实名验证
                                       Toast.makeText(ShopGoodsWebActivity.this,getResources().getString(R.string.sccount_not_share_fans),Toast.LENGTH_SHORT).show();
                                    } else {
                                        Intent intent_share = new Intent(ShopGoodsWebActivity.this, MyFansActivity.class);
                                        // The fans picker receives the source "art", the article
                                        // id, the current title and type "0".
                                        intent_share.putExtra("from","art");
                                        intent_share.putExtra("id", mArticel_ID);
                                        intent_share.putExtra("content_title", mTvTitle.getText().toString());
                                        intent_share.putExtra("type", "0");
                                        startActivity(intent_share);
                                    }
                                }



                            }  else  if (snsPlatform.mShowWord.equals("my_follow"))
                            {//关注分享

                                // Uses the same login gate as the fans branch above.
                                if (SPUtils.getPrefString(getApplicationContext(), "USER_ID", "").equals("")) {
                                    //没有登陆

                                    Intent intent_Login = new Intent(ShopGoodsWebActivity.this, NewLoginActivity.class);
                                    startActivity(intent_Login);
                                } else {//已经登陆
                                    // Same verification rule as the fans branch, but with its own
                                    // toast and leading to MyFollowActivity.
                                    if (!SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("True")&&!SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("1")) {
                                        //没有实名验证

                                        Toast.makeText(ShopGoodsWebActivity.this,getResources().getString(R.string.sccount_not_share_follow),Toast.LENGTH_SHORT).show();

                                    } else {
                                        Intent intent_share = new Intent(ShopGoodsWebActivity.this, MyFollowActivity.class);
                                        // The extras match the fans branch, so both pickers
                                        // receive the same article data.
                                        intent_share.putExtra("from","art");
                                        intent_share.putExtra("id", mArticel_ID);
                                        intent_share.putExtra("content_title", mTvTitle.getText().toString());
                                        intent_share.putExtra("type", "0");
                                        startActivity(intent_share);
                                    }
                                }
                            }
                            else {

                                // A platform tap starts a second ShareAction aimed only at that
                                // platform, reusing the same web object built above.
                                new ShareAction(ShopGoodsWebActivity.this).withMedia(web)
                                        .withText(mTvTitle.getText().toString())
                                        .setPlatform(share_media)
                                        .setCallback(new UMShareListener() {
                                            @Override
                                            public void onStart(SHARE_MEDIA share_media) {
                                                // The share count is posted when sharing starts, so
                                                // it is counted whether the share later succeeds,
                                                // fails or is cancelled.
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

            e.printStackTrace();

        }
    }

    /**
     * Posts an Article_Share request with the article id and the stored member id, which may be ""
     * when no one is logged in. The response is not used.
     */
    private void connecaa() {
        RequestParams params = new RequestParams(ShopGoodsWebActivity.this) ;
        params.put("OP","Article_Share");
        params.put("Articel_ID", mArticel_ID);
        params.put("Member_Id", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        OkHttpUtils.post().params(params).url(Constants.LIVEZX).build().execute(new StatusCallBack() {
            @Override
            public void onResponse(Status response) {
                if (response != null) {
                    // The check for error code "200" leads to no action, so success and failure
                    // are handled the same way.
                    if (response.getErrorCode().equals("200")) {

                    }
                }
            }

            public void onError(Request request, Exception e) {


            }
        });
    }
    /**
     * Posts the view-count request; both outcomes are only logged. The try block catches only
     * exceptions thrown while building or sending the request.
     */
    private void upWatchNum() {
        try {
            RequestParams params = new RequestParams(this);
            params.put("OP", "Update_int_hist");
            params.put("ID", "" + mArticel_ID);
            OkHttpUtils.post().params(params).url(Constants.LIVEZX).build().execute(new StatusCallBack() {
                @Override
                public void onResponse(Status response) {
                    Log.e("点击量", "-->onres");
                }

                public void onError(Request request, Exception e) {
                    Log.e("点击量", "-->error");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null checks guard the lifecycle calls in case onCreate stopped before mWebviewMall
        // was assigned.
        if (mWebviewMall != null) {
            mWebviewMall.onPause();
        }
    }
    @Override
    public void onBackPressed() {
        // Uses the same exact-flag rule as the back button, so the system back key and the
        // on-screen arrow behave alike.
        if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
            Intent intent = new Intent(this, NewMainActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebviewMall != null) {
            mWebviewMall.onResume();
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // Destroying the WebView frees its resources; after this call it must not be used again.
        if (mWebviewMall != null) {

            mWebviewMall.destroy();
        }
    }
}
