/*
 * Shows the signed-in member's shop categories in a pull-to-refresh list, where each row can be
 * edited, deleted or ticked for a batch delete. Each onResume re-posts Get_Member_Shop_Class for
 * the page in CurrentIndex and rebuilds the adapter over the shared mkManageClassList. Deletion
 * always passes through DeleteDialog, whose confirm button posts ShopClass_del via
 * getDeleteAddress. Row checkboxes and the select-all box share the ids string they build, which
 * every bind reads to tick its row. The delete button and the dialog read ids.
 */
package com.mireren.pingquan.activity.marker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.MkManageClassBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.CircleImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Handles clicks for the back, add-new and batch-delete views itself; row buttons get their own
 * listeners inside the adapter.
 */
public class MkManageClassActivity extends Activity implements View.OnClickListener {

    private ImageView ivBackMyfans;
    private TextView tvMyListTitle;
    private TextView tvAdd;
    private TextView tvAddNew;
    private ImageView ivListEmpty;
    private SwipeRefreshLayout swipeRefreshWidget;
    private RecyclerView rvMkManageClass;
    private String versionName = "";
    /**
     * PageSize and CurrentIndex are sent as strings with every list request; CurrentIndex 1 marks
     * the first page, which decides whether a response replaces or extends the list.
     */
    private int PageSize = 10;
    private int CurrentIndex = 1;
    private RvMkManageClassListAdapter adapter;
    private MkManageClassBean mkManageClassBean;
    /**
     * Backing list read directly by the adapter, so it must be filled before any notify or
     * setAdapter call.
     */
    private List<MkManageClassBean.DataBean> mkManageClassList = new ArrayList<>();
    private TextView tvNomodata;
    private CheckBox cbAll;
    private TextView tvMkDelete;
    /**
     * Selected category IDs, each followed by a pipe; ticking IDs 5 then 12 gives "5|12|". An
     * empty string means nothing is selected, which the delete button checks for.
     */
    private String ids = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明状态栏
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_mk_manageclass);
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means the list is fetched again when returning from
        // MkEditClassActivity.
        initData();
    }

    private void initData() {
        //获取版本号
        PackageManager pm = getPackageManager();
        // Keeps "1.0" if the package lookup throws.
        versionName = "1.0";
        try {
            versionName =  pm.getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        NetModelImpl netModel = new NetModelImpl();
        final Map<String, String> params = new HashMap<>();
        params.put("OP", "Get_Member_Shop_Class");
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        params.put("CurrentIndex", CurrentIndex + "");
        params.put("PageSize", PageSize+"");

        netModel.postNetValue(Constants.WxHandle, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                // The refresh spinner is stopped in both callbacks, so a failed request does not
                // leave it running.
                swipeRefreshWidget.setRefreshing(false);
                try {
                    Log.e("mkManageClassActivity",response+" "+ String.valueOf(params));
                    if (response != null) {
                        JSONObject responseJson = new JSONObject(response);
                        String errorCode = responseJson.getString("errorCode");
                        // Only "200" parses the body; any other code besides "404" is silently
                        // ignored.
                        if (errorCode.equals("200")) {
                            tvNomodata.setVisibility(View.GONE);
                            ivListEmpty.setVisibility(View.GONE);
                            mkManageClassBean = new Gson().fromJson(response, MkManageClassBean.class);

                            // An empty data array leaves both the list and the current adapter
                            // untouched.
                            if (mkManageClassBean.getData().size() > 0) {
                                // Page 1 replaces old rows, so a pull-to-refresh does not
                                // duplicate entries; later pages append.
                                if (CurrentIndex == 1) {
                                    mkManageClassList.clear();
                                }
                                mkManageClassList.addAll(mkManageClassBean.getData());

                                // A fresh adapter is attached on every successful load instead of
                                // notifying the old one; it reads the shared list, so nothing is
                                // copied.
                                adapter = new RvMkManageClassListAdapter();
                                rvMkManageClass.setAdapter(adapter);
                                rvMkManageClass.setLayoutManager(new LinearLayoutManager(MkManageClassActivity.this));
                            }
                        } else if (errorCode.equals("404")) {
                            // With no results on the first page the empty-list image is shown; on
                            // later pages a no-more-data toast appears instead.
                            if (CurrentIndex == 1) {
                                ivListEmpty.setVisibility(View.VISIBLE);
                                mkManageClassList.clear();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                ToastUtils.showToast(MkManageClassActivity.this, "无更多数据");

                            }
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                swipeRefreshWidget.setRefreshing(false);
                Log.e("TAGresponse", "" + error);
            }
        }, this);
    }
    /**
     * Confirmation dialog used for both single-row and batch deletes; id is either one ID or the
     * pipe-joined ids string. The layout is set on the window after the no-title feature is
     * requested, since features must be requested before content is added.
     */
    public void DeleteDialog(final String id, final int position) {
        final Dialog dialog = new Dialog(this);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.dialog_update);
        View confirm = window.findViewById(R.id.tv_confirm);
        View cancel = window.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the request starts, and any exception from
                // starting it is caught so the tap cannot crash the activity.
                dialog.dismiss();
                try {
                    getDeleteAddress(id,position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();

    }

    /**
     * Posts the delete request with the given ids plus group, account, platform and version
     * fields. It toasts the server's "data" text; on "200" it clears ids and reloads the list
     * from page 1.
     */
    private void getDeleteAddress(String id, final int position) {
        //获得版本号
        PackageManager pm = getPackageManager();
        versionName = "1.0";
        try {
            versionName =  pm.getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        final NetModelImpl netModel = new NetModelImpl();
        final Map<String, String> params = new HashMap<>();
        params.put("OP", "ShopClass_del");
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("APPType", "android");
        params.put("ids", id+"");
        params.put("PlantType", "0");
        params.put("version", versionName);
        netModel.postNetValue(Constants.WxHandle, params, new NetConnectionBack() {

            @Override
            public void onSuccess(String response) {
                try {
                        Log.e("mkManageClassActivity==",response+" "+String.valueOf(params));
                        if (response != null) {
                           // A body without a "data" string throws here and is caught below, so no
                           // toast appears.
                           JSONObject responseJson = new JSONObject(response);
                           Toast.makeText(MkManageClassActivity.this,responseJson.getString("data"),Toast.LENGTH_SHORT).show();
                           if (responseJson.getString("errorCode").equals("200")) {
                               ids = "";
                               CurrentIndex = 1;
                               initData();
                           }

                        }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(String error) {
                Log.e("TAGresponse", "" + error);
            }
        }, this);
    }

    private void initListener() {
        tvAddNew.setOnClickListener(this);
        ivBackMyfans.setOnClickListener(this);
        tvMkDelete.setOnClickListener(this);
        swipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets to the first page so the response replaces the list.
                CurrentIndex = 1;
                initData();
            }
        });
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking select-all clears every selection; checking it fills ids with every
                // loaded category.
                ids="";
                if(isChecked){
                    for (MkManageClassBean.DataBean bean : mkManageClassList) {
                        ids=ids+bean.getID()+"|";
                    }
                }
                Log.e("onChecked",""+ids);
                // The adapter is null until the first non-empty load, so toggling before then only
                // updates ids.
                if(adapter!=null){
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Reports whether the visible window reaches the end of the content: extent plus offset
     * compared with total range. For example extent 800, offset 1200, range 2000 gives 2000 ≥
     * 2000, so true. A null view returns false.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {

        if (recyclerView == null) return false;


        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()

                >= recyclerView.computeVerticalScrollRange())

            return true;

        return false;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_myfans:
                finish();
                break;
            case R.id.tv_addNew:
                Intent intent=new Intent(this,MkEditClassActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_mkDelete:
                 // Batch delete runs only when at least one ID is selected; 0 is passed as the
                 // position because no single row applies.
                 if(!ids.equals("")){
                     DeleteDialog(ids,0);
                 }else{
                     ToastUtils.showToast(this,"请选择要删除的分类");
                 }
        }
    }

    private void initView() {
        ivBackMyfans = (ImageView) findViewById(R.id.iv_back_myfans);
        tvMyListTitle = (TextView) findViewById(R.id.tv_my_list_title);
        tvAdd = (TextView) findViewById(R.id.tv_add);
        tvAddNew = (TextView) findViewById(R.id.tv_addNew);
        ivListEmpty = (ImageView) findViewById(R.id.iv_list_empty);
        swipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        rvMkManageClass = (RecyclerView) findViewById(R.id.rv_mkManageClass);
        tvNomodata = (TextView) findViewById(R.id.tv_nomodata);
        cbAll = (CheckBox) findViewById(R.id.cb_all);
        tvMkDelete = (TextView) findViewById(R.id.tv_mkDelete);
    }

    /**
     * Inner class so rows can read the activity's list and ids directly and open its dialogs.
     */
    class RvMkManageClassListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView adds the row view itself.
            View view = LayoutInflater.from(MkManageClassActivity.this).inflate(R.layout.recycler_item_mk_manageclass, parent, false);
            RecyclerView.ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvTitle.setText(mkManageClassList.get(position).getClassName());
            viewHolder.tvSort.setText("排序：" + mkManageClassList.get(position).getInt_order());
            GlideUtils.loadPic(MkManageClassActivity.this, mkManageClassList.get(position).getIcon(), viewHolder.ivPic);
            viewHolder.item_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            viewHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is passed as a Serializable extra under the key
                    // "mkManageClassList"; the cast throws ClassCastException if DataBean does not
                    // implement Serializable.
                    startActivity(new Intent(MkManageClassActivity.this, MkEditClassActivity.class).putExtra("mkManageClassList", (Serializable) mkManageClassList.get(position)));
                }
            });
            viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A single-row delete sends the bare ID, without a trailing pipe.
                    DeleteDialog(mkManageClassList.get(position).getID()+"",position);
                }
            });
            // Each bind ticks the row checkbox exactly when its ID is in ids.
            viewHolder.iv_check_sort.setOnCheckedChangeListener(null);
            viewHolder.iv_check_sort.setChecked(("|"+ids).contains("|"+mkManageClassList.get(position).getID()+"|"));
            viewHolder.iv_check_sort.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Ticking appends "ID|" to ids.
                    if(isChecked){
                        if(ids.equals("")){
                            ids=mkManageClassList.get(position).getID()+"|";
                        }else{
                            ids=ids+mkManageClassList.get(position).getID()+"|";
                        }


                    }else{
                        // Unticking removes the whole "ID|" entry; for example "5|12|" minus 5
                        // gives "12|". Once nothing is left, select-all is unchecked too.
                        ids=("|"+ids).replace("|"+mkManageClassList.get(position).getID()+"|","|").substring(1);
                        if(ids.equals("")){
                            ids="";
                            cbAll.setChecked(false);

                        }
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return mkManageClassList.size();
        }

        /**
         * Holds the row's views, looked up once per inflated row. The view is passed to
         * AutoUtils.auto before its children are found.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            private CircleImageView ivPic;
            private TextView tvTitle;
            private TextView tvSort;
            private TextView tvEdit;
            private TextView tvDelete;
            private View item_parent;
            private CheckBox iv_check_sort;

            public ViewHolder(View view) {
                super(view);
                AutoUtils.auto(view);
                item_parent = view.findViewById(R.id.item_parent);
                ivPic = (CircleImageView) view.findViewById(R.id.iv_pic);
                tvTitle = (TextView) view.findViewById(R.id.tv_title);
                tvSort = (TextView) view.findViewById(R.id.tv_sort);
                tvEdit = (TextView) view.findViewById(R.id.tv_edit);
                tvDelete = (TextView) view.findViewById(R.id.tv_delete);
                iv_check_sort= (CheckBox) view.findViewById(R.id.iv_check_sort);
            }
        }

    }
}
