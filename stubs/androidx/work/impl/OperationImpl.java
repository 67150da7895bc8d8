// Stand-in for androidx.work's OperationImpl, of which the app's classes call nothing.
package androidx.work.impl;

public class OperationImpl {
}
