/*
 * Performs HTTPS requests over HttpURLConnection and returns each outcome as an HttpResult instead
 * of throwing. openConnection builds the URL with encoded query parameters and sets timeouts and
 * caching. execute sends the request and reads a text body. download streams a 200 response into a
 * file with progress callbacks. fetchAsync submits execute to an executor and passes the result
 * through ResultAdapter. Failures become HttpStatusException results: openConnection raises code
 * 700 for a URL not starting with "http", and download wraps it as 701 while execute wraps it as
 * 702.
 */
package io.privonor.core.net;

import android.util.Log;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

public class HttpClient {

    private static final String TAG = "PrivonorNetwork";

    public static void fetchAsync(HttpRequest request, HttpResponseListener callback) {
        // Only failures while getting the executor or submitting the task land in this catch and
        // reach callback.onError directly; request errors come back inside the HttpResult instead.
        try {
            NetExecutor executor = NetExecutor.getInstance();
            ResultAdapter adapter = new ResultAdapter(callback);
            // The task is submitted with ExecutorType.NETWORK and ExecutorType.MAIN, and its
            // HttpResult goes to the adapter, which forwards it to callback.onResponse.
            executor.submitCallable(ExecutorType.NETWORK, ExecutorType.MAIN, () -> executeSafely(request), adapter);
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    /**
     * @param directory la ruta de destino
     * @param fileName el nombre del arhivo donde se guardará la respuesta.
     * @param progressListener el listener de progreso de descarga.
     * @return the result of the HTTP request
     */
    public static HttpResult download(HttpRequest httpRequest, String directory, String fileName, @Nullable ProgressListener progressListener) {
        HttpURLConnection httpsConnection = null;
        FileOutputStream fileOutputStream = null;
        InputStream inputStream = null;
        try {
            // The cast throws ClassCastException for a plain http URL, and the catch below turns
            // that into a 701 result.
            httpsConnection = (HttpsURLConnection) openConnection(httpRequest);
            httpsConnection.setRequestMethod(httpRequest.method);
            StreamUtils.applyHeaders(httpRequest, httpsConnection);
            // Lowers the connect timeout to 1000 ms. The 60000 ms read timeout from
            // openConnection stays in place.
            httpsConnection.setConnectTimeout(1000);
            // Headers and body are written before connect(), since the connection rejects request
            // changes once it is connected.
            StreamUtils.writeBody(httpRequest, httpsConnection);

            httpsConnection.connect();
            int httpResponseCode = httpsConnection.getResponseCode();
            // Only exactly 200 writes a file; any other status, including other 2xx codes, becomes
            // an error result that holds the error stream's text.
            if (httpResponseCode == HttpURLConnection.HTTP_OK) {
                File file = new File( directory );
                if( !file.exists() ) {
                    file.mkdirs();
                }

                File outputFile = new File(file, fileName );
                fileOutputStream = new FileOutputStream( outputFile );
                inputStream = httpsConnection.getInputStream();
                // Copies in 32 KB chunks and reports the running total after each chunk.
                byte[] data = new byte[32768];
                int count;
                int totalBytesFetched = 0;
                // Content-Length, or -1 when the server does not send it; the closing onProgress
                // call passes filesize as both values, so a download of unknown length ends with
                // (-1, -1).
                int filesize = httpsConnection.getContentLength();
                while ( (count = inputStream.read(data) ) != -1 ) {
                    fileOutputStream.write(data, 0, count);
                    totalBytesFetched += count;
                    if( progressListener != null )
                        progressListener.onProgress(totalBytesFetched, filesize);
                }
                // we download all the file.
                // lets ensure progress has at least gone from 0 to 100.
                if( progressListener != null && totalBytesFetched > 0)
                    progressListener.onProgress(filesize, filesize);
                fileOutputStream.flush();

                // Success carries no body because the data is only in the file; the stream is
                // closed in finally.
                return new HttpResult(httpResponseCode, null, null);
            } else {
                return new HttpResult(httpResponseCode, null, new HttpStatusException("Http Error", StreamUtils.readString(httpsConnection.getErrorStream()), httpResponseCode));
            }
        } catch (Exception e) {
            // Any exception, including a failed open, a failed write or the 700 error, becomes
            // code 701 with the original as its cause.
            return new HttpResult(701, null, new HttpStatusException("Unable To Download a request", e, 701));
        } finally {
            // Streams are closed before disconnect; each may still be null if the failure came
            // earlier.
            StreamUtils.closeQuietly(inputStream);
            StreamUtils.closeQuietly(fileOutputStream);
            if (httpsConnection != null) {
                httpsConnection.disconnect();
            }
        }
    }

    private static HttpResult executeSafely(HttpRequest request) {
            return execute(request);
    }

    private static String readBody(HttpURLConnection connection) throws IOException {
        // Only a Content-Encoding of exactly "gzip" is unzipped; any other encoding is read as is.
        if ("gzip".equals(connection.getContentEncoding())) {
            return StreamUtils.readString(new GZIPInputStream(connection.getInputStream()));
        } else {
            return StreamUtils.readString(connection.getInputStream());
        }
    }


    public static HttpResult execute(HttpRequest request) {
        HttpsURLConnection httpsConnection = null;
        try {
            URLConnection urlConnection = openConnection(request);
            // A non-HTTPS connection throws here before anything is sent, and the catch reports it
            // as 702.
            if (!(urlConnection instanceof HttpsURLConnection)) {
                throw new IllegalStateException("Only Https connection allowed or set allowHttp in the HttpRequest");
            }
            httpsConnection = (HttpsURLConnection) urlConnection;
            httpsConnection.setRequestMethod(request.method);
            StreamUtils.applyHeaders(request, httpsConnection);
            StreamUtils.writeBody(request, httpsConnection);
            httpsConnection.connect();
            int httpResponseCode = httpsConnection.getResponseCode();
            // Any 2xx code, such as 200 or 204, reads the body; other codes read the error stream
            // into the exception along with the real status code.
            if ((httpResponseCode >= 200) && (httpResponseCode < 300)) {
                String response = readBody(httpsConnection);
                return new HttpResult(httpResponseCode, response, null);
            } else {
                return new HttpResult(httpResponseCode, null, new HttpStatusException("Http Error", StreamUtils.readString(httpsConnection.getErrorStream()), httpResponseCode));
            }
        } catch (Exception e) {
            return new HttpResult(702, null, new HttpStatusException("HTTP request failed", e, 702));
        } finally {
            // Disconnect runs on every path; by then the body has already been read into a String.
            if (httpsConnection != null) {
                httpsConnection.disconnect();
            }
        }
    }

    private static URLConnection openConnection(HttpRequest request) throws HttpStatusException, IOException {
        if (request.url.startsWith("http")) {

            StringBuilder uriBuilder = new StringBuilder();
            uriBuilder.append(request.url);

            if (request.params != null && !request.params.isEmpty()) {
                boolean first = true;
                // Keys go in unencoded and values are URL-encoded as UTF-8; for q="a b" and n="1"
                // the result is url?q=a+b&n=1, in the map's iteration order.
                for (Map.Entry<String, String> entry : request.params.entrySet()) {
                    try {
                        if (first) uriBuilder.append("?");
                        else uriBuilder.append("&");
                        uriBuilder.append(String.format("%s=%s", entry.getKey(), URLEncoder.encode(entry.getValue(), "UTF-8")));
                        first = false;
                    } catch (
                            UnsupportedEncodingException e) {
                        Log.e(TAG, "Unable to encode params");
                    }
                }
            }
            URLConnection urlConnection = new URL(uriBuilder.toString()).openConnection();
            // Both timeouts start at 60000 ms; download later lowers the connect timeout.
            urlConnection.setConnectTimeout(60000);
            urlConnection.setReadTimeout(60000);
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(request.useCaches);
            return urlConnection;
        } else {
            String message = "There is no HOST for the provided url: " + request.url;
            throw new HttpStatusException(message, 700);
        }
    }
}
