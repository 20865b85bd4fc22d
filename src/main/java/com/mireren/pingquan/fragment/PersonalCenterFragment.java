/*
 * Shows one member's articles as a paged list, fetched 21 at a time with the GetMyArticleList
 * operation posted to Constants.LIVEZX. onCreateView reads the fragment arguments and builds two
 * adapters over one shared list, mListContent. It attaches one of them, chosen by the
 * HOMEPAGE_LAYOUT preference, loads page 1 through conter and then registers the listeners.
 * Reaching the list end advances mPage and conterMore appends the next page. A long press is
 * handled only when the viewer is the member. It opens an action dialog that can open a result
 * page, or confirm a delete that removes the article on the server and then from the shared list.
 */
package com.mireren.pingquan.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.mireren.pingquan.adapter.HomepageAdapterForPersonal;
import com.mireren.pingquan.adapter.PersonalAdapter;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.ZXDate;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalCenterFragment extends Fragment {
    private String type;
    private RecyclerView mRecyclerview;
    /**
     * The single list that both adapters are built on; every load and every delete changes it in
     * place, so whichever adapter is attached sees the change once it is notified or given the
     * list again.
     */
    private List<ZXDate.DataBean> mListContent;
    /**
     * The last parsed first-page response, kept in a field so showData can read it after the
     * conter callback stores it.
     */
    private ZXDate zxDate;
    /**
     * Held in a static field, so every instance of this fragment sees the member id of the most
     * recently created one. This fragment's own requests and owner check use mMemberId instead.
     */
    public static String tempMemberId;
    /**
     * The member whose articles are listed. It is sent as Member_ID in list requests and compared
     * with the stored USER_ID to decide whether long presses act.
     */
    private String mMemberId;
    private static final int STATE_NORMAL = 1;
    private static final int STATE_REFRESH = 2;
    private static final int STATE_MORE = 3;
    /**
     * Selects the branch in showData. onCreateView is the only place it is assigned, to
     * STATE_NORMAL, so each first-page load takes that branch.
     */
    private int state;
    private String TAG = "PersonalFragment";
    /**
     * 1-based page index sent as CurrentIndex. onCreateView resets it to 1, and each load-more
     * request increments it first; a failed load-more does not step it back.
     */
    private int mPage = 1;
    private View view;
    private PersonalAdapter myAdapter;
    /**
     * Starts from the Constants defaults, but initView overwrites both with the fragment
     * arguments, so the defaults apply only until then.
     */
    private String mUserGroupId = Constants.GROUPID;
    private String mAccountID = Constants.ACCOUNT_ID;
    /**
     * Id of the signed-in user, read from preferences under "USER_ID" plus the group id; it is
     * re-read before every list request and before a delete is sent.
     */
    private String mUserId;
    private FragmentActivity mActivity;
    private HomepageAdapterForPersonal mAdapterHomepage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: mActivity must be set before initView uses it for preferences and
        // inflation, initView creates mRecyclerview before setAdapters uses it, and both adapters
        // must exist before initListener registers on them.
        mActivity = getActivity();
        initView();
        setAdapters();
        state = STATE_NORMAL;
        // Shown before the request starts; both outcomes of conter's callback hide it again.
        showImageView();//when loading the data should show the loadding page
        mPage = 1;
        conter();
        initListener();
        return view;
    }

    private void setAdapters() {
        mListContent = new ArrayList<>();
        // tempMemberId was just set equal to mMemberId by initView, so this adapter gets this
        // fragment's member id.
        myAdapter = new PersonalAdapter(mListContent, tempMemberId, mUserGroupId);
        myAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mRecyclerview.addItemDecoration(new MyItemDecoration());
        // Built over the same mListContent instance as myAdapter, so the two never hold different
        // rows.
        mAdapterHomepage = new HomepageAdapterForPersonal(mListContent);
        mAdapterHomepage.setLoadMoreView(new CustomLoadMoreView());
        mAdapterHomepage.setContext(mActivity);
        String homepage_layout;
        //get setting from the setting
        homepage_layout = SPUtils.getPrefString(mActivity.getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
        if (homepage_layout.equals("58")) {
            mRecyclerview.setAdapter(mAdapterHomepage);
        } else if (homepage_layout.equals("57")) {
            mRecyclerview.setAdapter(myAdapter);
        }
    }

    private void showImageView() {
        // The cast throws ClassCastException when the host activity is not
        // PersonalDetailsActivity. The catch turns that into a printed trace, so the fragment
        // still works in other hosts, just without the loading image.
        try {
            ((PersonalDetailsActivity) mActivity).showImageView();//lode the image
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hintImageView() {
        // Same cast-and-catch pattern as showImageView, so hiding is a no-op in other host
        // activities.
        try {
            ((PersonalDetailsActivity) mActivity).hintImageView();//hide the image
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListener() {

        // Routes a tap by Int_type and Bit_state. Type "10" always opens ContentActivity with the
        // id and review_id. Other types open only when Bit_state is "True" or "1": type "3" goes
        // to the shop web page, anything else to ContentActivity. Otherwise the tap does nothing.
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                /**
                 * mark the different of review and local and open the page respectively
                 */
                if (mListContent.get(position).getInt_type().equals("10")) {
                    Intent intent = new Intent(mActivity, ContentActivity.class).putExtra("id", mListContent.get(position).getID()).putExtra("review_id", mListContent.get(position).getLive_ID());
                    // VodUrl is split on "|" and the loop keeps overwriting the extra, so the last
                    // segment containing "mp4" wins; for "a.m3u8|b.mp4|c.mp4" vod_url is "c.mp4",
                    // and with no match no vod_url extra is set.
                    String[] split = mListContent.get(position).getVodUrl().split("\\|");
                    for (int i = 0; i < split.length; i++) {
                        if (split[i].contains("mp4")) {
                            intent.putExtra("vod_url", split[i]);
                        }
                    }
                    startActivity(intent);
                } else {
                    if (mListContent.get(position).getBit_state().equals("True") || mListContent.get(position).getBit_state().equals("1")) {
                        if (mListContent.get(position).getInt_type().equals("3")) {
                            startActivity(new Intent(mActivity, ShopGoodsWebActivity.class).putExtra("WEB_TITLE", mListContent.get(position).getTitle()).putExtra("AD_ARTICLE_ID", mListContent.get(position).getID()).putExtra("GOODS_SHOP_URL", mListContent.get(position).getUrl_app()));
                        } else {
                            startActivity(new Intent(mActivity, ContentActivity.class).putExtra("id", mListContent.get(position).getID()));
                        }
                    }

                }

            }
        });

        // Same routing as myAdapter's listener, so a change to one usually needs the same change
        // here.
        mAdapterHomepage.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                /**
                 * same as the code above
                 */
                if (mListContent.get(position).getInt_type().equals("10")) {
                    Intent intent = new Intent(mActivity, ContentActivity.class).putExtra("id", mListContent.get(position).getID()).putExtra("review_id", mListContent.get(position).getLive_ID());
                    // This adapter picks segments containing "m3u8" instead; for "a.m3u8|b.mp4"
                    // vod_url becomes "a.m3u8", again with the last match winning.
                    String[] split = mListContent.get(position).getVodUrl().split("\\|");
                    for (int i = 0; i < split.length; i++) {
                        if (split[i].contains("m3u8")) {
                            intent.putExtra("vod_url", split[i]);
                        }
                    }
                    startActivity(intent);
                } else {
                    if (mListContent.get(position).getBit_state().equals("True") || mListContent.get(position).getBit_state().equals("1")) {
                        if (mListContent.get(position).getInt_type().equals("3")) {
                            startActivity(new Intent(mActivity, ShopGoodsWebActivity.class).putExtra("WEB_TITLE", mListContent.get(position).getTitle()).putExtra("AD_ARTICLE_ID", mListContent.get(position).getID()).putExtra("GOODS_SHOP_URL", mListContent.get(position).getUrl_app()));
                        } else {
                            startActivity(new Intent(mActivity, ContentActivity.class).putExtra("id", mListContent.get(position).getID()));
                        }
                    }
                }
            }


        });
        // Registered on the RecyclerView rather than on an adapter, so it covers whichever adapter
        // is attached.
        mRecyclerview.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the plain "USER_ID" key, without the group suffix used elsewhere, and acts
                // only when it equals mMemberId, meaning the viewer owns the list.
                if (SPUtils.getPrefString(mActivity.getApplicationContext(), "USER_ID", "").equals(mMemberId)) {
                    showDialog(position);
                }
            }
        });

        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, so the first load-more asks for page 2.
                mPage++;
                conterMore();
            }
        }, mRecyclerview);


        mAdapterHomepage.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
                conterMore();
            }
        }, mRecyclerview);


    }


    private void initView() {
        //Bundle saved  String base
        Bundle arguments = getArguments();
        // getArguments() must return a Bundle carrying "args", "memberId", "UserGroupId" and
        // "AccountID"; Bundle.getString yields null for any missing key.
        type = arguments.getString("args");
        mMemberId = arguments.getString("memberId");
        // Publishes this fragment's member id into the shared static field read by setAdapters.
        tempMemberId = mMemberId;
        mUserGroupId = arguments.getString("UserGroupId");
        mAccountID = arguments.getString("AccountID");
        // The key is built from the group id, e.g. group "7" reads "USER_ID7".
        mUserId = SPUtils.getPrefString(mActivity.getApplicationContext(), "USER_ID" + mUserGroupId, "");
        Log.e("TAG", type + "*" + tempMemberId + "*" + mUserId);
        // Inflated with no parent; this root is what onCreateView returns.
        view = View.inflate(mActivity, R.layout.tab_personal_center_fragment, null);
        mRecyclerview = (RecyclerView) view.findViewById(R.id.recycler_view);
    }

    /**
     * in this method the data will be added as the list is on the bottom
     * which give the data back(when the user reach the local barrier should give refresh it)
     */
    private void conterMore() {
        try {
            // Same parameters as conter, except that CurrentIndex carries the page the load-more
            // listener has just advanced to.
            mUserId = SPUtils.getPrefString(mActivity.getApplicationContext(), "USER_ID" + mUserGroupId, "");
            RequestParams params = new RequestParams(mActivity);
            params.put("OP", "GetMyArticleList");
            params.put("Member_ID", mMemberId);
            params.put("Member_ID_SignIn", mUserId);
            params.put("CurrentIndex", mPage + "");//页面
            params.put("PageSize", "21");//单下载文章数量
            params.put("type", type);
            OkHttpUtils.post().params(params).url(Constants.LIVEZX).build().execute(new StringCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    // Both callbacks first finish load-more on both adapters, success or failure,
                    // before any parsing happens.
                    myAdapter.loadMoreComplete();
                    myAdapter.loadMoreEnd(true);
                    myAdapter.loadMoreEnd();
                    mAdapterHomepage.loadMoreComplete();
                    mAdapterHomepage.loadMoreEnd(true);
                    mAdapterHomepage.loadMoreEnd();
                }

                @Override
                public void onResponse(String s) {
                    myAdapter.loadMoreComplete();
                    myAdapter.loadMoreEnd(true);
                    myAdapter.loadMoreEnd();
                    mAdapterHomepage.loadMoreComplete();
                    mAdapterHomepage.loadMoreEnd(true);
                    mAdapterHomepage.loadMoreEnd();
                    try {
                        // A parsed page with errorCode "200" is appended to the shared list. Any
                        // other code leaves the list as it was, and malformed JSON is caught
                        // below.
                        ZXDate data = new Gson().fromJson(s, ZXDate.class);
                        if (data.getErrorCode().equals("200")) {
                            mListContent.addAll(data.getData());
                            String homepage_layout = "57";
                            try {
                                homepage_layout = SPUtils.getPrefString(mActivity.getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The same list instance is handed back to the attached adapter
                            // through setNewData, which redraws it with the appended rows.
                            if (homepage_layout.equals("58")) {
                                mAdapterHomepage.setNewData(mListContent);
                            } else if (homepage_layout.equals("57")) {
                                myAdapter.setNewData(mListContent);
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while the request is built or queued; failures reported
            // later arrive in onError instead.
            e.printStackTrace();
        }
    }

    /**
     * in this method the dialog will show the submit view
     * which let user choose the opinion of the submit(the different between the review and news)
     *
     * @param position the line of the submit
     */
    private void showDialog(final int position) {
        final Dialog dialog = new Dialog(mActivity);//create a update dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_delete);
        Window window = dialog.getWindow();//starting the dialog
        View tv_result = window.findViewById(R.id.tv_result);//find the id of the view
        View tv_confirm = window.findViewById(R.id.tv_confirm);
        View tv_cancel = window.findViewById(R.id.tv_cancel);
        // Captured as final so the Result button's click listener can switch on it after the
        // dialog is shown.
        final String intType = mListContent.get(position).getInt_type();

        //let the user check the result
        if (intType.equals("5") || intType.equals("6") || intType.equals("8")) {
            if (mListContent.get(position).getBit_state().equals("True") || mListContent.get(position).getBit_state().equals("1")) {
                tv_result.setVisibility(View.VISIBLE);
            } else {
                tv_result.setVisibility(View.GONE);
            }
        } else {
            tv_result.setVisibility(View.GONE);
        }
        /**
         * make the item to jump to the different page
         */
        tv_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Each type opens its own result screen, and each passes the article id as a
                // string under a different extra name: "ArticleId", "articleId" and "article_id".
                switch (intType) {
                    case "5":
                        Intent signIntent = new Intent(mActivity, SignUPResultActivity.class);
                        signIntent.putExtra("ArticleId", "" + mListContent.get(position).getID());
                        startActivity(signIntent);
                        break;
                    case "6":
                        Intent intent = new Intent(mActivity, VoteResultActivity.class);
                        intent.putExtra("articleId", "" + mListContent.get(position).getID());
                        startActivity(intent);
                        break;
                    case "8":
                        Intent intent1 = new Intent(mActivity, ResumerListActivity.class);
                        intent1.putExtra("article_id", "" + mListContent.get(position).getID());
                        startActivity(intent1);
                        break;
                }
            }
        });
        //submit the dialog
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does not delete; it closes this dialog and opens a second confirmation,
                // and only that dialog's confirm sends the delete.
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
     * this method only use in PersonalCentralFragment
     * which is use the reaview and local submit,delete
     */
    private void showDeletDialog(final int position) {
        final Dialog dialog = new Dialog(mActivity);//create a update dialog
        Window window = dialog.getWindow();//starting the dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.dialog_update);
        View tv_confirm = window.findViewById(R.id.tv_confirm);
        View tv_cancel = window.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //get the submit from the users
        //选择是还是否
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-read just before the delete so that Member_ID reflects the current sign-in.
                mUserId = SPUtils.getPrefString(mActivity.getApplicationContext(), "USER_ID" + mUserGroupId, "");
                dialog.dismiss();
                // Type "10" rows are deleted through NetModelImpl and all others through
                // OkHttpUtils; both send the same Article_Del parameters.
                if (mListContent.get(position).getInt_type().equals("10")) {
                    deleteReviewBack(position); // if user select review item
                } else {
                    deleteZX(position);// if user selects other items
                }
            }
        });
        dialog.show();
    }

    private void deleteReviewBack(final int position) {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "Article_Del");
        params.put("Articel_ID", mListContent.get(position).getID() + "");
        params.put("Account_ID", mAccountID);
        params.put("user_Group_ID", mUserGroupId);
        params.put("Member_ID", mUserId);
        // Only the locale country decides the language, so a device set to zh_TW sends "en".
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        netModel.postNetValue(Constants.LIVEZX, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String values) {
                Log.e("tag", "" + values);
                try {
                    JSONObject jsonObject = new JSONObject(values);
                    // On "200" the row at the position captured when the dialog opened is removed
                    // and the attached adapter notified; any other code shows the response's data
                    // field as a toast.
                    if (jsonObject.getString("errorCode").equals("200")) {
                        /**
                         * make after the review delete the data should change from the list
                         */
                        mListContent.remove(position);
                        String homepage_layout = SPUtils.getPrefString(mActivity.getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                        if (homepage_layout.equals("58")) {
                            mAdapterHomepage.notifyDataSetChanged();
                        } else if (homepage_layout.equals("57")) {
                            myAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showToast(mActivity, "" + jsonObject.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String values) {
                // Errors are only logged; the list keeps the row.
                Log.e("tag", "" + values);
            }
        }, mActivity);
    }

    private void deleteZX(final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("OP", "Article_Del");
        params.put("Articel_ID", mListContent.get(position).getID() + "");
        params.put("Account_ID", mAccountID);
        params.put("user_Group_ID", mUserGroupId);
        // mUserId was refreshed by showDeletDialog's confirm handler just before this call.
        params.put("Member_ID", mUserId);
        //获取当前国家（下面是获取）
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        OkHttpUtils.post().url(Constants.LIVEZX).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e(TAG, e.toString());
                // Load-more is marked finished on both adapters whether the delete fails or
                // succeeds.
                myAdapter.loadMoreEnd(true);
                mAdapterHomepage.loadMoreEnd(true);
            }

            @Override
            public void onResponse(String response) {
                Log.e(TAG, response);
                myAdapter.loadMoreEnd(true);
                mAdapterHomepage.loadMoreEnd(true);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("errorCode").equals("200")) {
                        // The server's data text is shown as a toast both when the delete succeeds
                        // and when it is refused.
                        ToastUtils.showToast(mActivity, jsonObject.getString("data"));
                        // With one row left the list is cleared, otherwise the row at position is
                        // removed. Either way the same list goes back to the attached adapter
                        // through setNewData.
                        if (mListContent.size() == 1) {
                            mListContent.clear();
                            String homepage_layout = SPUtils.getPrefString(mActivity.getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                            if (homepage_layout.equals("58")) {
                                mAdapterHomepage.setNewData(mListContent);
                            } else if (homepage_layout.equals("57")) {
                                myAdapter.setNewData(mListContent);
                            }
                        } else {
                            mListContent.remove(position);
                            String homepage_layout = SPUtils.getPrefString(mActivity.getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                            if (homepage_layout.equals("58")) {
                                mAdapterHomepage.setNewData(mListContent);
                            } else if (homepage_layout.equals("57")) {
                                myAdapter.setNewData(mListContent);
                            }
                        }
                    } else {
                        ToastUtils.showToast(mActivity, jsonObject.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * the data get and add
     */
    private void conter() {
        // Requests the page in mPage, which onCreateView has set to 1, using the member id from
        // the arguments and the current signed-in id.
        mUserId = SPUtils.getPrefString(mActivity.getApplicationContext(), "USER_ID" + mUserGroupId, "");
        RequestParams params = new RequestParams(mActivity);
        params.put("OP", "GetMyArticleList");
        params.put("Member_ID", mMemberId);
        params.put("Member_ID_SignIn", mUserId);
        params.put("CurrentIndex", mPage + "");//页面
        params.put("PageSize", "21");//单下载文章数量
        params.put("type", type);
        OkHttpUtils
                .post()
                .params(params)
                .url(Constants.LIVEZX)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // The loading image is hidden on both outcomes, so a failed load never
                        // leaves it on screen.
                        hintImageView();
                        // Ends load-more on both adapters before the first page is shown.
                        myAdapter.loadMoreEnd(true);
                        mAdapterHomepage.loadMoreEnd(true);
                    }

                    @Override
                    public void onResponse(String response) {
                        hintImageView();
                        myAdapter.loadMoreEnd(true);
                        mAdapterHomepage.loadMoreEnd(true);
                        try {
                            zxDate = new Gson().fromJson(response, ZXDate.class);
                            // A null parse result or any code other than "200" leaves the list
                            // untouched; only a successful response reaches showData.
                            if (zxDate != null && zxDate.getErrorCode().equals("200")) {
                                Log.e("tag", "" + response);
                                showData();
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 根据不同的state（状态）
     */
    private void showData() {
        // STATE_NORMAL replaces the list with the page in zxDate and notifies the attached
        // adapter. STATE_REFRESH does the same, skipping everything when myAdapter is null, and
        // then shows a toast. STATE_MORE appends instead of replacing.
        switch (state) {
            case STATE_NORMAL:
                mListContent.clear();
                mListContent.addAll(zxDate.getData());
                try {
                    // Same layout check as setAdapters, so the notification reaches the adapter
                    // that is actually attached.
                    String homepage_layout = SPUtils.getPrefString(mActivity.getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                    if (homepage_layout.equals("58")) {
                        mAdapterHomepage.notifyDataSetChanged();
                    } else if (homepage_layout.equals("57")) {
                        myAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case STATE_REFRESH:
                if (myAdapter == null) {
                    return;
                }
                if (state == STATE_REFRESH) {
                    Log.e("TAG", "zxDate" + zxDate.getData().size());
                    mListContent.clear();
                    mListContent.addAll(zxDate.getData());
                    try {
                        String homepage_layout = SPUtils.getPrefString(mActivity.getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                        if (homepage_layout.equals("58")) {
                            mAdapterHomepage.notifyDataSetChanged();
                        } else if (homepage_layout.equals("57")) {
                            myAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(mActivity, "亲，你的数据是最新的了哦", Toast.LENGTH_SHORT).show();
                }
                break;
            case STATE_MORE:
                if (myAdapter != null) {
                    mListContent.addAll(zxDate.getData());
                    try {
                        String homepage_layout = SPUtils.getPrefString(mActivity.getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                        if (homepage_layout.equals("58")) {
                            mAdapterHomepage.notifyDataSetChanged();
                        } else if (homepage_layout.equals("57")) {
                            myAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    private class MyItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Leaves a 1-pixel gap below every item and none on the other sides.
            outRect.set(0, 0, 0, 1);
        }
    }

}
