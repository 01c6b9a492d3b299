/*
 * Binds a User to Room's insert statement for the user table, 18 parameters in the column order of
 * createQuery. Id and numeric fields go in as integers, nullable strings as text or SQL NULL,
 * booleans as 1 or 0, and the goal and tag lists as Gson JSON text.
 */
package app.home;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.User;
import com.google.gson.Gson;
import com.mibevan.fitness.AppDataBase;

import java.util.ArrayList;

public final class UserInsertAdapter extends EntityInsertionAdapter {
    public final UserSessionDao_Impl dao;

    public UserInsertAdapter(UserSessionDao_Impl dao, AppDataBase appDataBase) {
        super(appDataBase);
        this.dao = dao;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Any entity that is not a User fails here with ClassCastException.
        User value = (User) entity;
        statement.bindLong(1, value.getId());
        if (value.getAccessToken() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getAccessToken());
        }
        statement.bindLong(3, value.getGender());
        statement.bindLong(4, value.getLifestyle());
        statement.bindLong(5, value.getFitnessLevel());
        statement.bindLong(6, value.getBirthdayTime());
        if (value.getBirthday() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, value.getBirthday());
        }
        statement.bindLong(8, value.getWeight());
        statement.bindLong(9, value.getHeight());
        statement.bindLong(10, value.getSteeps());
        if (value.getName() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, value.getName());
        }
        // Each flag is stored as 1 or 0. For example, fit true and notification false give 1 at
        // index 12 and 0 at index 13.
        statement.bindLong(12, value.isFit() ? 1 : 0);
        statement.bindLong(13, value.isNotification() ? 1 : 0);
        statement.bindLong(14, value.isVoice() ? 1 : 0);

        if (value.getSessionId() == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, value.getSessionId());
        }

        statement.bindLong(16, value.isMiles() ? 1 : 0);

        ArrayList userGoals = value.getUserGoals();

        Gson goalsGson = new Gson();
        // A null goals list becomes the JSON text null, because that is what Gson returns for null
        // input.
        String goalsJson = goalsGson.toJson(userGoals);
        
        if (goalsJson == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, goalsJson);
        }
        
        ArrayList userTags = value.getUserTags();

        Gson tagsGson = new Gson();
        // Tags are serialized the same way, into the last parameter.
        String tagsJson = tagsGson.toJson(userTags);

        if (tagsJson == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, tagsJson);
        }
    }

    @Override
    public final String createQuery() {
        // OR REPLACE overwrites a conflicting row with all 18 values of the new one. The
        // placeholder count must stay equal to the column count and to the highest bind index.
        return "INSERT OR REPLACE INTO `user` (`id`,`accessToken`,`gender`,`lifestyle`,`fitneslevel`,`birthdayTime`,`birthday`,`weight`,`height`,`steeps`,`name`,`fit`,`notification`,`voice`,`sessionId`,`miles`,`userGoals`,`userTags`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
