package com.calrivik.coderkid.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

import server.AppServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as `am start` would: the server stand-in, then the launcher activity, or the one
 * named by -Dactivity with the string extras of -Dextras (key=value,...), and saves its window to
 * target/screenshot.png. Not part of the test run: README names the command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        AppServer.start();
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // An empty value means the launcher. Otherwise it is a simple class name under
        // <package>.activities.
        String name = System.getProperty("activity", "");
        Intent intent = name.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName)
                : new Intent().setClassName(packageName, packageName + ".activities." + name);
        // Entries without '=' are skipped. Only the first '=' splits, so a value may itself
        // contain '='.
        for (String extra : System.getProperty("extras", "").split(",")) {
            if (extra.contains("=")) {
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // 40 rounds of 50 ms, about 2 s, let server answers arrive before the window is drawn.
        for (int i = 0; i < 40; i++) {
            shadowOf(activity.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // FileOutputStream creates no directories, so target/ must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + intent.getComponent().getClassName() + "; window saved to target/screenshot.png");
    }
}
