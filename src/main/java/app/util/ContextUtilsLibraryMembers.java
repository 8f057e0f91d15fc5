package app.util;
import app.core.ContainingDeclaration;
import app.core.UndeliveredException;
import lottie.parser.KeyframeParser;
import lottie.parser.ValueFactory;
import app.boost.DeviceInfo;
import app.boost.ListenerHolder;
import app.boost.ReceiverRecord;
import app.coroutines.blocking.CoroutineLauncher;
import app.compose.Composer;
import app.channels.BufferOverflow;
import app.channels.BufferedChannel;
import app.channels.ChannelConstants;
import app.channels.ChannelWithOverflow;
import android.app.ActivityOptions;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Insets;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import app.storage.Database;
import app.storage.TransactionElement;
import app.storage.transaction.TransactionRunner;
import app.iterators.IntIterator;
import app.graphics.ColorConverter;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import app.compose.locals.LocalKeys;
import app.ui.style.DeviceUtilsKt;
import app.log.GameLog;
import app.reflect.meta.ApplicabilityChecker;
import app.reflect.meta.SegmentOptions;
import app.reflect.descriptors.Descriptor;
import app.reflect.annotations.Annotations;
import app.reflect.owners.TypeParameterOwner;
import app.cache.LottieCacheHelper;
import lottie.PathUtils;
import kotlin.LazyKt;
import app.update.TrackerExecutor;
import app.delegates.PolymorphicDelegate;
import app.collections.DeferredComputation;
import app.lists.GrowableList;
import coroutine.core.CoroutineContext;
import coroutine.core.EmptyContext;
import coroutine.core.Continuation;
import data.bytes.FieldSet;
import data.bytes.ExtensionFields;
import data.bytes.FieldDescriptor;
import data.bytes.Extension;
import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import app.strings.StringBuilders;
import app.rx.util.ExceptionHelper;
import app.rx.exceptions.CombinedException;
import app.rx.exceptions.ErrorNotImplementedException;
import app.text.StringMatching;
import app.text.StringUtil;
import app.names.ClassId;
import app.names.Name;
import app.names.QualifiedName;
import app.names.UnsafeQualifiedName;
import app.functions.CoroutineBlock;
import app.functions.SuspendBlock;
import app.intrinsics.Intrinsics;
import app.lazy.LazyThreadSafetyMode;
import kotlin.Lazy;
import app.lazy.SynchronizedLazy;
import app.res.ResourceHelper;
import app.checks.Preconditions;
import app.fonts.FontRequest;
import app.tasks.DefaultTask;
import app.support.EmojiFontLoader;
import app.support.Sort;
import app.ranges.IntRange;
import app.ranges.IntProgressionIterator;
import app.resolve.ResolverComponents;
import app.resolve.TypeParameterResolver;
import app.dalrovel.flow.ActionContinuation;
import lottie.animatable.KeyframeResult;
import lottie.animatable.KeyframeStepResult;
import lottie.values.ValueArray;
import lottie.track.KeyframeTrack;
import lottie.track.KeyframeTrackBase;
import lottie.model.AnimationContext;
import lottie.keyframe.ValuePair;
import app.binary.BinaryClass;
import app.metadata.MetadataVersion;
import app.format.StringBuilderHelper;

/**
 * Library members that R8 merged into ContextUtils and that no caller in the program names;
 * kept here, out of the build, so ContextUtils holds only what the program calls.
 */
final class ContextUtilsLibraryMembers {
    /**
     * Builds a pipe-separated list of flag names. Bits outside knownBits are never named and are
     * appended together as one hex value. The kind selects the name for shared bits: kind 1 reads
     * 0x20 as super, kind 3 reads 0x40 and 0x80 as bridge and varargs, and any other kind gives
     * synchronized, volatile and transient. Example: flags 0x9 with all bits known gives
     * "public|static".
     */
    public static String describeAccessFlags(int flags, int knownBits, int kind) {
        StringBuffer buffer = new StringBuffer(80);
        int badBits = flags & ~knownBits;
        int knownFlags = flags & knownBits;

        if ((knownFlags & 0x00000001) != 0) buffer.append("|public");
        if ((knownFlags & 0x00000002) != 0) buffer.append("|private");
        if ((knownFlags & 0x00000004) != 0) buffer.append("|protected");
        if ((knownFlags & 0x00000008) != 0) buffer.append("|static");
        if ((knownFlags & 0x00000010) != 0) buffer.append("|final");
        if ((knownFlags & 0x00000020) != 0) {
            buffer.append((kind == 1) ? "|super" : "|synchronized");
        }
        if ((knownFlags & 0x00000040) != 0) {
            buffer.append((kind == 3) ? "|bridge" : "|volatile");
        }
        if ((knownFlags & 0x00000080) != 0) {
            buffer.append((kind == 3) ? "|varargs" : "|transient");
        }
        if ((knownFlags & 0x00000100) != 0) buffer.append("|native");
        if ((knownFlags & 0x00000200) != 0) buffer.append("|interface");
        if ((knownFlags & 0x00000400) != 0) buffer.append("|abstract");
        if ((knownFlags & 0x00000800) != 0) buffer.append("|strictfp");
        if ((knownFlags & 0x00001000) != 0) buffer.append("|synthetic");
        if ((knownFlags & 0x00002000) != 0) buffer.append("|annotation");
        if ((knownFlags & 0x00004000) != 0) buffer.append("|enum");
        if ((knownFlags & 0x00010000) != 0) buffer.append("|constructor");
        if ((knownFlags & 0x00020000) != 0) {
            buffer.append("|declared_synchronized");
        }

        // The hex part is also written when no known flag matched, so the buffer always starts
        // with a pipe and is never empty before substring(1) drops that first pipe.
        if ((badBits != 0) || (buffer.length() == 0)) {
            buffer.append('|');
            buffer.append(LazyFactory.toHex(badBits));
        }

        return buffer.substring(1);
    }

    /**
     * The result is the checker's description when the message is not applicable, and null when it
     * is.
     */
    public static String resolveNameIfAllowed(ApplicabilityChecker checker, Descriptor message) {
        if (!checker.isApplicable(message)) {
            return checker.getDescription();
        }
        return null;
    }

    /**
     * False for null. Both the content scheme and the media authority must match exactly.
     */
    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null
                && "content".equals(uri.getScheme())
                && "media".equals(uri.getAuthority());
    }

    /**
     * Also catches space characters that isWhitespace rejects, such as U+00A0.
     */
    public static boolean isWhitespaceOrSpace(char c) {
        return Character.isWhitespace(c)
                || Character.isSpaceChar(c);
    }

    public static KeyframeResult buildSegmentsLinear(KeyframeTrack keyframeTrack, AnimationContext animationContext) {
        return new KeyframeResult(0, KeyframeParser.parse(keyframeTrack, animationContext, 1.0F, ValueFactory.LINEAR, false));
    }

    /**
     * Values are scaled by screen density only when useDensity is set; otherwise the scale is 1.
     */
    public static KeyframeStepResult buildSegmentsStepped(KeyframeTrackBase keyframeTrackBase, AnimationContext animationContext, boolean useDensity) {
        float scale = useDensity ? PathUtils.getDensity() : 1.0F;
        return new KeyframeStepResult(1, KeyframeParser.parse(keyframeTrackBase, animationContext, scale, ValueFactory.STEPPED, false));
    }

    public static KeyframeResult buildSegmentsWithBoundaries(KeyframeTrack keyframeTrack, AnimationContext animationContext, int kind) {
        final SegmentOptions segmentOptions = new SegmentOptions();
        segmentOptions.kind = kind;

        ArrayList list = KeyframeParser.parse(keyframeTrack, animationContext, 1.0F, segmentOptions, false);

        for (int i = 0; i < list.size(); ++i) {
            ValuePair pair = (ValuePair) list.get(i);
            ValueArray newStartTimes = (ValueArray) pair.first;
            ValueArray newEndTimes = (ValueArray) pair.second;

            // Start and end arrays of different length are resampled onto their merged, de-duplicated positions
            if (newStartTimes != null && newEndTimes != null &&
                    newStartTimes.values.length != newEndTimes.values.length) {
                float[] combinedArray = new float[newStartTimes.values.length + newEndTimes.values.length];
                System.arraycopy(newStartTimes.values, 0, combinedArray, 0, newStartTimes.values.length);
                System.arraycopy(newEndTimes.values, 0, combinedArray, newStartTimes.values.length, newEndTimes.values.length);

                Arrays.sort(combinedArray);
                int count = 0;
                float lastValue = Float.NaN;

                // Compacts the sorted array in place, so the dedupe relies on the sort just above.
                // lastValue starts as NaN, which never equals a number, so the first element is
                // always kept. Example: start [0, 0.5, 1] and end [0, 1] merge to [0, 0, 0.5, 1,
                // 1] and compact to [0, 0.5, 1].
                for (int j = 0; j < combinedArray.length; ++j) {
                    if (combinedArray[j] != lastValue) {
                        combinedArray[count++] = lastValue = combinedArray[j];
                    }
                }

                float[] finalArray = Arrays.copyOfRange(combinedArray, 0, count);
                newStartTimes = newStartTimes.resample(finalArray);
                newEndTimes = newEndTimes.resample(finalArray);
                pair = new ValuePair(newStartTimes, newEndTimes);
            }

            // Each slot is written back. The pair is unchanged when either array is null or the
            // lengths already match.
            list.set(i, pair);
        }

        return new KeyframeResult(1, list);
    }

    public static KeyframeResult buildSegmentsSmooth(KeyframeTrack keyframeTrack, AnimationContext animationContext) {
        return new KeyframeResult(2, KeyframeParser.parse(keyframeTrack, animationContext, 1.0F, ValueFactory.SMOOTH, false));
    }

    /**
     * This is the only builder that always scales by density and passes true as the last parse
     * argument.
     */
    public static KeyframeResult buildSegmentsAdjusted(KeyframeTrack keyframeTrack, AnimationContext animationContext) {
        return new KeyframeResult(3, KeyframeParser.parse(keyframeTrack, animationContext, PathUtils.getDensity(), ValueFactory.ADJUSTED, true));
    }

    public static final Object runTransactionSuspending(Database db, boolean z, boolean z2, SuspendBlock block) {
        Intrinsics.checkNotNullParameter(db, "db");
        ThreadLocal transactionContext = db.transactionContext;

        // Unless allowMainThreadQueries is set, a call from the main looper's thread always throws
        // before any work starts.
        if (!db.allowMainThreadQueries && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
        // If the database is open with no active transaction, but the thread's stored context
        // still carries a TransactionElement, the caller inherited a suspending transaction's
        // context and is rejected.
        if (db.isOpen() && !db.inTransaction()) {
            TransactionElement element = null;
            CoroutineContext ctx = (CoroutineContext) transactionContext.get();
            if (ctx != null) {
                element = (TransactionElement) ctx.get(TransactionElement.KEY);
            }
            if (element != null) {
                throw new IllegalStateException("Cannot access database on a different coroutine context inherited from a suspending transaction.");
            }
        }

        // Falls back to EmptyContext when no context is stored for this thread.
        CoroutineContext ctx2 = (CoroutineContext) transactionContext.get();
        EmptyContext empty = EmptyContext.INSTANCE;
        CoroutineContext context = empty;
        if (ctx2 != null) {
            context = ctx2;
        }

        TransactionRunner runner = new TransactionRunner(
                context,
                db,
                z2,
                z,
                block,
                null
        );
        // Clears the current thread's interrupt flag before blocking, so an earlier interrupt is
        // not carried into runBlocking.
        Thread.interrupted();

        return CoroutineLauncher.runBlocking(empty, new ActionContinuation((CoroutineBlock) runner, (Continuation) null));
    }

    /**
     * Bit 4 of the mask turns on decapitalizing, and bit 8 drops str2. The result is null for
     * special names, for identifiers that do not start with the prefix or equal it exactly, and
     * when the character right after the prefix is a lowercase a to z. '{' is the character after
     * 'z'.
     */
    public static Name stripPrefixAndDecapitalize(Name name, String str, String str2, int mask) {
        int i = (mask & 4) != 0 ? 1 : 0;
        String str3 = (mask & 8) != 0 ? null : str2;
        if (name.special) {
            return null;
        }

        String identifier = name.getIdentifier();
        if (!StringMatching.startsWith(identifier, str) || identifier.length() == str.length()) {
            return null;
        }

        char charAt = identifier.charAt(str.length());
        if ('a' <= charAt && charAt < '{') {
            return null;
        }

        // A replacement prefix wins over decapitalizing: it is joined to the remainder, and the
        // result is not checked with isValidIdentifier.
        if (str3 != null) {
            return Name.identifier(str3.concat(StringUtil.removePrefix(identifier, str)));
        }

        // Without bit 4 the original name is returned, prefix included.
        if (i == 0) {
            return name;
        }

        String rest = StringUtil.removePrefix(identifier, str);
        if (rest.length() != 0 && d_2.P(rest, 0)) {
            if (rest.length() == 1 || !d_2.P(rest, 1)) {
                if (rest.length() != 0) {
                    char charAt2 = rest.charAt(0);
                    // '[' is the character after 'Z', so only ASCII A to Z is lowered here.
                    if ('A' <= charAt2 && charAt2 < '[') {
                        char lowerCase = Character.toLowerCase(charAt2);
                        String substring = rest.substring(1);
                        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                        rest = "" + lowerCase + substring;
                    }
                }
            } else {
                // Find the first position that does not satisfy the check
                Iterator it2 = new IntRange(0, rest.length() - 1, 1).iterator();
                Object next;
                do {
                    if (!((IntProgressionIterator) it2).hasNext) {
                        next = null;
                        break;
                    }
                    next = ((IntIterator) it2).next();
                } while (d_2.P(rest, ((Number) next).intValue()));

                Integer firstNonUpper = (Integer) next;
                if (firstNonUpper != null) {
                    // The cut is one before the first failing position. The last character of the
                    // leading run stays with the remainder and is not passed to m0. When every
                    // position passes, the whole string goes to m0.
                    int index = firstNonUpper.intValue() - 1;
                    String substring2 = rest.substring(0, index);
                    Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
                    rest = d_2.m0(substring2) + rest.substring(index);
                } else {
                    rest = d_2.m0(rest);
                }
            }
        }

        if (!Name.isValidIdentifier(rest)) {
            return null;
        }
        return Name.identifier(rest);
    }

    /**
     * Builds a name placed directly under the root package.
     */
    public static QualifiedName topLevelClassIdOf(Name shortName) {
        Intrinsics.checkNotNullParameter(shortName, "shortName");
        Object root = QualifiedName.ROOT;
        Object unsafeRoot = UnsafeQualifiedName.ROOT;
        String s = shortName.asString();
        Intrinsics.checkNotNullExpressionValue(s, "asString(...)");
        UnsafeQualifiedName parent = QualifiedName.ROOT.unsafeName;
        UnsafeQualifiedName topLevelFqName = new UnsafeQualifiedName(s, parent, shortName);
        return new QualifiedName(topLevelFqName);
    }

    /**
     * Passing false means the class's static initializers do not run. A missing class gives null
     * rather than an exception.
     */
    public static final Class loadClassOrNull(ClassLoader loader, String fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        try {
            return Class.forName(fqName, false, loader);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Rounds up toward positive infinity, e.g. 2.1 gives 3 and -2.9 gives -2.
     */
    public static final int roundUpToInt(float f) {
        return Math.round((float) Math.ceil(f));
    }

    /**
     * Accepts radix 2 through 36 inclusive.
     */
    public static void checkRadix(int i) {
        if (2 > i || i >= 37) {
            throw new IllegalArgumentException(StringBuilders.builderOf("radix ", i, " was not in valid range ").append(new IntRange(2, 36, 1)).toString());
        }
    }

    /**
     * Bit 2 of the mask discards owner. Without an owner, the context's existing type parameter
     * resolver is reused. Qualifiers are computed lazily from declaration.
     */
    public static Sort copyWithLazyParts(Sort resolverContext, ContainingDeclaration declaration, TypeParameterOwner owner, int mask) {
        if ((mask & 2) != 0) {
            owner = null;
        }

        Intrinsics.checkNotNullParameter(resolverContext, "<this>");
        Lazy qualifiers = LazyKt.lazy(LazyThreadSafetyMode.NONE, new DeferredComputation(resolverContext, 13, declaration));
        ResolverComponents components = (ResolverComponents) resolverContext.components;

        TypeParameterResolver resolver = owner != null
                ? new TrackerExecutor(resolverContext, declaration, owner, 0)
                : (TypeParameterResolver) resolverContext.typeParameterResolver;

        return new Sort(components, resolver, qualifiers);
    }

    /**
     * The color is resolved against the theme of the composition's context and returned as a
     * converted ARGB long.
     */
    public static final long getThemeColor(int id, Composer composer) {
        Context context = (Context) composer.consume(LocalKeys.CONTEXT);
        Resources resources = (Resources) composer.consume(LocalKeys.RESOURCES);
        Resources.Theme theme = context.getTheme();
        ThreadLocal tempValue = ResourceHelper.TEMP_VALUE;
        return ColorConverter.fromArgb(resources.getColor(id, theme));
    }

    /**
     * Returns the same instance when there is nothing to add. Otherwise the extra annotations are
     * applied lazily on top of this context.
     */
    public static final Sort withAdditionalAnnotations(Sort resolverContext, Annotations annotations) {
        Intrinsics.checkNotNullParameter(resolverContext, "<this>");
        Intrinsics.checkNotNullParameter(annotations, "additionalAnnotations");
        if (annotations.isEmpty()) {
            return resolverContext;
        }
        return new Sort(
                (ResolverComponents) resolverContext.components,
                (TypeParameterResolver) resolverContext.typeParameterResolver,
                LazyKt.lazy(LazyThreadSafetyMode.NONE, new DeferredComputation(resolverContext, 14, annotations))
        );
    }

    /**
     * z turns on case-insensitive comparison. The lower-case pass after the upper-case one also
     * matches characters whose upper-case forms differ but whose lower-case forms agree.
     */
    public static final boolean equalsIgnoreCaseChar(char c, char c2, boolean z) {
        if (c == c2) {
            return true;
        }
        if (!z) {
            return false;
        }

        char upperCase = Character.toUpperCase(c);
        char upperCase2 = Character.toUpperCase(c2);
        if (upperCase == upperCase2) {
            return true;
        }

        return Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2);
    }

    public static final BinaryClass findProtoClass(LottieCacheHelper lottieCacheHelper, ClassId classId, MetadataVersion version) {
        Intrinsics.checkNotNullParameter(lottieCacheHelper, "<this>");
        Intrinsics.checkNotNullParameter(classId, "classId");
        Intrinsics.checkNotNullParameter(version, "metadataVersion");
        PolymorphicDelegate cache = lottieCacheHelper.findKotlinClass(classId, version);
        return cache != null ? (BinaryClass) cache.target : null;
    }

    /**
     * Returns null when the extension is not present.
     */
    public static final Object getExtensionOrNull(FieldSet fieldSet, Extension extension) {
        Intrinsics.checkNotNullParameter(fieldSet, "<this>");
        Intrinsics.checkNotNullParameter(extension, "extension");
        if (fieldSet.hasExtension(extension)) {
            return fieldSet.getExtension(extension);
        }
        return null;
    }

    /**
     * A field that is not repeated throws. An index at or past the list size returns null, and an
     * absent field counts as size 0.
     */
    public static final Object getRepeatedExtensionOrNull(FieldSet fieldSet, Extension extension, int i) {
        Intrinsics.checkNotNullParameter(fieldSet, "<this>");
        Intrinsics.checkNotNullParameter(extension, "extension");
        fieldSet.verifyExtension(extension);
        FieldDescriptor fieldDescriptor = extension.descriptor;
        ExtensionFields extensionFields = fieldSet.extensions;
        if (!fieldDescriptor.repeated) {
            throw new IllegalArgumentException("getRepeatedField() can only be called on repeated fields.");
        }
        Object fieldDescriptor2 = extensionFields.fields.get(fieldDescriptor);

        if (i < (fieldDescriptor2 == null ? 0 : ((List) fieldDescriptor2).size())) {
            fieldSet.verifyExtension(extension);
            if (fieldDescriptor.repeated) {
                Object fieldDescriptor3 = extensionFields.fields.get(fieldDescriptor);
                if (fieldDescriptor3 == null) {
                    throw new IndexOutOfBoundsException();
                }
                return extension.fromFieldSetType(((List) fieldDescriptor3).get(i));
            }
            throw new IllegalArgumentException("getRepeatedField() can only be called on repeated fields.");
        }

        return null;
    }

    /**
     * Falls back to 0 when the reflective lookup yields no method or a result that is not an
     * Integer.
     */
    public static int getSemHoverPopupTypeNone() {
        Method method = c_2.M("com.samsung.android.widget.SemHoverPopupWindow", "hidden_TYPE_NONE");
        Object obj = null;
        if (method != null) {
            obj = c_2.k0(null, method);
        }
        return obj instanceof Integer ? ((Integer) obj).intValue() : 0;
    }


    /**
     * Only a detached segment may be returned; a linked one throws IllegalArgumentException.
     * Shared segments are never pooled.
     */
    public static void recycle(Segment segment) {
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException();
        }

        if (segment.shared) {
            return;
        }

        // Each segment holds 8 KiB; the pool keeps at most 64 KiB.
        synchronized (ContextUtils.class) {
            long newPoolByteCount = ContextUtils.poolByteCount + 8192L;
            if (newPoolByteCount <= 65536L) {
                ContextUtils.poolByteCount = newPoolByteCount;
                // Pushes onto the head of the pool under the same class lock that obtainSegment
                // takes, so poolByteCount stays in step with the list.
                segment.next = segmentPool;
                // Resets the read and write positions so a segment taken from the pool starts
                // empty.
                segment.limit = 0;
                segment.pos = 0;
                segmentPool = segment;
            }
        }
    }

    /**
     * Pops the pool head, or allocates a new segment outside the lock when the pool is empty. The
     * 8192 subtracted matches the amount recycle adds.
     */
    public static Segment obtainSegment() {
        synchronized (ContextUtils.class) {
            Segment segment = segmentPool;
            if (segment != null) {
                segmentPool = segment.next;
                segment.next = null;
                poolByteCount -= 8192L;
                return segment;
            }
        }

        return new Segment();
    }

    /**
     * Bit 1 of the mask forces capacity 0, and bit 2 forces SUSPEND. Capacities -2, -1, 0 and
     * Integer.MAX_VALUE are special; any other value is used as the buffer size.
     */
    public static BufferedChannel createChannel(int i2, int i3, BufferOverflow bufferOverflow) {
        int n;
        if ((i3 & 1) != 0) {
            n = 0;
        } else {
            n = i2;
        }
        if ((i3 & 2) != 0) {
            bufferOverflow = BufferOverflow.SUSPEND;
        }

        // With SUSPEND, -2 means ChannelConstants.DEFAULT_CAPACITY. With any other overflow policy
        // it becomes a one-slot channel using that policy.
        if (n == -2) {
            if (bufferOverflow == BufferOverflow.SUSPEND) {
                Object sentinel = BufferedChannel.EMPTY;
                int cap = ChannelConstants.DEFAULT_CAPACITY;
                return new BufferedChannel(cap);
            }
            return new ChannelWithOverflow(1, bufferOverflow);
        }

        // -1 is only allowed with SUSPEND and becomes a one-slot channel that drops the oldest
        // element.
        if (n == -1) {
            if (bufferOverflow != BufferOverflow.SUSPEND) {
                throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow");
            }
            return new ChannelWithOverflow(1, BufferOverflow.DROP_OLDEST);
        }

        // A zero-capacity channel only exists with SUSPEND. Other policies need a slot to overflow
        // into, so they get capacity 1.
        if (n == 0) {
            if (bufferOverflow == BufferOverflow.SUSPEND) {
                return new BufferedChannel(0);
            }
            return new ChannelWithOverflow(1, bufferOverflow);
        }

        if (n == Integer.MAX_VALUE) {
            return new BufferedChannel(Integer.MAX_VALUE);
        }

        if (bufferOverflow == BufferOverflow.SUSPEND) {
            return new BufferedChannel(n);
        }
        return new ChannelWithOverflow(n, bufferOverflow);
    }

    /**
     * An empty list is swapped for the shared EMPTY instance, so callers must not rely on getting
     * back the same object.
     */
    public static GrowableList markAsShared(GrowableList list) {
        list.checkIsMutable();
        list.readOnly = true;
        return (list.length > 0) ? list : GrowableList.EMPTY;
    }

    /**
     * Takes the first provider whose application flags have bit 1 set. Its package signatures are
     * passed as one list of byte arrays. Returns null when no such provider exists or its package
     * cannot be found.
     */
    public static DefaultTask findEmojiFontProvider(Context context) {
        ProviderInfo providerInfo;
        PackageManager packageManager = context.getPackageManager();
        Preconditions.checkNotNull(packageManager, "Package manager required to locate emoji font provider");
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        Iterator iterator = packageManager.queryIntentContentProviders(intent, 0).iterator();
        FontRequest fontRequest = null;
        while (true) {
            if (!iterator.hasNext()) {
                providerInfo = null;
                break;
            }
            ResolveInfo resolveInfo = (ResolveInfo) iterator.next();
            providerInfo = resolveInfo.providerInfo;
            // Only a provider from a system app is accepted
            if (providerInfo != null && providerInfo.applicationInfo != null &&
                    (providerInfo.applicationInfo.flags & 1) == 1) {
                break;
            }
        }
        if (providerInfo != null) {
            try {
                String str = providerInfo.authority;
                String str2 = providerInfo.packageName;
                Signature[] signatures = packageManager.getPackageInfo(str2, 64).signatures;
                ArrayList list = new ArrayList();
                for (Signature signature : signatures) {
                    list.add(signature.toByteArray());
                }
                FontRequest fontRequest2 = new FontRequest(str, str2, "emojicompat-emoji-font", Collections.singletonList(list));
                fontRequest = fontRequest2;
            } catch (PackageManager.NameNotFoundException e) {
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
                fontRequest = null;
            }
        }
        if (fontRequest != null) {
            return new DefaultTask(new EmojiFontLoader(context, fontRequest));
        }
        return null;
    }

    public static GrowableList createDefaultPool() {
        return new GrowableList(10);
    }

    /**
     * The pool head and its byte count are only touched while holding the ContextUtils class lock.
     */
    public static Segment segmentPool = null;
    public static long poolByteCount = 0;
}
