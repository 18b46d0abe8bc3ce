/*
 * Handles Firebase instance ID token refreshes: it fetches the new token from FirebaseInstanceId
 * and passes it to sendTokenToServer.
 */
package com.bravano.appshare;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FcmInstanceIdService extends FirebaseInstanceIdService {
    public static String nameTail = "e";
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        sendTokenToServer(refreshedToken);
    }

    private void sendTokenToServer(String token) {
    }
}
