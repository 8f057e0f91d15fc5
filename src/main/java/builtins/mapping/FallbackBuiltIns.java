/*
 * Provides one shared built-ins instance, created eagerly when the class is initialised and backed
 * by its own lock-based storage manager.
 */
package builtins.mapping;

public final class FallbackBuiltIns extends kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns {
    public static final FallbackBuiltIns INSTANCE;

    static {
        FallbackBuiltIns fallbackBuiltIns = new FallbackBuiltIns(new kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager("FallbackBuiltIns"));
        // The built-ins module is created before INSTANCE is assigned, so code reading INSTANCE
        // gets an object that is already set up.
        fallbackBuiltIns.createBuiltInsModule(true);
        INSTANCE = fallbackBuiltIns;
    }

    public FallbackBuiltIns(kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager storageManager) {
        super(storageManager);
    }

    @Override
    public final kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter getPlatformDependentDeclarationFilter() {
        return kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter.All.INSTANCE;
    }
}
