/*
 * Collects the text of a single-choice vote and returns it to the caller. The back image and the
 * system back key both return RESULT_OK with an empty "data_return" and no "data_type", so the
 * caller must treat an empty string as nothing entered. The confirm control hides the keyboard,
 * then returns the typed text with "data_type" "1" when that text is non-empty. Empty text closes
 * the screen without setting a result.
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

/**
 * 问题投票单选的投票内容填写Activity
 */

public class OptionSelectOneActivity extends Activity implements View.OnClickListener {

    private ImageView mIvOptionBack;
    private TextView mIvOptionComform;
    private EditText mEtOptionOne;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //无标题栏 沉浸式状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.compat(this, Color.parseColor("#a5b4bb"));

        setContentView(R.layout.activity_option_one);
        //返回上一个Activity
        mIvOptionBack = (ImageView) findViewById(R.id.iv_option_back);
        mIvOptionBack.setOnClickListener(this);
        //完成输入的点击监听
        mIvOptionComform = (TextView) findViewById(R.id.iv_option_comform);
        mIvOptionComform.setOnClickListener(this);
        mEtOptionOne = (EditText) findViewById(R.id.et_option_one);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_option_back:
                Intent intentBack = new Intent();
                intentBack.putExtra("data_return", "");
                setResult(RESULT_OK, intentBack);//通过Intent对象返回结果，必须要调用一个setResult方法
                finish();
                break;
            case R.id.iv_option_comform:
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard before the screen closes, using the decor view's window
                // token so that it does not depend on which field has focus.
                if (imm.isActive()) {
                    Log.d("软键盘", "显示");
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                Intent intent = new Intent();

                // An EditText returns an Editable here, so the toast branch runs only if getText
                // gives null.
                if (mEtOptionOne.getText() != null) {
                    String optionDetail = mEtOptionOne.getText().toString();
                    // The text is not trimmed, so a single space counts as content and is
                    // returned.
                    if (!optionDetail.equals("")) {
                        intent.putExtra("data_type", "1");
                        intent.putExtra("data_return", optionDetail);

                        setResult(RESULT_OK, intent);//通过Intent对象返回结果，必须要调用一个setResult方法

                    }
                    // Finishes even for empty text; with no setResult call, the caller then gets
                    // the default cancelled result.
                    finish();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.please_add_title), Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("data_return", "");
        setResult(RESULT_OK, intent);//通过Intent对象返回结果，必须要调用一个setResult方法
        finish();
    }
}
