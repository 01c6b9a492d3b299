/*
 * Holds one route template: an id, a title, an image string, a LatLng list, a list of integer
 * Points and a Trail, each set through plain accessors. route can be set but not read back here.
 * toBundle exports only the id and title.
 */
package app.model;

import android.graphics.Point;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public final class RouteInfo {

    private int id;
    private String title = "";
    private String image = "";
    /**
     * Setters store and getters return the same list object, so callers share it. Both lists are
     * null until set.
     */
    private ArrayList<LatLng> listLatLng;
    private ArrayList<Point> listPoints;
    /**
     * Has a setter but no getter in this class.
     */
    private Trail route;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public ArrayList<LatLng> getListLatLng() {
        return listLatLng;
    }

    public ArrayList<Point> getListPoints() {
        return listPoints;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setListLatLng(ArrayList<LatLng> listLatLng) {
        this.listLatLng = listLatLng;
    }

    public void setListPoints(ArrayList<Point> listPoints) {
        this.listPoints = listPoints;
    }

    public void setRoute(Trail route) {
        this.route = route;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The template's id and title as analytics event parameters. */
    public Bundle toBundle() {
        // The Bundle keys are the literal strings "id" and "title"; image, both lists and route
        // are left out.
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("title", title);
        return bundle;
    }
}
