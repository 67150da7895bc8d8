package io.privonor.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads values from the SDK's preferences.
 */
class SharedPreferencesProvider {

	/**
	 * The SDK's preferences file, shared with DeviceUtils.
	 */
	static final String PREFS_NAME = "io.privonor.sdk";

	/**
	 * A key and the type its value is stored as ("string").
	 */
	static class PrefKey {
		final String name;
		final String type;

		PrefKey(@NonNull String name, @NonNull String type) {
			this.name = name;
			this.type = type;
		}
	}

	static class PrefResult {
		private final Map<String, String> values = new HashMap<>();

		/**
		 * The value read for key, or fallback when it is missing.
		 */
		String getString(@NonNull String key, @Nullable String fallback) {
			final String value = values.get(key);
			return value != null ? value : fallback;
		}
	}

	/**
	 * Reads each key by its type; a key of another type than "string" is not read.
	 */
	@NonNull
	static PrefResult getValues(@NonNull Context context, PrefKey... keys) {
		final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		final PrefResult result = new PrefResult();
		for (PrefKey key : keys) {
			if ("string".equals(key.type)) {
				result.values.put(key.name, prefs.getString(key.name, null));
			}
		}
		return result;
	}
}
