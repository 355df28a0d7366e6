/*
 * Lists every stored notification, newest first, in a plain list, then marks all of them read.
 * Once this screen has opened, a later unread count drops to zero.
 */
package com.ixronix.photographyportfolio.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixronix.photographyportfolio.R;
import com.ixronix.photographyportfolio.data.sqlite.NotificationDbController;
import com.ixronix.photographyportfolio.model.NotificationModel;

import java.util.List;

public class NotificationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        initToolbar();
        enableBackButton();
        initLoader();
        NotificationDbController notificationDbController = new NotificationDbController(this);
        List<NotificationModel> notifications = notificationDbController.getAllData();
        if (notifications.isEmpty()) {
            // The empty view is shown, but the list below is still bound, to an empty adapter.
            showEmptyView();
        }
        ListView listView = findViewById(R.id.notificationList);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, notifications));
        // Runs after getAllData has been read, so the rows on screen still include the ones that
        // were unread before.
        notificationDbController.markAllRead();
    }
}
