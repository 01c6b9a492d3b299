package app.home;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.google.gson.Gson;
import com.mibevan.fitness.AppDataBase;
import com.mibevan.fitness.DataConverter;

import java.util.ArrayList;

import app.model.Route;
import app.model.RunSession;
import app.model.RouteSection;

public final class SessionUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final DatabaseConverters converters;

    public SessionUpdateAdapter(DatabaseConverters dataAccessImpl, AppDataBase appDataBase) {
        super(appDataBase);
        this.converters = dataAccessImpl;
    }

    @Override
    public final String createQuery() {
        // session_id is both set and matched. Positions 1 and 12 both take getSessionId, so the
        // row keeps its key. OR ABORT aborts the statement on a constraint violation.
        return "UPDATE OR ABORT `session` SET `session_id` = ?,`name` = ?,`startTime` = ?,`endTime` = ?,`route_type` = ?,`segments` = ?,`points` = ?,`artPoints` = ?,`mode` = ?,`showReached` = ?,`section` = ? WHERE `session_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        RunSession session = (RunSession) obj;
        // Null strings bind as SQL NULL through x, and others as text through p. Every nullable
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
        DataConverter couroutineContext = this.converters.converter;
        ArrayList segments = session.getSegments();
        // List and object fields are stored as strings from Gson.toJson, with a new instance each
        // time. A null result binds as NULL.
        String disposable = new Gson().toJson(segments);
        if (disposable == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, disposable);
        }
        DataConverter couroutineContext2 = this.converters.converter;
        ArrayList points = session.getPoints();
        String disposable2 = new Gson().toJson(points);
        if (disposable2 == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, disposable2);
        }
        DataConverter couroutineContext3 = this.converters.converter;
        ArrayList artPoints = session.getArtPoints();
        String disposable3 = new Gson().toJson(artPoints);
        if (disposable3 == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, disposable3);
        }
        DataConverter couroutineContext4 = this.converters.converter;
        Route mode = session.getMode();
        String disposable4 = new Gson().toJson(mode);
        if (disposable4 == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindString(9, disposable4);
        }
        // The boolean is stored as 1 or 0.
        supportSQLiteStatement.bindLong(10, session.isShowReached() ? 1 : 0);
        DataConverter couroutineContext5 = this.converters.converter;
        RouteSection section = session.getSection();
        String previous = new Gson().toJson(section);
        if (previous == null) {
            supportSQLiteStatement.bindNull(11);
        } else {
            supportSQLiteStatement.bindString(11, previous);
        }
        // A null id binds NULL, and session_id = NULL matches no row, so nothing is updated.
        if (session.getSessionId() == null) {
            supportSQLiteStatement.bindNull(12);
        } else {
            supportSQLiteStatement.bindString(12, session.getSessionId());
        }
    }
}
