/*
 * Lists article comments waiting for moderation, with keyword search, pull-to-refresh paging and
 * deletion by long-press. conterAll replaces the list contents for the current page and keyword,
 * and conterMore appends another page. Both post to Constants.LIVEZX and share the mPage counter
 * and the mListBeanData list that the adapter displays. Long-pressing a row opens an action dialog
 * and then a confirmation dialog before deleteZX removes the comment on the server and in the
 * list. optionZX toggles approval and then reloads through conterAll.
 */
package com.mireren.pingquan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.adapter.AuditComAdapter;
import com.mireren.pingquan.moudel.AuditComBean;
import com.mireren.pingquan.utils.KeyBoardUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.StatusBarUtils;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.widget.MyEditText;
import com.mireren.pingquan.widget.WebViewProgressBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AuditingCommentActivity extends Activity implements View.OnClickListener {
    /**
     * One-based page index sent as CurrentIndex. Pull-down resets it to 1, and reaching the last
     * item advances it.
     */
    private int mPage = 1;
    private PullToRefreshListView mListviewSearchResult;
    private AuditComBean mAudComBean;
    /**
     * The same instance is handed to the adapter, so every change is made in place and followed by
     * notifyDataSetChanged.
     */
    private ArrayList<AuditComBean.Data> mListBeanData;
    private MyEditText mEtSearch;
    private View imgBack;
    private AuditComAdapter mAdapterAuditCom;
    private ImageView mImgDialog;
    private View mRelativeDialog;
    /**
     * Empty/retry view, shown when a full reload fails; tapping it calls conterAll again.
     */
    private View mRelativeEmpty;
    private String TAG = "";
    private boolean flag = true;
    private static final int TYPE1 = 0;
    private static final int TYPE2 = 1;
    private static final int TYPE3 = 2;
    private static final int TYPE11 = 3;
    private WebViewProgressBar pb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or Android throws when
        // it is applied.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.compat(this, Color.parseColor("#a5b4bb"));

        setContentView(R.layout.activity_auditing);
        StatusBarUtils.setStatusBar(this);

        //返回
        imgBack = findViewById(R.id.img_back);
        imgBack.setOnClickListener(this);

        //搜索框
        mEtSearch = (MyEditText) findViewById(R.id.et);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the editor action. The search reuses conterAll with the
                // typed keyword, starting from the first page.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    mPage = 1;
                    conterAll();
                    return true;
                }
                return false;
            }
        });
        mListviewSearchResult = (PullToRefreshListView) findViewById(R.id.listview_search_result);
        // BOTH enables pull-down (reload page 1) and pull-up (load via conterMore) on the same
        // list.
        mListviewSearchResult.setMode(PullToRefreshBase.Mode.BOTH);
        mListviewSearchResult.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                Log.e(TAG, "onPullDownToRefresh");
                mPage = 1;
                conterAll();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                Log.e(TAG, "onPullUpToRefresh");
                // Pull-up, like the last-item listener below, advances to the next page
                // first.
                mPage = mPage + 1;
                conterMore();
            }
        });
        mListviewSearchResult.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                Log.e(TAG, "onPullUpToRefresh");
                mPage = mPage + 1;
                conterMore();
            }
        });

        mListviewSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The refreshable list puts its header at position 0, so data index = clicked
                // position − 1; e.g. tapping the first data row gives i = 1 and pos = 0.
                int pos = i - 1;
                // Rows of type "3" open in the goods web page with their app URL; all other types
                // open the article screen by Articel_ID.
                if (mListBeanData.get(pos).getInt_type().equals("3")) {
                    startActivity(new Intent(AuditingCommentActivity.this, ShopGoodsWebActivity.class)
                            .putExtra("WEB_TITLE", mListBeanData.get(pos).getTitle())
                            .putExtra("AD_ARTICLE_ID", mListBeanData.get(pos).getID())
                            .putExtra("GOODS_SHOP_URL", mListBeanData.get(pos).getUrl_app()));
                } else {
                    startActivity(new Intent(AuditingCommentActivity.this, ContentActivity.class).
                            putExtra("id", mListBeanData.get(pos).getArticel_ID()));

                }
            }
        });

        mListviewSearchResult.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The same header offset as in the click handler; the resulting index is used
                // throughout the dialogs and the delete request.
                int i = position - 1;
                showDeleteDialog(i, mListBeanData.get(i).getBit_state());
                return true;
            }
        });

        mListBeanData = new ArrayList<>();
        mAdapterAuditCom = new AuditComAdapter(AuditingCommentActivity.this, mListBeanData);
        // The adapter is attached before the first load, so responses only need to mutate the list
        // and notify.
        mListviewSearchResult.setAdapter(mAdapterAuditCom);

        mRelativeEmpty = findViewById(R.id.rl_empty);
        mRelativeEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                conterAll();
            }
        });
        mRelativeDialog = findViewById(R.id.relative_dialog);
        mImgDialog = (ImageView) findViewById(R.id.img_dialog);
        pb = (WebViewProgressBar) findViewById(R.id.pb);
        // The top progress bar runs until the first conterAll response or error finishes and hides
        // it.
        pb.startProgress();

        conterAll();
    }

    private void showDeleteDialog(final int position, String state) {
        final Dialog mDeleteDialog = new Dialog(AuditingCommentActivity.this);
        Window window = mDeleteDialog.getWindow();
        mDeleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.dialog_auditing);
        View mTvDelete = window.findViewById(R.id.tv_delete);
        TextView mTvOption = (TextView) window.findViewById(R.id.tv_option);
        View mTvCancel = window.findViewById(R.id.tv_cancel);
        // The option row is hidden, so only delete and cancel can be reached from this dialog.
        mTvOption.setVisibility(View.GONE);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDeleteDialog.dismiss();
            }
        });
        mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDeleteDialog.dismiss();
                // Delete does not act at once; it opens a second confirmation dialog for the same
                // row index.
                showDeletDialog(position);
            }
        });
        mTvOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean b = false;
                // Bit_state "False" leads to an approve request; any other value cancels the
                // approval.
                if (mListBeanData.get(position).getBit_state().equals("False")) {
                    b = true;
                }
                mDeleteDialog.dismiss();
                optionZX(position, b);
            }
        });
        mDeleteDialog.show();
    }

    /**
     * Confirmation step: only the confirm button reaches deleteZX, and cancel just closes the
     * dialog.
     */
    private void showDeletDialog(final int position) {
        final Dialog dialog = new Dialog(AuditingCommentActivity.this);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.dialog_update);
        View mTvConfirm = window.findViewById(R.id.tv_confirm);
        View mCanCel = window.findViewById(R.id.tv_cancel);
        mCanCel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                deleteZX(position);
            }
        });
        dialog.show();
    }

    private void deleteZX(final int position) {
        // The comment's own ID is sent as Article_Comments_ID.
        String iD = mListBeanData.get(position).getID();
        Map<String, String> param = new HashMap<>();
        param.put("OP", "Article_Comments_Del");
        param.put("Account_ID", Constants.ACCOUNT_ID);
        param.put("user_Group_ID", Constants.GROUPID);
        param.put("Article_Comments_ID", iD);
        // Language is "zh" only when the locale's country is "CN"; e.g. zh_TW yields "en".
        param.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        param.put("APPType", "android");
        param.put("PlantType", "0");
        OkHttpUtils.post().url(Constants.LIVEZX).params(param).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showToast(AuditingCommentActivity.this, "请求超时，请检查您的网络连接");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject result = new JSONObject(response);
                    if (result.getString("errorCode").equals("200")) {
                        // The server's "data" text is shown in both outcomes. Only a 200 removes
                        // the row locally, without reloading the page.
                        ToastUtils.showToast(AuditingCommentActivity.this, result.getString("data"));
                        mListBeanData.remove(position);
                        mAdapterAuditCom.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast(AuditingCommentActivity.this, result.getString("data"));
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged, and the list is left unchanged.
                    e.printStackTrace();
                }

            }
        });
    }

    private void optionZX(final int position, boolean b) {
        String iD = mListBeanData.get(position).getID();
        String title = mListBeanData.get(position).getTitle();
        String memberId = mListBeanData.get(position).getMember_ID();
        Map<String, String> param = new HashMap<>();
        // b selects the operation: true sends Approve, false sends ApproveCancel.
        if (b) {
            param.put("OP", "Approve");
        } else {
            param.put("OP", "ApproveCancel");
        }
        param.put("ID", iD);
        param.put("Title", title);
        param.put("Account_ID", Constants.ACCOUNT_ID);
        param.put("user_Group_ID", Constants.GROUPID);
        // Member_ID is the signed-in moderator from preferences, while Articel_Member_ID is the
        // comment's author.
        param.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));//当前登录用户的id
        param.put("Articel_Member_ID", memberId);
        param.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        param.put("APPType", "android");
        param.put("PlantType", "0");
        OkHttpUtils.post().url(Constants.LIVEZX).params(param).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("AuditingActivity", e.toString() + "");
                ToastUtils.showToast(AuditingCommentActivity.this, "请求超时，请检查您的网络连接");
            }

            @Override
            public void onResponse(String response) {
                Log.e("AuditingActivity", response);
                // The response is not inspected; the whole page is reloaded so the list reflects
                // the server state either way.
                conterAll();
            }
        });

    }


    /**
     * Appends the page in mPage to the list. Unlike conterAll it omits the "type" parameter and
     * never clears existing rows.
     */
    private void conterMore() {
        final int page = mPage;
        Map<String, String> param = new HashMap<>();
        param.put("OP", "GetArticleCommentListForAudit");
        param.put("KeyWord", mEtSearch.getText().toString());//查询条件
        param.put("Account_ID", Constants.ACCOUNT_ID);
        param.put("user_Group_ID", Constants.GROUPID);
        param.put("CurrentIndex", mPage + "");
        param.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        param.put("APPType", "android");
        param.put("PlantType", "0");
        OkHttpUtils.post().params(param).url(Constants.LIVEZX).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
                // The refresh gesture has to be completed on error too, or the pull indicator
                // stays spinning.
                mListviewSearchResult.onRefreshComplete();
                if (mPage == page) {
                    mPage = page - 1;
                }
            }

            @Override
            public void onResponse(String response) {
                dismissLoadingDialog();
                mListviewSearchResult.onRefreshComplete();
                try {
                    AuditComBean auditComBean = new Gson().fromJson(response, AuditComBean.class);
                    if (auditComBean.getErrorCode().equals("200") && !auditComBean.getData().isEmpty()) {
                        mListBeanData.addAll(auditComBean.getData());
                        mAdapterAuditCom.notifyDataSetChanged();
                    } else {
                        // Any non-200 or empty reply is taken to mean there are no more pages.
                        if (mPage == page) {
                            mPage = page - 1;
                        }
                        ToastUtils.showToast(AuditingCommentActivity.this, "没有更多了");
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                }
            }
        });

    }

    /**
     * Shows the overlay and spins its image with the "tip" animation; the linear interpolator
     * keeps the rotation speed constant.
     */
    private void showLoadingDialog() {

        mRelativeDialog.setVisibility(View.VISIBLE);
        final Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator mLinearInterpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(mLinearInterpolator);
        mImgDialog.startAnimation(rotateAnimation);
    }


    private String getVideoImg(String vedio) {
        String[] split = vedio.split("\\|");
        String s = split[0].split("&")[0];
        return s;
    }

    /*查询 根据关键字*/
    private void conterAll() {
        // The empty view is hidden at the start of every reload and shown again only if the
        // request errors.
        mRelativeEmpty.setVisibility(View.GONE);
        flag = false;
        Map<String, String> param = new HashMap<>();
        // Full reload for the current keyword and page; a 200 reply replaces all rows.
        param.put("type", "2");
        param.put("OP", "GetArticleCommentListForAudit");
        param.put("KeyWord", mEtSearch.getText().toString());//查询条件
        param.put("Account_ID", Constants.ACCOUNT_ID);
        param.put("user_Group_ID", Constants.GROUPID);
        param.put("CurrentIndex", mPage + "");
        param.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        param.put("APPType", "android");
        param.put("PlantType", "0");

        if (flag) {
            flag = false;
            showLoadingDialog();
        }
        OkHttpUtils.post().params(param).url(Constants.LIVEZX).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                pb.finishProgress();
                pb.setVisibility(View.GONE);

                dismissLoadingDialog();
                mListviewSearchResult.onRefreshComplete();
                // A failed reload shows the empty view, which doubles as a tap-to-retry target.
                mRelativeEmpty.setVisibility(View.VISIBLE);
                flag = true;
            }

            @Override
            public void onResponse(String response) {
                pb.finishProgress();
                pb.setVisibility(View.GONE);

                dismissLoadingDialog();
                mListviewSearchResult.onRefreshComplete();
                try {
                    AuditComBean auditComBean = new Gson().fromJson(response, AuditComBean.class);
                    if (auditComBean.getErrorCode().equals("200")) {
                        // Clearing before adding replaces the old page rather than appending to
                        // it. A non-200 reply leaves the previous rows in place.
                        mListBeanData.clear();
                        mListBeanData.addAll(auditComBean.getData());
                        mAdapterAuditCom.notifyDataSetChanged();
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                }
            }
        });

    }

    /**
     * Clearing the animation stops the rotation, and hiding the overlay alone would not stop it.
     */
    private void dismissLoadingDialog() {
        mRelativeDialog.setVisibility(View.GONE);
        mImgDialog.clearAnimation();
    }

    //控件的点击事件
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.img_back) {
            // Hides the soft keyboard, which the search field may have opened, before leaving.
            KeyBoardUtils.hideSoftInput(AuditingCommentActivity.this, imgBack);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The overlay is hidden before the default back handling closes the activity.
        dismissLoadingDialog();
        super.onBackPressed();
    }
}
