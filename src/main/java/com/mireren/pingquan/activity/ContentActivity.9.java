package com.mireren.pingquan.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.fbactivity.SignUpBean;
import com.mireren.pingquan.activity.fbactivity.SignUpCallBack;
import com.mireren.pingquan.adapter.DzAdapter;
import com.mireren.pingquan.adapter.VoteAdapter;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.moudel.VoteDetailBean;
import com.mireren.pingquan.moudel.VoteItemBean;
import com.mireren.pingquan.moudel.VoteResultBean;
import com.mireren.pingquan.moudel.ZXInfo;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.widget.HorizontalListView;
import com.mireren.pingquan.widget.MyScrollview;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentActivity extends Activity implements View.OnClickListener,
		ViewPager.OnPageChangeListener,
		MyScrollview.ISmartScrollChangedListener {
	public static int mVoteType;
	private String[] atlas;
	private String[] atlasText;
	private ZXInfo getArticlInfo;
	private TextView tvActivityAddress;
	private TextView tvActivityEnd;
	private LinearLayout linearActivity;
	private TextView tvActivityStart;
	private TextView tvActivityOver;
	private TextView tvActivityConfirm;
	private EditText etActivityName;
	private EditText etActivityPhoneNum;
	private LinearLayout llGiveFabulous;
	private LinearLayout mLinerTxRbCbx;
	private TextView mTvVoteTitle;
	private TextView mTvVoteDeadline;
	private HorizontalListView mListviewVote;
	private ArrayList<Object> mListVote;
	private VoteAdapter mAdapterVote;
	private View mLinearVoteParent;
	private int mIsVote;//0未投票1表示已投票
	private TextView mTvTotalVote;//总票数
	private TextView mTvVoteConfirm;
	private ArrayList<String> mListVotePeople;
	private DzAdapter mAdapterVotePeople;
	protected String mArticel_ID;
	private String int_type = "";
	private RecyclerView rvImageDes;
	private MyRecyclerAdapter mAdapterTuJi;
	private TextView atlasTitle;
	private View mLineaarVoteNum;
	private boolean isRealName = false;
	
	
	private TextView mTvBmTotalNum;
	private HorizontalListView mListviewBmList;
	private ArrayList<String> mListBmPeople;
	private DzAdapter mAdapterBmPeople;
	
	private List<String> mListActive = new ArrayList<>();
	private String mCosts;
	private String mUserGroupId;
	private String mAccountID;
	
	
	private void getVoteDetails() {
		Map<String, String> map = new HashMap<>();
		map.put("OP", "GetArticlVoteInfo");
		map.put("Account_ID", mAccountID);
		map.put("user_Group_ID", mUserGroupId);
		map.put("ID", mArticel_ID);
		map.put("Member_ID", SPUtils.getPrefString(getApplicationContext(), "USER_ID", ""));
		// The language is "zh" only for the country code "CN"; every other locale, including other
		// Chinese-speaking regions, sends "en".
		map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
		map.put("APPType", "android");
		map.put("PlantType", "0");
		OkHttpUtils
				.post()
				.url(Constants.LIVEZX)
				.params(map)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Request request, Exception e) {
					
					}
					
					@Override
					public void onResponse(String s) {
						try {
							Log.e("ContentActivity", s);
							VoteDetailBean bean = new Gson().fromJson(s, VoteDetailBean.class);
							// A response with any other errorCode leaves the vote section hidden
							// and starts neither follow-up request.
							if (bean.getErrorCode().equals("200")) {
								mLinearVoteParent.setVisibility(View.VISIBLE);
								// Only the first data entry is read; an empty data array throws
								// IndexOutOfBoundsException, which neither catch block handles.
								mIsVote = bean.getData().get(0).getIsVote();
								mTvVoteTitle.setText(bean.getData().get(0).getTitle());
								mTvVoteDeadline.setText(
										getResources().getText(R.string.toupiaojiangyu) +
												bean.getData().get(0).getPubDate_AD_last() +
												getResources().getText(R.string.end));
								// Only the exact string "true" counts as real-name voting; any
								// other value, including a different case, leaves isRealName false
								// and hides the voter list in getVoteResult.
								isRealName = bean.getData().get(0).getVote_bit_Registered().equals("true");
								if (mIsVote == 0) {//未投票
									// mVoteType is static, so it is shared by every
									// ContentActivity instance and keeps the last value set by any
									// of them.
									mVoteType = bean.getData().get(0).getVote_type();//投票类型
									getVoteItems();
								} else {//已投票
									getVoteResult();
								}
							}
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						} catch (Resources.NotFoundException e) {
							e.printStackTrace();
						}
					}
				});
	}
	
	/**
	 * Called once the member has voted, so the confirm button loses its listener and is greyed out
	 * before the results arrive; if the request fails, the button stays disabled and the list
	 * keeps its old content.
	 */
	private void getVoteResult() {
		if (isRealName) {
			mLineaarVoteNum.setVisibility(View.VISIBLE);
			getVotePeople();
		}
		mTvVoteConfirm.setOnClickListener(null);
		mTvVoteConfirm.setBackground(getResources().getDrawable(R.drawable.btn_shape_bq));
		mTvVoteConfirm.setTextColor(getResources().getColor(R.color.gray));
		mTvVoteConfirm.setText(getResources().getText(R.string.yiyitoupiao));
		Map<String, String> map = new HashMap<>();
		map.put("OP", "GetVoteResult");
		map.put("Articel_ID", mArticel_ID);
		map.put("user_Group_ID", mUserGroupId);
		map.put("Account_ID", mAccountID);
		map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
		map.put("APPType", "android");
		map.put("PlantType", "0");
		OkHttpUtils
				.post()
				.url(Constants.LIVEZX)
				.params(map)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Request request, Exception e) {
					
					}
					
					@Override
					public void onResponse(String s) {
						try {
							Log.e("ContentActivity", s);
							VoteResultBean bean = new Gson().fromJson(s, VoteResultBean.class);
							mListVote.clear();
							mListVote.addAll(bean.getData());
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}
						// This runs even when parsing threw, so the adapter is refreshed with
						// whatever mListVote holds; a response with no data would make addAll
						// throw a NullPointerException, which is not caught here.
						mAdapterVote.notifyDataSetChanged();
					}
				});
	}
	
	private void getVotePeople() {
		Map map = new HashMap<>();
		map.put("OP", "GetVoteMembers");
		map.put("Articel_ID", mArticel_ID + "");
		map.put("user_Group_ID", mUserGroupId);
		map.put("Account_ID", mAccountID);
		map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
		map.put("APPType", "android");
		map.put("PlantType", "0");
		OkHttpUtils
				.post()
				.url(Constants.LIVEZX)
				.params(map)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Request request, Exception e) {
						Log.e("ContentActivity", e.toString() + "");
					}
					
					
					@Override
					public void onResponse(String s) {
						Log.e("ContentActivity", s);
						try {
							JSONObject object = new JSONObject(s);
							String errorCode = object.getString("errorCode");
							if (errorCode.equals("200")) {
								JSONArray jsonArray = object.getJSONArray("data");
								// The count shown is the number of entries returned, e.g. 12
								// avatars gives "12" followed by the string resource.
								mTvTotalVote.setText(jsonArray.length() + getString(R.string.people_have_voted));
								// A new list and adapter are built on every response, replacing
								// the earlier ones instead of updating them in place.
								mListVotePeople = new ArrayList<>();
								mAdapterVotePeople = new DzAdapter(getApplicationContext(), mListVotePeople, R.layout.listview_item_dz);
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonObject = jsonArray.getJSONObject(i);
									mListVotePeople.add(jsonObject.getString("headimgurl"));
								}
								// The voter avatars go into mListviewVote, replacing the
								// VoteAdapter that holds the vote options, so after this runs the
								// option list is no longer shown there.
								mListviewVote.setAdapter(mAdapterVotePeople);
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}
				});
	}
	
	private void getVoteItems() {
		Map<String, String> map = new HashMap<>();
		map.put("OP", "GetVoteItems");
		map.put("Articel_ID", mArticel_ID);
		map.put("user_Group_ID", mUserGroupId);
		map.put("Account_ID", mAccountID);
		map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
		map.put("APPType", "android");
		map.put("PlantType", "0");
		OkHttpUtils
				.post()
				.url(Constants.LIVEZX)
				.params(map)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Request request, Exception e) {
					
					}
					
					@Override
					public void onResponse(String s) {
						try {
							Log.e("ContentActivity", s);
							VoteItemBean bean = new Gson().fromJson(s, VoteItemBean.class);
							mListVote.clear();
							mListVote.addAll(bean.getData());
							mAdapterVote.notifyDataSetChanged();
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}
					}
				});
	}
	
	
	/**
	 * For int_type "5" the like and favourite bars are hidden and the sign-up list is fetched
	 * before the article fields are filled in; llGiveFabulous and rvImageDes must already be
	 * assigned.
	 */
	private void initActivity(ZXInfo getArticlInfo) {
		linearActivity = (LinearLayout) findViewById(R.id.linear_activity);
		tvActivityStart = (TextView) findViewById(R.id.tv_activity_start);
		tvActivityEnd = (TextView) findViewById(R.id.tv_activity_end);
		tvActivityAddress = (TextView) findViewById(R.id.tv_activity_address);
		tvActivityOver = (TextView) findViewById(R.id.tv_activity_over);
		tvActivityConfirm = (TextView) findViewById(R.id.tv_activity_confirm);
		tvActivityConfirm.setOnClickListener(this);
		
		etActivityName = (EditText) findViewById(R.id.et_activity_name);
		etActivityPhoneNum = (EditText) findViewById(R.id.et_activity_phone_num);
		mLinerTxRbCbx = (LinearLayout) findViewById(R.id.linear_rb_tx_cbx);
		
		mListviewBmList = (HorizontalListView) findViewById(R.id.listview_bm_list);
		mTvBmTotalNum = (TextView) findViewById(R.id.tv_bm_total_num);
		mListBmPeople = new ArrayList<>();
		mAdapterBmPeople = new DzAdapter(ContentActivity.this, mListBmPeople, R.layout.listview_item_dz);
		mListviewBmList.setAdapter(mAdapterBmPeople);
		if (int_type.equals("5")) {
			findViewById(R.id.relative_dz_sc).setVisibility(View.GONE);
			llGiveFabulous.setVisibility(View.GONE);
			getBmPeopleList();
		}
		
		this.getArticlInfo = getArticlInfo;
		tvActivityStart.setText(getArticlInfo.getData().get(0).getPubDate_AD_begin());
		tvActivityEnd.setText(getArticlInfo.getData().get(0).getPubDate_AD_last());
		tvActivityAddress.setText(getArticlInfo.getData().get(0).getAddress());
		tvActivityOver.setText(getArticlInfo.getData().get(0).getPubDate_AD_last());
		if (getArticlInfo.getData().get(0).getInt_type() == 7) {
			rvImageDes.setNestedScrollingEnabled(false);
			// Picture URLs and their captions are split separately on '|', so a caption lines up
			// with its picture only when both strings have the same number of entries.
			atlas = getArticlInfo.getData().get(0).getPicArr().split("\\|");
			atlasText = getArticlInfo.getData().get(0).getPicArr_Text().split("\\|");
			if (!getArticlInfo.getData().get(0).getTitle().equals("")) {
				atlasTitle.setText(getArticlInfo.getData().get(0).getTitle());
			}
			// The adapter is created only once; later calls reuse it and just refresh it with the
			// new atlas arrays.
			if (mAdapterTuJi == null) {
				mAdapterTuJi = new MyRecyclerAdapter();
				rvImageDes.setAdapter(mAdapterTuJi);
			} else {
				mAdapterTuJi.notifyDataSetChanged();
			}
			
		}
		
		if (int_type.equals("5")) {
			linearActivity.setVisibility(View.VISIBLE);
			this.getArticlInfo = getArticlInfo;
			ZXInfo.Data data = this.getArticlInfo.getData().get(0);
			tvActivityStart.setText(getArticlInfo.getData().get(0).getPubDate_AD_begin());
			tvActivityEnd.setText(getArticlInfo.getData().get(0).getPubDate_AD_last());
			tvActivityAddress.setText(getArticlInfo.getData().get(0).getAddress());
			tvActivityOver.setText(getArticlInfo.getData().get(0).getPubDate_AD_last());
			String otherParameter = data.getOtherParameter();
			// All spaces are removed before splitting, so a space inside an entry name is lost as
			// well.
			String replace = otherParameter.replace(" ", "");
			// entries are separated by '|'
			String[] split = replace.split("\\|");
			
			// Entries are appended without clearing mListActive first, so calling this twice
			// doubles the dynamic fields.
			for (int j = 0; j < split.length; j++) {
				mListActive.add(split[j]);
			}
			
			mCosts = this.getArticlInfo.getData().get(0).getCosts();
			initDynamicLayout();
		}
		
	}
	
	
	/**
	 * This request uses RequestParams, not the hand-built map of the other requests, and no
	 * language or platform fields are added here.
	 */
	private void getBmPeopleList() {
		RequestParams params = new RequestParams(this);
		params.put("OP", "GetApplyResult");
		params.put("Articel_ID", mArticel_ID);
		OkHttpUtils
				.post()
				.params(params)
				.url(Constants.LIVEZX)
				.build()
				.execute(new SignUpCallBack() {
					@Override
					public void onError(Request request, Exception e) {
						super.onError(request, e);
					}
					
					@Override
					public void onResponse(SignUpBean bean) {
						super.onResponse(bean);
						
						try {
							// This logs before errorCode is checked, so a null data list throws
							// here and is swallowed by the broad catch below.
							Log.d("活动结果", bean.getData().size() + "");
							if (bean.getErrorCode().equals("200")) {
								// The list is cleared in place because mAdapterBmPeople keeps a
								// reference to this same list object.
								mListBmPeople.clear();
								for (int i = 0; i < bean.getData().size(); i++) {
									mListBmPeople.add(bean.getData().get(i).getHeadimgurl() + "");
								}
								mAdapterBmPeople.notifyDataSetChanged();
								mTvBmTotalNum.setVisibility(View.VISIBLE);
								mTvBmTotalNum.setText(mListBmPeople.size()
										+ getString(R.string.people_have_bm));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}
	
}
