/*
 * Runs the screen where a member sets up a live broadcast: a cover image, a title, a description,
 * a channel and an optional store channel, plus a one-shot device location. onCreate binds the
 * views and then starts three independent loads: the member's last live session, which prefills
 * the form and then triggers the channel list; a location request; and an account check that
 * reveals the store-channel grid when an admin account exists. The cover comes from the camera or
 * the album and passes through LGImgCompressor, whose callback sets file and clears picUrl. The
 * start button validates the form and then sends one of two publish requests: an upload of the new
 * file, or a reuse of the old picUrl. On success it hands the server's reply to
 * SWCameraStreamingActivity and finishes. The chosen channel ID is carried in the tag of
 * tv_pick_fl, and the store channel ID is carried in accountType.
 */
package com.mireren.pingquan.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.callback.MenuCallBack;
import com.mireren.pingquan.imageselector.utils.ImageSelectorUtils;
import com.mireren.pingquan.imageutil.LGImgCompressor;
import com.mireren.pingquan.moudel.AccountChannelBean;
import com.mireren.pingquan.moudel.HaveAccountBean;
import com.mireren.pingquan.moudel.Menu;
import com.mireren.pingquan.moudel.OpenLiveBean;
import com.mireren.pingquan.moudel.OpenLiveHistoryData;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.utils.Bimp;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.PublicWay;
import com.mireren.pingquan.utils.Res;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.SelectPicPopupWindow;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.AutoDrawLayout;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mabeijianxi.camera.util.DeviceUtils;

/**
 * Acts as its own location listener, compression listener and click listener for the picture
 * popup, so those callbacks all write into this activity's fields.
 */
public class StartLiveActivity extends FragmentActivity implements AMapLocationListener, LGImgCompressor.CompressListener, View.OnClickListener {

    private EditText etName;
    private Button btnStartLive;
    private EditText etDes;
    private RelativeLayout rl_liveStart;
    private ImageView iv_top;
    private PopupWindow mPopPic;
    private AutoRelativeLayout right_menu_fl;
    private AutoDrawLayout activity_live;
    private TextView tv_pick_fl;
    private RecyclerView rv_fl_one;
    private RecyclerView rv_fl_two;
    private AutoLinearLayout rl_account_fl;
    private TextView tv_account_tongbu;
    private RecyclerView rv_account_fl;
    /**
     * Parsed store-channel list; it is assigned in getAccountFl before RvAccount is created, and
     * the adapter reads it directly on every bind and count.
     */
    private AccountChannelBean accountChannelBean;
    /**
     * Any message re-enables the start button. The click handler sends one 2000 ms after disabling
     * the button, which blocks repeat taps for two seconds whatever the request outcome.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            btnStartLive.setClickable(true);
        }
    };
    SelectPicPopupWindow menuWindow;
    /**
     * The compressed local cover; non-null means startLive will upload it through fileLive.
     */
    private File file;//上传的图片文件
    /**
     * The target file for the camera photo; onClick sets it before launching the camera and
     * onActivityResult reads it when the camera returns.
     */
    private File cropFile;
    private Uri imageUri;
    private String mTempTime;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Both coordinates stay null until onLocationChanged runs, and they are sent as they stand in
     * the publish parameters.
     */
    private String mLatitude;
    private String mLongitude;
    ProgressDialog mProgressDialog;
    /**
     * Server URL of a cover reused from the last session; an empty string means none, and
     * onCompressEnd resets it to empty once a local image is ready.
     */
    private String picUrl = "";
    private Menu menu;
    /**
     * Channel ID sent as Channel_ID, derived in startLive from the tag of tv_pick_fl, with "0"
     * when nothing was picked.
     */
    private String flID;
    private HaveAccountBean haveAccountBean;
    private OpenLiveHistoryData openLiveHistoryData;
    /**
     * Store channel ID sent as Channel_Account_ID; it stays empty unless a chip in the
     * store-channel grid is tapped.
     */
    private String accountType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//去除状态栏
        // Android requires requestWindowFeature to be called before setContentView, which is why
        // it sits ahead of the try block.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题栏
        StatusBarCompat.compat(StartLiveActivity.this, Color.parseColor("#a5b4bb"));
        // initView must run first, because every network and location callback started afterwards
        // writes into the views it binds. Any exception is only printed, so setup can stop partway
        // with later loaders never started.
        try {
            setContentView(R.layout.activity_live_room);
            initView();
            initData();
            appStart();
            initAccount();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initAccount() {
        getAccountTrue();
    }

    /**
     * Looks up the member's account with the stored USER_ID, or an empty string if none is stored.
     * A failure or a non-200 reply does nothing, and the store-channel section is not made visible
     * by this code.
     */
    private void getAccountTrue() {
        NetModelImpl mNetModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("Member_ID", SPUtils.getPrefString(StartLiveActivity.this, "USER_ID", ""));
        map.put("op", "Get_Member_Account");
        mNetModel.postNetValue(Constants.NewNeatail, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String json) {
                try {
                    haveAccountBean = new Gson().fromJson(json, HaveAccountBean.class);
                    if (haveAccountBean != null) {
                        if (haveAccountBean.getErrorCode().equals("200")) {
                            // Only the first account entry counts, and only an admin ID above zero
                            // unlocks the store channels; for example, an ID of 0 leaves the
                            // section untouched.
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
            public void onError(String error) {

            }
        }, StartLiveActivity.this);
    }

    /**
     * Must only run after getAccountTrue has filled haveAccountBean, because it reads the first
     * account's admin ID. The success path there is its only caller.
     */
    private void getAccountFl() {
        NetModelImpl mNetModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", "" + haveAccountBean.getData().get(0).getAccount_ID_admin());
        map.put("parentid", "0");
        map.put("OP", "GetAccountChannelList");
        mNetModel.postNetValue(Constants.NewNeatail, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String json) {
                try {
                    accountChannelBean = new Gson().fromJson(json, AccountChannelBean.class);
                    if (accountChannelBean != null) {
                        if (accountChannelBean.getErrorCode().equals("200")) {
                            // The adapter is attached only for a non-empty list, so an empty reply
                            // leaves the grid without an adapter; results are laid out four per
                            // row.
                            if (accountChannelBean.getData().size() > 0) {
                                RvAccount adapter = new RvAccount();
                                rv_account_fl.setAdapter(adapter);
                                rv_account_fl.setLayoutManager(new GridLayoutManager(StartLiveActivity.this, 4, OrientationHelper.VERTICAL, false));
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String error) {

            }
        }, StartLiveActivity.this);
    }

    /**
     * Shows store channels as single-select chips: the tapped chip turns white on black and every
     * other tracked chip turns gray.
     */
    class RvAccount extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(StartLiveActivity.this).inflate(R.layout.account_fl_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position1) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvFlName.setText(accountChannelBean.getData().get(position1).getChannel_Name());
            // The tag records the bound position as a string, and the click loop compares against
            // it to find which chips to gray out.
            viewHolder.tvFlName.setTag("" + position1);
            viewHolder.tvFlName.setTextSize(11);
            // Every bind appends to the shared textViews list, which is never cleared, so a
            // recycled view can appear more than once. Repainting the same view twice gives the
            // same result.
            textViews.add(viewHolder.tvFlName);
            viewHolder.tvFlName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saves the tapped channel's ID as the store channel that the publish request
                    // will send.
                    accountType = "" + accountChannelBean.getData().get(position1).getID();
                    viewHolder.tvFlName.setTextColor(Color.parseColor("#ffffff"));
                    viewHolder.tvFlName.setBackgroundResource(R.drawable.tv_bg_account_fl_black);
                    for (int j = 0; j < textViews.size(); j++) {
                        // For example, tapping position 2 gives "2", so chips tagged "0", "1" and
                        // "3" are grayed while the tapped one keeps its black style.
                        if (!textViews.get(j).getTag().toString().equals("" + position1)) {
                            textViews.get(j).setTextColor(Color.parseColor("#9b9b9b"));
                            textViews.get(j).setBackgroundResource(R.drawable.tv_bg_account_fl_gray);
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
                AutoUtils.auto(itemView);

                tvFlName = (TextView) itemView.findViewById(R.id.tv_fl_name);

            }
        }
    }

    /**
     * Fetches the member's last live session (ArticleLvbGet) to prefill the form. A network error
     * does nothing, which also means the channel list is never requested, since initFLData is only
     * started from the response handler.
     */
    private void initData() {
        RequestParams params = new RequestParams(StartLiveActivity.this);
        params.put("OP", "ArticleLvbGet");
        params.put("Member_ID", SPUtils.getPrefString(StartLiveActivity.this, "USER_ID", ""));

        OkHttpUtils.post().params(params)
                .url(Constants.LIVEZX)
                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        // Called before parsing so the channel list loads even when this response
                        // fails to parse or is not a 200. Because it is started here,
                        // openLiveHistoryData is assigned in this same handler, ready for
                        // initFLData's default-channel check.
                        initFLData();
                        try {
                            openLiveHistoryData = new Gson().fromJson(response, OpenLiveHistoryData.class);
                            if (openLiveHistoryData != null) {
                                if (openLiveHistoryData.getErrorCode().equals("200")) {
                                    // Only the first history item is used.
                                    OpenLiveHistoryData.DataBean data = openLiveHistoryData.getData().get(0);
                                    etName.setText(data.getTitle());
                                    // Places the cursor at the end of the prefilled title.
                                    etName.setSelection(data.getTitle().length());
                                    etDes.setText(data.getDescription());
                                    // An empty channel name leaves the tag unset, which lets
                                    // initFLData fall back to its default channel.
                                    if (!data.getChannel_Name().equals("")) {
                                        tv_pick_fl.setTag(data.getChannel_ID());
                                        tv_pick_fl.setText(data.getChannel_Name());
                                    }
                                    // Setting picUrl here means a member who keeps the old cover
                                    // goes through picurlLive, with no new upload.
                                    picUrl = data.getPicUrl();
                                    GlideUtils.loadPic(getApplicationContext(), picUrl, iv_top);

                                }
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }


                    }

                });
    }

    /**
     * The null check keeps one client per activity. The fix is requested once in high-accuracy
     * mode and arrives in onLocationChanged, and onDestroy releases the client.
     */
    private void appStart() {
        if (null == mlocationClient) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //单次定位
            mLocationOption.setOnceLocation(true);
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        }
    }

    /**
     * Every store-channel chip ever bound, shared by all RvAccount binds so a click can restyle
     * the others.
     */
    private List<TextView> textViews = new ArrayList<>();

    /**
     * Loads the channel tree (GetChannelListJson, with ClearCache set to "1") into menu and then
     * prunes the list in place with three passes. Each pass removes through its iterator, which
     * avoids a concurrent modification error.
     */
    private void initFLData() {
        RequestParams params = new RequestParams(StartLiveActivity.this);
        params.put("OP", "GetChannelListJson");
        params.put("ClearCache", "1");
        OkHttpUtils.post().params(params)
                .url(Constants.LIVEZX)
                .build()
                .execute(new MenuCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("TAG", "onResponse: 失败" + e);
                    }

                    @Override
                    public void onResponse(Menu response) {
                        if (response != null) {
                            try {
                                menu = response;
                                if (menu.getData().size() > 0) {
                                    List<Menu.DataBean> dataBeanList = menu.getData();
                                    Iterator<Menu.DataBean> itMyData = dataBeanList.iterator();
                                    while (itMyData.hasNext()) {
                                        Menu.DataBean data = itMyData.next();
                                        String int_list_style = data.getInt_list_style();
                                        // The first pass keeps only styles "10" and "0". For
                                        // example, an entry with style "10", show-index "1" and
                                        // pub-user "0" survives this pass and is removed by the
                                        // third.
                                        if (!int_list_style.equals("10") && !int_list_style.equals("0")) {
                                            itMyData.remove();
                                        }
                                    }
                                    Iterator<Menu.DataBean> itMyData2 = dataBeanList.iterator();
                                    while (itMyData2.hasNext()) {
                                        Menu.DataBean data = itMyData2.next();
                                        String bit_show_Index = data.getBit_show_Index();
                                        // The second pass drops entries whose show-index flag is
                                        // "0".
                                        if (bit_show_Index.equals("0")) {
                                            itMyData2.remove();
                                        }
                                    }
                                    Iterator<Menu.DataBean> itMyData3 = dataBeanList.iterator();
                                    while (itMyData3.hasNext()) {
                                        Menu.DataBean data = itMyData3.next();
                                        String bit_pub_user = data.getBit_pub_user();
                                        // The third pass drops entries whose pub-user flag is "0".
                                        if (bit_pub_user.equals("0")) {
                                            itMyData3.remove();
                                        }
                                    }
                                    // RvOneAdapter reads menu directly, so the filtering must
                                    // finish before the adapter is attached; otherwise removed
                                    // entries would be listed.
                                    if (menu.getData().size() > 0) {
                                        rv_fl_one.setAdapter(new RvOneAdapter());
                                        rv_fl_one.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                                    }

                                    // Picks the first remaining channel named "直播"; with
                                    // history loaded, only when no channel was prefilled.
                                    if (openLiveHistoryData == null || tv_pick_fl.getTag() == null) {
                                        for (int i = 0; i < menu.getData().size(); i++) {
                                            String channel_name = menu.getData().get(i).getChannel_Name();
                                            if (channel_name.equals("直播")) {
                                                tv_pick_fl.setText(menu.getData().get(i).getChannel_Name());
                                                tv_pick_fl.setTag(menu.getData().get(i).getID());
                                                break;
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception, such as a null flag string in the filter passes,
                                // lands here and leaves the list partly filtered with no adapter
                                // and no default channel.
                                e.printStackTrace();
                            }
                        }


                    }


                });
    }

    /**
     * Binds the views and wires four actions: the close icon finishes the screen, the top area
     * opens the picture popup, the channel text opens the drawer, and the start button publishes.
     * tv_cancle keeps a reference to the same close icon.
     */
    private void initView() {
        etName = (EditText) findViewById(R.id.et_name);
        btnStartLive = (Button) findViewById(R.id.btn_startLive);
        ImageView ivCancle = (ImageView) findViewById(R.id.tv_cancle);
        tv_cancle = ivCancle;
        etDes = (EditText) findViewById(R.id.et_des);
        tv_pick_fl = (TextView) findViewById(R.id.tv_pick_fl);
        ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartLiveActivity.this.finish();
            }
        });
        rl_liveStart = (RelativeLayout) findViewById(R.id.rl_liveTop);

        iv_top = (ImageView) findViewById(R.id.iv_top);
        right_menu_fl = (AutoRelativeLayout) findViewById(R.id.right_menu_fl);
        activity_live = (AutoDrawLayout) findViewById(R.id.activity_live);
        rv_fl_one = (RecyclerView) findViewById(R.id.rv_fl_one);
        rv_fl_two = (RecyclerView) findViewById(R.id.rv_fl_two);
        rl_account_fl = (AutoLinearLayout) findViewById(R.id.rl_account_fl);
        tv_account_tongbu = (TextView) findViewById(R.id.tv_account_tongbu);
        rv_account_fl = (RecyclerView) findViewById(R.id.rv_account_fl);
        rl_liveStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPic();
            }
        });
        tv_pick_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity_live.openDrawer(right_menu_fl);
            }
        });
        btnStartLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled before the request starts; mHandler re-enables it 2000 ms
                // later, independent of the request.
                btnStartLive.setClickable(false);
                mHandler.sendEmptyMessageDelayed(1, 2000);
                startLive();
            }
        });
    }

    /**
     * Validates in order: a cover (a new file or an old URL), then a non-empty title, then a title
     * of at least 6 characters. For example, "abcde" (5) is rejected and "abcdef" (6) passes.
     * After that it shows the progress dialog and dispatches one of the two publish requests.
     */
    private void startLive() {
        if (file == null && picUrl.equals("")) {
            Toast.makeText(StartLiveActivity.this, "请添加封面图", Toast.LENGTH_SHORT).show();
            return;
        } else if (etName.getText().toString().equals("")) {
            Toast.makeText(StartLiveActivity.this, "请填写直播标题", Toast.LENGTH_SHORT).show();
            return;
        } else if (!etName.getText().toString().equals("") && etName.getText().toString().length() < 6) {
            Toast.makeText(this, "标题必须大于6个字", Toast.LENGTH_SHORT).show();
            return;
        }
        StartLiveActivity.this.showProgressDialog("直播房间创建中...");

        // Without a picked channel, "0" is sent as the channel ID.
        if (tv_pick_fl.getTag() == null) {
            flID = "0";
        } else {
            flID = tv_pick_fl.getTag().toString();
        }
        // onCompressEnd clears picUrl whenever it sets file, and file is never cleared, so after a
        // new image this takes the upload branch; only an old cover with no new file takes
        // picurlLive.
        if (file != null && picUrl.equals("")) {
            fileLive();
        } else if (file == null && !picUrl.equals("")) {
            picurlLive();
        }

    }

    /**
     * Publishes by reusing the existing cover URL, with no file part. Both callbacks dismiss the
     * progress dialog; a non-200 code closes the dialog and shows nothing more.
     */
    private void picurlLive() {
        RequestParams params = new RequestParams(StartLiveActivity.this);
        params.put("OP", "PublishArticleLvb_v2");
        params.put("PicUrl", picUrl);
        params.put("Channel_Account_ID", accountType);
        params.put("Member_ID", SPUtils.getPrefString(StartLiveActivity.this, "USER_ID", ""));
        params.put("Title", etName.getText().toString());
        params.put("Channel_ID", flID);
        params.put("Longitude", mLongitude);
        params.put("Latitude", mLatitude);
        // The device description from DeviceUtils.getAll is turned into a string by concatenation.
        params.put("MachineVersion", "" + DeviceUtils.getAll());
        params.put("IsFanPush", "1");
        params.put("MapType", "2");
        params.put("Description", etDes.getText().toString());
        OkHttpUtils.post()
                .params(params)
                .url(Constants.LIVEZX)
                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("TAGresponse", "onError" + Constants.LIVEZX);
                        Log.e("TAGresponse", "onError" + e.getMessage());
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        mProgressDialog.dismiss();
                        try {
                            OpenLiveBean bean = new Gson().fromJson(response, OpenLiveBean.class);
                            if (bean.getErrorCode().equals("200")) {
                                // On success, the server's copy of the session is passed to the
                                // streaming screen as extras, and this screen finishes so that
                                // back does not return to the form.
                                startActivity(new Intent(StartLiveActivity.this, SWCameraStreamingActivity.class)
                                        .putExtra("img", bean.getData().getPicUrl())
                                        .putExtra("des", bean.getData().getDescription())
                                        .putExtra("name", bean.getData().getTitle())
                                        .putExtra("memberid", bean.getData().getOtherParameter())
                                        .putExtra("rtmp", "" + bean.getData().getVod_Resoures())
                                        .putExtra("id", "" + bean.getData().getID())
                                        .putExtra("shareurl", "" + bean.getData().getUrl())
                                        .putExtra("lvb_id", "" + bean.getData().getOtherParameter())
                                );
                                StartLiveActivity.this.finish();
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            // When the reply does not fit OpenLiveBean, it is parsed again as a
                            // Status, and its data is shown to the member as a toast.
                            Status status = new Gson().fromJson(response, Status.class);
                            if (status != null) {
                                Toast.makeText(StartLiveActivity.this, "" + status.getData(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                });
    }

    /**
     * Same publish request as picurlLive but multipart, with the compressed cover attached as
     * imgFile under the name 1.jpg. picUrl is empty here because startLive only routes here when
     * it is.
     */
    private void fileLive() {
        RequestParams params = new RequestParams(StartLiveActivity.this);
        params.put("OP", "PublishArticleLvb_v2");
        params.put("Channel_Account_ID", accountType);
        params.put("PicUrl", picUrl);
        params.put("Member_ID", SPUtils.getPrefString(StartLiveActivity.this, "USER_ID", ""));
        params.put("Title", etName.getText().toString());
        params.put("Channel_ID", flID);
        params.put("Longitude", mLongitude);
        params.put("Latitude", mLatitude);
        params.put("MachineVersion", "" + DeviceUtils.getAll());
        params.put("IsFanPush", "1");
        params.put("MapType", "2");
        params.put("Description", etDes.getText().toString());
        // The callbacks below mirror picurlLive: dismiss the dialog, open the streaming screen on
        // 200, or toast a Status when the reply does not fit OpenLiveBean.
        OkHttpUtils.post().addFile("imgFile", "1.jpg", file)
                .params(params)
                .url(Constants.LIVEZX)
                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("TAG", "onError" + e.getMessage());
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        mProgressDialog.dismiss();
                        try {
                            OpenLiveBean bean = new Gson().fromJson(response, OpenLiveBean.class);
                            if (bean.getErrorCode().equals("200")) {
                                startActivity(new Intent(StartLiveActivity.this, SWCameraStreamingActivity.class)
                                        .putExtra("img", bean.getData().getPicUrl())
                                        .putExtra("des", bean.getData().getDescription())
                                        .putExtra("name", bean.getData().getTitle())
                                        .putExtra("memberid", bean.getData().getOtherParameter())
                                        .putExtra("rtmp", "" + bean.getData().getVod_Resoures())
                                        .putExtra("id", "" + bean.getData().getID())
                                        .putExtra("shareurl", "" + bean.getData().getUrl())
                                        .putExtra("lvb_id", "" + bean.getData().getOtherParameter())
                                );
                                StartLiveActivity.this.finish();
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            Status status = new Gson().fromJson(response, Status.class);
                            if (status != null) {
                                Toast.makeText(StartLiveActivity.this, "" + status.getData(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                });
    }

    /**
     * Creates a new dialog on each call and replaces the field, so the publish callbacks dismiss
     * the most recent one. The back key can cancel it, but a touch outside cannot.
     */
    private void showProgressDialog(String mag) {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(mag);

        mProgressDialog.show();
    }

    /**
     * Request codes that tell the album result and the camera result apart in onActivityResult.
     */
    private final int GET_PHOTO_FROM_ALBUM = 1101;
    private final int RESULT_CAMERA_ONLY = 1102;
    private ImageView tv_cancle;


    /**
     * Both sources end in LGImgCompressor, and the compressed path reaches onCompressEnd. The
     * camera branch requires RESULT_OK; the album branch only requires data to be non-null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == RESULT_CAMERA_ONLY) {
            // The camera wrote its photo into cropFile because onClick passed that file's URI as
            // EXTRA_OUTPUT.
            LGImgCompressor.getInstance(StartLiveActivity.this).withListener(StartLiveActivity.this).starCompress(Uri.fromFile(cropFile).toString(), 1200, 3000, 100);
        }
        if (requestCode == GET_PHOTO_FROM_ALBUM && data != null) {

            // Only the first selected path is used, since the album is opened in single-select
            // mode.
            ArrayList<String> mSelected = data.getStringArrayListExtra("select_result");
            String filePath = "/mnt/sdcard/";
            String fileName = System.currentTimeMillis() + "";
            // The album image is re-encoded as a JPEG at quality 100 into a timestamped copy under
            // /mnt/sdcard/, and that copy is what gets compressed.
            String cutPicpath = filePath + fileName + ".jpg";
            // This local file shadows the field; the field is set only when compression finishes.
            File file = new File(cutPicpath);
            BufferedOutputStream bos = null;
            try {
                bos = new BufferedOutputStream(
                        new FileOutputStream(file));
                Bitmap bt = BitmapFactory.decodeFile(mSelected.get(0)); //得到bitmap
                if (bt == null) {
                    // When the picked image cannot be decoded, the method returns with no preview,
                    // and the finally block still closes the stream.
                    return;
                }
                bt.compress(Bitmap.CompressFormat.JPEG, 100, bos); //压缩
                bos.flush();
                Uri imgXUri = Uri.fromFile(file);
                LGImgCompressor.getInstance(StartLiveActivity.this).withListener(StartLiveActivity.this).starCompress(imgXUri.toString(), 1200, 3000, 100);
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


    @Override
    public void onCompressStart() {
    }

    /**
     * A status of 1 is treated as failure, which keeps any previous cover. Otherwise the
     * compressed output becomes the upload file, the preview shows it, and picUrl is cleared so
     * startLive chooses fileLive.
     */
    @Override
    public void onCompressEnd(LGImgCompressor.CompressResult result) {
        if (result.getStatus() == 1) {
            Toast.makeText(StartLiveActivity.this, "压缩失败", Toast.LENGTH_SHORT).show();
            return;
        }
        file = new File(result.getOutPath());
        GlideUtils.loadPic(StartLiveActivity.this, result.getOutPath(), iv_top);
        picUrl = "";
    }

    /**
     * Shows a full-screen popup anchored at the bottom of the root layout, and routes its camera,
     * album, cancel and background views to this activity's onClick. The background view has no
     * branch there, so tapping it does nothing.
     */
    private void addPic() {
        View view = LayoutInflater.from(StartLiveActivity.this).inflate(R.layout.layout_popupwindow, null);
        View linearLayout = view.findViewById(R.id.linear_view_group);
        View viewById = view.findViewById(R.id.tv_pop_camera);
        View viewById1 = view.findViewById(R.id.tv_pop_album);
        View viewById2 = view.findViewById(R.id.tv_pop_cancle);

        linearLayout.setOnClickListener(this);
        viewById.setOnClickListener(this);
        viewById1.setOnClickListener(this);
        viewById2.setOnClickListener(this);
        mPopPic = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopPic.showAtLocation((View) findViewById(R.id.activity_live), Gravity.BOTTOM, 0, 0);
        mPopPic.setOutsideTouchable(true);
        mPopPic.setFocusable(false);
    }

    /**
     * Stores the single fix as strings for the publish parameters; no error code is checked before
     * the values are read.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        mLatitude = aMapLocation.getLatitude() + "";
        mLongitude = aMapLocation.getLongitude() + "";
        Log.e("TAG", "mLatitude" + mLatitude);
        Log.e("TAG", "mLongitude" + mLongitude);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_pop_camera) {
            // The timestamp names the camera's output file, so each capture gets its own path.
            mTempTime = System.currentTimeMillis() + "";
            String filePath = "/mnt/sdcard/";
            String cutPicpath = filePath + mTempTime + ".jpg";
            cropFile = new File(cutPicpath);
            imageUri = Uri.fromFile(cropFile);
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intentFromCapture.putExtra("return-data", false);
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intentFromCapture.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intentFromCapture.putExtra("noFaceDetection", true);
            startActivityForResult(intentFromCapture, RESULT_CAMERA_ONLY);//调用照相机
            mPopPic.dismiss();
        } else if (i == R.id.tv_pop_album) {
            // Resets the shared Bimp selection and sets PublicWay.num to 1 before the selector
            // opens, so earlier picks do not carry over and only one image can be selected.
            Res.init(this);
            if (Bimp.tempSelectBitmap.size() > 0) {
                Bimp.tempSelectBitmap.clear();
            }
            PublicWay.num = 1;
            ImageSelectorUtils.openPhoto(this, GET_PHOTO_FROM_ALBUM, true, 0); // 单选
            mPopPic.dismiss();
        } else if (i == R.id.tv_pop_cancle) {
            mPopPic.dismiss();

        }
    }

    /**
     * Lists the filtered top-level channels. Tapping one with no children selects it and closes
     * the drawer; tapping one with children shows them in the second list instead.
     */
    class RvOneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(StartLiveActivity.this).inflate(R.layout.right_menu_rv_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position1) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvName.setText(menu.getData().get(position1).getChannel_Name());
            viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final List<Menu.DataBean.ChannelTwoBean> channelTwo = menu.getData().get(position1).getChannelTwo();
                    // An empty child list counts as a leaf: its ID goes into the tag of
                    // tv_pick_fl, where startLive reads it as flID.
                    if (menu.getData().get(position1).getChannelTwo().size() == 0) {
                        tv_pick_fl.setTag(menu.getData().get(position1).getID());
                        tv_pick_fl.setText(menu.getData().get(position1).getChannel_Name());
                        activity_live.closeDrawer(right_menu_fl);
                        rv_fl_two.setVisibility(View.GONE);
                    } else {
                        rv_fl_two.setVisibility(View.VISIBLE);
                        rv_fl_two.setAdapter(new RvTwoAdapter(channelTwo));
                        rv_fl_two.setLayoutManager(new LinearLayoutManager(StartLiveActivity.this, LinearLayoutManager.VERTICAL, false));
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return menu.getData().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tvName;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);

                tvName = (TextView) itemView.findViewById(R.id.tv_name);

            }
        }
    }

    /**
     * Lists the children of the tapped top-level channel; any child tap selects that child, closes
     * the drawer and hides the list.
     */
    class RvTwoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<Menu.DataBean.ChannelTwoBean> channelTwo;

        public RvTwoAdapter(List<Menu.DataBean.ChannelTwoBean> channelTwo) {
            this.channelTwo = channelTwo;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(StartLiveActivity.this).inflate(R.layout.right_menu_rv_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvName.setText(channelTwo.get(position).getChannel_Name());
            viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_pick_fl.setTag(channelTwo.get(position).getID());
                    tv_pick_fl.setText(channelTwo.get(position).getChannel_Name());
                    activity_live.closeDrawer(right_menu_fl);
                    rv_fl_two.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public int getItemCount() {
            return channelTwo.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tvName;

            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);

                tvName = (TextView) itemView.findViewById(R.id.tv_name);

            }
        }
    }

    /**
     * Removing pending messages stops a queued re-enable from reaching the button after destroy.
     * The location client is destroyed and set to null, matching the null check in appStart.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }
}
