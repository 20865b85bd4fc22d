/*
 * Shows the other party of one carpool trip on a map screen and lets the user rate and comment on
 * them. onCreate reads the trip id and a role code from the intent, sets up the map and views,
 * then initData posts a GetMyTripMembers request. When the role code is "1" or "3", the response
 * fills the profile card with members whose type is "2". Otherwise it fills a horizontal passenger
 * list and shows its first passenger; tapping another passenger calls changePassager. Both paths
 * set commentTripId and commentMemberId, the shared state later read by toCommit, the complaint
 * screen and the profile screen.
 */
package com.mireren.pingquan.activity.carpool;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.callback.StatusCallBack;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.Status;
import com.mireren.pingquan.tecent_chat.ChatActivity;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.widget.CircleImageView;
import com.mireren.pingquan.widget.RatingBar;
import com.squareup.okhttp.Request;
import com.tencent.TIMConversationType;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import mabeijianxi.camera.util.Log;

/**
 * The activity is its own map-click and view-click listener, so most buttons route through onClick
 * by view id instead of separate listeners.
 */
public class CarPoolCommentActivity extends Activity implements AMap.OnMapClickListener, View.OnClickListener {
    private MapView mapView;
    private AMap aMap;
    private UiSettings uiSettings;
    private Animation bottomHide;
    private Animation bottomShow;
    private ImageView ivPhone;
    private ImageView ivVoiceCall;
    private ImageView ivChat;
    private CircleImageView ivUserHeader;
    private ImageView imgVip;
    private TextView tvName;
    private ImageView imgSex;
    private RatingBar ratingComment;
    private TextView tvScore;
    private TextView tvDanshu;
    private TextView tvQuxiaodanshu;
    private TextView tvRenzheng;
    private TextView tvPaizhao;
    private TextView tvPrice;
    private TextView tvComment;
    private TextView tvTousu;
    private AutoRelativeLayout rlCommen;
    private AutoRelativeLayout rlCommenComplete;
    private TextView tvCompleteStart;
    private TextView tvCommentContent;
    private AutoLinearLayout linPrice;
    private RatingBar ratingCommentPJComplate;
    private RatingBar ratingCommentPj;
    private EditText etCommenContent;
    private ImageView imgClosr;
    private ImageView imgCloserComplete;
    private Button btnTijiao;
    /**
     * Keeps the text of the last submitted comment so the read-only summary can show exactly what
     * was sent.
     */
    private String ContentEvaluation = "";
    /**
     * Stays empty until the member response picks someone, so a submit or complaint made before
     * that sends an empty trip id.
     */
    private String commentTripId = "";
    /**
     * Null until a member is picked; it is passed as the "memberid" extra when the avatar is
     * tapped.
     */
    private String commentMemberId;
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private TextView tvPriceContent;
    private AutoLinearLayout linearTopPassagers;
    private RecyclerView recyclerPassagers;
    /**
     * The same list instance backs passagerAdapter, so adding to it and then notifying the adapter
     * is what updates the passenger row; it is only filled in the non-"1"/"3" branch.
     */
    private List<CarpoolinfoBean.DataBean> data = new ArrayList<>();
    private PassagerAdapter passagerAdapter;
    /**
     * Defaults to five stars, so submitting without touching the rating bar sends a score of 5.
     */
    private float startNum = (float) 5.00;
    private AutoLinearLayout llBack;
    private AutoRelativeLayout rlTop;
    private AutoRelativeLayout linearBottom;
    private AutoRelativeLayout rlMessage;
    private AutoRelativeLayout rlHead;
    private String MemberTripId;
    /**
     * Role code from the intent; "1" and "3" select the type-"2" member view, and any other value
     * selects the passenger list.
     */
    private String intType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_pool_comment);
        mapView = (MapView) findViewById(R.id.mapview_detail);
        // MapView needs the activity lifecycle forwarded to it; onDestroy forwards the matching
        // teardown.
        mapView.onCreate(savedInstanceState);
        MemberTripId = getIntent().getStringExtra("MemberTripId");
        intType = getIntent().getStringExtra("intType");
        // Built before initView because initView attaches this adapter to the RecyclerView.
        passagerAdapter = new PassagerAdapter(R.layout.item_passager, data, this);
        // initData runs last because its asynchronous callback writes into the views that initView
        // looks up.
        initMap();
        initView();
        initData();
    }

    private void initView() {
        bottomHide = AnimationUtils.loadAnimation(this, R.anim.trans_bottom_hide);
        // setFillAfter keeps the panel at the animation's end position after hiding, until the end
        // listener changes its visibility.
        bottomHide.setFillAfter(true);
        bottomShow = AnimationUtils.loadAnimation(this, R.anim.trans_bottom_show);
        bottomShow.setFillAfter(true);
        recyclerPassagers = (RecyclerView) findViewById(R.id.recycler_passagers);
        recyclerPassagers.setAdapter(passagerAdapter);
        // The position indexes adapter.getData(), which is the same list as data, so it maps
        // straight to a passenger bean.
        passagerAdapter.setOnItemClickListener((adapter, view, position) -> {
            Log.e("评价", "-->" + position);
            CarpoolinfoBean.DataBean dataBean = (CarpoolinfoBean.DataBean) adapter.getData().get(position);
            changePassager(dataBean);
        });
        bottomHide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // This listener fires for any view that runs bottomHide, including the summary
                // panel at iv_close_comment_complete, so every finished hide hides the comment
                // panel and submit button.
                rlCommen.setVisibility(View.GONE);
                btnTijiao.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        bottomShow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Sets visibility at the end of the show animation as well; tv_comment already set
                // it before starting the animation.
                rlCommen.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Passengers scroll side by side in one row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerPassagers.setLayoutManager(linearLayoutManager);
        linearTopPassagers = (AutoLinearLayout) findViewById(R.id.linear_top_passagers);
        ivPhone = (ImageView) findViewById(R.id.iv_car_phone);
        ivVoiceCall = (ImageView) findViewById(R.id.iv_voice_call);
        ivChat = (ImageView) findViewById(R.id.iv_chat);
        rlTop = (AutoRelativeLayout) findViewById(R.id.rl_top);
        llBack = (AutoLinearLayout) findViewById(R.id.ll_back);
        linearBottom = (AutoRelativeLayout) findViewById(R.id.linear_bottom);
        rlMessage = (AutoRelativeLayout) findViewById(R.id.rl_message);
        rlHead = (AutoRelativeLayout) findViewById(R.id.rl_head);
        ivUserHeader = (CircleImageView) findViewById(R.id.iv_user_header);
        ivUserHeader.setOnClickListener(this);
        imgVip = (ImageView) findViewById(R.id.img_vip);
        tvName = (TextView) findViewById(R.id.tv_name);
        imgSex = (ImageView) findViewById(R.id.img_sex);
        ratingComment = (RatingBar) findViewById(R.id.rating_comment);
        tvScore = (TextView) findViewById(R.id.tv_score);
        tvDanshu = (TextView) findViewById(R.id.tv_danshu);
        tvQuxiaodanshu = (TextView) findViewById(R.id.tv_quxiaodanshu);
        tvRenzheng = (TextView) findViewById(R.id.tv_renzheng);
        tvPaizhao = (TextView) findViewById(R.id.tv_paizhao);
        view1 = findViewById(R.id.view1);
        linPrice = (AutoLinearLayout) findViewById(R.id.lin_price);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvPriceContent = (TextView) findViewById(R.id.tv_price_content);
        view2 = findViewById(R.id.view2);
        tvComment = (TextView) findViewById(R.id.tv_comment);
        tvTousu = (TextView) findViewById(R.id.tv_tousu);
        rlCommen = (AutoRelativeLayout) findViewById(R.id.rl_commen);
        ratingCommentPj = (RatingBar) findViewById(R.id.rating_comment_pj);
        view3 = findViewById(R.id.view3);
        etCommenContent = (EditText) findViewById(R.id.et_commen_content);
        view4 = findViewById(R.id.view4);
        btnTijiao = (Button) findViewById(R.id.btn_tijiao);
        btnTijiao.setOnClickListener(this);
        imgClosr = (ImageView) findViewById(R.id.iv_close_comment);
        imgCloserComplete = (ImageView) findViewById(R.id.iv_close_comment_complete);
        imgCloserComplete.setOnClickListener(this);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llBack.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        imgClosr.setOnClickListener(this);
        tvTousu.setOnClickListener(this);
        // Only records the latest rating; nothing is sent until toCommit reads startNum.
        ratingCommentPj.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                startNum = RatingCount;
            }
        });
        rlCommenComplete = (AutoRelativeLayout) findViewById(R.id.rl_commen_complete);
        ratingCommentPJComplate = (RatingBar) findViewById(R.id.rating_comment_pj_complate);
        tvCompleteStart = (TextView) findViewById(R.id.tv_complete_start);
        tvCommentContent = (TextView) findViewById(R.id.tv_comment_content);
    }

    private void initData() {
        // Asks the carpool endpoint for the members of the trip given by MemberTripId; the UI is
        // filled only inside the callback.
        RequestParams params = new RequestParams(this);
        params.put("OP", "GetMyTripMembers");
        params.put("Member_Trip_ID", MemberTripId);
        OkHttpUtils.post().params(params).url(Constants.CAR_POOL)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On a network error only a toast is shown, leaving the card with its
                        // layout defaults and the comment ids empty.
                        Toast.makeText(CarPoolCommentActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        // Any errorCode other than "200" falls through silently with nothing
                        // filled in.
                        CarpoolinfoBean tempBean = gson.fromJson(response, CarpoolinfoBean.class);
                        if (tempBean.getErrorCode().equals("200")) {
                            if (intType.equals("1") || intType.equals("3")) {
                                // There is no break here, so each type-"2" entry overwrites the
                                // card in turn and the last one in the list is what stays shown.
                                for (int i = 0; i < tempBean.getData().size(); i++) {
                                    if (tempBean.getData().get(i).getInt_type().equals("2")) {
                                        commentTripId = tempBean.getData().get(i).getID();
                                        commentMemberId = tempBean.getData().get(i).getMember_ID();
                                        // Head, name, badge and sex are taken from the same entry
                                        // so the card describes one person.
                                        GlideUtils.loadHead(CarPoolCommentActivity.this, tempBean.getData().get(i).getHeadimgurl(), ivUserHeader);
                                        tvName.setText(tempBean.getData().get(i).getName());
                                        //VIP检测
                                        if (tempBean.getData().get(i).getBit_auth().equals("1")) {
                                            imgVip.setVisibility(View.VISIBLE);
                                        }
                                        //男女检测
                                        if (tempBean.getData().get(i).getSex().equals("2")) {
                                            imgSex.setImageResource(R.drawable.gender_female);
                                        } else if (tempBean.getData().get(i).getSex().equals("1")) {
                                            imgSex.setImageResource(R.drawable.gender_male);
                                        } else {
                                            imgSex.setVisibility(View.GONE);
                                        }
                                        //评分检测
                                        String rpfEvaluateItem = tempBean.getData().get(i).getF_Score();
                                        if (!rpfEvaluateItem.equals("")) {
                                            ratingComment.setStar(Float.valueOf(rpfEvaluateItem));
                                            tvScore.setText("" + rpfEvaluateItem);
                                        }
                                        // Builds e.g. "累计12单 |" from the member's completed count.
                                        tvDanshu.setText("累计" + tempBean.getData().get(i).getInt_Article_count_11() + "单" + " |");
                                        tvRenzheng.setText(tempBean.getData().get(i).getCar_Brand());
                                        tvPaizhao.setText(tempBean.getData().get(i).getCar_Number());
                                        tvPrice.setText(tempBean.getData().get(i).getPrice());
                                        // Copies the loop index into a final local so the
                                        // anonymous listeners can capture it; they read that entry
                                        // from tempBean when clicked.
                                        final int j = i;
                                        ivChat.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The chat peer id is the member id with an "m_"
                                                // prefix, e.g. member "123" becomes "m_123", opened
                                                // as a one-to-one conversation.
                                                ChatActivity.navToChat(CarPoolCommentActivity.this, "m_" + tempBean.getData().get(j).getMember_ID(), TIMConversationType.C2C);
                                            }
                                        });

                                        ivVoiceCall.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The voice-call button opens the same one-to-one
                                                // chat as ivChat.
                                                ChatActivity.navToChat(CarPoolCommentActivity.this, "m_" + tempBean.getData().get(j).getMember_ID(), TIMConversationType.C2C);
                                            }
                                        });

                                        ivPhone.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                call(tempBean.getData().get(j).getMobile());
                                            }
                                        });
                                    }
                                }
                            } else {
                                // Brand and plate fields are hidden in the passenger view.
                                tvRenzheng.setVisibility(View.GONE);
                                tvPaizhao.setVisibility(View.GONE);
                                linearTopPassagers.setVisibility(View.VISIBLE);
                                for (int i = 0; i < tempBean.getData().size(); i++) {
                                    if (tempBean.getData().get(i).getInt_type().equals("1")) {
                                        // Only type-"1" entries join the list, and the adapter is
                                        // notified after each add.
                                        data.add(tempBean.getData().get(i));
                                        passagerAdapter.notifyDataSetChanged();
                                    }
                                }
                                // With no passengers the whole list header is hidden instead of
                                // showing an empty row.
                                if (data.size()<1){
                                    linearTopPassagers.setVisibility(View.GONE);
                                }
                                // This second pass stops at the first type-"1" entry, so the card
                                // starts on the same passenger as list position 0.
                                for (int i = 0; i < tempBean.getData().size(); i++) {
                                    if (tempBean.getData().get(i).getInt_type().equals("1")) {
                                        commentTripId = tempBean.getData().get(i).getID();
                                        commentMemberId = tempBean.getData().get(i).getMember_ID();
                                        GlideUtils.loadHead(CarPoolCommentActivity.this, tempBean.getData().get(i).getHeadimgurl(), ivUserHeader);
                                        tvName.setText(tempBean.getData().get(i).getName());
                                        //VIP检测
                                        if (tempBean.getData().get(i).getBit_auth().equals("1")) {
                                            imgVip.setVisibility(View.VISIBLE);
                                        }
                                        //男女检测
                                        if (tempBean.getData().get(i).getSex().equals("2")) {
                                            imgSex.setImageResource(R.drawable.gender_female);
                                        } else if (tempBean.getData().get(i).getSex().equals("1")) {
                                            imgSex.setImageResource(R.drawable.gender_male);
                                        } else {
                                            imgSex.setVisibility(View.GONE);
                                        }
                                        //评分检测
                                        String rpfEvaluateItem = tempBean.getData().get(i).getF_Score();
                                        if (!rpfEvaluateItem.equals("")) {
                                            ratingComment.setStar(Float.valueOf(rpfEvaluateItem));
                                            tvScore.setText("" + rpfEvaluateItem);
                                        }
                                        tvDanshu.setText("累计" + tempBean.getData().get(i).getInt_Article_count_11() + "单" + " |");
                                        // The cancelled-order count is only filled in this branch
                                        // and in changePassager.
                                        tvQuxiaodanshu.setText("取消" + tempBean.getData().get(i).getInt_Article_count_cancel_11() + "单");
                                        tvRenzheng.setText(tempBean.getData().get(i).getCar_Brand());
                                        tvPaizhao.setText(tempBean.getData().get(i).getCar_Number());
                                        tvPrice.setText(tempBean.getData().get(i).getPrice());
                                        final int j = i;
                                        ivChat.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ChatActivity.navToChat(CarPoolCommentActivity.this, "m_" + tempBean.getData().get(j).getMember_ID(), TIMConversationType.C2C);
                                            }
                                        });

                                        ivVoiceCall.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ChatActivity.navToChat(CarPoolCommentActivity.this, "m_" + tempBean.getData().get(j).getMember_ID(), TIMConversationType.C2C);
                                            }
                                        });

                                        ivPhone.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                call(tempBean.getData().get(j).getMobile());
                                            }
                                        });
                                        // Ends the loop so later passengers don't overwrite the
                                        // card; the user switches between them through the list.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                });
    }


    private void call(String phoneNum) {
        // Null and empty are rejected before the regex, and any failure shows the invalid-number
        // toast instead of opening the dialer.
        if (phoneNum != null && !phoneNum.equals("") && checkPhoneText(phoneNum)) {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));//  打开拨号界面
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            Toast.makeText(CarPoolCommentActivity.this, "用户预留的号码无效。", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * matches() must cover the whole string: "010-12345678" fits 3-8 digits, "0755-1234567" fits
     * 4-7, and plain 11 or 7 digit strings fit, while an 8-digit "12345678" fails.
     */
    private boolean checkPhoneText(String phone) {
        // The pattern is compiled again on every call.
        Pattern phonePattern = Pattern.compile("\\d{3}-\\d{8}|\\d{4}-\\d{7}|\\d{11}|\\d{7}");
        return phonePattern.matcher(phone).matches();
    }

    private void initMap() {
        // The map and its click listener are only set up when aMap is still null.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnMapClickListener(this);
        }
        uiSettings = aMap.getUiSettings();
        aMap.getUiSettings().setLogoBottomMargin(-100);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Selects a location display mode by its numeric code and sets the update interval for the
        // location dot.
        myLocationStyle.myLocationType(5);
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        aMap.setMyLocationStyle(myLocationStyle);
        // Turns on the user's location dot using the style just set.
        aMap.setMyLocationEnabled(true);
        // Opens centred on latlng with zoom 15, tilt 30 and bearing 0; latlng is assigned by its
        // field initializer at construction, so it is already set here although declared further
        // down.
        changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latlng, 15, 30, 0)));
    }

    /**
     * Required by AMap.OnMapClickListener; map taps are ignored.
     */
    @Override
    public void onMapClick(LatLng latLng) {

    }

    /**
     * Moves the camera at once without animation.
     */
    private void changeCamera(CameraUpdate update) {
        aMap.moveCamera(update);
    }

    /**
     * Sends the rating and comment for the member selected by commentTripId.
     */
    private void toCommit() {
        ContentEvaluation = etCommenContent.getText().toString();
        // The cast truncates, so a 4.5-star rating is sent as "4" while the summary later shows
        // 4.5.
        int int_score = (int) startNum;
        String ss = "" + int_score;
        RequestParams params = new RequestParams(this);
        params.put("OP", "Set_Trip_Evaluation");
        // The rater's id comes from the saved "USER_ID" preference and is empty if none is stored.
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID", ""));
        params.put("Member_Trip_ID", commentTripId);
        params.put("int_type", "0");
        params.put("ContentEvaluation", "" + ContentEvaluation);
        params.put("int_Score", "" + ss);
        OkHttpUtils.post().params(params).url(Constants.CAR_POOL)
                .build()
                .execute(new StatusCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.d("评价", "error");
                        Toast.makeText(CarPoolCommentActivity.this, "评价提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Status response) {
                        // The toast appears only when data equals "1" and shows that value.
                        if (response.getData().equals("1")) {
                            Toast.makeText(CarPoolCommentActivity.this, "" + response.getData().toString(), Toast.LENGTH_SHORT).show();
                        }
                        // Whatever data holds, any parsed response disables the comment button,
                        // greys it out and replaces the input panel with the summary.
                        tvComment.setClickable(false);
                        tvComment.setTextColor(getResources().getColor(R.color.textline));
                        rlCommen.startAnimation(bottomHide);
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        // Hides the keyboard opened by the comment field before showing the
                        // summary.
                        inputMethodManager.hideSoftInputFromWindow(etCommenContent.getWindowToken(), 0);
                        rlCommenComplete.setVisibility(View.VISIBLE);
                        // The summary shows the float rating as chosen, e.g. "4.5", not the
                        // truncated value sent.
                        ratingCommentPJComplate.setStar(startNum);
                        tvCompleteStart.setText("" + startNum);
                        tvCommentContent.setText("" + ContentEvaluation);
                        // Loads a fresh show animation here, because bottomShow's end listener
                        // would make the comment panel visible again.
                        rlCommenComplete.startAnimation(AnimationUtils.loadAnimation(CarPoolCommentActivity.this, R.anim.trans_bottom_show));
                    }
                });
    }

    /**
     * Switches the card to the tapped passenger and retargets comments, complaints and the profile
     * link at them.
     */
    private void changePassager(final CarpoolinfoBean.DataBean tempBean) {
        commentTripId = tempBean.getID();
        commentMemberId = tempBean.getMember_ID();
        GlideUtils.loadHead(this, tempBean.getHeadimgurl(), ivUserHeader);
        tvName.setText(tempBean.getName());
        //VIP检测
        if (tempBean.getBit_auth().equals("1")) {
            imgVip.setVisibility(View.VISIBLE);
        } else {
            imgVip.setVisibility(View.GONE);
        }
        //男女检测
        imgSex.setVisibility(View.VISIBLE);
        if (tempBean.getSex().equals("2")) {
            imgSex.setImageResource(R.drawable.gender_female);
        } else if (tempBean.getSex().equals("1")) {
            imgSex.setImageResource(R.drawable.gender_male);
        } else {
            imgSex.setVisibility(View.GONE);
        }
        //评分检测
        String rpfEvaluateItem = tempBean.getF_Score();
        // An empty score leaves the previous passenger's stars and score text in place.
        if (!rpfEvaluateItem.equals("")) {
            ratingComment.setStar(Float.valueOf(rpfEvaluateItem));
            tvScore.setText("" + rpfEvaluateItem);
        }
        tvDanshu.setText("累计" + tempBean.getInt_Article_count_11() + "单" + " |");
        tvQuxiaodanshu.setText("取消" + tempBean.getInt_Article_count_cancel_11() + "单");
        tvRenzheng.setText(tempBean.getCar_Brand());
        tvPaizhao.setText(tempBean.getCar_Number());
        tvPrice.setText(tempBean.getPrice());
        // These listeners capture the bean itself, replacing those set for the previously shown
        // member.
        ivChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatActivity.navToChat(CarPoolCommentActivity.this, "m_" + tempBean.getMember_ID(), TIMConversationType.C2C);
            }
        });

        ivVoiceCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatActivity.navToChat(CarPoolCommentActivity.this, "m_" + tempBean.getMember_ID(), TIMConversationType.C2C);
            }
        });

        ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call(tempBean.getMobile());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_comment:
                // Made visible before the show animation starts so the slide-in can be seen.
                rlCommen.setVisibility(View.VISIBLE);
                btnTijiao.setVisibility(View.VISIBLE);
                rlCommen.startAnimation(bottomShow);
                break;
            case R.id.tv_tousu:
                // Passes the current commentTripId to the complaint screen as "tripId".
                startActivity(new Intent(this, CarPoolComplaintActivity.class).putExtra("tripId", commentTripId));
                break;
            case R.id.iv_close_comment:
                // The end listener of bottomHide then hides the panel and the submit button.
                rlCommen.startAnimation(bottomHide);
                break;
            case R.id.iv_close_comment_complete:
                // bottomHide's listener only hides the comment panel, so the summary itself is
                // hidden after a 200 ms delay.
                rlCommenComplete.startAnimation(bottomHide);
                hander.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rlCommenComplete.setVisibility(View.GONE);
                    }
                }, 200);
                break;
            case R.id.btn_tijiao:
                toCommit();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_user_header:
                Intent intent = new Intent(this, PersonalDetailsActivity.class);
                // commentMemberId is still null if the member response hasn't arrived.
                intent.putExtra("memberid",commentMemberId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Created with the activity on the main thread, so the delayed hide runs there; onDestroy
     * removes anything still pending.
     */
    Handler hander = new Handler();
    /**
     * Default camera target used by initMap.
     */
    private LatLng latlng = new LatLng(39.800706, 116.497774);

    @Override
    protected void onDestroy() {
        // Forwards teardown to the MapView before the activity's own onDestroy.
        mapView.onDestroy();
        super.onDestroy();
        // Drops any pending delayed hide so it can't run on a destroyed screen.
        hander.removeCallbacksAndMessages(null);
    }
}
