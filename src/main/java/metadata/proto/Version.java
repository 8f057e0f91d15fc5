/*
 * Metadata binary version, current 1.0.7; the constructor copies its varargs array before handing
 * it to BinaryVersion.
 */
package metadata.proto;

import java.util.Arrays;

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion;

public final class Version extends BinaryVersion {
    public static final Version CURRENT = new Version(1, 0, 7);

    static {
        new Version();
    }

    public Version(int... numbers) {
        super(Arrays.copyOf(numbers, numbers.length));
    }
}
