/*
 * Shows one member's shop page, loaded with a single request built from the intent's "id" extra.
 * onCreate finds the views, starts the request in initData and then wires the click listeners.
 * When the reply has error code "200", the reply fills the header and the contact view, and it
 * builds one CreatorShopFragment tab per product channel, with an "全部" tab (ID 0) put first. The
 * profile, shop, follow, chat and fans/follow-list actions read shared fields that stay null or
 * empty until that reply arrives, so each handler checks them or uses them as they are. A
 * cart-count event received over EventBus updates the checkout button's text.
 */
package com.mireren.pingquan.activity.shop;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.ShopEventType;
import com.mireren.pingquan.activity.CreatorChannelListActivity;
import com.mireren.pingquan.activity.MakerShopActivity;
import com.mireren.pingquan.activity.ShopGoodsWebActivity;
import com.mireren.pingquan.activity.brvah.MyFansActivity;
import com.mireren.pingquan.activity.brvah.MyFollowActivity;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.activity.newratail.TailDetailsActivity;
import com.mireren.pingquan.fragment.CreatorShopFragment;
import com.mireren.pingquan.moudel.CreatorShopBean;
import com.mireren.pingquan.tecent_chat.ChatActivity;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.activity.PersonalDetailsActivity;
import com.mireren.pingquan.v2.adapter.MyPagerAdapter;
import com.mireren.pingquan.widget.CircleImageView;
import com.mireren.pingquan.widget.ContactWayView;
import com.mireren.pingquan.widget.SmartTabLayout;
import com.squareup.okhttp.Request;
import com.tencent.TIMConversationType;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CreatorShopActivity extends FragmentActivity {
	/**
	 * Empty until the page loads, then taken from the member's Account_ID_admin; it is passed to
	 * every tab fragment, the shop details page and the fans and follow lists.
	 */
	private String mAccountIdAdmin;
	private AutoRelativeLayout rl;
	private CoordinatorLayout coo;
	private AutoLinearLayout linTop;
	private AutoRelativeLayout linearHead;
	private AutoRelativeLayout rlTopOne;
	private AutoRelativeLayout rlMes;
	private TextView tvShopName;
	private AutoRelativeLayout rlDes;
	private TextView tvDescription;
	private TextView tvSet;
	private AutoRelativeLayout linearConcern;
	private TextView tvUserName;
	private TextView tv_phone_consult;
	private ImageView ivAddflow;
	private ImageView ivHisfamily;
	private ImageView ivShop;
	private ImageView img_sms;
	private ImageView img_audio;
	private ImageView img_phone;
	private AutoRelativeLayout relativeHeadIcon;
	private CircleImageView ivUserHeader;
	private AutoRelativeLayout rlVip;
	private ImageView imgVip;
	private TextView tvClassName;
	private ArrayList<Fragment> fragmentList;
	/**
	 * Server channels with the synthetic "全部" entry inserted at index 0; positions here match
	 * mListTabTitles, fragmentList and the pager.
	 */
	private List<CreatorShopBean.Channle> productCatalog;
	/**
	 * Same object as shopInfoBean: both are the first element of the member list in the reply.
	 */
	private CreatorShopBean.MemberInfo memberInfoBean;
	private CreatorShopBean.MemberInfo shopInfoBean;
	private FrameLayout tab;
	private ImageView imgDialog;
	private ViewPager vpContent;
	private SmartTabLayout mTabTitle;
	private ArrayList<String> mListTabTitles;
	private ImageView ivBack;
	private ImageView ivShare;
	private ImageView ivSearch;
	private ImageView imgDialog1;
	private CreatorShopBean creatorShopBean;
	/**
	 * Member whose shop is shown, from the launching intent's "id" extra; it is sent as Member_ID
	 * in the page request and handed to each tab fragment.
	 */
	private String mUserId;
	private MyPagerAdapter myPagerAdapter;
	private ContactWayView mContact;
	/**
	 * Follow state from the server (1 means followed); concernOrNot flips it after each successful
	 * request so the icon and the next request's OP stay in step.
	 */
	private int isAttention;
	private String versionName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if ("0".equals("1")&&"1".equals("0")){
			startActivity(new Intent(this,MakerShopActivity.class).putExtra("id",getIntent().getStringExtra("id")));
			finish();
		}else {
			// requestWindowFeature has to run before setContentView, and initView must find the
			// views before initData uses them in its spinner and in the reply callback.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			StatusBarCompat.compat(CreatorShopActivity.this, Color.parseColor("#ffe66363"));
			setContentView(R.layout.activity_creator_shop);
			mAccountIdAdmin="";
			mUserId = getIntent().getStringExtra("id");
			Log.e("mAccountIdAdmin",mAccountIdAdmin);
			// Registered here and unregistered in onDestroy, so cart events reach only a live
			// activity.
			EventBus.getDefault().register(this);
			initView();
			initData();
			initListener();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	/**
	 * MAIN thread mode lets the handler touch the view directly; for example, a shopNum of "3"
	 * makes the button read 去购物车结算(3).
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ShopEventType msg){
		String shopNum = msg.getShopNum();
		tv_phone_consult.setText("去购物车结算("+shopNum+")");
	}

	private void initData() {
		// The spinner is started before the request, and both onSuccess and onError stop it, so it
		// ends whichever way the call finishes.
		showImageView();
		PackageManager pmVersion = getPackageManager();
		// Default kept when the package lookup throws, so "version" is never sent unset.
		versionName = "1.0";
		try {
			//获得包的信息（版本号）
			versionName = pmVersion.getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		NetModelImpl netModel = new NetModelImpl();
		Map<String, String> params = new HashMap<>();
		params.put("OP","Get_Member_Shop_PageInit");
		params.put("Member_ID",mUserId+"");
		params.put("user_Group_ID", Constants.GROUPID + "");
		params.put("Account_ID", Constants.ACCOUNT_ID + "");
		params.put("type", "1");
		params.put("APPType", "android");
		params.put("PlantType","0");
		params.put("version",versionName);
		netModel.postNetValue(Constants.WxHandle, params, new NetConnectionBack() {
			@Override
			public void onSuccess(String message) {
				hintImageView();
				Log.e("Get_Member_",""+message);
				try {
					creatorShopBean = new Gson().fromJson(message, CreatorShopBean.class);
					// The content area stays hidden unless the reply parses and carries error code
					// "200"; on any other code nothing below runs.
					if (creatorShopBean != null && creatorShopBean.getErrorCode().equals("200")) {
						coo.setVisibility(View.VISIBLE);
						List<CreatorShopBean.MemberInfo> memberinfo = creatorShopBean.getData().getMemberInfo();
						if (memberinfo.size() > 0) {
							shopInfoBean = memberinfo.get(0);
							tvShopName.setText(shopInfoBean.getNickName());
							GlideUtils.loadHead(CreatorShopActivity.this, shopInfoBean.getHeadimgurl(), ivUserHeader);
						}
						if (shopInfoBean != null) {
							// Must be set before the tab loop below, because each fragment's
							// arguments copy mAccountIdAdmin at creation time.
							mAccountIdAdmin=shopInfoBean.getAccount_ID_admin()+"";
							mContact.setmPhoneNum(shopInfoBean.getTel()+"");
							mContact.setmIdentify("m_"+mUserId);
							tvDescription.setText(shopInfoBean.getJob_business());
						}
						List<CreatorShopBean.MemberInfo> memberInfoList = creatorShopBean.getData().getMemberInfo();
						// With no member info the follow row and the chat icons are hidden, and
						// memberInfoBean stays null, so the follow, profile, chat and description
						// handlers do nothing.
						if (memberInfoList.size() == 0) {
							linearConcern.setVisibility(View.GONE);
							img_sms.setVisibility(View.GONE);
							img_audio.setVisibility(View.GONE);
						} else {
							memberInfoBean = memberInfoList.get(0);
							tvUserName.setText(memberInfoBean.getNickName());
							isAttention = memberInfoBean.getIsAttention();
							if (isAttention == 1) {
								ivAddflow.setImageResource(R.drawable.followed);
							} else {
								ivAddflow.setImageResource(R.drawable.addfollow);
							}
						}
						productCatalog = creatorShopBean.getData().getChannle();
						// A missing channel list becomes empty, so the page still gets the single
						// "全部" tab.
						if (productCatalog == null) {
							productCatalog = new ArrayList<>();
						}
						//默认显示的第一位
						CreatorShopBean.Channle header = new CreatorShopBean.Channle();
						header.setClassName("全部");
						header.setID(0);
						productCatalog.add(0, header);

						mListTabTitles = new ArrayList<>();
						fragmentList = new ArrayList<>();
						// Example: channels A(7) and B(9) give titles [全部, A, B] and fragments
						// with CatalogId "0", "7" and "9".
						for (int i = 0; i < productCatalog.size(); i++) {
							mListTabTitles.add(productCatalog.get(i).getClassName());
							CreatorShopFragment creatorShopFragment = new CreatorShopFragment();
							Bundle bundle = new Bundle();
							bundle.putString("CatalogId", productCatalog.get(i).getID() + "");
							bundle.putString("mAccountIdAdmin", mAccountIdAdmin + "");
							bundle.putString("Member_ID", mUserId + "");
							creatorShopFragment.setArguments(bundle);
							fragmentList.add(creatorShopFragment);
						}
						if (fragmentList.size() > 0) {
							//设置适配器
							myPagerAdapter = new MyPagerAdapter(
									getSupportFragmentManager(), fragmentList, mListTabTitles);
							// With more than 10 titles (11 or more), an extra button opens the
							// full channel list; its result comes back to onActivityResult under
							// request code 241.
							if (mListTabTitles.size() > 10) {
								findViewById(R.id.iv_addtab).setVisibility(View.VISIBLE);
								findViewById(R.id.iv_addtab).setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										startActivityForResult(new Intent(CreatorShopActivity.this,
														CreatorChannelListActivity.class).putExtra("mUserId", mUserId + ""),
												241);
									}
								});
							} else {
								findViewById(R.id.iv_addtab).setVisibility(View.GONE);
							}
							vpContent.setAdapter(myPagerAdapter);
							// The tab strip is bound after the adapter is set, so it reads the
							// titles from that adapter.
							mTabTitle.setViewPager(vpContent);
						}
					}
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(String message) {
				hintImageView();
				Log.e("TAGresponse",""+message);
			}
		}, this);
	}

	private void initListener() {
		tv_phone_consult.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(CreatorShopActivity.this,ShopCarctivity.class));
			}
		});
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		img_audio.setOnClickListener(new View.OnClickListener() {//音频
			@Override
			public void onClick(View v) {
				// Chat actions need a stored IM password; an empty one shows a
				// reconnect-and-log-in toast instead.
				if (SPUtils.getPrefString(getApplicationContext(), "IMPassword", "").equals("")) {
					Toast.makeText(CreatorShopActivity.this, getResources().getString(R.string.chengxin) + "连接失败，请重新登录", Toast.LENGTH_SHORT).show();
				} else {
					toAudioCall();
				}
			}
		});
		img_sms.setOnClickListener(new View.OnClickListener() {
			@Override

			public void onClick(View v) {
				if (SPUtils.getPrefString(getApplicationContext(), "IMPassword", "").equals("")) {
					Toast.makeText(CreatorShopActivity.this, getResources().getString(R.string.chengxin) + "连接失败，请重新登录", Toast.LENGTH_SHORT).show();
				} else {
					toSendMessage();
				}
			}
		});
		img_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toCallPhone();
			}
		});
		ivShop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					startActivity(new Intent(CreatorShopActivity.this, TailDetailsActivity.class)
							.putExtra("id", mAccountIdAdmin));
			}
		});
		ivHisfamily.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// With no stored USER_ID, the "mainactivity" preference is set to "1" and the
				// login page opens; otherwise the member's profile opens, but only after the page
				// has loaded.
				if (SPUtils.getPrefString(CreatorShopActivity.this, "USER_ID", "").equals("")) {
					SPUtils.setPrefString(CreatorShopActivity.this, "mainactivity", "1");
					Intent intent = new Intent();
					intent.setClass(CreatorShopActivity.this, NewLoginActivity.class);
					startActivity(intent);
				} else if (memberInfoBean != null) {
					Intent mIntent = new Intent(CreatorShopActivity.this, PersonalDetailsActivity.class);
					mIntent.putExtra("memberid",memberInfoBean.getID()+"");
					startActivity(mIntent);
				}
			}
		});
		tvUserName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (SPUtils.getPrefString(CreatorShopActivity.this, "USER_ID", "").equals("")) {
					SPUtils.setPrefString(CreatorShopActivity.this, "mainactivity", "1");
					Intent intent = new Intent();
					intent.setClass(CreatorShopActivity.this, NewLoginActivity.class);
					startActivity(intent);
				} else if (memberInfoBean != null) {
					Intent mIntent = new Intent(CreatorShopActivity.this, PersonalDetailsActivity.class);
					mIntent.putExtra("memberid",memberInfoBean.getID()+"");
					startActivity(mIntent);
				}
			}
		});
		ivAddflow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (memberInfoBean == null) {
					return;
				}
				// The params are built before the login check; if the user is not logged in, they
				// are dropped and the login page opens. If isAttention is neither 0 nor 1, no OP
				// is put.
				Map<String, String> params = new HashMap<>();
				if (isAttention == 0) {
					params.put("Name", SPUtils.getPrefString(getApplicationContext(), "username", ""));
					params.put("OP", "AddAttention");

				} else if (isAttention == 1) {
					params.put("OP", "DelAttention");
				}
				params.put("Member_ID_Friend", "" + memberInfoBean.getID());
				params.put("user_Group_ID", Constants.GROUPID );
				params.put("Account_ID", Constants.ACCOUNT_ID );
				params.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
				// Sends "zh" only for the CN country locale and "en" for every other locale.
				params.put("lang", "" + (CreatorShopActivity.this.getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
				params.put("APPType", "android");
				params.put("PlantType","0");
				if (SPUtils.getPrefString(CreatorShopActivity.this, "USER_ID","").equals("")){
					startActivity(new Intent(CreatorShopActivity.this,NewLoginActivity.class));
				}else {
					concernOrNot(params);
				}
			}
		});
		tvDescription.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showDescriptionPop(memberInfoBean);
			}
		});
		ivShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				shareDialog();
			}
		});
	}


	/**
	 * Bottom-anchored, full-width dialog whose two rows open the fans list or the follow list for
	 * mAccountIdAdmin, with type "5" and the shop name as title; every choice dismisses it.
	 */
	private void shareDialog() {
		final Dialog shareDialog = new Dialog(this, R.style.dialogStyle);
		Window window = shareDialog.getWindow();
		shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Clearing the decor padding together with the MATCH_PARENT width lets the sheet span the
		// screen edge to edge.
		window.getDecorView().setPadding(0,0,0,0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		window.setAttributes(lp);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			window.setStatusBarColor(getResources().getColor(R.color.themecolor)); // 设置状态栏颜色
		}
		window.setContentView(R.layout.dialog_share);
		shareDialog.setCanceledOnTouchOutside(true);
		AutoRelativeLayout rlFensi = (AutoRelativeLayout) window.findViewById(R.id.rl_fensi);
		AutoRelativeLayout rlConcern = (AutoRelativeLayout) window.findViewById(R.id.rl_concern);
		TextView tvCancle = (TextView) window.findViewById(R.id.tv_cancle);
		rlFensi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//粉丝
				Intent fensIntent = new Intent(CreatorShopActivity.this, MyFansActivity.class);
				fensIntent.putExtra("id",mAccountIdAdmin);
				fensIntent.putExtra("content_title",""+tvShopName.getText().toString());
				fensIntent.putExtra("type","5");
				startActivity(fensIntent);
				shareDialog.dismiss();
			}
		});
		rlConcern.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//关注
				Intent concernIntent = new Intent(CreatorShopActivity.this, MyFollowActivity.class);
				concernIntent.putExtra("id",mAccountIdAdmin);
				concernIntent.putExtra("content_title",""+tvShopName.getText().toString());
				concernIntent.putExtra("type","5");
				startActivity(concernIntent);
				shareDialog.dismiss();
			}
		});
		tvCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				shareDialog.dismiss();
			}
		});
		shareDialog.show();
	}

	/**
	 * This parameter hides the field of the same name. The caller passes memberInfoBean, which is
	 * null until a successful load, and then no dialog is shown.
	 */
	private void showDescriptionPop(CreatorShopBean.MemberInfo shopInfoBean) {
		if (shopInfoBean == null) {
			return;
		}
		final Dialog dialog = new Dialog(this);
		Window window = dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		window.setContentView(R.layout.dialog_description);
		AutoRelativeLayout relativeHeadIcon =
				(AutoRelativeLayout) window.findViewById(R.id.relative_head_icon);
		CircleImageView ivUserHeader = (CircleImageView) window.findViewById(R.id.iv_user_header);
		AutoRelativeLayout rlVip = (AutoRelativeLayout) window.findViewById(R.id.rl_vip);
		ImageView imgVip = (ImageView) window.findViewById(R.id.img_vip);
		ImageView ivClose = (ImageView) window.findViewById(R.id.iv_close);
		TextView tvClassName = (TextView) window.findViewById(R.id.tv_class_name);
		TextView tvUserName = (TextView) window.findViewById(R.id.tv_user_name);
		// This TextView belongs to the dialog layout, not to the activity, so the loaded
		// description is set on it here.
		TextView tvDescription = (TextView) window.findViewById(R.id.tv_description);
		tvDescription.setText(shopInfoBean.getJob_business());
		GlideUtils.loadHead(this, shopInfoBean.getHeadimgurl(), ivUserHeader);
		tvUserName.setText(shopInfoBean.getNickName());

		///////////////////设置简介属性/////////////////////////////

		// 获取TextView的文字
		CharSequence text = tvDescription.getText();
		// Each URLSpan is swapped for a MyURLSpan over the same range, so taps go through
		// MyURLSpan.onClick. clearSpans first drops every copied span, so only the replacements
		// stay.
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable) text;
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			style.clearSpans();// should clear old spans
			for (URLSpan url : urls) {
				MyURLSpan myURLSpan = new MyURLSpan(url.getURL());
				// EXCLUSIVE_INCLUSIVE means text inserted at the span's end joins the link and
				// text inserted at its start does not.
				style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			tvDescription.setText(style);
		}

		////////////////////////////////////////////////
		rlVip.setVisibility(View.GONE);
		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Posts the follow or unfollow request; only an "errorCode" of "200" flips isAttention and
	 * swaps the icon. A reply without that key, or that fails to parse, throws JSONException,
	 * which is caught so the state stays as it was.
	 */
	private void concernOrNot(Map<String, String> params) {
		OkHttpUtils.post()
				.url(Constants.CONCERN)
				.params(params)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Request request, Exception e) {
						Log.e("TAGresponse","" + e.getMessage());
					}
					@Override
					public void onResponse(String response) {
						try {
							JSONObject object = new JSONObject(response);
							Log.e("TAGresponse",""+response);
							if (object.getString("errorCode").equals("200")) {
								isAttention = (isAttention == 1 ? 0 : 1);
								Log.e("TAGresponse",""+"mIsAttention"+ isAttention);
								if (isAttention == 1) {
									ivAddflow.setImageResource(R.drawable.followed);
								} else {
									ivAddflow.setImageResource(R.drawable.addfollow);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	private void toCallPhone() {
		if (shopInfoBean == null) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ""));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if ("".equals("")) {
			Log.e("CustomerDetails", "获取用户手机号失败");
			ToastUtils.showToast(CreatorShopActivity.this, "获取用户手机号失败");
		} else {
			startActivity(intent);
		}
	}

	private void toSendMessage() {
		if (memberInfoBean == null) {
			return;
		}
		// The chat peer id is "m_" followed by the member ID, so ID 57 opens the one-to-one chat
		// with "m_57", the same form given to the contact view.
		ChatActivity.navToChat(CreatorShopActivity.this,
				"m_"+("0".equals("1")?""+memberInfoBean.getMember_ID_Parent():""+memberInfoBean.getID())
				,TIMConversationType.C2C);
	}

	private void toAudioCall() {
		if (memberInfoBean == null) {
			return;
		}
		if (memberInfoBean == null) {
			return;
		}
		// Opens the same one-to-one chat as toSendMessage, with the same "m_" peer id.
		ChatActivity.navToChat(CreatorShopActivity.this,
				"m_"+("0".equals("1")?""+memberInfoBean.getMember_ID_Parent():""+memberInfoBean.getID())
				,TIMConversationType.C2C);
	}

	private void initView() {
		rl = (AutoRelativeLayout) findViewById(R.id.rl);
		coo = (CoordinatorLayout) findViewById(R.id.coo);
		linTop = (AutoLinearLayout) findViewById(R.id.lin_top);
		linearHead = (AutoRelativeLayout) findViewById(R.id.linear_head);
		rlTopOne = (AutoRelativeLayout) findViewById(R.id.rl_top_one);
		rlMes = (AutoRelativeLayout) findViewById(R.id.rl_mes);
		tvShopName = (TextView) findViewById(R.id.tv_shop_name);
		rlDes = (AutoRelativeLayout) findViewById(R.id.rl_des);
		tvDescription = (TextView) findViewById(R.id.tv_description);
		tvSet = (TextView) findViewById(R.id.tv_set);
		linearConcern = (AutoRelativeLayout) findViewById(R.id.linear_concern);
		tvUserName = (TextView) findViewById(R.id.tv_user_name);
		tv_phone_consult = (TextView) findViewById(R.id.tv_phone_consult);
		ivAddflow = (ImageView) findViewById(R.id.iv_addflow);
		ivHisfamily = (ImageView) findViewById(R.id.iv_hisfamily);
		ivShop = (ImageView) findViewById(R.id.iv_shop);
		img_sms = (ImageView) findViewById(R.id.img_sms);
		img_audio = (ImageView) findViewById(R.id.img_audio);
		img_phone = (ImageView) findViewById(R.id.img_phone);
		relativeHeadIcon = (AutoRelativeLayout) findViewById(R.id.relative_head_icon);
		ivUserHeader = (CircleImageView) findViewById(R.id.iv_user_header);
		rlVip = (AutoRelativeLayout) findViewById(R.id.rl_vip);
		imgVip = (ImageView) findViewById(R.id.img_vip);
		tvClassName = (TextView) findViewById(R.id.tv_class_name);
		tab = (FrameLayout) findViewById(R.id.tab);
		imgDialog = (ImageView) findViewById(R.id.img_dialog);
		vpContent = (ViewPager) findViewById(R.id.vp_content);
		ivBack = (ImageView) findViewById(R.id.iv_back);
		ivShare = (ImageView) findViewById(R.id.iv_share);
		ivSearch = (ImageView) findViewById(R.id.iv_search);
		imgDialog1 = (ImageView) findViewById(R.id.img_dialog1);
		mContact = (ContactWayView) findViewById(R.id.contact);
		// The tab strip lives in a separately inflated layout, so it can be found by id only after
		// this addView.
		tab.addView(LayoutInflater.from(this).inflate(R.layout.demo_basic_title_offset_auto_center, tab, false));
		mTabTitle = (SmartTabLayout) findViewById(R.id.viewpagertab);
		mTabTitle.setDividerColors(getResources().getColor(R.color.white));
	}

	/**
	 * 开启加载动画
	 */
	public void showImageView() {
		imgDialog1.setVisibility(View.VISIBLE);
		// 加载动画
		Animation animation =
				AnimationUtils.loadAnimation(this, R.anim.tip);
		animation.setInterpolator(new LinearInterpolator());
		// 使用ImageView显示动画
		imgDialog1.startAnimation(animation);
	}
	/**
	 * 关闭加载动画
	 */
	public void hintImageView() {
		imgDialog1.clearAnimation();
		imgDialog1.setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 241 matches the request code used by the channel-list button. The returned ClassName
		// picks the first tab with an equal title; for example, "B" in [全部, A, B] selects page 2.
		// With no match the page stays the same.
		if (resultCode == RESULT_OK && requestCode == 241) {
			if (data != null) {
				String mReturnTabTitle = data.getStringExtra("ClassName");
				for (int i = 0; i < mListTabTitles.size(); i++) {
					if (mListTabTitles.get(i).equals(mReturnTabTitle)) {
						vpContent.setCurrentItem(i);
						break;
					}
				}
			}
		}
	}
	/**
	 * Click handler installed by showDescriptionPop in place of each URLSpan in the description;
	 * it keeps the URL string of the span it replaces.
	 */
	private class MyURLSpan extends ClickableSpan {

		private String url;

		public MyURLSpan(String url) {
			this.url = url;
		}

		@Override
		public void onClick(View widget) {
			// A URL starting with "tel:" is treated as a phone number and opened in the
			// dialer. Everything else opens in the in-app web page with empty article id and
			// title.
			if (url.startsWith("tel:")){
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}else {
				Intent intent = new Intent(CreatorShopActivity.this, ShopGoodsWebActivity.class);
				intent.putExtra("AD_ARTICLE_ID", "");
				intent.putExtra("WEB_TITLE", "");
				intent.putExtra("GOODS_SHOP_URL", "" + url);
				startActivity(intent);
			}
		}

	}
}
