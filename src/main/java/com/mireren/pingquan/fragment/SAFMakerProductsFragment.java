/*
 * Shows a member's products as a two-column grid, loaded page by page from the server.
 * onCreateView runs initView to read the fragment arguments and find the views, then initData to
 * post a request for page CurrentIndex, then initListener to wire up scrolling. Each successful
 * response is parsed with Gson into HisShopGoodsBean. Page 1 fills the shared data list and
 * installs a fresh adapter, while later pages are appended to that same list, which the adapter
 * reads directly. The scroll listener asks for the next page each time the grid comes to rest at
 * its bottom.
 */
package com.mireren.pingquan.fragment;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.HisShopGoodsBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SAFMakerProductsFragment extends Fragment {

    private HisShopGoodsBean hisShopGoodsBean;
    private AutoLinearLayout swipeParent;
    private RecyclerView mRecyclerview;
    private ImageView ivListEmpty;
    private String versionName;

    /**
     * Sent as the page size with each request. CurrentIndex is the 1-based page number, raised by
     * one for each bottom-of-list scroll.
     */
    private int PageSize = 40;
    private int CurrentIndex = 1;
    /**
     * The adapter keeps this exact list instance, so appending to it and calling
     * notifyDataSetChanged is enough to show new rows.
     */
    private List<HisShopGoodsBean.DataBean> data = new ArrayList<HisShopGoodsBean.DataBean>();
    private View view;
    private TabLayout tab;
    private CreatorShopBean1LieAdapter creatorShopBean1LieAdapter;

    private SwipeRefreshLayout srMyFans;
    private RecyclerView rvMyFansList;
    private TextView tvNomodata;

    private String catalogId;
    private String mMember_ID;
    private String mAccountIdAdmin;


    /**
     * The list is at the bottom when the visible extent plus the scroll offset reaches the total
     * range. For example, an extent of 800, an offset of 1200 and a range of 2000 gives 2000 >=
     * 2000, so it returns true. Content shorter than the view also returns true, because the
     * offset is 0 and the extent equals the range.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        initView();
        // CurrentIndex is reset so a recreated view starts again from page 1, and so the response
        // takes the branch that installs an adapter. initView must run first, because initData
        // reads the argument fields and the success handler uses mRecyclerview.
        CurrentIndex = 1;
        initData();
        initListener();

        return view;
    }

    private void initListener() {

        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Only a scroll that comes to rest at the bottom increments CurrentIndex and sends
                // a request, with no check that a request is still running.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isSlideToBottom(mRecyclerview)) {
                    CurrentIndex = CurrentIndex + 1;
                    initData();            // 更新的数据
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // A pull-to-refresh only clears the spinner; it sends no request.
        srMyFans.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srMyFans.setRefreshing(false);
            }
        });
    }

    private void initData() {

        PackageManager pm = getActivity().getPackageManager();
        versionName = "1.0";
        try {
            PackageInfo pi = pm.getPackageInfo(getActivity().getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl model = new NetModelImpl();
        // Every value is a string. "" + catalogId turns a missing id into the text "null", while
        // Member_ID and ID are put as they are and may be null.
        final Map<String, String> map = new HashMap<>();
        map.put("OP", "GetProducts_Member");
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("PlantType", "0");
        map.put("Member_ID", mMember_ID);
        map.put("ID", mAccountIdAdmin);
        map.put("type", "0");
        map.put("Menu_one", "" + catalogId);
        // The logged-in user id comes from shared preferences and is an empty string if none has
        // been stored.
        map.put("Member_ID_LoginIn", "" + SPUtils.getPrefString(getActivity().getApplicationContext(), "USER_ID", ""));
        map.put("APPType", "android");
        map.put("PageSize", "" + PageSize);
        map.put("CurrentIndex", "" + CurrentIndex);
        // The callback reads CurrentIndex when the response arrives, not when the request was
        // sent.
        model.postNetValue(Constants.WxHandle, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAGresponse", "CurrentIndex" + CurrentIndex + "********************" + response);
                try {
                    hisShopGoodsBean = new Gson().fromJson(response, HisShopGoodsBean.class);
                    // A null result, an error code other than "200", or an empty page leaves the
                    // list and the adapter as they were. A later page that comes back empty
                    // therefore adds nothing, even though CurrentIndex has already been raised.
                    if (hisShopGoodsBean != null && hisShopGoodsBean.getErrorCode().equals("200") && hisShopGoodsBean.getData().size() > 0) {
                        // Only page 1 builds a new adapter and installs it. Later pages that come
                        // back with data are appended to the list.
                        if (CurrentIndex == 1) {

                            data.clear();
                            data.addAll(hisShopGoodsBean.getData());
                            // The adapter is given the field list itself and not a copy, which the
                            // append branch depends on.
                            creatorShopBean1LieAdapter = new CreatorShopBean1LieAdapter(data);
                            mRecyclerview.setAdapter(creatorShopBean1LieAdapter);
                            // Two columns, scrolling vertically.
                            mRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));

                        } else {
                            data.addAll(hisShopGoodsBean.getData());
                            creatorShopBean1LieAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                // Network failures are only logged, with no change to the UI.
                Log.e("TAGresponse", "" + msg);

            }

        }, getActivity());
    }

    private void initView() {

        // The fragment must be created with arguments, or getArguments returns null and the next
        // line throws. Any key that is absent gives a null field.
        Bundle arguments = getArguments();
        catalogId = arguments.getString("CatalogId");
        mAccountIdAdmin = arguments.getString("mAccountIdAdmin");
        mMember_ID = arguments.getString("Member_ID");

        // The layout is inflated without a parent and becomes the root view that onCreateView
        // returns.
        view = View.inflate(getActivity(), R.layout.activity_saf_manageclass_fragment, null);
        mRecyclerview = (RecyclerView) view.findViewById(R.id.recycler_view);
        swipeParent = (AutoLinearLayout) view.findViewById(R.id.swipe_parent);
        ivListEmpty = (ImageView) view.findViewById(R.id.iv_list_empty);
        tab = (TabLayout) view.findViewById(R.id.tab);
        // This fragment does not use the tab strip in the layout.
        tab.setVisibility(View.GONE);
        srMyFans = (SwipeRefreshLayout) view.findViewById(R.id.sr_my_fans);
        mRecyclerview = (RecyclerView) view.findViewById(R.id.rv_my_fans_list);
        tvNomodata = (TextView) view.findViewById(R.id.tv_nomodata);
        srMyFans.setRefreshing(false);
    }

    /**
     * Binds rows from the list it is given. Because that list is the fragment's data field, its
     * item count follows every append.
     */
    class CreatorShopBean1LieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<HisShopGoodsBean.DataBean> data2;

        public CreatorShopBean1LieAdapter(List<HisShopGoodsBean.DataBean> data) {
            this.data2 = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_maker_shop_class, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns this ViewHolder type.
            final HisShopGoodsBean.DataBean dataBean = data2.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvShopname.setText(dataBean.get商品名称());
            if ("0".equals("1") && "1".equals("0")) {
                switch (dataBean.get价格_type()) {
                    case "1":
                        viewHolder.tvPrice.setText("¥ " + dataBean.get市场价());
                        break;
                    case "2":
                        viewHolder.tvPrice.setText("¥ " + dataBean.get销售价());
                        break;
                    case "3":
                        viewHolder.tvPrice.setText("报备价");
                        break;
                }
            } else {
                // Shows the sales price after a full-width yen sign.
                viewHolder.tvPrice.setText("￥ " + dataBean.get销售价());
            }
            // The category label is cleared on every bind, so a recycled row does not keep text
            // from an earlier item.
            viewHolder.tvClass.setText("");
            // The main product image is loaded through GlideUtils into the row's image view.
            GlideUtils.loadPic(getActivity(), dataBean.get商品主图(), viewHolder.ivShop);
        }

        @Override
        public int getItemCount() {
            return data2.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {

            private ImageView ivShop;
            private TextView tvShopname;
            private TextView tvPrice;
            private TextView tvClass;
            private AutoRelativeLayout rlItem;

            public ViewHolder(View itemView) {
                super(itemView);
                // Applies the autolayout library's scaling to the inflated row before its child
                // views are looked up.
                AutoUtils.auto(itemView);
                rlItem = (AutoRelativeLayout) itemView.findViewById(R.id.rl_item);
                ivShop = (ImageView) itemView.findViewById(R.id.iv_shop);
                tvShopname = (TextView) itemView.findViewById(R.id.tv_shopname);
                tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
                tvClass = (TextView) itemView.findViewById(R.id.tv_class);
            }
        }
    }


}
