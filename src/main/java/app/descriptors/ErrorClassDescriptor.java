package app.descriptors;

import annotations.AnnotationList;

import app.lock.StateBase;

import collections.EmptyList;

import descriptor.Annotations;
import descriptor.CallableOwner;
import descriptor.ClassKind;
import descriptor.ClassifierDescriptor;
import descriptor.Modality;
import descriptor.PlatformLookupFilter;

import lists.PackageUtil;

import metadata.fragments.ClassDescriptorBase;
import metadata.fragments.ConstructorDescriptorImpl;

import names.Name;

import refinement.TypeRefiner;

import kotlin.jvm.internal.Intrinsics;

import scopes.MemberScope;

import types.TypeSubstitution;
import types.TypeSubstitutor;

/**
 * Open class descriptor with no supertypes and a single constructor. That constructor returns an
 * error type, and both it and the class share the same error scope.
 */
public final class ErrorClassDescriptor extends ClassDescriptorBase {
    public ErrorClassDescriptor(Name name) {
        super(ModeState.instance, name, Modality.OPEN, ClassKind.CLASS, EmptyList.INSTANCE, StateBase.lockedState);
        // The constructor is built and initialized before initialize() is called on the class. The
        // class needs it both as its only constructor and as its primary constructor.
        ConstructorDescriptorImpl constructorDescriptorImpl = new ConstructorDescriptorImpl(this, null, AnnotationList.EMPTY, true, 1, PlatformLookupFilter.NO_SOURCE);
        EmptyList emptyList = EmptyList.INSTANCE;
        constructorDescriptorImpl.initialize(emptyList, Annotations.DEFAULT);
        String[] names = {constructorDescriptorImpl.getName().identifier, ""};
        LazyScopeAdapter createErrorScope = ModeState.createErrorScope(ErrorScopeKind.SCOPE_FOR_ERROR_CLASS, names);
        // The constructor's return type reuses createErrorScope, so members seen through the
        // return type match the class's own scope.
        constructorDescriptorImpl.returnType = new ErrorTypeConstructor(ModeState.createErrorTypeConstructor(ErrorClassKind.ERROR_CLASS), createErrorScope, ErrorClassKind.ERROR_CLASS, emptyList, false);
        initialize(createErrorScope, PackageUtil.singletonList(constructorDescriptorImpl), constructorDescriptorImpl);
    }

    @Override
    public final MemberScope getMemberScope(TypeSubstitution typeSubstitution, TypeRefiner typeRefiner) {
        // Each call builds a new error scope named after this class and the substitution's text,
        // so a substitution never yields real members.
        return ModeState.createErrorScope(ErrorScopeKind.SCOPE_FOR_ERROR_CLASS, getName().identifier, typeSubstitution.toString());
    }

    @Override
    public final String toString() {
        String asString = getName().asString();
        Intrinsics.checkNotNullExpressionValue(asString, "asString(...)");
        return asString;
    }

    @Override
    public final ClassifierDescriptor substitute(TypeSubstitutor typeSubstitutor) {
        Intrinsics.checkNotNullParameter(typeSubstitutor, "substitutor");
        // Substitution leaves this descriptor as it is. substituteCopy below behaves the same way.
        return this;
    }

    @Override
    public final CallableOwner substituteCopy(TypeSubstitutor typeSubstitutor) {
        Intrinsics.checkNotNullParameter(typeSubstitutor, "substitutor");
        return this;
    }
}
