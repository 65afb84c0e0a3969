/*
 * Receives Firebase instance ID token refresh callbacks and only writes the newly issued token to
 * the debug log.
 */
package com.pelvavio.sports

import android.util.Log

import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.FirebaseInstanceIdService

class MyFirebaseInstanceIDService : FirebaseInstanceIdService() {
    override fun onTokenRefresh() {
        super.onTokenRefresh()
        val refreshedToken = FirebaseInstanceId.getInstance().token
        Log.d("My firebase", "Refreshed token: $refreshedToken")
    }
}
