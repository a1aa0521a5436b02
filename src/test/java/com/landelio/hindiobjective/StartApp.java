package com.landelio.hindiobjective;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.storage.FirebaseStorage;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import storagestub.StorageServer;

/**
 * The app's start on this machine, not part of the test run (see README): Robolectric hosts the
 * app. Serves stubs/bucket from the storage stand-in, starts the launcher activity that the
 * manifest declares, follows the screens it opens until none has opened for 100 steps of AppLoop,
 * then prints the screen it reached and the texts that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StorageServer server = new StorageServer(Paths.get("stubs/bucket"));
        System.setProperty(FirebaseStorage.URL_PROPERTY, server.url());
        try {
            Application app = RuntimeEnvironment.getApplication();
            Activity[] screen = {open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()))};
            int[] quietSteps = {0};
            AppLoop.runUntil(() -> {
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null) {
                    screen[0] = open(next);
                    quietSteps[0] = 0;
                }
                return ++quietSteps[0] >= 100;
            });
            Activity activity = screen[0];
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    private static Activity open(Intent intent) {
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
