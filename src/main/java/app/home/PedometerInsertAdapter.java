/*
 * Room insertion adapter for the pedometer table: createQuery supplies the statement and bind
 * fills its six placeholders from a StepStats, each as a long.
 */
package app.home;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.mibevan.fitness.AppDataBase;

import app.model.StepStats;

public final class PedometerInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // OR REPLACE means a row that conflicts on a unique or primary key is deleted and the new
        // one inserted, instead of the insert failing.
        return "INSERT OR REPLACE INTO `pedometer` (`date`,`steps`,`stepsStart`,`calories`,`duration`,`lastTime`) VALUES (?,?,?,?,?,?)";
    }

    public PedometerInsertAdapter(AppDataBase appDataBase) {
        super(appDataBase);
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // Each getter binds to the position of its column in createQuery(). Reordering either side shifts
        // values into the wrong columns.
        StepStats pedometer = (StepStats) obj;
        supportSQLiteStatement.bindLong(1, pedometer.getDate());
        supportSQLiteStatement.bindLong(2, pedometer.getSteps());
        supportSQLiteStatement.bindLong(3, pedometer.getStepsStart());
        supportSQLiteStatement.bindLong(4, pedometer.getCalories());
        supportSQLiteStatement.bindLong(5, pedometer.getDuration());
        supportSQLiteStatement.bindLong(6, pedometer.getLastTime());
    }
}
