/*
 * Lists the signed-in member's saved shop addresses and lets the user add, edit, delete or pick
 * one. onResume calls initDate on every return to the screen, so the list is fetched again after
 * the add/edit form closes. A "200" reply fills shopAddreddManBean and attaches a new
 * RvAddressListAdapter that reads rows directly from that bean. Delete goes through DeleteDialog
 * and then getDeleteAddress, which removes the row locally only after the server confirms. Tapping
 * a row returns its name, address and id through setResult and closes the screen.
 */
package com.mireren.pingquan.activity.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.ShopAddressManageBean;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ShopAddressManageActivity extends Activity implements View.OnClickListener {
    private AutoLinearLayout mRelativeTitleTrans;//背景
    private TextView mTvTransparent;//标题
    private RecyclerView mRvAddress;//地址
    private ImageView mImgBackTrans;//返回箭头
    private String versionName;
    private AutoRelativeLayout mRlEmpty;//占位图
    private ImageView mIvTopfragmentEmpty;
    private TextView mTvTips;
    private ImageView mImgDialog;
    /**
     * Latest parsed list reply; the adapter, the delete dialog and the delete callback all index
     * into its data list by position.
     */
    private ShopAddressManageBean shopAddreddManBean;
    private AutoRelativeLayout mRlAddAddaress;
    private ImageView mIvAddAddressIcon;
    /**
     * Recreated on every successful load, so it always reads the bean that was just parsed.
     */
    private RvAddressListAdapter rvAddressListAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_address_admin);


        initView();
        initListener();


    }

    /**
     * Fetching here rather than in onCreate refreshes the list each time the user comes back from
     * ShopAddAddressActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initDate();
    }

    private void initListener() {
        mImgBackTrans.setOnClickListener(this);
        mRlAddAddaress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopAddressManageActivity.this,ShopAddAddressActivity.class);
                // State "0" makes the form start empty and leaves its addressId as "".
                intent.putExtra("state","0");
                startActivity(intent);
            }
        });
    }






    /**
     * Posts the MyAddressList request for the member id stored under USER_ID in preferences; the
     * version defaults to "1.0" if the package lookup fails.
     */
    private void initDate() {
        //获取版本号
        PackageManager pm = getPackageManager();
        versionName = "1.0";
        try {
            PackageInfo packInfo = pm.getPackageInfo(getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        NetModelImpl mNetModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "MyAddressList");
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("APPType", "android");//平台类型
        params.put("PlantType", "0");//操作端
        params.put("version", versionName);//版本号
        Log.e("addressActivity=params", "" + params);

        mNetModel.postNetValue(Constants.ShopMallHandlerURL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                // The loading image is hidden whether the request succeeds or fails.
                hintImageView();
                try {
                    Log.e("addressActivity", "" + response);

                    if (response != null) {
                        // Only JsonSyntaxException is caught here, so a parse failure leaves the
                        // previous bean and adapter in place.
                        shopAddreddManBean = new Gson().fromJson(response, ShopAddressManageBean.class);
                        if (shopAddreddManBean.getErrorCode().equals("200")) {
                            mRlEmpty.setVisibility(View.GONE);
                            // The adapter is attached only on "200", so getItemCount never runs
                            // before the bean is filled.
                            rvAddressListAdapter = new RvAddressListAdapter();
                            mRvAddress.setAdapter(rvAddressListAdapter);
                            mRvAddress.setLayoutManager(new LinearLayoutManager(ShopAddressManageActivity.this));
                        } else if (shopAddreddManBean.getErrorCode().equals("404")) {
                            // "404" shows the empty-list placeholder and detaches the adapter so
                            // no rows are read from the new bean.
                            mRlEmpty.setVisibility(View.VISIBLE);
                            mRvAddress.setAdapter(null);

                        }

                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String response) {
                hintImageView();
                Log.e("TAGresponse", "" + response);
            }
        }, this);

    }

    private void initView() {
        mRelativeTitleTrans = (AutoLinearLayout) findViewById(R.id.relative_title_trans);
        mImgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        mTvTransparent = (TextView) findViewById(R.id.tv_transparent);
        mRvAddress = (RecyclerView) findViewById(R.id.rv_address);
        mRlEmpty = (AutoRelativeLayout) findViewById(R.id.rl_empty);
        mIvTopfragmentEmpty = (ImageView) findViewById(R.id.iv_topfragment_empty);
        mTvTips = (TextView) findViewById(R.id.tv_tips);
        mImgDialog = (ImageView) findViewById(R.id.img_dialog);
        mRlAddAddaress = (AutoRelativeLayout) findViewById(R.id.rl_add_addaress);
        mIvAddAddressIcon = (ImageView) findViewById(R.id.iv_add_address_icon);


    }


    //删除地址的提示
    public void DeleteDialog(final int position) {
        // Builds a confirm/cancel dialog from dialog_update; confirm looks up the address id at
        // the tapped position and starts the delete request.
        final Dialog dialog = new Dialog(this);
        Window window = dialog.getWindow();
        // The no-title feature must be requested before content is set on the window, which is why
        // it comes before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.dialog_update);
        View tvContent = window.findViewById(R.id.tv_confirm);
        View tvCancel = window.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    // Any exception, such as a position that no longer exists in the list, is
                    // caught and only printed.
                    String delDdressId = shopAddreddManBean.getData().get(position).getID();
                    getDeleteAddress(delDdressId,position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        dialog.show();
    }

    /**
     * Handles only the back arrow, the one view that registers this activity as its listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back_trans:
                finish();
                break;
        }
    }


    /**
     * Sends DelAddress for the given id and, on "200", removes the entry at the given position
     * from shopAddreddManBean.
     */
    private void getDeleteAddress(String ID, final int position) {
        //获取版本号
        PackageManager pm = getPackageManager();
        versionName = "1.0";
        try {
            PackageInfo packInfo = pm.getPackageInfo(getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        NetModelImpl mNetModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "DelAddress");
        params.put("ID", ID);
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("APPType", "android");//平台类型
        params.put("PlantType", "0");//操作端
        params.put("version", versionName);//版本号
        Log.e("addressActivity=params", "" + params);

        mNetModel.postNetValue(Constants.ShopMallHandlerURL, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                hintImageView();
                try {
                    Log.e("addressActivity=delete", "" + response);
                    if (response != null) {
                        JSONObject object = new JSONObject(response);
                        if (object.getString("errorCode").equals("200")) {
                            ToastUtils.showToast(ShopAddressManageActivity.this, object.getString("data"));

                            //移除数据源，刷新适配器
                            shopAddreddManBean.getData().remove(position);
                            // notifyItemRemoved animates the removal, and notifyDataSetChanged
                            // then rebinds every row so each click listener's captured position
                            // matches the shortened list; for example, after deleting row 0, the
                            // old row 1 rebinds as position 0.
                            rvAddressListAdapter.notifyItemRemoved(position);
                            rvAddressListAdapter.notifyDataSetChanged();

                        } else if (object.getString("errorCode").equals("404")) {
                            // On "404" only the server message is shown and the list stays as it
                            // was.
                            ToastUtils.showToast(ShopAddressManageActivity.this, object.getString("data"));

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String response) {
                hintImageView();
                Log.e("TAGresponse", "" + response);
            }
        }, this);
    }




    /**
     * Reads every row straight from shopAddreddManBean.getData(), so that list must be set before
     * this adapter is attached.
     */
    class RvAddressListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ShopAddressManageActivity.this).
                    inflate(R.layout.recycler_item_address_admin, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Each listener captures the bind-time position, so it stays correct only while rows are
         * rebound after changes to the list.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // The tv_bit label is always hidden in this list.
            viewHolder.tvBit.setVisibility(View.GONE);
            viewHolder.tvNamePhone.setText(shopAddreddManBean.getData().get(position).get收件人姓名() + "   " + shopAddreddManBean.getData().get(position).get收件人手机号码());
            // Joins province, city, district and detailed address with single spaces; this shown
            // text is also what gets passed on for editing and for the picked result.
            viewHolder.mTvAddress.setText(shopAddreddManBean.getData().get(position).getS_Province()+" "
                    +shopAddreddManBean.getData().get(position).getS_City()+" "
                    +shopAddreddManBean.getData().get(position).getS_District()+" "
                    +shopAddreddManBean.getData().get(position).get收件人详细地址());

            viewHolder.mTvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeleteDialog(position);
                }
            });

            viewHolder.mTvRemark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the form in state "1" with this row's id, name and phone; the address
                    // sent is the joined display text, so the edit field shows province, city and
                    // district in front of the detail.
                    Intent intent = new Intent(ShopAddressManageActivity.this,ShopAddAddressActivity.class);
                    intent.putExtra("addressId", shopAddreddManBean.getData().get(position).getID());
                    intent.putExtra("state","1");
                    intent.putExtra("name", shopAddreddManBean.getData().get(position).get收件人姓名());
                    intent.putExtra("address",viewHolder.mTvAddress.getText().toString());
                    intent.putExtra("phone",shopAddreddManBean.getData().get(position).get收件人手机号码());
                    startActivity(intent);
                }
            });
            viewHolder. llAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Returns the row to whichever activity started this screen for a result, then
                    // closes the screen.
                    Intent intent = new Intent();
                    // Name and phone are combined as "name(phone)"; for example, name A and phone
                    // 12345678901 give "A(12345678901)".
                    intent.putExtra("name",shopAddreddManBean.getData().get(position).get收件人姓名()+"("+shopAddreddManBean.getData().get(position).get收件人手机号码()+")");
                    intent.putExtra("address",viewHolder.mTvAddress.getText().toString());
                    intent.putExtra("id",shopAddreddManBean.getData().get(position).getID()+"");
                    setResult(RESULT_OK,intent);
                    finish();
                }
            });
        }

        /**
         * The row count equals the current size of the bean's data list, which shrinks after each
         * confirmed delete.
         */
        @Override
        public int getItemCount() {
            return shopAddreddManBean.getData().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView mTvRemark;
            private TextView mTvDelete;
            private TextView mTvAddress;
            private TextView tvBit;
            private TextView tvNamePhone;
            private AutoLinearLayout llAddress;

            public ViewHolder(View itemView) {
                super(itemView);
                // Applies AutoLayout size adaptation to the inflated item before its child views
                // are looked up.
                AutoUtils.auto(itemView);
                mTvRemark = (TextView) itemView.findViewById(R.id.tv_remark);
                mTvDelete = (TextView) itemView.findViewById(R.id.tv_delete);
                mTvAddress = (TextView) itemView.findViewById(R.id.tv_address);
                tvBit = (TextView) itemView.findViewById(R.id.tv_bit);
                tvNamePhone = (TextView) itemView.findViewById(R.id.tv_name_phone);
                llAddress = (AutoLinearLayout) itemView.findViewById(R.id.ll_address);

            }
        }
    }

    // 展示图片
    public void showImageView() {
        // Shows the loading image and spins it with the tip animation at a constant rate set by
        // the linear interpolator.
        mImgDialog.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(
                this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        mImgDialog.startAnimation(operatingAnim);
    }

    //隐藏图片
    public void hintImageView() {
        // The animation is cleared before hiding, so the image stops animating while it is gone.
        mImgDialog.clearAnimation();
        mImgDialog.setVisibility(View.GONE);
    }
}
