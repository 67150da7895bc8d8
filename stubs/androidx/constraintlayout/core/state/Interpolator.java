// Stand-in for androidx.constraintlayout's Interpolator, of which the app's classes call nothing.
package androidx.constraintlayout.core.state;

public interface Interpolator {
}
