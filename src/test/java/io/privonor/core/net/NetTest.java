/*
 * Drives HttpClient and NetExecutor end to end against one HTTPS backend, which is started before
 * the class and closed after it, with the socket factory and report URL set by BackendSupport.
 * execute and download return an HttpResult whose code is either the HTTP status or one of the
 * client's own failure codes. fetchAsync and submitCallable deliver their outcomes on the main
 * looper, which await idles between polls. The backend's received list grows across tests, so
 * checks read its newest entry instead of a fixed index.
 */
package io.privonor.core.net;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import backend.Backend;
import backend.BackendSupport;

import static backend.BackendSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class NetTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendSupport.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    /**
     * With null params no query is sent, and the backend then echoes the query as "null", as s2
     * shows.
     */
    private static HttpRequest get(String path, Map<String, String> params) {
        return new HttpRequest(backend.url() + path, "GET", null, params);
    }

    /**
     * Reads the newest request the backend recorded; this fails on an empty list, so call it only
     * after a request.
     */
    private static String lastReceived() {
        return backend.received().get(backend.received().size() - 1).toString();
    }

    @Test
    public void s1_executeSendsParamsAndAGzipBodyAndReadsTheResponse() {
        // A LinkedHashMap keeps insertion order, which the expected query string depends on. Form
        // encoding turns the space into + and & into %26.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("q", "a b&c");
        params.put("page", "2");
        HttpResult result = HttpClient.execute(get("/", params));
        assertEquals(200, result.getCode());
        assertEquals("{\"query\":\"q=a+b%26c&page=2\"}", result.getBody());

        HttpRequest post = new HttpRequest(backend.url() + "/events", "POST", null, null, "{\"name\":\"caf\u00e9\"}");
        // The body is sent gzip-compressed, and the backend records it decoded, so the recorded
        // body matches the original text, including its non-ASCII character.
        post.enableGzip();
        assertTrue(HttpClient.execute(post).isSuccess());
        assertEquals("POST /events {\"name\":\"caf\u00e9\"}", lastReceived());
    }

    @Test
    public void s1_executeErrorPaths() {
        HttpResult missing = HttpClient.execute(get("/missing", null));
        // On a 404 getBody is null, and the server's error body is on the error response instead.
        assertEquals(404, missing.getCode());
        assertNull(missing.getBody());
        assertEquals("{\"error\":\"not found: /missing\"}", missing.getErrorResponse().errorBody);

        // A request with an ftp scheme gives result code 702, with an HttpStatusException of code
        // 700 as its cause.
        HttpResult noHost = HttpClient.execute(new HttpRequest("ftp://127.0.0.1/", "GET", null, null));
        assertEquals(702, noHost.getCode());
        assertEquals(700, ((HttpStatusException) noHost.getErrorResponse().getCause()).code);

        // Plain http to the same server also gives 702, but with an IllegalStateException as the
        // cause.
        HttpResult plain = HttpClient.execute(new HttpRequest(backend.url().replace("https:", "http:"), "GET", null, null));
        assertEquals(702, plain.getCode());
        assertTrue(plain.getErrorResponse().getCause() instanceof IllegalStateException);
    }

    @Test
    public void s2_fetchAsyncDeliversOnTheMainThread() throws Exception {
        AtomicReference<HttpResult> result = new AtomicReference<>();
        AtomicReference<Thread> thread = new AtomicReference<>();
        HttpClient.fetchAsync(get("/", null), new HttpResponseListener() {
            @Override
            public void onResponse(HttpResult response) {
                thread.set(Thread.currentThread());
                result.set(response);
            }

            @Override
            public void onError(Exception exception) {
                fail(exception.toString());
            }
        });
        // Nothing has arrived yet, so delivery is queued on the main looper and does not happen
        // inline.
        assertNull(result.get());
        await(() -> result.get() != null);
        assertSame(Looper.getMainLooper().getThread(), thread.get());
        assertEquals("{\"query\":\"null\"}", result.get().getBody());
    }

    @Test
    public void s3_downloadWritesTheFileReportingProgress() throws Exception {
        // Each byte is its index cast to byte, so the 70000 bytes repeat every 256, and a lost or
        // misplaced chunk fails the comparison.
        byte[] content = new byte[70000];
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) i;
        }
        backend.putFile("/files/big.bin", content);
        // The nested directory does not exist yet, so download must create it before writing the
        // file.
        File directory = new File(Files.createTempDirectory("download").toFile(), "nested");
        List<String> progress = new ArrayList<>();

        HttpResult result = HttpClient.download(get("/files/big.bin", null), directory.getPath(), "big.bin",
                (bytes, total) -> progress.add(bytes + "/" + total));
        assertEquals(200, result.getCode());
        assertArrayEquals(content, Files.readAllBytes(new File(directory, "big.bin").toPath()));
        // More than two reports show the file arrived in several chunks; the last report has bytes
        // equal to total.
        assertTrue(progress.size() > 2);
        assertEquals("70000/70000", progress.get(progress.size() - 1));

        // For the same plain http URL, download returns 701 where execute returns 702. A null
        // progress listener is accepted.
        HttpResult failed = HttpClient.download(new HttpRequest(backend.url().replace("https:", "http:"), "GET", null, null),
                directory.getPath(), "plain.bin", null);
        assertEquals(701, failed.getCode());
    }

    @Test
    public void s4_netExecutorRunsWorkAndDeliversResultOrError() throws Exception {
        NetExecutor executor = NetExecutor.getInstance();
        AtomicReference<String> worker = new AtomicReference<>();
        // get() blocks until the task finishes, so worker is already set when it is read.
        executor.submit(ExecutorType.BACKGROUND, () -> worker.set(Thread.currentThread().getName())).get();
        assertTrue(worker.get().startsWith("background-th-"));

        // Synchronized because callbacks and the posted runnable may add entries from other
        // threads than the test's.
        List<Object> delivered = Collections.synchronizedList(new ArrayList<>());
        ResultCallback<String> callback = new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                delivered.add(result + (Looper.myLooper() == Looper.getMainLooper() ? " on main" : ""));
            }

            @Override
            public void onError(Exception error) {
                // An error delivered off the main looper is recorded as null, so the Exception
                // lookup below would find nothing and fail.
                delivered.add(Looper.myLooper() == Looper.getMainLooper() ? error : null);
            }
        };
        executor.submitCallable(ExecutorType.NETWORK, ExecutorType.MAIN, () -> "done", callback);
        executor.submitCallable(ExecutorType.NETWORK, ExecutorType.MAIN, () -> {
            throw new IOException("offline");
        }, callback);
        executor.postToMain(() -> delivered.add("posted"));
        // The three entries (success, error and posted runnable) arrive in no fixed order, so the
        // checks below use contains and a filter, not indexes.
        await(() -> delivered.size() == 3);
        assertTrue(delivered.contains("done on main"));
        assertTrue(delivered.contains("posted"));
        ExecutionException error = (ExecutionException) delivered.stream().filter(Exception.class::isInstance).findFirst().get();
        assertEquals("offline", error.getCause().getMessage());
    }
}
