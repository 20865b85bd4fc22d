/*
 * Shows ShopBean.DataBean items as shop tiles with name, sale price, sold count and image, using
 * the item_tail_shop layout. A row with ID "0" hides its text and cart icon, and a tap on it opens
 * HisShopActivity with mAccountIdAdmin. Other rows open ShopDetailActivity for their own ID.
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
import com.mireren.pingquan.moudel.ShopBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ShopRvDAdapter extends RecyclerView.Adapter {
    /**
     * Sent under the extra key "mAccountIdAdmin" only when a placeholder tile is tapped.
     */
    private String mAccountIdAdmin;
    /**
     * Held by reference; getItemCount reports its current size.
     */
    private List<ShopBean.DataBean> data2;
    private Context context;

    public ShopRvDAdapter(List<ShopBean.DataBean> data2, Context context,String mAccountIdAdmin) {
        this.data2 = data2;
        this.context = context;
        this.mAccountIdAdmin = mAccountIdAdmin;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tail_shop, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This local shadows the list field and is final, so the click listener captures this
        // row's item rather than a position.
        final ShopBean.DataBean data2 = this.data2.get(position);
        ViewHolder holder1 = (ViewHolder) holder;

        holder1.tvShopname.setText(data2.get商品名称());
        // The sale price follows a full-width yuan sign, e.g. a sale price of 25 shows as "￥ 25".
        holder1.tvPrice.setText("￥ "+data2.get销售价());
        holder1.tvShopnum.setText("已售"+data2.getInt_sell());

        // Each branch sets every view's visibility, because a recycled holder keeps the state left
        // by the row it showed before.
        if (data2.getID().equals("0")){
            holder1.tvShopname.setVisibility(View.GONE);
            holder1.tvPrice.setVisibility(View.GONE);
            holder1.tvShopnum.setVisibility(View.GONE);
            holder1.iv_purshe.setVisibility(View.GONE);
        }else {
            holder1.tvShopname.setVisibility(View.VISIBLE);
            holder1.tvPrice.setVisibility(View.VISIBLE);
            holder1.tvShopnum.setVisibility(View.VISIBLE);
            holder1.iv_purshe.setVisibility(View.VISIBLE);
        }

        // The picture loads for placeholder rows as well, so a "0" tile shows only its image.
        GlideUtils.loadPic(context,data2.get商品主图(),holder1.ivShop);
        holder1.rl_item.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (data2.getID().equals("0")){
                    context.startActivity(new Intent(context, HisShopActivity.class).putExtra("mAccountIdAdmin",mAccountIdAdmin));
                }else {
                    // Concatenating with "" turns a null ID into the text "null". The third
                    // argument is null.
                    ShopDetailActivity.start(context,""+data2.getID(),null);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data2.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView ivShop;
        private TextView tvShopname;
        private ImageView iv_purshe;
        private TextView tvShopnum;
        private TextView tvPrice;
        private AutoRelativeLayout rl_item;

        public ViewHolder(View view) {
            super(view);
            // Adjusts the inflated row's dimensions for the screen before the views are found.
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
