/*
 * Supplies RandomSource's Random by reading it from an IndexedThreadLocal pool and casting the
 * result to Random.
 */
package app.random;

import lottie.IndexedThreadLocal;

import java.util.Random;

public final class ThreadLocalRandomProvider extends RandomSource {
   public final IndexedThreadLocal randomPool = new IndexedThreadLocal(4);

   @Override
   public final Random getRandom() {
      Object random = this.randomPool.get();
      return (Random)random;
   }
}
