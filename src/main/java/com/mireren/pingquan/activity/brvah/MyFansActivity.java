/*
 * Shows the signed-in member's fans as a paged, pull-to-refresh list and also serves as a share
 * target. onCreate reads the share extras and calls initData, whose first success builds the
 * adapter, attaches it and hooks item clicks. onRefresh reloads page 1, and onLoadMoreRequested
 * fetches later pages through addData. Item clicks go to chooseToShare, which opens the fan's
 * profile when no share id was passed, toggles a check for multi-share types 3 to 6, or opens a
 * one-to-one chat carrying a ShareBean. The confirm button sends a custom chat message to every
 * checked fan through sendCustomMessage, which registers the recipient and resends when sending
 * fails.
 */
package com.mireren.pingquan.activity.brvah;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.MyCitiesActivity;
import com.mireren.pingquan.activity.NewMainActivity;
import com.mireren.pingquan.activity.brvah.adapter.FabulousAdapter;
import com.mireren.pingquan.moudel.PersonalInfoBean;
import com.mireren.pingquan.tecent_chat.ChatActivity;
import com.mireren.pingquan.tecent_chat.ConversationListActivity;
import com.mireren.pingquan.tecent_chat.model.ShareBean;
import com.mireren.pingquan.tecent_chat.presenter.ChatPresenter;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.v2.callback.MyListCallBack;
import com.mireren.pingquan.v2.moudel.MyListInfo;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own load-more and swipe-refresh listener; page, isErr and mCurrentCounter are shared
 * by initData, addData and onLoadMoreRequested to drive paging.
 */
public class MyFansActivity extends Activity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private ImageView ivBackMyFans;
    private RecyclerView recyclerView;
    private FabulousAdapter myFansAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View tv_nomodata;
    /**
     * Server page index, starting at 1; onRefresh resets it to 1, and each load-more that fetches
     * increments it before calling addData.
     */
    private int page = 1;
    /**
     * Starts true; initData's error handler sets it false, so the next load-more request reports a
     * failure instead of fetching and then sets it back to true.
     */
    private boolean isErr = true;
    private boolean mLoadMoreEndGone = false;
    /**
     * Number of rows loaded so far, compared with TOTAL_COUNTER to stop paging; for example, five
     * pages of 20 reach 100 and end the list.
     */
    private int mCurrentCounter = 0;
    private static final int TOTAL_COUNTER = 100;
    /**
     * Must match the PageSize value sent in both requests, because a response shorter than this is
     * treated as the last page.
     */
    private static final int PAGE_SIZE = 20;
    private ChatPresenter presenter;
    private String id = "";//帖子id
    private String contentTitle = "";//帖子标题及摘要
    private String imgUrl = "";//图片url
    /**
     * Also selects the click behaviour in chooseToShare: "0" shares a post, other single types
     * share a member card, and 3 to 6 enable multi-select with the confirm button.
     */
    private String type = "";//分享内容类型（3～6 为多选后统一发送）
    private View mTvSure;
    private String shareName = "";
    private PersonalInfoBean mPersonalBean;
    /**
     * Empty list for the placeholder adapter built in onCreate; initData's first success replaces
     * that adapter with one over the response data.
     */
    private List<MyListInfo.DataBean> beanList = new ArrayList<>();
    /**
     * Latest first-page response list; chooseToShare and the confirm button read and set checked
     * state on it by position, and it is null until initData succeeds.
     */
    List<MyListInfo.DataBean> dataBean = null;
    /**
     * Positions of checked rows stored as strings, so remove("" + position) removes by value
     * rather than by index.
     */
    private ArrayList<String> mListChecked;
    /**
     * Recipients already registered after a failed send; each is registered and resent at most once.
     */
    private final Set<String> mReRegistered = new HashSet<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        // Lays the content out behind the transparent status bar and requests dark status-bar
        // icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_my_fans_brvah);
        ivBackMyFans = (ImageView) findViewById(R.id.iv_back_myfans);
        ivBackMyFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NewMainActivity is started before finishing only when the intent's flags equal
                // exactly FLAG_ACTIVITY_NEW_TASK; any extra flag makes the comparison fail.
                if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
                    startActivity(new Intent(MyFansActivity.this, NewMainActivity.class));
                }
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.rv_my_fans_list);
        mTvSure = findViewById(R.id.tv_sure);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.sr_my_fans);
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //获取是否有数据
        tv_nomodata = findViewById(R.id.tv_nomodata);
        //给Adapter一个假数据
        myFansAdapter = new FabulousAdapter(beanList, this);
        initAdapter();
        //接受来自首页发帖传过来的id和contentTitle
        try {
            id = getIntent().getStringExtra("id");
            contentTitle = getIntent().getStringExtra("content_title");
            type = getIntent().getStringExtra("type");
            if (type.equals("3") || type.equals("4") || type.equals("5") || type.equals("6")) {
                mTvSure.setVisibility(View.VISIBLE);
            } else {
                mTvSure.setVisibility(View.GONE);
            }
            // For type "1", the member's nickname is fetched asynchronously into shareName, which
            // the member-card share in chooseToShare uses.
            if (type.equals("1")) {
                getUserName(id);
            }
            Log.d("分享mArticel_ID", id);
        } catch (Exception e) {

        }
        // initData's response handler loops over this list, so it must exist before that response
        // is handled.
        mListChecked = new ArrayList<>();
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareBean shareBean = new ShareBean();
                shareBean.setShareMsgType(type);
                shareBean.setShareMsgContent(getResources().getString(R.string.from_sharing) + "\n" + contentTitle);
                shareBean.setShareMsgID(id + "");
                // dataBean holds the first page from the latest initData success; only rows
                // checked in that list are sent.
                for (int i = 0; dataBean != null && i < dataBean.size(); i++) {
                    if (dataBean.get(i).isChecked()) {
                        // Chat identifiers are the member id prefixed with "m_"; sendCustomMessage
                        // strips the prefix again when it registers a user.
                        sendCustomMessage(shareBean, "m_" + dataBean.get(i).getMember_ID());
                    }
                }
                // Sends are asynchronous, so the conversation list opens and this activity
                // finishes without waiting for their results.
                startActivity(new Intent(MyFansActivity.this, ConversationListActivity.class));
                finish();
            }
        });

    }

    private void initAdapter() {
        // Non-refresh load; its success path builds and attaches the adapter that is shown.
        initData(false);
    }

    @Override
    public void onRefresh() {
        // Load-more is paused during the reload and enabled again when the refresh ends.
        myFansAdapter.setEnableLoadMore(false);
        initData(true);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Refresh is disabled while a load-more decision is made and enabled again afterwards.
        swipeRefreshLayout.setEnabled(false);
        // Fewer rows than one page means the server has nothing more, so the footer ends at once
        // and passes true rather than mLoadMoreEndGone.
        if (myFansAdapter.getData().size() < PAGE_SIZE) {
            myFansAdapter.loadMoreEnd(true);
        } else {
            // Example: after pages 1 to 5 of 20 rows each, mCurrentCounter is 100, so no sixth
            // request is made.
            if (mCurrentCounter >= TOTAL_COUNTER) {
                //数据全部加载完毕
                myFansAdapter.loadMoreEnd(mLoadMoreEndGone);
            } else {
                // isErr false means the last initData call failed; that failure is reported once
                // and the flag reset, so the following attempt fetches again.
                if (isErr) {
                    //加载下一页
                    page++;
                    addData(page);
                } else {
                    //获取更多数据失败
                    isErr = true;
                    if (myFansAdapter != null) {
                        myFansAdapter.loadMoreFail();
                    }
                }
            }
        }
        swipeRefreshLayout.setEnabled(true);
    }

    /**
     * isRrefresh chooses between refilling the current adapter and creating a new one on first
     * load; both paths request the page held in page, which a refresh first resets to 1.
     */
    private void initData(final boolean isRrefresh) {
        if (isRrefresh) {
            page = 1;
        }
        Log.d("我的", "" + SPUtils.getPrefString(this, "USER_ID", ""));
        Map<String, String> map = new HashMap<>();
        // Compares two fixed literals, so it is always false: only PlantType "0" is sent, never
        // Member_ID_Parent.
        if ("0".equals("1") && "1".equals("1")) {
            map.put("Member_ID_Parent", "" + SPUtils.getPrefString(getApplicationContext(), "PARENT_ID", ""));
            map.put("PlantType", "0");
        } else {
            map.put("PlantType", "0");
        }
        map.put("OP", "Fans");
        map.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("CurrentIndex", "" + page);
        map.put("PageSize", PAGE_SIZE + "");
        // "zh" only when the locale's country is "CN"; a zh_TW locale, for example, sends "en".
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("APPType", "android");
        OkHttpUtils.post().
                params(map).
                url(Constants.URL)
                .build()
                .execute(new MyListCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Arms the one-time failure report made by the next onLoadMoreRequested,
                        // and shows the empty-state view.
                        isErr = false;
                        swipeRefreshLayout.setRefreshing(false);
                        myFansAdapter.setEnableLoadMore(true);
                        tv_nomodata.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onResponse(MyListInfo myListInfo) {
                        super.onResponse(myListInfo);
                        Log.d("粉丝", "" + myListInfo);
                        if (myListInfo != null) {
                            swipeRefreshLayout.setRefreshing(false);
                            // Only errorCode "200" counts as success; any other code shows the
                            // empty-state view and leaves the list as it was.
                            if (myListInfo.getErrorCode().equals("200")) {
                                tv_nomodata.setVisibility(View.GONE);
                                dataBean = myListInfo.getData();
                                if (isRrefresh && recyclerView.getAdapter() != null) {
                                    myFansAdapter.setNewData(dataBean);
                                    myFansAdapter.setEnableLoadMore(true);
                                    // Set to one full page regardless of how many rows came back.
                                    mCurrentCounter = PAGE_SIZE;
                                } else {
                                    // First load, or a refresh before any adapter is attached: a
                                    // new adapter over the response list is wired for load-more
                                    // with CustomLoadMoreView and attached, replacing the placeholder.
                                    myFansAdapter = new FabulousAdapter(myListInfo.getData(), MyFansActivity.this);
                                    myFansAdapter.setOnLoadMoreListener(MyFansActivity.this, recyclerView);
                                    myFansAdapter.setLoadMoreView(new CustomLoadMoreView());
                                    recyclerView.setAdapter(myFansAdapter);
                                    mCurrentCounter = myFansAdapter.getData().size();
                                    // Child-view clicks on any row are passed by adapter position
                                    // to chooseToShare.
                                    recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
                                        @Override
                                        public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                            chooseToShare(position);
                                        }
                                    });
                                }
                                // A short first page ends paging right away, so
                                // onLoadMoreRequested is not asked for page 2.
                                if (myListInfo.getData().size() < PAGE_SIZE) {
                                    myFansAdapter.loadMoreEnd(mLoadMoreEndGone);
                                }
                                // Reapplies checks by stored position to the new first-page list;
                                // for example, "3" in mListChecked checks dataBean.get(3).
                                for (int i = 0; i < mListChecked.size(); i++) {
                                    dataBean.get(Integer.valueOf(mListChecked.get(i))).setChecked(true);
                                }
                            } else {
                                myFansAdapter.setEnableLoadMore(true);
                                tv_nomodata.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A null response ends the footer and shows the empty state; any
                            // exception there is only logged.
                            try {
                                myFansAdapter.loadMoreEnd(mLoadMoreEndGone);
                                tv_nomodata.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    /**
     * position indexes both the adapter data and dataBean; the branch taken depends on whether a
     * share id was passed and on type.
     */
    private void chooseToShare(int position) {
        // No share id means plain browsing, so the click opens the fan's profile.
        if (id == null || id.equals("")) {
            Log.d("点击事件", Integer.toString(position));
            String memberID = myFansAdapter.getData().get(position).getMember_ID();
            String realName = myFansAdapter.getData().get(position).getRealName();
            String headImgUrl = myFansAdapter.getData().get(position).getHeadimgurl();
            // Always false, so PersonalDetailsActivity with the "memberid" extra is the only path
            // taken.
            if ("0".equals("1") && "1".equals("1")) {
                Intent intent = new Intent(this, MyCitiesActivity.class);
                intent.putExtra("userId", "" + memberID);
                intent.putExtra("nickname", "" + realName);
                intent.putExtra("head_img", "" + headImgUrl);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, PersonalDetailsActivity.class);
                intent.putExtra("memberid", "" + memberID);
                startActivity(intent);
            }
        } else {
            // Multi-share: toggles the row and records its position, and the confirm button sends
            // later.
            if (type.equals("3") || type.equals("4") || type.equals("5") || type.equals("6")) {
                if (dataBean.get(position).isChecked()) {
                    dataBean.get(position).setChecked(false);
                    // Takes a String argument, so this removes the matching entry rather than an
                    // index.
                    mListChecked.remove("" + position);
                } else {
                    dataBean.get(position).setChecked(true);
                    mListChecked.add("" + position);
                }
                myFansAdapter.notifyDataSetChanged();
            } else {
                ShareBean shareBean = new ShareBean();
                // Type "0" becomes share message type "1" with the post title; every other single
                // type becomes "2", a member card using shareName, which stays empty if
                // getUserName has not answered yet.
                if (type.equals("0")) {
                    shareBean.setShareMsgType("1");
                    shareBean.setShareMsgContent(getResources().getString(R.string.from_sharing) + "\n" + contentTitle);
                    shareBean.setShareMsgID(id + "");
                } else {
                    shareBean.setShareMsgType("2");
                    shareBean.setShareMsgContent(getResources().getString(R.string.from_sharing) + "\n" + getResources().getString(R.string.character_card) + shareName);
                    shareBean.setShareMsgID(id + "");
                }
                // Opens a one-to-one chat with the fan, carrying the prepared ShareBean, and
                // closes this screen.
                ChatActivity.navToChat(this, "m_" + dataBean.get(position).getMember_ID(), TIMConversationType.C2C, shareBean);
                finish();
            }
        }
    }

    /**
     * Writes the bitmap as PNG to a fixed camera-folder path under bitName, first deleting any
     * existing file; PNG is lossless, so the quality value 90 has no effect, and errors are only
     * logged.
     */
    private void saveBitmap(Bitmap bitmap, String bitName) throws IOException {
        File file = new File("/sdcard/DCIM/Camera/" + bitName);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                out.flush();
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocking GET with a 10-second connect timeout and a 5-second read timeout. It returns the
     * decoded image, or null on a non-200 status or any exception, and always disconnects.
     */
    private Bitmap getImageFromNet(String urlPath) {
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(urlPath);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(5000);
            connection.connect();
            int responseCode = connection.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                Log.d("lyf--", "访问失败===responseCode：" + responseCode);
            } else {
                InputStream inputStream = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(inputStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return bitmap;
    }

    /**
     * Appends the given page to the adapter; the request parameters match initData's apart from
     * the page number.
     */
    private void addData(int page) {
        Map<String, String> map = new HashMap<>();
        if ("0".equals("1") && "1".equals("1")) {
            map.put("Member_ID_Parent", "" + SPUtils.getPrefString(getApplicationContext(), "PARENT_ID", ""));
            map.put("PlantType", "0");
        } else {
            map.put("PlantType", "0");
        }
        map.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        map.put("OP", "Fans");
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("CurrentIndex", "" + page);
        map.put("PageSize", PAGE_SIZE + "");
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("APPType", "android");
        OkHttpUtils.post().
                params(map).
                        url(Constants.URL).build().
                execute(new MyListCallBack() {

                    // A failure steps the page back and marks the footer failed; isErr is changed
                    // only by initData's error handler.
                    @Override
                    public void onError(Request request, Exception e) {
                        MyFansActivity.this.page--;
                        myFansAdapter.loadMoreFail();
                    }

                    @Override
                    public void onResponse(MyListInfo myListInfo) {
                        super.onResponse(myListInfo);
                        Log.d("粉丝", "" + myListInfo);
                        if (myListInfo != null) {
                            // Non-200 codes leave the adapter and footer unchanged.
                            if (myListInfo.getErrorCode().equals("200")) {
                                myFansAdapter.addData(myListInfo.getData());
                                //successLoadMore
                                mCurrentCounter = myFansAdapter.getData().size();
                                if (myListInfo.getData().size() < PAGE_SIZE) {
                                    myFansAdapter.loadMoreEnd(mLoadMoreEndGone);
                                } else {
                                    myFansAdapter.loadMoreComplete();
                                }

                            }
                        } else {
                            myFansAdapter.loadMoreEnd(mLoadMoreEndGone);
                        }
                    }
                });

    }

    /**
     * Fetches one member's info and stores the first entry's nickname in shareName; the result
     * arrives asynchronously, and JSON or request errors leave shareName unchanged.
     */
    private void getUserName(String memberId) throws IOException {
        Log.d("结果", "" + memberId);
        Map<String, String> map = new HashMap<>();
        map.put("op", "Get_Member_Info");
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Member_ID", memberId);
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("APPType", "android");
        map.put("PlantType", "0");
        OkHttpUtils.post().url(Constants.USER)
                .params(map).
                build().
                execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // Passes the raw body text to onResponse, which casts it back to a String.
                        return response.body().string();
                    }

                    @Override
                    public void onResponse(Object response) {
                        try {
                            String result = (String) response;
                            Gson gson = new Gson();
                            mPersonalBean = gson.fromJson(result, PersonalInfoBean.class);
                            shareName = mPersonalBean.getData().get(0).getNickName();
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {

                    }
                });
    }


    //发送自定义消息类型
    private void sendCustomMessage(final ShareBean shareBean, final String identify) {
        // Sends shareBean to identify as a custom chat element. On send failure it registers the
        // user on the server and, when that returns errorCode 200, calls itself again; each
        // recipient goes through that cycle at most once.
        try {
            TIMMessage msg = new TIMMessage();
            //1.自定义内容
            final JSONObject jsonContent = new JSONObject();
            // Each field is concatenated with an empty string, so a null field is sent as the text
            // "null".
            jsonContent.put("shareMsgType", shareBean.getShareMsgType() + "");
            jsonContent.put("shareMsgContent", shareBean.getShareMsgContent() + "");
            jsonContent.put("shareMsgID", shareBean.getShareMsgID() + "");

            //创建一个消息，content表示JSON字符串
            TIMCustomElem elem = new TIMCustomElem();  //消息内容
            //2.包装成 userAction 协议
            JSONObject json = new JSONObject();
            json.put("userAction", 8);
            // actionParam holds the inner JSON as a string, not a nested object; the element's
            // description carries the same inner JSON.
            json.put("actionParam", jsonContent.toString() + "");

            elem.setData(json.toString().getBytes());
            elem.setDesc(jsonContent.toString() + "");
            // A non-zero result from addElement drops the message without notice.
            if (msg.addElement(elem) != 0) {
                return;
            }
            TIMManager.getInstance().getConversation(
                    TIMConversationType.C2C,            //会话类型：单聊
                    identify).sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int i, String s) {
                    //发送失败时先注册该用户，注册成功后重新发送
                    if (!mReRegistered.add(identify)) {
                        return;
                    }
                    NetModelImpl mModel = new NetModelImpl();
                    Map<String, String> map = new HashMap<>();
                    map.put("OP", "Tx_Register");
                    // replace removes every "m_" in the identifier, not only the leading prefix.
                    map.put("Member_ID", "" + identify.replace("m_", ""));
                    map.put("user_Group_ID", Constants.GROUPID);
                    map.put("Account_ID", Constants.ACCOUNT_ID);
                    map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
                    map.put("APPType", "android");
                    map.put("PlantType", "0");
                    mModel.postNetValue(Constants.AccountURL, map, new NetConnectionBack() {
                        @Override
                        public void onSuccess(String value) {
                            try {
                                JSONObject jsonObject = new JSONObject(value);
                                String errCode = jsonObject.getString("errorCode");
                                // Only errorCode "200" triggers the resend; other codes stop
                                // without notice.
                                if (errCode.equals("200")) {
                                    sendCustomMessage(shareBean, identify);
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(String value) {
                            // A failed registration request shows a contact-not-found toast and
                            // ends the retry cycle.
                            ToastUtils.showToast(MyFansActivity.this, "未找到该联系人，请重试！");
                        }
                    }, MyFansActivity.this);
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Same exact-flag check as the back icon: NewMainActivity opens only when the flags are
        // exactly FLAG_ACTIVITY_NEW_TASK.
        if (getIntent().getFlags()==Intent.FLAG_ACTIVITY_NEW_TASK){
            startActivity(new Intent(this,NewMainActivity.class));
        }
        finish();
    }
}
