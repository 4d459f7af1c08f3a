// Stand-in for the support library's FragmentManager: keeps an activity's fragments and moves each to the activity's lifecycle state.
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
        if (!f.mAdded) {
            f.mAdded = true;
            f.mContainer = container;
            mAdded.add(f);
        }
    }

    void remove(Fragment f) {
        f.mAdded = false;
        mAdded.remove(f);
        moveToState(f);
    }

    void executePendingTransactions() {
        for (Fragment f : new ArrayList<>(mAdded)) {
            moveToState(f);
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

    private int targetState(Fragment f) {
        return f.mAdded ? mState : Fragment.INITIALIZING;
    }

    // Callbacks may add or remove fragments (this one too): the state is set before each callback
    // and the target read again after it, so such a change is not undone here.
    private void moveToState(Fragment f) {
        while (f.mState < targetState(f)) {
            switch (++f.mState) {
                case Fragment.CREATED:
                    f.mHost = mHost;
                    break;
                case Fragment.VIEW_CREATED:
                    f.mView = f.onCreateView(mHost.getLayoutInflater(), f.mContainer, null);
                    if (f.mView != null) {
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
        while (f.mState > targetState(f)) {
            switch (f.mState--) {
                case Fragment.RESUMED:
                    f.onPause();
                    break;
                case Fragment.VIEW_CREATED:
                    if (f.mView != null) {
                        f.mContainer.removeView(f.mView);
                        f.mView = null;
                    }
                    break;
                case Fragment.CREATED:
                    f.onDestroy();
                    f.mHost = null;
                    break;
            }
        }
    }
}
