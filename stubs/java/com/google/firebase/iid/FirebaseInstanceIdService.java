package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

// Stand-in for Firebase's FirebaseInstanceIdService: a token change starts the service, which
// calls onTokenRefresh on a worker thread and then stops.
public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(() -> {
            onTokenRefresh();
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
