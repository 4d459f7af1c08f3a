// Stand-in for the support library's Fragment: a part of a FragmentActivity whose lifecycle that activity's FragmentManager drives.
package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    static final int INITIALIZING = 0, CREATED = 1, VIEW_CREATED = 2, STARTED = 3, RESUMED = 4;

    int mState = INITIALIZING;
    boolean mAdded;
    FragmentActivity mHost;
    ViewGroup mContainer;
    View mView;

    public static Fragment instantiate(Context context, String fname) {
        try {
            return (Fragment) Class.forName(fname, false, context.getClassLoader()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to instantiate fragment " + fname, e);
        }
    }

    public final FragmentActivity getActivity() {
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    public View getView() {
        return mView;
    }

    public void startActivity(Intent intent) {
        mHost.startActivity(intent);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onStart() {}

    public void onResume() {}

    public void onPause() {}

    public void onDestroy() {}

    public void onLowMemory() {}
}
