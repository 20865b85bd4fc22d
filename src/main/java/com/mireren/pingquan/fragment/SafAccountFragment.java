/*
 * Shows a paged, ranked list of accounts for one catalog, fetched from Constants.XzHandler with
 * the "GetAccountsList" operation. The fragment inflates its root view once and keeps it, reads
 * the catalog id from its arguments, and requests page 1; each time a scroll settles at the bottom
 * it requests the next page through the same initData call. Responses are parsed with Gson and
 * merged into accountListdata, a list that the fragment and AccountListAdapter share. Each row
 * then builds three nested adapters, for products, members and lives, from that row's data. Rows,
 * members, products and lives open their own detail activities when tapped.
 */
package com.mireren.pingquan.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.ContentActivity;
import com.mireren.pingquan.activity.newratail.TailDetailsActivity;
import com.mireren.pingquan.activity.shop.CreatorShopActivity;
import com.mireren.pingquan.activity.shop.ShopDetailActivity;
import com.mireren.pingquan.moudel.GetAccountsListBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.ChuangKePopWindow;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SafAccountFragment extends Fragment {
    /**
     * Number of rows requested per call, sent as the "PageSize" parameter.
     */
    private int PageSize = 4;
    /**
     * One-based page number sent as "CurrentIndex". Scrolling to the bottom raises it by one, and
     * value 1 tells onSuccess to replace the list instead of appending to it.
     */
    private int CurrentIndex = 1;
    private String Catalog_two = "";
    private View mRootView;
    private ImageView imgDialog1;
    /**
     * Holds the last parsed response; each successful call overwrites it.
     */
    private GetAccountsListBean getAccountsListBean;
    private SwipeRefreshLayout swipeRefreshWidget;
    private RecyclerView rvAccount;
    private AutoRelativeLayout rl_empty;
    private AccountListAdapter accountListAdapter;
    /**
     * Backing list shared with AccountListAdapter, which reads it by position. It must only be
     * changed together with a notify call or by creating the adapter.
     */
    private List<GetAccountsListBean.Data> accountListdata = new ArrayList<>();
    /**
     * 一级栏目栏目id
     */
    private String catalogId;
    /**
     * 栏目名
     */
    private String catalogName;
    private String versionName;

    /**
     * Checks whether the visible window has reached the end of the content: visible extent plus
     * scroll offset against total range. For example, with extent 800, offset 1200 and range 2000
     * the sum is 2000, so it returns true. A null view returns false.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() +
                recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is built only once and reused across view recreations, so arguments, the
        // first request and the listeners are set up only on first creation. onDestroyView
        // detaches the view so it can be returned again here.
        if (null == mRootView) {
            mRootView = View.inflate(getActivity(), R.layout.fragment_saf_account_list, null);
            initView(mRootView);
            // Arguments must carry "CatalogId". initData sends it as "Channel_one", and the row
            // binder compares it with "0".
            Bundle bundle = getArguments();
            catalogId = bundle.getString("CatalogId");
            Log.e("catalogId", catalogId);
            catalogName = bundle.getString("catalogName");
            CurrentIndex = 1;
            initData();
            initListener();
        }
        return mRootView;
    }

    /**
     * Wires pull-to-refresh and bottom-of-list paging; it must run after initView has found both
     * views.
     */
    private void initListener() {
        swipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging to the first page and stops the spinner right away.
                CurrentIndex = 1;
                swipeRefreshWidget.setRefreshing(false);
            }
        });
        rvAccount.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Each scroll that comes to rest with the list at its bottom requests the next
                // page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isSlideToBottom(rvAccount)) {
                    CurrentIndex += 1;
                    initData();
                }
            }
        });
    }

    /**
     * Shows the loading animation and posts the page request; both callbacks hide it again. The
     * parameters carry the current catalogId and CurrentIndex at call time, so CurrentIndex must
     * be set before calling.
     */
    private void initData() {
        showImageView();
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> hashMap = new HashMap();
        hashMap.put("OP", "GetAccountsList");
        hashMap.put("Channel_one", catalogId);
        hashMap.put("PageSize", PageSize + "");
        hashMap.put("CurrentIndex", CurrentIndex + "");
        netModel.postNetValue(Constants.XzHandler, hashMap, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                hintImageView();
                // The empty-state view is hidden on every successful reply; only a "400" reply on
                // page 1 shows it again.
                rl_empty.setVisibility(View.GONE);
                try {
                    getAccountsListBean = new Gson().fromJson(result, GetAccountsListBean.class);
                    // Error code "200" with a non-empty data list merges rows. "200" with an empty
                    // list, or any other code except "400", leaves the list as it is.
                    if (null != getAccountsListBean && getAccountsListBean.getErrorCode().equals("200")) {
                        if (getAccountsListBean.getData().size() > 0) {
                            // Page 1 replaces the list, as on a refresh. Later pages append, so
                            // page 2 with four rows grows a four-row list to eight.
                            if (CurrentIndex == 1) {
                                accountListdata.clear();
                            }
                            accountListdata.addAll(getAccountsListBean.getData());
                            // The first successful reply creates the adapter and its layout
                            // manager; later replies only notify it, because the adapter reads
                            // accountListdata directly.
                            if (accountListAdapter == null) {
                                accountListAdapter = new AccountListAdapter();
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                rvAccount.setLayoutManager(linearLayoutManager);
                                rvAccount.setAdapter(accountListAdapter);
                            } else {
                                accountListAdapter.notifyDataSetChanged();
                            }
                        }
                    } else if (null != getAccountsListBean && getAccountsListBean.getErrorCode().equals("400")) {
                        // "400" on the first page means no rows: it clears the list, refreshes any
                        // existing adapter and shows the empty view. On later pages it only keeps
                        // the empty view hidden, so rows already loaded stay visible.
                        if (CurrentIndex == 1) {
                            accountListdata.clear();
                            if (accountListAdapter != null) {
                                accountListAdapter.notifyDataSetChanged();
                            }
                            rl_empty.setVisibility(View.VISIBLE);
                        } else {
                            rl_empty.setVisibility(View.GONE);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    // A malformed body is only logged, and the list keeps its previous contents.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String result) {
                // A failed request only stops the loader; CurrentIndex keeps the value it was
                // raised to.
                hintImageView();
                Log.e("TAGresponse", result + "");
            }
        }, getActivity());
    }

    private void initView(View inflate) {
        swipeRefreshWidget = inflate.findViewById(R.id.swipe_refresh_widget);
        rvAccount = inflate.findViewById(R.id.rv_account);
        imgDialog1 = inflate.findViewById(R.id.img_dialog1);
        rl_empty = inflate.findViewById(R.id.rl_empty);
    }

    /**
     * Shows the loading image and starts the tip animation on it with linear timing.
     */
    public void showImageView() {
        imgDialog1.setVisibility(View.VISIBLE);
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.tip);
        hyperspaceJumpAnimation.setInterpolator(new LinearInterpolator());
        imgDialog1.startAnimation(hyperspaceJumpAnimation);
    }

    /**
     * Stops the loading animation and hides its image; both network callbacks call it.
     */
    public void hintImageView() {
        imgDialog1.clearAnimation();
        imgDialog1.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the cached root from its old parent so the next onCreateView can attach it
        // again.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            parent.removeView(mRootView);
        }
    }

    /**
     * Binds one account row per entry of accountListdata. It draws a rank marker from the row's
     * position and fills three nested lists from the row's products, members and news.
     */
    class AccountListAdapter extends RecyclerView.Adapter<AccountListAdapter.ViewHolder> {

        @NonNull
        @Override
        public AccountListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.pinpai_shop_channel, parent, false);

            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            // The logo loads into the image view, while the background image loads into a custom
            // target that sets the drawable as the row's background.
            GlideUtils.loadPic(getActivity(), accountListdata.get(position).getLogo(), holder.ivPic);
            SimpleTarget simpleTarget = new SimpleTarget<Drawable>() {

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // A recycled holder may still have an older background load pending. Only the
                    // target stored last in bgTarget applies its drawable, so a late load for an
                    // earlier position cannot overwrite the current row.
                    if (holder.bgTarget == this) {
                        holder.rlLayout.setBackground(resource);
                    }
                }
            };
            holder.bgTarget = simpleTarget;
            Glide.with(getActivity()).load(accountListdata.get(position).getBackgroudLogo()).into(simpleTarget);
            holder.tvBrandTitle.setText(accountListdata.get(position).getObject_Name());
            holder.tvBrandContent.setText(accountListdata.get(position).getSlogan());
            holder.rlBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), TailDetailsActivity.class).putExtra("id", accountListdata.get(position).getObject_ID()+""));
                }
            });
            // 按列表位置显示排名：前三名金、银、铜牌，4-10 名只显示名次
            switch (position) {
                // Positions 0, 1 and 2 get medals and coloured rank text; position 0 shows "1"
                // with "st" on a gold background.
                case 0:
                    holder.iv_rank.setVisibility(View.VISIBLE);
                    holder.tv_rank.setVisibility(View.VISIBLE);
                    holder.tv_rank_en.setVisibility(View.VISIBLE);
                    holder.tv_rank.setTextColor(Color.parseColor("#FACA30"));
                    holder.tv_rank_en.setTextColor(Color.parseColor("#FACA30"));
                    holder.tv_rank.setText((position + 1) + "");
                    holder.tv_rank_en.setText("st");
                    // This target has no holder check, so it sets the rank banner background as
                    // soon as the drawable is ready.
                    SimpleTarget simpleTarget1 = new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            holder.rlBg.setBackground(resource);
                        }
                    };
                    Glide.with(getActivity()).load(R.drawable.goldbg).into(simpleTarget1);
                    GlideUtils.loadPic(getActivity(), R.drawable.goldmedal, holder.iv_rank);
                    break;
                case 1:
                    holder.iv_rank.setVisibility(View.VISIBLE);
                    holder.tv_rank.setVisibility(View.VISIBLE);
                    holder.tv_rank_en.setVisibility(View.VISIBLE);
                    GlideUtils.loadPic(getActivity(), R.drawable.slivermedal, holder.iv_rank);
                    holder.tv_rank.setText("2");
                    holder.tv_rank_en.setText("nd");
                    holder.tv_rank.setTextColor(Color.parseColor("#909090"));
                    holder.tv_rank_en.setTextColor(Color.parseColor("#909090"));
                    // Second place clears the banner background instead of loading one, so a
                    // recycled holder does not keep an earlier rank's background.
                    holder.rlBg.setBackground(null);
                    break;
                case 2:
                    holder.iv_rank.setVisibility(View.VISIBLE);
                    holder.tv_rank.setVisibility(View.VISIBLE);
                    holder.tv_rank_en.setVisibility(View.VISIBLE);
                    holder.tv_rank.setText("3");
                    holder.tv_rank_en.setText("rd");
                    holder.tv_rank.setTextColor(Color.parseColor("#BE7738"));
                    holder.tv_rank_en.setTextColor(Color.parseColor("#BE7738"));
                    simpleTarget1 = new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            holder.rlBg.setBackground(resource);
                        }
                    };
                    Glide.with(getActivity()).load(R.drawable.copperbg).into(simpleTarget1);
                    GlideUtils.loadPic(getActivity(), R.drawable.coppermedal, holder.iv_rank);
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    // Positions 3 to 9 show only text, position plus one with "th": position 6
                    // shows "7th". The medal image is hidden.
                    holder.iv_rank.setVisibility(View.GONE);
                    holder.tv_rank.setVisibility(View.VISIBLE);
                    holder.tv_rank_en.setVisibility(View.VISIBLE);
                    holder.tv_rank.setText((position + 1) + "");
                    holder.tv_rank_en.setText("th");
                    holder.tv_rank.setTextColor(Color.parseColor("#6A6A6A"));
                    holder.tv_rank_en.setTextColor(Color.parseColor("#6A6A6A"));
                    simpleTarget1 = new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            holder.rlBg.setBackground(resource);
                        }
                    };
                    Glide.with(getActivity()).load(R.drawable.silverbg).into(simpleTarget1);

                    break;
                default:
                    // Rows from the eleventh onward hide every rank view but still load the silver
                    // banner background.
                    holder.iv_rank.setVisibility(View.GONE);
                    holder.tv_rank.setVisibility(View.GONE);
                    holder.tv_rank_en.setVisibility(View.GONE);
                    simpleTarget1 = new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            holder.rlBg.setBackground(resource);
                        }
                    };
                    Glide.with(getActivity()).load(R.drawable.silverbg).into(simpleTarget1);

                    break;
            }
            // For catalog id "0" the whole rank banner, including its click target, is hidden for
            // this row.
            if (catalogId.equals("0")) {
                holder.rlBg.setVisibility(View.GONE);
            }
            // New nested adapters are created on every bind. Each gets a fresh layout manager: a
            // three-column grid for products and horizontal lists for members and lives.
            ProductsAdapter productsAdapter = new ProductsAdapter(R.layout.recycle_item_account_products);
            holder.rvGoods.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            holder.rvGoods.setAdapter(productsAdapter);
            productsAdapter.setNewData(accountListdata.get(position).getProducts());
            productsAdapter.notifyDataSetChanged();

            MembersAdapter membersAdapter = new MembersAdapter(R.layout.recycle_item_account_member, accountListdata.get(position).getObject_ID() + "");
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.rvMember.setLayoutManager(layoutManager);
            holder.rvMember.setAdapter(membersAdapter);
            // 已满 5 个成员时在末尾追加一个“更多”入口
            if (accountListdata.get(position).getMemberList() != null && accountListdata.get(position).getMemberList().size() == 5) {
                // The marker entry carries only a drawable id, with no head image URL, which
                // MembersAdapter uses to draw it. After the insert the list holds six entries, so
                // rebinding the same row fails the size check and never adds a second marker.
                GetAccountsListBean.MemberList memberList = new GetAccountsListBean.MemberList();
                memberList.setDrawableId(R.drawable.member_more);
                accountListdata.get(position).getMemberList().add(5, memberList);
            }
            // The member list, including any marker, is the same list object held in
            // accountListdata, so the marker stays there for later binds.
            membersAdapter.setNewData(accountListdata.get(position).getMemberList());
            membersAdapter.notifyDataSetChanged();

            LivesAdapter livesAdapter = new LivesAdapter(R.layout.recycle_item_account_live);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.rvLive.setLayoutManager(linearLayoutManager);
            holder.rvLive.setAdapter(livesAdapter);
            livesAdapter.setNewData(accountListdata.get(position).getNewsList());
            livesAdapter.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Row count follows the shared list directly, so every change to it must be followed
            // by a notify.
            return accountListdata.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private AutoRelativeLayout rlBg;
            private AutoRelativeLayout rlLayout;
            private ImageView ivPic;
            private TextView tvBrandTitle;
            private ImageView ivVip;
            private TextView tvBrandContent;
            private RecyclerView rvMember;
            private RecyclerView rvGoods;
            private RecyclerView rvLive;
            private ImageView iv_rank;//奖牌
            private TextView tv_rank_en;//英文后缀
            private TextView tv_rank;//排名
            /**
             * Tracks the most recent background target for this holder; the row binder compares
             * against it to drop stale loads.
             */
            private SimpleTarget bgTarget;

            public ViewHolder(View itemView) {
                super(itemView);
                // Scales the inflated row with the AutoLayout library before its child views are
                // looked up.
                AutoUtils.auto(itemView);
                rlBg = itemView.findViewById(R.id.rl_bg);
                rlLayout = itemView.findViewById(R.id.rl_layout);
                ivPic = itemView.findViewById(R.id.iv_pic);
                tvBrandTitle = itemView.findViewById(R.id.tv_brand_title);
                ivVip = itemView.findViewById(R.id.iv_vip);
                tvBrandContent = itemView.findViewById(R.id.tv_brand_content);
                rvMember = itemView.findViewById(R.id.rv_member);
                rvGoods = itemView.findViewById(R.id.rv_goods);
                rvLive = itemView.findViewById(R.id.rv_live);
                iv_rank = itemView.findViewById(R.id.iv_rank);
                tv_rank_en = itemView.findViewById(R.id.tv_rank_en);
                tv_rank = itemView.findViewById(R.id.tv_rank);
            }
        }
    }

    /**
     * Shows member avatars in a horizontal list. The entry at index 5, the marker the row binder
     * appends, opens a popup for the account whose id is objId, and every other entry opens that
     * member's shop.
     */
    class MembersAdapter extends BaseQuickAdapter<GetAccountsListBean.MemberList, BaseViewHolder> {

        private ChuangKePopWindow mPopWindow;
        private final String objId;

        public MembersAdapter(int tail_product_list_item, String objId) {
            super(tail_product_list_item);
            this.objId = objId;

        }

        @Override
        protected void convert(BaseViewHolder holder, final GetAccountsListBean.MemberList item) {
            // Entries without a head image URL load their drawable id, which covers the appended
            // marker.
            if (item.getHeadimgurl() == null) {
                GlideUtils.loadPic(getActivity(), item.getDrawableId(), (ImageView) holder.getView(R.id.iv_member_pic));
            } else {
                GlideUtils.loadPic(getActivity(), item.getHeadimgurl(), (ImageView) holder.getView(R.id.iv_member_pic));
            }
            // Index 5 is where the row binder puts the marker, so only that position opens the
            // popup.
            if (getData().indexOf(item) == 5) {
                holder.getView(R.id.iv_member_pic).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // One popup is created lazily per adapter and reused on later taps; it is
                        // shown at the bottom of the fragment's root view.
                        if (mPopWindow == null) {
                            mPopWindow = new ChuangKePopWindow(getActivity(), objId);
                        }
                        mPopWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
                    }
                });
            } else {
                holder.getView(R.id.iv_member_pic).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        startActivity(new Intent(getActivity(), CreatorShopActivity.class).putExtra("id", item.getID()+""));
                    }
                });
            }
        }
    }

    /**
     * Shows an account's products in a three-column grid; tapping one opens ShopDetailActivity
     * with the product ID.
     */
    class ProductsAdapter extends BaseQuickAdapter<GetAccountsListBean.Products, BaseViewHolder> {

        public ProductsAdapter(int t) {
            super(t);
        }

        @Override
        protected void convert(BaseViewHolder holder, final GetAccountsListBean.Products item) {
            GlideUtils.loadPic(getActivity(), item.get商品主图(), (ImageView) holder.getView(R.id.iv_product_pic));
            holder.setText(R.id.tv_product_title, item.get商品名称());
            // Starts from the get销售价 value, so types other than 1, 2 or 3 keep it.
            holder.setText(R.id.tv_prduct_money, "￥" + item.get销售价());
            // Type 1 shows the get市场价 value, type 2 the get销售价 value again, and type 3 the fixed
            // text "报备价" with no number.
            switch (item.getInt_type()) {
                case 1:
                    holder.setText(R.id.tv_prduct_money, "￥" + item.get市场价());
                    break;
                case 2:
                    holder.setText(R.id.tv_prduct_money, "￥" + item.get销售价());
                    break;
                case 3:
                    holder.setText(R.id.tv_prduct_money, "报备价");
                    break;
            }
            holder.getView(R.id.ll_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShopDetailActivity.start(getActivity(), item.getID() + "", null);
                }
            });
        }
    }

    /**
     * Shows an account's news items in a horizontal list; tapping one opens ContentActivity with
     * the item's ID.
     */
    class LivesAdapter extends BaseQuickAdapter<GetAccountsListBean.NewsList, BaseViewHolder> {

        public LivesAdapter(int t) {
            super(t);
        }

        @Override
        protected void convert(BaseViewHolder holder, final GetAccountsListBean.NewsList item) {
            GlideUtils.loadPic(getActivity(), item.getPicUrl(), (ImageView) holder.getView(R.id.img_video_bg));
            // Type 2 gets the "视频" label on red, and every other type gets "直播" on green-yellow.
            if (item.getInt_type() == 2) {
                holder.setText(R.id.tv_is_live, "视频");
                holder.getView(R.id.tv_is_live).setBackgroundColor(getActivity().getResources().getColor(R.color.red));
            } else {
                holder.setText(R.id.tv_is_live, "直播");
                holder.getView(R.id.tv_is_live).setBackgroundColor(getActivity().getResources().getColor(R.color.greenyellow));
            }
            // The view count is the raw getInt_hist value followed by "人观看".
            holder.setText(R.id.tv_scan_num, item.getInt_hist() + "人观看");
            holder.setText(R.id.tv_title, item.getTitle() + "");
            holder.getView(R.id.ll_linear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), ContentActivity.class).putExtra("id", item.getID() + ""));
                }
            });
        }
    }
}
