/*
 * Resolves a ViewModelProvider.Factory for one of three fragments, chosen by index. It forces the
 * Lazy argument and takes that owner's default factory when the owner offers one. Otherwise it
 * falls back to the target fragment's own default factory. Index and target must be paired at
 * construction, since each case casts the target to a different fragment class.
 */
package app.dalrovel.flow;

import com.samsung.android.game.dalrovel.setting.ui.SettingDefaultFrameRateFragment;
import com.samsung.android.game.dalrovel.ui.plus.PelleLorGameListFragment;
import com.samsung.android.game.dalrovel.ui.plus.PelleLorPanelFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.Unit;

/**
 * Supplier whose target and argument types depend on index, so a mismatched pairing fails with
 * ClassCastException. Cases 0 to 2 return a factory and case 9 returns the key handling result.
 * All other cases return Unit.INSTANCE.
 */
public final class FragmentLambdaAction extends Lambda implements Function0 {
    /**
     * 0 expects a SettingDefaultFrameRateFragment target, 1 a PelleLorGameListFragment and 2 a
     * PelleLorPanelFragment; any other value makes invoke throw IllegalArgumentException.
     */
    public final int index;
    public final Object target;
    /**
     * Must be a Lazy whose value is a ViewModelStoreOwner; it is forced only inside invoke, so a
     * wrong type shows up there as ClassCastException, not in the constructor.
     */
    public final Object argument;

    public FragmentLambdaAction(Object target, int index, Object argument) {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
        this.index = index;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                androidx.lifecycle.ViewModelStoreOwner storeOwner = (androidx.lifecycle.ViewModelStoreOwner) ((Lazy) this.argument).getValue();
                // An owner that does not implement HasDefaultViewModelProviderFactory gives null
                // here; for example, a plain ViewModelStoreOwner leads straight to the fragment
                // fallback below.
                androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) storeOwner : null;
                androidx.lifecycle.ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
                if (factory == null) {
                    // The target is cast only on this path, so a mismatched target goes unnoticed
                    // whenever the owner supplies a factory.
                    factory = ((SettingDefaultFrameRateFragment) this.target).getDefaultViewModelProviderFactory();
                }
                return factory;
            }
            case 1: {
                androidx.lifecycle.ViewModelStoreOwner storeOwner2 = (androidx.lifecycle.ViewModelStoreOwner) ((Lazy) this.argument).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner2 = storeOwner2 instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) storeOwner2 : null;
                androidx.lifecycle.ViewModelProvider.Factory factory2 = factoryOwner2 != null ? factoryOwner2.getDefaultViewModelProviderFactory() : null;
                if (factory2 == null) {
                    factory2 = ((PelleLorGameListFragment) this.target).getDefaultViewModelProviderFactory();
                }
                return factory2;
            }
            case 2: {
                androidx.lifecycle.ViewModelStoreOwner storeOwner3 = (androidx.lifecycle.ViewModelStoreOwner) ((Lazy) this.argument).getValue();
                androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner3 = storeOwner3 instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) storeOwner3 : null;
                androidx.lifecycle.ViewModelProvider.Factory factory3 = factoryOwner3 != null ? factoryOwner3.getDefaultViewModelProviderFactory() : null;
                if (factory3 == null) {
                    factory3 = ((PelleLorPanelFragment) this.target).getDefaultViewModelProviderFactory();
                }
                return factory3;
            }
            // Cases 3 to 11 are library internals: FragmentLambdaActionLibraryCases.
            default:
                // For index 5 the message reads "index 5".
                throw new IllegalArgumentException("index " + this.index);
        }
    }
}
