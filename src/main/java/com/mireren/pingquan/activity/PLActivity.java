/*
 * Shows one comment, taken from the CommentsForContent list and index passed in the intent,
 * together with its paged replies and the users who praised it, and lets the signed-in user reply,
 * praise, delete and share. onCreate reads the extras and binds views, and init() creates the
 * com_2 reply list and MyAdapter. conn() then loads the praise avatars and connect() loads pages
 * of replies into com_2. Each action (cont, sdzCon, sdzCona, deleteComment) posts to
 * Constants.LIVEZX with an OP parameter, and most of them refresh afterwards by calling connect()
 * with CurrentIndex reset to 1, or by calling conn(). The activity's fields hold state that the
 * listeners and network callbacks share: com_2, CurrentIndex, nr, dialog and et.
 */
package com.mireren.pingquan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.carlos.notificatoinbutton.library.NotificationButton;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.brvah.FabulousListActivity;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.callback.CommentCallBack;
import com.mireren.pingquan.callback.PlCallBack;
import com.mireren.pingquan.callback.PraCallBack;
import com.mireren.pingquan.callback.StatusCallBack;
import com.mireren.pingquan.moudel.Comments;
import com.mireren.pingquan.moudel.CommentsForContent;
import com.mireren.pingquan.moudel.PLDate;
import com.mireren.pingquan.moudel.PraDate;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.utils.DeveloperUtils;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.TimeFormatUtils;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.widget.CircleImageView;
import com.mireren.pingquan.widget.NoScrollGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 
* 评论
* */
public class PLActivity extends Activity implements View.OnClickListener {

    /**
     * Back button; onClick finishes the activity when it is tapped.
     */
    private View mImgBack;
    private TextView tv_jb;

    /**
     * Header views in the block below show the comment at comments.getData().get(position); init()
     * binds them and onCreate fills them.
     */
    private CircleImageView iv_head;
    private TextView tv_content;
    private TextView tv_name;
    private TextView tv_date;
    private TextView tv_praise;
    private ImageView iv_prise;
    private ImageView iv_pl;
    /**
     * Reply dialog built by show(); each call replaces it, and cont() dismisses it, or shows it
     * again after a network error.
     */
    private Dialog dialog;
    /**
     * Input field of the current reply dialog; cont() reads its text when the send button is
     * tapped.
     */
    private EditText et;
    private TextView tv_pl;
    /**
     * Send button of the reply dialog; its clicks go to onClick under R.id.btn_fb.
     */
    private TextView btn;
    /**
     * Adapter for the reply grid; it reads com_2 directly, so every change to com_2 must be
     * followed by notifyDataSetChanged().
     */
    private MyAdapter myAdapter;
    private NoScrollGridView myListView;
    private View linear_pl;
    private LinearLayout llpl;
    /**
     * rd1 to rd4 show at most four praiser avatars, filled by conn() in list order.
     */
    private CircleImageView rd1;
    private CircleImageView rd2;
    private CircleImageView rd3;
    private CircleImageView rd4;
    private AutoRelativeLayout rl_p;
    private AutoRelativeLayout rl_prise;
    /**
     * Backing store for the reply rows. init() creates it with an empty list, connect() clears it
     * when CurrentIndex is 1 and appends each loaded page, and sdzCona writes updated praise
     * counts into its items.
     */
    private Comments com_2;

    /**
     * onCreate replaces both of these defaults with the UserGroupId and AccountID extras;
     * getStringExtra returns null when an extra is absent.
     */
    private String mUserGroupId = Constants.GROUPID;
    private String mAccountID = Constants.ACCOUNT_ID;
    /**
     * Filled from the "article_id" extra; it is sent as Comments_Member_ID and used as the
     * memberid when the header head or name opens PersonalDetailsActivity.
     */
    private String comment_member_id;
    /**
     * Filled from the "mem" extra; sdzCon, sdzCona and cont send it as Articel_Member_ID.
     */
    private String member;

    /**
     * Loading dialog that sdzCona shows while a reply praise request runs; both callbacks dismiss
     * it.
     */
    private Dialog loginDialog;
    /**
     * Filled from the "UserId" extra; MyAdapter compares it with each reply's Member_ID to decide
     * whether that row shows its delete button.
     */
    private String mUserId;
    /**
     * Written by the sdzCona callback: the new count on success, 0 otherwise.
     */
    private int praiseCount;

    /**
     * Page number sent to GetComments, starting at 1. A response for page 1 replaces com_2, and
     * any higher page is appended to it.
     */
    private int CurrentIndex = 1;
    /**
     * Replies requested per page; ten rows are asked for on each pull-up.
     */
    private int PageSize = 10;
    /**
     * Filled from the "id" extra and sent as Articel_ID in every request.
     */
    private String mArticleId;
    private TextView tv_pl_top;
    private View tv_share;
    private TextView tv_zan;
    private PullToRefreshScrollView sc;
    /**
     * Index of the header comment inside comments.getData(), from the "po" extra (default 0); the
     * header delete button also passes it to deleteComment.
     */
    private int position;
    /**
     * in, sa, nam and sca come from extras and feed the share sheet as description, link, title
     * and thumbnail.
     */
    private String in;
    private String sa;
    private String nam;
    private String sca;
    private NotificationButton no1;
    /**
     * Text appended to the reply body in cont(). The header reply controls reset it to empty, and
     * a row's reply icon sets it to a quote of that row.
     */
    private String nr = "";
    /**
     * Filled from the "s" extra; it selects whose replies and praises are loaded, and which
     * comment sdzCon praises and the header delete removes.
     */
    private String mCommentId = "";
    /**
     * Serializable list from the "com" extra; only the entry at position is displayed.
     */
    private CommentsForContent comments;
    private NotificationButton no2;
    private ProgressDialog mProgressDialog;

    private View mTvCommentDelete;
    private NotificationButton no;
    private RecyclerView mRecyclerPics;
    /**
     * Last praise list received by conn().
     */
    private PraDate pDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Makes the status bar transparent before the layout is inflated.
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_pl);

        // All of the screen's inputs come from intent extras; missing string extras arrive as
        // null.
        mArticleId = getIntent().getStringExtra("id");
        in = getIntent().getStringExtra("in");
        sa = getIntent().getStringExtra("sa");
        nam = getIntent().getStringExtra("nam");
        sca = getIntent().getStringExtra("sc");
        mUserGroupId = getIntent().getStringExtra("UserGroupId");
        mAccountID = getIntent().getStringExtra("AccountID");
        mUserId = getIntent().getStringExtra("UserId");
        mImgBack = findViewById(R.id.img_back);
        mRecyclerPics = (RecyclerView) findViewById(R.id.recycler_pics);
        mImgBack.setOnClickListener(this);
        tv_share = findViewById(R.id.tv_share);
        mTvCommentDelete = findViewById(R.id.tv_comment_delete);
        mTvCommentDelete.setOnClickListener(this);
        rl_p = (AutoRelativeLayout) findViewById(R.id.rl_p);
        rl_prise = (AutoRelativeLayout) findViewById(R.id.rl_prise);
        iv_pl = (ImageView) findViewById(R.id.iv_pl);
        iv_prise = (ImageView) findViewById(R.id.iv_prise);
        tv_pl_top = (TextView) findViewById(R.id.tv_pl_top);
        sc = (PullToRefreshScrollView) findViewById(R.id.sc);
        // BOTH enables pull-down (reload page 1) and pull-up (load next page), handled by the
        // listener set below.
        sc.setMode(PullToRefreshBase.Mode.BOTH);
        comment_member_id = getIntent().getStringExtra("article_id");
        member = getIntent().getStringExtra("mem");
        no1 = (NotificationButton) findViewById(R.id.no1);
        mCommentId = getIntent().getStringExtra("s");
        no2 = (NotificationButton) findViewById(R.id.no2);
        // Praise button for the header comment. An empty USER_ID preference means nobody is signed
        // in, so the login screen opens instead of sdzCon().
        no1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.getPrefString(PLActivity.this, "USER_ID", "").equals("")) {
                    startActivity(new Intent(PLActivity.this, NewLoginActivity.class));
                } else {
                    sdzCon();
                }

            }
        });
        no2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a web share from sca (thumbnail), sa (link) and nam (title); the
                // description falls back to nam when in is empty.
                UMImage thumb = new UMImage(PLActivity.this, sca);
                UMWeb web = new UMWeb(sa);
                web.setThumb(thumb);
                web.setTitle(nam);//标题
                web.setDescription(in.equals("") ? nam : in);
                new ShareAction(PLActivity.this)
                        .withMedia(web)
                        .withText(nam + sa)
                        .setDisplayList(SHARE_MEDIA.QQ,
                                SHARE_MEDIA.WEIXIN,
                                SHARE_MEDIA.QZONE,
                                SHARE_MEDIA.WEIXIN_CIRCLE,
                                SHARE_MEDIA.WEIXIN_FAVORITE,
                                SHARE_MEDIA.SMS,
                                SHARE_MEDIA.EMAIL)
                        .setCallback(new UMShareListener() {

                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                                // Only WeChat shares show a spinner. The other callbacks dismiss
                                // unconditionally, which dismissProgressDialog tolerates through
                                // its null check.
                                if (share_media == SHARE_MEDIA.WEIXIN) {
                                    showProgressDialog(getString(R.string.shareing));
                                }
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                dismissProgressDialog();
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                dismissProgressDialog();
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                dismissProgressDialog();
                            }
                        })
                        .open();
            }
        });
        tv_zan = (TextView) findViewById(R.id.tv_zz);
        rd1 = (CircleImageView) findViewById(R.id.rd1);
        rd2 = (CircleImageView) findViewById(R.id.rd2);
        rd3 = (CircleImageView) findViewById(R.id.rd3);
        rd4 = (CircleImageView) findViewById(R.id.rd4);
        // The header content is read from this list at index position in the lines near the end of
        // onCreate.
        comments = (CommentsForContent) getIntent().getSerializableExtra("com");
        position = getIntent().getIntExtra("po", 0);
        llpl = (LinearLayout) findViewById(R.id.ll_pl);
        // Starts loading the praise avatars and count for the comment.
        conn();
        no = (NotificationButton) findViewById(R.id.no);
        // Tapping the avatar row opens the full praise list for the same comment and article.
        llpl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PLActivity.this, FabulousListActivity.class)
                        .putExtra("Article_Comments_ID", mCommentId)
                        .putExtra("ArticleID", mArticleId)
                );


            }
        });
        // init() assigns tv_pl, linear_pl and the header views, so it must run before the
        // listeners below and the header setText calls, which would otherwise dereference null.
        init();
        tv_pl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.getPrefString(PLActivity.this, "USER_ID", "").equals("")) {
                    startActivity(new Intent(PLActivity.this, NewLoginActivity.class));
                } else {
                    // Clears any quote left by a row's reply icon, so a reply to the header
                    // comment is sent without it.
                    nr = "";
                    show();
                }
            }
        });
        // Second entry point for a header reply, with the same login check and nr reset as tv_pl.
        linear_pl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.getPrefString(PLActivity.this, "USER_ID", "").equals("")) {
                    startActivity(new Intent(PLActivity.this, NewLoginActivity.class));
                } else {
                    nr = "";
                    show();
                }
            }
        });
        // Same share sheet as the no2 button, opened from the tv_share view.
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage thumb = new UMImage(PLActivity.this, sca);
                UMWeb web = new UMWeb(sa);
                web.setThumb(thumb);
                web.setTitle(nam);//标题
                web.setDescription(in.equals("") ? nam : in);
                new ShareAction(PLActivity.this)
                        .withMedia(web)
                        .withText(nam + sa)
                        .setDisplayList(SHARE_MEDIA.QQ,
                                SHARE_MEDIA.WEIXIN,
                                SHARE_MEDIA.QZONE,
                                SHARE_MEDIA.WEIXIN_CIRCLE,
                                SHARE_MEDIA.WEIXIN_FAVORITE,
                                SHARE_MEDIA.SMS,
                                SHARE_MEDIA.EMAIL)
                        .setCallback(new UMShareListener() {

                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                                if (share_media == SHARE_MEDIA.WEIXIN) {
                                    showProgressDialog(getString(R.string.shareing));
                                }
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                dismissProgressDialog();
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                dismissProgressDialog();
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                dismissProgressDialog();
                            }
                        })
                        .open();
            }
        });
        sc.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Log.e("tag", "下拉刷新");
                // Pull-down starts again from page 1; connect() then clears com_2 before adding
                // the response.
                CurrentIndex = 1;
                connect();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Log.e("tag", "上啦加载");
                // Pull-up requests the next page. For example, after two pull-ups CurrentIndex is
                // 3, and page 3's up to ten replies are appended.
                CurrentIndex = CurrentIndex + 1;
                connect();
            }
        });
        // Fills the header from the comment the caller selected; these values come from the
        // intent, not from the server.
        GlideUtils.loadHead(getApplicationContext(), comments.getData().get(position).getHeadimgurl(), iv_head);
        tv_content.setText(comments.getData().get(position).getCommentsContent());
        tv_praise.setText(comments.getData().get(position).getInt_Praise());
        tv_date.setText(TimeFormatUtils.getDate(PLActivity.this, comments.getData().get(position).getPubDate()));
        tv_name.setText(comments.getData().get(position).getRealName());
        // Loads the first page of replies; CurrentIndex is still 1 here.
        connect();
    }

    /**
     * The dialog may never have been created, since only WeChat shares create it, so null is
     * checked before dismissing.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * A new spinner dialog replaces the previous reference on each call; back cancels it but a
     * touch outside does not.
     */
    private void showProgressDialog(String shareing) {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(shareing);
        mProgressDialog.show();
    }

    /**
     * Praises the header comment (mCommentId) as the user stored under USER_ID, then updates the
     * header icon and count.
     */
    private void sdzCon() {

        OkHttpUtils
                .post()
                .addParams("OP", "Article_Praise")
                .addParams("Article_Comments_ID", mCommentId)
                .addParams("Articel_ID", mArticleId)
                .addParams("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""))
                .addParams("Articel_Member_ID", member)
                .addParams("Comments_Member_ID", comment_member_id)
                .addParams("Account_ID", mAccountID)
                .addParams("user_Group_ID", mUserGroupId)
                .addParams("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" + "")
                .addParams("APPType", "android")
                .addParams("PlantType", "0")
                .url(Constants.LIVEZX)
                .build()
                .execute(new StatusCallBack() {


                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(PLActivity.this, "网络异常，请重试", Toast.LENGTH_SHORT).show();
                    }


                    @Override
                    public void onResponse(Status status) {
                        // On errorCode 200 the displayed count is raised by one locally, for
                        // example "5" becomes 6 and empty text becomes 1, and conn() then reloads
                        // the praise list. That list overwrites tv_praise with its size.
                        if (status != null) {
                            if (status.getErrorCode().equals("200")) {
                                no1.setBackgroundResource(R.drawable.pl_ydz_red);
                                iv_prise.setImageResource(R.drawable.pl_ydz_red);
                                String s = tv_praise.getText().toString();
                                if (s.length() == 0) {
                                    s = "0";
                                }
                                int praise = Integer.parseInt(s) + 1;
                                tv_praise.setText(praise + "");
                                conn();
                            } else {
                                // Any other errorCode still shows the praised icon but leaves the
                                // count at its current value.
                                no1.setBackgroundResource(R.drawable.pl_ydz_red);
                                iv_prise.setImageResource(R.drawable.pl_ydz_red);
                                String s = tv_praise.getText().toString();
                                if (s.length() == 0) {
                                    s = "0";
                                }
                                int praise = Integer.parseInt(s);
                                tv_praise.setText(praise + "");
                            }
                        }
                    }
                });

    }

    /**
     * Fetches the users who praised the comment and shows how many there are, plus up to four
     * avatars.
     */
    private void conn() {
        OkHttpUtils.post()
                .addParams("OP", "GetArticlePraise")
                .addParams("Article_Comments_ID", mCommentId)
                .addParams("Articel_ID", mArticleId)
                .addParams("Account_ID", mAccountID)
                .addParams("user_Group_ID", mUserGroupId)
                .addParams("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" + "")
                .addParams("APPType", "android")
                .addParams("PlantType", "0")
                .url(Constants.LIVEZX)
                .build()
                .execute(new PraCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(PraDate date) {

                        if (date != null) {
                            // Both labels show the list size, so after a successful sdzCon the
                            // locally raised number is replaced by the server count.
                            tv_zan.setText(date.getData().size() + getString(R.string.n_people_praised));
                            tv_praise.setText(date.getData().size() + "");
                            pDate = date;
                            // With no praisers, all avatars and the whole ll_pl row are hidden.
                            if (date.getData().size() < 1) {
                                rd1.setVisibility(View.GONE);
                                rd2.setVisibility(View.GONE);
                                rd3.setVisibility(View.GONE);
                                rd4.setVisibility(View.GONE);
                                llpl.setVisibility(View.GONE);
                            } else if (date.getData().size() == 1) {
                                rd1.setVisibility(View.VISIBLE);
                                rd2.setVisibility(View.GONE);
                                rd3.setVisibility(View.GONE);
                                rd4.setVisibility(View.GONE);
                                // An avatar is loaded only when its URL differs from the
                                // placeholder path; otherwise the view keeps whatever image it
                                // already had.
                                if (!date.getData().get(0).getHeadimgurl().equals("/images/No_images.jpg")) {
                                    GlideUtils.loadHead(PLActivity.this, date.getData().get(0).getHeadimgurl(), rd1);
                                }
                            } else if (date.getData().size() == 2) {
                                rd1.setVisibility(View.VISIBLE);
                                rd2.setVisibility(View.VISIBLE);
                                rd3.setVisibility(View.GONE);
                                rd4.setVisibility(View.GONE);
                                if (!date.getData().get(0).getHeadimgurl().equals("/images/No_images.jpg")) {
                                    GlideUtils.loadHead(PLActivity.this, date.getData().get(0).getHeadimgurl(), rd1);
                                }
                                if (!date.getData().get(1).getHeadimgurl().equals("/images/No_images.jpg")) {
                                    GlideUtils.loadHead(PLActivity.this, date.getData().get(1).getHeadimgurl(), rd2);
                                }
                            } else if (date.getData().size() == 3) {
                                rd1.setVisibility(View.VISIBLE);
                                rd2.setVisibility(View.VISIBLE);
                                rd3.setVisibility(View.VISIBLE);
                                rd4.setVisibility(View.GONE);
                                if (!date.getData().get(0).getHeadimgurl().equals("/images/No_images.jpg")) {
                                    GlideUtils.loadHead(PLActivity.this, date.getData().get(0).getHeadimgurl(), rd1);
                                }
                                if (!date.getData().get(1).getHeadimgurl().equals("/images/No_images.jpg")) {
                                    GlideUtils.loadHead(PLActivity.this, date.getData().get(1).getHeadimgurl(), rd2);
                                }
                                if (!date.getData().get(2).getHeadimgurl().equals("/images/No_images.jpg")) {
                                    GlideUtils.loadHead(PLActivity.this, date.getData().get(2).getHeadimgurl(), rd3);
                                }
                            } else if (date.getData().size() > 3) {
                                rd1.setVisibility(View.VISIBLE);
                                rd2.setVisibility(View.VISIBLE);
                                rd3.setVisibility(View.VISIBLE);
                                rd4.setVisibility(View.VISIBLE);

                                if (!date.getData().get(0).getHeadimgurl().equals("/images/No_images.jpg")) {
                                    GlideUtils.loadHead(PLActivity.this, date.getData().get(0).getHeadimgurl(), rd1);
                                }
                                if (!date.getData().get(1).getHeadimgurl().equals("/images/No_images.jpg")) {
                                    GlideUtils.loadHead(PLActivity.this, date.getData().get(1).getHeadimgurl(), rd2);
                                }
                                if (!date.getData().get(2).getHeadimgurl().equals("/images/No_images.jpg")) {
                                    GlideUtils.loadHead(PLActivity.this, date.getData().get(2).getHeadimgurl(), rd3);
                                }
                                if (!date.getData().get(3).getHeadimgurl().equals("/images/No_images.jpg")) {
                                    GlideUtils.loadHead(PLActivity.this, date.getData().get(3).getHeadimgurl(), rd4);
                                }

                            }
                        }

                    }
                });
    }


    /**
     * Requests page CurrentIndex of the replies to mCommentId, PageSize rows at a time. Both
     * branches build the same request and handle the response the same way.
     */
    private void connect() {
        if (mCommentId.equals("")) {
            OkHttpUtils
                    .post()
                    .addParams("OP", "GetComments")
                    .addParams("Article_Comments_ID", mCommentId)
                    .addParams("Articel_ID", mArticleId)
                    .addParams("Account_ID", mAccountID)
                    .addParams("user_Group_ID", mUserGroupId)
                    .addParams("PageSize", PageSize + "")
                    .addParams("CurrentIndex", CurrentIndex + "")
                    .addParams("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" + "")
                    .addParams("APPType", "android")
                    .addParams("PlantType", "0")
                    .url(Constants.LIVEZX)
                    .build()
                    .execute(new CommentCallBack() {
                        @Override
                        public void onError(Request request, Exception e) {
                            // A failed request still stops the pull-to-refresh indicator so the
                            // user can pull again.
                            sc.onRefreshComplete();
                        }

                        @Override
                        public void onResponse(Comments comments) {
                            if (comments != null) {
                                sc.onRefreshComplete();
                                Log.i("ss", "onResponse: " + comments.getData().size());
                                // Page 1 replaces the list; later pages are appended in arrival
                                // order.
                                if (CurrentIndex == 1) {
                                    com_2.getData().clear();
                                }
                                com_2.getData().addAll(comments.getData());
                                myAdapter.notifyDataSetChanged();
                                // Shows the number of replies loaded so far, not a server total.
                                // For example, a first page of 10 and a second page of 4 show 14.
                                tv_pl_top.setText(com_2.getData().size() + "");
                            }

                        }
                    });
        } else {
            OkHttpUtils
                    .post()
                    .addParams("OP", "GetComments")
                    .addParams("Article_Comments_ID", mCommentId)
                    .addParams("Articel_ID", mArticleId)
                    .addParams("Account_ID", mAccountID)
                    .addParams("user_Group_ID", mUserGroupId)
                    .addParams("PageSize", PageSize + "")
                    .addParams("CurrentIndex", CurrentIndex + "")
                    .addParams("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" + "")
                    .addParams("APPType", "android")
                    .addParams("PlantType", "0")
                    .url(Constants.LIVEZX)
                    .build()
                    .execute(new CommentCallBack() {
                        @Override
                        public void onError(Request request, Exception e) {
                            // Same handling as the branch above: a failure only stops the refresh
                            // indicator.
                            sc.onRefreshComplete();
                        }

                        @Override
                        public void onResponse(Comments comments) {
                            if (comments != null) {
                                sc.onRefreshComplete();
                                Log.i("ss", "onResponse: " + comments.getData().size());
                                // Page 1 replaces the list and any other page is appended, exactly
                                // as in the branch above.
                                if (CurrentIndex == 1) {
                                    com_2.getData().clear();
                                }
                                com_2.getData().addAll(comments.getData());
                                myAdapter.notifyDataSetChanged();
                                tv_pl_top.setText(com_2.getData().size() + "");
                            }

                        }
                    });
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_head:
                Intent intent1 = new Intent(PLActivity.this, PersonalDetailsActivity.class);
                // The profile opened from the header uses comment_member_id, the "article_id"
                // extra, rather than a field of the displayed comment.
                intent1.putExtra("memberid", comment_member_id + "");
                startActivity(intent1);
                break;
            case R.id.tv_name:
                Intent inte1 = new Intent(PLActivity.this, PersonalDetailsActivity.class);
                inte1.putExtra("memberid", comment_member_id + "");
                startActivity(inte1);
                break;
            case R.id.rl_prise:
                // Same login gate as no1: without a stored USER_ID the login screen opens instead
                // of praising.
                if (SPUtils.getPrefString(PLActivity.this, "USER_ID", "").equals("")) {
                    startActivity(new Intent(PLActivity.this, NewLoginActivity.class));
                } else {
                    sdzCon();
                }

                break;
            case R.id.tv_comment_delete:
                // The header delete removes the comment identified by mCommentId.
                deleteComment(mCommentId, position);
                break;
            case R.id.btn_fb:
                // Send button of the reply dialog; cont() posts whatever the field currently
                // holds.
                cont();
                break;
        }
    }

    /**
     * Builds a new bottom dialog with a text field, then opens the soft keyboard on it. Each call
     * replaces dialog, et and btn, so cont() always works on the most recent dialog.
     */
    public void show() {


        dialog = new Dialog(PLActivity.this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(PLActivity.this).inflate(R.layout.dialog_content, null);
        et = (EditText) inflate.findViewById(R.id.et_nr);
        btn = (TextView) inflate.findViewById(R.id.btn_fb);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the button background reflects whether text is present; the button stays
                // clickable when the field is empty.
                if (s.toString().equals("")) {
                    btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_shape_fb_0));
                } else {
                    btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_shape_fb_1));
                }
            }
        });
        btn.setOnClickListener(this);

        // The dialog content is given the full display width and wraps its height.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams layoutParams1 = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(inflate, layoutParams1);
        // 显示在屏幕底部
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Offset 0 together with bottom gravity keeps the dialog flush with the screen's bottom
        // edge.
        attributes.y = 0;
        window.setAttributes(attributes);
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's window interact with the input method
        // so the keyboard can appear over it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        Handler handler = new Handler();
        // The keyboard request is posted to run 100 ms later, which places it after dialog.show()
        // below has attached the window; a request made before that has no window to serve.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et, 0);

            }
        }, 100);

        dialog.show();
    }

    /**
     * Closes the dialog and posts a reply to mCommentId made of the typed text followed by nr. For
     * example, typing "ok" after tapping a row's reply icon sends "ok" with that row's quote
     * appended.
     */
    private void cont() {
        dialog.dismiss();
        OkHttpUtils
                .post()
                .addParams("OP", "Article_Comments_Add")
                .addParams("Articel_ID", mArticleId)
                .addParams("Article_Comments_ID", mCommentId)
                .addParams("Member_Id", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""))
                .addParams("CommentsContent", et.getText().toString() + nr)
                .addParams("Comments_Member_ID", comment_member_id)
                .addParams("Articel_Member_ID", member)
                .addParams("Account_ID", mAccountID)
                .addParams("user_Group_ID", mUserGroupId)
                .addParams("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" + "")
                .addParams("APPType", "android")
                .addParams("PlantType", "0")
                .url(Constants.LIVEZX)
                .build()
                .execute(new PlCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(PLActivity.this, "网络异常，请重试", Toast.LENGTH_SHORT).show();
                        // On a network error the same dialog reappears with the typed text still
                        // in et, so the user can resend.
                        dialog.show();
                    }

                    @Override
                    public void onResponse(PLDate date) {
                        if (date != null) {
                            // A successful post reloads replies from page 1 so the new one shows;
                            // a non-200 code leaves the screen unchanged with no message.
                            if (date.getErrorCode().equals("200")) {
                                dialog.dismiss();
                                CurrentIndex = 1;
                                connect();
                            }
                        }
                    }
                });
    }

    /**
     * Binds the header views, registers onClick for the header praise area, head and name, and
     * creates the empty com_2 and the adapter. Later code dereferences every one of these fields.
     */
    private void init() {
        tv_pl = (TextView) findViewById(R.id.tv_pl);
        linear_pl = findViewById(R.id.linear_pl);
        myListView = (NoScrollGridView) findViewById(R.id.lv);
        iv_head = (CircleImageView) findViewById(R.id.iv_head);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_jb = (TextView) findViewById(R.id.tv_jb);
        tv_praise = (TextView) findViewById(R.id.tv_praise);
        rl_prise.setOnClickListener(this);
        iv_head.setOnClickListener(this);
        tv_name.setOnClickListener(this);
        // com_2 starts with an empty list, so getCount() returns 0 until connect() delivers data.
        com_2 = new Comments();
        ArrayList<Comments.DataBean> list = new ArrayList<>();

        com_2.setData(list);
        myAdapter = new MyAdapter();
        myListView.setAdapter(myAdapter);

    }

    /**
     * Renders one row per reply in com_2, reusing rows through ViewHolder. Listeners are set again
     * on each bind so that they capture the current position.
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The row count is the current size of com_2's list, or 0 before init() has created
            // com_2.
            return com_2 == null ? 0 : com_2.getData().size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // A fresh row is inflated only when there is nothing to recycle; a recycled row reuses
            // the ViewHolder stored in its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(PLActivity.this).inflate(R.layout.item_com, null);
                holder.iv_head = (CircleImageView) convertView.findViewById(R.id.iv_head);
                holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                holder.iv_pl = (ImageView) convertView.findViewById(R.id.iv_pl);
                holder.iv_prise = (ImageView) convertView.findViewById(R.id.iv_prise);
                holder.tv_hf = (TextView) convertView.findViewById(R.id.tv_hf);
                holder.tv_praise = (TextView) convertView.findViewById(R.id.tv_praise1);
                holder.tv_comment_delete = (TextView) convertView.findViewById(R.id.tv_comment_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The delete button is shown only on the signed-in user's own replies. Both states are
            // set because a recycled row would otherwise keep the previous row's visibility.
            if(mUserId.equals(com_2.getData().get(position).getMember_ID())){
                holder.tv_comment_delete.setVisibility(View.VISIBLE);
            }else{
                holder.tv_comment_delete.setVisibility(View.GONE);
            }
            holder.tv_comment_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes by the reply's own ID; on success deleteComment reloads page 1.
                    deleteComment(com_2.getData().get(position).getID(),position);
                }
            });

            GlideUtils.loadHead(PLActivity.this, com_2.getData().get(position).getHeadimgurl(), holder.iv_head);
            holder.tv_content.setText(com_2.getData().get(position).getCommentsContent());
            // A count of "0" is shown as empty text, which sdzCona reads back as 0 when it adds a
            // praise.
            if (com_2.getData().get(position).getInt_Praise().equals("0")) {
                holder.tv_praise.setText("");
            } else {
                holder.tv_praise.setText(com_2.getData().get(position).getInt_Praise());
            }
            holder.tv_date.setText(TimeFormatUtils.getDate(PLActivity.this, com_2.getData().get(position).getPubDate()));
            holder.tv_name.setText(com_2.getData().get(position).getRealName());
            holder.iv_pl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A reply from a row appends a quote of that row's name and content through
                    // nr, then opens the same dialog as a header reply.
                    nr = "  @//:" + com_2.getData().get(position).getRealName() + "：" + com_2.getData().get(position).getCommentsContent();
                    show();
                }
            });
            holder.iv_prise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same login gate as the header praise: without USER_ID the login screen
                    // opens.
                    if (SPUtils.getPrefString(PLActivity.this, "USER_ID", "").equals("")) {
                        startActivity(new Intent(PLActivity.this, NewLoginActivity.class));
                    } else {

                        sdzCona(com_2.getData().get(position).getID(), holder.tv_praise, holder.iv_prise, position);
                    }

                }
            });
            holder.iv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's head and name open the profile of that reply's author, using
                    // Member_ID.
                    Intent intent = new Intent(PLActivity.this, PersonalDetailsActivity.class);
                    intent.putExtra("memberid", com_2.getData().get(position).getMember_ID() + "");
                    startActivity(intent);
                }
            });
            holder.tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent inte1 = new Intent(PLActivity.this, PersonalDetailsActivity.class);
                    inte1.putExtra("memberid", com_2.getData().get(position).getMember_ID() + "");
                    startActivity(inte1);
                }
            });
            return convertView;
        }

        /**
         * Caches a row's child views so getView avoids repeated findViewById calls.
         */
        class ViewHolder {
            private CircleImageView iv_head;
            private TextView tv_content;
            private TextView tv_name;
            private TextView tv_date;
            private ImageView iv_pl;
            private ImageView iv_prise;
            private TextView tv_hf;
            private TextView tv_praise;
            public TextView tv_comment_delete;
        }

        /**
         * Praises reply s while a loading dialog is shown. On success the new count is stored into
         * com_2 at position and the list is redrawn.
         */
        private int sdzCona(String s, final TextView tv, final ImageView iv_prise, final int position) {
            loginDialog = DeveloperUtils.createLoadingDialog(PLActivity.this, "正在提交数据");
            loginDialog.show();
            OkHttpUtils
                    .post()
                    .addParams("OP", "Article_Praise")
                    .addParams("Article_Comments_ID", s)
                    .addParams("Articel_ID", mArticleId)
                    .addParams("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""))
                    .addParams("Articel_Member_ID", member)
                    .addParams("Comments_Member_ID", comment_member_id)
                    .addParams("Account_ID", mAccountID)
                    .addParams("user_Group_ID", mUserGroupId)
                    .addParams("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" + "")
                    .addParams("APPType", "android")
                    .addParams("PlantType", "0")
                    .url(Constants.LIVEZX)
                    .build()
                    .execute(new StatusCallBack() {
                        @Override
                        public void onError(Request request, Exception e) {
                            if (loginDialog != null) {
                                loginDialog.dismiss();
                            }

                        }

                        @Override
                        public void onResponse(Status status) {
                            if (loginDialog != null) {
                                loginDialog.dismiss();
                            }
                            if (status != null) {
                                // The new count is the row's displayed text plus one; for example,
                                // empty text gives 0 + 1 = 1, stored as "1". notifyDataSetChanged
                                // then redraws the row from the model.
                                if (status.getErrorCode().equals("200")) {
                                    iv_prise.setImageResource(R.drawable.pl_ydz_red);
                                    String s = tv.getText().toString();
                                    if (s.length() == 0) {
                                        s = "0";
                                    }
                                    praiseCount = Integer.parseInt(s) + 1;
                                    com_2.getData().get(position).setInt_Praise(praiseCount + "");
                                    myAdapter.notifyDataSetChanged();
                                } else {
                                    // Any other code turns the icon red, resets praiseCount to 0
                                    // and shows a toast saying the reply was already praised.
                                    iv_prise.setImageResource(R.drawable.pl_ydz_red);
                                    praiseCount = 0;
                                    Toast.makeText(PLActivity.this, "已经点赞过", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });

            return praiseCount;
        }
    }

    /**
     * Deletes the comment with the given id. On errorCode 200 it toasts the server's data message
     * and reloads page 1; any other code only toasts the message.
     */
    private void deleteComment(String id,final int position){

        OkHttpUtils
                .post()
                .url(Constants.LIVEZX)
                .addParams("OP", "Article_Comments_Del")
                .addParams("Article_Comments_ID", id)
                .addParams("Account_ID", mAccountID)
                .addParams("user_Group_ID", mUserGroupId)
                .addParams("lang", getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en" + "")
                .addParams("APPType", "android")
                .addParams("PlantType", "0")
                .build()
                .execute(new Callback() {


                    // Returns the raw response body as a string for onResponse, logging it as
                    // well.
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String string = response.body().string();
                        Log.e("TAG", string);
                        return string;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("TAG", e.toString());
                    }

                    @Override
                    public void onResponse(Object response) {
                        // The body is parsed as JSON and read through its errorCode and data
                        // fields; a body that is not valid JSON only prints a stack trace, and
                        // nothing changes on screen.
                        String strResult = (String) response;
                        try {
                            JSONObject jsonObj = new JSONObject(strResult);

                            if (jsonObj.getString("errorCode").equals("200")) {
                                ToastUtils.showToast(PLActivity.this, "" +
                                        jsonObj.getString("data"));
                                // Reloads from page 1 so the removed comment leaves com_2 and the
                                // count in tv_pl_top.
                                CurrentIndex = 1;
                                connect();

                            } else {
                                ToastUtils.showToast(PLActivity.this, "" +
                                        jsonObj.getString("data"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
