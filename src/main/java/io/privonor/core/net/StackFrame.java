/*
 * Turns one StackTraceElement into a JSON frame holding the method, class, file and line, and
 * whether the class counts as application code.
 */
package io.privonor.core.net;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

class StackFrame implements JsonSerializable {

    private final String function;
    private final String module;
    private final int lineno;
    private final String absPath;
    private final boolean inApp;
    private final String fileName;

    public StackFrame(@NonNull StackTraceElement element) {
        function = element.getMethodName();
        module = element.getClassName();
        // StackTraceElement offers only a file name, so "filename" and "abs_path" carry the same
        // value, which may be null when unknown.
        absPath = element.getFileName();
        fileName = absPath;
        // getLineNumber is negative when no line is available; the value is written unchanged.
        lineno = element.getLineNumber();
        // in_app is the negation of JsonUtils.isSystemClass applied to the class name.
        inApp = !JsonUtils.isSystemClass(module);
    }

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        final JSONObject map = new JSONObject();
        map.put("function", this.function).put("module", this.module).put("filename", this.fileName).put("abs_path", this.absPath).put("lineno", this.lineno).put("in_app", this.inApp);
        return map;
    }
}
