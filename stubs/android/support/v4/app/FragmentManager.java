// Stand-in for the Android support library's FragmentManager (not served by Maven Central): keeps an activity's fragments and moves each to the activity's lifecycle state.
package android.support.v4.app;

import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {
    private final FragmentActivity mHost;
    private final ArrayList<Fragment> mAdded = new ArrayList<>();
    private int mState = Fragment.INITIALIZING;

    FragmentManager(FragmentActivity host) {
        mHost = host;
    }

    void add(Fragment f, ViewGroup container) {
        if (f.mAdded) {
            return;
        }
        f.mAdded = true;
        f.mDetached = false;
        f.mContainer = container;
        mAdded.add(f);
    }

    void remove(Fragment f) {
        if (f.mAdded) {
            f.mAdded = false;
            mAdded.remove(f);
            moveToState(f, Fragment.INITIALIZING);
        }
    }

    /** Destroys the fragment's view but keeps the fragment, as FragmentPagerAdapter does with pages it drops. */
    void detach(Fragment f) {
        if (f.mAdded && !f.mDetached) {
            f.mDetached = true;
            moveToState(f, Fragment.CREATED);
        }
    }

    void attach(Fragment f) {
        f.mDetached = false;
    }

    /** Brings every fragment to the activity's state (a detached one no further than CREATED). */
    void executePendingTransactions() {
        for (Fragment f : new ArrayList<>(mAdded)) {
            moveToState(f, mState);
        }
    }

    void dispatchState(int state) {
        mState = state;
        executePendingTransactions();
    }

    void dispatchLowMemory() {
        for (Fragment f : new ArrayList<>(mAdded)) {
            f.onLowMemory();
        }
    }

    private int highestState(Fragment f) {
        return !f.mAdded ? Fragment.INITIALIZING : f.mDetached ? Math.min(mState, Fragment.CREATED) : mState;
    }

    // A fragment's callbacks may add, remove or detach fragments (also this one): the state is set before each
    // callback and the bound checked again after it, so such a change is not undone here.
    private void moveToState(Fragment f, int target) {
        while (f.mState < Math.min(target, highestState(f))) {
            switch (++f.mState) {
                case Fragment.CREATED:
                    f.mHost = mHost;
                    break;
                case Fragment.VIEW_CREATED:
                    f.mView = f.onCreateView(mHost.getLayoutInflater(), f.mContainer, null);
                    if (f.mView != null && f.mContainer != null) {
                        f.mContainer.addView(f.mView);
                    }
                    break;
                case Fragment.STARTED:
                    f.onStart();
                    break;
                case Fragment.RESUMED:
                    f.onResume();
                    break;
            }
        }
        while (f.mState > target) {
            switch (f.mState--) {
                case Fragment.RESUMED:
                    f.onPause();
                    break;
                case Fragment.VIEW_CREATED:
                    if (f.mView != null && f.mView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) f.mView.getParent()).removeView(f.mView);
                    }
                    f.mView = null;
                    break;
                case Fragment.CREATED:
                    f.onDestroy();
                    f.mHost = null;
                    break;
            }
        }
    }
}
