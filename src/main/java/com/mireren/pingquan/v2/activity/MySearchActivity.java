package com.mireren.pingquan.v2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Article search input: a keyword typed or picked from the history opens MySearchResultActivity
 * with it as "keyword". The history is kept newest first under "searchHistory", "-"-joined.
 */
public class MySearchActivity extends Activity implements View.OnClickListener {
    private EditText mEtSearch;
    private List<SearchData> mHistory = new ArrayList<>();
    private SearchHistoryAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_search);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        ListView lvHistory = (ListView) findViewById(R.id.lv_history);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        findViewById(R.id.tv_clear_history).setOnClickListener(this);
        mAdapter = new SearchHistoryAdapter(this, mHistory);
        lvHistory.setAdapter(mAdapter);
        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                search(mHistory.get(position).getContent());
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(mEtSearch.getText().toString().trim());
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadHistory();
    }

    private void loadHistory() {
        mHistory.clear();
        for (String s : SPUtils.getPrefString(this, "searchHistory", "").split("-")) {
            if (!s.equals("")) {
                mHistory.add(new SearchData(s));
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void search(String keyword) {
        if (keyword.equals("")) {
            return;
        }
        StringBuilder history = new StringBuilder(keyword);
        for (int i = 0; i < mHistory.size() && i < 9; i++) {
            if (!mHistory.get(i).getContent().equals(keyword)) {
                history.append("-").append(mHistory.get(i).getContent());
            }
        }
        SPUtils.setPrefString(this, "searchHistory", history.toString());
        startActivity(new Intent(this, MySearchResultActivity.class).putExtra("keyword", keyword));
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_search:
                search(mEtSearch.getText().toString().trim());
                break;
            case R.id.tv_clear_history:
                SPUtils.setPrefString(this, "searchHistory", "");
                loadHistory();
                break;
        }
    }
}
