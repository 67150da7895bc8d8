package io.privonor.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Device facts the device info needs beyond what Android hands out directly.
 */
class DeviceUtils {

	private static final String DEVICE_ID_KEY = "device_id";

	private static final String[] SU_PATHS = {
			"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/system/sd/xbin/su",
			"/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su"
	};

	/**
	 * An id of this installation: a random UUID, made on the first call and kept in the SDK's
	 * preferences.
	 */
	@NonNull
	static synchronized String getDeviceIdentifier(@NonNull Context context) {
		final SharedPreferences prefs = context.getSharedPreferences(SharedPreferencesProvider.PREFS_NAME, Context.MODE_PRIVATE);
		String id = prefs.getString(DEVICE_ID_KEY, null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString(DEVICE_ID_KEY, id).apply();
		}
		return id;
	}

	/**
	 * True when an su binary stands in one of the usual system folders, or the build is signed
	 * with test keys.
	 */
	static boolean isRooted() {
		if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
			return true;
		}
		for (String path : SU_PATHS) {
			if (new File(path).exists()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The display's width and height in pixels.
	 */
	@NonNull
	static Point getScreenSize(@NonNull Context context) {
		final Point size = new Point();
		final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getRealSize(size);
		return size;
	}

	/**
	 * ISO 8601 in UTC, e.g. 2024-01-02T03:04:05.678Z.
	 */
	@NonNull
	static String formatTimestamp(long millis) {
		final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(new Date(millis));
	}
}
