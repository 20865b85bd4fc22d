/*
 * Row holder for one MyBlackListInfo.DataBean: binding loads the head image, shows the name and
 * remembers the member id, and a switch in the row sends one of two POST requests with that id.
 * The switch is flipped at once on tap and is put back only from onError, that is, when the
 * request fails or its body cannot be parsed. The adapter has to call setContext before binding,
 * because image loading and both requests read that context. The views are looked up in
 * onInitializeView and must exist before setData or a tap uses them.
 */
package com.mireren.pingquan.v2.holder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.callback.StatusCallBack;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.v2.moudel.MyBlackListInfo;
import com.mireren.pingquan.widget.EaseSwitchButton;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;

public class MyBlackListHolder extends BaseViewHolder<MyBlackListInfo.DataBean> {
    private ImageView ivHeadImage;
    private TextView tvName;
    private TextView tvRemarkName;
    EaseSwitchButton easeSwitchButton;
    private Context context;
    /**
     * Written by each setData and read when a request is built, so a tap acts on the item bound
     * most recently; it is null before the first bind.
     */
    private String memberId;

    public MyBlackListHolder(View itemView) {
        super(itemView);
    }


    public void setContext(Context context) {
        this.context =context;
    }

    /**
     * layoutId is ignored; every holder inflates item_my_follow_black_list.
     */
    public MyBlackListHolder(ViewGroup parent,int layoutId){
        super(parent, R.layout.item_my_follow_black_list);
    }

    @Override
    public void setData(MyBlackListInfo.DataBean data) {
        super.setData(data);
        Log.d("进入holder","--->"+data.getHeadimgurl());
        // Uses the context from setContext and the view found in onInitializeView.
        GlideUtils.loadHead(context,data.getHeadimgurl(),ivHeadImage);
        tvName.setText(data.getConnect_UserName());
        memberId = data.getMember_Friend_ID();
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        // These lookups fill the fields that setData and the switch listener read later, so this
        // has to run before either of them.
        ivHeadImage = (ImageView) findViewById(R.id.iv_head_image);
        tvName = (TextView) findViewById(R.id.tv_name_fabulous);
        tvRemarkName = (TextView) findViewById(R.id.tv_remark_name);
        easeSwitchButton = (EaseSwitchButton) findViewById(R.id.switch_notification);
        easeSwitchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("黑名单","---");

                // The switch is flipped locally before the request and is reverted if the
                // request fails.
                if (easeSwitchButton.isSwitchOpen()) {
                    easeSwitchButton.closeSwitch();
                    requestRemoveListCancle();
                }else{
                    easeSwitchButton.openSwitch();
                    requestRemoveList();
                }

            }
        });
    }

    private void requestRemoveList() {
        RequestParams params = new RequestParams(context);
        params.put("OP","BlacklistFriend");
        // With no USER_ID saved in preferences, Member_ID is sent as an empty string.
        params.put("Member_ID", SPUtils.getPrefString(context, "USER_ID", ""));
        params.put("Member_Friend_ID",memberId);
        OkHttpUtils.post().params(params).url(Constants.URL).build().execute(new StatusCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                // Undoes the openSwitch made on tap.
                easeSwitchButton.closeSwitch();
            }

            @Override
            public void onResponse(Status response) {
                // Only logs; whatever errorCode comes back, the switch stays as it was set on tap.
                Log.d("参数",response.getErrorCode()+"");
                Log.d("参数",SPUtils.getPrefString(context, "USER_ID", "")+","+memberId);

            }
        });
    }
    private void requestRemoveListCancle() {
        RequestParams params = new RequestParams(context);
        params.put("OP","BackListBlock");
        params.put("Member_ID", SPUtils.getPrefString(context, "USER_ID", ""));
        params.put("Member_Friend_ID",memberId);
        // Same parameters as requestRemoveList, plus Member_Friend_Request_ID fixed at "0".
        params.put("Member_Friend_Request_ID","0");
        OkHttpUtils.post().params(params).url(Constants.URL).build().execute(new StatusCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                // Restores the open state that the tap had closed.
                easeSwitchButton.openSwitch();
            }

            @Override
            public void onResponse(Status response) {
                Log.d("参数",response.getErrorCode()+"");
                Log.d("参数",SPUtils.getPrefString(context, "USER_ID", "")+","+memberId);

            }
        });
    }
    @Override
    public void onItemViewClick(MyBlackListInfo.DataBean data) {
        super.onItemViewClick(data);

    }
}
