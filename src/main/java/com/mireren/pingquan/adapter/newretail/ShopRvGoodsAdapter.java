/*
 * Shows HisShopGoodsBean products as tiles with name, sale price, sold count and image, plus a
 * cart icon. The tiles use the item_tail_shop_goods layout that CreatorShopBeanAdapter also uses.
 * A row with ID "0" acts as a placeholder: it hides its text and cart, and a tap opens
 * HisShopActivity for mShopId. Other rows open ShopDetailActivity for their ID. The cart icon
 * passes the product's ID, main image, sale price and buyCar to ShopMallProCart. There is no quote
 * mode or price dialog here.
 */
package com.mireren.pingquan.adapter.newretail;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.shop.HisShopActivity;
import com.mireren.pingquan.activity.shop.ShopDetailActivity;
import com.mireren.pingquan.activity.shop.ShopMallProCart;
import com.mireren.pingquan.moudel.HisShopGoodsBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

    /**
     * Casts each holder to the inner ViewHolder; the cast holds because onCreateViewHolder only
     * creates that type.
     */
    public class ShopRvGoodsAdapter extends RecyclerView.Adapter {
        private String mShopId;
        private List<HisShopGoodsBean.DataBean> data2;
        private Context context;
        private String versionName;
        private String buyCar;

        /**
         * buyCar is passed unchanged to ShopMallProCart.getMallProModel when the cart icon is
         * tapped. mShopId is the shop that the placeholder tile opens.
         */
        public ShopRvGoodsAdapter(List<HisShopGoodsBean.DataBean> data2, Context context, String buyCar, String mShopId) {
            this.data2 = data2;
            this.context = context;
            this.buyCar = buyCar;
            this.mShopId = mShopId;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_tail_shop_goods, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Final so that both click listeners below capture this row's item even after the
            // holder is rebound.
            final HisShopGoodsBean.DataBean data2 = this.data2.get(position);
            ViewHolder holder1 = (ViewHolder) holder;

            holder1.tvShopname.setText(data2.get商品名称());

            if ("0".equals("1") && "1".equals("0")){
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
            }else {
                // Every row ends up showing the sale price after a full-width yuan sign, e.g. a
                // sale price of 99 shows as "￥ 99".
                holder1.tvPrice.setText("￥ " + data2.get销售价());
            }

            // The sold count follows the 已售 label, e.g. 3 gives "已售3".
            holder1.tvShopnum.setText("已售" + data2.getInt_sell());

            // Unlike CreatorShopBeanAdapter, this adapter decides the cart icon here as well,
            // showing it on every row whose ID is not "0". Both branches set every view, because
            // holders are recycled.
            if (data2.getID().equals("0")) {
                holder1.tvShopname.setVisibility(View.GONE);
                holder1.tvPrice.setVisibility(View.GONE);
                holder1.tvShopnum.setVisibility(View.GONE);
                holder1.iv_purshe.setVisibility(View.GONE);
            } else {
                holder1.tvShopname.setVisibility(View.VISIBLE);
                holder1.tvPrice.setVisibility(View.VISIBLE);
                holder1.tvShopnum.setVisibility(View.VISIBLE);
                holder1.iv_purshe.setVisibility(View.VISIBLE);
            }

            // The image loads for placeholder rows too, so a "0" tile shows only its picture.
            GlideUtils.loadPic(context, data2.get商品主图(), holder1.ivShop);
            holder1.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data2.getID().equals("0")) {
                        context.startActivity(new Intent(context, HisShopActivity.class).putExtra("mAccountIdAdmin", mShopId));
                    } else {
                        // Passes null as the third argument, where CreatorShopBeanAdapter passes a
                        // member id.
                        ShopDetailActivity.start(context, "" + data2.getID(), null);
                    }
                }
            });
            // A new listener is set on each bind, replacing the one from the holder's previous
            // row, so the tap always refers to the item currently shown.
            holder1.iv_purshe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This passes the displayed sale price. The trailing 1 is forwarded as-is.
                    ShopMallProCart.getMallProModel(context, data2.getID(), data2.get商品主图(), data2.get销售价(),buyCar,1);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the caller's list size on each call; the list is not copied.
            return data2.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private ImageView ivShop;
            private TextView tvShopname;
            private ImageView iv_purshe;
            private TextView tvShopnum;
            private TextView tvPrice;
            private AutoRelativeLayout rl_item;

            public ViewHolder(View view) {
                super(view);
                // Adjusts the inflated row's dimensions for the screen before its child views are
                // looked up.
                AutoUtils.auto(view);
                ivShop = (ImageView) view.findViewById(R.id.iv_shop);
                iv_purshe = (ImageView) view.findViewById(R.id.iv_purshe);
                tvShopname = (TextView) view.findViewById(R.id.tv_shopname);
                tvPrice = (TextView) view.findViewById(R.id.tv_price);
                tvShopnum = (TextView) view.findViewById(R.id.tv_shopnum);
                rl_item = (AutoRelativeLayout) view.findViewById(R.id.rl_item);
            }
        }
    }
