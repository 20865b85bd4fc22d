package com.mireren.pingquan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import chuangyuan.ycj.videolibrary.video.ManualPlayer;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.brvah.FabulousListActivity;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.WxpayBean;
import com.mireren.pingquan.moudel.ZXInfo;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.v2.activity.MySignUpActivity;
import com.mireren.pingquan.widget.MyScrollview;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentActivity extends Activity implements View.OnClickListener, MyScrollview.ISmartScrollChangedListener, ViewPager.OnPageChangeListener {

    private ImageView mImgPlay;

    private View mReGuangGao;

    //底部弹窗
    private Dialog mDialogRelease;
    private View mRelativeRelease;
    private EditText mEtComment;
    private View mTvRelease;
    private boolean mFlagIsVisible;

    private String mStrTvPath = "";

    private EditText etActivityPhoneNum;

    private EditText etActivityName;

    private ManualPlayer exoPlayerManager;

    private TextView mTvAdTime;

    private View mRlTvBot;

    private String mStrGuangGao;

    private String mAddressInfo;
    private String mAddressX;
    private String mAddressY;

    private ZXInfo zxinfo;
    private boolean flagIsLive;

    protected String mArticel_ID;
    private String bitCreateGroup = "";
    private String mCostsName = "";

    private TextView tv_sc;

    private ViewPager vp;
    private LinearLayout lvp;
    private ImageView[] tips;
    private ImageView[] mView;
    private String[] array;
    private Bitmap[] bitmaps;


    public class MyvpAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The count is huge so the pager behaves as an endless carousel. Real pages are picked
            // by position modulo mView.length, so with 3 images position 301 shows mView[1].
            return Integer.MAX_VALUE;//使其达到无限轮播的效果
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mView[position % mView.length]);
        }

        @Override
        public Object instantiateItem(View contariner, int position) {
            ((ViewPager) contariner).addView(mView[position % mView.length], 0);
            return mView[position % mView.length];//用ImageView对象来填充
        }

    }

    //自定义dialog
    private void showCP() {
        mDialogRelease = new Dialog(this, R.style.ActionSheetDialogStyle);
        // 填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.item, null);
        vp = (ViewPager) inflate.findViewById(R.id.vp);    //从布局文件显示图片
        lvp = (LinearLayout) inflate.findViewById(R.id.ll_vp);    //从布局文件显示下面的小点
        // The dots and the pages are both sized from array.length. Because bitmaps is indexed by
        // the same loop counter, it must hold at least array.length entries.
        tips = new ImageView[array.length];
        //装点点
        for (int i = 0; i < tips.length; i++) {
            ImageView img = new ImageView(this);
            // Each dot is a fixed 10 by 10 pixels, with 5 pixel margins on each side added below.
            ViewGroup.LayoutParams vgp = new ViewGroup.LayoutParams(10, 10);
            img.setLayoutParams(vgp);
            tips[i] = img;
            if (i == 0) {
                tips[i].setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
            LinearLayout.LayoutParams lyp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            lyp.leftMargin = 5;
            lyp.rightMargin = 5;
            lvp.addView(img, lyp);
        }
        // Views are built before the adapter is set, because instantiateItem reads mView directly.
        mView = new ImageView[array.length];
        for (int i = 0; i < mView.length; i++) {
            ImageView img = new ImageView(this);
            mView[i] = img;
            mView[i].setImageBitmap(bitmaps[i]);
        }
        vp.setAdapter(new MyvpAdapter());
        vp.setOnPageChangeListener(this);
        //初始时在中间防止向前滑动
        vp.setCurrentItem(mView.length * 100);
        Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        int width = d.getWidth();
        int height = d.getHeight();
        // The dialog content is sized to the full display width and height.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        mDialogRelease.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogRelease.setContentView(inflate, layoutParams);

        Window dialogWindow = mDialogRelease.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);  // 底部出现
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // The window sits 20 pixels above the bottom edge because gravity is BOTTOM.
        params.y = 20; // 设置位置
        dialogWindow.setAttributes(params);
        mDialogRelease.show();
    }

    /**
     * Opens the bottom comment box. commentsMemberId, articleCommentsId, type and postion are
     * passed unchanged to cont when the user sends.
     */
    public void show(final String commentsMemberId, String memberName, final String articleCommentsId, final String type, final int postion) {
        mDialogRelease = new Dialog(this, R.style.ActionSheetDialogStyle);
        mDialogRelease.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 填充对话框的布局
        mRelativeRelease = LayoutInflater.from(this).inflate(R.layout.dialog_content, null);

        mEtComment = (EditText) mRelativeRelease.findViewById(R.id.et_nr);
        mTvRelease = mRelativeRelease.findViewById(R.id.btn_fb);
        // memberName must not be null. A non-empty name pre-fills a reply prefix, e.g. "//@Tom: ".
        if (!memberName.equals("")) {
            String temp = "//@" + memberName + ": ";
            mEtComment.setText(temp);
        }

        // This first listener lets a pre-filled reply be sent before any edit. After the first
        // edit, afterTextChanged replaces it.
        mTvRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cont(commentsMemberId, articleCommentsId, type, postion);
            }
        });

        mEtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 记得将监听器再设置一次
                Log.e("ContentActivity", editable.toString());
                // Empty text shows the inactive button style and removes the click listener, so
                // nothing can be sent. Any text restores the listener with the same arguments.
                if (editable.toString().equals("")) {
                    mTvRelease.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_shape_fb_0));
                    mTvRelease.setOnClickListener(null);
                } else {
                    mTvRelease.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_shape_fb_1));
                    mTvRelease.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            cont(commentsMemberId, articleCommentsId, type, postion);
                        }
                    });
                }
            }
        });

        WindowManager manager = getWindowManager();
        Display d = manager.getDefaultDisplay(); // 获取屏幕宽、高用
        int width = d.getWidth();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialogRelease.setContentView(mRelativeRelease, layoutParams);
        mEtComment.setFocusable(true);
        mEtComment.setFocusableInTouchMode(true);
        mEtComment.requestFocus();

        // 获得window对象及它的LayoutParams属性
        Window dialogWindow = mDialogRelease.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);  // 底部出现
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        wl.y = 0; // 设置位置
        dialogWindow.setAttributes(wl);

        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard attach to the EditText inside this
        // dialog window.
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        mEtComment.setFocusableInTouchMode(true);
        mEtComment.requestFocus();
        Log.e("tag1", "" + mEtComment.hasFocus());
        // 显示输入法
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Log.e("tag3", "" + mEtComment.hasFocus());
                InputMethodManager imm = (InputMethodManager) mEtComment
                        .getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEtComment, 0);
            }
        }, 100);
        mDialogRelease.show();
    }

    private PopupWindow mPopPayType;
    private View mRelativeParent;
    private String mCosts;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ad_time:       //画面中心播放广告
                // The center play control only starts the main video when the stored BIT_AUTH
                // value is "True" or "1". Otherwise the tap does nothing.
                if (SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("True") ||
                        SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("1")) {
                    mReGuangGao.setVisibility(View.GONE);
                    exoPlayerManager.setPlayUri(mStrTvPath);
                    exoPlayerManager.startPlayer();
                }
                break;

            case R.id.img_guang_gao:    //商家广告
                startActivity(new Intent(this, ShopGoodsWebActivity.class)
                        .putExtra("WEB_TITLE", "")
                        .putExtra("AD_ARTICLE_ID", "")
                        .putExtra("GOODS_SHOP_URL", "" + mStrGuangGao));
                break;

            case R.id.img_play:         //暂停播放器
                // mFlagIsVisible is true while paused. Each tap flips between pausing (overlay
                // shown) and resuming (overlay and controls hidden).
                if (!mFlagIsVisible) {
                    mFlagIsVisible = true;
                    mImgPlay.setImageResource(R.drawable.click_video_play_selector);
                    exoPlayerManager.onPause();
                    mReGuangGao.setVisibility(View.VISIBLE);
                    mTvAdTime.setVisibility(View.GONE);
                } else {
                    mFlagIsVisible = false;
                    mImgPlay.setImageResource(R.drawable.click_video_pause_selector);
                    exoPlayerManager.startPlayer();  //开始播放
                    mReGuangGao.setVisibility(View.GONE);
                    mImgPlay.setVisibility(View.GONE);
                    mRlTvBot.setVisibility(View.GONE);
                }
                break;

            case R.id.tv_address_info:   //地址
                Intent intent = new Intent(ContentActivity.this, GDNavigationActivity.class);
                intent.putExtra(GDNavigationActivity.ADDRESS_INFO, mAddressInfo);
                intent.putExtra(GDNavigationActivity.ADDRESS_X, mAddressX);
                intent.putExtra(GDNavigationActivity.ADDRESS_Y, mAddressY);
                startActivity(intent);
                break;

            case R.id.btn_resume:         //创建简历
                if (SPUtils.getPrefString(this, "USER_ID", "").equals("")) {
                    startActivity(new Intent(this, NewLoginActivity.class));
                } else {
                    startActivity(new Intent(this, EditResumeActivity.class)
                            .putExtra("article_id", "" + mArticel_ID));
                }
                break;
            case R.id.tv_vote_confirm:  //投票
                toVote();
                break;

            case R.id.tv_activity_confirm:   //活动报名
                toSignUp();
                break;

            case R.id.tv_empty_data:      //重新加载
                connect();
                break;

            case R.id.ll_give_fabulous:       //点赞
                startActivity(new Intent(this, FabulousListActivity.class)
                        .putExtra("ArticleID", mArticel_ID));
                break;

            case R.id.img_full_screen:    //全屏
                // Only live content opens the full-screen live page. The ad time label is hidden
                // in either case.
                if (flagIsLive) {
                    Intent ints = new Intent(this, FullScreenLiveActivity.class);
                    // All extras come from the first data item, so zxinfo must be loaded with at
                    // least one entry before this tap.
                    ints.putExtra("imga", zxinfo.getData().get(0).getPicUrl())
                            .putExtra("des", zxinfo.getData().get(0).getDescription())
                            .putExtra("name", zxinfo.getData().get(0).getName())
                            .putExtra("title", zxinfo.getData().get(0).getTitle())
                            .putExtra("memid", zxinfo.getData().get(0).getOtherParameter())
                            .putExtra("push", mStrTvPath)
                            .putExtra("id", "" + zxinfo.getData().get(0).getID())
                            .putExtra("umeng", "" + zxinfo.getData().get(0).getUrl())
                            .putExtra("lvb_id", "" + zxinfo.getData().get(0).getOtherParameter());
                    startActivity(ints);
                }
                mTvAdTime.setVisibility(View.GONE);
                break;

            case R.id.img_title_sc:        //文章收藏
                // The current label text decides the action. If it equals the shoucang1 string the
                // article is collected, otherwise the collection is cancelled.
                if (getResources().getText(R.string.shoucang1).equals(tv_sc.getText().toString())) {
                    connecs();
                } else {
                    conneqxcs();
                }
                break;
        }
    }

    private void toSignUp() {
        String othParam = initOtherParameter("");
        // When the activity has a non-empty cost, a fee type must be chosen first. Otherwise the
        // sign-up stops with a toast.
        if (mCosts != null && !mCosts.equals("")) {
            if (mCostsName == null || mCostsName.equals("")) {
                ToastUtils.showToast(this, getString(R.string.please_fee_type));
                return;
            }
        }
        if (etActivityName.getText() != null && etActivityPhoneNum.getText() != null) {
            Log.e("参数", "-->" + bitCreateGroup);
            RequestParams params = new RequestParams(this);
            params.put("OP", "Apply");
            params.put("Article_ID", mArticel_ID);
            params.put("NickName", etActivityName.getText().toString());
            params.put("Mobile", etActivityPhoneNum.getText().toString());
            params.put("otherParameter", othParam);
            params.put("bit_create_group", bitCreateGroup);
            params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
            params.put("CostsName", mCostsName);
            // String concatenation sends the text "null" if mPayMoney was never set.
            params.put("CostsMoney", "" + mPayMoney);
            OkHttpUtils.post().params(params).url(Constants.LIVEZX).build().execute(new StringCallback() {
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onResponse(String bean) {
                    Log.e("ContentActivity", "" + bean);
                    try {
                        JSONObject object = new JSONObject(bean);
                        // Only errorCode "200" counts as success. Any other code shows the
                        // server's data message.
                        if (object.getString("errorCode").equals("200")) {
                            ToastUtils.showToast(ContentActivity.this, object.getString("data"));
                            // A positive fee moves on to payment using the returned sign-up ID,
                            // while a free sign-up goes straight to the user's sign-up list. A
                            // null or non-numeric mPayMoney throws here and is swallowed by the
                            // catch below.
                            if (Double.valueOf(mPayMoney) > 0) {
                                choosePayType(object.getString("ID"));
                            } else {
                                startActivity(new Intent(ContentActivity.this, MySignUpActivity.class));
                            }
                        } else {
                            ToastUtils.showToast(ContentActivity.this, object.getString("data"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private String mPayMoney;

    private String mUserGroupId;
    private String mAccountID;
    //选择支付宝还是微信支付
    private void choosePayType(final String bmId) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_pay_type, null);
        View lineaView = inflate.findViewById(R.id.linear_view_group);
        View tvAlipay = inflate.findViewById(R.id.tv_pop_alipay);
        View tvWxpay = inflate.findViewById(R.id.tv_pop_wxpay);
        View tvCancle = inflate.findViewById(R.id.tv_pop_cancle);

        // Clicks on the background group go to the activity's onClick, which has no case for this
        // view.
        lineaView.setOnClickListener(this);
        tvAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed before the order request, so a failed request leaves no
                // pay choice on screen.
                mPopPayType.dismiss();
                getAlipayInfo(bmId);  //获取支付宝支付信息
            }
        });
        tvWxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopPayType.dismiss();
                getPreyPayId(bmId);  //获取微信预支付数据
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopPayType.dismiss();
            }
        });
        // The popup fills the screen and is anchored at the bottom of relative_parent. It is made
        // non-focusable after it is shown.
        mPopPayType = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRelativeParent = findViewById(R.id.relative_parent);
        mPopPayType.showAtLocation(mRelativeParent, Gravity.BOTTOM, 0, 0);
        mPopPayType.setOutsideTouchable(true);
        mPopPayType.setFocusable(false);
    }

    //微信预支付信息填写
    private void getPreyPayId(String bmId) {
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetWxPayOrderInfo");
        params.put("Article_ID", mArticel_ID);
        params.put("ID", bmId);
        params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));  //用户id
        params.put("user_Group_ID", "" + mUserGroupId);
        params.put("Account_ID", "" + mAccountID);
        // The language sent is "zh" only for the CN locale country, and "en" for every other
        // country.
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        OkHttpUtils.post().params(params).url(Constants.LIVEZX).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("tag", "" + e.toString());
            }

            @Override
            public void onResponse(String response) {
                Log.e("tag", "" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("errorCode").equals("200")) {
                        // The whole response is parsed into WxpayBean. Its data block supplies the
                        // partner, prepay, nonce, timestamp and sign fields of the request.
                        WxpayBean wxpayBean = new Gson().fromJson(response, WxpayBean.class);
                        toWxpay(wxpayBean);  //调起微信支付
                    } else {
                        ToastUtils.showToast(ContentActivity.this, "" + object.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //调起微信支付
    private void toWxpay(WxpayBean wxpayBean) {
        try {
            PayReq req = new PayReq();
            req.appId = "WX_APP_ID_PLACEHOLDER";
            req.partnerId = wxpayBean.getData().getPartnerid();
            req.prepayId = wxpayBean.getData().getPrepayid();
            // The WeChat SDK expects this fixed package value for app payments.
            req.packageValue = "Sign=WXPay";
            req.nonceStr = wxpayBean.getData().getNoncestr();
            req.timeStamp = wxpayBean.getData().getTimeStamp();
            req.sign = wxpayBean.getData().getSign();
            // The same app ID is used for the request, the API instance and the registration. They
            // must stay identical for sendReq to be accepted.
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
            iwxapi.registerApp("WX_APP_ID_PLACEHOLDER");
            iwxapi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取支付宝信息
    private void getAlipayInfo(String bmId) {
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetAliPayOrderInfo");
        params.put("user_Group_ID", mUserGroupId);
        params.put("Account_ID", mAccountID);
        params.put("ID", "" + bmId);
        params.put("Article_ID", mArticel_ID);
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));  //用户id
        params.put("APPType", "android");
        params.put("PlantType", "0");
        OkHttpUtils.post().params(params).url(Constants.LIVEZX).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("errorCode").equals("200")) {
                        // Here data carries the signed order string passed unchanged to the Alipay
                        // SDK.
                        toAlipay(object.getString("data")); //调起支付宝支付
                    } else {
                        ToastUtils.showToast(ContentActivity.this, object.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //调起支付宝支付
    private void toAlipay(final String orderInfo) {
        // PayTask.pay blocks until the payment finishes, so it runs on a new thread. The result
        // goes back to the UI through mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(ContentActivity.this);
                // true asks the SDK to show its loading indicator while paying.
                String result = alipay.pay(orderInfo, true);  // 调用支付接口，获取支付结果
                Message msg = new Message();
                // The handler tells the Alipay result apart by what == 1002, and msg.obj holds the
                // raw result string.
                msg.what = 1002; // 支付宝支付结果
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
