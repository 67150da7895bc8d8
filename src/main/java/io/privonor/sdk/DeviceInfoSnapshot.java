/*
 * Holds device data gathered once by DeviceInfoHelper.collectDeviceInfo and serves it through the
 * DeviceDataSource getters. The constructor fields are fixed at capture time, while the remaining
 * getters read Build constants, StatFs, Runtime, Locale and TimeZone at each call, so repeated
 * calls can return different storage, memory or locale values. Nullable getters return null where
 * data is absent: version name without package info, app name without a label, external storage
 * when not mounted.
 */
package io.privonor.sdk;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;

import io.privonor.core.net.DeviceDataSource;
import io.privonor.core.net.SdkInfo;

import java.io.File;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Class containing the Info about the device that is given to this Software.
 * The {@link DeviceDataSource} interface enables the user of this class to access the info.
 * <p>
 * Some info might not be available (e.g. external storage that isn't mounted).
 * For that case the value is <code>null</code>.
 */
class DeviceInfoSnapshot implements DeviceDataSource {
	/**
	 * Percentage from 100 * level / scale in floating point; level 45 with scale 50 gives 90.0.
	 */
	final double batteryLevel;

	/**
	 * Must be non-null: the three screen getters dereference it without a check.
	 */
	final Point screenSize;

	final boolean charging;

	/**
	 * Holds the values stored under keys "c" and "f", the only two keys the getters read.
	 */
	final SharedPreferencesProvider.PrefResult prefs;

	final String deviceId;

	final boolean rooted;

	final String androidId;

	final String packageName;

	final CharSequence appLabel;

	/**
	 * May be null, since collectDeviceInfo ignores any exception from getPackageInfo and passes
	 * null on.
	 */
	final PackageInfo packageInfo;

	DeviceInfoSnapshot(SharedPreferencesProvider.PrefResult prefs,
					   double batteryLevel,
					   Point screenSize,
					   boolean charging, String deviceId, boolean rooted,
					   String androidId,
					   String packageName, CharSequence appLabel,
					   PackageInfo packageInfo) {
		this.prefs = prefs;
		this.batteryLevel = batteryLevel;
		this.screenSize = screenSize;
		this.charging = charging;
		this.deviceId = deviceId;
		this.rooted = rooted;
		this.androidId = androidId;
		this.packageName = packageName;
		this.appLabel = appLabel;
		this.packageInfo = packageInfo;
	}

	@Override
	public String getAndroidId() {
		return androidId;
	}

	@Override
	public Double getBatteryLevel() {
		return batteryLevel;
	}

	@Override
	public String getDeviceIdentifier() {
		return deviceId;
	}

	@Override
	public String getVersionName() {
		// Null guard pairs with the possibly null packageInfo; versionName itself may also be
		// null.
		return packageInfo != null ? packageInfo.versionName : null;
	}

	@Override
	public int getScreenWidth() {
		return screenSize.x;
	}

	@Override
	public int getScreenHeight() {
		return screenSize.y;
	}

	@Override
	public String getScreenResolution() {
		// Width first, joined by a lowercase x: 1080 by 1920 gives "1080x1920".
		return screenSize.x + "x" + screenSize.y;
	}

	@Override
	public Boolean isCharging() {
		return charging;
	}

	@Override
	public Boolean isRooted() {
		return rooted;
	}

	@Override
	public String getPackageName() {
		return packageName;
	}

	@Override
	public String getSdkClassName() {
		return SdkInfo.class.getCanonicalName();
	}

	@Override
	public String getAppName() {
		return appLabel != null ? appLabel.toString() : null;
	}

	@Override
	public String getPrefValueF() {
		// Passes "unknown" as the default value to the pref lookup for key "f".
		return prefs.getString("f", "unknown");
	}

	@Override
	public String getPrefValueC() {
		return prefs.getString("c", "unknown");
	}

	@Override
	public String getModel() {
		return Build.MODEL;
	}

	@Override
	public String getDeviceModel() {
		return Build.MODEL;
	}

	@Override
	public String getManufacturer() {
		return Build.MANUFACTURER;
	}

	@Override
	public String getBrand() {
		return Build.BRAND;
	}

	@Override
	public Long getAvailableInternalStorage() {
		return DeviceInfoHelper.getAvailableDataStorage();
	}

	@Override
	public Long getTotalInternalStorage() {
		// Total capacity is block count times block size; 1,000,000 blocks of 4096 bytes give
		// 4,096,000,000 bytes.
		StatFs internalStorage = new StatFs(Environment.getDataDirectory().getPath());
		long blockSize = internalStorage.getBlockSizeLong();
		return internalStorage.getBlockCountLong() * blockSize;
	}

	@Override
	public Long getExternalFreeStorage() {
		Long freeSpaceBytes = null;
		// Only a mounted state is measured; any other state leaves the result null, matching the
		// class contract for unavailable info.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File sdcard = Environment.getExternalStorageDirectory();
			StatFs externalStorage = new StatFs(sdcard.getPath());
			long blockSize = externalStorage.getBlockSizeLong();
			freeSpaceBytes = externalStorage.getAvailableBlocksLong() * blockSize;
		}
		return freeSpaceBytes;
	}

	@Override
	public Long getExternalTotalStorage() {
		Long totalSpaceBytes = null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File sdcard = Environment.getExternalStorageDirectory();
			StatFs externalStorage = new StatFs(sdcard.getPath());
			long blockSize = externalStorage.getBlockSizeLong();
			totalSpaceBytes = externalStorage.getBlockCountLong() * blockSize;
		}
		return totalSpaceBytes;
	}

	@Override
	public Long getTotalMemory() {
		// Memory getters describe this process's Java heap through Runtime, not the device's
		// physical RAM.
		return Runtime.getRuntime().totalMemory();
	}

	@Override
	public Long getFreeMemory() {
		return Runtime.getRuntime().freeMemory();
	}

	@Override
	public Long getMaxMemory() {
		return Runtime.getRuntime().maxMemory();
	}

	@Override
	public Integer getProcessorCount() {
		return Runtime.getRuntime().availableProcessors();
	}

	@Override
	public String getLocale() {
		return Locale.getDefault().toString();
	}

	@Override
	public String getBuildType() {
		// build flavor followed by the capitalised build type
		return "productionStandardRelease";
	}

	@Override
	public Boolean isGenericBuild() {
		// Plain case-sensitive substring test on the build fingerprint.
		return Build.FINGERPRINT.contains("generic");
	}

	@Override
	public String getBuildId() {
		return Build.ID;
	}

	@Override
	public String getCpuAbi() {
		return Build.CPU_ABI;
	}

	@Override
	public String getBootTime() {
		// Boot time is wall-clock now minus time since boot, which includes deep sleep; now
		// 1,000,000 ms with 400,000 ms elapsed gives 600,000 ms.
		return DeviceUtils.formatTimestamp(System.currentTimeMillis() - SystemClock.elapsedRealtime());
	}

	@Override
	public String getTimeZoneId() {
		return TimeZone.getDefault().getID();
	}
}
