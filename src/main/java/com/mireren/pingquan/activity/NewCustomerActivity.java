/*
 * Collects a new customer's profile and uploads it with a head image as one multipart POST. The
 * head image comes from a popup offering the camera or the gallery. onActivityResult turns either
 * result into a file held in mFileHead, and addCustomer refuses to submit until that file and the
 * required text fields are set. While the request is pending, the confirm button has no click
 * listener, and each callback reattaches it, so a second submit cannot start until the first ends.
 * A response with errorCode 200 closes the screen; any other outcome leaves the form filled for
 * another try.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.widget.AutoRadioGroup;
import com.mireren.pingquan.widget.CircleImageView;
import com.mireren.pingquan.widget.MyEditText;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewCustomerActivity extends BaseActivity {
    private ImageView mImgBack;
    private TextView mTvConfirm;
    private EditText mEtNickname;
    private EditText mEtRealname;
    private RadioButton mRbSecret;
    private RadioButton mRbMale;
    private RadioButton mRbFemale;
    private MyEditText mEtPhoneNum;
    private MyEditText mEtExpert;
    private MyEditText mEtCompanyName;
    private MyEditText mEtPosition;
    private MyEditText mEtTelephoneNumber;
    private MyEditText mEtMail;
    private MyEditText mEtAddress;
    private CircleImageView mImgHead;

    private PopupWindow mPopWnd;
    /**
     * Image file uploaded as imgFile. It is set only after a camera shot is saved or a gallery
     * path resolves, and it stays unchanged when either fails.
     */
    private File mFileHead;
    private String mStrHeadUrl = "";
    private AutoRadioGroup mRgGender;

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_new_customer;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initView(View view) {
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
        mImgHead = (CircleImageView) findViewById(R.id.img_head);
        mEtNickname = (EditText) findViewById(R.id.et_nickname);
        mEtRealname = (EditText) findViewById(R.id.et_realname);
        mRgGender = (AutoRadioGroup) findViewById(R.id.rg_gender);
        mRbSecret = (RadioButton) findViewById(R.id.rb_secret);
        mRbMale = (RadioButton) findViewById(R.id.rb_male);
        mRbFemale = (RadioButton) findViewById(R.id.rb_female);
        mEtPhoneNum = (MyEditText) findViewById(R.id.et_phone_num);
        mEtExpert = (MyEditText) findViewById(R.id.et_expert);
        mEtCompanyName = (MyEditText) findViewById(R.id.et_company_name);
        mEtPosition = (MyEditText) findViewById(R.id.et_position);
        mEtTelephoneNumber = (MyEditText) findViewById(R.id.et_telephone_number);
        mEtMail = (MyEditText) findViewById(R.id.et_mail);
        mEtAddress = (MyEditText) findViewById(R.id.et_address);
    }

    /**
     * The popup's buttons are not registered here; showPopupWindow registers them each time it
     * builds the popup.
     */
    @Override
    public void setListener() {
        mImgBack.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mImgHead.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * Switches on the ids of the views that setListener and showPopupWindow register with this
     * activity as click listener. The popup's linear_view_group is registered too but has no case
     * here.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_confirm:
                addCustomer();
                break;
            case R.id.img_head:
                showPopupWindow();
                break;
            case R.id.tv_pop_camera:
                mPopWnd.dismiss();
                // Starts the camera without an output location, so onActivityResult reads the
                // picture as a bitmap from the result's extras under data.
                Intent intentImg = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Request code 1 marks a camera result and 2 a gallery pick, and onActivityResult
                // switches on these values.
                startActivityForResult(intentImg, 1);
                break;
            case R.id.tv_pop_album:
                mPopWnd.dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_pop_cancle:
                mPopWnd.dismiss();
                break;
        }
    }

    //添加用户信息
    private void addCustomer() {
        // Fields are checked in a fixed order: head image, nickname, real name, mobile, then
        // industry. The first missing one shows its toast and returns before anything is sent. For
        // example, with an image and a nickname but no real name, only the real-name prompt
        // appears.
        Map<String, String> params = new HashMap<>();
        params.put("op", "Member_Add");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        if (mFileHead == null) {
            ToastUtils.showToast(NewCustomerActivity.this, "请选择头像");
            return;
        }
        if (mEtNickname.getText().toString().equals("")) {
            ToastUtils.showToast(NewCustomerActivity.this, "请填写昵称");
            return;
        }
        params.put("NickName", "" + mEtNickname.getText().toString());
        if (mEtRealname.getText().toString().equals("")) {
            ToastUtils.showToast(NewCustomerActivity.this, "请填写真实姓名");
            return;
        }
        params.put("RealName", "" + mEtRealname.getText().toString());
        // Stays 0 when no button is checked. Secret maps to 0, male to 1 and female to 2.
        String sex = "0";
        if (mRbSecret.isChecked()) {
            sex = "0";
        } else if (mRbMale.isChecked()) {
            sex = "1";
        } else if (mRbFemale.isChecked()) {
            sex = "2";
        }
        params.put("sex", sex);
        if (mEtPhoneNum.getText().toString().equals("")) {
            ToastUtils.showToast(NewCustomerActivity.this, "请填写手机号");
            return;
        }
        params.put("mobile", "" + mEtPhoneNum.getText().toString());
        if (mEtExpert.getText().toString().equals("")) {
            ToastUtils.showToast(NewCustomerActivity.this, "请填写擅长行业");
            return;
        }
        params.put("job_business", "" + mEtExpert.getText().toString());
        // The remaining fields are optional and are sent as empty strings when left blank.
        params.put("CompanyName", "" + mEtCompanyName.getText().toString());
        params.put("job_position", "" + mEtPosition.getText().toString());
        params.put("companytel", "" + mEtTelephoneNumber.getText().toString());
        params.put("Address", "" + mEtAddress.getText().toString());
        params.put("Email", "" + mEtMail.getText().toString());
        // The millisecond time names the upload. A time of 1234567890123 sends the image as
        // 1234567890123.png, whatever its real format.
        long currentTime = new Date().getTime();
        // The listener is detached here, only after all checks have passed, and both callbacks
        // reattach it. A validation return above never detaches it.
        mTvConfirm.setOnClickListener(null);
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        // Multipart POST carrying the image under imgFile together with the text params.
        OkHttpUtils.post().url(Constants.USER).addFile("imgFile", currentTime + ".png", mFileHead).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                mTvConfirm.setOnClickListener(NewCustomerActivity.this);
                Log.e("NewCustomerActivity", "" + e.toString());
            }

            @Override
            public void onResponse(String response) {
                mTvConfirm.setOnClickListener(NewCustomerActivity.this);
                Log.e("NewCustomerActivity", "" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String errorCode = jsonObject.getString("errorCode");
                    // getString throws if "data" is absent, which lands in the catch and shows a
                    // failure toast.
                    String data1 = jsonObject.getString("data");
                    // On success the activity finishes. Otherwise the server's data text is shown
                    // as the message and the form stays open.
                    if (errorCode.equals("200")) {
                        ToastUtils.showToast(NewCustomerActivity.this, "添加成功");
                        finish();
                    } else {
                        ToastUtils.showToast(NewCustomerActivity.this, data1 + "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(NewCustomerActivity.this, "添加失败");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, leaving mFileHead and the shown image as
        // before.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Log.e("TAG", "***1");
                    // The camera result arrives as a bitmap in the extras under data, and it is
                    // shown at once, before it is saved.
                    Bitmap bm = (Bitmap) data.getExtras().getParcelable("data");
                    mImgHead.setImageBitmap(bm);
                    String name = System.currentTimeMillis() + "";
                    // The bitmap is written as a full-quality JPEG under a millisecond-stamped
                    // name, so it can be uploaded as a file.
                    File file = new File("/mnt/sdcard/" + name + ".jpg");
                    try {
                        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        bos.flush();
                        bos.close();
                        // Assigned only after the stream is flushed and closed. If writing throws,
                        // the catch shows a toast and mFileHead keeps its earlier value, although
                        // the preview already shows the new bitmap.
                        mFileHead = file;
                        Glide.with(this).load(file).into(mImgHead);
                    } catch (Exception e) {
                        ToastUtils.showToast(NewCustomerActivity.this, "头像保存失败");
                    }
                    break;
                case 2:
                    Log.e("TAG", "***2");
                    Uri uri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // Asks the media store for the file-path column of the picked item, and the
                    // first row's value is used as the path.
                    Cursor actualimagecursor = this.managedQuery(uri, proj, null, null, null);
                    int actual_image_column_index = actualimagecursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    actualimagecursor.moveToFirst();
                    String img_path = actualimagecursor
                            .getString(actual_image_column_index);
                    // A null path leaves mFileHead unchanged, so addCustomer keeps asking for an
                    // image if none was set before.
                    if (img_path == null) {
                        ToastUtils.showToast(NewCustomerActivity.this, "无法读取该图片");
                        break;
                    }
                    File file1 = new File(img_path);
                    mFileHead = file1;
                    Glide.with(this).load(file1).into(mImgHead);
                    break;
            }
        }
    }

    /**
     * Builds a fresh full-screen popup on each call, so mPopWnd refers to the most recently shown
     * one, and that is the popup the camera, album and cancel handlers dismiss.
     */
    private void showPopupWindow() {
        View contentView1 = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null);
        View viewButton = contentView1.findViewById(R.id.linear_view_group);
        View viewCamera = contentView1.findViewById(R.id.tv_pop_camera);
        View viewAlbum = contentView1.findViewById(R.id.tv_pop_album);
        View viewCancel = contentView1.findViewById(R.id.tv_pop_cancle);
        viewButton.setOnClickListener(this);
        viewCamera.setOnClickListener(this);
        viewAlbum.setOnClickListener(this);
        viewCancel.setOnClickListener(this);
        mPopWnd = new PopupWindow(contentView1,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWnd.setAnimationStyle(R.style.AnimBottom);
        // mImgBack only supplies the window to attach to. Gravity.BOTTOM with zero offsets places
        // the content at the bottom of the screen.
        mPopWnd.showAtLocation(mImgBack, Gravity.BOTTOM, 0, 0);
        mPopWnd.setOutsideTouchable(true);
        mPopWnd.setFocusable(false);
    }

}
