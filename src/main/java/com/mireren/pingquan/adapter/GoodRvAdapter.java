/*
 * Shows the goods held in a MyGoodsInfo as RecyclerView rows, each with a main image, site title,
 * a price prefixed with ￥ and a product name. Tapping a row opens ShopGoodsWebActivity for that
 * product. The adapter reads and changes the list inside goodsInfo directly: the add methods
 * insert into it and refresh the view, while clearm empties it without a refresh. Item count and
 * binding both read that same live list, so any change to it changes what the rows show.
 */
package com.mireren.pingquan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.ShopGoodsWebActivity;
import com.mireren.pingquan.fragment.GoodsFragment;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.v2.moudel.MyGoodsInfo;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class GoodRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private MyGoodsInfo goodsInfo;
    /**
     * Taken once from the fragment at construction, then used for inflating, image loading and
     * starting the detail activity.
     */
    private Context context;

    public GoodRvAdapter(GoodsFragment couponFragment, MyGoodsInfo goodsInfo) {
        this.goodsInfo=goodsInfo;
        this.context = couponFragment.getContext();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With attachToRoot false, the parent supplies the layout params, and RecyclerView itself
        // attaches the row later.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_goods_item, parent, false);
        return new ViewHolder(view);
    }
    //绑定操作
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates this adapter's own
        // ViewHolder.
        ViewHolder holder1 = (ViewHolder) holder;

        /**
         * 图片
         */
        GlideUtils.loadPic(context, goodsInfo.getData().get(position).get商品主图(),holder1.ivGoodsImage);

        /**
         * 站点标题
         */
        holder1.tvCompanyDes.setText(goodsInfo.getData().get(position).getSite_title());
        /**
         * 销售价
         */
        holder1.tvPrice.setText("￥"+goodsInfo.getData().get(position).get销售价());
        /**
         * 商品名称
         */
        holder1.tvGoodDes.setText(goodsInfo.getData().get(position).get商品名称());
        // A new listener is set on every bind and replaces the one left on a recycled row, so a
        // click reads the item at the position bound here.
        holder1.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ShopGoodsWebActivity.class);
                // Sends the product's app link, its product ID under the AD_ARTICLE_ID key and a
                // fixed page title.
                intent.putExtra("GOODS_SHOP_URL",goodsInfo.getData().get(position).getProductLinkApp());
                intent.putExtra("AD_ARTICLE_ID",goodsInfo.getData().get(position).getProduct_ID());
                intent.putExtra("WEB_TITLE","商品详情");
                context.startActivity(intent);
            }
        });
    }
    //2.继承的方法
    @Override
    public int getItemCount() {
        // The count comes from the live list in goodsInfo, so it reflects every add and clear at
        // once.
        return goodsInfo.getData().size();
    }
    /**

     * 返回列表长度.

     * @return 列表长度

     */

    public int getData() {

        // Returns the same size as getItemCount, not the list itself.
        return goodsInfo.getData().size();

    }
    /**
     * Inserts the items at index i and redraws all rows; a null or empty list is ignored with no
     * refresh. Index i must be between 0 and the current size, so with 10 items add(10, list)
     * appends at the end.
     */
    public  void add(int i, List<MyGoodsInfo.Data> list) {

        if (list != null && list.size() > 0) {

            goodsInfo.getData().addAll(i, list);

            notifyDataSetChanged();
            Log.e("TAG", "刷新数据");

        }

    }
    public void add(List<MyGoodsInfo.Data> list) {

        // Index 0 puts the new items ahead of every existing item.
        this.add(0, list);

    }
    public void clearm() {

        // This does not notify the RecyclerView, so the caller must trigger a refresh before the
        // old rows disappear.
        goodsInfo.getData().clear();

    }
    //1.实现一个ViewHolder
    class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView ivGoodsImage;
        private TextView tvGoodDes;
        private TextView tvPrice;
        private TextView tvCompanyDes;
        private AutoLinearLayout ll;

        public ViewHolder(View itemView) {

            super(itemView);
            AutoUtils.auto(itemView);
            // Child views are found once per holder and reused on every bind of that holder.
            ll=itemView.findViewById(R.id.ll);
            ivGoodsImage=itemView.findViewById(R.id.iv_goods_image);
            tvGoodDes=itemView.findViewById(R.id.tv_good_des);
            tvPrice=itemView.findViewById(R.id.tv_price);
            tvCompanyDes=itemView.findViewById(R.id.tv_company_des);

        }

    }


}
