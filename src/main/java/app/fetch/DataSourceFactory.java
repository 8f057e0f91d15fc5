/*
 * Chooses a data class and a matching fetcher from an integer kind fixed at construction. Kind 0
 * maps to ByteBuffer and ByteBufferFetcher, and any kind other than 0 or 1 maps to
 * ParcelFileDescriptor. Asking kind 1 for its data class throws UnsupportedOperationException.
 */
package app.fetch;

import app.bytes.ByteBufferFetcher;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.f_2;
import com.bumptech.glide.load.data.g_2;
import com.bumptech.glide.load.data.h_2;

import java.nio.ByteBuffer;

public final class DataSourceFactory implements f_2 {
    public final int kind;

    public DataSourceFactory(int i) {
        this.kind = i;
    }

    @Override // com.bumptech.glide.load.data.f_2
    public final Class a() {
        int i = this.kind;
        if (i == 0) {
            return ByteBuffer.class;
        }
        if (i != 1) {
            return ParcelFileDescriptor.class;
        }
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override // com.bumptech.glide.load.data.f_2
    public final g_2 b(Object obj) {
        // Unlike a(), kind 1 returns a fetcher here and passes obj on without a cast. Kind 0 and
        // the default case cast obj, so an object of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return new ByteBufferFetcher((ByteBuffer) obj);
            case 1:
                return new h_2(obj);
            default:
                return new h_2((ParcelFileDescriptor) obj);
        }
    }
}
