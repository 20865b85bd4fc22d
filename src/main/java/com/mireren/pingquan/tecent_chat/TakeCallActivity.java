/*
 * Incoming-call screen. It reads the callId, callType and hostid extras, then fetches the caller's
 * profile to show the nickname, the avatar and whether the call is voice (callType 1) or video.
 * Accepting opens CallActivity with the same extras plus the nickname and face URL; rejecting
 * tells ILVCallManager to reject the call. Both choices finish this screen. While the screen is
 * alive it listens for call events, so onCallEnd can close it, and it keeps NoticeService running
 * until onDestroy stops it.
 */
package com.mireren.pingquan.tecent_chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.widget.CircleImageView;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.tencent.callsdk.ILVCallListener;
import com.tencent.callsdk.ILVCallManager;

import java.util.ArrayList;
import java.util.List;

public class TakeCallActivity extends Activity implements ILVCallListener{

    private CircleImageView head;
    private TextView tvNick;
    private TextView tvCallState;
    private ImageView ivReject;
    private TextView tvReject;
    private ImageView ivAccept;
    private TextView tvAccept;
    /**
     * If the extra is missing, this defaults to 0.
     */
    private int callId;
    private int callType;
    private String hostid;
    /**
     * Starts empty and is filled only by the profile callback. If the user accepts before that
     * callback runs, CallActivity receives empty strings.
     */
    private String nickName = "";
    private String faceUrl = "";
    /**
     * Kept so that onDestroy stops the same service that onCreate started.
     */
    private Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags and requestWindowFeature are applied before setContentView, because Android
        // requires a feature request to come before any content is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_take_call);
        callId = getIntent().getIntExtra("callId", 0);
        callType = getIntent().getIntExtra("callType",0);
        hostid = getIntent().getStringExtra("hostid");
        // Must run before initData and initListener, which both use the view fields it fills.
        initView();
        // Registered so that onCallEnd can close this screen when the caller hangs up before an
        // answer. onDestroy removes it again.
        ILVCallManager.getInstance().addCallListener(this);
        initData();
        initListener();
        intent = new Intent(this, NoticeService.class);
        startService(intent);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        ILVCallManager.getInstance().removeCallListener(this);
        if (intent != null) {
            stopService(intent);
        }
        super.onDestroy();

    }

    private void initData() {
        List<String> identifiers = new ArrayList<>();
        // String concatenation turns a null hostid into the literal string "null", so the lookup
        // never receives a null identifier.
        identifiers.add(hostid + "");
        TIMFriendshipManager.getInstance().getUsersProfile(identifiers, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMUserProfile> data) {
                // An empty result, or onError, leaves the default text and the empty nickName and
                // faceUrl.
                if (data.size()>0){
                    nickName = data.get(0).getNickName();
                    faceUrl = data.get(0).getFaceUrl();
                    tvNick.setText(data.get(0).getNickName());
                    GlideUtils.loadHead(TakeCallActivity.this,
                            data.get(0).getFaceUrl(),
                            head);
                    // Any callType other than 1, including the default 0, is shown as a video
                    // invitation.
                    if(callType==1){
                        tvCallState.setText("邀请你语音聊天");
                    }else {
                        tvCallState.setText("邀请你视频聊天");
                    }
                }

            }
        });
    }

    private void initListener() {
        ivAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptCall(callId, hostid,callType);
                // Finishing after the launch triggers onDestroy, which removes the listener and
                // stops NoticeService.
                finish();
            }
        });
        ivReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ILVCallManager.getInstance().rejectCall(callId);
                finish();
            }
        });
    }

    private void acceptCall(int callId, String hostId, int callType) {
        Intent intent = new Intent();
        intent.setClass(this, CallActivity.class);
        intent.putExtra("hostid", hostId);
        intent.putExtra("callId", callId);
        intent.putExtra("callType", callType);
        // nickName is null only if the profile returned a null nickname. In that case neither the
        // nickname nor the face URL is sent.
        if (nickName!=null){
            intent.putExtra("nickName", nickName);
            intent.putExtra("faceUrl", faceUrl);
        }
        startActivity(intent);
    }

    private void initView() {
        head = (CircleImageView) findViewById(R.id.head);
        tvNick = (TextView) findViewById(R.id.tv_nick);
        tvCallState = (TextView) findViewById(R.id.tv_call_state);
        ivReject = (ImageView) findViewById(R.id.iv_reject);
        tvReject = (TextView) findViewById(R.id.tv_reject);
        ivAccept = (ImageView) findViewById(R.id.iv_accept);
        tvAccept = (TextView) findViewById(R.id.tv_accept);
    }

    @Override
    public void onCallEstablish(int callId) {
        Log.e("TAGresponse","onCallEstablish");

    }

    @Override
    public void onCallEnd(int callId, int endResult, String endInfo) {
        Log.e("TAGresponse","onCallEnd"+endInfo);

        // The callId is not checked, so any call end this listener receives closes the screen.
        finish();
    }

    @Override
    public void onException(int module, int errCode, String errMsg) {
        Log.e("TAGresponse","onException");

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // super is not called for the back key, so the screen closes only through accept,
            // reject or the end of the call.
            return false;//屏蔽返回键
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
