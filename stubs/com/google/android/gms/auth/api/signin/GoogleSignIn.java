// Stand-in for Google Sign-In (a sign-in service that needs Google Play services): the account is
// the email typed on GoogleSignInActivity, kept in this app's preferences until signOut.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    static final String PREFERENCES = "GoogleSignInStandIn";
    static final String EMAIL = "email";

    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String email = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(EMAIL, null);
        return email == null ? null : new GoogleSignInAccount(email);
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    /** The result that GoogleSignInActivity hands back; a cancelled sign-in has no email. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EMAIL);
        if (email == null) {
            return Tasks.forException(new IllegalStateException("Sign-in cancelled"));
        }
        return Tasks.forResult(new GoogleSignInAccount(email));
    }
}
