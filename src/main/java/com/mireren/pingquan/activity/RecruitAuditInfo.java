/*
 * Fills a recruitment-detail section inside ContentAuditActivity. The constructor makes the view
 * visible, finds its widgets and registers itself as the radio group and apply-button listener.
 * getDataFromNet posts a GetZhaoPinInfo request and, when the error code is "200", fills the
 * labels, adds a chip for each job highlight, loads the HTML description into the activity's
 * webView and sets the company introduction. The radio group then switches between the webView and
 * the company-introduction block. Because it reads mActivity.webView, the activity's webView must
 * exist before any callback runs.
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

class RecruitAuditInfo implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    private final Context mContext;
    /**
     * Used for its webView and its getNewContent method, which turns the description into the HTML
     * that gets loaded.
     */
    private final ContentAuditActivity mActivity;
    private AutoLinearLayout mLinearRecruitInfo;
    private TextView mTvRecruitSalary;
    private TextView mTvRecruitPubdate;
    private TextView mTvRecruitExperience;
    private TextView mTvRecruitNumLimit;
    private TextView mTvWorkPlace;
    private TextView mTvWorkNature;
    private TextView mTvEducation;
    private TextView mTvPosClass;
    private final FlowLayout mFlowFeature;
    private RadioGroup mRgContent;
    private RadioButton mRbPosDescription;
    private RadioButton mRbCompanyIntroduce;
    private TextView mTvApplyPosition;
    private final TextView mTvCompanyIntroduce;
    private AutoLinearLayout mLinearCompanyIntroduce;

    /*
    *功能描述：初始化控件
    */

    public RecruitAuditInfo(Context mContext, View view, ContentAuditActivity activity) {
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
        mRgContent.setOnCheckedChangeListener(this);
        mTvApplyPosition.setOnClickListener(this);
    }

    public void getDataFromNet(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("OP","GetZhaoPinInfo");
        params.put("ID",id);
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        // Member_ID falls back to an empty string when no USER_ID is stored in preferences.
        params.put("Member_ID", SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", ""));
        // Sends "zh" only when the locale's country is CN; any other country, including other
        // Chinese-speaking regions, sends "en".
        params.put("lang", "" + (mContext.getResources().getConfiguration().locale.getCountry().equals("CN") == true ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        NetModelImpl model=new NetModelImpl();
        model.postNetValue(Constants.LIVEZX, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("tag",result);
                try{
                    Gson gson=new Gson();
                    RecruitInfoBean info=gson.fromJson(result,RecruitInfoBean.class);
                    // Only ErrorCode "200" is treated as success, and then only the first entry of
                    // the data list is displayed.
                    if(info.getErrorCode().equals("200")){
                        RecruitInfoBean.Data data=info.getData().get(0);
                        mTvRecruitSalary.setText(mContext.getString(R.string.monthly_salary)+data.getSalaryNature());
                        mTvWorkPlace.setText(mContext.getString(R.string.working_place)+data.getWorkCity());
                        // Dashes in PubDate become slashes before formatting, so a value shaped
                        // like yyyy-MM-dd reaches TimeFormatUtils.getDate as yyyy/MM/dd.
                        mTvRecruitPubdate.setText(mContext.getString(R.string.position_pubdate)+TimeFormatUtils.getDate(mContext,data.getPubDate().replace("-","/")));
                        // Html.fromHtml turns the position-nature markup into styled text, but
                        // concatenating it with a String flattens it to plain text.
                        mTvWorkNature.setText(mContext.getString(R.string.position_nature)+Html.fromHtml(data.getPositionNature()));
                        mTvRecruitExperience.setText(mContext.getString(R.string.position_experience)+data.getWorkNature());
                        mTvEducation.setText(mContext.getString(R.string.position_education)+data.getEducationalNature());
                        mTvRecruitNumLimit.setText(mContext.getString(R.string.position_num_limit)+data.getCount());
                        mTvPosClass.setText(mContext.getString(R.string.position_category)+data.getJobType());
                        // split takes a regex, and the escaped 、 matches itself. "A、B、C" gives
                        // three chips. An empty string gives one empty chip, because split returns
                        // a single empty element.
                        String[] feature=data.getJobHighlights().split("\\、");
                        for (int i=0;i<feature.length;i++){
                            TextView tvFeature= new TextView(mContext);
                            tvFeature.setText(feature[i].toString());
                            tvFeature.setPadding(30,10,30,10);
                            tvFeature.setTag(false);
                            tvFeature.setTextColor(mContext.getResources().getColor(R.color.white));
                            tvFeature.setBackgroundResource(R.drawable.btn_shapeff);
                            // Chips are appended to mFlowFeature, and nothing in this class
                            // removes earlier ones.
                            mFlowFeature.addView(tvFeature);
                        }
                        // The about:blank base URL means the HTML is loaded without a real origin,
                        // and the webView is shown because description is the default view.
                        mActivity.webView.loadDataWithBaseURL("about:blank", mActivity.getNewContent(data.getDescription()), "text/html", "utf-8", null);
                        mActivity.webView.setVisibility(View.VISIBLE);
                        mTvCompanyIntroduce.setText(data.getJob_business());

                    }else {
                        Log.e("tag", "请求错误，错误码：" + info.getErrorCode());
                    }
                }catch (JsonSyntaxException e){
                    Log.e("tag", "解析失败，招聘信息数据体有误");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String result) {
                Log.e("tag",result);
            }
        },mContext);
    }

    /*
    *功能描述：radionoup监听事件
    */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        Log.e("tag","checkedId"+checkedId);
        // Any checked id other than the position-description button shows the company introduction
        // and hides the webView.
        if(checkedId==mRbPosDescription.getId()){
            //岗位描述
            mLinearCompanyIntroduce.setVisibility(View.GONE);
            mActivity.webView.setVisibility(View.VISIBLE);
        }else{
            //公司介绍
            mLinearCompanyIntroduce.setVisibility(View.VISIBLE);
            mActivity.webView.setVisibility(View.GONE);
        }
    }
    /*
    *功能描述：监听事件
    */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_apply_position:
                //申请职位

                break;
        }
    }
}
