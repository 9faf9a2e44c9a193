package com.talmetec.bronxtech;

import static com.talmetec.bronxtech.AppTestSupport.clickText;
import static com.talmetec.bronxtech.AppTestSupport.nextStarted;
import static com.talmetec.bronxtech.AppTestSupport.waitUntil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

import api.ApiServer;

/**
 * Starts the app as a device does: the API stand-in, then the launcher activity, following every
 * screen it opens. Each screen reached is printed and saved as target/screens/N-Name.png. The
 * app's data is kept in target/app-data.properties from one run to the next, as on a device.
 * -Dlaunch.tap="Text,Text" taps the views that show those texts, in turn, once the screens settle.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-hdpi")
public class LaunchApp {

    private final File data = new File("target/app-data.properties");
    private int screens;

    @Test
    public void launch() throws Exception {
        ApiServer.start(ApiServer.load(), System.getProperty("store.version", "1.0"));
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE);
        Properties kept = new Properties();
        if (data.exists()) {
            try (FileInputStream in = new FileInputStream(data)) {
                kept.load(in);
            }
        }
        for (String key : kept.stringPropertyNames()) {
            preferences.edit().putString(key, kept.getProperty(key)).commit();
        }

        Activity screen = follow(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        String taps = System.getProperty("launch.tap", "");
        for (String text : taps.isEmpty() ? new String[0] : taps.split(",")) {
            System.out.println("tap: " + text);
            clickText(screen, text);
            screen = follow(screen);
        }

        kept.clear();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            kept.setProperty(entry.getKey(), String.valueOf(entry.getValue()));
        }
        try (OutputStream out = new FileOutputStream(data)) {
            kept.store(out, "app data");
        }
        ApiServer.stop();
    }

    /** Saves the screen, then each screen it opens, until none opens; returns the last. */
    private Activity follow(Activity screen) throws Exception {
        Intent next = save(screen);
        while (next != null && next.getComponent() != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            next = save(screen);
        }
        if (next != null) {
            System.out.println("opens: " + next.getAction() + " " + next.getDataString());
        }
        return screen;
    }

    /** Lets the screen load for a few seconds, saves it, and returns what it opened meanwhile. */
    private Intent save(Activity screen) throws Exception {
        long end = System.currentTimeMillis() + 3000;
        Intent[] next = new Intent[1];
        waitUntil(() -> {
            shadowOf(screen.getMainLooper()).idleFor(Duration.ofMillis(50));
            next[0] = nextStarted();
            return next[0] != null || System.currentTimeMillis() > end;
        });
        View view = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + (++screens) + "-" + screen.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + screen.getClass().getName() + " -> " + file);
        return next[0];
    }
}
