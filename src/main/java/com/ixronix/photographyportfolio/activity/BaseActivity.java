/*
 * Base screen for the app's activities. Subclasses call initToolbar, enableBackButton and
 * initLoader from onCreate, after setContentView, and then switch the loader and the empty view
 * around their requests. The Up arrow ends the screen. showAdThenActivity sends navigation through
 * the full-screen ad helper, so the next screen opens only once an ad closes or straight away when
 * none is ready.
 */
package com.ixronix.photographyportfolio.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.ixronix.photographyportfolio.R;
import com.ixronix.photographyportfolio.utility.ActivityUtils;
import com.ixronix.photographyportfolio.utility.AdUtils;

public class BaseActivity extends AppCompatActivity {

    protected Toolbar mToolbar;
    protected DrawerLayout mDrawerLayout;
    private View mLoader;
    private View mEmptyView;

    public void initVariable() {
    }

    public void initToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
    }

    public void enableBackButton() {
        // Needs initToolbar first, because the support action bar is the toolbar that initToolbar
        // installed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow arrives as android.R.id.home, and finishing returns the user to the screen
        // that started this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both views must exist in the current layout, because the show and hide methods below
     * dereference them with no checks.
     */
    public void initLoader() {
        mLoader = findViewById(R.id.loader);
        mEmptyView = findViewById(R.id.emptyView);
    }

    public void showLoader() {
        // Hiding the empty view first lets a new request clear an earlier failure state.
        mEmptyView.setVisibility(View.GONE);
        mLoader.setVisibility(View.VISIBLE);
    }

    public void hideLoader() {
        mLoader.setVisibility(View.GONE);
    }

    public void showEmptyView() {
        // Turns the loader off before showing the empty state, so the two are never visible
        // together.
        hideLoader();
        mEmptyView.setVisibility(View.VISIBLE);
    }

    public void showAdThenActivity(Class<?> tClass, boolean shouldFinish) {
        // The activity is started inside the ad's close callback, so finishing the caller also
        // waits until then.
        AdUtils.getInstance(this).showFullScreenAd(
                () -> ActivityUtils.getInstance().invokeActivity(this, tClass, shouldFinish));
    }
}
