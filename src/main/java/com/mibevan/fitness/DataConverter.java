/*
 * Holds the reflected generic types that Gson needs to read and write the database's JSON columns.
 * There are lists of run segments, map points and selectable tags, and a single route and route
 * section. Each type comes from an anonymous TypeToken subclass, which keeps the type argument
 * that erasure would otherwise drop.
 */
package com.mibevan.fitness;

import app.model.LatLngPoint;
import app.model.Route;
import app.model.RunSession;
import app.model.RouteSection;
import app.model.SelectableTag;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The Gson types of the JSON columns of the local database (see app.home.UserSessionDao_Impl).
 */
public final class DataConverter {
    public static final Type segmentListType = new TypeToken<ArrayList<RunSession.Segment>>() { }.getType();
    public static final Type pointListType = new TypeToken<ArrayList<LatLngPoint>>() { }.getType();
    public static final Type routeType = new TypeToken<Route>() { }.getType();
    public static final Type routeSectionType = new TypeToken<RouteSection>() { }.getType();
    public static final Type tagListType = new TypeToken<ArrayList<SelectableTag>>() { }.getType();
}
