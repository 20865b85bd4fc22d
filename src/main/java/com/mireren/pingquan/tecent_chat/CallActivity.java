/*
 * Runs the screen for a single or multi-party audio or video call. onCreate reads the peer id,
 * nickname, avatar URL, call type and call id from the launching intent, then either places the
 * call (id 0) or accepts an existing one, and binds the call SDK's rendering to avRootView. Button
 * taps reach onClick, which toggles camera, mic, speaker output, camera facing and the beauty
 * panel; each toggle flips a boolean field and restyles its button for the light audio or dark
 * video layout. The SDK then drives the screen through onCallEstablish, which arranges the video
 * views, and through onCallEnd or onException, which return to the chat screen and finish.
 */
package com.mireren.pingquan.tecent_chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.GlideUtils;
import com.tencent.TIMConversationType;
import com.tencent.callsdk.ILVBCallMemberListener;
import com.tencent.callsdk.ILVCallListener;
import com.tencent.callsdk.ILVCallManager;
import com.tencent.callsdk.ILVCallOption;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.view.AVRootView;
import com.tencent.ilivesdk.view.AVVideoView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

/**
 * Acts as the call listener (registered in onCreate, removed in onDestroy), as the member listener
 * set on the call option, and as the click handler for the control buttons.
 */
public class CallActivity extends Activity implements ILVCallListener,ILVBCallMemberListener,View.OnClickListener{
    private AVRootView avRootView;
    private ImageView btnSpeaker;
    private ImageView btnCamera;
    private ImageView btn_switch_camera;
    private ImageView btnMic;
    private ImageView head;

    private AutoRelativeLayout btnEndCall;
    private TextView tvTitle;
    private TextView tv_notice;
    private TextView  tv_camera,tv_mic,tv_speaker;

    private LinearLayout lin_beauty,lin_camra;
    /**
     * These flags start true and mirror the SDK state; each change method flips its flag only
     * after the SDK call, and the icon colour is then chosen from the new value.
     */
    private boolean bCameraEnable = true;
    private boolean bMicEnalbe = true;
    private boolean bSpeaker = true;
    /**
     * Camera id passed to the SDK; switchCamera alternates it between 0 and 1, and changeCamera
     * enables or disables whichever id is current.
     */
    private int mCurCameraId = 0;
    private Intent sintent;
    // 1 = audio call, 2 = video call
    private int mCallType;
    /**
     * Zero means this side is calling; a non-zero intent value means an incoming call to accept.
     * After makeCall or makeMutiCall it holds their returned id, which every endCall uses.
     */
    private int mCallId;
    private String mHostId,nickName,faceUrl;
    private AutoRelativeLayout rlControl;

    /**
     * Member camera and mic events are ignored; the view layout is only rearranged in
     * onCallEstablish.
     */
    @Override
    public void onCameraEvent(String identifier, boolean state) {
    }

    @Override
    public void onMicEvent(String identifier, boolean state) {
    }

    /**
     * Looks up all controls once; it must run after setContentView and before any method here
     * touches these fields.
     */
    private void initView() {
        avRootView = (AVRootView)findViewById(R.id.av_root_view);
        //挂断按钮
        btnEndCall = (AutoRelativeLayout) findViewById(R.id.btn_end);
        //打开/关闭扬声器
        btnSpeaker = (ImageView) findViewById(R.id.btn_speaker);
        tvTitle = (TextView)findViewById(R.id.tv_call_title);
        tv_camera = (TextView)findViewById(R.id.tv_camera);
        tv_mic = (TextView)findViewById(R.id.tv_mic);
        tv_speaker = (TextView)findViewById(R.id.tv_speaker);
        tv_notice = (TextView)findViewById(R.id.tv_notice);
        //打开/关闭摄像头
        btnCamera = (ImageView) findViewById(R.id.btn_camera);
        btn_switch_camera= (ImageView) findViewById(R.id.btn_switch_camera);
        //打开/关闭麦克风
        btnMic = (ImageView) findViewById(R.id.btn_mic);
        head = (ImageView) findViewById(R.id.head);


        llBeauty = (LinearLayout) findViewById(R.id.ll_beauty_setting);
        lin_beauty=(LinearLayout)findViewById(R.id.lin_beauty);
        lin_camra= (LinearLayout)findViewById(R.id.lin_camra);

        rlControl= (AutoRelativeLayout) findViewById(R.id.rl_control);
        btnEndCall.setVisibility(View.VISIBLE);

    }


    /**
     * Example: on a video call with the camera on, one tap disables the current camera, closes the
     * local view, sets bCameraEnable to false and shows the blue icon; a second tap reopens the
     * view, re-enables the camera and restores the white icon.
     */
    private void changeCamera(){
        if(bCameraEnable){
            //关闭本地的摄像头画面（预览）
            ILVCallManager.getInstance().enableCamera(mCurCameraId,false);
            //本地关闭后，需要手动关闭视图
            avRootView.closeUserView(ILiveLoginManager.getInstance().getMyUserId(), 1, true);
        }else{
            //打开摄像头的流程和关闭的相反
            avRootView.closeUserView(ILiveLoginManager.getInstance().getMyUserId(), 1, false);
            ILVCallManager.getInstance().enableCamera(mCurCameraId,true);
        }
        bCameraEnable = !bCameraEnable;
        // Enabled state uses black on the white audio layout (type 1) and white on the dark video
        // layout; disabled state always uses the blue accent, whatever the type.
        if(bCameraEnable){
            if(mCallType==1){
                btnCamera.setImageResource(R.drawable.icon_video_black);
                tv_camera.setTextColor(Color.parseColor("#000000"));
            }else{
                btnCamera.setImageResource(R.drawable.icon_video_white);
                tv_camera.setTextColor(Color.parseColor("#ffffff"));
            }
        }else{
            btnCamera.setImageResource(R.drawable.icon_video_blue);
            tv_camera.setTextColor(Color.parseColor("#77D1F9"));
        }
    }

    /**
     * Toggles the microphone through the call manager, then flips bMicEnalbe and restyles the mic
     * button with the same colour rule as changeCamera, so blue marks a muted mic.
     */
    private void changeMic(){
        if(bMicEnalbe){
            ILVCallManager.getInstance().enableMic(false);
        }else{
            ILVCallManager.getInstance().enableMic(true);
        }
        bMicEnalbe = !bMicEnalbe;
        if(bMicEnalbe){
            if(mCallType==1){
                btnMic.setImageResource(R.drawable.icon_mute_black);
                tv_mic.setTextColor(Color.parseColor("#000000"));
            }else{
                btnMic.setImageResource(R.drawable.icon_mute_white);
                tv_mic.setTextColor(Color.parseColor("#ffffff"));
            }
        }else{
            btnMic.setImageResource(R.drawable.icon_mute_blue);
            tv_mic.setTextColor(Color.parseColor("#77D1F9"));
        }
    }

    /**
     * bSpeaker true means loudspeaker output; a tap while true selects mode 0 and switches the
     * label to the earpiece text, and the next tap selects mode 1 and restores the speaker text.
     */
    private void changeSpeaker(){
        if(bSpeaker){
            //切换到听筒模式
            ILiveSDK.getInstance().getAvAudioCtrl().setAudioOutputMode(0);
        }else{
            //切换到扬声器模式
            ILiveSDK.getInstance().getAvAudioCtrl().setAudioOutputMode(1);
        }
        bSpeaker = !bSpeaker;
        if(bSpeaker){
            if(mCallType==1){
                btnSpeaker.setImageResource(R.drawable.icon_loudspeaker_black);
                tv_speaker.setTextColor(Color.parseColor("#000000"));
            }else{
                btnSpeaker.setImageResource(R.drawable.icon_loudspeaker_white);
                tv_speaker.setTextColor(Color.parseColor("#ffffff"));
            }

            tv_speaker.setText("扬声器");
        }else{
            btnSpeaker.setImageResource(R.drawable.icon_loudspeaker_blue);
            tv_speaker.setTextColor(Color.parseColor("#77D1F9"));
            tv_speaker.setText("听筒");
        }
    }

    /**
     * Alternates 0, 1, 0 and hands the new id to the SDK; later camera enable or disable calls act
     * on this same id.
     */
    private void switchCamera(){
        mCurCameraId = (mCurCameraId == 0)?1:0;
        ILVCallManager.getInstance().switchCamera(mCurCameraId);
    }
    /**
     * Last slider progress, kept only so the toast can show it when dragging stops.
     */
    private int mBeautyRate;
    private LinearLayout llBeauty;
    private SeekBar sbBeauty;

    /**
     * Creates the slider listener lazily on the first call only, so repeated taps on the beauty
     * button do not register it again; then swaps the control bar for the beauty panel, which the
     * finish branch in onClick reverses.
     */
    private void setBeauty() {
        if (sbBeauty==null){
            sbBeauty = (SeekBar) findViewById(R.id.sb_beauty_progress);
            sbBeauty.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    mBeautyRate = progress;
                    // Scales progress by 9/100 before passing it to the SDK: progress 50 gives 4.5
                    // and progress 100 gives 9.0.
                    float rate = 9.0F * progress / 100.0F;
                    ILiveSDK.getInstance().getAvVideoCtrl().inputBeautyParam(rate);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    Toast.makeText(CallActivity.this, "beauty " + mBeautyRate + "%", Toast.LENGTH_SHORT).show();
                }
            });
        }
        llBeauty.setVisibility(View.VISIBLE);
        rlControl.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window settings come before setContentView; requestWindowFeature must run before
        // any content is added, or the platform throws.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_simple_call);
        initView();
        // Registered before the call is placed or accepted below, and removed again in onDestroy.
        ILVCallManager.getInstance().addCallListener(this);

        Intent intent = getIntent();
        mHostId = intent.getStringExtra("hostid");
        nickName = intent.getStringExtra("nickName");
        faceUrl = intent.getStringExtra("faceUrl");
        // Defaults to 2, video, when the extra is absent; type 1 restyles every control with black
        // icons on a white bar.
        mCallType = intent.getIntExtra("callType", 2);
        if (mCallType==1){
            btnCamera.setImageResource(R.drawable.icon_video_black);
            tv_camera.setTextColor(Color.parseColor("#000000"));
            btnMic.setImageResource(R.drawable.icon_mute_black);
            tv_mic.setTextColor(Color.parseColor("#000000"));
            btnSpeaker.setImageResource(R.drawable.icon_loudspeaker_black);
            tv_speaker.setTextColor(Color.parseColor("#000000"));
            rlControl.setBackgroundColor(getResources().getColor(R.color.white));
            findViewById(R.id.view_bottom).setBackgroundColor(getResources().getColor(R.color.transparent));

        }else{
            btnCamera.setImageResource(R.drawable.icon_video_white);
            tv_camera.setTextColor(Color.parseColor("#ffffff"));
            btnMic.setImageResource(R.drawable.icon_mute_white);
            tv_mic.setTextColor(Color.parseColor("#ffffff"));
            btnSpeaker.setImageResource(R.drawable.icon_loudspeaker_white);
            tv_speaker.setTextColor(Color.parseColor("#ffffff"));
        }
        mCallId = intent.getIntExtra("callId", 0);
        // One option object serves both placing and accepting: it carries the host id, sets this
        // activity as member listener, turns IM support off and passes the call type.
        ILVCallOption info = new ILVCallOption(mHostId)
                .callTips("CallSDK Demo")
                .setMemberListener(this)
                .imsupport(false)
                .setCallType(mCallType);
        // A callId of 0, which is also the default when the extra is missing, marks an outgoing
        // call.
        if (mCallId == 0){
            // 主叫：发起呼叫
            tv_notice.setVisibility(View.VISIBLE);
            // More than one number starts a multi-party call; otherwise index 0 is called
            // directly, so the list must hold at least one entry.
            List<String> numbers = intent.getStringArrayListExtra("CallNumbers") ;
            if (numbers.size()>1){
                mCallId = ILVCallManager.getInstance().makeMutiCall(numbers,info);
            }else{
                Log.e("TAGresponse",mHostId+"***"+mCallType+"***"+mCallId+"**"+numbers.get(0));

                // mCallId comes from makeCall's return value; the callback only logs success or
                // error.
                mCallId = ILVCallManager.getInstance().makeCall(numbers.get(0), info, new ILiveCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        Log.e("TAGresponse","mCallId" + mCallId);

                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        Log.e("TAGresponse","onError" + errMsg);
                    }
                });
            }
            // The notice service runs only while an outgoing call rings; onCallEstablish,
            // onCallEnd and onDestroy stop it, and for incoming calls sintent stays null so those
            // stops are skipped.
            sintent = new Intent(CallActivity.this, NoticeService.class);
            startService(sintent);
            tvTitle.setVisibility(View.VISIBLE);
            // Audio calls hide the beauty, camera and camera-switch controls.
            if(mCallType==1){
                lin_beauty.setVisibility(View.GONE);
                btn_switch_camera.setVisibility(View.GONE);
                lin_camra.setVisibility(View.GONE);
            }
            tvTitle.setText(nickName);
            head.setVisibility(View.VISIBLE);
            GlideUtils.loadHead(this,faceUrl,head);
        } else {
            // 被叫：接听
            ILVCallManager.getInstance().acceptCall(mCallId, info);

            // Only incoming audio calls show the caller's name and avatar here; incoming video
            // calls leave the title and avatar untouched.
            if(mCallType==1){
                tvTitle.setVisibility(View.VISIBLE);
                lin_beauty.setVisibility(View.GONE);
                lin_camra.setVisibility(View.GONE);
                btn_switch_camera.setVisibility(View.GONE);
                tvTitle.setText(nickName + "\n\n" + "语音通话中...");
                head.setVisibility(View.VISIBLE);
                GlideUtils.loadHead(this,faceUrl,head);
            }
        }
        // Being forced offline finishes this screen and opens the chat keyed by the call id
        // string.
        ILiveLoginManager.getInstance().setUserStatusListener(new ILiveLoginManager.TILVBStatusListener() {
            @Override
            public void onForceOffline(int error, String message) {
                finish();
                ChatActivity.navToChat(CallActivity.this,mCallId+"", TIMConversationType.C2C);
            }
        });
        // Auto-orientation is turned off before the call manager is bound to the root view, which
        // happens only after all the setup above.
        avRootView.setAutoOrientation(false);
        ILVCallManager.getInstance().initAvView(avRootView);

    }

    @Override
    protected void onResume() {
        // Each lifecycle step is forwarded to the call manager ahead of the superclass call.
        ILVCallManager.getInstance().onResume();
        super.onResume();
    }
    @Override
    protected void onPause() {
        ILVCallManager.getInstance().onPause();
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        // Unregisters the call and status listeners, stops the notice service if this side placed
        // the call, then destroys the call manager.
        ILVCallManager.getInstance().removeCallListener(this);
        ILiveLoginManager.getInstance().setUserStatusListener(null);
        if (sintent!=null){
            stopService(sintent);
        }
        ILVCallManager.getInstance().onDestory();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back press hangs up the call rather than just closing the screen, then opens the chat
        // for mCallId before finishing.
        ILVCallManager.getInstance().endCall(mCallId);
        ChatActivity.navToChat(this,mCallId+"", TIMConversationType.C2C);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the end branch finishes before opening the chat, while
        // onBackPressed opens the chat first.
        if (v.getId() == R.id.btn_end) {
            //挂断
            ILVCallManager.getInstance().endCall(mCallId);
            finish();
            ChatActivity.navToChat(this, mCallId+"", TIMConversationType.C2C);
        }else if(v.getId() == R.id.btn_camera){
            changeCamera();
        }else if(v.getId() == R.id.btn_mic){
            changeMic();
        }else if(v.getId() == R.id.btn_switch_camera){
            switchCamera();
        }else if(v.getId() == R.id.btn_speaker){
            changeSpeaker();
        }else if (v.getId() == R.id.btn_beauty){
            setBeauty();
        }else if (v.getId()==R.id.btn_beauty_setting_finish){
            // Closes the beauty panel and brings back the control bar that setBeauty hid.
            llBeauty.setVisibility(View.GONE);
            rlControl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Swaps index 0 with index 1 so the large view shows the remote stream, then makes indices 1
     * to 9 draggable small views; tapping the view at index 3, for example, calls swapVideoView(0,
     * 3) and moves that stream into the large view.
     */
    @Override
    public void onCallEstablish(int id) {
        //通话建立,初始化视图界面
        if (sintent!=null){
            stopService(sintent);
        }
        //显示接听界面
        btnEndCall.setVisibility(View.VISIBLE);
        tv_notice.setVisibility(View.GONE);
        // Video calls hide the title and avatar, while audio calls keep them with the updated
        // in-call text.
        if (mCallType==2){
            tvTitle.setVisibility(View.GONE);
            head.setVisibility(View.GONE);
        }
        tvTitle.setText(nickName + "\n\n" + "语音通话中");
        Log.e("ILVB-DBG", "onCallEstablish->0:" + avRootView.getViewByIndex(0).getIdentifier() + "/" + avRootView.getViewByIndex(1).getIdentifier() + "*" + "*" + 10);
        //大画面显示远程
        avRootView.swapVideoView(0, 1);
        //小画面
        for (int index = 1; index < 10; ++index) {
            AVVideoView minorView = avRootView.getViewByIndex(index);
            Log.e("ILVB-DBG", "onCallEstablish->:" + index);

            // Only the view showing the local user gets mirroring; calling equals on the local id
            // means a view with a null identifier just compares false.
            if(ILiveLoginManager.getInstance().getMyUserId().equals(minorView.getIdentifier())){
                //本地预览镜像
                minorView.setMirror(true);
                Log.e("ILVB-DBG", "minorViewonCallEstablish->:" + index);

            }
            minorView.setDragable(true);
            // Copied into a final local because the anonymous listener cannot capture the changing
            // loop variable.
            final int viewIndex = index;
            //点击交换两个不同的画面
            minorView.setGestureListener(new GestureDetector.SimpleOnGestureListener(){
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    //小视图就是输入参数所对应的下标view，切换的时候大view用index = 0
                    avRootView.swapVideoView(0, viewIndex);
                    return false;
                }
            });
        }
    }

    @Override
    public void onCallEnd(int id,int endResult,String endInfo) {
        //通话结束
        Log.e("XDBG_END", "onCallEnd->id: " + id + "|" + endResult + "|" + endInfo);
        // Each known end code gets its own toast, and codes 2 and 1 also call endCall for the id
        // explicitly; whatever the code, the notice service is stopped, the chat opens and the
        // activity finishes.
        if (endResult==3){
            Toast.makeText(this, "对方拒绝了你的通话请求", Toast.LENGTH_SHORT).show();
        }else  if (endResult ==2) {
            //未响应，主动关闭音视频
            Toast.makeText(this, "对方未接听", Toast.LENGTH_SHORT).show();
            ILVCallManager.getInstance().endCall(id);
        }else if (endResult==4) {
            //正常挂断
            Toast.makeText(this, "通话结束", Toast.LENGTH_SHORT).show();
        }else if (endResult == 5) {
            //忙线
            Toast.makeText(this, "对方正忙", Toast.LENGTH_SHORT).show();
        } else if (endResult == 1) {
            ILVCallManager.getInstance().endCall(id);
        }
        if (sintent!=null){
            stopService(sintent);
        }
        ChatActivity.navToChat(this,mCallId+"", TIMConversationType.C2C);
        finish();
    }

    @Override
    public void onException(int callid,int exceptionid,String msg) {
        //错误回调
        Log.e("XDBG_END", "onException: " + callid + "|" +exceptionid + "|" + msg);
        // Any exception ends the whole call rather than only logging it, then returns to the chat
        // as a normal hang-up does.
        ILVCallManager.getInstance().endCall(mCallId);
        ChatActivity.navToChat(this,mCallId+"", TIMConversationType.C2C);
        finish();
    }
}
