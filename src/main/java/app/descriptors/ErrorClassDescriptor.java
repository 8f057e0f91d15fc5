/*
 * Builds a placeholder class descriptor for a class name that cannot be resolved. The class is
 * owned by the error module, is open, and has no supertypes, no source and no locking. The
 * constructor wires in one primary constructor that returns an error type, and gives the class an
 * error member scope. Member lookups and type substitution then lead back to error scopes or to
 * this same instance, so the placeholder never becomes a real class.
 */
package app.descriptors;

import kotlin.collections.EmptyList;
import kotlin.collections.SetsKt;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorNonRoot;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;

import kotlin.reflect.jvm.internal.impl.descriptors.impl.ClassDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ClassConstructorDescriptorImpl;

import kotlin.reflect.jvm.internal.impl.name.Name;

import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorScope;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorScopeKind;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorType;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

public final class ErrorClassDescriptor extends ClassDescriptorImpl {
    /**
     * The constructor descriptor must be created and initialized before initialize is called,
     * because initialize takes it both as the only constructor and as the primary one.
     */
    public ErrorClassDescriptor(Name name) {
        super(ErrorUtils.INSTANCE.getErrorModule(), name, Modality.OPEN, ClassKind.CLASS, EmptyList.INSTANCE, SourceElement.NO_SOURCE, false, LockBasedStorageManager.NO_LOCKS);
        // The true argument marks it primary, and it gets no annotations and no source element.
        ClassConstructorDescriptorImpl constructorDescriptorImpl = ClassConstructorDescriptorImpl.create(this, Annotations.Companion.getEMPTY(), true, SourceElement.NO_SOURCE);
        EmptyList emptyList = EmptyList.INSTANCE;
        // It has no value parameters and internal visibility, so the constructor takes no
        // arguments.
        constructorDescriptorImpl.initialize(emptyList, DescriptorVisibilities.INTERNAL);
        // The error scope is labelled with the constructor's name and an empty second string.
        String[] names = {constructorDescriptorImpl.getName().toString(), ""};
        ErrorScope createErrorScope = ErrorUtils.createErrorScope(ErrorScopeKind.SCOPE_FOR_ERROR_CLASS, names);
        // The return type is a non-nullable ERROR_CLASS error type with no arguments, and it
        // shares the class's error scope.
        constructorDescriptorImpl.setReturnType(new ErrorType(ErrorUtils.INSTANCE.createErrorTypeConstructor(ErrorTypeKind.ERROR_CLASS), createErrorScope, ErrorTypeKind.ERROR_CLASS, emptyList, false));
        // Registers the error scope as the member scope and the constructor as both the
        // constructor set and the primary constructor.
        initialize(createErrorScope, SetsKt.setOf(constructorDescriptorImpl), constructorDescriptorImpl);
    }

    @Override
    public final MemberScope getMemberScope(TypeSubstitution typeSubstitution, KotlinTypeRefiner typeRefiner) {
        // Builds a fresh error scope on every call, labelled with the class name and the
        // substitution's text. The type refiner is not used.
        return ErrorUtils.createErrorScope(ErrorScopeKind.SCOPE_FOR_ERROR_CLASS, getName().toString(), typeSubstitution.toString());
    }

    @Override
    public final String toString() {
        String asString = getName().asString();
        Intrinsics.checkNotNullExpressionValue(asString, "asString(...)");
        return asString;
    }

    @Override
    public final ClassDescriptor substitute(TypeSubstitutor typeSubstitutor) {
        Intrinsics.checkNotNullParameter(typeSubstitutor, "substitutor");
        // Substitution cannot change an error class, so the same instance comes back for any
        // substitutor.
        return this;
    }

    public final DeclarationDescriptorNonRoot substituteCopy(TypeSubstitutor typeSubstitutor) {
        Intrinsics.checkNotNullParameter(typeSubstitutor, "substitutor");
        return this;
    }
}
