// Library internals R8 merged into PolymorphicDelegate (Glide model loaders and fetchers, RecyclerView diff and bounds
// callbacks, material insets, appcompat menu presenter, fragment permission results, SESL seek-bar preference, kotlin
// metadata visitors, analytics status map, emoji edit text), moved out as they were: no current caller constructs them
// (kept excluded).
package app.delegates;

import app.tasks.PermissionTracker;

import app.transition.PermissionRequestRecord;
import app.transition.FragmentHost;

import listeners.FragmentListener;

import app.ui.NavigationController;

import app.device.LocalRepository;
import app.device.DeviceEnvironments;

import concurrency.Dispatchers;
import concurrency.CoroutineLauncher;

import callbacks.ConstantState;
import callbacks.PermissionCallback;

import state.ObservableState;
import state.PermissionResultHolder;
import app.state4.StateFactory;

import recycler.DiffCallbackHolder;
import recycler.DiffCallbackState;
import recycler.ItemComparator;
import recycler.LayoutManager;
import recycler.RecyclerLayoutParams;

import styling.ColorState;
import styling.CompositeValue;

import loaders.AssetFetcherProvider;
import loaders.ModelCache;
import loaders.ResourceLoaderFactory;
import loaders.ResourceModelLoader;
import loaders.ModelLoaderCallback;
import loaders.ModelLoader;
import loaders.ModelLoaderRegistry;
import loaders.LoaderRegistry;

import models.DelegatingModelLoader;

import dismiss.DismissListener;

import app.floatingmenu2.FloatingPresenterModel;

import status.SAStatusBuilder;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Region;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SeslSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.preference.SeekBarPreference;

import visitors.ArgumentVisitor;
import visitors.ResponseDecoder;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.a_2;
import com.bumptech.glide.load.data.j;
import com.samsung.android.game.dalrovel.ui.views.TouchProtectionDragView;

import results.ActivityCallback;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import androidx.viewbinding.ViewBindings;

import constant.values.ArrayTypeInfo;

import menu.MenuItemImpl;
import menu.MenuModel;
import menu.MenuPresenterCallback;

import widgets.ScrollListener;

import compat.WindowInsetsCompat2;
import compat.ViewCompatListener;

import kotlin.jvm.internal.Intrinsics;

import collections.LongArrayList;

import util.Errors;

import arrays.ArrayUtil;

import pools.ObjectPool;

import values.ValueSource;

import config.Configuration;

import names.ClassId;
import names.Name;

import headers.HeaderData;
import headers.HeaderKind;
import headers.IndexedDecoder;

import app.log.GameLog;
import app.border.BackgroundTask;
import app.database.DataHolder;
import app.binding.PelleLorBinding;
import app.state4.ValueProvider;

import app.dalrovel.flow.ValueConsumer;

/**
 * Combined implementation of several callbacks; {@code kind} selects the behaviour
 * and {@code target} holds the object it works on.
 */
public final class PolymorphicDelegateLibraryCases
implements ActivityCallback,
FragmentListener,
MenuPresenterCallback,
ValueConsumer,
ScrollListener,
DiffCallbackHolder,
ValueProvider,
ModelLoaderRegistry,
AssetFetcherProvider,
ResourceLoaderFactory,
ViewCompatListener,
ArgumentVisitor {
    /**
     * Every method casts target to the type its kind expects, so a delegate built with one kind
     * throws ClassCastException if a method meant for another kind is called on it.
     */
    public final int kind;
    public Object target;

    public PolymorphicDelegateLibraryCases(EditText text) {
        this.kind = 1;
        this.target = new DataHolder(text);
    }

    /**
     * Kinds 6, 7, 17, 20 and 24 get their own target, kind 9 leaves target null, and every other
     * kind gets a new Region. Kind 20 wraps a kind-17 delegate because the default branch of
     * createModelLoader casts target to PolymorphicDelegateLibraryCases.
     */
    public PolymorphicDelegateLibraryCases(int kind) {
        this.kind = kind;
        switch (kind) {
            case 6: {
                this.target = new HashSet();
                break;
            }
            case 7: {
                this.target = new ObjectPool(8);
                break;
            }
            case 9: {
                break;
            }
            case 17: {
                this.target = new ModelCache(500L);
                break;
            }
            case 20: {
                this.target = new PolymorphicDelegateLibraryCases(17);
                break;
            }
            case 24: {
                this.target = new AtomicReference(null);
                break;
            }
            default: {
                this.target = new Region();
            }
        }
    }

    /**
     * The builder's values are copied into a new HashMap before wrapping, so later changes to the
     * builder's map do not show here. The wrapper rejects writes.
     */
    public PolymorphicDelegateLibraryCases(SAStatusBuilder sAStatusBuilder) {
        this.kind = 26;
        this.target = Collections.unmodifiableMap(new HashMap(sAStatusBuilder.values));
    }

    /**
     * A null array gives an empty list with room for 16. Any other array is copied and then
     * appended, so the caller may reuse its array afterwards.
     */
    public PolymorphicDelegateLibraryCases(long[] values) {
        this.kind = 23;
        LongArrayList longArrayList;
        if (values != null) {
            long[] copy = Arrays.copyOf(values, values.length);
            longArrayList = new LongArrayList(copy.length);
            int size = longArrayList.size;
            // A negative size is an invalid insertion point. The throw only runs if Errors.raise
            // returns.
            if (size < 0) {
                Errors.raise("");
                throw null;
            }
            if (copy.length != 0) {
                int required = copy.length + size;
                long[] content = longArrayList.content;
                // Grow the backing array to at least the required size
                if (content.length < required) {
                    long[] grown = Arrays.copyOf(content, Math.max(required, content.length * 3 / 2));
                    Intrinsics.checkNotNullExpressionValue(grown, "copyOf(...)");
                    longArrayList.content = grown;
                }
                long[] destination = longArrayList.content;
                int currentSize = longArrayList.size;
                // Existing elements from the insertion point onward are shifted right by the
                // incoming length first, so the copy below does not overwrite them. When the
                // insertion point is already the end, there is nothing to move.
                if (size != currentSize) {
                    ArrayUtil.copyInto(destination, destination, copy.length + size, size, currentSize);
                }
                ArrayUtil.copyInto(copy, destination, size, 0, copy.length);
                // Size grows only after both copies, so it never counts slots that are not yet
                // written.
                longArrayList.size += copy.length;
            }
        } else {
            longArrayList = new LongArrayList(16);
        }
        this.target = longArrayList;
    }

    /**
     * Both positions must hold non-null items, or an AssertionError is thrown. The getClass call
     * forces the item callback to be cast to ItemComparator, so a wrong type fails here.
     */
    public void checkItemsPair(int oldPosition, int newPosition) {
        DiffCallbackState state = (DiffCallbackState)this.target;
        Object oldItem = state.oldItems.get(oldPosition);
        Object newItem = state.newItems.get(newPosition);
        if (oldItem == null || newItem == null) {
            throw new AssertionError();
        }
        ((ItemComparator)state.config.settings.itemCallback).getClass();
    }

    /**
     * Only the left, top and right insets are copied before applyInsets. The insets object is
     * returned unchanged.
     */
    @Override
    public WindowInsetsCompat2 onApplyInsets(View view, WindowInsetsCompat2 windowInsetsCompat2) {
        DismissListener listener = (DismissListener)this.target;
        listener.insetLeft = windowInsetsCompat2.insetLeft();
        listener.insetTop = windowInsetsCompat2.insetTop();
        listener.insetRight = windowInsetsCompat2.insetRight();
        listener.applyInsets();
        return windowInsetsCompat2;
    }

    /**
     * Two nulls count as equal contents, and exactly one null counts as different. Only non-null
     * pairs reach the comparator.
     */
    public boolean areContentsSame(int oldPosition, int newPosition) {
        DiffCallbackState state = (DiffCallbackState)this.target;
        Object oldItem = state.oldItems.get(oldPosition);
        Object newItem = state.newItems.get(newPosition);
        if (oldItem != null && newItem != null) {
            return ((ItemComparator)state.config.settings.itemCallback).sameContents(oldItem, newItem);
        }
        return oldItem == null && newItem == null;
    }

    /**
     * Unlike areContentsSame, a pair with exactly one null throws AssertionError instead of
     * returning false. Two nulls count as the same item.
     */
    public boolean areItemsSame(int oldPosition, int newPosition) {
        DiffCallbackState state = (DiffCallbackState)this.target;
        Object oldItem = state.oldItems.get(oldPosition);
        Object newItem = state.newItems.get(newPosition);
        if (oldItem != null && newItem != null) {
            return ((ItemComparator)state.config.settings.itemCallback).sameItems(oldItem, newItem);
        }
        if (oldItem != null || newItem != null) {
            throw new AssertionError();
        }
        return true;
    }

    /**
     * Returning null means no nested visitor is created for any class.
     */
    @Override
    public ArgumentVisitor createChildState(ClassId classId, Name name) {
        return null;
    }

    @Override
    public DataFetcher createDataFetcher(AssetManager assetManager, String path) {
        return new j(assetManager, path, 1);
    }

    /**
     * Only the names "d1" and "d2" get decoders, with indexes 0 and 1. Any other name gets null.
     */
    @Override
    public ResponseDecoder createDecoder(Name name) {
        String key = name.b();
        if ("d1".equals(key)) {
            return new IndexedDecoder(this, 0);
        }
        if ("d2".equals(key)) {
            return new IndexedDecoder(this, 1);
        }
        return null;
    }

    @Override
    public DataFetcher createUriFetcher(Uri uri) {
        // target must be a ContentResolver.
        return new a_2((ContentResolver)this.target, uri, 1);
    }

    /**
     * Kind 16 expects an AssetManager target and kind 18 expects a Resources target. Kind 18 wraps
     * the registry's Uri-to-InputStream loader. Any unlisted kind needs a PolymorphicDelegateLibraryCases
     * target.
     */
    @Override
    public ModelLoader createModelLoader(LoaderRegistry loaderRegistry) {
        switch (this.kind) {
            case 16: {
                return new ResourceModelLoader((AssetManager)this.target, 0, this);
            }
            case 19: {
                ModelLoaderCallback modelLoaderCallback = new ModelLoaderCallback(this);
                return modelLoaderCallback;
            }
            case 18: {
                Resources resources = (Resources)this.target;
                ModelLoader modelLoader = loaderRegistry.build(Uri.class, InputStream.class);
                return new ResourceModelLoader(resources, modelLoader);
            }
        }
        DelegatingModelLoader delegatingModelLoader = new DelegatingModelLoader((PolymorphicDelegateLibraryCases)this.target);
        return delegatingModelLoader;
    }

    @Override
    public int getChildCount() {
        return ((LayoutManager)this.target).I();
    }

    @Override
    public View getChildAt(int index) {
        return ((LayoutManager)this.target).u(index);
    }

    /**
     * The margin is removed from the decorated left edge. For example, a decorated left of 40 with
     * a leftMargin of 8 gives 32.
     */
    @Override
    public int getLeftOffset(View view) {
        int leftMargin = ((ViewGroup.MarginLayoutParams)((RecyclerLayoutParams)view.getLayoutParams())).leftMargin;
        int decoratedLeft = LayoutManager.A(view);
        return decoratedLeft - leftMargin;
    }

    public int getNewItemCount() {
        return ((DiffCallbackState)this.target).newItems.size();
    }

    public int getOldItemCount() {
        return ((DiffCallbackState)this.target).oldItems.size();
    }

    /**
     * The margin is added to the decorated right edge. For example, a decorated right of 200 with
     * a rightMargin of 8 gives 208.
     */
    @Override
    public int getRightOffset(View view) {
        int rightMargin = ((ViewGroup.MarginLayoutParams)((RecyclerLayoutParams)view.getLayoutParams())).rightMargin;
        int decoratedRight = LayoutManager.D(view);
        return decoratedRight + rightMargin;
    }

    @Override
    public int getScrollRange() {
        LayoutManager layoutManager = (LayoutManager)this.target;
        return layoutManager.n - layoutManager.J();
    }

    /**
     * A null menu answers false without consulting the controller. So does a controller with no
     * presenter callback.
     */
    @Override
    public boolean hasItemAction(MenuModel menu) {
        if (menu == null) {
            return false;
        }
        MenuPresenterCallback callback = ((NavigationController)this.target).presenterCallback;
        return callback != null && callback.hasItemAction(menu);
    }

    @Override
    public void onEventReceived(Name name, ArrayTypeInfo lacSatelliteStatus) {
    }

    /**
     * A MenuItemImpl first closes its root menu, and only then is the change forwarded to the
     * controller's callback, if there is one.
     */
    @Override
    public void onMenuItemChanged(MenuModel menu, boolean closing) {
        if (menu instanceof MenuItemImpl) {
            ((MenuItemImpl)menu).J.getRootMenu().close(false);
        }
        MenuPresenterCallback callback = ((NavigationController)this.target).presenterCallback;
        if (callback != null) {
            callback.onMenuItemChanged(menu, closing);
        }
    }

    /**
     * Granted maps to 0 and denied maps to -1, matching Android's grant codes. For example,
     * {CAMERA=true, MIC=false} gives [0, -1]. Keys and values come from the same unmodified map,
     * so their orders match.
     */
    @Override
    public void onPermissionsResult(Object result) {
        Map map = (Map)result;
        FragmentHost host = (FragmentHost)this.target;
        String[] permissions = (String[])map.keySet().toArray(new String[0]);
        ArrayList grants = new ArrayList<>(map.values());
        int[] grantResults = new int[grants.size()];
        for (int i = 0; i < grants.size(); i++) {
            grantResults[i] = ((Boolean)grants.get(i)).booleanValue() ? 0 : -1;
        }
        // Each result consumes the oldest pending request. An empty queue is only logged.
        PermissionRequestRecord record = (PermissionRequestRecord)host.permissionRequests.pollFirst();
        if (record == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }
        String fragmentId = record.fragmentId;
        int requestCode = record.requestCode;
        Fragment fragment = host.fragmentStore.findActiveFragment(fragmentId);
        if (fragment == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + fragmentId);
        } else {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onProgressChanged(SeslSeekBar seslSeekBar, int progress, boolean fromUser) {
        SeekBarPreference preference = (SeekBarPreference)this.target;
        // n0 is true between onStartTracking and onStopSeekBarTracking. During a drag, user
        // changes go to H only when q0 is set. Changes not made by the user never go to H.
        if (fromUser && (preference.q0 || !preference.n0)) {
            SeekBarPreference.H(preference, seslSeekBar);
        }
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onStartTracking() {
        ((SeekBarPreference)this.target).n0 = true;
    }

    @Override
    public void onStopSeekBarTracking(SeslSeekBar seslSeekBar) {
        ((SeekBarPreference)this.target).n0 = false;
        // At the end of a drag, H runs only if progress plus k0 differs from j0.
        if (seslSeekBar.getProgress() + ((SeekBarPreference)this.target).k0 != ((SeekBarPreference)this.target).j0) {
            SeekBarPreference.H((SeekBarPreference)this.target, seslSeekBar);
        }
    }

    @Override
    public void onTransition(Name name, ClassId classId, Name name2) {
    }

    @Override
    public Object get() {
        PelleLorBinding pelleLorBinding = (PelleLorBinding)this.target;
        // A new CompositeValue is built on each call from the binding's current fields, so callers
        // never share an instance.
        Object object = new CompositeValue((ValueSource)pelleLorBinding.firstSource, (ValueSource)pelleLorBinding.secondSource, (ValueSource)pelleLorBinding.thirdSource, (ValueSource)pelleLorBinding.mainSource, (ColorState)pelleLorBinding.startColor, (ColorState)pelleLorBinding.endColor, (Configuration)pelleLorBinding.configuration);
        return object;
    }

    public ObservableState requestPermissions() {
        PermissionTracker tracker = PermissionTracker.getInstance();
        // When the tracker's state is 1, an already-true state is returned and no callback is
        // registered.
        if (tracker.getState() == 1) {
            return new ConstantState(true);
        }
        // The holder starts as false and is handed to the registered callback together with this
        // delegate.
        PermissionResultHolder holder = StateFactory.create(Boolean.FALSE);
        tracker.registerCallback(new PermissionCallback(holder, this));
        return holder;
    }

    @Override
    public void setProperty(Name name, Object value) {
        // Unknown keys, including "pn", are ignored. So is a value of the wrong type for its key.
        HeaderData header = (HeaderData)this.target;
        String key = name.b();
        if ("k".equals(key)) {
            if (value instanceof Integer) {
                Integer id = (Integer)value;
                HeaderKind.Companion.getClass();
                HeaderKind headerKind = (HeaderKind)HeaderKind.byId.get(id);
                // An id with no known HeaderKind is stored as UNKNOWN rather than null.
                header.kind = headerKind == null ? HeaderKind.UNKNOWN : headerKind;
                return;
            }
        } else if ("mv".equals(key)) {
            if (value instanceof int[]) {
                header.versionArray = (int[])value;
                return;
            }
        } else if ("xs".equals(key)) {
            if (value instanceof String) {
                String text = (String)value;
                // An empty string leaves extraString unchanged.
                if (!text.isEmpty()) {
                    header.extraString = text;
                    return;
                }
            }
        } else {
            if (!"xi".equals(key)) {
                "pn".equals(key);
                return;
            }
            if (value instanceof Integer) {
                header.extraInt = (Integer)value;
            }
        }
    }
}
