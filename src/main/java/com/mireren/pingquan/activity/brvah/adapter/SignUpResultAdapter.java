package com.mireren.pingquan.activity.brvah.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.fbactivity.SignUpBean;
import com.mireren.pingquan.utils.GlideUtils;

import java.util.List;

import mabeijianxi.camera.util.Log;

public class SignUpResultAdapter extends BaseQuickAdapter<SignUpBean.DataBean, BaseViewHolder> {

    private Context context;
    private ImageView ivHeadImage;
    private MyRecyclerAdapter myRecyclerAdapter;

    public SignUpResultAdapter(List<SignUpBean.DataBean> list, Context context) {
        super(R.layout.sign_up_layout, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SignUpBean.DataBean data) {
        helper
                .addOnClickListener(R.id.tv_call_him)
                .addOnClickListener(R.id.tv_send_phone_msg)
                .addOnClickListener(R.id.tv_send_hx_msg);
        ivHeadImage = helper.getView(R.id.iv_sign_up_head);
        GlideUtils.loadHead(context, data.getHeadimgurl(), ivHeadImage);
        // The separator is a full-width colon placed between the label and the nickname.
        helper.setText(R.id.tv_sign_up_nikename, context.getString(R.string.name) + "：" + data.getNickName());
        // Dates such as "2020-01-02" are shown as "2020/01/02"; every dash is replaced.
        helper.setText(R.id.tv_sign_up_time, data.getPubDate().replace("-", "/"));
        helper.setText(R.id.tv_sign_up_realname, data.getRealName());
        helper.setText(R.id.tv_sign_up_phonenum, context.getString(R.string.phone_client) + data.getMobile());
        // Only rows whose extra field is non-empty get an inner list; a row with an empty field
        // has its list view's adapter cleared. getOtherParameter() returning null
        // would throw here.
        if (!data.getOtherParameter().equals("")) {
            // Fields are separated by '|', which must be escaped because split takes a regex;
            // "a|b|c" gives three items.
            strings = data.getOtherParameter().split("\\|");
            myRecyclerAdapter = new MyRecyclerAdapter();
            linearManager = new LinearLayoutManager(context);
            rvOtherParams = helper.getView(R.id.rv_other_params);
            rvOtherParams.setLayoutManager(linearManager);
            rvOtherParams.setAdapter(myRecyclerAdapter);
        } else {
            helper.<RecyclerView>getView(R.id.rv_other_params).setAdapter(null);
        }
    }

    LinearLayoutManager linearManager;
    RecyclerView rvOtherParams;
    /**
     * Holds the values split for the row bound most recently; each inner adapter keeps the array
     * that was current when it was created.
     */
    String[] strings = new String[]{};

    /**
     * Shows one text row per entry of the strings array taken from the outer class at creation.
     */
    class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyHolder> {
        private final String[] strings = SignUpResultAdapter.this.strings;

        @Override
        public MyRecyclerAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_item, parent, false);
            MyHolder holder = new MyHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyRecyclerAdapter.MyHolder holder, int position) {
            for (int i = 0; i < strings.length; i++) {
                Log.d("hah", strings[i]);
            }
            // position is below getItemCount(), i.e. strings.length.
            holder.tvOtherItem.setText(strings[position]);
        }

        @Override
        public int getItemCount() {
            return strings.length;
        }

        class MyHolder extends RecyclerView.ViewHolder {

            TextView tvOtherItem;

            public MyHolder(View itemView) {
                super(itemView);
                tvOtherItem = itemView.findViewById(R.id.tv_text);
            }
        }
    }
}
