// Stand-in for androidx.profileinstaller's ProfileInstallerInitializer, with the minified app's accessor.
package androidx.profileinstaller;

import android.content.Context;

public class ProfileInstallerInitializer {
    /** A minified lambda body, which nothing shows: it does nothing. */
    public static void $r8$lambda$QGpANLTF0YGY0pXfe2eje4OKwkc(ProfileInstallerInitializer initializer, Context context) {
    }
}
