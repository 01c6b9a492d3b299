package app.home;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import app.callback.ResultCallback;
import app.location.LocationTracker;
import app.viewmodel.ViewModelFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Base activity.
 */
public abstract class BaseActivity extends AppCompatActivity {

	public static final int REQUEST_CODE = 0;

	/**
	 * View model delegate.
	 */
	public final Lazy<HomeViewModel> viewModelLazy;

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
		final class ViewModelSupplier implements Function0<HomeViewModel> {

			@Override
			public final HomeViewModel invoke() {
				final BaseActivity activity = BaseActivity.this;
				return new ViewModelProvider(
					activity,
					new ViewModelFactory(new ViewModelInitializer(activity))
				).get(HomeViewModel.class);
			}
		}
		// Nothing is built until getViewModel is first called. The model comes from a factory
		// scoped to this activity. The permission launcher is registered in the constructor,
		// because registration has to happen before the activity starts.
		this.viewModelLazy = LazyKt.lazy(new ViewModelSupplier());

		//Location permission.
		this.permissionLauncher = this.registerForActivityResult(
			new ActivityResultContracts.RequestMultiplePermissions(),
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
		final GoogleSignInAccount account = HomeViewModel.getGoogleAccount(this);
		// True only when every scope the Fit options request is in the account's set.
		return GoogleSignIn.hasPermissions(account, DialogUtils.dataTypeDefaults);
	}

	/**
	 * Get view model.
	 *
	 * @return ViewModel.
	 */
	public final HomeViewModel getViewModel() {
		return this.viewModelLazy.getValue();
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
