/*
 * Loads pages of members for one coupon from a server and shows them in a list that supports
 * pull-to-refresh and loading more at the bottom. onCreateView reads the account, coupon and type
 * arguments, finds the views, then starts the first request through initData. The refresh listener
 * sets currentIndex back to 1, and the scroll listener raises it. getCouponList posts that page
 * number with a page size of 10. Its callback parses the reply with Gson and either replaces
 * couponMemberList (page 1) or appends to it. The inner adapter reads that same list, and tapping
 * a row opens MyCitiesActivity for that member.
 */
package com.mireren.pingquan.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import com.mireren.pingquan.activity.MyCitiesActivity;
import com.mireren.pingquan.moudel.CouponMemberBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All request parameters and list contents are kept in fields, so the refresh, scroll and network
 * callbacks share one state per fragment instance.
 */
public class CouponUseFragment extends Fragment {
    private FragmentActivity mActivity;

    private SwipeRefreshLayout mSwipeRefreshWidget;
    private RecyclerView mRlCouponList;
    private ImageView mImgDialog;
    private AutoRelativeLayout rlEmpty;

    /**
     * These three values come from the fragment arguments, default to 0 when absent, and are sent
     * unchanged as Account_ID, Coupon_ID and Type; type also decides whether each row shows its
     * use label.
     */
    private int account_id_admin;
    private int Coupon_ID;
    private int type;

    private String mUserId;
    private String versionName;
    private boolean slideToBottom;
    /**
     * One-based page number sent as CurrentIndex; when it is 1 the response handler empties the
     * list before adding, otherwise it appends.
     */
    private int currentIndex = 1;
    private CouponMemberBean couponMemberBean;
    /**
     * The same list is read by the adapter for counts and rows, so any change here must be
     * followed by an adapter notification before the list is drawn again.
     */
    private List<CouponMemberBean.Data> couponMemberList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_coupon_use,null,false);
        mActivity = getActivity();

        mUserId = SPUtils.getPrefString(mActivity.getApplicationContext(), "USER_ID", "");
        // getArguments() must return a Bundle here, so the fragment has to be created with
        // arguments set, even if they hold none of these keys.
        account_id_admin = getArguments().getInt("account_id_admin", 0);
        Coupon_ID = getArguments().getInt("Coupon_ID", 0);
        type = getArguments().getInt("type", 0);

        // Views are found before initData runs, because showImageView and the network callback use
        // mImgDialog, the refresh widget and the list.
        initView(view);
        initData();
        initListeners();
        return view;
    }

    private void initListeners() {
        mSwipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the next successful reply clear the old rows, so a
                // refresh after three pages of 10 leaves at most 10 rows.
                currentIndex = 1;
                initData();
            }
        });
        mRlCouponList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a list that comes to rest at the bottom raises currentIndex, so one fling
                // asks for one page.
                slideToBottom = isSlideToBottom(mRlCouponList);
                // The bottom test compares extent plus offset with range: extent 800 and offset
                // 1200 against range 2000 gives 2000 ≥ 2000, so a list that stops there asks for
                // the next page.
                if (slideToBottom && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    currentIndex++;
                    getCouponList();
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void initView(View view) {
        mSwipeRefreshWidget = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_widget);

        mSwipeRefreshWidget = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_widget);
        mRlCouponList = (RecyclerView) view.findViewById(R.id.rl_coupon_list);
        mImgDialog = (ImageView) view.findViewById(R.id.img_dialog);
        rlEmpty = (AutoRelativeLayout) view.findViewById(R.id.rl_empty);
        // MyItemDecoration leaves a one-pixel gap under every row.
        mRlCouponList.addItemDecoration(new MyItemDecoration());
    }

    private void initData() {
        // The loading image is shown before the request, and both onSuccess and onError hide it
        // again.
        showImageView();
        getCouponList();
    }

    /**
     * Shows the loading image and runs the tip animation with a linear interpolator, so it moves
     * at a constant speed.
     */
    public void showImageView() {
        mImgDialog.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.tip);
        animation.setInterpolator(new LinearInterpolator());
        mImgDialog.startAnimation(animation);
    }

    /**
     * clearAnimation stops the running animation before the view is hidden, so it does not keep
     * running on a view that is gone.
     */
    public void hintImageView() {
        mImgDialog.clearAnimation();
        mImgDialog.setVisibility(View.GONE);

    }
    private void getCouponList() {
        PackageManager pm = mActivity.getPackageManager();
        // "1.0" stays as the version name only when the package lookup throws; otherwise the
        // installed versionName is sent.
        versionName = "1.0";
        try {
            PackageInfo pinfo = pm.getPackageInfo(mActivity.getPackageName(), 0);
            versionName = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<String, String>();
        map.put("OP", "GetGroupMemberList");
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", account_id_admin + "");
        map.put("Coupon_ID", Coupon_ID + "");
        map.put("Type", type + "");
        // Each request asks for 10 rows, and currentIndex picks which page, so currentIndex 3 asks
        // for the third page of 10.
        map.put("PageSize", "10");
        map.put("CurrentIndex", "" + currentIndex);
        map.put("version", versionName);
        // The language is "zh" only when the locale's country code is "CN"; every other country,
        // or none, sends "en".
        map.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" + "");
        map.put("APPType", "android");
        map.put("PlantType", "0");
        netModel.postNetValue(Constants.MallOrder, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                // Both loading indicators are stopped before parsing, so they stop even when the
                // body fails to parse or carries an error code.
                hintImageView();
                mSwipeRefreshWidget.setRefreshing(false);
                Log.e("getCouponListActivity", result);
                try {
                    couponMemberBean = new Gson().fromJson(result, CouponMemberBean.class);
                    // Error code "200" with a non-empty data list updates the rows; with an empty
                    // list the empty view is hidden and the rows are left as they were.
                    if (couponMemberBean != null && couponMemberBean.getErrorCode().equals("200")) {
                        rlEmpty.setVisibility(View.GONE);
                        if (couponMemberBean.getData().size() > 0) {
                            if (currentIndex == 1) {
                                couponMemberList.clear();
                            }
                            couponMemberList.addAll(couponMemberBean.getData());
                            // The adapter is created and set for the first page with data; later
                            // pages notify it, so the scroll position is kept after each append.
                            if (mRlCouponList.getAdapter() == null) {
                                RvCouponMemberListAdapter adapter = new RvCouponMemberListAdapter();
                                mRlCouponList.setAdapter(adapter);
                                mRlCouponList.setLayoutManager(new LinearLayoutManager(mActivity));
                            } else {
                                mRlCouponList.getAdapter().notifyDataSetChanged();
                            }
                        }

                    } else if (couponMemberBean != null && couponMemberBean.getErrorCode().equals("404")) {
                        if (currentIndex == 1) {
                            couponMemberList.clear();
                            if (mRlCouponList.getAdapter() != null) {
                                mRlCouponList.getAdapter().notifyDataSetChanged();
                            }
                            rlEmpty.setVisibility(View.VISIBLE);
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                            ToastUtils.showToast(mActivity, "无更多数据");
                        }
                    } else {
                        // Any other error code only hides the loading image, leaving the list and
                        // the empty view as they were.
                        hintImageView();
                    }

                } catch (JsonSyntaxException e) {
                    // Malformed JSON is only printed; the list, the adapter and the empty view
                    // keep their previous state.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String error) {
                hintImageView();
                mSwipeRefreshWidget.setRefreshing(false);
                Log.e("TAGresponse", error);
            }
        }, mActivity);
    }

    /**
     * Returns false for a null view; otherwise true when the visible extent plus the scroll offset
     * reaches or passes the full scroll range.
     */
    private boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }
    /**
     * Keeps no copy of its own: each row and the item count come straight from the fragment's
     * couponMemberList.
     */
    class RvCouponMemberListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.recycle_item_coupon_member, parent, false);
            return new ViewHolder(view);
        }

        /**
         * position is final because the click listener below reads it later to pick the member.
         */
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder holder1 = (ViewHolder) holder;
            GlideUtils.loadPic(mActivity, couponMemberList.get(position).getHeadimgurl(), holder1.mIvImage);
            holder1.tvName.setText(couponMemberList.get(position).getName());
            // Only dates longer than 10 characters are cut to their first 10. Shorter values are
            // shown as they are.
            if (couponMemberList.get(position).getPubdate_last().length() > 10) {
                holder1.tv_date.setText(couponMemberList.get(position).getPubdate_last().substring(0, 10));

            } else {
                holder1.tv_date.setText(couponMemberList.get(position).getPubdate_last());
            }
            // type 1 shows the label view and type 0 hides it; any other value leaves the
            // visibility the recycled view already had.
            if (type == 1) {
                holder1.tv_type.setVisibility(View.VISIBLE);
            } else if (type == 0) {
                holder1.tv_type.setVisibility(View.GONE);

            }
            // useType "1", "2" and "3" set the labels service order, mall order and offline
            // payment; any other value hides the label, even when type is 1.
            switch (couponMemberList.get(position).getUseType()) {
                case "1":
                    holder1.tv_type.setText("服务订单");
                    break;
                case "2":
                    holder1.tv_type.setText("商城订单");
                    break;
                case "3":
                    holder1.tv_type.setText("线下支付");

                    break;
                default:
                    holder1.tv_type.setVisibility(View.GONE);

            }

            holder1.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The member ID is sent as a string, together with the avatar URL and the
                    // name, as extras for MyCitiesActivity.
                    startActivity(new Intent(mActivity, MyCitiesActivity.class)
                            .putExtra("userId", couponMemberList.get(position).getID() + "")
                            .putExtra("head_img", couponMemberList.get(position).getHeadimgurl())
                            .putExtra("nickname", couponMemberList.get(position).getName())
                    );
                    Log.e("userid",couponMemberList.get(position).getID()+"");
                }
            });

        }


        /**
         * These act on the fragment's mImgDialog in the same way as the fragment's own
         * showImageView and hintImageView.
         */
        public void showImageView() {
            mImgDialog.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.tip);
            animation.setInterpolator(new LinearInterpolator());
            mImgDialog.startAnimation(animation);
        }

        public void hintImageView() {
            mImgDialog.clearAnimation();
            mImgDialog.setVisibility(View.GONE);

        }
        /**
         * Because the count is read from the shared list, notifyDataSetChanged after an append or
         * a clear shows the new size.
         */
        public int getItemCount() {
            return couponMemberList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private AutoLinearLayout linearLayout;
            private ImageView mIvImage;
            private TextView tvName;
            private TextView tv_date;
            private TextView tv_type;

            public ViewHolder(View view) {
                super(view);
                // AutoUtils.auto applies the AutoLayout size scaling to the row before its child
                // views are looked up.
                AutoUtils.auto(view);
                linearLayout = (AutoLinearLayout) view.findViewById(R.id.linearLayout);
                mIvImage = (ImageView) view.findViewById(R.id.iv_pic);
                tvName = (TextView) view.findViewById(R.id.tv_name);
                tv_date = (TextView) view.findViewById(R.id.tv_date);
                tv_type = (TextView) view.findViewById(R.id.tv_type);

            }

        }

    }

    /**
     * Static, so it holds no reference to the fragment, and it adds only a one-pixel bottom offset
     * to each item.
     */
    protected static class MyItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // 设置 item 偏移量
            outRect.set(0, 0, 0, 1);
        }

    }

}
