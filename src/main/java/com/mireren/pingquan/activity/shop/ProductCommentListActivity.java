/*
 * Shows a product's comments as a paged list and lets a signed-in user post a reply to a comment
 * from a bottom dialog. onCreate reads the product id and account id from the Intent, starts a
 * single location fix, binds the views and requests page 1. Reaching the bottom of the list
 * advances CurrentIndex and fetches again, and MyAdapter renders each comment with its pictures
 * and up to five replies. Tapping a row's reply icon calls show, which builds the dialog, and its
 * send button calls cont, which posts the reply and puts the returned reply at the head of that
 * row. mLatitude and mLongitude are written by the location callback, and mDialogRelease and
 * mEtComment are written by show and read by cont, so cont only works after show has run.
 */
package com.mireren.pingquan.activity.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.ImagePagerActivity;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.adapter.ProductCommentsAdapter;
import com.mireren.pingquan.moudel.GpDetailBean;
import com.mireren.pingquan.moudel.GroupPurchaseDetailsCommentBean;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.TailShopCommentsBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.OnMultiClickListener;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.BaseRecyclerAdapter;
import com.mireren.pingquan.widget.CircleImageView;
import com.mireren.pingquan.widget.RatingBar;
import com.liangfeizc.flowlayout.FlowLayout;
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

import mabeijianxi.camera.util.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain Activity rather than an AppCompat one; the status bar is made transparent before the
 * layout is set.
 */
public class ProductCommentListActivity extends Activity {
    /**
     * Reply input inside the current dialog, replaced on every call to show and read by cont when
     * the request is built.
     */
    private EditText mEtComment;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Bottom dialog created fresh by each show call; cont dismisses it before posting and again on
     * a 200 response.
     */
    private Dialog mDialogRelease;
    private View mTvRelease;
    private View mRelativeRelease;
    private RecyclerView rvContent;
    private GroupPurchaseDetailsCommentBean groupPurchaseDetailsCommentBean;
    /**
     * Backing list for MyAdapter, refilled by getCommentList and mutated in place by cont when a
     * reply is prepended.
     */
    private ArrayList<GroupPurchaseDetailsCommentBean.DataBean> mListMessages;
    private MyAdapter myAdapter;
    /**
     * Taken from the "Account_ID_Current" extra, or 0 when the extra is absent, and sent as "ID"
     * with each reply post.
     */
    private int account_id_current;

    private ImageView imgDialog;//弹出正在加载
    private ImageView img_back_trans;
    private ProductCommentsAdapter mAdapterComments;

    /**
     * Sent as "ID" by getAccountComments, which is a separate paging path from the one driven by
     * scrolling.
     */
    public String mShopId;
    /**
     * Page number for getAccountComments; refresh sets it to 1, which makes the success handler
     * clear mListComments before appending.
     */
    private int mIntPage = 0;
    private ArrayList<TailShopCommentsBean.Data> mListComments;
    /**
     * Sent as Product_ID both in the list request and in each reply post; getStringExtra replaces
     * the "" initial value with null when the extra is missing.
     */
    private String ProductId = "";
    private int PageSize = 10;
    /**
     * 1-based page index for getCommentList, starting at page 1 and moved forward only by the
     * scroll listener.
     */
    private int CurrentIndex = 1;
    /**
     * Set true as a list request is sent and false in both callbacks, so the scroll listener will
     * not start a second page request while one is pending.
     */
    private boolean isLoading;
    private final String ITEM_COMMENT = "item";
    /**
     * Both coordinates stay empty strings until the location callback fires, and cont sends
     * whatever they hold at that moment.
     */
    private String mLatitude = "";
    private String mLongitude = "";
    private TextView tv_comment_count;
    private RatingBar rating_comments;
    private TextView tv_average_score;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_product_comment_list);
        // Location starts before anything else so a fix has the most time to arrive before the
        // user can post a reply.
        getLocation();
        Intent intent = getIntent();
        ProductId = intent.getStringExtra("ProductId");
        // getIntExtra falls back to 0 when the caller did not supply this extra.
        account_id_current = intent.getIntExtra("Account_ID_Current", 0);
        // Views must be bound before initListener attaches to rvContent and img_back_trans, and
        // before getCommentList's callback writes to the adapter and labels.
        initViews();
        initListener();
        getCommentList();
    }

    /**
     * Wires the back arrow to finish and turns reaching the list bottom into the next page
     * request.
     */
    private void initListener() {
        img_back_trans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This runs on every scroll state change, not only when scrolling stops. So each
                // state change while at the bottom, with no request in flight, moves CurrentIndex
                // on by one and sends another request.
                if (!isLoading && isSlideToBottom(rvContent)) {
                    // For example, at the bottom after page 1 has loaded, CurrentIndex becomes 2;
                    // getCommentList sets isLoading true before it sends, so further state changes
                    // do nothing until the response or error arrives.
                    CurrentIndex++;
                    getCommentList();
                }
            }
        });
    }

    /**
     * Treats the list as at its bottom when the visible extent plus the scrolled offset reaches
     * the full scroll range, e.g. range 2000, extent 800, offset 1200 gives 2000 >= 2000 and
     * returns true. A list shorter than its view has extent equal to range at offset 0, so it
     * counts as at the bottom right away; a null view returns false.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * Looks up the header views and sets up the comment list with a vertical LinearLayoutManager
     * and the initially empty mListMessages.
     */
    private void initViews() {
        rvContent = (RecyclerView) findViewById(R.id.recycler_comments);
        imgDialog = (ImageView) findViewById(R.id.img_dialog);
        img_back_trans = (ImageView) findViewById(R.id.img_back_trans);
        tv_comment_count = (TextView) findViewById(R.id.tv_comment_count);
        rating_comments = (RatingBar) findViewById(R.id.rating_comments);
        tv_average_score = (TextView) findViewById(R.id.tv_average_score);
        mListMessages = new ArrayList<>();
        myAdapter = new MyAdapter();
        rvContent.setAdapter(myAdapter);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // Hands the adapter the still-empty list; getCommentList calls addDatas again after each
        // successful refill.
        myAdapter.addDatas(mListMessages);

    }

    /**
     * Item decoration that leaves a 2-pixel gap under each item by setting only the bottom offset.
     */
    protected static class MyItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, 2);
        }
    }

    /**
     * The null check ensures only one location client is created for this Activity, even if the
     * method is called again.
     */
    private void getLocation() {
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {

                    Log.e("TAGresponse", "aMapLocation.getCity()" + aMapLocation.getCity());
                    // Coordinates are stored as decimal strings made by concatenation, e.g. a
                    // latitude of 31.23 becomes "31.23", because the request maps take strings.
                    mLatitude = aMapLocation.getLatitude() + "";//getLatitude
                    mLongitude = aMapLocation.getLongitude() + "";//getLongitude
                }
            });
            //设置为高精度定位模式
            mLocationOption.setOnceLocation(true);
            // Combined with the single-fix option above, the listener is expected to write the
            // coordinates once per started request.
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        }
    }

    public void show(final String commentsMemberId, String replyName, final String articleCommentsId, final String type,
                     final int postion, final ArrayList<TextView> tempListName, final ArrayList<TextView> tempList, final MyAdapter.MyHolder viewHolder,
                     final GroupPurchaseDetailsCommentBean.DataBean data) {
        mDialogRelease = new Dialog(this, R.style.ActionSheetDialogStyle);
        mDialogRelease.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mRelativeRelease = LayoutInflater.from(this).inflate(R.layout.dialog_content, null);
        mEtComment = (EditText) mRelativeRelease.findViewById(R.id.et_nr);
        mTvRelease = mRelativeRelease.findViewById(R.id.btn_fb);
        if (!replyName.equals("")) {
            mEtComment.setText("//@" + replyName + ": ");
        }
        // This first listener is active as soon as the dialog opens, before any edit. The prefill
        // above happens before the watcher is attached, so it does not go through
        // afterTextChanged.
        mTvRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cont(commentsMemberId, articleCommentsId, type, postion, tempListName, tempList, viewHolder, data);
            }
        });
        mEtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When the field becomes empty, the send button gets the grey-style drawable and
                // loses its listener. Typing again restores the other drawable and a listener that
                // calls cont with the same arguments.
                if (editable.toString().equals("")) {
                    mTvRelease.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_shape_fb_0));
                    mTvRelease.setOnClickListener(null);

                } else {
                    mTvRelease.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_shape_fb_1));
                    mTvRelease.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            cont(commentsMemberId, articleCommentsId, type, postion, tempListName, tempList, viewHolder, data);
                        }
                    });
                }
            }
        });

        // The dialog content is as wide as the display and as tall as its content needs.
        int width = getWindowManager().getDefaultDisplay().getWidth();

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialogRelease.setContentView(mRelativeRelease, layoutParams);
        mEtComment.setFocusable(true);
        mEtComment.setFocusableInTouchMode(true);
        mEtComment.requestFocus();


        Window dialogWindow = mDialogRelease.getWindow();
        // Bottom gravity with a y offset of 0 pins the dialog to the lower edge of the screen,
        // above the keyboard once the keyboard opens.
        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams layoutParams1 = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        layoutParams1.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(layoutParams1);
        //此标志会造成dialog无法弹出键盘，所以需要clear掉
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mEtComment.setFocusableInTouchMode(true);
        mEtComment.requestFocus();
        Log.e("tag1", mEtComment.hasFocus() + "");
        // The keyboard request is delayed by 100 ms so it runs after mDialogRelease.show() below
        // has put the window on screen and the EditText holds focus; the delayed runnable cannot
        // run before this method returns on the main thread.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("tag3", mEtComment.hasFocus() + "");
                InputMethodManager inputMethodManager = (InputMethodManager) mEtComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(mEtComment, 0);
            }
        }, 100);
        mDialogRelease.show();
    }

    /**
     * Shows the loading image and spins it with the tip animation; a linear interpolator keeps the
     * speed constant instead of easing in and out. hintImageView below is its counterpart.
     */
    public void showImageView() {
        imgDialog.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        imgDialog.startAnimation(operatingAnim);
    }

    /**
     * Stops the animation before hiding the view so the animation is not left attached to a view
     * that is gone.
     */
    public void hintImageView() {
        imgDialog.clearAnimation();
        imgDialog.setVisibility(View.GONE);
    }

    /**
     * Sends the reply typed in the dialog for the comment identified by CommentsID. When no
     * USER_ID is stored it opens the login screen, and otherwise it shows the loading image. The
     * parameters identify the row, so a success can add the new reply to that row's data and
     * redraw it.
     */
    private void cont(String CommentsMemberId, String CommentsID, String type, final int postion, final ArrayList<TextView> tempListName,
                      final ArrayList<TextView> tempList, final MyAdapter.MyHolder holder, final GroupPurchaseDetailsCommentBean.DataBean data) {
        // The dialog is dismissed first, but mEtComment keeps its text, so the content read below
        // is still what the user typed.
        mDialogRelease.dismiss();
        if (SPUtils.getPrefString(this, "USER_ID", "").equals("")) {
            startActivity(new Intent(this, NewLoginActivity.class));
        } else {
            showImageView();
        }
        RequestParams params = new RequestParams(this);
        params.put("OP", "ProductCommentAdd");
        params.put("ID", "" + account_id_current);
        params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        // Content is read at send time from the dialog's field, including any "//@name: " prefix
        // left from show.
        params.put("CommentsContent", mEtComment.getText().toString());
        params.put("Product_ID", ProductId);
        params.put("Comments_ID", CommentsID);
        // These are empty strings if the location fix has not yet arrived.
        params.put("Longitude", mLongitude);
        params.put("Latitude", mLatitude);
        params.put("MachineVersion", DeviceUtils.getAll());
        //回复评论
        params.put("Comments_Member_ID", CommentsMemberId);
        // Both outcomes hide the loading image. Only a string errorCode of "200" changes the list,
        // and a JSONException from parsing is logged and ignored.
        OkHttpUtils.post().params(params).url(Constants.NewNeatail).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hintImageView();
            }

            @Override
            public void onResponse(String s) {
                Log.e("onResponse===", s);
                hintImageView();
                // A null body returns after the loading image is hidden and before any parsing.
                if (s == null) {
                    return;
                }
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    if (jsonObject.getString("errorCode").equals("200")) {
                        mDialogRelease.dismiss();
                        GpDetailBean gpDetailBean = new Gson().fromJson(s, GpDetailBean.class);
                        // Without the row's data or a parsed response there is nothing to attach
                        // the reply to, so the row is left as it was.
                        if (data == null || gpDetailBean == null) return;
                        //刷新每条对应内容
                        List<GroupPurchaseDetailsCommentBean.DataBean.CommentReplyBean> list = data.getCommentReply();
                        // The new reply is built from the first entry of the response's data: its
                        // name, its content text (placed in the reply field) and its member id,
                        // each turned into a String.
                        GroupPurchaseDetailsCommentBean.DataBean.CommentReplyBean bean = new GroupPurchaseDetailsCommentBean.DataBean.CommentReplyBean();
                        bean.setRealName("" + gpDetailBean.getData().get(0).getRealName());
                        bean.setContentReply("" + gpDetailBean.getData().get(0).getContentEvaluation());
                        bean.setMember_ID("" + gpDetailBean.getData().get(0).getMember_ID());
                        // Insertion at index 0 puts the newest reply first, e.g. [A, B] becomes
                        // [new, A, B]. On an empty list, add and add(0, ...) give the same result.
                        // Because onBind shows only the first five replies, the new one is always
                        // in the first slot.
                        if (list.size() == 0) {
                            list.add(bean);
                        } else {
                            list.add(0, bean);
                        }
                        data.setCommentReply(list);
                        // The list was changed in place and written back to the row data, so a
                        // full redraw makes onBind rebuild every row's replies from it.
                        myAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Restarts the getAccountComments path from page 1.
     */
    public void refresh(boolean isRefresh) {
        mIntPage = 1;
        getAccountComments();
    }

    //获取商品评论列表
    private void getCommentList() {
        // Set before the request leaves so the scroll listener is blocked at once, not only when
        // the response comes back.
        isLoading = true;
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("op", "GetProductCommentList");
        map.put("Product_ID", ProductId);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("PageSize", PageSize + "");
        // For example, CurrentIndex 2 with PageSize 10 asks for the second block of ten comments.
        map.put("CurrentIndex", CurrentIndex + "");

        netModel.postNetValue(Constants.NewNeatail, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String responseDetail) {
                // Cleared before parsing, so a response that fails to parse still allows the next
                // page to be requested.
                isLoading = false;
                Log.e("TAGresponse", responseDetail);
                try {
                    groupPurchaseDetailsCommentBean = new Gson().fromJson(responseDetail, GroupPurchaseDetailsCommentBean.class);
                    if (groupPurchaseDetailsCommentBean != null && groupPurchaseDetailsCommentBean.getErrorCode().equals("200")) {
                        // A non-empty page replaces the list contents instead of adding to them.
                        // An empty page leaves the list and adapter as they were, so the last
                        // non-empty page stays on screen.
                        if (groupPurchaseDetailsCommentBean.getData().size() > 0) {
                            mListMessages.clear();
                            mListMessages.addAll(groupPurchaseDetailsCommentBean.getData());
                            myAdapter.addDatas(mListMessages);
                        }

                        // The count is the size of the list now held, so after a page of four
                        // comments it reads 4.
                        tv_comment_count.setText("累积评价 (" + mListMessages.size() + ")");
                        // The product score is shown as text and also parsed for the stars, e.g.
                        // "4.5" sets 4.5 stars. An empty score leaves both views as they were.
                        if (!groupPurchaseDetailsCommentBean.getProduct_score().equals("")) {
                            tv_average_score.setText(groupPurchaseDetailsCommentBean.getProduct_score());
                            rating_comments.setStar(Float.parseFloat(groupPurchaseDetailsCommentBean.getProduct_score()));
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorDetail) {
                isLoading = false;
            }
        }, ProductCommentListActivity.this);
    }


    //分页获取评论
    private void getAccountComments() {
        // A second paged comment loader that works against mShopId, mIntPage and mListComments and
        // feeds mAdapterComments. Exceptions thrown while the request is set up or sent are caught
        // by the outer try and logged.
        try {
            NetModelImpl netModel = new NetModelImpl();
            Map<String, String> map = new HashMap<>();
            map.put("OP", "GetProductCommentList");
            map.put("ID", mShopId);
            map.put("PageSize", "10");
            map.put("CurrentIndex", mIntPage + "");
            map.put("Article_Comments_ID", "");
            map.put("user_Group_ID", Constants.GROUPID);
            map.put("Account_ID", Constants.ACCOUNT_ID);
            // Sends "zh" only when the locale's country is exactly "CN"; any other country, e.g.
            // "TW", sends "en".
            map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
            map.put("APPType", "android");
            map.put("PlantType", "0");
            netModel.postNetValue(Constants.NewNeatail, map, new NetConnectionBack() {
                @Override
                public void onSuccess(String responseDetail) {
                    // The adapter's load-more state is ended in both the success and error
                    // callbacks, before anything else happens.
                    mAdapterComments.loadMoreEnd(false);
                    Log.e("getAccountComments", "" + responseDetail);
                    try {
                        TailShopCommentsBean tailShopCommentsBean = new Gson().fromJson(responseDetail, TailShopCommentsBean.class);
                        if (tailShopCommentsBean.getErrorCode().equals("200")) {
                            // Page 1 starts over and later pages add to it, e.g. two pages of ten
                            // give twenty items, and the whole accumulated list is then given to
                            // the adapter.
                            if (mIntPage == 1) {
                                mListComments.clear();
                            }
                            mListComments.addAll(tailShopCommentsBean.getData());
                            mAdapterComments.setNewData(mListComments);
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String errorDetail) {
                    mAdapterComments.loadMoreEnd(false);
                    Log.e("getAccountComments", "" + errorDetail);
                }
            }, ProductCommentListActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Renders one GroupPurchaseDetailsCommentBean.DataBean per row: head image, name, text, star
     * score, a picture grid, up to five replies and the reply icon that opens show for that row.
     */
    public class MyAdapter extends BaseRecyclerAdapter<GroupPurchaseDetailsCommentBean.DataBean> {

        @Override
        public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_purchase_detail_comment_item,
                    parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBind(final RecyclerView.ViewHolder viewHolder, final int RealPosition, final GroupPurchaseDetailsCommentBean.DataBean data) {
            if (viewHolder instanceof MyHolder) {
                GlideUtils.loadHead(ProductCommentListActivity.this, data.getHeadimgurl(), ((MyHolder) viewHolder).ivHead);
                ((MyHolder) viewHolder).tvName.setText(data.getRealName());
                ((MyHolder) viewHolder).tvContent.setText(data.getContentEvaluation());
                // An empty score becomes "0.0", because Float.valueOf throws NumberFormatException
                // on an empty string.
                String userPfscore = data.getScore_product();
                if (userPfscore.equals("")) {
                    userPfscore = "0.0";
                }
                ((MyHolder) viewHolder).ratingCommentItem.setStar(Float.valueOf(userPfscore));
                // The grid column count comes from the "|"-separated image string. An empty string
                // gives 1; 1, 2 and 3 images keep their count; exactly 4 gives 2, a 2x2 grid; 5 or
                // more gives 3. For example, "a|b|c|d" has 4 parts and gets 2 columns, and 7
                // images get 3 columns. String.split drops trailing empty parts, so "a|b|" counts
                // as 2.
                int num;
                if (data.getImage().equals("")) {
                    num = 1;
                } else {
                    num = data.getImage().split("\\|").length;
                }
                if (num == 4) {
                    num = 2;
                } else if (num > 4) {
                    num = 3;
                }

                GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), num);
                ((MyHolder) viewHolder).recyclerPics.setLayoutManager(gridLayoutManager);
                // Each column count has its own item layout; only 1 and 2 have dedicated layouts,
                // and 3 columns use the third.
                MyAdapterComment adapterAccount;
                if (num == 1) {
                    adapterAccount = new MyAdapterComment(R.layout.recycler_item_only_pic_1);
                } else if (num == 2) {
                    adapterAccount = new MyAdapterComment(R.layout.recycler_item_only_pic_2);
                } else {
                    adapterAccount = new MyAdapterComment(R.layout.recycler_item_only_pic_3);
                }
                ((MyHolder) viewHolder).recyclerPics.setAdapter(adapterAccount);
                // Pictures and their click handler are set only when the image string is
                // non-empty; otherwise the grid adapter has no data. A tap opens
                // ImagePagerActivity with the tapped index and the full URL list.
                final ArrayList<String> list = new ArrayList<>();
                if (!data.getImage().equals("")) {
                    String[] arr = data.getImage().split("\\|");
                    for (int i = 0; i < arr.length; i++) {
                        list.add(arr[i]);
                    }
                    adapterAccount.setNewData(list);
                    //图片九宫格布局
                    adapterAccount.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent = new Intent(ProductCommentListActivity.this, ImagePagerActivity.class);
                            intent.putExtra("image_index", position);
                            intent.putExtra("image_urls", list);
                            startActivity(intent);
                        }
                    });
                }

                // The name views, the reply text views and the reply containers are kept in
                // matching lists, so index i in each refers to the same reply slot, 0 to 4.
                final ArrayList<TextView> tempListName = new ArrayList<>();
                tempListName.add(((MyHolder) viewHolder).tvChildName0);
                tempListName.add(((MyHolder) viewHolder).tvChildName1);
                tempListName.add(((MyHolder) viewHolder).tvChildName2);
                tempListName.add(((MyHolder) viewHolder).tvChildName3);
                tempListName.add(((MyHolder) viewHolder).tvChildName4);

                final ArrayList<TextView> tempList = new ArrayList<>();
                tempList.add(((MyHolder) viewHolder).tvChild0);
                tempList.add(((MyHolder) viewHolder).tvChild1);
                tempList.add(((MyHolder) viewHolder).tvChild2);
                tempList.add(((MyHolder) viewHolder).tvChild3);
                tempList.add(((MyHolder) viewHolder).tvChild4);

                final ArrayList<View> linearChildren = new ArrayList<>();
                linearChildren.add(((MyHolder) viewHolder).linearChild0);
                linearChildren.add(((MyHolder) viewHolder).linearChild1);
                linearChildren.add(((MyHolder) viewHolder).linearChild2);
                linearChildren.add(((MyHolder) viewHolder).linearChild3);
                linearChildren.add(((MyHolder) viewHolder).linearChild4);

                // A row whose reply list is null or empty takes the else branch, which hides the
                // reply area and shows "0" as the reply count.
                if (data.getCommentReply() != null && data.getCommentReply().size() > 0) {
                    //新的回复
                    ((MyHolder) viewHolder).tvChildContent.setVisibility(View.VISIBLE);
                    ((MyHolder) viewHolder).tvComment.setText("" + data.getCommentReply().size());
                    ((MyHolder) viewHolder).tvContent.setVisibility(View.VISIBLE);
                    // Because holders are reused, all five text slots are hidden first, and then
                    // only the first min(size, 5) are shown; e.g. 3 replies show slots 0 to 2 and
                    // hide 3 and 4.
                    for (int i = 0; i < 5; i++) {
                        tempList.get(i).setVisibility(View.GONE);
                        tempListName.get(i).setVisibility(View.GONE);
                    }
                    for (int i = 0; i < data.getCommentReply().size(); i++) {
                        if (i < 5) {
                            tempList.get(i).setVisibility(View.VISIBLE);
                            tempListName.get(i).setVisibility(View.VISIBLE);
                        }
                    }
                    // From 5 replies up, "see more" is shown and the loop is capped at five, e.g.
                    // 7 replies show five slots. Exactly 5 replies also show "see more".
                    int size = data.getCommentReply().size();

                    //如果评论超过5个
                    if (size >= 5) {
                        ((MyHolder) viewHolder).tvSeakMore.setVisibility(View.VISIBLE);
                        //赋值给前5个
                        size = 5;
                    } else {
                        ((MyHolder) viewHolder).tvSeakMore.setVisibility(View.GONE);
                    }
                    for (int i = 0; i < size; i++) {
                        // When a shown reply's member id equals the stored USER_ID, the reply icon
                        // switches drawable and the delete text becomes visible.
                        if ((data.getCommentReply().get(i)).getMember_ID().equals
                                (SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""))) {
                            ((MyHolder) viewHolder).imgPl.setImageResource(R.drawable.item_pl_1);
                            ((MyHolder) viewHolder).tvCommentDelete.setVisibility(View.VISIBLE);
                        }
                        linearChildren.get(i).setVisibility(View.VISIBLE);
                        try {
                            // Slots whose reply has a null or empty name keep whatever text the
                            // recycled view held before.
                            if (data.getCommentReply().get(i).getRealName() != null && !data.getCommentReply().get(i).getRealName().equals("")) {
                                //发评论的人
                                tempListName.get(i).setText(data.getCommentReply().get(i).getRealName());
                                String sInfo = data.getCommentReply().get(i).getRealName() + ": " + data.getCommentReply().get(i).getContentReply();
                                SpannableString ss = new SpannableString(sInfo);
                                // Only the name prefix is coloured, over the range 0 to the name
                                // length. For example, "Ann" replying "ok" gives "Ann: ok" with
                                // characters 0 to 3 in steel blue.
                                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.steelblue)), 0, data.getCommentReply().get(i).getRealName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                //评论内容
                                tempList.get(i).setText(ss);
                                tempList.get(i).setTag(data.getCommentReply().get(i).getRealName());
                            }
                        } catch (Resources.NotFoundException e) {
                            // Only a missing colour resource is caught here; the slot keeps its
                            // previous text in that case.
                            e.printStackTrace();
                        }
                    }
                } else {
                    ((MyHolder) viewHolder).tvChildContent.setVisibility(View.GONE);
                    ((MyHolder) viewHolder).tvComment.setText("0");
                }

                ((MyHolder) viewHolder).imgPl.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // A user with no stored USER_ID is sent to login. Otherwise the dialog
                        // opens for this row with an empty reply name, the row's author and ID,
                        // the item type and this row's holder and data, which cont later uses to
                        // update the row.
                        if (SPUtils.getPrefString(ProductCommentListActivity.this, "USER_ID", "").equals("")) {
                            startActivity(new Intent(ProductCommentListActivity.this, NewLoginActivity.class));
                        } else {
                            show(data.getMember_ID(), "", data.getID(), ITEM_COMMENT, RealPosition,
                                    tempListName, tempList, (MyHolder) viewHolder, data);
                        }
                    }
                });
                //查看更多：无操作
                ((MyHolder) viewHolder).tvSeakMore.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {

                    }
                });
            }

        }

        /**
         * Holds every view of one comment row. The five numbered groups of container, reply text
         * and name make up the fixed reply slots that onBind fills by index.
         */
        class MyHolder extends Holder {
            private CircleImageView ivHead;
            private TextView tvName;
            private TextView tvContent;
            private RecyclerView recyclerPics;
            private AutoLinearLayout linearPjDz;
            private RatingBar ratingCommentItem;
            private TextView tvDate;
            private ImageView imgPl;
            private TextView tvComment;
            private ImageView imgDz;
            private TextView tvPraise;
            private TextView tvCommentDelete;
            private FlowLayout flowDzPeople;
            private AutoLinearLayout tvChildContent;
            private AutoRelativeLayout linearChild0;
            private TextView tvChild0;
            private TextView tvChildName0;
            private AutoRelativeLayout linearChild1;
            private TextView tvChild1;
            private TextView tvChildName1;
            private AutoRelativeLayout linearChild2;
            private TextView tvChild2;
            private TextView tvChildName2;
            private AutoRelativeLayout linearChild3;
            private TextView tvChild3;
            private TextView tvChildName3;
            private AutoRelativeLayout linearChild4;
            private TextView tvChild4;
            private TextView tvChildName4;
            private TextView tvSeakMore;
            private TextView tvHf;

            public MyHolder(View itemView) {
                super(itemView);
                // The auto-layout library's scaling is applied to the whole row before its child
                // views are looked up.
                AutoUtils.auto(itemView);
                ivHead = (CircleImageView) itemView.findViewById(R.id.iv_head);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvContent = (TextView) itemView.findViewById(R.id.tv_content);
                recyclerPics = (RecyclerView) itemView.findViewById(R.id.recycler_pics);
                linearPjDz = (AutoLinearLayout) itemView.findViewById(R.id.linear_pj_dz);
                ratingCommentItem = (RatingBar) itemView.findViewById(R.id.rating_comment_item);
                tvDate = (TextView) itemView.findViewById(R.id.tv_date);
                imgPl = (ImageView) itemView.findViewById(R.id.img_pl);
                tvComment = (TextView) itemView.findViewById(R.id.tv_comment);
                imgDz = (ImageView) itemView.findViewById(R.id.img_dz);
                tvPraise = (TextView) itemView.findViewById(R.id.tv_praise);
                tvCommentDelete = (TextView) itemView.findViewById(R.id.tv_comment_delete);
                flowDzPeople = (FlowLayout) itemView.findViewById(R.id.flow_dz_people);
                tvChildContent = (AutoLinearLayout) itemView.findViewById(R.id.tv_child_content);
                linearChild0 = (AutoRelativeLayout) itemView.findViewById(R.id.linear_child_0);
                tvChild0 = (TextView) itemView.findViewById(R.id.tv_child_0);
                tvChildName0 = (TextView) itemView.findViewById(R.id.tv_child_name_0);
                linearChild1 = (AutoRelativeLayout) itemView.findViewById(R.id.linear_child_1);
                tvChild1 = (TextView) itemView.findViewById(R.id.tv_child_1);
                tvChildName1 = (TextView) itemView.findViewById(R.id.tv_child_name_1);
                linearChild2 = (AutoRelativeLayout) itemView.findViewById(R.id.linear_child_2);
                tvChild2 = (TextView) itemView.findViewById(R.id.tv_child_2);
                tvChildName2 = (TextView) itemView.findViewById(R.id.tv_child_name_2);
                linearChild3 = (AutoRelativeLayout) itemView.findViewById(R.id.linear_child_3);
                tvChild3 = (TextView) itemView.findViewById(R.id.tv_child_3);
                tvChildName3 = (TextView) itemView.findViewById(R.id.tv_child_name_3);
                linearChild4 = (AutoRelativeLayout) itemView.findViewById(R.id.linear_child_4);
                tvChild4 = (TextView) itemView.findViewById(R.id.tv_child_4);
                tvChildName4 = (TextView) itemView.findViewById(R.id.tv_child_name_4);
                tvSeakMore = (TextView) itemView.findViewById(R.id.tv_seak_more);
                tvHf = (TextView) itemView.findViewById(R.id.tv_hf);
            }
        }
    }

    /**
     * Grid adapter for one comment's pictures; the caller chooses the item layout to match the
     * column count.
     */
    private class MyAdapterComment extends BaseQuickAdapter<String, BaseViewHolder> {
        public MyAdapterComment(int layoutId) {
            super(layoutId);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, String s) {
            // Each URL string is loaded into the item's img_pic view using the adapter's own
            // context.
            GlideUtils.loadPic(mContext, s, ((ImageView) baseViewHolder.getView(R.id.img_pic)));
        }
    }


}
