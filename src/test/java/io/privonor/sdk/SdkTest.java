/*
 * Checks the SDK's logging and device-data side. EventLogger keeps breadcrumbs for its listed
 * levels and posts an event report to /events on an error, and scoped loggers merge LogContext
 * params into tags and breadcrumb data. Event.toJson builds the exception chain and contexts, and
 * DeviceInfoHelper reads battery, preferences, screen, identifier, boot time and storage. Each
 * logger is built from device data collected just after a sticky battery broadcast. The reported
 * helper records the received count first, so requests from earlier tests do not matter.
 */
package io.privonor.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.IOException;
import java.util.Collections;

import backend.Backend;
import backend.BackendSupport;
import io.privonor.core.net.DeviceDataSource;
import io.privonor.core.net.Event;
import io.privonor.core.net.EventLogger;
import io.privonor.core.net.InfoLogEvent;
import io.privonor.core.net.LogContext;
import io.privonor.core.net.LogLevel;
import io.privonor.core.net.LogMessage;
import io.privonor.core.net.Logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {

    private static Backend backend;

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendSupport.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    /**
     * Sends a battery broadcast of 45 on a scale of 50 with the given status, then collects device
     * data; s7 shows the resulting level is 90.0.
     */
    private DeviceDataSource device(int batteryStatus) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 45)
                .putExtra(BatteryManager.EXTRA_SCALE, 50).putExtra(BatteryManager.EXTRA_STATUS, batteryStatus));
        return DeviceInfoHelper.collectDeviceInfo(app);
    }

    private EventLogger logger(String levels) {
        return new EventLogger(device(BatteryManager.BATTERY_STATUS_CHARGING), "App", levels);
    }

    /** Runs the logging, then gives the event report that the backend received. */
    private static JSONObject reported(Runnable logging) throws Exception {
        // The first request received after this point sits at index before, so the report is found
        // no matter how many requests came earlier.
        int before = backend.received().size();
        logging.run();
        BackendSupport.await(() -> backend.received().size() > before);
        Backend.Received received = backend.received().get(before);
        // Reports are POSTed to /events, the report URL that BackendSupport set.
        assertEquals("POST /events", received.method + " " + received.uri);
        return new JSONObject(received.body);
    }

    @Test
    public void s5_errorThroughAScopedLoggerIsReported() throws Exception {
        LogContext scope = new LogContext();
        scope.getParams().put("screen", "offers");
        Logger scoped = logger("WARN,ERROR").withContext(scope);

        // warn only adds a breadcrumb, and error sends the report. The report carries the warn
        // breadcrumb and one for the error, whose message joins the text and the exception as
        // "failed - java.io.IOException: offline".
        JSONObject event = reported(() -> {
            scoped.warn("net", "slow");
            scoped.error("net", "failed", new IOException("offline"));
        });
        assertEquals("ERROR", event.getString("level"));
        assertEquals("failed", event.getJSONObject("message").getString("formatted"));
        // Scope params become the event's tags and also each breadcrumb's data.
        assertEquals("{\"screen\":\"offers\"}", event.getJSONObject("tags").toString());
        JSONArray breadcrumbs = event.getJSONObject("breadcrumbs").getJSONArray("values");
        assertEquals(2, breadcrumbs.length());
        assertEquals("{\"type\":\"default\",\"category\":\"net\",\"data\":{\"screen\":\"offers\"},\"message\":\"slow\",\"level\":\"WARN\"}",
                withoutTimestamp(breadcrumbs.getJSONObject(0)));
        assertEquals("failed - java.io.IOException: offline", breadcrumbs.getJSONObject(1).getString("message"));
        assertEquals("IOException", event.getJSONObject("exception").getJSONArray("values").getJSONObject(0).getString("type"));
    }

    /**
     * Timestamps differ between runs, so this removes the timestamp, changing the given object,
     * before comparing the whole breadcrumb as text.
     */
    private static String withoutTimestamp(JSONObject breadcrumb) {
        breadcrumb.remove("timestamp");
        return breadcrumb.toString();
    }

    @Test
    public void loggingKeepsTheLastTenBreadcrumbsItsLevelsAllow() throws Exception {
        EventLogger logger = logger("DEBUG,ERROR");
        JSONObject event = reported(() -> {
            // WARN and NOTICE are not listed, and the "JSONObject {}" debug leaves no breadcrumb
            // either. That leaves thirteen: steps 0 to 11, then stop. The last ten run from step 3
            // to step 11, followed by stop.
            for (int i = 0; i < 12; i++) {
                logger.debug(" Offer  Wall ", "step " + i);
            }
            logger.warn("net", "not a listed level");
            logger.notice("net", "not a listed level");
            logger.debug("net", "JSONObject {}");
            logger.errorMessage("net", "stop");
        });
        JSONArray breadcrumbs = event.getJSONObject("breadcrumbs").getJSONArray("values");
        assertEquals(10, breadcrumbs.length());
        assertEquals("step 3", breadcrumbs.getJSONObject(0).getString("message"));
        // The category " Offer  Wall " is trimmed and lower-cased, and each inner space becomes a
        // dot, giving offer..wall.
        assertEquals("offer..wall", breadcrumbs.getJSONObject(0).getString("category"));
        assertEquals("step 11", breadcrumbs.getJSONObject(8).getString("message"));
        assertEquals("stop", breadcrumbs.getJSONObject(9).getString("message"));
    }

    @Test
    public void aScopeIsAppliedOverItsParent() throws Exception {
        LogContext parent = new LogContext();
        parent.getParams().put("screen", "offers");
        parent.getParams().put("step", "parent");
        LogContext child = new LogContext();
        child.getParams().put("step", "child");
        // Applying child over parent makes child win the clash on "step" while "screen" survives,
        // and the parent's own map stays unchanged.
        Logger scoped = logger("ERROR").withContext(parent).withContext(child);

        JSONObject event = reported(() -> scoped.errorMessage("net", "failed"));
        assertEquals("child", event.getJSONObject("tags").getString("step"));
        assertEquals("offers", event.getJSONObject("tags").getString("screen"));
        assertEquals("parent", parent.getParams().get("step"));
    }

    @Test
    public void s6_eventJsonHoldsTheExceptionChainAndContexts() throws Exception {
        IllegalArgumentException cause = new IllegalArgumentException("bad offer");
        RuntimeException error = new RuntimeException("load failed", cause);
        // initCause makes the two exceptions each other's cause, yet the report lists exactly two,
        // so the chain walk stops instead of looping.
        cause.initCause(error);
        DeviceDataSource device = device(BatteryManager.BATTERY_STATUS_CHARGING);

        JSONObject event = new Event(device, LogLevel.FATAL, Collections.singletonList(new InfoLogEvent("ui").setMessage("opened")),
                new LogMessage("load failed"), error).toJson();

        assertEquals(32, event.getString("event_id").length());
        assertEquals("FATAL", event.getString("level"));
        assertEquals("{\"type\":\"info\",\"category\":\"ui\",\"data\":null,\"message\":\"opened\",\"level\":\"INFO\"}",
                withoutTimestamp(event.getJSONObject("breadcrumbs").getJSONArray("values").getJSONObject(0)));
        JSONArray chain = event.getJSONObject("exception").getJSONArray("values");
        assertEquals(2, chain.length());
        // The outer exception comes first; type holds the simple class name and module holds the
        // package.
        assertEquals("RuntimeException", chain.getJSONObject(0).getString("type"));
        assertEquals("java.lang", chain.getJSONObject(0).getString("module"));
        assertEquals("bad offer", chain.getJSONObject(1).getString("value"));
        JSONArray frames = chain.getJSONObject(0).getJSONObject("stacktrace").getJSONArray("frames");
        // Frames run from the outermost call to the throw site: the last frame is this test
        // method, marked in_app, and the first is in java.lang.Thread, marked not in_app.
        JSONObject throwSite = frames.getJSONObject(frames.length() - 1);
        assertEquals("s6_eventJsonHoldsTheExceptionChainAndContexts", throwSite.getString("function"));
        assertTrue(throwSite.getBoolean("in_app"));
        assertEquals("java.lang.Thread", frames.getJSONObject(0).getString("module"));
        assertFalse(frames.getJSONObject(0).getBoolean("in_app"));

        // The user id is the device identifier, and no username is sent.
        assertEquals(device.getDeviceIdentifier(), event.getJSONObject("user").getString("id"));
        assertFalse(event.getJSONObject("user").has("username"));
        JSONObject contexts = event.getJSONObject("contexts");
        assertEquals(Build.MODEL, contexts.getJSONObject("device").getString("name"));
        // device_type and external_storage_size are left out when the collected data gives no
        // value for them, as on this host.
        assertFalse(contexts.getJSONObject("device").has("device_type"));
        assertFalse(contexts.getJSONObject("device").has("external_storage_size"));
        assertEquals("Android", contexts.getJSONObject("os").getString("name"));
        assertEquals("{\"app_identifier\":\"com.example.app\",\"app_name\":\"App\",\"app_version\":\"1.0\",\"build_type\":\"productionStandardRelease\"}",
                contexts.getJSONObject("app").toString());
    }

    @Test
    public void s7_collectDeviceInfo() {
        // The preferences must be written before collection reads them; commit writes them
        // synchronously.
        app.getSharedPreferences("io.privonor.sdk", Context.MODE_PRIVATE).edit().putString("c", "spring").putString("f", "full").commit();
        DeviceDataSource device = device(BatteryManager.BATTERY_STATUS_CHARGING);

        // 45 out of a scale of 50 gives 90.0.
        assertEquals(90.0, device.getBatteryLevel(), 0);
        assertTrue(device.isCharging());
        assertEquals("spring", device.getPrefValueC());
        assertEquals("full", device.getPrefValueF());
        assertEquals("App", device.getAppName());
        assertEquals("com.example.app", device.getPackageName());
        assertEquals(device.getScreenWidth() + "x" + device.getScreenHeight(), device.getScreenResolution());
        assertTrue(device.getScreenWidth() > 0);
        assertEquals(36, device.getDeviceIdentifier().length());
        // The 36-character identifier stays the same on a second collection.
        assertEquals(device.getDeviceIdentifier(), DeviceInfoHelper.collectDeviceInfo(app).getDeviceIdentifier());
        assertFalse(device.isRooted());
        // Boot time is an ISO-8601 UTC string with milliseconds.
        assertTrue(device.getBootTime().matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d\\.\\d{3}Z"));
    }

    @Test
    public void batteryChargingWhenFullAndUnknownForAMissingPref() {
        // FULL counts as charging, and DISCHARGING does not.
        assertTrue(device(BatteryManager.BATTERY_STATUS_FULL).isCharging());
        DeviceDataSource discharging = device(BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertFalse(discharging.isCharging());
        // No value is stored under this preference in this test, so the getter falls back to
        // "unknown".
        assertEquals("unknown", discharging.getPrefValueC());
    }

    @Test
    public void lowStorageBelow500MiB() {
        // With ShadowStatFs's 4096-byte blocks, 200000 available blocks are 819200000 bytes, above
        // the 524288000 bytes of 500 MiB. 100000 blocks are 409600000 bytes, below it.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 200_000, 200_000);
        assertFalse(DeviceInfoHelper.isLowStorage());
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 100_000, 100_000);
        assertTrue(DeviceInfoHelper.isLowStorage());
    }
}
