/** Stand-in for Google Sign-In's GoogleSignInOptionsExtension (not served / can't run here): options of another API (such as Fit) that imply OAuth scopes. */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.List;

public interface GoogleSignInOptionsExtension {
    List<Scope> getImpliedScopes();
}
