/*
 * A full-screen popup lists product classifications and lets the user move a set of already
 * selected goods into one class. A tap on a row clears every classification flag and checks only
 * that row. On confirm, the IDs of goods flagged isSelect are joined with commas and posted with
 * the checked class ID and the stored member ID. If the server answers errorCode "200", the popup
 * closes and the owning activity reloads its list. The popup keeps no copy of the selection: it
 * reads and writes the flags on the list objects the caller passed in.
 */
package com.mireren.pingquan.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.brvah.CustomLoadMoreView;
import com.mireren.pingquan.activity.marker.SafMySalesActivity;
import com.mireren.pingquan.moudel.HisShopGoodsBean;
import com.mireren.pingquan.moudel.MkManageClassBean;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ProductClassificationPopWindow extends PopupWindow {
    /**
     * Rows of the list; the row click handler writes their checked flags and the confirm handler
     * reads them back.
     */
    private final List<MkManageClassBean.DataBean> mClassificationList;
    /**
     * Only read here: the isSelect flag picks which goods IDs are sent on confirm.
     */
    private final List<HisShopGoodsBean.DataBean> mChooseBean;
    /**
     * Receives updateList after a successful update.
     */
    private final SafMySalesActivity mActivity;
    private View conentView;

    private Activity context;
    private ImageView mIvBackMyfans;
    private TextView mTvMyListTitle;
    private ImageView mIvLocation;
    private RecyclerView mRecyclerList;
    private ChuangKeAdapter mChuangKeTJAdapter;
    private int CurrentIndex = 1;
    private String mLatitude = "";//纬度
    private String mLongitude = "";//经度
    private AMapLocationClientOption mLocationOption;
    private AMapLocationClient mlocationClient;


    /**
     * 构造方法
     *
     * @param context
     */
    public ProductClassificationPopWindow(Activity context,
                                          List<MkManageClassBean.DataBean> mClassificationList,
                                          List<HisShopGoodsBean.DataBean> mChooseBean,
                                          SafMySalesActivity mActivity ) {
        // All fields are assigned before initPopupWindow, because the adapter and listeners built
        // there read them.
        super(context);
        this.context = context;
        this.mClassificationList = mClassificationList;
        this.mChooseBean = mChooseBean;
        this.mActivity = mActivity;
        // 设置视图
        this.initPopupWindow();
    }

    /**
     * 初始化PopWindow
     */
    private void initPopupWindow() {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root, the layout's own root size params are not applied, so width and height
        // are set on the popup below.
        conentView = inflater.inflate(R.layout.pop_product_classification, null);

        // 获取屏幕高和宽
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置视图
        this.setContentView(conentView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);

        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0);
        // 点back键和其他的地方使其消失
        this.setBackgroundDrawable(dw);
        // 设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);

        initViewAndListener();

    }

    /**
     * 初始化控件及布局和添加点击事件
     */
    private void initViewAndListener() {
        mIvBackMyfans = (ImageView) conentView.findViewById(R.id.iv_back_myfans);
        mTvMyListTitle = (TextView) conentView.findViewById(R.id.tv_my_list_title);

        mIvLocation = (ImageView) conentView.findViewById(R.id.iv_location);
        mRecyclerList = (RecyclerView) conentView.findViewById(R.id.recycler_list);



        //列表适配器
        mChuangKeTJAdapter = new ChuangKeAdapter(context);
        mRecyclerList.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerList.setAdapter(mChuangKeTJAdapter);

        // 设置自定义加载中布局
        mChuangKeTJAdapter.setLoadMoreView(new CustomLoadMoreView());

        // 设置滑动到底部时候加载更多数据
        mChuangKeTJAdapter.setEnableLoadMore(true);


        // Rows come from mClassificationList, the same field the row click handler and the confirm
        // handler use.
        mChuangKeTJAdapter.setNewData(mClassificationList);



        conentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each selected ID is followed by a comma; selected IDs 3 and 7 give "3,7,", which
                // is cut below to "3,7".
                String productId = "";

                for (int i = 0; i < mChooseBean.size(); i++) {
                    if (mChooseBean.get(i).isSelect()){
                        productId = productId + mChooseBean.get(i).getID()+",";
                    }
                }

                // If no goods are selected, a toast is shown, the popup closes and no request is
                // sent.
                if (productId==null || productId.equals("")){
                    ToastUtils.showToast(context,"\u8bf7\u9009\u62e9\u5546\u54c1");
                    dismiss();
                    return;
                } else {
                    // Removes the single trailing comma left by the loop.
                    productId = productId.substring(0,productId.length()-1);
                }

                // 取最后一个选中的分类
                String classId = "";
                // If no class is checked, classId stays empty and is still sent.
                for (int i = 0; i < mClassificationList.size(); i++) {
                    if (mClassificationList.get(i).isChecked()){
                        classId = "" + mClassificationList.get(i).getID();
                    }
                }
                getMember_Shop_Class_ID_Update(productId.toString(), classId);
            }
        });

        conentView.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void getMember_Shop_Class_ID_Update(String productId, String classId) {

        // Sends the operation name, the product ID list, the target class as CHANNLE_ID and the
        // member ID saved under USER_ID in preferences (empty when not saved).
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetMember_Shop_Class_ID_Update");
        map.put("products", productId);
        map.put("CHANNLE_ID", classId);
        map.put("Member_ID", "" + SPUtils.getPrefString(context, "USER_ID", ""));
        new NetModelImpl().postNetValue(Constants.XzHandler, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    String errorCode = object.getString("errorCode");
                    // Only errorCode "200" counts as success; any other code, a missing key or
                    // unparsable JSON leaves the popup open and shows a failure message.
                    if (errorCode.equals("200")){
                        // Success is the only path that closes the popup; the activity is then
                        // told to reload.
                        dismiss();
                        ToastUtils.showToast(context,"\u8bbe\u7f6e\u6210\u529f");
                        mActivity.updateList();
                    } else {
                        ToastUtils.showToast(context,"\u8bbe\u7f6e\u5931\u8d25");
                    }



                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(context,"\u8bbe\u7f6e\u5931\u8d25");
                }
            }

            @Override
            public void onError(String errorMsg) {
                // A network failure shows the same failure toast as a rejected update and leaves
                // the popup open.
                ToastUtils.showToast(context,"\u8bbe\u7f6e\u5931\u8d25");
            }
        }, context);
    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // Acts as a toggle: a call while the popup is showing dismisses it.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, parent.getLayoutParams().width / 2,18);

        } else {
            this.dismiss();
        }
    }



    /**
     * desc:商品分类adapter
     */
    public class ChuangKeAdapter extends BaseQuickAdapter<MkManageClassBean.DataBean, BaseViewHolder> {

        /**
         * Every row uses item_product_classification; mContext is the field inherited from
         * BaseQuickAdapter, set from the argument.
         */
        public ChuangKeAdapter( Context mContext) {
            super(R.layout.item_product_classification);

            this.mContext = mContext;
        }




        /**
         * Binds one row: sets the class name, installs the tap handler that moves the single check
         * to this item, and colours the text by its checked state.
         */
        @Override
        protected void convert(BaseViewHolder holder, final MkManageClassBean.DataBean item) {

                // Appending "" turns a null name into the text "null" instead of passing null.
                holder.setText(R.id.tv_classification,item.getClassName()+"");

                //布局管理器
                final LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) mRecyclerList.getLayoutManager();

                holder.getView(R.id.tv_classification).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Clears every entry first so at most one class is checked, then redraws
                        // all rows so both the old and the new row change colour.
                        for (int i = 0; i < mClassificationList.size(); i++) {
                            mClassificationList.get(i).setChecked(false);
                        }

                        item.setChecked(true);

                        notifyDataSetChanged();
                    }
                });

            // The colour is set on every bind in both branches, because a recycled row view would
            // otherwise keep the colour of the item it showed before.
            if (item.isChecked()){
                holder.setTextColor(R.id.tv_classification,context.getResources().getColor(R.color.blue));
            }else {
                holder.setTextColor(R.id.tv_classification,context.getResources().getColor(R.color.gray));
            }
        }
    }

}
