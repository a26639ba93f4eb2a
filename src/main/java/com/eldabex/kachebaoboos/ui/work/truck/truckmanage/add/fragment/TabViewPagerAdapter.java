/*
 * Feeds a ViewPager from a fragment list that can be swapped at run time, with page titles taken
 * from a parallel name list. After a swap, fragments that are no longer listed report
 * POSITION_NONE and destroyItem removes them, and instantiateItem adds the listed fragment when
 * the cached one differs. getItemId uses each fragment's hash code, so a new fragment at an old
 * index gets a new id.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.fragment;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eldabex.kachebaoboos.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TabViewPagerAdapter extends FragmentPagerAdapter {


    private FragmentManager mFragmentManager;
    private ViewPager mViewPager;
    private List<String> mTabNameList = new ArrayList<>();
    private List<BaseFragment> mFragmentList = new ArrayList<>();

    /**
     * 构造函数
     *
     * @param fm                      FragmentManager (上层容器)
     * @param behavior                Fragment 懒加载
     */
    public TabViewPagerAdapter(@NonNull FragmentManager fm, int behavior,
                               List<BaseFragment> initialFragmentList,
                               List<String> tabNameList,
                               ViewPager viewPager) {
        super(fm, behavior);
        mFragmentManager = fm;
        mTabNameList = tabNameList;
        this.mViewPager = viewPager;
        // Comes after mViewPager is assigned, because updateFragmentList calls
        // setOffscreenPageLimit on it.
        updateFragmentList(initialFragmentList);
    }

    public void updateFragmentList(List<BaseFragment> list) {
        try {
            if (!mFragmentList.isEmpty()) {
                mFragmentList.clear();
            }
            // Copies the elements into the adapter's own list, so later changes to the caller's
            // list are not seen here.
            mFragmentList.addAll(list);
            notifyDataSetChanged();
            // Keeps every page alive off screen: with 4 fragments the limit is 4, so swiping never
            // destroys a tab.
            mViewPager.setOffscreenPageLimit(mFragmentList.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取下标为 {@code position} 的页面
     */
    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position >= mFragmentList.size()) {
            return null;
        }
        return mFragmentList.get(position);
    }

    /**
     * 不在列表中的 Fragment 直接移除
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = null;
        fragment = (Fragment) object;
        // A listed fragment takes the normal detach path; an unlisted one is removed outright, but
        // only while the manager has not saved its state, since a commit after that throws
        // IllegalStateException.
        if (mFragmentList.contains(fragment)) {
            super.destroyItem(container, position, object);
        } else {
            if (!mFragmentManager.isStateSaved()) {
                mFragmentManager.beginTransaction().remove(fragment).commit();
            }
        }
    }

    /**
     * 获取下标为 {@code position} 的页面Id
     */
    @Override
    public long getItemId(int position) {
        if (position >= mFragmentList.size()) {
            return 0;
        }
        return mFragmentList.get(position).hashCode();
    }

    /**
     * 返回 item Position
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        Fragment fragment = null;
        fragment = (Fragment) object;
        // Fragments that are unattached or no longer listed report POSITION_NONE, so after
        // notifyDataSetChanged the pager destroys their pages and builds them again.
        if (fragment.isAdded() && mFragmentList.contains(object)) {
            return mFragmentList.indexOf(object);
        } else {
            return POSITION_NONE;
        }
    }

    /**
     * 总共有多少页面
     */
    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    /**
     * 已创建的 Fragment 与列表中的不同时，添加列表中的 Fragment
     */
    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        Fragment initialfragment = mFragmentList.get(position);
        // The superclass may hand back a fragment found under the item-id tag; if that is not the
        // fragment now at this position, the listed one is added to the container and returned.
        if (fragment == initialfragment) {
            return fragment;
        } else {
            mFragmentManager.beginTransaction().add(container.getId(), initialfragment).commit();
            return initialfragment;
        }
    }


    /**
     * 获取 下标为 {@code position} 的页面标题
     * 此方法可用于 TabLayout
     */
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title gives an empty string, so the name list may be shorter than the fragment
        // list.
        if (position >= mTabNameList.size()) {
            return "";
        }
        return mTabNameList.get(position);
    }

}
