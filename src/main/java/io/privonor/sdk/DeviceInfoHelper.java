package io.privonor.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;

import androidx.annotation.NonNull;

import io.privonor.core.net.DeviceDataSource;

/**
 * Simple helper class to access the device info
 */
class DeviceInfoHelper {

	/**
	 * Simple function to collect the device info and write it to an
	 * {@link DeviceDataSource} object
	 *
	 * @param context the context to use to access the Android API
	 * @return the {@link DeviceInfoSnapshot} with infos about this device
	 */
	@NonNull
	static DeviceDataSource collectDeviceInfo(@NonNull final Context context) {
		// A null receiver reads the last sticky battery broadcast once without registering
		// anything, so there is nothing to unregister.
		final Intent deviceBatteryIntent = context.registerReceiver(null,
				new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

		final int status = deviceBatteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

		// A full battery is counted as charging as well.
		final boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING
				|| status == BatteryManager.BATTERY_STATUS_FULL;

		final int level = deviceBatteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		final int scale = deviceBatteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

		// The double cast avoids integer division: level 45 with scale 50 gives 90.0. A missing
		// extra stays -1 and yields a negative value.
		final double batteryLevel = (100 * level / (double) scale);

		final String deviceIdentifier = DeviceUtils.getDeviceIdentifier(context);

		final String packageName = context.getPackageName();

		PackageInfo packageInfo = null;

		// If the lookup throws, packageInfo stays null and the snapshot reports a null version
		// name.
		try {
			packageInfo = context.getPackageManager()
								 .getPackageInfo(context.getPackageName(), 0);
		} catch (Exception ignored) {
		}

		final CharSequence appName = context.getPackageManager().getApplicationLabel(context.getApplicationInfo());

		final boolean rooted = DeviceUtils.isRooted();

		final SharedPreferencesProvider.PrefResult prefs = SharedPreferencesProvider.getValues(context,
				new SharedPreferencesProvider.PrefKey("c", "string"),
				new SharedPreferencesProvider.PrefKey("f", "string"));

		final String androidId = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);

		Point screenSize = DeviceUtils.getScreenSize(context);

		// Only these values are fixed now; the snapshot reads storage, memory, locale and time
		// zone again on every call.
		return new DeviceInfoSnapshot(prefs, batteryLevel, screenSize,
				charging, deviceIdentifier, rooted, androidId, packageName, appName, packageInfo);
	}

	/**
	 * Helper method to read the available Data Storage space
	 *
	 * @return the available space in bytes
	 */
	static Long getAvailableDataStorage() {
		final StatFs internalStorage = new StatFs(Environment.getDataDirectory().getPath());
		long blockSize = internalStorage.getBlockSizeLong();
		// Both factors are long, so large volumes do not overflow: 1,000,000 blocks of 4096 bytes
		// give 4,096,000,000 bytes.
		return internalStorage.getAvailableBlocksLong() * blockSize;
	}

	/**
	 * Helper method to check if the device has enough storage space
	 *
	 * @return true if the available space is unknown or less than 500MB
	 */
	static boolean isLowStorage() {
		final Long freeSpaceBytes = getAvailableDataStorage();
		// The threshold is 500 MiB, that is 524,288,000 bytes.
		return freeSpaceBytes == null || freeSpaceBytes < (long) 500 * 1024 * 1024;
	}


}
