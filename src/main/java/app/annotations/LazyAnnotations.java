package app.annotations;

import app.delegate.LazyDelegates;
import app.descriptors.AnnotationContainer;
import app.descriptors.AnnotationEntry;
import app.function.NullaryFunction;
import app.jvm.PropertyReference;
import app.jvm.ReflectionSupport;
import app.names.QualifiedName;
import app.reflect.ReflectedProperty;
import app.storage.LazyValue;
import app.storage.LockingStorageManager;
import app.storage.StorageManager;
import app.support.CommonUtils;

import java.util.Iterator;
import java.util.List;

/**
 * Annotations come from compute on first access through the lazy property, under the storage
 * manager.
 */
public class LazyAnnotations implements AnnotationContainer {
   /**
    * Describes the annotations property, with its getter signature. Its entry at index 0 is passed
    * to every lazy read.
    */
   public static final ReflectedProperty[] PROPERTIES = new ReflectedProperty[]{ReflectionSupport.factory.property(new PropertyReference(LazyAnnotations.class, "annotations", "getAnnotations()Ljava/util/List;", 0))};
   public final LazyValue annotations;

   public LazyAnnotations(StorageManager storageManager, NullaryFunction compute) {
      // storageManager must be a LockingStorageManager. Any other implementation throws
      // ClassCastException.
      LockingStorageManager lockingManager = (LockingStorageManager)storageManager;
      this.annotations = new LazyValue(lockingManager, compute);
   }

   @Override
   public final AnnotationEntry findAnnotation(QualifiedName name) {
      return CommonUtils.findAnnotation(this, name);
   }

   @Override
   public final boolean hasAnnotation(QualifiedName name) {
      return CommonUtils.hasAnnotation(this, name);
   }

   /**
    * Both isEmpty and iterator force the computation. compute must produce a List, or the cast
    * fails.
    */
   @Override
   public boolean isEmpty() {
      ReflectedProperty property = PROPERTIES[0];
      return ((List)LazyDelegates.getValue(this.annotations, property)).isEmpty();
   }

   @Override
   public final Iterator iterator() {
      ReflectedProperty property = PROPERTIES[0];
      return ((List)LazyDelegates.getValue(this.annotations, property)).iterator();
   }
}
