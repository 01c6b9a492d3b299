/*
 * Room update adapter for the user table: bind copies each User field into the statement by column
 * position, with booleans as 1 or 0 and the goals and tags lists as Gson JSON text. The id fills
 * both the first SET placeholder and the WHERE placeholder, so the matched row keeps its id.
 */
package app.home;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.google.gson.Gson;
import com.mibevan.fitness.AppDataBase;

import java.util.ArrayList;

import app.model.User;

public final class UserUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final UserSessionDao_Impl dao;

    public UserUpdateAdapter(UserSessionDao_Impl dao, AppDataBase appDataBase) {
        super(appDataBase);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // Column names such as `fitneslevel` and `steeps` must match the table's own spellings
        // exactly; the 18 SET placeholders plus one WHERE placeholder make 19 bindings.
        return "UPDATE OR ABORT `user` SET `id` = ?,`accessToken` = ?,`gender` = ?,`lifestyle` = ?,`fitneslevel` = ?,`birthdayTime` = ?,`birthday` = ?,`weight` = ?,`height` = ?,`steeps` = ?,`name` = ?,`fit` = ?,`notification` = ?,`voice` = ?,`sessionId` = ?,`miles` = ?,`userGoals` = ?,`userTags` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        User user = (User) obj;
        // Positions follow the SET order in createQuery; getFitnessLevel fills `fitneslevel` and
        // getBirthdayString fills `birthday`.
        supportSQLiteStatement.bindLong(1, user.getId());
        // Nullable strings bind as NULL through bindNull, otherwise as text through bindString.
        if (user.getAccessToken() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, user.getAccessToken());
        }
        // Gender, lifestyle and fitness level are ints bound as longs.
        supportSQLiteStatement.bindLong(3, user.getGender());
        supportSQLiteStatement.bindLong(4, user.getLifestyle());
        supportSQLiteStatement.bindLong(5, user.getFitnessLevel());
        supportSQLiteStatement.bindLong(6, user.getBirthdayTime());
        if (user.getBirthdayString() == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, user.getBirthdayString());
        }
        supportSQLiteStatement.bindLong(8, user.getWeight());
        supportSQLiteStatement.bindLong(9, user.getHeight());
        supportSQLiteStatement.bindLong(10, user.getSteeps());
        if (user.getName() == null) {
            supportSQLiteStatement.bindNull(11);
        } else {
            supportSQLiteStatement.bindString(11, user.getName());
        }
        // fit, notification and voice are stored as 1 for true and 0 for false; miles below
        // follows the same rule.
        supportSQLiteStatement.bindLong(12, user.isFit() ? 1 : 0);
        supportSQLiteStatement.bindLong(13, user.isNotification() ? 1 : 0);
        supportSQLiteStatement.bindLong(14, user.isVoice() ? 1 : 0);
        if (user.getSessionId() == null) {
            supportSQLiteStatement.bindNull(15);
        } else {
            supportSQLiteStatement.bindString(15, user.getSessionId());
        }
        supportSQLiteStatement.bindLong(16, user.isMiles() ? 1 : 0);
        ArrayList userGoals = user.getUserGoals();
        // Goals and tags are stored as strings from Gson.toJson. A null result binds NULL.
        String goalsJson = new Gson().toJson(userGoals);
        if (goalsJson == null) {
            supportSQLiteStatement.bindNull(17);
        } else {
            supportSQLiteStatement.bindString(17, goalsJson);
        }
        ArrayList userTags = user.getUserTags();
        String tagsJson = new Gson().toJson(userTags);
        if (tagsJson == null) {
            supportSQLiteStatement.bindNull(18);
        } else {
            supportSQLiteStatement.bindString(18, tagsJson);
        }
        // The WHERE key is the same id bound first; if no row has it, the update changes nothing.
        supportSQLiteStatement.bindLong(19, user.getId());
    }
}
