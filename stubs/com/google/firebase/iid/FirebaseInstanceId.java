// Stand-in for Firebase's instance id: without Google's server there is no token.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    /** The token: none here. */
    public String getToken() {
        return null;
    }
}
