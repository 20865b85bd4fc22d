/*
 * Lets the user edit one block of text and hands it back to the caller together with the position
 * it was opened for. onCreate sets a title-less window with a tinted status bar and reads the
 * position extra. It then looks up the views before attaching listeners, an order initListener
 * needs because it dereferences those fields. The finish control is shown once the text changes
 * and, when tapped, returns the trimmed text and the position with result code 200; the back image
 * closes without setting a result.
 */
package com.mireren.pingquan.activity.fbactivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.StatusBarCompat;

/**
 * 小组编辑
 */
public class BianJiContentActivity extends Activity {

    private ImageView ivBackGroup;
    private TextView tvMyGroupTitle;
    private TextView tvFinsh;
    private EditText etContent;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarCompat.compat(this, Color.parseColor("#a5b4bb"));
        setContentView(R.layout.activity_bian_ji_content);
        // Defaults to 1 when the caller passes no position; it is echoed back unchanged so the
        // caller can tell which item was edited.
        position= getIntent().getIntExtra("position", 1);
        initView();
        initListener();
    }
    private void initListener() {
        ivBackGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, even one that restores the original text, reveals the finish control,
                // and nothing hides it again.
                tvFinsh.setVisibility(View.VISIBLE);
            }
        });

        tvFinsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etContent.getText().toString().trim();
                Intent intent = new Intent();
                intent.putExtra("content",content);
                intent.putExtra("position",position);
                // The code is 200, not RESULT_OK, so the caller must compare against 200 to pick
                // up the content.
                setResult(200,intent);
                finish();
            }
        });



    }

    private void initView() {
        ivBackGroup = (ImageView) findViewById(R.id.iv_back_group);
        tvMyGroupTitle = (TextView) findViewById(R.id.tv_my_group_title);
        tvFinsh = (TextView) findViewById(R.id.tv_finsh);
        etContent = (EditText) findViewById(R.id.et_content);
    }
}
