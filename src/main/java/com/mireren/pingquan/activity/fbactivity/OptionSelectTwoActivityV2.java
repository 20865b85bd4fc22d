/*
 * Collects a vote title plus its answer options and returns them to the caller, tagged with
 * "data_type" "2" and with the options under "data_return_two". optionTwoDatas starts with three
 * empty slots and is shared with MyListViewAdaper, whose rows write edits back into it, so confirm
 * reads the live entries from that list. The add image appends one more empty slot. Confirm
 * requires a non-empty title and at least two filled options before it sets RESULT_OK and
 * finishes; otherwise it shows a toast and stays.
 */
package com.mireren.pingquan.activity.fbactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.widget.NoScrollGridView;

import java.util.ArrayList;

/**
 * 问题投票的投票内容填写Activity
 */

public class OptionSelectTwoActivityV2 extends Activity implements View.OnClickListener {

    private ImageView mIvOptionBack;
    private TextView mIvOptionComform;
    private EditText mEtOptionOne;
    private ImageView mImgAddItem;
    private TextView mTvAddOptionRadio;
    private NoScrollGridView mLvOptionRadio;
    private MyListViewAdaper myListViewAdapter;
    /**
     * Mutated by the adapter's row listeners as the user types; an empty string means the slot is
     * blank.
     */
    private ArrayList<String> optionTwoDatas = new ArrayList<>();//选项2 list
    /**
     * Reset to empty at the start of every confirm before it is rebuilt.
     */
    private String optionTwoDetial = "";//选项2 的详细选项，用、分割

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //无标题栏 沉浸式状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.compat(this, Color.parseColor("#a5b4bb"));

        setContentView(R.layout.activity_option_two_v2);
        initViews();
        // These slots must exist before the adapter is created; they give the three rows shown at
        // start.
        optionTwoDatas.add("");
        optionTwoDatas.add("");
        optionTwoDatas.add("");

        myListViewAdapter = new MyListViewAdaper(this, optionTwoDatas, R.layout.grid_item_options);
        mLvOptionRadio.setAdapter(myListViewAdapter);
    }

    //初始化控件

    private void initViews() {
        //返回上一个Activity
        mIvOptionBack = (ImageView) findViewById(R.id.iv_option_back);
        mIvOptionBack.setOnClickListener(this);
        //完成输入的点击监听
        mIvOptionComform = (TextView) findViewById(R.id.iv_option_comform);
        mIvOptionComform.setOnClickListener(this);
        mEtOptionOne = (EditText) findViewById(R.id.et_option_one);
        mTvAddOptionRadio = (TextView) findViewById(R.id.tv_add_option_radio);
        mLvOptionRadio = (NoScrollGridView) findViewById(R.id.lv_option_radio);
        mImgAddItem = (ImageView) findViewById(R.id.img_add_item);
        mImgAddItem.setOnClickListener(this);

    }

    private void addOption() {
        optionTwoDatas.add("");
        // Without this notify, the grid would not show the newly added slot.
        myListViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_option_back:
                // Finishes with no setResult, so the caller sees the default cancelled result.
                finish();
                break;
            case R.id.iv_option_comform:
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    // Hides the keyboard before finishing, using the decor view's token so that
                    // the focused field does not matter.
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                Intent intent = new Intent();
                // The title is compared untrimmed, so text made only of spaces is accepted.
                if (!mEtOptionOne.getText().toString().equals("")) {
                    String optionDetail = mEtOptionOne.getText().toString();
                    intent.putExtra("data_type", "2");
                    intent.putExtra("data_return", optionDetail);
                    optionTwoDetial = "";
                    int optionCount = 0;
                    for (int i = 0; i < optionTwoDatas.size(); i++) {
                        // Only non-empty slots are joined and counted; blank ones in between are
                        // dropped.
                        if (!optionTwoDatas.get(i).equals("")) {
                            optionTwoDetial += optionTwoDatas.get(i) + "、";
                            optionCount++;
                        }
                    }
                    if (optionCount >= 2) {
                        // Removes the final "、". For example, "X", "Y", "" gives "X、Y、" with a
                        // count of 2, then "X、Y", sent as "X、Y|".
                        optionTwoDetial = optionTwoDetial.substring(0, optionTwoDetial.length() - 1);
                        intent.putExtra("data_return_two", optionTwoDetial + "|");
                        setResult(RESULT_OK, intent);//通过Intent对象返回结果，必须要调用一个setResult方法
                        finish();
                    } else {
                        // With one or zero filled options, nothing is returned and the screen
                        // stays open.
                        Toast.makeText(this, getResources().getString(R.string.at_least_two_options), Toast.LENGTH_SHORT).show();

                    }


                } else {

                    Toast.makeText(this, getResources().getString(R.string.please_add_title), Toast.LENGTH_SHORT).show();
                }


                break;
            case R.id.img_add_item:

                addOption();

                break;
            default:
                break;
        }
    }
}
