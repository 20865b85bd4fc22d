/*
 * Collects the details and four images an enterprise certification request needs, uploads each
 * image as it is picked, and posts the form to the server. Intent extras set the fees shown and
 * passed on. initView fills fields from saved preferences, and initData loads the category list
 * and, when state is "1", a prior submission whose images are shown and downloaded in the
 * background. chooseIdPic records the target slot in mIdType; onActivityResult decodes the picked
 * image, stores slot 1 at once and sends it through upToServer, and sends slots 2 to 4 through
 * saveBitmapFile, whose response stores the bitmap in mMapPics and the returned URL in
 * mMapPicStrs. Background downloads hand their bitmaps to handler, which files them in mMapPics on
 * the thread that built the activity. submitInfo requires six filled text fields and four bitmaps
 * before toSubmit joins the stored URLs and posts them with the form.
 */
package com.mireren.pingquan.activity.enterpriseactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.AccountAuthenticationResultActivity;
import com.mireren.pingquan.activity.ShopGoodsWebActivity;
import com.mireren.pingquan.callback.CoverImageUrl;
import com.mireren.pingquan.callback.CoverImageUrlCallBack;
import com.mireren.pingquan.callback.StatusCallBack;
import com.mireren.pingquan.imageselector.utils.ImageSelectorUtils;
import com.mireren.pingquan.moudel.BoHuiBean;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.moudel.TestBean;
import com.mireren.pingquan.utils.Bimp;
import com.mireren.pingquan.utils.DeveloperUtils;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.PublicWay;
import com.mireren.pingquan.utils.Res;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.CircleImageView;
import com.mireren.pingquan.widget.PickerView;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EnterpriseCertificationActivity extends Activity {
    private ImageView ivBack;
    private CircleImageView ivLogo;
    private EditText etNameQiyename;
    private EditText etContentJieshao;
    private TextView tvFl;
    private EditText etRenzhengzhuti;
    private EditText etRenzhengfarenname;
    private EditText tvRenzhengFarenId;
    private EditText tvRenzhengYingyezhizhao;
    private ImageView ivYingyezhizhao;
    private ImageView ivIdcard;
    private ImageView iv_other;
    private TextView tvYajin;
    private TextView tvFeiyong;
    private TextView tvFeiyongzongji;
    private TextView tvSubmit;
    /**
     * Current image-source popup; each chooseIdPic call replaces it with a new window, and its
     * buttons dismiss whichever one is stored here.
     */
    private PopupWindow mPopWnd;
    private Uri imageUri;
    /**
     * Request codes that onActivityResult matches to tell a camera shot from an album pick.
     */
    private final int GET_PHOTO_FROM_ALBUM = 2001;
    private final int RESULT_CAMERA_ONLY = 2002;
    private final int SUCCESS = 0;
    private final int FAIL = 1;
    /**
     * Holds the image slot (1-4) that the last opened picker or camera targets. onActivityResult
     * reads it to choose the slot; an upload's response then uses the slot it was started for.
     */
    private int mIdType;
    /**
     * Anchor view that the image-source popup is shown against.
     */
    private AutoLinearLayout linearParent;
    /**
     * Category picker popup built by showKuaiDiCompany; its buttons and the linear_parent view
     * dismiss it.
     */
    private PopupWindow mPopKuaiDi;
    private TextView tv_tikuan;
    private AutoRelativeLayout rl_yajin;
    private TextView tv_vip_name;
    /**
     * ID of the chosen category, sent as channel_one. The picker in showKuaiDiCompany or a loaded
     * prior submission sets it; it stays empty until one of them does.
     */
    private String FLtYPE ="";
    /**
     * Fee and deposit from the intent extras. Their sum is shown as the total, and it decides
     * where a successful submission leads.
     */
    private double amount;
    private double amount_deposit;
    private String amountName;
    /**
     * Both are sent to the server and passed on to the payment screen. GetMember_AuthInfo_v2
     * replaces them with the stored submission's values.
     */
    private String authid;
    private String int_type;
    /**
     * Loading dialog shown by submitInfo. toSubmit's callbacks dismiss it, and upToServer's error
     * path dismisses it when it exists.
     */
    private Dialog loginDialog;
    private View view_yajin;
    /**
     * Counts upload responses. submitInfo resets it to 0 and the upload callbacks increment it;
     * the shown code only writes it to the log.
     */
    private int intNum;
    /**
     * Intent extra; the value "1" makes initData load a prior submission for editing.
     */
    private String state ="";

    /**
     * Reads the extras before initView, because initView builds the fee rows from amount,
     * amount_deposit and amountName.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_enterprise_certification);
        try{
            // getDoubleExtra gives 0 when the extra is missing, and the string extras become null.
            amount = getIntent().getDoubleExtra("Amount", 0);
            amount_deposit = getIntent().getDoubleExtra("Amount_deposit",0);
            amountName = getIntent().getStringExtra("AmountName");
            authid = getIntent().getStringExtra("authid");
            int_type = getIntent().getStringExtra("int_type");
            Authurl = getIntent().getStringExtra("Authurl");
            state = getIntent().getStringExtra("state");
        }catch (Exception e){
            e.printStackTrace();
        }
        initView();
        initData();
        initListener();

    }

    /**
     * Each image view opens chooseIdPic with its slot number 1 to 4. That number is the key the
     * rest of the activity uses for previews, bitmaps and URLs.
     */
    private void initListener() {
        tvFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The category picker opens only after getChan's response has filled data with at
                // least one entry. Before that, a tap does nothing.
                if(data!=null&&data.size()>0){
                    showKuaiDiCompany();
                }

            }
        });
        tv_tikuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the terms page at Authurl, which comes from the intent or from a loaded
                // prior submission.
                Intent intent = new Intent(EnterpriseCertificationActivity.this,ShopGoodsWebActivity.class);
                intent.putExtra("GOODS_SHOP_URL",Authurl);
                startActivity(intent);
            }
        });
        ivLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseIdPic(1);
            }
        });
        ivYingyezhizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseIdPic(2);
            }
        });
        ivIdcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseIdPic(3);
            }
        });
        iv_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseIdPic(4);
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitInfo();
            }
        });
    }
    /**
     * Checks the fields in the order shown and stops at the first empty one with its own toast.
     * Nothing is trimmed here, so a field holding only spaces passes, while toSubmit sends its
     * trimmed value.
     */
    private void submitInfo() {
        // intNum restarts at 0 on each submit attempt.
        intNum = 0;
        if(etNameQiyename.getText().toString().equals("")){
            Toast.makeText(this,"请填写品牌名称",Toast.LENGTH_SHORT).show();
            return;
        }else if(etContentJieshao.getText().toString().equals("")){
            Toast.makeText(this,"请填写经营范围",Toast.LENGTH_SHORT).show();
            return;
        }else if(etRenzhengzhuti.getText().toString().equals("")){
            Toast.makeText(this,"请填写认证主体",Toast.LENGTH_SHORT).show();
            return;
        }else if(etRenzhengfarenname.getText().toString().equals("")){
            Toast.makeText(this,"请填写法人真实姓名",Toast.LENGTH_SHORT).show();
            return;
        }else if(tvRenzhengFarenId.getText().toString().equals("")){
            Toast.makeText(this,"请填写法人身份证号",Toast.LENGTH_SHORT).show();
            return;
        }else if(tvRenzhengYingyezhizhao.getText().toString().equals("")){
            Toast.makeText(this,"请填写营业执照编号",Toast.LENGTH_SHORT).show();
            return;
        }else if(mMapPics.size()<4){
            Toast.makeText(this,"请选择企业logo,营业执照,以及法人身份证照片",Toast.LENGTH_SHORT).show();
            return;
        }else {
            // The dialog stays up until one of toSubmit's callbacks dismisses it.
            loginDialog = DeveloperUtils.createLoadingDialog(this,"正在提交，请稍后");
            loginDialog.show();
            toSubmit();
        }
    }

    /**
     * Uploads the image for slot pos. The callers here pass 2 to 4, and upToServer's success calls
     * it again for those slots. The bitmap is written as a full-quality JPEG to a cache file named
     * by the current time in milliseconds and posted as imgFile. The file is deleted on success,
     * on error and on a write failure. The preview, the map entries and the URL are set only when
     * the response arrives, so a failed upload leaves the slot as it was.
     */
    public void saveBitmapFile(final int pos,final Bitmap bitmap){
        // Each call shows its own dialog, which is dismissed in onResponse or onError.
        final Dialog dialog = DeveloperUtils.createLoadingDialog(this,"正在上传图片，请稍后.....");
        dialog.show();
        String files = System.currentTimeMillis()+"";
        final File file=new File(getCacheDir(), files+".jpg");
        try {
            BufferedOutputStream bos=new BufferedOutputStream(new FileOutputStream(file));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }
            RequestParams params = new RequestParams(this);
            params.put("OP","UpLoadpic");
            params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(),"USER_ID",""));
            // Goes to Constants.LIVEpic with OP UpLoadpic, while slot 1 uses upToServer and a
            // different endpoint.
            OkHttpUtils.post().params(params).addFile("imgFile", files+".jpg", file).url(Constants.LIVEpic).build().execute(new CoverImageUrlCallBack() {
                @Override
                public void onError(Request request, Exception e) {
                    file.delete();
                    ToastUtils.showToast(EnterpriseCertificationActivity.this,"上传超时，请检查网络");
                    dialog.dismiss();

                }

                @Override
                public void onResponse(CoverImageUrl coverImageUrl) {
                    file.delete();
                    dialog.dismiss();
                    // The preview slot and the stored URL both come from pos.
                    if(pos == 1){
                        ivLogo.setImageBitmap(bitmap);
                        mMapPics.put(1,bitmap);
                    }else  if(pos == 2){
                        ivYingyezhizhao.setImageBitmap(bitmap);
                        mMapPics.put(2,bitmap);
                    }else  if(pos == 3){
                        ivIdcard.setImageBitmap(bitmap);
                        mMapPics.put(3,bitmap);
                    }else {
                        iv_other.setImageBitmap(bitmap);
                        mMapPics.put(4,bitmap);
                    }
                    // A null result still leaves the bitmap in mMapPics, so the slot counts for
                    // submitInfo even though mMapPicStrs holds no URL for it.
                    if(coverImageUrl != null){
                        Log.e("图片", "onResponse:"+coverImageUrl.getData().toString() );
                        // The returned data becomes this slot's part of the CertifiedImage string
                        // that toSubmit builds.
                        mMapPicStrs.put(pos,coverImageUrl.getData().toString());
                        intNum++;
                    }

                }


            });
        } catch (Exception e) {
            file.delete();
            e.printStackTrace();
        }
    }

    /**
     * Maps a slot number to its uploaded image URL. saveBitmapFile or a prior submission fills
     * slots 2 to 4, and toSubmit joins the values with "|".
     */
    private Map<Integer,String> mMapPicStrs = new HashMap<>();
    /**
     * Uploads the logo (slot 1) with OP ModifiyLoadpic to Constants.URL. On a 200 response the
     * returned URL is saved as the headimgurl preference, which initView reads to show and
     * download the logo. Every other slot that already holds a bitmap is then uploaded again
     * through saveBitmapFile. No dialog of its own is shown; only the error path touches
     * loginDialog.
     */
    private void upToServer(final Bitmap bitmap) {
        Log.e("TAGresponse",intNum+"");
        String files = System.currentTimeMillis()+"";
        final File file=new File(getCacheDir(), files+".jpg");
        try {
            BufferedOutputStream bos=new BufferedOutputStream(new FileOutputStream(file));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }
            RequestParams params = new RequestParams(this);
            params.put("OP","ModifiyLoadpic");
            params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID",""));
            OkHttpUtils.post().addFile("imgFile", "messenger_01.png", file).url(Constants.URL).params(params).build().execute(new StatusCallBack() {
                @Override
                public void onError(Request request, Exception e) {
                    file.delete();
                    if (loginDialog != null) {
                        loginDialog.dismiss();
                    }
                    Log.e("TAGresponse","" + e.getMessage());

                }

                @Override
                public void onResponse(Status status) {
                    file.delete();
                    Log.e("TAGresponse==",status.getData());
                    // Only errorCode "200" counts as success. Any other code leaves the preference
                    // and the other slots untouched.
                    if(status!=null&&status.getErrorCode().equals("200")) {
                        SPUtils.setPrefString(getApplicationContext(),"headimgurl", status.getData());
                        intNum++;
                        // Example: with slots 1, 2 and 4 holding bitmaps, keys 2 and 4 each start
                        // a new saveBitmapFile, each with its own loading dialog.
                        for (Integer i:mMapPics.keySet()){
                           if(i>1){
                               Log.e("TAGresponse","intNum"+intNum);
                               saveBitmapFile(i,mMapPics.get(i));
                           }
                        }
                    }
                }


            });
        } catch (Exception e) {
            file.delete();
            Log.e("TAGresponse","" + e.getMessage());
            e.printStackTrace();
        }

    }
    /**
     * Joins the URLs in mMapPicStrs with "|" in the map's iteration order and posts them as
     * CertifiedImage with the form fields under OP Authentication_v2. Example: when the map yields
     * URLs a, b, c for slots 2, 3, 4, the loop builds "a|b|c|" and the substring makes "a|b|c".
     * GetMember_AuthInfo_v2 splits that string back into slots 2, 3 and 4 by position.
     */
    private void toSubmit() {
        strPics = "";
        for (int i:mMapPicStrs.keySet()){
            strPics+=mMapPicStrs.get(i)+"|";
        }
        // Drops the trailing separator the loop added after the last URL.
        strPics = strPics.substring(0,strPics.length()-1);
        Log.e("TAGresponse","strPics"+strPics);
        RequestParams params = new RequestParams(this);
        params.put("OP","Authentication_v2");
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID",""));
        params.put("authid", authid);
        params.put("int_type_new", int_type);
        params.put("CompanyName", etRenzhengzhuti.getText().toString().trim());
        params.put("job_business", etContentJieshao.getText().toString().trim());
        params.put("nickName", etNameQiyename.getText().toString().trim());
        params.put("Card_ID", tvRenzhengFarenId.getText().toString().trim());
        params.put("Card_SN", tvRenzhengYingyezhizhao.getText().toString().trim());
        // channel_one carries the category ID from FLtYPE, and channel_two is always sent empty.
        params.put("channel_one",FLtYPE);
        params.put("channel_two","");
        params.put("realName", etRenzhengfarenname.getText().toString().trim());
        params.put("CertifiedImage", strPics+"");
        OkHttpUtils.post().params(params).url(Constants.USER).build().execute(new StatusCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("TAGresponse","" + e.getMessage());
                loginDialog.dismiss();

            }

            @Override
            public void onResponse(Status status) {
                loginDialog.dismiss();
                // On success the next screen depends on the fees. A positive total, such as 100.0
                // plus 0.0, opens the payment screen with the fees, authid and int_type. A total
                // of 0 opens the result screen. In both cases this activity finishes.
                if(status.getErrorCode().equals("200")){
                    if(amount + amount_deposit>0){
                        Intent intent = new Intent(EnterpriseCertificationActivity.this,ApplyEnterPriseMoneyActivity.class);
                        intent.putExtra("AmountName",amountName);
                        intent.putExtra("Amount",amount);
                        intent.putExtra("Amount_deposit",amount_deposit);
                        intent.putExtra("authid",authid);
                        intent.putExtra("int_type",int_type);
                        startActivity(intent);
                    }else {
                        startActivity(new Intent(EnterpriseCertificationActivity.this,AccountAuthenticationResultActivity.class));
                    }
                    finish();
                }
                // The server's message is shown whether or not the code was 200, so a rejected
                // form stays open with that text.
                ToastUtils.showToast(EnterpriseCertificationActivity.this,status.getData());

            }


        });
    }

    /**
     * Stores idType in mIdType before showing the source chooser, because onActivityResult has
     * only mIdType to tell which slot the image belongs to. The camera option writes to temp plus
     * idType plus .jpg under getSDCardPath. The album option sets PublicWay.num to 1 and opens the
     * image selector.
     */
    private void chooseIdPic(final int idType) {
        mIdType = idType;
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null);
        contentView.findViewById(R.id.linear_view_group);
        View tvPopCamera = contentView.findViewById(R.id.tv_pop_camera);
        View tvPopAlbum = contentView.findViewById(R.id.tv_pop_album);
        View tvPopCancle = contentView.findViewById(R.id.tv_pop_cancle);
        tvPopCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWnd.dismiss();
                String path = getSDCardPath();
                File f = new File(path + "/temp"+idType+".jpg");
                // imageUri is kept in a field because onActivityResult reads the photo back from
                // it. The camera is asked for no return data, only for the file at this URI.
                imageUri = Uri.fromFile(f);
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.putExtra("return-data", false);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                intent.putExtra("noFaceDetection", true);
                startActivityForResult(intent, RESULT_CAMERA_ONLY);
            }
        });
        tvPopAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWnd.dismiss();
                Res.init(EnterpriseCertificationActivity.this);
                // Clears earlier selections held in Bimp.tempSelectBitmap before a new pick.
                if (Bimp.tempSelectBitmap.size() > 0) {
                    Bimp.tempSelectBitmap.clear();
                }
                PublicWay.num = 1;
                ImageSelectorUtils.openPhoto(EnterpriseCertificationActivity.this, GET_PHOTO_FROM_ALBUM, true,0);
            }
        });
        tvPopCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWnd.dismiss();
            }
        });
        // The window fills the screen and is shown at the bottom of linearParent; focus is turned
        // off after it is shown.
        mPopWnd = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWnd.showAtLocation(linearParent, Gravity.BOTTOM, 0, 0);
        mPopWnd.setOutsideTouchable(true);
        mPopWnd.setFocusable(false);
    }

    /**
     * Shows a picker of the category names in data. Confirming matches the picked name back to an
     * entry, stores that entry's ID in FLtYPE and shows the name in tvFl. With duplicate names the
     * last match wins, and a name with no match leaves FLtYPE unchanged.
     */
    private void showKuaiDiCompany() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_kuai_di, null);
        final PickerView companyQuery = (PickerView) inflate.findViewById(R.id.picker_edu_limit);
        TextView tvCancle = (TextView) inflate.findViewById(R.id.tv_cancle);
        TextView tvFlType = (TextView) inflate.findViewById(R.id.tv_fl_type);
        tvFlType.setText("选择认证分类");
        TextView tvSelect = (TextView) inflate.findViewById(R.id.tv_select);
        View linearParent = inflate.findViewById(R.id.linear_parent);
        final ArrayList<String> temp = new ArrayList<>();
        for(int i=0;i<data.size();i++){
            temp.add(data.get(i).getChannel_Name());
        }
        companyQuery.setData(temp);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopKuaiDi.dismiss();
            }
        });
        linearParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopKuaiDi.dismiss();
            }
        });
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopKuaiDi.dismiss();
                for(int i= 0;i< data.size();i++){
                    if (companyQuery.getText().toString().equals(data.get(i).getChannel_Name())){
                        FLtYPE = data.get(i).getID();
                    }
                }
                tvFl.setText(companyQuery.getText().toString());
            }
        });
        mPopKuaiDi = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopKuaiDi.setFocusable(true);
        mPopKuaiDi.setOutsideTouchable(true);
        mPopKuaiDi.setTouchable(true);
        mPopKuaiDi.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);

    }

    // 图文资讯频道实体列表
    private List<TestBean.DataBean> data;
    private TestBean testBean;
    /**
     * Maps slot numbers 1 to 4 to the bitmap for each slot, and submitInfo requires all four. It
     * is written by onActivityResult for slot 1, by saveBitmapFile's response and by handler.
     */
    private Map<Integer, Bitmap> mMapPics;
    /**
     * Rebuilt from an empty string by each toSubmit call.
     */
    private String strPics;
    /**
     * Terms page URL from the intent, replaced by a loaded prior submission's value.
     */
    private String Authurl;

    /**
     * Back does not close the screen directly; it asks for confirmation first.
     */
    @Override
    public void onBackPressed() {
        showDeletDialog();

    }

    /**
     * Only the confirm button finishes the activity. Cancel just closes the dialog and leaves the
     * form as it is.
     */
    private void showDeletDialog() {
        final Dialog dialogDele = new Dialog(this);
        Window window = dialogDele.getWindow();
        dialogDele.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.dialog_update);
        TextView tvHit = (TextView) window.findViewById(R.id.tv_hint);
        tvHit.setText("认证信息未提交，确认退出吗？");
        View tvCancel = window.findViewById(R.id.tv_cancel);
        View tvConfirm = window.findViewById(R.id.tv_confirm);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDele.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDele.dismiss();
                finish();
            }
        });
        dialogDele.show();

    }

    private void initData() {
        // 获取认证分类频道列表
        getChan();
        // Only state "1" loads the previous submission; getChan runs in every case.
        if(state.equals("1")){
            GetMember_AuthInfo_v2();

        }

    }

    /**
     * Loads the member's stored certification and fills the form from the first data entry,
     * replacing FLtYPE, Authurl, authid and int_type. CertifiedImage is split on "|", and its
     * first three parts go to slots 2, 3 and 4. Each part is shown through Glide and stored in
     * mMapPicStrs, so an unchanged image is sent again as is. It is also downloaded on a worker
     * thread, whose message to handler puts the bitmap in mMapPics. Non-200 codes and request
     * errors change nothing.
     */
    private void GetMember_AuthInfo_v2() {
        Map<String, String> map = new HashMap<>();
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        map.put("op", "GetMember_AuthInfo_v2");
        map.put("PlantType","0");
        new NetModelImpl().postNetValue(Constants.USER, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    Gson gson = new Gson();
                    BoHuiBean boHuiBean = gson.fromJson(response, BoHuiBean.class);
                    if (boHuiBean != null) {
                        if (boHuiBean.getErrorCode().equals("200")) {
                            BoHuiBean.DataBean dataBean = boHuiBean.getData().get(0);
                            etNameQiyename.setText(dataBean.getNickName());
                            tvFl.setText(dataBean.getChannel_one_name());
                            FLtYPE = dataBean.getCaiJi_Channel_one();
                            // An empty job_business keeps the text that initView read from
                            // preferences.
                            if(!dataBean.getJob_business().equals("")){
                                etContentJieshao.setText(dataBean.getJob_business());
                            }
                            etRenzhengzhuti.setText(dataBean.getCompanyName());
                            etRenzhengfarenname.setText(dataBean.getRealName());
                            tvRenzhengFarenId.setText(dataBean.getCard_ID());
                            tvRenzhengYingyezhizhao.setText(dataBean.getCard_SN());
                            Authurl = dataBean.getAuthurl();
                            authid = dataBean.getAuthID();
                            int_type =dataBean.getInt_type_news();
                            String certifiedImage = dataBean.getCertifiedImage();
                            Log.e("TAGresponse","certifiedImage"+certifiedImage);
                            if(!certifiedImage.equals("")){
                                // split takes a regex, so the pipe is escaped. Example: "a|b|c"
                                // gives a to slot 2, b to slot 3 and c to slot 4. "a|b" fills only
                                // slots 2 and 3, so slot 4 must still be picked before submitInfo
                                // passes.
                                final String[] picArr = certifiedImage.split("\\|");
                                for(int i= 0;i<picArr.length;i++){
                                    if(i == 0){
                                        Log.e("TAGresponse==0",picArr[0]);
                                        GlideUtils.loadPic(EnterpriseCertificationActivity.this,picArr[0],ivYingyezhizhao);
                                        mMapPicStrs.put(2,picArr[0]);
                                        // The download runs off the main thread. Message what 2
                                        // carries the bitmap for slot 2; what 1 reports a failure
                                        // and leaves the slot without a bitmap.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Bitmap imageFromNet = getImageFromNet(picArr[0]);
                                                if(imageFromNet!=null){
                                                    Message message = new Message();
                                                    message.what = 2;
                                                    message.obj = imageFromNet;
                                                    handler.sendMessage(message);
                                                }else {
                                                    Message message = new Message();
                                                    message.what = 1;
                                                    handler.sendMessage(message);
                                                }

                                            }
                                        }).start();

                                    }
                                    // Second part: same steps for slot 3, with message what 3.
                                    if (i == 1){
                                        Log.e("TAGresponse==1",picArr[1]);
                                        new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE);
                                        GlideUtils.loadPic(EnterpriseCertificationActivity.this,picArr[1],ivIdcard);
                                        mMapPicStrs.put(3,picArr[1]);
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {

                                                Bitmap imageFromNet = getImageFromNet(picArr[1]);
                                                if(imageFromNet!=null){
                                                    Message message = new Message();
                                                    message.what = 3;
                                                    message.obj = imageFromNet;
                                                    handler.sendMessage(message);
                                                }else {
                                                    Message message = new Message();
                                                    message.what = 1;
                                                    handler.sendMessage(message);
                                                }

                                            }
                                        }).start();

                                    }
                                    // Third part: same steps for slot 4, with message what 4. Any
                                    // parts after the third are ignored.
                                    if(i == 2){
                                        Log.e("TAGresponse==2",picArr[2]);
                                        GlideUtils.loadPic(EnterpriseCertificationActivity.this,picArr[2],iv_other);
                                        mMapPicStrs.put(4,picArr[2]);
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Bitmap imageFromNet = getImageFromNet(picArr[2]);
                                                if(imageFromNet!=null){
                                                    Message message = new Message();
                                                    message.what = 4;
                                                    message.obj = imageFromNet;
                                                    handler.sendMessage(message);
                                                }else {
                                                    Message message = new Message();
                                                    message.what = 1;
                                                    handler.sendMessage(message);
                                                }

                                            }
                                        }).start();

                                    }
                                }
                            }



                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String s) {

            }
        }, this);

    }

    /**
     * Receives bitmaps downloaded on worker threads and stores them in mMapPics on the thread that
     * created the activity, so the worker threads never touch the map themselves. msg.what is the
     * slot: 0 for the logo (slot 1) and 2 to 4 for the others. The value 1 marks a failed download
     * and is only logged.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Logo downloaded by initView from the headimgurl preference.
                case 0:
                    final Bitmap bitmap = (Bitmap) msg.obj;
                    mMapPics.put(1,bitmap);
                    Log.e("TAGresponse","*********************");

                    break;
                // Nothing is stored on a failed download, so that slot has to be filled by picking
                // an image.
                case 1:
                    Log.e("TAGresponse","+++++++++++++++++++++++++");
                    break;
                case 2:
                    final Bitmap bitmap2down = (Bitmap) msg.obj;
                    mMapPics.put(2,bitmap2down);

                    Log.e("TAGresponse","*********************2");
                    break;
                case 3:
                    final Bitmap bitmap3down = (Bitmap) msg.obj;
                    mMapPics.put(3,bitmap3down);

                    Log.e("TAGresponse","*********************3");
                    break;
                case 4:
                    final Bitmap bitmap4down = (Bitmap) msg.obj;
                    mMapPics.put(4,bitmap4down);
                    Log.e("TAGresponse","*********************4");
                    break;
            }
        }
    };
    /**
     * mMapPics is created here, before onCreate, so every callback finds it non-null.
     */
    public EnterpriseCertificationActivity() {
        mMapPics = new HashMap<>();
    }

    /**
     * Requests the category list with ClearCache set, in Chinese when the locale's country is CN
     * and in English otherwise. progressJson2 stores the result in data. A failed request leaves
     * data null, so the category picker never opens.
     */
    private void getChan() {
        Map<String, String> map = new HashMap<>();
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("op", "GetChannelListJson");
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh"
                : "en"));
        map.put("ClearCache", "1");
        map.put("APPType","android");
        map.put("PlantType","0");
        new NetModelImpl().postNetValue(Constants.LIVEZX, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                progressJson2(response);
            }

            @Override
            public void onError(String s) {

            }
        }, this);

    }

    // 解析获取频道列表信息
    private void progressJson2(String json) {
        // Removes each entry whose Bit_Master_Show is "0" through the iterator, which allows
        // removal during the loop; entries with a null flag stay. data is set only when the
        // response had entries, so an empty response leaves data as it was.
        Log.e("TAG", "response" + json);
        try {
            Gson gson = new Gson();
            // 取得图文资讯频道实体对象
            testBean = gson.fromJson(json,TestBean.class);
            if(testBean!=null){
                if(testBean.getData().size()>0){
                    Iterator<TestBean.DataBean> iterator = testBean.getData().iterator();
                    while (iterator.hasNext()){
                        TestBean.DataBean next = iterator.next();
                        String bit_Master_Show = next.getBit_Master_Show();
                        if(bit_Master_Show!=null){
                            if(bit_Master_Show.equals("0")){
                                iterator.remove();
                            }
                        }
                    }
                    data = testBean.getData();
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

    }


    /**
     * Binds the views, shows the fee rows and prefills the form from preferences.
     */
    private void initView() {
        tv_tikuan = (TextView) findViewById(R.id.tv_tikuan);
        linearParent = (AutoLinearLayout) findViewById(R.id.linear_parent);
        ivBack = (ImageView)findViewById(R.id.iv_back);
        ivLogo = (CircleImageView)findViewById(R.id.iv_logo);
        etNameQiyename = (EditText) findViewById(R.id.et_name_qiyename);
        etContentJieshao = (EditText)findViewById(R.id.et_content_jieshao);
        tvFl = (TextView) findViewById(R.id.tv_fl);
        etRenzhengzhuti = (EditText)findViewById(R.id.et_renzhengzhuti);
        etRenzhengfarenname = (EditText)findViewById(R.id.et_renzhengfarenname);
        tvRenzhengFarenId = (EditText)findViewById(R.id.tv_renzheng_faren_id);
        tvRenzhengYingyezhizhao = (EditText)findViewById(R.id.tv_renzheng_yingyezhizhao);
        ivYingyezhizhao = (ImageView)findViewById(R.id.iv_yingyezhizhao);
        ivIdcard = (ImageView) findViewById(R.id.iv_idcard);
        iv_other = (ImageView)findViewById(R.id.iv_other);
        tvYajin = (TextView)findViewById(R.id.tv_yajin);
        tvFeiyong = (TextView)findViewById(R.id.tv_feiyong);
        tvFeiyongzongji = (TextView)findViewById(R.id.tv_feiyongzongji);
        tvSubmit = (TextView)findViewById(R.id.tv_submit);
        rl_yajin = (AutoRelativeLayout) findViewById(R.id.rl_yajin);
        view_yajin = findViewById(R.id.view_yajin);
        tv_vip_name = (TextView) findViewById(R.id.tv_vip_name);
        // A deposit of exactly 0 hides the deposit row and view_yajin, and the total still adds
        // the deposit. Example: an amount of 100.0 and a deposit of 50.0 show "¥ 150.0" as the
        // total.
        if(amount_deposit == 0){
            rl_yajin.setVisibility(View.GONE);
            view_yajin.setVisibility(View.GONE);
        }else {
            tvYajin.setText("￥ "+amount_deposit);
        }
        tv_vip_name.setText(amountName);
        tvFeiyong.setText("¥ "+amount);
        tvFeiyongzongji.setText("¥ "+ (amount + amount_deposit));

        etNameQiyename.setText(SPUtils.getPrefString(this, "nikename", ""));
        // Moves the cursor to the end of a prefilled name.
        if(!SPUtils.getPrefString(this,"nikename","").equals("")){
            etNameQiyename.setSelection(etNameQiyename.getText().toString().length());
        }
        etRenzhengzhuti.setText(SPUtils.getPrefString(this,"companyname",""));
        etRenzhengfarenname.setText(SPUtils.getPrefString(this,"realname",""));
        tvRenzhengFarenId.setText(SPUtils.getPrefString(this,"cardid",""));
        etContentJieshao.setText(SPUtils.getPrefString(getApplicationContext(), "job_business",""));
        GlideUtils.loadPic(this,SPUtils.getPrefString(this,"headimgurl",""),ivLogo);


        // When a logo URL is saved, the logo is downloaded on a worker thread and handed to
        // handler as what 0. Slot 1 then counts for submitInfo without being picked again.
        if(!SPUtils.getPrefString(this,"headimgurl","").equals("")){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap imageFromNet = getImageFromNet(SPUtils.getPrefString(EnterpriseCertificationActivity.this,"headimgurl",""));
                    if(imageFromNet!=null){
                        Message message = new Message();
                        message.what = 0;
                        message.obj = imageFromNet;
                        handler.sendMessage(message);
                    }else {
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    }

                }
            }).start();
        }
    }

    /**
     * 从网络地址下载图片，失败时返回null
     */
    private Bitmap getImageFromNet(String url) {
        // Makes a blocking network call, so every caller here runs it on a worker thread. Only
        // status 200 is decoded, and decodeStream can still return null for data that is not an
        // image. Timeouts are 10 s to connect and 5 s to read, and the connection is closed on
        // every path.
        HttpURLConnection conn = null;
        try {
            URL mImageUrl = new URL(url);
            conn = (HttpURLConnection) mImageUrl.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(5000);
            conn.connect();
            int responseCode = conn.getResponseCode();
            if (responseCode == 200) {
                Bitmap bitmap = BitmapFactory.decodeStream(conn.getInputStream());
                return bitmap;
            } else {
                Log.d("lyf--", "访问失败===responseCode：" + responseCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }
    /**
     * Camera results need RESULT_OK, while album results are accepted on any result code as long
     * as data is not null. Both decode through getBitmap and dispatch by mIdType. Slot 1 is
     * previewed, stored at once and sent to upToServer. Other values go to saveBitmapFile, which
     * stores the image only after the upload, and any value other than 1 to 3 goes to slot 4.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode==Activity.RESULT_OK&&requestCode ==RESULT_CAMERA_ONLY){
            try {
                Bitmap bitmap = null;
                // imageUri is a file URI, so getRealFilePath returns its path. The temp file is
                // deleted after decoding and before the null check.
                String cameraPath = getRealFilePath(EnterpriseCertificationActivity.this,imageUri);
                bitmap = getBitmap(cameraPath);
                if(cameraPath != null){
                    new File(cameraPath).delete();
                }
                if (bitmap == null) return;
                if(mIdType ==1){
                    ivLogo.setImageBitmap(bitmap);
                    mMapPics.put(1,bitmap);
                    upToServer(bitmap);
                }else if(mIdType ==2){
                    saveBitmapFile(2,bitmap);
                }else if(mIdType ==3){
                    saveBitmapFile(3,bitmap);
                }else {
                    saveBitmapFile(4,bitmap);
                }
            }catch (Exception e){e.printStackTrace();}
        }
        if (requestCode == GET_PHOTO_FROM_ALBUM) {
            if (data != null) {
                ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
                // Only the first selected path is used.
                Bitmap bitmap = getBitmap(pathList.get(0));
                if (bitmap == null) return;
                Log.e("TAGresponse","+++++++++++++++++++++++++");
                if(mIdType ==1){
                    Log.e("TAGresponse","+++++++++++++++++++++++++1");
                    ivLogo.setImageBitmap(bitmap);
                    mMapPics.put(1,bitmap);
                    upToServer(bitmap);
                }else if(mIdType ==2){
                    Log.e("TAGresponse","+++++++++++++++++++++++++2");
                       saveBitmapFile(2,bitmap);
                }else if(mIdType ==3){
                    Log.e("TAGresponse","+++++++++++++++++++++++++3");

                    saveBitmapFile(3,bitmap);
                }else {
                    Log.e("TAGresponse","+++++++++++++++++++++++++4");

                    saveBitmapFile(4,bitmap);
                }
            }
        }
    }

    /**
     * 根据uri获取文件的真实路径，uri为null的时候返回null
     *
     * @param context 上下文对象
     * @param uri     文件的Uri
     * @return 文件的绝对路径
     */
    public static String getRealFilePath(Context context, Uri uri) {
        // A missing scheme and the file scheme both use the URI's path. Content URIs are looked up
        // through the media store's DATA column. Any other scheme, or a query with no row or
        // column, returns null.
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // getColumnIndex returns -1 for an absent column, which leaves data null.
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    // 压缩并获取图片
    private Bitmap getBitmap(String imgUrl) {
        // Decodes twice: a bounds-only pass reads the size, then the real decode downsamples. The
        // factor is the shorter side divided by 600, truncated, when that side is over 600, and 2
        // otherwise. Examples: 3000x4000 gives 5, which the decoder rounds down to the power of
        // two 4, yielding 750x1000. 1000x800 gives 1, so the image is decoded at full size.
        // 500x400 gives 2, yielding 250x200.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // 只读取图片尺寸，不加载像素
        opts.inJustDecodeBounds = true;
        // 先获取原大小
        BitmapFactory.decodeFile(imgUrl, opts);
        int w = opts.outWidth;
        int h = opts.outHeight;
        // For an unreadable file the bounds are -1, so i is -1 and the factor stays 2.
        int i = Math.min(w,h);
        int size = 2;
        if(i>600){
            size = (int) (i / 600f);
        }
        // 初始化
        opts = new BitmapFactory.Options();
        // 下面设置myBitmap时就直接压缩为一定尺寸的图。
        opts.inSampleSize = size;
        opts.inJustDecodeBounds = false;
        // 重新读入图片，读入自定义宽高的myBitmap中
        Bitmap myBitmap = BitmapFactory.decodeFile(imgUrl, opts);
        // decodeFile returns null for an unreadable path, which is returned as is.
        if (myBitmap == null) return null;
        int size2 = myBitmap.getByteCount();
        int width = myBitmap.getWidth();
        int height = myBitmap.getHeight();
        Log.w("TAG", "size: " +size2+" width: "+width+" heigth:"+height+" "+i);
        return myBitmap;
    }

    /**
     * 获得sd卡路径
     *
     * @return 返回的值是String类型的
     */
    private String getSDCardPath() {
        // Scans /proc/mounts for a line naming both sdcard and .android_secure and returns its
        // second field, the mount point, with "/.android_secure" removed. Example: the mount point
        // "/mnt/sdcard/.android_secure" yields "/mnt/sdcard". If no line matches with at least
        // five fields, or any exception occurs, the external storage directory path is returned.
        Runtime runtime = Runtime.getRuntime();
        Process proc = null;
        try {
            proc = runtime.exec("cat /proc/mounts");
            BufferedInputStream bis = new BufferedInputStream(proc.getInputStream());
            BufferedReader br = new BufferedReader(new InputStreamReader(bis));
            String line;
            while ((line = br.readLine()) != null) {
                if (line.contains("sdcard") && line.contains(".android_secure")) {
                    String[] strArray = line.split(" ");
                    if ((strArray != null) && (strArray.length >= 5)) {
                        String result = strArray[1].replace("/.android_secure", "");
                        return result;
                    }
                }
                if (proc.waitFor() != 0) {
                    proc.exitValue();
                }
            }
            br.close();
            bis.close();
        } catch (Exception e) {
            return Environment.getExternalStorageDirectory().getPath();
        } finally {
            if (proc != null) {
                // The cat process is destroyed on every path, including the early return.
                proc.destroy();
            }
        }
        return Environment.getExternalStorageDirectory().getPath();


    }
}
