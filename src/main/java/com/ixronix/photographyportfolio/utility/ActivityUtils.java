/*
 * Lazily created singleton that starts another activity from a given one, optionally adding a
 * "post_id" extra, and finishes the caller when shouldFinish is true. Both public methods build
 * the intent and pass it to the same start-then-finish step.
 */
package com.ixronix.photographyportfolio.utility;

import android.app.Activity;
import android.content.Intent;

public class ActivityUtils {

    private static ActivityUtils sActivityUtils;

    public static ActivityUtils getInstance() {
        if (sActivityUtils == null) {
            sActivityUtils = new ActivityUtils();
        }
        return sActivityUtils;
    }

    public void invokeActivity(Activity activity, Class<?> tClass, boolean shouldFinish) {
        invoke(activity, new Intent(activity, tClass), shouldFinish);
    }

    public void invokePostDetails(Activity activity, Class<?> tClass, int postId, boolean shouldFinish) {
        invoke(activity, new Intent(activity, tClass).putExtra("post_id", postId), shouldFinish);
    }

    private void invoke(Activity activity, Intent intent, boolean shouldFinish) {
        activity.startActivity(intent);
        // finish comes after startActivity, so the caller leaves only once the next screen has
        // been requested.
        if (shouldFinish) {
            activity.finish();
        }
    }
}
