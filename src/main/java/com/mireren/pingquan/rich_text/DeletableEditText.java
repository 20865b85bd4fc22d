/*
 * An EditText that changes two editing paths. Input-method requests to delete one character before
 * the cursor are replayed as DEL key down and up events through a wrapped input connection. The
 * paste menu item is handled locally: the text of the first clipboard item replaces the selected
 * range, and the cursor is placed with the limit returned by getMaxLength, which reads the view's
 * LengthFilter by reflection.
 */
package com.mireren.pingquan.rich_text;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import java.lang.reflect.Field;

@SuppressLint("AppCompatCustomView")
public class DeletableEditText extends EditText {
	public DeletableEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DeletableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DeletableEditText(Context context) {
		super(context);
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		// Wrapping the framework connection sends each editing call through DeleteInputConnection
		// first.
		return new DeleteInputConnection(super.onCreateInputConnection(outAttrs), true);
	}

	// 粘贴截取
	@Override
	public boolean onTextContextMenuItem(int id) {


		if (id ==  android.R.id.paste) {

			CharSequence str = getText();
			// When the view is not focused, the range stays 0..length, so a paste replaces the
			// whole text.
			int edstart=str.length();
			int len =  str.length();
			int maxLength=getMaxLength();

			int selectStart=0;

			if(isFocused()){
				int selStart=getSelectionStart();
				int selEnd=getSelectionEnd();

				// The selection ends may be reversed, so they are ordered first: start 7 and end 3
				// give the range 3..7.
				selectStart=Math.max(0, Math.min(selStart, selEnd));
				edstart=Math.max(0,Math.max(selStart, selEnd));
			}

			ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clipData=cm.getPrimaryClip();
			if(clipData !=null && clipData.getItemCount()>0){
				int selSubStr=selectStart;
				CharSequence subStr=clipData.getItemAt(0).getText();
				if(subStr!=null){
					Selection.setSelection((Spannable)str, edstart);
					((Editable)str).replace(selectStart, edstart, subStr);
				}

				// setText passes the edited text back through the view's input filters, so a
				// LengthFilter can trim the pasted result.
				setText(str);

				if(subStr!=null){
					// len is the length before pasting. For example, len 8, maxLength 10 and a
					// 5-character paste at 2 gives outLen 3, so the cursor goes to 2 + 5 - 3 = 4.
					if(maxLength<=0 || (len+subStr.length())<=maxLength){
						setSelection(selSubStr+subStr.length());
					}else{
						int outLen=(len+subStr.length())-maxLength;
						setSelection(selSubStr+subStr.length()-outLen);
					}
				}
			}

			// Paste is reported as handled even when the clipboard is empty or has no text.
			return true;
		}
		return super.onTextContextMenuItem(id);
	}

	// 通过反射读取 LengthFilter 的最大长度
	public int getMaxLength() {
		// A result of 0 means no LengthFilter was found, and the paste code treats that as no
		// limit.
		int maxLength = 0;
		try {
			InputFilter[] filters = getFilters();
			for (InputFilter filter : filters) {
				Class<?> c = filter.getClass();
				// Only that exact class name matches. If several filters match, the last one's
				// value is kept.
				if (c.getName().equals("android.text.InputFilter$LengthFilter")) {
					Field[] f = c.getDeclaredFields();
					for (Field ff : f) {
						if (ff.getName().equals("mMax")) {
							ff.setAccessible(true);
							maxLength = (Integer) ff.get(filter);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return maxLength;
	}

	private class DeleteInputConnection extends InputConnectionWrapper {
		public DeleteInputConnection(InputConnection target, boolean mutable) {
			super(target, mutable);
		}

		@Override
		public boolean sendKeyEvent(KeyEvent event) {
			return super.sendKeyEvent(event);
		}

		@Override
		public boolean deleteSurroundingText(int beforelength, int afterLength) {
			// Only a single-character backward delete is turned into key events. Every other
			// request goes to the wrapped connection unchanged.
			if (beforelength == 1 && afterLength == 0) {
				return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
			}

			return super.deleteSurroundingText(beforelength, afterLength);
		}
	}
}
