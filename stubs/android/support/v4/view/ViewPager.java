// Stand-in for the Android support library's ViewPager (not served by Maven Central): keeps every page of its adapter as a child and shows the current one (the others are GONE); no swiping.
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class ViewPager extends FrameLayout {
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    private static final Object EMPTY = new Object();

    private final ArrayList<Object> mItems = new ArrayList<>();
    private final ArrayList<OnPageChangeListener> mListeners = new ArrayList<>();
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };
    private PagerAdapter mAdapter;
    private int mCurItem;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.setViewPagerObserver(null);
            for (int i = mItems.size() - 1; i >= 0; i--) {
                if (mItems.get(i) != EMPTY) {
                    mAdapter.destroyItem(this, i, mItems.get(i));
                }
            }
            mAdapter.finishUpdate(this);
            mItems.clear();
        }
        mAdapter = adapter;
        mCurItem = 0;
        if (adapter != null) {
            adapter.setViewPagerObserver(mObserver);
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.remove(listener);
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setCurrentItem(int item) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        if (item != mCurItem) {
            mCurItem = item;
            showCurrentItem();
            for (OnPageChangeListener listener : new ArrayList<>(mListeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    // Pages the adapter drops (POSITION_NONE, or beyond its count) are destroyed, then the missing ones are made.
    void dataSetChanged() {
        int count = mAdapter.getCount();
        for (int i = mItems.size() - 1; i >= 0; i--) {
            Object item = mItems.get(i);
            if (item != EMPTY && (i >= count || mAdapter.getItemPosition(item) == PagerAdapter.POSITION_NONE)) {
                mItems.set(i, EMPTY);
                mAdapter.destroyItem(this, i, item);
            }
        }
        while (mItems.size() > count) {
            mItems.remove(mItems.size() - 1);
        }
        populate();
        if (mCurItem >= mAdapter.getCount()) {
            setCurrentItem(mCurItem);
        }
    }

    private void populate() {
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (i == mItems.size()) {
                mItems.add(EMPTY);
            }
            if (mItems.get(i) == EMPTY) {
                mItems.set(i, mAdapter.instantiateItem(this, i));
            }
        }
        mAdapter.finishUpdate(this);
        showCurrentItem();
    }

    private boolean isCurrentPage(View child) {
        return mAdapter != null && mCurItem < mItems.size() && mItems.get(mCurItem) != EMPTY
                && mAdapter.isViewFromObject(child, mItems.get(mCurItem));
    }

    private void showCurrentItem() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(isCurrentPage(child) ? VISIBLE : GONE);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setVisibility(isCurrentPage(child) ? VISIBLE : GONE);
    }
}
