/** Stand-in for Google Sign-In's GoogleSignIn (not served / can't run here): no sign-in or consent screen can run here, so one local account per process gets the scopes an extension asks for. */
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignIn {
    private static GoogleSignInAccount localAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getAccountForExtension(Context context, GoogleSignInOptionsExtension extension) {
        if (extension == null) {
            throw new NullPointerException("please provide a valid GoogleSignInOptionsExtension");
        }
        GoogleSignInAccount account;
        synchronized (GoogleSignIn.class) {
            if (localAccount == null) {
                localAccount = new GoogleSignInAccount("<<default account>>");
            }
            account = localAccount;
        }
        // The scopes are granted at once here, so hasPermissions is true right after this call. In
        // the real SDK this only requests them, and hasPermissions stays false until the user
        // consents.
        account.grant(extension.getImpliedScopes());
        return account;
    }

    public static boolean hasPermissions(GoogleSignInAccount account, GoogleSignInOptionsExtension extension) {
        return account != null && account.getGrantedScopes().containsAll(extension.getImpliedScopes());
    }
}
