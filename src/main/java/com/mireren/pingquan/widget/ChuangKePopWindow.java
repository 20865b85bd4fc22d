package com.mireren.pingquan.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.brvah.CustomLoadMoreView;
import com.mireren.pingquan.activity.newratail.CreatorMapActivity;
import com.mireren.pingquan.adapter.ChuangKeAdapter;
import com.mireren.pingquan.moudel.CreatorListBean;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Full-screen popup listing the creators of an account, nearest first, six a page. The list is
 * first loaded once the location is known; scrolling to the end loads the next page, and the
 * location button opens the same creators on a map.
 */
public class ChuangKePopWindow extends PopupWindow {
    private static final int PAGE_SIZE = 6;
    private final Activity context;
    private final String mAccountIdAdmin;
    private final ChuangKeAdapter mAdapter;
    private int CurrentIndex = 1;
    private String mLatitude = "";
    private String mLongitude = "";

    public ChuangKePopWindow(Activity context, String accountIdAdmin) {
        super(context);
        this.context = context;
        mAccountIdAdmin = accountIdAdmin;
        View conentView = LayoutInflater.from(context).inflate(R.layout.pop_chuang_ke, null);
        setContentView(conentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));

        conentView.findViewById(R.id.iv_back_myfans).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        conentView.findViewById(R.id.iv_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChuangKePopWindow.this.context.startActivity(new Intent(ChuangKePopWindow.this.context, CreatorMapActivity.class)
                        .putExtra("type", 1).putExtra("id", "").putExtra("account_id_admin", mAccountIdAdmin));
            }
        });
        RecyclerView recyclerList = (RecyclerView) conentView.findViewById(R.id.recycler_list);
        recyclerList.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new ChuangKeAdapter(context);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                CurrentIndex++;
                loadPage();
            }
        });
        recyclerList.setAdapter(mAdapter);
        getLocation();
    }

    private void getLocation() {
        final AMapLocationClient client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                mLatitude = "" + aMapLocation.getLatitude();
                mLongitude = "" + aMapLocation.getLongitude();
                client.onDestroy();
                CurrentIndex = 1;
                loadPage();
            }
        });
        client.startLocation();
    }

    private void loadPage() {
        Map<String, String> map = new HashMap<>();
        map.put("OP", "Get_Product_MemberList");
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("APPType", "android");
        map.put("ID", mAccountIdAdmin);
        map.put("PageSize", "" + PAGE_SIZE);
        map.put("CurrentIndex", "" + CurrentIndex);
        map.put("x", mLongitude);
        map.put("y", mLatitude);
        map.put("type", "1");
        map.put("PlantType", "0");
        new NetModelImpl().postNetValue(Constants.WxHandle, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                CreatorListBean bean = null;
                try {
                    bean = new Gson().fromJson(response, CreatorListBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bean == null || !"200".equals(bean.getErrorCode()) || bean.getData() == null) {
                    mAdapter.loadMoreEnd();
                    return;
                }
                if (CurrentIndex == 1) {
                    mAdapter.setNewData(bean.getData());
                } else {
                    mAdapter.addData(bean.getData());
                }
                if (bean.getData().size() < PAGE_SIZE) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String errorMsg) {
                mAdapter.loadMoreFail();
            }
        }, context);
    }
}
