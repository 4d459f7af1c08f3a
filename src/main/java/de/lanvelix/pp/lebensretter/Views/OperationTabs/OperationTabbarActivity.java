/*
 * Runs an operation screen whose tabs are fragments kept in an inner pager adapter. InitAll
 * creates four fragment instances, and the adapter's parallel title and fragment lists decide
 * which of them are shown and in what order. onStart rebuilds navigation state by parsing JSON
 * from the background service into an IrenaManager, which addTabsDefault later reads to set map
 * destinations. Tabs switch between a single first tab and all four through disableTabs,
 * enableOnlyFirstTab and enableTabs, and a map tab can be added or removed by its title. The
 * activity stores itself in a static RnApp field, and the tab listener and the adapter reach the
 * pager through that field.
 */
package de.lanvelix.pp.lebensretter.Views.OperationTabs;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import de.lanvelix.pp.lebensretter.Basic.BufferedLog.BufferedLog;
import de.lanvelix.pp.lebensretter.Basic.RnApp;
import de.lanvelix.pp.lebensretter.Irena.IrenaManager;
import de.lanvelix.pp.lebensretter.R;
import de.lanvelix.pp.lebensretter.Views.StartTabs.MyAppCompatActivity;
import de.lanvelix.pp.lebensretter.Views.StartTabs.StartTabbarActivity;

import java.util.ArrayList;

public class OperationTabbarActivity extends MyAppCompatActivity {

    /**
     * Intent extra key. When it is true, onCreate moves the whole task to the back while it still
     * builds the screen.
     */
    public static final String START_FROM_PAUSED_ACTIVITY_FLAG = "START_FROM_PAUSED_ACTIVITY_FLAG";
    public SectionsPagerAdapter mSectionsPagerAdapter;
    public OperationStatusFragment mOperationStatusFragment;
    public OperationDetailsFragment mOperationDetailsFragment;
    public OperationIdentificationFragment mOperationIdentificationFragment;
    /**
     * Set in onStart, so it is still null during the first onCreate. Gson returns null for null
     * input. addTabsDefault reads it and skips navigation when it is null.
     */
    public IrenaManager im;
    /**
     * Starts false on every new instance, so the context block runs once per created activity.
     */
    private Boolean initApp = false;
    private ViewPager mViewPager;
    public TabLayout tabLayout;


    @Override
    protected void onStart() {
        super.onStart();

        // Any failure in the service call or the parsing is only logged, and im keeps its previous
        // value.
        try {
            final Gson gson = new Gson();
            im = gson.fromJson(RnApp.backgroundService.irenaManagerGetJson(), IrenaManager.class);
        } catch (Exception e) {
            RnApp.bufferedLog.logAdd(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.operation_tabbar_acitivity);

        if (getIntent().getBooleanExtra(START_FROM_PAUSED_ACTIVITY_FLAG, false) == true) {
            moveTaskToBack(true);
        }

        this.InitAll();

        if (initApp == false) {
            initApp = true;
            // The global context is set only when no other component has set it yet.
            if (RnApp.context == null) {
                RnApp.setContext(this);
            }
        }
    }

    /**
     * The fragments must exist before the adapter is built, because the adapter's constructor
     * already adds mOperationStatusFragment. Built in the other order, the list would hold null.
     */
    public void InitAll() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.operationToolbar);
        setSupportActionBar(toolbar);

        mOperationStatusFragment = new OperationStatusFragment();
        mOperationDetailsFragment = new OperationDetailsFragment();
        mOperationIdentificationFragment = new OperationIdentificationFragment();
        mOperationMapFragment = new OperationMapFragment();

        tabLayout = (TabLayout) findViewById(R.id.operationTablayout);

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager = (ViewPager) findViewById(R.id.operationContainer);
        // Keeps the selected tab indicator in step when the user swipes between pages.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        try {

            mViewPager.setAdapter(mSectionsPagerAdapter);
            TabLayout tabLayout = (TabLayout) findViewById(R.id.operationTablayout);
            tabLayout.setupWithViewPager(mViewPager);
            // The listener extends ViewPagerOnTabSelectedListener, so its super call still moves
            // the pager to the tapped tab.
            initOnTabListner();
        } catch (Exception e) {
            RnApp.bufferedLog.logAdd("Error: ViewPager init failed");
            RnApp.bufferedLog.logAdd(e);
        }

        // Must run before any tab is selected or enableTabs is called, because both reach this
        // activity through the static field.
        RnApp.operationTabbarActivity = this;
    }

    /**
     * Throws away the current tab lists and rebuilds all four default tabs.
     */
    public void Redraw() {
        mSectionsPagerAdapter.InitFragments();
    }

    // Für die Map
    public void initOnTabListner() {
            // Refresh Map bei Tab wechsel
            tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager) {

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    super.onTabSelected(tab);
                    BufferedLog.lg.logAdd("On tab select: " + tab.getPosition());

                    // The map fragment is reached through the static reference rather than the
                    // enclosing instance, and the null check covers the time before InitAll has
                    // created it.
                    if (RnApp.operationTabbarActivity.mOperationMapFragment !=null) {
                        RnApp.operationTabbarActivity.mOperationMapFragment.refresh();
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are inflated. Returning true still lets the menu be shown.
        return true; //return true so that the menu pop up is opened
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean retValue;
        int id = item.getItemId();

        // The toolbar's up arrow always leads back to StartTabbarActivity.
        if (id == android.R.id.home) {
            NavUtils.navigateUpTo(this, new Intent(this, StartTabbarActivity.class));
            retValue =  true;
        } else {
            retValue = super.onOptionsItemSelected(item);
        }

        return retValue;
    }

    @Override
    protected void onResume() {
        RnApp.bufferedLog.logAdd("OperationTabbarActivity onResume");
        super.onResume();
    }



    public void enableTabs(){
        try {
            mSectionsPagerAdapter.enableTabs();
        } catch (Exception ex){
            RnApp.bufferedLog.logAdd(ex);
        }
    }

    public void disableTabs(){
        try{
            mSectionsPagerAdapter.disableTabs();
        } catch (Exception ex){
            RnApp.bufferedLog.logAdd(ex);
        }
    }

    /**
     * The order matters. With four tabs shown: disableTabs clears them to 0, enableOnlyFirstTab
     * sets 1, and enableTabs builds 4. With one tab shown, disableTabs does nothing, and the count
     * still ends at 4.
     */
    public void showAllTabs(){
        disableTabs();
        enableOnlyFirstTab();
        enableTabs();
    }

    public void enableOnlyFirstTab() {
       try{
           mSectionsPagerAdapter.enableOnlyFirstTab();
       } catch (Exception ex) {
           RnApp.bufferedLog.logAdd(ex);
       }
    }

    /**
     * Added to the adapter under the title passed in, and it receives the destinations set in
     * addTabsDefault.
     */
    public OperationMapFragment mOperationMapFragment;

    public void addTabCaseMap(String title) {
        mSectionsPagerAdapter.addTabCaseMap(title);
    }

    /**
     * Compares each tab's visible text with the title and removes only the first match through the
     * adapter, which keeps the adapter's lists aligned with the tabs. The count is re-read on each
     * pass because it can shrink.
     */
    public void removeTabCaseMap(String title) {
        if(tabLayout.getTabCount() >= 1) {
            int counter = 0;
            int tabcountnumber = tabLayout.getTabCount();
            while (counter < tabcountnumber) {
                if (tabLayout.getTabCount() > counter) {
                    TabLayout.Tab tabitem = tabLayout.getTabAt(counter);
                    if (tabitem.getText().equals(title)) {
                        mSectionsPagerAdapter.removeTabPage(counter);
                        return;
                    }
                    RnApp.bufferedLog.logAdd("count gr\u00f6\u00dfer als tablayout size");
                }
                counter++;
            }
        }
    }

    /**
     * Adds the same map fragment instance, just under another title.
     */
    public void addTabDefiMap(String title) {
        mSectionsPagerAdapter.addTabCaseMap(title);
    }

    /**
     * Passes a layout click on to the map fragment. Any exception, including one from a null
     * fragment, is logged.
     */
    public void textFieldStartNavigationOnclick(View view) {
        try {
            mOperationMapFragment.textFieldStartNavigationOnclick(view);
        } catch (Exception e) {
            RnApp.bufferedLog.logAdd(e);
        }
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        /**
         * Index i of tabs is the title of the fragment at index i of fragments, so every add and
         * remove has to change both lists together.
         */
        private ArrayList<Fragment> fragments;
        private ArrayList<String> tabs;

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);

            InitFirstFragment();
        }

        /**
         * notifyDataSetChanged runs while both lists are empty. The first tab added afterwards is
         * picked up once the pager is attached or notified again.
         */
        public void InitFirstFragment() {
            fragments = new ArrayList<Fragment>();
            fragments.clear();
            tabs = new ArrayList<String>();
            tabs.clear();

            notifyDataSetChanged();
            addTabAnfrage(getString(R.string.AnfrageTab));

        }

        /**
         * Used by Redraw and enableTabs to rebuild the full set of four tabs.
         */
        public void InitFragments() {
            fragments = new ArrayList<Fragment>();
            fragments.clear();
            tabs = new ArrayList<String>();
            tabs.clear();

            notifyDataSetChanged();

            addTabsDefault();
        }

        /**
         * Its callers, such as enableOnlyFirstTab, notify the pager after it returns, because the
         * added tab is not announced here.
         */
        public void InitOnlyFirstFragment() {
            fragments = new ArrayList<Fragment>();
            fragments.clear();
            tabs = new ArrayList<String>();
            tabs.clear();

            notifyDataSetChanged();

            addTabAnfrage(getString(R.string.AnfrageTab));
        }

        /**
         * The positions come out as 0 status, 1 details, 2 identification and 3 map. The map title
         * is fixed, while the other titles come from resources.
         */
        public void addTabsDefault() {
            addTabAnfrage(getString(R.string.AnfrageTab));
            addTabDetails(getString(R.string.DetailsTab));
            addTabId(getString(R.string.IDTab));
            addTabCaseMap("Karte");
            notifyDataSetChanged();

            // All three checks are needed because the flags are Boolean objects, and unboxing a
            // null flag would throw.
            if (im != null && im.isNavigatingToDefi != null && im.isNavigatingToCase != null) {
                // Case
                if (im.isNavigatingToCase) {
                    // The case coordinates are stored as strings and parsed here. A value that is
                    // not a number throws NumberFormatException, which is not caught in this
                    // method.
                    mOperationMapFragment.setDest(new LatLng(Double.parseDouble(im.getCs_info().getLatitude()), Double.parseDouble(im.getCs_info().getLongitude())),"Case");
                }
                // Defibrillator
                if (im.isNavigatingToDefi) {
                    if (im.getCs_defi() != null)
                    {
                        // The defibrillator coordinates are already numbers, so they need no
                        // parsing.
                        mOperationMapFragment.setDest(new LatLng(im.getCs_defi().get_defilattitude(), im.getCs_defi().get_defilongitude()), "Defi");
                    } else {
                        RnApp.bufferedLog.logAdd("Error: keine Defidaten aber isNavigatingToDefi = true! ");
                    }
                }
            }
        }


        /**
         * Removes the tab, its title and its fragment at the same index, so the three stay
         * aligned. A position out of range is ignored.
         */
        public void removeTabPage(int position) {
            if(!(fragments.isEmpty())) {

                if (position < fragments.size()) {
                    tabLayout.removeTabAt(position);
                    tabs.remove(position);
                    fragments.remove(position);
                    notifyDataSetChanged();
                }
            }
        }

        public void addTabAnfrage(String title) {
            tabs.add(title);
            fragments.add(mOperationStatusFragment);
        }
        public void addTabDetails(String title) {
            tabs.add(title);
            fragments.add(mOperationDetailsFragment);
        }
        public void addTabId(String title) {
            tabs.add(title);
            fragments.add(mOperationIdentificationFragment);
        }
        public void addTabCaseMap(String title) {
            tabs.add(title);
            fragments.add(mOperationMapFragment);
        }

        /**
         * Compares the visible tab text with the title. Any exception during the scan is logged
         * and reported as not present.
         */
        public Boolean isTabPresent(String title) {
            int tabcountnumber = tabLayout.getTabCount();
            if(tabcountnumber > 0) {
                int counter = 0;

                while (counter < tabcountnumber) {
                    try {
                        if (tabLayout.getTabCount() <= counter) {
                            RnApp.bufferedLog.logAdd("count gr\u00f6\u00dfer als tablayout size");
                            break;
                        }
                        TabLayout.Tab tabitem = tabLayout.getTabAt(counter);
                        if (tabitem.getText().toString().equals(title)) {
                            return true;
                        }
                        counter++;
                    } catch (Exception e) {
                        RnApp.bufferedLog.logAdd("Error: Tab in isTabPresent: '" + title + "' not found returning false");
                        RnApp.bufferedLog.logAdd("Error: "+e.toString());
                        return false;
                    }
                }
                return false;
            } else {
                return false;
            }
        }


        /**
         * Acts only when exactly four fragments are present. With a single tab shown it leaves
         * everything as it is.
         */
        public void disableTabs() {
            if(fragments.size()==4) {
                tabs.clear();
                fragments.clear();
                tabLayout.removeAllTabs();
                notifyDataSetChanged();
            }
        }

        /**
         * Acts only when exactly one tab is present. It rebuilds all four tabs and links the tab
         * layout to the pager again, so the new tabs take their titles from getPageTitle.
         */
        public void enableTabs() {
            if(fragments.size() == 1) {
                InitFragments();
                tabLayout.setupWithViewPager(RnApp.operationTabbarActivity.mViewPager);
                notifyDataSetChanged();
            }
        }

        public void enableOnlyFirstTab() {
            InitOnlyFirstFragment();
            tabLayout.setupWithViewPager(RnApp.operationTabbarActivity.mViewPager);
            notifyDataSetChanged();
        }


        @Override
        public Fragment getItem(int position) {
            // Positions outside the list return null instead of throwing.
            if(position >= 0 && position < fragments.size()) {
                return fragments.get(position);
            } else {
                return null;
            }
        }

        @Override
        public int getCount() {
            // The pager's page count follows the fragment list. Titles come from tabs, which must
            // have the same length.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if(position >= 0 && position < tabs.size()) {
                return tabs.get(position);
            } else {
                return null;
            }
        }
    }
}
