/*
 * Binds a list of HisShopGoodsBean products to rows that show the name, sale price, sold count and
 * image. A row whose ID is "0" is a placeholder: its text and cart icon are hidden, and a tap
 * opens HisShopActivity instead of ShopDetailActivity. Depending on mIsBaoJia, each row offers
 * either a cart icon, which hands the product to ShopMallProCart, or a quote icon, which opens a
 * bottom dialog. The dialog calls getProductModel, which posts a GetProduct_Model request. On
 * errorCode "200" it stores the parsed ProductModelBean in a field and attaches a new
 * RvProductPriceAdapter, which copies that field to list each model's codes and prices. The dialog
 * is shown before the response arrives, so its model list fills in later.
 */
package com.mireren.pingquan.adapter.newretail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.shop.HisShopActivity;
import com.mireren.pingquan.activity.shop.ShopDetailActivity;
import com.mireren.pingquan.activity.shop.ShopMallProCart;
import com.mireren.pingquan.moudel.HisShopGoodsBean;
import com.mireren.pingquan.moudel.ProductModelBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.ToastUtils;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uses the untyped RecyclerView.Adapter, so onBindViewHolder casts each holder to the inner
 * ViewHolder. The cast holds because onCreateViewHolder only ever creates that type.
 */
public class CreatorShopBeanAdapter extends RecyclerView.Adapter {
    private String mShopId;
    /**
     * The caller's list is held by reference and not copied. getItemCount reads its size on each
     * call, so the adapter must be notified after the caller changes the list.
     */
    private List<HisShopGoodsBean.DataBean> data2;
    private Context context;
    private String versionName;
    /**
     * Assigned in getProductModel's callback on every parse, before the error code is checked.
     * RvProductPriceAdapter's field initializer reads it once.
     */
    private ProductModelBean productModelBean;
    /**
     * Forwarded unchanged as the fifth argument of ShopMallProCart.getMallProModel.
     */
    private String buyCar;
    /**
     * Sent as the second argument of ShopDetailActivity.start for real products. Concatenating it
     * with "" turns a null id into the text "null".
     */
    private final String memberId;
    private final String mAccountIdAdmin;
    /**
     * Fixed at construction. When true, every row shows the quote icon in place of the cart icon.
     */
    private boolean mIsBaoJia;

    public CreatorShopBeanAdapter(List<HisShopGoodsBean.DataBean> data2, Context context, String buyCar, String id, String mAccountIdAdmin, boolean mIsBaoJia) {
        this.data2 = data2;
        this.context = context;
        this.buyCar = buyCar;
        this.memberId = id;
        this.mAccountIdAdmin = mAccountIdAdmin;
        this.mIsBaoJia = mIsBaoJia;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, parent still supplies the layout params, and RecyclerView adds
        // the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tail_shop_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This local shadows the list field. It is final so that the click listeners below capture
        // this row's item instead of looking up a position later.
        final HisShopGoodsBean.DataBean data2 = this.data2.get(position);
        final ViewHolder holder1 = (ViewHolder) holder;

        holder1.tvShopname.setText(data2.get商品名称());

        if ("0".equals("1") && "1".equals("0")) {
            switch (data2.get价格_type()) {
                case "1":
                    holder1.tvPrice.setText("¥ " + data2.get市场价());
                    break;
                case "2":
                    holder1.tvPrice.setText("¥ " + data2.get销售价());
                    break;
                case "3":
                    holder1.tvPrice.setText("报备价");
                    break;
            }
        } else {
            // Every row ends up showing the sale price after a full-width yuan sign, e.g. a sale
            // price of 99 shows as "￥ 99".
            holder1.tvPrice.setText("￥ " + data2.get销售价());
        }

        // The sold count follows the 已售 label, e.g. a count of 12 gives "已售12".
        holder1.tvShopnum.setText("已售" + data2.getInt_sell());

        // Holders are recycled, so each branch sets the text views explicitly. Otherwise a real
        // row could keep the hidden state left by a placeholder. The cart icon is only hidden
        // here; when it is shown is decided by the mIsBaoJia block below.
        if (data2.getID().equals("0")) {
            holder1.tvShopname.setVisibility(View.GONE);
            holder1.tvPrice.setVisibility(View.GONE);
            holder1.tvShopnum.setVisibility(View.GONE);
            holder1.iv_purshe.setVisibility(View.GONE);
        } else {
            holder1.tvShopname.setVisibility(View.VISIBLE);
            holder1.tvPrice.setVisibility(View.VISIBLE);
            holder1.tvShopnum.setVisibility(View.VISIBLE);
        }
        // The image is loaded for placeholder rows too, so a "0" row shows only its picture.
        GlideUtils.loadPic(context, data2.get商品主图(), holder1.ivShop);
        holder1.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The placeholder row opens the shop page, passing mAccountIdAdmin under the key
                // "mAccountIdAdmin". Real products open ShopDetailActivity by ID.
                if (data2.getID().equals("0")) {
                    context.startActivity(new Intent(context, HisShopActivity.class).putExtra("mAccountIdAdmin", mAccountIdAdmin));
                } else {
                    ShopDetailActivity.start(context, data2.getID() + "", memberId + "");
                }
            }
        });
        holder1.iv_purshe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This passes the sale price that the row displays. The trailing 1 is
                // forwarded as-is.
                ShopMallProCart.getMallProModel(context, data2.getID(), data2.get商品主图(), data2.get销售价(), buyCar, 1);
            }
        });
        // Runs after the "0" check, so this block decides the final state of iv_purshe. In quote
        // mode the quote icon is shown on every row, including a "0" row. Otherwise the cart
        // appears only on rows whose ID is not "0".
        if (mIsBaoJia) {
            holder1.iv_baojia.setVisibility(View.VISIBLE);
            holder1.iv_purshe.setVisibility(View.GONE);
        } else {
            holder1.iv_purshe.setVisibility(data2.getID().equals("0") ? View.GONE : View.VISIBLE);
            holder1.iv_baojia.setVisibility(View.GONE);
        }
        holder1.iv_baojia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a fresh dialog. requestWindowFeature comes before setContentView
                // because Android needs window features requested before content is added.
                final Dialog dialog = new Dialog(context, R.style.dialogStyle);
                Window window = dialog.getWindow();
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Zero decor padding, MATCH_PARENT width and BOTTOM gravity together make the
                // dialog span the full screen width at the bottom edge.
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度
                lp.gravity = Gravity.BOTTOM;
                window.setAttributes(lp);
                // The theme-colored status bar is applied only on API 23 and above.
                if (Build.VERSION.SDK_INT >= 23) {
                    window.setStatusBarColor(context.getResources().getColor(R.color.themecolor));
                }
                window.setContentView(R.layout.dialog_product_price);
                // Replaces the style's window background with a transparent one.
                window.setBackgroundDrawableResource(android.R.color.transparent);

                AutoRelativeLayout relative = (AutoRelativeLayout) window.findViewById(R.id.relative);
                AutoRelativeLayout relative_head_icon = (AutoRelativeLayout) window.findViewById(R.id.relative_head_icon);

                TextView tv_price = (TextView) window.findViewById(R.id.tv_price);
                ImageView iv_close = (ImageView) window.findViewById(R.id.iv_close);

                TextView tv_product_name = (TextView) window.findViewById(R.id.tv_product_name);
                window.findViewById(R.id.view);
                RecyclerView gr_Type = (RecyclerView) window.findViewById(R.id.gr_type);
                ImageView iv_user_header = (ImageView) window.findViewById(R.id.iv_user_header);
                TextView tv_brand_code = (TextView) window.findViewById(R.id.tv_brand_code);
                // Appending "" turns a null platform item code into the text "null" rather than
                // passing null to setText.
                tv_brand_code.setText(data2.get货号_平台() + "");

                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                GlideUtils.loadPic(context, data2.get商品主图(), iv_user_header);
                tv_product_name.setText(data2.get商品名称());

                // The request is asynchronous, so the dialog opens with an empty model list. The
                // list fills in only if the server answers with errorCode "200".
                getProductModel(data2.getID(), gr_Type);//请求商品型号
                dialog.show();
            }

        });
    }

    @Override
    public int getItemCount() {
        return data2.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivShop;
        private TextView tvShopname;
        private ImageView iv_purshe;
        private TextView tvShopnum;
        private TextView tvPrice;
        private AutoRelativeLayout rl_item;
        private ImageView iv_baojia;

        public ViewHolder(View view) {
            super(view);
            AutoUtils.auto(view);
            ivShop = (ImageView) view.findViewById(R.id.iv_shop);
            iv_purshe = (ImageView) view.findViewById(R.id.iv_purshe);
            iv_baojia = (ImageView) view.findViewById(R.id.iv_baojia);
            tvShopname = (TextView) view.findViewById(R.id.tv_shopname);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvShopnum = (TextView) view.findViewById(R.id.tv_shopnum);
            rl_item = (AutoRelativeLayout) view.findViewById(R.id.rl_item);
        }
    }

    /**
     * Posts the GetProduct_Model parameters for one product to Constants.WxHandle. The target
     * RecyclerView is passed in rather than stored, so each dialog's list receives only the
     * response to its own request.
     */
    private void getProductModel(String mProductId, final RecyclerView gr_Type) {
        String versionName = "1.0";
        PackageManager manager = context.getPackageManager();
        // Reads the installed version name for the version parameter. If the package lookup fails,
        // the default "1.0" is sent.
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("OP", "GetProduct_Model");
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Product_ID", mProductId);
        // Member_ID and Member_ID_LoginIn both carry the stored USER_ID preference, or an empty
        // string when none is saved.
        params.put("Member_ID", "" + SPUtils.getPrefString(context, "USER_ID", ""));
        params.put("Member_ID_LoginIn", "" + SPUtils.getPrefString(context, "USER_ID", ""));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        params.put("version", versionName);
        OkHttpUtils
                .post()
                .params(params)
                .url(Constants.WxHandle)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A network failure only shows a toast; the open dialog keeps its empty
                        // list.
                        ToastUtils.showToast(context, "网络连接失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("创客推荐==>", "" + response);
                        // The result is stored in a field; each RvProductPriceAdapter keeps its
                        // own copy taken when it is created, so a later response does not change
                        // an open price list.
                        productModelBean = new Gson().fromJson(response, ProductModelBean.class);
                        // Any other error code, or an empty body that Gson parses to null, leaves
                        // gr_Type without an adapter and shows no message.
                        if (productModelBean != null && productModelBean.getErrorCode().equals("200")) {
                            RvProductPriceAdapter rvProductPriceAdapter = new RvProductPriceAdapter();
                            gr_Type.setAdapter(rvProductPriceAdapter);
                            gr_Type.setLayoutManager(new LinearLayoutManager(context));
                        }
                    }
                });
    }

    /**
     * Shows one row per product model: model name, product code, settlement price, sale price and
     * market price, all read from the snapshot taken at construction.
     */
    class RvProductPriceAdapter extends RecyclerView.Adapter {
        private final ProductModelBean productModelBean = CreatorShopBeanAdapter.this.productModelBean;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_product_price, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder holder1 = (ViewHolder) holder;
            holder1.tvModelNum.setText(productModelBean.getData().get(position).getModelValueName());
            holder1.tvStockCode.setText(productModelBean.getData().get(position).get产品编码());
            // The settlement price is shown through String.valueOf with no rounding, unlike the
            // two prices below.
            holder1.tvSettlePrice.setText(String.valueOf(productModelBean.getData().get(position).get结算价()) + "");
            // Sale and market prices go through their string form into BigDecimal and are rounded
            // half-up to two places. For example, 12.345 shows as "12.35" and 8 shows as "8.00".
            holder1.tvLowerPrice.setText(new BigDecimal(productModelBean.getData().get(position).get销售价() + "").setScale(2, BigDecimal.ROUND_HALF_UP) + "");
            holder1.markerPrice.setText(new BigDecimal(productModelBean.getData().get(position).get市场价() + "").setScale(2, BigDecimal.ROUND_HALF_UP) + "");
        }

        @Override
        public int getItemCount() {
            // Counts rows from the same snapshot that onBindViewHolder reads. The two stay
            // consistent even if a later response replaces the outer field.
            return productModelBean.getData().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tvModelNum;
            private TextView tvStockCode;
            private TextView tvSettlePrice;
            private TextView tvLowerPrice;
            private TextView markerPrice;

            public ViewHolder(View view) {
                super(view);
                // AutoUtils.auto adjusts the inflated row's dimensions for the screen before its
                // child views are looked up.
                AutoUtils.auto(view);
                tvModelNum = (TextView) view.findViewById(R.id.tv_model_num);
                tvStockCode = (TextView) view.findViewById(R.id.tv_stock_code);
                tvSettlePrice = (TextView) view.findViewById(R.id.tv_settle_price);
                tvLowerPrice = (TextView) view.findViewById(R.id.tv_lower_price);
                markerPrice = (TextView) view.findViewById(R.id.marker_price);
            }
        }
    }

}
