package com.mireren.pingquan.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chuangyuan.ycj.videolibrary.video.ManualPlayer;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.mireren.pingquan.R;
import com.mireren.pingquan.adapter.DzAdapter;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.widget.CircleImageView;
import com.mireren.pingquan.widget.HorizontalListView;
import com.mireren.pingquan.widget.MyScrollview;
import com.mireren.pingquan.widget.ShareTypeView;
import com.mireren.pingquan.widget.WebViewProgressBar;
import com.mireren.pingquan.widget.jcplayer.JCVideoPlayer;
import com.liangfeizc.flowlayout.FlowLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 内容页
 */
public class ContentActivity extends Activity implements View.OnClickListener, ViewPager.OnPageChangeListener,
        MyScrollview.ISmartScrollChangedListener {
    protected WebView webView;
    private View rl_atten;
    private AutoRelativeLayout rl_account;
    private AutoRelativeLayout rl_reward;
    private TextView tv_shangyixia;
    private AutoLinearLayout rl_dashang;
    private View view_account;
    private CircleImageView ri_img, ri_img1;
    private TextView tvActivityStart, tvActivityEnd, tvActivityAddress, tvActivityOver;
    private TextView tvActivityConfirm;
    private TextView tvEmptyData;
    private FlowLayout flowLayout;
    private EditText etActivityName, etActivityPhoneNum;
    private String int_type = "";
    private TextView tv_user, tv_sc, tv_time, tv_address;
    private ImageView tv_share, iv_account_phone, mImgTitleSc;
    private Button btn_gz;
    protected String mArticel_ID;
    private TextView tv_pl;
    private String vodUrl = "";
    private String Urlapp;
    private View rl_red_commet, linear_pl;
    private ImageView iv_comment;
    private LinearLayoutManager layoutManager;
    private TextView tv_red_comment;
    private String[] array;
    private String member;
    private List<String> stringList;
    private WebViewProgressBar pb;

    private TextView tv_dz;
    private HorizontalListView mListviewDz;
    private DzAdapter mAdapterDz;
    private ArrayList<String> mListDz;

    private View mRlTvBot;
    private LinearLayout llGiveFabulous;
    private TextView tvGiveFabulous;
    private TextView mTvTitle;
    private TextView mTvPublisherName;
    private RecyclerView mListviewComment;
    private MyScrollview scll;
    private TextView tv_dashang_people;
    private TextView tv_account_name;
    private ShareTypeView mShareTypeView;
    private JCVideoPlayer mVideoView;
    private View rlVideoView, mImgFullScreen;
    private View rlVideoTv, mTvLoading;
    private ImageView mImgPlay;
    private TextView mTvAdTime, mTvTvTitle;
    private View mReGuangGao;
    private ImageView mImgGuangGao;
    private View mTvLiveIsOver;
    private View mTvSeeMore;
    private AutoRelativeLayout rl_red_share, rl_red_zan;
    private TextView tv_red_zan, tv_red_share;
    private ImageView iv_zan, iv_share;
    private RecyclerView rv_dashang_people;
    private ManualPlayer exoPlayerManager;
    private VideoPlayerView exo_play_context_id;
    private View mBtnResume;
    private LinearLayout linearActivity;
    private LinearLayout linearImageDes;
    private RecyclerView rvImageDes;
    private TextView atlasTitle;
    private View mLinearAddressInfo;
    private TextView mTvAddressInfo;
    private String mVideoPicUrl = "";
    private String mVideoTitle = "";
    @SuppressLint("HandlerLeak")
    private Handler handler;

    MyAdapter myAdapter;

    private void initDatas() {
        try {
            Intent intent = getIntent();
            Urlapp = intent.getStringExtra("Url_app");
            Log.d("等于3的", "" + Urlapp);
            Log.d("视频", int_type + "," + vodUrl);
            getFabulousHeadImageList();
            if (int_type.equals("3")) {
                final WebView tempWebview = (WebView) findViewById(R.id.web_app_url);
                ri_img1.setVisibility(View.GONE);
                tv_user.setText("");
                tempWebview.getSettings().setJavaScriptEnabled(true);
                tempWebview.getSettings().setBlockNetworkImage(false);
                tempWebview.setVisibility(View.VISIBLE);
                if (Urlapp != null) {
                    tempWebview.loadUrl(Urlapp);
                }
                tempWebview.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        tv_user.setText(title);
                    }
                });
                tempWebview.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Log.d("地址", "url" + url);
                        tempWebview.loadUrl(url);
                        //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                        return true;
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        Log.d("地址", "url");
                        return super.shouldOverrideUrlLoading(view, request);
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        Log.d("地址start", "url" + url);
                        pb.startProgress();
                        Log.e("ContentActivity", "onPageStarted");
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        pb.finishProgress();
                        pb.setVisibility(View.GONE);
                        Log.e("ContentActivity", "onPageFinished");
                    }
                });
                findViewById(R.id.relative_all).setVisibility(View.GONE);
            } else if (int_type.equals("2")) {
                rlVideoView.setVisibility(View.VISIBLE);
                String key = vodUrl.substring(vodUrl.lastIndexOf("/") + 1, vodUrl.lastIndexOf("."));
                String enEncodeStr = URLEncoder.encode(key);
                vodUrl = vodUrl.replace(key, enEncodeStr);
                mVideoView.setUp(vodUrl, mVideoTitle);
                mVideoView.ivStart.callOnClick();
                Log.e("TAGresponse", vodUrl);

                GlideUtils.loadPic(this, mVideoPicUrl, mVideoView.ivThumb);

            } else {
                rlVideoView.setVisibility(View.GONE);
            }
            ImageView back = (ImageView) findViewById(R.id.back);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String fromsplash = getIntent().getStringExtra("fromsplash");
                    Log.d("跳转", "--->" + fromsplash);
                    if (fromsplash != null && !fromsplash.equals("")) {
                        SPUtils.setPrefString(ContentActivity.this, "rgcheck", "1");
                        startActivity(new Intent(ContentActivity.this, NewMainActivity.class));
                        finish();
                    } else {
                        if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
                            SPUtils.setPrefString(ContentActivity.this, "rgcheck", "1");
                            startActivity(new Intent(ContentActivity.this, NewMainActivity.class));
                        }
                        finish();
                    }
                }
            });
            mTvLiveIsOver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(ContentActivity.this, ReviewBackActivity.class).
                            putExtra("article_id", mArticel_ID).
                            putExtra("member_id", member), 2020203);
                }
            });
            mTvSeeMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(ContentActivity.this, ReviewBackActivity.class).
                            putExtra("article_id", mArticel_ID).
                            putExtra("member_id", member), 2020203);
                }
            });

            scll.setScanScrollChangedListener(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                scll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        if (scrollY > tv_user.getHeight() + rl_atten.getHeight()) {
                            ri_img1.setVisibility(View.VISIBLE);
                            tv_user.setVisibility(View.VISIBLE);
                        } else if (scrollY == 0) {
                            ri_img1.setVisibility(View.INVISIBLE);
                            tv_user.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            else {
                tv_user.setVisibility(View.VISIBLE);
                ri_img1.setVisibility(View.VISIBLE);
            }
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.getSettings().setAppCacheEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            webView.addJavascriptInterface(new Object() {
                @JavascriptInterface     //仍然必不可少
                public void openImage(String json, String img) {
                    array = json.split("\\|");
                    int index = 0;
                    stringList = new ArrayList<>();
                    for (int i = 0; i < array.length; i++) {
                        if (array[i].equals(img)) {
                            index = i;
                        }
                        stringList.add(array[i]);
                    }
                    imageBrower(index, (ArrayList<String>) stringList);
                }
            }, "content");

            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // the default implementation cancels the load on certificate errors
                    super.onReceivedSslError(view, handler, error);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    /*
                     *这段代码取得在WebView加载完成后在执行，在前面加载会无效
                     *声明JS的方法
                     * openImage为JS调用的方法
                     */
                    webView.loadUrl("javascript:" +
                            "var obj = document.getElementsByTagName(\"img\");" +
                            "var o = '';" +
                            " for(var i = 0; i < obj.length;i++){ " +
                            "o += obj[i].src+\"|\";" +
                            "obj[i].onclick = function(){" +
                            "window.content.openImage(o,this.src);" +
                            "}" +
                            "}");
                    initRelativeRecommend();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    Log.d("地址", "url-->" + url);
                    if (url.contains("tel:")) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_CALL, uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }  else if (url.contains("url:")) {
                        String shopUrl = url.substring(url.indexOf(":") + 1);
                        Log.d("地址", "" + shopUrl);
                        Intent intent = new Intent(ContentActivity.this, ShopGoodsWebActivity.class);
                        intent.putExtra("WEB_TITLE", "");
                        intent.putExtra("GOODS_SHOP_URL", shopUrl);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ContentActivity.this, ShopGoodsWebActivity.class);
                        intent.putExtra("WEB_TITLE", "");
                        intent.putExtra("GOODS_SHOP_URL", url);
                        startActivity(intent);
                    }

                    return true;
                }
            });
        } catch (Exception e) {
        }
    }

    private void setAdapters() {
        mListDz = new ArrayList<>();
        mAdapterDz = new DzAdapter(this, mListDz, R.layout.listview_item_dz);
        mListviewDz.setAdapter(mAdapterDz);
        myAdapter = new MyAdapter(R.layout.item_com_for_content, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        myAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mListviewComment.setLayoutManager(linearLayoutManager);
        mListviewComment.addItemDecoration(new MyItemDecoration());

        mListviewComment.setAdapter(myAdapter);
    }

    protected static class MyItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, 2);
        }
    }

    private void initViews() {
        rlVideoView = findViewById(R.id.ll_container);
        mVideoView = (JCVideoPlayer) findViewById(R.id.videocontroller1);
        rlVideoTv = findViewById(R.id.relative_tv);
        mTvLoading = findViewById(R.id.tv_loading);
        mImgPlay = (ImageView) findViewById(R.id.img_play);
        mReGuangGao = findViewById(R.id.re_guang_gao);
        mImgGuangGao = (ImageView) findViewById(R.id.img_guang_gao);
        mTvAdTime = (TextView) findViewById(R.id.tv_ad_time);
        rl_reward = (AutoRelativeLayout) findViewById(R.id.rl_reward);

        view_account = findViewById(R.id.view_account);
        mTvLiveIsOver = findViewById(R.id.tv_live_is_over);
        mTvSeeMore = findViewById(R.id.tv_scan_more);
        tvEmptyData = (TextView) findViewById(R.id.tv_empty_data);
        tv_shangyixia = (TextView) findViewById(R.id.tv_shangyixia);
        tv_dashang_people = (TextView) findViewById(R.id.tv_dashang_people);
        rv_dashang_people = (RecyclerView) findViewById(R.id.rv_dashang_people);
        rl_account = (AutoRelativeLayout) findViewById(R.id.rl_account);
        tv_account_name = (TextView) findViewById(R.id.tv_account_name);
        rl_dashang = (AutoLinearLayout) findViewById(R.id.rl_dashang);
        tv_address = (TextView) findViewById(R.id.tv_address);
        iv_account_phone = (ImageView) findViewById(R.id.iv_account_phone);
        exo_play_context_id = (VideoPlayerView) findViewById(R.id.exo_play_context_id);
        exoPlayerManager = new ManualPlayer(this, R.id.exo_play_context_id);
        exo_play_context_id.getPlaybackControlView().setVisibility(View.GONE);
        mTvTvTitle = (TextView) findViewById(R.id.tv_tv_title);
        mImgFullScreen = findViewById(R.id.img_full_screen);
        mRlTvBot = findViewById(R.id.rl_tv_bot);
        llGiveFabulous = (LinearLayout) findViewById(R.id.ll_give_fabulous);
        llGiveFabulous.setVisibility(View.GONE);
        tvGiveFabulous = (TextView) findViewById(R.id.tv_give_fabulous);
        mListviewDz = (HorizontalListView) findViewById(R.id.listview_dz_list);
        mTvTitle = (TextView) findViewById(R.id.tv_namea);
        rl_atten = (RelativeLayout) findViewById(R.id.rl_attention);
        tv_sc = (TextView) findViewById(R.id.tv_sc);
        tv_share = (ImageView) findViewById(R.id.tv_share);
        mListviewComment = (RecyclerView) findViewById(R.id.lv);

        tv_pl = (TextView) findViewById(R.id.tv_pl);
        linear_pl = findViewById(R.id.linear_pl);
        mTvPublisherName = (TextView) findViewById(R.id.tv_au);
        tv_user = (TextView) findViewById(R.id.tv_user);
        rl_red_commet = findViewById(R.id.rl_red_commet);
        iv_comment = (ImageView) findViewById(R.id.iv_comment);
        tv_red_comment = (TextView) findViewById(R.id.iv_red_comment);
        flowLayout = (FlowLayout) findViewById(R.id.flow);
        tv_time = (TextView) findViewById(R.id.tv_time);
        btn_gz = (Button) findViewById(R.id.btn_gz);
        pb = (WebViewProgressBar) findViewById(R.id.pb);
        ri_img = (CircleImageView) findViewById(R.id.ri_img);
        ri_img1 = (CircleImageView) findViewById(R.id.ri_img1);
        tv_dz = (TextView) findViewById(R.id.tv_dz);
        webView = (WebView) findViewById(R.id.webview);
        rl_red_zan = (AutoRelativeLayout) findViewById(R.id.rl_red_zan);
        iv_zan = (ImageView) findViewById(R.id.iv_zan);
        tv_red_zan = (TextView) findViewById(R.id.tv_red_zan);
        rl_red_share = (AutoRelativeLayout) findViewById(R.id.rl_red_share);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        tv_red_share = (TextView) findViewById(R.id.tv_red_share);
        scll = (MyScrollview) findViewById(R.id.scll);
        linearActivity = (LinearLayout) findViewById(R.id.linear_activity);
        tvActivityStart = (TextView) findViewById(R.id.tv_activity_start);
        tvActivityEnd = (TextView) findViewById(R.id.tv_activity_end);
        tvActivityAddress = (TextView) findViewById(R.id.tv_activity_address);
        tvActivityOver = (TextView) findViewById(R.id.tv_activity_over);
        tvActivityConfirm = (TextView) findViewById(R.id.tv_activity_confirm);
        tvActivityConfirm.setOnClickListener(this);

        etActivityName = (EditText) findViewById(R.id.et_activity_name);
        etActivityPhoneNum = (EditText) findViewById(R.id.et_activity_phone_num);
        mImgTitleSc = (ImageView) findViewById(R.id.img_title_sc);

        linearImageDes = (LinearLayout) findViewById(R.id.linear_image_des);
        rvImageDes = (RecyclerView) findViewById(R.id.rv_image_des);

        layoutManager = new LinearLayoutManager(this);
        rvImageDes.setLayoutManager(layoutManager);
        atlasTitle = (TextView) findViewById(R.id.tv_atlas_title);
        mLinearAddressInfo = findViewById(R.id.linear_address_info);
        mLinearAddressInfo.setVisibility(View.GONE);
        mTvAddressInfo = (TextView) findViewById(R.id.tv_address_info);
        mTvAddressInfo.setOnClickListener(this);

        mBtnResume = findViewById(R.id.btn_resume);
        mBtnResume.setOnClickListener(this);
        mImgTitleSc.setOnClickListener(this);
        tvEmptyData.setOnClickListener(this);
        mShareTypeView = (ShareTypeView) findViewById(R.id.share_type_view);
        mShareTypeView.setVisibility(View.VISIBLE);
    }

}
