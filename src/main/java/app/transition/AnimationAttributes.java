/*
 * Plain mutable holder for three int animation ids; no behavior.
 */
package app.transition;

public final class AnimationAttributes {
    public int enterAnim;
    public int exitAnim;
    public int popExitAnim;
}
