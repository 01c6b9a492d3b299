/*
 * Holds one step-counting record: date, steps, start count, last time, duration, calories and
 * distance. It converts steps into distance and calories using a fixed walking factor.
 */
package app.model;

public final class StepStats {
    private int calories;
    private long date;
    private double distance;
    private long duration;
    private long lastTime;
    private int steps;
    private int stepsStart;
    private double walkingFactor = 0.57d;

    // Stores the walked distance in km and returns the burned calories as text
    public final String formatCalories(int weight, int height) {
        // Zero or negative steps return "0" without touching distance; the calories field is not
        // updated on either path.
        if (this.steps > 0) {

            // Weight times 2.2 converts kilograms to pounds; stride is 41.5% of the height in
            // centimetres.
            double caloriesPerMile = weight * 2.2 * this.walkingFactor;
            double stride = height * 0.415;
            double distanceKM = (this.steps * stride) / 100000;
            this.distance = distanceKM;
            double stepsPerMile = 160934.4 / stride;
            // Weight 70, height 170 and 1000 steps give a stride of 70.55 cm and a distance of
            // 0.7055 km. That is 2281.14 steps and 87.78 calories per mile, so the result is
            // "38.48".
            return String.format("%.2f", (float) ((caloriesPerMile / stepsPerMile) * this.steps));
        }

        return "0";
    }

    public final int getCalories() {
        return this.calories;
    }

    public final long getDate() {
        return this.date;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final long getLastTime() {
        return this.lastTime;
    }

    public final int getSteps() {
        return this.steps;
    }

    public final int getStepsStart() {
        return this.stepsStart;
    }

    public final void setCalories(int calories) {
        this.calories = calories;
    }

    public final void setDate(long date) {
        this.date = date;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public final void setSteps(int steps) {
        this.steps = steps;
    }

    public final void setStepsStart(int stepsStart) {
        this.stepsStart = stepsStart;
    }
}
