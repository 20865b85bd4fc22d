/*
 * Renders a list of right-side menu entries, each with an icon and a name, and acts on a tap
 * according to the entry's type string. Type "0" looks up the entry's channel name in a channel
 * list cached on local storage and posts an EventBus AnyEventType carrying the matching index.
 * Type "1" opens ShopGoodsWebActivity on the entry's URL. Type "3" opens the login screen when no
 * user id is stored. Types "2" and "4" do nothing. The menu list is held by reference, so
 * getItemCount and every click read its current contents.
 */
package com.mireren.pingquan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireren.pingquan.AnyEventType;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.ShopGoodsWebActivity;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.moudel.Menu;
import com.mireren.pingquan.moudel.RightMenuBean;
import com.mireren.pingquan.moudel.TestBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.InputUtil;
import com.mireren.pingquan.utils.SPUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RightMenuRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context applicationContext;
    private List<RightMenuBean.DataBean.MenusBean> menus;

    public RightMenuRvAdapter(Context applicationContext, List<RightMenuBean.DataBean.MenusBean> menus) {
        this.applicationContext = applicationContext;
        this.menus = menus;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Items are inflated with the stored Context rather than the parent's, with attachToRoot
        // false so RecyclerView adds the view itself.
        View inflate = LayoutInflater.from(applicationContext).inflate(R.layout.right_rv_item, parent, false);
        RecyclerView.ViewHolder holder = new ViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolder) holder)
                .tvName.setText(menus.get(position).getChannel_Name());
        GlideUtils.loadPic(applicationContext,
                menus.get(position).getChannel_icon(), ((ViewHolder) holder).ivIcon);
        ((ViewHolder) holder).linearTrends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the row is bound, so the tap reads whatever entry sits
                // at that index in menus when it happens.
                switch (menus.get(position).getType()) {
                    case "0":
                        String channel_name = menus.get(position).getChannel_Name();
                        // The channel list saved as "newshow.out" is tried first. "one.out" is
                        // read only when that file yields null or an empty list.
                        TestBean menu1 = readFormLoacl("newshow.out");
                        if (menu1 != null && menu1.getData().size() > 0) {
                            for (int i = 0; i < menu1.getData().size(); i++) {
                                if (menu1.getData().get(i).getChannel_Name().equals(channel_name)) {
                                    // One event is posted for every index whose channel name
                                    // matches, so duplicate names post several events. No match
                                    // posts none.
                                    EventBus.getDefault().post(new AnyEventType("", i, 0));
                                }
                            }
                        } else {
                            TestBean menu2 = readFormLoacl("one.out");
                            if (menu2 != null && menu2.getData().size() > 0) {
                                for (int i = 0; i < menu2.getData().size(); i++) {
                                    if (menu2.getData().get(i).getChannel_Name().equals(channel_name)) {
                                        EventBus.getDefault().post(new AnyEventType("", i, 0));
                                    }
                                }
                            }
                        }

                        break;
                    case "1":

                        // The target URL goes in the GOODS_SHOP_URL extra, with empty title and
                        // article id. NEW_TASK is set because the stored Context may not be an
                        // Activity.
                        String menu_url = menus.get(position).getURL_GoTo();
                        Intent intent = new Intent(applicationContext, ShopGoodsWebActivity.class);
                        intent.putExtra("GOODS_SHOP_URL", menu_url);
                        intent.putExtra("WEB_TITLE", "");
                        intent.putExtra("AD_ARTICLE_ID", "");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        applicationContext.startActivity(intent);
                        break;
                    case "2":

                        break;
                    case "3":
                        // islogin is true when the stored USER_ID is empty. In that case the login
                        // screen is opened.
                        boolean islogin = SPUtils.getPrefString(applicationContext.getApplicationContext(),
                                "USER_ID", "").equals("");
                        if (islogin) {
                            applicationContext.startActivity(new Intent(applicationContext, NewLoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            return;
                        }
                        break;
                    case "4":

                        break;
                }
            }
        });
    }

    /**
     * Reads a Menu object through InputUtil and returns it, or null when nothing is read.
     */
    private Menu readFormLoacl1(String fileName) {
        InputUtil<Menu> menuUtil = new InputUtil<>();
        Menu menu = menuUtil.readObjectFromLocal(applicationContext, fileName);
        if (menu != null) {
            return menu;
        }
        return null;
    }

    /**
     * Reads a cached TestBean through InputUtil from the named file and returns null when the read
     * gives nothing, so callers null-check before use.
     */
    private TestBean readFormLoacl(String fileName) {
        InputUtil<TestBean> menuUtil = new InputUtil<>();
        TestBean menu = menuUtil.readObjectFromLocal(applicationContext, fileName);
        if (menu != null) {
            return menu;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvName;
        private AutoLinearLayout linearTrends;

        public ViewHolder(View itemView) {
            super(itemView);
            // AutoUtils.auto applies the autolayout scaling to the row before its child views are
            // looked up.
            AutoUtils.auto(itemView);
            linearTrends = (AutoLinearLayout) itemView.findViewById(R.id.linear_trends);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
