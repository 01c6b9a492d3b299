/*
 * getWorkout returns null when the reply carries no workout object.
 */
package app.remote;

import app.model.Workout;

/** Reply of POST /api/workouts/add: {"workout": Workout}. */
public final class WorkoutResponse {
    private Workout workout;

    public final Workout getWorkout() {
        return this.workout;
    }
}
