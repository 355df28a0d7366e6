/*
 * Home screen with a horizontal strip of categories, a two-column staggered gallery of posts for
 * the selected category, a navigation drawer and an unread-notification badge. onCreate fetches
 * the categories from the API. Once the whole list has arrived, the first category is flagged
 * selected and its posts are loaded into portfolioList, which the gallery adapter shares. Picking
 * another category moves the flag and reloads the posts, and tapping a post opens its detail
 * screen. The badge is refreshed on each resume and on each local "new_notification" broadcast
 * received while the screen is resumed.
 */
package com.ixronix.photographyportfolio.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixronix.photographyportfolio.R;
import com.ixronix.photographyportfolio.adapter.CategoryAdapter;
import com.ixronix.photographyportfolio.adapter.GalleryAdapter;
import com.ixronix.photographyportfolio.api.http.ApiUtils;
import com.ixronix.photographyportfolio.api.models.category.Category;
import com.ixronix.photographyportfolio.api.models.posts.post.Post;
import com.ixronix.photographyportfolio.data.sqlite.NotificationDbController;
import com.ixronix.photographyportfolio.listeners.ItemSelectedListener;
import com.ixronix.photographyportfolio.listeners.ListItemClickListener;
import com.ixronix.photographyportfolio.model.NotificationModel;
import com.ixronix.photographyportfolio.utility.ActivityUtils;
import com.ixronix.photographyportfolio.utility.AdUtils;
import com.ixronix.photographyportfolio.utility.AppUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity implements
        NavigationView.OnNavigationItemSelectedListener, ListItemClickListener, ItemSelectedListener {

    private Activity mActivity;
    /**
     * This is the application context, used for the gallery adapter and the notification database.
     */
    private Context mContext;
    private RecyclerView mCategoryRecyclerView;
    private RecyclerView mGalleryRecyclerView;
    private CategoryAdapter mCategoryAdapter;
    private NavigationView mNavigationView;
    /**
     * The category adapter shares this list. After loading, one entry carries the selected flag,
     * starting at index 0, and onItemSelect moves it.
     */
    private List<Category> categoryList;
    private List<Post> portfolioList;
    private GalleryAdapter galleryAdapter;
    /**
     * This is the page size sent with the category request. loadCategories raises it until every
     * category fits on one page.
     */
    private int perPageCount = 5;
    private RelativeLayout rlNotificationView;


    /**
     * Refreshes the unread badge on each broadcast it receives.
     */
    private BroadcastReceiver newNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            initNotification();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initVariable must run first, because initView passes categoryList to the category
        // adapter and attaches the click listener to galleryAdapter, and both are created there.
        initVariable();
        initView();
        initDrawer();
        initListener();
        initFunctionality();
        // Loading starts last because its callbacks write into the lists and adapters set up
        // above.
        loadCategories();
    }

    public void initView() {
        setContentView(R.layout.home_activity);
        initToolbar();
        initDrawer();
        initLoader();
        rlNotificationView = findViewById(R.id.notificationView);
        mCategoryRecyclerView = findViewById(R.id.cat_recyclerView);
        mCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter holds categoryList itself, so later changes to the list appear after a
        // notify call.
        mCategoryAdapter = new CategoryAdapter(this, categoryList);
        mCategoryRecyclerView.setAdapter(mCategoryAdapter);
        mCategoryAdapter.setItemSelectListener(this);
        mGalleryRecyclerView = findViewById(R.id.rv_gallary);
        StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // This gap strategy lets items move between the two columns to fill holes left by tiles of
        // different heights.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        mGalleryRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mGalleryRecyclerView.setAdapter(galleryAdapter);
        galleryAdapter.setItemClickListener(this);
        mGalleryRecyclerView.setNestedScrollingEnabled(false);
    }

    public void initDrawer() {
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mNavigationView = findViewById(R.id.nav_view);
        mNavigationView.setNavigationItemSelectedListener(this);
        // A null tint list keeps the menu icons in their own colours instead of the default tint.
        mNavigationView.setItemIconTintList(null);
        // The first menu entry starts checked; onRestart checks it again when the user returns.
        mNavigationView.getMenu().getItem(0).setChecked(true);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, mDrawerLayout, mToolbar, R.string.navigation_open, R.string.navigation_close);
        mDrawerLayout.addDrawerListener(toggle);
        // A tap on the toolbar navigation button opens the drawer from the start edge.
        toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawerLayout.openDrawer(GravityCompat.START);
            }
        });
        // syncState matches the toggle's icon to the drawer's current open or closed state.
        toggle.syncState();
    }

    @Override
    public void initVariable() {
        mActivity = this;
        mContext = getApplicationContext();
        categoryList = new ArrayList<>();
        portfolioList = new ArrayList<>();
        // The adapter holds this same list instance. Later code clears and fills portfolioList in
        // place and then notifies, so the field must not be reassigned.
        galleryAdapter = new GalleryAdapter(mContext, portfolioList);
    }

    public void initListener() {
        rlNotificationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAdThenActivity(NotificationActivity.class, false);
            }
        });
    }

    /**
     * Fetches categories using perPageCount as the page size. If the x-wp-totalpages header
     * reports more than one page, the page size is multiplied by that count and the request is
     * sent again, so the retry asks for everything at once. For example, 5 per page over 3 pages
     * leads to a retry with 15 per page. Only a single-page response is added to the list.
     */
    public void loadCategories() {
        ApiUtils
                .getApiInterface()
                .getAllCategories(perPageCount)
                .enqueue(new Callback<List<Category>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<Category>> call, @NonNull Response<List<Category>> response) {
                        if (response.isSuccessful()) {
                            // The response must carry a numeric x-wp-totalpages header, because
                            // Integer.parseInt throws on a null or non-numeric value.
                            int totalPageCount = Integer.parseInt(response.headers().get("x-wp-totalpages"));
                            if (totalPageCount > 1) {
                                perPageCount = perPageCount * totalPageCount;
                                loadCategories();
                            } else {
                                categoryList.addAll(response.body());
                                // client and service categories have their own screens
                                if (categoryExist(8)) {
                                    // The existence check comes first because categoryPosition
                                    // returns -1 when the ID is absent. With an int argument,
                                    // remove works by index, so the entry at that position is
                                    // dropped.
                                    categoryList.remove(categoryPosition(8));
                                }
                                if (categoryExist(23)) {
                                    categoryList.remove(categoryPosition(23));
                                }
                                // From here on the code assumes at least one category remains,
                                // since get(0) throws on an empty list.
                                mCategoryAdapter.notifyDataSetChanged();
                                categoryList.get(0).setCategorySelected(true);
                                mCategoryAdapter.notifyItemChanged(0);
                                // Once the list is filled, the gallery opens on its first category.
                                clearGalleryList();
                                loadPortfolioList(categoryList.get(0).getID());
                            }
                        } else {
                            // An unsuccessful category response is only logged, and the screen is
                            // left as it was.
                            Log.e("noData: ", response.raw().message());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<Category>> call, @NonNull Throwable t) {
                        showEmptyView();
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Requests page 1 of the posts in category cat and shows the loader while the request is
     * pending.
     */
    public void loadPortfolioList(int cat) {
        showLoader();
        ApiUtils
                .getApiInterface()
                .getPostsByCategory(1, cat)
                .enqueue(new Callback<List<Post>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<Post>> call, @NonNull Response<List<Post>> response) {
                        if (response.isSuccessful()) {
                            // The list is cleared in place rather than replaced, because the
                            // gallery adapter holds this instance. Without the clear, posts from
                            // earlier categories would pile up.
                            if (!portfolioList.isEmpty()) {
                                portfolioList.clear();
                                galleryAdapter.notifyDataSetChanged();
                            }
                            portfolioList.addAll(response.body());
                            if (portfolioList.size() > 0) {
                                galleryAdapter.notifyDataSetChanged();
                            }
                        } else {
                            Log.e("noData: ", response.raw().message());
                            showEmptyView();
                        }
                        // This runs after both successful and unsuccessful responses.
                        hideLoader();
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<Post>> call, @NonNull Throwable t) {
                        showEmptyView();
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Empties the shared list in place and notifies the adapter only when something was actually
     * removed.
     */
    private void clearGalleryList() {
        if (!portfolioList.isEmpty()) {
            portfolioList.clear();
            galleryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Scans the whole list and returns the index of the last entry flagged selected, or -1 if none
     * is. For example, flags false, true, false give 1.
     */
    private int selectedCategory() {
        int categoryPosition = -1;
        for (int i = 0; i < categoryList.size(); i++) {
            if (categoryList.get(i).isCategorySelected()) {
                categoryPosition = i;
            }
        }
        return categoryPosition;
    }

    /**
     * Returns the index of the last category whose ID equals cat, or -1 if none matches. The loop
     * does not stop at the first match.
     */
    private int categoryPosition(int cat) {
        int position = -1;
        for (int i = 0; i < categoryList.size(); i++) {
            if (categoryList.get(i).getID() == cat) {
                position = i;
            }
        }
        return position;
    }

    /**
     * Returns true if any category has the ID cat. It is used as a guard, so that remove is never
     * given -1.
     */
    private boolean categoryExist(int cat) {
        boolean exist = false;
        for (int i = 0; i < categoryList.size(); i++) {
            if (categoryList.get(i).getID() == cat) {
                exist = true;
            }
        }
        return exist;
    }

    @Override
    public void onBackPressed() {
        mDrawerLayout = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only when the drawer is already closed does it leave
        // the screen.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // NavigationView marks a tapped item checked when onNavigationItemSelected returns true,
        // so this puts the check back on the first entry when the user returns.
        mNavigationView.getMenu().getItem(0).setChecked(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter("new_notification");
        // The receiver is registered here and removed in onPause, so it is active only while the
        // activity is resumed.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(newNotificationReceiver, intentFilter);
        // The badge is also refreshed directly, because broadcasts sent while the screen was
        // paused were never received.
        initNotification();
        AdUtils.getInstance(this).loadFullScreenAd(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(newNotificationReceiver);
    }

    @Override
    public void onItemClick(int position, final View view) {
        // position indexes portfolioList, the same list the gallery adapter shows. The post's ID
        // is passed on to the detail screen.
        int ID = portfolioList.get(position).getID();
        ActivityUtils.getInstance().invokePostDetails(this, PortfolioDetailActivity.class, ID, false);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        int id = menuItem.getItemId();
        // nav_Home has no action. Every branch then falls through to close the drawer and return
        // true.
        if (id == R.id.nav_Home) {

        } else if (id == R.id.nav_Portfolio) {
            ActivityUtils.getInstance().invokeActivity(this,
                    PortfolioActivity.class, false);
        } else if (id == R.id.nav_Our_client) {
            ActivityUtils.getInstance().invokeActivity(this,
                    OurClientActivity.class, false);
        } else if (id == R.id.nav_Our_Service) {
            showAdThenActivity(OurServiceActivity.class, false);
        } else if (id == R.id.nav_Contact) {
            ActivityUtils.getInstance().invokeActivity(this,
                    ContactActivity.class, false);
        } else if (id == R.id.nav_about) {
            ActivityUtils.getInstance().invokeActivity(this,
                    AboutActivity.class, false);
        } else if (id == R.id.nav_share_app) {
            AppUtils.shareApp(this);
        } else if (id == R.id.nav_rate_app) {
            AppUtils.rateThisApp(this);
        }
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }


    public void initFunctionality() {

    }

    /**
     * Counts the unread rows in the notification database and shows that number on the badge. The
     * badge is hidden first, so it stays hidden when the result is null or empty.
     */
    public void initNotification() {
        NotificationDbController notificationDbController = new NotificationDbController(mContext);
        TextView notificationCount = findViewById(R.id.notificationCount);
        notificationCount.setVisibility(View.INVISIBLE);
        ArrayList<NotificationModel> unreadData = notificationDbController.getUnreadData();
        if (unreadData != null && !unreadData.isEmpty()) {
            int size = unreadData.size();
            if (size > 0) {
                notificationCount.setVisibility(View.VISIBLE);
                notificationCount.setText(String.valueOf(size));
            } else {
                notificationCount.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Moves the selected flag from the current category to the tapped one and redraws both items.
     * Posts are reloaded only when the IDs differ. For example, with index 0 selected and index 2
     * tapped, item 0 is cleared, item 2 is set and its posts are fetched. A category must already
     * be selected, because get(-1) throws.
     */
    @Override
    public void onItemSelect(int position, View view) {
        int selectedPosition = selectedCategory();
        categoryList.get(selectedPosition).setCategorySelected(false);
        mCategoryAdapter.notifyItemChanged(selectedPosition);
        categoryList.get(position).setCategorySelected(true);
        mCategoryAdapter.notifyItemChanged(position);
        // IDs are compared with equals, so the two values match by value rather than by reference.
        if (!categoryList.get(selectedPosition).getID().equals(categoryList.get(position).getID())) {
            clearGalleryList();
            loadPortfolioList(categoryList.get(position).getID());
        }
    }

}
