// Stand-in for androidx.work's WorkManagerImpl, of which the app's classes call nothing.
package androidx.work.impl;

public class WorkManagerImpl {
}
