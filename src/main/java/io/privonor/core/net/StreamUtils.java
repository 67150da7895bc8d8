package io.privonor.core.net;

import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

final class StreamUtils {

    private StreamUtils() {
    }

    /**
     * Sets each of the request's headers, and whether redirects are followed, on the connection.
     */
    static void applyHeaders(HttpRequest request, HttpURLConnection connection) {
        for (Object entry : request.headers.entrySet()) {
            Map.Entry header = (Map.Entry) entry;
            connection.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
        }
        connection.setInstanceFollowRedirects(request.followRedirects);
    }

    /**
     * Sends a non-null body as UTF-8, gzip-compressed when the request carries content-encoding
     * gzip (see HttpRequest.enableGzip).
     */
    static void writeBody(HttpRequest request, HttpURLConnection connection) throws IOException {
        if (request.body == null) {
            return;
        }
        connection.setDoOutput(true);
        OutputStream out = connection.getOutputStream();
        if ("gzip".equals(request.headers.get("content-encoding"))) {
            out = new GZIPOutputStream(out);
        }
        try {
            out.write(request.body.getBytes(StandardCharsets.UTF_8));
        } finally {
            out.close();
        }
    }

    /**
     * Reads a whole stream as UTF-8 and closes it. A null stream, as getErrorStream gives with no
     * body, reads as null.
     */
    @Nullable
    static String readString(@Nullable InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
