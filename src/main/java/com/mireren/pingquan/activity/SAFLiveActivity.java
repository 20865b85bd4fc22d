/*
 * Shows a paged list of posts fetched with the request OP GetArticleVoideoList, each row holding a
 * picture, title, view count, type badge and a horizontal nested list of the posting account's
 * products. initData posts the page given by CurrentIndex and PageSize, and on success appends the
 * results to getLiveLists; page 1 replaces the list instead. Both adapters read getLiveLists
 * directly, so it is the shared state behind every row and nested cell. Pull-to-refresh resets
 * CurrentIndex to 1, and the list coming to rest at the bottom advances it by one. Each nested
 * ProductAdapter keeps its parent row index to read account fields, shows a header cell at
 * position 0 and one cell per product after it, and picks a shop or maker layout from the
 * account's AuthID and Bit_auth.
 */
package com.mireren.pingquan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.newratail.TailDetailsActivity;
import com.mireren.pingquan.activity.shop.CreatorShopActivity;
import com.mireren.pingquan.activity.shop.ShopDetailActivity;
import com.mireren.pingquan.moudel.GetIndexAccountsLiveBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SAFLiveActivity extends AppCompatActivity {


    private View viewZtl;
    private AutoRelativeLayout relativeTitleTrans;
    private ImageView imgBackTrans;
    private TextView tvTransparent;
    private SwipeRefreshLayout swipeRefreshWidget;
    private RecyclerView rvLive;
    private AutoRelativeLayout rl_empty;
    private ImageView img_dialog1;
    /**
     * Last parsed server response, overwritten by every successful request.
     */
    private GetIndexAccountsLiveBean getIndexAccountsLiveBean;

    /**
     * Paging parameters sent with every request; CurrentIndex is 1-based, and the value 1 also
     * tells onSuccess to replace rather than append.
     */
    private int PageSize = 20;
    private int CurrentIndex = 1;
    private int requestSeq = 0;
    private boolean isLoading = false;
    private boolean hasMore = true;
    /**
     * Rows shown by AccountListAdapter and read by every ProductAdapter through its pos index; it
     * is only mutated inside onSuccess.
     */
    private List<GetIndexAccountsLiveBean.Data> getLiveLists = new ArrayList<>();
    /**
     * Created lazily on the first non-empty page, so it stays null until data arrives.
     */
    private AccountListAdapter accountListAdapter;


    /**
     * Returns true when the visible extent plus the scroll offset reaches the total range, meaning
     * the end of the content is on screen. For example, extent 800, offset 1200 and range 2000
     * gives 2000 >= 2000, so true. Content shorter than the view also returns true, because offset
     * is 0 and extent already covers the range. A null view returns false.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar transparency is applied before setContentView; initView must then run before
        // initListener and initData, since both dereference the bound views.
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_saf_live);
        initView();
        initListener();
        initData();
    }

    private void initData() {
        // Starts the loading spinner; both onSuccess and onError hide it again.
        showImageView();
        isLoading = true;
        final int seq = ++requestSeq;
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        // The page size and page number go out as decimal strings, e.g. PageSize "20" and
        // CurrentIndex "1" for the first page.
        map.put("OP", "GetArticleVoideoList");
        map.put("PageSize", "" + PageSize);
        map.put("CurrentIndex", "" + CurrentIndex);
        netModel.postNetValue(Constants.XzHandler, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                if (seq != requestSeq) {
                    return;
                }
                isLoading = false;
                // On a successful response to the latest request the spinner and refresh indicator
                // stop and the empty view is hidden before parsing. The empty view is shown again
                // only for error code 400 on page 1.
                hintImageView();
                swipeRefreshWidget.setRefreshing(false);
                rl_empty.setVisibility(View.GONE);

                try {
                    getIndexAccountsLiveBean = new Gson().fromJson(response, GetIndexAccountsLiveBean.class);
                    // ErrorCode is compared as a string. A null bean, which Gson returns for an
                    // empty body, matches neither branch and leaves the screen unchanged.
                    if (getIndexAccountsLiveBean != null && getIndexAccountsLiveBean.getErrorCode().equals("200")) {
                        // A page with no data leaves the list and adapter untouched, so earlier
                        // pages stay visible.
                        if (getIndexAccountsLiveBean.getData().size() > 0) {
                            // Page 1 clears the list so a refresh replaces the rows instead of
                            // appending duplicates.
                            if (CurrentIndex == 1) {
                                getLiveLists.clear();
                            }
                            getLiveLists.addAll(getIndexAccountsLiveBean.getData());
                            // The first non-empty page wires the adapter and a vertical layout
                            // manager. Later pages only notify a full data change, because the
                            // adapter reads getLiveLists directly.
                            if (accountListAdapter == null) {
                                accountListAdapter = new AccountListAdapter();
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SAFLiveActivity.this);
                                rvLive.setLayoutManager(linearLayoutManager);
                                rvLive.setAdapter(accountListAdapter);
                            } else {
                                accountListAdapter.notifyDataSetChanged();
                            }
                        } else {
                            hasMore = false;
                        }
                    } else if (getIndexAccountsLiveBean != null && getIndexAccountsLiveBean.getErrorCode().equals("400")) {
                        // Code 400 on the first page means nothing to show, so the empty view
                        // appears. On later pages the already loaded rows stay and the empty view
                        // stays hidden.
                        if (CurrentIndex == 1) {
                            rl_empty.setVisibility(View.VISIBLE);
                        } else {
                            rl_empty.setVisibility(View.GONE);
                            hasMore = false;
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String response) {
                if (seq != requestSeq) {
                    return;
                }
                isLoading = false;
                if (CurrentIndex > 1) {
                    CurrentIndex = CurrentIndex - 1;
                }
                // A failed request stops both indicators and logs the response. The list is left
                // as it is, and a failed later page is requested again on the next load.
                hintImageView();
                swipeRefreshWidget.setRefreshing(false);
                Log.e("TAGresponse", "" + response);
            }
        }, SAFLiveActivity.this);
    }

    private void initListener() {
        swipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the next onSuccess clear getLiveLists before adding.
                CurrentIndex = 1;
                hasMore = true;
                initData();
                // The spinner and refresh indicator stay up until the request's own callbacks
                // hide them when it completes.
            }
        });
        rvLive.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked when scrolling comes to rest. Reaching the bottom with no request
                // pending advances CurrentIndex by one and sends another request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isLoading && hasMore && isSlideToBottom(rvLive)) {
                    CurrentIndex = CurrentIndex + 1;
                    initData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        imgBackTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Shows img_dialog1 and runs R.anim.tip with a linear interpolator so the animation moves at
     * constant speed.
     */
    public void showImageView() {
        img_dialog1.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        img_dialog1.startAnimation(operatingAnim);
    }

    /**
     * The animation is cleared before the view is hidden so it stops running.
     */
    public void hintImageView() {
        img_dialog1.clearAnimation();
        img_dialog1.setVisibility(View.GONE);
    }

    /**
     * Binds the activity's views; every other method assumes these fields are set.
     */
    private void initView() {
        viewZtl = findViewById(R.id.view_ztl);
        relativeTitleTrans = (AutoRelativeLayout) findViewById(R.id.relative_title_trans);
        imgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        tvTransparent = (TextView) findViewById(R.id.tv_transparent);
        swipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        rvLive = (RecyclerView) findViewById(R.id.rv_live);
        rl_empty = (AutoRelativeLayout) findViewById(R.id.rl_empty);
        img_dialog1 = (ImageView) findViewById(R.id.img_dialog1);
    }


    /**
     * One row per getLiveLists entry, inflated from recycle_item_saf_live_list; its item count
     * follows the shared list size.
     */
    class AccountListAdapter extends RecyclerView.Adapter<AccountListAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(SAFLiveActivity.this).inflate(R.layout.recycle_item_saf_live_list, parent, false);
            ViewHolder viewHolder = new ViewHolder(itemView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            // The view count is rendered as the entry's Int_hist followed by a fixed suffix, and
            // the title gets a leading space.
            GlideUtils.loadPic(SAFLiveActivity.this, getLiveLists.get(position).getPicUrl(), holder.imgVideoBg);
            holder.tvScanNum.setText(getLiveLists.get(position).getInt_hist() + "人观看");
            holder.tvTitle.setText(" " + getLiveLists.get(position).getTitle());
            // Int_type 2 selects one label with a red background; any other value selects the
            // other label with greenyellow.
            if (getLiveLists.get(position).getInt_type() == 2) {
                holder.tvIsLive.setText("视频");
                holder.tvIsLive.setBackgroundColor(getResources().getColor(R.color.red));
            } else {
                holder.tvIsLive.setText("直播");
                holder.tvIsLive.setBackgroundColor(getResources().getColor(R.color.greenyellow));   //直播
            }

            // Opens ContentActivity with the entry's ID as the string extra "id". The position
            // captured at bind time picks the entry.
            holder.ll_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(SAFLiveActivity.this, ContentActivity.class).putExtra("id", getLiveLists.get(position).getID() + ""));
                }
            });

            // Products are copied into a fresh list, and a null product list becomes empty, so
            // ProductAdapter then shows only its header cell.
            List<GetIndexAccountsLiveBean.Products> lists=new ArrayList<>();
            if (getLiveLists.get(position).getProducts()!=null){
                lists.addAll(getLiveLists.get(position).getProducts());
            }
            // A new ProductAdapter and horizontal layout manager are built on every bind, so the
            // nested list is rebuilt each time a recycled row is rebound.
            ProductAdapter productAdapter=new ProductAdapter(position,lists);
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(SAFLiveActivity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.rvAccount.setLayoutManager(linearLayoutManager);
            holder.rvAccount.setAdapter(productAdapter);
            productAdapter.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return getLiveLists.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private ImageView imgVideoBg;
            private TextView tvTitle;
            private TextView tvIsLive;
            private TextView tvScanNum;
            private RecyclerView rvAccount;
            private AutoLinearLayout ll_linear;

            /**
             * AutoUtils.auto scales the inflated item before its child views are looked up.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                imgVideoBg = (ImageView) itemView.findViewById(R.id.img_video_bg);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                tvIsLive = (TextView) itemView.findViewById(R.id.tv_is_live);
                tvScanNum = (TextView) itemView.findViewById(R.id.tv_scan_num);
                rvAccount = (RecyclerView) itemView.findViewById(R.id.rv_account);
                ll_linear = (AutoLinearLayout)itemView.findViewById(R.id.ll_linear);
            }
        }

    }


    /**
     * Adapter for one row's horizontal product strip. Position 0 is a header describing the
     * account, and positions 1 to n show productsList[position - 1].
     */
    class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        /**
         * Type codes returned by getItemViewType. onCreateViewHolder maps 3, 4 and 5 to their
         * layouts and sends every other value, including 6, to the more-maker layout.
         */
        public static final int ONE_Brand_ITEM = 1;
        public static final int MORE_Brand_ITEM = 2;
        public static final int ONE_Shop_ITEM = 3;
        public static final int MORE_Shop_ITEM = 4;
        public static final int ONE_Maker_ITEM = 5;
        public static final int MORE_Maker_ITEM = 6;



        /**
         * Index of the parent row in getLiveLists, used to read the account's logo, title, avatar,
         * nickname and IDs.
         */
        private int pos;
        private List<GetIndexAccountsLiveBean.Products> productsList;

        public ProductAdapter(int pos, List<GetIndexAccountsLiveBean.Products> products) {
            this.pos = pos;
            this.productsList = products;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates one of four layouts by type code, with the more-maker layout as the
            // fallback.
            RecyclerView.ViewHolder viewHolder = null;
            LayoutInflater inflater = LayoutInflater.from(SAFLiveActivity.this);
            if ((ONE_Shop_ITEM == viewType)) {
                View view = inflater.inflate(R.layout.recycler_item_live_product_one_shop, parent, false);
                viewHolder = new ViewHolderOneShop(view);
            } else if ((MORE_Shop_ITEM == viewType)) {
                View view = inflater.inflate(R.layout.recycler_item_live_product_more_shop, parent, false);
                viewHolder = new ViewHolderMoreShop(view);
            }  else if ((ONE_Maker_ITEM == viewType)) {
                View view = inflater.inflate(R.layout.recycler_item_live_product_one_maker, parent, false);
                viewHolder = new ViewHolderOneMaker(view);
            } else {
                View view = inflater.inflate(R.layout.recycler_item_live_product_more_maker, parent, false);
                viewHolder = new ViewHolderMoreMaker(view);
            }
            return viewHolder;
        }

        //绑定数据
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof ViewHolderOneShop) {
                // Single shop cell, shown when the account has no products: it shows the account's
                // Site_Logo and Site_title.
                GlideUtils.loadPic(SAFLiveActivity.this, getLiveLists.get(pos).getSite_Logo(), ((ViewHolderOneShop) holder).ivOneShopPic);
                ((ViewHolderOneShop) holder).tvOneShopTitle.setText(getLiveLists.get(pos).getSite_title());

                ((ViewHolderOneShop) holder).rl_one_shop_relative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the cell opens TailDetailsActivity with the account's Account_ID
                        // as the "id" extra.
                        startActivity(new Intent(SAFLiveActivity.this, TailDetailsActivity.class).putExtra("id", "" + getLiveLists.get(pos).getAccount_ID()));
                    }
                });
            } else if (holder instanceof ViewHolderMoreShop) {
                // Header cell of a shop strip. It shows the account logo and title, blanks the
                // price and shows the enter button; the button and the whole cell both open
                // TailDetailsActivity for Account_ID.
                if (position == 0) {
                    GlideUtils.loadPic(SAFLiveActivity.this, getLiveLists.get(pos).getSite_Logo(), ((ViewHolderMoreShop) holder).ivMoreShopPic);
                    ((ViewHolderMoreShop) holder).tvMoreShopTitle.setText(getLiveLists.get(pos).getSite_title());
                    ((ViewHolderMoreShop) holder).tvMoreShopMoney.setText("");
                    ((ViewHolderMoreShop) holder).tv_more_enter_brand.setVisibility(View.VISIBLE);
                    ((ViewHolderMoreShop) holder).tv_more_enter_brand.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(SAFLiveActivity.this, TailDetailsActivity.class).putExtra("id", "" + getLiveLists.get(pos).getAccount_ID()));
                        }
                    });
                    ((ViewHolderMoreShop) holder).rl_more_shop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(SAFLiveActivity.this, TailDetailsActivity.class).putExtra("id", "" + getLiveLists.get(pos).getAccount_ID()));
                        }
                    });
                } else {
                    // Product cell: position p shows productsList[p - 1]. For example, with 3
                    // products the strip has 4 cells, and position 2 shows the second product.
                    GlideUtils.loadPic(SAFLiveActivity.this, productsList.get(position - 1).get商品主图(), ((ViewHolderMoreShop) holder).ivMoreShopPic);
                    ((ViewHolderMoreShop) holder).tvMoreShopTitle.setText(productsList.get(position - 1).get商品名称());
                    ((ViewHolderMoreShop) holder).tvMoreShopMoney.setVisibility(View.VISIBLE);

                    // 价格_type picks the price text: 1 shows 市场价 and 2 shows 销售价, each after the ￥
                    // sign, while 3 shows a fixed label. Any other value leaves whatever text the
                    // recycled holder already had.
                    switch (productsList.get(position-1).get价格_type()){
                        case 1:
                            ((ViewHolderMoreShop) holder).tvMoreShopMoney.setText("￥" + productsList.get(position-1).get市场价());
                            break;
                        case 2:
                            ((ViewHolderMoreShop) holder).tvMoreShopMoney.setText("￥" + productsList.get(position-1).get销售价());
                            break;
                        case 3:
                            ((ViewHolderMoreShop) holder).tvMoreShopMoney.setText("报备价");
                            break;
                    }

                    ((ViewHolderMoreShop) holder).tvMoreShopMoney.setTextColor(Color.RED);
                    ((ViewHolderMoreShop) holder).tv_more_enter_brand.setVisibility(View.GONE);
                    ((ViewHolderMoreShop) holder).rl_more_shop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens ShopDetailActivity with the product's ID and the parent
                            // account's Member_ID.
                            ShopDetailActivity.start(SAFLiveActivity.this, "" + productsList.get(position - 1).getID(), "" + getLiveLists.get(pos).getMember_ID());
                        }
                    });
                }
            } else if (holder instanceof ViewHolderOneMaker) {
                // Single maker cell, shown when the account has no products: the account's avatar
                // and nickname, and a tap opens CreatorShopActivity for Member_ID.
                GlideUtils.loadPic(SAFLiveActivity.this, getLiveLists.get(pos).getHeadimgurl(), ((ViewHolderOneMaker) holder).ivOneMakerPic);
                ((ViewHolderOneMaker) holder).tvOneMakerTitle.setText(getLiveLists.get(pos).getNickName());
                ((ViewHolderOneMaker) holder).rl_one_maker_relative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(SAFLiveActivity.this, CreatorShopActivity.class).putExtra("id", "" + getLiveLists.get(pos).getMember_ID()));
                    }
                });
            } else if (holder instanceof ViewHolderMoreMaker) {
                // Header cell of a maker strip. It shows the enter-shop button and hides the price
                // line, and both the cell and the button open CreatorShopActivity for the
                // account's Member_ID.
                if (position == 0) {
                    ((ViewHolderMoreMaker) holder).tvMoreMakerEnterShop.setVisibility(View.VISIBLE);
                    ((ViewHolderMoreMaker) holder).tv_more_maker_num.setVisibility(View.GONE);
                    ((ViewHolderMoreMaker) holder).ivVipPic.setVisibility(View.VISIBLE);

                    ((ViewHolderMoreMaker) holder).tvMoreMakerTitle.setText(getLiveLists.get(pos).getNickName());
                    // The header avatar is circle-cropped through Glide's circleCropTransform,
                    // while product images use GlideUtils.loadPic.
                    RequestOptions requestOptionsList = RequestOptions.circleCropTransform();
                    Glide.with(SAFLiveActivity.this).load(getLiveLists.get(pos).getHeadimgurl()).apply(requestOptionsList).into(((ViewHolderMoreMaker) holder).ivMoreMakerPic);
                    ((ViewHolderMoreMaker) holder).rl_more_maker.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(SAFLiveActivity.this, CreatorShopActivity.class).putExtra("id", "" + getLiveLists.get(pos).getMember_ID()));
                        }
                    });
                    ((ViewHolderMoreMaker) holder).tvMoreMakerEnterShop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(SAFLiveActivity.this, CreatorShopActivity.class).putExtra("id", "" + getLiveLists.get(pos).getMember_ID()));
                        }
                    });
                } else {
                    ((ViewHolderMoreMaker) holder).tv_more_maker_num.setVisibility(View.VISIBLE);
                    // Product cell of a maker strip. It shows the price line and hides the
                    // enter-shop button and VIP icon, since a reused header holder may have left
                    // them visible.
                    GlideUtils.loadPic(SAFLiveActivity.this, productsList.get(position - 1).get商品主图(), ((ViewHolderMoreMaker) holder).ivMoreMakerPic);
                    ((ViewHolderMoreMaker) holder).tvMoreMakerTitle.setText(productsList.get(position - 1).get商品名称());
                    // Same 价格_type mapping as the shop branch: 1 uses 市场价, 2 uses 销售价 and 3 a
                    // fixed label; other values keep the previous text.
                    switch (productsList.get(position-1).get价格_type()){
                        case 1:
                                ((ViewHolderMoreMaker) holder).tv_more_maker_num.setText("￥" + productsList.get(position-1).get市场价());
                            break;
                        case 2:
                                ((ViewHolderMoreMaker) holder).tv_more_maker_num.setText("￥" + productsList.get(position-1).get销售价());
                            break;
                        case 3:
                            ((ViewHolderMoreMaker) holder).tv_more_maker_num.setText("报备价");
                            break;
                    }
                    ((ViewHolderMoreMaker) holder).tv_more_maker_num.setTextColor(Color.RED);
                    ((ViewHolderMoreMaker) holder).tvMoreMakerEnterShop.setVisibility(View.GONE);
                    ((ViewHolderMoreMaker) holder).ivVipPic.setVisibility(View.GONE);
                    ((ViewHolderMoreMaker) holder).rl_more_maker.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Unlike the shop branch, this passes the product's own Member_ID
                            // rather than the parent account's.
                            ShopDetailActivity.start(SAFLiveActivity.this, "" + productsList.get(position - 1).getID(), "" + productsList.get(position - 1).getMember_ID());
                        }
                    });
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The type depends only on the account and the product count, never on position, so
            // every cell in one strip shares a type, and header and product cells are told apart
            // in onBindViewHolder. An empty AuthID with Bit_auth "false", or a non-empty AuthID
            // with "true", gives a maker layout; every other combination gives a shop layout.
            // AuthID and Bit_auth must be non-null because equals is called on them.
            if (getLiveLists.get(pos).getAuthID().equals("") && getLiveLists.get(pos).getBit_auth().equals("false")) {
                // No products gives the single-cell type, otherwise the header-plus-products type.
                if (productsList.size() == 0) {
                    return ONE_Maker_ITEM;
                } else {
                    return MORE_Maker_ITEM;
                }
            } else if (!getLiveLists.get(pos).getAuthID().equals("") && getLiveLists.get(pos).getBit_auth().equals("true")) {
                if (productsList.size() == 0) {
                    return ONE_Maker_ITEM;
                } else {
                    return MORE_Maker_ITEM;
                }
            } else {
                if (productsList.size() == 0) {
                    return ONE_Shop_ITEM;
                } else {
                    return MORE_Shop_ITEM;
                }
            }

        }

        @Override
        public int getItemCount() {
            // One header cell plus one per product; for example, 0 products gives 1 cell and 2
            // products give 3.
            return productsList.size() + 1;
        }


        /**
         * View references for the single shop layout, looked up after AutoUtils.auto scales the
         * item.
         */
        class ViewHolderOneShop extends RecyclerView.ViewHolder {
            private ImageView ivOneShopPic;
            private TextView tvOneShopTitle;
            private TextView tvOneShopMoney;
            private TextView tv_one_enter_brand;
            private AutoRelativeLayout rl_one_shop_relative;

            public ViewHolderOneShop(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                ivOneShopPic = (ImageView) itemView.findViewById(R.id.iv_one_shop_pic);
                tvOneShopTitle = (TextView) itemView.findViewById(R.id.tv_one_shop_title);
                tvOneShopMoney = (TextView) itemView.findViewById(R.id.tv_one_shop_money);
                tv_one_enter_brand = (TextView) itemView.findViewById(R.id.tv_one_enter_brand);
                rl_one_shop_relative = (AutoRelativeLayout) itemView.findViewById(R.id.rl_one_shop_relative);
            }
        }

        /**
         * View references for a shop strip cell, used by both the header and product variants.
         */
        class ViewHolderMoreShop extends RecyclerView.ViewHolder {
            private ImageView ivMoreShopPic;
            private TextView tvMoreShopTitle;
            private TextView tvMoreShopMoney;
            private TextView tv_more_enter_brand;
            private AutoRelativeLayout rl_more_shop;

            public ViewHolderMoreShop(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                ivMoreShopPic = (ImageView) itemView.findViewById(R.id.iv_more_shop_pic);
                tvMoreShopTitle = (TextView) itemView.findViewById(R.id.tv_more_shop_title);
                tvMoreShopMoney = (TextView) itemView.findViewById(R.id.tv_more_shop_money);
                tv_more_enter_brand = (TextView) itemView.findViewById(R.id.tv_more_enter_brand);
                rl_more_shop = (AutoRelativeLayout) itemView.findViewById(R.id.rl_more_shop);
            }
        }


        /**
         * View references for the single maker layout; the avatar is a CircleImageView.
         */
        class ViewHolderOneMaker extends RecyclerView.ViewHolder {
            private CircleImageView ivOneMakerPic;
            private TextView tvOneMakerTitle;
            private ImageView ivVip;
            private TextView tvOneMakerEnterShop;
            private AutoRelativeLayout rl_one_maker_relative;

            public ViewHolderOneMaker(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                ivOneMakerPic = (CircleImageView) itemView.findViewById(R.id.iv_one_maker_pic);
                tvOneMakerTitle = (TextView) itemView.findViewById(R.id.tv_one_maker_title);
                ivVip = (ImageView) itemView.findViewById(R.id.iv_vip);
                tvOneMakerEnterShop = (TextView) itemView.findViewById(R.id.tv_one_maker_enter_shop);
                rl_one_maker_relative = (AutoRelativeLayout) itemView.findViewById(R.id.rl_one_maker_relative);
            }
        }

        /**
         * View references for a maker strip cell, shared by the header and product variants; each
         * bind sets the visibility of the price, enter-shop and VIP views for its own variant.
         */
        class ViewHolderMoreMaker extends RecyclerView.ViewHolder {
            private ImageView ivMoreMakerPic;
            private TextView tvMoreMakerTitle;
            private ImageView ivVipPic;
            private TextView tvMoreMakerEnterShop;
            private TextView tv_more_maker_num;
            private AutoRelativeLayout rl_more_maker;

            public ViewHolderMoreMaker(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                ivMoreMakerPic = (ImageView) itemView.findViewById(R.id.iv_more_maker_pic);
                tvMoreMakerTitle = (TextView) itemView.findViewById(R.id.tv_more_maker_title);
                ivVipPic = (ImageView) itemView.findViewById(R.id.iv_vip_pic);
                tvMoreMakerEnterShop = (TextView) itemView.findViewById(R.id.tv_more_maker_enter_shop);
                tv_more_maker_num = (TextView) itemView.findViewById(R.id.tv_more_maker_num);
                rl_more_maker = (AutoRelativeLayout) itemView.findViewById(R.id.rl_more_maker);
            }

        }
    }

}
