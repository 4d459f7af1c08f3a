// Stand-in for the support library's PagerAdapter: supplies a ViewPager's pages and tells it and other observers when they change.
package android.support.v4.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    private final DataSetObservable mObservable = new DataSetObservable();
    private DataSetObserver mViewPagerObserver;

    public abstract int getCount();

    /**
     * This and destroyItem are abstract here; the support library's defaults throw
     * UnsupportedOperationException unless overridden.
     */
    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract boolean isViewFromObject(View view, Object object);

    public void finishUpdate(ViewGroup container) {}

    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** The pager updates its pages first, then the other observers (a TabLayout) read them. */
    public void notifyDataSetChanged() {
        if (mViewPagerObserver != null) {
            mViewPagerObserver.onChanged();
        }
        mObservable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }

    void setViewPagerObserver(DataSetObserver observer) {
        mViewPagerObserver = observer;
    }
}
