package com.mireren.pingquan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

/**
 * Input field without the copy, cut and paste menu, used for passwords.
 */
public class NullMenuEditText extends EditText {

    public NullMenuEditText(Context context) {
        super(context);
        noMenu();
    }

    public NullMenuEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        noMenu();
    }

    private void noMenu() {
        setLongClickable(false);
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }
}
