/*
 * Supplies a Kotlin reflection Annotations list whose contents come lazily from the given
 * function. The storage manager wraps compute in a lazy value, and isEmpty and iterator read it
 * through the PROPERTIES delegate entry. findAnnotation and hasAnnotation use the interface's
 * default logic over this same object.
 */
package app.annotations;

import kotlin.reflect.jvm.internal.impl.storage.StorageKt;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.KProperty;
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue;
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

import java.util.Iterator;
import java.util.List;

public class LazyAnnotations implements Annotations {
   /**
    * The single reflection handle for the annotations property, passed to StorageKt.getValue as
    * the delegated property being read.
    */
   public static final KProperty[] PROPERTIES = new KProperty[]{Reflection.property1(new PropertyReference1Impl(LazyAnnotations.class, "annotations", "getAnnotations()Ljava/util/List;", 0))};
   public final NotNullLazyValue annotations;

   public LazyAnnotations(StorageManager storageManager, Function0 compute) {
      // The cast requires a LockBasedStorageManager, so any other StorageManager throws
      // ClassCastException here.
      LockBasedStorageManager lockingManager = (LockBasedStorageManager)storageManager;
      this.annotations = lockingManager.createLazyValue(compute);
   }

   @Override
   public final AnnotationDescriptor findAnnotation(FqName name) {
      return Annotations.DefaultImpls.findAnnotation(this, name);
   }

   @Override
   public final boolean hasAnnotation(FqName name) {
      return Annotations.DefaultImpls.hasAnnotation(this, name);
   }

   @Override
   public boolean isEmpty() {
      KProperty property = PROPERTIES[0];
      // The computed value must be a List, because it is cast before isEmpty is called.
      return ((List)StorageKt.getValue(this.annotations, this, property)).isEmpty();
   }

   @Override
   public final Iterator iterator() {
      KProperty property = PROPERTIES[0];
      return ((List)StorageKt.getValue(this.annotations, this, property)).iterator();
   }
}
