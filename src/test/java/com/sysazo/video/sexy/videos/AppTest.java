package com.sysazo.video.sexy.videos;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.BindException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Starts the backend stand-in once; the hosts file sends the app's hosts to it. */
public abstract class AppTest {
    private static NetworkInfo online;

    /** The home screen without its own request, so that a test hands it the answer. */
    public static class Unanswered extends SplashActivity {
        @Override
        public void getMoreApps() {
        }
    }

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

    static void setOnline(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (online == null) {
            online = cm.getActiveNetworkInfo();
        }
        shadowOf(cm).setActiveNetworkInfo(on ? online : null);
    }

    static JSONObject data(String file) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(Backend.DIR.resolve(file)), "UTF-8"));
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
