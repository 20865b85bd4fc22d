/*
 * Collects a vote title plus its answer options and returns them to the caller, tagged with
 * "data_type" "3". The option list starts with three empty slots and is shared with
 * MyListViewAdaper, whose rows write each edit back into it, so onClick reads the current entries
 * directly from optionTwoDatas. The add image appends another empty slot. Confirm checks that the
 * title is non-empty and that at least two options are filled, then returns the title and the
 * joined options and closes; failing either check shows a toast and keeps the screen open.
 */
package com.mireren.pingquan.activity.fbactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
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

public class OptionSelectThreeActivityV3 extends Activity implements View.OnClickListener {

    private ImageView mIvOptionBack;
    private TextView mIvOptionComform;
    private EditText mEtOptionOne;
    private ImageView mImgAddItem;
    private TextView mTvAddOptionRadio;
    private NoScrollGridView mLvOptionRadio;
    private MyListViewAdaper myListViewAdapter;
    /**
     * Owned here but mutated by the adapter's row listeners; empty strings mark slots left blank.
     */
    private ArrayList<String> optionTwoDatas = new ArrayList<>();//选项 list
    /**
     * Rebuilt from empty on every confirm, so text from an earlier failed attempt does not carry
     * over.
     */
    private String optionTwoDetial = "";//详细选项，用、分割

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //无标题栏 沉浸式状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.compat(this, Color.parseColor("#a5b4bb"));

        setContentView(R.layout.activity_option_two_v2);
        initViews();
        // The three blank slots are added before the adapter is built, giving three rows at start.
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
        // The notify call makes the grid add a row for the new empty slot; without it, the list
        // and the grid disagree on size.
        myListViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_option_back:
                // Closes without setResult, so the caller gets the default cancelled result.
                finish();
                break;
            case R.id.iv_option_comform:
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    Log.d("软键盘", "显示");
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                Intent intent = new Intent();
                // The title is checked untrimmed, so whitespace-only text passes.
                if (!mEtOptionOne.getText().toString().equals("")) {
                    String optionDetail = mEtOptionOne.getText().toString();
                    intent.putExtra("data_type", "3");
                    intent.putExtra("data_return", optionDetail);
                    optionTwoDetial = "";
                    int optionCount = 0;
                    for (int i = 0; i < optionTwoDatas.size(); i++) {
                        // Blank slots are skipped, so gaps between filled options vanish from the
                        // result.
                        if (!optionTwoDatas.get(i).equals("")) {
                            optionTwoDetial += optionTwoDatas.get(i) + "、";
                            optionCount++;
                        }
                    }
                    if (optionCount >= 2) {
                        // Drops the trailing separator. For example, slots "A", "", "B" build
                        // "A、B、" with a count of 2, which becomes "A、B" and is sent as "A、B|"
                        // under "data_return_three".
                        optionTwoDetial = optionTwoDetial.substring(0, optionTwoDetial.length() - 1);
                        intent.putExtra("data_return_three", optionTwoDetial + "|");
                        setResult(RESULT_OK, intent);//通过Intent对象返回结果，必须要调用一个setResult方法
                        finish();
                    } else {
                        // Fewer than two filled slots, for example only "A", keeps the screen
                        // open; the title extras already put on this Intent are discarded with it.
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
