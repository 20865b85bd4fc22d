/*
 * Shows the signed-in member's followed members as a searchable, paged list with pull-to-refresh,
 * and also serves as a picker for sending shared content into Tencent IM chats. onCreate reads the
 * extras id, content_title and type, which choose the mode, then loads page 1 through initData.
 * Scrolling to the end calls onLoadMoreRequested, which appends pages through addData. Taps go to
 * chooseToShare: types 3–6 toggle checkmarks that the confirm button sends in bulk; other types
 * open a chat carrying a ShareBean; with no id, a tap opens a profile or returns a card to the
 * caller. beanList, page, mCurrentCounter and mListChecked are shared by the load callbacks and
 * the tap handlers.
 */
package com.mireren.pingquan.activity.brvah;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.ConcernSearchActivity;
import com.mireren.pingquan.activity.MyCitiesActivity;
import com.mireren.pingquan.activity.brvah.adapter.MyFansAdapter;
import com.mireren.pingquan.moudel.PersonalInfoBean;
import com.mireren.pingquan.tecent_chat.ChatActivity;
import com.mireren.pingquan.tecent_chat.ConversationListActivity;
import com.mireren.pingquan.tecent_chat.model.ShareBean;
import com.mireren.pingquan.utils.KeyBoardUtils;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的关注
 */

public class MyFollowActivity extends Activity implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Cap on loaded rows. With PAGE_SIZE 20, five full pages reach 100, and onLoadMoreRequested
     * then ends paging instead of requesting page 6.
     */
    private static final int TOTAL_COUNTER = 100;

    // 每页展示
    private static final int PAGE_SIZE = 20;

    private ImageView ivBackMyFans;
    private TextView tvTitle;
    private TextView tv_nomodata;
    private EditText mEtQuery;
    /**
     * Clear button for the query field, shown only while the field holds text.
     */
    private View mImgClear;

    //分享
    private View mTvAdd;
    private View mTvSure;
    /**
     * Adapter positions of checked rows, stored as strings, used in multi-select mode. A refresh
     * clears them; after other successful initData loads they are applied again to beanList by index.
     */
    private ArrayList<String> mListChecked;


    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private MyFansAdapter myFansAdapter;

    /**
     * 1-based page index sent as CurrentIndex. It is reset to 1 on refresh and incremented before
     * each addData call.
     */
    private int page = 1;

    /**
     * Starts true, is set false when an initData request fails and true when one succeeds. While
     * false, onLoadMoreRequested reports loadMoreFail instead of requesting another page.
     */
    private boolean isErr = true;
    /**
     * Passed to loadMoreEnd; false keeps the end-of-list footer visible instead of hiding it.
     */
    private boolean mLoadMoreEndGone = false;
    /**
     * Adapter row count after the last successful load, compared with TOTAL_COUNTER.
     */
    private int mCurrentCounter = 0;
    /**
     * Backing list handed to myFansAdapter at construction and through setNewData. The confirm
     * button reads its checked flags.
     */
    private List<MyListInfo.DataBean> beanList = new ArrayList<>();

    //分享参数
    private String id = "";
    /**
     * Share parameters come from the intent in onCreate. A null or empty id switches taps from
     * share mode to profile mode.
     */
    private String contentTitle = "";
    private String imgUrl = "";
    private String type = "";
    /**
     * Filled asynchronously by getUserName when type is "1". It is used in business-card share
     * text, so a tap before that reply arrives sends the card text without a name.
     */
    private String shareName = "";
    private PersonalInfoBean mPersonalBean;
    /**
     * IM identifiers already registered once after a failed send; a later failure is not resent.
     */
    private final ArrayList<String> mRegisteredIds = new ArrayList<>();


    /**
     * Sets up views and listeners, chooses the share mode from the extras and starts the first
     * list load.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏透明和间距处理
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_my_fans_brvah);

        ivBackMyFans = (ImageView) findViewById(R.id.iv_back_myfans);
        ivBackMyFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.hideSoftInput(MyFollowActivity.this, ivBackMyFans);
                finish();
            }
        });
        tvTitle = (TextView) findViewById(R.id.tv_my_list_title);
        tv_nomodata = (TextView) findViewById(R.id.tv_nomodata);
        tvTitle.setText(getResources().getString(R.string.guanzhu));

        findViewById(R.id.include_search).setVisibility(View.VISIBLE);

        recyclerView = (RecyclerView) findViewById(R.id.rv_my_fans_list);
        mTvSure = findViewById(R.id.tv_sure);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.sr_my_fans);
        // 设置下拉刷新按钮的颜色
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // 设置下拉刷新监听器
        swipeRefreshLayout.setOnRefreshListener(this);

        // 设置列表样式
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter is built over beanList, so changes made through either of them show in both.
        myFansAdapter = new MyFansAdapter(beanList, this);

        myFansAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Registers this activity so onLoadMoreRequested runs when the list scrolls to its end.
        myFansAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(myFansAdapter);
        // 给每个列表条目设置点击事件
        myFansAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                chooseToShare(adapter, position);

            }
        });

        mEtQuery = (EditText) findViewById(R.id.query);
        mImgClear = findViewById(R.id.search_clear);

        // Starts a non-refresh load; page is still 1 here, so the first page is requested.
        initAdapter();
        mEtQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action or a hardware Enter reloads page 1 with the current
                // query. Returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    initData(true);
                    return true;
                }
                return false;
            }
        });
        mEtQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing only shows the clear button; search waits for the keyboard action.
                // Emptying the field, by typing or through the clear button, hides the button and
                // reloads the unfiltered list.
                if (mEtQuery.getText().toString().length() > 0) {
                    mImgClear.setVisibility(View.VISIBLE);
                } else {
                    mImgClear.setVisibility(View.GONE);

                    initData(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mImgClear.setOnClickListener(this);

        //分享
        mTvAdd = findViewById(R.id.tv_add);
        mTvAdd.setVisibility(View.VISIBLE);
        mTvAdd.setOnClickListener(this);


        // getUserName declares Exception, so any failure in this block is caught and ignored.
        // Because type is prefixed with "", a missing extra becomes "null", which matches no
        // branch and leaves the add button visible.
        try {
            id = getIntent().getStringExtra("id");
            contentTitle = getIntent().getStringExtra("content_title");
            type = "" + getIntent().getStringExtra("type");

            // Types 3–6 are multi-select: taps toggle checkmarks, and the confirm button sends to
            // all checked rows.
            if (type.equals("3") || type.equals("4") || type.equals("5") || type.equals("6")) {
                mTvAdd.setVisibility(View.GONE);
                mTvSure.setVisibility(View.VISIBLE);
            } else if (type.equals("0") || type.equals("1")) {
                mTvAdd.setVisibility(View.GONE);
                mTvSure.setVisibility(View.GONE);

            }

            // For type 1 the shared item is a member card, so the owner's nickname is fetched to
            // build the message text.
            if (type.equals("1")) {
                //获取UserName
                getUserName(id);
            }

            Log.d("分享mArticel_ID", id);
        } catch (Exception e) {

        }
        // The first load's callback reads mListChecked, so it must exist before any response
        // arrives. The callback runs after onCreate returns, so creating the list here is enough.
        mListChecked = new ArrayList<>();
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds one ShareBean from the raw type and sends it to each checked row. The
                // receiver is addressed as "m_" plus Member_ID, the IM identifier form. The
                // conversation list then opens without waiting for the sends to finish.
                ShareBean bean = new ShareBean();
                bean.setShareMsgType("" + type);
                bean.setShareMsgContent(getResources().getString(R.string.from_sharing) + "\n" + contentTitle);
                bean.setShareMsgID("" + id);

                for (int i = 0; i < beanList.size(); i++) {
                    if (beanList.get(i).isChecked()) {
                        sendCustomMessage(bean, "m_" + beanList.get(i).getMember_ID());
                    }
                }

                startActivity(new Intent(MyFollowActivity.this, ConversationListActivity.class));
                finish();
            }
        });

    }


    /**
     * Handles a row tap in one of three ways. In multi-select mode it toggles the row. With an id
     * and another type it opens a chat that carries the share. Without an id it either returns a
     * card to ChatActivity or opens the member's profile.
     */
    private void chooseToShare(BaseQuickAdapter adapter, int position) {

        if (id != null && !id.equals("")) {// type=3 4 5 6        选择分享到的好友
            if (type.equals("3") || type.equals("4") || type.equals("5") || type.equals("6")) {

                // Toggles the row's flag and records the position as a string. remove(Object)
                // deletes the first equal string, so tapping row 3 twice adds and then removes
                // "3".
                if (beanList.get(position).isChecked()) {
                    beanList.get(position).setChecked(false);
                    mListChecked.remove("" + position);
                } else {
                    beanList.get(position).setChecked(true);
                    mListChecked.add("" + position);
                }
                // Redraws every row so the changed check state shows.
                myFansAdapter.notifyDataSetChanged();

            } else {
                ShareBean bean = new ShareBean();

                // Type "0" becomes message type "1", an article titled with contentTitle. Every
                // other type, including "1", becomes type "2", a card carrying shareName.
                if (type.equals("0")) {//= 文章
                    bean.setShareMsgType("1");
                    bean.setShareMsgContent(getResources().getString(R.string.from_sharing) + "\n" + contentTitle);
                    bean.setShareMsgID("" + id);
                } else {// = 名片
                    bean.setShareMsgType("2");
                    bean.setShareMsgContent(getResources().getString(R.string.from_sharing) + "\n" + getResources().getString(R.string.character_card) + shareName);
                    bean.setShareMsgID("" + id);
                }
                // Opens a C2C chat with the tapped member, passing the bean, and closes the
                // picker.
                ChatActivity.navToChat(this, "m_" + beanList.get(position).getMember_ID(), TIMConversationType.C2C, bean);


                finish();

            }
        } else {// 点击进入个人展示页

            // When opened from ChatActivity with no id, the tap returns a card for the tapped
            // member instead of opening a page.
            if (getIntent().getStringExtra("from") != null && getIntent().getStringExtra("from").equals("ChatActivity")) {
                ShareBean bean = new ShareBean();
                bean.setShareMsgType("2");
                bean.setShareMsgContent(getResources().getString(R.string.from_sharing) + "\n" + getResources().getString(R.string.character_card) + beanList.get(position).getRealName());
                bean.setShareMsgID("" + beanList.get(position).getMember_ID());

                Intent intent = new Intent();
                intent.putExtra("tempBean", bean);

                setResult(RESULT_OK, intent);
                finish();
                return;
            }

            // The row's linear_list view carries a TextView as its tag, and that TextView is
            // hidden on tap.
            TextView tvType = (TextView) adapter.getViewByPosition(recyclerView, position, R.id.linear_list).getTag();
            tvType.setVisibility(View.INVISIBLE);

            Log.d("点击事件", Integer.toString(position));

            String Member_ID = beanList.get(position).getMember_ID();
            String RealName = beanList.get(position).getRealName();
            String Headimgurl = beanList.get(position).getHeadimgurl();

            // The condition compares only literal strings and is always true, so a tap opens
            // PersonalDetailsActivity with the member id.
            if ((!"0".equals("1") || !"1".equals("1"))) {
                Intent intent = new Intent(this, PersonalDetailsActivity.class);//个人名片页
                intent.putExtra("memberid", "" + Member_ID);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, MyCitiesActivity.class);
                intent.putExtra("userId", "" + Member_ID);
                intent.putExtra("nickname", "" + RealName);
                intent.putExtra("head_img", "" + Headimgurl);
                startActivity(intent);
            }

        }

    }

    /**
     * Delegates to a non-refresh initData, which keeps the current page and appends to beanList.
     */
    private void initAdapter() {
        initData(false);
    }

    /**
     * Reloads page 1 and replaces beanList with the response. Load-more is switched off first so a
     * page append cannot start during the refresh.
     */
    @Override
    public void onRefresh() {
        myFansAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载

        initData(true);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onLoadMoreRequested() {
        swipeRefreshLayout.setEnabled(false);
        if (myFansAdapter.getData().size() < PAGE_SIZE) {
            myFansAdapter.loadMoreEnd(true);
        } else {
            if (mCurrentCounter >= TOTAL_COUNTER) {
                //数据全部加载完毕
                myFansAdapter.loadMoreEnd(mLoadMoreEndGone);
            } else {

                if (isErr) {

                    page++;

                    addData(page);
                } else {
                    //获取更多数据失败
                    if (myFansAdapter != null)
                        myFansAdapter.loadMoreFail();
                }


            }
        }
        swipeRefreshLayout.setEnabled(true);
    }


    private void initData(final boolean isRrefresh) {

        if (isRrefresh) {
            page = 1;
        }

        Map<String, String> params = new HashMap<>();

        // Both comparisons use literal strings and the condition is false, so only PlantType "0"
        // is sent, never Member_ID_Parent.
        if ("0".equals("1") && "1".equals("1")) {
            params.put("Member_ID_Parent", "" + SPUtils.getPrefString(getApplicationContext(), "PARENT_ID", ""));
            params.put("PlantType", "0");
        } else {
            params.put("PlantType", "0");
        }
        params.put("OP", "Attentions");
        params.put("Account_ID", Constants.ACCOUNT_ID);//集团账户ID
        params.put("user_Group_ID", Constants.GROUPID);//所属用户组ID
        params.put("KeyWord", mEtQuery.getText().toString());//搜索关键字
        params.put("CurrentIndex", "" + page);//当前页
        params.put("Member_ID", SPUtils.getPrefString(MyFollowActivity.this, "USER_ID", ""));                 //用户ID
        params.put("PageSize", "" + PAGE_SIZE);                             //每页显示条
        // Sends "zh" only when the locale country is CN; every other locale sends "en".
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));//语言
        params.put("APPType", "android");                                               //app类型


        // Posts the form to Constants.URL. MyListCallBack turns the reply into a MyListInfo for
        // onResponse.
        OkHttpUtils.post()
                .params(params)
                .url(Constants.URL)
                .build()
                .execute(new MyListCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Blocks further page loads and shows the empty-state text.
                        isErr = false;
                        swipeRefreshLayout.setRefreshing(false);
                        myFansAdapter.setEnableLoadMore(true);
                        tv_nomodata.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(MyListInfo response) {
                        super.onResponse(response);

                        Log.d("结果", "" + response);
                        //清除无数据
                        tv_nomodata.setVisibility(View.GONE);
                        if (response != null) {
                            Log.d("结果", "" + response);
                            // Only the string "200" counts as success. On a refresh the old rows
                            // are cleared before the new page is added.
                            if (response.getErrorCode().equals("200")) {
                                isErr = true;
                                if (isRrefresh) {
                                    beanList.clear();
                                    mListChecked.clear();
                                }
                                beanList.addAll(response.getData());

                                // Applies the stored positions again by index. For example, "2"
                                // and "5" mark rows 2 and 5 of the reloaded list.
                                for (int i = 0; i < mListChecked.size(); i++) {
                                    beanList.get(Integer.valueOf(mListChecked.get(i))).setChecked(true);
                                }

                                //重置
                                swipeRefreshLayout.setRefreshing(false);
                                // Resets the adapter's data and load-more state to the merged
                                // list.
                                myFansAdapter.setNewData(beanList);
                                mCurrentCounter = myFansAdapter.getData().size();
                                // Fewer than 20 rows means there is no next page, so the end
                                // footer shows.
                                if (beanList.size() < PAGE_SIZE) {
                                    myFansAdapter.loadMoreEnd(false);
                                }


                            } else {
                                swipeRefreshLayout.setRefreshing(false);
                                myFansAdapter.setEnableLoadMore(true);
                                tv_nomodata.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A null response replaces beanList and the adapter with new, empty
                            // ones and shows the empty-state text.
                            try {
                                beanList = new ArrayList<>();
                                myFansAdapter = new MyFansAdapter(beanList, MyFollowActivity.this);
                                myFansAdapter.setOnLoadMoreListener(MyFollowActivity.this, recyclerView);
                                myFansAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        chooseToShare(adapter, position);
                                    }
                                });
                                recyclerView.setAdapter(myFansAdapter);
                                swipeRefreshLayout.setRefreshing(false);
                                myFansAdapter.loadMoreEnd(false);
                                tv_nomodata.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                });

    }


    /**
     * Requests the given page with the same filters as initData and appends the rows through the
     * adapter. A null response ends paging.
     */
    private void addData(int page) {

        Map<String, String> params = new HashMap<>();

        if ("0".equals("1") && "1".equals("1")) {
            params.put("Member_ID_Parent", "" + SPUtils.getPrefString(getApplicationContext(), "PARENT_ID", ""));
            params.put("PlantType", "0");
        } else {
            params.put("PlantType", "0");
        }
        params.put("OP", "Attentions");
        params.put("Member_ID", SPUtils.getPrefString(MyFollowActivity.this, "USER_ID", ""));                 //用户ID
        params.put("Account_ID", Constants.ACCOUNT_ID);//集团账户ID
        params.put("user_Group_ID", Constants.GROUPID);//所属用户组ID
        params.put("KeyWord", mEtQuery.getText().toString());//搜索关键字
        params.put("CurrentIndex", "" + page);              //当前页
        params.put("PageSize", "" + PAGE_SIZE);                             //每页显示条
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));//语言
        params.put("APPType", "android");                                               //app类型


        OkHttpUtils.post()
                .params(params)
                .url(Constants.URL)
                .build()
                .execute(new MyListCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {
                        MyFollowActivity.this.page--;
                        myFansAdapter.loadMoreFail();
                    }

                    @Override
                    public void onResponse(MyListInfo response) {
                        super.onResponse(response);
                        Log.d("粉丝", "" + response);
                        if (response != null) {

                            if (response.getErrorCode().equals("200")) {
                                myFansAdapter.addData(response.getData());
                                // Counts the rows after the append, so after pages 1 and 2 of 20
                                // rows each the count is 40, which is checked against
                                // TOTAL_COUNTER.
                                mCurrentCounter = myFansAdapter.getData().size();
                                if (response.getData().size() < PAGE_SIZE) {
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
     * tv_add opens ConcernSearchActivity to find members. search_clear empties the field, which
     * fires onTextChanged and reloads the full list.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add://添加好友
                startActivity(new Intent(this, ConcernSearchActivity.class));
                break;
            case R.id.search_clear:
                mEtQuery.setText("");
                break;
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sends the share as a custom IM message. The share fields are serialized to JSON and nested
     * as a string under actionParam in an envelope with userAction 8. The envelope's bytes are the
     * element data and the inner JSON is its description.
     */
    private void sendCustomMessage(final ShareBean shareBean, final String identify) {
        try {
            // 创建消息
            TIMMessage timMessage = new TIMMessage();
            /**
             *  消息构建
             *  userAction = 8      消息标识
             *  actionParam         自定义参数
             */
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("shareMsgType", "" + shareBean.getShareMsgType());
            jsonObject.put("shareMsgContent", "" + shareBean.getShareMsgContent());
            jsonObject.put("shareMsgID", "" + shareBean.getShareMsgID());


            TIMCustomElem customElem = new TIMCustomElem();
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("userAction", 8);
            jsonObj.put("actionParam", "" + jsonObject.toString());
            // getBytes() uses the platform default charset.
            customElem.setData(jsonObj.toString().getBytes());
            customElem.setDesc("" + jsonObject.toString());

            // A non-zero return means the element was not added, so nothing is sent.
            if (timMessage.addElement(customElem) != 0) {
                return;
            }
            TIMManager.getInstance().getConversation(TIMConversationType.C2C, identify).sendMessage(timMessage, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onSuccess(TIMMessage timMessage) {
                }

                @Override
                public void onError(int code, String desc) {
                    // 发送失败时为对方注册账号后重发
                    if (mRegisteredIds.contains(identify)) {
                        return;
                    }
                    mRegisteredIds.add(identify);
                    final NetModelImpl netModel = new NetModelImpl();
                    final Map<String, String> params = new HashMap<>();
                    params.put("OP", "Tx_Register");
                    // Strips the "m_" prefix to get the plain member id; for example "m_123"
                    // becomes "123".
                    params.put("Member_ID", "" + identify.replace("m_", ""));                 //用户ID
                    params.put("user_Group_ID", Constants.GROUPID);
                    params.put("Account_ID", Constants.ACCOUNT_ID);//集团账户ID
                    params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));//语言
                    params.put("APPType", "android");                                               //app类型
                    params.put("PlantType", "0");

                    netModel.postNetValue(Constants.AccountURL, params, new NetConnectionBack() {
                        @Override
                        public void onSuccess(String txeb) {

                            try {
                                JSONObject dataJson = new JSONObject(txeb);
                                String errorCode = dataJson.getString("errorCode");
                                if (errorCode.equals("200")) {

                                    sendCustomMessage(shareBean, identify);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(String error) {
                            // Reached when the registration request itself fails; the user sees a
                            // contact-not-found toast.
                            ToastUtils.showToast(MyFollowActivity.this, "未找到该联系人，请重试！");
                        }
                    }, MyFollowActivity.this);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取userName
     * @param userID
     * @throws Exception
     */
    private void getUserName(String userID) throws Exception {

        // Posts Get_Member_Info for userID to Constants.USER. On success it stores the first
        // entry's nickname in shareName for card share text.
        Log.d("结果", "" + userID);
        Map<String, String> param = new HashMap<>();
        param.put("op", "Get_Member_Info");//操作类型
        param.put("Account_ID", Constants.ACCOUNT_ID);//		集团账户ID
        param.put("user_Group_ID", Constants.GROUPID);//	所属用户组ID
        param.put("Member_ID", userID);
        param.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        param.put("APPType", "android");//app类型
        param.put("PlantType", "0");

        OkHttpUtils.post().url(Constants.USER)
                .params(param)
                .build()
                .execute(new Callback() {

                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // Reads the body once as a string; that string is the Object passed to
                        // onResponse.
                        String string = response.body().string();
                        return string;
                    }

                    // On failure shareName keeps its earlier value, an empty string unless set
                    // before.
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(Object response) {
                        try {
                            String json = (String) response;
                            Gson mGson = new Gson();

                            // Parses the reply with Gson and takes NickName from the first element
                            // of the data list.
                            mPersonalBean = mGson.fromJson(json, PersonalInfoBean.class);
                            if (mPersonalBean != null && mPersonalBean.getData() != null && !mPersonalBean.getData().isEmpty()) {
                                shareName = mPersonalBean.getData().get(0).getNickName();
                            }


                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }


                });
    }
}
