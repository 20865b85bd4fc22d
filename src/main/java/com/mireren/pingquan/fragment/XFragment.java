/*
 * Loads a paged article list for one channel from Constants.LIVEZX and shows it in one of three
 * pull-to-refresh containers: a multi-type list, a grid inside a scroll view, or a live list.
 * onCreate builds MyAdapter and registers with EventBus; onCreateView then reads the arguments,
 * adds the carousel and sub-channel headers through setLBT, may show a cached first page, and
 * calls conter for page one. Pull-up and last-item events raise the page field i and call conter2,
 * which appends to the list. The shared zxDate backs MyAdapter and every row and item click
 * listener, while mListHomepage backs HomepageAdapter. A background thread drives the carousel
 * through mHandler until onDestroy clears isStart.
 */
package com.mireren.pingquan.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.ContentActivity;
import com.mireren.pingquan.activity.NewWebActivity;
import com.mireren.pingquan.activity.ShopGoodsWebActivity;
import com.mireren.pingquan.activity.brvah.MyFansActivity;
import com.mireren.pingquan.activity.brvah.MyFollowActivity;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.adapter.GridTVAdapter;
import com.mireren.pingquan.adapter.HomepageAdapter;
import com.mireren.pingquan.adapter.ListLiveAdapter;
import com.mireren.pingquan.adapter.PaAdapter;
import com.mireren.pingquan.callback.DateCallBack;
import com.mireren.pingquan.callback.StatusCallBack;
import com.mireren.pingquan.moudel.Menu;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.moudel.ZXDate;
import com.mireren.pingquan.utils.DeveloperUtils;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.InputUtil;
import com.mireren.pingquan.utils.OutputUtil;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.TimeFormatUtils;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.widget.NoScrollGridView;
import com.mireren.pingquan.widget.jcplayer.JCVideoPlayer;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.liangfeizc.flowlayout.FlowLayout;
import com.squareup.okhttp.Request;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XFragment extends Fragment {

    /**
     * Value sent as the "type" request parameter. It defaults to "0" when the argument is absent,
     * conter overwrites it with intListStyle whenever that is not "0", and the literal string
     * "null" is mapped back to "0".
     */
    private String mType;
    /**
     * Host activity, captured in onCreateView. The network callbacks return early when it is null,
     * and every inflate, resource and intent call in this class goes through it.
     */
    private FragmentActivity mFMActivity;

    /**
     * The three result containers. conter and conter2 pick exactly one to be VISIBLE according to
     * the response and intListStyle, and every pull-down or pull-up callback closes the refresh
     * indicator on all of them.
     */
    private PullToRefreshListView mListviewContent;
    private PullToRefreshScrollView mScrollTv;
    private PullToRefreshListView mListLive;

    /**
     * Grid that lives inside mScrollTv. It is fed by GridTVAdapter over mListGridTv.
     */
    private NoScrollGridView mGridTv;
    /**
     * Loading overlay and its spinning image. showImageView shows it and hintImageView hides it
     * once a response, an error or a cache hit arrives.
     */
    private AutoRelativeLayout rl_loading;
    private ImageView iv_loading;
    private GridTVAdapter mAdapterGridTv;
    /**
     * Single wide item shown above the grid when the grid data has an odd count, so that the
     * remaining items come in pairs.
     */
    private AutoLinearLayout mLinearSmarll1;
    private ImageView mImgSmall1;
    private TextView mTvSmall1;
    /**
     * Adapter used when the HOMEPAGE_LAYOUT preference is "58". It renders mListHomepage, which is
     * kept as the same list object and filled in place.
     */
    private HomepageAdapter mAdapterHomepage;

    /**
     * Row view types returned by MyAdapter.getItemViewType. getView uses them to decide which
     * holder to create or to cast from a recycled view's tag, so the value for a position must
     * stay stable between calls.
     */
    private static final int TYPE1 = 0;
    private static final int TYPE2 = 1;
    private static final int TYPE3 = 2;
    private static final int TYPE11 = 3;
    private static final int TYPEVIDEO = 4;
    private static final int TYPEVIDEOAD = 5;
    private static final int TYPELIVE = 10;

    /**
     * Sub-channel ID sent as Channel_two. It starts at "0", is set by a tap on a tag in the tag
     * bar, and is cleared to "" when the highlighted tag is tapped a second time.
     */
    private String atag = "0";
    /**
     * Sub-channel list from the "two" argument. When it has at least one entry, flag becomes false
     * and setLBT builds a tappable tag bar from it.
     */
    private List<Menu.DataBean.ChannelTwoBean> two;
    /**
     * Channel ID from the "id" argument, sent as Channel_one. conter and conterBy force it to "0"
     * whenever intListStyle is not "0".
     */
    protected String mText;
    /**
     * Loading dialog, created on first use by showDialog and reused after that.
     */
    private Dialog mDialog;
    /**
     * Carousel data, from the network or from the lbt cache file. It is passed to PaAdapter
     * together with the image views.
     */
    private ZXDate zxd;
    private TextView tv_title;
    /**
     * Carousel header view. It is inflated only once, and its presence changes the position offset
     * used by one of the item click listeners.
     */
    private View mViewLBT;
    /**
     * Current list data. conter and conterBy replace it, conter2 appends each new page to its data
     * list in place, and MyAdapter and all row listeners read from it directly.
     */
    private ZXDate zxDate;

    /**
     * Current page number, starting at 1. conter2 and conterBy send it as CurrentIndex, while
     * conter sends no index. Pull-down, tag taps and cache loading treat 1 as the page on which to
     * clear the lists.
     */
    private int i = 1;
    /**
     * True unless the "two" argument has at least one entry. When it is false, setLBT builds the
     * sub-channel tag bar and uses position offsets that count that header.
     */
    private Boolean flag = true;
    private MyAdapter myAd;
    /**
     * Holder of the most recently bound video row. getView resets it to null at the start of each
     * call and sets it only for TYPEVIDEO rows.
     */
    private ViewHolderOne holderOne;
    private ArrayList<ZXDate.DataBean> mListHomepage;
    private static final String TAG = "XFragment";
    /**
     * Title used by the share dialogs. The board callback and the later platform share of the same
     * click both read it.
     */
    private String mStrTitle = "";
    /**
     * List style from the arguments. It is compared with "0", "2", "9" and "10" across this class
     * and parsed as an int in setLBT.
     */
    private String intListStyle;
    /**
     * Created once by setListLiveAdapter and then only notified of changes. It keeps a reference
     * to mLiveList.
     */
    private ListLiveAdapter listLiveAdapter;
    /**
     * Backing list for the live adapter. Page 1 clears it and every later page is appended.
     */
    private ArrayList<ZXDate.DataBean> mLiveList = new ArrayList<>();
    /**
     * Backing list for the grid. setTvAdapter refills it, conter2 appends to it, and
     * MyAdapter.getCount inspects its items.
     */
    private ArrayList<ZXDate.DataBean> mListGridTv = new ArrayList<>();

    /**
     * Fragment creation has already run onCreate, so myAd exists by the time the cache branch here
     * sets it on the list. The headers are added through setLBT before any adapter is attached to
     * the list, either in the cache branch or in the network callbacks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mFMActivity = getActivity();
        Log.e("TAG", "onCreateView");
        View view = inflater.inflate(R.layout.fragment_x, null);
        // The arguments supply id, intListStyle, type and two. Without them, mType and
        // intListStyle stay null, and the later equals calls on them depend on those values.
        if (getArguments() != null) {
            mText = getArguments().getString("id");
            intListStyle = getArguments().getString("intListStyle");
            if (getArguments().getString("type") != null) {
                mType = getArguments().getString("type");
            } else {
                mType = "0";
            }
            two = getArguments().getParcelableArrayList("two");
            if (two != null) {
                if (two.size() != 0) {
                    // Every entry sets flag to false, so a non-empty list leaves it false and the
                    // loop otherwise only logs the names.
                    for (int i = 0; i < two.size(); i++) {
                        flag = false;
                        Log.i(TAG, "onCreate: " + two.get(i).getChannel_Name());
                    }
                } else {
                    flag = true;
                }
                Log.i(TAG, "onCreate: 111");
            } else {
                Log.i(TAG, "onCreate: 2222");
            }
        }

        mListviewContent = (PullToRefreshListView) view.findViewById(R.id.pl);
        mScrollTv = (PullToRefreshScrollView) view.findViewById(R.id.scroll_tv);
        mListLive = (PullToRefreshListView) view.findViewById(R.id.list_live);
        mGridTv = (NoScrollGridView) view.findViewById(R.id.grid_tv);
        rl_loading = (AutoRelativeLayout) view.findViewById(R.id.rl_loading);
        iv_loading = (ImageView) view.findViewById(R.id.iv_loading);

        mLinearSmarll1 = (AutoLinearLayout) view.findViewById(R.id.linear_smarll_1);
        mImgSmall1 = (ImageView) view.findViewById(R.id.img_small_1);
        mTvSmall1 = (TextView) view.findViewById(R.id.tv_small_1);
        // The overlay stays visible until conter's callback, or a hit on the home cache below,
        // hides it.
        showImageView();
        // The tag bar is inflated here but stays detached. setLBT either hides it or fills it with
        // TextViews and adds it as a list header.
        ll = (FlowLayout) inflater.inflate(R.layout.liear, null);
        // BOTH enables the pull-down and the pull-up callbacks. Pull-down reloads page one and
        // pull-up fetches the next page.
        mListviewContent.setMode(PullToRefreshBase.Mode.BOTH);
        mScrollTv.setMode(PullToRefreshBase.Mode.BOTH);
        mListLive.setMode(PullToRefreshBase.Mode.BOTH);
        mListviewContent.setEmptyView(LayoutInflater.from(mFMActivity).inflate(R.layout.empty_view, null));
        mListviewContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Pull-down starts over. The page goes back to 1 and conter replaces zxDate with
                // the first page.
                i = 1;
                conter();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // conter2 sets mLoadingMore when it starts and both of its callbacks clear it. A
                // second pull-up while page 2 is still loading only closes the indicator, so i
                // does not jump to 3 before page 2 has arrived.
                if (mLoadingMore) {
                    mListviewContent.onRefreshComplete();
                    return;
                }
                // The extra bottom padding holds room while the next page loads. conter2's success
                // and error callbacks set it back to 0.
                mListviewContent.setPadding(0, 0, 0, 100);
                // conter2 restores the scroll position with setSelection only when this is true,
                // so clearing it here leaves the list where it is after the append.
                flagLastItem = false;
                i += 1;
                conter2();

            }
        });

        mScrollTv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> scrollViewPullToRefreshBase) {
                i = 1;
                conter();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> scrollViewPullToRefreshBase) {
                // Each pull-up in the scroll view advances i and requests that page. For style
                // "9", conter2 appends the result to the grid.
                i += 1;
                conter2();
            }
        });

        mListLive.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                i = 1;
                conter();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Same paging as the list above. For style "10", conter2 hands the new page to
                // setListLiveAdapter, which appends because i is now above 1.
                i += 1;
                conter2();
            }
        });

        // Reaching the last row fetches the next page the same way a pull-up does. Neither path
        // advances i while a page is still loading.
        mListviewContent.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                if (mLoadingMore || mListviewContent.isRefreshing()) {
                    return;
                }
                i += 1;
                conter2();
            }
        });

        // Headers must exist before the list gets an adapter. setLBT reads flag, two, mType, mText
        // and intListStyle, which the argument parsing above has just set.
        setLBT();

        // This creates a fresh homepage list and adapter each time the view is built, so both the
        // cache branch and the callbacks fill the same new list.
        setAdapters();

        // Only type "100" has a cache. conter writes the file after each successful load of that
        // type, under the same name with the group ID appended, and this branch shows it right
        // away while the network request is still pending.
        if (mType.equals("100")) {
            ZXDate readDate = readFormLoacl("homedata.out" + Constants.GROUPID);
            if (readDate != null) {
                zxDate = readDate;
                // The preference picks the renderer. "58" uses HomepageAdapter over mListHomepage,
                // "57" (the default) uses MyAdapter over zxDate, and any other value leaves the
                // list without an adapter.
                String homepageLayout = SPUtils.getPrefString(mFMActivity.getApplicationContext(), "HOMEPAGE_LAYOUT",
                        "57");
                if (homepageLayout.equals("58")) {
                    if (i == 1) {
                        mListHomepage.clear();
                    }
                    mListHomepage.addAll(readDate.getData());
                    mListviewContent.setAdapter(mAdapterHomepage);
                } else if (homepageLayout.equals("57")) {
                    mListviewContent.setAdapter(myAd);
                }
                // A cache hit ends the loading state immediately. conter still runs afterwards and
                // replaces the cached rows when its response arrives.
                mListviewContent.onRefreshComplete();
                mScrollTv.onRefreshComplete();
                hintImageView();
            }
        }

        // This runs whether or not the cache was used, so the first page is always requested from
        // the server.
        conter();
        return view;
    }

    /**
     * HomepageAdapter keeps a reference to mListHomepage, so later code clears and appends to that
     * list instead of assigning a new one.
     */
    private void setAdapters() {
        mListHomepage = new ArrayList<>();
        mAdapterHomepage = new HomepageAdapter(mFMActivity, R.layout.grid_item_homepage, mListHomepage);
    }

    /**
     * Full-screen loading state. The tip animation runs on iv_loading until hintImageView clears
     * it. A separate overload below does the same for a single row's spinner.
     */
    public void showImageView() {
        rl_loading.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(mFMActivity, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();//设置动画匀速运动
        animation.setInterpolator(lin);
        iv_loading.startAnimation(animation);
    }

    /**
     * The animation is cleared before hiding so that it stops running on the gone view.
     */
    public void hintImageView() {
        iv_loading.clearAnimation();
        rl_loading.setVisibility(View.GONE);
    }

    /**
     * Holder for TYPE2 rows (item_pt1): one large picture, the text lines, a type label and
     * tv_time for video duration.
     */
    class ViewHolder2 {
        ImageView iv_bg;
        TextView tv_name;
        TextView tv_a;
        TextView tv_b;
        TextView tv_c;
        TextView tv_time;
        TextView tv_int_type;
        View view_temp;
    }

    /**
     * Holder for TYPE3 rows (item_pt3), which show three thumbnails side by side.
     */
    class ViewHolder3 {
        TextView tv_name;
        ImageView iv_bg1;
        ImageView iv_bg2;
        ImageView iv_bg3;
        TextView tv_a;
        TextView tv_b;
        TextView tv_c;
        TextView tv_int_type;
        View view_temp;

    }

    /**
     * Releasing every player when the fragment pauses stops list video playback as the user
     * leaves. Any exception from the player is only logged.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.e("周期", "onpause" + intListStyle);
        Log.e("周期", "onpause" + holderOne);
        try {
            JCVideoPlayer.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holder for TYPE11 rows (item_pt11): one picture plus tv_video_time, which shows a duration
     * for video and live items.
     */
    class ViewHolder11 {
        TextView tv_name;
        ImageView iv_bg;
        TextView tv_a;
        TextView tv_b;
        TextView tv_c;
        TextView tv_int_type;
        TextView tv_video_time;
        View view_temp;

    }

    /**
     * Holder for TYPE1 rows (item_pt), which have text only.
     */
    class ViewHolder1 {
        TextView tv_name;
        TextView tv_a;
        TextView tv_b;
        TextView tv_c;
        TextView tv_int_type;
        View view_temp;
    }

    /**
     * Holder for list_item_live rows. ivLoading spins while a follow or unfollow request is in
     * flight.
     */
    private class ViewHolderLive {
        private RelativeLayout rlMain;
        private ImageView ivLiveCover;
        private TextView tvLiveTitle;
        private TextView tvLiveIcon;
        private TextView tvLivePerNum;
        private ImageView ivLiveAvatar;
        private TextView tvLiveAuthor;
        private LinearLayout llLiveFollow;
        private ImageView ivLiveIconFollow;
        private ImageView ivLiveShare;
        private TextView tvLiveFollow;
        private ImageView ivLoading;
    }

    /**
     * Holder for TYPEVIDEOAD rows: an ad cover in fl_main with the same author, follow, comment
     * and share controls as video rows.
     */
    class ViewHolderTwo {
        private FrameLayout frameLayout;
        private ImageView ivVideoAd;
        private LinearLayout llTitle;
        private TextView tvTitle;
        private LinearLayout llUser;
        private ImageView ivAvatar;
        private TextView tvAuthor;
        private LinearLayout llIconFollow;
        private ImageView ivIconFollow;
        private TextView tvVideoFollow;
        private LinearLayout llCommentCount;
        private TextView tvCommentCount;
        private ImageView ivVideoShare;
        private ImageView ivLoading;

    }

    /**
     * Holder for TYPEVIDEO rows. The player receives llDuration and llTitle together with the URL
     * in setUp.
     */
    class ViewHolderOne {
        private LinearLayout llUser;
        private JCVideoPlayer videoPlayer;
        private LinearLayout llTitle;
        private TextView tvTitle;
        private TextView tvWatchCount;
        private LinearLayout llDuration;
        private TextView tvDuration;
        private ImageView ivAvatar;
        private TextView tvAuthor;
        private LinearLayout llIconFollow;
        private ImageView ivIconFollow;
        private TextView tvVideoFollow;
        private LinearLayout llCommentCount;
        private TextView tvCommentCount;
        private ImageView ivVideoShare;
        private ImageView ivLoading;

    }

    /**
     * Multi-type adapter reading zxDate directly. Replacing zxDate or appending to its data list
     * is enough, followed by setAdapter or notifyDataSetChanged.
     */
    class MyAdapter extends BaseAdapter {

        /**
         * ListView keeps a separate recycle pool for each of these types. A view handed back to
         * getView therefore carries the holder class that matches getItemViewType, which is what
         * the casts in getView rely on.
         */
        @Override
        public int getViewTypeCount() {
            return 6;
        }

        @Override
        public int getItemViewType(int position) {
            // Pictures are a "|"-separated list. Every "null|" piece is removed first, so
            // "null|a.jpg|b.jpg" becomes "a.jpg|b.jpg" with two parts.
            String image = zxDate.getData().get(position).getPicUrl().replace("null|", "");
            String[] split = image.split("\\|");
            // In style "2" the picture count does not matter. Int_type "2" gives a playable video
            // row and anything else gives a video ad row.
            if (intListStyle.equals("2")) {
                if (zxDate.getData().get(position).getInt_type().equals("2")) {
                    return TYPEVIDEO;
                } else {
                    return TYPEVIDEOAD;
                }
            } else {
                // An empty picture string gives the text-only row.
                if (image.equals("")) {
                    return TYPE1;
                } else {
                    // Bit_show_pic "True" with at least one part selects the single-large-picture
                    // row, even for three pictures. For example, "a|b|c" with "True" gives TYPE2,
                    // while the same string with "False" reaches the length checks and gives
                    // TYPE3.
                    if (split.length > 0 && zxDate.getData().get(position).getBit_show_pic().equals("True")) {
                        return TYPE2;
                    } else if (split.length == 1) {
                        if (zxDate.getData().get(position).getBit_show_pic().equals("False")) {
                            return TYPE11;
                        } else {
                            return TYPE2;
                        }
                    } else if (split.length == 3) {
                        return TYPE3;
                    } else if (split.length == 4) {
                        return TYPE3;
                    } else {
                        return TYPE2;
                    }
                }
            }
        }

        /**
         * Before any data arrives this returns 0. When the grid list is non-empty and every item
         * in it has Int_type "9", it returns 1. For example, four grid items all of type "9" give
         * one row even if zxDate holds 21. Otherwise the count is the size of zxDate's data.
         */
        @Override
        public int getCount() {
            if (zxDate != null) {
                if (mListGridTv.size()>0 && mListGridTv.get(0).getInt_type().equals("9")) {
                    if (getFlag(mListGridTv)) {
                        return 1;
                    }
                }
                return zxDate.getData().size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return zxDate.getData().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Formats seconds as mm:ss below one hour and hh:mm:ss from one hour up, zero-padding each
         * field below 10. For example, 9 gives "00:09", 75 gives "01:15", 3725 gives "01:02:05"
         * and 36000 gives "10:00:00".
         */
        public String getTime(int cur_time) {
            if (cur_time < 10) {
                return "00:0" + cur_time;

            } else if (cur_time < 60) {
                return "00:" + cur_time;
            } else if (cur_time < 60 * 60) {
                // Minute branch. For 605, m = 10 and s = 5, giving "10:05".
                int m = cur_time / 60;
                int s = cur_time - m * 60;
                if (m < 10) {
                    if (s < 10) {
                        return "0" + m + ":0" + s;
                    } else {
                        return "0" + m + ":" + s;
                    }
                } else {
                    if (s < 10) {
                        return m + ":0" + s;
                    } else {
                        return m + ":" + s;
                    }
                }
            } else {
                // Hour branch. For 3725, h = 1, the remainder 125 gives m = 2, and s = 5.
                int h = cur_time / (60 * 60);
                int m = (cur_time - h * 60 * 60) / 60;
                int s = (cur_time - h * 60 * 60 - m * 60);
                if (h < 10) {
                    if (m < 10) {
                        if (s < 10) {
                            return "0" + h + ":0" + m + ":0" + s;
                        } else {
                            return "0" + h + ":0" + m + ":" + s;
                        }
                    } else {
                        if (s < 10) {
                            return "0" + h + ":" + m + ":0" + s;
                        } else {
                            return "0" + h + ":" + m + ":" + s;
                        }
                    }
                } else {
                    if (m < 10) {
                        if (s < 10) {
                            return h + ":0" + m + ":0" + s;
                        } else {
                            return h + ":0" + m + ":" + s;
                        }
                    } else {
                        if (s < 10) {
                            return h + ":" + m + ":0" + s;
                        } else {
                            return h + ":" + m + ":" + s;
                        }
                    }
                }
            }
        }

        /**
         * Works in two phases: get a holder, either by inflating and tagging a new view or by
         * casting the recycled view's tag, then bind by type. Listeners are set again on every
         * bind so that each one captures the row's current position.
         */
        @Override
        public View getView(final int position, View contentView, ViewGroup parent) {
            ViewHolder2 holder2 = null;
            ViewHolder3 holder3 = null;
            holderOne = null;
            ViewHolder11 holder11 = null;
            ViewHolder1 holder1 = null;
            ViewHolderTwo holderTwo = null;
            ViewHolderLive holderLive = null;
            int type = getItemViewType(position);
            // New row. Each case inflates its layout, caches its child views in the holder and
            // stores the holder as the tag. The text and image rows are also scaled through
            // AutoUtils.autoSize.
            if (contentView == null) {
                switch (type) {
                    case TYPE1:
                        holder1 = new ViewHolder1();
                        contentView = LayoutInflater.from(mFMActivity).inflate(R.layout.item_pt, null);
                        holder1.tv_name = (TextView) contentView.findViewById(R.id.tv_name);
                        holder1.tv_a = (TextView) contentView.findViewById(R.id.tv_a);
                        holder1.tv_b = (TextView) contentView.findViewById(R.id.tv_b);
                        holder1.tv_c = (TextView) contentView.findViewById(R.id.tv_c);
                        holder1.tv_int_type = (TextView) contentView.findViewById(R.id.tv_int_type);
                        holder1.view_temp = contentView.findViewById(R.id.view_temp);
                        contentView.setTag(holder1);
                        AutoUtils.autoSize(contentView);
                        break;
                    case TYPE2:
                        holder2 = new ViewHolder2();
                        contentView = LayoutInflater.from(mFMActivity).inflate(R.layout.item_pt1, null);
                        holder2.tv_name = (TextView) contentView.findViewById(R.id.tv_name);
                        holder2.iv_bg = (ImageView) contentView.findViewById(R.id.iv_bg);
                        holder2.tv_a = (TextView) contentView.findViewById(R.id.tv_a);
                        holder2.tv_b = (TextView) contentView.findViewById(R.id.tv_b);
                        holder2.tv_c = (TextView) contentView.findViewById(R.id.tv_c);
                        holder2.tv_time = (TextView) contentView.findViewById(R.id.tv_video_time);
                        holder2.tv_int_type = (TextView) contentView.findViewById(R.id.tv_int_type);
                        holder2.view_temp = contentView.findViewById(R.id.view_temp);
                        contentView.setTag(holder2);
                        AutoUtils.autoSize(contentView);
                        break;
                    case TYPE3:
                        holder3 = new ViewHolder3();
                        contentView = LayoutInflater.from(mFMActivity).inflate(R.layout.item_pt3, null);
                        holder3.tv_name = (TextView) contentView.findViewById(R.id.tv_name);
                        holder3.iv_bg1 = (ImageView) contentView.findViewById(R.id.iv_bg1);
                        holder3.iv_bg2 = (ImageView) contentView.findViewById(R.id.iv_bg2);
                        holder3.iv_bg3 = (ImageView) contentView.findViewById(R.id.iv_bg3);
                        holder3.tv_a = (TextView) contentView.findViewById(R.id.tv_a);
                        holder3.tv_b = (TextView) contentView.findViewById(R.id.tv_b);
                        holder3.tv_c = (TextView) contentView.findViewById(R.id.tv_c);
                        holder3.tv_int_type = (TextView) contentView.findViewById(R.id.tv_int_type);
                        holder3.view_temp = contentView.findViewById(R.id.view_temp);
                        contentView.setTag(holder3);
                        AutoUtils.autoSize(contentView);
                        break;
                    case TYPE11:
                        holder11 = new ViewHolder11();
                        contentView = LayoutInflater.from(mFMActivity).inflate(R.layout.item_pt11, null);
                        holder11.tv_name = (TextView) contentView.findViewById(R.id.tv_name);
                        holder11.iv_bg = (ImageView) contentView.findViewById(R.id.iv_bg);
                        holder11.tv_a = (TextView) contentView.findViewById(R.id.tv_a);
                        holder11.tv_b = (TextView) contentView.findViewById(R.id.tv_b);
                        holder11.tv_c = (TextView) contentView.findViewById(R.id.tv_c);
                        holder11.tv_video_time = (TextView) contentView.findViewById(R.id.tv_video_time);
                        holder11.tv_int_type = (TextView) contentView.findViewById(R.id.tv_int_type);
                        holder11.view_temp = contentView.findViewById(R.id.view_temp);
                        contentView.setTag(holder11);
                        AutoUtils.autoSize(contentView);
                        break;
                    case TYPEVIDEO:
                        holderOne = new ViewHolderOne();
                        contentView = LayoutInflater.from(mFMActivity).inflate(R.layout.item_video_list, null);
                        holderOne.llUser = (LinearLayout) contentView.findViewById(R.id.ll_user);
                        holderOne.videoPlayer = (JCVideoPlayer) contentView.findViewById(R.id.video_player);


                        // The player's back button has no use inside a list row, so it is hidden.
                        holderOne.videoPlayer.ivBack.setVisibility(View.GONE);
                        holderOne.llTitle = (LinearLayout) contentView.findViewById(R.id.ll_title);
                        holderOne.tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
                        holderOne.tvWatchCount = (TextView) contentView.findViewById(R.id.tv_watch_count);
                        holderOne.llDuration = (LinearLayout) contentView.findViewById(R.id.ll_duration);
                        holderOne.tvDuration = (TextView) contentView.findViewById(R.id.tv_duration);
                        holderOne.ivAvatar = (ImageView) contentView.findViewById(R.id.iv_avatar);
                        holderOne.tvAuthor = (TextView) contentView.findViewById(R.id.tv_author);
                        holderOne.tvVideoFollow = (TextView) contentView.findViewById(R.id.tv_video_follow);
                        holderOne.tvCommentCount = (TextView) contentView.findViewById(R.id.tv_comment_count);
                        holderOne.ivVideoShare = (ImageView) contentView.findViewById(R.id.iv_video_share);
                        holderOne.llIconFollow = (LinearLayout) contentView.findViewById(R.id.ll_icon_follow);
                        holderOne.ivIconFollow = (ImageView) contentView.findViewById(R.id.iv_icon_follow);
                        holderOne.llCommentCount = (LinearLayout) contentView.findViewById(R.id.ll_comment_count);
                        holderOne.ivLoading = (ImageView) contentView.findViewById(R.id.iv_loading);
                        contentView.setTag(holderOne);
                        break;
                    case TYPEVIDEOAD:
                        holderTwo = new ViewHolderTwo();
                        contentView = LayoutInflater.from(mFMActivity).inflate(R.layout.item_video_ad, null);
                        holderTwo.frameLayout = (FrameLayout) contentView.findViewById(R.id.fl_main);
                        holderTwo.ivVideoAd = (ImageView) contentView.findViewById(R.id.iv_ad_cover);
                        holderTwo.llTitle = (LinearLayout) contentView.findViewById(R.id.ll_title);
                        holderTwo.tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
                        holderTwo.llUser = (LinearLayout) contentView.findViewById(R.id.ll_user);
                        holderTwo.ivAvatar = (ImageView) contentView.findViewById(R.id.iv_avatar);
                        holderTwo.tvAuthor = (TextView) contentView.findViewById(R.id.tv_author);
                        holderTwo.llIconFollow = (LinearLayout) contentView.findViewById(R.id.ll_icon_follow);
                        holderTwo.ivIconFollow = (ImageView) contentView.findViewById(R.id.iv_icon_follow);
                        holderTwo.tvVideoFollow = (TextView) contentView.findViewById(R.id.tv_video_follow);
                        holderTwo.llCommentCount = (LinearLayout) contentView.findViewById(R.id.ll_comment_count);
                        holderTwo.tvCommentCount = (TextView) contentView.findViewById(R.id.tv_comment_count);
                        holderTwo.ivVideoShare = (ImageView) contentView.findViewById(R.id.iv_video_share);
                        holderTwo.ivLoading = (ImageView) contentView.findViewById(R.id.iv_loading);
                        contentView.setTag(holderTwo);
                        break;
                    case TYPELIVE:
                        holderLive = new ViewHolderLive();
                        contentView = LayoutInflater.from(mFMActivity).inflate(R.layout.list_item_live, null);
                        holderLive.rlMain = (RelativeLayout) contentView.findViewById(R.id.rl_live_main);
                        holderLive.ivLiveCover = contentView.findViewById(R.id.iv_live_cover);
                        holderLive.tvLiveTitle = contentView.findViewById(R.id.tv_live_title);
                        holderLive.tvLiveIcon = contentView.findViewById(R.id.tv_live_icon);
                        holderLive.tvLivePerNum = contentView.findViewById(R.id.tv_live_per_num);
                        holderLive.ivLiveAvatar = contentView.findViewById(R.id.iv_live_avatar);
                        holderLive.tvLiveAuthor = contentView.findViewById(R.id.tv_live_author);
                        holderLive.llLiveFollow = contentView.findViewById(R.id.ll_live_follow);
                        holderLive.ivLiveIconFollow = contentView.findViewById(R.id.iv_live_icon_follow);
                        holderLive.ivLiveShare = contentView.findViewById(R.id.iv_live_share);
                        holderLive.tvLiveFollow = contentView.findViewById(R.id.tv_live_follow);
                        holderLive.ivLoading = contentView.findViewById(R.id.iv_loading);
                        contentView.setTag(holderLive);
                        break;
                }
            } else {
                // Recycled row. The per-type pools guarantee the tag's holder class matches the
                // type.
                switch (type) {
                    case TYPE1:
                        holder1 = (ViewHolder1) contentView.getTag();
                        break;
                    case TYPE2:
                        holder2 = (ViewHolder2) contentView.getTag();
                        break;
                    case TYPE3:
                        holder3 = (ViewHolder3) contentView.getTag();
                        break;
                    case TYPE11:
                        holder11 = (ViewHolder11) contentView.getTag();
                        break;
                    case TYPEVIDEO:
                        holderOne = (ViewHolderOne) contentView.getTag();
                        break;
                    case TYPEVIDEOAD:
                        holderTwo = (ViewHolderTwo) contentView.getTag();
                        break;
                    case TYPELIVE:
                        holderLive = (ViewHolderLive) contentView.getTag();
                        break;
                }
            }

            switch (type) {
                case TYPE1:
                    // Title, author name, view count and formatted publish date are set first. The
                    // type branch below may then hide the date or reset the name.
                    holder1.tv_name.setText(zxDate.getData().get(position).getTitle());
                    holder1.tv_a.setText(zxDate.getData().get(position).getName());
                    if (position == zxDate.getData().size() - 1) {
                        holder1.view_temp.setVisibility(View.GONE);
                    } else {
                        holder1.view_temp.setVisibility(View.GONE);
                    }
                    // Int_hist is the view count. The liulan string resource is appended after it.
                    String int_hist = zxDate.getData().get(position).getInt_hist();
                    holder1.tv_b.setText(int_hist + getString(R.string.liulan));
                    holder1.tv_c.setText(TimeFormatUtils.getDate(mFMActivity, zxDate.getData().get(position).getPubDate()));
                    holder1.tv_c.setVisibility(View.VISIBLE);

                    // Int_type chooses the label's text, color and background. Rows are recycled,
                    // so every branch sets the label's visibility, and the final else hides it so
                    // that a label from a previous item does not remain.
                    String int_type = zxDate.getData().get(position).getInt_type();
                    // An ad row shows the advertisement label and hides the publish date.
                    if (int_type.equals("3")) {//3广告
                        holder1.tv_int_type.setText(R.string.advertisement);
                        holder1.tv_int_type.setVisibility(View.VISIBLE);
                        holder1.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_advertise));
                        holder1.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_advertise));
                        holder1.tv_a.setText(zxDate.getData().get(position).getName());
                        holder1.tv_c.setVisibility(View.GONE);
                    } else if (int_type.equals("5")) {//5活动
                        holder1.tv_int_type.setVisibility(View.VISIBLE);
                        holder1.tv_int_type.setText(R.string.huodong);
                        holder1.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_active));
                        holder1.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_active));
                    } else if (int_type.equals("6")) {//6投票
                        holder1.tv_int_type.setText(R.string.toupiao);
                        holder1.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_vote));
                        holder1.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_vote));
                        holder1.tv_int_type.setVisibility(View.VISIBLE);
                    } else if (int_type.equals("7")) {//7图集
                        holder1.tv_int_type.setText(R.string.tuji);
                        holder1.tv_int_type.setVisibility(View.VISIBLE);
                        holder1.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_pics));
                        holder1.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_pics));
                    } else if (int_type.equals("8")) {//8招聘
                        holder1.tv_int_type.setText(R.string.zhaopin);
                        holder1.tv_int_type.setVisibility(View.VISIBLE);
                        holder1.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_recruit));
                        holder1.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_recruit));
                    } else if (int_type.equals("10")) {//10直播
                        // IsLive "1" chooses the zhibo label, and any other value chooses huifang.
                        if (zxDate.getData().get(position).getIsLive().equals("1")) {
                            holder1.tv_int_type.setText(R.string.zhibo);
                        } else {
                            holder1.tv_int_type.setText(R.string.huifang);
                        }
                        holder1.tv_int_type.setVisibility(View.VISIBLE);
                        holder1.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_live));
                        holder1.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_live));
                    } else {
                        holder1.tv_int_type.setVisibility(View.GONE);
                    }

                    break;
                case TYPE2:
                    String[] urls2;
                    // The first picture is cut at its first "&" and sized for the large slot. For
                    // example, "pic?id=7&w=1|pic?id=8" loads "pic?id=7&width=1100&height=550".
                    String urlTrue2 = zxDate.getData().get(position).getPicUrl();
                    String url2 = urlTrue2.replace("null|", "");
                    urls2 = url2.split("\\|");
                    holder2.tv_name.setText(zxDate.getData().get(position).getTitle());
                    GlideUtils.loadPic(mFMActivity, urls2[0].split("&")[0] + "&width=1100&height=550", holder2.iv_bg);
                    holder2.tv_a.setText(zxDate.getData().get(position).getName());
                    if (position == zxDate.getData().size() - 1) {
                        holder2.view_temp.setVisibility(View.GONE);
                    } else {
                        holder2.view_temp.setVisibility(View.GONE);
                    }
                    String int_hist2 = zxDate.getData().get(position).getInt_hist();
                    holder2.tv_b.setText(int_hist2 + getString(R.string.liulan));
                    holder2.tv_c.setText(TimeFormatUtils.getDate(mFMActivity, zxDate.getData().get(position).getPubDate()));
                    holder2.tv_c.setVisibility(View.VISIBLE);
                    holder2.tv_time.setVisibility(View.GONE);
                    int_type = zxDate.getData().get(position).getInt_type();
                    // Video items show a duration taken from the first "|" part of OtherParameter
                    // instead of a label. For example, "03:20|x" is shown as "▷03:20".
                    if (int_type.equals("2")) {
                        holder2.tv_time.setVisibility(View.VISIBLE);
                        holder2.tv_int_type.setVisibility(View.GONE);
                        String otherParameter = zxDate.getData().get(position).getOtherParameter();
                        String[] time = otherParameter.split("\\|");
                        holder2.tv_time.setText("▷" + time[0]);
                    } else if (int_type.equals("3")) {//3广告
                        holder2.tv_int_type.setText(R.string.advertisement);
                        holder2.tv_int_type.setVisibility(View.VISIBLE);
                        holder2.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_advertise));
                        holder2.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_advertise));
                        holder2.tv_a.setText(zxDate.getData().get(position).getName());
                        holder2.tv_c.setVisibility(View.GONE);
                    } else if (int_type.equals("5")) {//5活动
                        holder2.tv_int_type.setText(R.string.huodong);
                        holder2.tv_int_type.setVisibility(View.VISIBLE);
                        holder2.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_active));
                        holder2.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_active));
                    } else if (int_type.equals("6")) {//6投票
                        holder2.tv_int_type.setText(R.string.toupiao);
                        holder2.tv_int_type.setVisibility(View.VISIBLE);
                        holder2.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_vote));
                        holder2.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_vote));
                    } else if (int_type.equals("7")) {//7图集
                        holder2.tv_int_type.setText(R.string.tuji);
                        holder2.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_pics));
                        holder2.tv_int_type.setVisibility(View.VISIBLE);
                        holder2.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_pics));
                    } else if (int_type.equals("8")) {//8招聘
                        holder2.tv_int_type.setText(R.string.zhaopin);
                        holder2.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_recruit));
                        holder2.tv_int_type.setVisibility(View.VISIBLE);
                        holder2.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_recruit));
                    } else if (int_type.equals("10")) {//10直播
                        if (zxDate.getData().get(position).getIsLive().equals("1")) {
                            holder2.tv_int_type.setText(R.string.zhibo);
                        } else {
                            holder2.tv_int_type.setText(R.string.huifang);
                        }
                        holder2.tv_int_type.setVisibility(View.VISIBLE);
                        holder2.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_live));
                        holder2.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_live));
                    } else {
                        // The duration is hidden before these branches, so only video rows show
                        // it.
                        holder2.tv_time.setVisibility(View.GONE);
                        holder2.tv_int_type.setVisibility(View.GONE);
                    }
                    break;
                case TYPE3:
                    String[] urls3;

                    // The same "null|" removal and "|" split as in getItemViewType, so this row
                    // has the three or four parts that selected TYPE3.
                    String allPicString = zxDate.getData().get(position).getPicUrl();

                    String[] split2 = allPicString.replace("null|", "").split("\\|");
                    urls3 = split2;
                    holder3.tv_name.setText(zxDate.getData().get(position).getTitle());
                    holder3.tv_a.setText(zxDate.getData().get(position).getName());
                    if (position == zxDate.getData().size() - 1) {
                        holder3.view_temp.setVisibility(View.GONE);
                    } else {
                        holder3.view_temp.setVisibility(View.GONE);
                    }
                    String int_hist3 = zxDate.getData().get(position).getInt_hist();
                    holder3.tv_b.setText(int_hist3 + getString(R.string.liulan));
                    holder3.tv_c.setText(TimeFormatUtils.getDate(mFMActivity, zxDate.getData().get(position).getPubDate()));
                    holder3.tv_c.setVisibility(View.VISIBLE);


                    // Each picture is cut at its first "&" and sized at 550×360. With four parts,
                    // the fourth picture is not shown.
                    if (urls3.length >= 3) {
                        GlideUtils.loadPic(mFMActivity, urls3[0].split("&")[0] + "&width=550&height=360", holder3.iv_bg1);
                        GlideUtils.loadPic(mFMActivity, urls3[1].split("&")[0] + "&width=550&height=360", holder3.iv_bg2);
                        GlideUtils.loadPic(mFMActivity, urls3[2].split("&")[0] + "&width=550&height=360", holder3.iv_bg3);
                    }
                    GlideUtils.loadPic(mFMActivity, urls3[0].split("&")[0] + "&width=550&height=360", holder3.iv_bg1);
                    GlideUtils.loadPic(mFMActivity, urls3[1].split("&")[0] + "&width=550&height=360", holder3.iv_bg2);
                    int_type = zxDate.getData().get(position).getInt_type();
                    if (int_type.equals("3")) {//3广告
                        holder3.tv_int_type.setText(R.string.advertisement);
                        holder3.tv_int_type.setVisibility(View.VISIBLE);
                        holder3.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_advertise));
                        holder3.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_advertise));
                        holder3.tv_a.setText(zxDate.getData().get(position).getName());
                        holder3.tv_c.setVisibility(View.GONE);
                    } else if (int_type.equals("5")) {//5活动
                        holder3.tv_int_type.setText(R.string.huodong);
                        holder3.tv_int_type.setVisibility(View.VISIBLE);
                        holder3.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_active));
                        holder3.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_active));
                    } else if (int_type.equals("6")) {//6投票
                        holder3.tv_int_type.setText(R.string.toupiao);
                        holder3.tv_int_type.setVisibility(View.VISIBLE);
                        holder3.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_vote));
                        holder3.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_vote));
                    } else if (int_type.equals("7")) {//7图集
                        holder3.tv_int_type.setText(R.string.tuji);
                        holder3.tv_int_type.setVisibility(View.VISIBLE);
                        holder3.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_pics));
                        holder3.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_pics));
                    } else if (int_type.equals("8")) {//8招聘
                        holder3.tv_int_type.setText(R.string.zhaopin);
                        holder3.tv_int_type.setVisibility(View.VISIBLE);
                        holder3.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_recruit));
                        holder3.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_recruit));
                    } else if (int_type.equals("10")) {//10直播
                        if (zxDate.getData().get(position).getIsLive().equals("1")) {
                            holder3.tv_int_type.setText(R.string.zhibo);
                        } else {
                            holder3.tv_int_type.setText(R.string.huifang);
                        }
                        holder3.tv_int_type.setVisibility(View.VISIBLE);
                        holder3.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_live));
                        holder3.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_live));
                    } else {
                        holder3.tv_int_type.setVisibility(View.GONE);
                    }
                    break;
                case TYPE11:
                    // TYPE11 implies a single picture part, so only the text after the first "&"
                    // is dropped, through getVideoImg, before the 530×320 size is added.
                    String allUrl11 = zxDate.getData().get(position).getPicUrl();
                    String picUrl11 = allUrl11.replace("null|", "");
                    holder11.tv_name.setText(zxDate.getData().get(position).getTitle());
                    GlideUtils.loadPic(mFMActivity, getVideoImg(picUrl11) + "&width=530&height=320", holder11.iv_bg);
                    holder11.tv_a.setText(zxDate.getData().get(position).getName());
                    if (position == zxDate.getData().size() - 1) {
                        holder11.view_temp.setVisibility(View.GONE);
                    } else {
                        holder11.view_temp.setVisibility(View.GONE);
                    }
                    String int_hist11 = zxDate.getData().get(position).getInt_hist();
                    holder11.tv_b.setText(int_hist11 + getString(R.string.liulan));
                    holder11.tv_c.setText(TimeFormatUtils.getDate(mFMActivity, zxDate.getData().get(position).getPubDate()));
                    holder11.tv_c.setVisibility(View.VISIBLE);

                    // The first "|" part of OtherParameter is written as the duration text, but it
                    // stays hidden unless the branches below make it visible.
                    String otherParameter11 = zxDate.getData().get(position).getOtherParameter();
                    String[] time11 = otherParameter11.split("\\|");
                    holder11.tv_video_time.setText("▷ " + time11[0]);
                    Log.e("type类型", "11........" + time11[0]);


                    String int_type11 = zxDate.getData().get(position).getInt_type();
                    // The duration is hidden first, so only Int_type "2" and "10" rows show it.
                    holder11.tv_video_time.setVisibility(View.GONE);
                    if (int_type11.equals("2")) {
                        holder11.tv_video_time.setVisibility(View.VISIBLE);
                        holder11.tv_int_type.setVisibility(View.GONE);
                    } else if (int_type11.equals("1")) {
                        holder11.tv_int_type.setVisibility(View.GONE);
                    } else if (int_type11.equals("3")) {//3广告
                        holder11.tv_int_type.setText(R.string.advertisement);
                        holder11.tv_int_type.setVisibility(View.VISIBLE);
                        holder11.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_advertise));
                        holder11.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_advertise));
                        holder11.tv_a.setText(zxDate.getData().get(position).getName());
                        holder11.tv_c.setVisibility(View.GONE);
                    } else if (int_type11.equals("5")) {//5活动
                        holder11.tv_int_type.setText(R.string.huodong);
                        holder11.tv_int_type.setVisibility(View.VISIBLE);
                        holder11.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_active));
                        holder11.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_active));
                    } else if (int_type11.equals("6")) {//6投票
                        holder11.tv_int_type.setText(R.string.toupiao);
                        holder11.tv_int_type.setVisibility(View.VISIBLE);
                        holder11.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_vote));
                        holder11.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_vote));
                    } else if (int_type11.equals("7")) {//7图集
                        holder11.tv_int_type.setText(R.string.tuji);
                        holder11.tv_int_type.setVisibility(View.VISIBLE);
                        holder11.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_pics));
                        holder11.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_pics));
                    } else if (int_type11.equals("8")) {//8招聘
                        holder11.tv_int_type.setText(R.string.zhaopin);
                        holder11.tv_int_type.setVisibility(View.VISIBLE);
                        holder11.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_recruit));
                        holder11.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_recruit));
                    } else if (int_type11.equals("10")) {//10直播
                        // For live items OtherParameter holds whole seconds, formatted by getTime.
                        // For example, "3725" shows "▷ 01:02:05", and an empty value shows "▷
                        // 00:00".
                        String isLive = zxDate.getData().get(position).getIsLive();//是否在直播，1 为直播中
                        if (isLive.equals("1")) {
                            holder11.tv_int_type.setText(R.string.zhibo);
                        } else {
                            holder11.tv_int_type.setText(R.string.huifang);
                        }

                        String otherParameter = zxDate.getData().get(position).getOtherParameter();
                        long seconds = 0;
                        if (!otherParameter.equals("")) {
                            seconds = Integer.valueOf(zxDate.getData().get(position).getOtherParameter());
                        } else {
                            seconds = 0;
                        }

                        holder11.tv_video_time.setText("▷ " + getTime((int) seconds));
                        holder11.tv_int_type.setVisibility(View.VISIBLE);
                        holder11.tv_video_time.setVisibility(View.VISIBLE);
                        holder11.tv_int_type.setTextColor(mFMActivity.getResources().getColor(R.color.label_color_live));
                        holder11.tv_int_type.setBackground(mFMActivity.getResources().getDrawable(R.drawable.shape_lable_live));

                    } else {
                        holder11.tv_int_type.setVisibility(View.GONE);
                    }
                    break;
                case TYPELIVE:
                    // Tapping the card opens ContentActivity with the article ID. The listener
                    // reads zxDate at click time using the captured position.
                    holderLive.rlMain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mFMActivity, ContentActivity.class).putExtra("id", zxDate.getData().get(position).getID()));
                        }
                    });
                    holderLive.tvLiveTitle.setText(zxDate.getData().get(position).getTitle());
                    // Both the avatar and the author name open PersonalDetailsActivity for the
                    // item's Member_ID. Unlike the video rows, this does not check for a logged-in
                    // user.
                    holderLive.ivLiveAvatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(mFMActivity, PersonalDetailsActivity.class);
                            intent.putExtra("memberid", zxDate.getData().get(position).getMember_ID());
                            startActivity(intent);
                        }
                    });

                    // The LIVE text and its background drawable are set only for items that are
                    // live.
                    if (zxDate.getData().get(position).getIsLive().equals("1")) {
                        holderLive.tvLiveIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_living_shap));
                        holderLive.tvLiveIcon.setText("LIVE");
                    } else {
                        holderLive.tvLiveIcon.setText("回看");
                    }
                    // Int_hist is shown as the viewer count.
                    holderLive.tvLivePerNum.setText(zxDate.getData().get(position).getInt_hist());
                    String urlTrueVideo24 = zxDate.getData().get(position).getPicUrl();

                    String picUrlVideo24 = urlTrueVideo24.replace("null|", "");

                    // The cover is the picture string cut at its first "&", then sized to 800×480.
                    String urlVideo24 = getVideoImg(picUrlVideo24) + "&width=800&height=480";
                    Log.e("封面", "-->" + zxDate.getData().get(position).getPicUrl().replace("null|", ""));
                    Log.e("封面", "-->" + urlVideo24);
                    GlideUtils.loadPic(mFMActivity, urlVideo24, holderLive.ivLiveCover);
                    GlideUtils.loadHead(mFMActivity, zxDate.getData().get(position).getHeadimgurl(), holderLive.ivLiveAvatar);
                    holderLive.tvLiveAuthor.setText(zxDate.getData().get(position).getName());

                    holderLive.tvLiveAuthor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mFMActivity, PersonalDetailsActivity.class);
                            intent.putExtra("memberid", zxDate.getData().get(position).getMember_ID());
                            startActivity(intent);
                        }
                    });
                    // holderLive is assigned in several places, so it is not effectively final.
                    // The anonymous listener captures this final copy instead.
                    ViewHolderLive finalHolderLive = holderLive;
                    holderLive.llLiveFollow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Follow state is read back from the label text itself. When the
                            // jiaguanzhu resource equals "+" followed by the current label, the
                            // row counts as not followed, and a tap follows (or opens login when
                            // USER_ID is empty). Any other label means an unfollow.
                            if (mFMActivity.getResources().getText(R.string.jiaguanzhu).equals("+" + finalHolderLive.tvLiveFollow.getText().toString())) {
                                if (!SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                                    try {
                                        connectGZ(zxDate.getData().get(position).getMember_ID(), finalHolderLive);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Intent intent = new Intent(mFMActivity, NewLoginActivity.class);
                                    startActivity(intent);

                                }
                            } else {
                                connectQXGZ(zxDate.getData().get(position).getMember_ID(), finalHolderLive);
                            }
                        }
                    });
                    // The share link is the item's shareurl, the thumbnail is attached only when
                    // the picture string is non-empty, and the title and description both use the
                    // item's Name. Any exception while building or opening the board is only
                    // logged.
                    holderLive.ivLiveShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                String picUrl = zxDate.getData().get(position).getPicUrl().replace("null|", "");
                                String shareUrl = zxDate.getData().get(position).getShareurl();
                                UMWeb web = new UMWeb(shareUrl);
                                if (!picUrl.equals("")) {
                                    web.setThumb(new UMImage(mFMActivity, picUrl));
                                }
                                mStrTitle = zxDate.getData().get(position).getName();
                                web.setTitle(mStrTitle);//标题
                                web.setDescription(mStrTitle);//描述
                                // The board lists seven platforms plus three custom buttons. The
                                // callback tells them apart by mShowWord, the first argument of
                                // each addButton.
                                new ShareAction(mFMActivity)
                                        .withMedia(web).withText(mStrTitle)
                                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL)
                                        .addButton("umeng_sharebutton_custom", "umeng_sharebutton_custom", "jubao", "jubao")
                                        .addButton("my_fans", "my_fans", "share_fensi", "share_fensi")
                                        .addButton("my_follow", "my_follow", "share_guanzhu", "share_guanzhu")
                                        .setShareboardclickCallback(new ShareBoardlistener() {
                                            @Override
                                            public void onclick(SnsPlatform platform, SHARE_MEDIA share_media) {

                                                // The first custom button opens NewWebActivity,
                                                // passing the item's Member_ID as "id".
                                                if (platform.mShowWord.equals("umeng_sharebutton_custom")) {
                                                    Intent intent = new Intent(mFMActivity, NewWebActivity.class);
                                                    intent.putExtra("id", zxDate.getData().get(position).getMember_ID());

                                                    startActivity(intent);

                                                } else if (platform.mShowWord.equals("my_fans")) {
                                                    if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                                                        Intent intent = new Intent(mFMActivity, NewLoginActivity.class);
                                                        startActivity(intent);
                                                    } else if (SPUtils.getPrefString(mFMActivity, "BIT_AUTH", "").equals("")
                                                            || (SPUtils.getPrefString(mFMActivity, "BIT_AUTH", "").equals("False"))
                                                            ) {
                                                        Toast.makeText(mFMActivity, mFMActivity.getResources().getString(R.string.sccount_not_share_fans), Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        Intent intent = new Intent(mFMActivity, MyFansActivity.class);
                                                        intent.putExtra("from", "art");
                                                        intent.putExtra("id", zxDate.getData().get(position).getID());
                                                        intent.putExtra("content_title", zxDate.getData().get(position).getName() + "正在直播，快来观看吧。");
                                                        intent.putExtra("type", "0");

                                                        startActivity(intent);
                                                    }

                                                } else if (platform.mShowWord.equals("my_follow")) {
                                                    if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                                                        Intent intent = new Intent(mFMActivity, NewLoginActivity.class);
                                                        startActivity(intent);
                                                    } else if (SPUtils.getPrefString(mFMActivity, "BIT_AUTH", "").equals("") || (SPUtils.getPrefString(mFMActivity, "BIT_AUTH", "").equals("False"))
                                                            ) {
                                                        Toast.makeText(mFMActivity, mFMActivity.getResources().getString(R.string.sccount_not_share_follow), Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        Intent intent = new Intent(mFMActivity, MyFollowActivity.class);
                                                        intent.putExtra("from", "art");
                                                        intent.putExtra("id", zxDate.getData().get(position).getID());
                                                        intent.putExtra("content_title", zxDate.getData().get(position).getName() + "正在直播，快来观看吧。");
                                                        intent.putExtra("type", "0");

                                                        startActivity(intent);
                                                    }

                                                } else {
                                                    // Any real platform shares directly. onStart posts
                                                    // Article_Share through connecaa, so the share is
                                                    // recorded when it begins, whatever the result,
                                                    // error or cancel that follows.
                                                    try {
                                                        new ShareAction(mFMActivity).withMedia(web)
                                                                .withText(mStrTitle)
                                                                .setPlatform(share_media)
                                                                .setCallback(new UMShareListener() {
                                                                    @Override
                                                                    public void onStart(SHARE_MEDIA share_media) {
                                                                        // 分享开始的回调
                                                                        connecaa(zxDate.getData().get(position).getID());
                                                                    }

                                                                    @Override
                                                                    public void onResult(SHARE_MEDIA platform) {
                                                                    }

                                                                    @Override
                                                                    public void onError(SHARE_MEDIA platform, Throwable t) {
                                                                    }

                                                                    @Override
                                                                    public void onCancel(SHARE_MEDIA platform) {
                                                                    }
                                                                }).share();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        }).open();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    break;
                case TYPEVIDEO:
                    // The title, the duration (the first "|" part of OtherParameter), the author
                    // and the count from Int_hist are bound before the player is set up.
                    holderOne.tvTitle.setText(zxDate.getData().get(position).getTitle());
                    String[] timesVideo = zxDate.getData().get(position).getOtherParameter().split("\\|");
                    holderOne.tvDuration.setText(timesVideo[0]);
                    holderOne.tvAuthor.setText(zxDate.getData().get(position).getName());
                    holderOne.tvCommentCount.setText(zxDate.getData().get(position).getInt_hist());
                    Log.e("头像", "" + zxDate.getData().get(position).getHeadimgurl());
                    GlideUtils.loadHead(mFMActivity, zxDate.getData().get(position).getHeadimgurl(), holderOne.ivAvatar);
                    String videoUrl = zxDate.getData().get(position).getVodUrl();
                    // The cover is the picture string without its "null|" pieces, cut at the first
                    // "&" and sized to 640×320.
                    String coverImgVideo = getVideoImg(zxDate.getData().get(position).getPicUrl().replace("null|", "")) + "&width=640&height=320";
                    Log.e("封面video", "--->" + zxDate.getData().get(position).getPicUrl().replace("null|", ""));
                    Log.e("封面video", "--->" + coverImgVideo);
                    String videoTitle = zxDate.getData().get(position).getTitle();
                    String videoId = zxDate.getData().get(position).getID();
                    Log.e("TAGresponse", videoUrl);
                    // The file name between the last "/" and the last "." is URL-encoded and put
                    // back. For example, "/v/my clip.mp4" becomes "/v/my+clip.mp4". String.replace
                    // swaps every occurrence of that name in the URL.
                    String substring1 = videoUrl.substring(videoUrl.lastIndexOf("/") + 1, videoUrl.lastIndexOf("."));
                    String replace = videoUrl.replace(substring1, URLEncoder.encode(substring1));
                    holderOne.videoPlayer.setUp(replace, coverImgVideo, videoTitle,
                            holderOne.llDuration, holderOne.llTitle, videoId);
                    // Tapping the author area opens the member's profile, or login when USER_ID is
                    // empty.
                    holderOne.llUser.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                                Intent intent = new Intent(mFMActivity, NewLoginActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(mFMActivity, PersonalDetailsActivity.class);
                                intent.putExtra("memberid", zxDate.getData().get(position).getMember_ID());
                                startActivity(intent);
                            }
                        }
                    });

                    // The player's bottom progress bar is hidden in list rows.
                    holderOne.videoPlayer.pbBottom.setVisibility(View.GONE);
                    ViewHolderOne finalHolderOne = holderOne;
                    holderOne.llIconFollow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.e("跳转", "--->tvVideoFollow");
                            if (mFMActivity.getResources().getText(R.string.jiaguanzhu).equals("+" + finalHolderOne.tvVideoFollow.getText().toString())) {
                                if (!SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                                    try {
                                        connectGZ(zxDate.getData().get(position).getMember_ID(), finalHolderOne);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Intent intent = new Intent(mFMActivity, NewLoginActivity.class);
                                    startActivity(intent);
                                }
                            } else {
                                connectQXGZ(zxDate.getData().get(position).getMember_ID(), finalHolderOne);
                            }

                        }
                    });

                    // Tapping the comment count opens the article, where comments are presumably
                    // viewed, using the item ID.
                    holderOne.llCommentCount.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.e("跳转", "--->tvCommentCount");
                            startActivity(new Intent(mFMActivity, ContentActivity.class).putExtra("id", zxDate.getData().get(position).getID()));

                        }
                    });
                    // Video shares use the first "|" picture part as thumbnail and the item's
                    // Title as the title, whereas live rows use the whole picture string and the
                    // Name.
                    holderOne.ivVideoShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try {
                                String picUrl = zxDate.getData().get(position).getPicUrl().replace("null|", "");
                                String imag = picUrl.split("\\|")[0];

                                final UMImage umImage = new UMImage(mFMActivity, imag);
                                String shareUrl = zxDate.getData().get(position).getShareurl();
                                UMWeb web = new UMWeb(shareUrl);
                                web.setThumb(umImage);
                                mStrTitle = zxDate.getData().get(position).getTitle();
                                web.setTitle(mStrTitle);//标题
                                web.setDescription(mStrTitle);//描述
                                new ShareAction(mFMActivity)
                                        .withMedia(web).withText(mStrTitle)
                                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL)
                                        .addButton("umeng_sharebutton_custom", "umeng_sharebutton_custom", "jubao", "jubao")
                                        .addButton("my_fans", "my_fans", "share_fensi", "share_fensi")
                                        .addButton("my_follow", "my_follow", "share_guanzhu", "share_guanzhu")
                                        .setShareboardclickCallback(new ShareBoardlistener() {
                                            @Override
                                            public void onclick(SnsPlatform platform, SHARE_MEDIA share_media) {

                                                if (platform.mShowWord.equals("umeng_sharebutton_custom")) {
                                                    Intent intent = new Intent(mFMActivity, NewWebActivity.class);
                                                    intent.putExtra("id", zxDate.getData().get(position).getMember_ID());

                                                    startActivity(intent);

                                                } else if (platform.mShowWord.equals("my_fans")) {
                                                    if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                                                        Intent intent = new Intent(mFMActivity, NewLoginActivity.class);
                                                        startActivity(intent);
                                                    } else if (SPUtils.getPrefString(mFMActivity, "BIT_AUTH", "").equals("")
                                                            || (SPUtils.getPrefString(mFMActivity, "BIT_AUTH", "").equals("False"))
                                                            ) {
                                                        Toast.makeText(mFMActivity, mFMActivity.getResources().getString(R.string.sccount_not_share_fans), Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        Intent intent = new Intent(mFMActivity, MyFansActivity.class);
                                                        intent.putExtra("from", "art");
                                                        intent.putExtra("id", zxDate.getData().get(position).getID());
                                                        intent.putExtra("content_title", zxDate.getData().get(position).getTitle());
                                                        intent.putExtra("type", "0");

                                                        startActivity(intent);
                                                    }

                                                } else if (platform.mShowWord.equals("my_follow")) {
                                                    if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                                                        Intent intent = new Intent(mFMActivity, NewLoginActivity.class);
                                                        startActivity(intent);
                                                    } else if (SPUtils.getPrefString(mFMActivity, "BIT_AUTH", "").equals("") || (SPUtils.getPrefString(mFMActivity, "BIT_AUTH", "").equals("False"))
                                                            ) {
                                                        Toast.makeText(mFMActivity, mFMActivity.getResources().getString(R.string.sccount_not_share_follow), Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        Intent intent = new Intent(mFMActivity, MyFollowActivity.class);
                                                        intent.putExtra("from", "art");
                                                        intent.putExtra("id", zxDate.getData().get(position).getID());
                                                        intent.putExtra("content_title", zxDate.getData().get(position).getTitle());
                                                        intent.putExtra("type", "0");

                                                        startActivity(intent);
                                                    }

                                                } else {
                                                    try {
                                                        new ShareAction(mFMActivity).withMedia(web)
                                                                .withText(mStrTitle)
                                                                .setPlatform(share_media)
                                                                .setCallback(new UMShareListener() {
                                                                    @Override
                                                                    public void onStart(SHARE_MEDIA share_media) {
                                                                        // 分享开始的回调
                                                                        connecaa(zxDate.getData().get(position).getID());
                                                                    }

                                                                    @Override
                                                                    public void onResult(SHARE_MEDIA platform) {
                                                                    }

                                                                    @Override
                                                                    public void onError(SHARE_MEDIA platform, Throwable t) {
                                                                    }

                                                                    @Override
                                                                    public void onCancel(SHARE_MEDIA platform) {
                                                                    }
                                                                }).share();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        }).open();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    break;
                case TYPEVIDEOAD:
                    // Ad rows show only the title, the author, a 640×320 cover and the avatar.
                    // There is no player.
                    holderTwo.tvTitle.setText(zxDate.getData().get(position).getTitle());
                    holderTwo.tvAuthor.setText(zxDate.getData().get(position).getName());
                    String coverImgAdVideo = getVideoImg(zxDate.getData().get(position).getPicUrl().replace("null|", "")) + "&width=640&height=320";
                    Log.e("封面video", "coverImg--->" + zxDate.getData().get(position).getPicUrl().replace("null|", ""));
                    Log.e("封面video", "coverImg--->" + coverImgAdVideo);
                    GlideUtils.loadPic(mFMActivity, coverImgAdVideo, holderTwo.ivVideoAd);
                    GlideUtils.loadHead(mFMActivity, zxDate.getData().get(position).getHeadimgurl(), holderTwo.ivAvatar);
                    // Same login-gated profile link as on video rows.
                    holderTwo.llUser.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                                Intent intent = new Intent(mFMActivity, NewLoginActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(mFMActivity, PersonalDetailsActivity.class);
                                intent.putExtra("memberid", zxDate.getData().get(position).getMember_ID());
                                startActivity(intent);
                            }
                        }
                    });
                    ViewHolderTwo finalHolderTwo = holderTwo;
                    holderTwo.llIconFollow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.e("跳转", "--->tvVideoFollow");

                            if (mFMActivity.getResources().getText(R.string.jiaguanzhu).equals("+" + finalHolderTwo.tvVideoFollow.getText().toString())) {
                                if (!SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                                    try {
                                        connectGZ(zxDate.getData().get(position).getMember_ID(), finalHolderTwo);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Intent intent = new Intent(mFMActivity, NewLoginActivity.class);
                                    startActivity(intent);
                                }
                            } else {
                                connectQXGZ(zxDate.getData().get(position).getMember_ID(), finalHolderTwo);
                            }

                        }
                    });

                    // Tapping the cover and tapping the comment area do the same thing: they post
                    // Update_int_hist through upWatchNum and open ShopGoodsWebActivity with
                    // Url_app and an empty title. `url + ""` turns a null URL into the text
                    // "null".
                    holderTwo.frameLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String url = zxDate.getData().get(position).getUrl_app();
                            upWatchNum(zxDate.getData().get(position).getID());
                            startActivity(new Intent(mFMActivity, ShopGoodsWebActivity.class)
                                    .putExtra("GOODS_SHOP_URL", url + "")
                                    .putExtra("WEB_TITLE", ""));
                        }
                    });
                    holderTwo.llCommentCount.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String url = zxDate.getData().get(position).getUrl_app();
                            Log.e("跳转", "--->" + url);
                            upWatchNum(zxDate.getData().get(position).getID());
                            startActivity(new Intent(mFMActivity, ShopGoodsWebActivity.class)
                                    .putExtra("GOODS_SHOP_URL", url + "")
                                    .putExtra("WEB_TITLE", ""));
                        }
                    });

                    // Ad shares link to Url_app rather than shareurl. The thumbnail and title are
                    // taken as for video rows.
                    holderTwo.ivVideoShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                String picUrl = zxDate.getData().get(position).getPicUrl().replace("null|", "");
                                String imag = picUrl.split("\\|")[0];
                                final UMImage umImage = new UMImage(mFMActivity, imag);
                                String url = zxDate.getData().get(position).getUrl_app();
                                UMWeb web = new UMWeb(url);
                                //封面
                                web.setThumb(umImage);
                                //标题
                                mStrTitle = zxDate.getData().get(position).getTitle();
                                web.setTitle(mStrTitle);
                                //描述
                                web.setDescription(mStrTitle);

                                new ShareAction(mFMActivity)
                                        .withMedia(web).withText(mStrTitle)
                                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL)
                                        .addButton("umeng_sharebutton_custom", "umeng_sharebutton_custom", "jubao", "jubao")
                                        .addButton("my_fans", "my_fans", "share_fensi", "share_fensi")
                                        .addButton("my_follow", "my_follow", "share_guanzhu", "share_guanzhu")
                                        .setShareboardclickCallback(new ShareBoardlistener() {
                                            @Override
                                            public void onclick(SnsPlatform platform, SHARE_MEDIA share_media) {

                                                if (platform.mShowWord.equals("umeng_sharebutton_custom")) {
                                                    Intent intent = new Intent(mFMActivity, NewWebActivity.class);
                                                    intent.putExtra("id", zxDate.getData().get(position).getMember_ID());

                                                    startActivity(intent);

                                                } else if (platform.mShowWord.equals("my_fans")) {
                                                    if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                                                        Intent intent = new Intent(mFMActivity, NewLoginActivity.class);
                                                        startActivity(intent);
                                                    } else if (SPUtils.getPrefString(mFMActivity, "BIT_AUTH", "").equals("")
                                                            || (SPUtils.getPrefString(mFMActivity, "BIT_AUTH", "").equals("False"))
                                                            ) {
                                                        Toast.makeText(mFMActivity, mFMActivity.getResources().getString(R.string.sccount_not_share_fans), Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        Intent intent = new Intent(mFMActivity, MyFansActivity.class);
                                                        intent.putExtra("from", "art");
                                                        intent.putExtra("id", zxDate.getData().get(position).getID());
                                                        intent.putExtra("content_title", zxDate.getData().get(position).getTitle());
                                                        intent.putExtra("type", "0");

                                                        startActivity(intent);
                                                    }

                                                } else if (platform.mShowWord.equals("my_follow")) {
                                                    if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                                                        Intent intent = new Intent(mFMActivity, NewLoginActivity.class);
                                                        startActivity(intent);
                                                    } else if (SPUtils.getPrefString(mFMActivity, "BIT_AUTH", "").equals("") || (SPUtils.getPrefString(mFMActivity, "BIT_AUTH", "").equals("False"))
                                                            ) {
                                                        Toast.makeText(mFMActivity, mFMActivity.getResources().getString(R.string.sccount_not_share_follow), Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        Intent intent = new Intent(mFMActivity, MyFollowActivity.class);
                                                        intent.putExtra("from", "art");
                                                        intent.putExtra("id", zxDate.getData().get(position).getID());
                                                        intent.putExtra("content_title", zxDate.getData().get(position).getTitle());
                                                        intent.putExtra("type", "0");

                                                        startActivity(intent);
                                                    }

                                                } else {
                                                    try {
                                                        new ShareAction(mFMActivity).withMedia(web)
                                                                .withText(mStrTitle)
                                                                .setPlatform(share_media)
                                                                .setCallback(new UMShareListener() {
                                                                    @Override
                                                                    public void onStart(SHARE_MEDIA share_media) {
                                                                        // 分享开始的回调
                                                                        connecaa(zxDate.getData().get(position).getID());
                                                                    }

                                                                    @Override
                                                                    public void onResult(SHARE_MEDIA platform) {
                                                                    }

                                                                    @Override
                                                                    public void onError(SHARE_MEDIA platform, Throwable t) {
                                                                    }

                                                                    @Override
                                                                    public void onCancel(SHARE_MEDIA platform) {
                                                                    }
                                                                }).share();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        }).open();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });


                    break;
            }
            return contentView;
        }
    }

    /**
     * Page 1 replaces the live list and later pages append to it. The adapter is created with the
     * application context on the first call and only notified after that.
     */
    private void setListLiveAdapter() {
        if (mFMActivity == null) {
            return;
        }
        if (i == 1) {
            mLiveList.clear();
        }
        mLiveList.addAll(zxDate.getData());
        if (listLiveAdapter == null) {
            listLiveAdapter = new ListLiveAdapter(mFMActivity.getApplicationContext(), mLiveList, R.layout.list_item_live);
            mListLive.setAdapter(listLiveAdapter);
        } else {
            listLiveAdapter.notifyDataSetChanged();

        }
    }

    /**
     * The grid list is refilled from the whole response before the activity check. With an even
     * count, every item goes in the grid. With an odd count, the first item fills the wide slot
     * above and is removed from the grid list, so 5 items give 1 wide item plus 4 in the grid.
     */
    private void setTvAdapter() {
        mListGridTv.clear();
        mListGridTv.addAll(zxDate.getData());
        if (mFMActivity == null) {
            return;
        }
        mAdapterGridTv = new GridTVAdapter(mFMActivity, mListGridTv, R.layout.grid_item_tv);
        if (zxDate.getData().size() % 2 == 0) {
            mLinearSmarll1.setVisibility(View.GONE);
            mGridTv.setAdapter(mAdapterGridTv);
        } else {
            mLinearSmarll1.setVisibility(View.VISIBLE);
            // Only the first pass does any work. It loads the cover without its "&" parameters at
            // 530×320, sets the title, and opens the article on tap.
            for (int i = 0; i < zxDate.getData().size(); i++) {
                if (i == 0) {
                    String picUrl = zxDate.getData().get(0).getPicUrl();
                    GlideUtils.loadPic(mFMActivity, getVideoImg(picUrl) + "&width=530&height=320", mImgSmall1);
                    mTvSmall1.setText("" + zxDate.getData().get(0).getTitle());
                    mImgSmall1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mFMActivity, ContentActivity.class).putExtra("id", zxDate.getData().get(0).getID() + ""));
                        }
                    });
                }
            }
            // The item is removed after the adapter is created but before it is attached. The
            // adapter holds this same list, so it never shows the wide item.
            mListGridTv.remove(0);
            mGridTv.setAdapter(mAdapterGridTv);
        }
    }

    //把读取到的数据写到本地去
    private void writeIntoLocal2(ZXDate object, String fileName) {
        try {
            OutputUtil<ZXDate> gj = new OutputUtil<>();
            gj.writeObjectIntoLocal(mFMActivity, fileName, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //从本地读取缓存
    private ZXDate readFormLoacl(String fileName) {
        try {
            InputUtil<ZXDate> gj = new InputUtil<>();
            Object object = gj.readObjectFromLocal(mFMActivity, fileName);
            return (ZXDate) object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fetches page i with the page size fixed at 21. mText and mType already hold whatever conter
     * last wrote to them, but conter's atag override is local, so this request sends the atag
     * field.
     */
    private void conter2() {
        mLoadingMore = true;

        Log.i(TAG, "onResponse: 调用");
        Log.i(TAG, "conter: " + mText);
        if (mFMActivity != null) {
            mFMActivity.getResources().getConfiguration().locale.getCountry().equals("CN");
        }
        final RequestParams params = new RequestParams(mFMActivity);
        params.put("OP", "GetArticleList");
        params.put("Channel_one", mText);
        params.put("type", mType);
        params.put("Channel_two", atag.toString());
        params.put("CurrentIndex", i + "");
        params.put("PageSize", "21");
        OkHttpUtils.post().params(params).url(Constants.LIVEZX).build().execute(new DateCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                // An error resets the layout params and padding that a pull-up changed, clears
                // mLoadingMore so the next pull can try again, and closes all three indicators.
                mLoadingMore = false;
                AutoRelativeLayout.LayoutParams params = new AutoRelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(0, 0, 0, 0);
                mListviewContent.setLayoutParams(params);
                mListviewContent.setPadding(0, 0, 0, 0);
                Log.i(TAG, "onResponse: 失败");
                mListviewContent.onRefreshComplete();
                mScrollTv.onRefreshComplete();
                mListLive.onRefreshComplete();
            }

            @Override
            public void onResponse(ZXDate date) {
                // The flag is cleared before any early return, so a null activity or a null data
                // list does not block later pages.
                mLoadingMore = false;
                if (mFMActivity == null) {
                    return;
                }
                mListLive.onRefreshComplete();
                mListviewContent.onRefreshComplete();
                mScrollTv.onRefreshComplete();

                if (date != null) {
                    if (date.getErrorCode().equals("200")) {
                        List<ZXDate.DataBean> data = date.getData();
                        if (data == null) {
                            return;
                        }
                        // Style "9" appends the new items to the grid list and notifies the grid
                        // adapter that setTvAdapter created on an earlier grid load.
                        if (intListStyle.equals("9")) {
                            mScrollTv.setVisibility(View.VISIBLE);
                            mListLive.setVisibility(View.GONE);
                            mListviewContent.setVisibility(View.GONE);
                            for (int i = 0; i < date.getData().size(); i++) {
                                mListGridTv.add(date.getData().get(i));
                            }
                            mAdapterGridTv.notifyDataSetChanged();
                        } else if (intListStyle.equals("10")) {
                            // Style "10" replaces zxDate with the new page. setListLiveAdapter
                            // appends it to mLiveList because i is above 1 here.
                            zxDate = date;
                            mListviewContent.setVisibility(View.GONE);
                            mScrollTv.setVisibility(View.GONE);
                            mListLive.setVisibility(View.VISIBLE);
                            setListLiveAdapter();
                        } else {
                            mScrollTv.setVisibility(View.GONE);
                            mListviewContent.setVisibility(View.VISIBLE);
                            if (zxDate == null) {
                                return;
                            }
                            // A row near the old end, used to restore the scroll position when
                            // flagLastItem is set. With 21 rows and a visible carousel it is 19,
                            // and 18 without the carousel.
                            int position = 0;
                            if (vpCarousel == null || vpCarousel.getVisibility() == View.GONE) {
                                position = zxDate.getData().size() - 3;
                            } else {
                                position = zxDate.getData().size() - 2;
                            }

                            // The page is appended to zxDate's own list, which MyAdapter reads
                            // directly, so notifying is enough.
                            zxDate.getData().addAll(date.getData());
                            String homepageLayout = mFMActivity == null ? "57" :
                                    SPUtils.getPrefString(mFMActivity, "HOMEPAGE_LAYOUT", "57");
                            if (homepageLayout.equals("58")) {
                                if (i == 1) {
                                    mListHomepage.clear();
                                }
                                mListHomepage.addAll(date.getData());
                                mAdapterHomepage.notifyDataSetChanged();
                            } else if (homepageLayout.equals("57")) {
                                myAd.notifyDataSetChanged();
                            }

                            if (flagLastItem) {
                                ListView listView = mListviewContent.getRefreshableView();
                                listView.setSelection(position);
                            }
                        }
                    } else {
                        Log.i(TAG, "onResponse: 数据");
                        mListviewContent.onRefreshComplete();
                        mScrollTv.onRefreshComplete();
                    }
                } else {
                    mListviewContent.onRefreshComplete();
                    mScrollTv.onRefreshComplete();
                    mListLive.onRefreshComplete();
                }
                // This clears the bottom padding set by the pull-up, whichever branch ran above.
                mListviewContent.setPadding(0, 0, 0, 0);
            }
        });
    }

    /**
     * Both are set and read only on the main thread, inside the pull and callback code.
     */
    private boolean flagLastItem = false;
    private boolean mLoadingMore = false;

    /**
     * Returns true when every item has Int_type "9", and also for an empty list. conter uses the
     * result to choose the grid view over the list.
     */
    private boolean getFlag(List<ZXDate.DataBean> data) {
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).getInt_type().equals("9")) {
                return false;
            }
        }
        return true;
    }

    private boolean getType(List<ZXDate.DataBean> data) {
        if (intListStyle.equals("10")) {
            return true;
        }
        return false;
    }

    //获取视频图片封面
    private String getVideoImg(String scoverImg) {
        String[] split = scoverImg.split("\\&");
        return split[0];
    }

    //分享接口
    private void connecaa(String aid) {
        final RequestParams params = new RequestParams(mFMActivity);
        params.put("OP", "Article_Share");
        params.put("Articel_ID", aid);
        params.put("Member_Id", SPUtils.getPrefString(mFMActivity, "USER_ID", ""));
        OkHttpUtils.post().params(params).url(Constants.LIVEZX).build().execute(new StatusCallBack() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(Status response) {
            }
        });
    }

    //关注和取消关注实现方法。
    private void connectGZ(String s, final ViewHolderTwo viewHolderTwo) {
        if (!SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
            showImageView(viewHolderTwo.ivLoading);
            final RequestParams params = new RequestParams(mFMActivity);
            params.put("OP", "AddAttention");
            params.put("Member_ID", SPUtils.getPrefString(mFMActivity, "USER_ID", ""));
            params.put("Member_ID_Friend", s);
            params.put("Name", SPUtils.getPrefString(mFMActivity, "username", ""));
            OkHttpUtils.post().params(params).url(Constants.LIVEURL).build().execute(new StatusCallBack() {
                @Override
                public void onError(Request request, Exception e) {
                    hideImageView(viewHolderTwo.ivLoading);
                }

                @Override
                public void onResponse(Status response) {
                    hideImageView(viewHolderTwo.ivLoading);
                    if (response != null) {
                        if (response.getErrorCode().equals("200")) {
                            viewHolderTwo.tvVideoFollow.setText("已关注");
                            viewHolderTwo.ivIconFollow.setVisibility(View.GONE);
                        }
                    }
                }
            });

        }
    }

    /**
     * Same follow request for a video row's holder.
     */
    private void connectGZ(String s, final ViewHolderOne finalHolderOne) {
        if (!SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
            showImageView(finalHolderOne.ivLoading);
            final RequestParams params = new RequestParams(mFMActivity);
            params.put("OP", "AddAttention");
            params.put("Member_ID", SPUtils.getPrefString(mFMActivity, "USER_ID", ""));
            params.put("Member_ID_Friend", s);
            params.put("Name", SPUtils.getPrefString(mFMActivity, "username", ""));
            OkHttpUtils.post().params(params).url(Constants.LIVEURL).build().execute(new StatusCallBack() {
                @Override
                public void onError(Request request, Exception e) {
                    hideImageView(finalHolderOne.ivLoading);
                }

                @Override
                public void onResponse(Status response) {
                    hideImageView(finalHolderOne.ivLoading);
                    if (response != null) {
                        if (response.getErrorCode().equals("200")) {
                            finalHolderOne.tvVideoFollow.setText("已关注");
                            finalHolderOne.ivIconFollow.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    /**
     * Same follow request for a live row's holder. It updates that holder's own label and icon.
     */
    private void connectGZ(String s, final ViewHolderLive finalHolderLive) {
        if (!SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
            showImageView(finalHolderLive.ivLoading);
            final RequestParams params = new RequestParams(mFMActivity);
            params.put("OP", "AddAttention");
            params.put("Member_ID", SPUtils.getPrefString(mFMActivity, "USER_ID", ""));
            params.put("Member_ID_Friend", s);
            params.put("Name", SPUtils.getPrefString(mFMActivity, "username", ""));
            OkHttpUtils.post().params(params).url(Constants.LIVEURL).build().execute(new StatusCallBack() {
                @Override
                public void onError(Request request, Exception e) {
                    hideImageView(finalHolderLive.ivLoading);
                }

                @Override
                public void onResponse(Status response) {
                    hideImageView(finalHolderLive.ivLoading);
                    if (response != null) {
                        if (response.getErrorCode().equals("200")) {
                            finalHolderLive.tvLiveFollow.setText("已关注");
                            finalHolderLive.ivLiveIconFollow.setVisibility(View.GONE);
                        }
                    }
                }
            });

        }
    }

    /**
     * Unfollows the author. The spinner starts before the login check. A logged-in user posts
     * DelAttention, and code "200" restores the unfollowed label and the "+" icon. Without USER_ID
     * it opens login instead.
     */
    private void connectQXGZ(String s, final ViewHolderOne holderOne) {
        showImageView(holderOne.ivLoading);

        final String id = SPUtils.getPrefString(mFMActivity, "USER_ID", "");
        if (!id.equals("")) {
            try {
                final RequestParams params = new RequestParams(mFMActivity);
                params.put("OP", "DelAttention");
                params.put("Member_ID", id);
                params.put("Member_ID_Friend", s);
                OkHttpUtils.post().params(params).url(Constants.LIVEURL).build().execute(new StatusCallBack() {

                    @Override
                    public void onError(Request request, Exception e) {
                        hideImageView(holderOne.ivLoading);
                    }

                    @Override
                    public void onResponse(Status response) {
                        hideImageView(holderOne.ivLoading);
                        if (response != null) {

                            if (response.getErrorCode().equals("200")) {
                                holderOne.tvVideoFollow.setText("关注");
                                holderOne.ivIconFollow.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Intent intent = new Intent(mFMActivity, NewLoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Same unfollow flow for a live row.
     */
    private void connectQXGZ(String s, final ViewHolderLive finalHolderLive) {
        showImageView(finalHolderLive.ivLoading);
        final String id = SPUtils.getPrefString(mFMActivity, "USER_ID", "");
        if (!id.equals("")) {
            try {
                final RequestParams params = new RequestParams(mFMActivity);
                params.put("OP", "DelAttention");
                params.put("Member_ID", id);
                params.put("Member_ID_Friend", s);
                OkHttpUtils.post().params(params).url(Constants.LIVEURL).build().execute(new StatusCallBack() {

                    @Override
                    public void onError(Request request, Exception e) {
                        hideImageView(finalHolderLive.ivLoading);
                    }

                    @Override
                    public void onResponse(Status response) {
                        hideImageView(finalHolderLive.ivLoading);
                        if (response != null) {

                            if (response.getErrorCode().equals("200")) {
                                finalHolderLive.tvLiveFollow.setText("关注");
                                finalHolderLive.ivLiveIconFollow.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            Intent intent = new Intent(mFMActivity, NewLoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Same unfollow flow for a video ad row. Errors thrown while reading the response are also
     * caught.
     */
    private void connectQXGZ(String s, final ViewHolderTwo holderTwo) {
        showImageView(holderTwo.ivLoading);
        final String id = SPUtils.getPrefString(mFMActivity, "USER_ID", "");
        if (!id.equals("")) {
            final RequestParams params = new RequestParams(mFMActivity);
            params.put("OP", "DelAttention");
            params.put("Member_ID", id);
            params.put("Member_ID_Friend", s);
            OkHttpUtils.post().params(params).url(Constants.LIVEURL).build().execute(new StatusCallBack() {

                @Override
                public void onError(Request request, Exception e) {
                    hideImageView(holderTwo.ivLoading);
                }

                @Override
                public void onResponse(Status response) {
                    hideImageView(holderTwo.ivLoading);
                    if (response != null) {
                        try {
                            if (response.getErrorCode().equals("200")) {
                                holderTwo.tvVideoFollow.setText("关注");
                                holderTwo.ivIconFollow.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });


        } else {
            Intent intent = new Intent(mFMActivity, NewLoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * onCreate runs before onCreateView, so the adapter exists for the cache branch there. The
     * EventBus registration is paired with the unregister in onDestroy.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("TAG", "onCreate");
        myAd = new MyAdapter();
        EventBus.getDefault().register(this);
    }

    /**
     * Row-level spinner used while follow requests run. It uses the same animation as the
     * full-screen overlay.
     */
    public void showImageView(ImageView iv) {
        iv.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(mFMActivity, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();//设置动画匀速运动
        animation.setInterpolator(lin);
        iv.startAnimation(animation);
    }

    public void hideImageView(ImageView iv) {

        iv.clearAnimation();
        iv.setVisibility(View.GONE);
    }

    private void showDialog() {
        if (mDialog == null) {
            mDialog = DeveloperUtils.createLoadingDialog(mFMActivity, "正在加载,请稍候");
        }
        mDialog.show();
    }

    private void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * EventBus delivers any posted int to this method on the main thread, and it toasts the
     * number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(int position) {

        Toast.makeText(mFMActivity, position + "", Toast.LENGTH_SHORT).show();
    }

    /**
     * Loads the list for one sub-channel tag, passing the tag's ID as Channel_two and i (set to 1
     * by the tap) as CurrentIndex. Unlike conter, it writes no cache and never switches to the
     * grid or live containers.
     */
    private void conterBy(Object tag) {
        Log.i(TAG, "conter: " + mText);
        String atag = tag.toString();
        Log.i(TAG, "conter: " + atag);
        Log.i(TAG, "conter: " + intListStyle);
        Log.i(TAG, "conter: " + mType);
        // Same rule as conter: any non-"0" list style sends Channel_one "0".
        if (!intListStyle.equals("0")) {
            mText = "0";
        }
        final RequestParams params = new RequestParams(mFMActivity);
        params.put("OP", "GetArticleList");
        params.put("Channel_one", mText);
        params.put("type", mType);
        params.put("Channel_two", atag);
        params.put("PageSize", "21");
        params.put("CurrentIndex", i + "");
        OkHttpUtils.post().params(params).url(Constants.LIVEZX).build().execute(new DateCallBack() {

            @Override
            public void onError(Request request, Exception e) {
                hintImageView();
                dismissDialog();
                Log.i(TAG, "onError: 错误数据" + e);
                mListviewContent.onRefreshComplete();
                mScrollTv.onRefreshComplete();
            }

            @Override
            public void onResponse(ZXDate date) {
                // Logs the item count, or null when no response was parsed.
                Log.i(TAG, "conter: " + (date != null ? date.getData().size() : null));
                // The overlay and dialog are cleared first, so even a null response leaves the
                // screen usable.
                dismissDialog();
                hintImageView();
                if (date != null) {
                    zxDate = date;
                    mListviewContent.setVisibility(View.VISIBLE);
                    String homepageLayout = SPUtils.getPrefString(mFMActivity.getApplicationContext(), "HOMEPAGE_LAYOUT",
                            "57");
                    // The same layout preference as in onCreateView decides which adapter is
                    // attached for the replaced data.
                    if (homepageLayout.equals("58")) {
                        if (i == 1) {
                            mListHomepage.clear();
                        }
                        mListHomepage.addAll(date.getData());
                        mListviewContent.setAdapter(mAdapterHomepage);
                    } else if (homepageLayout.equals("57")) {
                        mListviewContent.setAdapter(myAd);
                    }
                    mListviewContent.onRefreshComplete();
                    mScrollTv.onRefreshComplete();
                    Log.e("数据", "conterBy" + zxDate.getData().toString());
                } else {
                    mListviewContent.onRefreshComplete();
                    mScrollTv.onRefreshComplete();
                }


            }
        });
    }

    /**
     * Requests the first page; no CurrentIndex is sent. A non-"0" list style sends Channel_one
     * "0", Channel_two "0" and type equal to the style. Those changes to mText and mType persist,
     * but the atag field keeps its value.
     */
    private void conter() {
        String atag = this.atag.toString();
        if (!intListStyle.equals("0")) {
            mText = "0";
            atag = "0";
            mType = intListStyle;
        }
        if (mType.equals("null")) {
            mType = "0";
        }
        RequestParams params = new RequestParams(mFMActivity);
        params.put("OP", "GetArticleList");
        params.put("Channel_one", mText);
        params.put("type", mType);
        params.put("Channel_two", atag);
        params.put("PageSize", "21");
        OkHttpUtils.post().params(params).url(Constants.LIVEZX).build().execute(new DateCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("下拉", "..." + e.getMessage());
                mListviewContent.onRefreshComplete();
                mScrollTv.onRefreshComplete();
                hintImageView();
            }

            @Override
            public void onResponse(ZXDate date) {
                Log.e("下拉", "response" + date);
                // The activity check comes before any view is touched, so a late response is
                // dropped.
                if (mFMActivity == null) {
                    return;
                }
                mListviewContent.onRefreshComplete();
                mScrollTv.onRefreshComplete();
                mListLive.onRefreshComplete();
                hintImageView();
                if (date != null) {
                    zxDate = date;
                    // Only type "100" is cached, under the same file name that onCreateView reads.
                    if (mType.equals("100")) {
                        writeIntoLocal2(zxDate, "homedata.out" + Constants.GROUPID);
                    }
                    // A page made only of type "9" items, or an empty one, is shown in the grid.
                    // Anything else goes to the list, and the adapter is attached inside a try so
                    // a failure there is only logged.
                    if (getFlag(zxDate.getData())) {
                        mListviewContent.setVisibility(View.GONE);
                        mScrollTv.setVisibility(View.VISIBLE);
                        mListLive.setVisibility(View.GONE);
                        setTvAdapter();
                    } else {
                        mScrollTv.setVisibility(View.GONE);
                        mListviewContent.setVisibility(View.VISIBLE);
                        try {
                            String homepageLayout = SPUtils.getPrefString(mFMActivity.getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                            if (homepageLayout.equals("58")) {
                                if (i == 1) {
                                    mListHomepage.clear();
                                }
                                mListHomepage.addAll(date.getData());
                                mListviewContent.setAdapter(mAdapterHomepage);
                            } else if (homepageLayout.equals("57")) {
                                mListviewContent.setAdapter(myAd);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mListLive.setVisibility(View.GONE);
                    }
                    // This check runs last, so style "10" overrides the container visibility
                    // chosen above and shows the live list.
                    if (intListStyle.equals("10")) {
                        mListviewContent.setVisibility(View.GONE);
                        mScrollTv.setVisibility(View.GONE);
                        mListLive.setVisibility(View.VISIBLE);
                        setListLiveAdapter();
                    }
                }
            }
        });

    }


    /**
     * The carousel header is added only when mType is not "200" and the parsed style is at most 0.
     * The item click listeners then map a ListView position to a zxDate index by subtracting one
     * more than the number of headers this method adds. For example, with the carousel and the tag
     * bar, position 5 maps to index 2.
     */
    private void setLBT() {
        int style = 0;
        if (intListStyle != null && !intListStyle.equals("")) {
            style = Integer.valueOf(intListStyle);
        }
        if (!mType.equals("200") && style <= 0) {
            initLbt();
        }
        // With no sub-channels, the tag bar is hidden and never added as a header.
        if (flag) {
            ll.setVisibility(View.GONE);
            if (mText.equals("0") && intListStyle.equals("0")) {
                if (mType.equals("-1")) {
                    if (!mType.equals("200") && style <= 0) {
                        mListviewContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                List<ZXDate.DataBean> data = zxDate.getData();
                                // Carousel header present, so the offset is 2.
                                position = position - 2;
                                if (data.get(position).getInt_type().equals("3")) {
                                    startActivity(new Intent(mFMActivity, ShopGoodsWebActivity.class).
                                            putExtra("WEB_TITLE", zxDate.getData().get(position).getTitle())
                                            .putExtra("AD_ARTICLE_ID", zxDate.getData().get(position).getID()).
                                            putExtra("GOODS_SHOP_URL", zxDate.getData().get(position).getUrl_app()));
                                } else {
                                    startActivity(new Intent(mFMActivity, ContentActivity.class).putExtra("id", zxDate.getData().get(position).getID()));
                                }
                            }
                        });
                    } else {
                        mListviewContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                List<ZXDate.DataBean> data = zxDate.getData();
                                position = position - 1;
                                if (data.get(position).getInt_type().equals("3")) {
                                    startActivity(new Intent(mFMActivity, ShopGoodsWebActivity.class).
                                            putExtra("WEB_TITLE", zxDate.getData().get(position).getTitle())
                                            .putExtra("AD_ARTICLE_ID", zxDate.getData().get(position).getID()).
                                            putExtra("GOODS_SHOP_URL", zxDate.getData().get(position).getUrl_app()));
                                } else {
                                    startActivity(new Intent(mFMActivity, ContentActivity.class).putExtra("id", zxDate.getData().get(position).getID()));

                                }
                            }
                        });
                    }

                } else {
                    mListviewContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            List<ZXDate.DataBean> data = zxDate.getData();

                            // The offset depends on whether initLbt created the carousel: 2 with
                            // it and 1 without.
                            position = position - (mViewLBT != null ? 2 : 1);

                            if (data.get(position).getInt_type().equals("3")) {
                                startActivity(new Intent(mFMActivity, ShopGoodsWebActivity.class).
                                        putExtra("WEB_TITLE", zxDate.getData().get(position).getTitle())
                                        .putExtra("AD_ARTICLE_ID", zxDate.getData().get(position).getID()).
                                        putExtra("GOODS_SHOP_URL", zxDate.getData().get(position).getUrl_app()));
                            } else {
                                startActivity(new Intent(mFMActivity, ContentActivity.class).putExtra("id", zxDate.getData().get(position).getID()));

                            }
                        }
                    });

                }
            } else {

                if (!mType.equals("200") && style <= 0) {
                    mListviewContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            List<ZXDate.DataBean> data = zxDate.getData();

                            position = position - 2;

                            if (data.get(position).getInt_type().equals("3")) {
                                startActivity(new Intent(mFMActivity, ShopGoodsWebActivity.class).
                                        putExtra("WEB_TITLE", zxDate.getData().get(position).getTitle())
                                        .putExtra("AD_ARTICLE_ID", zxDate.getData().get(position).getID()).
                                        putExtra("GOODS_SHOP_URL", zxDate.getData().get(position).getUrl_app()));
                            } else {
                                startActivity(new Intent(mFMActivity, ContentActivity.class).putExtra("id", zxDate.getData().get(position).getID()));

                            }
                        }
                    });
                } else {
                    mListviewContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            List<ZXDate.DataBean> data = zxDate.getData();

                            position = position - 1;

                            if (data.get(position).getInt_type().equals("3")) {
                                startActivity(new Intent(mFMActivity, ShopGoodsWebActivity.class).
                                        putExtra("WEB_TITLE", zxDate.getData().get(position).getTitle())
                                        .putExtra("AD_ARTICLE_ID", zxDate.getData().get(position).getID()).
                                        putExtra("GOODS_SHOP_URL", zxDate.getData().get(position).getUrl_app()));
                            } else {
                                startActivity(new Intent(mFMActivity, ContentActivity.class).putExtra("id", zxDate.getData().get(position).getID()));

                            }
                        }
                    });
                }

            }

        } else {
            // With tags there is one more header. The offset is 3 with the carousel and 2 without.
            // The try means a tap on a header row, which maps to a negative index, is only logged.
            if (two.size() > 0) {
                if (!mType.equals("200") && style <= 0) {
                    mListviewContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            try {
                                Log.e("角标", position + "");

                                List<ZXDate.DataBean> data = zxDate.getData();

                                position = position - 3;

                                if (data.get(position).getInt_type().equals("3")) {
                                    startActivity(new Intent(mFMActivity, ShopGoodsWebActivity.class).
                                            putExtra("WEB_TITLE", zxDate.getData().get(position).getTitle())
                                            .putExtra("AD_ARTICLE_ID", zxDate.getData().get(position).getID()).
                                            putExtra("GOODS_SHOP_URL", zxDate.getData().get(position).getUrl_app()));
                                } else {
                                    startActivity(new Intent(mFMActivity, ContentActivity.class).putExtra("id", zxDate.getData().get(position).getID()));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("tag", "已经崩溃了");
                            }
                        }
                    });
                } else {
                    mListviewContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            try {
                                Log.e("角标", position + "");

                                List<ZXDate.DataBean> data = zxDate.getData();

                                position = position - 2;

                                if (data.get(position).getInt_type().equals("3")) {
                                    startActivity(new Intent(mFMActivity, ShopGoodsWebActivity.class).
                                            putExtra("WEB_TITLE", zxDate.getData().get(position).getTitle())
                                            .putExtra("AD_ARTICLE_ID", zxDate.getData().get(position).getID()).
                                            putExtra("GOODS_SHOP_URL", zxDate.getData().get(position).getUrl_app()));
                                } else {
                                    startActivity(new Intent(mFMActivity, ContentActivity.class).putExtra("id", zxDate.getData().get(position).getID()));

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("tag", "已经崩溃了");
                            }
                        }
                    });
                }


            } else {

                mListviewContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (zxDate.getData().get(position).getInt_type().equals("3")) {
                            startActivity(new Intent(mFMActivity, ShopGoodsWebActivity.class).
                                    putExtra("WEB_TITLE", zxDate.getData().get(position).getTitle())
                                    .putExtra("AD_ARTICLE_ID", zxDate.getData().get(position).getID()).
                                    putExtra("GOODS_SHOP_URL", zxDate.getData().get(position).getUrl_app()));
                        } else {
                            startActivity(new Intent(mFMActivity, ContentActivity.class).putExtra("id", zxDate.getData().get(position).getID()));

                        }
                    }
                });
            }
            // The tag bar spans the full width and becomes a list header, before the rows.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ll.setLayoutParams(params);
            ll.setVisibility(View.VISIBLE);
            mListviewContent.getRefreshableView().addHeaderView(ll);
            mListLive.getRefreshableView().addHeaderView(ll);
            // Each tag carries its sub-channel ID. The code inside the listener writes
            // XFragment.this.i because this loop's own i shadows the page field.
            for (int i = 0; i < two.size(); i++) {
                final TextView textView = new TextView(mFMActivity);
                textView.setText(two.get(i).getChannel_Name());
                textView.setTag(two.get(i).getID());
                textView.setPadding(20, 20, 20, 20);
                textView.setTextSize(12);
                textView.setBackgroundResource(R.drawable.shapre1_xfrag_head);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params2.setMargins(50, 10, 50, 10);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        atag = textView.getTag().toString();
                        // Tapping the highlighted tag again clears the filter: atag becomes "",
                        // conter reloads and the highlight is removed. Tapping another tag loads
                        // it through conterBy and moves the highlight. Both reset to page 1 and
                        // hide the lists until the response arrives.
                        if (prePosition.equals(atag)) {
                            XFragment.this.i = 1;
                            showImageView();
                            mListviewContent.setVisibility(View.GONE);
                            mListLive.setVisibility(View.GONE);
                            atag = "";
                            conter();
                            prePosition = "";
                            textView.setBackgroundResource(R.drawable.shapre1_xfrag_head);
                        } else {
                            XFragment.this.i = 1;
                            showImageView();
                            mListviewContent.setVisibility(View.GONE);
                            mListLive.setVisibility(View.GONE);
                            conterBy(textView.getTag());
                            for (int j = 0; j < ll.getChildCount(); j++) {
                                ll.getChildAt(j).setBackgroundResource(R.drawable.shapre1_xfrag_head);
                            }
                            textView.setBackgroundResource(R.drawable.shapre_xfrag_head);
                            prePosition = atag;
                        }
                    }
                });
                ll.addView(textView, params2);
            }
        }
    }

    /**
     * ID of the highlighted tag, or "" when no tag is selected.
     */
    private String prePosition = "";

    /**
     * Inflates the carousel once, finds its parts, adds it above the list rows, and then requests
     * its data through setInit.
     */
    private void initLbt() {
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (mViewLBT == null) {
            mViewLBT = LayoutInflater.from(mFMActivity).inflate(R.layout.item_la, null);
        }
        mViewLBT.setLayoutParams(params);
        rl = mViewLBT.findViewById(R.id.rl);
        vpCarousel = (ViewPager) mViewLBT.findViewById(R.id.vp);
        ll_tag = (LinearLayout) mViewLBT.findViewById(R.id.ll_tag);
        tv_title = (TextView) mViewLBT.findViewById(R.id.tv_title);
        mListviewContent.getRefreshableView().addHeaderView(mViewLBT);
        setInit();
    }

    /**
     * Image URLs and titles are filled together, so the same index refers to the same article in
     * both. tag holds one indicator dot per image.
     */
    private List<String> imageUrl;//存放图片路径的集合
    private ImageView[] tag;// 轮播图指示小圆点
    private List<String> titles;
    private FlowLayout ll;
    private List<ImageView> data;
    /**
     * Current carousel page, shared by the UI thread (onPageSelected) and MyThread. Both write it
     * inside a block synchronized on the fragment.
     */
    volatile int p = 0;
    private ViewPager vpCarousel;// 轮播图控件
    private View rl;
    private LinearLayout ll_tag;
    /**
     * Keeps MyThread looping. It is set when the carousel starts and cleared in onDestroy.
     */
    private volatile boolean isStart = false;

    /**
     * Bound to the looper of the thread that constructs the fragment. MyThread posts page numbers
     * here so that the ViewPager is changed from that thread and not from the background thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                int page = (int) msg.obj;
                vpCarousel.setCurrentItem(page);
            }
        }
    };


    /**
     * 方法描述：添加小圆点方法
     */
    protected void creatTag() {
        tag = new ImageView[imageUrl.size()];
        for (int i = 0; i < imageUrl.size(); i++) {
            tag[i] = new ImageView(mFMActivity);
            if (i == 0) {
                tag[i].setImageDrawable(mFMActivity.getResources().getDrawable(R.drawable.page_indicator_0));
            } else {
                tag[i].setImageDrawable(mFMActivity.getResources().getDrawable(R.drawable.page_indicator_1));
            }
            tag[i].setPadding(10, 10, 10, 10);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 16);
            lp.setMargins(0, 0, 0, 8);
            tag[i].setLayoutParams(lp);
            ll_tag.addView(tag[i]);
        }
    }

    /**
     * Requests the recommended articles for this channel. The lang value is "zh" when the locale
     * country is "CN" and "en" otherwise. A successful non-empty response is cached as "lbt.out"
     * plus the group ID and shown. An error falls back to that cache for type "100", and any other
     * outcome hides the carousel.
     */
    private void setInit() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("OP", "GetArticleRecommendList");
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        String lang = null;
        Resources resources = mFMActivity.getResources();
        if (resources.getConfiguration().locale.getCountry().equals("CN")) {
            lang = "zh";
        } else {
            lang = "en";
        }
        map.put("lang", lang + "");
        map.put("Channel_one", mText + "");
        map.put("APPType", "android");
        map.put("PlantType", "0");
        if (mType.equals("-1")) {
            if ("0".equals("1")) {
                map.put("IsBigPlantCommand", "1");
            }
        }
        OkHttpUtils.post().params(map).url(Constants.LIVEZX).build().execute(new DateCallBack() {


            @Override
            public void onError(Request request, Exception e) {
                if (mType.equals("100")) {
                    ZXDate readDate = readFormLoacl("lbt.out" + Constants.GROUPID);
                    if (readDate != null) {//存放图片路径的集合
                        imageUrl = new ArrayList<String>();
                        titles = new ArrayList<String>();
                        zxd = readDate;
                        Log.e("数据", "setInt2" + zxd.getData().toString());
                        for (int i = 0; i < readDate.getData().size(); i++) {
                            // Only items whose first picture part is non-empty become slides. The
                            // URL is cut at its first "&" and resized, so "pic?id=3&w=2|x" gives
                            // "pic?id=3&width=750&height=420".
                            if (!readDate.getData().get(i).getPicUrl().split("\\|")[0].equals("")) {
                                String lbtAllUrl = readDate.getData().get(i).getPicUrl();
                                String lbtUrl = lbtAllUrl.split("\\|")[0];
                                String[] urls = lbtUrl.split("&");
                                imageUrl.add(urls[0] + "&width=750&height=420");
                                titles.add(readDate.getData().get(i).getTitle());
                            }
                        }
                        init();
                    }
                } else {
                    rl.setVisibility(View.GONE);
                    vpCarousel.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(ZXDate date) {
                Log.e("TAGresponse", "" + date);
                // Empty data counts as a failure here, because init reads the first title.
                if (date != null && date.getErrorCode().equals("200") && date.getData().size() > 0) {
                    writeIntoLocal2(date, "lbt.out" + Constants.GROUPID);
                    //存放图片路径的集合
                    imageUrl = new ArrayList<String>();
                    titles = new ArrayList<String>();
                    zxd = date;
                    Log.e("数据", "setInt" + zxd.getData().toString());

                    for (int i = 0; i < date.getData().size(); i++) {
                        if (!date.getData().get(i).getPicUrl().split("\\|")[0].equals("")) {
                            String lbtAllUrl = date.getData().get(i).getPicUrl();
                            String lbtUrl = lbtAllUrl.split("\\|")[0];
                            String[] urls = lbtUrl.split("&");
                            imageUrl.add(urls[0] + "&width=750&height=420");
                            titles.add(date.getData().get(i).getTitle());
                        }
                    }
                    init();
                } else {
                    rl.setVisibility(View.GONE);
                    vpCarousel.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Shows the first title, then keeps the title and dots in step with the selected page. The
     * page index is reduced modulo the image count, so with 3 images page 7 highlights dot 1.
     * Finally it creates one image view per URL.
     */
    private void init() {
        tv_title.setText(titles.get(0));
        vpCarousel.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * 方法描述：当滑动状态改变时调用
             */
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            /**
             * 方法描述：当页面滑动时调用
             */
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            /**
             * 方法描述：当页面选中时调用
             */
            @Override
            public void onPageSelected(int position) {
                try {
                    synchronized (XFragment.this) {
                        p = position;
                    }
                    // The modulo keeps indexes within the dot and title arrays even when the
                    // pager's position grows past the number of images.
                    int i = position % imageUrl.size();
                    for (int j = 0; j < tag.length; j++) {
                        if (j == i) {
                            tv_title.setText(titles.get(j));
                            if (mFMActivity != null) {
                                tag[j].setImageDrawable(mFMActivity.getResources().getDrawable(R.drawable.page_indicator_0));
                            }
                        } else if (mFMActivity != null) {
                            tag[j].setImageDrawable(mFMActivity.getResources().getDrawable(R.drawable.page_indicator_1));
                        }

                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }


        });
        //动态加载网络图片的轮播图
        data = new ArrayList<ImageView>();
        mPicNumber = 0;
        for (int i = 0; i < imageUrl.size(); i++) {
            getImageFromNet(imageUrl.get(i));
        }
    }

    /**
     * Counts the images created so far. The adapter is attached when it reaches imageUrl.size(),
     * and init() resets it before each new set of images.
     */
    int mPicNumber = 0;

    /**
     * Glide loads each image in the background. The count therefore tracks image views created, so
     * the adapter, the dots and the auto-advance thread start as soon as the last view is added. A
     * single image does not start the thread.
     */
    private void getImageFromNet(String url) {
        try {
            mPicNumber++;
            Log.i(TAG, "handleMessage: mPicNumber" + mPicNumber);
            ImageView iv = new ImageView(mFMActivity);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadPic(mFMActivity, url, iv);
            data.add(iv);
            if (mPicNumber == imageUrl.size()) {//图片全部加入后设置适配器
                vpCarousel.setAdapter(new PaAdapter(data, mFMActivity, zxd));
                creatTag();//设置小圆点方法
                if (imageUrl.size() > 1) {
                    isStart = true;
                    t = new MyThread();
                    t.start();// 开启线程
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private MyThread t;

    /**
     * Posts the current page and then sleeps 5 s before moving on. Starting at p = 0 it sends 0,
     * then 1 five seconds later. If the user swipes to page 4 during a sleep, onPageSelected sets
     * p to 4, the increment makes it 5, and 5 is sent. The loop ends at the first check after
     * isStart is cleared.
     */
    class MyThread extends Thread {
        @Override
        public void run() {
            super.run();
            while (isStart) {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = p;
                mHandler.sendMessage(msg);
                try {
                    Thread.sleep(5000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                synchronized (XFragment.this) {
                    p++;
                }
            }
        }
    }

    // 更新点击量
    private void upWatchNum(String aID) {
        try {
            RequestParams params = new RequestParams(mFMActivity);
            params.put("OP", "Update_int_hist");
            params.put("ID", aID);
            OkHttpUtils.post().params(params).url(Constants.LIVEZX).build().execute(new StatusCallBack() {

                @Override
                public void onError(Request request, Exception e) {
                    Log.e("点击量", "-->error");
                }

                @Override
                public void onResponse(Status response) {
                    Log.e("点击量", "-->onres");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clearing isStart ends the carousel thread's loop after its current sleep, and the EventBus
     * unregister matches the register in onCreate.
     */
    @Override
    public void onDestroy() {
        isStart = false;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
