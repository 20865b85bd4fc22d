/*
 * Lets the user edit a list of registration fee options and returns them as one encoded string.
 * The incoming bmFeeInfo extra is parsed into FeeOptionBean rows, which a grid shows through
 * BmFeeAdapter, and the user can add more rows. On confirm, every row must have a name. The rows
 * are then joined as name:money、limit entries separated by | and returned with RESULT_OK under
 * ReleaseActionActivity.BM_FEE_RESULT. The same format is parsed on entry, so a returned string
 * can be handed back in for editing.
 */
package com.mireren.pingquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.fbactivity.ReleaseActionActivity;
import com.mireren.pingquan.adapter.BmFeeAdapter;
import com.mireren.pingquan.moudel.FeeOptionBean;
import com.mireren.pingquan.utils.KeyBoardUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.widget.NoScrollGridView;

import java.util.ArrayList;

public class BmFeeActivity extends Activity implements View.OnClickListener {

    /**
     * Intent extra key for the existing fee string to edit.
     */
    public static final String BM_FEE_INFO = "bmFeeInfo";

    private View mLinearParent;
    private View mImgBack;

    private View mTvConfirm;
    private NoScrollGridView mGridFeeOption;
    private View mTvAddOption;

    private String mBmFeeInfo;
    private BmFeeAdapter mAdapterOption;
    private ArrayList<FeeOptionBean> mListFeeOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.compat(this, Color.parseColor("#a5b4bb"));
        setContentView(R.layout.activity_bm_fee);
        initViews();
        initListeners();
        setAdapter();
        // initDatas must follow setAdapter, because it clears and refills the list and adapter
        // created there.
        initDatas();
    }

    private void initDatas() {
        try {
            mBmFeeInfo = getIntent().getStringExtra(BM_FEE_INFO);
            // A null extra makes this call throw, which the catch absorbs, leaving the single
            // blank row from setAdapter; an empty string also keeps that row.
            if (mBmFeeInfo.length() > 0) {
                mListFeeOption.clear();
                // Each |-separated entry is name:money、limit; e.g. Adult:50、0 gives name Adult,
                // money 50 (the text between the first colon and the first 、) and limit 0 (the
                // part after the first 、).
                String[] arrFees = mBmFeeInfo.split("\\|");
                for (int i = 0; i < arrFees.length; i++) {
                    String sFee = arrFees[i];
                    String sFeeName = sFee.split("\\:")[0];
                    String sFeeMoney = sFee.substring(sFee.indexOf(":") + 1, sFee.indexOf("、"));
                    String sNumLimit = sFee.split("\\、")[1];
                    mListFeeOption.add(new FeeOptionBean(sFeeName, sFeeMoney, sNumLimit));
                }
                mAdapterOption.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        mLinearParent = findViewById(R.id.linear_parent);
        mImgBack = findViewById(R.id.img_back);
        mTvConfirm = findViewById(R.id.tv_confirm);
        mGridFeeOption = (NoScrollGridView) findViewById(R.id.grid_fee_option);
        mTvAddOption = findViewById(R.id.tv_add_option);
    }

    private void initListeners() {
        mLinearParent.setOnClickListener(this);
        mImgBack.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mTvAddOption.setOnClickListener(this);
    }

    private void setAdapter() {
        try {
            mListFeeOption = new ArrayList<>();
            // Starts with one blank row so a new fee list opens with an option to fill in.
            mListFeeOption.add(new FeeOptionBean("", "", ""));
            mAdapterOption = new BmFeeAdapter(this, mListFeeOption);
            mGridFeeOption.setAdapter(mAdapterOption);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                try {
                    KeyBoardUtils.hideSoftInput(this, mLinearParent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.linear_parent:
                try {
                    // Tapping the background only hides the keyboard.
                    KeyBoardUtils.hideSoftInput(this, mLinearParent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_confirm:
                setBmFee();
                break;
            case R.id.tv_add_option:
                try {
                    mListFeeOption.add(new FeeOptionBean("", "", ""));
                    mAdapterOption.notifyDataSetChanged();
                    // Once a click brings the list above nine rows, the add button is hidden;
                    // starting from the one blank row, that takes nine clicks.
                    if (mListFeeOption.size() > 9) {
                        mTvAddOption.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void setBmFee() {
        try {
            String sBmFee = "";
            for (int i = 0; i < mListFeeOption.size(); i++) {
                // The first row without a name stops the save with a toast giving its 1-based
                // position, and no result is set.
                if (mListFeeOption.get(i).getFeeName().equals("")) {
                    ToastUtils.showToast(getApplicationContext(), getString(R.string.bm_fee_hint_0)
                            + (i + 1) + getString(R.string.bm_fee_hint_1));
                    return;
                } else {
                    // A blank money or limit is written as 0; e.g. rows (Adult, 50, blank) and
                    // (Child, blank, 10) give Adult:50、0|Child:0、10| before the trailing bar is
                    // cut.
                    sBmFee += mListFeeOption.get(i).getFeeName()
                            + ":" + (mListFeeOption.get(i).getFeeMoney().equals("") ? "0" : mListFeeOption.get(i).getFeeMoney()) + "、"
                            + (mListFeeOption.get(i).getNumLimit().equals("") ? "0" : mListFeeOption.get(i).getNumLimit())
                    + "|";
                }
            }

            // Cuts the trailing | only when something was built; an empty list sets no result and
            // the screen stays open.
            if (sBmFee.length() > 1) {
                String sBmFeeResult = sBmFee.substring(0, sBmFee.length() - 1);
                Intent intent = new Intent();
                intent.putExtra(ReleaseActionActivity.BM_FEE_RESULT, sBmFeeResult);
                setResult(RESULT_OK, intent);
                KeyBoardUtils.hideSoftInput(this, mLinearParent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // super.onBackPressed finishes the activity first; then a soft input mode set to
            // visible is switched to hidden.
            super.onBackPressed();
            if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
