/*
 * Plain holder for the parts of an HTTP request; its fields are package-private and are read
 * directly within the package.
 */
package io.privonor.core.net;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest {
    Map headers;
    Map<String, String> params;
    @Nullable String body;
    String method;
    String url;
    /**
     * Redirects are followed unless turned off; useCaches defaults to false.
     */
    boolean followRedirects = true;
    boolean useCaches;

    public HttpRequest(String url, String method, Map headers, Map params) {
        this.url = url;
        this.method = method;
        // Null maps become empty HashMaps, so later puts such as enableGzip never meet null. A
        // non-null map is kept as the same instance, so enableGzip also adds its header to the
        // caller's map.
        this.headers = (headers == null) ? new HashMap() : headers;
        this.params = (params == null) ? new HashMap() : params;
    }

    public HttpRequest(String url, String method, Map headers, Map params, @Nullable String body) {
        this(url, method, headers, params);
        this.body = body;
    }

    public String getMethod() {
        return method;
    }

    public void enableGzip() {
        headers.put("content-encoding", "gzip");
    }

    public void setFollowRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
    }
}
