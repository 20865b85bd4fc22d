/*
 * Fills each row of a list with one TailTotalBean.Data3Bean: the picture through GlideUtils, the
 * name, the sale and market prices behind a yuan sign with the old price struck through, and a
 * sold count. The buy button tv_gou_mai and the whole row lin_item get the same click handler. The
 * handler reads USER_ID from SPUtils preferences. When that value is empty it opens
 * NewLoginActivity with no extras. Otherwise it opens GroupPurchaseDetailActivity with the item ID
 * and the shop ID given to the constructor.
 */
package com.mireren.pingquan.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.activity.newratail.GroupPurchaseDetailActivity;
import com.mireren.pingquan.moudel.TailTotalBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;

/*
 * 跳转到详请界面
 */
public class TailTgAdapter extends BaseQuickAdapter<TailTotalBean.Data3Bean, BaseViewHolder> {
    /**
     * Fixed for the life of the adapter and sent as Account_ID_Current with every detail intent,
     * so every row opens under the same shop account.
     */
    private final String mShopId;
    private String mUserId;

    /**
     * Assigns the mContext field inherited from BaseQuickAdapter, which convert and both click
     * handlers use for image loading, preferences and starting activities.
     */
    public TailTgAdapter(int layoutResId, Context mContext, String shopId) {
        super(layoutResId);
        this.mContext = mContext;
        this.mShopId = shopId;
    }

    @Override
    protected void convert(BaseViewHolder helper, TailTotalBean.Data3Bean item) {
        ImageView img_goods_bg = helper.getView(R.id.img_goods_bg);
        GlideUtils.loadPic(mContext, item.get商品主图(), img_goods_bg);
        helper.setText(R.id.tv_goods_name, item.get商品名称());
        // Each price is joined to the sign as the getter returns it, with no number formatting
        // applied here.
        helper.setText(R.id.tv_goods_price, "￥" + item.get销售价());
        helper.setText(R.id.tv_goods_old_price, "￥" + item.get市场价());
        TextView tv_goods_old_price = helper.getView(R.id.tv_goods_old_price);
        // Strike-through is added to the paint's existing flags, so any flags set earlier on
        // this paint are kept.
        tv_goods_old_price.getPaint().setFlags(tv_goods_old_price.getPaint().getFlags() | Paint. STRIKE_THRU_TEXT_FLAG);
        // The sold count is appended after a fixed text prefix.
        helper.setText(R.id.tv_goods_saled, "已售" + item.getInt_sell());


//        Account_ID_Current   商品所属T店的帐号
//        ID   团购项目内码
        helper.getView(R.id.tv_gou_mai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUserId = SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", "");
                Intent intent = new Intent(mContext, GroupPurchaseDetailActivity.class);
                // An empty stored USER_ID is treated as not logged in. setClass swaps the intent's
                // target to NewLoginActivity, and the detail extras are skipped, so the user sees
                // the login screen instead of the item.
                if (SPUtils.getPrefString(mContext, "USER_ID", "").equals("")) {
                    intent.setClass(mContext, NewLoginActivity.class);
                }else{
                    intent.putExtra("ID",item.getID());
                    intent.putExtra("Account_ID_Current",mShopId);
                }
                // Both branches start an activity from the same intent; only its target class and
                // extras differ.
                mContext.startActivity(intent);
            }
        });
        // Tapping anywhere on the row follows exactly the same login check and intent as the buy
        // button above.
        helper.getView(R.id.lin_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUserId = SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", "");
                Intent intent = new Intent(mContext, GroupPurchaseDetailActivity.class);
                if (SPUtils.getPrefString(mContext, "USER_ID", "").equals("")) {
                    intent.setClass(mContext, NewLoginActivity.class);
                }else{
                    intent.putExtra("ID",item.getID());
                    intent.putExtra("Account_ID_Current",mShopId);
                }
                mContext.startActivity(intent);
            }
        });
    }

}
