package app.home;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

/**
 * Location updates.
 */
public final class LocationUpdateCallback extends uc.h_2 implements tc.l_2 {
	public final BaseActivity activity;

	public LocationUpdateCallback(BaseActivity baseActivity) {
		super(1);
		this.activity = baseActivity;
	}

	/**
	 * Each Location is pushed into the view model's location as a LatLng of its latitude and
	 * longitude.
	 */
	@Override
	public final Object e(Object obj) {
		Location location = (Location) obj;
		this.activity.getViewModel().location.k(new LatLng(location.getLatitude(), location.getLongitude()));
		return kc.i_2.a;
	}
}
