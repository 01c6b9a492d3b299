package com.mibevan.fitness.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts an activity under Robolectric the way a user would, runs a few steps and saves screenshots,
 * without writing a test. Usage (any order, all optional):
 *   java ... com.mibevan.fitness.tools.Launch [activity=com.mibevan.fitness.MainActivity] [out=target/launch]
 *        [steps] where each step is one of
 *          click:<id-name>        performClick() on the view with R.id.<id-name>
 *          type:<id-name>=<text>  setText on an EditText
 *          wait[:<ms>]            run the main looper (and wait for background work) for ms (default 300)
 *          shot:<name>            save <out>/<name>.png and <out>/<name>.txt (view tree with ids, texts, bounds)
 *          back                   onBackPressed()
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
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(activityName);
            // A device has an id (Robolectric's has none); the wizard's login sends it
            android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID, "launch-device");
            Activity activity = Robolectric.buildActivity(cls, new Intent()).setup().get();
            idle(300);
            for (String step : steps) {
                System.out.println("step " + step);
                String[] kv = step.split(":", 2);
                switch (kv[0]) {
                    case "click": find(activity, kv[1]).performClick(); idle(300); break;
                    case "type": {
                        String[] it = kv[1].split("=", 2);
                        ((EditText) find(activity, it[0])).setText(it[1]);
                        idle(100);
                        break;
                    }
                    case "wait": idle(kv.length > 1 ? Long.parseLong(kv[1]) : 300); break;
                    case "shot": shot(activity, out, kv[1]); break;
                    case "back": activity.onBackPressed(); idle(300); break;
                    default: throw new IllegalArgumentException("unknown step " + step);
                }
            }
            shot(activity, out, "last");
        }

        static void idle(long ms) throws InterruptedException {
            long end = System.currentTimeMillis() + ms;
            do {
                // The app's clock moves with the wall clock, so delayed posts (typing, progress, slides) run
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
                Thread.sleep(10);
            } while (System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }

        static View find(Activity a, String idName) {
            int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
            View v = id == 0 ? null : a.getWindow().getDecorView().findViewById(id);
            if (v == null) throw new IllegalArgumentException("no view with id " + idName);
            return v;
        }

        static void shot(Activity a, File out, String name) throws Exception {
            View root = a.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(out, name + ".png");
            try (FileOutputStream fos = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            try (PrintStream ps = new PrintStream(new File(out, name + ".txt"), "UTF-8")) {
                dump(a, root, 0, ps);
            }
            System.out.println("saved " + png.getPath() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
        }

        static void dump(Activity a, View v, int depth, PrintStream ps) {
            if (v.getVisibility() != View.VISIBLE) return;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < depth; i++) sb.append("  ");
            sb.append(v.getClass().getSimpleName());
            if (v.getId() != View.NO_ID) {
                try { sb.append(" #").append(a.getResources().getResourceEntryName(v.getId())); } catch (Exception ignored) { }
            }
            if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
            int[] xy = new int[2];
            v.getLocationOnScreen(xy);
            sb.append(" [").append(xy[0]).append(',').append(xy[1]).append(' ')
              .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
            ps.println(sb);
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) dump(a, g.getChildAt(i), depth + 1, ps);
            }
        }
    }
}
