/*
 * Runs the app under Robolectric one screen at a time with the API server up for the whole walk.
 * The intent variable carries control from screen to screen: it starts as the launch intent and
 * becomes the next activity the current screen started, so the walk ends when a screen starts
 * none. Each screen's started services run before its window is drawn.
 */
package com.ixvavan.manga;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): Robolectric hosts the app as Android would. Starts the stand-in server,
 * launches the manifest's launcher activity, follows each activity that the app itself opens, lets
 * its requests finish, runs the services that it started and saves a screenshot of each screen
 * under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {

    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer();
        server.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            // Null when the manifest declares no launcher activity, in which case the loop below
            // never runs and no screens are saved.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            File screens = new File("target/screens");
            screens.mkdirs();
            while (intent != null) {
                // Each followed intent must name its component class explicitly; the class is
                // loaded by that name.
                Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
                // Pumps posted main-thread work up to 50 times, 100 ms apart, roughly five
                // seconds, and stops early once the activity finishes.
                for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(100);
                }
                // Android runs each service that the screen started: onHandleIntent on its own worker thread
                for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                    Class<? extends Service> service = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
                    System.out.println("service: " + service.getSimpleName());
                    // Flags 0 and start id 1; the service then gets up to 300 pumps of 100 ms,
                    // about thirty seconds, to call stopSelf.
                    ServiceController<? extends Service> running = Robolectric.buildService(service, started).create().startCommand(0, 1);
                    for (int i = 0; i < 300 && !shadowOf(running.get()).isStoppedBySelf(); i++) {
                        shadowOf(Looper.getMainLooper()).idle();
                        Thread.sleep(100);
                    }
                    running.destroy();
                }
                // Files are named after the activity class, so a screen visited twice keeps only
                // its last picture.
                File file = new File(screens, screen.getSimpleName() + ".png");
                View root = activity.getWindow().getDecorView();
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // PNG is lossless, so the quality argument of 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println(screen.getSimpleName() + ": " + file.getPath());
                intent = shadowOf(activity).getNextStartedActivity();
            }
        } finally {
            // In finally so the server is stopped even when a screen or service throws.
            server.stop();
        }
    }
}
