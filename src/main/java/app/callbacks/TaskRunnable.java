/*
 * Packages one of several background jobs as a Runnable, with mode choosing the job and the three
 * Object fields carrying its inputs. Mode 1 refreshes cached Facebook SDK app settings and
 * gatekeepers in SharedPreferences, then may activate app event logging. Modes 2 and 3 run a t4
 * login handler's G step on a request bundle and report success or failure back to the same
 * handler. The default mode repositions a map overlay view once layout sizes are known. Each case
 * casts receiver, argument and extra to its own types, so the constructor arguments must match the
 * mode.
 */
package app.callbacks;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import app.errors.f0_2;

import java.util.concurrent.Executor;

import app.onboarding.MapBaseFragment;

import org.json.JSONException;
import org.json.JSONObject;

import t3.m0_2;

import t4.y_2;

public final class TaskRunnable implements Runnable {

    /**
     * Second constructor argument: the statement, settings key, request or map view, depending on
     * mode.
     */
    public final Object argument;
    public final int mode;
    /**
     * First constructor argument: the session, context, handler or parent view, depending on mode.
     */
    public final Object receiver;

    /**
     * Third constructor argument: the binder, application id, bundle or map fragment, depending on
     * mode.
     */
    public final Object extra;

    @Override
    public final void run() {
        int mode = this.mode;
        j4.p_2 settings = null;
        switch (mode) {
            case 0: {
                DbSession session = (DbSession) receiver;
                n1.d_2 statement = (n1.d_2) this.argument;
                StatementBinder binder = (StatementBinder) this.extra;
                statement.d();
                Object boundTarget = binder.target;
                throw null;
            }

            case 1: {
                Context context = (Context) receiver;
                String settingsKey = (String) this.argument;
                String applicationId = (String) this.extra;

                SharedPreferences preferences = context.getSharedPreferences("com.facebook.internal.preferences.APP_SETTINGS", Context.MODE_PRIVATE);
                String cachedSettings = preferences.getString(settingsKey, null);
                // When f0_2.z returns false for the cached string, it is parsed as JSON; if
                // parsing fails, cachedJson stays null and so does settings.
                if (!f0_2.z(cachedSettings)) {
                    JSONObject cachedJson = null;
                    if (cachedSettings == null) {
                        throw new IllegalStateException("Required value was null.".toString());
                    }
                    try {
                        cachedJson = new JSONObject(cachedSettings);
                    } catch (JSONException e) {
                        // Unreadable cached settings are ignored.
                    }
                    if (cachedJson != null) {
                        settings = j4.q_2.d(applicationId, cachedJson);
                    }
                }
                // Fresh settings from j4.q_2.a() overwrite the cache under the same key, whether
                // or not the old cache could be read.
                JSONObject settingsJson = j4.q_2.a();
                j4.q_2.d(applicationId, settingsJson);
                preferences.edit().putString(settingsKey, settingsJson.toString()).apply();
                if (settings != null) {
                    String message = settings.i;
                    // The static flag g is set before logging, so later runs that see it true skip
                    // the warning.
                    if (!j4.q_2.g && message != null && message.length() > 0) {
                        j4.q_2.g = true;
                        Log.w(j4.q_2.b, message);
                    }
                }
                JSONObject gatekeepers = j4.o_2.a();

                Context gatekeepersContext = t3.s_2.a();
                // The preference key formats the application id into the pattern, so id 123 gives
                // com.facebook.internal.APP_GATEKEEPERS.123.
                String gatekeepersKey = androidx.activity.f_2.k(new Object[]{applicationId}, 1, "com.facebook.internal.APP_GATEKEEPERS.%s", "java.lang.String.format(format, *args)");
                gatekeepersContext.getSharedPreferences("com.facebook.internal.preferences.APP_GATEKEEPERS", Context.MODE_PRIVATE).edit().putString(gatekeepersKey, gatekeepers.toString()).apply();
                j4.o_2.d(applicationId, gatekeepers);
                Context appContext = t3.s_2.a();
                String appId = t3.s_2.b();
                // Activation runs only when m0_2.b() is true, and only for an Application context;
                // any other context just logs the warning.
                if (m0_2.b()) {
                    if (appContext instanceof Application) {
                        Application application = (Application) appContext;
                        if (!t3.s_2.h()) {
                            throw new t3.l_2("The Facebook sdk must be initialized before calling activateApp");
                        }
                        // When u3.c_2.e is false, u3.k_2.a_2.d() is called if no executor exists
                        // yet; if the executor is still null afterwards, the job throws instead of
                        // running u3.b_2.
                        if (!u3.c_2.e) {
                            if (u3.k_2.b() == null) {
                                u3.k_2.a_2.d();
                            }
                            Executor executor = u3.k_2.b();
                            if (executor == null) {
                                throw new IllegalStateException("Required value was null.".toString());
                            }
                            executor.execute(new u3.b_2(0));
                        }
                        // Each guarded step checks o4.a_2.b for its class first and hands any
                        // Throwable to o4.a_2.a. One failing step therefore does not stop the
                        // steps after it.
                        if (!o4.a_2.b(u3.t_2.class)) {
                            try {
                                if (!u3.t_2.d.get()) {
                                    u3.t_2.a.b();
                                }
                            } catch (Throwable e) {
                                o4.a_2.a(u3.t_2.class, e);
                            }
                        }
                        if (!o4.a_2.b(t3.s_2.class)) {
                            try {
                                Context applicationContext = application.getApplicationContext();
                                t3.s_2.c().execute(new t3.r_2(0, applicationContext, appId));
                                // The attribution tracking task is queued only if the
                                // OnDeviceEventProcessing feature is on, e4.a_2.a() is true and
                                // e4.a_2 is not blocked.
                                if (j4.l_2.c(j4.l_2.b_2.OnDeviceEventProcessing) && e4.a_2.a()
                                        && !o4.a_2.b(e4.a_2.class)) {
                                    try {
                                        Context trackingContext = t3.s_2.a();
                                        t3.s_2.c().execute(new androidx.emoji2.text.g_2(trackingContext,
                                                "com.facebook.sdk.attributionTracking", appId, 3));
                                    } catch (Throwable e) {
                                        o4.a_2.a(e4.a_2.class, e);
                                    }
                                }
                            } catch (Throwable e) {
                                o4.a_2.a(t3.s_2.class, e);
                            }
                        }
                        // Runs for every Application context, even when the guarded steps above
                        // were skipped or failed.
                        c4.c_2.b(application, appId);
                    } else {
                        Log.w(c4.f_2.b, "Automatic logging of basic events will not happen, because FacebookSdk.getApplicationContext() returns object that is not instance of android.app.Application. Make sure you call FacebookSdk.sdkInitialize() from Application class and pass application context.");
                    }
                }
                // The load state becomes SUCCESS only if d already holds settings for this
                // application id, and ERROR otherwise.
                j4.q_2.e_3.set(j4.q_2.d.containsKey(applicationId) ? j4.q_2.a_2.SUCCESS : j4.q_2.a_2.ERROR);
                j4.q_2.a.e();
                return;
            }

            case 2: {
                t4.b_2 handler = (t4.b_2) receiver;
                t4.q_2.d_2 request = (t4.q_2.d_2) this.argument;
                Bundle values = (Bundle) this.extra;
                try {
                    // A t3.l_2 from G or from the success call to L sends the request back to L
                    // with null values and the error.
                    handler.G(values, request);
                    handler.L(request, values, null);
                } catch (t3.l_2 e) {
                    handler.L(request, null, e);
                }
                return;
            }

            case 3: {
                y_2 handler = (y_2) receiver;
                t4.q_2.d_2 request = (t4.q_2.d_2) this.argument;
                Bundle extras = (Bundle) this.extra;
                try {
                    handler.G(extras, request);
                    // A t3.u_2 reports the fields of its t3.o_2 (s, a() and q as a string); any
                    // other t3.l_2 reports only its message.
                    handler.M(extras, request);
                } catch (t3.u_2 e) {
                    t3.o_2 error = e.q;
                    handler.L(request, error.s, error.a(), String.valueOf(error.q));
                } catch (t3.l_2 e) {
                    handler.L(request, null, e.getMessage(), null);
                }
                return;
            }

            default: {
                ViewParent parent = (ViewParent) receiver;
                View mapView = (View) this.argument;
                MapBaseFragment fragment = (MapBaseFragment) this.extra;
                // The parent is cast to ViewGroup and must have at least five children; otherwise
                // getChildAt returns null and the next line throws NullPointerException.
                View child = ((ViewGroup) parent).getChildAt(4);

                // Pin the child to the top right corner, halfway down the map.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(child.getHeight(), child.getHeight());
                // Passing 0 removes the left and bottom rules, so only top and right alignment
                // apply.
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                // For a map 800 pixels tall the top margin is 400; the right margin is 16 dp,
                // converted to pixels by the fragment.
                params.setMargins(0, mapView.getHeight() / 2, fragment.dpToPx(16), 0);
                child.setLayoutParams(params);
            }
        }
    }

    /**
     * Constructor arguments fill receiver, argument and extra in that order, and mode comes last.
     */
    public TaskRunnable(Object first, Object second, Object third, int mode) {
        this.mode = mode;
        receiver = first;
        argument = second;
        extra = third;
    }

}
