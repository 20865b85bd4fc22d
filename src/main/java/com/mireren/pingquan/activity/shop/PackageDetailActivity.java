/*
 * Shows the parcels of one order. It fetches package details for the order ID passed in the
 * intent, builds one PackageFragment tab per parcel, and fills in the recipient name, address,
 * buyer note and shop name. A spinning image is shown while loading and hidden on success or
 * error. The call, voice and message buttons are wired only after the data arrives, because they
 * read phone numbers and member IDs from the response bean. inittABE attaches the pager to the tab
 * row, then uses reflection to shrink each tab to the width of its label.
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

public class PackageDetailActivity extends FragmentActivity {

    private AutoLinearLayout relativeTitleTrans;
    private ImageView imgBackTrans;
    private TextView tvTransparent;
    private AutoRelativeLayout rlItem;
    private ImageView ivAddress;
    private TextView tvGspKey;
    private TextView tvGspName;
    private TextView tvGsaddressKey;
    private TextView tvGsaddressContent;
    private TextView tvRemark;
    private ImageView ivUser;
    private TextView tvShopName;
    private ImageView ivMobile;
    private ImageView ivMsg;
    private ImageView ivVoice;
    private TabLayout tab;
    private ViewPager vp;
    private AutoLinearLayout lin_content;
    private List<String> tabs;
    private String orderID;
    private ImageView img_dialog1;
    private View viewZtl;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_package_detail);
        // orderID must be read before initData, which sends it as OrderNm_ID. initView must run
        // before initData because the network callback touches those views.
        orderID = getIntent().getStringExtra("orderID");
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        imgBackTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        // The spinner starts before the request and is cleared in both the success and error
        // callbacks.
        showImageView();
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "OrderNmPackage");
        Log.e("TAGorderID", orderID);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("OrderNm_ID", orderID);
        map.put("PlantType", "0");
        netModel.postNetValue(Constants.ShopMallHandlerURL, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAGresponse", response);
                hintImageView();
                try {
                    PackageDetailBean packageDetailBean = new Gson().fromJson(response, PackageDetailBean.class);
                    // Content is made visible only when parsing yields a bean. A
                    // JsonSyntaxException is caught and logged, leaving the layout as inflated.
                    if (packageDetailBean != null) {
                        lin_content.setVisibility(View.VISIBLE);
                        Log.e("TAGresponse", packageDetailBean.getData() + "");
                        // With no parcels, the tab row is hidden and no fragments are added. The
                        // recipient and shop fields below are still filled in.
                        if (packageDetailBean.getData() == null || packageDetailBean.getData().size() == 0) {
                            tab.setVisibility(View.GONE);
                        } else {
                            if (packageDetailBean.getData().size() > 0) {
                                tabs = new ArrayList<>();
                                for (int i = 0; i < packageDetailBean.getData().size(); i++) {
                                    Log.e("TAGresponse","" + packageDetailBean.getData().get(i).getLogisCode());
                                    Log.e("TAGresponse","" + packageDetailBean.getData().get(i).getLogisId());
                                    // Tab titles are 1-based, so parcel index 0 becomes "包裹1".
                                    tabs.add("" + "包裹"+(i+1));
                                    PackageFragment fragment = new PackageFragment();
                                    Bundle bundle = new Bundle();
                                    // Concatenating with "" turns a null field into the text
                                    // "null" instead of a null extra.
                                    bundle.putString("logisId", "" + packageDetailBean.getData().get(i).getLogisId());
                                    bundle.putString("logisCode", "" + packageDetailBean.getData().get(i).getLogisCode());
                                    bundle.putString("LogisName", "" + packageDetailBean.getData().get(i).getLogisName());
                                    // putSerializable requires the products list type to be
                                    // Serializable.
                                    bundle.putSerializable("list", packageDetailBean.getData().get(i).getProducts());
                                    fragment.setArguments(bundle);
                                    fragmentList.add(fragment);
                                }
                                // The pager adapter is built only after the loop, once the
                                // fragment list and titles are complete, because MyAdapter keeps
                                // references to both lists.
                                inittABE();
                            }
                        }
                        tvGspName.setText(packageDetailBean.get收货人_姓名());
                        tvGsaddressContent.setText(packageDetailBean.get收货人_详细地址());
                        tvRemark.setText("买家留言:"+packageDetailBean.get订单_店铺_备注());
                        tvShopName.setText(packageDetailBean.getRealName());
                        // The contact listeners capture this bean, so they only work after a
                        // successful load.
                        initListener2(packageDetailBean);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String response) {
                hintImageView();
                Log.e("TAGresponse", response);
            }
        }, PackageDetailActivity.this);


    }

    /**
     * Hooks the pager to the tab row, then narrows each tab. mTabStrip and mTextView are private
     * TabLayout fields read by reflection. If either name is absent, NoSuchFieldException is
     * caught and the tabs keep their default sizing.
     */
    private void inittABE() {
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager(), tabs, fragmentList);
        vp.setAdapter(adapter);
        tab.setupWithViewPager(vp);
        tab.setTabsFromPagerAdapter(adapter);
        try {
            Field field = tab.getClass().getDeclaredField("mTabStrip");
            field.setAccessible(true);

            LinearLayout mTabStrip = (LinearLayout) field.get(tab);
            int dp10 = DensityUtil.dip2px(PackageDetailActivity.this, 10);


            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                View tabView = mTabStrip.getChildAt(i);


                Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                mTextViewField.setAccessible(true);

                TextView mTextView = (TextView) mTextViewField.get(tabView);

                // Padding is cleared so the tab's width can be set to exactly its label width.
                tabView.setPadding(0, 0, 0, 0);

                int width = 0;
                width = mTextView.getWidth();
                // Before layout the TextView reports width 0. measure(0, 0) passes UNSPECIFIED
                // specs, so getMeasuredWidth returns the text's natural width.
                if (width == 0) {
                    mTextView.measure(0, 0);
                    width = mTextView.getMeasuredWidth();
                }


                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                // Each tab becomes its label width plus 10dp on each side. For example, a 120px
                // label on a 3x-density screen, where dp10 is 30px, occupies 180px.
                params.width = width;
                params.leftMargin = dp10;
                params.rightMargin = dp10;
                tabView.setLayoutParams(params);

                tabView.invalidate();
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds the phone, voice and message buttons to the loaded order; it is called only from the
     * success path of initData.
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
        lin_content = (AutoLinearLayout) findViewById(R.id.lin_content);
        img_dialog1 = (ImageView) findViewById(R.id.img_dialog1);
    }

    /**
     * Shows the loading image and spins it with the tip animation at a constant rate, set by the
     * linear interpolator.
     */
    public void showImageView() {
        img_dialog1.setVisibility(View.VISIBLE);
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this, R.anim.tip);
        hyperspaceJumpAnimation.setInterpolator(new LinearInterpolator());
        img_dialog1.startAnimation(hyperspaceJumpAnimation);
    }


    /**
     * Animation must be cleared as well as hidden, otherwise it keeps running on the gone view.
     */
    public void hintImageView() {
        img_dialog1.clearAnimation();
        img_dialog1.setVisibility(View.GONE);
    }

    /**
     * 打电话
     */
    private void toCallPhone(PackageDetailBean packageDetailBean) {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        // An empty number shows a toast instead.
        String phone = packageDetailBean.get收货人_手机号码();
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (phone == null || phone.equals("")) {
            Log.e("CustomerDetails", "获取用户手机号失败");
            ToastUtils.showToast(PackageDetailActivity.this, "获取用户手机号失败");
        } else {
            startActivity(intent);
        }
    }

    /**
     * 发送语音消息
     */
    private void toAudioCall(PackageDetailBean packageDetailBean) {
        // "0".equals("1") compares two different constants, so Member_ID is always used. The "m_"
        // prefix builds the chat peer ID, and this opens the same C2C chat as toSendMessage.
        String id = "0".equals("1") ? packageDetailBean.getMember_ID_Parent() : packageDetailBean.getMember_ID();
        ChatActivity.navToChat(PackageDetailActivity.this, "m_" + id, TIMConversationType.C2C);
    }

    /**
     * 发送文本消息
     */
    private void toSendMessage(PackageDetailBean packageDetailBean) {
        // Same peer selection as toAudioCall: always Member_ID with the "m_" prefix, in a C2C
        // conversation.
        String id = "0".equals("1") ? packageDetailBean.getMember_ID_Parent() : packageDetailBean.getMember_ID();
        ChatActivity.navToChat(PackageDetailActivity.this, "m_" + id, TIMConversationType.C2C);
    }

    /**
     * Serves the fragments built in initData. The page count comes from views and titles are
     * looked up by the same position, so both lists must have the same length and order.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        private List<String> title;
        private List<Fragment> views;

        public MyAdapter(FragmentManager fm, List<String> title, List<Fragment> views) {
            super(fm);
            this.title = title;
            this.views = views;
        }

        //得到每个item
        @Override
        public Fragment getItem(int position) {
            return views.get(position);
        }

        //得到item的总数
        @Override
        public int getCount() {
            return views.size();
        }

        //得到item的标题
        @Override
        public CharSequence getPageTitle(int position) {
            return title.get(position);
        }

    }
}
