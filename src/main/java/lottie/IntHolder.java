package lottie;

/** A simple Wrapper class to hold an modifiable integer value */
public final class IntHolder {
  /**
   * Starts at 0 and is read and written directly, with no synchronization.
   */
  public int value;
}
