/*
 * Transformer that either passes a resource through unchanged (mode 0, the shared INSTANCE) or
 * replaces it with a ByteArrayValue holding the bytes of the ByteBuffer inside it. The buffer is
 * reached through the resource's ValueReference, payload wrapper and ByteBufferState source, so a
 * value of any other shape throws ClassCastException.
 */
package app.transform;

import app.buffer.ByteRange;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import app.bytes.ByteArrayValue;

import app.reference.ByteBufferState;

import app.reference.ValueReference;

import app.shared.SharedReference;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ByteBufferCopier implements Transformer {
    public static final ByteBufferCopier INSTANCE = new ByteBufferCopier(0);
    public final int mode;

    public ByteBufferCopier(int mode) {
        this.mode = mode;
    }

    @Override
    public final Resource transform(Resource resource, Options options) {
        switch (mode) {
            case 0:
                // Mode 0 passes the value through unchanged.
                break;
            default: {
                // Working on a read-only view leaves the source buffer's position and limit
                // untouched while its bytes are read.
                ByteBuffer container = ((ByteBufferState) ((ValueReference) resource.get()).payload.wrapper).source.byteBuffer.asReadOnlyBuffer();
                AtomicReference bufferReference = SharedReference.BUFFER_REFERENCE;
                ByteRange byteRange;
                if (!container.isReadOnly() && container.hasArray()) {
                    byte[] array = container.array();
                    int arrayOffset = container.arrayOffset();
                    int limit = container.limit();
                    byteRange = new ByteRange(arrayOffset, limit, array);
                } else {
                    byteRange = null;
                }
                byte[] bytes;
                // The backing array is handed out directly only when the range starts at offset 0
                // and ends at the array's length; every other case takes the copy below.
                if (byteRange != null && byteRange.offset == 0 && byteRange.limit == ((byte[]) byteRange.array).length) {
                    bytes = container.array();
                } else {
                    // The copy covers index 0 up to the limit, whatever the current position is:
                    // with limit 10 and position 4, all 10 bytes are copied.
                    ByteBuffer buffer = container.asReadOnlyBuffer();
                    bytes = new byte[buffer.limit()];
                    ((Buffer) buffer).position(0);
                    buffer.get(bytes);
                }
                resource = new ByteArrayValue(bytes);
                break;
            }
        }
        return resource;
    }
}
