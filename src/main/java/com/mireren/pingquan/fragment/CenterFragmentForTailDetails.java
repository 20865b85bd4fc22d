/*
 * Shows one tab of a paged list of account articles fetched from a server, and lets the user open
 * or delete them. onCreateView reads the fragment arguments, builds two adapters over the single
 * shared list mListContent, and attaches one of them based on a stored layout preference. It then
 * asks the host activity to show its image view and requests page 1. conter's response fills the
 * list through showData, and the image view is hidden on success or error. loadMore, called from
 * outside, advances mPage and appends the next page through conterMore. Item clicks open a
 * content, video or shop screen by the item's type code, and deletions post a request and drop the
 * item locally when the server answers with error code "200".
 */
package com.mireren.pingquan.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.ContentActivity;
import com.mireren.pingquan.activity.ResumerListActivity;
import com.mireren.pingquan.activity.ShopGoodsWebActivity;
import com.mireren.pingquan.activity.VoteResultActivity;
import com.mireren.pingquan.activity.brvah.CustomLoadMoreView;
import com.mireren.pingquan.activity.brvah.SignUPResultActivity;
import com.mireren.pingquan.adapter.HomepageAdapterForTailDetails;
import com.mireren.pingquan.adapter.PersonalAdapterForTailDetails;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.TailDetailsTabContentBean;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.widget.MyViewPager;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * The lint check for fragments is silenced because the only constructor takes the pager and
 * position as arguments, and neither value is stored in the arguments bundle.
 */
@SuppressLint("ValidFragment")
public class CenterFragmentForTailDetails extends Fragment {
    private View view;
    private RecyclerView mRecyclerview;

    /**
     * Used as the log tag by the deleteZX callbacks.
     */
    private String TAG = "PersonalFragment";
    private FragmentActivity mFMActivity;
    /**
     * Read from the "Channel_one" argument and sent unchanged as the Channel_one request parameter
     * on every list request.
     */
    private String type;
    /**
     * Holds the last parsed first-page response; showData reads its data, so it must be assigned
     * before showData runs.
     */
    private TailDetailsTabContentBean zxDate;
    /**
     * Selects the branch in showData; onCreateView sets it to STATE_NORMAL before the first
     * request, so the first response replaces the list.
     */
    private int state;

    private static final int STATE_NORMAL = 1;
    private static final int STATE_REFRESH = 2;
    private static final int STATE_MORE = 3;
    /**
     * Page number sent as CurrentIndex; starts at 1 and only loadMore increases it, before
     * conterMore sends it.
     */
    private int mPage = 1;
    private String mUserId;
    /**
     * These Constants defaults are overwritten in initView by the "UserGroupId" and "AccountID"
     * arguments, which may be null if missing.
     */
    private String mUserGroupId = Constants.GROUPID;
    private String mAccountID = Constants.ACCOUNT_ID;
    /**
     * The one list both adapters are built over, so adding, clearing or removing here changes what
     * the attached adapter shows once it is notified.
     */
    private List<TailDetailsTabContentBean.Data> mListContent;
    private PersonalAdapterForTailDetails myAdapter;
    private HomepageAdapterForTailDetails mAdapterHomepage ;
    /**
     * Static, so every instance shares it and the most recent initView overwrites it with its own
     * "memberId" argument.
     */
    public static String tempMemberId;
    private String shopId;
    /**
     * The pager and page index under which onCreateView registers this fragment's root view.
     */
    private final MyViewPager mVpTail;
    private final int mPosition;

    public CenterFragmentForTailDetails(MyViewPager vpTail, int i) {
        this.mVpTail=vpTail;
        this.mPosition=i;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must be set before initView and setAdapters, which both use it as the context.
        mFMActivity = getActivity();
        // initView must run before setAdapters because it inflates view and finds mRecyclerview.
        initView();
        setAdapters();
        state = STATE_NORMAL;
        // The image view is shown before the request, and conter hides it again in both its
        // success and error callbacks.
        showImageView();
        // Resets paging so a re-created view starts again from the first page.
        mPage=1;
        conter();
        initListener();
        // Hands the freshly inflated root view to the pager for this position.
        mVpTail.setObjectForPosition(view,mPosition );
        return view;
    }

    /**
     * Builds both adapters over mListContent but attaches only one. If the stored preference is
     * neither "57" nor "58", no adapter is attached and the list stays blank, although both
     * adapters still receive later updates.
     */
    private void setAdapters() {

        mListContent = new ArrayList<>();
        myAdapter = new PersonalAdapterForTailDetails(mListContent);
        myAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mFMActivity, OrientationHelper.VERTICAL, false));
        // MyItemDecoration gives each row a one-pixel gap below it.
        mRecyclerview.addItemDecoration(new MyItemDecoration());
        mAdapterHomepage = new HomepageAdapterForTailDetails(mListContent);
        mAdapterHomepage.setLoadMoreView(new CustomLoadMoreView());
        mAdapterHomepage.setContext(mFMActivity);

        // When the preference is missing, the default "57" selects myAdapter.
        String homepage_layout = SPUtils.getPrefString(mFMActivity.getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
        if (homepage_layout.equals("58")){
            mRecyclerview.setAdapter(mAdapterHomepage);
        }else if (homepage_layout.equals("57")){
            mRecyclerview.setAdapter(myAdapter);
        }

    }

    /**
     * The cast throws ClassCastException when the host is not PersonalDetailsActivity; that
     * exception is caught and printed, so the fragment still works in other hosts, just without
     * toggling the image view.
     */
    private void showImageView() {
        try {
            ((PersonalDetailsActivity) mFMActivity).showImageView();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void hintImageView() {
        try {
            ((PersonalDetailsActivity) mFMActivity).hintImageView();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Click listeners go on both adapters whatever the layout, so switching layouts keeps
     * navigation working.
     */
    private void initListener() {
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type "10" items open ContentActivity with the id, review_id taken from
                // getIsLive, and a vod_url picked from getVodUrl.
                if (mListContent.get(position).getInt_type().equals("10")) {
                    Intent intent = new Intent(mFMActivity, ContentActivity.class)
                            .putExtra("id", mListContent.get(position).getID())
                            .putExtra("review_id", mListContent.get(position).getIsLive());
                    // The URL string is split on a literal '|' (escaped because split takes a
                    // regex), and the loop keeps the last part containing "mp4". For
                    // "a.m3u8|b.mp4" it sends "b.mp4"; if no part matches, no vod_url extra is
                    // added.
                    String[] s = mListContent.get(position).getVodUrl().split("\\|");
                    for (int i = 0; i < s.length; i++) {
                        if (s[i].contains("mp4")) {
                            intent.putExtra("vod_url", s[i]);
                        }
                    }
                    startActivity(intent);

                } else if (mListContent.get(position).getInt_type().equals("3")) {
                    // Type "3" items open the shop web page with the title, the article ID and the
                    // app URL.
                    startActivity(new Intent(mFMActivity, ShopGoodsWebActivity.class)
                            .putExtra("WEB_TITLE", mListContent.get(position).getTitle())
                            .putExtra("AD_ARTICLE_ID", mListContent.get(position).getID())
                            .putExtra("GOODS_SHOP_URL", mListContent.get(position).getUrl_app()));
                } else {
                    // Every other type code opens ContentActivity with only the id.
                    startActivity(new Intent(mFMActivity, ContentActivity.class).putExtra("id", mListContent.get(position).getID()));
                }
            }
        });
        mAdapterHomepage.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mListContent.get(position).getInt_type().equals("10")) {
                    Intent intent = new Intent(mFMActivity, ContentActivity.class)
                            .putExtra("id", mListContent.get(position).getID())
                            .putExtra("review_id", mListContent.get(position).getIsLive());
                    // Same as in myAdapter's listener, except that this adapter picks the last
                    // part containing "m3u8". For "a.m3u8|b.mp4" it sends "a.m3u8".
                    String[] s = mListContent.get(position).getVodUrl().split("\\|");
                    for (int i = 0; i < s.length; i++) {
                        if (s[i].contains("m3u8")) {
                            intent.putExtra("vod_url", s[i]);
                        }
                    }
                    startActivity(intent);

                } else if (mListContent.get(position).getInt_type().equals("3")) {
                    startActivity(new Intent(mFMActivity, ShopGoodsWebActivity.class)
                            .putExtra("WEB_TITLE", mListContent.get(position).getTitle())
                            .putExtra("AD_ARTICLE_ID", mListContent.get(position).getID())
                            .putExtra("GOODS_SHOP_URL", mListContent.get(position).getUrl_app()));
                } else {
                    startActivity(new Intent(mFMActivity, ContentActivity.class).putExtra("id", mListContent.get(position).getID()));
                }
            }
        });


        mRecyclerview.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
            }
        });

    }

    /**
     * getArguments must not return null, since each getString call here dereferences the bundle.
     */
    private void initView() {
        Bundle bundle = getArguments();
        type = bundle.getString("Channel_one");
        tempMemberId = bundle.getString("memberId") ;
        shopId = bundle.getString("ShopId") ;
        mUserGroupId = bundle.getString("UserGroupId") ;
        mAccountID = bundle.getString("AccountID") ;
        // The user id is stored under "USER_ID" with the group id appended, for example
        // "USER_ID12" when the group is "12". It is empty if the key is absent.
        mUserId = SPUtils.getPrefString(mFMActivity.getApplicationContext(), "USER_ID" + mUserGroupId, "");
        Log.e("TAG", type + "*" + tempMemberId + "*" + mUserId);
        // Inflated with no parent; onCreateView returns this view to the framework.
        view = View.inflate(mFMActivity, R.layout.tab_personal_center_fragment, null);
        mRecyclerview = (RecyclerView) view.findViewById(R.id.recycler_view);
    }


    private class MyItemDecoration extends RecyclerView.ItemDecoration {



        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the bottom inset is set, one pixel, which draws a thin separator between rows.
            outRect.set(0, 0, 0, 1);
        }
    }

    /**
     * Requests page mPage with the same operation as conter, and appends the results to the shared
     * list instead of replacing them.
     */
    private void conterMore() {
        try {
            RequestParams params = new RequestParams(mFMActivity);
            params.put("OP", "GetAccountArticleList");
            params.put("CurrentIndex", mPage + "");
            // Unlike conter, which sends shopId as Account_ID, this request sends mAccountID.
            params.put("Account_ID", mAccountID);
            params.put("user_Group_ID", mUserGroupId);
            // Page size 10 matches conter, so page n continues where page n-1 ended.
            params.put("PageSize", "10");
            params.put("ID", shopId + "");
            // Member_ID comes from the plain "USER_ID" key, not from the group-suffixed key that
            // fills mUserId.
            params.put("Member_ID", "" + SPUtils.getPrefString(mFMActivity, "USER_ID", ""));
            params.put("Member_ID_Parent", "" + SPUtils.getPrefString(mFMActivity, "PARENT_ID", ""));
            params.put("Channel_one", type);
            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Constants.LIVEZX)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            // Both adapters are marked as finished and at the end of their data,
                            // whichever one is attached.
                            myAdapter.loadMoreComplete();
                            myAdapter.loadMoreEnd(true);
                            myAdapter.loadMoreEnd();
                            mAdapterHomepage.loadMoreComplete();
                            mAdapterHomepage.loadMoreEnd(true);
                            mAdapterHomepage.loadMoreEnd();

                        }

                        @Override
                        public void onResponse(String response) {
                            Log.e("GetAccountArticleList", "" + response);
                            myAdapter.loadMoreComplete();
                            myAdapter.loadMoreEnd(true);
                            myAdapter.loadMoreEnd();
                            mAdapterHomepage.loadMoreComplete();
                            mAdapterHomepage.loadMoreEnd(true);
                            mAdapterHomepage.loadMoreEnd();
                            try {
                                TailDetailsTabContentBean tailDetailsTabContentBean= new Gson().fromJson(response, TailDetailsTabContentBean.class);
                               // Only error code "200" adds data; any other code leaves the list
                               // unchanged without telling the user.
                               if (tailDetailsTabContentBean!=null&&tailDetailsTabContentBean.getErrorCode().equals("200")) {
                                   // Appends to the shared list, then setNewData is handed that
                                   // same list to refresh the attached adapter.
                                   mListContent.addAll(tailDetailsTabContentBean.getData());
                                   String homepage_layout = SPUtils.getPrefString(mFMActivity.getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                                   if (homepage_layout.equals("58")){
                                       mAdapterHomepage.setNewData(mListContent);
                                   }else if (homepage_layout.equals("57")){
                                       myAdapter.setNewData(mListContent);
                                   }
                               }
                            } catch (JsonSyntaxException e) {
                                // A malformed response body is only printed, and the list keeps
                                // its current items.
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            // Catches failures while building the request, such as an exception thrown by
            // RequestParams.
            e.printStackTrace();
        }
    }

    /**
     * Builds an options dialog for the item at position. The result button leads to a per-type
     * result screen, and confirm leads on to the delete confirmation.
     */
    private void showDialog(final int position) {
        final Dialog dialog = new Dialog(mFMActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_delete);
        Window window = dialog.getWindow();
        View tv_result = window.findViewById(R.id.tv_result);
        View tv_confirm = window.findViewById(R.id.tv_confirm);
        View tv_cancel = window.findViewById(R.id.tv_cancel);
        final String intType = mListContent.get(position).getInt_type();

        // The empty branch keeps the result button visible only for types "5", "6" and "8"; all
        // other types hide it.
        if (intType.equals("5") || intType.equals("6") || intType.equals("8")) {

        } else {
            tv_result.setVisibility(View.GONE);
        }
        tv_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Each target activity receives the article ID under its own key spelling,
                // "ArticleId", "articleId" or "article_id", so each key must match what that
                // screen reads.
                switch (intType) {
                    case "5":
                        Intent intent = new Intent(mFMActivity, SignUPResultActivity.class);
                        intent.putExtra("ArticleId", mListContent.get(position).getID() + "");
                        startActivity(intent);
                        break;
                    case "6":
                        intent = new Intent(mFMActivity, VoteResultActivity.class);
                        intent.putExtra("articleId", mListContent.get(position).getID() + "");
                        startActivity(intent);
                        break;
                    case "8":
                        intent = new Intent(mFMActivity, ResumerListActivity.class);
                        intent.putExtra("article_id", mListContent.get(position).getID() + "");
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showDeletDialog(position);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Asks for delete confirmation, then routes the deletion by the item's type code.
     */
    private void showDeletDialog(final int position) {
        final Dialog deleteDialog = new Dialog(mFMActivity);
        Window window = deleteDialog.getWindow();
        // The title feature is removed before any content is set, as Android requires
        // requestWindowFeature to come first.
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.dialog_update);
        View tv_confirm = window.findViewById(R.id.tv_confirm);
        View tv_cancel = window.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
                // Re-reads the user id at confirm time so the request carries the currently stored
                // value.
                mUserId = SPUtils.getPrefString(mFMActivity.getApplicationContext(), "USER_ID" + mUserGroupId, "");
                // Type "10" items are deleted through the other endpoint in deleteReviewBack; all
                // others go through deleteZX.
                if (mListContent.get(position).getInt_type().equals("10")) {
                    deleteReviewBack(position);
                } else {
                    deleteZX(position);
                }

            }
        });
        deleteDialog.show();
    }

    /**
     * Posts the UpdateArticle_Livebitdel operation to Constants.NewNeatail through NetModelImpl.
     * On "200" it removes the item from the shared list and notifies whichever adapter the
     * preference selects.
     */
    private void deleteReviewBack(final int position) {
        NetModelImpl requestCaiNaHui = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "UpdateArticle_Livebitdel");
        params.put("Account_ID", mAccountID);
        params.put("user_Group_ID", mUserGroupId);
        params.put("Member_ID", mUserId);
        // lang is "zh" only when the locale's country is "CN". A zh_TW locale, for example, sends
        // "en".
        params.put("lang", "" + (!getResources().getConfiguration().locale.getCountry().equals("CN") ? "en" : "zh"));
        // ID is sent empty; the article is identified by Article_ID.
        params.put("ID", "" );
        params.put("Article_ID", mListContent.get(position).getID() + "");
        params.put("APPType", "android");
        params.put("PlantType", "0");
        requestCaiNaHui.postNetValue( Constants.NewNeatail, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("tag", s + "");
                try {
                    JSONObject reader = new JSONObject(s);
                    if (reader.getString("errorCode").equals("200")) {
                        mListContent.remove(position);
                        String homepage_layout = SPUtils.getPrefString(mFMActivity.getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                        if (homepage_layout.equals("58")){
                            mAdapterHomepage.notifyDataSetChanged();
                        }else if (homepage_layout.equals("57")){
                            myAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // On any other error code, the server's "data" field is shown as a toast.
                        ToastUtils.showToast(mFMActivity, "" + reader.getString("data"));
                    }
                } catch (JSONException e) {
                    // A response without the "errorCode" or "data" key throws JSONException, which
                    // is printed and leaves the list unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String e) {
                Log.e("tag", e + "");
            }
        }, mFMActivity);

    }

    /**
     * Posts the Article_Del operation to Constants.LIVEZX. On "200" it shows the server's "data"
     * text, drops the item locally and refreshes the attached adapter.
     */
    private void deleteZX(final  int position) {

        Map<String, String> map = new HashMap<>();
        map.put("OP", "Article_Del");
        // The article ID is sent under the key "Articel_ID" exactly as spelled here.
        map.put("Articel_ID", "" + mListContent.get(position).getID());
        map.put("Account_ID", mAccountID);
        map.put("user_Group_ID", mUserGroupId);
        map.put("Member_ID", mUserId);
        map.put("lang", "" + (!getResources().getConfiguration().locale.getCountry().equals("CN") ? "en" : "zh"));
        map.put("APPType", "android");
        map.put("PlantType", "0");
        OkHttpUtils.post()
                .url(Constants.LIVEZX)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e(TAG, e.toString());
                        // Load-more is marked as ended on both adapters whether the request fails
                        // or succeeds.
                        myAdapter.loadMoreEnd(true);
                        mAdapterHomepage.loadMoreEnd(true);
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e(TAG, response);
                        myAdapter.loadMoreEnd(true);
                        mAdapterHomepage.loadMoreEnd(true);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getString("errorCode").equals("200")) {
                                ToastUtils.showToast(mFMActivity, object.getString("data"));
                                // With a single item left, the list is cleared rather than removed
                                // by index. Either way, the attached adapter then gets the shared
                                // list again through setNewData.
                                if (mListContent.size() == 1) {
                                    mListContent.clear();
                                    String homepage_layout = SPUtils.getPrefString(mFMActivity.getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                                    if (homepage_layout.equals("58")){
                                        mAdapterHomepage.setNewData(mListContent);
                                    }else if (homepage_layout.equals("57")){
                                        myAdapter.setNewData(mListContent);
                                    }
                                } else {
                                    mListContent.remove(position);
                                    String homepage_layout = SPUtils.getPrefString(mFMActivity.getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                                    if (homepage_layout.equals("58")){
                                        mAdapterHomepage.setNewData(mListContent);
                                    }else if (homepage_layout.equals("57")){
                                        myAdapter.setNewData(mListContent);
                                    }
                                }
                            } else {
                                ToastUtils.showToast(mFMActivity, object.getString("data"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Requests the first page using the current mPage, which onCreateView has just set to 1. Its
     * result goes to zxDate and then through showData.
     */
    private void conter() {
        RequestParams params = new RequestParams(mFMActivity);
        params.put("OP", "GetAccountArticleList");
        params.put("CurrentIndex", mPage + "");
        params.put("PageSize", "10");
        // Sends shopId as Account_ID, whereas conterMore sends mAccountID under the same key.
        params.put("Account_ID", shopId+"");
        params.put("user_Group_ID", mUserGroupId);
        params.put("ID", shopId + "");
        params.put("Member_ID", "" + SPUtils.getPrefString(mFMActivity, "USER_ID", ""));
        params.put("Member_ID_Parent", "" + SPUtils.getPrefString(mFMActivity, "PARENT_ID", ""));
        params.put("Channel_one", type);

        OkHttpUtils
                .post()
                .params(params)
                .url(Constants.LIVEZX)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // The image view shown in onCreateView is hidden on failure too, so it
                        // does not stay visible after a network error.
                        hintImageView();
                        myAdapter.loadMoreEnd(true);
                        mAdapterHomepage.loadMoreEnd(true);
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("GetAccountArticleList", "" + response);
                        hintImageView();
                        myAdapter.loadMoreEnd(true);
                        mAdapterHomepage.loadMoreEnd(true);
                        try {
                            // The parsed body is stored in zxDate because showData reads it from
                            // the field, not from a parameter.
                            zxDate = new Gson().fromJson(response, TailDetailsTabContentBean.class);
                            if (zxDate != null && zxDate.getErrorCode().equals("200")) {
                                Log.e("tag", response+"");
                                showData();
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Applies zxDate to the shared list by state. STATE_NORMAL and STATE_REFRESH replace the list,
     * and STATE_MORE appends to it.
     */
    private void showData() {
        switch (state) {
            case STATE_NORMAL:
                mListContent.clear();
                mListContent.addAll(zxDate.getData());
                try {
                    String homepage_layout = SPUtils.getPrefString(mFMActivity.getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                    if (homepage_layout.equals("58")){
                        mAdapterHomepage.notifyDataSetChanged();
                    }else if (homepage_layout.equals("57")){
                        myAdapter.notifyDataSetChanged();
                    }
                    // pad the bottom view with filler text when the list has fewer than five items
                    String buffer="";
                    // The loop runs 5 minus the list size times. With 2 items the text is repeated
                    // 3 times; with 5 or more items the loop body never runs and the text is
                    // empty.
                    for (int i = 0; i < 5-mListContent.size(); i++) {
                        buffer= buffer+"啦啦啦啦啦";
                    }
                    ((TextView) view.findViewById(R.id.view_bottom)).setText(buffer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case STATE_REFRESH:
                // Returns before touching the list if myAdapter has not been built yet.
                if (myAdapter == null) {
                    return;
                }
                if (state == STATE_REFRESH) {
                    Log.e("TAG", "zxDate" + zxDate.getData().size());
                    mListContent.clear();
                    mListContent.addAll(zxDate.getData());
                    try {
                        String homepage_layout = SPUtils.getPrefString(mFMActivity.getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                        if (homepage_layout.equals("58")){
                            mAdapterHomepage.notifyDataSetChanged();
                        }else if (homepage_layout.equals("57")){
                            myAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // After a refresh, a short toast is shown whether or not the data actually
                    // changed.
                    Toast.makeText(mFMActivity, "亲，你的数据是最新的了哦", Toast.LENGTH_SHORT).show();
                }
                break;
            case STATE_MORE:
                // Appends only once myAdapter exists; otherwise the page is dropped.
                if (myAdapter != null) {
                    mListContent.addAll(zxDate.getData());
                    try {
                        String homepage_layout = SPUtils.getPrefString(mFMActivity.getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                        if (homepage_layout.equals("58")){
                            mAdapterHomepage.notifyDataSetChanged();
                        }else if (homepage_layout.equals("57")){
                            myAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }




    /**
     * Called from outside this fragment. It fetches the next page only when the list already has
     * items, so an empty first page never leads to further requests. mPage is increased before the
     * request, and a failed request does not undo the increase.
     */
    public void loadMore() {
        if (mListContent != null && mListContent.size() > 0) {
            mPage++;
                conterMore();
        }

    }
}
