/*
 * Shows each PersonInfoFragment.ItemBean as one list row, and the item name decides which widgets
 * the row uses. An address opens a navigation screen and a phone number opens the dialer. A
 * personal introduction appears as multi-line text, and a detailed introduction is shown as HTML
 * in a WebView. Before that HTML is loaded, getNewContent uses Jsoup to wrap phone numbers and web
 * addresses found in body text in anchors with "tel:" or "url:" hrefs, and to stretch images to
 * full width. The WebView client then catches clicks on those anchors and turns them into dial
 * intents or in-app web screens.
 */
package com.mireren.pingquan.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.GDNavigationActivity;
import com.mireren.pingquan.activity.ShopGoodsWebActivity;
import com.mireren.pingquan.fragment.PersonInfoFragment;
import com.mireren.pingquan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.TextNode;
import org.jsoup.parser.Tag;
import org.jsoup.select.Elements;

public class InfoAdapter extends BaseQuickAdapter<PersonInfoFragment.ItemBean, BaseViewHolder> {

    /**
     * The context is kept because the click handlers and the WebView client use it to start
     * activities and show toasts.
     */
    public InfoAdapter(Context mContext, int layoutResId) {
        super(layoutResId);
        this.mContext = mContext;

    }

    @Override
    protected void convert(BaseViewHolder helper, final PersonInfoFragment.ItemBean item) {
        // Every optional view is hidden and the two click listeners are cleared first. A recycled
        // holder may still carry the previous row's views and handlers, and only the matching
        // switch branch turns its own views back on.
        helper.setVisible(R.id.img_xiao_ben_ben, false);
        helper.setVisible(R.id.tv_gray_text, false);
        helper.setVisible(R.id.tv_blue_text, false);
        helper.setVisible(R.id.img_arrow, false);
        helper.setVisible(R.id.tv_multi_text, false);
        helper.getView(R.id.web_introduce).setVisibility(View.GONE);

        helper.setText(R.id.tv_info_key, item.getItemName());
        helper.setOnClickListener(R.id.tv_gray_text, null);
        helper.setOnClickListener(R.id.tv_blue_text, null);


        // Subtracting the header count gives the data index. The divider shows only where the
        // previous item is personal info and this one is not. For example, at index 3, if item 2
        // is personal info and item 3 is not, the divider becomes visible.
        if (helper.getLayoutPosition() - getHeaderLayoutCount() > 0) {
            if (mData.get(helper.getLayoutPosition() - getHeaderLayoutCount() - 1).isGeRenInfo() && !item.isGeRenInfo()) {
                helper.setVisible(R.id.view_fen_ge, true);
            } else {
                helper.setVisible(R.id.view_fen_ge, false);
            }

        }
        switch (item.getItemName()) {
            case "地址":


                helper.setText(R.id.tv_gray_text, item.getItemDescription());
                helper.setVisible(R.id.tv_gray_text, true);
                helper.setVisible(R.id.img_arrow, true);
                helper.setOnClickListener(R.id.tv_gray_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(mContext, GDNavigationActivity.class);
                        // Each value is joined with "" so that the extra is always a String,
                        // whatever type the getter returns.
                        intent.putExtra(GDNavigationActivity.ADDRESS_INFO, item.getItemDescription() + "");
                        intent.putExtra(GDNavigationActivity.ADDRESS_X, item.getAddressX() + "");
                        intent.putExtra(GDNavigationActivity.ADDRESS_Y, item.getAddressY() + "");
                        mContext.startActivity(intent);
                    }
                });
                break;
            case "电话":


                helper.setText(R.id.tv_blue_text, item.getItemDescription());
                helper.setVisible(R.id.tv_blue_text, true);

                helper.setOnClickListener(R.id.tv_blue_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The intent is built first, but it is started only when the description
                        // is not empty; an empty number gives a log entry and a toast instead.
                        Intent phoneIntent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + item.getItemDescription()));
                        //启动
                        phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (item.getItemDescription().equals("")) {
                            Log.e("CustomerDetails", "获取用户手机号失败");
                            ToastUtils.showToast(mContext, "获取用户手机号失败");
                        } else {
                            mContext.startActivity(phoneIntent);
                        }
                    }
                });
                break;
            case "个人介绍":


                helper.setVisible(R.id.img_xiao_ben_ben, true);
                helper.setVisible(R.id.tv_multi_text, true);
                helper.setText(R.id.tv_multi_text, item.getItemDescription());
                break;
            case "详细介绍":
                final WebView web_introduce = helper.getView(R.id.web_introduce);

                web_introduce.setVisibility(View.VISIBLE);
                // The description is rewritten by getNewContent before loading. The base URL
                // about:blank gives relative links no real origin.
                web_introduce.loadDataWithBaseURL("about:blank", getNewContent(item.getItemDescription()), "text/html", "utf-8", null);
                web_introduce.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                web_introduce.getSettings().setAppCacheEnabled(true);
                web_introduce.getSettings().setDomStorageEnabled(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //  5.0以上开启混合模式加载
                    web_introduce.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }
                web_introduce.getSettings().setAllowFileAccess(true);
                web_introduce.getSettings().setJavaScriptEnabled(true);
                web_introduce.getSettings().setBuiltInZoomControls(false);
                web_introduce.getSettings().setPluginState(WebSettings.PluginState.ON);
                // The object is registered under the name "content", which is the name the script
                // injected in onPageFinished calls as window.content.openImage.
                web_introduce.addJavascriptInterface(new Object() {
                    @JavascriptInterface
                    public void openImage(String json, String src) {


                    }
                }, "content");
                web_introduce.setWebViewClient(new WebViewClient() {

                    // 证书错误时取消加载
                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        super.onReceivedSslError(view, handler, error);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // After the page loads, this script joins every image src into one string
                        // separated by "|", and gives each image a click handler. The closure
                        // reads that string at click time, so the handler passes the full list and
                        // the clicked src.
                        web_introduce.loadUrl("javascript:" + "var obj = document.getElementsByTagName(\"img\");" +
                                "var o = ''; " +
                                "for(var i = 0; i < obj.length;i++){ " +
                                "o += obj[i].src+\"|\";" +
                                "obj[i].onclick = function(){window.content.openImage(o,this.src);}" +
                                "}");
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Log.d("地址", "url-->" + url);
                        if (url.contains("tel:")) {
                            Uri uri = Uri.parse(url);
                            Intent phoneIntent = new Intent(Intent.ACTION_DIAL, uri);
                            //启动
                            phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(phoneIntent);
                        } else if (url.contains("url:")) {
                            String realUrl = url.substring(url.indexOf(":") + 1);
                            Log.d("地址", "" + realUrl);
                            Intent intent = new Intent(mContext, ShopGoodsWebActivity.class);
                            intent.putExtra("WEB_TITLE", "");
                            intent.putExtra("GOODS_SHOP_URL", realUrl);
                            mContext.startActivity(intent);
                        }
                        return true;
                    }
                });

                break;
            default:

                helper.setText(R.id.tv_gray_text, item.getItemDescription());
                helper.setVisible(R.id.tv_gray_text, true);
                break;
        }
    }


    /**
     * Parses the HTML, turns phone numbers and then web addresses in the text into anchors, and
     * resizes images. Returns the serialized document, including the html, head and body wrappers
     * that Jsoup adds.
     */
    protected String getNewContent(String htmltext) {

        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        Element element = doc.body();

        // Only text nodes directly under body or under its direct children are scanned, so text
        // nested more deeply is left unlinked.
        for (Element children : element.children()) {
            for (TextNode textNode : children.textNodes()) {
                containsPhoneText(textNode);
            }
        }

        for (TextNode textNode : element.textNodes()) {
            Log.d("textNode.getWholeText()", textNode.getWholeText());
            containsPhoneText(textNode);
        }

        for (Element e : elements) {

            // A width of 100% with height auto makes each image fit the WebView width while
            // keeping its aspect ratio.
            e.attr("width", "100%").attr("height", "auto");
        }


        return doc.toString();

    }

    private void containsPhoneText(TextNode textNode) {
        // The alternatives are tried in order at each position: 3+8 digits with a dash, 4+7 with a
        // dash, 11 digits, then 7 digits. "010-12345678" matches the first. Only the plain text
        // pieces left after phone linking are passed on for URL linking, so anchor text is never
        // scanned again.
        String regex = "\\d{3}-\\d{8}|\\d{4}-\\d{7}|\\d{11}|\\d{7}";
        for (TextNode part : linkText(textNode, regex, "tel:")) {
            containsUrlText(part);
        }
    }

    /**
     * Each match splits the node twice and replaces the middle part with an anchor. The method
     * then collects the unlinked pieces and searches again in the remainder. For "call 13800000000
     * now", "call " is collected, the number becomes <a href="tel:13800000000">, and " now" is
     * searched again; it has no match and is added last.
     */
    private List<TextNode> linkText(TextNode textNode, String regex, String scheme) {
        List<TextNode> parts = new ArrayList<>();
        Pattern pp = Pattern.compile(regex);
        TextNode current = textNode;
        Matcher mm = pp.matcher(current.getWholeText());
        // splitText needs a parent node, and the end-after-start check stops a zero-length match
        // from looping forever on the same remainder.
        while (current.parent() != null && mm.find() && mm.end() > mm.start()) {//一次拿一个
            String match = mm.group();
            TextNode linkNode = current.splitText(mm.start());
            TextNode rest = linkNode.splitText(match.length());
            linkNode.replaceWith(new Element(Tag.valueOf("a"), "").attr("href", scheme + match).text(match));
            parts.add(current);
            current = rest;
            mm = pp.matcher(current.getWholeText());
        }
        parts.add(current);
        return parts;
    }

    private void containsUrlText(TextNode textNode) {
        // The pattern ends with $ and is compiled without a multiline flag, so a URL is linked
        // only when it runs to the end of the text piece it is found in.
        String regex = "(((ht|f)tp(s?))\\://)?(www.|[a-zA-Z].)[a-zA-Z0-9\\-\\.]+\\.(com|edu|gov|mil|net|org|biz|info|name|museum|us|ca|uk)(\\:[0-9]+)*(/($|[a-zA-Z0-9\\.\\,\\;\\?\\'\\\\\\+&amp;%\\$#\\=~_\\-]+))*$";
        linkText(textNode, regex, "url:");
    }


}
