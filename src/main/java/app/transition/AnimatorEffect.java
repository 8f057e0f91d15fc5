/*
 * Builds the animation for a fragment operation once, then caches it. createAnimation picks an id
 * from the fragment's animation specs by pop and enter direction, and falls back to the fragment's
 * next transition code. It loads that id as a view Animation, as an Animator, or as fragment-built
 * animator sets for the four TransitionType ids, and wraps the result in DefaultAppsHelper. While
 * no theme package is set, it also adjusts the fragment view's elevation and backgrounds and
 * attaches a BackgroundClearer. The operation is the value stored by the FragmentEffect
 * constructor.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.function.IntPredicate;

import enums.EnumOrdinals;
import support.ActionLog;

public final class AnimatorEffect extends FragmentEffect {
    /**
     * Set after the first createAnimation call, so later calls return the cached animation, even a
     * cached null, and ignore their context argument.
     */
    public boolean animationCreated;
    public DefaultAppsHelper animation;
    public final boolean isPop;

    public AnimatorEffect(Operation operation, boolean isPop) {
        super(operation);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(operation, "operation");
        this.isPop = isPop;
    }

    public final DefaultAppsHelper createAnimation(Context context) {
        DefaultAppsHelper helper = null;
        Animator animator;
        if (this.animationCreated) {
            return this.animation;
        }
        Operation operation = (Operation) this.value;
        final BaseFragment baseFragment = operation.fragment;
        // Enter when the operation ends in state 2, the code FragmentEffect.isVisibilityCompatible
        // gives a visible view; every other final state counts as exit.
        boolean isEnter = operation.finalState == 2;
        AnimationSpecs animationSpecs = baseFragment.animationSpecs;
        int nextTransition = animationSpecs == null ? 0 : animationSpecs.nextTransition;
        int animId = 0;
        // With specs present, pop plus enter reads popEnterAnim and pop plus exit reads
        // popExitAnim; otherwise enterAnim or exitAnim is read. With no specs the id stays 0.
        if (this.isPop) {
            if (isEnter) {
                if (animationSpecs != null) {
                    animId = animationSpecs.popEnterAnim;
                }
            } else if (animationSpecs != null) {
                animId = animationSpecs.popExitAnim;
            }
        } else if (isEnter) {
            if (animationSpecs != null) {
                animId = animationSpecs.enterAnim;
            }
        } else if (animationSpecs != null) {
            animId = animationSpecs.exitAnim;
        }
        baseFragment.setAnimationStyles(0, 0, 0, 0);
        View parent = baseFragment.container;
        if (parent != null && parent.getTag(2131363143) != null) {
            baseFragment.container.setTag(2131363143, null);
        }
        ViewGroup view = baseFragment.container;
        // When the container has a LayoutTransition nothing is loaded, and null is cached as the
        // result.
        if (view == null || view.getLayoutTransition() == null) {
            Context context2 = baseFragment.getContext();
            // Only applied while no system theme package is active
            if (context2 != null && TextUtils.isEmpty(Settings.System.getString(context2.getContentResolver(), "current_sec_active_themepackage"))) {
                final View container = baseFragment.view;
                if (container != null) {
                    Activity activity = baseFragment.getActivity();
                    final int selectedAnim = animId;
                    // OPEN_ENTER
                    if (Arrays.stream(EnumOrdinals.values(2)).anyMatch(new IntPredicate() {
                        @Override
                        public final boolean test(int i) {
                            return selectedAnim == 2130837548;
                        }
                    })) {
                        // A higher Z draws the entering view above its siblings; the exiting view
                        // is set back to 0 below.
                        container.setTranslationZ(1.0f);
                    }
                    // OPEN_EXIT
                    if (Arrays.stream(EnumOrdinals.values(2)).anyMatch(new IntPredicate() {
                        @Override
                        public final boolean test(int i) {
                            return selectedAnim == 2130837549;
                        }
                    })) {
                        container.setTranslationZ(0.0f);
                    }
                    if (Arrays.stream(EnumOrdinals.values(2)).anyMatch(new IntPredicate() {
                        @Override
                        public final boolean test(int i) {
                            return selectedAnim == 2130837548 || selectedAnim == 2130837549 || selectedAnim == 2130837546 || selectedAnim == 2130837547;
                        }
                    })) {
                        if (activity != null) {
                            activity.getWindow().getDecorView().setBackgroundColor(baseFragment.getResources().getColor(2131100973));
                        }
                        container.setBackgroundColor(baseFragment.getResources().getColor(2131100972));
                    }
                    // Created whenever a view exists in this branch, not only for the four ids;
                    // the weak reference does not by itself keep the view reachable.
                    baseFragment.backgroundClearer = new BackgroundClearer(baseFragment, 0, new WeakReference<>(container));
                }
            }
            // Specs take precedence, so the transition code is read only when they gave no id. For
            // example, code 8194 with isEnter false yields 2130837509, and code 4100 with isEnter
            // true yields the theme's activityOpenEnterAnimation. Any code outside the five
            // handled here gives -1.
            if (animId == 0 && nextTransition != 0) {
                if (nextTransition == 4097) {
                    animId = isEnter ? 2130837512 : 2130837513;
                } else if (nextTransition == 8194) {
                    animId = isEnter ? 2130837508 : 2130837509;
                } else if (nextTransition != 8197) {
                    animId = nextTransition != 4099 ? nextTransition != 4100 ? -1 : isEnter ? ActionLog.getAttributeResourceId(context, android.R.attr.activityOpenEnterAnimation) : ActionLog.getAttributeResourceId(context, android.R.attr.activityOpenExitAnimation) : isEnter ? 2130837510 : 2130837511;
                } else {
                    animId = isEnter ? ActionLog.getAttributeResourceId(context, android.R.attr.activityCloseEnterAnimation) : ActionLog.getAttributeResourceId(context, android.R.attr.activityCloseExitAnimation);
                }
            }
            if (animId != 0) {
                final int resolvedAnim = animId;
                // Ids of resource type anim are tried first as a view Animation; ids of any other
                // type go straight to the animator path.
                boolean isAnimResource = "anim".equals(context.getResources().getResourceTypeName(resolvedAnim));
                boolean isValidResource = false;
                if (isAnimResource) {
                    try {
                        Animation loadAnimation = AnimationUtils.loadAnimation(context, resolvedAnim);
                        if (loadAnimation != null) {
                            helper = new DefaultAppsHelper(loadAnimation);
                        }
                        isValidResource = true;
                    } catch (Resources.NotFoundException e) {
                        throw e;
                    } catch (RuntimeException ignored) {
                    }
                }
                if (!isValidResource) {
                    try {
                        // The four custom transitions are built by the fragment; close transitions get a second set
                        helper = Arrays.stream(EnumOrdinals.values(2)).anyMatch(new IntPredicate() {
                            @Override
                            public final boolean test(int i) {
                                return resolvedAnim == 2130837548 || resolvedAnim == 2130837549 || resolvedAnim == 2130837546 || resolvedAnim == 2130837547;
                            }
                        }) ? resolvedAnim == 2130837546 || resolvedAnim == 2130837547 ? new DefaultAppsHelper(baseFragment.createAnimatorSet(resolvedAnim, false, false), baseFragment.createAnimatorSet(resolvedAnim, true, false)) : new DefaultAppsHelper(baseFragment.createAnimatorSet(resolvedAnim, false, false)) : (animator = AnimatorInflater.loadAnimator(context, resolvedAnim)) != null ? new DefaultAppsHelper(animator) : null;
                    } catch (RuntimeException e) {
                        // For non-anim ids, an animator failure falls back to a view Animation;
                        // for anim ids both loaders have failed, so the exception propagates.
                        if (!isAnimResource) {
                            Animation loadAnimation2 = AnimationUtils.loadAnimation(context, resolvedAnim);
                            if (loadAnimation2 != null) {
                                helper = new DefaultAppsHelper(loadAnimation2);
                            }
                        } else {
                            throw e;
                        }
                    }
                }
            }
        }
        // Cached even when null, so a skipped or empty load is not retried.
        this.animation = helper;
        this.animationCreated = true;
        return helper;
    }
}
