/*
 * Lists the member's withdrawal accounts and returns the tapped one to the caller as a result.
 * onCreate binds the views and listeners, creates the adapter and its backing list, and then posts
 * GetWithDrawList. A 200 response replaces both the adapter data and mListMyCard, and the item
 * click reads mListMyCard by position. The add button opens AddCardActivity, and every onResume
 * after the first reloads the list so a newly added card shows.
 */
package com.mireren.pingquan.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.adapter.MyCardAdapter;
import com.mireren.pingquan.moudel.WithdrawAccountBean;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyCardActivity extends Activity implements View.OnClickListener {

    private ImageView mImgBack;
    private AutoLinearLayout mLinearAddCard;
    private RecyclerView mRecyclerMyCard;
    private MyCardAdapter mAdapterMyCard;
    private ArrayList<WithdrawAccountBean.Data> mListMyCard;
    /**
     * Stays false until the first onResume, so that resume does not repeat the request onCreate
     * has already sent.
     */
    private boolean flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_my_card);
        initViews();
        initListeners();
        setAdapters();
        getWithDrawList();
    }

    private void getWithDrawList() {
        // Stays empty if the package lookup fails, and the version parameter is then sent blank.
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetWithDrawList");
        params.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        params.put("version", versionName + "");
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        // Sends zh only when the locale's country code is CN; any other country, including other
        // Chinese-speaking regions, sends en.
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        NetModelImpl netModel = new NetModelImpl();
        netModel.postNetValue(Constants.MallOrderHandlerURL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("", response);
                Gson gson = new Gson();
                WithdrawAccountBean withdrawAccountBean;
                try {
                    withdrawAccountBean = gson.fromJson(response, WithdrawAccountBean.class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                    // An unparseable body is dropped, and the list shown before stays on screen.
                    return;
                }
                if (withdrawAccountBean != null && "200".equals(withdrawAccountBean.getErrorCode())) {
                    // The adapter and mListMyCard receive the same data, so a clicked position
                    // maps to the bean shown in that row.
                    mAdapterMyCard.setNewData(withdrawAccountBean.getData());
                    mListMyCard.clear();
                    mListMyCard.addAll(withdrawAccountBean.getData());
                }
            }

            @Override
            public void onError(String error) {

            }
        }, this);
    }

    private void setAdapters() {
        mAdapterMyCard = new MyCardAdapter(R.layout.recycler_item_my_card, this);
        mRecyclerMyCard.setLayoutManager(new LinearLayoutManager(this));
        // Created here, before any request can return, because the success callback clears this
        // list and refills it.
        mListMyCard = new ArrayList<>();
        mRecyclerMyCard.setAdapter(mAdapterMyCard);
        mAdapterMyCard.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e("MyCardActivity", "点击position");
                Intent intent = new Intent();
                // The bean is cast to Serializable to fit the intent extra; the caller gets it
                // under the key bean along with RESULT_OK.
                intent.putExtra("bean", (Serializable) mListMyCard.get(position));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initListeners() {
        mImgBack.setOnClickListener(this);
        mLinearAddCard.setOnClickListener(this);
    }

    private void initViews() {
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mLinearAddCard = (AutoLinearLayout) findViewById(R.id.linear_add_card);
        mRecyclerMyCard = (RecyclerView) findViewById(R.id.recycler_my_card);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.linear_add_card:
                // This activity does not override onActivityResult, so request code 2323 gets no
                // handling; the new card appears through the reload in onResume.
                startActivityForResult(new Intent(this, AddCardActivity.class), 2323);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (flag) {
            getWithDrawList();
        } else {
            flag = true;
        }
    }
}
