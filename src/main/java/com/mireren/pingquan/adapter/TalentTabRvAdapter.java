/*
 * Draws one tab per TestBean.DataBean and keeps a single selected tab through each entry's flag. A
 * tap marks only the tapped entry as flagged. It then passes that entry's ID and second-level
 * channel list to the owning TalentFragment through setChannelTwo, and rebinds the list. On
 * rebind, a flagged tab gets red text on white and its indicator view is shown. Tab names are cut
 * to four characters when the locale's country is CN.
 */
package com.mireren.pingquan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.fragment.TalentFragment;
import com.mireren.pingquan.moudel.TestBean;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class TalentTabRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference; the selection flags written on tap live in these beans, so the selection
     * survives rebinding.
     */
    private List<TestBean.DataBean> data;

    private List<TextView> textViews = new ArrayList<>();
    private List<View> Views = new ArrayList<>();
    private int prePoisiton;
    private final TalentFragment fragment;

    public TalentTabRvAdapter(List<TestBean.DataBean> data, Context context, TalentFragment fragment) {
        this.data = data;
        this.context = context;
        this.fragment = fragment;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_talent_tab, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder myholder = (ViewHolder) holder;
        // Non-recyclable holders are not handed to other positions. This matters because binding
        // only applies the selected style and never puts a tab back to its default look.
        holder.setIsRecyclable(false);
        myholder.view.setTag("" + position);
        myholder.tvName.setTag(""+position);
        // Only the country of the configured locale is checked, not the language. For example,
        // zh_CN yields "zh", while en_US and other non-CN countries yield "en".
        boolean isZh = context.getResources().getConfiguration().locale.getCountry().equals("CN");
        String lang = (isZh) ? "zh" : "en";
        String tagStr = data.get(position).getChannel_Name();

        // Example: under a CN locale a six-character name keeps its first four characters; in
        // every other locale names are shown whole.
        if (lang.equals("zh") && tagStr.length() > 4) {
            tagStr = tagStr.substring(0, 4);
        }
        // These lists gain an entry on every bind and lose it when the row is detached; they are
        // never read in this class.
        textViews.add(myholder.tvName);
        Views.add(myholder.view);
        myholder.tvName.setText(tagStr);
        // Styling is applied only when this entry's flag is set, which after a tap holds for
        // exactly one entry.
        if(data.get(position).isFlag()&&myholder.view.getTag().toString().equals(""+position)){
            myholder.view.setVisibility(View.VISIBLE);
            myholder.tvName.setBackgroundColor(Color.parseColor("#ffffff"));
            myholder.tvName.setTextColor(Color.parseColor("#FF0000"));
        }
        myholder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Exactly one entry ends up flagged, the tapped position; every other entry is
                // cleared, whatever its earlier state.
                for (int i = 0; i < data.size(); i++) {
                    if(i==position){
                        data.get(i).setFlag(true);
                    }else{
                        data.get(i).setFlag(false);
                    }

                }

                //把选中频道的二级频道交给页面
                String channelID=data.get(position).getID();
                List<TestBean.DataBean.ChannelTwoBean> channelTwo = data.get(position).getChannelTwo();
                // The fragment receives the ID and second-level list before the rebind, so it can
                // update its content for the new tab.
                fragment.setChannelTwo(channelID,channelTwo);

                // Rebinds every row so the new flag values are drawn.
                notifyDataSetChanged();


            }
        });

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        ViewHolder myholder = (ViewHolder) holder;
        textViews.remove(myholder.tvName);
        Views.remove(myholder.view);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * AutoUtils.auto applies the autolayout library's scaling to the inflated row before the child
     * views are looked up.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final AutoLinearLayout ll;
        private final TextView tvName;
        private final  View view;

        public ViewHolder(View view) {
            super(view);
            AutoUtils.auto(view);
            ll = (AutoLinearLayout) view.findViewById(R.id.ll);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            // This child view, not the holder's itemView, is the indicator made visible for the
            // flagged tab.
            this.view = view.findViewById(R.id.view);
        }
    }
}
