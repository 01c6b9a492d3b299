package app.home;

import com.mibevan.fitness.AppDataBase;

import app.model.User;

public final class UserDeleteAdapter extends j1.h_2 {
    @Override
    public final String b() {
        return "DELETE FROM `user` WHERE `id` = ?";
    }

    public UserDeleteAdapter(AppDataBase appDataBase) {
        super(appDataBase);
    }

    @Override
    public final void d(n1.e supportSQLiteStatement, Object obj) {
        // Only the id is bound, so no other User field affects which row is deleted.
        supportSQLiteStatement.Q(1, ((User) obj).getId());
    }
}
