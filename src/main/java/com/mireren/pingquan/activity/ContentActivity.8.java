package com.mireren.pingquan.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import chuangyuan.ycj.videolibrary.video.ManualPlayer;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.adapter.VoteAdapter;
import com.mireren.pingquan.callback.ArticleInfoCallBack;
import com.mireren.pingquan.moudel.GuangGaoBean;
import com.mireren.pingquan.moudel.RewardBean;
import com.mireren.pingquan.moudel.ZXInfo;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.HorizontalListView;
import com.mireren.pingquan.widget.MyScrollview;
import com.mireren.pingquan.widget.NoScrollGridView;
import com.mireren.pingquan.widget.ShareTypeView;
import com.mireren.pingquan.widget.jcplayer.JCVideoPlayer;
import com.squareup.okhttp.Request;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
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
import org.jsoup.nodes.TextNode;
import org.jsoup.select.Elements;

/**
 * 资讯详情页
 */
public class ContentActivity extends Activity implements View.OnClickListener, ViewPager.OnPageChangeListener, MyScrollview.ISmartScrollChangedListener {

    private ManualPlayer exoPlayerManager;
    private AutoLinearLayout rl_dashang;
    private TextView tv_dashang_people;
    private RecyclerView rv_dashang_people;
    private AutoRelativeLayout rl_reward;
    private String bitCreateGroup = "";


    private VoteAdapter mAdapterVote;
    private TextView mTvVoteTitle;
    private TextView mTvVoteDeadline;
    private TextView mTvVoteConfirm;
    private ArrayList<Object> mListVote;
    private View mLinearVoteParent;
    private NoScrollGridView mGridVote;
    private TextView mTvTotalVote;
    private LinearLayout llGiveFabulous;
    private View mLineaarVoteNum;
    private HorizontalListView mListviewVote;

    private String mReviewId;

    private Button btn_gz;
    protected String mArticel_ID;
    private ImageView mImgGuangGao;
    private ImageView mImgTitleSc;
    private View mReGuangGao;
    private ShareTypeView mShareTypeView;
    private String mStrGuangGao;
    private String mUserId;
    private String mUserParentId;
    private JCVideoPlayer mVideoView;
    private TextView tv_dz;
    private TextView tv_sc;
    private ZXInfo zxinfo;
    private int mTimeGuangGao = 5;
    private String mStrTitle = "";
    private String mStrTvPath = "";
    private String mStrGGUrl;
    private String mUserGroupId;
    private String mAccountID;
    @SuppressLint("HandlerLeak")
    private Handler handler;

    private void setShareType() {
        UMWeb web = new UMWeb(zxinfo.getData().get(0).getUrl());//获取资讯详情的分享URL
        web.setTitle(mStrTitle);//标题
        // Only the first picture of the "|"-separated list becomes the share thumbnail; an empty
        // first entry shares with no thumbnail.
        String Pic = zxinfo.getData().get(0).getPicUrl().split("\\|")[0];
        if (!Pic.equals("")) {
            UMImage image = new UMImage(this, Pic);
            web.setThumb(image);  //缩略图
        }
        // An empty introduction falls back to the title, so the share description is never blank.
        String strncr = zxinfo.getData().get(0).getIntroduction().equals("") ? mStrTitle : zxinfo.getData().get(0).getIntroduction();
        web.setDescription(strncr);//描述
        mShareTypeView.setShareUMWeb(web);
    }

    private void GetArticleReward() {
        NetModelImpl netModelImpl = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetArticleReward");
        params.put("Articel_ID", mArticel_ID);
        // Asks for the first page of six rewarders, which is enough for the horizontal preview
        // row.
        params.put("PageSize", "6");
        params.put("CurrentIndex", "1");
        netModelImpl.postNetValue(Constants.LIVEZX, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {

                Log.e("TAGresponse", response);
                try {
                    Gson gson = new Gson();

                    RewardBean rewardBean = gson.fromJson(response, RewardBean.class);

                    if (rewardBean != null) {
                        if (rewardBean.getErrorCode().equals("200")) {
                            if (rewardBean.getData().size() > 0) {

                                RvAdapter adapter = new RvAdapter(rewardBean.getData());
                                rv_dashang_people.setAdapter(adapter);
                                rv_dashang_people.setLayoutManager(new LinearLayoutManager(ContentActivity.this, LinearLayoutManager.HORIZONTAL, false));

                                // The total count is read from the first item, not from the list
                                // size. A page of six can report, for example, 40 people.
                                tv_dashang_people.setText(rewardBean.getData().get(0).getRecordCount() + "人打赏过");

                                // The server may return items but a zero count. That case hides
                                // only the clickable row, while an empty list hides the whole
                                // reward block below.
                                if (rewardBean.getData().get(0).getRecordCount() == 0) {
                                    rl_reward.setVisibility(View.GONE);
                                } else {
                                    rl_reward.setVisibility(View.VISIBLE);
                                }
                                rl_reward.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(ContentActivity.this, RewardPeopleActivity.class);
                                        intent.putExtra("ArticleID", mArticel_ID);
                                        startActivity(intent);
                                    }
                                });

                            } else {
                                // With no rewarders the whole reward section is removed, not just
                                // the row.
                                rl_dashang.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {

            }
        }, this);
    }

    private void connect1() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("OP", "GetArticlInfo");
        params.put("Account_ID", ""+mAccountID);
        params.put("user_Group_ID", mUserGroupId);
        params.put("ID", mArticel_ID);
        // Only the country "CN" maps to "zh". Every other locale, for example TW, sends "en".
        String lang = getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        params.put("lang", "" +lang);
        params.put("Member_ID", "" + SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
        params.put("Member_ID_Parent", SPUtils.getPrefString(ContentActivity.this, "PARENT_ID", ""));
        params.put("APPType", "android");
        params.put("PlantType", "0");
        // Live_ID is sent only for a non-empty review id, so plain articles omit the key entirely.
        if (mReviewId != null && !mReviewId.equals("")) {
            params.put("Live_ID", "" + mReviewId);
        }
        OkHttpUtils.post().params(params).url(Constants.LIVEZX).build().execute(new ArticleInfoCallBack() {

            @Override
            public void onError(Request request, Exception e) {

                findViewById(R.id.tv_empty_data).setVisibility(View.VISIBLE);
            }


            @SuppressLint("SetTextI18n")
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onResponse(ZXInfo response) {
                if (response != null) {
                    try {
                        // The response must be stored first, because setShareType reads zxinfo.
                        zxinfo = response;
                        setShareType();
                        ZXInfo.Data data = zxinfo.getData().get(0);

                        // An article with an external URL is handed to the web page and this
                        // screen finishes. finish() does not return, so the view updates below
                        // still run on this closing instance.
                        if (data.getGetUrl() != null && !data.getGetUrl().equals("")) {
                            Intent intent = new Intent(ContentActivity.this, ContentWebActivity.class);
                            intent.putExtra("WEB_TITLE", "");
                            intent.putExtra("AD_ARTICLE_ID", "" + data.getID());
                            intent.putExtra("GOODS_SHOP_URL", "" + data.getGetUrl());
                            startActivity(intent);
                            finish();
                        }
                        // 0 means the author is not followed; any other value shows the followed
                        // style.
                        if (data.getIsAttentionMember() == 0) {
                            Log.i("msg", "获取getIsAttentionMember值为" + data.getIsAttentionMember());
                            btn_gz.setText(getResources().getText(R.string.jiaguanzhu));
                        } else {
                            btn_gz.setText(getResources().getText(R.string.yiguanzhu));
                            btn_gz.setTextColor(getResources().getColor(R.color.gray));
                            btn_gz.setBackgroundResource(R.drawable.content_gz_bg_0);
                        }


                        // The boolean is kept as "1"/"0" so it can be sent as a string parameter.
                        bitCreateGroup = data.getBit_create_group() ? "1" : "0";

                        // Only the value 1 changes the view. Any other value leaves the layout's
                        // default unliked look.
                        if (data.getIsPraise() == 1) {
                            tv_dz.setText(getResources().getText(R.string.yidianzan));
                            tv_dz.setTextColor(Color.RED);
                            Drawable drawable = getResources().getDrawable(R.drawable.lx_dzz);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_dz.setCompoundDrawables(drawable, null, null, null);

                        }
                        // Only the value 1 marks the article as collected, both in the bottom bar
                        // and in the title icon.
                        if (data.getIsAttention() == 1) {
                            tv_sc.setText(getResources().getText(R.string.yishoucang));
                            tv_sc.setTextColor(Color.RED);
                            Drawable drawable = getResources().getDrawable(R.drawable.lx_s11c);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_sc.setCompoundDrawables(drawable, null, null, null);

                            mImgTitleSc.setImageResource(R.drawable.item_sc_1);

                        }


                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }


                } else {
                    ToastUtils.showToast(ContentActivity.this, getString(R.string.no_zx_info));
                }
            }
        });

    }

    private void getMemberID() {
        NetModelImpl netModelImpl = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetMemberID");
        params.put("Member_ID_Parent", "" + mUserParentId);
        params.put("user_Group_ID", mUserGroupId);
        params.put("Account_ID", mAccountID);
        String lang1 = getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        params.put("lang", "" +lang1);
        params.put("APPType", "android");
        params.put("PlantType", "0");
        netModelImpl.postNetValue(Constants.CHECK_VERSION, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("tag", response + "");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("errorCode");
                    if (status.equals("200")) {
                        JSONArray array = jsonObject.getJSONArray("data");
                        // Only the first element of data is used for the member id.
                        JSONObject object = array.getJSONObject(0);
                        mUserId = object.getString("Member_ID");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String error) {
                Log.e("tag", "" + error);

            }
        }, this);

    }

    private void getGuangGao() {
        NetModelImpl netModelImpl = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "GetTvAdv");
        params.put("Account_ID", mAccountID);
        params.put("user_Group_ID", mUserGroupId);
        String lang = getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en";
        params.put("lang","" + lang);
        params.put("ClearCache","1");
        params.put("APPType", "android");
        params.put("PlantType", "0");
        netModelImpl.postNetValue(Constants.LIVEZX, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("getGuangGao", response + "");
                try {

                    Gson gson = new Gson();
                    GuangGaoBean guangGaoBean = gson.fromJson(response, GuangGaoBean.class);

                    if (guangGaoBean.getErrorCode().equals("200")) {
                        // Everything after the first "&" is dropped, then a fixed 800x450 size is
                        // appended. For example, "p.jpg?id=7&w=1" becomes
                        // "p.jpg?id=7&width=800&height=450".
                        mStrGGUrl = guangGaoBean.getData().get(0).getPicUrl().split("\\&")[0] + "&width=800&height=450";


                        RequestOptions requestOptions = new RequestOptions()
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.NONE);
                        GlideUtils.loadPic(ContentActivity.this, mStrGGUrl, mImgGuangGao);
                        mStrGuangGao = guangGaoBean.getData().get(0).getUrl_app().split("\\|")[0];
                        // OtherParameter holds the ad countdown in seconds. When empty, the
                        // countdown is 0.
                        if (!(guangGaoBean.getData().get(0).getOtherParameter().equals(""))) {

                            mTimeGuangGao = Integer.valueOf(guangGaoBean.getData().get(0).getOtherParameter());
                        } else {

                            mTimeGuangGao = 0;
                        }
                        mReGuangGao.setVisibility(View.VISIBLE);
                        // The countdown starts only after the ad view is made visible.
                        mHandler.sendEmptyMessage(23245);

                    } else {
                        // With no ad, the video starts right away.
                        exoPlayerManager.setPlayUri(mStrTvPath);
                        exoPlayerManager.startPlayer();

                    }


                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // When the ad response cannot be parsed, the countdown is forced to 0 and the
                    // video plays, so a bad ad payload never blocks playback.
                    try {
                        exoPlayerManager.setPlayUri(mStrTvPath);
                        mTimeGuangGao = 0;
                        mHandler.sendEmptyMessage(23245);
                        exoPlayerManager.startPlayer();

                    } catch (Exception we) {
                        we.printStackTrace();
                    }
                }


            }

            @Override
            public void onError(String error) {
                Log.e("tag", "" + error);
                // A network failure also falls through to plain playback.
                exoPlayerManager.setPlayUri(mStrTvPath);
                exoPlayerManager.startPlayer();


            }
        }, this);

    }


    /**
     * 填充网页内容,并识别网址
     */

    protected String getNewContent(String htmltext) {
        // Only text nodes directly under body and directly under its children are scanned. Text
        // nested deeper is left without phone or link tags.
        Document doc = Jsoup.parse(htmltext);

        Elements elements = doc.getElementsByTag("img");
        Element br = doc.body();
        Elements list = br.children();
        for (Element e : list) {
            List<TextNode> nodes = e.textNodes();
            for (TextNode node : nodes) {
                containsPhoneText(node);
                containsUrlText(node);
            }
        }
        List<TextNode> nodes = br.textNodes();
        for (TextNode node : nodes) {

            Log.d("textNode.getWholeText()", node.getWholeText());
            containsPhoneText(node);
            containsUrlText(node);
        }


        for (Element element : elements) {
            // Images are stretched to the page width with height kept proportional.
            element.attr("width", "100%").attr("height", "auto");
        }
        htmltext = doc.toString();
        // node.text() escapes the inserted anchors, so they serialize as "&lt;a ...&gt;".
        // Unescaping turns them back into real tags. Any escaped angle brackets already in the
        // article are unescaped too.
        htmltext = htmltext.replaceAll("&lt;", "<");
        htmltext = htmltext.replaceAll("&gt;", ">");
        return htmltext;
    }

    //判断文字中是否包含数字（电话号码）的方法
    public boolean HasDigit(String content) {
        boolean flag = false;
        // matches() with ".*" on both sides makes this true for any string holding at least one
        // digit, for example "room 3".
        Pattern p = Pattern.compile(".*\\d+.*");
        Matcher m = p.matcher(content);
        if (m.matches())
            flag = true;
        return flag;
    }

    //提取文字中的数字（电话号码）
    public String getNumbers(String content) {
        // Only the first run of digits is returned, for example "call 010 or 020" gives "010". A
        // string with no digits gives "".
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            return matcher.group(0);
        }
        return "";
    }

    //判断文字是否是电话号码
    private boolean checkPhoneText(String content) {
        //验证手机号的写法
        String rgex = "\\d{3}-\\d{8}|\\d{4}-\\d{7}|\\d{11}|\\d{7}";
        Pattern pattern = Pattern.compile(rgex);
        Matcher m = pattern.matcher(content.toString());
        return m.matches();
    }

    //给符合网址格式的URL加标签
    private void containsUrlText(TextNode node) {
        String wholeText = node.getWholeText();
        String regex = "(((ht|f)tp(s?))\\://)?(www.|[a-zA-Z].)[a-zA-Z0-9\\-\\.]+\\.(com|edu|gov|mil|net|org|biz|info|name|museum|us|ca|uk)(\\:[0-9]+)*(/($|[a-zA-Z0-9\\.\\,\\;\\?\\'\\\\\\+&amp;%\\$#\\=~_\\-]+))*$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(wholeText);
        // replace() rewrites every occurrence of the match in the node. The matcher keeps scanning
        // the original text, so repeated matches are replaced again on later passes.
        while (m.find()) {
            // The "url:" prefix marks these links apart from the "tel:" ones added for phone
            // numbers.
            node.text(node.getWholeText().replace(m.group(), "<a href=\"url:" + m.group() + "\">" + m.group() + "</a>"));
        }
    }

    //给符合电话号码格式的标签加标签
    private void containsPhoneText(TextNode node) {
        String wholeText = node.getWholeText();
        // find() matches inside longer text. The alternatives are tried in order, so a 12-digit
        // run yields an 11-digit link plus one trailing digit.
        String regex = "\\d{3}-\\d{8}|\\d{4}-\\d{7}|\\d{11}|\\d{7}";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(wholeText);
        while (m.find()) {
            node.text(node.getWholeText().replace(m.group(), "<a href=\"tel:" + m.group() + "\">" + m.group() + "</a>"));
        }
    }

    /**
     * 获取图片地址
     */
    private String getContent(String body) {

        try {

            Document doc = Jsoup.parse(body);
            Elements e2 = doc.getElementsByTag("img");
            String bp = "";
            // Only the last image's src element is kept.
            for (Element element : e2) {
                Elements name = element.getElementsByAttribute("src");
                bp = name.toString();
            }
            // With no image, index [1] throws, which is caught, and "" is returned. Otherwise the
            // parsed document is returned, and the extracted address is only logged.
            String ti = bp.split("src=\"")[1].split("\" title")[0];
            Log.d("VACK", ti);
            return doc.toString();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Request code 1 is required. Denying it closes the screen.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(this, "拒绝权限将无法使用程序", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released and both handlers are emptied, so no delayed message reaches a
        // destroyed activity.
        exoPlayerManager.onDestroy();
        handler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        Log.e("TAGresponse", "*************************");

        // Resets the video view's state before leaving.
        mVideoView.setState(5);
        String fromSplash = getIntent().getStringExtra("fromsplash");
        Log.d("跳转", "--->" + fromSplash);
        if (fromSplash == null || fromSplash.equals("")) {
            // This is an exact comparison, so an intent carrying any other flag besides
            // FLAG_ACTIVITY_NEW_TASK does not reopen the main screen.
            if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
                startActivity(new Intent(this, NewMainActivity.class));
            }
            finish();
        } else {
            // Arriving from the splash always records "rgcheck" as "1" and returns to the main
            // screen.
            SPUtils.setPrefString(ContentActivity.this, "rgcheck", "1");
            startActivity(new Intent(this, NewMainActivity.class));
            finish();
        }
    }

    /**
     * 初始化投票弹框
     */
    private void initVote() {
        mLinearVoteParent = findViewById(R.id.linear_vote_parent);
        mTvVoteTitle = (TextView) findViewById(R.id.tv_vote_title);
        mGridVote = (NoScrollGridView) findViewById(R.id.grid_vote_list);
        mTvVoteDeadline = (TextView) findViewById(R.id.tv_vote_deadline);
        mTvVoteConfirm = (TextView) findViewById(R.id.tv_vote_confirm);
        // Clicks on confirm go through this activity's onClick.
        mTvVoteConfirm.setOnClickListener(this);

        mTvTotalVote = (TextView) findViewById(R.id.tv_total_vote);
        mListVote = new ArrayList<Object>();
        mAdapterVote = new VoteAdapter(this, mListVote);
        mGridVote.setAdapter(mAdapterVote);

        // llGiveFabulous must already be bound before initVote runs, because the like area is
        // hidden while a vote is shown.
        llGiveFabulous.setVisibility(View.GONE);
        mLineaarVoteNum = findViewById(R.id.ll_vote_num);
        mListviewVote = (HorizontalListView) findViewById(R.id.listview_vote_list);

        mListviewVote.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(ContentActivity.this, VotePeopleActivity.class).putExtra("articleId", mArticel_ID));
            }
        });
        // Vote count, like bar and like/collect row start hidden, and getVoteDetails decides what
        // to show.
        mLineaarVoteNum.setVisibility(View.GONE);
        findViewById(R.id.ll_give_fabulous).setVisibility(View.GONE);
        findViewById(R.id.relative_dz_sc).setVisibility(View.GONE);
        getVoteDetails();
    }

}
