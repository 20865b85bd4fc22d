/*
 * Shows the details of one group passed in the launching intent, and lets the user switch the app
 * over to that group. onCreate must call initViews and initDatas before the first
 * GetUser_GroupInfo call, because that call uses the views and the bean. With boolJump false, the
 * reply fills the logo, name, slogan and WebView description. Tapping the enter text calls
 * jumpToNewMain, which repeats the request with boolJump true, so the reply stores the group's
 * account, ID and API base URL in preferences and Constants and then restarts NewMainActivity.
 * jumpToNewMain also records the entry in a small recent list kept per category on local storage.
 * The description HTML passes through getNewContent, which turns phone numbers and web addresses
 * into links, and shouldOverrideUrlLoading then routes those links to the dialer or to
 * ShopGoodsWebActivity.
 */
package com.mireren.pingquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.CitySwitchListBean;
import com.mireren.pingquan.moudel.UserGroupAccountBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.InputUtil;
import com.mireren.pingquan.utils.OutputUtil;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Entities;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.Elements;

public class IndustryDetailsActivity extends Activity {
    private ImageView mImgBg;
    private ImageView mImgBack;
    private WebView mWebIndustry;
    private ImageView mImgLogo;
    private TextView mTvName;
    private TextView mTvSlogan;
    private TextView mTvEnter;
    /**
     * Read from the intent extra "bean" in initDatas, and dereferenced without a null check by
     * onCreate and the enter listener.
     */
    private CitySwitchListBean.DataBean mIndustryBean;
    /**
     * Set true in jumpToNewMain when the chosen city name is already in the cached recent list;
     * starts false.
     */
    private boolean isInTo;
    /**
     * Spinner shown by showImageView while a GetUser_GroupInfo request is pending and hidden by
     * hintImageView in both callbacks.
     */
    private View iv_loading;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 全屏显示
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_industry_details);
        initViews();
        initDatas();
      // The false flag asks only for display data; the switch-over path runs later from the enter
      // button.
      GetUser_GroupInfo(mIndustryBean.getCity_Name(), mIndustryBean.getID(), false);
        initListeners();
    }

    private void initDatas() {
        // The launching intent must carry this extra, because the Glide call below and the request
        // in onCreate both read from it straight away.
        mIndustryBean = (CitySwitchListBean.DataBean) getIntent().getSerializableExtra("bean");

        GlideUtils.loadPic(this, mIndustryBean.getLogo_App(), mImgBg);
    }

    private void initListeners() {
        //返回
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //去逛逛
        mTvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToNewMain(mIndustryBean);
            }
        });
    }

    /**
     * Starts the switch to the chosen group and, separately, updates that category's recent list
     * in local storage.
     */
    private void jumpToNewMain(CitySwitchListBean.DataBean dataBean) {
        String IndustryID = dataBean.getID();
        // The cache update below doesn't use this request's reply; the activity switch happens
        // only when the reply comes back.
        GetUser_GroupInfo(dataBean.getCity_Name(), dataBean.getID(), true);
        CitySwitchListBean cityInCache = null ;
        //本地缓存
        switch (IndustryID) {
            case "1":
                //地方常用
                cityInCache = (CitySwitchListBean) new InputUtil().readObjectFromLocal(getApplicationContext(),
                        "citychangyong.out");
                break;
            case "2":
                //海外常用
                cityInCache = (CitySwitchListBean) new InputUtil().readObjectFromLocal(getApplicationContext(),
                        "haiwaichangyong.out");
                break;
            case "3":
                //乡镇达人常用
                cityInCache = (CitySwitchListBean) new InputUtil().readObjectFromLocal(getApplicationContext(),
                        "xiangzhenchangyong.out");
                break;
            case "4":
                //行业部落常用
                cityInCache = (CitySwitchListBean) new InputUtil().readObjectFromLocal(getApplicationContext(),
                        "hangyechangyong.out");
                break;
            case "5":
                //商协会常用
                cityInCache = (CitySwitchListBean) new InputUtil().readObjectFromLocal(getApplicationContext(),
                        "shangxiehui.out");
                break;
            case "6":
                //园校常用
                cityInCache = (CitySwitchListBean) new InputUtil().readObjectFromLocal(getApplicationContext(),
                        "yuanxiao.out");
                break;
        }
        //本地没有存储过
        if (cityInCache == null){
            CitySwitchListBean switchListBean = new CitySwitchListBean();
            switchListBean.setErrorCode("200");
            List<CitySwitchListBean.DataBean>  dataBeanList = new ArrayList<>();
            dataBeanList.add(dataBean);
            switchListBean.setData(dataBeanList);
            switch (IndustryID) {
                case "1":
                    //地方常用
                    new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "citychangyong.out", switchListBean);
                    break;
                case "2":
                    //海外常用
                    new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "haiwaichangyong.out", switchListBean);
                    break;
                case "3":
                    //乡镇达人常用
                    new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "xiangzhenchangyong.out", switchListBean);
                    break;
                case "4":
                    //行业部落常用
                    new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "hangyechangyong.out", switchListBean);
                    break;
                case "5":
                    //商协会常用
                    new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "shangxiehui.out", switchListBean);
                    break;
                case "6":
                    //园校常用
                    new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "yuanxiao.out", switchListBean);
                    break;
            }
        }else {
            // Entries are matched by city name only; on a match the method returns early, so the
            // file is not rewritten and the order stays as it was.
            for (int i = 0 ;i<cityInCache.getData().size();i++){
                String Name = cityInCache.getData().get(i).getCity_Name();
                if (Name.equals(dataBean.getCity_Name())){
                    isInTo = true;
                    return;
                }
            }
            if (!isInTo){
                isInTo = false;
                //本地已经存储过
                cityInCache.getData().add(dataBean);
                // The new entry is appended at the end and the oldest one is dropped from the
                // front once the size reaches 4, so the list holds at most 3 entries; for example,
                // [A,B,C] plus D becomes [A,B,C,D] and then [B,C,D], while [A] plus B stays [A,B].
                if (cityInCache.getData().size()>=4){
                    cityInCache.getData().remove(0);
                }
            }
            //本地缓存
            switch (IndustryID) {
                case "1":
                    //地方常用
                    new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "citychangyong.out", cityInCache);
                    break;
                case "2":
                    //海外常用
                    new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "haiwaichangyong.out", cityInCache);
                    break;
                case "3":
                    //乡镇达人常用
                    new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "xiangzhenchangyong.out", cityInCache);
                    break;
                case "4":
                    //行业部落常用
                    new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "hangyechangyong.out", cityInCache);
                    break;
                case "5":
                    //商协会常用
                    new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "shangxiehui.out", cityInCache);
                    break;
                case "6":
                    //园校常用
                    new OutputUtil().writeObjectIntoLocal(getApplicationContext(), "yuanxiao.out", cityInCache);
                    break;
            }
        }
    }

    /**
     * Binds the views and sets up the WebView that later shows the group description loaded in
     * GetUser_GroupInfo.
     */
    private void initViews() {
        mImgBg = (ImageView) findViewById(R.id.img_bg);
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mWebIndustry = (WebView) findViewById(R.id.web_industry);
        mImgLogo = (ImageView) findViewById(R.id.img_logo);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvSlogan = (TextView) findViewById(R.id.tv_slogan);
        mTvEnter = (TextView) findViewById(R.id.tv_enter);

      iv_loading=  findViewById(R.id.iv_loading);
        // webView配置
        WebSettings webSettings = mWebIndustry.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebIndustry.getSettings().setAppCacheEnabled(true);
        mWebIndustry.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebIndustry.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebIndustry.getSettings().setAllowFileAccess(true);
        mWebIndustry.getSettings().setJavaScriptEnabled(true);
        mWebIndustry.getSettings().setBuiltInZoomControls(false);
        mWebIndustry.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Exposes this object to page script as window.content, which the script injected in
        // onPageFinished calls.
        mWebIndustry.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void openImage(String img, String clickimg) {
            }
        }, "content");
        mWebIndustry.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // cancel() aborts loading a page whose certificate check failed.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Injected script collects every img src joined with "|" into o, and gives each
                // image an onclick that passes the full list and the clicked src to
                // window.content.openImage.
                mWebIndustry.loadUrl("javascript:"
                        + "var obj = document.getElementsByTagName(\"img\");" +
                        "var o = '';" +
                        " for(var i = 0; i < obj.length;i++){ " +
                        "o += obj[i].src+\"|\";" +
                        "obj[i].onclick = function(){" +
                        "window.content.openImage(o,this.src);" +
                        "}" +
                        "}");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

               Log.d("地址","url-->"+url);
                if (url.contains("tel:")) {
                    Uri uri = Uri.parse(url);
                    // 打开拨号界面，同时传递电话号码
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, uri);
                    dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(dialIntent);
                } else if (url.contains("url:")) {
                    String urls = url.substring(url.indexOf(":") + 1);
                    Log.d("地址","" + urls);
                    Intent intent = new Intent(IndustryDetailsActivity.this, ShopGoodsWebActivity.class);
                    intent.putExtra("WEB_TITLE", "");
                    intent.putExtra("GOODS_SHOP_URL", urls);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(IndustryDetailsActivity.this, ShopGoodsWebActivity.class);
                    intent.putExtra("WEB_TITLE", "");
                    intent.putExtra("GOODS_SHOP_URL", url);
                    startActivity(intent);
                }
                return true;
            }
        });
    }



    /**
     * Parses the HTML and links phone numbers and addresses only in the body's own text nodes and
     * in the direct text nodes of its immediate children; deeper nested text is left as it is. It
     * then sets every img to width 100% and height auto so images fit the screen width.
     */
    protected String getNewContent(String htmltext) {

        Document doc = Jsoup.parse(htmltext);
        // Collected before linkifying; the inserted nodes are anchors, so this list still covers
        // every image.
        Elements elements = doc.getElementsByTag("img");
        Element body = doc.body();
        Elements children = body.children();
        for (Element e : children) {
            List<TextNode> nodes = e.textNodes();
            if (nodes != null && nodes.size() > 0) {
                for (TextNode textNode : nodes) {
                    linkifyTextNode(textNode, doc.outputSettings());
                }
            }
        }
        List<TextNode> nodes = body.textNodes();
        for (TextNode textNode : nodes) {
            Log.d("textNode.getWholeText()", textNode.getWholeText());
            linkifyTextNode(textNode, doc.outputSettings());

        }
        for (Element e : elements) {

            e.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();

    }

    /**
     * The text is escaped first so that literal characters such as < or & stay text when the
     * string is reparsed. before(String) parses the linked string as HTML and inserts the
     * resulting nodes ahead of the old node, which is then removed, so the anchors become real
     * elements.
     */
    private void linkifyTextNode(TextNode textNode, Document.OutputSettings settings) {
        textNode.text(Entities.escape(textNode.getWholeText(), settings));
        containsPhoneText(textNode);
        containsUrlText(textNode);
        textNode.before(textNode.getWholeText());
        textNode.remove();
    }

    private void containsPhoneText(TextNode textNode) {
        // At each position the alternatives are tried left to right: 3 digits, dash, 8 digits; 4
        // digits, dash, 7 digits; 11 digits; or 7 digits. For example "010-12345678" matches the
        // first, and in "123456789012" the first 11 digits match while the trailing "2" is left as
        // text.
        String patter = "\\d{3}-\\d{8}|\\d{4}-\\d{7}|\\d{11}|\\d{7}";
        String content = textNode.getWholeText();
        Pattern p = Pattern.compile(patter);
        Matcher m = p.matcher(content);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            // Each match is wrapped in a tel: anchor whose text is the number itself;
            // shouldOverrideUrlLoading later catches that scheme.
            m.appendReplacement(sb, "<a href=\"tel:" + m.group() + "\">" + m.group() + "</a>");
        }
        m.appendTail(sb);
        textNode.text(sb.toString());
    }


    private void containsUrlText(TextNode textNode) {
        // 按指定模式在字符串查找
        String line = textNode.getWholeText();
        String pattern = "(((ht|f)tp(s?))\\://)?(www.|[a-zA-Z].)[a-zA-Z0-9\\-\\.]+\\.(com|edu|gov|mil|net|org|biz|info|name|museum|us|ca|uk)(\\:[0-9]+)*(/($|[a-zA-Z0-9\\.\\,\\;\\?\\'\\\\\\+&amp;%\\$#\\=~_\\-]+))*$";
        // 创建 Pattern 对象
        Pattern r = Pattern.compile(pattern);
        // 现在创建 matcher 对象
        Matcher m = r.matcher(line);

        while (m.find()) {
            // The url: prefix marks these links for shouldOverrideUrlLoading, which strips it and
            // opens ShopGoodsWebActivity.
            String oldUrl = m.group();
            String url = "<a href=\"url:" + oldUrl + "\">" + oldUrl + "</a>";
            // String.replace swaps every occurrence of the matched text in the node, not only the
            // one that was found.
            textNode.text(textNode.getWholeText().replace(oldUrl, url));
        }


    }


    /**
     * 获取用户组信息
     */
    private void GetUser_GroupInfo(final String cityName,final String id, final boolean boolJump) {
        showImageView();
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<String, String>();
        map.put("OP","GetUser_GroupInfo");
        map.put("ID",id);
        String lang= getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";

        map.put("lang",""+lang);
        netModel.postNetValue(Constants.AccountURL, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String xml) {
                hintImageView();
                Log.e("TAGresponse", xml);
                try{
                    Gson gson=new Gson();
                    UserGroupAccountBean userGroupAccountBean = gson.fromJson(xml,UserGroupAccountBean.class);
                    // A reply that parses but lacks errorCode "200" gets the same network toast as
                    // a failed request.
                    if (userGroupAccountBean != null && userGroupAccountBean.getErrorCode().equals("200")) {
                        UserGroupAccountBean.DataBean dataBean = userGroupAccountBean.getData().get(0);
                        if (boolJump){
                            SPUtils.setPrefString(IndustryDetailsActivity.this.getApplicationContext(), "cityname", cityName);
                            SPUtils.setPrefString(IndustryDetailsActivity.this.getApplicationContext(), "ACCOUNT_ID", dataBean.getAccount_id());
                            SPUtils.setPrefString(IndustryDetailsActivity.this.getApplicationContext(), "GROUPID", dataBean.getId());
                            SPUtils.setPrefString(IndustryDetailsActivity.this.getApplicationContext(), "logoimg", dataBean.getLogo());
                            // The API domain is stored with "/" appended; Constants.BASE_URL below
                            // gets the same value.
                            SPUtils.setPrefString(IndustryDetailsActivity.this.getApplicationContext(), "baseurl", dataBean.getDomain_api() + "/");
                            SPUtils.setPrefString(IndustryDetailsActivity.this.getApplicationContext(), "fullname", dataBean.getFullname());
                            SPUtils.setPrefString(IndustryDetailsActivity.this.getApplicationContext(), "isshowcityswitch", "0");
                            SPUtils.setPrefString(IndustryDetailsActivity.this.getApplicationContext(), "isshowcheckverson", "1");
                            // getMemberID reads GROUPID and ACCOUNT_ID from Constants, so these
                            // assignments must come before it is called.
                            Constants.GROUPID = dataBean.getId();
                            Constants.ACCOUNT_ID = dataBean.getAccount_id();
                            Constants.BASE_URL = dataBean.getDomain_api() + "/";
                            new Constants(Constants.BASE_URL);
                            // An empty USER_ID means no member record is stored yet. The open main
                            // and city-switch screens are finished through their static
                            // references, a fresh NewMainActivity is started, and this activity
                            // closes; otherwise getMemberID fetches the member first and then does
                            // the same.
                            if (SPUtils.getPrefString(getApplicationContext(), "USER_ID", "").equals("")) {
                                if (NewMainActivity.mainActivity != null) {
                                    NewMainActivity.mainActivity.finish();
                                }
                                if (CitySwitchSAFActivity.mActivity != null) {
                                    CitySwitchSAFActivity.mActivity.finish();
                                }
                                startActivity(new Intent(IndustryDetailsActivity.this, NewMainActivity.class));
                                finish();
                            } else {
                                getMemberID();
                            }
                        }else {
                            // The description is linkified and loaded under about:blank as the
                            // base URL; link taps then go through shouldOverrideUrlLoading.
                            mWebIndustry.loadDataWithBaseURL
                                    ("about:blank", getNewContent(dataBean.getAPP_Desc()), "text/html", "utf-8", null);
                            GlideUtils.loadPic(IndustryDetailsActivity.this,dataBean.getSite_Logo(),mImgLogo);
                            mTvName.setText(dataBean.getFullname());
                            mTvSlogan.setText(dataBean.getSlogan());
                        }
                    } else {
                        Toast.makeText(IndustryDetailsActivity.this, "请检查您的网络", Toast.LENGTH_SHORT).show();
                    }
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                    Toast.makeText(IndustryDetailsActivity.this, "请检查您的网络", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String error) {
                // The spinner is hidden on failure as well as on success, so it never stays
                // visible after a reply.
                hintImageView();

                Log.e("TAGresponse", error);
                Toast.makeText(IndustryDetailsActivity.this, "请检查您的网络", Toast.LENGTH_SHORT).show();
            }
        }, this);
    }

    /**
     * Requests this user's member record for the group just set in Constants, sending the stored
     * PARENT_ID (empty when absent). Non-200 replies do nothing, and transport errors are only
     * logged, so the user stays on this screen. No spinner is shown for this request.
     */
    private void getMemberID() {


        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetMemberID");
        map.put("Member_ID_Parent", "" + SPUtils.getPrefString(getApplicationContext(), "PARENT_ID", ""));
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID", Constants.ACCOUNT_ID);
        String lang= getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";

        map.put("lang",""+lang);
        map.put("APPType", "android");
        map.put("PlantType", "0");
        netModel.postNetValue(Constants.SERVER + "/ajax/CommonHandler.ashx", map, new NetConnectionBack() {
            @Override
            public void onSuccess(String xml) {
                Log.e("TAGresponse", "复制用户到小平台" + xml);
                try {
                    JSONObject jsonObject = new JSONObject(xml);
                    String state = jsonObject.getString("errorCode");
                    if (state.equals("200")) {
                        JSONArray msgarray = jsonObject.getJSONArray("data");
                        JSONObject msgobj = msgarray.getJSONObject(0);
                        // The member ID is stored under a key specific to the group as well as
                        // under the plain key; for example, GROUPID "12" gives the key
                        // "USER_ID12".
                        SPUtils.setPrefString(getApplicationContext(), "USER_ID" + Constants.GROUPID, msgobj.getString("Member_ID"));
                        SPUtils.setPrefString(getApplicationContext(), "USER_ID", msgobj.getString("Member_ID"));
                        SPUtils.setPrefString(getApplicationContext(), "BIT_AUTH", "" + msgobj.getString("bit_auth"));

                        SPUtils.setPrefString(getApplicationContext(), "headimgurl", "" + msgobj.getString("headimgurl"));
                        SPUtils.setPrefString(getApplicationContext(), "username", "" + msgobj.getString("NickName"));
                        // Same restart sequence as the no-user branch in GetUser_GroupInfo, run
                        // only after the member data is saved.
                        if (NewMainActivity.mainActivity != null) {
                            NewMainActivity.mainActivity.finish();
                        }
                        if (CitySwitchSAFActivity.mActivity != null) {
                            CitySwitchSAFActivity.mActivity.finish();
                        }
                        startActivity(new Intent(IndustryDetailsActivity.this, NewMainActivity.class));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(IndustryDetailsActivity.this, "请检查您的网络", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String error) {
                Log.e("tag", "" + error);
            }
        }, this);
    }

    /**
     * Shows the loading view and spins it with the tip animation; the linear interpolator keeps
     * the speed constant.
     */
    public void showImageView() {
        iv_loading.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();  //动画速度匀速
        animation.setInterpolator(lin);
        iv_loading.startAnimation(animation);
    }

    /**
     * Clears the animation before hiding the view, so the spinner stops running as well as
     * disappearing.
     */
    public void hintImageView() {
        iv_loading.clearAnimation();
        iv_loading.setVisibility(View.GONE);
    }
}
