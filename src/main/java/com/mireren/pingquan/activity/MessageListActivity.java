/*
 * Shows the signed-in member's message list, loaded 50 rows at a time from the server, with
 * pull-to-refresh and load-more paging, and opens a target screen when an item is tapped. The
 * base-class hooks split the work: initView finds the views and sends a signed-out user to login,
 * setListener builds the adapter and listeners, and doBusiness starts the first load. mIntPage is
 * the shared page cursor: refresh resets it and reloads page one into a cleared list, load-more
 * advances it and appends, and a failed load-more steps it back. A tap parses the item's SendKey
 * string and switches on SendType to pick the screen and its extras.
 */
package com.mireren.pingquan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.brvah.CustomLoadMoreView;
import com.mireren.pingquan.activity.brvah.MyFansActivity;
import com.mireren.pingquan.activity.carpool.HistoryCarPoolActivity;
import com.mireren.pingquan.activity.carpool.MyTripListActivity;
import com.mireren.pingquan.activity.enterpriseactivity.AuthInfoActivity;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.activity.newratail.GroupPurchaseOrderDetailActivity;
import com.mireren.pingquan.activity.shop.BusinessOrderDetailActivity;
import com.mireren.pingquan.activity.shop.ShopDetailActivity;
import com.mireren.pingquan.activity.shop.ShopOrderDetailActivity;
import com.mireren.pingquan.adapter.MessageListAdapter;
import com.mireren.pingquan.fragment.TopLineFragment;
import com.mireren.pingquan.moudel.MessageBean;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MessageListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private ImageView mImgBack;

    private SwipeRefreshLayout mSrMessages;
    private RecyclerView mRecyclerMessages;
    /**
     * Backing list handed to the adapter through setNewData; the click handler indexes it by
     * adapter position, so it must hold the same rows in the same order as the adapter.
     */
    private ArrayList<MessageBean.Data> mListMessages;
    private MessageListAdapter mAdapterMessages;
    /**
     * One-based page cursor sent as CurrentIndex; it starts at 1 so the first load asks for the
     * first page.
     */
    private int mIntPage = 1;

    @Override
    public int bindLayout() {
        return R.layout.activity_message_list;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // The flags are compared for equality, so only an intent whose flags are exactly
                // FLAG_ACTIVITY_NEW_TASK opens the main screen before this one closes; any other
                // flag combination just finishes.
                if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
                    startActivity(new Intent(MessageListActivity.this, NewMainActivity.class));
                }
                finish();
                break;
        }
    }

    @Override
    public void initView(View view) {
        //关闭消息提示
        TopLineFragment.ivred.setVisibility(View.GONE);
        // With no stored USER_ID the login screen opens and this activity finishes, but the
        // lookups below still run, so setListener still finds its views.
        if (SPUtils.getPrefString(getApplicationContext(), "USER_ID", "").equals("")) {
            startActivity(new Intent(MessageListActivity.this, NewLoginActivity.class));
            finish();
        }
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mSrMessages = (SwipeRefreshLayout) findViewById(R.id.sr_messages);
        mRecyclerMessages = (RecyclerView) findViewById(R.id.recycler_messages);
    }

    @Override
    public void setListener() {
        // Runs after initView, because it uses mImgBack, mSrMessages and mRecyclerMessages found
        // there.
        mListMessages = new ArrayList<>();
        mAdapterMessages = new MessageListAdapter(R.layout.recycler_item_messages, this);

        mAdapterMessages.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerMessages.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerMessages.addItemDecoration(new MyItemDecoration());
        mRecyclerMessages.setAdapter(mAdapterMessages);

        mImgBack.setOnClickListener(this);
        mSrMessages.setOnRefreshListener(this);//设置界面刷新监听
        mAdapterMessages.setOnLoadMoreListener(this);//加载更多监听

        // Clicks are caught with a touch listener on the RecyclerView, and position is used
        // directly as an index into mListMessages.
        mRecyclerMessages.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    String SendType = "", int_type = "";
                    String data = "", url = "", Account_ID = "", user_Group_ID = "";
                    Log.e("tag", MessageListActivity.this.mListMessages.get(position).getSendKey() + "");
                    //SendKey 由 "键:值" 以分号分隔组成
                    String[] split = MessageListActivity.this.mListMessages.get(position).getSendKey().split("\\;");
                    // Each segment is matched by the first key name it contains, in the order
                    // below, and its value is the text after the first colon up to the next one; a
                    // segment with no colon throws an index error that the outer catch swallows,
                    // dropping the tap. Example: "SendType:20;data:15" gives SendType "20" and
                    // data "15", which opens ContentActivity with id "15".
                    for (int i = 0; i < split.length; i++) {
                        String s = split[i];
                        if (s.contains("SendType")) {
                            SendType = s.split("\\:")[1];
                        } else if (s.contains("int_type")) {
                            int_type = s.split("\\:")[1];
                        } else if (s.contains("data")) {
                            data = s.split("\\:")[1];
                        } else if (s.contains("url")) {
                            // The url value is split with a limit of 2 so colons inside it
                            // survive: "url:a:b" yields "a:b", where the other keys would keep
                            // only "a".
                            url = s.split("\\:", 2)[1];
                        } else if (s.contains("Account_ID")) {
                            Account_ID = s.split("\\:")[1];
                        } else if (s.contains("user_Group_ID")) {
                            user_Group_ID = s.split("\\:")[1];
                        }
                    }
                    // An unknown SendType, or an empty one when no SendType segment was found,
                    // matches no case, so the tap does nothing.
                    switch (SendType) {
                        case "20"://系统消息-文章
                            startActivity(new Intent(MessageListActivity.this, ContentActivity.class).putExtra("id", data + ""));
                            break;
                        case "21"://系统消息-文章-专栏
                            startActivity(new Intent(MessageListActivity.this, ContentActivity.class).putExtra("id", data + ""));
                            break;
                        case "22"://关注我的
                            Intent intent = new Intent(MessageListActivity.this, MyFansActivity.class);
                            startActivity(intent);
                            break;
                        case "27"://直播文章
                            startActivity(new Intent(MessageListActivity.this, ContentActivity.class).putExtra("id", data + ""));

                            break;
                        case "28":
                            startActivity(new Intent(MessageListActivity.this, ContentActivity.class).putExtra("id", data + ""));

                            break;
                        case "25"://系统消息-商品
                            startActivity(new Intent(MessageListActivity.this, ShopGoodsWebActivity.class).putExtra("GOODS_SHOP_URL", url + "").putExtra("AD_ARTICLE_ID", data + "").putExtra("WEB_TITLE", ""));
                            break;
                        case "26"://系统消息：帐号信息审核 --跳转到审核列表
                            Intent intent1 = new Intent(MessageListActivity.this, AuditingActivity.class);
                            if ("0".equals("1")) {
                                intent1.putExtra("Account_ID", Account_ID + "");
                                intent1.putExtra("user_Group_ID", user_Group_ID + "");
                            }
                            startActivity(intent1);
                            break;
                        case "31"://商城审核通过
                            Intent intent4 = new Intent(MessageListActivity.this, AuthInfoActivity.class);
                            startActivity(intent4);
                            break;
                        case "32"://商城审核失败
                            Intent intent3 = new Intent(MessageListActivity.this, AuthInfoActivity.class);
                            startActivity(intent3);
                            break;
                        case "40"://打车--接客
                            Intent monitor_intent = new Intent(MessageListActivity.this, NewMainActivity.class);
                            monitor_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(monitor_intent);
                            break;
                        case "41"://打车--抢单
                        case "42"://打车--抢单
                        case "43"://打车--抢单
                        case "44"://打车--抢单
                            Intent monitor_intent3 = new Intent(MessageListActivity.this, MyTripListActivity.class);
                            monitor_intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(monitor_intent3);
                            break;
                        case "45"://打车--预约中
                        case "46"://打车---抢单成功
                            Intent monitor_intent2 = new Intent(MessageListActivity.this, HistoryCarPoolActivity.class);
                            monitor_intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(monitor_intent2);
                            break;

                        case "74"://店铺详情
                            ShopDetailActivity.start(MessageListActivity.this, data + "", null, Intent.FLAG_ACTIVITY_NEW_TASK);
                            break;
                        case "51"://新零售
                            // Reads the stored current account id, defaulting to 0 when none is
                            // saved, and sends it with the order id taken from data.
                            int Account_ID_Current_mess = SPUtils.getPrefInt(MessageListActivity.this, "Account_ID_Current", 0);
                            Intent intent5_mess = new Intent(MessageListActivity.this, GroupPurchaseOrderDetailActivity.class);
                            intent5_mess.putExtra("Account_ID_Current", Account_ID_Current_mess);
                            intent5_mess.putExtra("ID", data);
                            intent5_mess.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent5_mess);
                            break;
                        case "52"://新零售配送:去待接单订单详情
                            int Account_ID_Current = SPUtils.getPrefInt(MessageListActivity.this, "Account_ID_Current", 0);
                            Intent intent55 = new Intent(MessageListActivity.this, GroupPurchaseOrderDetailActivity.class);
                            intent55.putExtra("Account_ID_Current", Account_ID_Current);
                            intent55.putExtra("ID", data);
                            intent55.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent55);
                            break;
                        case "53"://新零售配送
                        case "54"://新零售配送
                            int Account_ID_Current1 = SPUtils.getPrefInt(MessageListActivity.this, "Account_ID_Current", 0);
                            Intent intent5 = new Intent(MessageListActivity.this, GroupPurchaseOrderDetailActivity.class);
                            intent5.putExtra("Account_ID_Current", Account_ID_Current1);
                            intent5.putExtra("ID", data);
                            intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent5);
                            break;
                        case "71"://全通订单
                            Intent bizintntnt = new Intent(MessageListActivity.this, BusinessOrderDetailActivity.class);
                            bizintntnt.putExtra("orderID", data);
                            bizintntnt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(bizintntnt);
                            break;
                        case "72"://商城订单
                            Intent shopintnt = new Intent(MessageListActivity.this, ShopOrderDetailActivity.class);
                            shopintnt.putExtra("orderID", data);
                            shopintnt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(shopintnt);
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void doBusiness(Context context) {
        // Only a stored, non-empty USER_ID starts the first page load; otherwise the login screen
        // opens.
        if (SPUtils.getPrefString(getApplicationContext(), "USER_ID", "").equals("")) {
            startActivity(new Intent(MessageListActivity.this, NewLoginActivity.class));
        } else {
            getDataFromNet();
        }
    }

    //加载第一页
    private void getDataFromNet() {
        // Builds the list request with CurrentIndex from mIntPage, which is 1 on the first load
        // and after onRefresh.
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap();
        map.put("OP", "GetMessageList");
        if ("0".equals("1")) {
            map.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "PARENT_ID", ""));
        } else {
            map.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        }
        map.put("Account_ID", "" + Constants.ACCOUNT_ID);
        map.put("user_Group_ID", "" + Constants.GROUPID);
        map.put("CurrentIndex", "" + mIntPage);
        // The language is zh only when the locale's country is CN; a Chinese locale with country
        // TW, for example, sends en.
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("PageSize", "50");
        map.put("APPType", "android");
        map.put("PlantType", "0");
        netModel.postNetValue(Constants.USER, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String json) {
                Log.e("tag", "" + json);
                try {
                    // Clears instead of appending, because every caller reaches this request with
                    // mIntPage at 1, so the response is the whole first page.
                    MessageListActivity.this.mListMessages.clear();
                    MessageBean messageBean = new Gson().fromJson(json, MessageBean.class);
                    MessageListActivity.this.mListMessages.addAll(messageBean.getData());
                    // The adapter is given the same list instance every time, keeping it aligned
                    // with mListMessages for the click handler.
                    MessageListActivity.this.mAdapterMessages.setNewData(MessageListActivity.this.mListMessages);
                    mSrMessages.setRefreshing(false);//界面刷新结束
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String erro) {
                Log.e("tag", "" + erro);
                mSrMessages.setRefreshing(false);//界面刷新结束
            }
        }, this);
    }

    //加载下一页
    private void getMoreDataFromNet() {
        // Same request as the first-page load but for the page already advanced by
        // onLoadMoreRequested, and it always sends USER_ID as Member_ID.
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap();
        map.put("OP", "GetMessageList");
        map.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        map.put("Account_ID", "" + Constants.ACCOUNT_ID);
        map.put("user_Group_ID", "" + Constants.GROUPID);
        map.put("CurrentIndex", "" + mIntPage);
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("PageSize", "50");
        map.put("APPType", "android");
        map.put("PlantType", "0");
        netModel.postNetValue(Constants.USER, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String json) {
                Log.e("tag", "" + json);
                mSrMessages.setRefreshing(false);
                // Ends the load-more footer state before the new rows are merged.
                mAdapterMessages.loadMoreEnd(false);
                try {
                    MessageBean messageBean = new Gson().fromJson(json, MessageBean.class);
                    // Appends the new page to the rows already held, then hands the whole list
                    // back to the adapter.
                    MessageListActivity.this.mListMessages.addAll(messageBean.getData());
                    MessageListActivity.this.mAdapterMessages.setNewData(MessageListActivity.this.mListMessages);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String erro) {
                Log.e("tag", "" + erro);
                mSrMessages.setRefreshing(false);
                // Steps the cursor back so a retry asks for the same page: if loading page 2 fails
                // the cursor returns to 1, and the next load-more requests 2 again.
                mIntPage--;
                mAdapterMessages.loadMoreFail();
            }
        }, this);
    }

    @Override
    public void onRefresh() {
        Log.e("tag", "下拉刷新");
        mIntPage = 1;//页码归1
        getDataFromNet();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances before requesting, so the request carries the new page number; the error path
        // undoes this step.
        mIntPage++;
        getMoreDataFromNet();
    }

    @Override
    public void onBackPressed() {
        // Same exact-flag rule as the back image: the main screen is opened first only when this
        // activity was started with exactly FLAG_ACTIVITY_NEW_TASK.
        if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
            startActivity(new Intent(MessageListActivity.this, NewMainActivity.class));
        }
        finish();
    }

    protected static class MyItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Leaves a 40-pixel gap under every row and none on the other sides.
            outRect.set(0, 0, 0, 40);
        }
    }
}
