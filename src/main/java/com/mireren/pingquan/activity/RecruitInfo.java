/*
 * Shows the details of one job posting inside a ContentActivity. The constructor makes the passed
 * panel visible, finds its widgets and registers this object as the radio-group and apply-button
 * listener. getDataFromNet then posts a GetZhaoPinInfo request and, from the first record of a
 * "200" reply, fills the labels, adds one chip per job highlight, loads the description into the
 * activity's shared webView and sets the company text. The radio group later switches between that
 * webView and the company-introduction layout, so the webView is owned by the activity but its
 * visibility is driven from here.
 */
package com.mireren.pingquan.activity;

import android.content.Context;
import android.support.annotation.IdRes;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.RecruitInfoBean;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.TimeFormatUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.liangfeizc.flowlayout.FlowLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

class RecruitInfo implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    private final ContentActivity mActivity;
    private  RadioGroup mRgContent;
    private  RadioButton mRbPosDescription;
    private  RadioButton mRbCompanyIntroduce;
    private  AutoLinearLayout mLinearRecruitInfo;
    private  AutoLinearLayout mLinearCompanyIntroduce;
    private  TextView mTvRecruitSalary;
    private  TextView mTvRecruitPubdate;
    private  TextView mTvRecruitExperience;
    private  TextView mTvRecruitNumLimit;
    private  TextView mTvWorkPlace;
    private  TextView mTvWorkNature;
    private  TextView mTvEducation;
    private  TextView mTvPosClass;
    private  FlowLayout mFlowFeature;
    /**
     * Used for string lookups, resources, preferences and as the context of the highlight chips
     * created in getDataFromNet.
     */
    private final Context mContext;
    private TextView mTvApplyPosition;
    private TextView mTvCompanyIntroduce;

    /**
     * Every widget is looked up under view, so all these ids must exist in that layout;
     * findViewById returns null otherwise, and the listener registration below would then throw a
     * NullPointerException.
     */
    public RecruitInfo(Context mContext, View view, ContentActivity activity) {
        this.mContext = mContext;
        this.mActivity = activity;
        view.setVisibility(View.VISIBLE);
        mLinearRecruitInfo = (AutoLinearLayout) view.findViewById(R.id.linear_recruit_info);
        mTvRecruitSalary = (TextView) view.findViewById(R.id.tv_recruit_salary);
        mTvRecruitPubdate = (TextView) view.findViewById(R.id.tv_recruit_pubdate);
        mTvRecruitExperience = (TextView) view.findViewById(R.id.tv_recruit_experience);
        mTvRecruitNumLimit = (TextView) view.findViewById(R.id.tv_recruit_num_limit);
        mTvWorkPlace = (TextView) view.findViewById(R.id.tv_work_place);
        mTvWorkNature = (TextView) view.findViewById(R.id.tv_work_nature);
        mTvEducation = (TextView) view.findViewById(R.id.tv_education);
        mTvPosClass = (TextView) view.findViewById(R.id.tv_pos_class);
        mFlowFeature = (FlowLayout) view.findViewById(R.id.flow_feature);
        mRgContent = (RadioGroup) view.findViewById(R.id.rg_content);
        mRbPosDescription = (RadioButton) view.findViewById(R.id.rb_pos_description);
        mRbCompanyIntroduce = (RadioButton) view.findViewById(R.id.rb_company_introduce);
        mTvApplyPosition = (TextView) view.findViewById(R.id.tv_apply_position);
        mTvCompanyIntroduce = (TextView) view.findViewById(R.id.tv_company_introduce);
        mLinearCompanyIntroduce = (AutoLinearLayout) view.findViewById(R.id.linear_company_introduce);
        // Routes tab switches to onCheckedChanged and taps on the apply text to onClick, both on
        // this object.
        mRgContent.setOnCheckedChangeListener(this);
        mTvApplyPosition.setOnClickListener(this);
    }

    /**
     * Builds the request from the posting id, the fixed account and group constants and the member
     * id saved under "USER_ID", then fills the panel asynchronously in the callback; must run
     * after construction because the callback writes to the widgets found there.
     */
    public void getDataFromNet(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetZhaoPinInfo");
        params.put("ID", id);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Member_ID", SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", ""));
        // Only a locale whose country is exactly "CN" sends "zh"; any other country, including
        // other Chinese-speaking regions, sends "en".
        params.put("lang", "" + (mContext.getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        NetModelImpl netModel = new NetModelImpl();
        netModel.postNetValue(Constants.LIVEZX, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("tag", result);
                try {
                    // Only JsonSyntaxException is caught here, so a reply that is not JSON of this
                    // shape is just logged.
                    RecruitInfoBean recruitInfoBean = new Gson().fromJson(result, RecruitInfoBean.class);
                    // errorCode is compared as the string "200"; any other code is only logged and
                    // the panel stays unfilled.
                    if (recruitInfoBean.getErrorCode().equals("200")) {
                        // Only the first record of the data list is shown.
                        RecruitInfoBean.Data data = recruitInfoBean.getData().get(0);
                        mTvRecruitSalary.setText(mContext.getString(R.string.monthly_salary) + data.getSalaryNature());
                        mTvWorkPlace.setText(mContext.getString(R.string.working_place) + data.getWorkCity());
                        // Every "-" in the publish date is replaced with "/" before
                        // TimeFormatUtils.getDate formats it.
                        mTvRecruitPubdate.setText(mContext.getString(R.string.position_pubdate) + TimeFormatUtils.getDate(mContext, data.getPubDate().replace("-", "/")));
                        // Html.fromHtml turns markup and entities in the nature text into plain
                        // characters before it is appended to the label.
                        mTvWorkNature.setText(mContext.getString(R.string.position_nature) + Html.fromHtml(data.getPositionNature()));
                        mTvRecruitExperience.setText(mContext.getString(R.string.position_experience) + data.getWorkNature());
                        mTvEducation.setText(mContext.getString(R.string.position_education) + data.getEducationalNature());
                        mTvRecruitNumLimit.setText(mContext.getString(R.string.position_num_limit) + data.getCount());
                        mTvPosClass.setText(mContext.getString(R.string.position_category) + data.getJobType());
                        // Highlights are split on the enumeration comma "、", so "A、B、C" gives
                        // three chips; text without that comma gives one chip.
                        String[] split = data.getJobHighlights().split("\\、");
                        for (int i = 0; i < split.length; i++) {
                            TextView textView = new TextView(mContext);
                            textView.setText(split[i].toString());
                            // Padding is in pixels: 30 left and right, 10 top and bottom, around
                            // each chip's text.
                            textView.setPadding(30, 10, 30, 10);
                            textView.setTag(false);
                            textView.setTextColor(mContext.getResources().getColor(R.color.white));
                            textView.setBackgroundResource(R.drawable.btn_shapeff);
                            mFlowFeature.addView(textView);
                        }
                        // The description is passed through the activity's getNewContent and
                        // loaded as UTF-8 HTML with about:blank as base, then shown, which matches
                        // the description tab being the default view.
                        mActivity.webView.loadDataWithBaseURL("about:blank", mActivity.getNewContent(data.getDescription()), "text/html", "utf-8", null);
                        mActivity.webView.setVisibility(View.VISIBLE);
                        mTvCompanyIntroduce.setText(data.getJob_business());
                    } else {
                        Log.e("tag", "请求错误，错误码：" + recruitInfoBean.getErrorCode());
                    }
                } catch (JsonSyntaxException e) {
                    Log.e("tag", "解析失败，招聘信息数据体有误");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                Log.e("tag", error);
            }
        }, mContext);
    }

    /**
     * The description button shows the activity's webView and hides the company layout; any other
     * checked id, i.e. the company button, does the reverse, so exactly one of the two is visible.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        Log.e("tag", "checkedId" + checkedId);
        if (checkedId == mRbPosDescription.getId()) {
            mLinearCompanyIntroduce.setVisibility(View.GONE);
            mActivity.webView.setVisibility(View.VISIBLE);
        } else {
            mLinearCompanyIntroduce.setVisibility(View.VISIBLE);
            mActivity.webView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_apply_position:
                break;
        }
    }
}
