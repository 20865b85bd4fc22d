/*
 * Backs a list whose elements are either choices (VoteItemBean.Data), drawn as checkboxes, or
 * results (VoteResultBean.Data), drawn as a radio button, a count with percentage text and a
 * progress bar. Each row picks its layout from the runtime type of its element. Checking a choice
 * stores the state in the bean and counts the selected choices in the list. It shows a hint toast
 * when that count passes the limit in ContentActivity.mVoteType, then redraws. flagPreview is
 * shared by all rows and records whether a choice row was bound since the last result-layout
 * inflate.
 */
package com.mireren.pingquan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.ContentActivity;
import com.mireren.pingquan.moudel.VoteItemBean;
import com.mireren.pingquan.moudel.VoteResultBean;
import com.mireren.pingquan.utils.ToastUtils;

import java.util.ArrayList;

public class VoteAdapter extends BaseAdapter {

    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Stored by reference; the selection flags set by the checkboxes are written into these beans.
     */
    private final ArrayList<Object> mList;
    /**
     * Set on every choice-row bind and cleared when a result layout is inflated.
     */
    private boolean flagPreview;

    public VoteAdapter(Context context, ArrayList<Object> mListData) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mList=mListData;
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (mList.get(position) instanceof VoteItemBean.Data) {

            if (view == null) {
                // Inflated with a null parent, so layout attributes on the XML root are not
                // applied.
                view = mInflater.inflate(R.layout.grid_item_vote_0, null);
            }
            flagPreview = true;
            CheckBox mCheckBox=(CheckBox)view.findViewById(R.id.cbx_vote_item);

            final VoteItemBean.Data itemBean= (VoteItemBean.Data) mList.get(position);
            mCheckBox.setText(itemBean.getVoteName());
            // The old listener is removed before setChecked, so restoring this bean's state cannot
            // fire the listener of the row the view showed before and overwrite that bean.
            mCheckBox.setOnCheckedChangeListener(null);
            mCheckBox.setChecked(itemBean.isSelect());

            // The listener is set after the checked state is restored from the item, so a
            // recycled CheckBox shows the state of the row it now displays.
            mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // The limit is read at tap time from a static field, so a later change there
                    // applies to the next tap.
                    int mVoteType= ContentActivity.mVoteType;
                    itemBean.setSelect(isChecked);
                    // Counts the selections across the whole list after this change. Example: with
                    // a limit of 2 and two boxes already checked, checking a third gives 3 > 2 and
                    // shows the hint, while the third stays selected in its bean.
                    int mSumNum=0;
                    for (int i = 0; i < mList.size(); i++) {
                        VoteItemBean.Data data= (VoteItemBean.Data) mList.get(i);
                        if(data.isSelect()){
                            mSumNum++;
                        }

                    }
                    if(mSumNum>mVoteType){
                        ToastUtils.showToast(mContext,mContext.getString(R.string.choose_hint) + mVoteType +mContext.getString(R.string.choose_hint_1));
                    }
                    // Redraws every row so each checkbox shows its bean's current state.
                    notifyDataSetChanged();
                }
            });

        } else {

            // A recycled view is reused only when it is a result layout and no choice row was bound
            // since the last inflate.
            if (view == null || flagPreview || view.findViewById(R.id.rb_vote_item) == null) {
                view = mInflater.inflate(R.layout.grid_item_vote_1, null);
                flagPreview=false;
            }
            VoteResultBean.Data data= (VoteResultBean.Data) mList.get(position);
            RadioButton mRadioButton=(RadioButton)view.findViewById(R.id.rb_vote_item);
            TextView mTextView=(TextView)view.findViewById(R.id.tv_vote_num);
            ProgressBar mProgressBar=(ProgressBar)view.findViewById(R.id.pb_vote_num);

            mRadioButton.setText(data.getVoteName());
            // The percent is read as a fraction and scaled. For example, "0.456" gives 45.6, which
            // the int cast truncates to 45. That value is used for both the label and the progress
            // bar.
            int mResult = (int) (Double.valueOf(data.getPercent())*100);
            // The label reads as the vote count, a localized unit string, then the whole
            // percentage with a percent sign.
            mTextView.setText(data.getInt_count()+ mContext.getString(R.string.piao_number) + mResult + "%");
            mProgressBar.setProgress(mResult);
        }
        return view;
    }

}
