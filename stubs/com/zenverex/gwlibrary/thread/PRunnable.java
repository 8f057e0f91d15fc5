/* Stand-in for the controller maker's SDK, not in the tree and served by no registry: the Runnable base of its thread
 * helpers. */
package com.zenverex.gwlibrary.thread;

public abstract class PRunnable implements Runnable {
}
