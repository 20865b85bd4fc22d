package com.mireren.pingquan.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.FeeOptionBean;

import java.util.ArrayList;

/**
 * 报名费用选项输入列表，名称、金额和人数限制写回列表中的对象
 */
public class BmFeeAdapter extends BaseAdapter {
    private final ArrayList<FeeOptionBean> mList;
    private final LayoutInflater mInflater;

    public BmFeeAdapter(Context context, ArrayList<FeeOptionBean> list) {
        mInflater = LayoutInflater.from(context);
        mList = list;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.grid_item_bm_fee, null);
            viewHold = new ViewHold(convertView);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        // The position is updated before setText, whose watchers write into this row's option.
        viewHold.position = position;
        FeeOptionBean bean = mList.get(position);
        viewHold.etName.setText(bean.getFeeName());
        viewHold.etMoney.setText(bean.getFeeMoney());
        viewHold.etLimit.setText(bean.getNumLimit());
        return convertView;
    }

    class ViewHold {
        EditText etName;
        EditText etMoney;
        EditText etLimit;
        int position;

        ViewHold(View convertView) {
            etName = (EditText) convertView.findViewById(R.id.et_fee_name);
            etMoney = (EditText) convertView.findViewById(R.id.et_fee_money);
            etLimit = (EditText) convertView.findViewById(R.id.et_num_limit);
            etName.addTextChangedListener(new Watcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    mList.get(position).setFeeName(s.toString());
                }
            });
            etMoney.addTextChangedListener(new Watcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    mList.get(position).setFeeMoney(s.toString());
                }
            });
            etLimit.addTextChangedListener(new Watcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    mList.get(position).setNumLimit(s.toString());
                }
            });
        }
    }

    abstract static class Watcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
