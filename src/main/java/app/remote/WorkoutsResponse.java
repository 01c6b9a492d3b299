/*
 * getWorkouts returns the list as received, or null when the reply omits workouts.
 */
package app.remote;

import app.model.Workout;

import java.util.ArrayList;

/** Reply of GET /api/workouts/my: {"workouts": [Workout]}. */
public final class WorkoutsResponse {
    private ArrayList<Workout> workouts;

    public final ArrayList<Workout> getWorkouts() {
        return this.workouts;
    }
}
