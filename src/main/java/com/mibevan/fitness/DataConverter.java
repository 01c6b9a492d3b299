package com.mibevan.fitness;

import app.model.LatLngPoint;
import app.model.Route;
import app.model.Route2;
import app.model.RouteSection;
import app.model.SelectableTag;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The Gson types of the JSON columns of the local database (see app.home.UserSessionDao_Impl).
 */
public final class DataConverter {
    public static final Type toSegments = new TypeToken<ArrayList<Route2.Segment>>() { }.getType();
    public static final Type toPoint = new TypeToken<ArrayList<LatLngPoint>>() { }.getType();
    public static final Type toMode = new TypeToken<Route>() { }.getType();
    public static final Type toData = new TypeToken<RouteSection>() { }.getType();
    public static final Type toUserGoals = new TypeToken<ArrayList<SelectableTag>>() { }.getType();
}
