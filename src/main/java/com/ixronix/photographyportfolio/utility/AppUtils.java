/*
 * Static helpers that pass actions to other apps through intents: a short toast, a direct phone
 * call gated on the CALL_PHONE permission, a mailto draft, a share sheet with the app's store
 * link, and a store page view. The links are built from the activity's package name or from the
 * given arguments.
 */
package com.ixronix.photographyportfolio.utility;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class AppUtils {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    // Without CALL_PHONE it asks for it (code 114); the activity calls again on a grant.
    public static void makePhoneCall(Activity activity, String phoneNumber) {
        if (PermissionUtils.isPermissionGranted(activity, Manifest.permission.CALL_PHONE, 114)) {
            activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
        }
    }

    public static void sendEmail(Activity activity, String to, String subject, String body) {
        // ACTION_SENDTO with a mailto URI narrows the handlers to email apps, and the subject and
        // body travel as extras.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivity(intent);
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // A null title leaves the chooser with its system default heading.
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static void rateThisApp(Activity activity) {
        // Opens the store listing through the market scheme, using this app's package name.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
