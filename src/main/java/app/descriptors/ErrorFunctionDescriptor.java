/*
 * A descriptor whose copy operations log a kind and then return this same instance instead of
 * building a new one. Whatever owner, modality, visibility or name is requested, every copy is
 * this object. It carries no user data, records no overridden descriptors and is never actual.
 */
package app.descriptors;

import annotations.AnnotationContainer;

import app.cache.CopyBuilderImpl;

import descriptor.CallableDescriptor;
import descriptor.CallableOwner;
import descriptor.CopyBuilder;
import descriptor.DeclarationDescriptor;
import descriptor.Modality;
import descriptor.PlatformLookupFilter;
import descriptor.ReceiverParameterDescriptor;
import descriptor.UserDataKey;
import descriptor.Visibility;

import names.Name;

import metadata.fragments.ClassDescriptorImpl;
import metadata.fragments.FunctionDescriptorImpl;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

import app.log2.ExtraLogger;

public final class ErrorFunctionDescriptor extends ClassDescriptorImpl {
    public ErrorFunctionDescriptor(DeclarationDescriptor declarationDescriptor, ClassDescriptorImpl original, AnnotationContainer annotationContainer, Name name, int i, PlatformLookupFilter platformLookupFilter) {
        super(declarationDescriptor, original, annotationContainer, name, i, platformLookupFilter);
    }

    @Override
    public final ClassDescriptorImpl copy(DeclarationDescriptor newOwner, Modality modality, Visibility visibility) {
        // Only newOwner and visibility are null-checked, so modality may be null. The kind logged
        // on this path is always 2.
        Intrinsics.checkNotNullParameter(newOwner, "newOwner");
        Intrinsics.checkNotNullParameter(visibility, "visibility");
        ExtraLogger.log("kind", 2);
        return this;
    }

    @Override
    public final Object getUserData(UserDataKey userDataKey) {
        // Returns null for every key, so callers never see attached data.
        return null;
    }

    @Override
    public final void recordOverridden(Collection collection) {
        // The collection is checked for null and then dropped, so nothing is stored.
        Intrinsics.checkNotNullParameter(collection, "overriddenDescriptors");
    }

    @Override
    public final boolean isActual() {
        return false;
    }

    @Override
    public final CopyBuilder getCopyBuilder() {
        return new CopyBuilderImpl(2, this);
    }

    @Override
    public final CallableDescriptor createCopy(CallableOwner newOwner, Modality modality, Visibility visibility) {
        // The result of copy is ignored, since it is this instance anyway.
        copy(newOwner, modality, visibility);
        return this;
    }

    @Override
    public final FunctionDescriptorImpl copyWithKind(int i, DeclarationDescriptor newOwner, ReceiverParameterDescriptor dispatchReceiverParameter, PlatformLookupFilter source, AnnotationContainer annotations, Name name) {
        Intrinsics.checkNotNullParameter(newOwner, "newOwner");
        // The kind is logged before the annotations check, so a null annotations argument still
        // writes a log entry before the check throws.
        ExtraLogger.log("kind", i);
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        return this;
    }
}
