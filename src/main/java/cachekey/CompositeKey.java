/*
 * Glide cache key that combines an inner Key with an int position, so the same inner key at
 * different positions gives distinct cache entries.
 */
package cachekey;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.util.Util;

public final class CompositeKey implements Key {
    public final Key key;
    public final int position;

    public CompositeKey(int i, Key key) {
        this.position = i;
        this.key = key;
    }

    @Override // Key
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.key.updateDiskCacheKey(messageDigest);
        // The position is appended after the inner key's bytes as four big-endian bytes, so
        // position 1 adds 00 00 00 01.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.position).array());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof CompositeKey) {
            CompositeKey compositeKey = (CompositeKey) obj;
            if (this.position == compositeKey.position && this.key.equals(compositeKey.key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Util.hashCode(this.key, this.position);
    }
}
