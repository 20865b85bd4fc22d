/*
 * Lets the user type a coupon code by hand and redeem it. Tapping the OK button sends the raw
 * EditText text in a UseCoupon request to the MallOrder endpoint, showing the spinner until a
 * callback arrives. When the server answers errorCode "200", the screen opens
 * ShopCapturResultActivity with the same code and account id and finishes itself; otherwise it
 * toasts the server's data text. bankCardNumAddSpace holds a TextWatcher that groups typed
 * characters into blocks of four and enables the OK button only at 19 characters, while initView
 * enables the button from the start.
 */
package com.mireren.pingquan.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.Map;

public class ShopCouponCodeUseActivity extends Activity {

    private AutoRelativeLayout relativeTitleTrans;
    private ImageView imgBackTrans;
    private TextView tvTransparent;
    private EditText etCouponCode;
    private TextView tvCouponCodeOk;
    private View viewZtl;
    private ImageView imgDialog;
    /**
     * Taken from the "Account_ID_Current" extra, and 0 if absent; sent as "acid" and forwarded to
     * the result screen.
     */
    private int account_id_current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(this);
        setContentView(R.layout.activity_coupon_code_use);
        //取得来自Activity的Intent
        account_id_current = getIntent().getIntExtra("Account_ID_Current", 0);
        initView();
        initListener();
    }

    public void showImageView() {
        imgDialog.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        imgDialog.startAnimation(operatingAnim);
    }

    public void hintImageView() {
        imgDialog.clearAnimation();
        imgDialog.setVisibility(View.GONE);
    }

    private void initListener() {
        tvCouponCodeOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is sent exactly as typed, including any spaces or an empty string; no
                // length check happens here.
                String couponCode = etCouponCode.getText().toString();
                useCouponCode(couponCode);
            }
        });
        imgBackTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Redeems couponCode directly, without the detail lookup that ShopCapturResultActivity does
     * first. Unlike that screen, this request carries no "version" parameter.
     */
    private void useCouponCode(final String couponCode) {
        showImageView();
        NetModelImpl netModel = new NetModelImpl();
        final Map<String, String> params = new HashMap<>();
        params.put("OP", "UseCoupon");
        params.put("CouponSN", couponCode);//券号
        params.put("user_Group_ID", Constants.GROUPID);//组ID
        params.put("Account_ID", Constants.ACCOUNT_ID);//账号ID
        params.put("acid", account_id_current + "");//当前账号ID
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));//用户ID
        params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        netModel.postNetValue(Constants.MallOrder, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                hintImageView();
                try {
                    Log.e("response>>>", response + "  " + params);
                    Status status = new Gson().fromJson(response, Status.class);
                    if (status != null) {
                        if (status.getErrorCode().equals("200")) {
                            // Passes the same code so the result screen can load its details;
                            // finish() drops this screen from the back stack, so going back skips
                            // it.
                            startActivity(new Intent(ShopCouponCodeUseActivity.this, ShopCapturResultActivity.class)
                                    .putExtra("use", "1")
                                    .putExtra("result", couponCode)
                                    .putExtra("Account_ID_Current", account_id_current));
                            finish();
                        } else {
                            Toast.makeText(ShopCouponCodeUseActivity.this, status.getData(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JsonSyntaxException jsonSyntaxException) {
                    jsonSyntaxException.printStackTrace();
                    Toast.makeText(ShopCouponCodeUseActivity.this,
                            getResources().getConfiguration().locale.getCountry().equals("CN") ? "兑换失败，请重试" : "Redemption failed, please try again",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String error) {
                hintImageView();
                Log.e("TAGresponse", error);
            }
        }, this);
    }

    private void initView() {
        viewZtl = findViewById(R.id.view_ztl);
        relativeTitleTrans = findViewById(R.id.relative_title_trans);
        imgBackTrans = findViewById(R.id.img_back_trans);
        tvTransparent = findViewById(R.id.tv_transparent);
        etCouponCode = findViewById(R.id.et_coupon_code);
        tvCouponCodeOk = findViewById(R.id.tv_coupon_code_ok);
        imgDialog = findViewById(R.id.img_dialog);
        // The button starts enabled and black, so a code of any length can be submitted unless the
        // formatting watcher later greys it out.
        tvCouponCodeOk.setBackgroundResource(R.drawable.coupon_tv_big);
        tvCouponCodeOk.setTextColor(Color.parseColor("#000000"));
        tvCouponCodeOk.setClickable(true);
    }

    /**
     * Attaches a watcher that reformats the field into groups of four separated by spaces, keeps
     * the cursor after the same character, and toggles the OK button. The three callbacks share
     * state: beforeTextChanged counts the existing spaces, onTextChanged decides whether to
     * reformat, and afterTextChanged rewrites the text.
     */
    protected void bankCardNumAddSpace(EditText mEditText) {
        mEditText.addTextChangedListener(new TextWatcher() {

            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;

            int location = 0; // 记录光标的位置
            private char[] tempChar;
            private StringBuffer buffer = new StringBuffer();
            // Number of spaces before the edit; it is compared later with the number of spaces
            // inserted, to shift the cursor.
            int konggeNumberB = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        konggeNumberB++;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength = s.length();
                buffer.append(s.toString());

                // Skips reformatting when the length is unchanged or at most 3, since a space
                // first appears after the fourth character. The isChanged test stops recursion:
                // the setText in afterTextChanged fires this watcher again while isChanged is
                // still true, so the nested call resets it and returns without reformatting.
                if (onTextLength == beforeTextLength || onTextLength <= 3 || isChanged) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    location = mEditText.getSelectionEnd();
                    int index = 0;
                    // Strips every space first so the groups are rebuilt from plain characters;
                    // for example, "1234 56" becomes "123456".
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    index = 0;
                    int konggeNumberC = 0;
                    while (index < buffer.length()) {
                        // Inserting at 4, 9 and 14 in the growing buffer puts a space after every
                        // four characters: "123456" becomes "1234 56", and 16 characters become
                        // 19.
                        if (index == 4 || index == 9 || index == 14) {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }
                        index++;
                    }

                    // Moves the cursor right by the net number of spaces added; for example,
                    // typing a fifth character adds one space, so the cursor shifts by one and
                    // stays after that character.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Clamps the cursor into 0..length so that setSelection never gets an
                    // out-of-range index.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    mEditText.setText(str);
                    Editable etable = mEditText.getText();
                    Selection.setSelection(etable, location);
                    isChanged = false;

                    // A length of 19 is exactly 16 grouped characters plus their three spaces; any
                    // other length greys the button and makes it unclickable.
                    if (etCouponCode.getText().toString().length() == 19) {
                        tvCouponCodeOk.setBackgroundResource(R.drawable.coupon_tv_big);
                        tvCouponCodeOk.setTextColor(Color.parseColor("#000000"));
                        tvCouponCodeOk.setClickable(true);

                    } else {
                        tvCouponCodeOk.setBackgroundResource(R.drawable.coupon_tv_big_gray);
                        tvCouponCodeOk.setTextColor(Color.parseColor("#d3d3d3"));
                        tvCouponCodeOk.setClickable(false);
                    }
                }

            }
        });
    }
}
