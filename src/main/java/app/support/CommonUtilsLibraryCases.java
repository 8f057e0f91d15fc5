// Library internals R8 merged into CommonUtils (Room TableInfo readers, Compose slot stack/constraints/locals/semantics,
// kotlin-reflect signatures, androidx.window reflection guard, scroll feedback helpers), moved out as they were: no current
// caller reaches them (kept excluded).
package app.support;

import app.melnevo.DelayedAlphaLambda;
import app.args.ArgsJoiner;
import app.analytics.SALoggerManager;
import app.boost.BackgroundHandler;
import app.boost.GameSettingsUtil;
import app.boost.MainThread;
import app.boost.SharedPrefs;
import app.buffer.BufferSizing;
import app.builders.ListBuilder;
import app.builtins.BuiltInTypes;
import app.builtins.BuiltInsBase;
import app.builtins.BuiltInsSets;
import app.callable.Callable;
import app.collections.KotlinType;
import app.collections.TypeDescriptor;
import app.collections.TypeMapping;
import app.collections.TypeUtils;
import app.compose.Composer;
import app.compose.locals.LocalKeys;
import app.compose.locals.LocalMap;
import app.compose.locals.LocalMapOps;
import app.controlpanel.ControlPanelSuspendLambda;
import app.coroutines.CoroutineRunner;
import app.coroutines.CoroutineScope;
import app.coroutines.JobHandle;
import app.drag.DragItem;
import app.drag.DragSession;
import app.drag.DropTarget;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.functions.Supplier;
import app.dalrovel.DalroVelManager;
import app.dalrovel.flow.SortComparator;
import app.io.CloseableUtils;
import kotlin.Lazy;
import app.lists.CollectionUtils;
import app.lists.ListUtils;
import app.lists.ListUtils2;
import app.log.GameLog;
import app.logs.ActionLog;
import app.log.LogUtil;
import app.meta.ClassId;
import app.meta.DescriptorUtils;
import app.meta.Name;
import app.meta.TypeResolver;
import lottie.PathUtils;
import app.pkg.PackageUtil;
import app.render.DescriptorRenderer;
import app.render.RenderOptions;
import app.render.RenderedString;
import app.res.ModeRegistry;
import app.scroll.ComposerBlock;
import app.scroll.RecyclerScrollTarget;
import app.scroll.ScrollHelper;
import app.scroll.ScrollKey;
import app.scroll.ScrollTarget;
import app.semantics.ActionHolder;
import app.semantics.NodeState;
import app.semantics.PropKey;
import app.semantics.SemanticsProperties;
import app.semantics.ViewNode;
import app.sql.SqlCursor;
import app.sql.SqlDatabase;
import app.sql.model.ForeignKeyEntry;
import app.sql.model.IndexInfo;
import app.stack.ValueStack;
import app.tasks.ShortcutBarBinding;
import app.text.TextValue;
import app.transition.ControlPanelViewHelper;
import app.translation.TranslationContext;
import app.ui.selection.SelectionControls;
import app.util.ContextUtils;
import graphics.canvas.ModeState;
import metadata.descriptors.CallableMemberDescriptor;
import metadata.descriptors.ClassDescriptor;
import metadata.descriptors.ConstructorDescriptor;
import metadata.descriptors.ContainingDeclaration;
import metadata.descriptors.DeclarationDescriptor;
import metadata.descriptors.DescriptorContainer;
import metadata.descriptors.TypeParameterDescriptor;
import metadata.fragments.ClassDescriptorImpl;
import metadata.fragments.FunctionDescriptor;
import metadata.fragments.ParameterDescriptor;
import metadata.fragments.ReturnTypeMarker;
import metadata.fragments.TypeSubstitutor;
import metadata.fragments.ValueParameterDescriptor;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationResponse;

import androidx.core.widget.NestedScrollView;
import androidx.core.widget.w_2;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public abstract class CommonUtilsLibraryCases {

    public abstract void linkItems(DragItem first, DragItem second);

    public abstract void bindThread(DragItem item, Thread thread);

    public abstract boolean canDropItem(DragSession session, DropTarget target);

    public abstract boolean canMoveItem(DragSession session, DragItem draggedItem, DragItem targetItem);

    public abstract boolean canSwapItems(DragSession session, Object source, Object target);
    /**
     * Each row of a foreign key listing becomes one entry. Columns of a composite key share the
     * same id and differ by seq. id and seq are narrowed to int.
     */
    public static final List readForeignKeyInfo(SqlCursor cursor) {
        int idIndex = PackageUtil.getColumnIndex(cursor, "id");
        int seqIndex = PackageUtil.getColumnIndex(cursor, "seq");
        int fromIndex = PackageUtil.getColumnIndex(cursor, "from");
        int toIndex = PackageUtil.getColumnIndex(cursor, "to");

        // 반환할 mutable list 생성
        ListBuilder result = ContextUtils.createDefaultPool();

        while (cursor.moveToNext()) {
            long idRaw = cursor.getLong(idIndex);
            int id = (int) idRaw;

            long seqRaw = cursor.getLong(seqIndex);
            int seq = (int) seqRaw;

            String from = cursor.getString(fromIndex);
            String to = cursor.getString(toIndex);

            result.add(new ForeignKeyEntry(id, seq, from, to));
        }

        // mutable list에서 read-only list로 변환
        return ListUtils2.toList(
                ContextUtils.markAsShared(result)
        );
    }

    public static final IndexInfo readIndexInfo(
            SqlDatabase database,
            String indexName,
            boolean isUnique) {

        // PRAGMA index_xinfo(`indexName`)
        String query = "PRAGMA index_xinfo(`" + indexName + "`)";

        SqlCursor cursor = database.query(query);

        Throwable thrown = null;
        try {
            int seqnoIndex = PackageUtil.getColumnIndex(cursor, "seqno");
            int cidIndex   = PackageUtil.getColumnIndex(cursor, "cid");
            int nameIndex  = PackageUtil.getColumnIndex(cursor, "name");
            int descIndex  = PackageUtil.getColumnIndex(cursor, "desc");

            // If any of the four columns is absent, the method returns null instead of partial
            // data.
            if (seqnoIndex == -1 || cidIndex == -1 || nameIndex == -1 || descIndex == -1) {
                // 필수 컬럼이 하나라도 없으면 null 반환
                return null;
            }

            // seqno -> value
            LinkedHashMap<Integer, String> nameMap = new LinkedHashMap<>();
            LinkedHashMap<Integer, String> orderMap = new LinkedHashMap<>();

            // SQLite reports cid -1 for the rowid and -2 for expression columns. Both are skipped,
            // so only named table columns reach the lists. A repeated seqno overwrites the earlier
            // entry in both maps.
            while (cursor.moveToNext()) {
                int rawCid = (int)cursor.getLong(cidIndex);
                if (rawCid < 0) {
                    // cid 음수면 무시
                    continue;
                }

                int seqno = (int) cursor.getLong(seqnoIndex);
                String colName = cursor.getString(nameIndex);
                long descLong = cursor.getLong(descIndex);
                // Any desc value above zero means descending order; zero means ascending.
                String order = (descLong > 0L) ? "DESC" : "ASC";

                nameMap.put(seqno, colName);
                orderMap.put(seqno, order);
            }

            // nameMap 항목 정렬
            Iterable<Map.Entry<Integer, String>> sortedEntries =
                    ListUtils2.sortedWith(
                            nameMap.entrySet(),
						new SortComparator(10)
                            
                    );

            ArrayList<String> namesList = new ArrayList<>(
                    CollectionUtils.collectionSizeOrDefault((Iterable<?>) sortedEntries, 10)
            );
            for (Map.Entry<Integer, String> entry : sortedEntries) {
                namesList.add(entry.getValue());
            }
            // nameMap and orderMap have the same seqno keys, so position i in nameList and
            // orderList describes the same column as long as both comparators order their entries
            // the same way.
            List<String> nameList = ListUtils2.toUnmodifiable(namesList);

            // orderMap도 정렬
            Iterable<Map.Entry<Integer, String>> sortedOrders =
                    ListUtils2.sortedWith(
                            orderMap.entrySet(),
							new SortComparator(11)
                            
                    );

            ArrayList<String> ordersList = new ArrayList<>(
                    CollectionUtils.collectionSizeOrDefault((Iterable<?>) sortedOrders, 10)
            );
            for (Map.Entry<Integer, String> entry : sortedOrders) {
                ordersList.add(entry.getValue());
            }
            List<String> orderList = ListUtils2.toUnmodifiable(ordersList);

            return new IndexInfo(indexName, isUnique, nameList, orderList);

        } catch (Throwable t) {
            thrown = t;
            throw t;
        } finally {
            if (thrown != null) {
                CloseableUtils.closeFinally(cursor, thrown);
            } else {
                CloseableUtils.closeFinally(cursor, null);
            }
        }
    }
    /**
     * The slot is counted from the current frame's offset. For example, top 20, base 12 and index
     * 3 write slot 11. At least one frame must be present.
     */
    public static final void setStackValue(ValueStack stack, int index, Object value) {
        int currentFrameStart  = stack.frames[stack.frameDepth - 1].base;
        int absoluteIndex = (stack.top - currentFrameStart) + index;

        Object[] stackArray = stack.values;
        stackArray[absoluteIndex] = value;
    }

    public static final void setStackValues(
            ValueStack stack,
            int index1,
            Object value1,
            int index2,
            Object value2
    ) {
        // Both writes share one base. If index1 equals index2, value2 wins.
        int frameBase = stack.frames[stack.frameDepth - 1].base;
        int base = stack.top - frameBase;

        Object[] stackArray = stack.values;
        stackArray[base + index1] = value1;
        stackArray[base + index2] = value2;
    }
    public static final boolean guardReflection(
            String methodName,
            Supplier action
    ) {
        try {
            // 리플렉션 예외를 catch 할 수 있도록 남겨 둔 분기
            if (false) {
                throw (ClassNotFoundException) null;
            }
            if (false) {
                throw (NoSuchMethodException) null;
            }
            boolean result = (boolean) action.get();
            if (!result) {
                Log.e("ReflectionGuard", methodName);
            }
            return result;
        } catch (ClassNotFoundException e) {
            Log.e("ReflectionGuard", "ClassNotFound: ".concat(methodName));
            return false;
        } catch (NoSuchMethodException e) {
            Log.e("ReflectionGuard", "NoSuchMethod: ".concat(methodName));
            return false;
        }
    }

    public static void checkArgumentCount(Callable callable, Object[] args) {
        Intrinsics.checkNotNullParameter(args, "args");
        int expectedCount = c_2.H(callable);
		
        // The call throws if the number of arguments differs from the count the callable expects,
        // in either direction.
        if (expectedCount != args.length) {
            throw new IllegalArgumentException(
                    PathUtils.formatMessage(new StringBuilder("Callable expects ").append(c_2.H(callable))
                            .append(" arguments, but "), args.length, " were provided.")
            );
        }
    }
    /**
     * The key is unmapped first. The view's helper is released only when no other key still points
     * at that view. Both steps run under the same lock as getOrCreateScrollHelper.
     */
    public static void removeScrollHelper(ScrollKey key, w_2 view) {
        synchronized (ScrollHelper.lock) {
            Object removedView = ScrollHelper.viewByKey.remove(key);

            if (!ScrollHelper.viewByKey.containsValue(view)) {
                ScrollHelper helper = (ScrollHelper) ScrollHelper.helperByView.remove(view);

                if (helper != null) {
                    helper.release();
                }
            }
        }
    }

    /**
     * Bit 1 of mode adds the return type and bit 2 adds the name, so 3 gives both. With the name
     * bit set, any member that is not a constructor must be a FunctionDescriptor. Parameter types
     * are appended back to back with no separator.
     */
    public static String buildJvmSignature(CallableMemberDescriptor member, int mode) {
        boolean withReturnType = (mode & 1) != 0;
        boolean withName = (mode & 2) != 0;

        Intrinsics.checkNotNullParameter(member, "<this>");
        StringBuilder sb = new StringBuilder();

        if (withName) {
            if (member instanceof ConstructorDescriptor) {
                sb.append("<init>");
            } else {
                String jvmName = ((FunctionDescriptor) member).getName().asString();
                Intrinsics.checkNotNullExpressionValue(jvmName, "asString(...)");
                sb.append(jvmName);
            }
        }

        sb.append("(");

        TypeSubstitutor extensionReceiver = member.getExtensionReceiverParameter();
		
        RenderOptions defaultOptions = RenderOptions.DEFAULT;

        if (extensionReceiver != null) {
            TypeDescriptor receiverType = extensionReceiver.getType();
            Intrinsics.checkNotNullExpressionValue(receiverType, "getType(...)");

            RenderedString renderedReceiver = (RenderedString)ActionLog.renderType(
                    receiverType,
                    DescriptorRenderer.SHORT_NAMES,
                    defaultOptions
            );

            sb.append(renderedReceiver);
        }

        List<ParameterDescriptor> parameters = member.getValueParameters();
        for (ParameterDescriptor param : parameters) {
			
			ValueParameterDescriptor valueParam = (ValueParameterDescriptor)param;
            TypeDescriptor paramType = valueParam.getType();
            Intrinsics.checkNotNullExpressionValue(paramType, "getType(...)");

            RenderedString rendered = (RenderedString)ActionLog.renderType(
                    paramType,
                    DescriptorRenderer.SHORT_NAMES,
                    defaultOptions
            );

            sb.append(rendered);
        }

        sb.append(")");

        if (withReturnType) {
            if (!(member instanceof ConstructorDescriptor)) {
                TypeDescriptor returnType = member.getReturnType();
                Intrinsics.checkNotNull(returnType);

                Name STR = BuiltInsBase.SPECIAL_NAME;

                // A constructor, or a return type matching ANY_TYPE that is non-nullable on a
                // member that is not a ReturnTypeMarker, is written as "V". Every other case
                // writes the rendered type.
                if (BuiltInsBase.isTypeOf(returnType, BuiltInTypes.ANY_TYPE)) {

                    TypeDescriptor originalReturnType = member.getReturnType();
                    Intrinsics.checkNotNull(originalReturnType);

                    if (!TypeUtils.isNullableType(originalReturnType)
                            && !(member instanceof ReturnTypeMarker)) {

                        sb.append("V");

                    } else {
                        TypeDescriptor returnType2 = member.getReturnType();
                        Intrinsics.checkNotNull(returnType2);

                        RenderedString rendered = (RenderedString)ActionLog.renderType(
                                returnType2,
                                DescriptorRenderer.SHORT_NAMES,
                                defaultOptions
                        );

                        sb.append(rendered);
                    }

                } else {
                    TypeDescriptor returnType2 = member.getReturnType();
                    Intrinsics.checkNotNull(returnType2);

                    RenderedString rendered = (RenderedString)ActionLog.renderType(
                            returnType2,
                            DescriptorRenderer.SHORT_NAMES,
                            defaultOptions
                    );

                    sb.append(rendered);
                }
            } else {
                sb.append("V");
            }
        }

        return sb.toString();
    }

    /**
     * The result is null for local declarations, for members whose container is not a class or has
     * a special name, and for owners that are not ClassDescriptorImpl.
     */
    public static final String getJvmSignatureOrNull(DeclarationDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "<this>");

        if (DescriptorUtils.isLocal(descriptor)) {
            return null;
        }

        ContainingDeclaration containingDeclaration = descriptor.getContainingDeclaration();
        ClassDescriptor containingClass = null;

        if (containingDeclaration instanceof ClassDescriptor) {
            containingClass = (ClassDescriptor) containingDeclaration;
        }

        if (containingClass == null || containingClass.getName().isSpecial) {
            return null;
        }

        DeclarationDescriptor original = descriptor.getOwner();
        ClassDescriptorImpl originalFunction = null;

        if (original instanceof ClassDescriptorImpl) {
            originalFunction = (ClassDescriptorImpl) original;
        }

        if (originalFunction == null) {
            return null;
        }

        String signature = buildJvmSignature(originalFunction, 3);

        return PackageUtil.combineName(containingClass, signature);
    }

    /**
     * Parameters pair up by position: the type constructor of the i-th parameter of from maps to
     * the default type of the i-th parameter of to.
     */
    public static final TypeMapping createTypeSubstitution(
            final ClassDescriptor from,
            final ClassDescriptor to) {
				
			Intrinsics.checkNotNullParameter(from, "from");
			Intrinsics.checkNotNullParameter(to, "to");

			int fromCount = from.getDeclaredTypeParameters().size();
			int toCount = to.getDeclaredTypeParameters().size();

			// sourceKeys
			List<TypeParameterDescriptor> sourceList = from.getDeclaredTypeParameters();
			Intrinsics.checkNotNullExpressionValue(sourceList, "getDeclaredTypeParameters(...)");
			Iterable<TypeParameterDescriptor> sourceIterable = (Iterable<TypeParameterDescriptor>) sourceList;

			ArrayList sourceCollection =
				new ArrayList(
					CollectionUtils.collectionSizeOrDefault(
						(Iterable<?>) sourceIterable,
						10
					)
				);

			for (TypeParameterDescriptor param : sourceIterable) {
				Object typeConstructor = param.getTypeConstructor();
				sourceCollection.add(typeConstructor);
			}

			List sourceResult = sourceCollection;

			// targetValues
			List<TypeParameterDescriptor> targetList = to.getDeclaredTypeParameters();
			Intrinsics.checkNotNullExpressionValue(targetList, "getDeclaredTypeParameters(...)");
			Iterable<TypeParameterDescriptor> targetIterable = (Iterable<TypeParameterDescriptor>) targetList;

			ArrayList targetCollection =
				new ArrayList(
					CollectionUtils.collectionSizeOrDefault(
						(Iterable<?>) targetIterable,
						10
					)
				);

			for (TypeParameterDescriptor param : targetIterable) {
				KotlinType defaultType = param.getDefaultType();
				Intrinsics.checkNotNullExpressionValue(defaultType, "getDefaultType(...)");

				Object typeArg = d_2.d(defaultType);
				targetCollection.add(typeArg);
			}

			List targetResult = targetCollection;

			List zipped = ListUtils2.zip(
				(Iterable<?>) sourceResult,
				(Iterable<?>) targetResult
			);

			Map mapOfZip = ListUtils.toMap(zipped);

			return new TypeMapping(1, mapOfZip);
		}
    /**
     * The key is used both as the response key and, cast to int, as the node lookup. A response is
     * applied only when every step exists: a text value, a node, its state and a set-text action.
     * Any gap skips that entry silently.
     */
    public static void applyTranslationResponses(
            TranslationContext translationContext,
            LongSparseArray<ViewTranslationResponse> translationResponse) {

        int size = translationResponse.size();

        for (int i = 0; i < size; i++) {
            long key = translationResponse.keyAt(i);
            ViewTranslationResponse response = translationResponse.get(key);

            if (response == null) {
                continue;
            }

            TranslationResponseValue responseValue = response.getValue("android:text");
            if (responseValue == null) {
                continue;
            }

            CharSequence translatedText = responseValue.getText();
            if (translatedText == null) {
                continue;
            }

            ViewNode viewNode = (ViewNode) translationContext.getNodes().get((int) key);
            if (viewNode == null) {
                continue;
            }

            NodeState state = viewNode.state;
            if (state == null) {
                continue;
            }

            Map<PropKey<?>, Object> propsMap = state.props.values;
            PropKey<ActionHolder<Function1<TextValue, Boolean>>> propKey = SemanticsProperties.SET_TEXT_ACTION;

            Object actionHolderObj = propsMap.get(propKey);
            if (actionHolderObj == null) {
                actionHolderObj = null;
            }

            ActionHolder actionHolder = (ActionHolder) actionHolderObj;
            if (actionHolder == null) {
                continue;
            }

            Function1 setTextFunc = (Function1) actionHolder.action;
            if (setTextFunc == null) {
                continue;
            }

            TextValue textValue = new TextValue(translatedText.toString());

            // 결과는 사용되지 않음
            Boolean result = (Boolean) setTextFunc.invoke(textValue);
        }
    }
    /**
     * input3 and input4 are capped at 262142 first. Integer.MAX_VALUE in input4 passes through
     * unchanged, and then input3 decides the scale. The larger the scale, the lower the cap on
     * input1 and input2. For example, scale 10000 gives cap 65534, so input1 = 100000 is packed as
     * 65534. Since both scale sources are already capped at 262142, the final else branch cannot
     * be reached from here.
     */
    public static long computeBufferSize(int input1, int input2, int input3, int input4) {
        int COMPACT_MAX = 262142;

        int adjInput3 = Math.min(input3, COMPACT_MAX);

        int adjInput4;
        if (input4 == Integer.MAX_VALUE) adjInput4 = Integer.MAX_VALUE;
        else adjInput4 = Math.min(input4, COMPACT_MAX);

        int scale = (adjInput4 == Integer.MAX_VALUE) ? adjInput3 : adjInput4;

        int cap;
        if (scale < 8191) cap = COMPACT_MAX;
        else if (scale < 32767) cap = 65534;
        else if (scale < 65535) cap = 32766;
        else if (scale < 262143) cap = 8190;
        else {
            BufferSizing.validateSize(scale);
            throw new kotlin.KotlinNothingValueException();
        }

        int adjustedInput2 = (input2 == Integer.MAX_VALUE)
                ? Integer.MAX_VALUE
                : Math.min(cap, input2);

        return BufferSizing.packSizes(
                Math.min(cap, input1),
                adjustedInput2,
                adjInput3,
                adjInput4
        );
    }

    /**
     * This mirrors computeBufferSize with the roles swapped: input1 and input2 set the threshold,
     * and the cap applies to input3 and input4. For example, input1 = 5000, input2 = MAX_VALUE,
     * input3 = 300000 and input4 = MAX_VALUE give threshold 5000 and cap 262142, so input3 is
     * packed as 262142 and input4 stays MAX_VALUE.
     */
    public static long computeSecondBufferSize(int input1, int input2, int input3, int input4) {
        int COMPACT_MAX = 262142;

        int adjusted1 = Math.min(input1, COMPACT_MAX);

        int adjusted2;
        if (input2 == Integer.MAX_VALUE) adjusted2 = Integer.MAX_VALUE;
        else adjusted2 = Math.min(input2, COMPACT_MAX);

        // 두 번째 값이 지정되지 않았으면 첫 번째 값으로 상한을 정한다
        int threshold;
        if (adjusted2 == Integer.MAX_VALUE) threshold = adjusted1;
        else threshold = adjusted2;

        int maxValue;
        if (threshold < 8191) maxValue = COMPACT_MAX;
        else if (threshold < 32767) maxValue = 65534;
        else if (threshold < 65535) maxValue = 32766;
        else if (threshold < 262143) maxValue = 8190;
        else {
            BufferSizing.validateSize(threshold);
            throw new kotlin.KotlinNothingValueException();
        }

        int adjusted4;
        if (input4 == Integer.MAX_VALUE) adjusted4 = Integer.MAX_VALUE;
        else adjusted4 = Math.min(maxValue, input4);

        return BufferSizing.packSizes(
                adjusted1,
                adjusted2,
                Math.min(maxValue, input3),
                adjusted4
        );
    }
    /**
     * A helper is cached per view, not per key, so several keys can share one helper. A null view
     * returns NONE and registers nothing.
     */
    public static ScrollHelper getOrCreateScrollHelper(
            ScrollKey key,
            w_2 view,
            ScrollTarget scrollTarget) {

        // view가 없으면 NONE
        if (view == null) {
            return ScrollHelper.NONE;
        }

        ScrollHelper result;

        synchronized (ScrollHelper.lock) {
            ScrollHelper.viewByKey.put(key, view);

            Object helperObj = ScrollHelper.helperByView.get(view);

            // The first call for a view fixes its helper. RecyclerView and NestedScrollView get
            // their own targets; any other view uses the passed target. A null target caches NONE,
            // and later calls for that view keep NONE even if they pass a target.
            if (helperObj == null) {

                // 알려진 스크롤 뷰면 그에 맞는 대상으로, 아니면 전달받은 대상을 사용
                ScrollTarget target = scrollTarget;

                if (view instanceof RecyclerView) {
                    RecyclerView recyclerView = (RecyclerView) view;

                    target = new RecyclerScrollTarget(recyclerView);

                } else if (view instanceof NestedScrollView) {

                    NestedScrollView nestedScrollView = (NestedScrollView) view;

                    
                    target = new ShortcutBarBinding(nestedScrollView);
                }

                ScrollHelper helperValue;

                if (target != null) {
                    helperValue = new ScrollHelper(target);

                } else {
                    helperValue = ScrollHelper.NONE;
                }

                ScrollHelper.helperByView.put(view, helperValue);

                helperObj = helperValue;
            }

            result = (ScrollHelper) helperObj;
        }

        return result;
    }
    /**
     * The result is true only for an inline class whose short name is in builtinClasses. A class
     * with no ClassId is looked up with a null name.
     */
    public static final boolean isBuiltinClass(ClassDescriptor classDescriptor) {
        LinkedHashSet builtinClasses = BuiltInsSets.builtinClasses;

        if (DescriptorUtils.isInlineClass(classDescriptor)) {
            LinkedHashSet builtinClasses_copy = BuiltInsSets.builtinClasses;
            ClassId clzId = TypeResolver.getClassId(classDescriptor);

            String clzSN = clzId != null ? clzId.getShortClassName() : null;

            if (ListUtils2.containsItem(builtinClasses_copy, clzSN)) {
                return true;
            }
        }

        return false;
    }
    public static SALoggerManager lazySoftProperty(
            DescriptorContainer owner,
            Supplier initializer) {

        // A null initializer throws here, before any SALoggerManager is built.
        if (initializer == null) {
            throw new IllegalArgumentException(
                    "Argument for @NotNull parameter 'initializer' of kotlin/reflect/jvm/internal/ReflectProperties.lazySoft must not be null"
            );
        }

        return new SALoggerManager(owner, initializer);
    }

    /**
     * The replaceable group opened here is closed by the final endGroup. The inner group is opened
     * and closed only when ROOT is missing, so both paths leave the group nesting balanced. If
     * ROOT is present, parent is returned unchanged.
     */
    public static final LocalMap rememberIfMissing(Composer $this$$changed, LocalMap parent) {
        $this$$changed.startReplaceableGroup(439770924);

        if (!parent.contains(LocalKeys.ROOT)) {
            $this$$changed.startGroup(1219399079, null, 0, null);
            ComposerBlock r = new ComposerBlock(1, $this$$changed);
			parent = (LocalMap) parent.fold(LocalMapOps.INSTANCE, r);
            $this$$changed.endGroup(false);
        }

        $this$$changed.endGroup(false);
        return parent;
    }

    public static final void setViewTag(View view, DalroVelManager value) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(2131363139, value);
    }

}
