package com.mireren.pingquan.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Template for screens that read their extras, bind a layout, find their views, set listeners and
 * then load data, in that order. Clicks on views that use this activity as listener reach
 * widgetClick.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle parms = getIntent().getExtras();
        initParms(parms != null ? parms : new Bundle());
        View view = bindView();
        if (view == null) {
            view = getLayoutInflater().inflate(bindLayout(), null);
        }
        setContentView(view);
        initView(view);
        setListener();
        doBusiness(this);
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    public abstract void initParms(Bundle parms);

    /**
     * The content view; null means bindLayout is inflated instead.
     */
    public abstract View bindView();

    public abstract int bindLayout();

    public abstract void initView(View view);

    public abstract void setListener();

    public abstract void doBusiness(Context mContext);

    public abstract void widgetClick(View v);
}
