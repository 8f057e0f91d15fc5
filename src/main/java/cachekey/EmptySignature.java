package cachekey;

import cache.ValueProvider;

import java.security.MessageDigest;

/**
 * Adds no bytes to the digest. Share INSTANCE rather than creating new ones.
 */
public final class EmptySignature implements ValueProvider {
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override // ValueProvider
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
