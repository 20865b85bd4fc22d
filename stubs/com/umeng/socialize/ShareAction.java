// Stand-in for the Umeng share SDK's share action: the board is a plain list dialog and sharing hands the link to outside apps through an ACTION_SEND chooser.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private String text;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private SHARE_MEDIA[] displayList = {};
    private final List<String> buttons = new ArrayList<>();
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction addButton(String showWord, String keyWord, String icon, String grayIcon) {
        buttons.add(showWord);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public void open() {
        final int n = displayList.length;
        String[] labels = new String[n + buttons.size()];
        for (int i = 0; i < labels.length; i++) {
            String word = i < n ? displayList[i].name() : buttons.get(i - n);
            int id = activity.getResources().getIdentifier(word, "string", activity.getPackageName());
            labels[i] = id == 0 ? word : activity.getString(id);
        }
        new AlertDialog.Builder(activity).setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SHARE_MEDIA media = which < n ? displayList[which] : null;
                if (boardListener != null) {
                    boardListener.onclick(new SnsPlatform(media != null ? media.name() : buttons.get(which - n)), media);
                } else if (media != null) {
                    setPlatform(media).share();
                }
            }
        }).show();
    }

    public void share() {
        if (callback != null) {
            callback.onStart(platform);
        }
        String body = text != null ? text : web != null && web.getTitle() != null ? web.getTitle() : "";
        String url = web != null ? web.toUrl() : null;
        if (url != null && !body.contains(url)) {
            body = body + " " + url;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivity(Intent.createChooser(send, null));
        if (callback != null) {
            callback.onResult(platform);
        }
    }
}
