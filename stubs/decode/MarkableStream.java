// Stands for Glide's RecyclableBufferedInputStream: a buffered stream whose mark limit may be widened to its buffer.
package decode;

import java.io.BufferedInputStream;
import java.io.InputStream;

public class MarkableStream extends BufferedInputStream {
    public final byte[] buffer;
    public volatile int markLimit;

    public MarkableStream(InputStream in, int size) {
        super(in, size);
        this.buffer = buf;
    }

    @Override
    public synchronized void mark(int readLimit) {
        markLimit = readLimit;
        super.mark(readLimit);
    }
}
