/*
 * Shows a paged, pull-to-refresh list of chat members from the chat server, lets the user tick
 * members with checkboxes, and on the done button asks the server to create a group chat, then
 * opens it. onCreate calls initAdapter, which calls initData(false); that first response builds
 * the adapter and wires item clicks. A refresh reuses initData(true) to replace the data, and
 * load-more calls addData with the next page number. Ticked IDs and names are kept in two parallel
 * lists, which onClick joins into the create request. Refresh and load-more work on the adapter
 * that the first response created.
 */
package com.mireren.pingquan.huanxin.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.callback.StatusCallBack;
import com.mireren.pingquan.huanxin.adapter.MygroupBuildAdapter;
import com.mireren.pingquan.huanxin.inter.MyGroupAddListCallback;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.tecent_chat.ChatActivity;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.v2.moudel.MyGroupAddList;
import com.squareup.okhttp.Request;
import com.tencent.TIMConversationType;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 群管理--发起聊天
 */
public class MyGroupBuildActivity extends Activity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private RecyclerView rvMyGroupList;

    /**
     * Sent as CurrentIndex by both initData and addData; onLoadMoreRequested increments it before
     * each addData call.
     */
    private int page = 1;//当前页数
    private static final int PAGE_SIZE = 20;//页内数据量
    /**
     * Load-more stops once mCurrentCounter reaches this cap, which is five full pages of 20.
     */
    private static final int TOTAL_COUNTER = 100;//总的Item数

    /**
     * onLoadMoreRequested fetches the next page while this is true and reports a load failure to
     * the adapter when it is false.
     */
    private boolean isErr = true;//异常
    /**
     * Passed to loadMoreEnd; false keeps the adapter's end-of-list footer visible instead of
     * hiding it.
     */
    private boolean mLoadMoreEndGone = false;
    /**
     * Compared with TOTAL_COUNTER to decide whether more pages may be requested.
     */
    private int mCurrentCounter = 0;//当前item的数量

    /**
     * Kept index-aligned with addMemberNameList by the checkbox handler, which adds and removes an
     * ID and its name together.
     */
    private List<String> addMemberList = new ArrayList<>();//发起聊天的ID
    /**
     * onClick uses only element 0 of this list in the chat title.
     */
    private List<String> addMemberNameList = new ArrayList<>();//发起聊天的昵称
    private TextView tvAddOk;//完成
    private MygroupBuildAdapter myGroupBuildAdapter;
    private ImageView ivBack;
    private ImageView ivListEmpty;
    private SwipeRefreshLayout srMyGroup;//下拉刷新
    private String[] strings = new String[]{};
    private ProgressDialog mProgressDialog;
    /**
     * Read from intent extras and may be null or empty; when set, this member is added to the
     * group's ID list and passed to the adapter.
     */
    private String currentMemberId;
    /**
     * When non-empty, this name goes into the chat title between the owner's name and the first
     * ticked name.
     */
    private String currentMemberName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_add_personal);
        ivBack = (ImageView) findViewById(R.id.iv_back_group_add);
        tvAddOk = (TextView) findViewById(R.id.tv_add_ok);
        ivListEmpty = (ImageView) findViewById(R.id.iv_list_empty);
        srMyGroup = (SwipeRefreshLayout) findViewById(R.id.sr_my_group);
        rvMyGroupList = (RecyclerView) findViewById(R.id.rv_my_group_list);
        srMyGroup = (SwipeRefreshLayout) findViewById(R.id.sr_my_group);
        srMyGroup.setColorSchemeColors(Color.rgb(47, 223, 189));

        srMyGroup.setOnRefreshListener(this);
        rvMyGroupList.setLayoutManager(new LinearLayoutManager(this));
        currentMemberId = getIntent().getStringExtra("currentMemberId");
        currentMemberName = getIntent().getStringExtra("currentMemberName");
        ivBack.setOnClickListener(this);
        tvAddOk.setOnClickListener(this);
        initAdapter();
    }

    /**
     * Builds and configures the dialog and stores it in mProgressDialog; the back key can cancel
     * it, but a touch outside cannot.
     */
    private void showProgressDialog(String info) {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(info);
    }

    /**
     * 设置adapter
     */
    private void initAdapter() {

        showProgressDialog("正在获取数据...");

        // false marks the first load, so the response creates the adapter instead of replacing its
        // data.
        initData(false);
    }


    //下拉刷新
    @Override
    public void onRefresh() {
        // Load-more is switched off while refreshing, so a page append cannot run during the
        // refresh; initData's refresh branch turns it back on.
        page = 1;
        if (myGroupBuildAdapter != null) {
            myGroupBuildAdapter.setEnableLoadMore(false);
        }
        initData(myGroupBuildAdapter != null);

        srMyGroup.setOnRefreshListener(this);
    }

    //上拉加载
    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled during load-more, so a refresh cannot start mid-append; the
        // append's answer, or the end of paging, turns it back on.
        srMyGroup.setEnabled(false);
        // A first page shorter than 20 items means no further pages; for example, with 13 items
        // loadMoreEnd(true) ends paging and hides the footer.
        if (myGroupBuildAdapter.getData().size() < PAGE_SIZE) {
            myGroupBuildAdapter.loadMoreEnd(true);
            srMyGroup.setEnabled(true);
        } else {
            // For example, after five pages of 20, mCurrentCounter is 100 and paging ends here.
            if (mCurrentCounter >= TOTAL_COUNTER) {
                //数据全部加载完毕
                myGroupBuildAdapter.loadMoreEnd(mLoadMoreEndGone);
                srMyGroup.setEnabled(true);
            } else {
                if (isErr) {
                    //成功获取更多数据
                    page++;
                    addData(page);

                } else {
                    //获取更多数据失败
                    if (myGroupBuildAdapter != null) {
                        myGroupBuildAdapter.loadMoreFail();
                    }
                    srMyGroup.setEnabled(true);
                }
            }
        }
    }


    /**
     * Both branches send the same member-list request for the current page; isRrefresh picks
     * whether the result replaces the existing adapter's data or creates the adapter.
     */
    private void initData(final boolean isRrefresh) {

        RequestParams params = new RequestParams(MyGroupBuildActivity.this);
        params.put("OP", "ChatMemberList");
        params.put("CurrentIndex", "" + page);
        params.put("Group_ID", "");
        params.put("Member_ID", SPUtils.getPrefString(MyGroupBuildActivity.this, "USER_ID", ""));
        params.put("PageSize", PAGE_SIZE + "");
        OkHttpUtils.post().params(params).url(Constants.CHAT).build().execute(new MyGroupAddListCallback() {

            @Override
            public void onError(Request request, Exception e) {
                srMyGroup.setRefreshing(false);
                if (isRrefresh) {
                    myGroupBuildAdapter.setEnableLoadMore(true);
                }
            }

            @Override
            public void onResponse(final MyGroupAddList response) {
                super.onResponse(response);
                if (response != null) {
                    // Only error code "200" counts as success; any other code leaves the list
                    // unchanged.
                    if (response.getErrorCode().equals("200")) {
                        if (isRrefresh) {
                            myGroupBuildAdapter.setNewData(response.getData());
                            srMyGroup.setRefreshing(false);
                            // The counter is set to 20 here instead of the size of the returned
                            // list.
                            mCurrentCounter = PAGE_SIZE;
                            // This re-enables the load-more that onRefresh switched off.
                            myGroupBuildAdapter.setEnableLoadMore(true);
                        } else {
                            // The adapter also receives currentMemberId, and it registers this
                            // activity for load-more on the RecyclerView.
                            myGroupBuildAdapter = new MygroupBuildAdapter(response.getData(), MyGroupBuildActivity.this, currentMemberId);
                            myGroupBuildAdapter.setOnLoadMoreListener(MyGroupBuildActivity.this, rvMyGroupList);
                            mCurrentCounter = myGroupBuildAdapter.getData().size();
                            rvMyGroupList.setAdapter(myGroupBuildAdapter);
                            srMyGroup.setRefreshing(false);

                            // Both cases look members up in the adapter's current data, which holds
                            // every loaded page.
                            myGroupBuildAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    switch (view.getId()) {
                                        case R.id.cb_group_add_personal:
                                            // The checkbox state is read after the click has
                                            // toggled it, so checked means the user just ticked
                                            // it.
                                            CheckBox cb = (CheckBox) adapter.getViewByPosition(rvMyGroupList, position, R.id.cb_group_add_personal);
                                            boolean checked = cb.isChecked();
                                            if (checked == true) {
                                                //选中
                                                addMemberList.add(myGroupBuildAdapter.getData().get(position).getMember_ID());
                                                addMemberNameList.add(myGroupBuildAdapter.getData().get(position).getRealName());

                                            } else if (addMemberList.contains(myGroupBuildAdapter.getData().get(position).getMember_ID())) {

                                                addMemberList.remove(myGroupBuildAdapter.getData().get(position).getMember_ID());
                                                addMemberNameList.remove(myGroupBuildAdapter.getData().get(position).getRealName());
                                            }
                                            break;
                                        case R.id.linear_group_list:
                                            // 进入聊天页面
                                            ChatActivity.navToChat(MyGroupBuildActivity.this, "m_" + myGroupBuildAdapter.getData().get(position).getMember_ID(), TIMConversationType.Group);
                                            break;
                                    }
                                }
                            });
                        }
                    } else {
                        srMyGroup.setRefreshing(false);
                        if (isRrefresh) {
                            myGroupBuildAdapter.setEnableLoadMore(true);
                        }
                    }
                } else {
                    srMyGroup.setRefreshing(false);
                    // A null response on the first load leaves myGroupBuildAdapter unset, so the
                    // try/catch absorbs the failure of loadMoreEnd.
                    try {
                        //数据全部加载完毕
                        myGroupBuildAdapter.loadMoreEnd(mLoadMoreEndGone);
                    } catch (Exception e) {

                    }

                }

            }


        });

    }

    //添加数据
    private void addData(int page) {

        RequestParams params = new RequestParams(MyGroupBuildActivity.this);
        params.put("OP", "ChatMemberList");
        params.put("CurrentIndex", "" + page);
        params.put("Group_ID", "");
        params.put("Member_ID", SPUtils.getPrefString(MyGroupBuildActivity.this, "USER_ID", ""));
        params.put("PageSize", PAGE_SIZE + "");
        OkHttpUtils.post().params(params).url(Constants.CHAT).build().execute(new MyGroupAddListCallback() {

            @Override
            public void onError(Request request, Exception e) {
                MyGroupBuildActivity.this.page--;
                myGroupBuildAdapter.loadMoreFail();
                srMyGroup.setEnabled(true);
            }

            @Override
            public void onResponse(MyGroupAddList response) {
                super.onResponse(response);

                if (response != null) {
                    if (response.getErrorCode().equals("200")) {
                        myGroupBuildAdapter.addData(response.getData());
                        // The counter tracks the adapter's total; for example, 20 existing plus 20
                        // new gives 40.
                        mCurrentCounter = myGroupBuildAdapter.getData().size();
                        // Marks this load finished, so the adapter can ask for the next page when
                        // the user scrolls to the end.
                        myGroupBuildAdapter.loadMoreComplete();
                    }
                } else {
                    //数据全部加载完毕
                    myGroupBuildAdapter.loadMoreEnd(mLoadMoreEndGone);
                }
                srMyGroup.setEnabled(true);
            }

        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_group_add:
                finish();
                break;
            case R.id.tv_add_ok:

                // With nothing ticked, the screen closes without sending any request.
                if (addMemberList.size() < 1) {
                    Toast.makeText(this, "未邀请任何人", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Log.e("哈哈", "完成" + addMemberList.toString());
                    String memberID = SPUtils.getPrefString(this, "USER_ID", "");      // 当前人
                    //通过判断userType是否为1判断是否登录子帐号,一般登录子账号时才会使用此参数
                    String userType = "0";

                    if (userType.equals("1")) {
                        memberID = SPUtils.getPrefString(this, "PARENT_ID", "");
                    }
                    String OwerName = SPUtils.getPrefString(this, "username", "");
                    // For example, with owner ID 7, current member 9 and ticked IDs 3 and 5, this
                    // builds "7;9;3;5;", which is trimmed to "7;9;3;5". The title becomes owner
                    // name, current member name and first ticked name, joined by "、".
                    memberIdArr = memberID + ";";
                    chatName = OwerName + "、";
                    if (currentMemberName != null && !currentMemberName.equals("")) {// 通过个人主页加载
                        chatName += currentMemberName + "、" + addMemberNameList.get(0);
                    } else {
                        chatName += addMemberNameList.get(0);
                    }
                    if (currentMemberId != null && !currentMemberId.equals("")) {// 通过个人主页加载
                        memberIdArr += currentMemberId + ";";
                    }
                    for (String item : addMemberList) {
                        memberIdArr += item + ";";
                    }

                    Log.e("邀请人id",memberIdArr+"");
                    Log.e("邀请人name",chatName+"");

                    // 去掉末尾的分号
                    memberIdArr = memberIdArr.substring(0, memberIdArr.length() - 1);

                    RequestParams params = new RequestParams(this);
                    params.put("OP", "AddChatGroup");
                    params.put("Post_Member_ID", memberID);
                    params.put("Member_ID_Arr", memberIdArr);
                    params.put("ChatName", chatName);
                    params.put("OwnerName", OwerName + "");

                    OkHttpUtils.post().params(params).url(Constants.CHAT).build().execute(new StatusCallBack() {

                        @Override
                        public void onError(Request request, Exception e) {

                        }

                        @Override
                        public void onResponse(Status response) {
                            Log.e("参数", response + "");
                            if (response != null) {
                                Log.e("参数", response.getErrorCode());
                                if (response.getErrorCode().equals("200")) {
                                    Log.e("参数", response + "");
                                    Log.e("参数", response.getData() + "");

                                    // The joined member IDs are the conversation identifier, and
                                    // the server's returned data is passed along; the screen
                                    // closes only after success.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(MyGroupBuildActivity.this, "添加完成", Toast.LENGTH_SHORT).show();

                                        }
                                    });
                                    ChatActivity.navToChat(MyGroupBuildActivity.this, memberIdArr, TIMConversationType.Group,response.getData());
                                    finish();

                                }
                            } else {
                                Log.e("参数", "response为空");
                            }

                        }

                    });
                }

                break;
        }
    }


    /**
     * These are reset and rebuilt on each done click and read later by the create request's
     * response callback.
     */
    String memberIdArr = "";
    String chatName = "";


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }
}
