/*
 * Shows the sign-up results for one article. onCreate wires the back button and a refreshable
 * vertical list, reads the article id from the launching Intent, then calls initData, which posts
 * a GetApplyResult request for that id. SignUpCallBack parses the reply into a SignUpBean, and on
 * success its data list becomes a SignUpAdapter on the list, followed by a no-more footer, since
 * the whole list arrives in one reply. A failed parse or a reply without data leaves the list
 * empty.
 */
package com.mireren.pingquan.activity.fbactivity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import cn.lemon.view.RefreshRecyclerView;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.base.BaseActivity;
import com.mireren.pingquan.moudel.RequestParams;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;

public class ActivitySighUpResult extends BaseActivity implements View.OnClickListener{

    private ImageView mImgBack;
    private RefreshRecyclerView mRvActivitySignUpResult;
    private SignUpAdapter signUpAdapter;
    private String ArticleId;
    private  LinearLayoutManager recManager ;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_signup_result);
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mRvActivitySignUpResult = (RefreshRecyclerView) findViewById(R.id.rv_activity_sign_up_result);
        mImgBack.setOnClickListener(this);
        mRvActivitySignUpResult.setOnClickListener(this);

        mRvActivitySignUpResult.setSwipeRefreshColors(0xff437845,0xffe44f98,0xff2fac21);




        recManager = new LinearLayoutManager(this);
        mRvActivitySignUpResult.setLayoutManager(recManager);
        // initData reads this field when it builds the request, so it must be set before the call
        // below; it is null if the caller passed no "ArticleId" extra.
        ArticleId = getIntent().getStringExtra("ArticleId");

        initData();
    }

    private void initData() {
        RequestParams requestParams=new RequestParams(this);
        requestParams.put("OP","GetApplyResult");
        // The parameter key is spelled Articel_ID, unlike Article_ID in SignUpBean; keep this
        // exact spelling when editing.
        requestParams.put("Articel_ID",ArticleId);


        OkHttpUtils.post()
                .params(requestParams)
                .url(Constants.LIVEZX)
                .build()
                .execute(new SignUpCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Only the empty base handler runs, so a network failure shows nothing and
                        // the list stays without an adapter.
                        super.onError(request, e);
                    }

                    @Override
                    public void onResponse(SignUpBean response) {
                        super.onResponse(response);
                        // response is null when the reply body is empty (an unparsable body goes to
                        // onError); in that case, or when data is missing, no adapter is set and no
                        // footer is shown.
                        if(response!=null && response.getData()!=null){
                            signUpAdapter = new SignUpAdapter(ActivitySighUpResult.this,response.getData());
                            mRvActivitySignUpResult.setAdapter(signUpAdapter);
                            //底部显示没有更多
                            mRvActivitySignUpResult.showNoMore();
                        }
                    }
                });




    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
        }
    }
}
