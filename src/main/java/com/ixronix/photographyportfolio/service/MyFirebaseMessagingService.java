/*
 * For each push message, saves its "title" and "message" data entries as a new unread
 * notification. It then sends a local "new_notification" broadcast so an open screen can refresh
 * its unread count. The row is written before the broadcast, so receivers that query the database
 * will see it.
 */
package com.ixronix.photographyportfolio.service;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixronix.photographyportfolio.data.sqlite.NotificationDbController;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        new NotificationDbController(this).insertData(data.get("title"), data.get("message"));
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("new_notification"));
    }
}
