/*
 * Supplies a new HomeViewModel built with the activity's application context; BaseActivity hands
 * it to ViewModelFactory when its lazy view model is first resolved.
 */
package app.home;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * View model initializer.
 */
public final class ViewModelInitializer extends Lambda<HomeViewModel> implements Function0<HomeViewModel> {
	public final BaseActivity activity;

	public ViewModelInitializer(BaseActivity baseActivity) {
		super(0);
		this.activity = baseActivity;
	}

	@Override
	public final HomeViewModel invoke() {
		Context applicationContext = this.activity.getApplicationContext();
		return new HomeViewModel(applicationContext);
	}
}
