/*
 * Shows a two-level product category list and opens a goods search or shop screen when a category
 * is tapped. The activity runs in one of three modes, picked from the launching intent: merchant
 * mode when an Account_ID_admin extra is present, member mode when a memberid extra is present,
 * and mall mode otherwise. The handler's one message builds the views and adapter, then fetches
 * the categories for that mode. Each response becomes a list of GetShopChannelBean.Data for the
 * outer adapter, and each row builds its own two-column grid of sub-categories. Every tap handler
 * checks the same intent extras, in the same priority order, to choose its target screen and
 * extras.
 */
package com.mireren.pingquan.activity.newratail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.shop.SecondShopActivity;
import com.mireren.pingquan.activity.shop.ShopActivity;
import com.mireren.pingquan.activity.shop.ShopGoodsSearchActivity;
import com.mireren.pingquan.moudel.GetShopChannelBean;
import com.mireren.pingquan.moudel.MkManageClassBean;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SafShopClassificationActivity extends FragmentActivity {
    private RecyclerView mRecyclerFaxianPinpai;
    private ImageView mImgDialog1;
    private FragmentActivity mActivity;

    /**
     * Setup is deferred to this handler, so the layout is already set and findViewById can find
     * its views when they are looked up.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 23 is the only message this activity sends, from onCreate.
            if (msg.what == 23) {
                // Order matters: initViews sets the loading image that every fetch shows first,
                // and setAdapter creates mAdapterPinPai, which every success callback fills.
                initViews();
                setAdapter();
                // Only the presence of an extra is tested. If both extras are present,
                // Account_ID_admin wins, and the same order is repeated in every click handler.
                if (getIntent().getStringExtra("Account_ID_admin") != null) {
                    accountsProductChannelAll();
                } else if (getIntent().getStringExtra("memberid") != null) {
                    get_Member_Shop_Class();
                } else {
                    getShopChannel();
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_saf_shop_classification);
        // A 10 ms delay posts setup to the main thread's queue, so it runs after onCreate returns.
        handler.sendEmptyMessageDelayed(23, 10);
    }

    /**
     * 查询所有父级商品分类
     */
    private void getShopChannel() {
        // The spinner is hidden again in both onSuccess and onError, so it never stays visible
        // after a response.
        showImageView();
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetShopChannelAll");
        netModel.postNetValue(Constants.ShopMallHandlerURL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String data) {
                hintImageView();
                // A parse failure is only printed, so the list keeps its previous contents; on
                // first load it stays empty.
                try {
                    GetShopChannelBean mGetShopChannelBean = new Gson().fromJson(data, GetShopChannelBean.class);
                    mAdapterPinPai.setNewData(mGetShopChannelBean.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String data) {
                hintImageView();
            }
        }, mActivity);
    }

    /**
     * 商品分类
     */
    private void accountsProductChannelAll() {
        showImageView();
        NetModelImpl netModel = new NetModelImpl();
        Map params = new HashMap();
        params.put("OP", "AccountsProductChannelAll");
        // Member_ID comes from saved preferences and is empty when no user ID is stored.
        params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        // The object_id extra is sent under the key Account_ID_admin. String concatenation turns a
        // missing extra into the text "null".
        params.put("Account_ID_admin", "" + getIntent().getStringExtra("object_id"));
        netModel.postNetValue(Constants.MallOrderHandlerURL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String data) {
                hintImageView();
                try {
                    GetShopChannelBean mGetShopChannelBean = new Gson().fromJson(data, GetShopChannelBean.class);
                    mAdapterPinPai.setNewData(mGetShopChannelBean.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String data) {
                hintImageView();
            }
        }, mActivity);
    }

    private void get_Member_Shop_Class() {
        showImageView();
        NetModelImpl netModel = new NetModelImpl();
        Map params = new HashMap();
        params.put("OP", "Get_Member_Shop_Class");
        // The memberid extra is known to be non-null here, because this method is only reached in
        // member mode.
        params.put("Member_ID", "" + getIntent().getStringExtra("memberid"));
        // Only the first page, of up to 100 classes, is requested, so a member with more classes
        // sees just the first 100.
        params.put("CurrentIndex", "1");
        params.put("PageSize", "100");
        netModel.postNetValue(Constants.WxHandle, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String data) {
                hintImageView();
                try {
                    MkManageClassBean mkManageClassBean = new Gson().fromJson(data, MkManageClassBean.class);
                    List<MkManageClassBean.DataBean> listDatas = mkManageClassBean.getData();

                    // Member classes come back in another bean type, so each one is copied into a
                    // GetShopChannelBean.Data. Only ID and ClassName become ID and Catalog_Name,
                    // and no sub-category list is set.
                    ArrayList<GetShopChannelBean.Data> mListDatas = new ArrayList<>();
                    for (int i = 0; i < listDatas.size(); i++) {
                        GetShopChannelBean.Data mData = new GetShopChannelBean.Data();
                        mData.setID(listDatas.get(i).getID());
                        mData.setCatalog_Name(listDatas.get(i).getClassName());
                        mListDatas.add(mData);
                    }
                    mAdapterPinPai.setNewData(mListDatas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String data) {
                hintImageView();
            }
        }, mActivity);
    }

    private void setAdapter() {
        // Each outer row is inflated from item_saf_shop_classification and bound by convert.
        mAdapterPinPai = new GetIndexAccountsAdapter(R.layout.item_saf_shop_classification);
        mRecyclerFaxianPinpai.setLayoutManager(new LinearLayoutManager(mActivity));
        // Adds a 2-pixel gap under each category row.
        mRecyclerFaxianPinpai.addItemDecoration(new MyItemDecoration());
        mRecyclerFaxianPinpai.setAdapter(mAdapterPinPai);
    }

    private void initViews() {
        mRecyclerFaxianPinpai = (RecyclerView) findViewById(R.id.recycler_faxian_pinpai);
        mImgDialog1 = (ImageView) findViewById(R.id.img_dialog1);
        // The "all" entry opens a search with an empty word, scoped to the shop or member. In mall
        // mode it opens ShopActivity with no category.
        findViewById(R.id.linear_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getIntent().getStringExtra("Account_ID_admin") != null) {
                    Intent intent = new Intent(mActivity, ShopGoodsSearchActivity.class);
                    intent.putExtra("shopId", "" + getIntent().getStringExtra("object_id"));
                    intent.putExtra("word", "");
                    startActivity(intent);
                } else if (getIntent().getStringExtra("memberid") != null) {
                    Intent intent = new Intent(mActivity, ShopGoodsSearchActivity.class);
                    intent.putExtra("memberid", "" + getIntent().getStringExtra("memberid"));
                    intent.putExtra("word", "");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mActivity, ShopActivity.class));
                }
            }
        });

        // The search box always passes object_id as shopId, whatever the mode. Outside merchant
        // mode this is the text "null" when that extra is absent.
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, ShopGoodsSearchActivity.class)
                        .putExtra("shopId", "" + getIntent().getStringExtra("object_id")));
            }
        });
    }

    /**
     * Assigned in setAdapter; the network callbacks replace its data with setNewData.
     */
    GetIndexAccountsAdapter mAdapterPinPai;

    /**
     * 分类
     */
    class GetIndexAccountsAdapter extends BaseQuickAdapter<GetShopChannelBean.Data, BaseViewHolder> {

        public GetIndexAccountsAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Binds one top-level category: its name, a nested grid of its sub-categories, and a tap
         * handler on the whole row.
         */
        @Override
        protected void convert(BaseViewHolder helper, final GetShopChannelBean.Data item) {
            helper.setText(R.id.tv_1_classification, item.getCatalog_Name());

            RecyclerView mRecycler = (RecyclerView) helper.getView(R.id.recycler_2_classification);
            // A new two-column grid manager and sub-adapter are made on every bind, so a recycled
            // row never keeps the previous item's sub-categories.
            mRecycler.setLayoutManager(new GridLayoutManager(mActivity, 2));
            // The parent's name and ID are passed in because the sub-category click handlers need
            // them to build their intents.
            CatalogSubAdapter mCatalogSubAdapter = new CatalogSubAdapter(R.layout.item_saf_shop_2_classification, item.getCatalog_Name(), item.getID());
            mRecycler.setAdapter(mCatalogSubAdapter);

            // The grid is hidden when the sub-list is null or empty, so rows without children show
            // only their title.
            if (item.getCatalogSub() != null && item.getCatalogSub().size() > 0) {
                mRecycler.setVisibility(View.VISIBLE);
                //二级分类
                mCatalogSubAdapter.setNewData(item.getCatalogSub());
            } else {
                mRecycler.setVisibility(View.GONE);
            }

            helper.getView(R.id.item_parent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Merchant mode searches this shop with the category name as the word and its
                    // ID as menu_one.
                    if (getIntent().getStringExtra("Account_ID_admin") != null) {
                        Intent intent = new Intent(mActivity, ShopGoodsSearchActivity.class);
                        intent.putExtra("word", "" + item.getCatalog_Name());
                        intent.putExtra("shopId", "" + getIntent().getStringExtra("object_id"));
                        intent.putExtra("menu_one", "" + item.getID());
                        startActivity(intent);
                    } else if (getIntent().getStringExtra("memberid") != null) {
                        Intent intent = new Intent(mActivity, ShopGoodsSearchActivity.class);
                        intent.putExtra("memberid", "" + getIntent().getStringExtra("memberid"));
                        intent.putExtra("word", "" + item.getCatalog_Name());
                        intent.putExtra("menu_one", "" + item.getID());
                        startActivity(intent);
                    } else {
                        // In mall mode the tapped category's ID is passed to ShopActivity as
                        // "current".
                        startActivity(new Intent(mActivity, ShopActivity.class).putExtra("current", "" + item.getID()));
                    }
                }
            });
        }

        /**
         * 第二级分类
         */
        private class CatalogSubAdapter extends BaseQuickAdapter<GetShopChannelBean.CatalogSub, BaseViewHolder> {
            /**
             * The parent category's name, used as catalogName when a sub-category opens
             * SecondShopActivity.
             */
            private final String catalogName;
            /**
             * The parent category's ID, sent as menu_one in merchant mode.
             */
            private final int menu_one;

            public CatalogSubAdapter(int layoutResId, String catalog_name, int id) {
                super(layoutResId);
                this.catalogName = catalog_name;
                this.menu_one = id;
            }

            /**
             * The click listener sits on the text view itself, not on the whole grid cell.
             */
            @Override
            protected void convert(BaseViewHolder helper, final GetShopChannelBean.CatalogSub item) {
                helper.setText(R.id.tv_2_classification, item.getCatalog_Name() + "");
                helper.getView(R.id.tv_2_classification).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In merchant mode both levels are sent: the parent ID as menu_one and the
                        // sub-category ID as menu_two.
                        if (getIntent().getStringExtra("Account_ID_admin") != null) {
                            //商家
                            Intent intent = new Intent(mActivity, ShopGoodsSearchActivity.class);
                            intent.putExtra("word", "" + item.getCatalog_Name());
                            intent.putExtra("shopId", "" + getIntent().getStringExtra("object_id"));
                            intent.putExtra("menu_one", "" + menu_one);
                            intent.putExtra("menu_two", "" + item.getID());
                            startActivity(intent);
                        } else if (getIntent().getStringExtra("memberid") != null) {
                            Intent intent = new Intent(mActivity, ShopGoodsSearchActivity.class);
                            intent.putExtra("memberid", "" + getIntent().getStringExtra("memberid"));
                            // In member mode the sub-category's own ID goes in menu_one, and no
                            // menu_two is sent.
                            intent.putExtra("menu_one", "" + item.getID());
                            intent.putExtra("word", "" + item.getCatalog_Name());
                            startActivity(intent);
                        } else {
                            //商城，非商家
                            Intent intent = new Intent(mActivity, SecondShopActivity.class);
                            // In mall mode the parent comes from the sub-category's own Parent_ID,
                            // while its display name comes from the stored catalogName.
                            intent.putExtra("catalogId", "" + item.getParent_ID());
                            intent.putExtra("catalogName", "" + catalogName);
                            intent.putExtra("Catalog_two", "" + item.getID());
                            startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    /**
     * 加载动画
     */
    public void showImageView() {
        // Relies on mImgDialog1, which initViews sets, so it can only be called after setup has
        // run.
        mImgDialog1.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(mActivity, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the tip animation moving at a constant rate rather than
        // easing in and out.
        operatingAnim.setInterpolator(lin);
        mImgDialog1.startAnimation(operatingAnim);
    }

    /**
     * Stops the animation before hiding the image. Calling it twice, or when nothing is showing,
     * just repeats the same state.
     */
    public void hintImageView() {
        mImgDialog1.clearAnimation();
        mImgDialog1.setVisibility(View.GONE);
    }

    protected static class MyItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adds only a bottom offset of 2 pixels, so the first row has no top gap and every row
            // is followed by one.
            outRect.set(0, 0, 0, 2);
        }
    }

    /**
     * Returns false for a null view. Otherwise it reports whether the visible window reaches the
     * end of the scrollable content.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // Extent is the visible height, offset is how far it has scrolled, and range is the total
        // height. For example, with range 1000 and extent 400, an offset of 600 gives true and an
        // offset of 599 gives false.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }
}
