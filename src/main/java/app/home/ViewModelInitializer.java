package app.home;

import android.content.Context;

/**
 * View model initializer.
 */
public final class ViewModelInitializer extends uc.h_2 implements tc.a_2 {
	public final BaseActivity activity;

	public ViewModelInitializer(BaseActivity baseActivity) {
		super(0);
		this.activity = baseActivity;
	}

	/**
	 * Uses the application context, so the view model keeps no reference to the activity.
	 */
	@Override
	public final Object k() {
		Context applicationContext = this.activity.getApplicationContext();
		return new StartViewModel(applicationContext);
	}
}
