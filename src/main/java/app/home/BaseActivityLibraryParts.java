// Keeps the library insides that BaseActivity once carried (inlined Google Sign-In scope check, now
// GoogleSignIn.hasPermissions), kept in a comment.
package app.home;
/*

public final class BaseActivityLibraryParts {
	public final boolean hasGrantedScopes() {
		//Initialize the view model.
		getViewModel();
		// The account's scopes are compared with the ones the extension requests.
		final GoogleSignInAccount account = StartViewModel.getSignedInAccount(this);
		final ScopeExtension extension = SignInConfig.extension;
		// Throws when no extension is configured.
		Checks.requireNonNull(extension, "Please provide a non-null GoogleSignInOptionsExtension");
		final Scope[] scopes = uc.f_2.H(new ArrayList<>(extension.scopes));
		final HashSet<Scope> requested = new HashSet<>();
		Collections.addAll(requested, scopes);
		// True only when every requested scope is in the account's set. Duplicate scopes collapse
		// in both sets.
		return new HashSet<>(account.y).containsAll(requested);
	}
}
*/
