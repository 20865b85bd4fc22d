package com.mireren.pingquan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.AnyEventType;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.AuditingCommentActivity;
import com.mireren.pingquan.activity.BrandApplicationListActivity;
import com.mireren.pingquan.activity.MessageListActivity;
import com.mireren.pingquan.activity.MyScActivity;
import com.mireren.pingquan.activity.PersonalInfoActivity;
import com.mireren.pingquan.activity.ResumeListActivity;
import com.mireren.pingquan.activity.brvah.MyCustomerActivity;
import com.mireren.pingquan.activity.brvah.MyFansActivity;
import com.mireren.pingquan.activity.brvah.MyFollowActivity;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.activity.marker.MarkerOrderListActivity;
import com.mireren.pingquan.activity.newratail.ApplyShopActivity;
import com.mireren.pingquan.activity.newratail.GroupPurchaseDisposeActivity;
import com.mireren.pingquan.activity.newratail.MyCouponListActivity;
import com.mireren.pingquan.activity.newratail.SetAccountMessageActivity;
import com.mireren.pingquan.activity.newratail.ShopCouponListActivity;
import com.mireren.pingquan.activity.shop.BalanceActivity;
import com.mireren.pingquan.activity.shop.BusinessOrderProcessingActivity;
import com.mireren.pingquan.activity.shop.ManageGoodsActivity;
import com.mireren.pingquan.activity.shop.MySalesProduts1LieActivity;
import com.mireren.pingquan.moudel.HaveAccountBean;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.tecent_chat.ConversationListActivity;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.activity.MySignUpActivity;
import com.mireren.pingquan.v2.callback.MemberInfoCallBack;
import com.mireren.pingquan.v2.moudel.MemberInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * The main screen's fourth tab ("我的"): the member's head, name, follow and fan counts, balance
 * and unhandled orders from Member_Info, and the entries to the member's own screens. Logged out,
 * it shows the login entry and every other entry leads to login. A member whose first account
 * (Get_Member_Account) has an admin account ID gets the shop entries, any other the entry to apply
 * for a shop. It reloads when the tab is selected and after a city switch or login (the "6" events
 * of NewMainActivity).
 */
public class MeFragment extends Fragment implements View.OnClickListener {
    private FragmentActivity mActivity;
    private ImageView ivHead;
    private TextView tvName, tvJob, tvLogin, tvFollowNum, tvFansNum, tvBalance, tvOrder;
    private View view;
    private int accountIdAdmin;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_me, container, false);
        mActivity = getActivity();
        ivHead = (ImageView) view.findViewById(R.id.iv_me_head);
        tvName = (TextView) view.findViewById(R.id.tv_me_name);
        tvJob = (TextView) view.findViewById(R.id.tv_me_job);
        tvLogin = (TextView) view.findViewById(R.id.tv_me_login);
        tvFollowNum = (TextView) view.findViewById(R.id.tv_me_follow_num);
        tvFansNum = (TextView) view.findViewById(R.id.tv_me_fans_num);
        tvBalance = (TextView) view.findViewById(R.id.tv_me_balance);
        tvOrder = (TextView) view.findViewById(R.id.tv_me_order);
        int[] ids = {R.id.tv_me_login, R.id.lin_me_follow, R.id.lin_me_fans, R.id.tv_me_message,
                R.id.tv_me_trends, R.id.tv_me_sc, R.id.tv_me_signup, R.id.tv_me_customer,
                R.id.tv_me_coupon, R.id.tv_me_balance, R.id.tv_me_order, R.id.tv_me_set,
                R.id.tv_me_goods, R.id.tv_me_shop_goods, R.id.tv_me_shop_coupon, R.id.tv_me_group_purchase,
                R.id.tv_me_shop_set, R.id.tv_me_apply_shop, R.id.tv_me_shop_order, R.id.tv_me_brand,
                R.id.tv_me_resume, R.id.tv_me_auditing};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
        EventBus.getDefault().register(this);
        initData();
        return view;
    }

    private void initData() {
        String userId = SPUtils.getPrefString(mActivity, "USER_ID", "");
        boolean loggedIn = !userId.equals("");
        tvLogin.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        tvName.setText(SPUtils.getPrefString(mActivity, "username", ""));
        tvJob.setText(SPUtils.getPrefString(mActivity, "job_business", ""));
        GlideUtils.loadHead(mActivity, SPUtils.getPrefString(mActivity, "headimgurl", ""), ivHead);
        if (!loggedIn) {
            tvFollowNum.setText("0");
            tvFansNum.setText("0");
            tvBalance.setText(R.string.me_balance);
            tvOrder.setText(R.string.me_order);
            showShop(false);
            return;
        }
        getAccountTrue(userId);
        RequestParams params = new RequestParams(mActivity);
        params.put("OP", "Member_Info");
        params.put("Member_ID", userId);
        params.put("Member_ID_LoginIn", userId);
        OkHttpUtils.post().url(Constants.USER).params(params).build().execute(new MemberInfoCallBack() {
            @Override
            public void onResponse(MemberInfo response) {
                if (response == null || !"200".equals(response.getErrorCode())
                        || response.getData() == null || response.getData().size() == 0 || !isAdded()) {
                    return;
                }
                MemberInfo.Data bean = response.getData().get(0);
                tvName.setText(bean.getNickName());
                tvJob.setText(bean.getJob_business());
                GlideUtils.loadHead(mActivity, bean.getHeadimgurl(), ivHead);
                tvFollowNum.setText(String.valueOf(bean.getAttentionCount()));
                tvFansNum.setText(String.valueOf(bean.getFunsCount()));
                tvBalance.setText(getString(R.string.me_balance) + "  ¥" + bean.getUser_Balance_Total());
                tvOrder.setText(getString(R.string.me_order) + "  " + bean.getOrderUnHandleNum());
            }
        });
    }

    private void getAccountTrue(String userId) {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("Member_ID", userId);
        map.put("op", "Get_Member_Account");
        netModel.postNetValue(Constants.NewNeatail, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String jsonStr) {
                try {
                    HaveAccountBean haveAccountBean = new Gson().fromJson(jsonStr, HaveAccountBean.class);
                    if (haveAccountBean != null && haveAccountBean.getErrorCode().equals("200") && isAdded()) {
                        accountIdAdmin = haveAccountBean.getData().get(0).getAccount_ID_admin();
                        showShop(accountIdAdmin > 0);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
            }
        }, mActivity);
    }

    /** Shows the shop's own entries, or else the entry to apply for a shop. */
    private void showShop(boolean hasShop) {
        int[] ids = {R.id.tv_me_goods, R.id.tv_me_shop_goods, R.id.tv_me_shop_coupon,
                R.id.tv_me_group_purchase, R.id.tv_me_shop_set};
        for (int id : ids) {
            view.findViewById(id).setVisibility(hasShop ? View.VISIBLE : View.GONE);
        }
        view.findViewById(R.id.tv_me_apply_shop).setVisibility(hasShop ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        Class<?> target;
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.lin_me_follow:
                target = MyFollowActivity.class;
                break;
            case R.id.lin_me_fans:
                target = MyFansActivity.class;
                break;
            case R.id.tv_me_message:
                target = ConversationListActivity.class;
                break;
            case R.id.tv_me_trends:
                target = MessageListActivity.class;
                break;
            case R.id.tv_me_sc:
                target = MyScActivity.class;
                break;
            case R.id.tv_me_signup:
                target = MySignUpActivity.class;
                break;
            case R.id.tv_me_customer:
                target = MyCustomerActivity.class;
                break;
            case R.id.tv_me_coupon:
                target = MyCouponListActivity.class;
                break;
            case R.id.tv_me_balance:
                target = BalanceActivity.class;
                break;
            case R.id.tv_me_order:
                target = BusinessOrderProcessingActivity.class;
                break;
            case R.id.tv_me_set:
                target = PersonalInfoActivity.class;
                break;
            case R.id.tv_me_goods:
                target = ManageGoodsActivity.class;
                intent.putExtra("account_id_admin", accountIdAdmin);
                break;
            case R.id.tv_me_shop_goods:
                target = MySalesProduts1LieActivity.class;
                intent.putExtra("account_id_admin", "" + accountIdAdmin).putExtra("id", "").putExtra("type", "0");
                break;
            case R.id.tv_me_shop_coupon:
                target = ShopCouponListActivity.class;
                intent.putExtra("account_id_admin", accountIdAdmin);
                break;
            case R.id.tv_me_group_purchase:
                target = GroupPurchaseDisposeActivity.class;
                intent.putExtra("Account_ID_Current", accountIdAdmin);
                break;
            case R.id.tv_me_shop_set:
                target = SetAccountMessageActivity.class;
                intent.putExtra("account_id_admin", accountIdAdmin);
                break;
            case R.id.tv_me_apply_shop:
                target = ApplyShopActivity.class;
                break;
            case R.id.tv_me_shop_order:
                target = MarkerOrderListActivity.class;
                break;
            case R.id.tv_me_brand:
                target = BrandApplicationListActivity.class;
                break;
            case R.id.tv_me_resume:
                target = ResumeListActivity.class;
                break;
            case R.id.tv_me_auditing:
                target = AuditingCommentActivity.class;
                break;
            default:
                target = NewLoginActivity.class;
                break;
        }
        if (SPUtils.getPrefString(mActivity, "USER_ID", "").equals("")) {
            SPUtils.setPrefString(mActivity, "mainactivity", "1");
            target = NewLoginActivity.class;
        }
        startActivity(intent.setClass(mActivity, target));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType event) {
        if ("6".equals(event.getmMsg()) && event.getMposition() == 6) {
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
