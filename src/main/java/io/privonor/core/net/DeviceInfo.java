/*
 * Takes a snapshot of device facts at construction, mixing values returned by a DeviceDataSource
 * with constants from android.os.Build, and writes them to a JSONObject with snake_case keys. All
 * fields are final, so later changes on the device are not reflected and a new instance is needed
 * for fresh values. toJson adds each optional field only when it is non-null, so a data source
 * returning null for a value just drops that key.
 */
package io.privonor.core.net;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device information, partly read from a {@link DeviceDataSource} and partly from {@link Build}.
 */
public class DeviceInfo implements JsonSerializable {

    @NonNull
    private final String name;                // android.os.Build.MODEL;

    @Nullable
    private final String family;              // android.os.Build.BRAND (brand is manufacturer)
    @Nullable
    private final String model;               // android.os.Build.MODEL = name (duplicate of name)
    @Nullable
    private final String modelId;             // model_id
    @Nullable
    private final String arch;                // android.os.Build.CPU_ABI = Architecture
    @Nullable
    private final Double batteryLevel;        // battery level
    @Nullable
    private final String manufacturer;        // manufacturer
    @Nullable
    private final String screenResolution;            // screen_resolution
    @Nullable
    private final Integer screenHeightPixels; // screen height in pixels
    @Nullable
    private final Integer screenWidthPixels;  // screen width in pixels
    @Nullable
    private final Boolean online;             // If the device is online.
    @Nullable
    private final Boolean charging;           // Whether the device is charging.
    @Nullable
    private final Boolean simulator;          // Whether the device is a simulator or an actual device.
    /**
     * Memory and storage sizes are taken from the data source unchanged; no unit conversion
     * happens in this class.
     */
    @Nullable
    private final Long memorySize;
    @Nullable
    private final Long freeMemory;
    @Nullable
    private final Long usableMemory;
    @Nullable
    private final Long storageSize;
    @Nullable
    private final Long freeStorage;
    @Nullable
    private final Long externalStorageSize;
    @Nullable
    private final Long externalFreeStorage;
    @Nullable
    private final String bootTime; // device boot time
    @Nullable
    private final String timezone; // timezone name
    @Nullable
    private final String language; // UI language of the device
    @Nullable
    private final Integer processorCount; // Number of Cores
    @Nullable
    private final String deviceType;

    /**
     * Each data source getter called here runs once per construction, including those whose
     * results are not kept, so any cost or side effect they have is paid every time.
     */
    public DeviceInfo(@NonNull DeviceDataSource deviceDataSource) {
        // some getters are called, but their values are taken from Build instead
        deviceDataSource.getName();
        name = Build.MODEL;
        deviceDataSource.getFamily();
        family = Build.BRAND;
        deviceDataSource.getModel();
        // model mirrors name, so both "name" and "model" in the JSON carry Build.MODEL.
        model = name;
        // modelId and the fields below, except online, come straight from the data source, so
        // whether each is null depends on it.
        modelId = deviceDataSource.getModelId();
        deviceDataSource.getArch();
        arch = Build.CPU_ABI;
        batteryLevel = deviceDataSource.getBatteryLevel();
        deviceDataSource.getManufacturer();
        // manufacturer reuses family, so "family" and "manufacturer" both carry Build.BRAND.
        manufacturer = family;
        screenResolution = deviceDataSource.getScreenResolution();
        screenHeightPixels = deviceDataSource.getScreenHeightPixels();
        screenWidthPixels = deviceDataSource.getScreenWidthPixels();
        // online is set here rather than queried, so the "online" key is always written as true.
        online = true;
        charging = deviceDataSource.isCharging();
        simulator = deviceDataSource.isSimulator();
        memorySize = deviceDataSource.getMemorySize();
        freeMemory = deviceDataSource.getFreeMemory();
        usableMemory = deviceDataSource.getUsableMemory();
        storageSize = deviceDataSource.getStorageSize();
        freeStorage = deviceDataSource.getFreeStorage();
        externalStorageSize = deviceDataSource.getExternalStorageSize();
        externalFreeStorage = deviceDataSource.getExternalFreeStorage();
        bootTime = deviceDataSource.getBootTime();
        timezone = deviceDataSource.getTimezone();
        language = deviceDataSource.getLanguage();
        processorCount = deviceDataSource.getProcessorCount();
        deviceType = deviceDataSource.getDeviceType();
    }

    /**
     * Boxed types let null stand for unknown: a missing value omits the key instead of writing 0
     * or false. For example, null from getBatteryLevel and 0L from getFreeMemory give no
     * "battery_level" key but "free_memory": 0.
     */
    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        // name is the only field written without a null check.
        final JSONObject map = new JSONObject().put("name", name);
        if (family != null) {
            map.put("family", family);
        }
        if (model != null) {
            map.put("model", model);
        }
        if (modelId != null) {
            map.put("model_id", modelId);
        }
        if (arch != null) {
            map.put("arch", arch);
        }
        if (batteryLevel != null) {
            map.put("battery_level", batteryLevel);
        }
        if (manufacturer != null) {
            map.put("manufacturer", manufacturer);
        }
        if (screenResolution != null) {
            map.put("screen_resolution", screenResolution);
        }
        if (screenHeightPixels != null) {
            map.put("screen_height_pixels", screenHeightPixels);
        }
        if (screenWidthPixels != null) {
            map.put("screen_width_pixels", screenWidthPixels);
        }
        if (online != null) {
            map.put("online", online);
        }
        if (charging != null) {
            map.put("charging", charging);
        }
        if (simulator != null) {
            map.put("simulator", simulator);
        }
        if (memorySize != null) {
            map.put("memory_size", memorySize);
        }
        if (freeMemory != null) {
            map.put("free_memory", freeMemory);
        }
        if (usableMemory != null) {
            map.put("usable_memory", usableMemory);
        }
        if (storageSize != null) {
            map.put("storage_size", storageSize);
        }
        if (freeStorage != null) {
            map.put("free_storage", freeStorage);
        }
        if (externalStorageSize != null) {
            map.put("external_storage_size", externalStorageSize);
        }
        if (externalFreeStorage != null) {
            map.put("external_free_storage", externalFreeStorage);
        }
        if (bootTime != null) {
            map.put("boot_time", bootTime);
        }
        if (timezone != null) {
            map.put("timezone", timezone);
        }
        if (language != null) {
            map.put("language", language);
        }
        if (processorCount != null) {
            map.put("processor_count", processorCount);
        }
        if (deviceType != null) {
            map.put("device_type", deviceType);
        }
        return map;
    }
}
