package com.ralsadex.media;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.Servers;

/**
 * The README's start command (mvn -B test -Dtest=RunApp; not part of the test suite): starts the stand-in servers on
 * 127.0.0.1, launches the app at its launcher, lets it go on by itself, then prints the activity on screen with its
 * visible texts and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {
    /**
     * Native graphics mode and the fixed 360x640dp xhdpi screen make the screenshot real pixels at
     * 720x1280.
     */
    @Test
    public void run() throws Exception {
        Servers servers = Servers.start();
        try {
            AppDriver.pointAt(servers);
            // The app runs on its own for run.millis milliseconds, 8000 unless set.
            Activity top = AppDriver.run(AppDriver.launch(), Long.getLong("run.millis", 8000L));
            System.out.println("On screen: " + top.getClass().getName());
            for (String text : AppDriver.texts(top)) {
                System.out.println("  " + text);
            }
            AppDriver.screenshot(top, "target/screen.png");
            System.out.println("Screenshot: target/screen.png");
        } finally {
            // The servers are stopped even when the run or the screenshot fails, so their ports
            // are freed.
            servers.stop();
        }
    }
}
