package com.mireren.pingquan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.adapter.HomepageAdapterForAudit;
import com.mireren.pingquan.callback.DateCallBack;
import com.mireren.pingquan.moudel.ZXDate;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.KeyBoardUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.StatusBarUtils;
import com.mireren.pingquan.utils.TimeFormatUtils;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.MyEditText;
import com.mireren.pingquan.widget.WebViewProgressBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 审核 中心
 */

public class AuditingActivity extends Activity implements View.OnClickListener{

    /**
     * These values are view-type ids returned by getItemViewType. They must stay within 0 to
     * getViewTypeCount() - 1.
     */
    private static final int TYPE1 = 0;
    private static final int TYPE2 = 1;
    private static final int TYPE3 = 2;
    private static final int TYPE11 = 3;
    private MyEditText mEtSearch;
    private View mRelativeEmpty;
    private int mPage = 1;
    private PullToRefreshListView mListviewSearchResult;
    private ZXDate zxDate;
    private MyAdapter myAdapter;
    private View mRelativeDialog;
    private ImageView mImgDialog;
    private String mUserId;
    private String mAccount_ID;
    private String mUser_Group_ID;
    private View mNoData;
    private String TAG = "";
    private WebViewProgressBar pb;
    private boolean flagAll = true;
    private boolean flag = true;
    private View imgBack;
    private TextView mTvSelect;
    //首页新样式的适配器
    private ArrayList<ZXDate.DataBean> mListHomepage;
    private HomepageAdapterForAudit mAdapterHomepage;
    /**
     * These are result codes expected back from ContentAuditActivity. Any other result code leaves
     * the list unchanged.
     */
    public static final int DELETE_ARTICLE = 98132;
    public static final int UP_SHELF = 98133;
    public static final int DOWN_SHELF = 98134;
    /**
     * This is the data index of the row opened in ContentAuditActivity. It is valid only while the
     * list has not been reloaded since.
     */
    private int mScanPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.compat(this, Color.parseColor("#a5b4bb"));
        setContentView(R.layout.activity_auditing);
        // An Account_ID extra that is non-null and non-empty switches to the account and group
        // passed in, and the user id is then read from "USER_ID" plus the group id. Without it,
        // the defaults from Constants and the plain "USER_ID" key are used.
        if (getIntent().getStringExtra("Account_ID") != null && !getIntent().getStringExtra("Account_ID").equals("")) {
            mAccount_ID = getIntent().getStringExtra("Account_ID");
            mUser_Group_ID = getIntent().getStringExtra("user_Group_ID");
            mUserId = SPUtils.getPrefString(getApplicationContext(), "USER_ID" + mUser_Group_ID, "");
        } else {
            mAccount_ID = Constants.ACCOUNT_ID;
            mUser_Group_ID = Constants.GROUPID;
            mUserId = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
        }

        StatusBarUtils.setStatusBar(this);
        imgBack = findViewById(R.id.img_back);
        imgBack.setOnClickListener(this);
        mTvSelect = (TextView) findViewById(R.id.tv_select);
        mTvSelect.setVisibility(View.VISIBLE);
        mEtSearch = (MyEditText) findViewById(R.id.et);

        mRelativeEmpty = findViewById(R.id.rl_empty);
        mRelativeEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conterAll(false);
            }
        });
        mRelativeDialog = findViewById(R.id.relative_dialog);
        mImgDialog = (ImageView) findViewById(R.id.img_dialog);
        mNoData = findViewById(R.id.tv_nomodata);
        pb = (WebViewProgressBar) findViewById(R.id.pb);
        pb.startProgress();
        setAdapters();
        //全部的列表
        conterAll(false);

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() ==
                                KeyEvent.KEYCODE_ENTER)) {
                            mPage = 1;
                            conterAll(false);
                            return true;
                        }
                        return false;
                    }

                }
        );
        mListviewSearchResult = (PullToRefreshListView) findViewById(R.id.listview_search_result);
        myAdapter = new MyAdapter();
        mTvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching the filter restarts from page 1, so rows from the other filter are
                // cleared.
                mPage = 1;
                pb.setVisibility(View.VISIBLE);
                pb.startProgress();
                conterAll(true);
            }
        });
        // BOTH enables pull-down reload and pull-up paging.
        mListviewSearchResult.setMode(PullToRefreshBase.Mode.BOTH);
        mListviewSearchResult.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                Log.e(TAG, "onPullDownToRefresh");
                // Pull-down resets to the first page, so the response replaces the list instead of
                // appending.
                mPage = 1;
                conterAll(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                //上拉刷新
                mPage++;
                conterMore();
            }
        });
        mListviewSearchResult.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                Log.e(TAG, "onPullUpToRefresh");
                // Reaching the last row advances the page before loading, so conterMore asks for
                // the next page.
                mPage++;
                conterMore();
            }
        });

        mListviewSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                List<ZXDate.DataBean> data = zxDate.getData();
                // The pull-to-refresh list puts a header row at index 0, so the adapter row is
                // position - 1. The same offset is used for the long-click below and everywhere a
                // list position becomes a data index.
                if (data.get(position - 1).getInt_type().equals("3")) {
                    //商家
                        startActivity(new Intent(AuditingActivity.this, ShopGoodsWebActivity.class)
                                        .putExtra("WEB_TITLE", zxDate.getData().get(position - 1).getTitle())
                                        .putExtra("AD_ARTICLE_ID", zxDate.getData().get(position - 1).getID())
                                        .putExtra("GOODS_SHOP_URL", zxDate.getData().get(position - 1).getUrl_app()));

                } else {
                    // Remembers the data index, so onActivityResult can update this row when the
                    // audit screen returns.
                    mScanPos = position - 1;
                    startActivityForResult(new Intent(AuditingActivity.this, ContentAuditActivity.class)
                                    .putExtra("id", zxDate.getData().get(position - 1).getID())
                            .putExtra("bit_state", zxDate.getData().get(position - 1).getBit_state()), 1);
                }
            }
        });

        mListviewSearchResult.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the data index (already shifted by one for the header), not the list
                // position. Every later step in the dialog (recommend, delete, shelve) indexes
                // zxDate with it directly.
                showDeleteDialog(position - 1, zxDate.getData().get(position - 1).getBit_state());
                return true;
            }
        });

    }

    private void setAdapters() {
        //新样式的适配器
        mListHomepage = new ArrayList<>();
        mAdapterHomepage = new HomepageAdapterForAudit(this, R.layout.grid_item_homepage, mListHomepage);
    }

    /**
     * The option label depends on state. "False" offers putting the item on the shelf, and
     * anything else offers taking it off.
     */
    private void showDeleteDialog(final int position, String state) {

        final Dialog alertDialog = new Dialog(this);
        Window window = alertDialog.getWindow();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.dialog_auditing_0320);

        View tv_to_homepage = window.findViewById(R.id.tv_to_homepage);
        View tv_delete = window.findViewById(R.id.tv_delete);
        TextView tv_option = (TextView) window.findViewById(R.id.tv_option);
        View tv_cancel = window.findViewById(R.id.tv_cancel);
        if (state.equals("False")) {
            //已下架
            tv_option.setText(R.string.shangjia);
        } else {
            //已上架
            tv_option.setText(R.string.xiajia);
        }
        //取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        //推首页
        tv_to_homepage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The dialog is dismissed before the request starts, so it cannot be tapped twice
                // for the same request.
                recommendedToHome(position);
            }
        });
        //删除
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                showDeletDialog(position);
            }
        });
        //上架下架
        tv_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle is decided from the current state. A row whose Bit_state is "False"
                // is sent as Approve (put on shelf), and any other value is sent as ApproveCancel
                // (take off shelf).
                boolean flag = zxDate.getData().get(position).getBit_state().equals("False") ? true : false;
                alertDialog.dismiss();
                optionZX(position,flag);
            }
        });
        alertDialog.show();
    }

    private void recommendedToHome(int position) {

        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "RecommendedToHome");
        params.put("ID", zxDate.getData().get(position).getID()+"");
        params.put("Title", zxDate.getData().get(position).getTitle()+"");
        params.put("Articel_Member_ID", zxDate.getData().get(position).getMember_ID()+"");
        // Unlike optionZX and deleteZX, this request always uses the plain USER_ID key and the
        // Constants account and group, even when the screen was opened for another account.
        params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", "") + "");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        // Country "CN" maps to "zh"; every other locale, including an empty country, maps to "en".
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        netModel.postNetValue(Constants.LIVEZX, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String value) {

                Log.e("RecommendedToHome", "onSuccess" + value);
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    // The message shown to the user is the "data" field. A reply without it throws
                    // JSONException, which is only logged.
                    String error = jsonObject.getString("data");
                    ToastUtils.showToast(AuditingActivity.this,error+"");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                Log.e("RecommendedToHome", "onError" + error);
                ToastUtils.showToast(AuditingActivity.this,"连接服务器失败");
            }
        }, this);
    }

    /**
     * Asks for confirmation before deleting. Only confirm calls deleteZX.
     */
    private void showDeletDialog(final int position) {
        //知晓dialog
        final Dialog alertDialog = new Dialog(this);
        Window window = alertDialog.getWindow();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.dialog_update);
        View tv_confirm = window.findViewById(R.id.tv_confirm);
        View tv_cancel = window.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //取消
                alertDialog.dismiss();

            }
        });
        //确认
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                deleteZX(position);

            }
        });
        alertDialog.show();

    }

    private void deleteZX(final int position) {
        String articleContentID = zxDate.getData().get(position).getID();
        String member_id = zxDate.getData().get(position).getMember_ID();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "Article_Del");
        params.put("Account_ID", mAccount_ID);
        params.put("user_Group_ID", mUser_Group_ID);
        params.put("Articel_ID", articleContentID);
        params.put("Member_ID", member_id);
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        OkHttpUtils.post().url(Constants.LIVEZX).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showToast(AuditingActivity.this, "请求超时，请检查您的网络连接");

            }

            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String errorCode = jsonObject.getString("errorCode");

                    // Only errorCode "200" removes the row locally. Any other code just shows the
                    // server message.
                    if (errorCode.equals("200")) {
                        ToastUtils.showToast(AuditingActivity.this, jsonObject.getString("data"));
                        // Removes the row from zxDate first. The "58" layout then removes the same
                        // index from its own list, so both lists stay aligned.
                        zxDate.getData().remove(position);
                        String layout = SPUtils.getPrefString(getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                        if (layout.equals("58")){
                            // Uses the same index as zxDate. This only holds while both lists were
                            // filled in the same order.
                            mListHomepage.remove(position);
                            mAdapterHomepage.notifyDataSetChanged();
                        }else if (layout.equals("57")){
                            myAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showToast(AuditingActivity.this, jsonObject.getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 上下架
    private void optionZX(final int position, final boolean flag) {

        // Reads the row before the request, because position is an index into zxDate at dialog
        // time.
        String articleContentID = zxDate.getData().get(position).getID();
        String title = zxDate.getData().get(position).getTitle();
        String member_id = zxDate.getData().get(position).getMember_ID();

        Map<String, String> params = new HashMap<>();
        if (flag) {
            params.put("OP", "Approve");
        } else {
            params.put("OP", "ApproveCancel");
        }
        //表单ID
        params.put("ID", articleContentID);
        //标题
        params.put("Title", title);
        params.put("Account_ID", mAccount_ID);
        params.put("user_Group_ID", mUser_Group_ID);
        //登录用户的会员ID
        params.put("Member_ID", mUserId);
        //文章发布人的会员iD
        params.put("Articel_Member_ID", member_id);
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        OkHttpUtils.post().url(Constants.LIVEZX).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("AuditingActivity", "" + e.toString());
                ToastUtils.showToast(AuditingActivity.this, "请求超时，请检查您的网络连接");
            }

            @Override
            public void onResponse(String s) {
                Log.e("AuditingActivity", s);
                // The local row is set from the requested action, so the shelf label flips without
                // reloading the list.
                if (flag) {
                    zxDate.getData().get(position).setBit_state("True");
                } else {
                    zxDate.getData().get(position).setBit_state("False");
                }
                String layout = SPUtils.getPrefString(getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                if (layout.equals("58")){
                    if (flag) {
                        // Under layout "58" the row in mListHomepage is updated separately,
                        // because only zxDate was changed above.
                        mListHomepage.get(position).setBit_state("True");
                    } else {
                        mListHomepage.get(position).setBit_state("False");
                    }
                    mAdapterHomepage.notifyDataSetChanged();
                }else if (layout.equals("57")){
                    myAdapter.notifyDataSetChanged();
                }

            }
        });

    }

    /**
     * Adapter for layout "57". It reads zxDate directly, so any change to zxDate.getData() needs
     * notifyDataSetChanged. A null zxDate shows no rows.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (zxDate != null) {
                return zxDate.getData().size();
            } else {
                return 0;
            }
        }

        @Override
        public int getViewTypeCount() {
            // Must equal the number of TYPE constants (0 to 3). Otherwise a recycled view could
            // carry a holder of another type and the cast in getView would fail.
            return 4;
        }

        /**
         * The row layout is chosen from the PicUrl parts (split on '|') and Bit_show_pic. An empty
         * PicUrl gives TYPE1 (text only). Any pictures with Bit_show_pic "True" give TYPE2 (one
         * large image). One picture with "False" gives TYPE11. Three or four pictures with "False"
         * give TYPE3. Anything else gives TYPE2. For example, "a|b|c" with "False" gives TYPE3,
         * and "a|b" with "False" gives TYPE2.
         */
        @Override
        public int getItemViewType(int position) {
            int type;
            String picUrl = zxDate.getData().get(position).getPicUrl();
            String[] split = picUrl.split("\\|");
            if (picUrl.equals("")) {
                type = TYPE1;
            } else if (split.length > 0 && zxDate.getData().get(position).getBit_show_pic().equals("True")) {
                type = TYPE2;
            } else if (split.length == 1) {
                if (zxDate.getData().get(position).getBit_show_pic().equals("False")) {
                    type = TYPE11;
                } else {
                    type = TYPE2;
                }

            } else if (split.length == 3) {
                type = TYPE3;
            } else if (split.length == 4) {
                type = TYPE3;
            } else {
                type = TYPE2;
            }
            return type;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder1 viewHolder;
            ViewHolder2 viewHolder2;
            ViewHolder3 viewHolder3;
            ViewHolder11 viewHolder11;
            int itemViewType = getItemViewType(position);
            // A recycled view always comes from the same view type, so its tag is the holder that
            // was created for that type.
            if (convertView != null) {
                switch (itemViewType) {
                    case TYPE1:
                        viewHolder = (ViewHolder1) convertView.getTag();
                        viewHolder2 = null;
                        viewHolder3 = null;
                        viewHolder11 = null;
                        break;
                    case TYPE2:
                        viewHolder = null;
                        viewHolder3 = null;
                        viewHolder11 = null;
                        viewHolder2 = (ViewHolder2) convertView.getTag();
                        break;
                    case TYPE11:
                        viewHolder = null;
                        viewHolder3 = null;
                        viewHolder2 = null;
                        viewHolder11 = (ViewHolder11) convertView.getTag();
                        break;
                    case TYPE3:
                        viewHolder3 = (ViewHolder3) convertView.getTag();
                        viewHolder = null;
                        viewHolder2 = null;
                        viewHolder11 = null;
                        break;
                    default:
                        viewHolder3 = null;
                        viewHolder = null;
                        viewHolder2 = null;
                        viewHolder11 = null;
                        break;
                }
            } else {
                switch (itemViewType) {
                    case TYPE1:
                        viewHolder = new ViewHolder1();
                        convertView = LayoutInflater.from(AuditingActivity.this).inflate(R.layout.item_pt, null);
                        viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                        viewHolder.tv_a = (TextView) convertView.findViewById(R.id.tv_a);
                        viewHolder.tv_b = (TextView) convertView.findViewById(R.id.tv_b);
                        viewHolder.tv_c = (TextView) convertView.findViewById(R.id.tv_c);
                        viewHolder.tv_auditing = (TextView) convertView.findViewById(R.id.tv_auditing);
                        viewHolder.tv_int_type = (TextView) convertView.findViewById(R.id.tv_int_type);
                        convertView.setTag(viewHolder);
                        viewHolder3 = null;
                        viewHolder2 = null;
                        viewHolder11 = null;
                        break;
                    case TYPE2:
                        viewHolder = null;
                        viewHolder3 = null;
                        viewHolder11 = null;
                        viewHolder2 = new ViewHolder2();
                        convertView = LayoutInflater.from(AuditingActivity.this).inflate(R.layout.item_pt1, null);
                        viewHolder2.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                        viewHolder2.iv_bg = (ImageView) convertView.findViewById(R.id.iv_bg);
                        viewHolder2.tv_a = (TextView) convertView.findViewById(R.id.tv_a);
                        viewHolder2.tv_b = (TextView) convertView.findViewById(R.id.tv_b);
                        viewHolder2.tv_c = (TextView) convertView.findViewById(R.id.tv_c);
                        viewHolder2.tv_time = (TextView) convertView.findViewById(R.id.tv_video_time);
                        viewHolder2.tv_auditing = (TextView) convertView.findViewById(R.id.tv_auditing);
                        viewHolder2.tv_int_type = (TextView) convertView.findViewById(R.id.tv_int_type);
                        convertView.setTag(viewHolder2);
                        break;
                    case TYPE11:
                        viewHolder = null;
                        viewHolder3 = null;
                        viewHolder2 = null;
                        viewHolder11 = new ViewHolder11();
                        convertView = LayoutInflater.from(AuditingActivity.this).inflate(R.layout.item_pt11, null);
                        viewHolder11.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                        viewHolder11.iv_bg = (ImageView) convertView.findViewById(R.id.iv_bg);
                        viewHolder11.tv_a = (TextView) convertView.findViewById(R.id.tv_a);
                        viewHolder11.tv_b = (TextView) convertView.findViewById(R.id.tv_b);
                        viewHolder11.tv_c = (TextView) convertView.findViewById(R.id.tv_c);
                        viewHolder11.tv_video_time = (TextView) convertView.findViewById(R.id.tv_video_time);
                        viewHolder11.tv_auditing = (TextView) convertView.findViewById(R.id.tv_auditing);
                        viewHolder11.tv_int_type = (TextView) convertView.findViewById(R.id.tv_int_type);
                        convertView.setTag(viewHolder11);
                        break;
                    case TYPE3:
                        viewHolder3 = new ViewHolder3();
                        viewHolder = null;
                        viewHolder2 = null;
                        viewHolder11 = null;
                        convertView = LayoutInflater.from(AuditingActivity.this).inflate(R.layout.item_pt3, null);
                        viewHolder3.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                        viewHolder3.iv_bg1 = (ImageView) convertView.findViewById(R.id.iv_bg1);
                        viewHolder3.iv_bg2 = (ImageView) convertView.findViewById(R.id.iv_bg2);
                        viewHolder3.iv_bg3 = (ImageView) convertView.findViewById(R.id.iv_bg3);
                        viewHolder3.tv_a = (TextView) convertView.findViewById(R.id.tv_a);
                        viewHolder3.tv_b = (TextView) convertView.findViewById(R.id.tv_b);
                        viewHolder3.tv_c = (TextView) convertView.findViewById(R.id.tv_c);
                        viewHolder3.tv_auditing = (TextView) convertView.findViewById(R.id.tv_auditing);
                        viewHolder3.tv_int_type = (TextView) convertView.findViewById(R.id.tv_int_type);
                        convertView.setTag(viewHolder3);
                        break;
                    default:
                        viewHolder3 = null;
                        viewHolder = null;
                        viewHolder2 = null;
                        viewHolder11 = null;
                        break;
                }
            }
            switch (itemViewType) {
                case TYPE1:
                    viewHolder.tv_name.setText(zxDate.getData().get(position).getTitle());
                    viewHolder.tv_a.setText(zxDate.getData().get(position).getName());
                    String int_Comments = zxDate.getData().get(position).getInt_Comments();
                    // Shows the view count when there are no comments, and the comment count
                    // otherwise. Both values are compared as strings, so only "0" counts as none.
                    if (int_Comments.equals("0")) {
                        String int_hist = zxDate.getData().get(position).getInt_hist();
                        viewHolder.tv_b.setText(int_hist + getString(R.string.liulan));
                    } else {
                        viewHolder.tv_b.setText(int_Comments + getString(R.string.pinglun));
                    }
                    String date = TimeFormatUtils.getDate(AuditingActivity.this, zxDate.getData().get(position)
                            .getPubDate());
                    viewHolder.tv_c.setText(date);
                    viewHolder.tv_c.setVisibility(View.VISIBLE);
                    // A Bit_state of "False" marks the row as off the shelf and shows the pending
                    // label. Any other value hides it.
                    if (zxDate.getData().get(position).getBit_state().equals("False")) {
                        viewHolder.tv_auditing.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.tv_auditing.setVisibility(View.GONE);
                    }
                    //文章的类型
                    String int_type = zxDate.getData().get(position).getInt_type();

                    // Int_type "3" rows hide the date and get the advertisement label. Types 5, 6,
                    // 7, 8 and 10 get their own labels. Every other type hides the label.
                    if (int_type.equals("3")) {
                        viewHolder.tv_int_type.setText(R.string.advertisement);
                        viewHolder.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_advertise));
                        viewHolder.tv_int_type.setBackground(getResources().getDrawable(R.drawable
                                .shape_lable_advertise));
                        viewHolder.tv_c.setVisibility(View.GONE);
                    } else if (int_type.equals("5")) {
                        viewHolder.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder.tv_int_type.setText(R.string.huodong);
                        viewHolder.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_active));
                        viewHolder.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_active));
                    } else if (int_type.equals("6")) {
                        viewHolder.tv_int_type.setText(R.string.toupiao);
                        viewHolder.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_vote));
                        viewHolder.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_vote));
                        viewHolder.tv_int_type.setVisibility(View.VISIBLE);
                    } else if (int_type.equals("7")) {
                        viewHolder.tv_int_type.setText(R.string.tuji);
                        viewHolder.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_pics));
                        viewHolder.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_pics));
                    } else if (int_type.equals("8")) {
                        viewHolder.tv_int_type.setText(R.string.zhaopin);
                        viewHolder.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_recruit));
                        viewHolder.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_recruit));
                    } else if (int_type.equals("10")) {
                        viewHolder.tv_int_type.setText(R.string.zhibo);
                        viewHolder.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_live));
                        viewHolder.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_live));
                    } else {
                        viewHolder.tv_int_type.setVisibility(View.GONE);
                    }
                    break;
                case TYPE2:
                    String[] urls = zxDate.getData().get(position).getPicUrl().split("\\|");
                    viewHolder2.tv_name.setText(zxDate.getData().get(position).getTitle());
                    // Keeps the URL up to the first '&' and appends the size wanted for this
                    // layout. For example, "pic?id=5&w=10" becomes
                    // "pic?id=5&width=1100&height=550".
                    GlideUtils.loadPic(AuditingActivity.this, urls[0].split("&")[0] + "&width=1100&height=550", viewHolder2.iv_bg);
                    viewHolder2.tv_a.setText(zxDate.getData().get(position).getName());
                    String int_Comments2 = zxDate.getData().get(position).getInt_Comments();
                    if (int_Comments2.equals("0")) {
                        String int_hist = zxDate.getData().get(position).getInt_hist();
                        viewHolder2.tv_b.setText(int_hist + getString(R.string.liulan));
                    } else {
                        viewHolder2.tv_b.setText(int_Comments2 + getString(R.string.pinglun));
                    }
                    String date2 = TimeFormatUtils.getDate(AuditingActivity.this, zxDate.getData().get(position)
                            .getPubDate());
                    viewHolder2.tv_c.setText(date2);
                    viewHolder2.tv_c.setVisibility(View.VISIBLE);
                    //文章的类型
                    String int_type2 = zxDate.getData().get(position).getInt_type();
                    if (int_type2.equals("2")) {
                        viewHolder2.tv_time.setVisibility(View.VISIBLE);
                        String[] split = zxDate.getData().get(position).getOtherParameter().split("\\|");
                        // The first '|' field of OtherParameter is shown after "▷" for type "2"
                        // rows.
                        viewHolder2.tv_time.setText("▷" + split[0]);
                    } else {
                        viewHolder2.tv_time.setVisibility(View.GONE);
                    }

                    if (zxDate.getData().get(position).getBit_state().equals("False")) {
                        viewHolder2.tv_auditing.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder2.tv_auditing.setVisibility(View.GONE);
                    }
                    // This chain repeats the type "2" handling above and also hides the type label
                    // for it. Every branch sets visibility explicitly, because recycled holders
                    // keep the previous row's state.
                    if (int_type2.equals("2")) {
                        viewHolder2.tv_time.setVisibility(View.VISIBLE);
                        viewHolder2.tv_int_type.setVisibility(View.GONE);
                        String[] split = zxDate.getData().get(position).getOtherParameter().split("\\|");
                        viewHolder2.tv_time.setText("▷" + split[0]);
                    } else if (int_type2.equals("3")) {
                        viewHolder2.tv_int_type.setText(R.string.advertisement);
                        viewHolder2.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder2.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_advertise));
                        viewHolder2.tv_int_type.setBackground(getResources().getDrawable(R.drawable
                                .shape_lable_advertise));
                        viewHolder2.tv_c.setVisibility(View.GONE);
                    } else if (int_type2.equals("5")) {
                        viewHolder2.tv_int_type.setText(R.string.huodong);
                        viewHolder2.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder2.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_active));
                        viewHolder2.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_active));
                    } else if (int_type2.equals("6")) {
                        viewHolder2.tv_int_type.setText(R.string.toupiao);
                        viewHolder2.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder2.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_vote));
                        viewHolder2.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_vote));
                    } else if (int_type2.equals("7")) {
                        viewHolder2.tv_int_type.setText(R.string.tuji);
                        viewHolder2.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder2.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_pics));
                        viewHolder2.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_pics));
                    } else if (int_type2.equals("8")) {
                        viewHolder2.tv_int_type.setText(R.string.zhaopin);
                        viewHolder2.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder2.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_recruit));
                        viewHolder2.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_recruit));
                    } else if (int_type2.equals("10")) {
                        viewHolder2.tv_int_type.setText(R.string.zhibo);
                        viewHolder2.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder2.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_live));
                        viewHolder2.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_live));
                    } else {
                        viewHolder2.tv_time.setVisibility(View.GONE);
                        viewHolder2.tv_int_type.setVisibility(View.GONE);
                    }

                    break;
                case TYPE3:
                    String[] urls3 = zxDate.getData().get(position).getPicUrl().split("\\|");
                    viewHolder3.tv_name.setText(zxDate.getData().get(position).getTitle());
                    viewHolder3.tv_a.setText(zxDate.getData().get(position).getName());
                    String int_Comments3 = zxDate.getData().get(position).getInt_Comments();
                    if (int_Comments3.equals("0")) {
                        String int_hist = zxDate.getData().get(position).getInt_hist();
                        viewHolder3.tv_b.setText(int_hist + getString(R.string.liulan));
                    } else {
                        viewHolder3.tv_b.setText(int_Comments3 + getString(R.string.pinglun));
                    }
                    String date3 = TimeFormatUtils.getDate(AuditingActivity.this, zxDate.getData().get(position)
                            .getPubDate());
                    viewHolder3.tv_c.setText(date3);
                    viewHolder3.tv_c.setVisibility(View.VISIBLE);
                    // TYPE3 is chosen only when PicUrl has three or four parts, so three image
                    // URLs are present here.
                    if (urls3.length >= 3) {
                        GlideUtils.loadPic(AuditingActivity.this, urls3[0].split("&")[0] + "&width=550&height=360",
                                viewHolder3.iv_bg1);
                        GlideUtils.loadPic(AuditingActivity.this, urls3[1].split("&")[0] + "&width=550&height=360",
                                viewHolder3.iv_bg2);
                        GlideUtils.loadPic(AuditingActivity.this, urls3[2].split("&")[0] + "&width=550&height=360",
                                viewHolder3.iv_bg3);
                    }
                    // These two calls load the first two images again with the same size. This
                    // relies on at least two parts, which the TYPE3 rule gives.
                    GlideUtils.loadPic(AuditingActivity.this, urls3[0].split("&")[0] + "&width="
                            + "550&height=360", viewHolder3.iv_bg1);
                    GlideUtils.loadPic(AuditingActivity.this, urls3[1].split("&")[0] + "&width=550&height=360",
                            viewHolder3.iv_bg2);
                    if (zxDate.getData().get(position).getBit_state().equals("False")) {
                        viewHolder3.tv_auditing.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder3.tv_auditing.setVisibility(View.GONE);
                    }
                    //文章的类型
                    String int_type3 = zxDate.getData().get(position).getInt_type();
                    if (int_type3.equals("3")) {
                        viewHolder3.tv_int_type.setText(R.string.advertisement);
                        viewHolder3.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder3.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_advertise));
                        viewHolder3.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_advertise));
                        viewHolder3.tv_c.setVisibility(View.GONE);
                    } else if (int_type3.equals("5")) {
                        viewHolder3.tv_int_type.setText(R.string.huodong);
                        viewHolder3.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder3.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_active));
                        viewHolder3.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_active));
                    } else if (int_type3.equals("6")) {
                        viewHolder3.tv_int_type.setText(R.string.toupiao);
                        viewHolder3.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder3.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_vote));
                        viewHolder3.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_vote));
                    } else if (int_type3.equals("7")) {
                        viewHolder3.tv_int_type.setText(R.string.tuji);
                        viewHolder3.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_pics));
                        viewHolder3.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder3.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_pics));
                    } else if (int_type3.equals("8")) {
                        viewHolder3.tv_int_type.setText(R.string.zhaopin);
                        viewHolder3.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_recruit));
                        viewHolder3.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder3.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_recruit));
                    } else if (int_type3.equals("10")) {
                        viewHolder3.tv_int_type.setText(R.string.zhibo);
                        viewHolder3.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder3.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_live));
                        viewHolder3.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_live));
                    } else {
                        viewHolder3.tv_int_type.setVisibility(View.GONE);
                    }
                    break;
                case TYPE11:
                    String int_type4;
                    String[] urls11 = zxDate.getData().get(position).getPicUrl().split("\\|");
                    viewHolder11.tv_name.setText(zxDate.getData().get(position).getTitle());
                    // The TYPE11 thumbnail uses the smaller 530x320 size.
                    GlideUtils.loadPic(AuditingActivity.this, urls11[0].split("&")[0] + "&width=530&height=320", viewHolder11.iv_bg);
                    viewHolder11.tv_a.setText(zxDate.getData().get(position).getName());
                    String int_Comments11 = zxDate.getData().get(position).getInt_Comments();
                    if (int_Comments11.equals("0")) {
                        String int_hist = zxDate.getData().get(position).getInt_hist();
                        viewHolder11.tv_b.setText(int_hist + getString(R.string.liulan));
                    } else {
                        viewHolder11.tv_b.setText(int_Comments11 + getString(R.string.pinglun));
                    }
                    String date11 = TimeFormatUtils.getDate(AuditingActivity.this, zxDate.getData().get(position)
                            .getPubDate());
                    viewHolder11.tv_c.setText(date11);
                    viewHolder11.tv_c.setVisibility(View.VISIBLE);
                    // The time label is filled for every TYPE11 row but stays hidden unless
                    // Int_type is "2".
                    String[] split = zxDate.getData().get(position).getOtherParameter().split("\\|");
                    viewHolder11.tv_video_time.setText("▷" + split[0]);
                    viewHolder11.tv_video_time.setVisibility(View.GONE);

                    if (zxDate.getData().get(position).getBit_state().equals("False")) {
                        viewHolder11.tv_auditing.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder11.tv_auditing.setVisibility(View.GONE);
                    }
                    //文章的类型
                    int_type4 = zxDate.getData().get(position).getInt_type();
                    if (int_type4.equals("2")) {
                        viewHolder11.tv_video_time.setVisibility(View.VISIBLE);
                        viewHolder11.tv_int_type.setVisibility(View.GONE);
                    } else if (int_type4.equals("1")) {
                        viewHolder11.tv_int_type.setVisibility(View.GONE);
                    } else if (int_type4.equals("3")) {
                        viewHolder11.tv_int_type.setText(R.string.advertisement);
                        viewHolder11.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder11.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_advertise));
                        viewHolder11.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_advertise));
                        viewHolder11.tv_c.setVisibility(View.GONE);
                    } else if (int_type4.equals("5")) {
                        viewHolder11.tv_int_type.setText(R.string.huodong);
                        viewHolder11.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder11.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_active));
                        viewHolder11.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_active));
                    } else if (int_type4.equals("6")) {
                        viewHolder11.tv_int_type.setText(R.string.toupiao);
                        viewHolder11.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder11.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_vote));
                        viewHolder11.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_vote));
                    } else if (int_type4.equals("7")) {
                        viewHolder11.tv_int_type.setText(R.string.tuji);
                        viewHolder11.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder11.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_pics));
                        viewHolder11.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_pics));
                    } else if (int_type4.equals("8")) {
                        viewHolder11.tv_int_type.setText(R.string.zhaopin);
                        viewHolder11.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder11.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_recruit));
                        viewHolder11.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_recruit));
                    } else if (int_type4.equals("10")) {
                        viewHolder11.tv_int_type.setText(R.string.zhibo);
                        viewHolder11.tv_int_type.setVisibility(View.VISIBLE);
                        viewHolder11.tv_int_type.setTextColor(getResources().getColor(R.color.label_color_live));
                        viewHolder11.tv_int_type.setBackground(getResources().getDrawable(R.drawable.shape_lable_live));
                    } else {
                        viewHolder11.tv_int_type.setVisibility(View.GONE);
                    }
                    break;
            }
            return convertView;
        }
    }

    class ViewHolder1 {
        TextView tv_name, tv_a, tv_b, tv_c;
        TextView tv_auditing;
        TextView tv_int_type;

    }

    class ViewHolder2 {
        TextView tv_name, tv_a, tv_b, tv_c, tv_time;
        ImageView iv_bg;

        TextView tv_auditing;
        TextView tv_int_type;

    }

    class ViewHolder3 {
        TextView tv_name, tv_a, tv_b, tv_c;

        ImageView iv_bg1, iv_bg2, iv_bg3;
        TextView tv_auditing;
        TextView tv_int_type;
    }

    class ViewHolder11 {
        TextView tv_name, tv_a, tv_b, tv_c, tv_video_time;
        TextView tv_auditing;
        ImageView iv_bg;
        TextView tv_int_type;
    }


    /**
     * Fetches the page in mPage and appends it to the current data. It uses the same filter and
     * keyword as conterAll, so pages join the list being shown.
     */
    private void conterMore() {
        Map<String, String> params = new HashMap<>();
        // flagAll true requests type "2" (the pending filter), and false requests type "0" (all).
        if (flagAll) {
            params.put("type", "2");
        } else {
            params.put("type", "0");
        }
        params.put("OP", "GetArticleListForAudit");
        // 搜索关键字
        params.put("KeyWord", mEtSearch.getText().toString());
        // 账户号
        params.put("Account_ID", mAccount_ID);
        // 用户组
        params.put("user_Group_ID", mUser_Group_ID);
        // 当前的页码
        params.put("CurrentIndex", "" + (mPage));
        // 每页条数
        params.put("PageSize", "21");
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        OkHttpUtils.post().params(params).url(Constants.LIVEZX).build().execute(new DateCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
                mListviewSearchResult.onRefreshComplete();
            }

            @Override
            public void onResponse(ZXDate response) {
                dismissLoadingDialog();
                mListviewSearchResult.onRefreshComplete();
                if (response != null) {
                    // Appends to zxDate, and under layout "58" also to mListHomepage, keeping both
                    // in step.
                    zxDate.getData().addAll(response.getData());
                    String layout = SPUtils.getPrefString(getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                    if (layout.equals("58")){
                        mListHomepage.addAll(response.getData());
                        mAdapterHomepage.notifyDataSetChanged();
                    }else if (layout.equals("57")){
                        myAdapter.notifyDataSetChanged();
                    }
                    // The no-data view is only hidden here, never shown again, even when the
                    // result is empty.
                    if (zxDate.getData().size() != 0) {
                        mNoData.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Shows the overlay and spins its image with a linear interpolator, so the rotation speed
     * stays even.
     */
    private void showLoadingDialog() {
        mRelativeDialog.setVisibility(View.VISIBLE);
        //旋转动画
        Animation anim = AnimationUtils.loadAnimation(AuditingActivity.this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        anim.setInterpolator(lin);
        mImgDialog.startAnimation(anim);
    }

    /**
     * Returns the first picture URL, cut at its first '&'. For example, "a.jpg?x=1&y=2|b.jpg"
     * gives "a.jpg?x=1".
     */
    private String  getVideoImg(String url) {
        String[] split = url.split("\\|");
        String split2 = split[0];
        String[] split3 = split2.split("&");
        String imgUrl = split3[0];
        return imgUrl;
    }

    /**
     * Reloads the list with the current filter, keyword and mPage. When change is true, it first
     * toggles between the pending and all filters and updates the button label to match.
     */
    private void conterAll(boolean change) {
        mRelativeEmpty.setVisibility(View.GONE);
        flag = false;
        Map<String, String> params = new HashMap<>();
        if (change) {
            // The filter is toggled before the params are built, so the request and the label both
            // use the new value.
            flagAll = !flagAll;
        }
        if (flagAll) {
            params.put("type", "2");
            mTvSelect.setText(R.string.daishenhe);
        } else {
            params.put("type", "0");
            mTvSelect.setText(R.string.quanbu);
        }
        params.put("OP", "GetArticleListForAudit");
        // 搜索关键字
        params.put("KeyWord", mEtSearch.getText().toString());
        // 账户号
        params.put("Account_ID", mAccount_ID);
        // 用户组
        params.put("user_Group_ID", mUser_Group_ID);
        // 当前的页码
        params.put("CurrentIndex", "" + (mPage));
        // 每页条数
        params.put("PageSize", "21");
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        if (flag) {
            flag = false;
            showLoadingDialog();
        }
        OkHttpUtils.post().params(params).url(Constants.LIVEZX).build().execute(new DateCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                pb.finishProgress();
                pb.setVisibility(View.GONE);
                dismissLoadingDialog();
                mListviewSearchResult.onRefreshComplete();
                // On failure the empty view is shown. Tapping it calls conterAll again, which
                // retries.
                mRelativeEmpty.setVisibility(View.VISIBLE);
                flag = true;
            }

            @Override
            public void onResponse(ZXDate response) {
                pb.finishProgress();
                pb.setVisibility(View.GONE);
                dismissLoadingDialog();
                mListviewSearchResult.onRefreshComplete();
                if (response != null) {
                    // The first load, or any load with mPage == 1, replaces the contents. Later
                    // pages append. A null zxDate adopts the response object itself.
                    if (zxDate == null || mPage == 1) {
                        if (zxDate == null) {
                            zxDate = response;
                        } else {
                            // Refills the existing ZXDate in place instead of swapping the
                            // reference, so MyAdapter, which reads zxDate on every call, keeps
                            // seeing the same list.
                            zxDate.getData().clear();
                            zxDate.getData().addAll(response.getData());
                        }
                        // HOMEPAGE_LAYOUT picks the adapter and defaults to "57". "58" shows
                        // mListHomepage through HomepageAdapterForAudit. "57" shows zxDate through
                        // MyAdapter. Any other value sets no adapter.
                        String layout = SPUtils.getPrefString(getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                        if (layout.equals("58")){
                            if (mPage == 1) {
                                mListHomepage.clear();
                            }
                            // mListHomepage is a second list kept index for index with
                            // zxDate.getData(). Every add, remove or state change on one must be
                            // done on the other when the layout is "58".
                            mListHomepage.addAll(response.getData());
                            mListviewSearchResult.setAdapter(mAdapterHomepage);
                        }else if (layout.equals("57")){
                            mListviewSearchResult.setAdapter(myAdapter);
                        }

                    } else if (mPage > 1) {
                        zxDate.getData().addAll(response.getData());
                        String layout = SPUtils.getPrefString(getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                        if (layout.equals("58")){
                            if (mPage == 1) {
                                mListHomepage.clear();
                            }
                            mListHomepage.addAll(response.getData());
                            mListviewSearchResult.setAdapter(mAdapterHomepage);
                        }else if (layout.equals("57")){
                            mListviewSearchResult.setAdapter(myAdapter);
                        }
                    }
                    if (zxDate.getData().size() != 0) {
                        mNoData.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * Stops the spin as well as hiding the overlay, so the animation does not keep running on a
     * hidden view.
     */
    private void dismissLoadingDialog() {
        mRelativeDialog.setVisibility(View.GONE);
        mImgDialog.clearAnimation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                KeyBoardUtils.hideSoftInput(this, imgBack);
                // The whole flags value is compared, not a single bit. The main screen is started
                // only when FLAG_ACTIVITY_NEW_TASK is the sole flag, so closing this screen does
                // not leave an empty task.
                if (getIntent()!=null&&getIntent().getFlags()==Intent.FLAG_ACTIVITY_NEW_TASK){
                    startActivity(new Intent(AuditingActivity.this,NewMainActivity.class));
                }
                finish();
                break;
        }
    }


    @Override
    public void onBackPressed() {

        // Applies the same rule as the back button, so both exits behave alike.
        if (getIntent()!=null&&getIntent().getFlags()==Intent.FLAG_ACTIVITY_NEW_TASK){
            startActivity(new Intent(AuditingActivity.this,NewMainActivity.class));
        }
        dismissLoadingDialog();
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch is on resultCode, which ContentAuditActivity sets to one of the three
        // constants. mScanPos was stored before launching it, so the same row is changed.
        switch (resultCode) {
            case DELETE_ARTICLE:
                //删除
                zxDate.getData().remove(mScanPos);
                String layout = SPUtils.getPrefString(getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                if (layout.equals("58")){
                    mListHomepage.remove(mScanPos);
                    mAdapterHomepage.notifyDataSetChanged();
                }else if (layout.equals("57")){
                    myAdapter.notifyDataSetChanged();
                }
                break;
            case UP_SHELF:
                //上架
                zxDate.getData().get(mScanPos).setBit_state("True");
                String layout1 = SPUtils.getPrefString(getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                if (layout1.equals("58")){
                    mListHomepage.get(mScanPos).setBit_state("True");
                    mAdapterHomepage.notifyDataSetChanged();
                }else if (layout1.equals("57")){
                    myAdapter.notifyDataSetChanged();
                }
                break;
            case DOWN_SHELF:
                //下架
                zxDate.getData().get(mScanPos).setBit_state("False");
                String layout2 = SPUtils.getPrefString(getApplicationContext(), "HOMEPAGE_LAYOUT", "57");
                if (layout2.equals("58")){
                    mListHomepage.get(mScanPos).setBit_state("False");
                    mAdapterHomepage.notifyDataSetChanged();
                }else if (layout2.equals("57")){
                    myAdapter.notifyDataSetChanged();
                }
                break;
        }

    }
}
