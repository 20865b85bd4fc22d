/*
 * Shows the packages of an after-sale order. onCreate reads orderID and RefundID from the
 * launching Intent and binds the views, then initData posts them with op BackOrderNmPackage to the
 * shop handler while a spinning image is shown. On success the JSON is parsed into
 * PackageDetailBean. Each entry of its data list becomes one PackageFragment page with a numbered
 * tab, and the receiver name, address, remark and shop name fill the header. The same bean is then
 * captured by the phone, voice and message icon listeners, so those icons have no click handler
 * until a response has been parsed.
 */
package com.mireren.pingquan.activity.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.shop.businessfragment.PackageFragment;
import com.mireren.pingquan.moudel.PackageDetailBean;
import com.mireren.pingquan.tecent_chat.ChatActivity;
import com.mireren.pingquan.utils.DensityUtil;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.tencent.TIMConversationType;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefuntPackageDetailActivity extends FragmentActivity {
    private View viewZtl;
    private AutoLinearLayout relativeTitleTrans;
    private ImageView img_dialog1;
   private AutoLinearLayout lin_content;
    private ImageView imgBackTrans;
    private TextView tvTransparent;
    private AutoRelativeLayout rlItem;
    private ImageView ivAddress;
    private TextView tvGspName;
    private TextView tvGsaddressContent;
    private TextView tvRemark;
    private ImageView ivUser;
    private TextView tvShopName;
    private ImageView ivMsg;
    private ImageView ivVoice;
    private TabLayout tab;
    private ViewPager vp;
    /**
     * Filled in initData in the same loop as tabs, so index i of both lists refers to the same
     * package; MyAdapter reads both by position.
     */
    private ArrayList<Fragment> fragmentList=new ArrayList<>();
    private List<String> tabs;
    private ImageView ivMobile;
    private TextView tvGspKey;
    private TextView tvGsaddressKey;
    /**
     * Taken from the Intent extra "orderID" and sent unchanged as OrderNm_ID; a missing extra
     * leaves it null.
     */
    private String orderID;
    /**
     * Taken from the Intent extra "RefundID" and sent unchanged with the package request.
     */
    private String RefundID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        // The layout must be set before initView, because every findViewById there searches this
        // content view.
        setContentView(R.layout.activity_package_detail);
        orderID = getIntent().getStringExtra("orderID");
        RefundID = getIntent().getStringExtra("RefundID");
        // initView has to run before initData, since showImageView and the network callbacks use
        // the bound views.
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        imgBackTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds the request map with fixed op, account, group and platform values plus the two Intent
     * IDs, then posts it asynchronously. The UI is updated only from the callbacks.
     */
    private void initData() {
        // The spinner starts before the request, and each callback hides it, so it stops on both
        // success and error.
        showImageView();
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "BackOrderNmPackage");
        Log.e("TAGorderID",orderID);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("OrderNm_ID", orderID);
        map.put("RefundID", RefundID);
        map.put("PlantType", "0");
        netModel.postNetValue(Constants.ShopMallHandlerURL, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String res) {
                Log.e("TAGresponse", res);
                // Hidden before parsing so the spinner also stops when the body is not valid JSON.
                hintImageView();
                try {
                    Gson gson = new Gson();
                    final PackageDetailBean packageDetailBean = gson.fromJson(res, PackageDetailBean.class);
                    // With a null bean, hiding the spinner is the only visible change.
                    if (packageDetailBean != null) {
                        lin_content.setVisibility(View.VISIBLE);
                        Log.e("TAGresponse", ""+packageDetailBean.getData());
                        // A missing or empty package list hides the tab strip and adds no pages,
                        // but the header fields below are still filled.
                        if(packageDetailBean.getData()==null||packageDetailBean.getData().size()==0)
                        {
                            tab.setVisibility(View.GONE);
                        }
                       else if (packageDetailBean.getData().size() > 0) {
                            tabs = new ArrayList<>();
                            for (int i = 0; i < packageDetailBean.getData().size(); i++) {
                                Log.e("TAGresponse", "" + packageDetailBean.getData().get(i).getLogisCode());
                                Log.e("TAGresponse", "" + packageDetailBean.getData().get(i).getLogisId());
                                // Tab titles are a fixed prefix plus a 1-based index, so three
                                // packages get titles ending in 1, 2 and 3.
                                tabs.add("包裹"+(i + 1));
                                PackageFragment fragment = new PackageFragment();
                                Bundle bundle = new Bundle();
                                // Appending "" turns each value into a String, and a null value
                                // becomes the text "null".
                                bundle.putString("logisId", packageDetailBean.getData().get(i).getLogisId()+"");
                                bundle.putString("logisCode", packageDetailBean.getData().get(i).getLogisCode()+"");
                                bundle.putString("LogisName", packageDetailBean.getData().get(i).getLogisName()+"");
                                // The product list travels in the Bundle as a Serializable, so the
                                // type returned by getProducts must implement Serializable.
                                bundle.putSerializable("list", packageDetailBean.getData().get(i).getProducts());
                                fragment.setArguments(bundle);
                                fragmentList.add(fragment);
                            }
                            // The adapter is built only once, after every fragment and title
                            // exists, so the pager and tabs see the full set.
                            inittABE();
                        }
                        tvGspName.setText(packageDetailBean.get收货人_姓名());
                        tvGsaddressContent.setText(packageDetailBean.get收货人_详细地址());
                        tvRemark.setText("买家留言:" + packageDetailBean.get订单_店铺_备注());
                        tvShopName.setText(packageDetailBean.getRealName());
                        // The contact listeners are attached only here, after the bean they read
                        // from is known.
                        initListener2(packageDetailBean);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onError(String res) {
                hintImageView();
                Log.e("TAGresponse", res);
            }
        }, this);
    }

    /**
     * Attaches the adapter to the pager and links the TabLayout to it. It then narrows every tab
     * to its text width and gives it side margins.
     */
    private void inittABE() {
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager(), tabs, fragmentList);
        vp.setAdapter(adapter);
        tab.setupWithViewPager(vp);
        tab.setTabsFromPagerAdapter(adapter);
        // Shrink each tab to its text width and add side margins via TabLayout internals
        try {
            // mTabStrip is a private field of the support TabLayout that holds the tab views. If
            // it is absent, the NoSuchFieldException is caught and the tabs keep their default
            // sizing.
            Field f = tab.getClass().getDeclaredField("mTabStrip");
            f.setAccessible(true);
            LinearLayout ll = (LinearLayout) f.get(tab);

            int left = DensityUtil.dip2px(this, 10);
            int right = DensityUtil.dip2px(this, 10);

            for (int i = 0; i < ll.getChildCount(); i++) {
                View child = ll.getChildAt(i);
                // Each tab view's private mTextView is read the same way, so the width can come
                // from the title text alone.
                Field f2 = child.getClass().getDeclaredField("mTextView");
                f2.setAccessible(true);
                TextView textView = (TextView) f2.get(child);
                child.setPadding(0, 0, 0, 0);
                int width = textView.getWidth();
                // Before the first layout pass getWidth returns 0. measure(0, 0) then measures
                // with UNSPECIFIED specs, which gives the text's natural width.
                if (width == 0) {
                    textView.measure(0, 0);
                    width = textView.getMeasuredWidth();
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                // For example, a title measured at 120 px makes the tab exactly 120 px wide, with
                // the DensityUtil.dip2px(this, 10) value added as a margin on each side.
                params.width = width;
                params.leftMargin = left;
                params.rightMargin = right;
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the three contact icons to the parsed bean. The bean is final so the anonymous
     * listeners can capture it.
     */
    private void initListener2(final PackageDetailBean packageDetailBean) {
        ivMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCallPhone(packageDetailBean);
            }
        });
        ivVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAudioCall(packageDetailBean);
            }
        });
        ivMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSendMessage(packageDetailBean);
            }
        });
    }

    private void initView() {
        viewZtl = findViewById(R.id.view_ztl);
        relativeTitleTrans = (AutoLinearLayout) findViewById(R.id.relative_title_trans);
        imgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
        tvTransparent = (TextView) findViewById(R.id.tv_transparent);
        rlItem = (AutoRelativeLayout) findViewById(R.id.rl_item);
        ivAddress = (ImageView) findViewById(R.id.iv_address);
        tvGspKey = (TextView) findViewById(R.id.tv_gsp_key);
        tvGspName = (TextView) findViewById(R.id.tv_gsp_name);
        tvGsaddressKey = (TextView) findViewById(R.id.tv_gsaddress_key);
        tvGsaddressContent = (TextView) findViewById(R.id.tv_gsaddress_content);
        tvRemark = (TextView) findViewById(R.id.tv_remark);
        ivUser = (ImageView) findViewById(R.id.iv_user);
        tvShopName = (TextView) findViewById(R.id.tv_shop_name);
        ivMobile = (ImageView) findViewById(R.id.iv_mobile);
        ivMsg = (ImageView) findViewById(R.id.iv_msg);
        ivVoice = (ImageView) findViewById(R.id.iv_voice);
        tab = (TabLayout) findViewById(R.id.tab);
        vp = (ViewPager) findViewById(R.id.vp);
        lin_content=(AutoLinearLayout)findViewById(R.id.lin_content);
        img_dialog1 = (ImageView) findViewById(R.id.img_dialog1);
    }
    /**
     * Makes the loading image visible and starts R.anim.tip with a linear interpolator, so the
     * animation runs at a constant rate.
     */
    public void showImageView() {
        img_dialog1.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        img_dialog1.startAnimation(operatingAnim);
    }

    public void hintImageView() {
        // The animation is cleared before the view is hidden, so it does not keep running on a
        // gone view.
        img_dialog1.clearAnimation();
        img_dialog1.setVisibility(View.GONE);
    }
    /**
     * Serves the prebuilt fragments and titles by position. getCount uses the fragment list, so
     * the title list must be at least as long, which the single loop in initData guarantees.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        private List<String> title;
        private List<Fragment> views;

        public MyAdapter(FragmentManager fm, List<String> title, List<Fragment> views) {
            super(fm);
            this.title = title;
            this.views = views;
        }

        @Override
        public Fragment getItem(int position) {
            return views.get(position);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title.get(position);
        }
    }
    /**
     * Opens the dialer with the receiver's mobile number. ACTION_DIAL only pre-fills the number
     * and does not place the call.
     */
    private void toCallPhone(PackageDetailBean packageDetailBean) {
        String customerMobile = packageDetailBean.get收货人_手机号码();
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customerMobile));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The Intent is built first, but it is started only for a non-empty number; a null or
        // empty number shows a toast and a log line instead.
        if (customerMobile == null || customerMobile.equals("")) {
            Log.e("CustomerDetails", "获取用户手机号失败");
            ToastUtils.showToast(this, "获取用户手机号失败");
        } else {
            startActivity(intent);
        }

    }

    /**
     * Opens the same C2C chat as toSendMessage. The ternary compares two different literals, so it
     * always takes getMember_ID, and the peer id becomes "m_" plus that id, e.g. member 25 gives
     * m_25.
     */
    private void toAudioCall(PackageDetailBean packageDetailBean) {

        ChatActivity.navToChat(RefuntPackageDetailActivity.this, "m_"+("0".equals("1")? packageDetailBean.getMember_ID_Parent():packageDetailBean.getMember_ID()),  TIMConversationType.C2C);
    }

    private void toSendMessage(PackageDetailBean packageDetailBean) {
        ChatActivity.navToChat(RefuntPackageDetailActivity.this, "m_"+("0".equals("1")? packageDetailBean.getMember_ID_Parent():packageDetailBean.getMember_ID()),  TIMConversationType.C2C);
    }
}
