package com.ralsadex.media;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: runs the app as Android would under Robolectric. Each activity that the app starts is created from
 * the intent it was started with; the main looper and the app's background threads run for real.
 */
public final class AppDriver {
    private AppDriver() {
    }

    /**
     * Points the app's server settings at the stand-in servers on 127.0.0.1, and its fallback proxy at 127.0.0.1;
     * registers the stand-in for the device's media provider, which Android asks before an intent hands out a file Uri.
     */
    public static void pointAt(standin.Servers servers) {
        // Registered before any activity starts, so an intent that hands out a file Uri finds a
        // provider under the "media" authority.
        Robolectric.setupContentProvider(standin.MediaProvider.class, "media");
        com.ralsadex.media.app.net.LoadTask.defaultServerUrl = servers.api.url();
        com.ralsadex.media.socket.SocketClient.serverHost = "127.0.0.1";
        com.ralsadex.media.socket.SocketClient.serverPort = servers.chat.port();
        com.ralsadex.tcpay.TCPayManager.getInstance().serverUrl = servers.pay.url();
        // no carrier proxy runs here: a retry through the fallback proxy goes to a local port where nothing listens
        com.ralsadex.media.app.net.HttpPostClient.defaultProxyHost = "127.0.0.1";
        com.ralsadex.media.app.net.HttpPostClient.defaultProxyPort = 9;
    }

    /** Starts the launcher activity as a launcher tap does. */
    public static Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), "com.ralsadex.media.SplashActivity");
        return start(intent);
    }

    /** Creates, starts and resumes the activity that the intent names. */
    public static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start and resume and makes its window
            // visible, so its views can be found and clicked at once.
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the app run for up to the given time; follows each activity it starts. Returns the activity on top. */
    public static Activity run(Activity top, long millis) {
        // The deadline is wall-clock time because background threads run in real time; the
        // looper's clock is moved separately in idle().
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle(100);
            // Each call removes one intent from the queue, so at most one started activity is
            // followed per 100 ms slice; an intent with no component is dropped.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // The previous top is neither finished nor paused; it stays alive behind the new
                // one.
                top = start(next);
            }
        }
        return top;
    }

    /** Runs what the main looper holds, lets background threads work, then advances the clock by ms. */
    public static void idle(long ms) {
        // The order matters: queued main-thread work runs first so its requests reach the
        // background threads, the sleep gives them time, and idleFor then delivers their posted
        // replies and any delayed messages due within ms.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs until the condition holds or the time is up, following started activities. */
    public static Activity runUntil(Activity top, long millis, java.util.function.Predicate<Activity> done) {
        long end = System.currentTimeMillis() + millis;
        // The condition is checked before each slice, so one that already holds returns without
        // running anything; the wait can overrun by about one 100 ms slice.
        while (System.currentTimeMillis() < end && !done.test(top)) {
            top = run(top, 100);
        }
        return top;
    }

    /** The texts of the visible TextViews (buttons included) of the activity's window. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree, children included.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window at 720x1280 and saves it as a PNG (needs @GraphicsMode(NATIVE)). */
    public static void screenshot(Activity activity, String path) throws Exception {
        View v = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly the bitmap's size so the drawing
        // fills it; PNG is lossless, so the quality of 100 has no effect.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1280);
        Bitmap b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream(path)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
