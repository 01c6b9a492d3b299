/*
 * Room update adapter for the session table: bind writes every column of a RunSession into the
 * statement and matches the row by session id. List and object fields are stored as Gson JSON
 * text. The id is bound twice, to the SET clause and to the WHERE clause, so a row keeps its key.
 */
package app.home;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.google.gson.Gson;
import com.mibevan.fitness.AppDataBase;

import java.util.ArrayList;

import app.model.Route;
import app.model.RunSession;
import app.model.RouteSection;

public final class SessionUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final UserSessionDao_Impl dao;

    public SessionUpdateAdapter(UserSessionDao_Impl dao, AppDataBase appDataBase) {
        super(appDataBase);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // OR ABORT stops this statement on a constraint violation and undoes its changes, leaving
        // earlier statements in the same transaction in place.
        return "UPDATE OR ABORT `session` SET `session_id` = ?,`name` = ?,`startTime` = ?,`endTime` = ?,`route_type` = ?,`segments` = ?,`points` = ?,`artPoints` = ?,`mode` = ?,`showReached` = ?,`section` = ? WHERE `session_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // Placeholders 1 to 11 follow the SET order in createQuery and 12 is the WHERE key;
        // changing either side alone shifts values into the wrong columns.
        RunSession session = (RunSession) obj;
        // Null strings bind as SQL NULL through bindNull, and others as text through bindString. Every nullable
        // column below follows this pattern.
        if (session.getSessionId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, session.getSessionId());
        }
        if (session.getName() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, session.getName());
        }
        supportSQLiteStatement.bindLong(3, session.getStartTime());
        supportSQLiteStatement.bindLong(4, session.getEndTime());
        if (session.getRouteType() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, session.getRouteType());
        }
        ArrayList segments = session.getSegments();
        // List and object fields are stored as strings from Gson.toJson, with a new instance each
        // time. A null result binds as NULL.
        String segmentsJson = new Gson().toJson(segments);
        if (segmentsJson == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, segmentsJson);
        }
        ArrayList points = session.getPoints();
        String pointsJson = new Gson().toJson(points);
        if (pointsJson == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, pointsJson);
        }
        ArrayList artPoints = session.getArtPoints();
        String artPointsJson = new Gson().toJson(artPoints);
        if (artPointsJson == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, artPointsJson);
        }
        // The mode Route object is serialized whole, like the lists.
        Route mode = session.getMode();
        String modeJson = new Gson().toJson(mode);
        if (modeJson == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindString(9, modeJson);
        }
        // showReached is stored as 1 for true and 0 for false.
        supportSQLiteStatement.bindLong(10, session.isShowReached() ? 1 : 0);
        RouteSection section = session.getSection();
        String sectionJson = new Gson().toJson(section);
        if (sectionJson == null) {
            supportSQLiteStatement.bindNull(11);
        } else {
            supportSQLiteStatement.bindString(11, sectionJson);
        }
        // The WHERE placeholder reuses the session id; a null id binds NULL, and `session_id` =
        // NULL matches no row, so nothing is updated.
        if (session.getSessionId() == null) {
            supportSQLiteStatement.bindNull(12);
        } else {
            supportSQLiteStatement.bindString(12, session.getSessionId());
        }
    }
}
