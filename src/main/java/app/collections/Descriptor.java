/*
 * Abstract descriptor whose identity rules live here, while subclasses supply key, spec, children,
 * annotations and flag. Two descriptors match only when their flags agree and
 * DescriptorChecks.areEqual accepts their specs under B8.f_2.l. Unless DescriptorChecks picks
 * identity hashing, the hash mixes key, children and flag. getAnnotations wraps the subclass's
 * annotation list through AnnotationsFactory.of.
 */
package app.collections;

import java.util.List;

/**
 * Base type whose hash code is computed lazily and cached.
 * Equality has a reference fast-path and otherwise compares the flag
 * and the unwrapped spec.
 */
public abstract class Descriptor implements L7.a_2, D8.d_2 {

    /**
     * A stored 0 means the hash has not been computed yet, so a descriptor whose real hash is 0
     * recomputes it on every call.
     */
    public int hashCache;

    
    public abstract UnwrappedDescriptor getSpec();

    
    public abstract DescriptorKey getKey();

    
    @Override
    public final L7.h_2 getAnnotations() {
        return AnnotationsFactory.of(getAnnotationsList());
    }

    
    public abstract KeyedMap getAnnotationsList();

    
    public abstract t8.o_2 getNode();

    
    public abstract List getChildren();

    
    public abstract Descriptor copyWith(B8.g_2 spec);

    public abstract boolean isFlagged();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof Descriptor && this.isFlagged() == ((Descriptor) other).isFlagged() && DescriptorChecks.areEqual(B8.f_2.l, this.getSpec(), ((Descriptor) other).getSpec());
    }

    
    @Override
    public final int hashCode() {
        if (hashCache != 0) {
            return hashCache;
        }

        int hash;
        // Descriptors for which DescriptorChecks.usesIdentityHash returns true get Object's
        // identity hash instead of one built from their contents.
        if (DescriptorChecks.usesIdentityHash(this)) {
            hash = super.hashCode();
        } else {
            // For a key hash of 2, a children hash of 3 and a flagged descriptor: 31 * 2 = 62,
            // then 31 * (3 + 62) = 2015, then 2015 + 1 = 2016.
            hash = 31 * this.getKey().hashCode();
            hash = 31 * (this.getChildren().hashCode() + hash);
            hash = (this.isFlagged() ? 1 : 0) + hash;
        }
        hashCache = hash;
        return hashCache;
    }
}
