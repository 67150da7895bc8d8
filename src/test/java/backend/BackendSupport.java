package backend;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the backend's stand-in for a test class, trusted and set as the report URL. */
public final class BackendSupport {

    public static Backend start() throws Exception {
        Backend backend = new Backend();
        HttpsURLConnection.setDefaultSSLSocketFactory(backend.sslContext().getSocketFactory());
        System.setProperty("privonor.report.url", backend.url() + "/events");
        return backend;
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
