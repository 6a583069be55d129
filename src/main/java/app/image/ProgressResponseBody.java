/*
 * Wraps an OkHttp response body so that reading its content reports progress to a
 * ProgressListener. Type and length come straight from the wrapped body. source() wraps the body's
 * stream once, with a forwarding source that counts bytes as they are read. After each read it
 * calls the listener with the URL, the running total and whether the end was reached.
 */
package app.image;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    private String url;
    private final ResponseBody body;
    private final ProgressListener listener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(String url, ResponseBody body, ProgressListener listener) {
        this.url = url;
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and reused, so repeat calls share one stream and one running count.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(body.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            // Running byte count for this stream, shared by every read call on it.
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // At end of stream read returns -1, which adds nothing; e.g. reads of 8192, 4000,
                // then -1 report 8192, 12192, and 12192 with done set to true.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                // The total comes from contentLength, which is -1 when the length is unknown.
                listener.onProgress(url, totalBytesRead, body.contentLength(), bytesRead == -1);
                return bytesRead;
            }
        };
    }
}
