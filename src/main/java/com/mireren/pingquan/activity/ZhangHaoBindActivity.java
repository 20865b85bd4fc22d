/*
 * Lists the third-party accounts returned by GetThreeParts for the member whose ID is stored under
 * USER_ID, and lets the user unlink one. initData requests the first page of up to 20 entries and,
 * if any come back, installs MyAdapter, which reads its rows from the parsed sanFangBean. Each
 * row's switch opens a confirmation dialog. Confirming sends CancelThreeParts with that row's ID,
 * and on a "200" reply the row is removed from sanFangBean's data and the list redraws.
 * sanFangBean is therefore shared by the load, the adapter and the unlink callback.
 */
package com.mireren.pingquan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.SanFangBean;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.EaseSwitchButton;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhangHaoBindActivity extends Activity {

    private ImageView imgBack;
    /**
     * PageSize and CurrentIndex are sent once and never changed here, so only the first page of 20
     * entries is ever requested.
     */
    private int PageSize = 20;
    private int CurrentIndex = 1;
    private RecyclerView rvShejiaozhanghao;
    private SanFangBean sanFangBean;
    /**
     * Read in initData and reused by the unlink request, so both calls name the same member.
     */
    private String mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_zhang_hao_bind);
        // initView must run first, because the load callback sets the adapter on
        // rvShejiaozhanghao, which would otherwise still be null.
        initView();
        initData();
        initListener();
    }

    private void initData() {
        // Falls back to an empty string when no USER_ID is stored, and that empty value is still
        // sent as Member_ID.
        mUserId = SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");

        NetModelImpl netModelImpl = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        if ("0".equals("1")) {
            params.put("Member_ID_Parent", SPUtils.getPrefString(getApplicationContext(), "PARENT_ID", ""));
        }
        params.put("OP", "GetThreeParts");
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("Member_ID", mUserId);
        params.put("PageSize", PageSize + "");
        params.put("CurrentIndex", CurrentIndex + "");
        params.put("APPType", "android");
        params.put("PlantType", "0");
        netModelImpl.postNetValue(Constants.USER, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    sanFangBean = new Gson().fromJson(result, SanFangBean.class);
                    // The adapter is created only once data has arrived and is non-empty, so
                    // getItemCount and onBindViewHolder can rely on sanFangBean being set. With no
                    // entries, the list shows nothing.
                    if (sanFangBean != null && sanFangBean.getData().size() > 0) {
                        MyAdapter myAdapter = new MyAdapter();
                        rvShejiaozhanghao.setAdapter(myAdapter);
                        rvShejiaozhanghao.setLayoutManager(new LinearLayoutManager(ZhangHaoBindActivity.this));
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            // Load failures are ignored, leaving the list empty.
            @Override
            public void onError(String error) {

            }
        }, ZhangHaoBindActivity.this);
    }

    private void initListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        rvShejiaozhanghao = (RecyclerView) findViewById(R.id.rv_shejiaozhanghao);
    }

    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ZhangHaoBindActivity.this).inflate(R.layout.item_zhanghaoshejiao, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // Each bind reads the current data from sanFangBean, so after a removal the rows are
            // rebound against the shortened list.
            final List<SanFangBean.DataBean> data = sanFangBean.getData();

            // Type codes 1 to 5 pick the label prefix, with the nickname in parentheses. For
            // example, type 4 with nickname "abc" shows "Facebook(abc)". Any other code sets no
            // text.
            int int_type = data.get(position).getInt_type();
            if (int_type == 1) {
                viewHolder.tvName.setText("腾讯QQ(" + data.get(position).getNickName() + ")");
            } else if (int_type == 2) {
                viewHolder.tvName.setText(getResources().getText(R.string.wechat) + "(" + data.get(position).getNickName() + ")");
            } else if (int_type == 3) {
                viewHolder.tvName.setText("腾讯微博(" + data.get(position).getNickName() + ")");
            } else if (int_type == 4) {
                viewHolder.tvName.setText("Facebook(" + data.get(position).getNickName() + ")");
            } else if (int_type == 5) {
                viewHolder.tvName.setText("Twitter(" + data.get(position).getNickName() + ")");
            }

            viewHolder.switch_notification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new, non-cancelable dialog is built on each tap, so only its two buttons
                    // can close it.
                    final Dialog dialog = new Dialog(ZhangHaoBindActivity.this);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    Window window = dialog.getWindow();
                    // The no-title feature is requested before the content view is set, as Android
                    // requires.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
                    window.setContentView(R.layout.dialog_update);
                    View confirm = window.findViewById(R.id.tv_confirm);
                    View cancel = window.findViewById(R.id.tv_cancel);
                    TextView hint = (TextView) window.findViewById(R.id.tv_hint);
                    // The prompt joins the quedingbangding string, the row's current label and the
                    // zhanghaoma string.
                    hint.setText(getResources().getText(R.string.quedingbangding) + viewHolder.tvName.getText().toString() + getResources().getString(R.string.zhanghaoma));
                    dialog.show();
                    confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            NetModelImpl netModelImpl = new NetModelImpl();
                            Map<String, String> params = new HashMap<>();
                            params.put("OP", "CancelThreeParts");
                            params.put("user_Group_ID", Constants.GROUPID);
                            params.put("Account_ID", Constants.ACCOUNT_ID);
                            params.put("Member_ID", mUserId);
                            // The item is taken by the position this row was bound with. After a
                            // removal, notifyDataSetChanged rebinds every row, so these listeners
                            // are rebuilt with current positions.
                            final SanFangBean.DataBean item = data.get(position);
                            params.put("ID", item.getID() + "");
                            params.put("APPType", "android");
                            params.put("PlantType", "0");
                            netModelImpl.postNetValue(Constants.USER, params, new NetConnectionBack() {
                                @Override
                                public void onSuccess(String result) {
                                    try {
                                        Status status = new Gson().fromJson(result, Status.class);
                                        // Only a "200" reply removes the row; any other code
                                        // leaves it shown.
                                        if (status.getErrorCode().equals("200")) {
                                            // Removes the item whose ID was sent, wherever it now
                                            // sits in the list.
                                            sanFangBean.getData().remove(item);
                                            MyAdapter.this.notifyDataSetChanged();
                                        }

                                    } catch (JsonSyntaxException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(String error) {
                                    // A failed unlink is only logged, and the row stays.
                                    Log.e("TAG", error);
                                }
                            }, ZhangHaoBindActivity.this);
                        }
                    });

                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }

            });
        }

        @Override
        public int getItemCount() {
            // Relies on sanFangBean being set, which holds because the adapter is attached only
            // after a non-empty load.
            return sanFangBean.getData().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private TextView tvName;
            private EaseSwitchButton switch_notification;

            public ViewHolder(View itemView) {
                super(itemView);
                // The row is passed to AutoUtils before its child views are looked up.
                AutoUtils.auto(itemView);
                switch_notification = (EaseSwitchButton) itemView.findViewById(R.id.switch_notification);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
            }
        }
    }
}
