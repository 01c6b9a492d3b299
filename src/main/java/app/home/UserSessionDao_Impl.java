/*
 * Reads and writes pedometer, session and user rows against one Room database. Each read takes a
 * pooled RoomSQLiteQuery, binds its single argument and opens a Cursor. It then resolves the
 * column indices, copies only the first row onto a new model object, and releases the cursor and
 * statement in finally. List- and object-valued columns are stored as JSON text and decoded with a
 * new Gson, using the Type tokens held as static fields on DataConverter. Each write hands its
 * entity to one of six adapters inside its own transaction, so every call commits or rolls back on
 * its own.
 */
package app.home;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import app.model.Route;
import app.model.RunSession;
import app.model.RouteSection;
import app.model.StepStats;
import app.model.User;

import com.mibevan.fitness.AppDataBase;
import com.mibevan.fitness.DataConverter;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Maps rows of the pedometer, session and user tables to StepStats, RunSession and User. Each write
 * goes through its own adapter, and every adapter is bound to the one database passed to the
 * constructor.
 */
public final class UserSessionDao_Impl extends UserSessionDao {

    /**
     * Held as RoomDatabase although the constructor accepts only AppDataBase; every query and
     * transaction call goes through this one reference.
     */
    public final RoomDatabase __db;

    /**
     * The session and user adapters are given this DAO as well as the database, while the
     * pedometer insert and user delete adapters receive only the database.
     */
    public final SessionInsertAdapter sessionInsertAdapter;

    public final UserInsertAdapter userInsertAdapter;

    public final PedometerInsertAdapter pedometerInsertAdapter;

    public final UserDeleteAdapter userDeleteAdapter;

    public final SessionUpdateAdapter sessionUpdateAdapter;

    public final UserUpdateAdapter userUpdateAdapter;
    /**
     * The Type tokens used in decoding are static on DataConverter and are not read from this
     * instance.
     */
    public final DataConverter converter = new DataConverter();

    /**
     * All six adapters are built eagerly here, so a DAO keeps one adapter of each kind for its
     * whole lifetime, and all of them write to the same __db.
     */
    public UserSessionDao_Impl(final AppDataBase __db) {
        this.__db = __db;
        this.sessionInsertAdapter = new SessionInsertAdapter(this, __db);
        this.userInsertAdapter = new UserInsertAdapter(this, __db);
        this.pedometerInsertAdapter = new PedometerInsertAdapter(__db);
        this.userDeleteAdapter = new UserDeleteAdapter(__db);
        this.sessionUpdateAdapter = new SessionUpdateAdapter(this, __db);
        this.userUpdateAdapter = new UserUpdateAdapter(this, __db);
    }

    /**
     * This method adds no conflict handling of its own. What happens when the user row already
     * exists is left to UserInsertAdapter.
     */
    @Override
    public final void insertUser(final User user) {
        // Every write follows the same order: assertNotSuspendingTransaction(), beginTransaction(), the
        // adapter call, then setTransactionSuccessful().
        // The call to endTransaction() sits in finally, so it runs on both the normal and the throwing
        // path.
        __db.assertNotSuspendingTransaction();
        // beginTransaction is called before try, so if it throws, endTransaction is never run for
        // a transaction that did not start.
        __db.beginTransaction();
        try {
            userInsertAdapter.insert(user);
            // This step is skipped when insert() throws, so the exception reaches the caller only after
            // endTransaction() has run.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the pedometer row whose date equals the argument, or null if there is none.
     */
    @Override
    public final StepStats getStepStats(final long date) {
        // The date must match exactly, so the caller has to pass the same long that was stored; a
        // row saved under 1000 is not found by a lookup with 1001.
        final String _sql = "SELECT * FROM pedometer WHERE date =?";
        // acquire takes a statement from Room's shared pool with one argument slot. It must go
        // back through release(), which the finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The argument index counts from 1 and matches the single ? in _sql.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, date);
        __db.assertNotSuspendingTransaction();
        // query() runs the statement at once and returns a Cursor positioned before the first row,
        // which is why moveToFirst is needed before reading.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Indices are resolved once, before the row is read, and then reused for each field.
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
            // getColumnIndexOrThrow throws if a column is absent. Because these calls sit inside
            // try, the cursor and statement are still released on that path.
            final int _cursorIndexOfStepsStart = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsStart");
            final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTime");
            final StepStats _result;
            // Only the first row is read, and an empty result returns null, so callers must handle
            // a missing match.
            if (_cursor.moveToFirst()) {
                // The StepStats object is created only once a row exists, so the empty path never
                // returns a half-filled object.
                _result = new StepStats();
                final long _tmpDate;
                // Numeric columns are read without an isNull check, unlike the text columns, which
                // are checked first.
                _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                _result.setDate(_tmpDate);
                final int _tmpSteps;
                _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
                _result.setSteps(_tmpSteps);
                final int _tmpStepsStart;
                _tmpStepsStart = _cursor.getInt(_cursorIndexOfStepsStart);
                _result.setStepsStart(_tmpStepsStart);
                final int _tmpCalories;
                _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
                _result.setCalories(_tmpCalories);
                // duration and lastTime are read with getLong, while steps, stepsStart and
                // calories are read with getInt.
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                _result.setDuration(_tmpDuration);
                final long _tmpLastTime;
                _tmpLastTime = _cursor.getLong(_cursorIndexOfLastTime);
                _result.setLastTime(_tmpLastTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor and the statement are both released here, whether mapping returns a
            // value, returns null or throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the session row whose session_id equals the argument, or null if there is none.
     */
    @Override
    public final RunSession getSession(final String sessionId) {
        // The key here is text bound with bindString, whereas the pedometer and user queries bind
        // a long.
        final String _sql = "SELECT * FROM session WHERE session_id =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null sessionId goes through bindNull() instead of bindString(), so bindString() is only ever given a non-null
        // string.
        if (sessionId == null) {
            // With a bound NULL, the clause session_id = NULL is never true in SQL, so a null
            // sessionId always finds no row and the method returns null.
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sessionId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement);
        try {
            // Eleven indices are resolved up front, so the reads below need not follow the table's
            // column order.
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
            final int _cursorIndexOfRouteType = CursorUtil.getColumnIndexOrThrow(_cursor, "route_type");
            // segments, points, artPoints, mode and section hold JSON text that is decoded further
            // down. The other columns are copied as plain values.
            final int _cursorIndexOfSegments = CursorUtil.getColumnIndexOrThrow(_cursor, "segments");
            final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
            final int _cursorIndexOfArtPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "artPoints");
            final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
            final int _cursorIndexOfShowReached = CursorUtil.getColumnIndexOrThrow(_cursor, "showReached");
            final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
            final RunSession _result;
            // If more than one row shared this session_id, only the first row the cursor returns
            // would be mapped.
            if (_cursor.moveToFirst()) {
                _result = new RunSession();
                final String _tmpSessionId;
                // Text columns are checked with isNull before getString, so a SQL NULL becomes a
                // Java null explicitly rather than depending on how the cursor treats getString on
                // NULL.
                if (_cursor.isNull(_cursorIndexOfSessionId)) {
                    _tmpSessionId = null;
                } else {
                    _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                }
                _result.setSessionId(_tmpSessionId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final long _tmpStartTime;
                _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                _result.setStartTime(_tmpStartTime);
                final long _tmpEndTime;
                _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                _result.setEndTime(_tmpEndTime);
                final String _tmpRouteType;
                if (_cursor.isNull(_cursorIndexOfRouteType)) {
                    _tmpRouteType = null;
                } else {
                    _tmpRouteType = _cursor.getString(_cursorIndexOfRouteType);
                }
                _result.setRouteType(_tmpRouteType);
                final ArrayList _tmpSegments;
                final String _tmp;
                // When the segments column is NULL, _tmp is null. Gson's fromJson returns null for
                // null input, so setSegments receives null, not an empty list, and callers must
                // check for it.
                if (_cursor.isNull(_cursorIndexOfSegments)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfSegments);
                }
                // The converter field is only touched here; the decode itself runs on a fresh
                // Gson for each column.
                this.converter.getClass();
                // The raw column text is passed on as is, null included. The result is cast to
                // ArrayList, so a decoded value of another type throws ClassCastException here.
                _tmpSegments = (ArrayList) new Gson().fromJson(_tmp, DataConverter.segmentListType);
                _result.setSegments(_tmpSegments);
                final ArrayList _tmpPoints;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfPoints)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfPoints);
                }
                this.converter.getClass();
                // The cast checks only that the result is an ArrayList. Its element type is
                // whatever pointListType tells Gson to build.
                _tmpPoints = (ArrayList) new Gson().fromJson(_tmp_1, DataConverter.pointListType);
                _result.setPoints(_tmpPoints);
                final ArrayList _tmpArtPoints;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfArtPoints)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfArtPoints);
                }
                this.converter.getClass();
                // Art points are decoded with the same helper type as points, so both columns must
                // hold data of the same shape.
                _tmpArtPoints = (ArrayList) new Gson().fromJson(_tmp_2, DataConverter.pointListType);
                _result.setArtPoints(_tmpArtPoints);
                final Route _tmpMode;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfMode)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfMode);
                }
                this.converter.getClass();
                // Mode decodes to a single Route object, not a list, so the cast here is to Route.
                _tmpMode = (Route) new Gson().fromJson(_tmp_3, DataConverter.routeType);
                // A NULL mode column gives a null Route here, not a default value.
                _result.setMode(_tmpMode);
                final boolean _tmpShowReached;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfShowReached);
                // Any nonzero stored value reads as true, so 1 and 2 both give true and only 0
                // gives false.
                _tmpShowReached = _tmp_4 != 0;
                _result.setShowReached(_tmpShowReached);
                final RouteSection _tmpSection;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfSection)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfSection);
                }
                this.converter.getClass();
                // Section decodes to one RouteSection through the toData helper.
                _tmpSection = (RouteSection) new Gson().fromJson(_tmp_5, DataConverter.routeSectionType);
                _result.setSection(_tmpSection);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the stored user, or null when no row has id 1.
     */
    @Override
    public final User getCurrentUser() {
        final String _sql = "SELECT * FROM user WHERE id =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is fixed at 1, so only the row with id 1 is ever returned and any other user rows
        // are never read here.
        _statement.bindLong(_argIndex, 1);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfLifestyle = CursorUtil.getColumnIndexOrThrow(_cursor, "lifestyle");
            // Column names are looked up by their exact stored spelling, as with "steeps" below.
            // Keep each string in step with the table's column name when renaming a field.
            final int _cursorIndexOfFitnessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "fitneslevel");
            final int _cursorIndexOfBirthdayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdayTime");
            final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfSteeps = CursorUtil.getColumnIndexOrThrow(_cursor, "steeps");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfFit = CursorUtil.getColumnIndexOrThrow(_cursor, "fit");
            final int _cursorIndexOfNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "notification");
            final int _cursorIndexOfVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "voice");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfMiles = CursorUtil.getColumnIndexOrThrow(_cursor, "miles");
            final int _cursorIndexOfUserGoals = CursorUtil.getColumnIndexOrThrow(_cursor, "userGoals");
            final int _cursorIndexOfUserTags = CursorUtil.getColumnIndexOrThrow(_cursor, "userTags");
            final User _result;
            // Eighteen columns are mapped onto User. A missing row gives null, so callers must
            // handle the case where no user is stored.
            if (_cursor.moveToFirst()) {
                _result = new User();
                final int _tmpId;
                // The id is read back from the row even though the query fixed it, so the returned
                // User carries the stored id, which here is always 1.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpAccessToken;
                if (_cursor.isNull(_cursorIndexOfAccessToken)) {
                    _tmpAccessToken = null;
                } else {
                    _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
                }
                _result.setAccessToken(_tmpAccessToken);
                final int _tmpGender;
                _tmpGender = _cursor.getInt(_cursorIndexOfGender);
                _result.setGender(_tmpGender);
                final int _tmpLifestyle;
                _tmpLifestyle = _cursor.getInt(_cursorIndexOfLifestyle);
                _result.setLifestyle(_tmpLifestyle);
                final int _tmpFitnessLevel;
                _tmpFitnessLevel = _cursor.getInt(_cursorIndexOfFitnessLevel);
                _result.setFitnessLevel(_tmpFitnessLevel);
                // birthdayTime (a long) and birthday (text) are separate columns, each set on its
                // own. Nothing in this mapping keeps the two consistent.
                final long _tmpBirthdayTime;
                _tmpBirthdayTime = _cursor.getLong(_cursorIndexOfBirthdayTime);
                _result.setBirthdayTime(_tmpBirthdayTime);
                final String _tmpBirthday;
                if (_cursor.isNull(_cursorIndexOfBirthday)) {
                    _tmpBirthday = null;
                } else {
                    _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
                }
                _result.setBirthday(_tmpBirthday);
                final int _tmpWeight;
                _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                _result.setWeight(_tmpWeight);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                _result.setHeight(_tmpHeight);
                final long _tmpSteeps;
                // steeps is read with getLong, while the pedometer steps column is read with
                // getInt.
                _tmpSteeps = _cursor.getLong(_cursorIndexOfSteeps);
                _result.setSteeps(_tmpSteeps);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final boolean _tmpFit;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFit);
                // This uses the same nonzero-is-true rule as showReached, and it applies to fit,
                // notification, voice and miles alike.
                _tmpFit = _tmp != 0;
                _result.setFit(_tmpFit);
                final boolean _tmpNotification;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfNotification);
                _tmpNotification = _tmp_1 != 0;
                _result.setNotification(_tmpNotification);
                final boolean _tmpVoice;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfVoice);
                _tmpVoice = _tmp_2 != 0;
                _result.setVoice(_tmpVoice);
                final String _tmpSessionId;
                if (_cursor.isNull(_cursorIndexOfSessionId)) {
                    _tmpSessionId = null;
                } else {
                    _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                }
                // The user's sessionId is only copied across as text; getSession is not called
                // from here, so no session row is loaded with the user.
                _result.setSessionId(_tmpSessionId);
                final boolean _tmpMiles;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfMiles);
                _tmpMiles = _tmp_3 != 0;
                _result.setMiles(_tmpMiles);
                final ArrayList _tmpUserGoals;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfUserGoals)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfUserGoals);
                }
                this.converter.getClass();
                // userGoals decodes through tagListType. A NULL column leaves the goals list null
                // rather than empty.
                _tmpUserGoals = (ArrayList) new Gson().fromJson(_tmp_4, DataConverter.tagListType);
                _result.setUserGoals(_tmpUserGoals);
                final ArrayList _tmpUserTags;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfUserTags)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfUserTags);
                }
                this.converter.getClass();
                // Tags are decoded with the goals helper, so userTags must be stored in the same
                // shape as userGoals.
                _tmpUserTags = (ArrayList) new Gson().fromJson(_tmp_5, DataConverter.tagListType);
                _result.setUserTags(_tmpUserTags);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same transaction pattern as insertUser. The session's list and object fields are not encoded
     * in this method, so any encoding is left to sessionInsertAdapter.
     */
    @Override
    public final void insertSession(final RunSession session) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            sessionInsertAdapter.insert(session);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * What a second insert for the same date does is decided by PedometerInsertAdapter, not here.
     */
    @Override
    public final void insertStepStats(final StepStats stepStats) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            pedometerInsertAdapter.insert(stepStats);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public final void updateUser(final User user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // No value from handle() is kept, so this method does not tell the caller whether any
            // row changed.
            userUpdateAdapter.handle(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public final void updateSession(final RunSession session) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Only an exception from handle() reaches the caller, and it does so after
            // endTransaction has run in finally.
            sessionUpdateAdapter.handle(session);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public final void deleteUser(final User user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If handle() throws, setTransactionSuccessful is skipped, so endTransaction rolls the
            // delete back instead of committing it.
            userDeleteAdapter.handle(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
