/*
 * Shows a web page in an embedded WebView inside a fragment, taking the address from the
 * GOODS_SHOP_URL argument. onCreateView inflates the layout, hides the title bar view, adds a
 * scheme to the URL if needed, loads it, fires a view-count request to the server, then sets up
 * the WebView settings and clients. The chrome client copies each page title into the title text.
 * The view client keeps http and https navigation in this WebView, hands any other scheme to
 * another app through an intent, and drives the progress bar from page start and finish.
 */
package com.mireren.pingquan.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.callback.StatusCallBack;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.widget.WebViewProgressBar;
import com.squareup.okhttp.Request;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zhy.http.okhttp.OkHttpUtils;

public class WebFragment extends Fragment{

    private View mImgBack;
    private TextView mTvTitle;
    private WebView mWebviewMall;
    private View mImgShare;

    private WebViewProgressBar pb;
    private String mUrl;
    private Dialog mDialog;
    /**
     * Article ID sent with the view-count request and used to decide whether sharing is offered;
     * it starts empty and nothing in this class assigns it, so the share view is hidden and the
     * request carries an empty ID.
     */
    private String mArticel_ID = "";

    /**
     * Argument key for the page address; the fragment's arguments must hold a string under it,
     * because onCreateView dereferences both the bundle and the value without checks.
     */
    public static final String GOODS_SHOP_URL="GOODS_SHOP_URL";
    private FragmentActivity fmActyive;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fmActyive = getActivity();
        Log.e("TAG", "onCreateView");
       View view = inflater.inflate(R.layout.activity_shop_goods_web, null);
        mImgBack = view.findViewById(R.id.img_back);
        View viewById = view.findViewById(R.id.view_title);
        viewById.setVisibility(View.GONE);
        mImgShare = view.findViewById(R.id.tv_share);
        mWebviewMall = (WebView) view.findViewById(R.id.webview_mall);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);

        pb = (WebViewProgressBar) view.findViewById(R.id.pb);
        Bundle arguments = getArguments();
        mUrl = arguments.getString(GOODS_SHOP_URL);

        if (mArticel_ID.equals("") || mArticel_ID.equals("null")) {
            mImgShare.setVisibility(View.GONE);
        }


        if (!mUrl.contains("http")) {
            mUrl = "http://" + mUrl;
        }

        mWebviewMall.loadUrl(mUrl);
        // The count request runs asynchronously and its outcome is only logged, so a failure does
        // not affect page loading.
        upWatchNum();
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

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebSettings settings = mWebviewMall.getSettings();
            // 2: block active mixed http content (scripts, frames), allow passive content
            settings.setMixedContentMode(2);
        }



        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mTvTitle.setText(title);
            }
        };
        mWebviewMall.setWebChromeClient(wvcc);

        mWebviewMall.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("TAGresponse", url);

                // Returning true tells the WebView this navigation is handled here; if the intent
                // fails, for example when no app can open the scheme, the exception is only
                // printed and the WebView still does not load the URL.
                if(!url.startsWith("http:") && !url.startsWith("https:")){
                    // non-web schemes are handed to other apps
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return true;
                }else{
                    view.loadUrl(url);
                    return false;
                }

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

        return view;
    }



    /**
     * Posts an Update_int_hist operation with the article ID to Constants.LIVEZX; both callbacks
     * only log, and any exception thrown while building the request is printed and swallowed.
     */
    private void upWatchNum() {
        try {
            RequestParams send = new RequestParams(fmActyive);
            send.put("OP", "Update_int_hist");
            send.put("ID", "" + mArticel_ID);

            OkHttpUtils.post().params(send).url(Constants.LIVEZX).build().execute(new StatusCallBack() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.e("\u70b9\u51fb\u91cf", "-->error");
                }

                @Override
                public void onResponse(Status status) {
                    Log.e("\u70b9\u51fb\u91cf", "-->onres");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
