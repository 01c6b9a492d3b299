package app.home;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import app.callback.ResultCallback;
import app.common.Checks;
import app.contract.PermissionsContract;
import app.location.LocationTracker;
import app.signin.ScopeExtension;
import app.home.ViewModelFactory;

/**
 * Base activity.
 */
public abstract class BaseActivity extends AppCompatActivity {

	public static final int REQUEST_CODE = 0;

	/**
	 * View model delegate.
	 */
	public final kc.f_2 viewModelLazy;

	/**
	 * Permission launcher.
	 */
	public final ActivityResultLauncher<String[]> permissionLauncher;

	/**
	 * Location subscription.
	 */
	public LocationTracker subscription;

	/**
	 * Constructor.
	 */
	public BaseActivity() {

		//View model.
		final class ViewModelSupplier extends uc.h_2 implements tc.a_2 {
			public ViewModelSupplier() {
				super(0);
			}

			@Override
			public final Object k() {
				final BaseActivity activity = BaseActivity.this;
				return (StartViewModel) androidx.lifecycle.k0_2.a(
					activity,
					new ViewModelFactory(new ViewModelInitializer(activity))
				).a(StartViewModel.class);
			}
		}
		// Nothing is built until getViewModel is first called. The model comes from a factory
		// scoped to this activity. The permission launcher is registered in the constructor,
		// because registration has to happen before the activity starts.
		this.viewModelLazy = new kc.f_2<>(new ViewModelSupplier());

		//Location permission.
		this.permissionLauncher = this.registerForActivityResult(
			new PermissionsContract(),
			new ResultCallback(5, this)
		);
	}

	/**
	 * Check granted scopes.
	 *
	 * @return boolean.
	 */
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

	/**
	 * Get view model.
	 *
	 * @return ViewModel.
	 */
	public final StartViewModel getViewModel() {
		return (StartViewModel) this.viewModelLazy.a();
	}

	/**
	 * Destroy.
	 */
	@Override
	public void onDestroy() {
		// Null when tracking never started. Stop it before the activity is torn down.
		final LocationTracker subscription = this.subscription;
		if (subscription != null) {
			subscription.stop();
		}
		super.onDestroy();
	}

}
