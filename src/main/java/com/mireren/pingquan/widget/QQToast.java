/*
 * Builds toasts with a custom layout holding an icon and a message, shown at the top of the screen
 * across its full width. The static makeText overloads create an instance, map the icon code
 * through getIconRes(), and set the text and duration. The setters only store values, and each
 * show() call inflates a fresh view and Toast from them, so changes made after one show affect the
 * next.
 */
package com.mireren.pingquan.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mireren.pingquan.R;

public class QQToast {
	public static final int ICON_NONE = -1;
	public static final int ICON_DEFAULT = 0;
	public static final int ICON_ERROR = 1;
	public static final int ICON_SUCCESS = 2;

	/**
	 * Short length until setDuration() is called.
	 */
	int mDuration = Toast.LENGTH_SHORT;
	private Drawable mIconDrawable;
	private CharSequence mCharSequence;
	Context mContext;
	Resources mResources;
	LayoutInflater mInflater;

	public QQToast(Context context) {
		mContext = context;
		mResources = context.getResources();
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Overloads without an icon argument use the default icon.
	 */
	public static QQToast makeText(Context context, int textId, int duration) {
		return makeText(context, ICON_DEFAULT, textId, duration);
	}

	public static QQToast makeText(Context context, CharSequence text, int duration) {
		return makeText(context, ICON_DEFAULT, text, duration);
	}

	public static QQToast makeText(Context context, int avatar, int textId, int duration) {
		QQToast t = new QQToast(context);
		// e.g. ICON_ERROR (1) maps to the error drawable; ICON_NONE maps to 0, which
		// setIconResource() skips, so no icon is set.
		t.setIconResource(getIconRes(avatar));
		t.setMessageResource(textId);
		t.setDuration(duration);
		return t;
	}

	public static QQToast makeText(Context context, int avatar, CharSequence text, int duration) {
		QQToast t = new QQToast(context);
		t.setIconResource(getIconRes(avatar));
		t.setMessage(text);
		t.setDuration(duration);
		return t;
	}

	private Toast createToast(int offset) {
		View v = mInflater.inflate(R.layout.toast, null);
		ImageView imageView = (ImageView) v.findViewById(R.id.img_icon_toast);
		TextView textView = (TextView) v.findViewById(R.id.txt_message_toast);
		imageView.setImageDrawable(mIconDrawable);
		textView.setText(mCharSequence);

		Toast toast = new Toast(mContext);
		// Pins the toast to the top and stretches it horizontally; offset moves it down from the
		// top edge by that many pixels.
		toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, offset);
		toast.setDuration(mDuration);
		toast.setView(v);
		return toast;
	}

	public void setIconResource(int resId) {
		// Resource id 0 is skipped and keeps any earlier icon; on a new instance the icon stays
		// null.
		if (resId != 0) {
			setIconDrawable(mResources.getDrawable(resId));
		}
	}

	public void setIconDrawable(Drawable icon) {
		mIconDrawable = icon;
	}

	public void setMessageResource(int resId) {
		// The string is resolved now, not when the toast is shown.
		setMessage(mResources.getString(resId));
	}

	public void setMessage(CharSequence charSequence) {
		mCharSequence = charSequence;
	}

	public void setDuration(int duration) {
		mDuration = duration;
	}

	public void show() {
		createToast(0).show();
	}

	public void show(int offsetY) {
		createToast(offsetY).show();
	}

	// 未知的值按图标资源id原样返回
	private static int getIconRes(int avatar) {
		int result = avatar;
		switch (avatar) {
		case ICON_NONE:
			result = 0;
			break;
		case ICON_DEFAULT:
			result = R.drawable.common_toast_default;
			break;
		case ICON_ERROR:
			result = R.drawable.common_toast_error;
			break;
		case ICON_SUCCESS:
			result = R.drawable.common_toast_success;
			break;
		}
		return result;
	}
}
