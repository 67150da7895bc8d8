// Stand-in for androidx.work's WorkRequest, of which the app's classes call nothing.
package androidx.work;

public class WorkRequest {
}
