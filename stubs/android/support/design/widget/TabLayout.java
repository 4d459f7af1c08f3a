// Stand-in for the design library's TabLayout: a row of tab titles; selecting a tab tells the listeners, and setupWithViewPager ties the tabs to a ViewPager's pages.
package android.support.design.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TabLayout extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);
        void onTabUnselected(Tab tab);
        void onTabReselected(Tab tab);
    }

    /** Selecting a tab turns the pager to that page. */
    public static class ViewPagerOnTabSelectedListener implements OnTabSelectedListener {
        private final ViewPager mViewPager;

        public ViewPagerOnTabSelectedListener(ViewPager viewPager) {
            mViewPager = viewPager;
        }

        @Override
        public void onTabSelected(Tab tab) {
            mViewPager.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(Tab tab) {}

        @Override
        public void onTabReselected(Tab tab) {}
    }

    /** Turning the pager selects the page's tab. */
    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private final TabLayout mTabLayout;

        public TabLayoutOnPageChangeListener(TabLayout tabLayout) {
            mTabLayout = tabLayout;
        }

        @Override
        public void onPageSelected(int position) {
            if (position < mTabLayout.getTabCount() && mTabLayout.getSelectedTabPosition() != position) {
                mTabLayout.getTabAt(position).select();
            }
        }
    }

    public final class Tab {
        private final CharSequence mText;
        private final TextView mView;

        private Tab(CharSequence text) {
            mText = text;
            mView = new TextView(getContext());
            mView.setText(text);
            mView.setGravity(Gravity.CENTER);
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select();
                }
            });
        }

        public int getPosition() {
            return mTabs.indexOf(this);
        }

        public CharSequence getText() {
            return mText;
        }

        public void select() {
            selectTab(this);
        }

        public boolean isSelected() {
            return mSelectedTab == this;
        }
    }

    private final ArrayList<Tab> mTabs = new ArrayList<>();
    private final ArrayList<OnTabSelectedListener> mListeners = new ArrayList<>();
    private final DataSetObserver mAdapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }
    };
    private Tab mSelectedTab;
    private OnTabSelectedListener mSelectedListener, mViewPagerSelectedListener;
    private TabLayoutOnPageChangeListener mPageChangeListener;
    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Replaces the listener set before; the one setupWithViewPager added stays. */
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListeners.remove(mSelectedListener);
        mSelectedListener = listener;
        if (listener != null) {
            mListeners.add(listener);
        }
    }

    /** One tab per page, titled by the adapter and rebuilt whenever the adapter reports a change. */
    public void setupWithViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        if (mPagerAdapter != null) {
            mPagerAdapter.unregisterDataSetObserver(mAdapterObserver);
        }
        mListeners.remove(mViewPagerSelectedListener);
        mViewPager = viewPager;
        mPageChangeListener = new TabLayoutOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(mPageChangeListener);
        mViewPagerSelectedListener = new ViewPagerOnTabSelectedListener(viewPager);
        mListeners.add(mViewPagerSelectedListener);
        mPagerAdapter = viewPager.getAdapter();
        if (mPagerAdapter != null) {
            mPagerAdapter.registerDataSetObserver(mAdapterObserver);
        }
        populateFromPagerAdapter();
    }

    public int getTabCount() {
        return mTabs.size();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= mTabs.size() ? null : mTabs.get(index);
    }

    public int getSelectedTabPosition() {
        return mSelectedTab != null ? mSelectedTab.getPosition() : -1;
    }

    public void removeTabAt(int position) {
        boolean wasSelected = mTabs.remove(position) == mSelectedTab;
        removeViewAt(position);
        if (wasSelected) {
            selectTab(mTabs.isEmpty() ? null : mTabs.get(Math.max(0, position - 1)));
        }
    }

    public void removeAllTabs() {
        removeAllViews();
        mTabs.clear();
        mSelectedTab = null;
    }

    private void populateFromPagerAdapter() {
        removeAllTabs();
        int count = mPagerAdapter != null ? mPagerAdapter.getCount() : 0;
        for (int i = 0; i < count; i++) {
            Tab tab = new Tab(mPagerAdapter.getPageTitle(i));
            mTabs.add(tab);
            addView(tab.mView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        int current = mViewPager != null ? mViewPager.getCurrentItem() : 0;
        if (current < count) {
            selectTab(mTabs.get(current));
        }
    }

    void selectTab(Tab tab) {
        Tab current = mSelectedTab;
        ArrayList<OnTabSelectedListener> listeners = new ArrayList<>(mListeners);
        if (current == tab) {
            for (int i = 0; tab != null && i < listeners.size(); i++) {
                listeners.get(i).onTabReselected(tab);
            }
            return;
        }
        if (current != null) {
            for (OnTabSelectedListener l : listeners) {
                l.onTabUnselected(current);
            }
        }
        mSelectedTab = tab;
        for (Tab t : mTabs) {
            t.mView.setSelected(t == tab);
        }
        if (tab != null) {
            for (OnTabSelectedListener l : listeners) {
                l.onTabSelected(tab);
            }
        }
    }
}
