/*
 * Lets a user pick or record a video, choose a channel, enter a title, a description and an
 * optional place, and then publish the video. Publishing is a chain of three network calls.
 * getVideoUrl uploads the video file and stores videoUrl. getCoverImageUrl then uploads the cover
 * image and stores coverImageUrl. Finally, pushVideoMessage posts both URLs together with the
 * channel ID held in tvFx1's tag and the store channel ID held in accountType. onActivityResult
 * fills videoUri and videoScreenshot from the recorder (request 0) or from the picker followed by
 * the editor (requests 1 then 2), and fills the address fields from the location screen (request
 * 1104). The title and description are saved to preferences on every edit and cleared after a
 * successful publish.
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
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.mireren.pingquan.callback.VideoUrlCallBack;
import com.mireren.pingquan.moudel.AccountChannelBean;
import com.mireren.pingquan.moudel.HaveAccountBean;
import com.mireren.pingquan.moudel.Menu;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.moudel.VideoUrl;
import com.mireren.pingquan.utils.DeveloperUtils;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.videodecode.FileSizeUtil;
import com.mireren.pingquan.videodecode.GetPathFromUri4kitkat;
import com.mireren.pingquan.videodecode.VideoEditActivity;
import com.mireren.pingquan.widget.Solve7PopupWindow;
import com.mireren.pingquan.widget.ios_dialog.ActionSheetDialog;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mabeijianxi.camera.LocalMediaCompress;
import mabeijianxi.camera.MediaRecorderActivity;
import mabeijianxi.camera.VCamera;
import mabeijianxi.camera.model.AutoVBRMode;
import mabeijianxi.camera.model.BaseMediaBitrateConfig;
import mabeijianxi.camera.model.LocalMediaConfig;
import mabeijianxi.camera.model.MediaObject;
import mabeijianxi.camera.model.MediaRecorderConfig;
import mabeijianxi.camera.model.OnlyCompressOverBean;
import mabeijianxi.camera.util.DeviceUtils;

/**
 * Implements OnClickListener only for the location text view, which initView registers with this
 * activity.
 */
public class SendMeVideoActivity extends FragmentActivity implements OnClickListener {

    public static int SMALL_VIDEO_WIDTH = 480;
    /**
     * Set to 0 just before the recorder is launched; onActivityResult switches on its own
     * parameter, not on this field.
     */
    private int requestCode;
    private LinearLayout activityRelease;
    private ImageView ivBack;
    private TextView tvFb;
    private TextView tvFx1;
    private TextView tvFl;
    private EditText titleInput;
    private EditText contentInput;
    private ImageView ivTake;
    private int mult = 9;
    private GridView gv;
    private Menu menu;
    private View tv_confirm;
    private View tv_pop_cancle;
    private DisplayMetrics metrics;
    private Solve7PopupWindow mMenuPopupWindow;
    /**
     * showPopupWindow resets this to false right after the tap sets it to true. Each tap on the
     * category row therefore builds and shows a new popup instead of closing the open one.
     */
    private boolean isShow;
    private LinearLayout ll_pick_fl;
    private View view;
    private ListView lv1;
    private ListView lv2;
    private MyadapterBa myadapterBa;
    private ImageView iv_switch;
    private TextView tv_bianji;
    /**
     * Local path of the video to upload. The empty string means no video has been chosen, and the
     * publish buttons check for exactly that.
     */
    private String videoUri = "";
    /**
     * ID of the tapped store channel item, sent as Channel_Account_ID. It stays empty until an
     * item in the account grid is tapped.
     */
    private String accountType = "";
    private AutoLinearLayout rl_account_fl;
    private RecyclerView rv_account_fl;
    /**
     * Filled by getAccountFl and read by RvAccount for both its item count and its labels.
     */
    private AccountChannelBean accountChannelBean;
    private TextView tv_account_tongbu;
    /**
     * Filled by getAccountTrue; getAccountFl reads the admin account ID from its first data entry.
     */
    private HaveAccountBean haveAccountBean;
    private String videoPath;
    private ProgressDialog progressDialog;
    /**
     * Path of the cover image file. The empty string blocks publishing, and getCoverImageUrl
     * uploads this file.
     */
    private String videoScreenshot = "";
    /**
     * mAddressX and mAddressY hold the chosen place's longitude and latitude, in that order, as
     * strings.
     */
    private String mAddressX;
    private String mAddressY;
    private CheckBox mCbxToFans;
    /**
     * True only when the BIT_AUTH preference is "True" or "1". When false, the fan-push checkbox
     * is forced back to unchecked.
     */
    private boolean isToFans;
    private TextView mTvGetLocation;
    private View mLinearAddressDetails;
    private TextView mTvAddressDetails;
    /**
     * mLongitude and mLatitude hold the user's own position as returned by the location screen,
     * separate from the chosen place.
     */
    private String mLongitude;
    private String mLatitude;
    /**
     * Loading dialog created at the start of a publish. The upload callbacks and the
     * compression-failure message dismiss it, so it must exist before the chain starts.
     */
    private Dialog loginDialog;
    private String coverImageUrl;
    private MediaObject mMediaObject;
    /**
     * Written by the worker thread in startComress before it posts its message, so handleMessage
     * reads the finished result.
     */
    private OnlyCompressOverBean onlyCompressOverBean;

    /**
     * Built on the main thread without a Looper argument, so messages run on the UI thread.
     * Message 0 means compression succeeded and message 1 means it failed.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    try {
                        // Replaces videoUri with the compressed output path, so the upload and the
                        // later duration read use the compressed file.
                        videoUri = onlyCompressOverBean.getVideoPath();
                        Log.e("TAG", FileSizeUtil.getFileOrFilesSize(videoUri, 3) + "size");
                        File file = new File(videoUri);
                        getVideoUrl(file);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    // Assumes loginDialog was already created by a publish tap; otherwise this
                    // call throws.
                    loginDialog.dismiss();
                    ToastUtils.showToast(SendMeVideoActivity.this, "视频压缩失败");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.compat(this, Color.parseColor("#a5b4bb"));
        setContentView(R.layout.activity_send_me_video);
        metrics = getResources().getDisplayMetrics();
        // initView must run first, because the network callbacks started by initData and
        // initAccount write into the views it looks up.
        initView();
        initData();
        initAccount();
        initCamer();
        initListener();
    }

    private void initAccount() {
        getAccountTrue();
    }

    /**
     * Loads the store channel list for the member's admin account. It is only called from
     * getAccountTrue, after the first data entry has shown an admin ID greater than 0.
     */
    private void getAccountFl() {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", (haveAccountBean.getData().get(0).getAccount_ID_admin()) + "");
        map.put("parentid", "0");
        map.put("OP", "GetAccountChannelList");
        netModel.postNetValue(Constants.NewNeatail, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    accountChannelBean = gson.fromJson(result, AccountChannelBean.class);
                    if (accountChannelBean != null) {
                        // The error code is compared as the string "200"; any other code leaves
                        // the grid without an adapter.
                        if (accountChannelBean.getErrorCode().equals("200")) {
                            if (accountChannelBean.getData().size() > 0) {
                                RvAccount rvAccount = new RvAccount();
                                rv_account_fl.setAdapter(rvAccount);
                                // A four-column vertical grid. The declared type is
                                // LinearLayoutManager because GridLayoutManager extends it.
                                LinearLayoutManager linearLayoutManager = new GridLayoutManager(SendMeVideoActivity.this, 4, GridLayoutManager.VERTICAL, false);
                                rv_account_fl.setLayoutManager(linearLayoutManager);
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String result) {

            }
        }, this);
    }

    /**
     * Holds every item TextView that RvAccount binds, so a tap can grey out all items other than
     * the selected one. Rebinding appends again, so the same view may appear more than once, which
     * the reset loop tolerates.
     */
    private List<TextView> textViews = new ArrayList<>();

    /**
     * Asks whether the member stored under the USER_ID preference has an admin account. Only when
     * the first entry's admin ID is above 0 is the store row shown, its label set to the site
     * title and the store channels fetched.
     */
    private void getAccountTrue() {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        map.put("op", "Get_Member_Account");
        netModel.postNetValue(Constants.NewNeatail, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    haveAccountBean = gson.fromJson(result, HaveAccountBean.class);
                    if (haveAccountBean != null) {
                        if (haveAccountBean.getErrorCode().equals("200")) {
                            // Only the first entry of the data list is examined.
                            if (!haveAccountBean.getData().isEmpty() && haveAccountBean.getData().get(0).getAccount_ID_admin() > 0) {
                                rl_account_fl.setVisibility(View.VISIBLE);
                                tv_account_tongbu.setText("同步到店铺：" + haveAccountBean.getData().get(0).getSite_title());
                                getAccountFl();
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String result) {

            }
        }, this);
    }

    private void initData( ) {
        getChannnel();
    }

    /**
     * Loads the channel tree with ClearCache set to "1", trims it to the channels a user may
     * publish to, and preselects one by name.
     */
    private void getChannnel( ) {
        RequestParams params = new RequestParams(this);
        params.put("OP", "GetChannelListJson");
        params.put("ClearCache", "1");
        OkHttpUtils.post().params(params).url(Constants.LIVEZX).build().execute(new MenuCallBack() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(Menu response) {
                if (response != null) {
                    menu = response;
                    // The three filters run only when the list is non-empty. Each filter removes
                    // through the Iterator, because removing from a List while iterating it any
                    // other way throws ConcurrentModificationException.
                    if (menu.getData().size() > 0) {
                        List<Menu.DataBean> data = menu.getData();
                        // First pass: keeps only channels whose int_list_style is "2" or "0". For
                        // example, a style of "1" is removed whatever its other flags are.
                        for (Iterator iterator = data.iterator(); iterator.hasNext(); ) {
                            Menu.DataBean dataBean = (Menu.DataBean) iterator.next();
                            String int_list_style = dataBean.getInt_list_style();
                            if (!int_list_style.equals("2") && !int_list_style.equals("0")) {
                                iterator.remove();
                                continue;
                            }
                        }
                        // Second pass: removes channels whose bit_show_Index is "0".
                        for (Iterator iterator = data.iterator(); iterator.hasNext(); ) {
                            Menu.DataBean dataBean = (Menu.DataBean) iterator.next();
                            String bit_show_Index = dataBean.getBit_show_Index();
                            if (bit_show_Index.equals("0")) {
                                iterator.remove();
                                continue;
                            }
                        }

                        // Third pass: removes channels whose bit_pub_user is "0". A channel
                        // survives only if it passed all three checks.
                        for (Iterator iterator = data.iterator(); iterator.hasNext(); ) {
                            Menu.DataBean dataBean = (Menu.DataBean) iterator.next();
                            String bit_pub_user = dataBean.getBit_pub_user();
                            if (bit_pub_user.equals("0")) {
                                iterator.remove();
                                continue;
                            }
                        }
                    }
                    // Preselects the channel named "视频" among the survivors. If several match, the
                    // last one wins. The tag holds the ID that the publish check and
                    // pushVideoMessage read.
                    for (int i = 0; i < menu.getData().size(); i++) {
                        if (menu.getData().get(i).getChannel_Name().equals("视频")) {
                            tvFx1.setText(menu.getData().get(i).getChannel_Name());
                            tvFx1.setTag(menu.getData().get(i).getID());
                        }
                    }
                }
            }
        });
    }

    private void initListener( ) {
        ivTake.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action sheet with two items: pick an existing video from storage (request 1) or
                // record a new one (request 0).
                new ActionSheetDialog(SendMeVideoActivity.this).builder().setTitle(getString(R.string.tishi)).setCancelable(true).setCanceledOnTouchOutside(true)

                        .addSheetItem(getString(R.string.get_video_loca), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                chooseVideo();
                            }
                        }).addSheetItem(getString(R.string.recording_video), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        recordingVideo();
                    }
                }).show();
            }
        });
        tvFb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in this order: a channel tag must be set, the tvFl text must differ
                // from the choose string, the title must have at least 6 chars by String.length,
                // and both the video path and the cover path must be non-empty. Only the first
                // failing check shows its toast.
                String title = titleInput.getText().toString();
                String typeno = tvFl.getText().toString();

                if (tvFx1.getTag() == null) {
                    ToastUtils.showToast(SendMeVideoActivity.this, getString(R.string.please_select_category));
                } else {
                    if (typeno.equals(getString(R.string.choose))) {
                        ToastUtils.showToast(SendMeVideoActivity.this, getString(R.string.please_select_category));
                    } else {
                        if (title.length() < 6) {
                            ToastUtils.showToast(SendMeVideoActivity.this, getString(R.string.title_12_at_least));
                        } else {
                            if (videoUri.equals("") || videoScreenshot.equals("")) {
                                ToastUtils.showToast(SendMeVideoActivity.this, getString(R.string.upload_a_video));
                            } else {
                                Log.e("TAG", videoUri);
                                try {
                                    // The dialog is created and shown before the upload starts,
                                    // because each later callback dismisses it.
                                    loginDialog = DeveloperUtils.createLoadingDialog(SendMeVideoActivity.this, getString(R.string.uploading_please_wait));
                                    loginDialog.show();
                                    FileSizeUtil.getFileOrFilesSize(videoUri, 3);
                                    File file=new File(videoUri);
                                    getVideoUrl(file);
                                } catch (Exception e) {
                                    // This catch only covers failures thrown while the upload is
                                    // being started. Network errors arrive later through the
                                    // callbacks.
                                    Toast.makeText(SendMeVideoActivity.this, "请检测输入是否合法", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
            }
        });
        // Second publish button with the same checks and upload as tvFb, so any change to the
        // rules has to be made in both places.
        findViewById(R.id.tv_fb_1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                String title = titleInput.getText().toString();
                String typeno = tvFl.getText().toString();

                if (tvFx1.getTag() == null) {
                    ToastUtils.showToast(SendMeVideoActivity.this, getString(R.string.please_select_category));
                } else {
                    if (typeno.equals(getString(R.string.choose))) {
                        ToastUtils.showToast(SendMeVideoActivity.this, getString(R.string.please_select_category));
                    } else {
                        if (title.length() < 6) {
                            ToastUtils.showToast(SendMeVideoActivity.this, getString(R.string.title_12_at_least));
                        } else {
                            if (videoUri.equals("") || videoScreenshot.equals("")) {
                                ToastUtils.showToast(SendMeVideoActivity.this, getString(R.string.upload_a_video));
                            } else {
                                Log.e("TAG", videoUri);
                                try {
                                    loginDialog = DeveloperUtils.createLoadingDialog(SendMeVideoActivity.this, getString(R.string.uploading_please_wait));
                                    loginDialog.show();
                                    FileSizeUtil.getFileOrFilesSize(videoUri, 3);
                                    File file=new File(videoUri);
                                    getVideoUrl(file);
                                } catch (Exception e) {
                                    Toast.makeText(SendMeVideoActivity.this, "请检测输入是否合法", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
            }
        });

        titleInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The try covers the case where no popup has been built yet and
                    // mMenuPopupWindow is still null.
                    mMenuPopupWindow.dismiss();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_pick_fl.setOnClickListener(new OnClickListener() {

            @Override public void onClick(View v) {

                if (!isShow) {
                    isShow = true;
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                    if (inputMethodManager.isActive()) {

                        // Hiding the keyboard first keeps it from covering the bottom popup.
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); //强制隐藏键盘

                    }
                    showPopupWindow();
                } else {
                    // No popup has been built yet, so there is nothing to close.
                    if (mMenuPopupWindow == null) {
                        return;
                    } else {
                        mMenuPopupWindow.dismiss();
                        isShow = false;
                    }
                }
            }
        });
    }

    /**
     * Compresses a local video on a new thread, because startCompress blocks. The result is handed
     * back through mHandler so that the upload and the UI work run on the main thread.
     */
    private void startComress(final String videopath) {

        new Thread(new Runnable() {

            @Override
            public void run() {
                LocalMediaConfig.Buidler buidler = new LocalMediaConfig.Buidler();
                // Takes the thumbnail at time 1, H264 compression with AutoVBRMode(33), and a
                // frame rate of 15.
                final LocalMediaConfig config = buidler
                        .setVideoPath(videopath)
                        .captureThumbnailsTime(1)
                        .doH264Compress(new AutoVBRMode(33))
                        .setFramerate(15)
                        .build();

                onlyCompressOverBean = new LocalMediaCompress(config).startCompress();
                if (onlyCompressOverBean.isSucceed()) {
                    mHandler.sendEmptyMessage(0);
                } else {
                    mHandler.sendEmptyMessage(1);
                }
            }
        }).start();
    }

    /**
     * Builds a new two-level channel chooser each time it is called. lv1 lists the filtered
     * top-level channels from menu. Tapping one fills lv2 with that channel's second-level list,
     * and tapping a child completes the choice.
     */
    private void showPopupWindow( ) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_window, null);
        lv1 = (ListView) contentView.findViewById(R.id.lv1);
        lv2 = (ListView) contentView.findViewById(R.id.lv2);
        isShow = false;
        tv_pop_cancle = contentView.findViewById(R.id.tv_pop_cancle);
        tv_confirm = contentView.findViewById(R.id.tv_confirm);
        // -1 is MATCH_PARENT for both width and height; the height is replaced further down with
        // half the display height.
        mMenuPopupWindow = new Solve7PopupWindow(contentView, -1, -1);
        myadapterBa = new MyadapterBa();

        lv1.setAdapter(myadapterBa);
        // 取消按钮
        tv_pop_cancle.setOnClickListener(new View.OnClickListener() {
            // 关闭窗体

            @Override
            public void onClick(View v) {
                mMenuPopupWindow.dismiss();
            }
        });
        // 确定按钮
        tv_confirm.setOnClickListener(new View.OnClickListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {

                mMenuPopupWindow.dismiss();
            }
        });

        lv1.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Choosing a top-level channel overwrites both the text and the tag, so earlier
                // choices do not accumulate.
                tvFx1.setText(menu.getData().get(position).getChannel_Name());
                tvFx1.setTag(menu.getData().get(position).getID());
                isShow = false;
                // A channel without second-level entries is a complete choice, so the popup closes
                // at once. Otherwise lv2 is filled so a child can be picked.
                if (menu.getData().get(position).getChannelTwo().size() == 0) {
                    mMenuPopupWindow.dismiss();
                }
                lv2.setAdapter(new MyadapterB(menu.getData().get(position).getChannelTwo()));

                lv2.setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                        String str_fl = tvFx1.getText().toString();
                        // Appends the child name and replaces the tag with the child's ID. For
                        // example, top-level "A" then child "B" gives the text "A-B" and B's ID as
                        // the tag.
                        tvFx1.setText(str_fl + "-" + menu.getData().get(position).getChannelTwo().get(position1).getChannel_Name());
                        tvFx1.setTag(menu.getData().get(position).getChannelTwo().get(position1).getID());
                        mMenuPopupWindow.dismiss();
                    }
                });
            }
        });

        mMenuPopupWindow.setTouchable(true);
        // The interceptor only logs and returns false, so touches are delivered as usual.
        mMenuPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("mengdd", "onTouch : ");
                return false;
            }
        });

        mMenuPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Half of the display height in pixels; for example, a 1920 px tall display gives a popup
        // 960 px high.
        int curHeight = getWindow().getWindowManager().getDefaultDisplay().getHeight() / 2;
        mMenuPopupWindow.setHeight(curHeight);
        // Shown at the bottom of the root layout.
        mMenuPopupWindow.showAtLocation(activityRelease, Gravity.BOTTOM, 0, 0);
    }

    /**
     * First step of the publish chain. It posts the file as a multipart "Video" part together with
     * the member ID and allows 1800000 ms (30 minutes) for each timeout, because video files can
     * be large.
     */
    private void getVideoUrl(final File file) {
        Log.e("TAG", "--->" + file);
        Log.e("TAG", "--->" + SPUtils.getPrefString(this, "USER_ID", ""));
        Log.e("TAG", "--->" + Constants.LIVEZX);
        // Milliseconds since the epoch, used only to give each upload its own file name ending in
        // ".mp4".
        String timestamp = String.valueOf(new Date().getTime());
        RequestParams params = new RequestParams(this);
        params.put("OP", "UploadVideo");
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        OkHttpUtils.post().params(params)
                .addFile("Video", timestamp + ".mp4", file)
                .url(Constants.LIVEZX).build()
                .connTimeOut(1800000L)
                .readTimeOut(1800000L)
                .writeTimeOut(1800000L).execute(new VideoUrlCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                Toast.makeText(SendMeVideoActivity.this, "网络连接超时", Toast.LENGTH_SHORT).show();
                Log.e("TAG", "****" + e.toString());
                loginDialog.dismiss();
            }

            @Override
            public void onResponse(VideoUrl response) {
                super.onResponse(response);
                if (response != null) {
                    Log.e("TAG", response + "");
                    // Only an error code of "200" stores the returned URL and moves on to the
                    // cover upload. The file is passed along so the last step can delete it.
                    if (response.getErrorCode().equals("200")) {
                        videoUrl = response.getData().get(0).getUrl();
                        getCoverImageUrl(file);
                        return;
                    }
                }
                loginDialog.dismiss();
                ToastUtils.showToast(SendMeVideoActivity.this, "视频发布失败");

            }
        });
    }

    /**
     * Request code 1 is handled in onActivityResult, which turns the picked content Uri into a
     * path and sends it to the editor. tv_bianji stays hidden until a new video has been set.
     */
    private void chooseVideo( ) {
        tv_bianji.setVisibility(View.GONE);
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 1);
    }

    /**
     * Set from the first data entry of a successful video upload and read by pushVideoMessage as
     * vodUrl.
     */
    private String videoUrl;

    /**
     * Second step of the publish chain. It uploads the videoScreenshot file as "01.jpg" to LIVEpic
     * with 300000 ms (5 minutes) timeouts.
     */
    private void getCoverImageUrl(final File file) {
        Log.e("TAG", "开始发布图片");
        File imgFile = new File(videoScreenshot);
        Log.e("TAG", "图片--->" + imgFile);
        RequestParams params = new RequestParams(this);
        params.put("OP", "UpLoadpic");
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        OkHttpUtils.post().params(params)
                .addFile("imgFile", "01.jpg", imgFile)
                .url(Constants.LIVEpic).build()
                .connTimeOut(300000L).readTimeOut(300000L).writeTimeOut(300000L)
                .execute(new CoverImageUrlCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        loginDialog.dismiss();
                        Log.e("TAG", "" + e.toString());
                    }

                    @Override
                    public void onResponse(CoverImageUrl response) {
                        super.onResponse(response);
                        if (response != null) {
                            Log.e("TAG", "" + response);
                            // Any non-null response goes on to the final publish with its data
                            // stored as the cover URL; no error code is read here.
                            coverImageUrl = response.getData();
                            Log.e("TAG", "图片发布完毕" + coverImageUrl);
                            try {
                                // Exceptions thrown before the publish request is sent, such as
                                // from reading the video's metadata, end in this catch.
                                pushVideoMessage(file);
                            } catch (Exception e) {
                                e.printStackTrace();
                                loginDialog.dismiss();
                                ToastUtils.showToast(SendMeVideoActivity.this, "视频发布失败");
                            }
                        }
                    }
                });
    }

    /**
     * Final step of the publish chain. It reads the video's length, builds the publish form and,
     * on success, deletes the uploaded file, clears the saved drafts and opens the personal
     * details screen.
     */
    private void pushVideoMessage(final File file) throws IOException {
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        String duration;
        try {
            retr.setDataSource(videoUri);
            // The duration is given in milliseconds as a string.
            duration = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            retr.release();
        }
        // Integer division drops the millisecond remainder. For example, "75400" gives 75,
        // secToTime turns that into "01:15", and otherParameter becomes "01:15|0|0".
        int minute = Integer.parseInt(duration) / 1000;
        String time = secToTime(minute);
        Log.e("TAG", "时长" + time);
        Map<String, String> map = new HashMap<>();
        map.put("OP", "PublishVideo");
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        // The tag is known to be non-null because the publish button would not start the chain
        // without it.
        map.put("Channel_ID", tvFx1.getTag().toString());
        map.put("Channel_Account_ID", accountType);
        map.put("MachineVersion", DeviceUtils.getAll());
        map.put("Title", titleInput.getText().toString().trim());
        map.put("picArr", coverImageUrl);
        map.put("vodUrl", videoUrl);
        map.put("Description", contentInput.getText().toString().trim());
        map.put("otherParameter", time + "|0|0");
        map.put("MapType", "2");
        map.put("AddressMapType", "2");
        // Sends "zh" only when the locale's country is "CN"; every other country sends "en".
        map.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"
        );
        // The address fields are sent only when a place name is shown. Choosing the secret
        // position clears this text, so no address is sent in that case.
        if (!(mTvGetLocation.getText().toString().equals(""))) {
            // The address is the detail line followed by the place name, joined with no separator.
            map.put("Address", mTvAddressDetails.getText().toString() + mTvGetLocation.getText().toString());
            map.put("Address_X", mAddressX);
            map.put("Address_Y", mAddressY);
            map.put("Longitude", mLongitude);
            map.put("Latitude", mLatitude);
        }
        // Sends "1" when the checkbox is checked and "0" otherwise; the checkbox can only stay
        // checked when isToFans is true.
        map.put("IsFanPush", ((mCbxToFans.isChecked()) ? 1 : 0) + "");

        OkHttpUtils.post().params(map).url(Constants.LIVEZX).build().execute(new StatusCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                loginDialog.dismiss();
                ToastUtils.showToast(SendMeVideoActivity.this, "发布失败 ");
            }

            @Override
            public void onResponse(Status response) {
                loginDialog.dismiss();
                if (response != null) {
                    if (response.getErrorCode().equals("200")) {
                        Log.e("TAG", "发布所有完毕");
                        // Deletes the uploaded file, which may be the recorder's output, the
                        // editor's output or the compressed copy, depending on how videoUri was
                        // set.
                        if (file.exists()) {
                            file.delete();
                        }
                        Intent intent = new Intent(SendMeVideoActivity.this, PersonalDetailsActivity.class);
                        intent.putExtra("memberid", SPUtils.getPrefString(SendMeVideoActivity.this, "USER_ID", ""));
                        intent.putExtra("USER_FBSP", "1");
                        intent.putExtra("item", "" + getString(R.string.shipin));
                        // Clears the drafts that initView restores, so the next visit starts with
                        // empty fields.
                        SPUtils.setPrefString(getApplicationContext(), "SEND_VIDEO_TITLE", "");
                        SPUtils.setPrefString(getApplicationContext(), "SEND_VIDEO_CONTENT", "");
                        startActivity(intent);
                        finish();
                    } else {
                        // On a non-"200" code the server's data text is shown as the message, and
                        // the user stays on this screen.
                        ToastUtils.showToast(SendMeVideoActivity.this, response.getData());
                    }
                } else {
                    ToastUtils.showToast(SendMeVideoActivity.this, "视频发布失败");

                }
            }
        });
    }

    /**
     * 秒转成分:秒
     */
    public static String secToTime(int time) {
        // Converts seconds to mm:ss. For example, 75 gives minute 1 and second 15, which becomes
        // "01:15". An input of 0 or less returns "00:00". An input of 3600 or more keeps counting
        // minutes, so 3700 gives "61:40".
        String timeStr = null;
        int minute = 0;
        int second = 0;
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            second = time % 60;
            timeStr = unitFormat(minute) + ":" + unitFormat(second);
        }
        return timeStr;
    }

    public static String unitFormat(int i) {
        // Pads 0 to 9 to two digits: 5 becomes "05" and 12 stays "12". Negative values get no
        // padding, so -3 becomes "-3".
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    private void recordingVideo( ) {
        tv_bianji.setVisibility(View.GONE);
        MediaRecorderConfig config = getMediaRecorderConfig();
        // The recorder receives this activity's class name and the config under its two extra
        // keys. Its result returns as request 0 with video_uri and video_screenshot extras.
        Intent intent2 = new Intent(SendMeVideoActivity.this, MediaRecorderActivity.class).putExtra("over_activity_name", SendMeVideoActivity.class.getName()).putExtra("media_recorder_config_key", config);
        requestCode = 0;
        startActivityForResult(intent2, requestCode);
    }

    private MediaRecorderConfig getMediaRecorderConfig( ) {
        // AutoVBRMode(15) for the media bitrate and AutoVBRMode(28) for the H264 video, both at
        // "ultrafast". Integer.valueOf on these literals yields the same ints.
        BaseMediaBitrateConfig mediaBitrateConfig = new AutoVBRMode(Integer.valueOf("15"));
        mediaBitrateConfig.setVelocity("ultrafast");
        BaseMediaBitrateConfig videoBitrateConfig = new AutoVBRMode(Integer.valueOf("28"));
        videoBitrateConfig.setVelocity("ultrafast");

        // Records at 480x640 for at least 1500 ms and at most 60000 ms (60 seconds), with a
        // maximum of 15 frames per second and the thumbnail taken at time 1.
        return new MediaRecorderConfig.Buidler()
                .doH264Compress(videoBitrateConfig)
                .setMediaBitrateConfig(mediaBitrateConfig)
                .smallVideoWidth(Integer.valueOf("480"))
                .smallVideoHeight(Integer.valueOf("640"))
                .recordTimeMax(Integer.valueOf("60000"))
                .maxFrameRate(Integer.valueOf("15"))
                .captureThumbnailsTime(1)
                .recordTimeMin(Integer.valueOf("1500"))
                .build();
    }

    /**
     * Last thumbnail file written by saveBitmapFile.
     */
    private File imagefile;
    /**
     * Path of the originally picked video, set in request 1 and reused in request 2 to make the
     * thumbnail from the pick rather than from the edited output.
     */
    private String path;
    @Override
    protected void onActivityResult(int requestCode0, int resultCode, Intent data) {
        // Request 0 is the recorder, 1 the picker and 2 the editor; the location result (1104) is
        // handled after the switch.
        switch (requestCode0) {
            // The result code is not checked here. A missing data intent throws inside the try and
            // leaves the earlier videoUri and videoScreenshot in place.
            case 0:
                try {
                    videoUri = data.getStringExtra("video_uri");
                    videoScreenshot = data.getStringExtra("video_screenshot");
                    GlideUtils.loadPic(getApplicationContext(), videoScreenshot, ivTake);
                    tv_bianji.setVisibility(View.VISIBLE);
                    iv_switch.setImageResource(R.drawable.clickreset);
                    Log.e("TAG", "视频地址resume" + videoUri + "截图地址" + videoScreenshot);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    try {
                        // Turns the content Uri into a file path and hands it to
                        // VideoEditActivity. Its result arrives as request 2.
                        String URI = GetPathFromUri4kitkat.getPath(this,data.getData());
                        path=URI;
                        Intent intent=new Intent(this,VideoEditActivity.class);
                        intent.putExtra("videopath",path);
                        startActivityForResult(intent,2);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                try {
                    // The editor returns its output under the "videoPath" extra, and that output
                    // becomes the file to upload.
                    videoUri=data.getStringExtra("videoPath");
                    Log.e("TAG", videoUri);
                    Log.e("TAG", "imagepath" + path);
                    // If no thumbnail can be made, saveBitmapFile throws before videoScreenshot is
                    // assigned, so the catch leaves the old cover path in place.
                    Bitmap bit = createVideoThumbnail(path);
                    videoScreenshot = saveBitmapFile(bit);
                    Log.e("TAG", "videoScreenshot" + videoScreenshot);
                    GlideUtils.loadPic(this, videoScreenshot, ivTake);
                    tv_bianji.setVisibility(View.VISIBLE);
                    iv_switch.setImageResource(R.drawable.clickreset);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
        // Kept outside the switch because 1104 is not one of its cases, and it runs only for a
        // successful location result.
        if (resultCode == RESULT_OK && requestCode0 == CHOOSE_ADDRESS_REQUEST) {
            PoiItem userPoiItem = (PoiItem) data.getParcelableExtra("user_address");
            PoiItem poiItem = (PoiItem) data.getParcelableExtra("choose_address");
            String choose_address_details = data.getStringExtra("choose_address_details");
            if (poiItem != null) {
                mAddressX = "" + poiItem.getLatLonPoint().getLongitude();
                mAddressY = "" + poiItem.getLatLonPoint().getLatitude();
                mLongitude = "" + userPoiItem.getLatLonPoint().getLongitude();
                mLatitude = "" + userPoiItem.getLatLonPoint().getLatitude();

                // When the secret position is chosen, the details are hidden and the text is
                // cleared, with the label kept as a hint. pushVideoMessage then sees empty text
                // and sends no address.
                if (poiItem.toString().equals(getString(R.string.secret_position))) {
                    mLinearAddressDetails.setVisibility(View.GONE);
                    mTvGetLocation.setText("");
                    mTvGetLocation.setHint(poiItem.toString());
                } else {
                    mTvGetLocation.setText(poiItem.toString());
                    mLinearAddressDetails.setVisibility(View.VISIBLE);
                    mTvAddressDetails.setText(choose_address_details);
                    mTvAddressDetails.setSelected(true);
                }
            } else {
                Toast.makeText(this, "定位失败，稍后再试...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Uses reflection on MediaMetadataRetriever. On SDK 9 or lower it calls captureFrame.
     * Otherwise it first decodes any embedded picture, then falls back to getFrameAtTime with no
     * arguments. It returns null when any step throws.
     */
    public static Bitmap createVideoThumbnail(String url) {
        Bitmap bitmap = null;
        Class<?> clazz = null;
        Object instance = null;
        try {
            clazz = Class.forName("android.media.MediaMetadataRetriever");
            instance = clazz.newInstance();
            Method method = clazz.getMethod("setDataSource", String.class);
            method.invoke(instance, url);
            // Returning from inside the try still runs the finally block, so the retriever is
            // released on every path.
            if (Build.VERSION.SDK_INT <= 9) {
                return (Bitmap) clazz.getMethod("captureFrame").invoke(instance);
            } else {
                byte[] data = (byte[]) clazz.getMethod("getEmbeddedPicture").invoke(instance);
                if (data != null) {
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (bitmap != null)
                        return bitmap;
                }
                return (Bitmap) clazz.getMethod("getFrameAtTime").invoke(instance);
            }

        } catch (IllegalArgumentException ex) {
            // unreadable video file: no thumbnail
        } catch (RuntimeException ex) {
            // retriever failed on this file: no thumbnail
        } catch (InstantiationException e) {
            Log.e("TAG", "createVideoThumbnail", e);
        } catch (InvocationTargetException e) {
            Log.e("TAG", "createVideoThumbnail", e);
        } catch (ClassNotFoundException e) {
            Log.e("TAG", "createVideoThumbnail", e);
        } catch (NoSuchMethodException e) {
            Log.e("TAG", "createVideoThumbnail", e);
        } catch (IllegalAccessException e) {
            Log.e("TAG", "createVideoThumbnail", e);
        } finally {
            try {
                if (instance != null) {
                    // Release failures are ignored so they cannot replace the method's own result.
                    clazz.getMethod("release").invoke(instance);
                }
            } catch (Exception ignored) {

            }
        }
        return null;
    }
    /**
     * Writes the bitmap as a quality-100 JPEG at the root of external storage, named from
     * getTime's seconds count. It returns the file's path. Two saves within the same second use
     * the same file name.
     */
    public String saveBitmapFile(Bitmap bitmap) {
        String time = getTime();
        Log.e("TAG", time + "time");
        imagefile = new File(Environment.getExternalStorageDirectory()
                .getPath() + "/" + time + ".jpg");
        try {
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(imagefile));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Broadcasts a media scan for the new file so that it shows up in the gallery.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(imagefile);
        intent.setData(uri);
        sendBroadcast(intent);// 这个广播的目的就是更新图库，发了这个广播进入相册就可以找到你保存的图片了！，记得要传你更新的file哦

        return imagefile.getPath();
    }



    /**
     * Seconds since the epoch as a decimal string, used as the thumbnail file name.
     */
    public String getTime() {
        // 当前时间的秒数
        long currentTime = System.currentTimeMillis() / 1000;
        String curTime = String.valueOf(currentTime);
        return curTime;
    }

    /**
     * Top-level list adapter for the channel popup. Its count is 0 while menu is still null.
     * getItem and getItemId are never used, because the click listener indexes menu directly.
     */
    class MyadapterBa extends BaseAdapter {

        @Override
        public int getCount( ) {

            return menu == null ? 0 : menu.getData().size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewH h = null;
            // A new row is inflated only when no recycled view is offered; recycled rows reuse the
            // ViewH stored in their tag.
            if (convertView == null) {
                h = new ViewH();

                convertView = LayoutInflater.from(SendMeVideoActivity.this).inflate(R.layout.item_pa, null);
                h.tv = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(h);

            } else {
                h = (ViewH) convertView.getTag();
            }
            h.tv.setText(menu.getData().get(position).getChannel_Name());

            return convertView;
        }

        class ViewH {
            TextView tv;
        }

    }

    /*************************************** 子条目加载 ********************************************************/

    class MyadapterB extends BaseAdapter {

        /**
         * Second-level channels of one top-level channel, as passed in by the lv1 click handler;
         * getCount needs it to be non-null.
         */
        List<Menu.DataBean.ChannelTwoBean> channelTwoList;

        public MyadapterB(List<Menu.DataBean.ChannelTwoBean> channelTwo) {
            this.channelTwoList = channelTwo;

        }

        @Override
        public int getCount( ) {

            return channelTwoList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewH h = null;
            if (convertView == null) {
                h = new ViewH();

                convertView = LayoutInflater.from(SendMeVideoActivity.this).inflate(R.layout.item_pa, null);
                h.tv = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(h);

            } else {
                h = (ViewH) convertView.getTag();
            }
            h.tv.setText(channelTwoList.get(position).getChannel_Name());

            return convertView;
        }

        class ViewH {
            TextView tv;
        }

    }

    private void initCamer( ) {
        //视频路径
        initSmallVideo(this);
    }



    private void initView( ) {
        activityRelease = (LinearLayout) findViewById(R.id.activity_release);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvFb = (TextView) findViewById(R.id.tv_fb);
        tvFl = (TextView) findViewById(R.id.tv_fll);
        tvFx1 = (TextView) findViewById(R.id.tv_fx1);
        iv_switch = (ImageView) findViewById(R.id.iv_switch);
        titleInput = (EditText) findViewById(R.id.pt);
        contentInput = (EditText) findViewById(R.id.et);
        rl_account_fl = (AutoLinearLayout) findViewById(R.id.rl_account_fl);
        rv_account_fl = (RecyclerView) findViewById(R.id.rv_account_fl);
        tv_account_tongbu = (TextView) findViewById(R.id.tv_account_tongbu);
        // The drafts are restored before the watchers are attached, so restoring them does not
        // write the same text straight back.
        titleInput.setText(SPUtils.getPrefString(getApplicationContext(), "SEND_VIDEO_TITLE", ""));
        contentInput.setText(SPUtils.getPrefString(getApplicationContext(), "SEND_VIDEO_CONTENT", ""));
        titleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saves the title draft after every edit; pushVideoMessage clears it after a
                // successful publish.
                SPUtils.setPrefString(getApplicationContext(), "SEND_VIDEO_TITLE", s.toString() + "");

            }
        });
        contentInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                SPUtils.setPrefString(getApplicationContext(), "SEND_VIDEO_CONTENT", s.toString() + "");
            }
        });
        tv_bianji = (TextView) findViewById(R.id.tv_bianji);
        ivTake = (ImageView) findViewById(R.id.iv_take);
        view = findViewById(R.id.view);
        ll_pick_fl = (LinearLayout) findViewById(R.id.ll_pick_fl);
        mTvGetLocation = (TextView) findViewById(R.id.tv_get_location);
        mTvGetLocation.setOnClickListener(this);
        mLinearAddressDetails = findViewById(R.id.linear_address_details);
        mTvAddressDetails = (TextView) findViewById(R.id.tv_address_details);
        mCbxToFans = (CheckBox) findViewById(R.id.cbx_to_fans);
        // Only the exact strings "True" and "1" permit fan push; any other value, including an
        // empty or missing preference, forbids it.
        if (SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("True") || SPUtils.getPrefString(getApplicationContext(), "BIT_AUTH", "").equals("1")) {
            isToFans = true;
        } else {
            isToFans = false;
        }

        mCbxToFans.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // While fan push is not permitted, any change forces the box back to unchecked and
                // shows the hint toast.
                if (!isToFans) {
                    mCbxToFans.setChecked(false);
                    ToastUtils.showToast(SendMeVideoActivity.this, getString(R.string.to_fans_hint));
                }
            }
        });
        // The same country test as in pushVideoMessage; for every non-"CN" locale the image is
        // swapped for its English version.
        String position = getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        if (position.equals("en")) {
            ivTake.setImageResource(R.drawable.xzspen);
        }
    }

    /****************************** 初始化视频 ****************************************** */
    public static void initSmallVideo(Context mContext) {
        // 设置拍摄视频缓存路径
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // On ZTE devices whose DCIM folder does not exist, the cache path is built by replacing
        // "/sdcard/" with "/sdcard-ext/" in the DCIM path. Every other case uses the DCIM folder
        // directly.
        if (DeviceUtils.isZte()) {
            if (dcim.exists()) {
                VCamera.setVideoCachePath(dcim + "/mabeijianxi/");
            } else {
                VCamera.setVideoCachePath(dcim.getPath().replace("/sdcard/", "/sdcard-ext/") + "/mabeijianxi/");
            }
        } else {
            VCamera.setVideoCachePath(dcim + "/mabeijianxi/");
        }
        // 开启log输出,ffmpeg输出到logcat
        VCamera.setDebugMode(true);
        // 初始化拍摄SDK，必须
        VCamera.initialize(mContext);
    }

    /**
     * Only the location text view uses this listener. Its result returns under
     * CHOOSE_ADDRESS_REQUEST.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_location:
                startActivityForResult(new Intent(this, GDLocationActivity.class), CHOOSE_ADDRESS_REQUEST);
                break;
        }
    }
    /**
     * 1104 differs from the request codes 0, 1 and 2, so onActivityResult can tell the location
     * result apart from the others.
     */
    private final int CHOOSE_ADDRESS_REQUEST = 1104;
    /**
     * Store channel grid with single selection. The tapped item turns white on black, every other
     * registered item turns grey, and the tapped channel's ID goes into accountType.
     */
    class RvAccount extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(SendMeVideoActivity.this).inflate(R.layout.account_fl_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvFlName.setText(accountChannelBean.getData().get(position).getChannel_Name());
            // The adapter position is stored as a string, so the click handler can find every view
            // that is not the tapped one.
            viewHolder.tvFlName.setTag(position + "");
            textViews.add(viewHolder.tvFlName);
            viewHolder.tvFlName.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    accountType = "" + accountChannelBean.getData().get(position).getID();
                    viewHolder.tvFlName.setTextColor(Color.parseColor("#ffffff"));
                    viewHolder.tvFlName.setBackgroundResource(R.drawable.tv_bg_account_fl_black);
                    for (int i = 0; i < textViews.size(); i++) {
                        if (!textViews.get(i).getTag().toString().equals(position + "")) {
                            textViews.get(i).setTextColor(Color.parseColor("#9b9b9b"));
                            textViews.get(i).setBackgroundResource(R.drawable.tv_bg_account_fl_gray);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads accountChannelBean directly; getAccountFl only attaches this adapter after the
            // list has been confirmed non-empty.
            return accountChannelBean.getData().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tvFlName;

            public ViewHolder(View itemView) {
                super(itemView);
                // Scales the inflated item's dimensions through the autolayout library before the
                // label view is looked up.
                AutoUtils.auto(itemView);
                tvFlName = (TextView) itemView.findViewById(R.id.tv_fl_name);
            }
        }
    }
}
