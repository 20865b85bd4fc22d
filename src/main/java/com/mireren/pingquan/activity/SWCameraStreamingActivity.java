/*
 * Runs a live broadcast screen: it reads the publish address and broadcast details from the
 * launching Intent, sets up camera, beauty filter and encoder through MediaStreamingManager, and
 * starts pushing once the manager reports READY. While live, a main-thread Handler drives an
 * elapsed-time label and a 10 second comment poll against Constants.LIVEZX, whose results fill a
 * RecyclerView. Buttons toggle the microphone, switch camera, open a comment input row and a share
 * board, and exit after telling the server the broadcast ended. Lifecycle callbacks pause, resume,
 * stop and destroy the streaming manager, and onDestroy cancels queued messages so neither timer
 * outlives the screen.
 */
package com.mireren.pingquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.brvah.MyFansActivity;
import com.mireren.pingquan.activity.brvah.MyFollowActivity;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.callback.CommentCallBack;
import com.mireren.pingquan.moudel.Comments;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.utils.CameraPreviewFrameView;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.SoftKeyboardStateHelper;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.widget.CircleImageView;
import com.mireren.pingquan.widget.VerticalSeekBar;
import com.qiniu.android.dns.DnsManager;
import com.qiniu.android.dns.IResolver;
import com.qiniu.android.dns.NetworkInfo;
import com.qiniu.android.dns.http.DnspodFree;
import com.qiniu.android.dns.local.AndroidDnsServer;
import com.qiniu.android.dns.local.Resolver;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.MicrophoneStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;
import com.squareup.okhttp.Request;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URISyntaxException;
import java.util.List;

/**
 * Captures audio/video with the SDK and streams the output in real-time.
 */
public class SWCameraStreamingActivity extends Activity implements StreamingStateChangedListener, CameraPreviewFrameView.Listener, StreamingSessionListener {
    private static final String TAG = "SWCameraStreamingActivi";
    private MicrophoneStreamingSetting mMicrophoneStreamingSetting;
    private ImageView iv_exit, iv_sh;
    private TextView tv_mem;
    private AspectFrameLayout cameraPreview_afl;
    private MediaStreamingManager streamingManager;
    private StreamingProfile streamingProfile;
    /**
     * push keeps the raw "rtmp" extra, which may hold several segments separated by "|"; urlPush
     * is its first segment and is the only part handed to the streaming profile.
     */
    private String push, name, des, memberid, imga,urlPush;
    private ImageView iv_Edit, iv_switch;
    private EditText editText, etnl;
    private ListView lv;
    private LinearLayout linearLayout;
    private ImageView iv_share;
    private RecyclerView rv_pl;
    /**
     * Both are filled when the state becomes CONNECTING and give the zoom seek bar its range and
     * start position; currntzoom then follows the user's drag.
     */
    private int currntzoom = 0;
    private int maxZoom = 0;
    private TextView tv_sum, tv_time;
    /**
     * Elapsed broadcast time, advanced one second per message 3 and rendered into tv_time; nothing
     * resets them, so the count runs from onCreate until the activity goes away.
     */
    private int minuts, second, hour;
    /**
     * Created while the activity is constructed on the main thread, so its messages run on the UI
     * thread and may touch views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 2 fetches the comments again. Only connectCom's callbacks send
                // it, after a 10 second delay.
                case 2:
                    connectCom();
                    break;
                // Message 3 is a one second tick that carries seconds into minutes and minutes
                // into hours; for example, with minuts 59 and second 59 the next tick sets both to
                // 0 and hour to 1.
                case 3:
                    second++;
                    if (second == 60) {
                        second = 0;
                        minuts++;
                        if (minuts == 60) {
                            minuts = 0;
                            hour++;

                        }
                    }
                    // Hours appear only when above zero and are not padded, while minutes and
                    // seconds get a leading zero below 10: 0h 5m 9s shows "05:09", 1h 2m 30s shows
                    // "1:02:30".
                    tv_time.setText((hour > 0 ? (hour + ":") : "") + (minuts > 9 ? minuts : ("0" + minuts)) + ":" + (second > 9 ? second : "0" + second));
                    // The tick queues its own successor, so after the first message the clock
                    // keeps running until onDestroy clears the handler's queue.
                    handler.sendEmptyMessageDelayed(3, 1000);
                    break;
            }
        }
    };
    private VerticalSeekBar seekBar;
    private CircleImageView iv_he;
    private String shareurl;
    private String mArticel_ID;
    private String lvb_id;
    /**
     * Set in onDestroy and read by connectCom's callbacks, so a reply that arrives after the
     * screen is gone neither touches views nor queues another poll.
     */
    private boolean mDestroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //给activity设置全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //给activity的头部隐藏
        requestWindowFeature(Window.FEATURE_NO_TITLE);


        //顶部显示多余空间为灰色
        StatusBarCompat.compat(this, Color.parseColor("#a5b4bb"));

        //设置屏幕不息屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_swc);


        iv_exit = (ImageView) findViewById(R.id.iv_exit);
        tv_mem = (TextView) findViewById(R.id.tv_mem);
        tv_sum = (TextView) findViewById(R.id.tsaum);

        tv_time = (TextView) findViewById(R.id.tv_time);
        // The first tick arrives after 2 seconds and then every second, so the label first reads
        // "00:01" about 2 seconds after the screen opens.
        handler.sendEmptyMessageDelayed(3, 2000);

        imga = getIntent().getStringExtra("img");
        iv_sh = (ImageView) findViewById(R.id.iv_sh);
        iv_switch = (ImageView) findViewById(R.id.iv_switch);
        push = getIntent().getStringExtra("rtmp");
        iv_he = (CircleImageView) findViewById(R.id.iv_he);

        // The regex escapes the pipe, because a bare "|" would match the empty string; an extra of
        // "A|B" yields split[0] = "A", and an extra with no pipe yields the whole string.
        String[] split = push.split("\\|");
        name = getIntent().getStringExtra("name");
        des =getIntent().getStringExtra("des");
        memberid = getIntent().getStringExtra("memberid");
        lvb_id = getIntent().getStringExtra("lvb_id");
        shareurl = getIntent().getStringExtra("shareurl");


        mArticel_ID = getIntent().getStringExtra("id");


        iv_Edit = (ImageView) findViewById(R.id.iv_edit);
        editText = (EditText) findViewById(R.id.et_ok);
        etnl = (EditText) findViewById(R.id.et_nr);
        lv = (ListView) findViewById(R.id.lv_fd);
        linearLayout = (LinearLayout) findViewById(R.id.ll_edit);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        rv_pl = (RecyclerView) findViewById(R.id.rv_pl);
        seekBar = (VerticalSeekBar) findViewById(R.id.seekBar);
        // The header shows the username stored in preferences, with an empty string when none is
        // saved.
        tv_sum.setText(SPUtils.getPrefString(getApplicationContext(), "username", ""));

        // The first comment fetch starts here. Later fetches come from message 2, which its own
        // callbacks schedule.
        connectCom();

        // Closing the keyboard restores the controls that the edit button hid and collapses the
        // input row, so either path back to the normal view leaves the same visible state; opening
        // it changes nothing.
        new SoftKeyboardStateHelper(findViewById(R.id.activity_swc))
                .addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
                    @Override
                    public void onSoftKeyboardOpened(int keyboardHeightInPx) {

                    }

                    @Override
                    public void onSoftKeyboardClosed() {
                        Log.i(TAG, "onSoftKeyboardClosed: 111111111111");
                        iv_sh.setVisibility(View.VISIBLE);
                        iv_exit.setVisibility(View.VISIBLE);
                        iv_Edit.setVisibility(View.VISIBLE);
                        iv_share.setVisibility(View.VISIBLE);
                        iv_switch.setVisibility(View.VISIBLE);
                        linearLayout.setVisibility(View.GONE);
                    }
                });


        // The broadcaster's avatar comes from the saved head image URL, and the room label uses
        // the memberid extra.
        GlideUtils.loadHead(this, SPUtils.getPrefString(this, "headimgurl", ""), iv_he);
        tv_mem.setText("直播间号：" + memberid);

        // Exit stops the push first, then posts the end-of-broadcast request, then finishes; the
        // request runs asynchronously and is not awaited.
        iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                streamingManager.stopStreaming();
                ExitLiveing();
                finish();
            }
        });

        // Builds a web share card from shareurl with the img extra as its thumbnail, then opens a
        // share board listing several social platforms plus two custom buttons.
        iv_sh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String imga = SWCameraStreamingActivity.this.imga;
                UMImage thumb = new UMImage(SWCameraStreamingActivity.this, SWCameraStreamingActivity.this.imga);
                UMWeb web = new UMWeb(shareurl);
                web.setThumb(thumb);

                web.setTitle(SPUtils.getPrefString(getApplicationContext(), "username", "") + "正在直播，快来观看吧");
                // An empty des falls back to the broadcaster name followed by the live invitation
                // text; any non-empty des is used as is.
                web.setDescription(SWCameraStreamingActivity.this.des.equals("")?name+"正在直播，快来观看吧":SWCameraStreamingActivity.this.des);
                new ShareAction(SWCameraStreamingActivity.this).withMedia(web)
                        .withText(SPUtils.getPrefString(getApplicationContext(), "username", "") + "正在直播，快来观看吧")
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL)
                        .addButton("my_fans", "my_fans", "share_fensi", "share_fensi")
                        .addButton("my_follow", "my_follow", "share_guanzhu", "share_guanzhu")
                        .setShareboardclickCallback(new ShareBoardlistener() {
                            @Override
                            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                // The fans and follow branches share one rule: no saved USER_ID
                                // sends the user to login; BIT_AUTH equal to "True" or "1" opens
                                // the matching list with this article id and type "0"; any other
                                // value shows a refusal toast.
                                if (snsPlatform.mShowWord.equals("my_fans")) {
                                    if (SPUtils.getPrefString(getApplicationContext(), "USER_ID", "").equals("")) {
                                        Intent intent = new Intent(SWCameraStreamingActivity.this, NewLoginActivity.class);
                                        startActivity(intent);
                                    } else if (SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("True") || SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("1")) {
                                        Intent intent = new Intent(SWCameraStreamingActivity.this, MyFansActivity.class);
                                        intent.putExtra("from", "art");
                                        intent.putExtra("id", mArticel_ID);
                                        intent.putExtra("content_title", SPUtils.getPrefString(getApplicationContext(), "username", "") + "正在直播，快来观看吧");
                                        intent.putExtra("type", "0");
                                        startActivity(intent);
                                    } else {
                                        Toast.makeText(SWCameraStreamingActivity.this, getResources().getString(R.string.sccount_not_share_fans), Toast.LENGTH_SHORT).show();
                                    }
                                } else if (snsPlatform.mShowWord.equals("my_follow")) {
                                    if (SPUtils.getPrefString(getApplicationContext(), "USER_ID", "").equals("")) {
                                        Intent intent = new Intent(SWCameraStreamingActivity.this, NewLoginActivity.class);
                                        startActivity(intent);
                                    } else if (SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("True") || SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("1")) {
                                        Intent intent = new Intent(SWCameraStreamingActivity.this, MyFollowActivity.class);
                                        intent.putExtra("id", mArticel_ID);
                                        intent.putExtra("content_title", SPUtils.getPrefString(getApplicationContext(), "username", "") + "正在直播，快来观看吧");
                                        intent.putExtra("from", "art");
                                        intent.putExtra("type", "0");
                                        startActivity(intent);
                                    } else {

                                        Toast.makeText(SWCameraStreamingActivity.this, getResources().getString(R.string.sccount_not_share_follow), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // Any real platform shares the same card directly, and every
                                    // outcome callback (result, error, cancel) calls
                                    // startStreaming, so the push is started again whether or not
                                    // the share went through.
                                    new ShareAction(SWCameraStreamingActivity.this).withMedia(web)
                                            .withText(SPUtils.getPrefString(getApplicationContext(), "username", "") + "正在直播，快来观看吧")
                                            .setPlatform(share_media).setCallback(new UMShareListener() {
                                        @Override
                                        public void onStart(SHARE_MEDIA share_media) {

                                        }

                                        @Override
                                        public void onResult(SHARE_MEDIA share_media) {
                                            streamingManager.startStreaming();

                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                            streamingManager.startStreaming();
                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA share_media) {
                                            streamingManager.startStreaming();
                                        }
                                    }).share();
                                }
                            }
                        }).open();
            }
        });

        // Editing hides all overlay buttons, shows the input row, focuses the content field and
        // toggles the soft keyboard, which is the reverse of what the keyboard-closed listener
        // does.
        iv_Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_exit.setVisibility(View.GONE);
                iv_Edit.setVisibility(View.GONE);
                iv_share.setVisibility(View.GONE);
                iv_switch.setVisibility(View.GONE);
                iv_sh.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                etnl.requestFocus();

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                        InputMethodManager.HIDE_IMPLICIT_ONLY);
                iv_share.setVisibility(View.GONE);

            }
        });

        // Tapping this field restores the overlay buttons, hides the input row, toggles the
        // keyboard if input is active and clears the typed content in etnl.
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_sh.setVisibility(View.VISIBLE);
                iv_exit.setVisibility(View.VISIBLE);
                iv_Edit.setVisibility(View.VISIBLE);
                iv_share.setVisibility(View.VISIBLE);
                iv_switch.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                            InputMethodManager.HIDE_IMPLICIT_ONLY);

                }
                iv_share.setVisibility(View.VISIBLE);
                etnl.setText("");


            }
        });


         // Only the first "|" segment of the rtmp extra becomes the publish address used by the
         // profile below.
         urlPush = split[0];
        Log.e("TAGresponse", "urlPush set");


        // The microphone toggle keeps its state in the listener's own flag: the first tap mutes
        // and shows the off icon, the second unmutes and shows the on icon, and so on.
        iv_share.setOnClickListener(new View.OnClickListener() {
            boolean flag = true;
            @Override
            public void onClick(View v) {
                if (flag) {
                    flag =false;
                    streamingManager.mute(true);
                    iv_share.setBackgroundResource(R.drawable.linkmic_off_normal);

                } else {
                    flag =true;
                    streamingManager.mute(false);
                    iv_share.setBackgroundResource(R.drawable.linkmic_on_normal);

                }
            }
        });

        // REAL show mode is applied to the container that hosts the camera preview surface.
        cameraPreview_afl = (AspectFrameLayout) findViewById(R.id.cameraPreview_afl);
        cameraPreview_afl.setShowMode(AspectFrameLayout.SHOW_MODE.REAL);

        // The preview view reports touch and zoom gestures back to this activity through its
        // Listener callbacks further down.
        CameraPreviewFrameView cameraPreviewFrameView =
                (CameraPreviewFrameView) findViewById(R.id.cameraPreview_surfaceView);
        cameraPreviewFrameView.setListener(this);


        // Hardware encoders are requested for both video and audio.
        AVCodecType codecType = AVCodecType.HW_VIDEO_WITH_HW_AUDIO_CODEC;
        streamingProfile = new StreamingProfile();
        // setPublishUrl parses the address and may throw URISyntaxException, which is the case the
        // catch below handles.
        try {
            streamingProfile.setVideoQuality(12)
                    .setAudioQuality(11)
                    .setEncodingSizeLevel(1)
                    .setBitrateAdjustMode(StreamingProfile.BitrateAdjustMode.Auto)
                    .setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY)
                    .setFpsControllerEnable(true)
                    .setStreamStatusConfig(new StreamingProfile.StreamStatusConfig(3))
                    .setPublishUrl(urlPush)
                    .setSendingBufferProfile(new StreamingProfile.SendingBufferProfile(0.2f, 0.8f, 3.0f, 20 * 1000));

            // The preview starts on the back camera with continuous focus, the beauty filter and a
            // large 16:9 preview size.
            CameraStreamingSetting cameraSetting = new CameraStreamingSetting();
            cameraSetting.setCameraId(Camera.CameraInfo.CAMERA_FACING_BACK)
                    .setContinuousFocusModeEnabled(true)
                    .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(1.0f, 1.0f, 0.8f))
                    .setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY)
                    .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.LARGE)
                    .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9);

            // If the profile setup throws, the catch logs it and finishes the activity, since
            // streamingManager stays null.
            streamingManager = new MediaStreamingManager(this, cameraPreview_afl, cameraPreviewFrameView, codecType);
            mMicrophoneStreamingSetting = new MicrophoneStreamingSetting();

            streamingManager.setStreamingSessionListener(this);

            mMicrophoneStreamingSetting.setBluetoothSCOEnabled(false);

            // prepare hands the camera settings and profile to the manager; streaming itself
            // begins only after it reports READY in onStateChanged.
            streamingManager.prepare(cameraSetting, null, null, streamingProfile);
            streamingManager.setStreamingStateListener(this);

            // The camera switch button is wired only when the setup above succeeded, so it always
            // has a prepared manager to call.
            iv_switch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    streamingManager.switchCamera();
                }
            });
        } catch (URISyntaxException e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * On rotation, the encoding orientation is changed on the shared profile, the profile is
     * re-applied and the manager is told about the new orientation; other orientation values leave
     * the encoder as it is.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            streamingProfile.setEncodingOrientation(StreamingProfile.ENCODING_ORIENTATION.LAND);
            streamingManager.setStreamingProfile(streamingProfile);
            streamingManager.notifyActivityOrientationChanged();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            streamingProfile.setEncodingOrientation(StreamingProfile.ENCODING_ORIENTATION.PORT);
            streamingManager.setStreamingProfile(streamingProfile);
            streamingManager.notifyActivityOrientationChanged();
        }
    }

    /**
     * Posts the end-of-broadcast operation with the article id and saved member id; a failure is
     * ignored and a success only logs the reply.
     */
    private void ExitLiveing() {
        RequestParams params = new RequestParams(this);
        params.put("OP", "ArticleLvbEnd_v2");
        params.put("Article_ID", mArticel_ID);
        params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));

        OkHttpUtils.post().params(params).url(Constants.LIVEZX).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Log.e("TAGresponse", response);
            }
        });
    }

    /**
     * Resuming the manager restarts the camera preview, and push notifications are stopped for as
     * long as the broadcast screen is in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        streamingManager.resume();
        JPushInterface.stopPush(getApplicationContext());

    }

    @Override
    protected void onPause() {
        super.onPause();
        streamingManager.pause();

    }

    /**
     * Leaving the foreground stops the push and turns push notifications back on, undoing what
     * onResume turned off.
     */
    @Override
    protected void onStop() {
        streamingManager.stopStreaming();
        JPushInterface.resumePush(getApplicationContext());
        super.onStop();
    }

    @Override
    public boolean onRecordAudioFailedHandled(int code) {
        return false;
    }

    /**
     * After a 5 second pause the push is started again, and true is returned once that call has
     * been made.
     */
    @Override
    public boolean onRestartStreamingHandled(int code) {
        try {
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "onRestartStreamingHandled: " + code);
        streamingManager.startStreaming();
        return true;

    }


    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        return null;
    }

    /**
     * The manager's state drives the screen: READY starts the push, CONNECTING sets up zoom and
     * reports the state to the server, IOERROR stops and closes the screen, and the remaining
     * states are only logged.
     */
    @Override
    public void onStateChanged(StreamingState state, Object extra) {
        switch (state) {
            case READY:
                // start streaming when READY
                Log.e("TAGresponse", "READY");
                // startStreaming runs on a new worker thread instead of inside this callback, and
                // checks the manager for null before calling it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (streamingManager != null)
                            streamingManager.startStreaming();
                    }
                }).start();
                break;
            case CONNECTING:
                Log.e("TAGresponse", "CONNECTING");
                // Zoom range is read when connecting, and the seek bar is given that range and
                // current value; this runs again each time the state returns to CONNECTING.
                currntzoom = streamingManager.getZoom();
                maxZoom = streamingManager.getMaxZoom();
                seekBar.setMax(maxZoom);
                seekBar.setProgress(currntzoom);
                // Each progress change becomes the zoom value, applied only when the camera
                // reports zoom support; for example, dragging to 10 of maxZoom 30 calls
                // setZoomValue(10).
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        currntzoom = progress;
                        if (streamingManager.isZoomSupported()) {
                            streamingManager.setZoomValue(currntzoom);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                // The server is told the broadcast state each time the stream enters CONNECTING.
                ArticleLvbState_v2();


                break;
            case STREAMING:
                Log.e("TAGresponse", "STREAMING");


                break;
            case SHUTDOWN:
                Log.e("TAGresponse", "SHUTDOWN");

                break;
            // An I/O error ends the session: the push is stopped and the activity finishes, which
            // later reaches onDestroy.
            case IOERROR:
                Log.e("TAGresponse", "IOERROR");

                streamingManager.stopStreaming();
                finish();
                break;
            case AUDIO_RECORDING_FAIL:
                Log.e("TAGresponse", "AUDIO_RECORDING_FAIL");

                break;
            case OPEN_CAMERA_FAIL:
                Log.e("TAGresponse", "OPEN_CAMERA_FAIL");

                break;
            case SENDING_BUFFER_EMPTY:
                Log.e("TAGresponse", "SENDING_BUFFER_EMPTY");
                break;
            case SENDING_BUFFER_FULL:
                Log.e("TAGresponse", "SENDING_BUFFER_FULL");
                break;
            case DISCONNECTED:
                Log.e("TAGresponse", "DISCONNECTED");

                break;
        }
    }

    @Override
    public boolean onZoomValueChanged(float factor) {

        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * Posts the ArticleLvbState_v2 operation with the article id under the key "Articel_ID", the
     * same key connectCom uses, plus the saved member id; both error and reply are only logged.
     */
    private void ArticleLvbState_v2() {
        RequestParams params = new RequestParams(this);
        params.put("OP", "ArticleLvbState_v2");
        params.put("Articel_ID", mArticel_ID);
        params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        OkHttpUtils.post().params(params).url(Constants.LIVEZX).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("TAGresponse", "" + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                Log.e("TAGresponse", response);
            }
        });
    }

    /**
     * Builds a DnsManager that queries three resolvers in array order: the HTTP resolver, the
     * system default, and one fixed address; if creating that last resolver throws, its slot stays
     * null.
     */
    private static DnsManager getMyDnsManager() {
        DnspodFree pod = new DnspodFree();
        IResolver r1 = AndroidDnsServer.defaultResolver();
        IResolver r2 = null;
        try {
            r2 = new Resolver(InetAddress.getByName("119.29.29.29"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new DnsManager(NetworkInfo.normal, new IResolver[]{pod, r1, r2});
    }

    /**
     * Shows one fetched Comments result; connectCom makes a new adapter for every non-empty reply
     * instead of updating this one.
     */
    class ComRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Comments response;

        public ComRvAdapter(Comments response) {
            this.response = response;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(SWCameraStreamingActivity.this).inflate(R.layout.pl_rv_item, parent, false);

            ViewHolder holder = new ViewHolder(inflate);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Each row shows the commenter's real name followed by a full-width colon, then the
            // comment text, which prints "null" when the content is null.
            viewHolder.tvName.setText(response.getData().get(position).getRealName() + "：");
            viewHolder.tvContent.setText("" + response.getData().get(position).getCommentsContent());
        }

        @Override
        public int getItemCount() {
            // The row count is the size of the data list of the reply this adapter was built with.
            return response.getData().size();
        }

        /**
         * Holds the name and content text views of one pl_rv_item row, looked up once when the row
         * is created.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tvName, tvContent;

            public ViewHolder(View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvContent = (TextView) itemView.findViewById(R.id.tv_content);

            }
        }
    }

    /**
     * Fetches comments for mArticel_ID; each reply or error queues message 2, which calls this
     * method again, so the refresh continues with no other timer.
     */
    private void connectCom() {
        RequestParams params = new RequestParams(this);
        params.put("OP", "GetComments");
        params.put("Articel_ID", mArticel_ID);
        OkHttpUtils.post().params(params).url(Constants.LIVEZX).build().execute(new CommentCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed request is retried after 10 seconds unless the screen has been
                // destroyed.
                if (!mDestroyed) {
                    handler.sendEmptyMessageDelayed(2, 10000);
                }
            }

            @Override
            public void onResponse(Comments response) {
                // The next poll is queued once a response or error arrives, so the comment refresh
                // repeats about every 10 seconds after each reply, until the activity is destroyed.
                if (mDestroyed) {
                    return;
                }
                handler.sendEmptyMessageDelayed(2, 10000);
                // A null reply still keeps the poll going, because the next message was queued
                // just above.
                if (response == null) {
                    return;
                }
                // An empty comment list leaves the adapter already shown, so older comments stay
                // on screen until a non-empty reply replaces them.
                if (response.getData().size() > 0) {
                    ComRvAdapter adapter = new ComRvAdapter(response);
                    rv_pl.setAdapter(adapter);
                    rv_pl.setLayoutManager(new LinearLayoutManager(SWCameraStreamingActivity.this));
                }
            }
        });
    }

    /**
     * Queued ticks and polls are removed before mDestroyed is set, and a poll reply that arrives
     * later finds the flag set and schedules nothing; the manager is destroyed only if setup
     * created it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        mDestroyed = true;
        if (streamingManager != null) {
            streamingManager.destroy();
        }
    }
}
