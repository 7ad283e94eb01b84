/*
 * Walks the app from the launcher to the home screen and then to the first outfit's editor under
 * Robolectric, writing a PNG of each screen. follow builds whichever activity the previous one
 * last started, and screenshot draws an activity's window to a file. Both first idle the main
 * looper so that work posted to it runs before they read state. The steps must stay in this order,
 * because each follow reads the intent queued by the step before it.
 */
package com.drarinex.coupledresssuit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric as a user would: the launcher, the home screen it opens, then
 * the editor for the first outfit. Each screen is written to target/ as a PNG.
 * Run: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // setup() takes the launcher through create, start and resume, so any startActivity it
        // makes during startup is queued for follow.
        Activity launcher = Robolectric.buildActivity(Launcher_Activity.class).setup().get();
        Activity home = follow(launcher);
        screenshot(home, "target/home.png");
        RecyclerView dresslist = home.findViewById(R.id.dresslist);
        // getChildAt gives null when the list has no laid-out rows, so an empty list fails the
        // test here.
        dresslist.getChildAt(0).performClick();
        screenshot(follow(home), "target/editor.png");
    }

    /** Builds the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    static Activity follow(Activity from) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent from the shadow's queue, or gives null when
        // nothing was started, and the next line then throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> next = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // The intent is passed on so the new activity sees the extras its caller set.
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    static void screenshot(Activity activity, String path) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = ArmyDress_Activity.getBitmapFromView(root);
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value 100 has no effect; the target folder must
            // already exist, or FileOutputStream throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of " + activity.getClass().getSimpleName() + ": " + path);
    }
}
