// Library internals R8 merged into ViewAdapterHolder (and two unreached CustomizeEachGame seek-bar listeners), moved out as they were: no current caller constructs these kinds (kept excluded).
package app.database;

import app.actionmode.SupportActionMode;
import app.bitmap.BitmapRecycler;
import app.binding.ExtraOptionsBinding;
import app.cache.WriteLock;
import app.cache.WriteLockPool;
import kotlin.jvm.internal.Intrinsics;
import app.collections.ListUtils2;
import app.compat.ActionModeFadeListener;
import app.compat.ActivityDelegate;
import app.connection.OpenHelper;
import app.decode.DecodeListener;
import app.decode.DeviceDefaults;
import app.driver.DatabaseDriver;
import app.fetch.FetchRequest;
import app.floating.ReleaseCallback;
import app.geometry.ShapeResult;
import app.graphics.Insets2;
import app.keys.SourceKey;
import app.layout.VectorGroup;
import app.list.ListSource;
import app.load.CacheStrategy;
import app.load.DataCacheKey;
import app.load.FetcherCallback;
import app.load.GlobalDataContinuation;
import app.log.LogUtil;
import app.maps.SimpleMap;
import app.menu.MenuImpl;
import app.menu.MenuWrapper;
import app.modes.ActionModeWrapper;
import app.naming.Name;
import app.preference.PreferenceClickHandler;
import app.preference.PreferenceListAdapter;
import app.provider.ListProvider;
import app.registry.DecoderEntry;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase.JournalMode;
import app.routine.action.MappingFunction;
import app.settings.SetMultiSamplingCountIntent;
import app.shape.ShapeSpec;
import app.sheet.SavedStateHelper;
import app.signature.Signature;
import app.sqlite.DatabaseLock;
import app.sqlite.ProcessLock;
import app.stream.ExceptionCatchingStream;
import app.stream.Requirements;
import app.border.ApplyPolicyContinuation;
import app.tasks.GlyphInfo;
import app.tasks.GlyphSpan;
import app.tasks.NotificationBuilder;
import app.tasks.OpenCallback;
import app.tasks.ProcessCallback;
import app.text.SpanFactory;
import app.touch.TouchAnimation;
import app.touch.TouchReleaseAction;
import app.transition.AnimationAttributes;
import app.transition.RedrawRunnable;
import app.ui.LayoutUtils;
import app.viewsupport.InsetsRequester;
import app.viewsupport.PropertyAnimator;
import app.viewsupport.ViewCompatListener;
import app.viewsupport.ViewHelper;
import app.viewsupport.WindowInsetsImpl;
import app.viewsupport.WindowInsetsWrapper;
import app.widget.ScrollListener;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SeslSeekBar;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.samsung.android.game.dalrovel.ui.gamemode.CustomizeEachGameActivity;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

public class ViewAdapterHolderLibraryCases implements ProcessCallback, ViewCompatListener, ScrollListener, PreferenceClickHandler,
        ListProvider, com.bumptech.glide.load.data.d_2, DecodeListener, DatabaseDriver,
        ReleaseCallback {

    public Object store;
    public Object owner;

    /**
     * The kind picks the pair each method family expects: 16 gives a map plus a WriteLockPool for
     * releaseLock, 17 gives a map plus a ConcurrentHashMap of monitors for getWithTimeout, 27
     * gives a bucket list plus a bucket map for getOrAddEntries, and any other value gives one
     * ShapeSpec with no owner for polygon.
     */
    public ViewAdapterHolderLibraryCases(int kind) {
        if (kind != 16) {
            if (kind != 17) {
                if (kind != 27) {
                    this.store = new ShapeSpec(0);
                    this.owner = null;
                    return;
                } else {
                    this.store = new ArrayList();
                    this.owner = new HashMap();
                    return;
                }
            } else {
                this.store = new HashMap();
                this.owner = new ConcurrentHashMap();
                return;
            }
        }
        this.store = new HashMap();
        this.owner = new WriteLockPool(0);
    }

    /**
     * Non-clickable views get no press feedback. An animation already bound to this view is
     * preferred, so repeated presses drive the same animator.
     */
    public void animateTouch(View view) {
        if (view.isClickable()) {
            ArrayList arrayList = (ArrayList) this.store;
            Iterator it = arrayList.iterator();
            TouchAnimation animation = null;
            boolean isGroup;
            while (true) {
                if (it.hasNext()) {
                    TouchAnimation candidate = (TouchAnimation) it.next();
                    if (candidate.target == view) {
                        animation = candidate;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (animation == null) {
                // Reuse an idle animation before creating a new one.
                Iterator it2 = arrayList.iterator();
                while (true) {
                    if (it2.hasNext()) {
                        TouchAnimation candidate = (TouchAnimation) it2.next();
                        if (!candidate.pressed && !candidate.animator.isRunning()) {
                            animation = candidate;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // Rebinding an idle animation keeps the list from growing by one entry per touched
                // view.
                if (animation != null) {
                    animation.target = view;
                } else {
                    animation = new TouchAnimation(view, (Context) this.owner);
                    arrayList.add(animation);
                }
            }
            View target = animation.target;
            if (target instanceof ViewGroup) {
                isGroup = true;
            } else {
                isGroup = false;
            }
            animation.isGroup = isGroup;
            ValueAnimator valueAnimator = animation.animator;
            float width = (float) target.getWidth();
            // Shrinks the view by 3 dp across its width, e.g. width 300 px at density 3 gives (300
            // - 9) / 300 = 0.97.
            animation.targetScale = (width - animation.context.getResources().getDisplayMetrics().density * 3.0f) / width;
            // Only the first press starts the animation; further calls while pressed only refresh
            // isGroup and targetScale.
            if (!animation.pressed) {
                animation.pressed = true;
                // Cancelling first leaves the animated value where it stopped, so the shrink
                // starts from the current scale instead of jumping.
                if (valueAnimator.isRunning()) {
                    valueAnimator.cancel();
                }
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // An animator that has never run reports 0, which is treated as full size.
                if (floatValue == 0.0f) {
                    floatValue = 1.0f;
                }
                valueAnimator.setFloatValues(new float[]{floatValue, animation.targetScale});
                valueAnimator.setDuration(100);
                valueAnimator.setInterpolator(TouchAnimation.INTERPOLATOR);
                valueAnimator.start();
            }
        }
    }

    public void dispatchPending() {
        ((ArrayList) this.store).forEach(new TouchReleaseAction());
    }

    /**
     * Each call must match an earlier successful tryBlock; one extra call drives the counter below
     * zero and throws.
     */
    public void unblock2() {
        synchronized (this) {
            ((AtomicInteger) this.store).decrementAndGet();
            if (((AtomicInteger) this.store).get() >= 0) {
                return;
            }
            throw new IllegalStateException("Unbalanced call to unblock() detected.");
        }
    }

    /**
     * Same as the two-argument constructor with the parameters in reverse order; the boolean is
     * not read.
     */
    public ViewAdapterHolderLibraryCases(Object owner, Object store, boolean swapped) {
        this.owner = owner;
        this.store = store;
    }

    public ViewAdapterHolderLibraryCases(Context context) {
        this.store = new ArrayList();
        this.owner = context;
    }

    /**
     * Only the driver is checked for null; the helper is stored as given.
     */
    public ViewAdapterHolderLibraryCases(OpenHelper openHelper, DatabaseDriver actual) {
        Intrinsics.checkNotNullParameter(actual, "actual");
        this.owner = openHelper;
        this.store = actual;
    }

    /**
     * The name string and suffix are joined directly, e.g. "foo" and "Impl" give "fooImpl".
     */
    public NotificationBuilder createForName(Name name, String suffix) {
        Intrinsics.checkNotNullParameter(name, "name");
        String value = name.asString();
        Intrinsics.checkNotNullExpressionValue(value, "asString(...)");
        String fullName = value.concat(suffix);
        Signature signature = new Signature(fullName);
        return new NotificationBuilder(this, signature);
    }

    @Override
    public boolean handleEmoji(CharSequence charSequence, int start, int end, GlyphInfo glyph) {
        // Glyphs with bit 4 set get no span, and processing continues.
        if ((glyph.flags & 4) > 0) {
            return true;
        }
        // The spannable copy is made lazily on the first glyph. A plain CharSequence is wrapped
        // because it cannot hold spans.
        if (this.store == null) {
            this.store = new ApplyPolicyContinuation(charSequence instanceof Spannable ? (Spannable) charSequence : new SpannableString(charSequence));
        }
        ((SpanFactory) this.owner).getClass();
        GlyphSpan span = new GlyphSpan(glyph);
        ((ApplyPolicyContinuation) this.store).setSpan(span, start, end, 33);
        return true;
    }

    /**
     * The array keeps its size; every slot goes back to -1, and the owner list is dropped.
     */
    public void clear() {
        if (((int[]) this.store) != null) {
            Arrays.fill((int[]) this.store, -1);
        }
        this.owner = null;
    }

    /**
     * Makes sure index position is valid. Empty slots are -1. Starting from null, position 3 gives
     * length 11 and position 25 gives 26. Otherwise the length doubles until it is larger than
     * position, e.g. 10 with position 25 becomes 40, with slots 10 to 39 set to -1.
     */
    public void ensureSize(int position) {
        Object previous = this.store;
        if (((int[]) previous) == null) {
            int[] created = new int[Math.max(position, 10) + 1];
            this.store = created;
            Arrays.fill(created, -1);
        } else if (position >= ((int[]) previous).length) {
            int length = ((int[]) previous).length;
            while (length <= position) {
                length *= 2;
            }
            int[] grown = new int[length];
            this.store = grown;
            System.arraycopy(previous, 0, grown, 0, ((int[]) previous).length);
            Arrays.fill((int[]) this.store, ((int[]) previous).length, ((int[]) this.store).length, -1);
        }
    }

    /**
     * A bucket is recorded once, in order of first use. That order later decides the order of
     * getResourceClasses.
     */
    public synchronized List getOrAddEntries(String bucket) {
        if (!((ArrayList) this.store).contains(bucket)) {
            ((ArrayList) this.store).add(bucket);
        }
        List entries = (List) ((HashMap) this.owner).get(bucket);
        if (entries == null) {
            entries = new ArrayList<>();
            ((HashMap) this.owner).put(bucket, entries);
        }
        return entries;
    }

    @Override
    public Object getDelegate() {
        return (ApplyPolicyContinuation) this.store;
    }

    /**
     * Entries match when their data class accepts dataClass and their resource class is a subtype
     * of resourceClass. Each class appears once, in bucket order. Buckets missing from the order
     * list are ignored.
     */
    public synchronized ArrayList getResourceClasses(Class dataClass, Class resourceClass) {
        ArrayList result = new ArrayList<>();
        for (String bucket : (ArrayList<String>) this.store) {
            List entries = (List) ((HashMap) this.owner).get(bucket);
            if (entries == null) {
                continue;
            }
            for (DecoderEntry entry : (List<DecoderEntry>) entries) {
                if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass)
                        && !result.contains(entry.resourceClass)) {
                    result.add(entry.resourceClass);
                }
            }
        }
        return result;
    }

    @Override
    public androidx.sqlite.SQLiteConnection open(String fileName) {
        try {
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            OpenHelper openHelper = (OpenHelper) this.owner;
            // ":memory:" is passed through unresolved and never takes the file lock.
            if (!fileName.equals(":memory:")) {
                fileName = ((DatabaseConfiguration) openHelper.configuration).context.getDatabasePath(fileName).getAbsolutePath();
                Intrinsics.checkNotNull(fileName);
            }
            // The cross-process lock is requested only for a file database that is not configured
            // yet and not in the middle of configuring.
            DatabaseLock databaseLock = new DatabaseLock(fileName, !openHelper.isConfigured && !openHelper.isInitializing && !fileName.equals(":memory:"));
            ReentrantLock threadLock = databaseLock.threadLock;
            // The in-process lock is taken first and released last. It wraps the file lock, so
            // threads queue here before touching the file.
            threadLock.lock();
            try {
                ProcessLock processLock = databaseLock.processLock;
                if (processLock != null) {
                    try {
                        processLock.lock();
                    } catch (Throwable thrown) {
                        throw new IllegalStateException("Unable to open database '" + fileName
                                + "'. Was a proper path / name used in Room's database builder?", thrown);
                    }
                }
                try {
                    // The reentrant lock lets the same thread come back in during configuration.
                    // This flag is what stops that recursion.
                    if (openHelper.isInitializing) {
                        throw new IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?");
                    }
                    androidx.sqlite.SQLiteConnection connection = ((DatabaseDriver) this.store).open(fileName);
                    // Full configuration runs only until the helper counts as configured. The flag
                    // is cleared in finally, so a failed configuration does not block later opens.
                    if (!openHelper.isConfigured) {
                        try {
                            openHelper.isInitializing = true;
                            OpenHelper.configureDatabase(openHelper, connection);
                        } finally {
                            openHelper.isInitializing = false;
                        }
                    } else {
                        // Already configured databases only get per-connection settings: NORMAL
                        // sync under write-ahead logging, FULL otherwise, and then the open
                        // callback.
                        if (((DatabaseConfiguration) openHelper.configuration).journalMode == JournalMode.WRITE_AHEAD_LOGGING) {
                            androidx.sqlite.SQLite.execSQL(connection, "PRAGMA synchronous = NORMAL");
                        } else {
                            androidx.sqlite.SQLite.execSQL(connection, "PRAGMA synchronous = FULL");
                        }
                        OpenHelper.configureConnection(connection);
                        ((OpenCallback) openHelper.callback).onOpen(connection);
                    }
                    return connection;
                } finally {
                    // The file lock is only held while the connection is being opened.
                    if (processLock != null) {
                        FileChannel channel = (FileChannel) processLock.channel;
                        if (channel != null) {
                            try {
                                channel.close();
                            } finally {
                                processLock.channel = null;
                            }
                        }
                    }
                }
            } finally {
                threadLock.unlock();
            }
        } catch (Throwable thrown) {
            // Checked exceptions from locking or the driver come out unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Refuses once the owner flag is set. Otherwise the counter goes up and unblock2 must be
     * called once for it.
     */
    public boolean tryBlock() {
        synchronized (this) {
            if (((AtomicBoolean) this.owner).get()) {
                return false;
            }
            ((AtomicInteger) this.store).incrementAndGet();
            return true;
        }
    }

    @Override
    public boolean hasConnectionPool() {
        return ((DatabaseDriver) this.store).hasConnectionPool();
    }

    /**
     * Shifts slots from position up by count and fills the gap with -1. Values pushed past the end
     * are dropped. Example: length 8, position 2, count 3 moves slots 2 to 4 into 5 to 7. Nothing
     * happens when there is no array or position is beyond it.
     */
    public void onItemsInserted(int position, int count) {
        if (((int[]) this.store) != null && position < ((int[]) this.store).length) {
            int end = position + count;
            ensureSize(end);
            int[] data = (int[]) this.store;
            System.arraycopy(data, position, data, end, data.length - position - count);
            Arrays.fill((int[]) this.store, position, end, -1);
            List items = (ArrayList) this.owner;
            if (items != null) {
                // Groups at or after the insertion point move up by count.
                for (int index = items.size() - 1; index >= 0; index--) {
                    VectorGroup vectorGroup = (VectorGroup) ((ArrayList) this.owner).get(index);
                    int itemPosition = vectorGroup.position;
                    if (itemPosition >= position) {
                        vectorGroup.position = itemPosition + count;
                    }
                }
            }
        }
    }

    @Override
    public List getList(Integer key) {
        List list = ((ListProvider) this.store).getList(null);
        ListSource listSource = (ListSource) this.owner;
        int position = listSource.position;
        // A negative position returns the base list alone.
        if (position < 0) {
            return list;
        }
        return ListUtils2.plus((Collection) com.bumptech.glide.c_2.h(listSource, key, position, listSource.itemAt(listSource.items, position)), (Iterable) list);
    }

    /**
     * Fast path when the value already exists. Otherwise one wait of at most 3000 ms, with no
     * retry loop. The result may still be null after a timeout.
     */
    public Object getWithTimeout(String tag) {
        Object value = ((HashMap) this.store).get(tag);
        if (value != null) {
            return value;
        }
        String waitMessage = LogUtil.concat("getWithTimeout: tag=", tag, ", wait 3000 ms until initialized...");
        Log.i("Routine@Sdk[3.1.12]: ".concat("HandlerProvider"), waitMessage);
        // computeIfAbsent gives every waiter for a tag the same monitor, so one notify on it wakes
        // them all.
        Object lock = ((ConcurrentHashMap) this.owner).computeIfAbsent(tag, new MappingFunction(0));
        synchronized (lock) {
            try {
                lock.wait(3000L);
            } catch (InterruptedException e) {
                String message = "waitWithTimeout: tag=" + tag + ", InterruptedException";
                Log.e("Routine@Sdk[3.1.12]: ".concat("HandlerProvider"), message, e);
            } catch (IllegalMonitorStateException e) {
                String message = "waitWithTimeout: tag=" + tag + ", IllegalMonitorStateException";
                Log.e("Routine@Sdk[3.1.12]: ".concat("HandlerProvider"), message, e);
            }
        }
        String doneMessage = LogUtil.concat("getWithTimeout: tag=", tag, ", notified or timeout");
        Log.i("Routine@Sdk[3.1.12]: ".concat("HandlerProvider"), doneMessage);
        return ((HashMap) this.store).get(tag);
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        SavedStateHelper savedStateHelper = (SavedStateHelper) this.store;
        AnimationAttributes animationAttributes = (AnimationAttributes) this.owner;
        // These three values are the base start, end and bottom padding added to the insets.
        int start = animationAttributes.enterAnim;
        int end = animationAttributes.exitAnim;
        int bottom = animationAttributes.popExitAnim;
        WindowInsetsImpl insetsImpl = insets.impl;
        Insets2 systemInsets = insetsImpl.getInsets(519);
        Insets2 gestureInsets = insetsImpl.getInsets(32);
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) savedStateHelper.behavior;
        int insetTop = systemInsets.top;
        int insetRight = systemInsets.right;
        int insetLeft = systemInsets.left;
        bottomSheetBehavior.G = insetTop;
        boolean isRtl = LayoutUtils.isRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        boolean paddingBottomInsets = bottomSheetBehavior.y;
        if (paddingBottomInsets) {
            bottomSheetBehavior.F = insets.getBottomInset();
            paddingBottom = bottomSheetBehavior.F + bottom;
        }
        if (bottomSheetBehavior.z) {
            // In right-to-left layouts the start and end values swap sides.
            paddingLeft = (isRtl ? end : start) + insetLeft;
        }
        if (bottomSheetBehavior.A) {
            paddingRight = (!isRtl ? end : start) + insetRight;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean changed;
        if (bottomSheetBehavior.C && layoutParams.leftMargin != insetLeft) {
            layoutParams.leftMargin = insetLeft;
            changed = true;
        } else {
            changed = false;
        }
        if (bottomSheetBehavior.D && layoutParams.rightMargin != insetRight) {
            layoutParams.rightMargin = insetRight;
            changed = true;
        }
        if (bottomSheetBehavior.E) {
            int top = systemInsets.top;
            if (layoutParams.topMargin != top) {
                layoutParams.topMargin = top;
                changed = true;
            }
        }
        // Layout params are reassigned only when a margin really changed, to avoid a needless
        // layout pass.
        if (changed) {
            view.setLayoutParams(layoutParams);
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        boolean gestureInsetsEnabled = savedStateHelper.gestureInsetsEnabled;
        if (gestureInsetsEnabled) {
            bottomSheetBehavior.w = gestureInsets.bottom;
        }
        if (paddingBottomInsets || gestureInsetsEnabled) {
            bottomSheetBehavior.K();
            return insets;
        }
        // Insets are returned unconsumed on every path, so children still receive them.
        return insets;
    }

    @Override
    public void onProgressChanged(SeslSeekBar bar) {
        CustomizeEachGameActivity activity = (CustomizeEachGameActivity) this.owner;
        int defaultValue = CustomizeEachGameActivity.defaultValue;
        // The progress is an index into the activity's value list and must lie within it.
        activity.getViewModel().sendIntent(new SetMultiSamplingCountIntent(((Number) activity.emptyList.get(bar.getProgress())).intValue()));
    }

    /**
     * Example: length 8, position 2, count 3 moves slots 5 to 7 into 2 to 4 and sets the last 3
     * slots to -1. ensureSize(end) first makes sure end lies inside the array.
     */
    public void onItemsRemoved(int position, int count) {
        if (((int[]) this.store) != null && position < ((int[]) this.store).length) {
            int end = position + count;
            ensureSize(end);
            int[] data = (int[]) this.store;
            System.arraycopy(data, end, data, position, data.length - position - count);
            int[] current = (int[]) this.store;
            Arrays.fill(current, current.length - count, current.length, -1);
            List items = (ArrayList) this.owner;
            if (items != null) {
                // Walking backwards lets removals happen without skipping the next group. Groups
                // inside the removed range are dropped, and later ones move down by count.
                for (int index = items.size() - 1; index >= 0; index--) {
                    VectorGroup vectorGroup = (VectorGroup) ((ArrayList) this.owner).get(index);
                    int itemPosition = vectorGroup.position;
                    if (itemPosition >= position) {
                        if (itemPosition < end) {
                            ((ArrayList) this.owner).remove(index);
                        } else {
                            vectorGroup.position = itemPosition - count;
                        }
                    }
                }
            }
        }
    }

    public void onFinishActionMode(SupportActionMode mode) {
        // The client callback is torn down before the popup, the fade and the delegate state.
        NotificationBuilder callbackWrapper = (NotificationBuilder) this.store;
        ((ActionMode.Callback) callbackWrapper.callback).onDestroyActionMode(callbackWrapper.wrapActionMode(mode));
        ActivityDelegate delegate = (ActivityDelegate) this.owner;
        if (delegate.actionModePopup != null) {
            delegate.window.getDecorView().removeCallbacks(delegate.showActionModePopup);
        }
        if (delegate.actionModeView != null) {
            PropertyAnimator fadeAnimator = delegate.fadeAnimator;
            // A fade still running from earlier is cancelled, so only one animator owns the alpha.
            if (fadeAnimator != null) {
                fadeAnimator.cancel();
            }
            PropertyAnimator animator = ViewHelper.animate(delegate.actionModeView);
            animator.alpha(0.0f);
            delegate.fadeAnimator = animator;
            animator.setListener(new ActionModeFadeListener(this, mode));
        }
        // Cleared before onActionModeFinished, so listeners already see no active mode.
        delegate.actionMode = null;
        ViewGroup subDecor = delegate.subDecor;
        WeakHashMap animators = ViewHelper.animators;
        InsetsRequester.requestApplyInsets(subDecor);
        delegate.onActionModeFinished();
    }

    public boolean onPrepareMenu(SupportActionMode mode, Menu menu) {
        ViewGroup subDecor = ((ActivityDelegate) this.owner).subDecor;
        WeakHashMap animators = ViewHelper.animators;
        InsetsRequester.requestApplyInsets(subDecor);
        NotificationBuilder callbackWrapper = (NotificationBuilder) this.store;
        ActionMode.Callback callback = (ActionMode.Callback) callbackWrapper.callback;
        ActionModeWrapper actionMode = callbackWrapper.wrapActionMode(mode);
        SimpleMap menus = (SimpleMap) callbackWrapper.menus;
        // A wrapper is cached per raw menu, so repeated prepares hand the callback the same
        // object.
        Menu wrappedMenu = (Menu) menus.get(menu);
        if (wrappedMenu == null) {
            wrappedMenu = new MenuWrapper((Context) callbackWrapper.context, (MenuImpl) menu);
            menus.put(menu, wrappedMenu);
        }
        return callback.onPrepareActionMode(actionMode, wrappedMenu);
    }

    @Override
    public void onDataReady(Object data) {
        GlobalDataContinuation globalDataContinuation = (GlobalDataContinuation) this.owner;
        FetchRequest request = (FetchRequest) this.store;
        FetchRequest loadData = globalDataContinuation.loadData;
        // Results from a request that is no longer current are ignored.
        if (loadData != null && loadData == request) {
            CacheStrategy cacheStrategy = globalDataContinuation.helper.diskCacheStrategy;
            // Cacheable data is kept and the job is rescheduled to write it to the cache first.
            // Null or non-cacheable data goes straight to the callback.
            if (data != null && cacheStrategy.isDataCacheable(request.fetcher.c())) {
                globalDataContinuation.dataToCache = data;
                globalDataContinuation.callback.reschedule(2);
                return;
            }
            FetcherCallback callback = globalDataContinuation.callback;
            SourceKey sourceKey = request.sourceKey;
            com.bumptech.glide.load.data.e fetcher = request.fetcher;
            callback.onDataFetcherReady(sourceKey, data, fetcher, fetcher.c(), globalDataContinuation.originalKey);
        }
    }

    @Override
    public void onImageDecoded(BitmapRecycler bitmapRecycler, Bitmap bitmap) {
        try {
            IOException exception = ((ExceptionCatchingStream) this.owner).exception;
            // Without a recorded stream error the decoded bitmap is kept.
            if (exception == null) {
                return;
            }
            // The bitmap is returned to the recycler before the error is thrown, so it is not
            // lost.
            if (bitmap != null) {
                bitmapRecycler.recycle(bitmap);
            }
            throw exception;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onSeekBarLabel(SeslSeekBar seekBar, int progress, boolean fromUser) {
        AppCompatTextView valueText = ((ExtraOptionsBinding) this.store).valueText;
        CustomizeEachGameActivity activity = (CustomizeEachGameActivity) this.owner;
        List values = activity.emptyList;
        // A value of 0 shows a string resource. Any other value shows a multiplier label, e.g. 4
        // becomes "4x".
        valueText.setText(((Number) values.get(progress)).intValue() == 0 ? activity.getResources().getString(2132017437) : values.get(progress) + "x");
        // Keeps the accessibility state in step with the visible label.
        seekBar.setStateDescription(valueText.getText());
    }

    @Override
    public void onLoadFailed(Exception exception) {
        GlobalDataContinuation globalDataContinuation = (GlobalDataContinuation) this.owner;
        FetchRequest request = (FetchRequest) this.store;
        FetchRequest loadData = globalDataContinuation.loadData;
        if (loadData != null && loadData == request) {
            FetcherCallback callback = globalDataContinuation.callback;
            DataCacheKey originalKey = globalDataContinuation.originalKey;
            com.bumptech.glide.load.data.e fetcher = request.fetcher;
            callback.onDataFetcherFailed(originalKey, exception, fetcher, fetcher.c());
        }
    }

    @Override
    public void onPreferenceChanged(Preference preference) {
        ((PreferenceGroup) this.store).p0 = Integer.MAX_VALUE;
        PreferenceListAdapter adapter = (PreferenceListAdapter) this.owner;
        Handler handler = adapter.handler;
        RedrawRunnable redrawRunnable = adapter.syncRunnable;
        // Removing the pending runnable before posting merges a burst of changes into one run.
        handler.removeCallbacks(redrawRunnable);
        handler.post(redrawRunnable);
    }

    @Override
    public void onRelease() {
    }

    public Object oval(ShapeSpec shapeSpec) {
        return (ShapeResult) this.owner;
    }

    /**
     * Every call overwrites the single held spec, and the result is the owner, which is null for
     * the default kind.
     */
    public Object polygon(float x, float y, Object startShape, Object endShape, float width, float height, float rotation) {
        ShapeSpec shapeSpec = (ShapeSpec) this.store;
        shapeSpec.x = x;
        shapeSpec.y = y;
        shapeSpec.startShape = startShape;
        shapeSpec.endShape = endShape;
        shapeSpec.width = width;
        shapeSpec.height = height;
        shapeSpec.rotation = rotation;
        return oval(shapeSpec);
    }

    @Override
    public void resetCapacity() {
        DeviceDefaults stream = (DeviceDefaults) this.store;
        // Locks on the stream itself, matching other code that reads markLimit.
        synchronized (stream) {
            stream.markLimit = stream.buffer.length;
        }
    }

    public void releaseLock(String safeKey) {
        WriteLock writeLock;
        synchronized (this) {
            Object value = ((HashMap) this.store).get(safeKey);
            Requirements.requireNonNull(value, "Argument must not be null");
            writeLock = (WriteLock) value;
            int interestedThreads = writeLock.interestedThreads;
            // Releasing more times than acquired throws before any state changes.
            if (interestedThreads < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey
                        + ", interestedThreads: " + writeLock.interestedThreads);
            }
            writeLock.interestedThreads = interestedThreads - 1;
            // The last interested thread removes the lock. The pool keeps at most 10 spare locks,
            // and extras are discarded.
            if (writeLock.interestedThreads == 0) {
                WriteLock removed = (WriteLock) ((HashMap) this.store).remove(safeKey);
                if (!removed.equals(writeLock)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + writeLock
                            + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                }
                WriteLockPool writeLockPool = (WriteLockPool) this.owner;
                synchronized (writeLockPool.pool) {
                    if (writeLockPool.pool.size() < 10) {
                        writeLockPool.pool.offer(removed);
                    }
                }
            }
        }
        // Unlocking happens outside the holder's monitor, so threads waiting on this lock do not
        // also block the map.
        writeLock.lock.unlock();
    }

    public AutofillId createAutofillId(long id) {
        return ((ContentCaptureSession) this.store).newAutofillId(((View) this.owner).getAutofillId(), id);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
