/*
 * Shows one product comment in full with the replies to it. The header (avatar, name, text, praise
 * and reply counts, date and pictures) comes straight from intent extras. The replies are fetched
 * page by page from the server with the operation GetProductCommentMoreList. CurrentIndex is
 * shared by the pull-to-refresh listener and connect(): pulling down resets it to 1, and pulling
 * up advances it. The network callback fills the shared gpcomments list, which MyAdapter reads
 * directly when drawing rows. In onCreate, initView must run before initListener, because
 * initListener calls init(), which uses rl_prise and binds the header views. The header text is
 * set only after those views exist.
 */
package com.mireren.pingquan.activity.newratail;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.carlos.notificatoinbutton.library.NotificationButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.ImagePagerActivity;
import com.mireren.pingquan.moudel.Comments;
import com.mireren.pingquan.moudel.GpCheckMCommentsBean;
import com.mireren.pingquan.moudel.PraDate;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.TimeFormatUtils;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.widget.CircleImageView;
import com.mireren.pingquan.widget.NoScrollGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

public class GpCheckMoreCommentActivity extends Activity implements View.OnClickListener {

    private CircleImageView iv_head;

    private View linear_pl;
    private TextView tv_name,tv_date,tv_jb,tv_praise,tv_content;
    /**
     * NoScrollGridView holds the reply rows inside the pull-to-refresh scroll view.
     */
    private NoScrollGridView myListView;
    private MyAdapter myAdapter;
    private Comments commentsModel;

    private String replyText = "";
    private TextView tv_pl_top;
    private String mUserGroupId = Constants.GROUPID;
    private String mAccountID = Constants.ACCOUNT_ID;
    private Dialog loginDialog;
    private View mImgBack;
    private String mUserId;

    /**
     * Page number sent to the server, starting at 1. Each page asks for PageSize rows.
     */
    private int CurrentIndex=1;
    private int PageSize=10;
    private ProgressDialog mProgressDialog;
    private PullToRefreshScrollView pullRefreshScroll;
    private String productId="";
    private String commentsId="";
    private String accountIdCurrent="";

    /**
     * Reply rows shown by MyAdapter. Page 1 replaces the contents and later pages append to them.
     */
    private List<GpCheckMCommentsBean.Data> gpcomments=new ArrayList<>();
    private String comment_member_id;

    private RecyclerView mRecyclerPics;
    private AutoRelativeLayout rl_prise;
    private String commentCount = "";
    private TextView tv_zan;

    private  CircleImageView avatarImage1,avatarImage2,avatarImage3,avatarImage4;
    private String avatarUrl;
    private String userName;
    private PraDate pDate;
    private TextView btn;
    private EditText replyEditText;
    private Dialog dialog;
    private String commentContent;
    private View mTvCommentDelete;
    private String mCommentId = "";
    private String praiseCount;
    private NotificationButton notificationButton1;

    private NotificationButton notificationButton2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_pl);
        productId=getIntent().getStringExtra("Product_ID");
        commentsId =getIntent().getStringExtra("Comments_ID");
        accountIdCurrent=getIntent().getStringExtra("Account_ID_Current");
        commentContent =getIntent().getStringExtra("in");
        avatarUrl =getIntent().getStringExtra("sa");
        userName =getIntent().getStringExtra("nam");
        mUserGroupId =getIntent().getStringExtra("UserGroupId");
        mAccountID = getIntent().getStringExtra("AccountID");
        mUserId=getIntent().getStringExtra("UserId");
        commentCount = getIntent().getStringExtra("commentCount");
        // Only finds the layout views. The header text views are bound later, inside init() called
        // from initListener.
        initView();
        initListener();
        comment_member_id = getIntent().getStringExtra("article_id");
        praiseCount = getIntent().getStringExtra("praiseCount");
        mCommentId = getIntent().getStringExtra("data");
        // These header assignments rely on init() having already bound iv_head, tv_content,
        // tv_praise, tv_date and tv_name.
        GlideUtils.loadPic(getApplicationContext(),avatarUrl,iv_head);
        tv_content.setText(commentContent);
        tv_praise.setText(praiseCount);
        tv_pl_top.setText(commentCount);
        // The "data" extra is both stored as mCommentId and passed to TimeFormatUtils.getDate as
        // the date shown in the header.
        tv_date.setText(TimeFormatUtils.getDate(this,mCommentId));
        tv_name.setText(userName);
        connect();
        // The picture grid is built only when the "PICS" list holds at least one URL.
        if (getIntent().getStringArrayListExtra("PICS").size()>0) {
            setAdapter(getIntent().getStringArrayListExtra("PICS"),getIntent().getStringArrayListExtra("PICS").size());
        }
    }

    /**
     * Picks the grid column count from the picture count. Exactly 4 pictures give 2 columns (a 2x2
     * block). More than 4 give 3 columns. Fewer than 4 give one column per picture. For example, 3
     * pictures give 3 columns in one row, and 7 give 3 columns over three rows.
     */
    private void setAdapter(final ArrayList<String> pics, int size) {
        int num;
        if (size == 4)
            num = 2;
        else if (size > 4)
            num = 3;
        else
            num = size;

        GridLayoutManager layoutManager = new GridLayoutManager(this,num);
        mRecyclerPics.setLayoutManager(layoutManager);
        MyPicsAdapter adapter;
        // The item layout follows the column count: one layout each for 1 and 2 columns, and a
        // third for 3 columns.
        if (num ==1)
            adapter = new MyPicsAdapter(R.layout.recycler_item_only_pic_1);
        else if(num ==2)
            adapter = new MyPicsAdapter(R.layout.recycler_item_only_pic_2);
        else
            adapter = new MyPicsAdapter(R.layout.recycler_item_only_pic_3);
        mRecyclerPics.setAdapter(adapter);
        adapter.setNewData(pics);
        // Tapping a picture opens the full-screen pager with every URL and the tapped position, so
        // the viewer can swipe to the others.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(GpCheckMoreCommentActivity.this, ImagePagerActivity.class);
                intent.putExtra("image_index", position);
                intent.putExtra("image_urls", pics);
                startActivity(intent);
            }
        });

    }

    private void initListener() {
        mImgBack.setOnClickListener(this);

        // init() binds the header views, wires their clicks and attaches myAdapter. It uses
        // rl_prise, so initView must already have run.
        init();
        pullRefreshScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Log.e("tag","下拉刷新");
                // Resetting to page 1 makes the response handler clear gpcomments before adding
                // the fresh rows.
                CurrentIndex=1;
                connect();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Log.e("tag","上啦加载");
                // Moves to the next page. The response handler appends its rows because
                // CurrentIndex is no longer 1.
                CurrentIndex++;
                connect();
            }
        });

    }


    private void initView() {
        mTvCommentDelete = findViewById(R.id.tv_comment_delete);
        // The delete label and the praise row are hidden on this screen.
        mTvCommentDelete.setVisibility(View.GONE);
        mImgBack = findViewById(R.id.img_back);
        rl_prise = (AutoRelativeLayout) findViewById(R.id.rl_prise);
        rl_prise.setVisibility(View.GONE);
        tv_pl_top = (TextView) findViewById(R.id.tv_pl_top);

        mRecyclerPics = (RecyclerView) findViewById(R.id.recycler_pics);

        notificationButton1 = (NotificationButton)findViewById(R.id.no1);
        notificationButton2 = (NotificationButton)findViewById(R.id.no2);
        pullRefreshScroll= (PullToRefreshScrollView) findViewById(R.id.sc);
        // BOTH turns on both pull gestures that the listener in initListener handles.
        pullRefreshScroll.setMode(PullToRefreshBase.Mode.BOTH);
        tv_zan=(TextView)findViewById(R.id.tv_zz);
        avatarImage1=(CircleImageView)findViewById(R.id.rd1);
        avatarImage2=(CircleImageView)findViewById(R.id.rd2);
        avatarImage3=(CircleImageView)findViewById(R.id.rd3);
        avatarImage4=(CircleImageView)findViewById(R.id.rd4);
    }

    //评论请求接口
    private void connect() {
        // The page size and page index are sent as strings. For example, the second pull-up sends
        // CurrentIndex "3" with PageSize "10".
        RequestParams params = new RequestParams(this);
        params.put("OP","GetProductCommentMoreList");
        params.put("Comments_ID",commentsId);
        params.put("Product_ID",productId);
        params.put("Account_ID_Current",accountIdCurrent);
        params.put("PageSize",""+PageSize);
        params.put("CurrentIndex",""+CurrentIndex);
        OkHttpUtils.post().url(Constants.NewNeatail)
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                pullRefreshScroll.onRefreshComplete();
                if (CurrentIndex > 1) {
                    CurrentIndex--;
                }
                Toast.makeText(GpCheckMoreCommentActivity.this,"网络异常，请稍后重试",Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onResponse(String response) {
                // Ends the pull-to-refresh animation whenever a response arrives, before the body
                // is parsed.
                pullRefreshScroll.onRefreshComplete();
                Log.e("GpCheckMoreComments", response.toString());
                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        GpCheckMCommentsBean mCommentsBean = gson.fromJson(response, GpCheckMCommentsBean.class);
                        // Rows are taken only when data is present and ErrorCode is "200". An
                        // empty data list leaves the current rows untouched.
                        if(mCommentsBean.getData()!=null && mCommentsBean.getErrorCode().equals("200")) {
                            if(mCommentsBean.getData().size()>0) {
                                // On page 1 the old rows are dropped. Otherwise the page is
                                // appended, so page 2 adds rows 11 to 20 after the first ten.
                                if( CurrentIndex==1 ) {
                                    gpcomments.clear();
                                }
                                gpcomments.addAll(mCommentsBean.getData());
                                myAdapter.notifyDataSetChanged();
                            } else if (CurrentIndex > 1) {
                                CurrentIndex--;
                            }
                        } else {
                            if (CurrentIndex > 1) {
                                CurrentIndex--;
                            }
                            if (mCommentsBean.getErrorCode().equals("404")){
                                Toast.makeText(GpCheckMoreCommentActivity.this,"暂无更多数据",Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        if (CurrentIndex > 1) {
                            CurrentIndex--;
                        }
                    }

                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_name:
            case R.id.iv_head:
                Intent intent = new Intent(this, PersonalDetailsActivity.class);
                // comment_member_id comes from the "article_id" extra and is passed as a string.
                intent.putExtra("memberid", ""+ comment_member_id);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds a bottom-anchored reply dialog with an edit box and a publish button, stretched to
     * the screen width, and opens the keyboard on the edit box.
     */
    public void show() {

        dialog = new Dialog(GpCheckMoreCommentActivity.this,
                R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(GpCheckMoreCommentActivity.this).inflate(R.layout.dialog_content, null);
        //初始化控件
        replyEditText = (EditText) inflate.findViewById(R.id.et_nr);
        btn = (TextView) inflate.findViewById(R.id.btn_fb);

        replyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The publish button uses one background while the text is empty and another once
                // anything is typed.
                if (s.toString().equals("")){
                    btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_shape_fb_0));
                }else {
                    btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_shape_fb_1));
                }

            }
        });
        btn.setOnClickListener(this);


        int screenWidth = getWindowManager().getDefaultDisplay().getWidth(); // 获得窗口宽度
        // Full screen width, with the height wrapping the content.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        //将布局设置给Dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(inflate, layoutParams);
        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        // With bottom gravity, a y offset of 0 puts the dialog flush against the bottom edge.
        attributes.y = 0;
        //将属性设置给窗体
        dialogWindow.setAttributes(attributes);
        replyEditText.setFocusable(true);
        replyEditText.setFocusableInTouchMode(true);
        replyEditText.requestFocus();
        // Clearing this flag lets the input method attach to the focused edit box in the dialog
        // window.
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        replyEditText.setFocusableInTouchMode(true);
        replyEditText.requestFocus();
        // The keyboard request is posted to run 100 ms later, after dialog.show() below has
        // already executed on the main thread, so the edit box is on screen when the request
        // arrives.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) replyEditText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(replyEditText, 0);
            }
        }, 100);
        dialog.show();
    }

    private void init() {
        linear_pl = findViewById(R.id.linear_pl);
        linear_pl.setVisibility(View.GONE);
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


        // commentsModel starts with an empty data list. The rows shown come from gpcomments
        // instead.
        ArrayList<Comments.DataBean> list = new ArrayList<>();
        commentsModel = new Comments();
        commentsModel.setData(list);

        // The adapter reads gpcomments directly, so connect() only needs to change that list and
        // call notifyDataSetChanged.
        myAdapter = new MyAdapter();
        myListView.setAdapter(myAdapter);


    }
    class MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // With no list, the grid shows no rows.
            if (gpcomments == null) {
                return 0;
            }
            return gpcomments.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            //获取缓存对象

            ViewHolder holder = null;
            View view = null;
            // Inflates a row and stores its ViewHolder as the tag only when no recycled view is
            // offered. Recycled rows reuse their tagged holder.
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(GpCheckMoreCommentActivity.this).inflate(R.layout.item_com, null);

                holder.iv_head = (CircleImageView) view.findViewById(R.id.iv_head);
                holder.tv_content = (TextView) view.findViewById(R.id.tv_content);
                holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
                holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
                holder.iv_pl = (ImageView) view.findViewById(R.id.iv_pl);
                holder.iv_prise = (ImageView) view.findViewById(R.id.iv_prise);
                holder.tv_hf = (TextView) view.findViewById(R.id.tv_hf);
                holder.tv_praise = (TextView) view.findViewById(R.id.tv_praise1);
                holder.tv_comment_delete = (TextView) view.findViewById(R.id.tv_comment_delete);
                // Hidden once at inflation. Recycled rows keep it hidden because nothing shows it
                // again.
                holder.tv_comment_delete.setVisibility(View.GONE);
                view.setTag(holder);
            } else {
                view = convertView;
                //获取缓存的holder
                holder = (ViewHolder) view.getTag();
            }
            // The reply and praise icons are hidden on every bind, whether the row is new or
            // recycled.
            holder.iv_pl.setVisibility(View.GONE);
            holder.iv_prise.setVisibility(View.GONE);
            GlideUtils.loadHead(GpCheckMoreCommentActivity.this,gpcomments.get(position).getHeadimgurl(),holder.iv_head);
            holder.tv_content.setText(gpcomments.get(position).getContentReply());
            // A praise count of "0" is shown as blank. Any other value is shown as the server sent
            // it.
            if(gpcomments.get(position).getPraises().equals("0")){
                holder.tv_praise.setText("");
            }else{
                holder.tv_praise.setText(gpcomments.get(position).getPraises());
            }
            holder.tv_date.setText(TimeFormatUtils.getDate(GpCheckMoreCommentActivity.this,gpcomments.get(position).getPubDate()));
            holder.tv_name.setText(gpcomments.get(position).getRealName());
            holder.iv_pl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the quoted reply prefix, for example "  @//:Name：text", then opens
                    // the reply dialog.
                    replyText = "  @//:" + gpcomments.get(position).getRealName() + "：" + gpcomments.get(position).getContentReply();
                    show();
                }
            });
            holder.iv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GpCheckMoreCommentActivity.this,PersonalDetailsActivity.class);
                    // The avatar and the name both open the replier's profile with their Member_ID
                    // as a string.
                    intent.putExtra("memberid", "" + gpcomments.get(position).getMember_ID());
                    startActivity(intent);
                }
            });
            holder.tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GpCheckMoreCommentActivity.this,PersonalDetailsActivity.class);
                    intent.putExtra("memberid", "" + gpcomments.get(position).getMember_ID());
                    startActivity(intent);
                }
            });

            return view;
        }


        /**
         * Caches the row's child views so recycled rows skip findViewById.
         */
        class ViewHolder {
            public TextView tv_comment_delete;
            private CircleImageView iv_head;
            private TextView tv_content;
            private TextView tv_name;
            private TextView tv_date;
            private ImageView iv_pl;
            private ImageView iv_prise;
            private TextView tv_hf;
            private TextView tv_praise;
        }
    }
    /**
     * Picture grid adapter. Its item layout is chosen by setAdapter from the column count, and
     * each item loads one URL into img_pic.
     */
    private class MyPicsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public MyPicsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            GlideUtils.loadPic(mContext, item, (ImageView) helper.getView(R.id.img_pic));
        }
    }

}
