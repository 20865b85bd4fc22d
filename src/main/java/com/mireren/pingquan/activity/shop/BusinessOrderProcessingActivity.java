/*
 * Hosts a five-page ViewPager of seller order lists, one fragment per page, under a SmartTabLayout
 * strip whose titles start as fixed labels. onCreate reads the starting page from the intent,
 * builds the title and fragment lists, starts an asynchronous count request and binds the pager at
 * once. When the count reply arrives, the shared tabs list is refilled with labels that carry
 * counts and the pager is bound again. The back button finishes the activity.
 */
package com.mireren.pingquan.activity.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.shop.businessfragment.BusinessOrderTKFragment;
import com.mireren.pingquan.activity.shop.businessfragment.BusinessOrderWFHFragment;
import com.mireren.pingquan.activity.shop.businessfragment.BusinessOrderWFKFragment;
import com.mireren.pingquan.activity.shop.businessfragment.BusinessOrderYFHFragment;
import com.mireren.pingquan.activity.shop.businessfragment.BusinessOrderYWCFragment;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.SmartTabLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessOrderProcessingActivity extends FragmentActivity {
	private AutoRelativeLayout relativeTitleTrans;
	private ImageView imgBackTrans;
	private TextView tvTransparent;
	private ImageView imgSearch;
	private View viewZtl;
	private SmartTabLayout mVewpagertab;
	private ViewPager vp;
	private List<String> tabs;
	private int position=0;//fragment的初始位置
	private String mUserId="";
	private ArrayList<Fragment> fragmentList =new ArrayList<Fragment>();
	/**
	 * Order matters: initView must find vp and the tab strip, and initData must fill tabs and
	 * fragmentList, before initTab binds them. getNums is asynchronous, so this first initTab
	 * shows plain labels and the later callback rebinds with counts. A missing "position" extra
	 * leaves page 0.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarCompat.transparencyBar(this);
		setContentView(R.layout.activity_business_order_processing);
		try {
			position=getIntent().getIntExtra("position",0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		mUserId= SPUtils.getPrefString(getApplicationContext(), "USER_ID", "");
		initView();
		initData();
		getNums();
		initTab();
		initListener();
	}
	//获取订单数量
	private void getNums() {
		// Posts the count request with the stored user and parent IDs; onSuccess reads the Payed,
		// Delivered, Evaluated and UnPayed fields of the reply.
		Map<String,String> params=new HashMap<>();
		params.put("OP","GetNums");
		params.put("int_type","3");
		params.put("Member_ID",mUserId);
		params.put("Member_ID_Parent",SPUtils.getPrefString(getApplicationContext(), "PARENT_ID", ""));
		params.put("Account_ID",Constants.ACCOUNT_ID);
		params.put("user_Group_ID",Constants.GROUPID);
		// Country CN sends "zh"; any other country sends "en".
		params.put("lang", getResources().getConfiguration().locale.getCountry().equals("CN")?"zh":"en" + "");
		params.put("APPType",  "android");
		params.put("PlantType",  "0");
		final NetModelImpl netModel = new NetModelImpl();
		netModel.postNetValue(Constants.ShopMallHandlerURL, params, new NetConnectionBack() {
			@Override
			public void onSuccess(String response) {
				Log.e("GetNums",response);
				try {
					JSONObject jsonObject=new JSONObject(response);
					// Only a 200 errorCode rebuilds the labels; any other code keeps the current
					// labels and does not rebind.
					if (jsonObject.getString("errorCode").equals("200")) {
						// Refilled in the same order as initData, so each label still matches its
						// fragment index. A count above zero is appended in brackets: Payed "3"
						// gives the first label plus "(3)", while "0" or "" leaves the plain
						// label. The fourth tab never shows a count.
						tabs.clear();
						if (stringToNum(jsonObject.optString("Payed"))>0) {
							tabs.add("未发货("+jsonObject.getString("Payed")+")");
						}else {
							tabs.add("未发货");
						}
						if (stringToNum(jsonObject.optString("Delivered"))>0) {
							tabs.add("已发货("+jsonObject.getString("Delivered")+")");
						}else {
							tabs.add("已发货");
						}
						if (stringToNum(jsonObject.optString("Evaluated"))>0) {
							tabs.add("已完成("+jsonObject.getString("Evaluated")+")");
						}else {
							tabs.add("已完成");
						}
						tabs.add("退款申请");
						if (stringToNum(jsonObject.optString("UnPayed"))>0) {
							tabs.add("未付款("+jsonObject.getString("UnPayed")+")");
						}else {
							tabs.add("未付款");
						}

						// Rebinding builds a new adapter, so the strip redraws with the new titles
						// and returns to the initial position.
						initTab();
					}
				} catch (JSONException e) {
					// Parse failures and network errors still rebind, so the strip shows whatever
					// the tabs list holds at that moment.
					initTab();
					e.printStackTrace();
				}
			}
			@Override
			public void onError(String err) {
				initTab();
			}
		}, this);
	}
	//转数字
	private int stringToNum(String str) {
		// Empty or non-numeric text counts as 0: "" gives 0, "abc" gives 0, "12" gives 12. A bad
		// count therefore only hides the bracketed number.
		try {
			if ("".equals(str)) {
				return 0;
			}else {
				return Integer.valueOf(str);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return 0;
		}
	}

	private void initListener() {
		imgBackTrans.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initData() {
		// Titles and fragments are parallel lists: index i of tabs names page i of fragmentList,
		// and getNums keeps this order when it relabels.
		tabs = new ArrayList<>();
		//添加选项卡标题
		tabs.add("未发货");
		tabs.add("已发货");
		tabs.add("已完成");
		tabs.add("退款申请");
		tabs.add("未付款");
		//添加fragment
		fragmentList.add(new BusinessOrderWFHFragment());
		fragmentList.add(new BusinessOrderYFHFragment());
		fragmentList.add(new BusinessOrderYWCFragment());
		fragmentList.add(new BusinessOrderTKFragment());
		fragmentList.add(new BusinessOrderWFKFragment());
	}

	private void initTab() {
		// Each call builds a fresh adapter over the shared lists; setCurrentItem uses the page
		// taken from the intent.
		MyAdapter adapter =new MyAdapter(getSupportFragmentManager(),tabs,fragmentList);
		vp.setAdapter(adapter);
		vp.setCurrentItem(position);
		mVewpagertab.setViewPager(vp);
		//设置分割线的颜色
		mVewpagertab.setDividerColors(getResources().getColor(R.color.transparent));
	}

	private void initView() {
		viewZtl = findViewById(R.id.view_ztl);
		relativeTitleTrans = (AutoRelativeLayout) findViewById(R.id.relative_title_trans);
		imgBackTrans = (ImageView) findViewById(R.id.img_back_trans);
		tvTransparent = (TextView) findViewById(R.id.tv_transparent);
		if (getIntent().getStringExtra("title")!=null&&!getIntent().getStringExtra("title").equals("")) {
			tvTransparent.setText(""+getIntent().getStringExtra("title"));
		}
		imgSearch = (ImageView) findViewById(R.id.img_search);
		vp = (ViewPager) findViewById(R.id.vp);
		mVewpagertab = (SmartTabLayout) findViewById(R.id.viewpagertab_order);
	}
	/**
	 * The adapter keeps references to the activity's lists, not copies. The page count follows
	 * fragmentList and titles are read from tabs by index, so tabs needs at least as many entries
	 * as there are fragments.
	 */
	public class MyAdapter extends FragmentPagerAdapter {
		private List<String> title;
		private List<Fragment> views;

		public MyAdapter(FragmentManager fm, List<String> title, List<Fragment> views) {
			super(fm);
			this.title = title;
			this.views =views;
		}

		@Override
		public Fragment getItem(int position) {
			return views.get(position);
		}

		@Override
		public int getCount() {
			return views.size();
		}
		@Override
		public CharSequence getPageTitle(int position){
			return title.get(position);
		}

	}
}
