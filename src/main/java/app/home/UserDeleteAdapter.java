/*
 * Deletes a user row through Room: the single placeholder gets the user's id, so every other User
 * field is ignored and an id with no row deletes nothing.
 */
package app.home;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.mibevan.fitness.AppDataBase;

import app.model.User;

public final class UserDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final String createQuery() {
        return "DELETE FROM `user` WHERE `id` = ?";
    }

    public UserDeleteAdapter(AppDataBase appDataBase) {
        super(appDataBase);
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        supportSQLiteStatement.bindLong(1, ((User) obj).getId());
    }
}
