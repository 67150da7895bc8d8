package io.privonor.core.net;

import androidx.annotation.Nullable;

/**
 * What an event report tells of the device, the app and its user. The default methods give the
 * names the report's parts read under, each joined to the value the device info holds.
 */
public interface DeviceDataSource {

    String getAndroidId();

    Double getBatteryLevel();

    String getDeviceIdentifier();

    String getVersionName();

    int getScreenWidth();

    int getScreenHeight();

    String getScreenResolution();

    Boolean isCharging();

    Boolean isRooted();

    String getPackageName();

    String getSdkClassName();

    String getAppName();

    String getPrefValueF();

    String getPrefValueC();

    String getModel();

    String getDeviceModel();

    String getManufacturer();

    String getBrand();

    Long getAvailableInternalStorage();

    Long getTotalInternalStorage();

    Long getExternalFreeStorage();

    Long getExternalTotalStorage();

    Long getTotalMemory();

    Long getFreeMemory();

    Long getMaxMemory();

    Integer getProcessorCount();

    String getLocale();

    String getBuildType();

    Boolean isGenericBuild();

    String getBuildId();

    String getCpuAbi();

    String getBootTime();

    String getTimeZoneId();

    default String getName() {
        return getDeviceModel();
    }

    default String getFamily() {
        return getBrand();
    }

    default String getModelId() {
        return getBuildId();
    }

    default String getArch() {
        return getCpuAbi();
    }

    default Integer getScreenHeightPixels() {
        return getScreenHeight();
    }

    default Integer getScreenWidthPixels() {
        return getScreenWidth();
    }

    default Boolean isSimulator() {
        return isGenericBuild();
    }

    default Long getMemorySize() {
        return getTotalMemory();
    }

    default Long getUsableMemory() {
        return getMaxMemory();
    }

    default Long getStorageSize() {
        return getTotalInternalStorage();
    }

    default Long getFreeStorage() {
        return getAvailableInternalStorage();
    }

    default Long getExternalStorageSize() {
        return getExternalTotalStorage();
    }

    default String getTimezone() {
        return getTimeZoneId();
    }

    default String getLanguage() {
        return getLocale();
    }

    default String getUserId() {
        return getDeviceIdentifier();
    }

    default String getLoggerName() {
        return getSdkClassName();
    }

    /**
     * No user name is known: null, which the report leaves out.
     */
    @Nullable
    default String getUsername() {
        return null;
    }

    /**
     * No device type is known: null, which the report leaves out.
     */
    @Nullable
    default String getDeviceType() {
        return null;
    }
}
