package com.sysazo.video.sexy.videos;

import static org.junit.Assert.assertTrue;

import android.view.View;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowLooper;

import java.net.BindException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Starts the backend stand-in once; the hosts file sends the app's hosts to it. */
public abstract class AppTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        try {
            Backend.start();
        } catch (BindException alreadyRunning) {
            // started by an earlier test class
        }
    }

    /** Lets the server's answer reach the main looper, for ten seconds at most. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    static JSONObject data(String file) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(Backend.DIR.resolve(file)), "UTF-8"));
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
