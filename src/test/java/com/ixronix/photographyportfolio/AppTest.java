/*
 * End-to-end Robolectric tests that launch the real activities against the base URL ApiUtils uses.
 * They assert on bound rows, started intents, toasts and view states. waitFor advances the paused
 * main looper while polling, because Retrofit replies come from other threads and are posted back
 * to that looper. rows binds each item into a fresh holder so its text can be read without layout,
 * and startNext launches whatever intent the previous step started. The tests chain from the home
 * screen through detail, drawer, contact and notification flows.
 */
package com.ixronix.photographyportfolio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.firebase.messaging.RemoteMessage;
import com.ixronix.photographyportfolio.activity.*;
import com.ixronix.photographyportfolio.service.MyFirebaseMessagingService;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 400 times. Each pass advances the looper by 50 ms and sleeps 10 ms so
        // network threads can reply, which gives about 4 s of real time and 20 s of looper time
        // before failing.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 400) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    static MainActivity startHome() throws Exception {
        // Picasso.get takes its context from PicassoProvider, so the provider is created before
        // any screen loads images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ixronix.photographyportfolio");
        // Confirms that the manifest's launcher entry is MainActivity, so the test starts the same
        // screen a user would.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start, resume and visible, so the views are attached and the requests
        // have been sent.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Returns only once the gallery has rows, so callers can assert on loaded data.
        waitFor(() -> !rows(home, R.id.rv_gallary, R.id.postTitle).isEmpty());
        return home;
    }

    private static <T extends Activity> T startNext(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the recorded intent, so each call checks a different
        // launch.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Each row's text as bound; a selected row starts with "*". */
    static List<String> rows(Activity screen, int listId, int textId) {
        RecyclerView list = screen.findViewById(listId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Binding a fresh holder per index reads every item, including ones the list has not
            // laid out.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            TextView text = holder.itemView.findViewById(textId);
            rows.add((text.isSelected() ? "*" : "") + text.getText());
        }
        return rows;
    }

    private static void tap(Activity screen, int listId, int row) throws InterruptedException {
        RecyclerView list = screen.findViewById(listId);
        // Scrolling and then waiting lets layout create the real holder, so the click goes through
        // the adapter's own listener.
        list.scrollToPosition(row);
        waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    private static String text(Activity screen, int id) {
        return screen.<TextView>findViewById(id).getText().toString();
    }

    /**
     * Checks the strip's contents and initial highlight. Re-tapping the highlighted first category
     * must leave no loader up. Tapping the sixth category moves the highlight and loads that
     * category's posts.
     */
    @Test
    public void homeLeavesOut8And23AndTapsMoveTheHighlight() throws Exception {
        MainActivity home = startHome();
        // per_page=5 gives two pages: the strip needs the second, larger request.
        assertEquals(List.of("*Fashion", "Food", "Nature", "Portrait", "Travel", "Wedding"),
                rows(home, R.id.cat_recyclerView, R.id.categoryName));
        assertEquals(List.of("Fashion Lookbook Service", "Studio Portraits for Acme"),
                rows(home, R.id.rv_gallary, R.id.postTitle));
        tap(home, R.id.cat_recyclerView, 0);
        assertEquals(View.GONE, home.findViewById(R.id.loader).getVisibility());
        tap(home, R.id.cat_recyclerView, 5);
        waitFor(() -> rows(home, R.id.rv_gallary, R.id.postTitle).contains("Lakeside Wedding"));
        assertEquals(List.of("Fashion", "Food", "Nature", "Portrait", "Travel", "*Wedding"),
                rows(home, R.id.cat_recyclerView, R.id.categoryName));
    }

    @Test
    public void failedOrUnsuccessfulRequestsShowTheEmptyView() throws Exception {
        // Sends requests to a different base URL so they fail; ApiUtils rebuilds its client when
        // the property changes. Clearing the property in finally restores the default for the
        // tests that follow.
        System.setProperty("api.base.url", "http://localhost:1/");
        try {
            emptyViewShown(Robolectric.buildActivity(MainActivity.class).setup().get());
        } finally {
            System.clearProperty("api.base.url");
        }
        // A large id drives the detail screen through the request's error handling rather than
        // through a connection failure.
        emptyViewShown(Robolectric.buildActivity(PortfolioDetailActivity.class,
                new Intent().putExtra("post_id", 999999)).setup().get());
    }

    private static void emptyViewShown(Activity screen) throws InterruptedException {
        waitFor(() -> screen.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        // Whichever callback ran, the loader must end up hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.loader).getVisibility());
    }

    private static Activity openDetail(Activity from, int listId, int row) throws Exception {
        // The title is read before tapping so it can be compared with the detail screen's rendered
        // title.
        String title = rows(from, listId, R.id.postTitle).get(row);
        tap(from, listId, row);
        Activity detail = startNext(from, PortfolioDetailActivity.class);
        // A drawable in the detail image shows that the post request finished and Picasso loaded
        // its URL.
        waitFor(() -> detail.<ImageView>findViewById(R.id.detailImage).getDrawable() != null);
        assertEquals(title, text(detail, R.id.detailTitle));
        return detail;
    }

    @Test
    public void galleryPostOpensItsDetailWhoseImageAPinchZooms() throws Exception {
        Activity detail = openDetail(startHome(), R.id.rv_gallary, 0);
        assertTrue(text(detail, R.id.detailContent).startsWith("Fashion Lookbook Service: sample text."));
        detail.findViewById(R.id.detailImage).performClick();
        ImageView image = startNext(detail, LargeImageViewActivity.class).findViewById(R.id.largeImageView);
        waitFor(() -> image.getDrawable() != null);
        // Reads the fitted scale after load and before any pinch switches the view to MATRIX.
        float fitted = scale(image);
        // The span grows from 400 at the zoom's start to 1200, a factor of 3, hence fitted * 3.
        pinch(image, 100, 600);
        assertEquals(fitted * 3, scale(image), 0.01f);
        // Spans of 1200 down to 200 ask for a factor of 1/6, but the clamp raises it to 1/3
        // (1/mScale with mScale at 3), which lands back on the fitted scale.
        pinch(image, 300, 100);
        assertEquals(fitted, scale(image), 0.001f);
    }

    private static float scale(ImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        // values[0] is the matrix's x scale; the scale is applied equally on both axes, so it
        // stands for the zoom.
        return values[0];
    }

    // Two fingers at half-distance from, spread to twice that (where the zoom starts), then to.
    private static void pinch(View view, float from, float to) {
        touch(view, MotionEvent.ACTION_DOWN, 1, from);
        // 0x100 sets pointer index 1 in the action's index bits, which marks the second finger as
        // the one going down.
        touch(view, MotionEvent.ACTION_POINTER_DOWN | 0x100, 2, from);
        touch(view, MotionEvent.ACTION_MOVE, 2, from * 2);
        touch(view, MotionEvent.ACTION_MOVE, 2, to);
    }

    private static void touch(View view, int action, int pointers, float half) {
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        // The fingers sit symmetrically around the view's horizontal centre, so the span is twice
        // half and the focus stays centred.
        coords[0].x = view.getWidth() / 2f - half;
        coords[1].x = view.getWidth() / 2f + half;
        // Both y values stay 0, so only the horizontal spread changes the span.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, pointers, new int[]{0, 1}, coords, 0, 1, 1, 0, 0, 0, 0));
    }

    private static Intent select(MainActivity home, int item) {
        // Fires the drawer item's handler as a tap would, then only peeks, so the caller can still
        // consume the intent with startNext.
        home.<NavigationView>findViewById(R.id.nav_view).getMenu().performIdentifierAction(item, 0);
        return shadowOf(home).peekNextStartedActivity();
    }

    @Test
    public void drawerListsOpenTheirPostsDetails() throws Exception {
        MainActivity home = startHome();
        // Each drawer list must show exactly these titles, and its second row must then open the
        // matching detail screen.
        check(home, R.id.nav_Portfolio, PortfolioActivity.class, R.id.rv_portfolio,
                List.of("Fashion Lookbook Service", "Studio Portraits for Acme", "Lakeside Wedding"));
        check(home, R.id.nav_Our_client, OurClientActivity.class, R.id.rv_client,
                List.of("Studio Portraits for Acme", "Lakeside Wedding"));
        check(home, R.id.nav_Our_Service, OurServiceActivity.class, R.id.rvservice,
                List.of("Fashion Lookbook Service", "Lakeside Wedding"));
    }

    private static void check(MainActivity home, int item, Class<? extends Activity> type, int listId,
            List<String> titles) throws Exception {
        select(home, item);
        Activity list = startNext(home, type);
        waitFor(() -> rows(list, listId, R.id.postTitle).equals(titles));
        openDetail(list, listId, 1);
    }

    // Nothing draws here: the frames' computeScroll calls that move the drawer are made by hand.
    private static boolean closed(DrawerLayout drawer) {
        drawer.computeScroll();
        return !drawer.isDrawerOpen(GravityCompat.START);
    }

    @Test
    public void drawerHomeAboutShareRateAndBack() throws Exception {
        MainActivity home = startHome();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer with no animation, so it is already open when Home is
        // chosen.
        drawer.openDrawer(GravityCompat.START, false);
        // Home starts no new screen; it only closes the drawer.
        assertNull(select(home, R.id.nav_Home));
        waitFor(() -> closed(drawer));
        select(home, R.id.nav_about);
        Activity about = startNext(home, AboutActivity.class);
        shadowOf(about).clickMenuItem(android.R.id.home);
        // The Up arrow goes through BaseActivity's home handling, which finishes the screen.
        assertTrue(about.isFinishing());

        // The share item starts a chooser, and the wrapped ACTION_SEND intent sits under
        // EXTRA_INTENT.
        Intent share = select(home, R.id.nav_share_app).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.ixronix.photographyportfolio"));
        // Consumes the chooser intent, so the next peek sees the launch from the rate item.
        shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=com.ixronix.photographyportfolio",
                select(home, R.id.nav_rate_app).getDataString());

        drawer.openDrawer(GravityCompat.START, false);
        // The first Back closes the open drawer and keeps the home screen; the second Back ends
        // it.
        home.onBackPressed();
        waitFor(() -> closed(drawer));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void contactCallsOnlyOnAGrantAndMails() throws Exception {
        MainActivity home = startHome();
        select(home, R.id.nav_Contact);
        ContactActivity contact = startNext(home, ContactActivity.class);
        String[] permission = {Manifest.permission.CALL_PHONE};
        contact.findViewById(R.id.contact_phone_layout).performClick();
        // Without the grant, the tap only requests the permission, using code 114.
        assertEquals(114, shadowOf(contact).getLastRequestedPermission().requestCode);
        // Clears any recorded launch, so the later check sees only the call placed after the
        // grant.
        shadowOf(contact).getNextStartedActivity();
        // A denial must show the toast and place no call.
        contact.onRequestPermissionsResult(114, permission, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(contact.getString(R.string.permission_not_granted), ShadowToast.getTextOfLatestToast());
        // Grants the permission in the shadow as well, because the retry checks it again before
        // calling.
        shadowOf(contact.getApplication()).grantPermissions(permission);
        contact.onRequestPermissionsResult(114, permission, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:+15550100", shadowOf(contact).getNextStartedActivity().getDataString());
        contact.findViewById(R.id.contact_email_layout).performClick();
        assertEquals("mailto:studio@example.com", shadowOf(contact).getNextStartedActivity().getDataString());
    }

    @Test
    public void pushRaisesTheBadgeAndTheListMarksRead() throws Exception {
        MainActivity home = startHome();
        TextView badge = home.findViewById(R.id.notificationCount);
        MyFirebaseMessagingService push = Robolectric.setupService(MyFirebaseMessagingService.class);
        push.onMessageReceived(new RemoteMessage(Map.of("title", "Sale", "message", "Half price")));
        // Each push adds one unread row, so the badge reads 1 after the first push and 2 after the
        // second.
        waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".contentEquals(badge.getText()));
        push.onMessageReceived(new RemoteMessage(Map.of("title", "News", "message", "New gallery")));
        waitFor(() -> "2".contentEquals(badge.getText()));
        home.findViewById(R.id.notificationView).performClick();
        ListView rows = startNext(home, NotificationActivity.class).findViewById(R.id.notificationList);
        // Newest first: the second push heads the list because rows are ordered by _id descending.
        assertEquals("News\nNew gallery", rows.getAdapter().getItem(0).toString());
        assertEquals("Sale\nHalf price", rows.getAdapter().getItem(1).toString());
        // Resuming home after the list has marked every row read recounts the unread rows and
        // hides the badge.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        assertEquals(View.INVISIBLE, badge.getVisibility());
    }
}
