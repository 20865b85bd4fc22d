package com.mireren.pingquan.rich_text;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文编辑器：文字段落和图片按顺序排列，图片的路径保存在图片控件的 tag 中。
 */
public class RichTextEditor extends ScrollView {
    private final LinearLayout allLayout;

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addEditTextAtIndex(0, "");
    }

    public int getLastIndex() {
        return allLayout.getChildCount();
    }

    public void addEditTextAtIndex(int index, CharSequence text) {
        DeletableEditText editText = new DeletableEditText(getContext());
        editText.setBackground(null);
        editText.setText(text);
        allLayout.addView(editText, index);
    }

    public void addImageViewAtIndex(int index, String imagePath) {
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setTag(R.id.et_new_content, imagePath);
        GlideUtils.loadPic(getContext(), imagePath, imageView);
        allLayout.addView(imageView, index);
    }

    /**
     * Appends the picture and a new text block after it, so typing can go on below the picture.
     */
    public void insertImage(Bitmap bitmap, String imagePath) {
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setTag(R.id.et_new_content, imagePath);
        imageView.setImageBitmap(bitmap);
        allLayout.addView(imageView);
        addEditTextAtIndex(getLastIndex(), "");
    }

    public List<EditData> buildEditData() {
        List<EditData> dataList = new ArrayList<>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            EditData itemData = new EditData();
            if (child instanceof DeletableEditText) {
                itemData.inputStr = ((DeletableEditText) child).getText().toString();
            } else {
                itemData.imagePath = (String) child.getTag(R.id.et_new_content);
            }
            dataList.add(itemData);
        }
        return dataList;
    }

    public static class EditData {
        public String inputStr;
        public String imagePath;
    }
}
