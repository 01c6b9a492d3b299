/*
 * Serializable trail record with location, difficulty, distance, elevation, points and owner, plus
 * helpers that turn these into display labels. formatDistance and formatElevation pick a unit by
 * size and the imperial flag. Large values show as miles or kilometres with two decimals, smaller
 * nonzero values as feet or metres, and zero with the large unit.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public final class Trail implements Serializable {

    private long date;
    private String description;
    private int distance;
    private double elevation;
    private int id;
    private ArrayList<LatLngPoint> points;
    private User user_object;

    /**
     * These string fields start empty; description, points and user_object start null.
     */
    private String image = "";
    private String name = "";
    private String original_location = "";
    private String type = "";
    private String difficulty = "";

    public final String getLocationLabel() {
        // Prefixes a fixed symbol and a space to the original location text.
        StringBuilder builder = new StringBuilder("\ud83d\udccd ");
        builder.append(this.original_location);
        return builder.toString();
    }

    public final long getDate() {
        return this.date;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getDifficultyLabel() {
        String key = this.difficulty;
        // Known keys map to labels with a leading symbol; any other value, including the empty
        // default, is returned unchanged.
        switch (key) {
            case "beginner":
                return "\ud83e\udd13 Begginer";
            case "intermediate":
                return "\ud83c\udf93 Intermediate";
            case "advanced":
                return "\ud83d\ude0e Advanced";
            default:
                return this.difficulty;
        }
    }

    public final int getDistance() {
        return this.distance;
    }

    public final String formatDistance(boolean imperial) {
        StringBuilder builder;
        String suffix;
        if (imperial) {
            int distance = this.distance;
            // The int distance is compared as a float. 3218 gives "2.00 mi", and 500 gives 500 *
            // 3.281 = 1640.5, truncated to "1640 ft".
            if (distance > 1609.0F) {
                builder = new StringBuilder();
                builder.append(String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(this.distance / 1609.0F)}, 1)));
                suffix = " mi";
            } else if (distance != 0) {
                builder = new StringBuilder();
                builder.append((int) (this.distance * 3.281));
                suffix = " ft";
            } else {
                // Zero prints as "0 mi".
                builder = new StringBuilder();
                builder.append(this.distance);
                suffix = " mi";
            }
        } else {
            int distance = this.distance;
            // The test is strictly greater, so exactly 1000 prints "1000 m" while 2500 prints
            // "2.50 km"; zero prints "0 km".
            if (distance > 1000) {
                builder = new StringBuilder();
                builder.append(String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(this.distance / 1000.0F)}, 1)));
                suffix = " km";
            } else if (distance != 0) {
                builder = new StringBuilder();
                builder.append(this.distance);
                suffix = " m";
            } else {
                builder = new StringBuilder();
                builder.append(this.distance);
                suffix = " km";
            }
        }

        builder.append(suffix);
        return builder.toString();
    }

    public final double getElevation() {
        return this.elevation;
    }

    public final String formatElevation(boolean imperial) {
        double elevation = this.elevation;

        if (imperial) {
            // The float literal widens to the double 1609.0 exactly.
            double mile = 1609.0F;
            if (elevation > mile) {
                StringBuilder builder = new StringBuilder();
                builder.append(String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(this.elevation / mile)}, 1)));
                builder.append(" mi");
                return builder.toString();
            } else if ((int) elevation != 0) {
                StringBuilder builder = new StringBuilder();
                // Elevation is truncated before scaling, so 120.9 becomes 120 * 3.281 = 393.72,
                // printed as "393 ft".
                builder.append((int) ((int) this.elevation * 3.281));
                builder.append(" ft");
                return builder.toString();
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append((int) this.elevation);
                builder.append(" mi");
                return builder.toString();
            }
        } else {
            StringBuilder builder = new StringBuilder();
            String suffix;

            if (elevation > 1000.0D) {
                // 1200.0 prints "1.20 km"; 1000.0 itself is not greater and prints "1000 m".
                builder.append(String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(this.elevation / 1000.0F)}, 1)));
                suffix = " km";
            } else if ((int) elevation != 0) {
                builder.append((int) this.elevation);
                suffix = " m";
            } else {
                builder.append((int) this.elevation);
                // Values whose integer part is zero print "0 km", matching formatDistance.
                suffix = " km";
            }

            builder.append(suffix);
            return builder.toString();
        }
    }

    public final int getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getName() {
        return this.name;
    }

    public final ArrayList<LatLngPoint> getPoints() {
        return this.points;
    }

    public final String getType() {
        return this.type;
    }

    public final User getUserObject() {
        return this.user_object;
    }

    public final void setDistance(int distance) {
        this.distance = distance;
    }

    public final void setDefaultName() {
        // Overwrites any existing name with a fixed default.
        this.name = "GPS Art";
    }

    public final void setElevation(double elevation) {
        this.elevation = elevation;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
