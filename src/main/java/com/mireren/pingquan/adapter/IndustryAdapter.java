/*
 * Binds each item of a city/group list to a row with a rounded logo image and an enter button.
 * Tapping the image opens IndustryDetailsActivity with the item, using a shared-element transition
 * where the platform supports it. Tapping enter starts a two-step server exchange that switches
 * the app to that group. The exchange saves account settings to SharedPreferences and static
 * Constants, then restarts NewMainActivity. Alongside the exchange, the item is added to a short
 * history list that is serialized to a local file, with one file per item ID.
 */
package com.mireren.pingquan.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.IndustryDetailsActivity;
import com.mireren.pingquan.activity.NewMainActivity;
import com.mireren.pingquan.moudel.CitySwitchListBean;
import com.mireren.pingquan.moudel.UserGroupAccountBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.InputUtil;
import com.mireren.pingquan.utils.OutputUtil;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.GlideRoundTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The hosting Context must be an Activity. Click handlers cast it to Activity, both for the
 * transition animation and to finish the current screen.
 */
public class IndustryAdapter extends BaseQuickAdapter<CitySwitchListBean.DataBean, BaseViewHolder> {

    /**
     * These view fields are overwritten on every bind, so they only point at the most recently
     * bound row. Click handlers use their own captured item and view instead.
     */
    private ImageView mImgIndustryBg;
    private TextView mTvEnter;

    /**
     * Assigns the adapter's inherited mContext field, which every method here reads for resources,
     * preferences and starting activities.
     */
    public IndustryAdapter(int layoutResId, Context mContext) {
        super(layoutResId);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CitySwitchListBean.DataBean item) {
        mImgIndustryBg = helper.getView(R.id.img_industry_bg);
        mTvEnter = helper.getView(R.id.tv_enter);
        // The last argument rounds the image corners with a radius of 8, passed to
        // GlideRoundTransform.
        GlideUtils.transform(mContext,item.getLogo_App(),mImgIndustryBg,true,new GlideRoundTransform(mContext,8));
        mImgIndustryBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // putExtra only compiles with a DataBean object if DataBean is Serializable or
                // Parcelable. The detail screen reads the item back under the key "bean".
                Intent intent = new Intent(mContext,IndustryDetailsActivity.class).putExtra("bean",item);
                // An SDK_INT above 20 means API 21 or later, where
                // ActivityOptions.makeSceneTransitionAnimation exists. Older devices get a plain
                // start with no animation.
                if (Build.VERSION.SDK_INT > 20) {
                    // The clicked image is the shared element under the name "transitionImg". The
                    // target screen needs a view with the same transition name for the animation
                    // to pair up.
                    mContext.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation((Activity) mContext, v, "transitionImg").toBundle());
                } else {
                    mContext.startActivity(intent);
                }

            }
        });

        mTvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is captured per row, so each button switches to the group it was bound
                // with.
                jumpToNewMain(item);
            }
        });


    }

    /**
     * Reset to false before each scan of a loaded history list and set to true when a duplicate
     * name is found.
     */
    private boolean isInTo;//ture 是在
    //记录跳转过的城市，达到4个时移除最早的一个

    private void jumpToNewMain(CitySwitchListBean.DataBean item) {


        String id = item.getID();

        //动态加载
        GetUser_GroupInfo(item.getCity_Name(), item.getID());//操作

        CitySwitchListBean citySwitchListBean = null;
        // Each ID from "1" to "6" has its own history file. Any other ID leaves citySwitchListBean
        // null.
        switch (id) {
            case "1":
                citySwitchListBean = (CitySwitchListBean) new InputUtil().readObjectFromLocal(mContext.getApplicationContext(), "citychangyong.out");
                break;
            case "2":
                citySwitchListBean = (CitySwitchListBean) new InputUtil().readObjectFromLocal(mContext.getApplicationContext(), "haiwaichangyong.out");
                break;
            case "3":
                citySwitchListBean = (CitySwitchListBean) new InputUtil().readObjectFromLocal(mContext.getApplicationContext(), "xiangzhenchangyong.out");
                break;
            case "4":
                citySwitchListBean = (CitySwitchListBean) new InputUtil().readObjectFromLocal(mContext.getApplicationContext(), "hangyechangyong.out");
                break;
            case "5":
                citySwitchListBean = (CitySwitchListBean) new InputUtil().readObjectFromLocal(mContext.getApplicationContext(), "shangxiehui.out");
                break;
            case "6":

                citySwitchListBean = (CitySwitchListBean) new InputUtil().readObjectFromLocal(mContext.getApplicationContext(), "yuanxiao.out");
                break;

        }
        // A null result covers both a missing file and an unknown ID. A new list holding only this
        // item is built. For IDs outside "1"–"6", the second switch matches nothing, so nothing is
        // saved.
        if(citySwitchListBean==null){//第一次去添
            CitySwitchListBean citySwitchListBeans = new CitySwitchListBean();
            citySwitchListBeans.setErrorCode("200");
            List<CitySwitchListBean.DataBean> datas = new ArrayList<>();
            datas.add(item);
            citySwitchListBeans.setData(datas);
            switch (id) {
                case "1":
                    new OutputUtil().writeObjectIntoLocal(mContext.getApplicationContext(), "citychangyong.out", citySwitchListBeans);
                    break;
                case "2":
                    new OutputUtil().writeObjectIntoLocal(mContext.getApplicationContext(), "haiwaichangyong.out", citySwitchListBeans);
                    break;
                case "3":
                    new OutputUtil().writeObjectIntoLocal(mContext.getApplicationContext(), "xiangzhenchangyong.out", citySwitchListBeans);
                    break;
                case "4":
                    new OutputUtil().writeObjectIntoLocal(mContext.getApplicationContext(), "hangyechangyong.out", citySwitchListBeans);
                    break;
                case "5":
                    new OutputUtil().writeObjectIntoLocal(mContext.getApplicationContext(), "shangxiehui.out", citySwitchListBeans);
                    break;
                case "6":
                    new OutputUtil().writeObjectIntoLocal(mContext.getApplicationContext(), "yuanxiao.out", citySwitchListBeans);
                    break;

            }

        }else{

            isInTo=false;
            // Entries are matched by City_Name, not by ID. On a match the method returns at once,
            // so a revisited entry keeps its place and the file is not rewritten.
            for ( int i=0;i<citySwitchListBean.getData().size();i++) {
                if (citySwitchListBean.getData().get(i).getCity_Name().equals(item.getCity_Name())) {
                    isInTo=true;
                    return;//城市重复
                }
            }
            if(!isInTo){
                isInTo=false;
                citySwitchListBean.getData().add(item);
                // The new item is appended first and the oldest entry is dropped afterwards. For
                // example, 3 entries plus 1 make 4, then index 0 is removed, leaving 3. The saved
                // list therefore never grows past 3.
                if(citySwitchListBean.getData().size()>=4){
                    citySwitchListBean.getData().remove(0);
                }
            }
            // The updated list is written back to the same file it was read from.
            switch (id) {//有了
                case "1":
                    new OutputUtil().writeObjectIntoLocal(mContext.getApplicationContext(), "citychangyong.out", citySwitchListBean);
                    break;
                case "2":
                    new OutputUtil().writeObjectIntoLocal(mContext.getApplicationContext(), "haiwaichangyong.out", citySwitchListBean);
                    break;
                case "3":
                    new OutputUtil().writeObjectIntoLocal(mContext.getApplicationContext(), "xiangzhenchangyong.out",citySwitchListBean);
                    break;
                case "4":
                    new OutputUtil().writeObjectIntoLocal(mContext.getApplicationContext(), "hangyechangyong.out",citySwitchListBean);
                    break;
                case "5":
                    new OutputUtil().writeObjectIntoLocal(mContext.getApplicationContext(), "shangxiehui.out", citySwitchListBean);
                    break;
                case "6":
                    new OutputUtil().writeObjectIntoLocal(mContext.getApplicationContext(), "yuanxiao.out",citySwitchListBean);
                    break;

            }
        }
    }

    /**
     * Asks the account endpoint for group details of the given ID. On errorCode "200", it saves
     * them and then either relaunches the main screen or goes on to getMemberID. Any other
     * response, a parse failure or a network error shows the network toast instead.
     */
    private void GetUser_GroupInfo(final String city_name, final String cityid) {
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetUser_GroupInfo");
        map.put("ID", cityid);
        // Only a locale country of "CN" sends "zh". Other Chinese locales, such as one with
        // country "TW", send "en".
        map.put("lang", "" + ((mContext.getResources().getConfiguration().locale.getCountry().equals("CN")) ? "zh" : "en"));//语言参数
        netModel.postNetValue(Constants.AccountURL, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String json) {
                Log.e("TAGresponse", json);
                //使用Gson解析
                try {

                    Gson gson = new Gson();

                    UserGroupAccountBean userAccountBean = gson.fromJson(json, UserGroupAccountBean.class);
                    // Every saved field comes from the first element of data.
                    if (userAccountBean != null && userAccountBean.getErrorCode().equals("200")) {
                        SPUtils.setPrefString(mContext.getApplicationContext(), "cityname", city_name);//设置城市名字
                        SPUtils.setPrefString(mContext.getApplicationContext(), "ACCOUNT_ID", userAccountBean.getData().get(0).getAccount_id());
                        SPUtils.setPrefString(mContext.getApplicationContext(), "GROUPID", userAccountBean.getData().get(0).getId());
                        SPUtils.setPrefString(mContext.getApplicationContext(), "logoimg", userAccountBean.getData().get(0).getLogo());
                        // A slash is appended to Domain_api, so later URLs can be built by adding
                        // a path straight after it.
                        SPUtils.setPrefString(mContext.getApplicationContext(), "baseurl", userAccountBean.getData().get(0).getDomain_api()+"/");//apiurl.
                        SPUtils.setPrefString(mContext.getApplicationContext(), "fullname", userAccountBean.getData().get(0).getFullname());
                        SPUtils.setPrefString(mContext.getApplicationContext(), "isshowcityswitch", "0");
                        SPUtils.setPrefString(mContext.getApplicationContext(), "isshowcheckverson", "1");
                        // Only ID "1" stores "1" for isshowcityswitchcity. Every other ID stores
                        // "0".
                        if (cityid.equals("1")) {
                            SPUtils.setPrefString(mContext.getApplicationContext(), "isshowcityswitchcity", "1");
                        } else {
                            SPUtils.setPrefString(mContext.getApplicationContext(), "isshowcityswitchcity", "0");
                        }


                        // These statics must be set before getMemberID runs, because its request
                        // reads Constants.GROUPID and Constants.ACCOUNT_ID directly.
                        Constants.GROUPID = userAccountBean.getData().get(0).getId();
                        Constants.ACCOUNT_ID = userAccountBean.getData().get(0).getAccount_id();
                        Constants.BASE_URL = userAccountBean.getData().get(0).getDomain_api() + "/";
                        new Constants(Constants.BASE_URL);
                        // An empty or missing USER_ID preference means no user record to copy, so
                        // the main screen restarts right away. Otherwise the restart waits until
                        // getMemberID succeeds.
                        if (SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", "").equals("")) {
                            // Finishing the existing main instance through its static reference
                            // before starting a new one leaves a single main screen. The adapter's
                            // own Activity is then finished as well.
                            if (NewMainActivity.mainActivity != null) {
                                NewMainActivity.mainActivity.finish();
                            }
                            mContext.startActivity(new Intent(mContext, NewMainActivity.class));
                            ((Activity) mContext).finish();
                        } else {
                            getMemberID();//复制用户到小平台
                        }

                    } else {
                        Toast.makeText(mContext, "请检查您的网络", Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "请检查您的网络", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String erro) {

                Log.e("TAGresponse", erro);
                Toast.makeText(mContext, "请检查您的网络", Toast.LENGTH_SHORT).show();

            }
        }, mContext);
    }


    /**
     * 复制用户到小平台
     */

    private void getMemberID() {
        NetModelImpl netModel = new NetModelImpl();
        Map map = new HashMap();
        map.put("OP", "GetMemberID");
        map.put("Member_ID_Parent", "" + (SPUtils.getPrefString(mContext.getApplicationContext(), "PARENT_ID", "")));
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("lang", "" + ((mContext.getResources().getConfiguration().locale.getCountry().equals("CN")) ? "zh" : "en"));//语言参数
        // The endpoint is built from Constants.SERVER, not from the BASE_URL just set by
        // GetUser_GroupInfo.
        String CommonURL = Constants.SERVER + "/ajax/CommonHandler.ashx";
        map.put("APPType", "android");
        map.put("PlantType", "0");
        netModel.postNetValue(CommonURL, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String json) {
                Log.e("TAGresponse", "复制用户到小平台" + json);
                try {
                    JSONObject object = new JSONObject(json);
                    // When errorCode is anything other than "200", nothing is saved, no toast
                    // appears and no navigation happens.
                    if (object.getString("errorCode").equals("200")) {
                        JSONObject object2 = object.getJSONArray("data").getJSONObject(0);
                        // The member ID is stored twice: under a key tied to the group, for
                        // example "USER_ID7" for group ID 7, and under the plain "USER_ID" key
                        // that GetUser_GroupInfo checks.
                        SPUtils.setPrefString(mContext.getApplicationContext(), "USER_ID" + Constants.GROUPID, object2.getString("Member_ID"));
                        SPUtils.setPrefString(mContext.getApplicationContext(), "USER_ID", object2.getString("Member_ID"));
                        SPUtils.setPrefString(mContext.getApplicationContext(), "BIT_AUTH", "" + object2.getString("bit_auth"));
                        SPUtils.setPrefString(mContext.getApplicationContext(), "headimgurl", "" + object2.getString("headimgurl"));
                        SPUtils.setPrefString(mContext.getApplicationContext(), "username", "" + object2.getString("NickName"));
                        // 启动主页
                        if (NewMainActivity.mainActivity != null) {
                            NewMainActivity.mainActivity.finish();
                        }
                        // The relaunch comes after all preferences are written, so the new main
                        // screen reads the switched user and group.
                        mContext.startActivity(new Intent(mContext, NewMainActivity.class));
                        ((Activity) mContext).finish();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // JSONException covers a missing key, a non-JSON reply, and an empty data
                    // array at index 0.
                    Toast.makeText(mContext, "请检查您的网络", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String erro) {
                Log.e("tag", "" + erro);
                // Network failures get the same toast as parse failures. The user stays on the
                // current screen with the preferences from the first step already saved.
                Toast.makeText(mContext, "请检查您的网络", Toast.LENGTH_SHORT).show();

            }
        }, mContext);
    }

}
