// Stand-in for firebase-common's FirebaseCommonRegistrar, with the minified app's accessor.
package com.google.firebase;

import android.content.Context;

public class FirebaseCommonRegistrar {
    /** A minified VersionExtractor body, which nothing shows: the plainest version, none. */
    public static String $r8$lambda$4z_FoKjSmKejlSwMYYMZeC7LsMo(Context context) {
        return "";
    }
}
