// Stands for Glide's ExceptionCatchingInputStream: reads that fail end the stream and keep the IOException.
package stream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ErrorTrackingStream extends FilterInputStream {
    public IOException error;

    public ErrorTrackingStream(InputStream in) {
        super(in);
    }

    @Override
    public int read() {
        try {
            return super.read();
        } catch (IOException e) {
            error = e;
            return -1;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        try {
            return super.read(buffer, offset, length);
        } catch (IOException e) {
            error = e;
            return -1;
        }
    }
}
