/*
 * Serializable record of one activity session: raw totals (distance, time in milliseconds,
 * calories, steps, speed), start and end stamps, goal settings, a linked Workout and a section
 * position. The format methods turn the raw numbers into display strings, each choosing imperial
 * or metric units from the miles flag, so miles should be set before formatting. getAverageSpeed
 * works out a rate from distance and time rather than returning the stored speed.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Activity implements Serializable {

    public Activity() {
    }

    /**
     * Subclasses such as FreeActivity call this constructor. There is no setter for
     * sectionPosition, so this is the only way to give it a non-zero value; the no-arg constructor
     * leaves it 0.
     */
    public Activity(int position) {
        sectionPosition = position;
    }

    /**
     * Splits time into hours, minutes and seconds, with hours wrapping at 24. For example,
     * 90061000 ms (25 h 1 min 1 s) formats as "01:01:01".
     */
    public String formatTime() {
        long ms, totalS, secs, mins, hours;
        ms = time;
        // Integer division drops leftover milliseconds, so 1999 ms counts as 1 s.
        totalS = ms / 1000;
        secs = (int) totalS % 60;
        mins = (totalS / 60) % 60;
        hours = (totalS / 3600) % 24;
        return String.format("%02d:%02d:%02d", hours, mins, secs);
    }

    private ArrayList<LatLngPoint> points;
    private ArrayList<LatLngPoint> artPoints;

    private String modeName;
    private String title = "";
    private int id;
    private int type;
    private int goalData;
    private float speed;
    private int speedCount;
    private float distance;
    private float calories;
    private long steps;
    private long time;
    private long startDate;
    private long endDate;
    private String goalType = "";
    private String modeType = "";
    private boolean miles;
    /**
     * Travels with the activity when it is serialized, since Workout is also Serializable.
     */
    private Workout workout;
    private int sectionPosition;

    public void setId(int id) {
        this.id = id;
    }

    public void setMiles(boolean miles) {
        this.miles = miles;
    }

    public void setModeType(String modeType) {
        this.modeType = modeType;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setSpeedCount(int speedCount) {
        this.speedCount = speedCount;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setSteps(long steps) {
        this.steps = steps;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWorkout(Workout workout) {
        this.workout = workout;
    }

    /**
     * Divides distance by elapsed seconds, so 5000 over 1500000 ms gives about 3.33. When distance
     * and time are both 0 the division yields NaN, which is reported as 0.
     */
    public float getAverageSpeed() {
        float s = distance / (time / 1000f);
        return Float.isNaN(s) ? 0 : s;
    }

    public float getCalories() {
        return calories;
    }

    /**
     * Divides the stored value by 1000 and prints two decimals, so 250000 gives "250.00 kcal".
     * String.format uses the default locale, so the decimal separator may be a comma.
     */
    public String formatCalories() {
        return String.format("%.2f", (calories / 1000)) + " kcal";
    }

    /**
     * The base class and FreeActivity both return an empty string.
     */
    public String getTypeName() {
        return "";
    }

    public float getDistance() {
        return distance;
    }

    /**
     * Imperial: above 1609 the value is shown in miles, so 3218 gives "2.00 mi". Otherwise whole
     * metres times 3.281 give feet, so 500.7 gives "1640 ft". Under one metre it prints "0 mi".
     */
    public String formatDistance() {
        if (miles) {
            if (distance > 1609f) {
                return String.format("%.2f", (distance / 1609f)) + " mi";
            } else if ((int) distance != 0) {
                // Truncates to whole metres before converting, then truncates the feet result
                // again.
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
        return endDate;
    }

    public int getGoalData() {
        return goalData;
    }

    public String getGoalType() {
        return goalType;
    }

    public boolean isMiles() {
        return miles;
    }

    public int getSectionPosition() {
        return sectionPosition;
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * Treats speed as metres per second: 3.6 converts to km/h and 2.237 to mi/h, so 10 gives
     * "36.00 km/h" or "22.37 mi/h". Zero or negative speed prints a bare 0.
     */
    public String formatSpeed() {
        if (miles) {
            return speed > 0 ? String.format("%.2f", (speed * 2.237)) + " mi/h" : "0 mi/h";
        } else {
            return speed > 0 ? String.format("%.2f", (speed * 3.6)) + " km/h" : "0 km/h";
        }
    }

    public int getSpeedCount() {
        return speedCount;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getSteps() {
        return steps;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public Workout getWorkout() {
        return workout;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setGoalData(int goalData) {
        this.goalData = goalData;
    }

    public void setGoalType(String goalType) {
        this.goalType = goalType;
    }
}
