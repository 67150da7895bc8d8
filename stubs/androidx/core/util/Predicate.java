// Stand-in for androidx.core's Predicate, with the minified app's accessor that no served version has.
package androidx.core.util;

public interface Predicate<T> {
    boolean test(T t);

    /** A minified lambda body, which nothing shows: the plainest test its type allows. */
    static boolean $r8$lambda$c1xpOSQv97DVgcNkcl2YqANiPCE(Object value) {
        return value == null;
    }
}
