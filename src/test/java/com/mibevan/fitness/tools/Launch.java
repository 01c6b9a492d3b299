/*
 * Drives an app screen under Robolectric from a list of command-line steps and records PNG
 * screenshots and view-tree dumps, with no hand-written test. main starts the local backend,
 * passes its arguments to the JUnit test Script through the launch.args system property, runs
 * Script with JUnitCore and exits 0 or 1 by the result. Script.run sets up the simulated device,
 * opens the first activity and plays each step against the topmost window. After every step, idle
 * advances the main looper while device() plays the system's part: it opens started activities and
 * services, returns finished screens with their results, tells network callbacks of the network
 * and draws changed windows. The static fields of Script are the device state these methods share.
 */
package com.mibevan.fitness.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts an activity under Robolectric the way a user would, runs a few steps and saves screenshots,
 * without writing a test. Usage (any order, all optional):
 *   java ... com.mibevan.fitness.tools.Launch [activity=com.mibevan.fitness.MainActivity] [out=target/launch]
 *        [steps] where each step is one of
 *          click:<id-name>        performClick() on the view with R.id.<id-name>
 *          tap:<text>             performClick() on the first clickable view showing that text
 *          type:<id-name>=<text>  setText on an EditText
 *          wait[:<ms>]            run the main looper (and wait for background work) for ms (default 300)
 *          shot:<name>            save <out>/<name>.png and <out>/<name>.txt (view tree with ids, texts, bounds)
 *          back                   Back on the topmost window
 *          allow, deny            answer the app's pending permission request
 *          gps:<lat>,<lng>        the location providers report that position
 *          stroke:x,y;x,y;...     a finger stroke in screen pixels: down at the first point, moves, up at the last
 *          steps:<n>              the step counter sensor reports n (steps since boot)
 *          net:off, net:on        the device's network goes away, comes back
 * A disabled view ignores click and tap, as on a device: the step prints so and the script goes on.
 * click, tap, type, stroke and back act on the topmost window (a showing dialog, else the top screen);
 * a shot shows the dialogs over the screen. The steps play the device's part too: an activity or service
 * the app starts is created and started (each started intent is printed), a finished activity returns
 * to the one that started it with its result, the manifest's androidx.startup provider runs, and the
 * network callbacks the app registers are told the network is there.
 * A final shot "last" is always taken. The backend replacement (backend.BackendServer) is started first
 * on localhost:8080, the app's default api.base.url, or if that port is taken on a free loopback port
 * handed to the app as the system property api.base.url.
 */
public final class Launch {
    /**
     * The arguments are joined with newlines because a system property holds one string, and run
     * splits them on the same character, so an argument that contains a newline would become two
     * steps.
     */
    public static void main(String[] args) {
        // Robolectric loads Script (and this class) again in its sandbox class loader: statics set here
        // are not seen there, system properties are.
        System.setProperty("launch.args", String.join("\n", args));
        // The backend replacement at the app's default address, else on a free loopback port handed to the app as api.base.url
        backend.BackendServer backendServer;
        // start throws IllegalStateException when the port cannot be bound. Port 0 then lets the
        // OS pick a free one, and api.base.url is set only in that case, so when 8080 is free the
        // app keeps its default address.
        try {
            backendServer = backend.BackendServer.start(8080);
        } catch (IllegalStateException taken) {
            backendServer = backend.BackendServer.start(0);
            System.setProperty("api.base.url", backendServer.baseUrl());
        }
        System.out.println("backend listening on " + backendServer.baseUrl());
        // JUnitCore returns normally even when the test fails, so the backend is always stopped
        // and the failure traces printed before the exit.
        Result r = new JUnitCore().run(Script.class);
        backendServer.stop();
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        // The out directory is parsed again here because run parsed it inside the sandbox and its
        // value cannot come back. In both places the last out= argument wins, with target/launch
        // as the default.
        File out = new File("target/launch");
        for (String a : args) {
            if (a.startsWith("out=")) out = new File(a.substring(4));
        }
        System.out.println("screenshots and view dumps (<name>.png, <name>.txt): " + out.getAbsolutePath());
        System.out.println(r.wasSuccessful() ? "launch: OK" : "launch: FAILED");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics makes Canvas drawing produce real pixels, which the screenshots need. The
     * qualifiers give a 360x640 dp screen at xhdpi (twice mdpi), that is 720x1280 pixels, the
     * space in which stroke points and shot sizes are given.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Script {
        /** The screens the app has started, the top one first, and the intent each was started by. */
        static final java.util.Deque<ActivityController<? extends Activity>> screens = new java.util.ArrayDeque<>();
        /**
         * Holds the request each screen was opened by, keyed by the activity instance. The first
         * screen is not in it, but close runs only when more than one screen is open, so every
         * screen it pops has an entry.
         */
        static final java.util.Map<Activity, ShadowActivity.IntentForResult> startedBy = new java.util.HashMap<>();
        /** The services the app has started, by class name. */
        static final java.util.Map<String, ServiceController<? extends Service>> services = new java.util.HashMap<>();
        /** The network callbacks told of the network when they were registered. */
        static final java.util.Set<ConnectivityManager.NetworkCallback> told = new java.util.HashSet<>();
        /**
         * Starts true to match the network set up in run. device() tells newly registered
         * callbacks onAvailable only while this is true, and the net step changes it.
         */
        static boolean online = true;
        /** The system's permission dialog the app has started and the user hasn't answered. */
        static Intent permissionDialog;
        /**
         * A reused off-screen bitmap for the frames device() draws. It is replaced only when a
         * window is wider or taller than it, so one bitmap serves every window, and nothing reads
         * what is drawn into it.
         */
        static Bitmap frame;

        /**
         * The whole script runs as this one test. The order of setup matters: the sensor,
         * features, network and startup provider are in place before the first activity is built,
         * so they already exist while its creation code runs.
         */
        @Test
        public void run() throws Exception {
            String activityName = "com.mibevan.fitness.MainActivity";
            File out = new File("target/launch");
            java.util.List<String> steps = new java.util.ArrayList<>();
            // Empty strings are skipped because, with no arguments, splitting the empty default
            // gives one empty element.
            for (String a : System.getProperty("launch.args", "").split("\n")) {
                if (a.isEmpty()) continue;
                if (a.startsWith("activity=")) activityName = a.substring(9);
                else if (a.startsWith("out=")) out = new File(a.substring(4));
                else steps.add(a);
            }
            // Creates the directory and any missing parents. The result is ignored, so an existing
            // directory is fine.
            out.mkdirs();
            Application app = RuntimeEnvironment.getApplication();
            // A device has an id (the wizard's login sends it); Robolectric's has none
            android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "launch-device");
            // and a step counter, GPS on, and a network with internet
            Sensor stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
            // Registering the sensor lets SensorManager hand it to the app, and the feature flag
            // makes a PackageManager check for a step counter succeed. The steps step later sends
            // its events to this same Sensor object.
            shadowOf(app.getSystemService(SensorManager.class)).addSensor(stepCounter);
            shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER, true);
            shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
            // Adds the internet capability to the active network, so a check for
            // NET_CAPABILITY_INTERNET on it sees a usable connection.
            shadowOf(connectivity.getNetworkCapabilities(connectivity.getActiveNetwork())).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            // The manifest's androidx.startup provider, which Robolectric doesn't run (ProcessLifecycleOwner among others)
            Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
            // The first screen gets an empty intent, as from a launcher with no extras, and
            // setup() takes it through create, start, post-create and resume. It stays at the
            // bottom of screens and close never pops it.
            screens.push(Robolectric.buildActivity(Class.forName(activityName).asSubclass(Activity.class), new Intent()).setup());
            // Lets the first screen settle, and lets device() handle whatever it started while it
            // was being created.
            idle(300);
            for (String step : steps) {
                System.out.println("step " + step);
                // Splits at the first colon only, so the argument may itself hold colons. back,
                // allow and deny give a one-element array, while a step such as click with no
                // argument fails with ArrayIndexOutOfBoundsException.
                String[] kv = step.split(":", 2);
                // The window is picked before the step runs, so a dialog that a step opens becomes
                // the target only of later steps.
                View window = topWindow();
                switch (kv[0]) {
                    // Each acting step is followed by idle, so its effects (posted work, started
                    // screens, redraws) are done before the next step looks at the windows.
                    case "click": click(find(window, kv[1]), kv[1]); idle(300); break;
                    case "tap": tapText(window, kv[1]); idle(300); break;
                    case "type": {
                        // Splits at the first '=' only, so the typed text may hold '='. A view
                        // that is not an EditText throws ClassCastException and ends the script.
                        String[] it = kv[1].split("=", 2);
                        ((EditText) find(window, it[0])).setText(it[1]);
                        idle(100);
                        break;
                    }
                    // A bare wait lasts 300 ms. wait:0 still makes one looper round and one
                    // device() pass, because idle's loop runs at least once.
                    case "wait": idle(kv.length > 1 ? Long.parseLong(kv[1]) : 300); break;
                    // A shot does not idle first, so it shows the state left by the previous
                    // step's idle.
                    case "shot": shot(out, kv[1]); break;
                    case "back": back(); idle(300); break;
                    case "allow": answer(true); idle(300); break;
                    case "deny": answer(false); idle(300); break;
                    case "gps": position(kv[1]); idle(300); break;
                    case "stroke": stroke(window, kv[1]); idle(300); break;
                    case "steps": {
                        // Delivers one reading, the total since boot, to the listeners registered
                        // for this sensor. The timestamp comes from the app's clock, which idle
                        // advances.
                        shadowOf(app.getSystemService(SensorManager.class)).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                                .setSensor(stepCounter).setValues(new float[] {Float.parseFloat(kv[1])})
                                .setTimestamp(SystemClock.elapsedRealtimeNanos()).build(), stepCounter);
                        idle(300);
                        break;
                    }
                    case "net": {
                        // Any argument other than on counts as off; net:down, for example, turns
                        // the network off.
                        online = kv[1].equals("on");
                        // Robolectric calls onAvailable / onLost of the registered callbacks
                        shadowOf(connectivity).setDefaultNetworkActive(online);
                        idle(300);
                        break;
                    }
                    // An unknown step fails the test, so main prints its trace and exits with
                    // status 1.
                    default: throw new IllegalArgumentException("unknown step " + step);
                }
            }
            shot(out, "last");
        }

        /**
         * screens is never empty while the script runs: the first screen is pushed before any
         * step, and close never pops the last one.
         */
        static Activity top() {
            return screens.peek().get();
        }

        /** The windows on the screen: the top screen's, then the dialogs showing over it, the topmost last. */
        static java.util.List<View> windows() {
            // Dialogs come from every dialog Robolectric has recorded as shown, whichever activity
            // owns it, and only those still showing are kept. The contains check skips a decor
            // view already listed, and the last dialog recorded counts as topmost.
            java.util.List<View> windows = new java.util.ArrayList<>();
            windows.add(top().getWindow().getDecorView());
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && !windows.contains(d.getWindow().getDecorView())) windows.add(d.getWindow().getDecorView());
            }
            return windows;
        }

        /** Where the user taps: the topmost window. */
        static View topWindow() {
            java.util.List<View> windows = windows();
            // Cannot fail on an empty list, because windows() always holds at least the top
            // screen's decor view.
            return windows.get(windows.size() - 1);
        }

        /** Where a window sits on the screen: placed by its gravity, as the window manager does (Robolectric leaves dialogs at 0,0). */
        static int[] origin(View window) {
            // The window's size is placed in the screen's decor-view bounds by its gravity, with 0
            // taken as CENTER. For example, a 600x400 dialog centred on the 720x1280 screen with x
            // = y = 0 gets origin (60, 440). The screen window fills the bounds, so with zero
            // offsets its origin is (0, 0).
            View screen = top().getWindow().getDecorView();
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            Rect frame = new Rect();
            Gravity.apply(params.gravity == 0 ? Gravity.CENTER : params.gravity, window.getWidth(), window.getHeight(),
                    new Rect(0, 0, screen.getWidth(), screen.getHeight()), params.x, params.y, frame);
            return new int[] {frame.left, frame.top};
        }

        static void idle(long ms) throws Exception {
            // Each round advances the main looper's clock by 10 ms and runs what fell due, plays
            // the device's part, then sleeps 10 ms of real time so background threads such as the
            // backend's can answer. The loop is bounded by wall time, so the app's clock moves by
            // at most ms. For example, if each round takes 15 ms, a 300 ms wait makes 20 rounds
            // and moves the app's clock 200 ms.
            long end = System.currentTimeMillis() + ms;
            do {
                // The app's clock moves with the wait, so delayed steps (postDelayed) run too
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
                device();
                Thread.sleep(10);
            } while (System.currentTimeMillis() < end);
            // The final idle() runs everything already due without moving the clock, and device()
            // then handles whatever that produced.
            shadowOf(Looper.getMainLooper()).idle();
            device();
        }

        /**
         * What the system does while the app works: starts the screens and services it asks for, brings
         * back the screen below a finished one, tells new network callbacks of the network, draws a frame.
         */
        static void device() throws Exception {
            // The order of the passes matters: started activities and services first, then stopped
            // services, then closing a finished screen, then network callbacks, and last a frame
            // of every window as it now stands.
            Application app = RuntimeEnvironment.getApplication();
            ShadowActivity.IntentForResult started;
            // The plain started-activity queue is drained alongside, one entry per start, so the
            // two queues stay in step.
            while ((started = shadowOf(app).getNextStartedActivityForResult()) != null) {
                shadowOf(app).getNextStartedActivity();
                System.out.println("started " + started.intent);
                // Only intents naming a component in this app's package open a screen. Any other
                // intent is just printed, except a permission request, which is kept for allow or
                // deny; a later request replaces one not yet answered.
                if (ours(started.intent)) open(started);
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.intent.getAction())) permissionDialog = started.intent;
            }
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                System.out.println("started " + intent);
                if (!ours(intent)) continue;
                // There is one controller per service class, so starting a running service again
                // calls startCommand on the live instance instead of creating another. Every start
                // passes flags 0 and start id 1.
                ServiceController<? extends Service> service = services.get(intent.getComponent().getClassName());
                if (service == null) {
                    service = Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent).create();
                    services.put(intent.getComponent().getClassName(), service);
                }
                service.withIntent(intent).startCommand(0, 1);
            }
            while ((intent = shadowOf(app).getNextStoppedService()) != null) {
                // A stop with no component, or for a service not started here, is ignored. A
                // stopped service is destroyed and forgotten, so a later start creates it anew.
                ServiceController<? extends Service> service = intent.getComponent() == null ? null : services.remove(intent.getComponent().getClassName());
                if (service != null) service.destroy();
            }
            // Closes at most one finished screen per call. Since idle calls device() every round,
            // a chain of finishing screens unwinds over successive rounds. The first screen is
            // never closed, even when it finishes.
            if (screens.size() > 1 && top().isFinishing()) close();
            ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
            // The list is copied so that callbacks registering or unregistering from inside
            // onAvailable do not disturb the iteration. told.add is false for a callback already
            // seen, so each one is told at most once, and one registered while offline is marked
            // as told and never gets onAvailable from here.
            for (ConnectivityManager.NetworkCallback callback : new java.util.ArrayList<>(shadowOf(connectivity).getNetworkCallbacks())) {
                if (told.add(callback) && online) callback.onAvailable(connectivity.getActiveNetwork());
            }
            // A device draws a frame when a view has changed: animations run on the frames' clock
            for (View window : windows()) {
                // Only windows that changed since their last draw and have a width are drawn. A
                // window smaller than the frame draws into its top-left part.
                if (!window.isDirty() || window.getWidth() == 0) continue;
                if (frame == null || frame.getWidth() < window.getWidth() || frame.getHeight() < window.getHeight()) {
                    frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
                }
                draw(window, new Canvas(frame));
            }
        }

        static boolean ours(Intent intent) {
            // A start with no component, that is an implicit intent, is never treated as the app's
            // own.
            return intent.getComponent() != null && intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName());
        }

        /** A screen the app started: created with its intent on top of the one that started it. */
        static void open(ShadowActivity.IntentForResult started) throws Exception {
            // Mirrors a device: the screen below is paused before the new one is created and
            // resumed, and stopped only afterwards. The new screen gets the started intent itself,
            // so getIntent() carries its extras.
            ActivityController<? extends Activity> below = screens.peek();
            below.pause();
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                    Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class), started.intent).setup();
            below.stop();
            screens.push(screen);
            startedBy.put(screen.get(), started);
        }

        /** The top screen has finished: the one below comes back and gets its result. */
        static void close() {
            // The finished screen is paused before the one below restarts. Restart runs onRestart
            // and onStart, and the result is delivered before resume, as onActivityResult comes
            // before onResume on a device.
            ActivityController<? extends Activity> screen = screens.pop();
            ActivityController<? extends Activity> below = screens.peek();
            ShadowActivity.IntentForResult started = startedBy.remove(screen.get());
            screen.pause();
            below.restart();
            // A plain startActivity is recorded with request code -1, so only a start for a result
            // (code 0 or more) hands the finished screen's result code and data to the screen
            // below. The request intent lets Robolectric match the result to the request code.
            if (started.requestCode >= 0) {
                shadowOf(below.get()).receiveResult(started.intent, shadowOf(screen.get()).getResultCode(), shadowOf(screen.get()).getResultIntent());
            }
            below.resume();
            // The finished screen is stopped and destroyed only after the screen below has
            // resumed, as on a device.
            screen.stop().destroy();
            System.out.println("back to " + below.get().getClass().getName());
        }

        /**
         * The back press goes to the dialog whose window is topmost, else to the top screen. If
         * that finishes the screen, device() closes it during the idle that follows the step.
         */
        static void back() {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.getWindow().getDecorView() == topWindow()) {
                    d.onBackPressed();
                    return;
                }
            }
            top().onBackPressed();
        }

        /** The user answers the system's permission dialog: the permissions are granted or not, and the app gets the answer. */
        static void answer(boolean allow) {
            // Only the latest pending request can be answered, and only once. Answering with none
            // pending fails the script.
            if (permissionDialog == null) throw new IllegalStateException("no permission request is pending");
            // Every requested permission gets the same answer. The grant or denial is applied to
            // the application before the result is delivered, so a check made while handling the
            // result already sees the new state. The result goes to whichever screen is on top
            // now.
            String[] names = permissionDialog.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            int[] results = new int[names.length];
            java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
            else shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(names);
            System.out.println((allow ? "allowed " : "denied ") + String.join(", ", names));
            shadowOf(top()).receiveResult(permissionDialog, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
            permissionDialog = null;
        }

        /** The device's location providers report a position. */
        static void position(String latLng) {
            // Reports the same fix once to each enabled provider, which includes gps since run
            // enables it. Each fix carries the app's wall and elapsed clocks. A malformed pair
            // throws NumberFormatException or ArrayIndexOutOfBoundsException and fails the script.
            LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
            String[] it = latLng.split(",");
            for (String provider : locations.getProviders(true)) {
                Location fix = new Location(provider);
                fix.setLatitude(Double.parseDouble(it[0]));
                fix.setLongitude(Double.parseDouble(it[1]));
                fix.setTime(System.currentTimeMillis());
                fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                shadowOf(locations).simulateLocation(fix);
            }
        }

        /** A finger on the screen: down at the first point, a move to each point, up at the last; a frame between events. */
        static void stroke(View window, String points) throws Exception {
            // Subtracting the window's origin turns screen pixels into the window's own
            // coordinates. For example, point (360, 640) on the 600x400 dialog at (60, 440)
            // arrives as (300, 200). All events share the down time, as one gesture's events do.
            int[] at = origin(window);
            String[] xy = points.split(";");
            long down = SystemClock.uptimeMillis();
            // Runs once more than there are points: index 0 is DOWN, indexes 1 to n-1 are MOVE,
            // and index n repeats the last point as UP. A single point gives just DOWN and then UP
            // at that point.
            for (int i = 0; i <= xy.length; i++) {
                String[] p = xy[Math.min(i, xy.length - 1)].split(",");
                int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                        Float.parseFloat(p[0]) - at[0], Float.parseFloat(p[1]) - at[1], 0);
                window.dispatchTouchEvent(event);
                event.recycle();
                // idle(0) still makes one 10 ms round, so n points give n+1 events spread over
                // about 10·n ms of app time, each followed by a frame.
                idle(0);
            }
        }

        /** Taps the shown text as a user would: the clickable view nearest to a view showing it (list rows have no id). */
        static void tapText(View root, String text) {
            // For every visible TextView whose whole text equals the argument (exact and
            // case-sensitive), climbs to the nearest clickable view, itself or an ancestor,
            // counting levels. The match with the fewest levels wins, and on a tie the first one
            // found depth-first is kept.
            java.util.List<View> shown = new java.util.ArrayList<>();
            findText(root, text, shown);
            View best = null;
            int bestUp = Integer.MAX_VALUE;
            for (View v : shown) {
                int up = 0;
                while (v != null && !v.isClickable()) { v = v.getParent() instanceof View ? (View) v.getParent() : null; up++; }
                if (v != null && up < bestUp) { best = v; bestUp = up; }
            }
            if (best == null) throw new IllegalArgumentException("nothing clickable shows " + text);
            click(best, text);
        }

        /** A tap as on a device: a view that is not enabled ignores it. */
        static void click(View view, String name) {
            // performClick calls the click handling directly, with no touch events, and checks
            // neither visibility nor position; enabled is the only check made here.
            if (view.isEnabled()) view.performClick();
            else System.out.println("  " + name + " is disabled: nothing happens");
        }

        /**
         * Views that are not VISIBLE are skipped with their whole subtree, so text inside an
         * invisible or gone parent is never matched.
         */
        static void findText(View v, String text, java.util.List<View> shown) {
            if (v.getVisibility() != View.VISIBLE) return;
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) shown.add(v);
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) findText(((ViewGroup) v).getChildAt(i), text, shown);
            }
        }

        /**
         * getIdentifier returns 0 for a name the app does not define. findViewById searches only
         * the given window, so an id on the screen below an open dialog is not found and the step
         * fails.
         */
        static View find(View root, String idName) {
            int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
            View v = id == 0 ? null : root.findViewById(id);
            if (v == null) throw new IllegalArgumentException("no view with id " + idName);
            return v;
        }

        /** Draws a window as a device frame does: at the app's clock now (View.AttachInfo's drawing time). */
        static void draw(View window, Canvas canvas) {
            // Views take the drawing time from their AttachInfo, so setting it to the app's clock
            // before drawing makes animations advance as they would in a real frame.
            ReflectionHelpers.setField(ReflectionHelpers.getField(window, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            window.draw(canvas);
        }

        static void shot(File out, String name) throws Exception {
            View root = top().getWindow().getDecorView();
            // The bitmap is the size of the top screen's decor view, so any part of a dialog
            // outside it is clipped. Each dimming dialog darkens everything drawn before it with
            // black at alpha 255·dimAmount; dimAmount 0.6 gives alpha 153.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The screen, then each dialog over it on its dimmed backdrop
            for (View window : windows()) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb((int) (255 * params.dimAmount), 0, 0, 0));
                }
                int[] xy = origin(window);
                canvas.save();
                canvas.translate(xy[0], xy[1]);
                draw(window, canvas);
                canvas.restore();
            }
            File png = new File(out, name + ".png");
            // PNG is lossless, so the quality argument of 100 has no effect.
            try (FileOutputStream fos = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            try (PrintStream ps = new PrintStream(new File(out, name + ".txt"), "UTF-8")) {
                // Entry names are looked up through the top screen's resources whichever window a
                // view belongs to. The windows are listed in the same order as they are drawn.
                for (View window : windows()) dump(top(), window, origin(window), 0, ps);
            }
            System.out.println("saved " + png.getPath() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
        }

        /**
         * Writes one line per visible view, indented two spaces per depth: class, #entry name when
         * it has an id, quoted text for a TextView, and [x,y wxh], where x,y is the window's
         * origin plus the view's place in its window; for example "  TextView #title "Run" [60,480
         * 200x48]". An id with no entry name is left out silently.
         */
        static void dump(Activity a, View v, int[] origin, int depth, PrintStream ps) {
            if (v.getVisibility() != View.VISIBLE) return;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < depth; i++) sb.append("  ");
            sb.append(v.getClass().getSimpleName());
            if (v.getId() != View.NO_ID) {
                try { sb.append(" #").append(a.getResources().getResourceEntryName(v.getId())); } catch (Exception ignored) { }
            }
            if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
            int[] xy = new int[2];
            v.getLocationInWindow(xy);
            sb.append(" [").append(origin[0] + xy[0]).append(',').append(origin[1] + xy[1]).append(' ')
              .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
            ps.println(sb);
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) dump(a, g.getChildAt(i), origin, depth + 1, ps);
            }
        }
    }
}
