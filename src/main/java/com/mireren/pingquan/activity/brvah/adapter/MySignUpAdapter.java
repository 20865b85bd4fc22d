/*
 * Binds the user's own sign-up entries into activity_sign_up_item: head image, names, contact
 * details, the sign-up time and the activity's time range, the fee, and a status of paid, awaiting
 * payment or ended. The ended check runs after the payment check and overrides it when the end
 * time has passed. An extra-parameters string split on | feeds a nested list, whose inner adapter
 * reads the shared others array at bind time. The whole row and its pay button are registered as
 * clickable children for the host's listener.
 */
package com.mireren.pingquan.activity.brvah.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.TimeFormatUtils;
import com.mireren.pingquan.v2.moudel.MySignUpInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MySignUpAdapter extends BaseQuickAdapter<MySignUpInfo.DataBean, BaseViewHolder> {
    private Context context;
    private ImageView ivHeadImage;
    /**
     * Holds the split of the most recently bound row's otherParameter; each inner adapter keeps
     * the array it was created with.
     */
    private String[] others;
    private RecyclerView recyclerView;
    private MyRecyclerAdapter myRecyclerAdapterl;

    public MySignUpAdapter(List<MySignUpInfo.DataBean> beanList, Context context) {
        super(R.layout.activity_sign_up_item, beanList);
        this.context = context;
        // beanList must be non-null, since its size is read for this log line.
        Log.d("长度", beanList.size() + "");
    }

    @Override
    protected void convert(BaseViewHolder helper, MySignUpInfo.DataBean item) {
        // Both the whole row and the pay button report through the host's child click listener.
        helper.addOnClickListener(R.id.linear_signup_item).addOnClickListener(R.id.tv_go_pay);
        ivHeadImage = (ImageView) helper.getView(R.id.iv_my_sign_up_head);
        GlideUtils.loadHead(context,item.getHeadimgurl(),ivHeadImage);

        helper.setText(R.id.tv_my_sign_up_nikename, item.getRealName());
        helper.setText(R.id.tv_my_signup_act_name, item.getTitle());
        // Dashes are turned into slashes before the text goes to TimeFormatUtils.getDate, here and
        // for the start and end times below.
        helper.setText(R.id.tv_my_sign_up_time, TimeFormatUtils.getDate(context, item.getPubDate().replace("-","/")));
        helper.setText(R.id.tv_my_signup_write_name, "姓名：" + item.getNickName());
        helper.setText(R.id.tv_my_signup_write_phone, "手机号：" + item.getMobile());
        helper.setText(R.id.tv_my_signup_startendtime, TimeFormatUtils.getDate(context, item.getPubDate_AD_begin().replace("-","/")) + " 至 " + TimeFormatUtils.getDate(context, item.getPubDate_AD_last().replace("-","/")));
                helper.setText(R.id.tv_my_entry_fee, item.getCostsMoney());
        Log.d("其他参数",item.getIsFinished()+"");
        // IsFinished 1 shows the paid label and 0 shows the pay button; any other value leaves
        // these views as the recycled row last had them.
        if (item.getIsFinished().equals("1")) {
            helper.getView(R.id.tv_yizhifu).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_go_pay).setVisibility(View.GONE);
            helper.getView(R.id.tv_yijieshu).setVisibility(View.GONE);
        } else if (item.getIsFinished().equals("0")) {
            helper.getView(R.id.tv_yizhifu).setVisibility(View.GONE);
            helper.getView(R.id.tv_go_pay).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_yijieshu).setVisibility(View.GONE);
        }
        // once the end time has passed, show the activity as ended
        SimpleDateFormat sdf0=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        // A ParseException is only printed, leaving the payment state set above in place.
        try {
            Date e=sdf0.parse(item.getPubDate_AD_last().replace("-","/"));
            Date nowdate = new Date();
            // An end time earlier than now hides both payment views and shows the ended label.
            if (e.getTime()<nowdate.getTime()){
                helper.getView(R.id.tv_yizhifu).setVisibility(View.GONE);
                helper.getView(R.id.tv_go_pay).setVisibility(View.GONE);
                helper.getView(R.id.tv_yijieshu).setVisibility(View.VISIBLE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String otherParameter = item.getOtherParameter();

        // An empty string means no extra parameters and leaves the nested list empty.
        others = new String[0];
        if (!otherParameter.equals("")) {
            if (!otherParameter.contains("|")) {
                others = new String[]{otherParameter};
            } else {
                // The bar is escaped because split takes a regex; for example a|b|c gives three
                // rows.
                others = otherParameter.split("\\|");
            }
        }
        recyclerView = helper.getView(R.id.rv_signup_other_params);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A fresh inner adapter is attached each time a row is bound.
        myRecyclerAdapterl = new MyRecyclerAdapter();
        recyclerView.setAdapter(myRecyclerAdapterl);

    }

    /**
     * Shows one text row per element of others, captured when the adapter is created.
     */
    class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder> {
        private final String[] items = others;

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_only, parent, false);
            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.tvSignUpText.setText(items[position]);

        }

        @Override
        public int getItemCount() {
            // others must be set before the adapter is created, or this call throws.
            return items.length;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvSignUpText;

            public MyViewHolder(View itemView) {
                super(itemView);
                tvSignUpText = (TextView) itemView.findViewById(R.id.tv_my_signup_text);
            }
        }
    }
}
