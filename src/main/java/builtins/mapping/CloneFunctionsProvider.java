package builtins.mapping;

import java.util.List;

import A8.E_2;

import K7.O_2;
import K7.z_2;

import kotlin.reflect.jvm.internal.impl.descriptors.impl.SimpleFunctionDescriptorImpl;
import N7.v_2;

import h7.w_2;

/**
 * Supplies exactly one synthetic function, named "clone", for the class held in b.
 */
public final class CloneFunctionsProvider extends t8.h_2 {
    /**
     * The name is created once and shared by every call to h().
     */
    public static final kotlin.reflect.jvm.internal.impl.name.Name CLONE_NAME = kotlin.reflect.jvm.internal.impl.name.Name.e("clone");

    public CloneFunctionsProvider(kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager storageManager, N7.b_2 moduleDescriptor) {
        super(storageManager, moduleDescriptor);
    }

    @Override
    public final List h() {
        SimpleFunctionDescriptorImpl cloneFunction = SimpleFunctionDescriptorImpl.Z0(this.b, CLONE_NAME, 1, O_2.a_3);
        v_2 type = this.b.F0();
        E_2 type2 = q8.d_2.e(this.b).e();
        z_2 modality = z_2.OPEN;
        K7.o_2 annotations = K7.p_2.c;
        w_2 emptyList = w_2.k;
        // The receiver is null and the three list slots are empty. The function is open, so it can
        // be overridden.
        cloneFunction.b1(null, type, emptyList, emptyList, emptyList, type2, modality, annotations);
        return Z8.k_2.F(cloneFunction);
    }
}
