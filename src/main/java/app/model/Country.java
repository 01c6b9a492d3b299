/*
 * Holds a country's code, dial code, flag, name and map location; only code and location have
 * getters, and location starts null.
 */
package app.model;

import com.google.android.gms.maps.model.LatLng;

public final class Country {
    private String code = "";
    private String dial_code = "";
    private String flag = "";
    private LatLng location;
    private String name = "";

    public final String getCode() {
        return this.code;
    }

    public final LatLng getLocation() {
        return this.location;
    }
}
