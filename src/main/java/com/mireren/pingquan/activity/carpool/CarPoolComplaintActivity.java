/*
 * Collects a complaint about a carpool trip and posts it to the carpool endpoint. The user picks a
 * category from a bottom popup picker, can append any of four preset phrases to the free-text
 * field, and submits through the commit layout. On submit, uploadImages issues one upload request
 * per local image path in list and stores each returned URL in mMapPics under its index. When the
 * last upload answers, the URLs are joined with "|" and passed to toCommit with the text. If there
 * are no images, toCommit is called at once with an empty image string. toCommit shows the
 * server's data as a toast and closes the screen.
 */
package com.mireren.pingquan.activity.carpool;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.ImagePagerActivity;
import com.mireren.pingquan.callback.CoverImageUrl;
import com.mireren.pingquan.callback.CoverImageUrlCallBack;
import com.mireren.pingquan.callback.StatusCallBack;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.widget.NoScrollGridView;
import com.mireren.pingquan.widget.PickerNoCircleView;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mabeijianxi.camera.util.Log;

public class CarPoolComplaintActivity extends FragmentActivity implements View.OnClickListener {

    private TextView tvType;
    private TextView tvContent1;
    private TextView tvContent2;
    private TextView tvContent3;
    private TextView tvContent4;
    private ImageView ivBack;
    private EditText etComplainContent;
    private LinearLayout linearPic;

    /**
     * Scratch buffer for the text built by appending a preset phrase; the edit text itself stays
     * the source for submission.
     */
    private String complainContent = "";

    private MyAdapter myAdapter;
    /**
     * Local image paths; the adapter's row count and the number of uploads to wait for both come
     * from this list.
     */
    private List<String> list = new ArrayList<>();
    private NoScrollGridView gridview;
    private int mult = 9;
    private ProgressDialog mProgressDialog;

    /**
     * Upload results keyed by the image's index in list, so the joined string follows list order
     * whatever order the responses arrive in.
     */
    private HashMap<Integer, String> mMapPics = new HashMap<>();
    /**
     * Incremented on each non-null upload response; the commit fires when it equals the image
     * count.
     */
    private int num = 0;
    /**
     * Sent as Member_Trip_ID; read from the launching Intent's "tripId" extra and null if that
     * extra is absent.
     */
    private String tripId;
    /**
     * Kept as a field so the picker's cancel and confirm listeners can dismiss it.
     */
    private PopupWindow popupWindow;
    private AutoRelativeLayout linearComplainCommit;
    private int position;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_pool_complaint);

        tvType = (TextView) findViewById(R.id.tv_type);
        tvType.setOnClickListener(this);

        tvContent1 = (TextView) findViewById(R.id.tv_content1);
        tvContent2 = (TextView) findViewById(R.id.tv_content2);
        tvContent3 = (TextView) findViewById(R.id.tv_content3);
        tvContent4 = (TextView) findViewById(R.id.tv_content4);
        ivBack = (ImageView) findViewById(R.id.iv_back_complaint);

        tvContent1.setOnClickListener(this);
        tvContent2.setOnClickListener(this);
        tvContent3.setOnClickListener(this);
        tvContent4.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        etComplainContent = (EditText) findViewById(R.id.et_complain_content);
        linearPic = (LinearLayout) findViewById(R.id.linear_pic);

        linearPic.setOnClickListener(this);

        gridview = (NoScrollGridView) findViewById(R.id.gridview);

        Intent intent = getIntent();
        tripId = intent.getStringExtra("tripId");

        linearComplainCommit = (AutoRelativeLayout) findViewById(R.id.linear_complain_commit);
        linearComplainCommit.setOnClickListener(this);
    }

    private void showComplain() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_choose_complain, null);
        final PickerNoCircleView pickerView = (PickerNoCircleView) view.findViewById(R.id.picker_complain);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvconfirm = (TextView) view.findViewById(R.id.tv_confirm);
        ArrayList<String> data = new ArrayList<>();
        data.add("人身安全");
        data.add("行程问题");
        data.add("费用问题");
        data.add("物品丢失");
        data.add("其他");
        pickerView.setData(data);
        // Full width and as tall as its content; being focusable lets the popup take touch and key
        // input away from the activity.
        popupWindow = new PopupWindow(view, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.showAtLocation(tvType, Gravity.BOTTOM, 0, 0);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tvconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Copies the picker's current selection into the type label; the popup is
                // dismissed first either way.
                tvType.setText("" + pickerView.getText().toString());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_complaint:
                finish();
                break;
            case R.id.tv_type:
                showComplain();
                break;
            case R.id.tv_content1:
                // Appends the preset phrase to whatever is already typed rather than replacing it,
                // e.g. "abc" plus "def" gives "abcdef".
                complainContent = etComplainContent.getText().toString() + tvContent1.getText().toString();
                etComplainContent.setText(complainContent);
                // Moves the cursor to the end so further typing continues after the appended
                // phrase.
                etComplainContent.setSelection(etComplainContent.length());
                break;
            case R.id.tv_content2:
                complainContent = etComplainContent.getText().toString() + tvContent2.getText().toString();
                etComplainContent.setText(complainContent);
                etComplainContent.setSelection(etComplainContent.length());
                break;
            case R.id.tv_content3:
                complainContent = etComplainContent.getText().toString() + tvContent3.getText().toString();
                etComplainContent.setText(complainContent);
                etComplainContent.setSelection(etComplainContent.length());
                break;
            case R.id.tv_content4:
                complainContent = etComplainContent.getText().toString() + tvContent4.getText().toString();
                etComplainContent.getText();
                etComplainContent.setText(complainContent);
                etComplainContent.setSelection(etComplainContent.length());
                break;
            case R.id.linear_complain_commit:
                // The dialog is shown before any request starts and is dismissed in toCommit's
                // callbacks; a tap while it shows sends nothing.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    break;
                }
                showProgressDialog("正在提交...");
                uploadImages();
                break;
        }
    }


    /**
     * Builds a new dialog on every call; the back key can cancel it but a touch outside cannot.
     */
    private void showProgressDialog(String message) {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }
    private void toCommit(String images) {

        // Despite its name, this holds the complaint text from the edit field, sent as
        // ContentEvaluation.
        String score = etComplainContent.getText().toString();

        RequestParams params = new RequestParams(this);
        params.put("OP", "Set_Trip_Evaluation");
        // Member id comes from shared preferences and is an empty string when none is stored.
        String user_id = SPUtils.getPrefString(this, "USER_ID", "");
        params.put("Member_ID", user_id);
        // Concatenating with "" turns a null tripId into the text "null".
        params.put("Member_Trip_ID", tripId + "");
        params.put("int_type","1");
        params.put("ContentEvaluation", score + "");
        params.put("Image", "" + images);
        // A complaint is sent through the evaluation operation with int_type 1 and a zero score.
        params.put("int_Score","0");
        OkHttpUtils
                .post()
                .url(Constants.CAR_POOL)
                .params(params)
                .build()
                .execute(new StatusCallBack() {

                    @Override
                    public void onError(Request request, Exception e) {
                        Log.d("评价", "error");
                        mProgressDialog.dismiss();
                        Toast.makeText(CarPoolComplaintActivity.this, "提交失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Status response) {
                        // On success the dialog is dismissed, the server's data string is shown,
                        // and the activity finishes.
                        mProgressDialog.dismiss();
                        Toast.makeText(CarPoolComplaintActivity.this, "" + response.getData().toString(), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }


    /**
     * Opens the full-screen pager on the given list, starting at the tapped index.
     */
    protected void imageBrower(int position, ArrayList<String> urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * 上传图片--取出所有的图片路径
     */
    private void uploadImages() {
        // Clears results from any earlier submission so stale URLs cannot be joined into this one.
        mMapPics.clear();
        if (list.size() > 0) {    //需要上传图片
            // Requests are started in the loop without waiting for each other, so responses can
            // come back in any order.
            for (int i = 0; i < list.size(); i++) {
                connect(list, i);
            }
        } else {   //不需要上传图片
            toCommit("");
        }
    }


    private void connect(final List<String> images, final int i) {
        // Reads from the field list; uploadImages passes that same list as images.
        File file = new File(list.get(i));

        long time = new Date().getTime();
        // The uploaded file is named after the current time in milliseconds plus ".jpg".
        String imageName = time + ".jpg";
        RequestParams parms = new RequestParams(this);
        parms.put("OP", "UpLoadpic");
        parms.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        OkHttpUtils.post()
                .url(Constants.LIVEpic)
                .addFile("imgFile", imageName, file)
                .params(parms)
                .build()
                .execute(new CoverImageUrlCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(CarPoolComplaintActivity.this, "上传超时，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(CoverImageUrl response) {
                        // A null response is ignored and does not advance the counter.
                        if (response != null) {
                            android.util.Log.i("图片", "onResponse:" + response.getData().toString());
                            // Uses the captured index of this upload; the loop below declares its
                            // own i that shadows it.
                            mMapPics.put(i, response.getData());
                            if (images.size() == 0) {
                                toCommit("");
                            } else {
                                num = num + 1;
                                if (num == images.size()) {
                                    String imgs = "";
                                    // Walks keys 0 to size-1, which matches the indices stored
                                    // above; with URLs a, b, c this builds "a|b|c|".
                                    for (int i = 0; i < mMapPics.size(); i++) {
                                        imgs = imgs + mMapPics.get(i) + "|";
                                    }
                                    // Drops the trailing separator, so "a|b|c|" becomes "a|b|c".
                                    imgs = imgs.substring(0, imgs.length() - 1);
                                    toCommit(imgs + "");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 发布照片的adapter
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses a recycled row's holder from its tag and only inflates when there is none.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHo viewHo = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(CarPoolComplaintActivity.this).inflate(R.layout.item_rele, null);
                viewHo = new ViewHo();
                viewHo.pic = (ImageView) convertView.findViewById(R.id.iv);
                viewHo.del = (ImageView) convertView.findViewById(R.id.del);
                convertView.setTag(viewHo);
            } else {
                viewHo = (ViewHo) convertView.getTag();
            }

            GlideUtils.loadPic(CarPoolComplaintActivity.this, list.get(position), viewHo.pic);

            // 删除图片
            viewHo.del.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // position is the one captured when the row was bound; notifyDataSetChanged
                    // rebinds every row so the listeners get new indices.
                    list.remove(position);
                    android.util.Log.d("...", "" + list.size());
                    myAdapter.notifyDataSetChanged();
                }
            });

            // 看大图
            viewHo.pic.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The cast holds because list is created as an ArrayList.
                    imageBrower(position, (ArrayList<String>) list);
                }
            });

            return convertView;
        }


        class ViewHo {
            ImageView pic;
            ImageView del;
        }
    }

}
