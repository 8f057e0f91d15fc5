/* Stand-in for the controller maker's SDK, not in the tree and served by no registry: its named worker threads: the work
 * runs on a new thread carrying the given name. */
package com.zenverex.thread;

public class ThreadRunner {
    public static void execute(String name, Runnable runnable) {
        new Thread(runnable, name).start();
    }
}
