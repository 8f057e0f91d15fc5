package app.annotations.names;

import T7.x_2;


import j8.b_2;
import j8.c_2;

import java.util.LinkedHashSet;

import kotlin.jvm.internal.Intrinsics;

public abstract class AnnotationNames {
    public static final LinkedHashSet annotationNames;
    public static final b_2 repeatableAnnotation;

    static {
        // An insertion-ordered set keeps the order listed and collapses any duplicates.
        Iterable fqNames = (Iterable) kotlin.collections.CollectionsKt.listOf(new c_2[]{x_2.a, x_2.h, x_2.i, x_2.c, x_2.d, x_2.f});
        LinkedHashSet hashSet = new LinkedHashSet<>();
        for (c_2 fqName : (Iterable<c_2>) fqNames) {
            Intrinsics.checkNotNullParameter(fqName, "topLevelFqName");
            hashSet.add(new b_2(fqName.b(), fqName.a.f()));
        }
        annotationNames = hashSet;
        c_2 repeatable = x_2.g;
        Intrinsics.checkNotNullExpressionValue(repeatable, "REPEATABLE_ANNOTATION");
        // The repeatable annotation is kept apart and is never added to the set.
        repeatableAnnotation = new b_2(repeatable.b(), repeatable.a.f());
    }
}
