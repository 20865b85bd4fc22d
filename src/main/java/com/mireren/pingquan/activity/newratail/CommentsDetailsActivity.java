/*
 * Shows one comment in detail with its replies, and lets a signed-in user praise it, reply to it
 * or to one of its replies, delete their own reply, share the linked page and open the attached
 * pictures. onCreate reads its inputs from the launching Intent, wires the views, fills the header
 * from the serialized comment and calls connect() for the first page of replies. connect() pages
 * replies from the server into commentList, which MyAdapter reads to draw the grid rows. Posting,
 * deleting and pulling down all reset CurrentIndex to 1 and call connect() again, so the list is
 * rebuilt from page one. A signed-in user is one whose stored "USER_ID" preference is not empty;
 * an empty value sends the user to NewLoginActivity instead of making the request.
 */
package com.mireren.pingquan.activity.newratail;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.ImagePagerActivity;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.app.MyApplication;
import com.mireren.pingquan.callback.CommentCallBack;
import com.mireren.pingquan.callback.PlCallBack;
import com.mireren.pingquan.callback.StatusCallBack;
import com.mireren.pingquan.moudel.Comments;
import com.mireren.pingquan.moudel.PLDate;
import com.mireren.pingquan.moudel.PraDate;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.moudel.TailShopCommentsBean;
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

/**
 * Every request goes to Constants.LIVEZX as a form post, and the "OP" parameter picks the server
 * operation: GetComments, Article_Praise, Article_Comments_Add or Article_Comments_Del. Clicks on
 * the header views, the back arrow, the reply dialog's send button and the header delete view all
 * come to onClick below.
 */
public class CommentsDetailsActivity extends Activity implements View.OnClickListener {

    private TextView tv_pl_top;
    private PullToRefreshScrollView scrollView;
    /**
     * Filled from the "article_id" extra. It is sent as Comments_Member_ID with praise and reply
     * requests, and as "memberid" when the header name or head picture is tapped.
     */
    private String comment_member_id;
    /**
     * Filled from the "mem" extra and sent as Articel_Member_ID with praise and reply requests.
     */
    private String member;
    private AutoRelativeLayout rl_p;
    private AutoRelativeLayout rl_prise;
    private EditText et;
    private TextView btn;
    private View tv_share;
    private Dialog dialog;
    private NoScrollGridView myListView;
    private TextView tv_pl;
    private CircleImageView iv_head;
    private TextView tv_content;
    private TextView tv_name;
    private TextView tv_date;
    private TextView tv_jb;
    private View linear_pl;
    private TextView tv_praise;
    /**
     * Holds every reply page loaded so far. init() gives it an empty list, connect() clears it on
     * page 1 and appends to it otherwise, and MyAdapter reads rows from it by position.
     */
    private Comments commentList;
    private MyAdapter myAdapter;
    private TextView tv_zan;
    private CircleImageView rd1,rd2,rd3,rd4;
    private LinearLayout llpl;
    private ImageView iv_pl,iv_prise;
    private NotificationButton notifyButton;
    private NotificationButton praiseButton;
    private NotificationButton shareButton;
    private String description,shareUrl,shareImage,shareTitle;
    private PraDate pDate;
      /**
       * Written only by the callbacks in sdzCona: it holds the raised count after a successful
       * praise and is set to 0 otherwise.
       */
      private  int praiseCount;
    /**
     * Appended to the typed text when a reply is posted. It is emptied before replying to the
     * header comment and set from a row's author and content before replying to that row.
     */
    private String replyPrefix = "";
    private ProgressDialog mProgressDialog;
    private Dialog loginDialog;
    private View mImgBack;
    /**
     * Id of the comment shown, taken from the "s" extra. It is used to fetch replies, to praise
     * the header comment, to post replies and to delete from the header. The extra must be
     * present, because connect() calls equals on this value.
     */
    private String mCommentId = "";
    /**
     * This default and the group id below are replaced in onCreate by the "AccountID" and
     * "UserGroupId" extras.
     */
    private String mAccountID= Constants.ACCOUNT_ID;
    private String mUserGroupId =Constants. GROUPID;
    /**
     * Taken from the "po" extra, or 0 if it is absent, and passed on when the header delete view
     * is tapped.
     */
    private int position;
    private RecyclerView mRecyclerPics;
    private String mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_pl);
        // The description, link, title and image read here feed both share buttons. The
        // description must not be null, because the share handlers call equals on it.
        description = getIntent().getStringExtra("in");//资讯简介
        shareUrl = getIntent().getStringExtra("sa");//分享的链接
        shareTitle = getIntent().getStringExtra("nam");//标题
        shareImage = getIntent().getStringExtra("sc");//分享的图片
        mUserGroupId = getIntent().getStringExtra("UserGroupId");
        mAccountID = getIntent().getStringExtra("AccountID");
        mUserId = getIntent().getStringExtra("UserId");
        mImgBack = findViewById(R.id.img_back);
        mRecyclerPics = (RecyclerView) findViewById(R.id.recycler_pics);
        mImgBack.setOnClickListener(this);

        tv_share = findViewById(R.id.tv_share);
        // Deletes the comment shown, by mCommentId, through the activity's onClick.
        mTvCommentDelete = findViewById(R.id.tv_comment_delete);
        mTvCommentDelete.setOnClickListener(this);
        rl_p = (AutoRelativeLayout) findViewById(R.id.rl_p);
        rl_prise = (AutoRelativeLayout) findViewById(R.id.rl_prise);
        iv_pl= (ImageView) findViewById(R.id.iv_pl);
        iv_prise = (ImageView) findViewById(R.id.iv_prise);
        tv_pl_top = (TextView) findViewById(R.id.tv_pl_top);
        scrollView = (PullToRefreshScrollView) findViewById(R.id.sc);
        // BOTH turns on pull-down to reload page one and pull-up to fetch the next page; the
        // listener set further down handles both gestures.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        comment_member_id = getIntent().getStringExtra("article_id");
        member = getIntent().getStringExtra("mem");
        //点赞
        praiseButton = (NotificationButton) findViewById(R.id.no1);
        mCommentId = getIntent().getStringExtra("s");
        //分享
        shareButton = (NotificationButton) findViewById(R.id.no2);

        // The praise button on the bar praises the header comment. Only this path adds the
        // activity to MyApplication's mActivityList before opening the login screen.
        praiseButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                //点赞接口
                                                if (SPUtils.getPrefString(CommentsDetailsActivity.this,"USER_ID","").equals("")) {
                                                    Intent intent = new Intent(CommentsDetailsActivity.this, NewLoginActivity.class);
                                                    startActivity(intent);
                                                    MyApplication.getInstance().mActivityList.add(CommentsDetailsActivity.this);
                                                } else {
                                                    sdzCon();
                                                }

                                            }
                                        }
        );
        // Builds a web card for shareUrl with shareImage as its thumbnail. The card's description
        // falls back to the title when the description is an empty string, and the text line is
        // the title joined directly to the link.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //分享接口

                UMImage image = new UMImage(CommentsDetailsActivity.this, shareImage);//网络图片
                UMWeb web = new UMWeb(shareUrl);
                web.setThumb(image);  //缩略图
                web.setTitle(shareTitle);//标题
                web.setDescription(description.equals("") ? shareTitle : description);//描述
                new ShareAction(CommentsDetailsActivity.this).withMedia(web)
                        .withText(shareTitle + shareUrl)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                                // Only WeChat puts up a spinner when sharing starts. The result,
                                // error and cancel callbacks all call dismissProgressDialog, which
                                // does nothing when no dialog was ever made.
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

                        }).open();

            }
        });

        tv_zan = (TextView) findViewById(R.id.tv_zz);
        rd1= (CircleImageView) findViewById(R.id.rd1);
        rd2= (CircleImageView) findViewById(R.id.rd2);
        rd3= (CircleImageView) findViewById(R.id.rd3);
        rd4= (CircleImageView) findViewById(R.id.rd4);



        // The "com" extra must be present, because its fields fill the header views after the
        // listeners are set.
        comments = (TailShopCommentsBean.Data) getIntent().getSerializableExtra("com");
        position = getIntent().getIntExtra("po", 0);
        llpl= (LinearLayout) findViewById(R.id.ll_pl);
        notifyButton = (NotificationButton) findViewById(R.id.no);
        // The empty listener makes the view clickable, so taps on it are consumed and do nothing.
        llpl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // init() has to run here, before the listeners below, because it assigns tv_pl, linear_pl
        // and the header views that those listeners and the header filling use.
        init();
        tv_pl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(SPUtils.getPrefString(CommentsDetailsActivity.this,"USER_ID","").equals("")){
                    Intent intent=new Intent(CommentsDetailsActivity.this,NewLoginActivity.class);
                    startActivity(intent);
                }else{
                    // Clearing the prefix means a prefix left over from an earlier reply to a row
                    // is not appended to a reply aimed at the header comment.
                    replyPrefix = "";
                    show();
                }


            }
        });

        linear_pl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(SPUtils.getPrefString(CommentsDetailsActivity.this,"USER_ID","").equals("")){
                    Intent intent=new Intent(CommentsDetailsActivity.this,NewLoginActivity.class);
                    startActivity(intent);
                }else{
                    replyPrefix = "";
                    show();
                }
            }
        });

        // Does the same share as shareButton above, with the same spinner handling for WeChat.
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UMImage image = new UMImage(CommentsDetailsActivity.this,  shareImage);//网络图片
                UMWeb web = new UMWeb(shareUrl);
                web.setThumb(image);  //缩略图
                web.setTitle(shareTitle);//标题
                web.setDescription(description.equals("")?shareTitle:description);//描述
                new ShareAction(CommentsDetailsActivity.this).withMedia(web)
                        .withText(shareTitle+shareUrl)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE,SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                                if (share_media==SHARE_MEDIA.WEIXIN){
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

                        }).open();

            }
        });

        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                Log.e("tag","下拉刷新");
                // Pulling down resets to page one, so connect() clears the list before adding the
                // rows it gets back.
                CurrentIndex = 1;
                connect();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                Log.e("tag","上啦加载");
                // The page number is raised before the request goes out. For example, after the
                // first load at page 1, a pull-up asks for page 2 with PageSize 10 and appends up
                // to ten more rows.
                CurrentIndex = CurrentIndex + 1;
                connect();
            }
        });
        // The header is drawn from the serialized comment. Only the replies below it are loaded
        // from the server.
        GlideUtils.loadHead(CommentsDetailsActivity.this, comments.getHeadimgurl(), iv_head);
        tv_content.setText(comments.getCommentsContent());
        tv_praise.setText(comments.getInt_Praise());
        tv_date.setText(TimeFormatUtils.getDate(this, comments.getPubDate()));
        tv_name.setText(comments.getRealName());

        // Loads the first page of replies. CurrentIndex still holds its starting value of 1 at
        // this point.
        connect();
        // The "PICS" extra must be present, since size() is called on it. The picture grid is only
        // built when the list has at least one entry.
        if (getIntent().getStringArrayListExtra("PICS").size() > 0)
            setAdapter(getIntent().getStringArrayListExtra("PICS"), getIntent().getStringArrayListExtra("PICS").size());
    }

    /**
     * Chooses the column count from the number of pictures. Four pictures give a 2-by-2 grid, more
     * than four give 3 columns, and one to three give one column per picture: for example, 2
     * pictures give 2 columns and 7 give 3 columns in 3 rows.
     */
    private void setAdapter(final ArrayList<String> pics, int size) {
        int spanCount = 3;
        if (size == 4) {
            spanCount = 2;
        } else if (size > 4) {
            spanCount = 3;
        } else {
            spanCount = size;
        }
        GridLayoutManager layout = new GridLayoutManager(this, spanCount);
        mRecyclerPics.setLayoutManager(layout);
        MyPicsAdapter adapter;
        // Each column count has its own item layout, so the pictures are sized to fill the row.
        if (spanCount == 1) {
            adapter = new MyPicsAdapter(R.layout.recycler_item_only_pic_1);
        } else if (spanCount == 2) {
            adapter = new MyPicsAdapter(R.layout.recycler_item_only_pic_2);
        } else {
            adapter = new MyPicsAdapter(R.layout.recycler_item_only_pic_3);
        }
        mRecyclerPics.setAdapter(adapter);
        adapter.setNewData(pics);
        // Tapping a picture opens the pager at that index with the whole URL list, so the user can
        // swipe through every picture.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CommentsDetailsActivity.this, ImagePagerActivity.class);
                // 图片索引
                intent.putExtra("image_index", position);
                // 图片url
                intent.putExtra("image_urls", pics);
                startActivity(intent);
            }
        });
    }

    /**
     * Dismisses only the most recent dialog, because showProgressDialog replaces the reference
     * each time it is called.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    /**
     * Makes a new dialog on each call. The back key can cancel it, but a touch outside it cannot.
     */
    private void showProgressDialog(String msg) {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    /**
     * Praises the header comment by mCommentId. On code "200" it marks both praise icons as
     * praised and adds one to the header count. On any other code it still shows the praised icons
     * and rewrites the count unchanged. A null response changes nothing, and a network error shows
     * a toast.
     */
    private void sdzCon() {
        RequestParams params = new RequestParams(this);
        params.put("OP", "Article_Praise");
        params.put("Article_Comments_ID", mCommentId);
        params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(),"USER_ID",""));
        params.put("Articel_Member_ID", member);
        params.put("Comments_Member_ID", comment_member_id);
        OkHttpUtils.post().url(Constants.LIVEZX).params(params).build().execute(new StatusCallBack() {
            @Override
            public void onResponse(Status response) {
                if (response != null) {
                    if (response.getErrorCode().equals("200")) {
                        praiseButton.setBackgroundResource(R.drawable.pl_ydz_red);
                        iv_prise.setImageResource(R.drawable.pl_ydz_red);
                        String split = tv_praise.getText().toString();
                        // An empty label counts as zero, so a praise on a comment showing ""
                        // leaves it showing "1", and "5" becomes "6".
                        if(split.length()==0){
                            split="0";
                        }
                        int count = Integer.parseInt(split);

                        count++;
                        tv_praise.setText(count + "");

                    } else {
                        praiseButton.setBackgroundResource(R.drawable.pl_ydz_red);
                        iv_prise.setImageResource(R.drawable.pl_ydz_red);
                        String split = tv_praise.getText().toString();
                        if(split.length()==0){
                            split="0";
                        }
                        int count = Integer.parseInt(split);
                        tv_praise.setText(count + "");

                    }

                }


            }

            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showToast(CommentsDetailsActivity.this, "点赞失败");
            }

        });

   }

    /**
     * One-based page number sent as CurrentIndex. The refresh handlers, cont() and deleteComment()
     * set it before calling connect().
     */
    private int CurrentIndex=1;
    /**
     * Number of replies asked for per page, sent as a string along with CurrentIndex.
     */
    private int PageSize = 10;

    /**
     * Requests page CurrentIndex of the replies to mCommentId. On page 1 the held list is cleared
     * before the new rows are added, so a reload replaces the list, while later pages are
     * appended. tv_pl_top shows how many rows the page just received contained.
     */
    private void connect() {
        // 没有  ID时
        if (mCommentId.equals("")) {
            RequestParams params = new RequestParams(this);
            params.put("OP", "GetComments");
            params.put("Article_Comments_ID", mCommentId);
            params.put("PageSize", PageSize + "");
            params.put("CurrentIndex", CurrentIndex + "");
            OkHttpUtils.post().url(Constants.LIVEZX).params(params).build().execute(new CommentCallBack() {
                @Override
                public void onResponse(Comments response) {
                    if (response != null) {
                        // The refresh animation only ends inside the non-null check or in onError,
                        // so a null response leaves it running.
                        scrollView.onRefreshComplete();
                        Log.i("ss","onResponse: "+response.getData().size());
                        tv_pl_top.setText("" + response.getData().size());
                        if (CurrentIndex == 1) {
                            commentList.getData().clear();
                        }
                        commentList.getData().addAll(response.getData());
                        myAdapter.notifyDataSetChanged();
                    }

                }

                @Override
                public void onError(Request request, Exception e) {
                    // A failed page leaves both the list and CurrentIndex as they are.
                    scrollView.onRefreshComplete();
                }
            });
        } else {
            RequestParams params = new RequestParams(this);
            params.put("OP", "GetComments");
            params.put("Article_Comments_ID", mCommentId);
            params.put("PageSize", PageSize + "");
            params.put("CurrentIndex", CurrentIndex + "");
            OkHttpUtils.post().url(Constants.LIVEZX).params(params).build().execute(new CommentCallBack() {
                @Override
                public void onResponse(Comments response) {
                    if (response != null) {
                        scrollView.onRefreshComplete();
                        Log.i("ss","onResponse: "+response.getData().size());
                        if (CurrentIndex == 1) {
                            commentList.getData().clear();
                        }
                        commentList.getData().addAll(response.getData());
                        myAdapter.notifyDataSetChanged();
                        tv_pl_top.setText("" + response.getData().size());
                    }
                }

                @Override
                public void onError(Request request, Exception e) {
                    scrollView.onRefreshComplete();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The header name and head picture open the profile of comment_member_id, not of the
            // signed-in user.
            case R.id.tv_name:
            case R.id.iv_head:
                Intent intent=new Intent(this,PersonalDetailsActivity.class);
                intent.putExtra("memberid",""+comment_member_id);
                startActivity(intent);
                break;
            // The send button belongs to the dialog built in show(), which registers this activity
            // as its click handler.
            case R.id.btn_fb:
                cont();
                break;
            case R.id.img_back:
                finish();
                break;
            // Makes the same login check as praiseButton, but does not add the activity to
            // mActivityList.
            case R.id.rl_prise:
                if (SPUtils.getPrefString(this,"USER_ID","").equals("")) {
                    startActivity(new Intent(this, NewLoginActivity.class));
                }else{
                    sdzCon();
                }


                break;
            // Deletes the header comment itself, by mCommentId.
            case R.id.tv_comment_delete:
                deleteComment(mCommentId, position);
                break;

            default:
                break;
        }

    }

    /**
     * Builds a new full-width dialog, pinned to the bottom of the screen, on each call. It
     * replaces et and btn, so cont() always reads the text of the latest dialog. The keyboard is
     * requested after a short delay so that the dialog's window exists first.
     */
    public void show() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_content, null);
        et = (EditText) view.findViewById(R.id.et_nr);
        btn = (TextView) view.findViewById(R.id.btn_fb);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button's background shows whether any text has been typed. Clicks reach
                // onClick either way.
                if(s.toString().equals("")){
                    btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_shape_fb_0));
                }else {
                    btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_shape_fb_1));
                }
            }
        });
        btn.setOnClickListener(this);

        int width = getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The no-title feature has to be requested before setContentView; the platform refuses
        // window features once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view, params);

        final Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 0; //设置Dialog距离底部的距离
        window.setAttributes(lp);

        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        // Clearing this flag lets the dialog's window take input from the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        et.setFocusableInTouchMode(true);
        et.requestFocus();
        // The delayed task runs after dialog.show() has returned, so 100 ms later the EditText is
        // on screen and can receive the keyboard.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) et.getContext().getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et, 0);
            }
        }, 100);
        dialog.show();
    }

    /**
     * 发布回复
     */
    private void cont() {
        // The dialog is hidden while the post is in flight. On a network error it is shown again
        // with the typed text still in et.
        dialog.dismiss();
        RequestParams params = new RequestParams(this);
        params.put("OP", "Article_Comments_Add");
        params.put("Article_Comments_ID", mCommentId);
        params.put("Member_Id", SPUtils.getPrefString(CommentsDetailsActivity.this, "USER_ID", ""));

        // The prefix goes after the typed text. For example, typing "agree" after tapping reply on
        // a row by user X that reads "hi" sends "agree  @//:X：hi".
        params.put("CommentsContent", et.getText().toString() + replyPrefix);//拼接回复评论前缀
        params.put("Comments_Member_ID", comment_member_id);
        params.put("Articel_Member_ID", member);
        OkHttpUtils.post().params(params).url(Constants.LIVEZX).build().execute(new PlCallBack() {
            @Override
            public void onResponse(PLDate response) {
                // Success reloads from page one, so the new reply appears in the rebuilt list. A
                // non-200 code does nothing visible.
                if (response != null && response.getErrorCode().equals("200")) {
                    dialog.dismiss();
                    CurrentIndex = 1;
                    connect();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showToast(CommentsDetailsActivity.this, "发布失败");
                dialog.show();
            }
        });


    }

    /**
     * Looks up the header views and registers the activity for clicks on the praise area, head
     * picture and name. It gives commentList an empty list so the adapter reports zero rows and
     * connect() can clear and append without a null check.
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


        commentList = new Comments();
        ArrayList<Comments.DataBean> list = new ArrayList<>();
        commentList.setData(list);
        myAdapter = new MyAdapter();
        myListView.setAdapter(myAdapter);
    }


    /**
     * Sends Article_Comments_Del for the given id. parseNetworkResponse hands the raw body on as a
     * String, and onResponse reads "errorCode" and shows the "data" text as a toast in both
     * outcomes. Only code "200" reloads page one. A body without these keys throws JSONException,
     * which is printed, and a network error is only logged.
     */
    private void deleteComment(String id, final int position) {
        RequestParams params = new RequestParams(this);
        params.put("OP", "Article_Comments_Del");
        params.put("Article_Comments_ID", id);
        OkHttpUtils.post().url(Constants.LIVEZX).params(params).build().execute(new Callback() {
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
                String o = (String) response;
                try {
                    JSONObject jsonObject = new JSONObject(o);
                    String errorCode = jsonObject.getString("errorCode");
                    if (errorCode.equals("200")) {
                        ToastUtils.showToast(CommentsDetailsActivity.this, jsonObject.getString("data"));
                        CurrentIndex = 1;
                        connect();
                    } else {
                        ToastUtils.showToast(CommentsDetailsActivity.this, jsonObject.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Header comment passed in as the "com" extra. It is read once in onCreate to fill the header
     * views.
     */
    private TailShopCommentsBean.Data comments;
    /**
     * The header's delete view. Its clicks reach onClick, which deletes mCommentId.
     */
    private View mTvCommentDelete;

    /**
     * Draws one grid row per reply in commentList. getItem and getItemId are not used for lookups;
     * each row reads its data straight from commentList by position.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return commentList==null?0:commentList.getData().size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses recycled row views through the ViewHolder stored in the tag. Every listener is
         * bound again on each call, capturing this position, so a recycled view always acts on the
         * row it currently shows.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
           final ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(CommentsDetailsActivity.this).inflate(R.layout.item_com, null);
                viewHolder.iv_head = (CircleImageView) convertView.findViewById(R.id.iv_head);
                viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                viewHolder.iv_pl= (ImageView) convertView.findViewById(R.id.iv_pl);
                viewHolder.iv_prise= (ImageView) convertView.findViewById(R.id.iv_prise);
                viewHolder.tv_hf= (TextView) convertView.findViewById(R.id.tv_hf);
                viewHolder.tv_praise = (TextView) convertView.findViewById(R.id.tv_praise1);
                viewHolder.tv_comment_delete = (TextView) convertView.findViewById(R.id.tv_comment_delete);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // 只有自己的评论可以删除
            if (SPUtils.getPrefString(CommentsDetailsActivity.this, "USER_ID", "").equals(commentList.getData().get(position).getMember_ID())) {
                viewHolder.tv_comment_delete.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_comment_delete.setVisibility(View.GONE);
            }
            // Deletes this row's reply by its own id, not by mCommentId, and then reloads the list
            // from page one.
            viewHolder.tv_comment_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteComment(commentList.getData().get(position).getID(), position);
                }
            });

            GlideUtils.loadHead(CommentsDetailsActivity.this, commentList.getData().get(position).getHeadimgurl(), viewHolder.iv_head);
            viewHolder.tv_content.setText(commentList.getData().get(position).getCommentsContent());
            // A count of "0" is shown as blank. sdzCona reads a blank label as 0 when it adds a
            // praise.
            if (commentList.getData().get(position).getInt_Praise().equals("0")) {
                viewHolder.tv_praise.setText("");
            } else {
                viewHolder.tv_praise.setText(commentList.getData().get(position).getInt_Praise());
            }

            viewHolder.tv_date.setText(TimeFormatUtils.getDate(CommentsDetailsActivity.this, commentList.getData().get(position).getPubDate()));
            viewHolder.tv_name.setText(commentList.getData().get(position).getRealName());
            // Sets the reply prefix from this row's author and content, then opens the reply
            // dialog. The post in cont() still goes to mCommentId with this prefix appended.
            viewHolder.iv_pl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点评论
                    replyPrefix = "  @//:" + commentList.getData().get(position).getRealName() + "："
                            + commentList.getData().get(position).getCommentsContent();
                    show();
                }
            });
            // Row praise checks login first, then hands sdzCona this row's id, views and position.
            viewHolder.iv_prise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SPUtils.getPrefString(CommentsDetailsActivity.this,"USER_ID","").equals("")) {
                        startActivity(new Intent(CommentsDetailsActivity.this, NewLoginActivity.class));
                    }else{
                        sdzCona(commentList.getData().get(position).getID(),viewHolder.tv_praise,viewHolder.iv_prise,position);
                    }
                }
            });
            viewHolder.iv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(CommentsDetailsActivity.this,PersonalDetailsActivity.class);
                    intent.putExtra("memberid",""+commentList.getData().get(position).getMember_ID());
                    startActivity(intent);
                }
            });
            viewHolder.tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(CommentsDetailsActivity.this,PersonalDetailsActivity.class);
                    intent.putExtra("memberid",""+commentList.getData().get(position).getMember_ID());
                    startActivity(intent);
                }
            });
    return convertView;
        }
        /**
         * Shows a loading dialog and praises the reply addId. On code "200" it reads the row's
         * label (blank counts as 0), adds one, writes the result into the row's data and redraws
         * the grid: for example, a blank label becomes "1". Any other code shows an "already
         * praised" toast and sets praiseCount to 0. Both the response and the error callback close
         * the loading dialog.
         */
        private int sdzCona(String addId, final TextView tv_praise, final ImageView iv_prise, final int position) {
            loginDialog = DeveloperUtils.createLoadingDialog(CommentsDetailsActivity.this, "正在提交数据");
            loginDialog.show();
            RequestParams params = new RequestParams(CommentsDetailsActivity.this);
            params.put("OP", "Article_Praise");
            params.put("Article_Comments_ID", addId);
            params.put("Member_ID", SPUtils.getPrefString(CommentsDetailsActivity.this, "USER_ID", ""));
            params.put("Articel_Member_ID", member);
            params.put("Comments_Member_ID", comment_member_id);
            OkHttpUtils.post().url(Constants.LIVEZX).params(params).build().execute(new StatusCallBack() {
                @Override
                public void onResponse(Status response) {
                    if (loginDialog != null) {
                        loginDialog.dismiss();
                    }
                    if (response != null) {
                        if (response.getErrorCode().equals("200")) {
                            iv_prise.setImageResource(R.drawable.pl_ydz_red);
                            String split = tv_praise.getText().toString();
                            if(split.length()==0){
                                split="0";
                            }
                            praiseCount = Integer.parseInt(split);

                            praiseCount++;
                            // The count is stored in the row's data rather than only in the label,
                            // because notifyDataSetChanged redraws every row from commentList.
                            commentList.getData().get(position).setInt_Praise(praiseCount + "");
                            myAdapter.notifyDataSetChanged();

                        } else {
                            iv_prise.setImageResource(R.drawable.pl_ydz_red);
                           praiseCount = 0;
                            Toast.makeText(CommentsDetailsActivity.this,"已经点赞过",Toast.LENGTH_SHORT).show();
                        }
                    }


                }

                @Override
                public void onError(Request request, Exception e) {
                    if (loginDialog != null) {
                        loginDialog.dismiss();
                    }
                }

            });
            return praiseCount;
        }

        /**
         * Caches one row's child views so getView can skip findViewById when a row view is
         * recycled.
         */
        class ViewHolder {
            private CircleImageView iv_head;
            private ImageView iv_pl;
            private ImageView iv_prise;
            private TextView tv_content;
            private TextView tv_name;
            public TextView tv_comment_delete;
            private TextView tv_date;
            private TextView tv_hf;
            private TextView tv_praise;
        }
    }

    /**
     * Loads each picture URL into the item's img_pic view with GlideUtils. setAdapter picks the
     * item layout that matches the column count.
     */
    private class MyPicsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public MyPicsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView imageView = helper.getView(R.id.img_pic);
            GlideUtils.loadPic(mContext, item, imageView);
        }
    }


}
