/*
 * Searches the server's member list for the stored user and shows the results in a pull-to-refresh
 * list that can be paged. onCreate reads the user id from preferences, finds the views, binds the
 * adapter and listeners, then loads page 1 with no keyword. getConcernList starts a fresh search
 * from page 1 and replaces the list contents, while getMoreConcernList requests the current page
 * and appends to them. Both post the same form fields and differ only in how the reply is merged.
 * intPage is the state they share: pull-down resets it, while pull-up and reaching the last row
 * advance it before fetching more.
 */
package com.mireren.pingquan.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.adapter.ConcernResultAdapter;
import com.mireren.pingquan.moudel.ConcernSearchBean;
import com.mireren.pingquan.utils.KeyBoardUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ConcernSearchActivity extends Activity implements View.OnClickListener {

    private String TAG = "ConcernSearchActivity";

    private View mImgBack;
    private EditText mEtKeyWord;
    private View mImgClear;
    private View mTvSearch;
    private PullToRefreshListView mRecyclerConcernResult;
    /**
     * Read from preferences with an empty default, so when no id is stored an empty Member_ID is
     * sent.
     */
    private String mUserId;
    private LinearLayoutManager recManager;
    /**
     * The adapter holds this same list instance, so replies are merged into it in place and
     * followed by notifyDataSetChanged; assigning a new list here would leave the adapter showing
     * the old one.
     */
    private ArrayList<ConcernSearchBean.Data> mListConcernResult;
    private ConcernResultAdapter mAdapterConcernResult;
    /**
     * One-based page number sent as CurrentIndex; for example, after a fresh search and two
     * pull-ups, the second pull-up sends CurrentIndex 3.
     */
    private int intPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.compat(ConcernSearchActivity.this,
                Color.parseColor("#a5b4bb"));
        setContentView(R.layout.activity_concern_search);
        mUserId = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
        initViews();
        setAdapters();
        initListeners();
        getConcernList("");
    }

    private void initViews() {
        mImgBack = findViewById(R.id.img_back);
        mEtKeyWord = (EditText) findViewById(R.id.query);
        mImgClear = findViewById(R.id.search_clear);
        mTvSearch = findViewById(R.id.tv_search);
        mRecyclerConcernResult = (PullToRefreshListView) findViewById(R.id.recycler_concern_result);
    }

    private void initListeners() {
        mImgBack.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        recManager = new LinearLayoutManager(ConcernSearchActivity.this);
        // BOTH enables pull-down for a fresh search and pull-up for the next page.
        mRecyclerConcernResult.setMode(PullToRefreshBase.Mode.BOTH);
        mRecyclerConcernResult
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Pull-down reloads from page 1 with whatever keyword is currently typed;
                        // getConcernList also resets the page itself.
                        intPage = 1;
                        getConcernList(mEtKeyWord.getText().toString());
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // The page is advanced before the request, so the appended reply is the
                        // page after those already shown.
                        intPage = intPage + 1;
                        getMoreConcernList(mEtKeyWord.getText().toString());
                    }
                });

        mRecyclerConcernResult
                .setOnLastItemVisibleListener(
                        new PullToRefreshBase.OnLastItemVisibleListener() {

                            @Override
                            public void onLastItemVisible() {
                                // Scrolling to the last row fetches the next page the same way as
                                // pulling up, without needing a gesture.
                                intPage = intPage + 1;
                                getMoreConcernList(mEtKeyWord.getText().toString());
                            }
                        });
        mEtKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The event can be null for soft keyboard actions, so it is null-checked before
                // its key code is read; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    getConcernList(mEtKeyWord.getText().toString());
                    return true;
                }
                return false;
            }
        });
        mEtKeyWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear button only while the field has text; emptying the field through
                // that button also runs this and hides it again.
                if (mEtKeyWord.getText().toString().length() > 0) {
                    mImgClear.setVisibility(View.VISIBLE);
                } else {
                    mImgClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mImgClear.setOnClickListener(this);
    }

    /**
     * Appends page intPage of results for keyWrod; a non-200 error code or an unparsable reply
     * leaves the current list untouched.
     */
    private void getMoreConcernList(String keyWrod) {
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetMemberList");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Member_ID", mUserId);
        params.put("PageSize", "50");
        params.put("CurrentIndex", "" + intPage);
        String lang;

        // Only the country CN maps to zh; any other country, for example TW or US, sends en.
        if (getResources().getConfiguration().locale.getCountry().equals("CN")) {
            lang = "zh";
        } else {
            lang = "en";
        }
        params.put("lang", "" + lang);
        params.put("APPType","android");
        params.put("PlantType","0");
        // An empty keyword leaves out KeyWord entirely, which is how the first load from onCreate
        // lists members without a filter.
        if (!keyWrod.equals("")) {
            params.put("KeyWord", keyWrod);
        }
        OkHttpUtils.post().params(params).url(Constants.USER).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // The refresh animation is ended on failure too, or the pull indicator would keep
                // spinning.
                mRecyclerConcernResult.onRefreshComplete();
                Log.e(TAG, "" + e.toString());
            }

            @Override
            public void onResponse(String response) {
                // Stopped before parsing so the indicator ends whatever the reply contains.
                mRecyclerConcernResult.onRefreshComplete();
                Log.e(TAG, response);
                try {
                    ConcernSearchBean bean = new Gson().fromJson(response, ConcernSearchBean.class);
                    // The error code is compared as a string; only "200" counts as success.
                    if (bean.getErrorCode().equals("200")) {
                        mListConcernResult.addAll(bean.getData());
                        mAdapterConcernResult.notifyDataSetChanged();
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Must run before any request, because the callbacks write into the list and adapter created
     * here.
     */
    private void setAdapters() {
        mListConcernResult = new ArrayList<>();
        mAdapterConcernResult = new ConcernResultAdapter(ConcernSearchActivity.this, mListConcernResult, true);
        mRecyclerConcernResult.setAdapter(mAdapterConcernResult);
    }

    /**
     * 搜索当前用户的concern list
     *
     * @param string 搜索的关键字
     */
    private void getConcernList(String string) {
        // 新的搜索总是从第一页开始
        intPage = 1;
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetMemberList");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Member_ID", mUserId);
        params.put("PageSize", "50");
        String lang;

        if (getResources().getConfiguration().locale.getCountry().equals("CN")) {
            lang = "zh";
        } else {
            lang = "en";
        }
        params.put("lang", "" + lang);
        params.put("APPType","android");
        params.put("PlantType","0");
        params.put("CurrentIndex", "" + intPage);
        if (!string.equals("")) {
            params.put("KeyWord", string);
        }
        OkHttpUtils.post().params(params).url(Constants.USER).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                mRecyclerConcernResult.onRefreshComplete();
                Log.e(TAG, "" + e.toString());
            }

            @Override
            public void onResponse(String response) {
                mRecyclerConcernResult.onRefreshComplete();
                Log.e(TAG, response);
                try {
                    ConcernSearchBean bean = new Gson().fromJson(response, ConcernSearchBean.class);
                    // Unlike the paging call, a non-200 reply or a parse error empties the list,
                    // so a failed search shows no results from an earlier one.
                    if (bean.getErrorCode().equals("200")) {
                        mListConcernResult.clear();
                        mListConcernResult.addAll(bean.getData());
                        mAdapterConcernResult.notifyDataSetChanged();
                    } else {
                        mListConcernResult.clear();
                        mAdapterConcernResult.notifyDataSetChanged();
                    }
                } catch (JsonSyntaxException e) {
                    mListConcernResult.clear();
                    mAdapterConcernResult.notifyDataSetChanged();
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_back:
                // Hides the soft keyboard, using the back view's window, before finishing.
                KeyBoardUtils.hideSoftInput(ConcernSearchActivity.this, mImgBack);
                finish();
                break;
            case R.id.tv_search:
                // Searches with the field's current text, starting again from page 1.
                getConcernList(mEtKeyWord.getText().toString());
                break;
            case R.id.search_clear:
                // Only empties the field and, through the text watcher, hides this button; the
                // results stay until the next search.
                mEtKeyWord.setText("");
                break;
        }
    }
}
