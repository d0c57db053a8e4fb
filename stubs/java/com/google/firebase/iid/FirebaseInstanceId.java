package com.google.firebase.iid;

import java.util.UUID;

// Stand-in for Firebase Instance ID: one token, made once and kept for the app.
public final class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        return token;
    }
}
