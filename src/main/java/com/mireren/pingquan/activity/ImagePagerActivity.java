package com.mireren.pingquan.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.fragment.ImageDetailFragment;

import java.util.ArrayList;

/**
 * Full-screen viewer for the pictures in the "image_urls" extra, opened at "image_index", with a
 * "page/total" line under them. Swiping moves between pictures.
 */
public class ImagePagerActivity extends FragmentActivity {
    private ViewPager mPager;
    private TextView mIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager);
        final ArrayList<String> urls = getIntent().getStringArrayListExtra("image_urls");
        mPager = (ViewPager) findViewById(R.id.pager);
        mIndicator = (TextView) findViewById(R.id.indicator);
        mPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return ImageDetailFragment.newInstance(urls.get(position));
            }

            @Override
            public int getCount() {
                return urls == null ? 0 : urls.size();
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        int index = getIntent().getIntExtra("image_index", 0);
        mPager.setCurrentItem(index);
        showIndicator(mPager.getCurrentItem());
    }

    private void showIndicator(int position) {
        mIndicator.setText((position + 1) + "/" + mPager.getAdapter().getCount());
    }
}
