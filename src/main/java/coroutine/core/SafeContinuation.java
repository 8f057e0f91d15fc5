/*
 * Guards a delegate continuation so that it is resumed at most once. The result slot starts at
 * COROUTINE_SUSPENDED, and resumeWith swaps it by compare-and-set to RESUMED before forwarding the
 * value. If the slot holds UNDECIDED, the value is only stored there. The context and caller frame
 * come from the delegate.
 */
package coroutine.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public final class SafeContinuation implements Continuation, CoroutineStackFrame {
   /**
    * Gives atomic access to the private result field by name; the name must match that field, or
    * building the updater fails during class initialization.
    */
   public static final AtomicReferenceFieldUpdater RESULT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");
   public final Continuation delegate;
   private volatile Object result;

   public SafeContinuation(Continuation delegate) {
      Object initial = CoroutineSingletons.COROUTINE_SUSPENDED;
      this.delegate = delegate;
      this.result = initial;
   }

   public CoroutineStackFrame getCallerFrame() {
      Continuation delegate = this.delegate;
      CoroutineStackFrame frame;
      // Stack-frame walking continues into the delegate only when the delegate is itself a frame;
      // otherwise the chain ends here.
      if(delegate instanceof CoroutineStackFrame) {
         frame = (CoroutineStackFrame)delegate;
      } else {
         frame = null;
      }

      return frame;
   }

   // No stack trace element is recorded for this frame.
   public StackTraceElement getStackTraceElement() {
      return null;
   }

   public CoroutineContext getContext() {
      return this.delegate.getContext();
   }

   public void resumeWith(Object value) {
      while(true) {
         Object current = this.result;
         CoroutineSingletons expected = CoroutineSingletons.UNDECIDED;
         if(current == expected) {
            if(RESULT_UPDATER.compareAndSet(this, expected, value)) {
               return;
            }
         } else {
            expected = CoroutineSingletons.COROUTINE_SUSPENDED;
            // RESUMED or an already stored value both mean an earlier resume happened, so a second
            // call throws.
            if(current != expected) {
               throw new IllegalStateException("Already resumed");
            }

            // Only the caller that wins this swap forwards the value; a racing caller loses,
            // rereads RESUMED on the next pass and throws.
            if(RESULT_UPDATER.compareAndSet(this, expected, CoroutineSingletons.RESUMED)) {
               this.delegate.resumeWith(value);
               return;
            }
         }
      }
   }

   public String toString() {
      return "SafeContinuation for " + this.delegate;
   }
}
