/*
 * Shows a paged, pull-to-refresh list of video and live-stream articles for one member account,
 * whose ID arrives in the fragment arguments. onCreateView builds the view once, wires the refresh
 * and scroll listeners, and fetches page 1 through conterMore. Each reply adds rows to
 * getLiveLists, the list the inner adapter reads, and page 1 replaces what was there. CurrentIndex
 * tracks the page, and isLoading blocks a second request while one is pending. Failed or empty
 * later pages step CurrentIndex back, so the next scroll to the bottom asks for the same page
 * again.
 */
package com.mireren.pingquan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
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

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.ContentActivity;
import com.mireren.pingquan.activity.shop.CreatorShopActivity;
import com.mireren.pingquan.moudel.GetIndexAccountsLiveBean;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.ZXDate;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.CircleImageView;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SafLiveFragment extends Fragment {

    private View mRootView;

    private RecyclerView rvLive;
    private GetIndexAccountsLiveBean getIndexAccountsLiveBean;
    private int PageSize=20;
    private String tempMemberId;
    private String mUserId;
    /**
     * One-based page number sent to the server. The scroll listener raises it, refresh resets it
     * to 1, and it is lowered again when a later page fails or comes back empty.
     */
    private int CurrentIndex =1;
    /**
     * True from the moment a page request is sent until either callback runs; the scroll listener
     * checks it so only one page request is pending at a time.
     */
    private boolean isLoading;
    private SwipeRefreshLayout swipeRefreshWidget;
    private AutoRelativeLayout rlEmpty;
    private ImageView ivTopfragmentEmpty;
    private TextView tvTips;
    private ImageView imgDialog1;
    private AccountListAdapter accountListAdapter;
    /**
     * Backing rows for the adapter, which reads this list directly. It is cleared only when page 1
     * arrives with rows, so later pages pile up after it.
     */
    private List<ZXDate.DataBean> getLiveLists=new ArrayList<>();

    /**
     * Reports whether the visible window reaches the end of the content. With a range of 2000 px,
     * an extent of 800 and an offset of 1200, 800 + 1200 >= 2000 gives true. Content shorter than
     * the view also counts as the bottom, since the extent then equals the range at offset 0; a
     * null view gives false.
     */
    public static boolean isSlideToBottom( RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated view is kept in mRootView, so when the fragment's view is recreated the
        // same view comes back, and setup and the first fetch run only once per fragment instance.
        if (null == mRootView) {
            mRootView = View.inflate(getActivity(), R.layout.activity_saf_live_fragment, null);
            initView(mRootView);
            initListener();
            conterMore();
        }
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached view is detached from its old parent because onCreateView hands it back
        // unchanged, and adding a view that still has a parent throws IllegalStateException.
        if (mRootView != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
    }
    private void conterMore() {
        try {
            mUserId = SPUtils.getPrefString(getActivity().getApplicationContext(), "USER_ID" + Constants.GROUPID, "");

            // Member_ID is the account whose list is shown, taken from the arguments in initView.
            // Member_ID_SignIn is the stored signed-in user ID, read under the plain key without
            // the group suffix. The page number and page size go as strings.
            final RequestParams params = new RequestParams(getActivity());
            params.put("OP", "GetMyArticleList");
            params.put("Member_ID",tempMemberId);
            params.put("Member_ID_SignIn", "" + SPUtils.getPrefString(getActivity().getApplicationContext(), "USER_ID", ""));
            params.put("CurrentIndex", "" + CurrentIndex);
            params.put("PageSize", "21");
            params.put("type", "2");
            // Set before the request is queued, so a scroll that ends at the bottom meanwhile does
            // not start a second page; both callbacks clear it.
            isLoading = true;
            OkHttpUtils.post().params(params).url(Constants.LIVEZX).build().execute(new StringCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    // On a network failure a later page steps CurrentIndex back so the next bottom
                    // scroll retries it; a failing page 3, for example, leaves CurrentIndex at 2.
                    // A failing first page shows the empty view instead.
                    isLoading = false;
                    swipeRefreshWidget.setRefreshing(false);
                    if (CurrentIndex > 1) {
                        CurrentIndex--;
                    } else {
                        rlEmpty.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onResponse(String response) {
                    isLoading = false;
                    swipeRefreshWidget.setRefreshing(false);
                    // The empty view is hidden on any reply and shown again below only for a
                    // non-200 first page.
                    rlEmpty.setVisibility(View.GONE);
                    Log.e("safLivefragment", response+" "+String.valueOf(params));
                    try {
                        // Only JsonSyntaxException is caught, so a reply that is not valid JSON is
                        // printed and leaves the list as it was.
                        ZXDate data = new Gson().fromJson(response, ZXDate.class);
                        if (data.getErrorCode().equals("200")) {
                            // A 200 reply with no rows leaves the list and the empty view as they
                            // are, and a later page steps CurrentIndex back, so scrolling past the
                            // last page changes nothing.
                            if (data.getData().size() == 0 && CurrentIndex > 1) {
                                CurrentIndex--;
                            }
                            if (data.getData().size() > 0) {
                                // Page 1 replaces the rows, which is how a pull-to-refresh clears
                                // the old list; any other page appends after them.
                                if (CurrentIndex==1){
                                    getLiveLists.clear();
                                }
                                getLiveLists.addAll(data.getData());
                                // The adapter and its layout manager are created on the first page
                                // that has rows. After that the shared list already holds the new
                                // rows, so only a full rebind is requested.
                                if (accountListAdapter==null){
                                    accountListAdapter = new AccountListAdapter();
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                    rvLive.setLayoutManager(linearLayoutManager);
                                    rvLive.setAdapter(accountListAdapter);
                                }else{
                                    accountListAdapter.notifyDataSetChanged();
                                }
                            }

                        } else{
                          // A non-200 code on the first page shows the empty view. On a later page
                          // it hides that view and steps CurrentIndex back, so the rows already
                          // loaded stay visible and the page can be asked for again.
                          if (CurrentIndex==1){
                              rlEmpty.setVisibility(View.VISIBLE);
                          }else{
                              rlEmpty.setVisibility(View.GONE);
                              CurrentIndex--;
                          }
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    private void initData() {
        showImageView();
        final NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetArticleVoideoList");
        netModel.postNetValue(Constants.XzHandler, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String ds) {
                hintImageView();
                swipeRefreshWidget.setRefreshing(false);
                rlEmpty.setVisibility(View.GONE);
                try {
                    getIndexAccountsLiveBean = new Gson().fromJson(ds, GetIndexAccountsLiveBean.class);

                    if (getIndexAccountsLiveBean!=null&&getIndexAccountsLiveBean.getErrorCode().equals("200")) {
                        if (getIndexAccountsLiveBean.getData().size()>0){
                            if (CurrentIndex==1){
                                getLiveLists.clear();
                            }
                            if (accountListAdapter==null){
                                accountListAdapter = new AccountListAdapter();
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                rvLive.setLayoutManager(linearLayoutManager);
                                rvLive.setAdapter(accountListAdapter);
                            }else{
                                accountListAdapter.notifyDataSetChanged();
                            }
                        }
                    } else if(getIndexAccountsLiveBean.getErrorCode().equals("400")){
                        if (CurrentIndex==1){
                            rlEmpty.setVisibility(View.VISIBLE);
                        }else{
                            rlEmpty.setVisibility(View.GONE);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String ds) {
                hintImageView();
                Log.e("TAGresponse", "" + ds);
            }
        }, getActivity());

    }

    private void initListener() {
        swipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh resets the page counter and requests page 1 again, which
                // replaces the rows already shown.
                CurrentIndex=1;
                hintImageView();
                // The spinner is stopped at once here, and the request callbacks stop it again
                // when the reply or error arrives.
                swipeRefreshWidget.setRefreshing(false);
                conterMore();
            }
        });
        rvLive.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This runs when scrolling comes to rest at the bottom, so one fling bumps
                // CurrentIndex once, and not while a page request is still in flight.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isLoading && isSlideToBottom(rvLive)) {
                    // The page number is raised before the request; if that page fails or comes
                    // back empty, conterMore lowers it again.
                    CurrentIndex++;
                    conterMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Shows the loading image and runs the R.anim.tip animation on it with a linear interpolator,
     * so the motion keeps an even speed; hintImageView undoes both.
     */
    public void showImageView() {
        imgDialog1.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        imgDialog1.startAnimation(operatingAnim);
    }
    public void hintImageView() {
        // Clearing the animation first stops it, so the image does not keep animating while
        // hidden.
        imgDialog1.clearAnimation();
        imgDialog1.setVisibility(View.GONE);
    }
    private void initView(View view) {
        // The fragment must be created with an arguments bundle, or getArguments() returns null
        // and this line throws; a missing key only leaves tempMemberId null. The value is sent
        // with every page request and passed to the shop screen.
        tempMemberId = getArguments().getString("mAccountIdAdmin");
        swipeRefreshWidget = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_widget);
        rvLive = (RecyclerView) view.findViewById(R.id.rv_live);
        rlEmpty = (AutoRelativeLayout) view.findViewById(R.id.rl_empty);
        ivTopfragmentEmpty = (ImageView) view.findViewById(R.id.iv_topfragment_empty);
        tvTips = (TextView) view.findViewById(R.id.tv_tips);
        imgDialog1 = (ImageView) view.findViewById(R.id.img_dialog1);

    }

    /**
     * Binds the rows of getLiveLists to item views. It keeps no copy, so getItemCount follows
     * whatever conterMore has added or cleared.
     */
    class AccountListAdapter extends RecyclerView.Adapter<AccountListAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.recycle_item_saf_live_list_fragment, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            GlideUtils.loadPic(getActivity(),getLiveLists.get(position).getPicUrl(),holder.imgVideoBg);//视频封面
            holder.tvScanNum.setText(getLiveLists.get(position).getInt_hist()+"人观看");//浏览量
            holder.tvTitle.setText(getLiveLists.get(position).getTitle());//标题

            //直播和视频判断
            String isLive = getLiveLists.get(position).getInt_type();
            // An int_type of "2" marks a video with a red label; any other value is shown as a
            // live stream with a green-yellow label.
            if (isLive.equals("2")){
                //是视频
               holder.tvIsLive.setText("视频");
               holder.tvIsLive.setBackgroundColor(getResources().getColor(R.color.red));
            }else{
                //是直播
                holder.tvIsLive.setText("直播");
                holder.tvIsLive.setBackgroundColor(getResources().getColor(R.color.greenyellow));
            }
            // Each click reads the row at the bound position and passes its ID to ContentActivity
            // as the string extra "id".
            holder.ll_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), ContentActivity.class).putExtra("id",""+getLiveLists.get(position).getID()));
                }
            });
            holder.tvName.setText(getLiveLists.get(position).getName());//作者
            GlideUtils.loadPic(getActivity().getApplicationContext(), getLiveLists.get(position).getHeadimgurl(), holder.ivPic);//头像
            // The author area opens CreatorShopActivity with the fragment's tempMemberId rather
            // than a value from the row, so every row leads to the same shop.
            holder.rl_relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), CreatorShopActivity.class).putExtra("id",tempMemberId+""));
                }
            });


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
            private AutoRelativeLayout rl_relative;
            private CircleImageView ivPic;
            private TextView tvName;
            private TextView tvEnterShop;

            public ViewHolder(View view) {
                super(view);
                // AutoUtils.auto scales the item view's dimensions for the autolayout library
                // before the child views are looked up.
                AutoUtils.auto(view);
                imgVideoBg = (ImageView) view.findViewById(R.id.img_video_bg);
                tvTitle = (TextView) view.findViewById(R.id.tv_title);
                tvIsLive = (TextView) view.findViewById(R.id.tv_is_live);
                tvScanNum = (TextView) view.findViewById(R.id.tv_scan_num);
                rvAccount = (RecyclerView) view.findViewById(R.id.rv_account);
                ll_linear = (AutoLinearLayout) view.findViewById(R.id.ll_linear);
                rl_relative = (AutoRelativeLayout) view.findViewById(R.id.rl_relative);
                ivPic = (CircleImageView) view.findViewById(R.id.iv_pic);
                tvName = (TextView) view.findViewById(R.id.tv_name);
                tvEnterShop = (TextView) view.findViewById(R.id.tv_enter_shop);
            }
        }
    }

}
