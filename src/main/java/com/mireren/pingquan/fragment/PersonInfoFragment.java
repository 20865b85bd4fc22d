/*
 * Shows a member's profile as a RecyclerView with a single row, and that row's holder contains the
 * whole page layout. Binding the row runs convert, which looks up the row's views, creates two
 * nested adapters and sends two requests. GetMemberLikes fills a horizontal strip of likers and a
 * count, and Member_Info fills a vertical list of ItemBean label/value rows. The member and parent
 * IDs come from the fragment arguments and reach the inner adapter through the outer fields. A
 * loading image appears when the likers request starts and is hidden when either request finishes.
 */
package com.mireren.pingquan.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.LikeMePeopleActivity;
import com.mireren.pingquan.adapter.InfoAdapter;
import com.mireren.pingquan.adapter.PeopleLikeAdapter;
import com.mireren.pingquan.moudel.LikePeopleBean;
import com.mireren.pingquan.moudel.RequestParams;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.v2.callback.MemberInfoCallBack;
import com.mireren.pingquan.v2.moudel.MemberInfo;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import mabeijianxi.camera.util.Log;

public class PersonInfoFragment extends Fragment
{
    /**
     * Argument keys read in onCreateView; callers must store the member ID and the parent ID under
     * these keys.
     */
    public static String USER_ID = "userId";
    public static String PARENT_ID = "parentId";
    private FragmentActivity mActivity;
    private RecyclerView mRecyclerView;
    /**
     * Holds one empty string so the adapter has exactly one row to bind; convert does not use the
     * value.
     */
    private ArrayList<String> mListStr;
    private PersonalInfoAdapter mPersonInfoAdapter;
    private String mTempMemberId = "";
    private String mParentMemberId = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_personal_basic, null);
        mActivity = getActivity();
        Bundle bundle = getArguments();
        // Saved in fields so that convert can read them when the row is bound.
        mTempMemberId = bundle.getString(USER_ID);
        mParentMemberId = bundle.getString(PARENT_ID);
        initViews(view);
        return view;
    }

    private void initViews(View view)
    {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mPersonInfoAdapter = new PersonalInfoAdapter(mActivity, R.layout.fragment_personal);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mPersonInfoAdapter);
        mListStr = new ArrayList<>();
        // One placeholder item makes convert run for a single row that holds the whole page.
        mListStr.add("");
        mPersonInfoAdapter.setNewData(mListStr);
    }
    /**
     * Reloads the likers strip through the adapter; the row must already be bound, because
     * initDatas uses views and lists that convert sets up.
     */
    public void updateLikePeople(){
        mPersonInfoAdapter.updateLikePeople();
    }
    /**
     * Outer adapter whose only row is the page; its fields keep that row's views and nested
     * adapters, and they are replaced each time convert runs.
     */
    public class PersonalInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder>
    {
        private RecyclerView mRecyclerPeopleLike;
        private RecyclerView mRecyclerInfo;
        private View mLinearLikeMe;
        private TextView mTvTitle;
        private TextView mTvPeopleNum;
        private PeopleLikeAdapter mAdapterPeopleLike;
        private ArrayList<LikePeopleBean.Data> mListPeople;
        private ArrayList<ItemBean> mListItem;
        private InfoAdapter mAdapterInfo;

        private ImageView mImgDialog;

        public PersonalInfoAdapter(Context context, int layoutResId)
        {
            super(layoutResId);
            // Sets the base adapter's mContext, which showImageView, initViews and the likers
            // request use.
            mContext = context;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Always inflates fragment_personal, whatever the viewType, and with no parent.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_personal, null);
            BaseViewHolder holder = new BaseViewHolder(view);
            return holder;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item)
        {
            // Views are looked up first because setAdapters and both requests write into them;
            // each rebind rebuilds the nested adapters and sends both requests again.
            initViews(helper);
            setAdapters();
            initDatas();
            initMemberInfo();

            initListeners();
        }

        private void initListeners()
        {
            mLinearLikeMe.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Opens the liker list for this member with both IDs as strings; the leading
                    // "" turns a null ID into "null".
                    mActivity.startActivity(new Intent(mActivity, LikeMePeopleActivity.class)
                            .putExtra("USER_ID", "" + mTempMemberId)
                            .putExtra("Member_ID_Parent", "" + mParentMemberId));
                }
            });
        }

        private void initMemberInfo()
        {
            RequestParams params = new RequestParams(mActivity);
            params.put("OP", "Member_Info");
            params.put("Member_ID", mTempMemberId);
            // Member_ID_LoginIn is the stored USER_ID preference, or empty if none is stored, and
            // is sent along with the viewed member's ID.
            params.put("Member_ID_LoginIn", SPUtils.getPrefString(mActivity.getApplicationContext(), "USER_ID", ""));
            OkHttpUtils.post().params(params).url(Constants.USER).build().execute(new MemberInfoCallBack()
            {
                @Override
                public void onError(Request request, Exception e)
                {
                    super.onError(request, e);
                    // Both requests hide the loading image when they end, even though only
                    // initDatas shows it.
                    hintImageView();
                }

                @Override
                public void onResponse(MemberInfo response)
                {
                    hintImageView();
                    if (response != null)
                    {
                        try
                        {
                            if (response.getErrorCode().equals("200"))
                            {
                                // Only the first entry of the returned data is used.
                                final MemberInfo.Data memberData =  response.getData().get(0);
                                // Each field becomes a row only when it is non-empty, in this
                                // fixed order; rows from Job_business through WeiXin pass true,
                                // while company name, position, address and Introduce pass false.
                                if (!memberData.getJob_business().equals(""))
                                {
                                    mListItem.add(new ItemBean("个人介绍", "" + memberData.getJob_business(), true));
                                }
                                // Sex values 0, 1 and 2 each add a labelled row; any other value
                                // adds no gender row.
                                switch (memberData.getSex())
                                {
                                    case 0:
                                        mListItem.add(new ItemBean("性别", "保密", true));
                                        break;
                                    case 1:
                                        mListItem.add(new ItemBean("性别", "男", true));
                                        break;
                                    case 2:
                                        mListItem.add(new ItemBean("性别", "女", true));
                                        break;
                                }

                                if (!memberData.getTel().equals(""))
                                {
                                    mListItem.add(new ItemBean("电话", memberData.getTel(), true));
                                }
                                if (!memberData.getEmail().equals(""))
                                {
                                    mListItem.add(new ItemBean("邮箱", memberData.getEmail(), true));
                                }
                                if (!memberData.getWeiXin().equals(""))
                                {
                                    mListItem.add(new ItemBean("微信", memberData.getWeiXin(), true));
                                }
                                if (!memberData.getCompanyName().equals(""))
                                {
                                    mListItem.add(new ItemBean("公司名称", memberData.getCompanyName(), false));
                                }
                                if (!memberData.getJob_position().equals(""))
                                {
                                    mListItem.add(new ItemBean("职位", memberData.getJob_position(), false));
                                }


                                if (!memberData.getAddress().equals(""))
                                {
                                    // Address rows also carry Address_X and Address_Y, turned into
                                    // strings with + "".
                                    mListItem.add(new ItemBean("地址", memberData.getAddress(), memberData.getAddress_X() + "", memberData.getAddress_Y() + "", false));
                                }
                                if (!memberData.getIntroduce().equals(""))
                                {
                                    // Newlines become <br>, so the description keeps its line
                                    // breaks as markup.
                                    mListItem.add(new ItemBean("详细介绍", memberData.getIntroduce().replace("\n", "<br>"), false));
                                }
                                // setAdapters creates mListItem empty on every bind, so the rows
                                // added here are the whole list for this bind.
                                mAdapterInfo.setNewData(mListItem);
                            }
                        }
                        catch (Resources.NotFoundException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

        private void initDatas()
        {
            // Shows the loading image that the first request to finish will hide.
            showImageView();
            NetModelImpl model = new NetModelImpl();
            Map<String, String> params = new HashMap<>();
            params.put("OP", "GetMemberLikes");
            params.put("Member_ID", mTempMemberId);
            // Unlike LikePeopleFragment, this request always sends Member_ID_Parent and a fixed
            // page size of 10, with no page index.
            params.put("Member_ID_Parent", mParentMemberId);
            params.put("PageSize", "" + 10);
            params.put("user_Group_ID", Constants.GROUPID);
            params.put("Account_ID", Constants.ACCOUNT_ID);
            // Country code CN sends lang zh; any other code, for example TW or US, sends en.
            params.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
            params.put("APPType", "android");
            params.put("PlantType", "0");
            model.postNetValue(Constants.USER, params, new NetConnectionBack()
            {
                @Override
                public void onSuccess(String response)
                {
                    hintImageView();
                    Log.e("喜欢onSuccess", response + "");
                    LikePeopleBean mLikePeopleBean = new Gson().fromJson(response, LikePeopleBean.class);
                    if (mLikePeopleBean.getErrorCode().equals("200"))
                    {
                        // Clearing first lets updateLikePeople reload the strip without listing
                        // likers twice.
                        if (mListPeople != null && mListPeople.size() > 0)
                        {
                            mListPeople.clear();
                        }
                        mListPeople.addAll(mLikePeopleBean.getData());
                        if (mListPeople.size() > 0)
                        {
                            // The total comes from the first entry's record count, not from the
                            // list size, so ten shown likers can display a larger total; an empty
                            // list shows zero.
                            mTvPeopleNum.setText("共" + mLikePeopleBean.getData().get(0).getRecordCount() + "人");
                        }else{
                            mTvPeopleNum.setText("共0人");
                        }
                        mAdapterPeopleLike.setNewData(mListPeople);
                    }
                }

                @Override
                public void onError(String error)
                {
                    Log.e("喜欢onError", error + "");
                    hintImageView();
                }
            }, mContext);

        }


        private void initViews(BaseViewHolder helper)
        {
            mLinearLikeMe = helper.getView(R.id.linear_like_me);

            mTvTitle = helper.getView(R.id.tv_title);
            // The title depends on whether the stored logged-in USER_ID equals the viewed member
            // ID, with one text for your own profile and another for someone else's.
            if (SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", "").equals(mTempMemberId))
            {
               mTvTitle.setText("喜欢我的人");
            } else
            {
                mTvTitle.setText("喜欢TA的人");
            }

            mTvPeopleNum = helper.getView(R.id.tv_people_num);

            mRecyclerPeopleLike = helper.getView(R.id.recycler_people_like);
            mRecyclerInfo = helper.getView(R.id.recycler_info);
            mImgDialog = helper.getView(R.id.img_dialog);

        }

        private void setAdapters()
        {
            // New lists for each bind; initDatas and initMemberInfo fill them later.
            mListPeople = new ArrayList<>();
            mAdapterPeopleLike = new PeopleLikeAdapter(mActivity, R.layout.item_info_like_me,false);
            mRecyclerPeopleLike.setAdapter(mAdapterPeopleLike);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
            // The likers strip scrolls horizontally.
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerPeopleLike.setLayoutManager(linearLayoutManager);
            mAdapterPeopleLike.setNewData(mListPeople);

            mListItem = new ArrayList<>();
            mAdapterInfo = new InfoAdapter(mActivity, R.layout.item_info);
            mRecyclerInfo.setAdapter(mAdapterInfo);
            mAdapterInfo.setNewData(mListItem);
            // Default params for child views are full width and wrapped height, and they apply to
            // item views that have no layout params of their own.
            LinearLayoutManager linearLayoutManagerInfo = new LinearLayoutManager(mActivity){
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        return lp;
    }
};
            linearLayoutManagerInfo.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerInfo.setLayoutManager(linearLayoutManagerInfo);
        }
        /**
         * Same loading animation as in LikePeopleFragment, but on this row's image and using
         * mContext.
         */
        private void showImageView()
        {

            mImgDialog.setVisibility(View.VISIBLE);

            //加载动画效果
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.tip);
            //动画效果呈线性显示，流程平稳
            animation.setInterpolator(new LinearInterpolator());
            //开始动画效果
            mImgDialog.startAnimation(animation);

        }

        private void hintImageView()
        {
            mImgDialog.clearAnimation();
            //Gone代表组件不启用，且不占用空间
            mImgDialog.setVisibility(View.GONE);
        }
        public void updateLikePeople(){
          initDatas();
        }
    }


    /**
     * One label/value row in the info list; only the address constructor sets the two coordinate
     * strings, which stay null for other rows.
     */
    public class ItemBean
    {
        private String itemName;
        private String itemDescription;
        private String addressX;
        private String addressY;
        /**
         * True for the Job_business through WeiXin rows and false for company, position, address
         * and Introduce rows.
         */
        private boolean isGeRenInfo;

        public ItemBean(String itemName, String itemDescription, boolean isGeRenInfo)
        {
            this.itemName = itemName;
            this.itemDescription = itemDescription;
            this.isGeRenInfo = isGeRenInfo;
        }
        public ItemBean(String itemName, String itemDescription, String addressX, String addressY, boolean isGeRenInfo)
        {
            this.itemName = itemName;
            this.itemDescription = itemDescription;
            this.isGeRenInfo = isGeRenInfo;
            this.addressX = addressX;
            this.addressY = addressY;
        }
        public boolean isGeRenInfo()
        {
            return isGeRenInfo;
        }

        public void setGeRenInfo(boolean geRenInfo)
        {
            isGeRenInfo = geRenInfo;
        }

        public String getItemName()
        {
            return itemName;
        }

        public void setItemName(String itemName)
        {
            this.itemName = itemName;
        }

        public String getItemDescription()
        {
            return itemDescription;
        }

        public void setItemDescription(String itemDescription)
        {
            this.itemDescription = itemDescription;
        }

        public String getAddressX()
        {
            return addressX;
        }

        public void setAddressX(String addressX)
        {
            this.addressX = addressX;
        }

        public String getAddressY()
        {
            return addressY;
        }

        public void setAddressY(String addressY)
        {
            this.addressY = addressY;
        }
    }
}
