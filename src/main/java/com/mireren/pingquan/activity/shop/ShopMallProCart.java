/*
 * Opens a bottom dialog where the user picks one value per product attribute and a quantity, then
 * adds the product to the cart or buys it. getMallProModel fetches the attribute groups; on a 200
 * reply it opens the dialog, and on a 202 reply it refreshes the cart badge count instead. In the
 * dialog, RvMallProAdapter draws one row of chips per group. Each chip tap rebuilds the
 * underscore-joined selection in type and calls getGoodPrice, which updates price, image, stock
 * and chip states and wires the add and buy buttons to addCart. Quantity, selections, chip views
 * and the adapter live in static fields, so every dialog shares them; the dismiss listener and the
 * start of showDescriptionPop reset them.
 */
package com.mireren.pingquan.activity.shop;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mireren.pingquan.Constants;
import com.mireren.pingquan.R;
import com.mireren.pingquan.ShopEventType;
import com.mireren.pingquan.activity.ImagePagerActivity;
import com.mireren.pingquan.activity.loginactivity.NewLoginActivity;
import com.mireren.pingquan.moudel.MallProBean;
import com.mireren.pingquan.moudel.ProModelPriceBean;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.ToastUtils;
import com.mireren.pingquan.utils.netutil.NetConnectionBack;
import com.mireren.pingquan.utils.netutil.NetModelImpl;
import com.mireren.pingquan.widget.flowlayout.FlowTagLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/*购物车*/
public class ShopMallProCart {

    /**
     * Quantity shared by every dialog this class opens. It is set to 1 when a dialog opens and after
     * a successful add to cart; the plus and minus buttons and typing in the field change it.
     */
    private static int num = 1;
    /**
     * Each network method sets this to the package version name, or to "1.0" when the lookup
     * throws; only getBuyCartCount puts it in its request.
     */
    private static String versionName;
    /**
     * Maps an attribute group name to its selected value ID as text, in insertion order. A bind
     * puts a single-space placeholder for a new group, and deselecting puts "". Joined into type
     * on every tap.
     */
    private static LinkedHashMap<String,String> Model_Value =new LinkedHashMap<>();
    /**
     * Maps an attribute group name to the display text of its chosen value; it is joined with
     * spaces into the selection label.
     */
    private static Map<String,String> strName =new HashMap<>();
    /**
     * Maps each value ID to that value's UnAttributeList; filled while rows bind and cleared on
     * dismiss.
     */
    static Map<Integer,List<String>> mallProModel = new HashMap<>();
    /**
     * Space-joined display names of the current selection, rebuilt from strName on every chip tap.
     */
    static String str = "";
    /**
     * Selected value IDs, each followed by "_", rebuilt on every chip tap and sent as Model_Value.
     * An empty string means no group has a value, and the add button checks it at click time.
     */
    static String type = "";
    /**
     * Holds the last display name read from strName while str is built.
     */
    static String typeName = "";
    /**
     * Maps a group name to the chip most recently turned on in that group; cleared on dismiss.
     */
    static HashMap arrayList = new HashMap();
    /**
     * Maps each value ID (a boxed Integer) to its chip TextView across all groups, so a price
     * reply can restyle every chip; keys are compared as text with ""+key.
     */
    static HashMap attributeListMap = new HashMap();
    /**
     * Scratch holder for each Model_Value entry while type is joined.
     */
    static String value = "";
    /**
     * Cart count from the last 200 reply of getBuyCartCount; starts at 0.
     */
    static int cartNum;
    /**
     * Adapter of the open dialog; the dismiss listener sets it to null.
     */
    static RvMallProAdapter rvMallProAdapter;

   /*获取商品规格*/
    public static void getMallProModel(final Context context, final String id, final String pic,
                                       final String price, final String buyCar, final int state){

        // Requests the attribute groups of product id and acts on the reply's errorCode. 200
        // parses MallProBean and opens the dialog with pic, price and buyCar. 410 and 404 toast
        // the reply's data text. 202 posts the cart count and then opens the cart screen or
        // toasts, depending on state. Other codes do nothing.
        PackageManager packageManager = context.getPackageManager();
        // The version name falls back to "1.0" when the package lookup throws; this request does
        // not send it.
        versionName = "1.0";
        try {
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "MallProModel");
        map.put("ProID", id);
        // The user ID comes from the USER_ID preference and is "" when it is not stored.
        map.put("Member_ID_LoginIn", SPUtils.getPrefString(context.getApplicationContext(), "USER_ID", ""));
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("APPType", "android");
        map.put("PlantType", "0");
        Log.e("onSuccess",""+map);
        netModel.postNetValue(Constants.MallOrder, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAGresponse=adapter", response);
                // A null response is ignored. An exception anywhere in the branches is caught and
                // printed, so the dialog simply does not open.
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("errorCode").equals("200")) {
                            Gson gson = new Gson();
                            MallProBean mallProBean=gson.fromJson(response,MallProBean.class);
                            showDescriptionPop(mallProBean,pic,price,id,context,buyCar);
                        }else if(jsonObject.getString("errorCode").equals("410")){
                            ToastUtils.showToast(context,jsonObject.getString("data"));
                        }else if (jsonObject.getString("errorCode").equals("202")){
                            // getBuyCartCount returns cartNum as it stands when it returns, and
                            // its own callback posts the count again when a 200 reply is parsed.
                            int cartCount = getBuyCartCount(context);
                            EventBus.getDefault().post(new ShopEventType(""+cartCount));
                            // State 1 keeps the user on the current screen with a toast; any other
                            // state opens the cart activity.
                            if (state!=1){
                                Intent intent=new Intent(context,ShopCarctivity.class);
                                context.startActivity(intent);
                            }else {
                                ToastUtils.showToast(context,"加入购物车成功");
                            }
                        }else if(jsonObject.getString("errorCode").equals("404")){
                            ToastUtils.showToast(context,jsonObject.getString("data"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String s) {
                Log.e("TAGresponse", s);
            }
        }, context);
    }


    //规格参数
    public static void showDescriptionPop(final MallProBean mallProBean, final String pic, String price, final String  id, final Context context, String buyCar){
        // Builds a full-width dialog pinned to the bottom from dialog_purche and binds image,
        // price and cart badge. It fills the attribute list with a new RvMallProAdapter, wires the
        // quantity controls and shows it. The add and buy buttons get click handlers only from a
        // 200 reply in getGoodPrice.
        final Dialog dialog = new Dialog(context,R.style.dialogStyle);
        Window window = dialog.getWindow();
        // A window feature must be requested before content is set, so this comes before
        // setContentView below.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        // The status bar colour is applied only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setStatusBarColor(context.getResources().getColor(R.color.themecolor));
            }
        window.setContentView(R.layout.dialog_purche);
        // With a transparent window background, only the inflated layout draws.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        AutoRelativeLayout rr_pay = (AutoRelativeLayout)window.findViewById(R.id.relative_head_icon);
        final TextView tv_pay = (TextView)window.findViewById(R.id.tv_pay);
        final ImageView mIvUserHeader = (ImageView) window.findViewById(R.id.iv_user_header);
        final TextView mTvPrice = (TextView) window.findViewById(R.id.tv_price);
        final ImageView ivClose = (ImageView)window.findViewById(R.id.iv_close);
        final TextView mTvGoodsCount = (TextView)window.findViewById(R.id.tv_goods_count);
        final TextView mTvSelect = (TextView)window.findViewById(R.id.tv_select);
        final RecyclerView recyclerView = (RecyclerView)window.findViewById(R.id.gr_type);
        final TextView mTvAdd = (TextView)window.findViewById(R.id.tv_add);
        final EditText mEtGpNum = (EditText)window.findViewById(R.id.et_gp_num);
        final TextView mTvJian = (TextView)window.findViewById(R.id.tv_jian);
        ImageView mall_purche = (ImageView)window.findViewById(R.id.mall_purche);
        final TextView mIvRedCount = (TextView) window.findViewById(R.id.iv_red_count);
        final TextView mTvAddCart = (TextView) window.findViewById(R.id.tv_add_cart);
        AutoRelativeLayout rlCart = (AutoRelativeLayout) window.findViewById(R.id.rl_cart);
        // The header shows the passed pic until a price reply loads the combination's main image.
        GlideUtils.loadHead(context,pic,mIvUserHeader);
        mIvUserHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImagePagerActivity.class);
                intent.putExtra("image_index", 0);
                ArrayList<String> url=new ArrayList<>();
                // Keeps the part of pic before the first "&" and appends fixed size parameters;
                // "a.jpg?x=1&w=100" becomes "a.jpg?x=1&width=500&height=500". Without any "&", the
                // whole string gets the suffix.
                url.add(pic.split("\\&")[0]+"&width=500&height=500");
                intent.putExtra("image_urls", url);
                context.startActivity(intent);
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss listener below resets the chosen specs and labels, so the next
                // dialog starts with no selection.
                dialog.dismiss();
            }
        });
        // Runs on any dismissal, not only the close icon. It leaves num alone, and num is set to 1
        // when the next dialog opens.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                Model_Value.clear();
                strName.clear();
                type = "";
                typeName = "";
                str = "";
                arrayList.clear();
                attributeListMap.clear();
                mallProModel.clear();
                // With attributeListMap cleared, a price reply that arrives after dismissal finds
                // no chips to restyle.
                rvMallProAdapter = null;
            }
        });
        // buyCar is the badge text and must not be null, since equals is called on it. The badge
        // is shown only when the text is not empty.
        if (!buyCar.equals("")){
            mIvRedCount.setVisibility(View.VISIBLE);
            mIvRedCount.setText(""+buyCar);
        }
        // The first price carries the ￥ prefix; getGoodPrice later writes the price without it.
        mTvPrice.setText("￥"+price);

        rlCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ShopCarctivity.class);
                context.startActivity(intent);
            }
        });
        // The adapter gets this dialog's views so a chip tap can update price, stock, image,
        // label, badge and buttons through getGoodPrice.
        rvMallProAdapter = new RvMallProAdapter(mallProBean,context,mTvAddCart,id,mIvUserHeader,
                mTvGoodsCount,mTvPrice,mTvSelect,mIvRedCount,buyCar,tv_pay);
        recyclerView.setAdapter(rvMallProAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // A new dialog starts with no selection, even if the last one went without a dismiss.
        Model_Value.clear();
        strName.clear();
        type = "";
        num = 1;
        // The watcher is attached after this setText, so the initial "1" does not run it.
        mEtGpNum.setText(""+num);
        mEtGpNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Trimmed text is parsed. A value below 1 leaves num unchanged, and so does
                    // empty or non-numeric text or a number too large for int, which throw and are
                    // caught. Typing "0" after "3" keeps num at 3.
                    int n = Integer.parseInt(s.toString().trim());
                    if (n>=1){
                        num = n;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

        mTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText runs the watcher again, which stores the same value back into num.
                if (num>=0){
                    num++;
                    mEtGpNum.setText(""+num);
                }
            }
        });
        mTvJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus stops at 1: a tap at 2 gives 1, and a tap at 1 does nothing.
                if (num>=2){
                    num--;
                    mEtGpNum.setText(""+num);
                }
            }
        });
        dialog.show();
    }

    /**
     * Shows one row per attribute group in mallProBean.getData(). Each row has the group name and
     * a FlowTagLayout of value chips built in code. It holds the dialog's views so a chip tap can
     * pass them to getGoodPrice.
     */
    static class RvMallProAdapter extends RecyclerView.Adapter
            <RecyclerView.ViewHolder> {

        private MallProBean mallProBean;
        private Context context;
        private TextView mTvAddCart;
        private String id;
        private ImageView mIvUserHeader;
        private TextView mTvGoodsCount;
        private TextView mTvPrice;
        private TextView mTvSelect;
        private TextView mIvRedCount;
        private String buyCar;
        private TextView mTvPay;

        public RvMallProAdapter(MallProBean mallProBean, Context context,
                                TextView mTvAddCart, String id, ImageView mIvUserHeader,
                                TextView mTvGoodsCount, TextView mTvPrice, TextView mTvSelect,
                                TextView mIvRedCount, String buyCar, TextView mTvPay) {
            this.mallProBean = mallProBean;
            this.context = context;
            this.mTvAddCart = mTvAddCart;
            this.id = id;
            this.mIvUserHeader = mIvUserHeader;
            this.mTvGoodsCount = mTvGoodsCount;
            this.mTvPrice = mTvPrice;
            this.mTvSelect = mTvSelect;
            this.mIvRedCount = mIvRedCount;
            this.buyCar = buyCar;
            this.mTvPay = mTvPay;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated against parent with attachToRoot false, as RecyclerView adds it
            // itself.
            View view = LayoutInflater.from(context).inflate(R.layout.
                    gridview_select_type, parent, false);
            return new RvMallProAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
           // Rebuilds the row's chips on every bind. The group is registered in Model_Value, and
           // each value's chip and UnAttributeList go into the shared maps. Chips are styled by
           // Int_state and by the current selection, then given a tap handler. A rebind replaces
           // the chips stored in attributeListMap for the same IDs with new ones.
           final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.mTvTopic.setText(mallProBean.getData().get(position).getAttributeName());
            // Every bind empties strName, so after binding it holds only the group bound last,
            // plus whatever later taps put in.
            if (strName.size()!=0){
                strName.clear();
            }
            // The placeholder is put only when the group is absent, so a rebound row keeps its
            // selection and shows it through the ID check below.
            if (!Model_Value.containsKey(mallProBean.getData().get(position).getAttributeName())){
                Model_Value.put(mallProBean.getData().get(position).getAttributeName(), " ");
            }
            strName.put(mallProBean.getData().get(position).getAttributeName(), " ");
            // A recycled row still holds the chips of its last bind, so they are removed first.
            viewHolder.flowLayout.removeAllViews();
            for (int i = 0;i<mallProBean.getData().get(position).getAttributeList().size();i++){
                final TextView textView = new TextView(context);
                textView.setText(mallProBean.getData().get(position).getAttributeList().get(i).getProduct_Attribute_Value());
                mallProModel.put(mallProBean.getData().get(position).getAttributeList().get(i).getID(),
                        mallProBean.getData().get(position).getAttributeList().get(i).getUnAttributeList())  ;
                // Int_state 0 gets the faded look and any other value the normal look. This only
                // sets style, not clickability.
                if (mallProBean.getData().get(position).getAttributeList().get(i).getInt_state()==0){
                    textView.setTextColor(Color.parseColor("#D8D8D8"));
                    textView.setBackgroundResource(R.drawable.round_rectangle_bg3);
                }else {
                    textView.setTextColor(Color.parseColor("#4A4A4A"));
                    textView.setBackgroundResource(R.drawable.round_rectangle_bg);
                }
                // The tag holds the selected state as a Boolean, and the tap handler casts it, so
                // it must be set before any tap.
                textView.setTag(false);
                // The ID as text is compared with the stored selection; the placeholder " " and ""
                // never equal an int's digits. A match overrides the Int_state style with the
                // selected look.
                if ((""+mallProBean.getData().get(position).getAttributeList().get(i).getID())
                        .equals(Model_Value.get(mallProBean.getData().get(position).getAttributeName()))){
                    textView.setTag(true);
                    textView.setTextColor(Color.parseColor("#FFFFFF"));
                    textView.setBackgroundResource(R.drawable.round_rectangle_bg1);
                }
                textView.setTextSize(10);
                // Padding is in pixels: 25 left and right, 15 top and bottom.
                textView.setPadding(25, 15, 25, 15);
                // Keyed by value ID across all groups, so getGoodPrice can reach every chip on
                // screen.
                attributeListMap.put(mallProBean.getData().get(position).getAttributeList().get(i).getID(),
                        textView);
                final int finalI = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //定义一个flag状态，来判断TextView是否被选中
                        boolean flag = (boolean) textView.getTag();
                        // The ID and text are read from the bean at tap time, using the captured
                        // row position and chip index.
                        final int valueID = mallProBean.getData().get(position).getAttributeList().get(finalI).getID();
                        final String attributeValue = mallProBean.getData().get(position).getAttributeList().get(finalI).getProduct_Attribute_Value();
                        Log.e("flag1",""+flag);
                        // Tapping a selected chip deselects it: the group's entries become "",
                        // which the type join skips.
                        if (flag){
                                textView.setTag(false);
                                textView.setTextColor(Color.parseColor("#4A4A4A"));
                                textView.setBackgroundResource(R.drawable.round_rectangle_bg2);
                                Model_Value.put(mallProBean.getData().get(position).getAttributeName(), "");
                                strName.put(mallProBean.getData().get(position).getAttributeName(), "");
                        }else {

                                //如果某一TextView被选中，则flag为tue，反之为false
                                boolean flag2 = (boolean) textView.getTag();
                                textView.setTag(!flag2);
                                if (!flag2) {
                                    //设置某一TextView被选中之后的样式
                                    textView.setTextColor(Color.parseColor("#FFFFFF"));
                                    textView.setBackgroundResource(R.drawable.round_rectangle_bg1);
                                    // Records this chip as the latest one turned on in its group.
                                    arrayList.put(mallProBean.getData().get(position).getAttributeName(), textView);
                                } else {
                                    //设置某一TextView没被选中之后的样式
                                    textView.setTextColor(Color.parseColor("#4A4A4A"));
                                    textView.setBackgroundResource(R.drawable.round_rectangle_bg2);
                                }

                                // The group's entry is replaced by the tapped ID, so a tap in a
                                // group that already has a choice overrides it. The old chip keeps
                                // its selected look until a price reply or a full reset restyles
                                // all chips.
                                Model_Value.put(mallProBean.getData().get(position).getAttributeName(), ""+valueID);
                                strName.put(mallProBean.getData().get(position).getAttributeName(), attributeValue);
                        }
                        // The accumulators are cleared so the joins below start from nothing on
                        // each tap.
                        type = "";
                        typeName = "";
                        str = "";

                        // Joins non-empty Model_Value entries in insertion order, each followed by
                        // "_". With color "12" and size "30" the result is "12_30_"; with color
                        // deselected to "" it is "30_".
                        Iterator it = Model_Value.keySet().iterator();
                        while (it.hasNext()){
                            Object key = it.next();
                            ShopMallProCart.value = Model_Value.get(key);
                            if (TextUtils.isEmpty(ShopMallProCart.value)){
                                continue;
                            }
                            if (type.equals("")){
                                type = ShopMallProCart.value+"_";
                            }else {
                                type = type+ShopMallProCart.value+"_";
                            }
                        }

                        // Joins every strName entry with spaces; with "Red" and "L" the label text
                        // becomes "Red L".
                        Iterator it1 = strName.keySet().iterator();
                        while (it1.hasNext()){
                            Object key1 = it1.next();
                            typeName = strName.get(key1);
                            if (str.equals("")){
                                str = ""+typeName;
                            }else {
                                str = str+" "+typeName;
                            }
                        }

                        mTvSelect.setText("选择 "+str);
                        // A non-empty type requests the price of that combination. An empty one
                        // resets every chip to unselected and clickable without any request.
                        if (!TextUtils.isEmpty(type)){
                            getGoodPrice(mTvAddCart,id,context,mTvGoodsCount,mTvPrice,mIvUserHeader,type,mIvRedCount,buyCar,mTvPay);
                        }else {
                            for (Object key:attributeListMap.keySet()){
                                TextView textView = (TextView) attributeListMap.get(key);
                                textView.setClickable(true);
                                textView.setTag(false);
                                textView.setTextColor(Color.parseColor("#4A4A4A"));
                                textView.setBackgroundResource(R.drawable.round_rectangle_bg2);
                            }
                        }
                    }
                });
                viewHolder.flowLayout.addView(textView);
            }
            // Each bind sets the add button's background to the colour getGoodPrice uses while a
            // request runs; this does not change whether it is enabled.
            mTvAddCart.setBackgroundColor(Color.parseColor("#9B9B9B"));
        }

        @Override
        public int getItemCount() {
            // One row per attribute group in the bean's data list.
            return mallProBean.getData().size();
        }

        /**
         * Holds the group title and the flow layout that receives the chips.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView mTvTopic;
            private FlowTagLayout flowLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                // Applies the autolayout library's size scaling to the row before its views are
                // looked up.
                AutoUtils.auto(itemView);
                mTvTopic = (TextView) itemView.findViewById(R.id.tv_topic);
                flowLayout = (FlowTagLayout) itemView.findViewById(R.id.flowLayout);
            }
        }
    }

    /*加入购物车*/
    private static void addCart(final Context context, final String productId, final String modelValue,
                                final String pic, final TextView mIvRedCount, TextView mTvPay, final int state) {
        // Posts an add-to-cart for productId with the selection modelValue and the current num. On
        // 200 it toasts the reply and sets the badge to the count getBuyCartCount returns plus
        // num, capped for display at 99. It then posts that sum, resets num to 1 and opens the
        // cart when state is 1. On 404 it toasts, and other codes do nothing.
        PackageManager packageManager = context.getPackageManager();
        versionName = "1.0";
        try {
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "AddBuyCar");
        map.put("Account_ID", "" +Constants.ACCOUNT_ID);
        map.put("Member_ID", SPUtils.getPrefString(context, "USER_ID", ""));
        // num is read when the request is built, so it is the last quantity the plus, minus or
        // text field accepted.
        map.put("Num", "" + num);
        map.put("product_ID", productId);
        map.put("Model_Value", modelValue);
        map.put("pic", pic);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("APPType", "android");
        map.put("PlantType", "0");
        Log.e("addCart", "" + map);
        netModel.postNetValue(Constants.ShopMallHandlerURL, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAGresponse=adapter", response);
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("errorCode").equals("200")) {
                            ToastUtils.showToast(context,jsonObject.getString("data"));
                            // With a count of 5 and num 3 the badge shows 8; a sum of 120 shows
                            // 99. The event carries the uncapped sum.
                            int i = ShopMallProCart.getBuyCartCount(context)+num;
                            if (i>0){
                                mIvRedCount.setVisibility(View.VISIBLE);
                                if (i<= 99) {
                                    mIvRedCount.setText("" +i);
                                } else {
                                    mIvRedCount.setText("" + 99);
                                }
                            }else {
                                // A sum of 0 or below hides the badge.
                                mIvRedCount.setVisibility(View.INVISIBLE);
                            }
                            EventBus.getDefault().post(new ShopEventType(""+i));
                            // num goes back to 1 for the next add, while the quantity field keeps
                            // its text.
                            num =1;
                            if (state==1){
                                Intent intent=new Intent(context,ShopCarctivity.class);
                                context.startActivity(intent);
                            }
                        }else if(jsonObject.getString("errorCode").equals("404")) {
                           ToastUtils.showToast(context,jsonObject.getString("data"));
                        }
                    } catch (JSONException e) {
                        // Only a JSONException is caught here, so a failure in a toast or the
                        // badge update is not.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String s) {
                Log.e("TAGresponse", s);
            }
        }, context);
    }

    /*获取商品详情点击属性时的价格*/
    private static void getGoodPrice(final TextView mTvAddCart, final String id,
                                     final Context context, final TextView mTvGoodsCount,
                                     final TextView mTvPrice, final ImageView mIvUserHeader,
                                     final String type, final TextView mIvRedCount, final String buyCar,
                                     final TextView mTvPay) {
        // Disables the add button while the price of combination type is fetched. On 200 it shows
        // price, main image and stock, wires add and buy to addCart and restyles all chips. Each
        // chip is reset, chips whose ID is a selected value are marked again, and IDs in a
        // non-empty UnAttributeList are faded and made unclickable. On 404 only the chip restyling
        // runs.
        mTvAddCart.setEnabled(false);
        mTvAddCart.setBackgroundColor(Color.parseColor("#9B9B9B"));
        PackageManager packageManager = context.getPackageManager();
        versionName = "1.0";
        try {
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> params = new HashMap<>();
        params.put("OP", "ProModelPrice");
        params.put("ProID", ""+id);
        params.put("Model_Value", type);
        params.put("type", "1");
        params.put("Member_ID", SPUtils.getPrefString(context,"USER_ID",""));
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("APPType", "android");
        params.put("PlantType", "0");
        Log.e("params",""+params);
        netModel.postNetValue(Constants.MallOrder, params, new NetConnectionBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAGresponse=adapter", response);
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Gson gson = new Gson();
                        // The reply is parsed before errorCode is checked, so the 404 branch also
                        // reads getData(); if that is null the exception is caught below.
                        final ProModelPriceBean proModelPriceBean = gson.fromJson(response,ProModelPriceBean.class);
                        if (jsonObject.getString("errorCode").equals("200")) {
                            mTvAddCart.setEnabled(true);
                            mTvAddCart.setBackgroundColor(Color.parseColor("#FDD223"));
                            mTvPrice.setText(""+proModelPriceBean.getData().get销售价());
                            GlideUtils.loadPic(context,proModelPriceBean.getData().get商品主图(),mIvUserHeader);
                            mIvUserHeader.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(context, ImagePagerActivity.class);
                                    intent.putExtra("image_index", 0);
                                    ArrayList<String > url=new ArrayList<>();
                                    url.add(proModelPriceBean.getData().get商品主图().split("\\&")[0]+"&width=500&height=500");
                                    intent.putExtra("image_urls", url);
                                    context.startActivity(intent);
                                }
                            });
                            // A stock of -1 enables both buttons with a fixed label, 0 hides buy,
                            // disables add and labels it, and any other value is shown as a count;
                            // only the first case sets the add button's text.
                            if (proModelPriceBean.getData().get库存()==-1){
                                mTvAddCart.setBackgroundColor(Color.parseColor("#FDD223"));
                                mTvGoodsCount.setText("库存充足");
                                mTvPay.setVisibility(View.VISIBLE);
                                mTvAddCart.setEnabled(true);
                                mTvAddCart.setText("加入购物车");
                            }else if (proModelPriceBean.getData().get库存()==0){
                                mTvPay.setVisibility(View.GONE);
                                mTvGoodsCount.setText("无库存");
                                mTvAddCart.setEnabled(false);
                                mTvAddCart.setText("无库存");
                                mTvAddCart.setBackgroundColor(Color.parseColor("#9B9B9B"));
                            }else {
                                mTvGoodsCount.setText("库存"+proModelPriceBean.getData().get库存()+"件");
                            }

                            // Each 200 reply replaces this listener. The empty check reads the
                            // static type at click time, but addCart gets the type passed to this
                            // call and this reply's main image.
                            mTvAddCart.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // No stored user ID is taken as logged out: the mainactivity
                                    // preference is set to "1" and the login screen opens.
                                    if (SPUtils.getPrefString(context, "USER_ID","").equals("")){
                                        SPUtils.setPrefString(context,"mainactivity","1");
                                        Intent intent=new Intent();
                                        intent.setClass(context,NewLoginActivity.class);
                                        context.startActivity(intent);
                                    }else {
                                       if (ShopMallProCart.type.equals("")){
                                           ToastUtils.showToast(context,"请选择商品规格");
                                       }else {
                                           addCart(context,id,type,proModelPriceBean.getData().get商品主图(),mIvRedCount,mTvPay,0);
                                       }
                                    }
                                }
                            });
                            // Like the add listener, this is replaced on each 200 reply and sends
                            // the type passed to this call.
                            mTvPay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The buy button passes state 1, so a successful add then
                                    // opens the cart. Like the add button it checks login, but
                                    // it does not check an empty type first.
                                    if (SPUtils.getPrefString(context, "USER_ID","").equals("")){
                                        SPUtils.setPrefString(context,"mainactivity","1");
                                        Intent intent=new Intent();
                                        intent.setClass(context,NewLoginActivity.class);
                                        context.startActivity(intent);
                                    }else {
                                        addCart(context,id,type,proModelPriceBean.getData().get商品主图(),mIvRedCount,mTvPay,1);
                                    }
                                }
                            });
                            // The combination has values to rule out, so chips are reset, selected
                            // ones are marked again, and listed IDs are faded.
                            if (proModelPriceBean.getData().getUnAttributeList().size()>0){
                                for (Object key:attributeListMap.keySet()){
                                    TextView textView1 = (TextView) attributeListMap.get(key);
                                    textView1.setClickable(true);
                                    textView1.setTag(false);
                                    textView1.setTextColor(Color.parseColor("#4A4A4A"));
                                    textView1.setBackgroundResource(R.drawable.round_rectangle_bg2);
                                    // Selected chips are found by matching each non-empty
                                    // Model_Value entry with the chip's ID as text; the
                                    // single-space placeholder never matches.
                                    for (Object key2:Model_Value.keySet()){
                                        if (!TextUtils.isEmpty(Model_Value.get(key2))){
                                            String values= ""+Model_Value.get(key2);
                                            if (values.equals(""+key)){
                                                TextView textView2 = (TextView) attributeListMap.get(key);
                                                textView2.setTag(true);
                                                textView2.setTextColor(Color.parseColor("#FFFFFF"));
                                                textView2.setBackgroundResource(R.drawable.round_rectangle_bg1);
                                            }
                                        }

                                    }
                                    // Fading runs after marking, so a selected chip listed here
                                    // keeps its true tag but gets the faded look and cannot be
                                    // clicked.
                                    for (int i = 0;i<proModelPriceBean.getData().getUnAttributeList().size();i++){
                                        String values= proModelPriceBean.getData().getUnAttributeList().get(i);
                                        if (values.equals(""+key)){
                                            TextView textView = (TextView) attributeListMap.get(key);
                                            textView.setClickable(false);
                                            textView.setTextColor(Color.parseColor("#D8D8D8"));
                                            textView.setBackgroundResource(R.drawable.round_rectangle_bg3);
                                        }
                                    }
                                }
                            }else {
                                // With nothing to rule out, every chip becomes clickable again and
                                // only the selected ones are marked.
                                for (Object key:attributeListMap.keySet()){
                                    TextView textView1 = (TextView) attributeListMap.get(key);
                                    textView1.setClickable(true);
                                    textView1.setTag(false);
                                    textView1.setTextColor(Color.parseColor("#4A4A4A"));
                                    textView1.setBackgroundResource(R.drawable.round_rectangle_bg2);
                                    for (Object key2:Model_Value.keySet()){
                                    if (!TextUtils.isEmpty(Model_Value.get(key2))){
                                        String values= ""+Model_Value.get(key2);
                                        if (values.equals(""+key)){
                                            TextView textView2 = (TextView) attributeListMap.get(key);
                                            textView2.setTag(true);
                                            textView2.setTextColor(Color.parseColor("#FFFFFF"));
                                            textView2.setBackgroundResource(R.drawable.round_rectangle_bg1);
                                        }
                                    }

                                }
                                }
                            }
                        }else if(jsonObject.getString("errorCode").equals("404")){
                            // Only the background changes here; add stays disabled from the start
                            // of this method, because only a 200 reply enables it.
                            mTvAddCart.setBackgroundColor(Color.parseColor("#9B9B9B"));

                            // Same chip rules as the 200 branch, without touching price, image,
                            // stock or button listeners.
                            if (proModelPriceBean.getData().getUnAttributeList().size()>0){
                                for (Object key:attributeListMap.keySet()){
                                    TextView textView1 = (TextView) attributeListMap.get(key);
                                    textView1.setClickable(true);
                                    textView1.setTag(false);
                                    textView1.setTextColor(Color.parseColor("#4A4A4A"));
                                    textView1.setBackgroundResource(R.drawable.round_rectangle_bg2);
                                    for (Object key2:Model_Value.keySet()){
                                        if (!TextUtils.isEmpty(Model_Value.get(key2))){
                                            String values= ""+Model_Value.get(key2);
                                            if (values.equals(""+key)){
                                                TextView textView2 = (TextView) attributeListMap.get(key);
                                                textView2.setTag(true);
                                                textView2.setTextColor(Color.parseColor("#FFFFFF"));
                                                textView2.setBackgroundResource(R.drawable.round_rectangle_bg1);
                                            }
                                        }

                                    }
                                    for (int i = 0;i<proModelPriceBean.getData().getUnAttributeList().size();i++){
                                        String values= proModelPriceBean.getData().getUnAttributeList().get(i);
                                        if (values.equals(""+key)){
                                            TextView textView = (TextView) attributeListMap.get(key);
                                            textView.setClickable(false);
                                            textView.setTextColor(Color.parseColor("#D8D8D8"));
                                            textView.setBackgroundResource(R.drawable.round_rectangle_bg3);
                                        }
                                    }
                                }
                            }else {
                                for (Object key:attributeListMap.keySet()){
                                    TextView textView1 = (TextView) attributeListMap.get(key);
                                    textView1.setClickable(true);
                                    textView1.setTag(false);
                                    textView1.setTextColor(Color.parseColor("#4A4A4A"));
                                    textView1.setBackgroundResource(R.drawable.round_rectangle_bg2);
                                    for (Object key2:Model_Value.keySet()){
                                        if (!TextUtils.isEmpty(Model_Value.get(key2))){
                                            String values= ""+Model_Value.get(key2);
                                            if (values.equals(""+key)){
                                                TextView textView2 = (TextView) attributeListMap.get(key);
                                                textView2.setTag(true);
                                                textView2.setTextColor(Color.parseColor("#FFFFFF"));
                                                textView2.setBackgroundResource(R.drawable.round_rectangle_bg1);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    } catch (Exception e) {
                        // Any exception ends handling, and the add button stays disabled.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String s) {
                Log.e("TAGresponse", s);
                // On a network error every chip stays clickable while its selected look is
                // kept.
                for (Object key:attributeListMap.keySet()){
                    // No chip is faded here, and the add button stays disabled from the start of
                    // the method.
                    TextView textView = (TextView) attributeListMap.get(key);
                    textView.setClickable(true);
                    textView.setTag(false);
                    textView.setTextColor(Color.parseColor("#4A4A4A"));
                    textView.setBackgroundResource(R.drawable.round_rectangle_bg2);
                    for (Object key2:Model_Value.keySet()){
                        if (!TextUtils.isEmpty(Model_Value.get(key2))){
                            String values= ""+Model_Value.get(key2);
                            if (values.equals(""+key)){
                                TextView textView2 = (TextView) attributeListMap.get(key);
                                textView2.setTag(true);
                                textView2.setClickable(true);
                                textView2.setTextColor(Color.parseColor("#FFFFFF"));
                                textView2.setBackgroundResource(R.drawable.round_rectangle_bg1);
                            }
                        }

                    }
                }
            }
        }, context);

    }

    /*购物车红色数字*/
    public static int getBuyCartCount(final Context context) {
        // Sends a cart-count request that includes the version name and returns cartNum as it
        // stands when the method returns. Its callback, on a 200 reply, parses data as an int into
        // cartNum and posts it on EventBus. A 404 reply or non-numeric data leaves cartNum
        // unchanged.
        PackageManager packageManager = context.getPackageManager();
        versionName = "1.0";
        try {
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<>();
        map.put("OP", "MyBuyCarCount");
        map.put("Member_ID", SPUtils.getPrefString(context, "USER_ID", ""));
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Account_ID",Constants.ACCOUNT_ID);
        map.put("APPType", "android");
        map.put("PlantType", "0");
        // Of the requests in this class, only this one sends the version name.
        map.put("version", versionName);
        netModel.postNetValue(Constants.MallOrder, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String s) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.getString("errorCode").equals("200")) {
                            // parseInt throws on non-numeric data; the catch below swallows it and
                            // cartNum keeps its old value.
                            cartNum = Integer.parseInt(jsonObject.getString("data")) ;
                            EventBus.getDefault().post(new ShopEventType(""+cartNum));
                        } else if (jsonObject.getString("errorCode").equals("404")) {

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
            @Override
            public void onError(String s) {
                Log.e("TAGresponse", "" + s);
            }
        }, context);
        // Returns the stored count; callers add to it or post it as the badge value.
        return cartNum;
    }

}
