// Stand-in for the support library's ViewPager: keeps every page of its adapter as a child and shows the current one (the others are GONE); no swiping.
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
                destroyItem(i);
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
        int count = mAdapter != null ? mAdapter.getCount() : 0;
        item = Math.max(0, Math.min(item, count - 1));
        if (count > 0 && item != mCurItem) {
            mCurItem = item;
            showCurrentItem();
            for (OnPageChangeListener listener : new ArrayList<>(mListeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    // Pages the adapter drops (POSITION_NONE, or beyond its count) are destroyed, then the missing ones are made.
    void dataSetChanged() {
        for (int i = mItems.size() - 1; i >= 0; i--) {
            if (i >= mAdapter.getCount() || mItems.get(i) != EMPTY
                    && mAdapter.getItemPosition(mItems.get(i)) == PagerAdapter.POSITION_NONE) {
                destroyItem(i);
            }
        }
        while (mItems.size() > mAdapter.getCount()) {
            mItems.remove(mItems.size() - 1);
        }
        populate();
        setCurrentItem(mCurItem);
    }

    private void destroyItem(int position) {
        Object item = mItems.set(position, EMPTY);
        if (item != EMPTY) {
            mAdapter.destroyItem(this, position, item);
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
        return mAdapter != null && mCurItem < mItems.size() && mItems.get(mCurItem) != EMPTY && mAdapter.isViewFromObject(child, mItems.get(mCurItem));
    }

    private void showCurrentItem() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(isCurrentPage(getChildAt(i)) ? VISIBLE : GONE);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setVisibility(isCurrentPage(child) ? VISIBLE : GONE);
    }
}
