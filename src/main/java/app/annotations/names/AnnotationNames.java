/*
 * Builds, once at class load, a fixed set of class identifiers for six well-known annotation
 * names, plus one identifier for the repeatable annotation. Each fully qualified name is split
 * into its parent package and its short name to form a ClassId. The results are exposed as static
 * fields.
 */
package app.annotations.names;

import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames;


import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;

import java.util.LinkedHashSet;

import kotlin.jvm.internal.Intrinsics;

public abstract class AnnotationNames {
    public static final LinkedHashSet annotationNames;
    public static final ClassId repeatableAnnotation;

    static {
        Iterable fqNames = (Iterable) kotlin.collections.CollectionsKt.listOf(new FqName[]{JvmAnnotationNames.METADATA_FQ_NAME, JvmAnnotationNames.JETBRAINS_NOT_NULL_ANNOTATION, JvmAnnotationNames.JETBRAINS_NULLABLE_ANNOTATION, JvmAnnotationNames.TARGET_ANNOTATION, JvmAnnotationNames.RETENTION_ANNOTATION, JvmAnnotationNames.DOCUMENTED_ANNOTATION});
        LinkedHashSet hashSet = new LinkedHashSet<>();
        for (FqName fqName : (Iterable<FqName>) fqNames) {
            Intrinsics.checkNotNullParameter(fqName, "topLevelFqName");
            // The LinkedHashSet keeps the listed order, and a name listed twice would give only
            // one entry.
            hashSet.add(new ClassId(fqName.parent(), fqName.shortName()));
        }
        annotationNames = hashSet;
        FqName repeatable = JvmAnnotationNames.REPEATABLE_ANNOTATION;
        Intrinsics.checkNotNullExpressionValue(repeatable, "REPEATABLE_ANNOTATION");
        repeatableAnnotation = new ClassId(repeatable.parent(), repeatable.shortName());
    }
}
