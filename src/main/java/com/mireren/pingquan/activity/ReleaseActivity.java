/*
 * Lets a signed-in member compose and publish an article with a title, body text, up to nine
 * pictures, a category picked from a two-level channel list, an optional location, an optional
 * push to fans and, for members with a store account, a store channel. The draft title and body
 * are saved to shared preferences as they are typed and cleared only after a successful publish.
 * Pictures from the camera or album go through LGImgCompressor, whose end callback appends each
 * compressed path to list, which the grid shows. Publishing validates the form, uploads every
 * picture in parallel, and collects the returned URLs by index in mMapPics. Once all uploads have
 * answered, it posts the article with the joined URLs; with no pictures it posts at once.
 */
package com.mireren.pingquan.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.callback.CoverImageUrl;
import com.mireren.pingquan.callback.CoverImageUrlCallBack;
import com.mireren.pingquan.callback.MenuCallBack;
import com.mireren.pingquan.callback.StatusCallBack;
import com.mireren.pingquan.imageselector.utils.ImageSelectorUtils;
import com.mireren.pingquan.imageutil.LGImgCompressor;
import com.mireren.pingquan.moudel.AccountChannelBean;
import com.mireren.pingquan.moudel.HaveAccountBean;
import com.mireren.pingquan.moudel.Menu;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.utils.Bimp;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.PublicWay;
import com.mireren.pingquan.utils.Res;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mabeijianxi.camera.util.DeviceUtils;

public class ReleaseActivity extends FragmentActivity implements LGImgCompressor.CompressListener, View.OnClickListener {


    private static final String TAG = "ReleaseActivity";
    private EditText titleEdit;
    private EditText contentEdit;
    private GridView gridView;
    private LinearLayout linearLayoutParent;
    private Menu menu;
    private PopupWindow popupWindow;
    private ListView lv1;
    private ListView lv2;
    /**
     * Toggle flag for the category popup; showPopupWindow resets it to false as soon as the popup
     * is built.
     */
    private boolean isShow;
    private boolean ischeck;
    private MyadapterBa myadapterBa;
    private TextView tv_fb;
    private MyAdapter myAdapter;
    private ImageView ivBack;
    private TextView tvConfirm;
    private TextView tvCancle;
    private LinearLayout llTitle;
    private TextView tv_fx1;
    private File cropFile;
    private File file;
    private Dialog imageloadingDialog;
    private Uri imageUri;
    /**
     * Local file paths of the compressed pictures in display order; the grid adapter, the
     * nine-picture limit, the publish check and the upload loop all read it.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Decremented in onCompressEnd; when it reaches 0 the progress dialog is dismissed again.
     */
    private int position;
    private ImageView iv_take;
    private TextView mTvGetLocation;
    private View mLinearAddressDetails;
    private TextView mTvAddressDetails;
    private PopupWindow mPopPic;
    private int mult = 27;
    private CheckBox mCbxToFans;
    /**
     * Member account reply from getAccountTrue; getAccountFl reads the admin account ID of its
     * first entry, so this must be set before that call.
     */
    private HaveAccountBean haveAccountBean;
    private RecyclerView rv_account_fl;
    private TextView tv_account_tongbu;
    /**
     * Coordinates from the location picker, kept as strings: mLatitude and mLongitude are the
     * user's own position, mAddressX and mAddressY the longitude and latitude of the chosen place.
     */
    private String mLatitude;
    private String mLongitude;
    private String mAddressY;
    private String mAddressX;
    private AutoLinearLayout rl_account_fl;
    private TextView tv_fl;
    /**
     * True only when the BIT_AUTH preference is "True" or "1"; without it the fan-push box cannot
     * stay checked.
     */
    private boolean isToFans;

    /**
     * Builds the views and gives both publish buttons the same validation and upload path. It then
     * starts loading the channel list and the member's store account, and makes the category row
     * open the channel picker.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.compat(this, Color.parseColor("#a5b4bb"));
        setContentView(R.layout.activity_release);
        initView();
        // The checks run in order and stop at the first failure. A category must be picked,
        // meaning the label no longer reads the "choose" text. The title must be non-empty and at
        // least 6 characters long. Body text or at least one picture must be present. A
        // 5-character title, for example, fails the length check even when a category and pictures
        // are set.
        tv_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //分类不能为空
                Log.d("分类", "" + tv_fx1.getText().toString());
                if (tv_fx1.getText().toString().equals(getString(R.string.choose))) {
                    Toast.makeText(ReleaseActivity.this, R.string.please_select_category, Toast.LENGTH_SHORT).show();
                    //标题不能为空
                } else if (titleEdit.getText().toString().equals("")) {
                    Toast.makeText(ReleaseActivity.this, R.string.please_add_title, Toast.LENGTH_SHORT).show();
                    //标题最少6位
                } else if (titleEdit.getText().toString().length() < 6) {
                    Toast.makeText(ReleaseActivity.this, R.string.title_12_at_least, Toast.LENGTH_SHORT).show();
                    //内容跟图片必须有一个不为空
                } else if (contentEdit.getText().toString().equals("") && list.size() == 0) {
                    Toast.makeText(ReleaseActivity.this, R.string.please_input_text_or_pic, Toast.LENGTH_SHORT).show();
                } else {
                    // showProgressDialog builds a new dialog each time, so show must follow it;
                    // the upload and release callbacks dismiss it.
                    showProgressDialog(getString(R.string.uploading));
                    mProgressDialog.show();
                    uploadImages();
                }
            }
        });

        // A second publish button with exactly the same checks and upload path as tv_fb.
        findViewById(R.id.tv_fb_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //分类不能为空
                Log.d("分类", "" + tv_fx1.getText().toString());
                if (tv_fx1.getText().toString().equals(getString(R.string.choose))) {
                    Toast.makeText(ReleaseActivity.this, R.string.please_select_category, Toast.LENGTH_SHORT).show();
                    //标题不能为空
                } else if (titleEdit.getText().toString().equals("")) {
                    Toast.makeText(ReleaseActivity.this, R.string.please_add_title, Toast.LENGTH_SHORT).show();
                    //标题最少6位
                } else if (titleEdit.getText().toString().length() < 6) {
                    Toast.makeText(ReleaseActivity.this, R.string.title_12_at_least, Toast.LENGTH_SHORT).show();
                    //内容跟图片必须有一个不为空
                } else if (contentEdit.getText().toString().equals("") && list.size() == 0) {
                    Toast.makeText(ReleaseActivity.this, R.string.please_input_text_or_pic, Toast.LENGTH_SHORT).show();
                } else {
                    showProgressDialog(getString(R.string.uploading));
                    mProgressDialog.show();
                    uploadImages();
                }
            }
        });

        iv_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addPic();
            }
        });
        myAdapter = new MyAdapter();
        gridView.setAdapter(myAdapter);
        // Both requests run asynchronously; the category picker has no rows until the reply to
        // connce has filled menu.
        connce();
        initAccount();
        llTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard before opening the picker. Because showPopupWindow
                // resets isShow to false, each click that reaches here opens a new picker instead
                // of taking the dismiss branch.
                if (!isShow) {
                    isShow = true;
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    showPopupWindow();
                } else {
                    if (popupWindow == null) {
                        return;
                    }
                    popupWindow.dismiss();
                    isShow = false;
                }
            }
        });
    }

    /**
     * Refuses once list already holds 9 or more pictures (size > 8). Otherwise it shows a
     * full-screen chooser whose camera, album and cancel rows are handled by this activity's
     * onClick.
     */
    private void addPic() {
        if (list.size() > 8) {
            Toast.makeText(this, R.string.do_not_more_than_9, Toast.LENGTH_SHORT).show();
            return;
        }
        View inflate = LayoutInflater.from(ReleaseActivity.this).inflate(R.layout.layout_popupwindow, null);
        View linearViewGroup = inflate.findViewById(R.id.linear_view_group);
        View tvPopCamera = inflate.findViewById(R.id.tv_pop_camera);
        View tvPopAlbum = inflate.findViewById(R.id.tv_pop_album);
        View tvPopCancle = inflate.findViewById(R.id.tv_pop_cancle);
        linearViewGroup.setOnClickListener(this);
        tvPopCamera.setOnClickListener(this);
        tvPopAlbum.setOnClickListener(this);
        tvPopCancle.setOnClickListener(this);
        // The chooser is re-created on each call and kept in mPopPic so that onClick can dismiss
        // it.
        mPopPic = new PopupWindow(inflate, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mPopPic.showAtLocation((View) findViewById(R.id.activity_release), Gravity.BOTTOM, 0, 0);
        mPopPic.setOutsideTouchable(true);
        mPopPic.setFocusable(false);
    }

    private void initAccount() {
        getAccountTrue();
    }

    /**
     * Fetches the top-level channels (parentid 0) of the member's store account and shows them in
     * a four-column grid. It reads the first entry of haveAccountBean, so it is only called from
     * getAccountTrue after that entry was checked to have an admin account ID above 0.
     */
    private void getAccountFl() {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", "" + haveAccountBean.getData().get(0).getAccount_ID_admin());
        map.put("parentid", "" + 0);
        map.put("OP", "GetAccountChannelList");
        netModel.postNetValue(Constants.NewNeatail, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String jsonStr) {
                try {
                    accountChannelBean = new Gson().fromJson(jsonStr, AccountChannelBean.class);
                    // The adapter is attached only when the reply has code "200" and at least one
                    // channel; otherwise the grid stays empty and accountType stays empty.
                    if (accountChannelBean != null && accountChannelBean.getErrorCode().equals("200")) {
                        if (accountChannelBean.getData().size() > 0) {
                            RvAccount adapter = new RvAccount();
                            rv_account_fl.setAdapter(adapter);
                            rv_account_fl.setLayoutManager(new GridLayoutManager(ReleaseActivity.this, 4, GridLayoutManager.VERTICAL, false));
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
            }
        }, this);
    }

    /**
     * Asks the server for the member's store account using the stored USER_ID. The store row is
     * shown only when the reply has code "200" and its first entry has an admin account ID above
     * 0. In that case the row is labelled with the store's site title and its channels are
     * fetched.
     */
    private void getAccountTrue() {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("Member_ID", SPUtils.getPrefString(ReleaseActivity.this, "USER_ID", ""));
        map.put("op", "Get_Member_Account");
        netModel.postNetValue(Constants.NewNeatail, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String jsonStr) {
                try {
                    haveAccountBean = new Gson().fromJson(jsonStr, HaveAccountBean.class);
                    if (haveAccountBean != null && haveAccountBean.getErrorCode().equals("200")) {
                        if (haveAccountBean.getData().size() > 0 && haveAccountBean.getData().get(0).getAccount_ID_admin() > 0) {
                            rl_account_fl.setVisibility(View.VISIBLE);
                            tv_account_tongbu.setText("同步到店铺：" + haveAccountBean.getData().get(0).getSite_title());
                            getAccountFl();
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
            }
        }, this);
    }

    /**
     * Store channels from getAccountFl; RvAccount reads it for every row and for its item count.
     */
    private AccountChannelBean accountChannelBean;
    /**
     * ID of the store channel the user tapped, sent as Channel_Account_ID; it stays empty when no
     * channel was picked or the member has no store.
     */
    private String accountType = "";

    /**
     * Grid of store channels in which the tapped label is highlighted and all other recorded
     * labels are grayed.
     */
    class RvAccount extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View mView = LayoutInflater.from(ReleaseActivity.this).inflate(R.layout.account_fl_item, viewGroup, false);
            return new ViewHolder(mView);
        }

        /**
         * Tags each label with its position so the click handler can tell it apart from the
         * others, and records it in textViews. Every bind adds the label again, so textViews can
         * hold the same view more than once; the loop below restyles every entry whose tag
         * differs.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder mHolder = (ViewHolder) holder;
            mHolder.tvFlName.setText(accountChannelBean.getData().get(position).getChannel_Name());
            mHolder.tvFlName.setTag("" + position);
            textViews.add(mHolder.tvFlName);
            mHolder.tvFlName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the label at position 2, for example, stores that channel's ID and
                    // paints this label white on black. Every recorded label whose tag is not "2"
                    // is painted gray.
                    accountType = "" + accountChannelBean.getData().get(position).getID();
                    mHolder.tvFlName.setTextColor(Color.parseColor("#ffffff"));
                    mHolder.tvFlName.setBackgroundResource(R.drawable.tv_bg_account_fl_black);
                    for (int i = 0; i < textViews.size(); i++) {
                        if (!textViews.get(i).getTag().toString().equals("" + position)) {
                            textViews.get(i).setTextColor(Color.parseColor("#9b9b9b"));
                            textViews.get(i).setBackgroundResource(R.drawable.tv_bg_account_fl_gray);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return accountChannelBean.getData().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private TextView tvFlName;

            public ViewHolder(View itemView) {
                super(itemView);
                // Scales the item view's dimensions with the AutoLayout library before the label
                // is looked up.
                AutoUtils.auto(itemView);
                tvFlName = (TextView) itemView.findViewById(R.id.tv_fl_name);
            }
        }
    }

    /**
     * Every store channel label bound so far, used to reset the other labels when one is tapped.
     */
    private List<TextView> textViews = new ArrayList<>();

    /**
     * Looks up the views and restores the saved draft. It then installs the draft-saving watchers,
     * the back and location handlers and the fan-push guard, and swaps the picture button image
     * for non-Chinese locales.
     */
    private void initView() {
        linearLayoutParent = (LinearLayout) findViewById(R.id.activity_release);
        tv_fb = (TextView) findViewById(R.id.tv_fb);
        rl_account_fl = (AutoLinearLayout) findViewById(R.id.rl_account_fl);
        rv_account_fl = (RecyclerView) findViewById(R.id.rv_account_fl);
        tv_account_tongbu = (TextView) findViewById(R.id.tv_account_tongbu);
        titleEdit = (EditText) findViewById(R.id.pt);
        contentEdit = (EditText) findViewById(R.id.et);
        // The draft is restored before the watchers are added, so restoring it does not write the
        // same text back to preferences.
        titleEdit.setText(SPUtils.getPrefString(getApplicationContext(), "ARTICLE_TITLE", ""));
        contentEdit.setText(SPUtils.getPrefString(getApplicationContext(), "ARTICLE_CONTENT", ""));
        titleEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saves after every edit so that a draft survives leaving the screen; release
                // clears both keys only on a successful publish.
                SPUtils.setPrefString(getApplicationContext(), "ARTICLE_TITLE", s.toString() + "");
            }
        });
        contentEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                SPUtils.setPrefString(getApplicationContext(), "ARTICLE_CONTENT", s.toString() + "");
            }
        });
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReleaseActivity.this.finish();
            }
        });
        gridView = ((GridView) findViewById(R.id.gv));
        tv_fl = (TextView) findViewById(R.id.tv_fl);
        llTitle = (LinearLayout) findViewById(R.id.ll_title);
        tv_fx1 = (TextView) findViewById(R.id.tv_fx1);
        iv_take = (ImageView) findViewById(R.id.iv_take);
        mTvGetLocation = ((TextView) findViewById(R.id.tv_get_location));
        mLinearAddressDetails = findViewById(R.id.linear_address_details);
        mTvAddressDetails = ((TextView) findViewById(R.id.tv_address_details));
        mTvGetLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker's result comes back in onActivityResult under CHOOSE_ADDRESS_REQUEST.
                startActivityForResult(new Intent(ReleaseActivity.this, GDLocationActivity.class), CHOOSE_ADDRESS_REQUEST);
            }
        });

        mCbxToFans = ((CheckBox) findViewById(R.id.cbx_to_fans));
        // Fan push is allowed only when the stored BIT_AUTH value is exactly "True" or "1"; any
        // other value, including the empty default, disables it.
        if (SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("True") || SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("1")) {
            isToFans = true;
        } else {
            isToFans = false;
        }
        mCbxToFans.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // For members without that right, the box is unchecked again straight away and a
                // hint is shown.
                if (!isToFans) {
                    mCbxToFans.setChecked(false);
                    ToastUtils.showToast(ReleaseActivity.this, getString(R.string.to_fans_hint));
                }
            }
        });

        // The language is decided only by the locale's country: "CN" gives zh and every other
        // country gives en. The same rule is used in connect, release and connce.
        String lange = "zh";
        if (this.getResources().getConfiguration().locale.getCountry().equals("CN")) {
            lange = "zh";
        } else {
            lange = "en";
        }
        if (lange.equals("en")) {
            iv_take.setImageResource(R.drawable.xztpen);
        }
    }

    /**
     * Request code for the location picker; it must differ from the two picture request codes
     * below so onActivityResult can tell the results apart.
     */
    private final int CHOOSE_ADDRESS_REQUEST = 1104;
    /**
     * Starts a fresh publish by clearing the URLs and reply counter from any earlier attempt. It
     * then fires one upload per picture without waiting for the others. With no pictures, the
     * article is posted straight away with an empty picArr.
     */
    private void uploadImages() {
        mMapPics.clear();
        num = 0;
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                connect(list,i);
            }
        }else {
            release("");
        }

    }

    /**
     * Request codes for the album selector and the camera, matched in onActivityResult.
     */
    private final int GET_PHOTO_FROM_ALBUM = 1101;
    private final int RESULT_CAMERA_ONLY = 1102;

    /**
     * Grid adapter over list that shows each picture with a delete button; list is its only data
     * source.
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Loads the thumbnail with GlideUtils and rebinds both click handlers on every call, so
         * recycled views act on their current position.
         */
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHo vh;
            if (view == null) {
                view = LayoutInflater.from(ReleaseActivity.this).inflate(R.layout.item_rele, null);
                vh = new ViewHo();
                vh.tv = (ImageView) view.findViewById(R.id.iv);
                vh.del = (ImageView) view.findViewById(R.id.del);
                view.setTag(vh);
            } else {
                vh = (ViewHo) view.getTag();
            }
            GlideUtils.loadPic(ReleaseActivity.this, list.get(position), vh.tv);
            vh.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removing one path shifts the later ones down by one; the grid refresh
                    // rebinds the handlers to the new positions.
                    list.remove(position);
                    Log.d("...", "" + list.size());
                    myAdapter.notifyDataSetChanged();
                }
            });

            vh.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //查看大图
                    imageBrower(position, (ArrayList<String>) list);
                }
            });
            return view;
        }

        class ViewHo {
            ImageView tv;
            ImageView del;
        }
    }

    /**
     * Millisecond timestamp used to name the camera's output file.
     */
    private String mTempTime;

    /**
     * Handles the rows of the picture chooser opened by addPic; a tap on the backdrop row does
     * nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pop_camera:
                mTempTime = System.currentTimeMillis() + "";
                // The camera writes its full-size picture to this file through EXTRA_OUTPUT.
                // onActivityResult later compresses cropFile, so it must stay set until the camera
                // result arrives.
                cropFile = new File("/mnt/sdcard/" + mTempTime + ".jpg");
                imageUri = Uri.fromFile(cropFile);
                Intent Camera_Intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Camera_Intent.putExtra("return-data", false);
                Camera_Intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                Camera_Intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                Camera_Intent.putExtra("noFaceDetection", true); // no face detection
                startActivityForResult(Camera_Intent, RESULT_CAMERA_ONLY);
                mPopPic.dismiss();
                break;
            case R.id.tv_pop_album:
                Res.init(ReleaseActivity.this);
                // Old selections in Bimp.tempSelectBitmap are cleared, and the remaining room, 9
                // minus the pictures already held, is passed on. With 4 pictures held, the user
                // may pick up to 5 more.
                if (Bimp.tempSelectBitmap.size() > 0) {
                    Bimp.tempSelectBitmap.clear();
                }
                PublicWay.num = 9 - list.size();
                ImageSelectorUtils.openPhoto(ReleaseActivity.this, GET_PHOTO_FROM_ALBUM, false, 9 - list.size());
                mPopPic.dismiss();
                break;
            case R.id.tv_pop_cancle:
                mPopPic.dismiss();
                break;
            case R.id.linear_view_group:

                break;
        }
    }


    /**
     * Progress dialog shared by compression and publishing; showProgressDialog replaces it with a
     * new instance each time it is called.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Creates a dialog only when none exists yet, so after a publish attempt the existing dialog
     * is shown again with its earlier message.
     */
    @Override
    public void onCompressStart() {
        Log.e("TAG", "start");
        if (mProgressDialog == null) {
            showProgressDialog("正在压缩中，请稍候!");
        }
        mProgressDialog.show();
    }

    /**
     * Dismisses the dialog, then reports a failed compression (status 1) or appends the compressed
     * file's path to list and refreshes the grid. Pictures enter list only here, once their
     * compression has ended.
     */
    @Override
    public void onCompressEnd(LGImgCompressor.CompressResult result) {
        mProgressDialog.dismiss();
        // position is decremented for every finished compression; at 0 the dialog is dismissed
        // once more and the event is logged.
        position--;
        if (position == 0) {
            mProgressDialog.dismiss();
            Log.e("TAG", "onCompressEnd" + position);
        }


        // status 1 means the compression failed
        if (result.getStatus() == 1) {
            Toast.makeText(this, "压缩失败", Toast.LENGTH_SHORT).show();
        } else {
            list.add(result.getOutPath());
            myAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Uploads the picture at index of list as a multipart file named after the current time in
     * milliseconds, then records the returned URL under the same index. images must be the list
     * being uploaded, because its size tells when every picture has answered.
     */
    private void connect(final List<String> images, final int index) {
        File head_img;
        head_img = new File(list.get(index));
        Date date = new Date();
        long time = date.getTime();
        OkHttpUtils.post().addParams("OP", "UpLoadpic").addParams("user_Group_ID", Constants.GROUPID).addParams("Account_ID", Constants.ACCOUNT_ID).
                addParams("Member_ID", SPUtils.getPrefString(this, "USER_ID", "")).addFile("imgFile", time + ".jpg", head_img).addParams("lang", "" +
                (this.getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en")).addParams("APPType", "android").addParams("PlantType", "0").url(Constants.LIVEpic).build().execute(new CoverImageUrlCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed upload only reports the error and closes the dialog. The counter does
                // not advance, so this attempt never posts the article and the user has to publish
                // again.
                Toast.makeText(ReleaseActivity.this, "上传超时，请检查网络", Toast.LENGTH_SHORT).show();
                mProgressDialog.dismiss();
            }

            @Override
            public void onResponse(CoverImageUrl coverImageUrl) {
                if (coverImageUrl != null) {
                    Log.i("图片", "onResponse:" + coverImageUrl.getData().toString());
                    mMapPics.put(index,coverImageUrl.getData());
                    if (images.size() == 0){
                        release("");
                    }else {
                        // Counts successful replies. Replies can arrive in any order, which is why
                        // URLs are stored by index instead of appended.
                        num++;
                        if (num == images.size()){
                            // Joins the URLs in picture order with "|" and drops the trailing
                            // separator. Take 3 pictures with URLs a, b and c for indexes 0, 1 and
                            // 2, whose replies arrive as index 2, then 0, then 1. The loop builds
                            // "a|b|c|" and release receives "a|b|c".
                            String joined = "";
                            for (int i = 0; i < mMapPics.size(); i++) {
                                joined += mMapPics.get(i)+"|";
                            }
                            String pic = joined.substring(0, joined.length() - 1);
                            release(pic);
                        }
                    }
                    Log.d("图片", "onResponse:"+string);
                }
            }
        });
    }

    /**
     * Uploaded picture URL per picture index; connect fills it and uploadImages clears it before
     * each publish.
     */
    private HashMap<Integer, String> mMapPics = new HashMap<>();

    /**
     * Builds a new cancelable spinner dialog that does not close on outside touches; callers must
     * call show themselves.
     */
    private void showProgressDialog(String msg) {
        mProgressDialog = new ProgressDialog(ReleaseActivity.this);
        // 设置进度条风格，风格为圆形，旋转的
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(msg);
    }

    /**
     * Posts the article with the picture URLs joined by "|", or an empty string when there are
     * none. Location fields are sent only while a place name is shown, so choosing the secret
     * position, which empties that text, sends none of them.
     */
    private void release(String picArr) {
        Map<String, String> map = new HashMap<>();

        if (mTvGetLocation.getText().toString().length() > 0) {
            // Address is the detailed address followed by the place name. Address_X and Address_Y
            // are the chosen place's longitude and latitude; Longitude and Latitude are the user's
            // own position.
            map.put("Address", "" + mTvAddressDetails.getText().toString() + mTvGetLocation.getText().toString());
            map.put("Address_X", "" + mAddressX);
            map.put("Address_Y", "" + mAddressY);
            map.put("Longitude", "" + mLongitude);
            map.put("Latitude", "" + mLatitude);
        }
        map.put("IsFanPush", "" + (mCbxToFans.isChecked() ? 1 : 0));

        map.put("OP", "Article_Add");
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        map.put("MachineVersion", DeviceUtils.getAll());
        // The category label's tag holds the ID of the deepest channel picked: the second-level ID
        // if one was chosen, otherwise the first-level ID.
        map.put("Channel_ID", "" + tv_fx1.getTag().toString());
        map.put("Channel_Account_ID", accountType);
        map.put("Title", titleEdit.getText().toString().trim());
        map.put("Description", contentEdit.getText().toString().trim());
        map.put("picArr", picArr);
        map.put("MapType", "2");
        map.put("AddressMapType", "2");
        String lange = "";
        if (this.getResources().getConfiguration().locale.getCountry().equals("CN")) {
            lange = "zh";
        } else {
            lange = "en";
        }
        map.put("lang", "" + lange);
        map.put("APPType", "android");
        map.put("PlantType", "0");

        OkHttpUtils.post().params(map).url(Constants.LIVEZX).build().execute(new StatusCallBack() {
            @Override
            public void onResponse(Status status) {
                // On code "200" the saved draft is cleared and the member's detail page is opened
                // on the article tab; any other code shows the server's message. The dialog is
                // closed on every non-null reply.
                if (status != null) {
                    if (status.getErrorCode().equals("200")) {
                        //发布完成页面
                        Intent intent = new Intent();
                        intent.setClass(ReleaseActivity.this, PersonalDetailsActivity.class);
                        intent.putExtra("memberid", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
                        SPUtils.setPrefString(getApplicationContext(), "ARTICLE_TITLE", "");
                        SPUtils.setPrefString(getApplicationContext(), "ARTICLE_CONTENT", "");
                        intent.putExtra("item", "" + getString(R.string.wenzhang));
                        startActivity(intent);
                        ReleaseActivity.this.finish();
                    } else {
                        Log.d("不是200", "....");
                        Toast.makeText(ReleaseActivity.this, status.getData(), Toast.LENGTH_SHORT).show();
                    }
                }
                mProgressDialog.dismiss();
            }

            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(ReleaseActivity.this, "上传超时，请检查网络", Toast.LENGTH_SHORT).show();
                mProgressDialog.dismiss();
            }
        });
    }


    /**
     * Loads the full channel list for the category picker and keeps only the channels that pass
     * the three filters below.
     */
    private void connce() {
        String lange = "";
        if (this.getResources().getConfiguration().locale.getCountry().equals("CN")) {
            lange = "zh";
        } else {
            lange = "en";
        }
        OkHttpUtils.post().addParams("OP", "GetChannelListJson").
                addParams("Account_ID", Constants.ACCOUNT_ID).addParams("user_Group_ID", Constants.GROUPID).
                addParams("lang", "" + lange).addParams("ClearCache", "1").
                addParams("APPType", "android").addParams("PlantType", "0").
                url(Constants.LIVEZX).build().execute(new MenuCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                Log.i("ReleaseActivity", "onResponse: 失败" + e);
                Toast.makeText(ReleaseActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Menu menuCallBack) {
                if (menuCallBack != null) {
                    menu = menuCallBack;
                    if (menu.getData().size() > 0) {
                        // Three filtering passes over the same list, each removing through its
                        // iterator, which avoids a ConcurrentModificationException. The first
                        // keeps only list styles "0" and "1", the second drops channels with
                        // Bit_show_Index "0", and the third drops those with Bit_pub_user "0". A
                        // channel survives only if it passes all three.
                        for (Iterator<Menu.DataBean> iterator = menu.getData().iterator(); iterator.hasNext(); ) {
                            final Menu.DataBean dataBean = iterator.next();
                            String int_list_style = dataBean.getInt_list_style();
                            if (int_list_style.equals("1") || int_list_style.equals("0")) {
                            } else {
                                iterator.remove();
                            }
                        }

                        for (Iterator<Menu.DataBean> iterator = menu.getData().iterator(); iterator.hasNext(); ) {
                            final Menu.DataBean dataBean = iterator.next();
                            String int_list_style = dataBean.getBit_show_Index();
                            if (int_list_style.equals("0")) {
                                iterator.remove();
                            }
                        }

                        for (Iterator<Menu.DataBean> iterator = menu.getData().iterator(); iterator.hasNext(); ) {
                            final Menu.DataBean dataBean = iterator.next();
                            String int_list_style = dataBean.getBit_pub_user();
                            if (int_list_style.equals("0")) {
                                iterator.remove();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows the two-level category picker over the lower half of the screen. Choosing a
     * first-level channel sets the label to its name, tags it with its ID and fills the second
     * list with its sub-channels. Choosing a sub-channel then appends "-" and the sub-channel
     * name, replaces the tag with the sub-channel ID and closes the picker. Picking "Food" and
     * then "Snacks", for example, gives the label "Food-Snacks" with the Snacks ID as its tag.
     */
    private void showPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_window, null);
        lv1 = (ListView) view.findViewById(R.id.lv1);
        lv2 = (ListView) view.findViewById(R.id.lv2);
        // Resetting the flag here means the category row's next click opens the picker again.
        isShow = false;
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        tvCancle = (TextView) view.findViewById(R.id.tv_pop_cancle);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        myadapterBa = new MyadapterBa();
        lv1.setAdapter(myadapterBa);
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                tv_fx1.setText(menu.getData().get(i).getChannel_Name());
                tv_fx1.setVisibility(View.VISIBLE);
                tv_fx1.setTag(menu.getData().get(i).getID());
                // i is final so the inner handler reads the sub-channels of the first-level row
                // clicked last.
                lv2.setAdapter(new MyadapterB(menu.getData().get(i).getChannelTwo()));
                lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int m, long l) {
                        // Appends to the current label, which holds only the first-level name
                        // because every first-level click resets it.
                        String trim = tv_fx1.getText().toString();
                        tv_fx1.setText(trim + "-" + menu.getData().get(i).getChannelTwo().get(m).getChannel_Name());
                        tv_fx1.setTag(menu.getData().get(i).getChannelTwo().get(m).getID());
                        popupWindow.dismiss();
                    }
                });
            }
        });
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so the popup reacts to touches outside it and closes.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setHeight(getWindow().getWindowManager().getDefaultDisplay().getHeight() / 2);
        popupWindow.showAtLocation(linearLayoutParent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Second-level list adapter over the sub-channels of one first-level channel.
     */
    class MyadapterB extends BaseAdapter {

        List<Menu.DataBean.ChannelTwoBean> channelTwos;

        public MyadapterB(List<Menu.DataBean.ChannelTwoBean> channelTwos) {
            this.channelTwos = channelTwos;
        }

        @Override
        public int getCount() {
            return channelTwos.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewH vh;
            if (view == null) {
                vh = new ViewH();
                view = LayoutInflater.from(ReleaseActivity.this).inflate(R.layout.item_pa, null);
                vh.tv = (TextView) view.findViewById(R.id.tv);
                view.setTag(vh);
            } else {
                vh = (ViewH) view.getTag();
            }
            vh.tv.setText(channelTwos.get(i).getChannel_Name());
            return view;
        }

        class ViewH {
            TextView tv;
        }
    }

    /**
     * First-level list adapter over menu; it shows no rows until connce has loaded menu.
     */
    class MyadapterBa extends BaseAdapter {

        @Override
        public int getCount() {
            return menu == null ? 0 : menu.getData().size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewH vh;
            if (view == null) {
                vh = new ViewH();
                view = LayoutInflater.from(ReleaseActivity.this).inflate(R.layout.item_pa, null);
                vh.tv = (TextView) view.findViewById(R.id.tv);
                view.setTag(vh);
            } else {
                vh = (ViewH) view.getTag();
            }
            vh.tv.setText(menu.getData().get(i).getChannel_Name());
            return view;
        }

        class ViewH {
            TextView tv;
        }
    }

    /**
     * Opens the full-screen image viewer at the given index over the list of picture paths.
     */
    protected void imageBrower(int position, ArrayList<String> urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * Camera and location results are handled only on RESULT_OK, while album results are handled
     * whenever data is present.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == RESULT_CAMERA_ONLY) {
                // The camera's full-size picture is compressed from cropFile; the compressor's end
                // callback then adds it to list.
                LGImgCompressor.getInstance(this).
                        withListener(this).starCompress(Uri.fromFile(cropFile).toString(), 1200, 3000, 100);
            } else if (requestCode == CHOOSE_ADDRESS_REQUEST) {//选择定位得到的地址
                PoiItem userPoiItem = data.getParcelableExtra("user_address");
                PoiItem poiItem = data.getParcelableExtra("choose_address");
                String address = data.getStringExtra("choose_address_details");
                // Both the user's own position and the chosen place are needed; if either is
                // missing, nothing changes and a failure toast is shown.
                if (poiItem != null && userPoiItem != null) {
                    mAddressX = poiItem.getLatLonPoint().getLongitude() + "";
                    mAddressY = poiItem.getLatLonPoint().getLatitude() + "";
                    mLongitude = userPoiItem.getLatLonPoint().getLongitude() + "";
                    mLatitude = userPoiItem.getLatLonPoint().getLatitude() + "";
                    // Choosing the secret position hides the details row and empties the place
                    // text, showing the name only as a hint, so release sends no location fields.
                    if (poiItem.toString().equals(getString(R.string.secret_position))) {
                        mLinearAddressDetails.setVisibility(View.GONE);
                        mTvGetLocation.setText("");
                        mTvGetLocation.setHint(poiItem.toString());
                    } else {
                        mTvGetLocation.setText(poiItem.toString());
                        mLinearAddressDetails.setVisibility(View.VISIBLE);
                        mTvAddressDetails.setText(address);
                        mTvAddressDetails.setSelected(true);
                    }
                } else {
                    Toast.makeText(this, "定位失败，稍后再试...", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Each selected picture is decoded and re-encoded as a new JPEG under a timestamped name,
        // and that copy is handed to the compressor.
        if (requestCode == GET_PHOTO_FROM_ALBUM && data != null) {
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            for (int i = 0; i < images.size(); i++) {
                String mTempTime = System.currentTimeMillis() + "";
                File tempFile = new File("/mnt/sdcard/" + mTempTime + ".jpg");
                BufferedOutputStream bos = null;
                try {
                    bos
                            = new BufferedOutputStream(new FileOutputStream(tempFile));
                    Bitmap bitmap = BitmapFactory.decodeFile(images.get(i));//将图片文件解码为Bitmap
                    // Pictures that cannot be decoded are skipped, and the finally block still
                    // closes the stream opened for them.
                    if (bitmap == null) {
                        continue;
                    }
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                    // The stream is closed before compression starts so the file is complete when
                    // the compressor reads it.
                    bos.close();
                    LGImgCompressor.getInstance(this).withListener(this)
                            .starCompress(Uri.fromFile(tempFile).toString(),
                                    1200, 3000, 100);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (bos != null) {
                        try {
                            bos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }


    /**
     * Number of picture uploads answered successfully in the current publish; connect compares it
     * with the picture count to decide when to post.
     */
    private int num = 0;

    private String string = "";

}
