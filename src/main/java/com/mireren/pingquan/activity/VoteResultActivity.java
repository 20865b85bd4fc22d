/*
 * Fetches the per-option results of one article's vote with the GetVoteResult operation and shows
 * the options in a grid. It also writes the sum of their counts into the total field. A loading
 * dialog is shown for the request and dismissed in both callbacks. Tapping an option opens
 * VotePeopleActivity with the article ID and that option's ID.
 */
package com.mireren.pingquan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.adapter.VoteAdapter;
import com.mireren.pingquan.moudel.VoteResultBean;
import com.mireren.pingquan.utils.DeveloperUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：投票结果页面
 */

public class VoteResultActivity extends Activity implements View.OnClickListener {
    private String TAG = "VoteResultActivity";
    private View mImgBack;
    private GridView mGridVoteResult;
    private TextView mTvTotalNum;
    private String mArticleId;
    private VoteAdapter mAdapterVote;
    private Dialog mDialog;
    /**
     * Declared as Object but filled only with VoteResultBean.Data items from the response, which
     * the click handler casts back.
     */
    private ArrayList<Object> mListVote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置无标题样式
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.compat(this, Color.parseColor("#a5b4bb"));
        setContentView(R.layout.activity_vote_result);
        initViews();
        initListeners();
        setAdapters();
        // Runs after setAdapters, so mArticleId has been read and mListVote exists before the
        // callback appends to it.
        getVoteResult();
    }

    /**
     * 获取投票结果信息
     */
    private void getVoteResult() {
        showDialog();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetVoteResult");
        params.put("Articel_ID", mArticleId);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        // Asks for zh only when the locale country is CN, otherwise en.
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        OkHttpUtils.post()
                .url(Constants.LIVEZX)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dismissedDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // Dismissed before parsing, so the dialog goes away even when the body
                            // fails to parse.
                            dismissedDialog();
                            Log.e(TAG, response);
                            VoteResultBean voteResultBean = new Gson().fromJson(response, VoteResultBean.class);
                            mListVote.addAll(voteResultBean.getData());
                            int int_count = 0;
                            // The loop runs to mListVote.size() but reads from the response data.
                            // The two line up because this request runs once, from onCreate, while
                            // mListVote is still empty.
                            for (int i = 0; i < mListVote.size(); i++) {
                                String s = voteResultBean.getData().get(i).getInt_count();
                                // An empty count is taken as zero. Example: counts "3", "" and "5"
                                // give a total of 8.
                                if (s.equals("")) {
                                    s = "0";
                                }
                                int_count += Integer.valueOf(s);
                            }
                            mTvTotalNum.setText(int_count + "");
                            mAdapterVote.notifyDataSetChanged();
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 设置适配器
     */
    private void setAdapters() {
        mArticleId = getIntent().getStringExtra("articleId");
        mListVote = new ArrayList<>();
        mAdapterVote = new VoteAdapter(this, mListVote);
        mGridVoteResult.setAdapter(mAdapterVote);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        mImgBack = findViewById(R.id.img_back);
        mGridVoteResult = (GridView) findViewById(R.id.grid_vote_result);
        mTvTotalNum = (TextView) findViewById(R.id.tv_total_num);
    }

    /**
     * 设置监听事件
     */
    private void initListeners() {
        mImgBack.setOnClickListener(this);
        mGridVoteResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 跳转到投票详情页面
                Intent intent = new Intent(VoteResultActivity.this, VotePeopleActivity.class);
                intent.putExtra("articleId", mArticleId);
                // The grid position indexes mListVote directly with no offset. The option ID is
                // turned into a string for the extra.
                intent.putExtra("optionId", ((VoteResultBean.Data) mListVote.get(position)).getID() + "");
                startActivity(intent);

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;

        }
    }

    /**
     * 显示加载条
     */
    private void showDialog() {
        // Built on first use and reused for later shows.
        if (mDialog == null) {
            mDialog = DeveloperUtils.createLoadingDialog(this, "正在加载,请稍候");
        }
        mDialog.show();
    }

    /**
     * 加载条消失
     */
    private void dismissedDialog() {
        // The null check lets this run even if showDialog never created the dialog.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
