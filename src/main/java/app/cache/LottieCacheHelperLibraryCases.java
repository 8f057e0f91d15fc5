// Library internals R8 merged into LottieCacheHelper (Lottie network cache, Glide loaders/encoders/fetchers, RecyclerView
// item animator and bounds callbacks, fragment activity results, Room invalidation counts, kotlin metadata visitors,
// typeface and dismiss callbacks), moved out as they were: no current caller constructs them (kept excluded).
package app.cache;

import textview.TextViewHelper;

import app.transition.FragmentHost;
import fragment.HostedFragment;
import fragment.PendingLaunch;

import finder.BinaryClassFinder;

import animation.ItemPosition;

import app.device.DeviceEnvironments;
import environment.TalkBackUpdateTask;

import coroutines.CoroutineDispatchers;
import coroutines.CoroutineLaunch;

import encoding.DataEncoder;
import encoding.EncodeOptions;

import stateflow.AtomicState;
import stateflow.AtomicStates;

import recycler.BoundsCallback;
import recycler.ItemAnimatorBase;
import recycler.ItemAnimatorImpl;
import recycler.ItemHolder;
import recycler.ItemLayoutParams;
import recycler.ListLayoutManager;

import loaders.CachingLoader;
import loaders.Loader;
import loaders.LoaderCache;
import loaders.LoaderFactory;
import loaders.MultiLoaderFactory;
import loaders.UriFetcherFactory;
import loaders.UriLoader;

import panel.PanelCallback;

import loading.ClassLoading;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.core.widget.p_2;
import androidx.core.widget.q_2;
import androidx.recyclerview.widget.RecyclerView;

import visitors.ArgumentVisitor;
import visitors.ArrayVisitor;

import app.device.ArrayCollector;

import com.samsung.android.game.dalrovel.ui.gamemode.CustomizeEachGameActivity;
import com.samsung.android.game.dalrovel.ui.plus.PelleLorPanelFragment;

import names.ClassIdentifier;
import names.Identifier;
import names.QualifiedName;

import versions.MetadataVersionInfo;

import strings.StringUtils;

import reflection.ReflectedClass;
import classreading.ReflectedClassReader;

import lookup.LookupResult;
import holders.TaggedHolder;
import logging.AppLogger;
import collapsing.CollapsingTextController;
import delegates.StorageValues;
import scopes.LazyScope;
import markers.NullMarkers;
import symbols.Marker;
import pooling.ArrayBufferPool;
import providers.ContextProvider;
import collection.CompactMap;
import gameactions.CustomizeAction;
import result.ActivityOutcome;
import result.ResultCallback;
import fonts.TypefaceCallback;
import menus.ItemClickHandler;
import observers.ValueObserver;
import views.ContextOwner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import constants.ClassLiteral;

/**
 * One class serves many unrelated callbacks. The kind field, together with the constructor used,
 * decides what target holds. Each method casts target to the type it expects, so calling a method
 * meant for another kind fails with a ClassCastException.
 */
public final class LottieCacheHelperLibraryCases implements ResultCallback, TypefaceCallback, ItemClickHandler, ValueObserver,
        BoundsCallback, LoaderFactory, DataEncoder, UriFetcherFactory, ContextOwner, q_2, BinaryClassFinder,
        ArgumentVisitor {
    // Selects which of the shared behaviours this instance provides.
    public final int kind;
    public Object target;

    public LottieCacheHelperLibraryCases(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    public static String filenameForUrl(String str, FileExtension fileExtension, boolean isTemp) {
        String extension = fileExtension.extension;
        if (isTemp) { extension = ".temp" + extension; }
        String cleanedStr = str.replaceAll("\\W+", "");
        // The prefix is 13 characters and the body is at most 242 minus the extension, so a name
        // never exceeds 255 characters. For a temp zip (".temp.zip", 9 characters) the body may
        // hold up to 233 characters.
        int maxLength = 242;
        maxLength -= extension.length();
        // Names that are too long are replaced by their MD5 hash.
        if (cleanedStr.length() > maxLength) {
            try {
                MessageDigest algorithm = MessageDigest.getInstance("MD5");
                // An MD5 digest is 16 bytes, so the body becomes a 32-character hex string. The
                // same URL always maps to the same name.
                byte[] messageDigest = algorithm.digest(cleanedStr.getBytes());
                StringBuilder hexString = new StringBuilder();
                for (byte aMessageDigest : messageDigest) {
                    hexString.append(String.format("%02x", aMessageDigest));
                }
                cleanedStr = hexString.toString();
            } catch (NoSuchAlgorithmException e) {
                // If MD5 is unavailable, the body is cut to the maximum length instead.
                cleanedStr = cleanedStr.substring(0, maxLength);
            }
        }
        return "lottie_cache_" + cleanedStr + extension;
    }

    @Override
    public Loader build(MultiLoaderFactory factory) {
        // Only kind 20 uses the LoaderCache built by the (int, byte) constructor.
        switch (kind) {
            case 20:
                return new CachingLoader(1, (LoaderCache) target);
            default:
                return new UriLoader(this);
        }
    }

    @Override
    public void visitClassLiteral(Identifier name, ClassLiteral value) {}

    @Override
    public boolean encode(Object data, File file, EncodeOptions options) {
        InputStream stream = (InputStream) data;
        ArrayBufferPool pool = (ArrayBufferPool) target;
        // This takes a 64 KiB buffer from the pool. The finally block returns it on every path,
        // including failures.
        byte[] buffer = (byte[]) pool.get(65536, byte[].class);
        boolean success = false;
        OutputStream output = null;
        try {
            output = new FileOutputStream(file);
            int read;
            while ((read = stream.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            // Closing inside the try means a failed close counts as a failed encode. The close in
            // finally only matters when an earlier step threw.
            output.close();
            success = true;
        } catch (IOException e) {
            // Level 3 is Log.DEBUG. Failures are reported only through the false return value and
            // this optional log.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException ignored) {
                }
            }
            pool.put(buffer);
        }
        return success;
    }

    @Override
    public ArrayVisitor visitArray(Identifier name) {
        // Only the array argument named "b" is collected. Other arrays and nested annotations are
        // skipped by returning null.
        if ("b".equals(name.asString())) {
            return new ArrayCollector(this, 2);
        }
        return null;
    }

    @Override
    public void finish() {}

    @Override
    public int b() {
        return ((NestedScrollView) target).getHeight();
    }

    @Override
    public int getParentEnd() {
        ListLayoutManager layoutManager = (ListLayoutManager) target;
        // The usable end is the layout height minus the bottom padding.
        return layoutManager.height - layoutManager.getPaddingBottom();
    }

    @Override
    public void onTypefaceResolved(Typeface typeface) {
        CollapsingTextController controller = (CollapsingTextController) target;
        if (controller.applyTypeface(typeface)) {
            controller.recalculate(false);
        }
    }

    @Override
    public ArgumentVisitor visitAnnotation(ClassIdentifier classId, Identifier name) {
        return null;
    }

    @Override
    public int getChildStart(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        // The top margin is subtracted so the child's extent includes its margins.
        return ListLayoutManager.getDecoratedTop(view) - layoutParams.topMargin;
    }

    @Override
    public Context getContext() {
        return ((NestedScrollView) target).mContext;
    }

    @Override
    public View getChildAt(int index) {
        return ((ListLayoutManager) target).getChildAt(index);
    }

    @Override
    public int getParentStart() {
        return ((ListLayoutManager) target).getPaddingTop();
    }
    @Override
    public int getChildEnd(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        return ListLayoutManager.getDecoratedBottom(view) + layoutParams.bottomMargin;
    }

    @Override
    public void onResult(Object result) {
        ActivityOutcome outcome = (ActivityOutcome) result;
        FragmentHost host = (FragmentHost) target;
        // Takes the most recently launched request. If no launch is pending or the fragment is
        // unknown, the result is logged and dropped.
        PendingLaunch launch = (PendingLaunch) host.launchedRequests.pollLast();
        if (launch == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        String who = launch.who;
        int requestCode = launch.requestCode;
        HostedFragment fragment = host.fragmentStore.findByWho(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
            return;
        }
        fragment.onActivityResult(requestCode, outcome.resultCode, outcome.data);
    }

    public LookupResult findClass(ClassIdentifier classId, MetadataVersionInfo metadataVersion) {
        // Nested classes use binary names. For example, package "a.b" with relative name
        // "Outer.Inner" loads "a.b.Outer$Inner". A class in the root package loads just
        // "Outer$Inner".
        String relativeName = StringUtils.replace(classId.relativeName.raw.value, '.', '$');
        QualifiedName packageName = classId.packageName;
        String className = !packageName.raw.isRoot() ? packageName + "." + relativeName : relativeName;
        Class loadedClass = ClassLoading.tryLoadClass((ClassLoader) target, className);
        if (loadedClass != null) {
            ReflectedClass reflectedClass = ReflectedClassReader.read(loadedClass);
            if (reflectedClass != null) {
                return new LookupResult(25, reflectedClass);
            }
        }
        // Returns null when the class cannot be loaded or cannot be read.
        return null;
    }

    public void onTablesInvalidated(Set tableIds) {
        // An empty set changes nothing.
        if (!tableIds.isEmpty()) {
            AtomicState state = (AtomicState) target;
            Object value;
            int[] counts;
            // Bumps the counter of every invalidated table until the update wins.
            do {
                value = state.getValue();
                int[] previous = (int[]) value;
                int length = previous.length;
                counts = new int[length];
                for (int i = 0; i < length; i++) {
                    counts[i] = tableIds.contains(Integer.valueOf(i)) ? previous[i] + 1 : previous[i];
                }
                Marker nullMarker = NullMarkers.NULL_VALUE;
                if (value == null) {
                    value = nullMarker;
                }
            } while (!state.compareAndSet(value, counts));
        }
    }

    public void dismiss(View view) {
        // Visibility changes only while the view is attached. The state callback fires either way.
        if (view.getParent() != null) {
            view.setVisibility(View.GONE);
        }
        ((PanelCallback) target).onStateChanged(0);
    }
    public File getCacheDirectory() {
        Context context = (Context) ((TaggedHolder) target).value;
        File cacheDir = new File(context.getCacheDir(), "lottie_network_cache");

        // A plain file at the cache path would block mkdirs, so it is deleted first.
        if (cacheDir.isFile()) {
            cacheDir.delete();
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    @Override
    public com.bumptech.glide.load.data.e buildFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.m_2(1, uri, (ContentResolver) target);
    }

    public void postDelayed(p_2 action, long delayMillis) {
        ((NestedScrollView) target).postDelayed(action, delayMillis);
    }

    public void processAppeared(ItemHolder holder, ItemPosition preInfo, ItemPosition postInfo) {
        RecyclerView recyclerView = (RecyclerView) target;
        // The holder is marked non-recyclable before animating so it cannot be reused while the
        // animation runs.
        holder.setRecyclable(false);
        ItemAnimatorBase animator = (ItemAnimatorBase) recyclerView.W;
        boolean animated;
        // A changed position starts a move. A new item, or one that stays in place, is queued as a
        // fade-in starting from alpha 0.
        if (preInfo != null && (preInfo.left != postInfo.left || preInfo.top != postInfo.top)) {
            animated = animator.animateMove(holder, preInfo.left, preInfo.top, postInfo.left, postInfo.top);
        } else {
            ItemAnimatorImpl animatorImpl = (ItemAnimatorImpl) animator;
            animatorImpl.resetAnimation(holder);
            holder.itemView.setAlpha(0.0F);
            animatorImpl.pendingAdditions.add(holder);
            int flags = animatorImpl.pendingFlags;
            // The pending-additions bit is set only if it is still clear, so other pending bits
            // are kept.
            if ((flags & 8) == 0) {
                animatorImpl.pendingFlags = flags | 8;
            }
            animated = true;
        }
        // k0 is called only when a move started or an addition was queued.
        if (animated) {
            recyclerView.k0();
        }
    }

    @Override
    public void visit(Identifier name, Object value) {}
    public void processDisappeared(ItemHolder holder, ItemPosition preInfo, ItemPosition postInfo) {
        RecyclerView recyclerView = (RecyclerView) target;
        recyclerView.m.l(holder);
        recyclerView.h(holder);
        holder.setRecyclable(false);
        ItemAnimatorBase animator = (ItemAnimatorBase) recyclerView.W;
        // preInfo must not be null. A null postInfo means the view's current position is the end
        // point.
        int oldLeft = preInfo.left;
        int oldTop = preInfo.top;
        View itemView = holder.itemView;
        int newLeft = postInfo == null ? itemView.getLeft() : postInfo.left;
        int newTop = postInfo == null ? itemView.getTop() : postInfo.top;
        boolean animated;
        // An invalid holder is never moved; it is always queued for removal.
        if (!holder.isInvalid() && (oldLeft != newLeft || oldTop != newTop)) {
            // The view is laid out at its new place first, and animateMove then animates it from
            // the old coordinates.
            itemView.layout(newLeft, newTop, itemView.getWidth() + newLeft, itemView.getHeight() + newTop);
            animated = animator.animateMove(holder, oldLeft, oldTop, newLeft, newTop);
        } else {
            ItemAnimatorImpl animatorImpl = (ItemAnimatorImpl) animator;
            animatorImpl.resetAnimation(holder);
            animatorImpl.pendingRemovals.add(holder);
            // maxBottom keeps the lowest bottom edge among the pending removals.
            if (itemView.getBottom() > animatorImpl.maxBottom) {
                animatorImpl.maxBottom = itemView.getBottom();
            }
            int flags = animatorImpl.pendingFlags;
            if ((flags & 1) == 0) {
                animatorImpl.pendingFlags = flags | 1;
            }
            animated = true;
        }
        if (animated) {
            recyclerView.k0();
        }
    }

    public void removeCallbacks(Runnable runnable) {
        ((NestedScrollView) target).removeCallbacks(runnable);
    }

    @Override
    public void visitEnum(Identifier name, ClassIdentifier enumClassId, Identifier enumEntryName) {}

    /**
     * Writes the stream to a ".temp" file in the cache directory. The input stream is closed even
     * when writing fails.
     */
    public File writeTempCacheFile(String key, InputStream inputStream, FileExtension extension) throws IOException {
        String filename = filenameForUrl(key, extension, true);
        File file = new File(getCacheDirectory(), filename);
        try {
            OutputStream output = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                int readLength;
                while ((readLength = inputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, readLength);
                }
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            inputStream.close();
        }

        return file;
    }

    public LottieCacheHelperLibraryCases(Context context) {
        kind = 18;
        ContextProvider provider = new ContextProvider(context, 0);
        target = provider;
    }

    public LottieCacheHelperLibraryCases(TextView view) {
        kind = 2;
        target = new TextViewHelper(view);
    }

    public LottieCacheHelperLibraryCases(LinkedHashMap map) {
        kind = 24;
        CompactMap compactMap;
        // A null or empty map leaves target null. Otherwise entries are copied in the map's
        // insertion order.
        if (map != null && !map.isEmpty()) {
            compactMap = new CompactMap(map.size());
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                compactMap.put(entry.getKey(), entry.getValue());
            }
        } else {
            compactMap = null;
        }
        target = compactMap;
    }

    /**
     * The byte parameter only separates this overload from the others. Only kind 20 gets a target;
     * every other kind leaves it null.
     */
    public LottieCacheHelperLibraryCases(int kind, byte overloadTag) {
        this.kind = kind;
        switch (kind) {
            case 20:
                target = new LoaderCache(7);
                return;
            default:
                return;
        }
    }

    public LottieCacheHelperLibraryCases(int size) {
        kind = 26;
        // Holds one counter per table, all starting at zero. The size must cover every table id
        // that should be counted.
        target = AtomicStates.of(new int[size]);
    }
    @Override
    public String toString() {
        switch (kind) {
            case 27:
                {
                    LazyScope scope = (LazyScope) target;
                    return scope + ": " + ((Map) StorageValues.getValue(scope.entries, LazyScope.PROPERTIES[0])).keySet();
                }
            default:
                return super.toString();
        }
    }

}
