/*
 * Runs the SDK through one session against a local HTTPS backend and prints each outcome instead
 * of asserting it. The session makes a GET with query parameters, a gzip POST, an asynchronous GET
 * delivered through the main looper, a download with progress reports, a device-info collection,
 * and two calls on a scoped EventLogger. try-with-resources closes the backend even when a step
 * throws.
 */
package io.privonor.sdk;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import backend.Backend;
import backend.BackendSupport;
import io.privonor.core.net.DeviceDataSource;
import io.privonor.core.net.DeviceInfoPayload;
import io.privonor.core.net.EventLogger;
import io.privonor.core.net.HttpClient;
import io.privonor.core.net.HttpRequest;
import io.privonor.core.net.HttpResponseListener;
import io.privonor.core.net.HttpResult;
import io.privonor.core.net.LogContext;
import io.privonor.core.net.Logger;

/**
 * Uses the SDK as the app's managed side would, against the backend's stand-in, and prints what came
 * back and what the backend received. Run with: mvn test -Dtest=SdkExample
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

    @Test
    public void run() throws Exception {
        try (Backend backend = BackendSupport.start()) {
            // These bytes are served at this path for both the async GET and the download below.
            backend.putFile("/files/offers.json", "{\"offers\":[1,2,3]}".getBytes());

            Map<String, String> params = new LinkedHashMap<>();
            params.put("q", "new offers");
            params.put("page", "2");
            System.out.println("GET: " + HttpClient.execute(new HttpRequest(backend.url() + "/", "GET", null, params)));

            HttpRequest post = new HttpRequest(backend.url() + "/events", "POST", null, null, "{\"hello\":\"world\"}");
            post.enableGzip();
            System.out.println("gzip POST: " + HttpClient.execute(post));

            AtomicReference<Object> async = new AtomicReference<>();
            HttpClient.fetchAsync(new HttpRequest(backend.url() + "/files/offers.json", "GET", null, null), new HttpResponseListener() {
                @Override
                public void onResponse(HttpResult result) {
                    async.set(result);
                }

                @Override
                public void onError(Exception exception) {
                    async.set(exception);
                }
            });
            // await idles the main looper between polls, and the listener needs that before it can
            // be called.
            BackendSupport.await(() -> async.get() != null);
            System.out.println("async GET, delivered on the main thread: " + async.get());

            File directory = Files.createTempDirectory("downloads").toFile();
            HttpResult download = HttpClient.download(new HttpRequest(backend.url() + "/files/offers.json", "GET", null, null),
                    directory.getPath(), "offers.json", (bytes, total) -> System.out.println("progress " + bytes + "/" + total));
            // The printed length should be the 18 bytes of the served JSON.
            System.out.println("download: " + download + ", file of " + new File(directory, "offers.json").length() + " bytes");

            // A device always holds a sticky battery broadcast; Robolectric's host starts without one.
            Application app = RuntimeEnvironment.getApplication();
            // A level of 45 on a scale of 50 is reported in the device info as 90 percent.
            app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                    .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50)
                    .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
            DeviceDataSource device = DeviceInfoHelper.collectDeviceInfo(app);
            System.out.println("device info: " + new DeviceInfoPayload(device).toJson());

            // The comma-separated list names the levels the logger acts on; here all five are
            // listed.
            Logger logger = new EventLogger(device, "Example App", "DEBUG,INFO,WARN,ERROR,FATAL");
            LogContext scope = new LogContext();
            scope.getParams().put("screen", "offers");
            Logger scoped = logger.withContext(scope);
            scoped.debug("network", "offers fetched");
            scoped.error("network", "offers failed", new IllegalStateException("no offers"));
            // Five requests are expected: the GET, the POST, the async GET, the download and one
            // event report. In SdkTest only the error call sends a report, while debug adds a
            // breadcrumb.
            BackendSupport.await(() -> backend.received().size() == 5);
            System.out.println("the backend received:");
            for (Backend.Received received : backend.received()) {
                System.out.println("  " + received);
            }
        }
    }
}
