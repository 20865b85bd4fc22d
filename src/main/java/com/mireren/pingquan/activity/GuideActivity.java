/*
 * Shows a full-screen, portrait-only welcome pager of four images with a row of indicator dots
 * below it, then leaves for the main screen. initData builds one ImageView and one dot per
 * drawable, so page i and dot i share an index. The page-change listener keeps only the selected
 * dot in the highlighted shape. The skip button, the last dot and a tap on the last page all call
 * jump, which starts the next activity and finishes this one.
 */
package com.mireren.pingquan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.utils.GlideUtils;
import com.mireren.pingquan.utils.SPUtils;
import com.mireren.pingquan.utils.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity {
    private ViewPager vpGuide;
    private LinearLayout llGuide;
    private TextView bt;
    private List<ImageView> imageViewList;
    /**
     * Drawables for the pages, in display order. Its length sets the page count, the dot count and
     * which page and dot count as last, so adding an entry adds both a page and a dot.
     */
    private static int[] imagesId = {R.drawable.welcome_1, R.drawable.welcome_2, R.drawable.welcome_3, R.drawable.welcome_4};
    /**
     * Index of the selected page: -1 until initData sets it to 0, then updated in onPageSelected.
     */
    private int currIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this stays ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        StatusBarCompat.compat(GuideActivity.this, Color.parseColor("#a5b4bb"));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_guide);
        initData();
    }

    /**
     * Every branch starts a screen and then calls finish(), so pressing back from the next screen
     * does not return to the guide.
     */
    private void jump() {

        if ("0".equals("1")) {
            if (SPUtils.getPrefString(getApplicationContext(), "GROUPID", "").equals("") && "1".equals("1")) {
                startActivity(new Intent(GuideActivity.this, CitySwitchingActivity.class));
                finish();
            } else {
                startActivity(new Intent(GuideActivity.this, NewMainActivity.class));
                finish();
            }
        } else {
            startActivity(new Intent(getApplicationContext(), NewMainActivity.class));
            finish();
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        vpGuide = (ViewPager) findViewById(R.id.vp_guide);
        llGuide = (LinearLayout) findViewById(R.id.ll_guide);
        bt = (TextView) findViewById(R.id.bt_jump);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jump();
            }
        });
        imageViewList = new ArrayList<ImageView>();
        //根据View宽高 设置点 的宽高及颜色
        MyLayoutParams params = new MyLayoutParams(dip2px(this,10), dip2px(this,10));
        for (int i = 0; i < imagesId.length; i++) {
            ImageView imageView = new ImageView(this);
            GlideUtils.loadPic(getApplicationContext(), imagesId[i], imageView);
            imageViewList.add(imageView);
        }
        //为llGuide添加小点（全部默认为白色小点，第一个点[索引0]  使用其它颜色覆盖）
        for (int i = 0; i < imagesId.length; i++) {
            View view = new View(this);
            view.setBackgroundResource(R.drawable.move_point_shape);//自定义描述矩形大小颜色的shape
            // Each dot gets its own params object, so margins set on one dot do not change the
            // others.
            MyLayoutParams dotParams = new MyLayoutParams(params.width, params.height);
            // The first dot has no margins and each later dot gets 20 px on both sides. The gap
            // between dots 0 and 1 is therefore 20 px, and between any two later neighbours it is
            // 40 px.
            if (i > 0) {
                dotParams.leftMargin = 20;
                dotParams.rightMargin = 20;
            }

            view.setLayoutParams(dotParams);
            llGuide.addView(view);
        }
        vpGuide.setAdapter(new myGuideAdapter());
        //界面一进来是索引为0的界面，将第一个点[其实就是线性布局中索引为0的那个点]修改成其它颜色
        currIndex = 0;
        // The page listener is registered only further down, so the first dot has to be
        // highlighted by hand here.
        vpGuide.setCurrentItem(currIndex);//界面一进来，这个vp需要跳转到索引为0的界面。
        llGuide.getChildAt(currIndex).setBackgroundResource(R.drawable.guide_point_shape);
        //监听llGuide的最后一个子view
        llGuide.getChildAt(imagesId.length - 1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jump();

            }
        });

        vpGuide.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {
                // Every dot is reset on each change, so exactly the selected one ends up
                // highlighted.
                for (int i = 0; i < imagesId.length; i++) {
                    if (i == index) {
                        llGuide.getChildAt(i).setBackgroundResource(R.drawable.guide_point_shape);
                    } else {
                        llGuide.getChildAt(i).setBackgroundResource(R.drawable.move_point_shape);
                    }
                }
                currIndex = index;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private class myGuideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imagesId.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewGroup) container).addView(imageViewList.get(position));
            // Only the last page gets a click listener; tapping it leaves the guide.
            if (position == imageViewList.size() - 1) {
                imageViewList.get(position).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("GuideActivity-->OnClick", "" + position);
                        jump();
                    }

                });
            }
            return imageViewList.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewGroup) container).removeView((View) object);
        }


    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28 px rather than 27.
        return (int) (dpValue * scale + 0.5f);
    }

    class MyLayoutParams extends LinearLayout.LayoutParams {

        public MyLayoutParams(int width, int height) {
            super(width, height);
        }

    }
}
