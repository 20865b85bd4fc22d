/*
 * Plays a live stream full screen and lets the viewer follow the streamer, share the stream and
 * open a comment input row. onCreate reads the stream path and streamer details from the launching
 * Intent and wires the views. It then starts two asynchronous POST requests, one for the
 * streamer's head image and one for the follow state, and calls init last to start the player. The
 * follow label's text is the only follow state: it decides whether a tap sends a follow or an
 * unfollow request, and each successful response rewrites it. Playback stops on exit, back and
 * onStop, and onRestart reopens the same path.
 */
package com.mireren.pingquan.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.brvah.MyFansActivity;
import com.mireren.pingquan.activity.brvah.MyFollowActivity;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.callback.MemberCallBack;
import com.mireren.pingquan.callback.StatusCallBack;
import com.mireren.pingquan.moudel.Member;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.SoftKeyboardStateHelper;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.widget.CircleImageView;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.widget.PLVideoView;
import com.squareup.okhttp.Request;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Receives layout changes of the root view, which onResume registers, and player errors and stream
 * completion, which init registers.
 */
public class FullScreenLiveActivity extends FragmentActivity implements View.OnLayoutChangeListener, PLOnErrorListener, PLOnCompletionListener {
    private static final String TAG = "PullActivity";
    private PLVideoView mVideoView;
    private ImageView iv_exit;
    private View iv_rotate;
    private ListView lv;
    /**
     * Height of the default display in pixels, read once in onCreate.
     */
    private int screenHeight = 0; //屏幕高度
    /**
     * One third of screenHeight, so a 1920-pixel display gives 640. onLayoutChange compares the
     * shift of the root view's bottom edge against this value.
     */
    private int keyHeight = 0; //软件盘弹起后所占高度阀值
    private View activityRootView;
    /**
     * Streamer id from the Intent extra "id". It is sent as Member_ID_Friend in every request and
     * passed on by the share-board buttons.
     */
    private String id;
    /**
     * Head image URL of the first member returned by connetServer.
     */
    private String img;
    private SeekBar skProgress;
    private String pic;
    private String name;
    private String des;
    /**
     * Stream address from the Intent extra "push". It is handed to the player in init and again in
     * onRestart.
     */
    private String pull;
    private ImageView iv_share;
    /**
     * Share thumbnail URL from the Intent extra "imga".
     */
    private String imga;
    private CircleImageView iv_he;
    private TextView tv_gz;
    private EditText etnl;
    /**
     * Value of the Intent extra "memid", shown in tv_mem after the room-number prefix.
     */
    private String memberid;
    private TextView tv_mem;
    private ImageView iv_Edit;
    private String lvb_id;
    private EditText editText;
    private TextView tv_sum;
    private LinearLayout linearLayout;
    /**
     * Stays null until the first WeChat share starts, and is replaced by a new dialog on each such
     * start.
     */
    private ProgressDialog mProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags and features are applied before setContentView, because
        // requestWindowFeature throws once content has been added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
        StatusBarCompat.compat(this, Color.parseColor("#a5b4bb"));
        // Keeps the display awake while the stream plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_fuscreen_live);
        activityRootView = findViewById(R.id.activity_pull);
        skProgress = (SeekBar) findViewById(R.id.progress);
        // Used only to derive keyHeight on the next line.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        keyHeight = screenHeight / 3; //弹起高度为屏幕高度的1/3

        // The key "push" carries the address the player pulls from.
        pull = getIntent().getStringExtra("push");
        tv_mem = (TextView) findViewById(R.id.tv_mem);
        memberid = getIntent().getStringExtra("memid");
        lvb_id = getIntent().getStringExtra("lvb_id");
        iv_Edit = (ImageView) findViewById(R.id.iv_edit);
        tv_sum = (TextView) findViewById(R.id.tsaum);
        iv_exit = (ImageView) findViewById(R.id.iv_exit);
        tv_gz = (TextView) findViewById(R.id.tv_gz);
        iv_he = (CircleImageView) findViewById(R.id.iv_he);
        imga = getIntent().getStringExtra("imga");
        iv_share = (ImageView) findViewById(R.id.iv_share);
        id = getIntent().getStringExtra("id");
        pic = getIntent().getStringExtra("img");
        name = getIntent().getStringExtra("name");
        des = getIntent().getStringExtra("des");
        // Shows the avatar from the "img" extra straight away; connetServer may replace it once
        // its response arrives.
        GlideUtils.loadPic(this, pic, iv_he);
        editText = (EditText) findViewById(R.id.et_ok);
        etnl = (EditText) findViewById(R.id.et_nr);

        lv = (ListView) findViewById(R.id.lv_fd);
        linearLayout = (LinearLayout) findViewById(R.id.ll_edit);
        // Returns at once; its callback updates iv_he later, after the views below are wired.
        connetServer();
        tv_mem.setText("直播间号" + memberid);
        // A label of "已关注" sends DelAttention and any other text sends AddAttention. The label
        // only changes when the server answers with error code "200".
        tv_gz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_gz.getText().equals("已关注")) {
                    connetServerUNGZ();

                } else {
                    connetServerGZ();
                }

            }
        });

        // Sets the label to "已关注" only on a "200" answer; otherwise the text from the layout
        // stays.
        connetServerGZZT();
        // The bar has no effect on playback; the listener only logs when the user drags it.
        skProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            /**
             * 进度改变时触发
             *
             * @param seekBar
             * @param progress
             * @param fromUser true:用户拖动触发
             */
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    Log.e("", "");
                } else {

                }
            }

            /**
             * 开始拖动时触发
             *
             * @param seekBar
             */
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            /**
             * 停止拖动时触发
             *
             * @param seekBar
             */
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        /**
         * 键盘编辑
         */
        iv_Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shows the input row, focuses etnl and hides the overlay buttons before toggling
                // the keyboard. toggleSoftInput shows the keyboard when it is hidden and hides it
                // when it is shown.
                linearLayout.setVisibility(View.VISIBLE);
                etnl.requestFocus();
                iv_exit.setVisibility(View.GONE);
                iv_share.setVisibility(View.GONE);
                iv_Edit.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, //没有显示则显示
                        InputMethodManager.HIDE_NOT_ALWAYS);

            }
        });
        // Both focus states hide the input row.
        iv_Edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    linearLayout.setVisibility(View.GONE);
                } else {
                    linearLayout.setVisibility(View.GONE);

                }
            }

        });
        iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback is stopped before finish so the stream does not keep running while the
                // activity closes.
                mVideoView.stopPlayback();
                finish();
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    // The link comes from the Intent extra "umeng". Prefixing "" turns a missing
                    // extra into the text "null" instead of a null reference.
                    final UMWeb web = new UMWeb("" + getIntent().getStringExtra("umeng"));
                    String logoUrl = imga;
                    // A thumbnail is attached only when imga is not empty.
                    if (!logoUrl.equals("")) {
                        web.setThumb(new UMImage(FullScreenLiveActivity.this, logoUrl));  //缩略图
                    }
                    web.setTitle(name + "正在直播，快来观看吧"); //标题
                    web.setDescription(des);//描述

                    // Opens a share board with seven platforms plus three custom buttons. The
                    // click callback tells the buttons apart by their mShowWord key.
                    new ShareAction(FullScreenLiveActivity.this)
                            .withMedia(web)
                            .withText(name + "正在直播，快来观看吧")//默认分享文字
                            .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN,
                                    SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE,
                                    SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL
                            )
                            .addButton("umeng_sharebutton_custom", "umeng_sharebutton_custom",
                                    "jubao", "jubao").addButton("my_fans", "my_fans",
                            "share_fensi", "share_fensi").addButton("my_follow",
                            "my_follow", "share_guanzhu",
                            "share_guanzhu")
                            .setShareboardclickCallback(new ShareBoardlistener() {

                                @Override
                                public void onclick(SnsPlatform snsPlatform,
                                                    SHARE_MEDIA share_media) {

                                    // The report button opens NewWebActivity for this streamer id.
                                    if (snsPlatform.mShowWord.equals("umeng_sharebutton_custom")) {
                                        //处理自定义按钮的分享事件
                                        Intent intent = new Intent(FullScreenLiveActivity.this, NewWebActivity.class);
                                        intent.putExtra("id", id);
                                        startActivity(intent);
                                    } else if (snsPlatform.mShowWord.equals("my_fans")) {

                                        // An empty stored USER_ID means no one is logged in, so
                                        // the login screen opens instead.
                                        if (SPUtils.getPrefString(getApplicationContext(), "USER_ID", "").equals("")) {
                                            Intent intent = new Intent(FullScreenLiveActivity.this, NewLoginActivity.class);
                                            startActivity(intent);
                                        } else {

                                            // BIT_AUTH grants sharing to fans only when it is
                                            // "True" or "1". Any other value, including an empty
                                            // one, shows a toast instead.
                                            if (SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("True") || SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("1")) {

                                                Intent intent = new Intent(FullScreenLiveActivity.this, MyFansActivity.class);
                                                // The extras tell MyFansActivity the source ("art"),
                                                // the streamer id, the title to share and type "0".
                                                intent.putExtra("from", "art");
                                                intent.putExtra("id", id);
                                                intent.putExtra("content_title", name + "正在直播，快来观看吧");
                                                intent.putExtra("type", "0");
                                                startActivity(intent);
                                            } else {
                                                Toast.makeText(FullScreenLiveActivity.this, FullScreenLiveActivity.this.getResources().getString(R.string.sccount_not_share_fans), Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                    } else if (snsPlatform.mShowWord.equals("my_follow")) {

                                        if (SPUtils.getPrefString(getApplicationContext(), "USER_ID", "").equals("")) {
                                            Intent intent = new Intent(FullScreenLiveActivity.this, NewLoginActivity.class);
                                            startActivity(intent);
                                        } else {

                                            if (SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("True") || SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("1")) {

                                                // Same extras as the fans branch, sent to
                                                // MyFollowActivity.
                                                Intent intent = new Intent(FullScreenLiveActivity.this, MyFollowActivity.class);
                                                intent.putExtra("id", id);
                                                intent.putExtra("content_title", name + "正在直播，快来观看吧");
                                                intent.putExtra("from", "art");
                                                intent.putExtra("type", "0");
                                                startActivity(intent);
                                            } else {
                                                Toast.makeText(FullScreenLiveActivity.this, FullScreenLiveActivity.this.getResources().getString(R.string.sccount_not_share_follow), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    } else {
                                        //处理普通按钮的分享事件
                                        new ShareAction(FullScreenLiveActivity.this).withMedia(web)
                                                .withText(name + "正在直播，快来观看吧")//默认分享文字
                                                .setPlatform(share_media).setCallback(new UMShareListener() {

                                            @Override
                                            public void onStart(SHARE_MEDIA share_media) {

                                                // The spinner is shown only for WeChat. onResult,
                                                // onError and onCancel dismiss for every platform,
                                                // and the dismiss helper ignores a null dialog.
                                                if (share_media == SHARE_MEDIA.WEIXIN) {

                                                    showProgressDialog();
                                                }
                                            }

                                            @Override
                                            public void onResult(SHARE_MEDIA share_media) {
                                                dismissProgressDialog();

                                            }

                                            @Override
                                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                                dismissProgressDialog();

                                            }

                                            @Override
                                            public void onCancel(SHARE_MEDIA share_media) {
                                                dismissProgressDialog();

                                            }
                                        }).share();
                                    }


                                }
                            }).open();
                } catch (Exception e) {
                    // Any exception while building the share, such as one from reading imga, is
                    // printed and no share board opens.
                    e.printStackTrace();
                }
            }

        });

        // Tapping the et_ok field closes the comment mode. It restores the exit and share buttons,
        // hides the input row, toggles the keyboard if the input method is active and clears etnl.
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                iv_exit.setVisibility(View.VISIBLE);
                iv_share.setVisibility(View.VISIBLE);
                iv_Edit.setVisibility(View.INVISIBLE);
                linearLayout.setVisibility(View.GONE);
                InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm2.isActive()) {
                    imm2.toggleSoftInput(
                            InputMethodManager.SHOW_IMPLICIT, //没有显示则显示
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                etnl.setText("");
            }
        });
        // Player setup touches views, so it runs here on the main thread, and mVideoView is set
        // before onCreate returns.
        init();
    }

    /**
     * Does nothing until showProgressDialog has created a dialog.
     */
    private void dismissProgressDialog() {

        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Builds a new spinner dialog on each call. It can be cancelled with back but not by touching
     * outside it.
     */
    private void showProgressDialog() {

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(getString(R.string.shareing));
        mProgressDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed to the share library so that a share finished in another app can
        // reach its listener.
        UMShareAPI.get(FullScreenLiveActivity.this).onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Asks the server whether the logged-in member follows the streamer. lang is "zh" only when
     * the locale's country is "CN", so a zh_TW locale sends "en".
     */
    private void connetServerGZZT() {


        OkHttpUtils
                .post()
                .addParams("OP", "GetAttentionState")
                .addParams("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", "")) //登录的
                .addParams("Member_ID_Friend", id) //被关注人
                .addParams("Account_ID", Constants.ACCOUNT_ID)
                .addParams("user_Group_ID", Constants.GROUPID)
                .addParams("lang", "" + (this.getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" :
                        "en"))
                .addParams("APPType", "android")
                .addParams("PlantType", "0")
                .url(Constants.LIVEURL)
                .build()
                .execute(new StatusCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i(TAG, "onError: 关注状态错误");

                    }

                    @Override
                    public void onResponse(Status response) {

                        // A null response or any code other than "200" leaves the label unchanged.
                        if (response != null) {
                            if (response.getErrorCode().equals("200")) {
                                tv_gz.setText("已关注");


                            }
                        }
                    }


                });
    }

    /**
     * Sends DelAttention for the logged-in member and the streamer. On a "200" answer the label
     * reads "关注", so the next tap follows again.
     */
    private void connetServerUNGZ() {

        OkHttpUtils
                .post()
                .addParams("OP", "DelAttention")
                .addParams("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", "")) //登录的id
                .addParams("Member_ID_Friend", id) //被关注人id
                .addParams("Account_ID", Constants.ACCOUNT_ID)
                .addParams("user_Group_ID", Constants.GROUPID)
                .addParams("lang", "" + (this.getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" :
                        "en"))
                .addParams("APPType", "android")
                .addParams("PlantType", "0")
                .url(Constants.LIVEURL)
                .build()
                .execute(new StatusCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i(TAG, "onError: 取消关注错误");
                    }

                    @Override
                    public void onResponse(Status response) {
                        if (response != null) {
                            if (response.getErrorCode().equals("200")) {
                                Log.i(TAG, "onResponse: 取消关注成功");
                                tv_gz.setText("关注");
                            }
                        }
                    }
                });
    }

    /**
     * Created on the main thread, so messages run there. Message 1 hides the exit, rotate and edit
     * buttons.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                iv_exit.setVisibility(View.INVISIBLE);
                iv_rotate.setVisibility(View.INVISIBLE);
                iv_Edit.setVisibility(View.INVISIBLE);
            }
        }
    };


    /**
     * False while the video uses the portrait layout; the rotate button flips it after each
     * change.
     */
    private boolean flag;

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume, so the listener is attached before the keyboard can first
        // move the layout.
        activityRootView.addOnLayoutChangeListener(FullScreenLiveActivity.this); //绑定软件盘升起监听

        activityRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the pending message restarts the timer. The buttons then hide 5000 ms
                // after the last tap on the root view, not the first.
                mHandler.removeMessages(1);
                iv_exit.setVisibility(View.VISIBLE);
                iv_rotate.setVisibility(View.VISIBLE);
                iv_Edit.setVisibility(View.INVISIBLE);
                mHandler.sendEmptyMessageDelayed(1, 5000);
            }
        });
    }

    /**
     * Sends AddAttention for the logged-in member and this.id. On a "200" answer the label reads
     * "已关注", so the next tap unfollows.
     */
    private void connetServerGZ() {

        String id2 = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
        final String between = id;
        OkHttpUtils
                .post()
                .addParams("OP", "AddAttention")
                .addParams("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", "")) //登录的id
                .addParams("Member_ID_Friend", this.id)
                .addParams("Account_ID", Constants.ACCOUNT_ID)
                .addParams("user_Group_ID", Constants.GROUPID)
                .addParams("lang", "" + (this.getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" :
                        "en"))
                .addParams("APPType", "android")
                .addParams("PlantType", "0")
                .url(Constants.LIVEURL)
                .build()
                .execute(new StatusCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i(TAG, "onError: 关注错误");

                    }

                    @Override
                    public void onResponse(Status response) {

                        if (response != null) {
                            if (response.getErrorCode().equals("200")) {
                                Log.i(TAG, "onResponse: 关注成功");
                                tv_gz.setText("已关注");


                            }
                        }
                    }


                });
    }

    /**
     * Asks Constants.URL, not LIVEURL, for member data about the streamer and parses it with
     * MemberCallBack.
     */
    private void connetServer() {


        OkHttpUtils
                .post()
                .addParams("OP", "SessionRequest")
                .addParams("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", "")) //登录的
                .addParams("Member_ID_Friend", id) //被关注人
                .addParams("Account_ID", Constants.ACCOUNT_ID)
                .addParams("user_Group_ID", Constants.GROUPID)
                .addParams("lang", "" + (this.getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" :
                        "en"))
                .addParams("APPType", "android")
                .addParams("PlantType", "0")
                .url(Constants.URL)
                .build()
                .execute(new MemberCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i(TAG, "onError: op错误");

                    }

                    @Override
                    public void onResponse(Member response) {

                        // A null response, or one without members, leaves the avatar as it was.
                        if (response != null && response.getData() != null && response.getData().size() > 0) {
                            // Only the first member in the list is used.
                            img = response.getData().get(0).getHeadimgurl();
                            GlideUtils.loadHead(FullScreenLiveActivity.this, response.getData().get(0).getHeadimgurl(), iv_he);
                        }

                    }
                });

    }

    @Override
    protected void onStop() {
        // Playback stops before the superclass handles onStop; onRestart starts it again.
        mVideoView.stopPlayback();
        super.onStop();
    }

    /**
     * Runs on the main thread at the end of onCreate, so mVideoView and iv_rotate are assigned
     * before the exit button, onStop, onBackPressed or the auto-hide handler can reach them.
     */
    private void init() {
        this.mVideoView = (PLVideoView) findViewById(R.id.PLVideoView);
        iv_rotate = findViewById(R.id.iv_rotate);
        iv_rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag) {
                    // When flag is true the video goes back to full width with wrapped height, and
                    // the screen is locked to portrait.
                    mVideoView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                            .WRAP_CONTENT));
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                } else {
                    // Otherwise the video fills the parent's height, is centred, and the screen is
                    // locked to landscape.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    mVideoView.setLayoutParams(layoutParams);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                }
                // Flipped after the change so the next tap reverses it.
                flag = !flag;
            }
        });

        View loadingView = findViewById(R.id.LoadingView);

        // The same view is used as both buffering indicator and cover, so it shows while the
        // stream loads.
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setBufferingIndicator(loadingView);
        mVideoView.setVideoPath(pull);
        // Paved-parent ratio fills the parent with the video.
        mVideoView.setDisplayAspectRatio(PLVideoView.ASPECT_RATIO_PAVED_PARENT);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setCoverView(loadingView);
        // Starts pulling the stream from pull.
        mVideoView.start();


        // When the keyboard closes, the input row hides and the exit and rotate buttons return.
        new SoftKeyboardStateHelper(findViewById(R.id.activity_pull)).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
            }

            public void onSoftKeyboardClosed() {

                Log.i(TAG, "onSoftKeyboardClosed: 111111111111");
                linearLayout.setVisibility(View.GONE);
                iv_exit.setVisibility(View.VISIBLE);
                iv_rotate.setVisibility(View.VISIBLE);
                iv_Edit.setVisibility(View.INVISIBLE);
            }

        });

    }

    @Override
    protected void onRestart() {
        // The path is set again before start because onStop stopped playback.
        mVideoView.setVideoPath(pull);
        mVideoView.start();
        super.onRestart();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软件盘启动了
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            // 软件盘弹起
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            // 软件盘关闭
        }
    }

    @Override
    public boolean onError(int errorCode) {
        // Any player error shows a toast and closes the activity. Returning true marks the error
        // as handled.
        Toast.makeText(this, "直播异常请稍后", Toast.LENGTH_SHORT).show();
        Log.i(TAG, "onError: " + errorCode);
        finish();
        return true;
    }

    @Override
    public void onCompletion() {
        // A finished stream only shows a toast; the activity stays open.
        Toast.makeText(FullScreenLiveActivity.this, "直播流中断", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // Playback stops before the default back handling closes the activity.
        mVideoView.stopPlayback();
        super.onBackPressed();
    }

}
