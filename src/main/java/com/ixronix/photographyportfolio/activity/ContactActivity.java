/*
 * Lets the user reach the contact details held in string resources. Tapping the phone row places a
 * call to contact_phone, and tapping the email row starts an email to contact_mail. When a
 * permission result comes back granted for request code 114, the call is placed again. onCreate
 * must run initview before initListhener, because the listeners attach to the two layouts that
 * initview looks up.
 */
package com.ixronix.photographyportfolio.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.ixronix.photographyportfolio.R;
import com.ixronix.photographyportfolio.utility.AppUtils;
import com.ixronix.photographyportfolio.utility.PermissionUtils;

public class ContactActivity extends BaseActivity {

    LinearLayout contactPhoneLyt, contactEmailLyt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVarible();
        initview();
        initListhener();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any result that is not granted shows the toast, whatever its request code.
        if (PermissionUtils.isPermissionResultGranted(grantResults)) {
            // call phone permission request
            if (requestCode == 114) {
                // The existing comment names 114 as the call-phone request, so the call the user
                // asked for is retried now that the permission is held.
                AppUtils.makePhoneCall(ContactActivity.this,
                        getResources().getString(R.string.contact_phone));
            }
        } else {
            AppUtils.showToast(ContactActivity.this, getString(R.string.permission_not_granted));
        }
    }

    public void initview() {
        setContentView(R.layout.activity_contact);
        contactPhoneLyt = findViewById(R.id.contact_phone_layout);
        contactEmailLyt = findViewById(R.id.contact_email_layout);
        initToolbar();
        enableBackButton();
    }

    public void initListhener() {
        contactPhoneLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.makePhoneCall(ContactActivity.this,
                        getResources().getString(R.string.contact_phone));
            }
        });
        contactEmailLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Subject and body are passed as empty strings; only the recipient comes from
                // resources.
                AppUtils.sendEmail(ContactActivity.this,
                        getResources().getString(R.string.contact_mail),"","");
            }
        });
    }

    public void initVarible() {

    }
}
