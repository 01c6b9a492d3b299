/*
 * Stores one run session's times, name, route type, id, mode, section, a flag and three lists,
 * with a nested Segment type for timed, typed pieces. Nothing is computed or validated: each
 * setter keeps exactly what it is given and each getter returns the stored value.
 */
package app.model;

import java.util.ArrayList;

/**
 * Plain holder for one run session. Getters return the stored lists themselves, so changes made through
 * them show up here. The lists stay null until set.
 */
public final class RunSession {

    /** A timed segment with a type. */
    public static final class Segment {
        /**
         * Both times start at 0, and nothing here checks that the end time comes after the start
         * time.
         */
        private long startTime;
        private long endTime;
        /**
         * type starts as the empty string, and setType stores any value it receives, null
         * included.
         */
        private String type = "";

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    private ArrayList<LatLngPoint> artPoints;
    /**
     * Both session times stay 0 until their setters run, and nothing ties endTime to startTime.
     */
    private long endTime;
    private Route mode;
    /**
     * name starts empty, but setName stores whatever it receives, null included.
     */
    private String name = "";
    private ArrayList<LatLngPoint> points;
    /**
     * route_type and session_id start empty rather than null, but a setter can still store null.
     */
    private String route_type = "";
    private RouteSection section;
    private ArrayList<Segment> segments;
    private String session_id = "";
    /**
     * Defaults to false until set.
     */
    private boolean showReached;
    private long startTime;

    public ArrayList<LatLngPoint> getArtPoints() {
        return artPoints;
    }

    public long getEndTime() {
        return endTime;
    }

    public Route getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public ArrayList<LatLngPoint> getPoints() {
        return points;
    }

    public String getRouteType() {
        return route_type;
    }

    public RouteSection getSection() {
        return section;
    }

    public ArrayList<Segment> getSegments() {
        return segments;
    }

    public String getSessionId() {
        return session_id;
    }

    public boolean isShowReached() {
        return showReached;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes the caller makes to that
     * list show up in this session.
     */
    public void setArtPoints(ArrayList<LatLngPoint> artPoints) {
        this.artPoints = artPoints;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setMode(Route mode) {
        this.mode = mode;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Like setArtPoints, this stores the passed list as is.
     */
    public void setPoints(ArrayList<LatLngPoint> points) {
        this.points = points;
    }

    public void setRouteType(String route_type) {
        this.route_type = route_type;
    }

    public void setSection(RouteSection section) {
        this.section = section;
    }

    /**
     * segments also stores the caller's list; passing null puts the session back into its unset
     * state for segments.
     */
    public void setSegments(ArrayList<Segment> segments) {
        this.segments = segments;
    }

    public void setSessionId(String session_id) {
        this.session_id = session_id;
    }

    public void setShowReached(boolean showReached) {
        this.showReached = showReached;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
