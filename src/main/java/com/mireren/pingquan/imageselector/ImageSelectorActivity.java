package com.mireren.pingquan.imageselector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.mireren.pingquan.imageselector.utils.ImageSelectorUtils;
import com.mireren.pingquan.videodecode.GetPathFromUri4kitkat;

import java.util.ArrayList;

/**
 * The album that ImageSelectorUtils.openPhoto opens: it lets the system's picture picker choose
 * (several when the limit allows), keeps at most MAX_SELECT_COUNT of the chosen pictures (0 means
 * all) and returns their file paths under ImageSelectorUtils.SELECT_RESULT. Nothing chosen cancels.
 */
public class ImageSelectorActivity extends Activity {
    public static final String MAX_SELECT_COUNT = "max_select_count";
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(MAX_SELECT_COUNT, 0) != 1);
            startActivityForResult(intent, PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        int max = getIntent().getIntExtra(MAX_SELECT_COUNT, 0);
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            String path = GetPathFromUri4kitkat.getPath(this, uri);
            if (path != null && (max <= 0 || paths.size() < max)) {
                paths.add(path);
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelectorUtils.SELECT_RESULT, paths));
        }
        finish();
    }
}
