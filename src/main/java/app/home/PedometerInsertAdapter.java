package app.home;

import com.mibevan.fitness.AppDataBase;

import app.model.StepStats;

public final class PedometerInsertAdapter extends j1.i_2 {
    @Override
    public final String b() {
        // INSERT OR REPLACE replaces any existing row that conflicts on a unique key instead of
        // failing. Binding positions 1 to 6 follow this column order.
        return "INSERT OR REPLACE INTO `pedometer` (`date`,`steps`,`stepsStart`,`calories`,`duration`,`lastTime`) VALUES (?,?,?,?,?,?)";
    }

    public PedometerInsertAdapter(AppDataBase appDataBase) {
        super(appDataBase);
    }

    @Override
    public final void d(n1.e supportSQLiteStatement, Object obj) {
        // Each getter binds to the position of its column in b(). Reordering either side shifts
        // values into the wrong columns.
        StepStats pedometer = (StepStats) obj;
        supportSQLiteStatement.Q(1, pedometer.getDate());
        supportSQLiteStatement.Q(2, pedometer.getSteps());
        supportSQLiteStatement.Q(3, pedometer.getStepsStart());
        supportSQLiteStatement.Q(4, pedometer.getCalories());
        supportSQLiteStatement.Q(5, pedometer.getDuration());
        supportSQLiteStatement.Q(6, pedometer.getLastTime());
    }
}
