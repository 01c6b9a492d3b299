/*
 * Opens the Room database once per process, with its six migrations, and reads the stored current
 * user from it to build an authorization header. All instances share the one database kept in
 * AppDataBase.instance. Its creation is guarded by double-checked locking on the companion object.
 */
package app.home;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.model.User;
import com.mibevan.fitness.AppDataBase;

public final class AuthRepository {
    public AppDataBase database;

    public AuthRepository(Context context) {
        // Creates the shared database instance on first use
        AppDataBase.Companion companion = AppDataBase.Companion;
        AppDataBase instance = AppDataBase.instance;
        if (instance == null) {
            synchronized (companion) {
                // Checked again under the lock: another thread may have built it meanwhile.
                instance = AppDataBase.instance;
                if (instance == null) {
                    // The application context is passed to Room so the shared database does not
                    // hold on to the shorter-lived context given by the caller.
                    Context applicationContext = context.getApplicationContext();
                    RoomDatabase.Builder<AppDataBase> builder = Room.databaseBuilder(applicationContext, AppDataBase.class, "database");
                    builder.addMigrations(AppDataBase.MIGRATION_1, AppDataBase.MIGRATION_2, AppDataBase.MIGRATION_3,
                            AppDataBase.MIGRATION_4, AppDataBase.MIGRATION_5, AppDataBase.MIGRATION_6);
                    // Allows queries on the main thread; getCurrentUser below calls the DAO
                    // synchronously.
                    builder.allowMainThreadQueries();
                    instance = (AppDataBase) builder.build();
                    AppDataBase.instance = instance;
                }
            }
        }
        this.database = instance;
    }

    public final String getAuthHeader() {
        StringBuilder sb = new StringBuilder("Bearer ");
        User user = getCurrentUser();
        // With no stored user, a null String is appended and the result reads "Bearer null".
        // Otherwise it is "Bearer " followed by the access token.
        return sb.append(user != null ? user.getAccessToken() : null).toString();
    }

    public final User getCurrentUser() {
        return this.database.dao().getCurrentUser();
    }

    // The same current user under the name MainActivity uses.
    public final User getUser() {
        return getCurrentUser();
    }
}
