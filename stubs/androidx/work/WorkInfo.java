// Stand-in for androidx.work's WorkInfo: a piece of work's id and state.
package androidx.work;

public final class WorkInfo {
    public final String id;
    public final String state;

    public WorkInfo(String id, String state) {
        this.id = id;
        this.state = state;
    }
}
