// Stand-in for the support library's FragmentStatePagerAdapter: the same as FragmentPagerAdapter here, since the pager keeps every page and so has no page state to save.
package android.support.v4.app;

/**
 * Only FragmentPagerAdapter here; the real class removes off-screen fragments and keeps just their
 * saved state.
 */
public abstract class FragmentStatePagerAdapter extends FragmentPagerAdapter {

    public FragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
