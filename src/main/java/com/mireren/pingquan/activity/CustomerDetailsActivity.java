/*
 * Shows one member's profile, fetched by posting a Get_Member_Info request, and lets the viewer
 * dial or text the member, open a chat or the member's dynamic page, edit single fields in
 * separate screens, and replace the head picture from the camera or the album. widgetClick routes
 * every tap by view id. Most actions read state that only exists after a successful fetch:
 * tempBean, mStrPhone and mParentId stay empty until doBusiness's callback fills them. onResume
 * fetches again on every resume after the first, so values changed in the edit screens show up
 * when the user comes back. A picked or captured picture is posted as a multipart upload, and the
 * head view is refreshed from the URL the server returns.
 */
package com.mireren.pingquan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.callback.StatusCallBack;
import com.mireren.pingquan.moudel.PersonalInfoBean;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.tecent_chat.ChatActivity;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.widget.CircleImageView;
import com.squareup.okhttp.Request;
import com.tencent.TIMConversationType;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 客户详情页
 */
public class CustomerDetailsActivity extends BaseActivity {
    /**
     * Bundle key that initParms reads to learn which member to show.
     */
    public static final String USER_ID = "user_id";
    /**
     * The values 1 to 5 are sent as the "action" extra so ModifyPersonalInfoActivity knows which
     * field it edits; SIGN is the code used for the tv_expert row.
     */
    protected static final int ADDRESS = 2;//跳转到修改地址页面
    public static final int SIGN = 1;//跳转到修改签名页面
    protected static final int MAIL = 3;//跳转到修改邮箱页面
    protected static final int COMPANY = 4;//跳转到修改公司页面
    protected static final int POSITION = 5;//跳转到修改职务页面
    private ImageView mImgBack;//返回
    private CircleImageView mImgHead;//头像
    private TextView mTvName;//姓名
    private ImageView mImgPhone;//拨打电话
    private ImageView mImgShortMsg;//发送陌生短信
    private ImageView mImgMessage;//发送消息
    private ImageView mImgAudio;//语音通话
    private ImageView mImgVideo;//视频通话
    private ImageView mImgDynamic;//动态
    private TextView mTvNickname;//昵称
    private TextView mTvGender;//性别
    private TextView mTvExpert;//擅长的专家
    private TextView mTvAddress;//地址
    private TextView mTvMail;//邮箱
    private TextView mTvCompanyName;//所在公司
    private TextView mTvPosition;//职位
    /**
     * Set in initParms by string concatenation, so a missing extra becomes the text "null" rather
     * than a null reference.
     */
    private String mUserId = "";
    /**
     * Member_ID_Parent of the fetched record as text; empty until the first successful fetch.
     */
    private String mParentId = "";
    /**
     * Stays "" until a fetch succeeds; toCallPhone and toShortMessage check for "" before starting
     * any intent.
     */
    private String mStrPhone = "";
    /**
     * mStrImgUrl keeps the last fetched head URL so the head can be restored when saving a camera
     * photo fails.
     */
    private String mStrImgUrl = "", mStrNickname = "";
    /**
     * First record of the last successful fetch; while it is null, taps on the edit rows do
     * nothing.
     */
    private PersonalInfoBean.Data tempBean;
    /**
     * A new popup is created each time showPopupWindow runs; the tv_pop_* cases call dismiss on
     * it, so they rely on the popup having been shown first.
     */
    private PopupWindow mPopWnd;
    /**
     * Starts false so the first onResume only flips it and does not repeat the fetch.
     */
    private boolean isAgain = false;//是否可以调接口的标记

    @Override
    public void widgetClick(View v) {
        // One Intent is shared by the edit-row cases; each case sets its own target class and
        // extras on it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.img_back://返回
                finish();
                break;
            case R.id.img_head://头像
                showPopupWindow();
                break;
            case R.id.img_phone://用户联系方式
                toCallPhone();
                break;
            case R.id.img_short_msg://陌生短信
                toShortMessage();
                break;
            case R.id.img_message://群消息私聊
                toSendMessage();
                break;
            case R.id.img_audio://语音通话
                // Calls need a stored "IMPassword" preference; if it is empty, a toast asks the
                // user to log in again and no chat is opened.
                String strChengxin = SPUtils
                        .getPrefString(getApplicationContext(), "IMPassword",
                                "");
                if (strChengxin.equals("")) {
                    Toast.makeText(CustomerDetailsActivity.this,
                            getResources().getString(R.string.chengxin) + "连接失败，请重新登录",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                toAudioCall();
                break;
            case R.id.img_video://视频通话
                // Same "IMPassword" check as the audio case before any video call.
                String strChengxin1 = SPUtils
                        .getPrefString(getApplicationContext(), "IMPassword",
                                "");
                if (strChengxin1.equals("")) {
                    Toast.makeText(CustomerDetailsActivity.this,
                            getResources().getString(R.string.chengxin) + "连接失败，请重新登录",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                toVideoCall();
                break;
            case R.id.img_dynamic://动态
                toDynamic();
                break;
            case R.id.tv_gender://性别
                // Without a fetched record there is no current value to hand to the edit screen,
                // so the tap is ignored.
                if (tempBean == null) break;
                intent.setClass(CustomerDetailsActivity.this, ModifyGenderActivity.class);
                // The int sex is turned into a string, e.g. 2 becomes "2", and the member id is
                // sent in the same way.
                intent.putExtra("gender", "" + tempBean.getSex());
                intent.putExtra("user_id", "" + mUserId);
                startActivity(intent);
                break;
            case R.id.tv_expert://擅长的专家
                if (tempBean == null) break;
                intent.setClass(CustomerDetailsActivity.this, ModifyPersonalInfoActivity.class);
                // The expert row reuses the SIGN action code with Job_business as the current
                // text.
                intent.putExtra("action", SIGN);
                intent.putExtra("content", tempBean.getJob_business());
                intent.putExtra("user_id", "" + mUserId);
                startActivity(intent);
                break;
            case R.id.tv_address://地址
                if (tempBean == null) break;
                intent.setClass(CustomerDetailsActivity.this, ModifyPersonalInfoActivity.class);
                intent.putExtra("action", ADDRESS);
                intent.putExtra("content", tempBean.getAddress());
                intent.putExtra("user_id", "" + mUserId);
                startActivity(intent);
                break;
            case R.id.tv_mail://邮箱
                if (tempBean == null) break;
                intent.setClass(CustomerDetailsActivity.this, ModifyPersonalInfoActivity.class);
                intent.putExtra("action", MAIL);
                intent.putExtra("content", tempBean.getEmail());
                intent.putExtra("user_id", "" + mUserId);
                startActivity(intent);
                break;
            case R.id.tv_company_name://公司
                if (tempBean == null) break;
                intent.setClass(CustomerDetailsActivity.this, ModifyPersonalInfoActivity.class);
                intent.putExtra("action", COMPANY);
                intent.putExtra("content", tempBean.getCompanyName());
                intent.putExtra("user_id", "" + mUserId);
                startActivity(intent);
                break;
            case R.id.tv_position://职位
                if (tempBean == null) break;
                intent.setClass(CustomerDetailsActivity.this, ModifyPersonalInfoActivity.class);
                intent.putExtra("action", POSITION);
                intent.putExtra("content", tempBean.getJob_position());
                intent.putExtra("user_id", "" + mUserId);
                startActivity(intent);
                break;
            case R.id.tv_pop_album://相册
                //使用startActivityForResult进入相册，添加监听
                mPopWnd.dismiss();
                Intent intentPhoto = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intentPhoto.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
                // Request code 2 selects the album branch in onActivityResult, which resolves the
                // picked URI to a file path.
                startActivityForResult(intentPhoto, 2);
                break;
            case R.id.tv_pop_camera://拍照
                mPopWnd.dismiss();
                Intent openCameraIntent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                // Request code 1 selects the camera branch, which reads the returned bitmap from
                // the "data" extra.
                startActivityForResult(openCameraIntent, 1);
                break;
            case R.id.tv_pop_cancle://取消
                mPopWnd.dismiss();
                break;
        }
    }

    /**
     * 用户头像点击事件
     */
    private void showPopupWindow() {
        // The popup layout is inflated anew on every call; the outer group spans the full screen.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null);
        View outside = view.findViewById(R.id.linear_view_group);
        TextView tvCamera = (TextView) view.findViewById(R.id.tv_pop_camera);
        TextView tvAlbum= (TextView) view.findViewById(R.id.tv_pop_album);
        TextView tvCancle = (TextView) view.findViewById(R.id.tv_pop_cancle);
        // The activity itself is the click listener for the outer area and the three popup
        // choices.
        outside.setOnClickListener(this);
        tvCamera.setOnClickListener(this);
        tvAlbum.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
        mPopWnd = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // mImgBack only supplies a window to attach to; with MATCH_PARENT size the popup covers
        // the whole screen from the bottom.
        mPopWnd.showAtLocation(mImgBack, Gravity.BOTTOM, 0, 0);
        mPopWnd.setAnimationStyle(R.style.AnimBottom);
        mPopWnd.setOutsideTouchable(true);
        mPopWnd.setFocusable(false);
    }

    /**
     * 电话拨打功能
     */
    private void toCallPhone() {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call; the
        // new-task flag is set on the intent.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mStrPhone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // An empty number means no fetch has succeeded yet or the record had no mobile, so the tap
        // is only logged.
        if (mStrPhone.equals("")) {
            Log.e("CustomerDetails", "获取用户手机号失败");
        } else {
            startActivity(intent);
        }
    }

    /**
     * 陌生短信发送
     */
    private void toShortMessage() {
        // An "smsto:" URI with ACTION_SENDTO opens a messaging app addressed to the number.
        Uri smsToUri = Uri.parse("smsto:" + mStrPhone);
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        if (mStrPhone.equals("")) {
            Log.e("CustomerDetails", "获取用户手机号失败");
        } else {
            startActivity(intent);
        }
    }

    /**
     * 消息发送功能
     */
    private void toSendMessage() {
        String isTeacher = "0";
        // The chat peer id is "m_" followed by the chosen id, e.g. member 42 gives "m_42", and the
        // chat is one-to-one (C2C).
        String target = isTeacher.equals("1") ? mParentId : mUserId;
        ChatActivity.navToChat(CustomerDetailsActivity.this, "m_" + target, TIMConversationType.C2C);
    }


    /**
     * 语音通话功能
     */
    private void toAudioCall() {
        String isTeacher = "0";
        // Builds the same "m_" peer id and opens the same C2C chat screen as toSendMessage.
        String target = isTeacher.equals("1") ? mParentId : mUserId;
        ChatActivity.navToChat(CustomerDetailsActivity.this, "m_" + target, TIMConversationType.C2C);
    }

    /**
     * 视频通话功能
     */
    private void toVideoCall() {
        String isTeacher = "0";
        // Builds the same "m_" peer id and opens the same C2C chat screen as toSendMessage.
        String target = isTeacher.equals("1") ? mParentId : mUserId;
        ChatActivity.navToChat(CustomerDetailsActivity.this, "m_" + target, TIMConversationType.C2C);
    }

    /**
     * 动态功能
     */
    private void toDynamic() {
        // The dynamic page gets the viewed member's id as "memberid".
        Intent intent = new Intent(this, PersonalDetailsActivity.class);
        intent.putExtra("memberid", mUserId);
        // The page opens only when a logged-in USER_ID preference exists; otherwise the member id
        // is just logged.
        if (SPUtils.getPrefString(this, "USER_ID", "").equals("")) {
            Log.e("CustomerDetails", "" + mUserId);
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void initParms(Bundle parms) {
        // String concatenation turns a missing extra into "null", which would then be sent as
        // Member_ID.
        mUserId = "" + parms.getString(USER_ID);
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_customer_details;
    }

    @Override
    public void initView(View view) {
        // Views are looked up on the activity, not on the passed view; these fields must be set
        // before setListener runs, or it would throw on null.
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mImgHead = (CircleImageView) findViewById(R.id.img_head);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mImgPhone = (ImageView) findViewById(R.id.img_phone);
        mImgShortMsg = (ImageView) findViewById(R.id.img_short_msg);
        mImgMessage = (ImageView) findViewById(R.id.img_message);
        mImgAudio = (ImageView) findViewById(R.id.img_audio);
        mImgVideo = (ImageView) findViewById(R.id.img_video);
        mImgDynamic = (ImageView) findViewById(R.id.img_dynamic);
        mTvNickname = (TextView) findViewById(R.id.tv_nickname);
        mTvGender = (TextView) findViewById(R.id.tv_gender);
        mTvExpert = (TextView) findViewById(R.id.tv_expert);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mTvMail = (TextView) findViewById(R.id.tv_mail);
        mTvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        mTvPosition = (TextView) findViewById(R.id.tv_position);
    }

    @Override
    public void setListener() {
        // The activity is the listener for every tappable view; the ids are handled in
        // widgetClick.
        mImgBack.setOnClickListener(this);
        mImgHead.setOnClickListener(this);
        mImgPhone.setOnClickListener(this);
        mImgShortMsg.setOnClickListener(this);
        mImgMessage.setOnClickListener(this);
        mImgAudio.setOnClickListener(this);
        mImgVideo.setOnClickListener(this);
        mImgDynamic.setOnClickListener(this);
        mTvGender.setOnClickListener(this);
        mTvExpert.setOnClickListener(this);
        mTvAddress.setOnClickListener(this);
        mTvMail.setOnClickListener(this);
        mTvCompanyName.setOnClickListener(this);
        mTvPosition.setOnClickListener(this);
    }

    /**
     * 获取用户信息并显示
     * @param mContext
     */
    @Override
    public void doBusiness(Context mContext) {
        // Posts the lookup to Constants.USER and fills the views in the callback; it also runs
        // again from onResume.
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("op", "Get_Member_Info");
        params.put("Member_ID", "" + mUserId);//返回需要查看头像的用户信息
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        // The language is "zh" only when the locale country is "CN"; every other country,
        // including other Chinese locales such as TW, gets "en".
        params.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN")?"zh":"en" + "");
        params.put("APPType", "android");
        params.put("PlantType", 0 + "");
        // The last argument hands this activity to postNetValue along with the callback.
        netModel.postNetValue(Constants.USER, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("tag",""+result);
                try {
                    PersonalInfoBean personalInfoBean = new Gson().fromJson(result, PersonalInfoBean.class);
                    // ErrorCode is compared as the string "200"; any other code is only logged and
                    // the screen keeps its old values.
                    if (personalInfoBean.getErrorCode().equals("200")) {
                        // Only the first entry of the data list is used and cached in tempBean for
                        // the edit rows.
                        tempBean = personalInfoBean.getData().get(0);
                        // The int parent id is converted to text for mParentId.
                        mParentId = Integer.toString(personalInfoBean.getData().get(0).getMember_ID_Parent());
                        GlideUtils.loadHead(CustomerDetailsActivity.this,tempBean.getHeadimgurl(),mImgHead);
                        mStrImgUrl = "" + tempBean.getHeadimgurl();
                        mTvName.setText(tempBean.getNickName());
                        mTvNickname.setText(tempBean.getNickName());
                        mStrNickname = "" + tempBean.getNickName();
                        // Sex 1 shows 男 and 2 shows 女; any other value, e.g. 0, keeps 保密.
                        String sex = "保密";
                        if (tempBean.getSex() == 1) {
                            sex = "男";
                        } else if (tempBean.getSex() == 2) {
                            sex = "女";
                        }
                        mTvGender.setText(sex);
                        mTvExpert.setText(tempBean.getJob_business());
                        mTvAddress.setText(tempBean.getAddress());
                        mTvMail.setText(tempBean.getEmail());
                        mTvCompanyName.setText(tempBean.getCompanyName());
                        mTvPosition.setText(tempBean.getJob_position());
                        // The mobile is stored as text for the dial and SMS actions.
                        mStrPhone = "" + tempBean.getMobile();
                    } else {
                        Log.e("CustomerDetails", "" + personalInfoBean.getErrorCode());
                    }
                } catch (JsonSyntaxException e) {
                    Log.e("CustomerDetails", "" + e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String result) {
                // A failed request is only logged; the cached fields keep their previous values.
                Log.e("tag",""+result);
            }
        }, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picker results are ignored, so the head keeps its current picture.
        if (resultCode == Activity.RESULT_OK) {
            // 判断是使用哪个activity返回的数据
            switch (requestCode) {
                case 1:
                    // 获取返回的Bitmap
                    Log.e("TAG","***1");
                    // The camera returns its picture as a Bitmap in the "data" extra, and it is
                    // shown right away, before the upload.
                    Bitmap bm = (Bitmap) data.getExtras().getParcelable("data");
                    // 设置为imageview的显示图片
                    mImgHead.setImageBitmap(bm);
                    // The file name is the current time in milliseconds plus ".jpg", e.g.
                    // 1234567890123.jpg.
                    String str = System.currentTimeMillis()+"";
                    String strName = str + ".jpg";
                    //弹出的“SDCARD”可以理解为内置SD卡或扩展SD卡，这个url = file:///mnt/sdcard/photo_file_name.jpg
                    final File file = new File("/" + "mnt/sdcard/" + strName);
                    BufferedOutputStream bos = null;
                    try {
                        bos = new BufferedOutputStream(new FileOutputStream(file));
                        // JPEG at quality 100; uploadFile is called only after the stream has been
                        // flushed and closed.
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        bos.flush();
                        bos.close();
                        uploadFile(file);
                    } catch (Exception e) {
                        Log.e("CustomerDetails", "" + e.toString());
                        // If writing the file fails, the head is reloaded from the last fetched
                        // URL so the unsaved bitmap is not left showing.
                        GlideUtils.loadHead(CustomerDetailsActivity.this, mStrImgUrl, mImgHead);
                        Toast.makeText(CustomerDetailsActivity.this, "头像保存失败", Toast.LENGTH_SHORT).show();
                    } finally {
                        // The finally block closes the stream on the error path; errors from that
                        // close are ignored.
                        if (bos != null) {
                            try {
                                bos.close();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    break;
                case 2:
                    Log.e("TAG","***2");
                    Uri uriPohto = data.getData();
                    // The picked URI is resolved to a file path through the DATA column so the
                    // file itself can be uploaded.
                    Cursor cursor = managedQuery(uriPohto, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                    // With no row in the cursor, or a null path below, a toast is shown and
                    // nothing is uploaded.
                    if (cursor == null || !cursor.moveToFirst()) {
                        Toast.makeText(CustomerDetailsActivity.this, "获取图片失败", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    String imgNoPath = cursor.getString(column_index);
                    if (imgNoPath == null) {
                        Toast.makeText(CustomerDetailsActivity.this, "获取图片失败", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    File fileAlbum = new File(imgNoPath);
                    uploadFile(fileAlbum);
                    break;
            }
        }
    }

    private void uploadFile(File file) {
        // Sends a multipart POST to Constants.URL with OP "ModifiyLoadpic" and the member id; the
        // file goes in field "imgFile" with a fixed file name.
        RequestParams requestParams = new RequestParams(CustomerDetailsActivity.this);
        requestParams.put("OP","ModifiyLoadpic");
        requestParams.put("Member_ID",mUserId);
        OkHttpUtils
                .post()
                .addFile("imgFile", "messenger_01.png", file)
                .url(Constants.URL)
                .params(requestParams)
                .build().execute(new StatusCallBack() {
            @Override
            public void onResponse(Status status) {
                // On a non-null status, the URL in its data is loaded into the head view.
                if (status!=null){
                    Log.d("头像上传成功","-->");
                    GlideUtils.loadPic(CustomerDetailsActivity.this,status.getData(),mImgHead);
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume after the first fetches again, so edits made in the modify screens appear
        // on return.
        if (isAgain){
            doBusiness(CustomerDetailsActivity.this);
        }else {
            isAgain = true;
        }
    }
}
