/*
 * Maps a stored workout type key to its label. Six lowercase keys have fixed labels, and null
 * gives an empty string. Matching is case-sensitive, so "Running" or any other value comes back
 * unchanged.
 */
package app.workout;

/**
 * Names of the activity types: the type key a workout stores ("running") and the label shown
 * ("Running"), as the start screen lists them (HomeViewModel.loadActivityTypes).
 */
public final class WorkoutTypes {
    /**
     * Private so the class is used only through its static lookup.
     */
    private WorkoutTypes() {
    }

    public static String displayName(String type) {
        if (type == null) {
            return "";
        }
        switch (type) {
            case "running":
                return "Running";
            case "walking":
                return "Walking";
            case "swimming":
                return "Swimming";
            case "cycling":
                return "Cycling";
            case "hiking":
                return "Hiking";
            case "skiing":
                return "Skiing";
            default:
                // An unknown key is shown as it is.
                return type;
        }
    }
}
