/*
 * Thread factory that gives each factory a pool number from a shared counter and each thread a
 * number counted within its factory. The first factory's first thread is lottie-1-thread-1, and a
 * second factory starts at lottie-2-thread-1.
 */
package lottie;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Creates non-daemon threads named "lottie-N-thread-M". */
public final class LottieThreadFactory implements ThreadFactory {
  public static final AtomicInteger poolCount = new AtomicInteger(1);
  public final ThreadGroup group;
  public final AtomicInteger threadCount = new AtomicInteger(1);
  public final String namePrefix;

  public LottieThreadFactory() {
    SecurityManager securityManager = System.getSecurityManager();
    // Uses the security manager's thread group when one is installed, and otherwise the group of
    // the thread creating the factory.
    group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
    namePrefix = "lottie-" + poolCount.getAndIncrement() + "-" + "thread-";
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    String str = namePrefix + threadCount.getAndIncrement();
    // A stack size of 0 lets the platform choose its default.
    Thread thread = new Thread(group, runnable, str, 0L);
    thread.setDaemon(false);
    thread.setPriority(Thread.MAX_PRIORITY);
    return thread;
  }
}
