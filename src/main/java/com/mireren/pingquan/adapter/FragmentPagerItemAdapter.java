/*
 * A ViewPager adapter whose pages, titles and widths come from a FragmentPagerItems list. It also
 * keeps a position-keyed cache of weak references to live fragments. instantiateItem fills the
 * cache and destroyItem clears it, so getPage returns a page's fragment only while the pager holds
 * it.
 */
package com.mireren.pingquan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.view.ViewGroup;

import com.mireren.pingquan.widget.FragmentPagerItem;
import com.mireren.pingquan.widget.FragmentPagerItems;

import java.lang.ref.WeakReference;

public class FragmentPagerItemAdapter extends FragmentPagerAdapter {
    private final FragmentPagerItems pages;
    /**
     * Weak references keep this cache from holding a fragment alive after the FragmentManager
     * drops it.
     */
    private final SparseArrayCompat<WeakReference<Fragment>> holder;

    public FragmentPagerItemAdapter(FragmentManager fm, FragmentPagerItems pages) {
        super(fm);

        this.pages = pages;
        holder = new SparseArrayCompat<>(pages.size());
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the FragmentManager has no fragment for the
        // position yet. The page item builds it from the pages' context and the position.
        return getPagerItem(position).instantiate(pages.getContext(), position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment) {
            // super may return a fragment restored by the FragmentManager without calling getItem,
            // so caching here covers both new and reattached pages.
            holder.put(position, new WeakReference<>((Fragment) item));
        }
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        holder.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getPagerItem(position).getTitle();
    }

    @Override
    public float getPageWidth(int position) {
        return getPagerItem(position).getWidth();
    }

    /**
     * Returns null for a position that is not instantiated or whose fragment has been collected.
     */
    public Fragment getPage(int position) {
        WeakReference<Fragment> reference = holder.get(position);
        return reference != null ? reference.get() : null;
    }

    protected FragmentPagerItem getPagerItem(int position) {
        return pages.get(position);
    }
}
