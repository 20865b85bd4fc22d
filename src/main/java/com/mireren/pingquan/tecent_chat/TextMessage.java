package com.mireren.pingquan.tecent_chat;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFaceElem;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import java.util.ArrayList;
import java.util.List;

/**
 * Text with emoticons. A label of EmoticonUtil.emoticonData typed in the text, e.g. "[微笑]", is
 * sent as a face element whose index is the label's position.
 */
public class TextMessage extends Message {

    public TextMessage(TIMMessage message) {
        this.message = message;
    }

    public TextMessage(String s) {
        message = new TIMMessage();
        int start = 0;
        int i = 0;
        while (i < s.length()) {
            int face = faceAt(s, i);
            if (face < 0) {
                i++;
                continue;
            }
            addText(s.substring(start, i));
            TIMFaceElem elem = new TIMFaceElem();
            elem.setIndex(face);
            message.addElement(elem);
            i += EmoticonUtil.emoticonData[face].length();
            start = i;
        }
        addText(s.substring(start));
    }

    private static int faceAt(String s, int i) {
        for (int j = 0; j < EmoticonUtil.emoticonData.length; j++) {
            if (s.startsWith(EmoticonUtil.emoticonData[j], i)) {
                return j;
            }
        }
        return -1;
    }

    private void addText(String text) {
        if (text.length() > 0) {
            TIMTextElem elem = new TIMTextElem();
            elem.setText(text);
            message.addElement(elem);
        }
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        clearView(viewHolder);
        List<TIMElem> elems = new ArrayList<>();
        for (int i = 0; i < message.getElementCount(); i++) {
            elems.add(message.getElement(i));
        }
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setText(CustomMessage.getString(elems, context));
        getBubbleView(viewHolder).addView(tv);
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            if (elem.getType() == TIMElemType.Text) {
                sb.append(((TIMTextElem) elem).getText());
            } else if (elem.getType() == TIMElemType.Face) {
                sb.append(EmoticonUtil.emoticonData[((TIMFaceElem) elem).getIndex()]);
            }
        }
        return sb.toString();
    }
}
