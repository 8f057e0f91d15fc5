/*
 * Holds one untyped value tagged by an int kind, and implements several unrelated interfaces by
 * casting that value to the type each method expects. That type may be a List of frames, an
 * Operation, an AnnotationSet, a CollectionSpec, a LoaderTarget or an ArrayDeque of pool keys. The
 * constructor used fixes both kind and value, so callers should only invoke the methods that match
 * it. Null checks on the annotation and receiver-type paths go through the two report methods, and
 * both of them always throw with a formatted @NotNull message.
 */
package app.transition;

import android.view.View;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;

import animatable.AnimatableSource;
import annotations.AnnotationHolder;
import annotations.AnnotationSet;
import common.Component;
import controllers.Controller;
import frames.Frame;
import loaders.DelegatingLoader;
import loaders.Loader;
import loaders.LoaderFactory;
import loaders.LoaderRegistry;
import loaders.LoaderTarget;
import pool.PoolKey;
import receivers.TypedValue;
import text.Strings;
import types.CollectionSpec;
import util.CharArrays;

public abstract class FragmentEffect implements AnimatableSource, AnnotationHolder, LoaderFactory, Component, TypedValue {
    /**
     * Records which constructor built this instance: 0 for an Operation, 2 for an AnnotationSet, 7
     * for a CollectionSpec, or the number passed to the int constructor.
     */
    public final int kind;
    /**
     * Each accessor casts this to the type it needs, so calling one that does not match the
     * constructor used throws ClassCastException.
     */
    public Object value;

    public FragmentEffect(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public FragmentEffect(int kind) {
        this.kind = kind;
        // Kind 5 leaves value null; every other kind gets an empty ArrayDeque, which
        // enqueueLimited fills up to 20 entries.
        switch (kind) {
            case 5:
                return;
            default:
                // Reads CharArrays so that its static state is initialized
                char[] chars = CharArrays.CHARS;
                this.value = new ArrayDeque(20);
                return;
        }
    }

    /**
     * Always throws. With i equal to 1 it reports AnnotatedImpl.getAnnotations returning null, as
     * an IllegalStateException. Any other i reports a null annotations argument to the
     * AnnotatedImpl constructor, as an IllegalArgumentException built from three format arguments.
     */
    public static void reportAnnotationsNull(int i) {
        String format;
        Object[] objArr = new Object[i != 1 ? 3 : 2];
        if (i != 1) {
            objArr[0] = "annotations";
        } else {
            objArr[0] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
        }
        if (i != 1) {
            objArr[1] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
        } else {
            objArr[1] = "getAnnotations";
        }
        if (i != 1) {
            objArr[2] = "<init>";
        }
        switch (i) {
            case 1:
                format = String.format("@NotNull method %s.%s must not return null", objArr);
                break;
            default:
                format = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", objArr);
                break;
        }
        switch (i) {
            case 1:
                throw new IllegalStateException(format);
            default:
                throw new IllegalArgumentException(format);
        }
    }

    /**
     * Follows the reportAnnotationsNull scheme. An i of 1 or 2 names the null return of getType or
     * getOriginal and throws IllegalStateException; any other i names the receiverType constructor
     * argument and throws IllegalArgumentException.
     */
    public static void reportReceiverTypeNull(int i) {
        String format;
        Object[] objArr = new Object[i != 1 && i != 2 ? 3 : 2];
        if (i != 1 && i != 2) {
            objArr[0] = "receiverType";
        } else {
            objArr[0] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
        }
        if (i != 1) {
            if (i != 2) {
                objArr[1] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
            } else {
                objArr[1] = "getOriginal";
            }
        } else {
            objArr[1] = "getType";
        }
        if (i != 1 && i != 2) {
            objArr[2] = "<init>";
        }
        switch (i) {
            case 1:
            case 2:
                format = String.format("@NotNull method %s.%s must not return null", objArr);
                break;
            default:
                format = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", objArr);
                break;
        }
        switch (i) {
            case 1:
            case 2:
                throw new IllegalStateException(format);
            default:
                throw new IllegalArgumentException(format);
        }
    }

    @Override
    public List getItems() {
        return (List) this.value;
    }

    @Override
    public Loader createHandler(LoaderRegistry loaderRegistry) {
        // The loader receives the constant 2 and this value cast to LoaderTarget.
        return new DelegatingLoader(2, (LoaderTarget) this.value);
    }

    @Override
    public boolean isEmptyEffect() {
        List list = (List) this.value;
        // Empty when the list has no frames, or exactly one frame that reports isStatic; two
        // static frames count as non-empty.
        return list.isEmpty() || (list.size() == 1 && ((Frame) list.get(0)).isStatic());
    }

    /**
     * Maps the fragment view to a state code: VISIBLE with alpha 0 gives 4, INVISIBLE gives 4,
     * VISIBLE gives 2, GONE gives 3 and no view gives 0. Any other visibility value throws.
     */
    public boolean isVisibilityCompatible() {
        Operation operation = (Operation) this.value;
        View view = operation.fragment.view;
        int i = 0;
        if (view != null) {
            if (view.getAlpha() == 0.0f && view.getVisibility() == 0) {
                i = 4;
            } else {
                int visibility = view.getVisibility();
                if (visibility == 0) {
                    i = 2;
                } else if (visibility == 4) {
                    i = 4;
                } else {
                    if (visibility != 8) {
                        throw new IllegalArgumentException(Strings.concat("Unknown visibility ", visibility));
                    }
                    i = 3;
                }
            }
        }
        int i2 = operation.finalState;
        // Compatible when the states match or neither is 2. For example, a GONE view (3) heading
        // to state 4 passes, while a visible view (2) heading to 4 fails.
        return i == i2 || !(i == 2 || i2 == 2);
    }

    @Override
    public CollectionSpec getType() {
        CollectionSpec collectionSpec = (CollectionSpec) this.value;
        if (collectionSpec == null) {
            // The report call always throws, so this method never returns null; getAnnotations
            // below works the same way.
            reportReceiverTypeNull(1);
        }
        return collectionSpec;
    }

    @Override
    public AnnotationSet getAnnotations() {
        AnnotationSet annotationSet = (AnnotationSet) this.value;
        if (annotationSet == null) {
            reportAnnotationsNull(1);
        }
        return annotationSet;
    }

    @Override
    public String toString() {
        // Only kind 1 prints its list, as values=[...], or an empty string when the list is empty;
        // other kinds use Object.toString.
        switch (this.kind) {
            case 1:
                StringBuilder sb = new StringBuilder();
                List list = (List) this.value;
                if (!list.isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(list.toArray()));
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Used by AnimatorEffect and SimpleFragmentEffect, whose methods cast value back to Operation.
     */
    public FragmentEffect(Operation operation) {
        this.kind = 0;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(operation, "operation");
        this.value = operation;
    }

    public FragmentEffect(AnnotationSet annotationSet) {
        this.kind = 2;
        if (annotationSet == null) {
            // Throws before value is assigned, so no instance with a null set is created; the
            // CollectionSpec constructor behaves the same.
            reportAnnotationsNull(0);
        }
        this.value = annotationSet;
    }

    public FragmentEffect(CollectionSpec collectionSpec) {
        this.kind = 7;
        if (collectionSpec == null) {
            reportReceiverTypeNull(0);
        }
        this.value = collectionSpec;
    }

    public abstract void applyEffect(Controller controller);

    public abstract String getDescription();

    /**
     * Once 20 keys are waiting, further offers are silently dropped; this matches the deque's
     * initial capacity.
     */
    public void enqueueLimited(PoolKey poolKey) {
        ArrayDeque arrayDeque = (ArrayDeque) this.value;
        if (arrayDeque.size() < 20) {
            arrayDeque.offer(poolKey);
        }
    }
}
