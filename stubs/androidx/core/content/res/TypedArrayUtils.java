// Stand-in for androidx.core's TypedArrayUtils as the minified app calls it: a font callback.
package androidx.core.content.res;

import android.graphics.Typeface;

public class TypedArrayUtils {
    public void onFontRetrieved(Typeface typeface) {
    }
}
