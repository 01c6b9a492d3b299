package app.home;

import com.mibevan.fitness.AppDataBase;

import java.util.ArrayList;

import app.model.User;

public final class UserUpdateAdapter extends j1.h_2 {
    public final DataAccessImpl converters;

    public UserUpdateAdapter(DataAccessImpl dataAccessImpl, AppDataBase appDataBase) {
        super(appDataBase);
        this.converters = dataAccessImpl;
    }

    @Override
    public final String b() {
        // 19 placeholders. id is both set and matched, so positions 1 and 19 must bind the same
        // value.
        return "UPDATE OR ABORT `user` SET `id` = ?,`accessToken` = ?,`gender` = ?,`lifestyle` = ?,`fitneslevel` = ?,`birthdayTime` = ?,`birthday` = ?,`weight` = ?,`height` = ?,`steeps` = ?,`name` = ?,`fit` = ?,`notification` = ?,`voice` = ?,`sessionId` = ?,`miles` = ?,`userGoals` = ?,`userTags` = ? WHERE `id` = ?";
    }

    @Override
    public final void d(n1.e supportSQLiteStatement, Object obj) {
        User user = (User) obj;
        supportSQLiteStatement.Q(1, user.getId());
        // Nullable strings bind as NULL through x, otherwise as text through p.
        if (user.getAccessToken() == null) {
            supportSQLiteStatement.x(2);
        } else {
            supportSQLiteStatement.p(2, user.getAccessToken());
        }
        supportSQLiteStatement.Q(3, user.getGender());
        supportSQLiteStatement.Q(4, user.getLifestyle());
        supportSQLiteStatement.Q(5, user.getFitnessLevel());
        supportSQLiteStatement.Q(6, user.getBirthdayTime());
        if (user.getBirthdayString() == null) {
            supportSQLiteStatement.x(7);
        } else {
            supportSQLiteStatement.p(7, user.getBirthdayString());
        }
        supportSQLiteStatement.Q(8, user.getWeight());
        supportSQLiteStatement.Q(9, user.getHeight());
        supportSQLiteStatement.Q(10, user.getSteeps());
        if (user.getName() == null) {
            supportSQLiteStatement.x(11);
        } else {
            supportSQLiteStatement.p(11, user.getName());
        }
        // Booleans are stored as 1 or 0, here and in positions 13, 14 and 16.
        supportSQLiteStatement.Q(12, user.isFit() ? 1 : 0);
        supportSQLiteStatement.Q(13, user.isNotification() ? 1 : 0);
        supportSQLiteStatement.Q(14, user.isVoice() ? 1 : 0);
        if (user.getSessionId() == null) {
            supportSQLiteStatement.x(15);
        } else {
            supportSQLiteStatement.p(15, user.getSessionId());
        }
        supportSQLiteStatement.Q(16, user.isMiles() ? 1 : 0);
        z8.a_2 couroutineContext = this.converters.converter;
        ArrayList userGoals = user.getUserGoals();
        // Goals and tags are stored as strings from oa.j_2.g. A null result binds NULL.
        String disposable = new oa.j_2().g(userGoals);
        if (disposable == null) {
            supportSQLiteStatement.x(17);
        } else {
            supportSQLiteStatement.p(17, disposable);
        }
        z8.a_2 couroutineContext2 = this.converters.converter;
        ArrayList userTags = user.getUserTags();
        String disposable2 = new oa.j_2().g(userTags);
        if (disposable2 == null) {
            supportSQLiteStatement.x(18);
        } else {
            supportSQLiteStatement.p(18, disposable2);
        }
        // This binds the WHERE id and must match position 1, or the update hits no row or a
        // different one.
        supportSQLiteStatement.Q(19, user.getId());
    }
}
