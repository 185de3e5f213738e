/*
 * Sends GET requests on a thread pool and hands each outcome to a listener. sendRequest turns a
 * ClientBaseRequest into an encoded query string. While one such request is pending, later calls
 * are dropped with no callback; the shared sending flag is cleared in both listener methods.
 * sendHttpRequest opens an HttpURLConnection with the request's headers and timeouts, then
 * connects on a pool thread and passes an HttpClientResponse to the listener. The connection is
 * closed after the listener returns, so the body must be read inside handleHttpResponse.
 */
package com.sg.garrobex;

import com.badlogic.gdx.net.HttpStatus;
import com.sg.garrobex.request.ClientBaseRequest;
import com.sg.zalteZo.request.ResponseState;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpClient {

    /**
     * This flag is true from the moment sendRequest accepts a request until its response or
     * failure callback runs. It is volatile because it is cleared on a pool thread.
     */
    private static volatile boolean sending = false;

    private static HttpClient instance = new HttpClient();
    /**
     * A cached pool hands each request an idle or new thread, so concurrent requests don't wait
     * behind each other.
     */
    private final ExecutorService executorService = Executors.newCachedThreadPool();

    private HttpClient() {
    }

    public static synchronized void sendRequest(final ClientBaseRequest request, String url, int outTime) {
        if (!sending) {
            sending = true;
            final HttpRequest httpRequest = new HttpRequest();
            httpRequest.setTimeOut(outTime);
            httpRequest.setUrl("http://" + url);
            String content = Util.encode(request.toRequest());
            httpRequest.setContent(content);
            httpRequest.setHeader("User-Agent", "SG");
            instance.sendHttpRequest(httpRequest, new HttpResponseListener() {

                @Override
                public void handleHttpResponse(HttpClientResponse httpResponse) {
                    sending = false;
                    // Only a status that maps to ResponseState.OK is parsed. Any other status,
                    // including -1 when the response code couldn't be read, is reported through
                    // failed with that code.
                    int statusCode = httpResponse.getStatus().getStatusCode();
                    ResponseState state = ResponseState.get(statusCode);

                    if (ResponseState.OK.equals(state)) {
                        // An exception while reading or parsing the body is also reported through
                        // failed, with the HTTP status rather than -1.
                        try {
                            String response = httpResponse.getResultAsString();
                            request.parseResponse(response);
                        } catch (Exception e) {
                            request.failed(statusCode);
                        }
                    } else {
                        request.failed(statusCode);
                    }
                }

                @Override
                public void failed(Throwable t) {
                    // -1 marks a transport failure, as distinct from any HTTP status.
                    sending = false;
                    request.failed(-1);
                    t.printStackTrace();
                }

            });
        }
    }

    public void sendHttpRequest(HttpRequest request, HttpResponseListener httpResultListener) {
        // A missing URL is reported through the listener instead of thrown, so callers learn every
        // outcome from the callback.
        if (request.getUrl() == null) {
            httpResultListener.failed(new RuntimeException("can't process a HTTP request without URL set"));
            return;
        }

        try {
            final String content = request.getContent();
            String value = "";
            // The content becomes the query string; null or empty content leaves the URL
            // unchanged.
            if (content != null && !"".equals(content)) {
                value = "?" + content;
            }
            final HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl() + value).openConnection();
            connection.setRequestMethod("GET");
            Set<Entry<String, String>> entries = request.getHeaders().entrySet();
            for (Entry<String, String> entry : entries) {
                connection.addRequestProperty(entry.getKey(), entry.getValue());
            }
            // A timeout of 0, the HttpRequest default, means HttpURLConnection waits without
            // limit.
            connection.setConnectTimeout(request.getTimeOut());
            connection.setReadTimeout(request.getTimeOut());

            // Only connecting and response handling run on the pool thread. Opening the connection
            // and setting headers happen on the caller's thread, and errors there reach the
            // listener through the outer catch.
            executorService.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        connection.connect();
                        HttpClientResponse httpClientResponse = new HttpClientResponse(connection);
                        httpResultListener.handleHttpResponse(httpClientResponse);
                    } catch (final Exception e) {
                        httpResultListener.failed(e);
                    } finally {
                        // Runs after handleHttpResponse returns or throws, which is why the
                        // listener must finish with the stream before returning.
                        connection.disconnect();
                    }
                }
            });
        } catch (final Exception e) {
            httpResultListener.failed(e);
        }
    }

    /**
     * Wraps a connected HttpURLConnection; the stream and the status are each fetched once, in the
     * constructor.
     */
    static class HttpClientResponse {
        private HttpURLConnection connection;
        private InputStream inputStream;
        private HttpStatus status;

        public HttpClientResponse(HttpURLConnection connection) throws IOException {
            this.connection = connection;
            try {
                // HttpURLConnection throws here for error statuses such as 404, so the error
                // stream is used instead, letting an error body still be read.
                inputStream = connection.getInputStream();
            } catch (IOException e) {
                inputStream = connection.getErrorStream();
            }
            try {
                // -1 stands for a response code that could not be read.
                status = new HttpStatus(connection.getResponseCode());
            } catch (IOException e) {
                status = new HttpStatus(-1);
            }
        }

        public String getHeader(String name) {
            return connection.getHeaderField(name);
        }

        public Map<String, List<String>> getHeaders() {
            return connection.getHeaderFields();
        }

        /**
         * Reads the rest of the stream into bytes, presizing the buffer from Content-Length when
         * it is positive; an IOException yields an empty array. Both body readers consume the same
         * inputStream, so only the first one called gets the body.
         */
        public byte[] getResult() {
            byte[] result;
            try {
                int len = connection.getContentLength();
                ByteArrayOutputStream buffer;
                if (len > 0) {
                    buffer = new OptimizedByteArrayOutputStream(len);
                } else {
                    buffer = new OptimizedByteArrayOutputStream();
                }
                StreamUtils.copyStream(inputStream, buffer);
                result = buffer.toByteArray();
            } catch (IOException e) {
                result = StreamUtils.EMPTY_BYTES;
            }
            return result;
        }

        public InputStream getResultAsStream() {
            return inputStream;
        }

        public String getResultAsString() {
            // Decodes with the platform default charset. readLine strips line breaks, so a body
            // with lines a and b comes back as ab.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            try {
                String line;
                int len = connection.getContentLength();
                StringBuilder buffer;
                // Content-Length counts bytes, so here it only serves as a capacity hint for
                // characters.
                if (len > 0) {
                    buffer = new StringBuilder(len);
                } else {
                    buffer = new StringBuilder();
                }
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                return buffer.toString();
            } catch (IOException e) {
                return "";
            } finally {
                StreamUtils.closeQuietly(reader);
            }
        }

        public HttpStatus getStatus() {
            return status;
        }

    }

    /**
     * A mutable request description; a second header with the same name replaces the first.
     */
    public static class HttpRequest {
        private String url;
        private String content;
        private Map<String, String> headers;
        private int timeOut;

        public HttpRequest() {
            timeOut = 0;
            headers = new HashMap<String, String>();
        }

        public String getContent() {
            return content;
        }

        public Map<String, String> getHeaders() {
            return headers;
        }

        public int getTimeOut() {
            return timeOut;
        }

        public String getUrl() {
            return url;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setHeader(String name, String value) {
            headers.put(name, value);
        }

        public void setTimeOut(int timeOut) {
            this.timeOut = timeOut;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Callbacks run on a pool thread, or on the calling thread for errors raised before
     * submission.
     */
    public interface HttpResponseListener {
        public void handleHttpResponse(HttpClientResponse httpResponse);

        public void failed(Throwable t);
    }

    /**
     * Skips the copy in toByteArray when the buffer is exactly full.
     */
    static class OptimizedByteArrayOutputStream extends ByteArrayOutputStream {
        OptimizedByteArrayOutputStream() {
        }

        OptimizedByteArrayOutputStream(int length) {
            super(length);
        }

        @Override
        public byte[] toByteArray() {
            byte[] result;
            synchronized (this) {
                // When Content-Length matched the bytes read, such as 100 of 100, the internal
                // array is returned without a copy and stays shared with this stream; otherwise a
                // trimmed copy is made.
                if (count == buf.length) {
                    result = buf;
                } else {
                    result = super.toByteArray();
                }
            }
            return result;
        }
    }

    static class StreamUtils {
        public static final byte[] EMPTY_BYTES = new byte[0];

        /**
         * Ignores a null argument and any IOException thrown by close.
         */
        public static void closeQuietly(Closeable closeable) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                }
            }
        }

        public static void copyStream(InputStream input, OutputStream output) throws IOException {
            copyStream(input, output, 8 * 1024);
        }

        /**
         * Copies in chunks of bufferSize bytes (8 KiB by default) until read returns -1, and
         * closes neither stream.
         */
        public static void copyStream(InputStream input, OutputStream output, int bufferSize) throws IOException {
            byte[] buffer = new byte[bufferSize];
            int len;
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
        }
    }
}
