/*
 * Lays out three share buttons inside this view and sends their taps, through one click listener,
 * to a share method for each platform. Each method applies a shared five-second tap window and
 * needs the web media from setShareUMWeb, so call that and setArticleId before taps. A tap that
 * passes opens a spinner and starts the share on the context cast to Activity. One callback object
 * posts the share record when the share starts and closes the spinner on result, error or cancel.
 */
package com.mireren.pingquan.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.callback.StatusCallBack;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.utils.SPUtils;
import com.squareup.okhttp.Request;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;

import mabeijianxi.camera.util.Log;

/**
 * Row of QQ, WeChat and WeChat Moments buttons; each accepted tap opens a spinner and shares the UMWeb set
 * through setShareUMWeb, and the start of each share posts an article-share record.
 */
public class ShareTypeView extends RelativeLayout {

    private final View mView;
    private final Context mContext;
    private ImageView mImgQq;
    private ImageView mImgWechat;
    private ImageView mImgFriendCircle;
    /**
     * Stays null until setShareUMWeb is called, and while it is null every share method returns
     * without sharing.
     */
    private UMWeb mUMWeb = null;
    private String url;
    private ProgressDialog mProgressDialog;
    private final MyCallBack myCallBack;
    private final MyListener myListener;
    /**
     * Starts at zero, so the first tap always falls outside the window.
     */
    private long lastClickTime;
    private final int MIN_DELAY_TIME = 5 * 1000;
    /**
     * Sent unchanged as the article id in the share record, and empty if setArticleId was never
     * called.
     */
    private String mArticleId = "";

    public ShareTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        myCallBack = new MyCallBack();
        myListener = new MyListener();
        // Inflating with this view as root attaches the layout's children here, so mView is this
        // view and the lookups below search its tree.
        mView = LayoutInflater.from(context).inflate(R.layout.layout_share_type,this);
        initViews();
        initListeners();
    }

    public void setShareUMWeb(UMWeb umWeb){
        mUMWeb = umWeb;
    }

    private void initViews() {
        mImgQq = (ImageView) mView.findViewById(R.id.img_qq);
        mImgWechat = (ImageView) mView.findViewById(R.id.img_wechat);
        mImgFriendCircle = (ImageView) mView.findViewById(R.id.img_friend_circle);
    }

    private void initListeners() {
        mImgQq.setOnClickListener(myListener);
        mImgWechat.setOnClickListener(myListener);
        mImgFriendCircle.setOnClickListener(myListener);
    }

    void showShareWXCircle(){
        // The tap window is checked first, so even a tap made while no media is set restarts the
        // five-second window.
        if (isFastClick() || mUMWeb == null) {
            return;
        }
        showProgressDialog();
        //设置分享的附带
        new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).
                withMedia(mUMWeb).setCallback(myCallBack).share();
    }

    void showShareWeChat() {
        if (isFastClick() || mUMWeb == null) {
            return;
        }
        showProgressDialog();
        // The context must be an Activity, or this cast fails when a share starts.
        new ShareAction((Activity)mContext).setPlatform(SHARE_MEDIA.WEIXIN).
                withMedia(mUMWeb).setCallback(myCallBack).share();

    }

    void showShareQQ() {
        if (isFastClick() || mUMWeb == null) {
            return;
        }
        showProgressDialog();
        new ShareAction((Activity)mContext).setPlatform(SHARE_MEDIA.QQ).withMedia(mUMWeb).setCallback(myCallBack).share();
    }

    /**
     * Returns true when less than five seconds have passed since the previous call from any of the
     * three buttons, and always records the current time. With taps at 0 s, 3 s and 7 s, the 3 s
     * tap is rejected, and the 7 s tap is only 4 s after that rejected tap, so it is rejected too.
     */
    boolean isFastClick() {
        long nowTime = System.currentTimeMillis();
        boolean fast = false;
        if ((nowTime - lastClickTime) < MIN_DELAY_TIME) {
            fast = true;
        }
        lastClickTime = nowTime;
        return fast;
    }

    private void showProgressDialog() {
        // A new dialog is made for each share and only the latest is kept, so
        // dismissProgressDialog closes that one.
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(mContext.getString(R.string.shareing));
        mProgressDialog.show();
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    private class MyListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The spinner opens inside each share method once its checks pass, so a rejected tap
            // shows none.
            switch (v.getId()) {
                case R.id.img_qq:
                    showShareQQ();
                    break;
                case R.id.img_wechat:
                    showShareWeChat();
                    break;
                case R.id.img_friend_circle:
                    showShareWXCircle();
                    break;
            }
        }
    }

    private class MyCallBack implements UMShareListener {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.e("onStart", "" + share_media);
            // The record is posted as soon as a share starts, before the share result is known.
            articleShare();
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.e("onResult", "" + share_media);
            dismissProgressDialog();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Log.e("onError", "" + share_media);
            dismissProgressDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.e("onCancel", "" + share_media);
            dismissProgressDialog();
        }
    }

    public void setArticleId(String id){
        mArticleId = id;
    }

    /**
     * Posts the operation name, the article id and the member id (read from preferences, empty if
     * absent) as form params. An error code of "200" logs success and any other code logs failure.
     * A null response and request errors are ignored, so nothing is retried or shown.
     */
    private void articleShare(){
        RequestParams params = new RequestParams(getContext());
        params.put("OP","Article_Share");
        params.put("Articel_ID",mArticleId);
        params.put("Member_Id",SPUtils.getPrefString(getContext(),"USER_ID",""));
        OkHttpUtils
                .post()
                .url(Constants.LIVEZX)
                .params(params)
                .build()
                .execute(new StatusCallBack() {
                    @Override
                    public void onResponse(Status response) {
                        if (response != null){
                            if (response.getErrorCode().equals("200")){
                                Log.e("Article_Share","分享成功");
                            }else {
                                Log.e("Article_Share","分享失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {

                    }
                });
    }
}
