// Stand-in for firebase-common's LibraryVersionComponent: its VersionExtractor.
package com.google.firebase.platforminfo;

public class LibraryVersionComponent {
    public interface VersionExtractor<T> {
        String extract(T context);
    }
}
