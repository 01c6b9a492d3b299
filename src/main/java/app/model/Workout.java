/*
 * Serializable workout record with totals, dates, goal settings, a string type and mode, and two
 * point lists. Its format methods use the same unit rules as Activity's, chosen by the miles flag.
 * getModeDescription turns mode_type into a label that isMissingArtPoints also tests, so GPS-art
 * checks depend on that label text.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class Workout implements Serializable {
    /**
     * Read through getId but never set by any method here.
     */
    private int id;
    private String title = "";
    private ArrayList<LatLngPoint> art_points;
    private float distance;
    private long time;
    private long start_date;
    private long end_date;
    private String goal_type = "";
    private int goal_data;
    private float calories;
    /**
     * A string here, whereas Activity keeps type as an int.
     */
    private String type = "";
    private ArrayList<LatLngPoint> points;
    private float speed;
    private boolean miles;
    private String mode_type = "";

    public void setModeType(String mode_type) {
        this.mode_type = mode_type;
    }

    /**
     * Stores the caller's list itself, so later changes by the caller show up here; setArtPoints
     * does the same.
     */
    public void setPoints(ArrayList<LatLngPoint> points) {
        this.points = points;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setStartDate(long start_date) {
        this.start_date = start_date;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<LatLngPoint> getArtPoints() {
        return art_points;
    }

    public float getCalories() {
        return calories;
    }

    /**
     * Divides by 1000 as Activity.formatCalories does, so 1500 gives "1.50 kcal".
     */
    public String formatCalories() {
        return String.format("%.2f", (calories / 1000)) + " kcal";
    }

    public float getDistance() {
        return distance;
    }

    /**
     * Same rules as Activity.formatDistance, copied rather than shared, so both need the same
     * edit. For example, imperial with 800 gives "2624 ft", and metric with 2500 gives "2.50 km".
     */
    public String formatDistance() {
        if (miles) {
            if (distance > 1609f) {
                return String.format("%.2f", (distance / 1609f)) + " mi";
            } else if ((int) distance != 0) {
                return (int) ((int) distance * 3.281) + " ft";
            } else {
                return (int) distance + " mi";
            }
        } else if (distance > 1000) {
            return String.format("%.2f", (distance / 1000)) + " km";
        } else if ((int) distance != 0) {
            return (int) distance + " m";
        } else {
            return (int) distance + " km";
        }
    }

    public long getEndDate() {
        return end_date;
    }

    public int getGoalData() {
        return goal_data;
    }

    public String getGoalType() {
        return goal_type;
    }

    public int getId() {
        return id;
    }

    public boolean isMiles() {
        return miles;
    }

    /**
     * Only the exact, case-sensitive string "art" gives "GPS art". Anything else, including the
     * empty default, gives "Standart workout".
     */
    public String getModeDescription() {
        return "art".equals(mode_type) ? "GPS art" : "Standart workout";
    }

    public ArrayList<LatLngPoint> getPoints() {
        return points;
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * Takes speed as metres per second, as Activity.formatSpeed does, so 10 gives "36.00 km/h".
     */
    public String formatSpeed() {
        if (miles) {
            return speed > 0 ? String.format("%.2f", (speed * 2.237)) + " mi/h" : "0 mi/h";
        } else {
            return speed > 0 ? String.format("%.2f", (speed * 3.6)) + " km/h" : "0 km/h";
        }
    }

    public long getStartDate() {
        return start_date;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * True only in art mode with null or empty art points. Because it compares the label string,
     * renaming "GPS art" in getModeDescription would make this return false every time.
     */
    public boolean isMissingArtPoints() {
        return getModeDescription().equals("GPS art")
                && (art_points == null
                || art_points.isEmpty());
    }

    public void setArtPoints(ArrayList<LatLngPoint> artPoints) {
        this.art_points = artPoints;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setEndDate(long end_date) {
        this.end_date = end_date;
    }

    public void setGoalData(int goal_data) {
        this.goal_data = goal_data;
    }

    public void setGoalType(String goal_type) {
        this.goal_type = goal_type;
    }

    public void setMiles(boolean miles) {
        this.miles = miles;
    }
}
