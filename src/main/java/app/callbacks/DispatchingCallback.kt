/*
 * One class implements several callback interfaces, and the kind code passed to its constructor
 * picks what each of them does. JSON reading builds a key/value object for kind 12 and passes
 * every other kind to n9.a_2. apply either calls D on its input, runs a join over SQLiteDatabase,
 * or reads one long from a cursor. d, called with an enabled flag, registers report handlers,
 * installs a global uncaught-exception handler, batches instrument uploads or sends a settings
 * request. Task completion is logged, and the notification-permission result is sent to analytics.
 */
package app.callbacks

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.JsonReader
import android.util.Log
import androidx.activity.result.ActivityResultCallback
import app.dispatch.SwitchCallback
import com.google.firebase.FirebaseCommonRegistrar
import com.mibevan.fitness.App
import app.errors.f0_2
import app.errors.g0_2
import java.io.File
import org.json.JSONException
import org.json.JSONObject
import t3.b0
import t3.c0_2
import t3.m0_2
import t3.y_2
import t3.z

class DispatchingCallback(private val kind: Int) : o.a_2, j4.l_2.a_2, p5.k_2.a_2, la.f_2.a_2, n9.a_2.a_3, p7.g_2,
    p7.f_2, ActivityResultCallback<Any?> {

    override fun a(reader: JsonReader): Any {
        // Only kind 12 parses here; every other kind hands the unread reader to n9.a_2.a.
        if (kind != 12) {
            return n9.a_2.a(reader)
        }
        reader.beginObject()
        var key: String? = null
        var value: String? = null
        while (reader.hasNext()) {
            val name: String = reader.nextName()
            // Unknown names are consumed with skipValue so the reader stays on the next name; a
            // repeated name overwrites the earlier value.
            when (name) {
                "key" -> key = reader.nextString() ?: throw NullPointerException("Null key")
                "value" -> value = reader.nextString() ?: throw NullPointerException("Null value")
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Absent names go into one message, e.g. an object with neither gives "Missing required
        // properties: key value".
        var missing = if (key == null) " key" else ""
        if (value == null) {
            missing = missing + " value"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return m9.c_2(key, value)
    }

    override fun apply(input: Any?): Any? {
        return when (kind) {
            1 -> (input as n1.a_2).D()
            9 -> {
                val database = input as SQLiteDatabase
                // The join keeps only transport contexts that at least one event refers to, and
                // distinct drops duplicate rows; the cursor is passed to p5.k_2.C with a
                // SwitchCallback(11).
                p5.k_2.C(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf<String>()), SwitchCallback(11))
            }
            else -> {
                val cursor = input as Cursor
                // Any kind other than 1 and 9 treats the input as a cursor and returns column 0 of
                // the next row, or 0 when there is no row.
                if (cursor.moveToNext()) cursor.getLong(0) else 0L
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        val granted = result as Boolean?
        App.Analytics.trackEvent("Post_notifications granted=" + granted, null)
    }

    override fun d(enabled: Boolean) {
        when (kind) {
            // Kind 2 acts only when enabled and m0_2.b() holds, registering three handlers, each
            // paired with a j4.l_2.b_2 category.
            2 -> if (enabled && m0_2.b()) {
                j4.o_2.c(j4.m_2(DispatchingCallback(7), j4.l_2.b_2.CrashReport))
                j4.o_2.c(j4.m_2(MultiCallback(7), j4.l_2.b_2.ErrorReport))
                j4.o_2.c(j4.m_2(SwitchCallback(7), j4.l_2.b_2.AnrReport))
            }
            3 -> if (enabled) {
                t3.s_2.n = true
            }
            5 -> if (enabled) {
                // A throw from f0_2.J is given to o4.a_2.a with d4.c_2 rather than propagated.
                if (!o4.a_2.b(d4.c_2::class.java)) {
                    try {
                        f0_2.J(u3.f_2(2))
                    } catch (e: Throwable) {
                        o4.a_2.a(d4.c_2::class.java, e)
                    }
                }
            }
            6 -> if (enabled) {
                val behavior = c0_2.APP_EVENTS
                try {
                    val callback = w3.c_2(0)
                    // The path appends t3.s_2.b() to the settings endpoint; on a JSONException,
                    // uc.r_2.Y gets the error, and t3.s_2.i runs with APP_EVENTS on both paths.
                    val request = t3.v_2(null, "/cloudbridge_settings" + t3.s_2.b(), null, b0.GET, callback, 32)
                    w3.d_2.b as String
                    t3.s_2.i(behavior)
                    request.d()
                } catch (e: JSONException) {
                    w3.d_2.b as String
                    uc.r_2.Y(e)
                    t3.s_2.i(behavior)
                }
            }
            else -> if (enabled) {
                // Holding n4.b_2.b makes the check and the set of n4.b_2.d atomic, so a second
                // enable only logs a warning.
                synchronized(n4.b_2.b) {
                    if (m0_2.b()) {
                        n4.b_2.a_2.a()
                    }
                    if (n4.b_2.d != null) {
                        Log.w(n4.b_2.c, "Already enabled!")
                    } else {
                        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
                        // The new handler is built with the previous default handler.
                        val handler = n4.b_2(previousHandler)
                        n4.b_2.d = handler
                        Thread.setDefaultUncaughtExceptionHandler(handler)
                    }
                }
                if (j4.l_2.c(j4.l_2.b_2.CrashShield)) {
                    z8.a_2.e0 = true
                    if (m0_2.b() && !f0_2.x()) {
                        val directory: File? = z8.a_2.l()
                        // A null directory gives an empty array, so no requests are built.
                        val files: Array<File> = directory?.listFiles(l4.c_2(0)) ?: arrayOf()
                        val requests = ArrayList<t3.v_2>()
                        for (file in files) {
                            val instrumentData = l4.a_2(file)
                            // Only files whose l4.a_2 reports b() become requests, each carrying
                            // the file's text under crash_shield and sent to the instruments path.
                            if (instrumentData.b()) {
                                val params = JSONObject()
                                try {
                                    params.put("crash_shield", instrumentData.toString())
                                    val path = String.format("%s/instruments", t3.s_2.b())
                                    requests.add(t3.v_2.c_2.h(null, path, params, t3.d_2(2, instrumentData)))
                                } catch (e: JSONException) {
                                    // reports that cannot be serialized are skipped
                                }
                            }
                        }
                        // All requests go out as one batch on the executor from t3.s_2.c(), and
                        // only when at least one was built.
                        if (requests.isNotEmpty()) {
                            val batch = z(requests)
                            g0_2.c(batch)
                            y_2(batch).executeOnExecutor(t3.s_2.c())
                        }
                    }
                    o4.a_2.b = true
                }
                if (j4.l_2.c(j4.l_2.b_2.ThreadCheck)) {
                    q4.a_2.a
                }
            }
        }
    }

    override fun onComplete(task: p7.l_2) {
        when (kind) {
            // Kind 15 differs from the others only in log text; on failure each logs k() as the
            // throwable.
            15 -> if (task.p()) {
                Log.e("tr", "Successfully saveUserHeight!")
            } else {
                Log.e("tr", "There was a problem subscribing.", task.k())
            }
            else -> if (task.p()) {
                Log.e("tr", "Listener registered!")
            } else {
                Log.e("tr", "Listener not registered.", task.k())
            }
        }
    }

    override fun h(exception: Exception) {
        when (kind) {
            14 -> {
            }
            18 -> {
                val resolvable = exception is c6.b_2
            }
            19 -> {
                val resolvable = exception is c6.b_2
            }
            20 -> Log.e("TAG", "OnFailure() ", exception)
            else -> Log.e("TAG", "OnFailure() ", exception)
        }
    }

    override fun c(context: Context): String {
        return FirebaseCommonRegistrar.a(context)
    }
}
