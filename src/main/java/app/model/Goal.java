/*
 * Stores a numeric goal target with a step size, an int title and a type string. It formats the
 * target by type: calories, speed, distance in metres or kilometres, or a minutes value shown as
 * hours and minutes. increase and decrease move the target by the step, and an unknown type
 * displays as an empty string.
 */
package app.model;

import java.io.Serializable;
import java.util.Arrays;

public final class Goal implements Serializable {
    private int count;
    private int step;
    private int title;
    private String type = "";

    public final int getCount() {
        return this.count;
    }

    public final String getDisplayValue() {
        StringBuilder builder;
        String suffix;

        switch (this.type) {
            case "calories":
                builder = new StringBuilder();
                builder.append(this.count);
                suffix = " kcal";
                break;
            case "time": {
                // count is in minutes
                int millis = this.count * 60 * 1000;
                int minutes = millis / 60000 % 60;
                return millis / 3600000 % 24 + ":" + minutes + " min";
            }
            case "speed":
                builder = new StringBuilder();
                builder.append(this.count);
                suffix = " km/h";
                break;
            case "distance":
                // 1500 becomes "1.50 km", with the decimal separator taken from the default
                // locale; 750 stays "750 m".
                if (this.count >= 1000) {
                    String km = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(this.count / 1000.0F)}, 1));
                    return km + " km";
                }
                builder = new StringBuilder();
                builder.append(this.count);
                suffix = " m";
                break;
            default:
                return "";
        }
        return builder.append(suffix).toString();
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final int getTitle() {
        return this.title;
    }

    public final void decrease() {
        int count = this.count;
        // The step is subtracted only while count is positive. So count 5 with step 10 drops to
        // -5, and further calls then leave it there.
        if (count > 0) {
            this.count = count - this.step;
        }
    }

    public final void increase() {
        this.count += this.step;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setStep(int step) {
        this.step = step;
    }

    public final void setTitle(int title) {
        this.title = title;
    }

}
