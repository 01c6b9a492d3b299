package app.home;

import com.mibevan.fitness.AppDataBase;

import java.util.ArrayList;

import app.model.Route;
import app.model.Route2;
import app.model.RouteSection;

public final class SessionUpdateAdapter extends j1.h_2 {
    public final DataAccessImpl converters;

    public SessionUpdateAdapter(DataAccessImpl dataAccessImpl, AppDataBase appDataBase) {
        super(appDataBase);
        this.converters = dataAccessImpl;
    }

    @Override
    public final String b() {
        // session_id is both set and matched. Positions 1 and 12 both take getSessionId, so the
        // row keeps its key. OR ABORT aborts the statement on a constraint violation.
        return "UPDATE OR ABORT `session` SET `session_id` = ?,`name` = ?,`startTime` = ?,`endTime` = ?,`route_type` = ?,`segments` = ?,`points` = ?,`artPoints` = ?,`mode` = ?,`showReached` = ?,`section` = ? WHERE `session_id` = ?";
    }

    @Override
    public final void d(n1.e supportSQLiteStatement, Object obj) {
        Route2 session = (Route2) obj;
        // Null strings bind as SQL NULL through x, and others as text through p. Every nullable
        // column below follows this pattern.
        if (session.getSessionId() == null) {
            supportSQLiteStatement.x(1);
        } else {
            supportSQLiteStatement.p(1, session.getSessionId());
        }
        if (session.getName() == null) {
            supportSQLiteStatement.x(2);
        } else {
            supportSQLiteStatement.p(2, session.getName());
        }
        supportSQLiteStatement.Q(3, session.getStartTime());
        supportSQLiteStatement.Q(4, session.getEndTime());
        if (session.getRouteType() == null) {
            supportSQLiteStatement.x(5);
        } else {
            supportSQLiteStatement.p(5, session.getRouteType());
        }
        z8.a_2 couroutineContext = this.converters.converter;
        ArrayList segments = session.getSegments();
        // List and object fields are stored as strings from oa.j_2.g, with a new instance each
        // time. A null result binds as NULL.
        String disposable = new oa.j_2().g(segments);
        if (disposable == null) {
            supportSQLiteStatement.x(6);
        } else {
            supportSQLiteStatement.p(6, disposable);
        }
        z8.a_2 couroutineContext2 = this.converters.converter;
        ArrayList points = session.getPoints();
        String disposable2 = new oa.j_2().g(points);
        if (disposable2 == null) {
            supportSQLiteStatement.x(7);
        } else {
            supportSQLiteStatement.p(7, disposable2);
        }
        z8.a_2 couroutineContext3 = this.converters.converter;
        ArrayList artPoints = session.getArtPoints();
        String disposable3 = new oa.j_2().g(artPoints);
        if (disposable3 == null) {
            supportSQLiteStatement.x(8);
        } else {
            supportSQLiteStatement.p(8, disposable3);
        }
        z8.a_2 couroutineContext4 = this.converters.converter;
        Route mode = session.getMode();
        String disposable4 = new oa.j_2().g(mode);
        if (disposable4 == null) {
            supportSQLiteStatement.x(9);
        } else {
            supportSQLiteStatement.p(9, disposable4);
        }
        // The boolean is stored as 1 or 0.
        supportSQLiteStatement.Q(10, session.isShowReached() ? 1 : 0);
        z8.a_2 couroutineContext5 = this.converters.converter;
        RouteSection section = session.getSection();
        String previous = new oa.j_2().g(section);
        if (previous == null) {
            supportSQLiteStatement.x(11);
        } else {
            supportSQLiteStatement.p(11, previous);
        }
        // A null id binds NULL, and session_id = NULL matches no row, so nothing is updated.
        if (session.getSessionId() == null) {
            supportSQLiteStatement.x(12);
        } else {
            supportSQLiteStatement.p(12, session.getSessionId());
        }
    }
}
