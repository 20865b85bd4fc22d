/*
 * Lets the user edit the display name shown for a friend and save it on the server. The friend's
 * ID comes from the "merber_friend_ID" intent extra. Tapping commit checks that the text field is
 * not empty; requestServer then posts the name together with the stored user ID and the friend ID.
 * The screen closes on success and shows a toast on failure.
 */
package com.mireren.pingquan.huanxin.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.base.BaseActivity;
import com.mireren.pingquan.callback.StatusCallBack;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.utils.SPUtils;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;

public class ModifyRemarksActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mIvBackMyfans;
    private TextView mTvMyListTitle;

    /**
     * Friend's member ID (Member_ID_Friend)
     */
    private String memberId;

    private TextView mTvCommit;
    private LinearLayout mLySearch;
    private EditText mEtSearch;
    private ImageView mIvDeleteName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_remarks);
        initViews();
        // If the extra is absent, memberId stays null; it is only read later, when commit sends
        // the request.
        memberId = getIntent().getStringExtra("merber_friend_ID");
    }


    private void initViews() {
        mIvBackMyfans = (ImageView) findViewById(R.id.iv_back_myfans);
        mIvBackMyfans.setOnClickListener(this);

        mTvMyListTitle = (TextView) findViewById(R.id.tv_my_list_title);
        mTvMyListTitle.setOnClickListener(this);

        mTvCommit = (TextView) findViewById(R.id.tv_commit);
        mTvCommit.setOnClickListener(this);

        mLySearch = (LinearLayout) findViewById(R.id.ly_search);
        mLySearch.setOnClickListener(this);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mEtSearch.setOnClickListener(this);
        mIvDeleteName = (ImageView) findViewById(R.id.iv_delete_name);
        mIvDeleteName.setOnClickListener(this);

    }


    /**
     * Sends the new friend display name to the server.
     */
    private void requestServer() {

        RequestParams send = new RequestParams(this);
        send.put("OP", "ModifiyFriendDisplayName");
        send.put("displayName", mEtSearch.getText().toString());
        // The caller's ID is read from preferences under USER_ID, and is an empty string when
        // nothing is stored.
        send.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        send.put("Member_ID_Friend", memberId);

        // The screen closes only in onResponse; on error it stays open with the typed name so the
        // user can try again.
        OkHttpUtils.post().params(send).url(Constants.URL).build().execute(new StatusCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("ModifyRemarksActivity", "modify display name failed", e);
                Toast.makeText(ModifyRemarksActivity.this, "Failed to save, please try again", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Status response) {
                Log.d("\u4fee\u6539\u6210\u529f", "---");
                finish();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the back, clear and commit ids are handled; the other views registered in initViews
        // fall through without action.
        switch (v.getId()) {
            case R.id.iv_back_myfans:
                finish();
                break;
            case R.id.iv_delete_name:
              mEtSearch.setText("");
                break;
            case R.id.tv_commit:

                // An empty field shows a prompt toast and sends nothing; for example, clearing the
                // field with the delete icon and then committing makes no request.
                if (mEtSearch.getText()==null||mEtSearch.getText().toString().equals("")){
                    Toast.makeText(this,"\u8bf7\u8f93\u5165",Toast.LENGTH_LONG).show();
                }else {
                    requestServer();
                }
                break;
        }
    }
}
