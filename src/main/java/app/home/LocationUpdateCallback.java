/*
 * Forwards each location fix to the activity's home view model, posting its latitude and longitude
 * as a LatLng to the location live data.
 */
package app.home;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Location updates.
 */
public final class LocationUpdateCallback extends Lambda<Unit> implements Function1<Location, Unit> {
	public final BaseActivity activity;

	public LocationUpdateCallback(BaseActivity baseActivity) {
		super(1);
		this.activity = baseActivity;
	}

	@Override
	public final Unit invoke(Location location) {
		// postValue lets this run off the main thread.
		this.activity.getViewModel().location.postValue(new LatLng(location.getLatitude(), location.getLongitude()));
		return Unit.INSTANCE;
	}
}
