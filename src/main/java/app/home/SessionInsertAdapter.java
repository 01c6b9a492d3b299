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
    public final DatabaseConverters database;

    public SessionInsertAdapter(DatabaseConverters database, AppDataBase database1) {
        super(database1);
        this.database = database;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        RunSession value = (RunSession) entity;
        // Nullable string fields bind SQL NULL explicitly. The time fields are primitives and
        // always bind a number.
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
        ArrayList segmentsTemp = value.getSegments();

        // List and object fields are stored as Gson JSON text. A null value becomes the text
        // "null", not SQL NULL, because Gson.toJson(null) returns that string.
        Gson Gson = new Gson();
        String json = Gson.toJson(segmentsTemp);

        if (json == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, json);
        }
        ArrayList pointsTemp = value.getPoints();

        Gson Gson3 = new Gson();
        String json2_ = Gson3.toJson(pointsTemp);

        if (json2_ == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, json2_);
        }
        ArrayList pointsTemp2 = value.getArtPoints();

        Gson Gson2 = new Gson();
        String json3_ = Gson2.toJson(pointsTemp2);

        if (json3_ == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, json3_);
        }

        Route mode = value.getMode();

        Gson Gson4 = new Gson();
        String json4_ = Gson4.toJson(mode);

        if (json4_ == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, json4_);
        }
        // Booleans are stored as 1 or 0.
        statement.bindLong(10, value.isShowReached() ? 1 : 0);
        RouteSection section = value.getSection();

        Gson Gson5 = new Gson();
        String json5_ = Gson5.toJson(section);

        if (json5_ == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, json5_);
        }
    }

    @Override
    public final String createQuery() {
        // INSERT OR REPLACE means a row that conflicts on a unique key is replaced rather than
        // making the insert fail.
        return "INSERT OR REPLACE INTO `session` (`session_id`,`name`,`startTime`,`endTime`,`route_type`,`segments`,`points`,`artPoints`,`mode`,`showReached`,`section`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }
}
