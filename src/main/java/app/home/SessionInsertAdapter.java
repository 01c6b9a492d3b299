/*
 * Binds a RunSession to Room's insert statement. Nullable strings go in as text or SQL NULL, times
 * and the flag as integers, and list and object fields as Gson JSON text. Room runs createQuery
 * once and calls bind for each entity being inserted.
 */
package app.home;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.Route;
import app.model.RunSession;
import app.model.RouteSection;
import com.google.gson.Gson;
import com.mibevan.fitness.AppDataBase;

import java.util.ArrayList;

/**
 * Room insert binding for RunSession rows. Parameter indexes 1 to 11 must follow the column order in
 * createQuery.
 */
public final class SessionInsertAdapter extends EntityInsertionAdapter {
    public final UserSessionDao_Impl dao;

    public SessionInsertAdapter(UserSessionDao_Impl dao, AppDataBase appDataBase) {
        super(appDataBase);
        this.dao = dao;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Any entity that is not a RunSession fails here with ClassCastException.
        RunSession value = (RunSession) entity;
        if (value.getSessionId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getSessionId());
        }
        if (value.getName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getName());
        }
        statement.bindLong(3, value.getStartTime());
        statement.bindLong(4, value.getEndTime());
        if (value.getRouteType() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.getRouteType());
        }
        ArrayList segments = value.getSegments();

        Gson segmentsGson = new Gson();
        // Gson.toJson(null) returns the text null, so a null list is stored as the JSON literal
        // rather than SQL NULL. The same holds for the other JSON fields below.
        String segmentsJson = segmentsGson.toJson(segments);

        if (segmentsJson == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, segmentsJson);
        }
        ArrayList points = value.getPoints();

        Gson pointsGson = new Gson();
        String pointsJson = pointsGson.toJson(points);

        if (pointsJson == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, pointsJson);
        }
        ArrayList artPoints = value.getArtPoints();

        Gson artPointsGson = new Gson();
        String artPointsJson = artPointsGson.toJson(artPoints);

        if (artPointsJson == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, artPointsJson);
        }

        Route mode = value.getMode();

        Gson modeGson = new Gson();
        // The mode object is serialized whole, with all its fields, into one text column.
        String modeJson = modeGson.toJson(mode);

        if (modeJson == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, modeJson);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        statement.bindLong(10, value.isShowReached() ? 1 : 0);
        RouteSection section = value.getSection();

        Gson sectionGson = new Gson();
        // The section is serialized like the mode, into the last column.
        String sectionJson = sectionGson.toJson(section);

        if (sectionJson == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, sectionJson);
        }
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes an insert that conflicts with an existing row on a key replace that row
        // instead of failing. There are 11 columns and 11 placeholders; a new column needs a new
        // placeholder and a matching bind index.
        return "INSERT OR REPLACE INTO `session` (`session_id`,`name`,`startTime`,`endTime`,`route_type`,`segments`,`points`,`artPoints`,`mode`,`showReached`,`section`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }
}
