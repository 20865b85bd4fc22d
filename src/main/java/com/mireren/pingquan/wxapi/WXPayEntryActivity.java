/*
 * Receives WeChat payment results, both when the activity is created and when it is reused with a
 * new intent, and closes itself after each result. A success is announced to the rest of the app
 * as an EventBus event whose name depends on the "wxType" string in shared preferences, so the
 * screen that starts a payment must store that value first. A failure or a cancellation only shows
 * a toast, except that a cancelled shop payment also opens the order list.
 */
package com.mireren.pingquan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.mireren.pingquan.AnyEventType;
import com.mireren.pingquan.activity.shop.ShopOrderListActivity;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/*
   支付相关
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Holds the error code of the latest response and is overwritten on every result.
     */
    private int flage;
    private IWXAPI api;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the response now being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        flage = baseResp.errCode;
        Log.e("TAG", "baseResp" + baseResp.toString());
        Log.e("TAG", "onPayFinish, errCode = " + baseResp.errCode);
        finish();
        // Codes other than 0, -1 and -2 match no case, so they produce no toast and no event, only
        // the log lines and the finish.
        switch (flage) {
            case 0:
                ToastUtils.showToast(this, "支付成功");
                if (SPUtils.getPrefString(this, "wxType", "").equals("gpapply")) {
                    EventBus.getDefault().post(new AnyEventType("paySuccessGp"));
                } else if (SPUtils.getPrefString(this, "wxType", "").equals("shoporderapply")) {
                    EventBus.getDefault().post(new AnyEventType("paySuccessshopOrder"));
                } else if (SPUtils.getPrefString(this, "wxType", "").equals("shopapply")) {
                    EventBus.getDefault().post(new AnyEventType("paySuccessShopCar"));
                } else if (SPUtils.getPrefString(this, "wxType", "").equals("wenzhangdashang")) {
                    EventBus.getDefault().post(new AnyEventType("paySuccessAreward"));
                } else if (SPUtils.getPrefString(this, "wxType", "").equals("renzhengzhifu")) {
                    EventBus.getDefault().post(new AnyEventType("paySuccessEnterprise"));
                } else {
                    // Any other wxType, including a missing one that reads as the empty-string
                    // default, gets the generic success event.
                    EventBus.getDefault().post(new AnyEventType("paySuccess"));
                }
                break;
            case -1:
                ToastUtils.showToast(this, "微信支付失败");
                break;
            case -2:
                if (SPUtils.getPrefString(this, "wxType", "").equals("shopapply")) {
                    // Only a cancelled shop-cart payment opens the order list, with 0 passed as
                    // its position extra.
                    startActivity(new Intent(this, ShopOrderListActivity.class).putExtra("position", 0));
                }
                ToastUtils.showToast(this, "用户取消支付");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
