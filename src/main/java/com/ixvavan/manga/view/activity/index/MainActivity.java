/*
 * Runs the app's main screen: a bottom bar switches the top-level list fragment, a side drawer
 * opens other screens, and the drawer header shows the signed-in user. onCreate binds the views,
 * creates the presenter and drawer toggle, reads an optional redirect menu id and turns off
 * bottom-bar shifting through reflection. onActivityReady wires the listeners, finds the header
 * views and shows the chosen fragment. selectedItem and selectedTitle record the current tab and
 * survive recreation through the saved instance state. The drawer toggle is attached in
 * onPostResume and detached in onPause, and onResume refreshes the header from the presenter's
 * preferences.
 */
package com.ixvavan.manga.view.activity.index;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvavan.manga.R;
import com.ixvavan.manga.base.custom.activity.ActivityBase;
import com.ixvavan.manga.base.custom.view.text.SingleLineTextView;
import com.ixvavan.manga.model.entity.User;
import com.ixvavan.manga.presenter.CommonPresenter;
import com.ixvavan.manga.presenter.activity.MainActivityPresenter;
import com.ixvavan.manga.util.KeyUtils;
import com.ixvavan.manga.view.activity.detail.AboutActivity;
import com.ixvavan.manga.view.activity.detail.DisclaimerActivity;
import com.ixvavan.manga.view.activity.detail.ProfileActivity;
import com.ixvavan.manga.view.fragment.list.CatalogueListFragment;
import com.ixvavan.manga.view.fragment.list.HistoryFragment;
import com.ixvavan.manga.view.fragment.list.ListFragment;

import java.lang.reflect.Field;

import okhttp3.ResponseBody;

public class MainActivity
        extends ActivityBase<ResponseBody, MainActivityPresenter>
        implements BottomNavigationView.OnNavigationItemSelectedListener,NavigationView.OnNavigationItemSelectedListener,View.OnClickListener
{
    /**
     * Keeps the toolbar's drawer icon in step with the drawer, and it receives drawer events only
     * between onPostResume and onPause.
     */
    private ActionBarDrawerToggle mDrawerToggle;
    @BindView(R.id.drawer_layout)   DrawerLayout mDrawerLayout;
    @BindView(R.id.nav_view)        NavigationView mNavigationView;
    @BindView(R.id.toolbar)         Toolbar mToolbar;
    @BindView(R.id.navigation)      BottomNavigationView navigation;
    /*, [VIEWS]*/
    private ImageView appAvatar;
    /**
     * First header of the drawer; the avatar, the head line and the clickable container are looked
     * up inside it.
     */
    private View headerView;
    /**
     * appHeadLine and appAvatar stay null until onActivityReady finds them in the header, and
     * onResume writes to both of them.
     */
    private SingleLineTextView appHeadLine;
    /*, [FLAG]*/
    @IdRes private int selectedItem;
    /**
     * String resource of the current tab's title. It is saved and restored together with
     * selectedItem, the tab's menu id, where 0 means no tab has been chosen yet.
     */
    @StringRes private int selectedTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        /*, INITIALIZE PRESENTER*/
        mPresenter = new MainActivityPresenter(getApplicationContext(),null);
        mDrawerToggle = new ActionBarDrawerToggle(this
                , mDrawerLayout, mToolbar
                , R.string.navigation_drawer_open
                , R.string.navigation_drawer_close);

        headerView = mNavigationView.getHeaderView(0);

        // A redirect extra names the menu id to open first. Without it selectedItem stays 0 and
        // the catalog is shown.
        if(getIntent().hasExtra(KeyUtils.arg_redirect))
            selectedItem = getIntent().getIntExtra(KeyUtils.arg_redirect,0);

        // Any exception from the reflection, such as a failed cast of the bar's child, is
        // swallowed here, and the bar keeps its default shifting look.
        try {
            removeShiftMode(navigation);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @SuppressLint("RestrictedApi")
    void removeShiftMode(BottomNavigationView view) {
        // Relies on the bar's first child being its menu view; otherwise the cast throws.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            // mShiftingMode is a private support-library field. Setting it to false gives every
            // item a fixed width with its label shown, instead of showing a label only on the
            // selected item.
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            // Accessibility is switched back off once the value is written.
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                // Each item view keeps its own shifting flag, so the flag has to be cleared on
                // every item as well.
                item.setShiftingMode(false);
                // set once again checked value, so view will be updated
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
            // Both reflection failures are only logged, and the bar then keeps shifting.
            Log.e("ERROR NO SUCH FIELD", "Unable to get shift mode field");
        } catch (IllegalAccessException e) {
            Log.e("ERROR ILLEGAL ALG", "Unable to change value of shift mode");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A signed-in user with no stored user record leaves the header as it was. A signed-out
        // state resets the header to the default icon and the app name.
        if(getTypePresenter().getPrefs().isAuthenticated())
        {
            User user = getTypePresenter().getCurrentUser();
            if(user!=null)
            {
                CommonPresenter.bindLoadImageCircle(appAvatar,user.getUser_image_url());
                appHeadLine.setText(user.getUser_full_name());
            }
        }
        else{
            appAvatar.setImageResource(R.drawable.ic_account_circle);
            appHeadLine.setText(R.string.app_name2);
        }
    }

    @Override
    protected void onActivityReady()
    {
        // The bottom bar reports to onNavigationItemSelected and the drawer reports to
        // drawerNavigationListener.
        navigation.setOnNavigationItemSelectedListener(this);
        mNavigationView.setNavigationItemSelectedListener(drawerNavigationListener);
        /*, [VIEWS]*/
        appAvatar = headerView.findViewById(R.id.app_avatar);
        appHeadLine = headerView.findViewById(R.id.head_line);
        /*, [EVENTS]*/
        headerView.findViewById(R.id.nav_container).setOnClickListener(this);
        /*, [UI]*/
        if(selectedItem!=0)
            onNavigate(selectedItem);
        else
            onNavigate(R.id.nav_catalog);/*, SHOW CATALOG FIRST*/
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored under the same keys that onRestoreInstanceState reads. getInt there returns 0 for
        // a missing key, which again leads to the catalog.
        outState.putInt(KeyUtils.key_navigation_selected,selectedItem);
        outState.putInt(KeyUtils.key_navigation_title,selectedTitle);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if(savedInstanceState!=null)
        {
            selectedItem = savedInstanceState.getInt(KeyUtils.key_navigation_selected);
            selectedTitle = savedInstanceState.getInt(KeyUtils.key_navigation_title);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, and it leaves the screen only when the drawer is
        // already closed.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START))
            mDrawerLayout.closeDrawer(GravityCompat.START);
        else
            super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removed here and added again in onPostResume, so the toggle is registered once per
        // resume and does not pile up.
        mDrawerLayout.removeDrawerListener(mDrawerToggle);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // syncState matches the icon to whether the drawer is open, for example after recreation.
        mDrawerToggle.syncState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning true in both cases lets the bar show the tapped item as selected, while
        // reselecting the current tab does not rebuild its fragment.
        if(selectedItem!=item.getItemId()) //, IGNORE IF IS THE SAME ITEM
        {
            selectedItem = item.getItemId();
            onNavigate(selectedItem);
        }
        return true;
    }

    /**
     * Each listed id sets a title and creates a new fragment instance. An unlisted id, when a
     * fragment is already set, replaces the content with that same fragment and the previous title
     * again.
     */
    private void onNavigate(@IdRes int menu)
    {
        // An id not listed here leaves mFragment and selectedTitle unchanged.
        switch (menu) {
            case R.id.nav_catalog:
                /*, TITLE*/
                selectedTitle = R.string.nav_catalog;
                mFragment     = CatalogueListFragment.newInstance();
                break;
            case R.id.nav_explore:
                /*, TITLE*/
                selectedTitle = R.string.nav_explore;
                mFragment     = ListFragment.newInstance(KeyUtils.TYPE_FILTER);
                break;
            case R.id.nav_favourites:
                /*, TITLE*/
                selectedTitle = R.string.nav_favourites;
                mFragment     = ListFragment.newInstance(KeyUtils.TYPE_FAVOURITES);
                break;
            case R.id.nav_latest:
                /*, TITLE*/
                selectedTitle = R.string.nav_latest;
                mFragment     = ListFragment.newInstance(KeyUtils.TYPE_LATEST);
                break;
            case R.id.nav_recent:
                /*, TITLE*/
                selectedTitle = R.string.nav_recent;
                mFragment     = HistoryFragment.newInstance();
                break;
        }
        // mFragment is null only when no tab has been shown yet and the id is not listed; in that
        // case nothing changes.
        if (mFragment != null)
        {
            mToolbar.setTitle(selectedTitle);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // replace leaves one fragment in content_frame, tagged with its TAG. Nothing is added
            // to the back stack, so back does not step through tabs.
            ft.replace(R.id.content_frame,mFragment,mFragment.TAG);
            ft.commit();
        }
    }

    @Override
    protected void updateUI() {/*, EMPTY CAUSE UI UPDATED BY METHOD BY NAV MENUS*/}

    /*
     *              DRAWER_NAVIGATION
     * */
    @Override
    public void onClick(View v) {
        // Tapping the drawer header sends a signed-out user to sign-in and a signed-in user to the
        // profile.
        switch (v.getId())
        {
            case R.id.nav_container:
                if(!getTypePresenter().getPrefs().isAuthenticated())
                    startActivity(new Intent(this,MultiAuthActivity.class));
                else
                    startActivity(new Intent(this,ProfileActivity.class));
                break;
        }
    }

    /**
     * Drawer item handler: it closes the drawer first and then starts the matching screen, and ids
     * not listed here only close the drawer.
     */
    private NavigationView.OnNavigationItemSelectedListener drawerNavigationListener
            = item -> {
        ((DrawerLayout)findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
        switch (item.getItemId())
        {
            case R.id.nav_manage_account:
                if(!getTypePresenter().getPrefs().isAuthenticated())
                    startActivity(new Intent(this,MultiAuthActivity.class));
                else
                    startActivity(new Intent(this,ProfileActivity.class));
                break;
            // Queued and downloaded both open DownloadActivity and differ only in the title
            // resource sent as key_navigation_title.
            case R.id.nav_queued:
            case R.id.nav_downloaded:
                Intent intent = new Intent(this, DownloadActivity.class);
                intent.putExtra(KeyUtils.key_navigation_title,item.getItemId()==R.id.nav_queued?
                        R.string.title_activity_queue : R.string.title_activity_downloads);
                startActivity(intent);
                break;
            case R.id.nav_disclaimer:
                startActivity(new Intent(this, DisclaimerActivity.class));
                break;
            case R.id.nav_about_us:
                startActivity(new Intent(this, AboutActivity.class));
                break;
        }
        // Returning false keeps the drawer from marking the item as selected, since these items
        // open other screens instead of switching the content.
        return false;
    };
}
