/*
 * Shows one shipment: the product rows handed in through the fragment arguments, plus tracking
 * entries fetched from the server. onCreateView inflates the layout, initView finds the views, and
 * initData fills them. initData reads the keys "logisId", "logisCode", "LogisName" and "list",
 * sets the header text and attaches RvAdapter for the products. It then posts a "GetWuLiu"
 * request. On success the JSON is parsed into WuLiuBean and RvWuLiuAdapter is attached to the
 * second list. Both adapters are inner classes that read data the fragment holds.
 */
package com.mireren.pingquan.activity.shop.businessfragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.PackageDetailBean;
import com.mireren.pingquan.moudel.WuLiuBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackageFragment extends Fragment {
    private RecyclerView rvProducts;
    private RecyclerView rvList;
    private TextView tvKauitiname;
    private TextView tvRefresh;
    /**
     * The empty defaults are overwritten in initData. Bundle.getString returns null for an absent
     * key, so a missing argument replaces "" with null.
     */
    private String logisId="";
    private String logisCode="";
    private String LogisName="";
    /**
     * Set once from the "list" argument. RvAdapter reads this field directly for its count and
     * rows.
     */
    private ArrayList<PackageDetailBean.DataBean.ProductsBean> products;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_package_detail_page,null);
        // initView must run before initData, because initData writes to the header view and sets
        // adapters on views that initView finds.
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        Bundle arguments = getArguments();
        logisId = arguments.getString("logisId");
        logisCode = arguments.getString("logisCode");
        LogisName = arguments.getString("LogisName");
        // Name and id are joined by a full-width colon. For example, name "A" and id "123" show as
        // "A：123".
        tvKauitiname.setText(LogisName+"："+logisId);
        // The sender must put an ArrayList of ProductsBean under "list", or this cast fails.
        products = (ArrayList<PackageDetailBean.DataBean.ProductsBean>) arguments.getSerializable("list");
        // With zero products rvProducts gets no adapter and stays blank.
        if (products.size() >0) {
            RvAdapter adapter = new RvAdapter();
            rvProducts.setAdapter(adapter);
            rvProducts.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        //获取物流信息
        NetModelImpl netModel =new NetModelImpl();
        // "OP" selects the server operation. The shipment id and code from the arguments identify
        // which tracking record to return.
        Map<String,String> paramer =new HashMap<>();
        paramer.put("OP","GetWuLiu");
        paramer.put("LogisId",logisId);
        paramer.put("LogisCode",logisCode);
        netModel.postNetValue(Constants.ShopMallHandlerURL, paramer, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    Gson gson =new Gson();
                    WuLiuBean wuLiuBean =gson.fromJson(response,WuLiuBean.class);
                    // Each level of the nested response is checked before use. A missing level or
                    // an empty list leaves rvList without an adapter.
                    if (wuLiuBean!=null&&wuLiuBean.getData()!=null&&wuLiuBean.getData().getData()!=null&&wuLiuBean.getData().getData().size()>0){
                        RvWuLiuAdapter rvWuLiuAdapter= new RvWuLiuAdapter(wuLiuBean.getData().getData());
                        rvList.setAdapter(rvWuLiuAdapter);
                        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
                    }
                } catch (JsonSyntaxException e) {
                    // Malformed JSON is only logged, so the tracking list stays blank.
                    e.printStackTrace();
                }
            }

            // A failed request does nothing, so the tracking list stays blank with no message.
            @Override
            public void onError(String response) {
            }
        }, getActivity());

    }

    private void initView(View view) {
        //初始化控件
        rvProducts =  view.findViewById(R.id.rv_products);
        tvKauitiname = view.findViewById(R.id.tv_kauitiname);
        tvRefresh = view.findViewById(R.id.tv_refresh);
        rvList = view.findViewById(R.id.rv_list);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Binds the fragment's products field. The item count follows products.size(), so the list
     * must not be null once this adapter is attached.
     */
    class RvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_package_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder itemHolder = (ViewHolder) holder;
            PackageDetailBean.DataBean.ProductsBean productsBean = products.get(position);
            itemHolder.tvGoodsName.setText(productsBean.get商品名称());
            // Price comes from the lowest-sale-price field and is prefixed with a yuan sign.
            // Quantity comes from the shipped-count field, e.g. 2 shows as "x 2".
            itemHolder.tvGoodsPrice.setText("￥ "+productsBean.get最低销售价());
            itemHolder.tvNum.setText("x "+productsBean.getNum_发货());
            // The image load is skipped when the fragment is detached and getActivity() returns
            // null.
            if ( getActivity() != null) {
                GlideUtils.loadPic(getActivity(),productsBean.get商品主图(),itemHolder.ivGoods);
            }
        }

        @Override
        public int getItemCount() {
            return products.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private AutoRelativeLayout rlItem;
            private AutoRelativeLayout rlIv;
            private ImageView ivGoods;
            private TextView tvGoodsName;
            private TextView tvGoodsPramater;
            private TextView tvGoodsPrice;
            private TextView tvYunfei;
            private TextView tvNum;

            public ViewHolder(View view) {
                super(view);
                AutoUtils.auto(view);
                rlItem = view.findViewById(R.id.rl_item);
                rlIv = view.findViewById(R.id.rl_iv);
                ivGoods = view.findViewById(R.id.iv_goods);
                tvGoodsName = view.findViewById(R.id.tv_goods_name);
                tvGoodsPramater = view.findViewById(R.id.tv_goods_pramater);
                tvGoodsPrice = view.findViewById(R.id.tv_goods_price);
                tvYunfei = view.findViewById(R.id.tv_yunfei);
                tvNum = view.findViewById(R.id.tv_num);

            }
        }
    }


    //物流流水线
    class RvWuLiuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        /**
         * The tracking entries in server order, given once at construction.
         */
        private List<WuLiuBean.DataBeanX.DataBean> data;

        public RvWuLiuAdapter(List<WuLiuBean.DataBeanX.DataBean> data){
            this.data = data;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_wuliu_item,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Only the first entry gets the express_ing drawable and the first color; every other
            // entry gets express_ed and the second color. Both branches set the image and both
            // colors, because a recycled holder would otherwise keep the styling of the row it
            // last showed.
            if (position==0){
                //设置进度线
                viewHolder.ivPosition.setImageResource(R.drawable.express_ing);
                //设置文本颜色
                viewHolder.tvWuliu.setTextColor(Color.parseColor("#ff4dcd80"));
                viewHolder.tvWuliuTime.setTextColor(Color.parseColor("#ff4dcd80"));

            }else {
                //设置进度线
                viewHolder.ivPosition.setImageResource(R.drawable.express_ed);
                //设置文本颜色
                viewHolder.tvWuliu.setTextColor(Color.parseColor("#ff949494"));
                viewHolder.tvWuliuTime.setTextColor(Color.parseColor("#ff949494"));

            }
                // Each row shows the entry's context text and its ftime value.
                viewHolder.tvWuliu.setText(data.get(position).getContext());
                viewHolder.tvWuliuTime.setText(data.get(position).getFtime());


        }

        @Override
        public int getItemCount() {
            return data.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder{

            private ImageView ivPosition;
            private TextView tvWuliu;
            private TextView tvWuliuTime;


            public ViewHolder(View view) {
                super(view);
                AutoUtils.auto(view);
                ivPosition = view.findViewById(R.id.iv_position);
                tvWuliu = view.findViewById(R.id.tv_wuliu);
                tvWuliuTime = view.findViewById(R.id.tv_wuliu_time);
            }

        }

    }


}
