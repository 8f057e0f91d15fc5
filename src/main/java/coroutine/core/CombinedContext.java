package coroutine.core;

import kotlin.jvm.functions.Function2;

/**
 * A context of two or more elements: the context before and the element added last, which get looks
 * at first and fold visits last.
 */
final class CombinedContext implements CoroutineContext {
   private final CoroutineContext left;
   private final Element element;

   CombinedContext(CoroutineContext left, Element element) {
      this.left = left;
      this.element = element;
   }

   public CoroutineContext minusKey(Key key) {
      if (this.element.get(key) != null) {
         return this.left;
      }
      CoroutineContext newLeft = this.left.minusKey(key);
      if (newLeft == this.left) {
         return this;
      }
      return newLeft == EmptyContext.INSTANCE ? this.element : new CombinedContext(newLeft, this.element);
   }

   public Object fold(Object initial, Function2 operation) {
      return operation.invoke(this.left.fold(initial, operation), this.element);
   }

   public Element get(Key key) {
      Element found = this.element.get(key);
      return found != null ? found : this.left.get(key);
   }
}
