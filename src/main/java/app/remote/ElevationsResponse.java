/*
 * SerializedName maps the JSON key results to the field elevations. The reply's status has no
 * field here, so it is dropped.
 */
package app.remote;

import app.model.ElevationHolder;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** Reply of the elevation service: {"results": [{"elevation": ...}], "status": ...}. */
public final class ElevationsResponse {
    @SerializedName("results")
    private ArrayList<ElevationHolder> elevations;

    public final ArrayList<ElevationHolder> getElevations() {
        return this.elevations;
    }
}
