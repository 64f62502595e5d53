/*
 * Runs the app end to end under Robolectric so its screens can be looked at: it starts a local
 * portal server, sets the portal.url system property to that server's address, and launches the
 * activity the package's launch intent names. Each turn of the loop builds the activity the
 * previous screen started, lets half a second pass and runs the main looper, then reads the next
 * started intent. A screen that finished and handed on is skipped; any other screen has its
 * visible texts printed and its decor view drawn into a numbered PNG under target/start.
 */
package com.jalmetec.dongfeng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import portal.PortalServer;

/**
 * The start (README: mvn -B test -Dtest=StartApp): the stand-in portal server, then the app under
 * Robolectric from its launcher as Android would; follows each screen the app starts, prints it
 * with its visible texts and saves a PNG of it in target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        PortalServer server = PortalServer.start(0);
        System.setProperty("portal.url", server.url());
        System.out.println("portal stand-in at " + server.url());
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jalmetec.dongfeng");
        File dir = new File("target/start");
        dir.mkdirs();
        // The loop ends once a screen starts no further activity. n counts every screen, skipped
        // ones too, so file numbers can have gaps: a splash that hands on at n=1 leaves the first
        // file named 2-<next screen>.png.
        for (int n = 1; intent != null; n++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // The pause gives work running off the main thread time to post back, and the idle
            // then runs what was posted, so the next started intent is known before it is read.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(activity).getNextStartedActivity();
            // A screen that finished and started another is only a hop. A finishing screen with no
            // successor is still drawn and saved, and its null intent then ends the loop.
            if (activity.isFinishing() && intent != null) continue;
            View root = activity.getWindow().getDecorView();
            System.out.println("screen: " + cls.getSimpleName());
            printTexts(root);
            // createBitmap throws on a zero width or height, so this relies on setup() having laid
            // out the decor view.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(dir, n + "-" + cls.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved " + png);
        }
        server.stop();
    }

    /**
     * Walks the view tree depth first and prints each non-empty text, indented. A view that is not
     * VISIBLE is skipped together with its whole subtree, so texts inside a GONE or INVISIBLE
     * parent never print.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
