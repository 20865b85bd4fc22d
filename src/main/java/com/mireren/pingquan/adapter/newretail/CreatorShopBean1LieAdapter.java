/*
 * Shows a shop's goods as a one-column RecyclerView list: each row binds a
 * HisShopGoodsBean.DataBean to its name, price, sold count and image, and wires taps to open a
 * product or shop page, toggle selection, add to the cart or open a price sheet. Selection state
 * lives on the data items themselves; toggling one rebinds every row and then calls back into the
 * owning MySalesProduts1LieActivity. The mIsBaoJia flag given at construction picks, for the whole
 * list, whether rows show the quote button or the purchase button. Tapping the quote button opens
 * a bottom dialog and calls getProductModel, which posts a GetProduct_Model request. On a reply
 * with error code 200 it stores the parsed ProductModelBean in a shared field and gives the
 * dialog's list an RvProductPriceAdapter built from it. An item whose ID is "0" acts as a
 * placeholder: its text and purchase button are hidden, and tapping it opens the shop page.
 */
package com.mireren.pingquan.adapter.newretail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.mireren.pingquan.activity.shop.MySalesProduts1LieActivity;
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

public class CreatorShopBean1LieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor stores this list without copying it, and getItemCount and onBindViewHolder
     * read it directly, so a caller that changes the list must call a notify method on this
     * adapter.
     */
    private List<HisShopGoodsBean.DataBean> data2;
    private Context context;
    /**
     * Not read here except to be passed unchanged to ShopMallProCart.getMallProModel when the
     * purchase button is tapped.
     */
    private String buyCar;
    private String mShopId;

    private final String memberId;
    private final String mAccountIdAdmin;
    private boolean mIsBaoJia;
    private final MySalesProduts1LieActivity mActivity;
    private String versionName;
    /**
     * Null until the first reply is parsed; only onResponse in getProductModel writes it, and each
     * RvProductPriceAdapter reads it once when it is built.
     */
    private ProductModelBean productModelBean;


    public CreatorShopBean1LieAdapter(List<HisShopGoodsBean.DataBean> data2, Context context, String buyCar,
                                      String memberId, String mAccountIdAdmin, boolean mIsBaoJia, MySalesProduts1LieActivity mActivity) {
        this.data2 = data2;
        this.context = context;
        this.buyCar = buyCar;
        this.memberId = memberId;
        this.mAccountIdAdmin = mAccountIdAdmin;
        // mShopId gets the same value as mAccountIdAdmin and is what placeholder rows send to
        // HisShopActivity.
        this.mShopId = mAccountIdAdmin;
        this.mIsBaoJia = mIsBaoJia;
        this.mActivity=mActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the parent's layout params apply while leaving
        // RecyclerView to attach the row itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_tail_shop_goods_1_lie, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The local is final so the click listeners below capture this row's item; each rebind of
        // a recycled view replaces the listeners, so they never point at an item the view no
        // longer shows.
        final HisShopGoodsBean.DataBean data2 = this.data2.get(position);
        ViewHolder holder1 = (ViewHolder) holder;
        holder1.tvShopname.setText(data2.get商品名称());
        // Display flags are fixed, so the sale price is always shown
        String 是否显示市场价 = "0";
        String shop_pro_price = "1";

        if (是否显示市场价.equals("1") && shop_pro_price.equals("0")) {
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
            holder1.tvPrice.setText("￥ " + data2.get销售价());

        }

        holder1.tvShopnum.setText("已售" + data2.getInt_sell());
        // An ID of "0" marks a placeholder entry; the purchase button's visibility for normal rows
        // is restored further down, not in the else branch.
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
        // The main image is loaded for placeholder rows as well, since only the text views and
        // purchase button are hidden.
        GlideUtils.loadPic(context, data2.get商品主图(), holder1.ivShop);
        holder1.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Placeholder rows open the shop page, passing mShopId under the "mAccountIdAdmin"
                // key; other rows open the product detail with the product ID and memberId.
                if (data2.getID().equals("0")) {
                    context.startActivity(new Intent(context, HisShopActivity.class)
                            .putExtra("mAccountIdAdmin", mShopId));
                } else {
                    ShopDetailActivity.start(mActivity, data2.getID() + "", memberId + "");
                }

            }
        });

        // The icon is set from the item's select flag on every bind, so the flag on the data, not
        // the view, is the state that survives recycling.
        if (data2.isSelect()) {
            holder1.img_select_all.setImageResource(R.drawable.mall_cart_selected);
        } else {
            holder1.img_select_all.setImageResource(R.drawable.mall_cart_blank);
        }
        holder1.img_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data2.setSelect(!data2.isSelect());
                // notifyDataSetChanged rebinds all rows, which redraws the toggled icon from the
                // flag; the activity is called after the flip, so whatever it reads from the list
                // already shows the change.
                notifyDataSetChanged();
                mActivity.updateNum();
            }
        });

        holder1.iv_purshe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The purchase shortcut always asks for a quantity of 1 and passes the sale
                // price.
                ShopMallProCart.getMallProModel(context, data2.getID(), data2
                        .get商品主图(), data2.get销售价(), buyCar, 1);
            }
        });

        // Only one of the quote button and the purchase button is visible per row, chosen by
        // mIsBaoJia for the whole adapter. This runs after the placeholder check, so it keeps
        // iv_purshe hidden for placeholders.
        if (mIsBaoJia){
            holder1.iv_baojia.setVisibility(View.VISIBLE);
            holder1.iv_purshe.setVisibility(View.GONE);
        }else {
            // Placeholders keep the purchase button hidden even in purchase mode, matching the
            // check near the top of the method.
            holder1.iv_purshe.setVisibility(data2.getID().equals("0") ? View.GONE : View.VISIBLE);
            holder1.iv_baojia.setVisibility(View.GONE);
        }

        holder1.iv_baojia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap builds a new dialog; nothing here keeps a reference to it beyond the
                // close button's listener.
                final Dialog dialog = new Dialog(context, R.style.dialogStyle);
                Window window = dialog.getWindow();
                // Android requires window features to be requested before content is set, so this
                // must stay ahead of setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams attributes = window.getAttributes();
                // Full width and bottom gravity make the dialog appear as a sheet along the bottom
                // of the screen.
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.gravity = Gravity.BOTTOM;
                window.setAttributes(attributes);
                // The status bar colour is set only on API 23 and above; older devices keep their
                // default.
                if (Build.VERSION.SDK_INT >= 23) {
                    window.setStatusBarColor(context.getResources().getColor(R.color.themecolor));
                }

                window.setContentView(R.layout.dialog_product_price);
                // A transparent window background means only the inflated dialog layout is drawn.
                window.setBackgroundDrawableResource(android.R.color.transparent);
                AutoRelativeLayout relative = (AutoRelativeLayout) window.findViewById(R.id.relative);
                AutoRelativeLayout relativeHeadIcon = (AutoRelativeLayout) window.findViewById(R.id.relative_head_icon);
                TextView tvPrice = (TextView) window.findViewById(R.id.tv_price);
                ImageView ivClose = (ImageView) window.findViewById(R.id.iv_close);
                TextView tvProductName = (TextView) window.findViewById(R.id.tv_product_name);
                View view = window.findViewById(R.id.view);
                RecyclerView grType = (RecyclerView) window.findViewById(R.id.gr_type);
                ImageView ivUserHeader = (ImageView) window.findViewById(R.id.iv_user_header);
                TextView tvBrandCode = (TextView) window.findViewById(R.id.tv_brand_code);
                // Concatenating with an empty string turns a null value into the text "null"
                // rather than throwing.
                tvBrandCode.setText(data2.get货号_平台() + "");



                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                GlideUtils.loadPic(context, data2.get商品主图(), ivUserHeader);
                tvProductName.setText(data2.get商品名称());

                // The request runs asynchronously, so the dialog is shown at once with an empty
                // list that fills in only when a successful reply arrives.
                getProductModel(data2.getID(),grType);

                dialog.show();

            }
        });

    }

    @Override
    public int getItemCount() {
        return data2.size();
    }

    private void getProductModel(String productId,final RecyclerView grType) {
        // Falls back to "1.0" if the package lookup fails, so the version parameter is never
        // missing.
        String versionName = "1.0";
        PackageManager packageManager = context.getPackageManager();
        try {
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        // Request parameters for the GetProduct_Model operation; both member fields take the same
        // stored user ID.
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetProduct_Model");
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Product_ID", productId);
        // SPUtils returns the empty default when no user ID is stored, so an empty member ID is
        // sent for a user who is not logged in.
        map.put("Member_ID", "" + SPUtils.getPrefString(context, "USER_ID", ""));
        map.put("Member_ID_LoginIn", "" + SPUtils.getPrefString(context, "USER_ID", ""));
        map.put("APPType", "android");
        map.put("PlantType", "0");
        map.put("version", versionName);

        OkHttpUtils.post()
                .params(map)
                .url(Constants.WxHandle)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On network failure only a toast is shown; the dialog stays open with an
                        // empty list.
                        ToastUtils.showToast(context, "网络连接失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("创客推荐==>",""+response);
                        // Each response replaces the shared productModelBean field.
                        // RvProductPriceAdapter keeps its own copy of this field taken when it is
                        // created, so a later response does not change what an earlier dialog's
                        // list shows.
                        productModelBean = new Gson().fromJson(response, ProductModelBean.class);
                        // A null parse or any error code other than "200" leaves grType without an
                        // adapter, so the dialog's list stays empty.
                        if (productModelBean != null &&
                                productModelBean.getErrorCode().equals("200")) {
                            RvProductPriceAdapter adapter = new RvProductPriceAdapter();
                            grType.setAdapter(adapter);
                            // RecyclerView lays out nothing without a layout manager, so one is
                            // attached together with the adapter.
                            grType.setLayoutManager(new LinearLayoutManager(context));
                        }

                    }
                });
    }


    class ViewHolder extends RecyclerView.ViewHolder {


        private ImageView ivShop;
        private TextView tvShopname;
        private TextView tvPrice;
        private TextView tvShopnum;
        private View rl_item;
        private ImageView img_select_all;
        private ImageView iv_purshe;
        private ImageView iv_baojia;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            ivShop = (ImageView) itemView.findViewById(R.id.iv_shop);
            iv_purshe = (ImageView) itemView.findViewById(R.id.iv_purshe);
            iv_baojia = (ImageView) itemView.findViewById(R.id.iv_baojia);
            tvShopname = (TextView) itemView.findViewById(R.id.tv_shopname);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvShopnum = (TextView) itemView.findViewById(R.id.tv_shopnum);
            rl_item = itemView.findViewById(R.id.rl_item);
            img_select_all = (ImageView) itemView.findViewById(R.id.img_select_all);

        }
    }

    /**
     * This nested adapter takes productModelBean from the outer adapter when it is created, so
     * it must only be created after that field holds a successful response.
     */
    class RvProductPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        private final ProductModelBean productModelBean = CreatorShopBean1LieAdapter.this.productModelBean;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_product_price, parent, false);
            // ViewHolder here resolves to the nested class below, not the outer row holder of the
            // same name.
            ViewHolder holder=new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            ViewHolder holder1= (ViewHolder) holder;
            // Each row shows one entry of the model list at the same position; getItemCount keeps
            // position within that list.
            holder1.tvModelNum.setText(productModelBean.getData().get(position).getModelValueName());
            holder1.tvStockCode.setText(productModelBean.getData().get(position).get产品编码());
            // The settlement price is shown as received, unlike the two prices below, which are
            // rounded.
            holder1.tvSettlePrice.setText(""+productModelBean.getData().get(position).get结算价());

            // Building the BigDecimal from the string form keeps the value as written; setScale(2,
            // HALF_UP) then shows 12.345 as 12.35 and 12 as 12.00. A value that is not a decimal
            // number makes the constructor throw NumberFormatException.
            BigDecimal price1=new BigDecimal(""+productModelBean
                    .getData().get(position).get销售价());
            holder1.tvLowerPrice.setText(""+price1.setScale(2, BigDecimal.ROUND_HALF_UP));


            BigDecimal price2=new BigDecimal(""+productModelBean
                    .getData().get(position).get市场价());

            holder1.markerPrice.setText(""+price2.setScale(2, BigDecimal.ROUND_HALF_UP));
        }

        @Override
        public int getItemCount() {
            // Counts the entries in the snapshot taken at construction, so a later reply stored in
            // the outer field does not change this list's size.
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
