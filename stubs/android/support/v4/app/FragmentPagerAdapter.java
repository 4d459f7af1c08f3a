// Stand-in for the support library's FragmentPagerAdapter: the pages are fragments, added to and removed from the activity's FragmentManager.
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager mFragmentManager;

    public FragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment f = getItem(position);
        if (f != null) {
            mFragmentManager.add(f, container);
        }
        return f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mFragmentManager.remove((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        mFragmentManager.executePendingTransactions();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object != null && ((Fragment) object).getView() == view;
    }
}
