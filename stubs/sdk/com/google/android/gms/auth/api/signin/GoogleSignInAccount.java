/** Stand-in for Google Sign-In's GoogleSignInAccount (not served / can't run here): the local account and the scopes granted to it. */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.HashSet;
import java.util.Set;

public class GoogleSignInAccount {
    private final String accountName;
    private final Set<Scope> grantedScopes = new HashSet<>();

    GoogleSignInAccount(String accountName) {
        this.accountName = accountName;
    }

    synchronized void grant(Iterable<Scope> scopes) {
        for (Scope scope : scopes) {
            grantedScopes.add(scope);
        }
    }

    public synchronized Set<Scope> getGrantedScopes() {
        return new HashSet<>(grantedScopes);
    }

    @Override
    public String toString() {
        return "GoogleSignInAccount{" + accountName + " " + grantedScopes + "}";
    }
}
