/*
 * Walks at most four screens. Each one is built from the intent the previous screen started, its
 * main looper is run, its visible texts are printed and its window is drawn to a PNG. A screen
 * started for a result is built too, and its result code is fed back before the next screen is
 * looked for. The walk ends quietly when no screen is started or the started class is not on the
 * classpath.
 */
package com.ixlevio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.freedomcorp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInServer;

/**
 * The start: the manifest's launcher activity under Robolectric, with the stand-in server. It prints
 * what each screen shows, saves it as target/screen-N.png, and follows the app to the next screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer.start(app.getString(R.string.api_base_url));
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screen = 1; intent != null && screen <= 4; screen++) {
            Class<?> type;
            // A class name that the app starts but the test classpath lacks ends the walk with a
            // printed note, not a failure.
            try {
                type = Class.forName(intent.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                System.out.println("Next screen: " + intent.getComponent().getClassName() + " (not in the build yet)");
                return;
            }
            Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            show(activity, screen);
            ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
            // A negative request code is a plain start with no result, so only codes of 0 and up
            // get the child built and answered.
            if (forResult != null && forResult.requestCode >= 0) {
                // Takes the next start off the activity's started list too, as
                // FirstRun.launchFromSplash does.
                shadowOf(activity).getNextStartedActivity();
                Activity child = Robolectric.buildActivity(
                        Class.forName(forResult.intent.getComponent().getClassName()).asSubclass(Activity.class),
                        forResult.intent).setup().get();
                System.out.println(child.getClass().getSimpleName() + " finished with result " + shadowOf(child).getResultCode());
                // The child's result code goes back with no data intent.
                shadowOf(activity).receiveResult(forResult.intent, shadowOf(child).getResultCode(), null);
            }
            // Runs the looper again so the result handling can start the next screen, which is
            // then read from the application's started list.
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    private static void show(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen " + screen + ": " + activity.getClass().getName());
        printTexts(root);
        // The qualifiers set 360 by 640 dp at xhdpi, two pixels per dp, so the decor view is at
        // most 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen-" + screen + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Only text a user could see counts, meaning shown and non-empty; the walk goes depth
        // first, in child order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
