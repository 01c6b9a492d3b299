package com.mibevan.fitness.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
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
 * click, tap, type and back act on the topmost window (a showing dialog, else the activity); a shot shows
 * the dialogs over the activity.
 * A final shot "last" is always taken. The backend replacement (backend.BackendServer) is started first
 * on a free loopback port and handed to the app as the system property api.base.url.
 */
public final class Launch {
    public static void main(String[] args) {
        // Robolectric loads Script (and this class) again in its sandbox class loader: statics set here
        // are not seen there, system properties are.
        System.setProperty("launch.args", String.join("\n", args));
        // The backend replacement on a free loopback port; the app finds it through api.base.url
        backend.BackendServer backendServer = backend.BackendServer.start(0);
        System.setProperty("api.base.url", backendServer.baseUrl());
        System.out.println("backend listening on " + backendServer.baseUrl());
        Result r = new JUnitCore().run(Script.class);
        backendServer.stop();
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        File out = new File("target/launch");
        for (String a : args) {
            if (a.startsWith("out=")) out = new File(a.substring(4));
        }
        System.out.println("screenshots and view dumps (<name>.png, <name>.txt): " + out.getAbsolutePath());
        System.out.println(r.wasSuccessful() ? "launch: OK" : "launch: FAILED");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Script {
        /** The screens, the top one first. */
        static final java.util.Deque<ActivityController<? extends Activity>> screens = new java.util.ArrayDeque<>();
        static Bitmap frame;

        @Test
        public void run() throws Exception {
            String activityName = "com.mibevan.fitness.MainActivity";
            File out = new File("target/launch");
            java.util.List<String> steps = new java.util.ArrayList<>();
            for (String a : System.getProperty("launch.args", "").split("\n")) {
                if (a.isEmpty()) continue;
                if (a.startsWith("activity=")) activityName = a.substring(9);
                else if (a.startsWith("out=")) out = new File(a.substring(4));
                else steps.add(a);
            }
            out.mkdirs();
            Application app = RuntimeEnvironment.getApplication();
            // A device has an id (the wizard's login sends it); Robolectric's has none
            android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "launch-device");
            screens.push(Robolectric.buildActivity(Class.forName(activityName).asSubclass(Activity.class), new Intent()).setup());
            idle(300);
            for (String step : steps) {
                System.out.println("step " + step);
                String[] kv = step.split(":", 2);
                View window = topWindow();
                switch (kv[0]) {
                    case "click": find(window, kv[1]).performClick(); idle(300); break;
                    case "tap": tapText(window, kv[1]); idle(300); break;
                    case "type": {
                        String[] it = kv[1].split("=", 2);
                        ((EditText) find(window, it[0])).setText(it[1]);
                        idle(100);
                        break;
                    }
                    case "wait": idle(kv.length > 1 ? Long.parseLong(kv[1]) : 300); break;
                    case "shot": shot(out, kv[1]); break;
                    case "back": back(); idle(300); break;
                    default: throw new IllegalArgumentException("unknown step " + step);
                }
            }
            shot(out, "last");
        }

        static Activity top() {
            return screens.peek().get();
        }

        /** The windows on the screen: the top screen's, then the dialogs showing over it, the topmost last. */
        static java.util.List<View> windows() {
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
            return windows.get(windows.size() - 1);
        }

        /** Where a window sits on the screen: placed by its gravity, as the window manager does (Robolectric leaves dialogs at 0,0). */
        static int[] origin(View window) {
            View screen = top().getWindow().getDecorView();
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            Rect frame = new Rect();
            Gravity.apply(params.gravity == 0 ? Gravity.CENTER : params.gravity, window.getWidth(), window.getHeight(),
                    new Rect(0, 0, screen.getWidth(), screen.getHeight()), params.x, params.y, frame);
            return new int[] {frame.left, frame.top};
        }

        static void idle(long ms) throws Exception {
            long end = System.currentTimeMillis() + ms;
            do {
                // The app's clock moves with the wait, so delayed steps (postDelayed) run too
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
                device();
                Thread.sleep(10);
            } while (System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            device();
        }

        /** What the system does while the app works: draws a frame. */
        static void device() throws Exception {
            // A device draws a frame when a view has changed: animations run on the frames' clock
            for (View window : windows()) {
                if (!window.isDirty() || window.getWidth() == 0) continue;
                if (frame == null || frame.getWidth() < window.getWidth() || frame.getHeight() < window.getHeight()) {
                    frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
                }
                draw(window, new Canvas(frame));
            }
        }

        static void back() {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.getWindow().getDecorView() == topWindow()) {
                    d.onBackPressed();
                    return;
                }
            }
            top().onBackPressed();
        }

        /** Taps the shown text as a user would: the clickable view nearest to a view showing it (list rows have no id). */
        static void tapText(View root, String text) {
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
            best.performClick();
        }

        static void findText(View v, String text, java.util.List<View> shown) {
            if (v.getVisibility() != View.VISIBLE) return;
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) shown.add(v);
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) findText(((ViewGroup) v).getChildAt(i), text, shown);
            }
        }

        static View find(View root, String idName) {
            int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
            View v = id == 0 ? null : root.findViewById(id);
            if (v == null) throw new IllegalArgumentException("no view with id " + idName);
            return v;
        }

        /** Draws a window as a device frame does: at the app's clock now (View.AttachInfo's drawing time). */
        static void draw(View window, Canvas canvas) {
            ReflectionHelpers.setField(ReflectionHelpers.getField(window, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            window.draw(canvas);
        }

        static void shot(File out, String name) throws Exception {
            View root = top().getWindow().getDecorView();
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
            try (FileOutputStream fos = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            try (PrintStream ps = new PrintStream(new File(out, name + ".txt"), "UTF-8")) {
                for (View window : windows()) dump(top(), window, origin(window), 0, ps);
            }
            System.out.println("saved " + png.getPath() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
        }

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
