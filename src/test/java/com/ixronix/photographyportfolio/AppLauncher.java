/*
 * A test used as a launcher. It starts the home screen under Robolectric, waits for the gallery to
 * load, and prints the bound text of the category strip and the gallery rows.
 */
package com.ixronix.photographyportfolio;

import com.ixronix.photographyportfolio.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app and prints its home screen: `mvn -q test -Dtest=AppLauncher`. */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        MainActivity home = AppTest.startHome();
        System.out.println("Categories: " + AppTest.rows(home, R.id.cat_recyclerView, R.id.categoryName));
        System.out.println("Gallery: " + AppTest.rows(home, R.id.rv_gallary, R.id.postTitle));
    }
}
