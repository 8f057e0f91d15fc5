// Library internals R8 merged into FragmentLambdaAction (navigation, Compose UI nodes, lifecycle), moved out as they were: no current caller constructs these cases (kept excluded).
package app.dalrovel.flow;

import android.util.Log;
import android.view.KeyEvent;
import app.transition.AttachStateListener;
import app.transition.BaseFragment;
import chain.ModifierChain;
import fragments.FragmentController;
import kotlin.jvm.functions.Function0;
import hostview.HostView;
import hostview.KeyInputView;
import modifier.ModifierNode;
import navigation.EntryObserver;
import navigation.NavEntry;
import navigation.NavigatorStateHolder;
import nodes.NodeOwner;
import registry.RegistryEntry;
import registry.RegistryHost;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import runtime.ValueRef;
import semantics.SemanticsSettings;
import statecore.StateProvider;
import kotlin.Lazy;
import kotlin.Unit;
import uinode.AlignmentState;
import uinode.Coordinator;
import uinode.DelegateHolderNode;
import uinode.HeadNode;
import uinode.LayoutState;
import uinode.LookaheadState;
import uinode.MeasurePass;
import uinode.NodeStacks;
import uinode.PlacementHost;
import uinode.SemanticsSourceNode;
import uinode.UiNode;
import uinode.UsageKind;
import vectors.NodeVector;
import vectors.VectorList;
import java.util.Collection;

public final class FragmentLambdaActionLibraryCases extends Lambda implements Function0 {
    public final int index;
    public final Object target;
    public final Object argument;

    /**
     * Always uses index 3. The entry and controller arguments are not stored.
     */
    public FragmentLambdaActionLibraryCases(NavEntry entry, NavigatorStateHolder stateHolder, FragmentController controller, BaseFragment fragment) {
        super(0);
        this.index = 3;
        this.target = stateHolder;
        this.argument = fragment;
    }

    public FragmentLambdaActionLibraryCases(Object target, int index, Object argument) {
        super(0);
        this.index = index;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 3: {
                NavigatorStateHolder stateHolder = (NavigatorStateHolder) this.target;
                BaseFragment baseFragment = (BaseFragment) this.argument;
                // Every transition still in progress is marked complete, with an optional verbose
                // log line per entry.
                for (NavEntry entry : (Iterable<NavEntry>) stateHolder.transitions.inProgress.getValue()) {
                    if (FragmentController.isLoggingEnabled()) {
                        Log.v("FragmentNavigator", "Marking transition complete for entry " + entry + " due to fragment " + baseFragment + " viewmodel being cleared");
                    }
                    stateHolder.markTransitionComplete(entry);
                }
                break;
            }
            case 4:
                ((RegistryHost) this.target).entries.remove((RegistryEntry) this.argument);
                break;
            case 5:
                ((ValueRef) this.target).value = ((StateProvider) this.argument).currentValue();
                break;
            case 6:
                ((NodeOwner) this.target).detach((ModifierNode) this.argument);
                break;
            case 7: {
                ModifierChain chain = ((UiNode) this.target).nodeChain;
                ValueRef configRef = (ValueRef) this.argument;
                // Walk the chain and let every semantics node contribute to the shared configuration
                if ((((ModifierNode) chain.tail).aggregateFlags & 8) != 0) {
                    for (ModifierNode current = (HeadNode) chain.head; current != null; current = current.child) {
                        if ((current.flags & 8) != 0) {
                            ModifierNode node = current;
                            NodeVector stack = null;
                            while (node != null) {
                                if (node instanceof SemanticsSourceNode) {
                                    SemanticsSourceNode semanticsNode = (SemanticsSourceNode) node;
                                    // A merging node installs a fresh configuration, so settings
                                    // gathered from earlier nodes no longer reach configRef.
                                    if (semanticsNode.mergesDescendants()) {
                                        SemanticsSettings settings = new SemanticsSettings();
                                        configRef.value = settings;
                                        settings.mergeDescendants = true;
                                    }
                                    if (semanticsNode.clearsSemantics()) {
                                        ((SemanticsSettings) configRef.value).clearing = true;
                                    }
                                    // Writes into whichever configuration is current, including
                                    // one created just above.
                                    semanticsNode.applySemantics((SemanticsSettings) configRef.value);
                                } else if ((node.flags & 8) != 0 && node instanceof DelegateHolderNode) {
                                    // With exactly one matching delegate, the walk moves straight
                                    // into it without using the stack.
                                    ModifierNode delegate = ((DelegateHolderNode) node).firstDelegate;
                                    int matches = 0;
                                    for (; delegate != null; delegate = delegate.next) {
                                        if ((delegate.flags & 8) != 0) {
                                            if (++matches == 1) {
                                                node = delegate;
                                            } else {
                                                // The stack is created with room for 16 only once a
                                                // second delegate matches. The pending node and each
                                                // further match are then pushed.
                                                if (stack == null) {
                                                    stack = new NodeVector(new ModifierNode[16]);
                                                }
                                                if (node != null) {
                                                    stack.add(node);
                                                    node = null;
                                                }
                                                stack.add(delegate);
                                            }
                                        }
                                    }
                                    if (matches == 1) {
                                        continue;
                                    }
                                }
                                // Continues with the next pushed node. The loop ends when this
                                // yields null.
                                node = NodeStacks.popNode(stack);
                            }
                        }
                    }
                }
                break;
            }
            case 8: {
                MeasurePass pass = (MeasurePass) this.target;
                LayoutState state = pass.layoutState;
                // Case 8 lays out one placement pass. Counters and per-child order are reset
                // before the result is placed.
                state.placementCount = 0;
                NodeVector children = state.node.childVector();
                Object[] items = children.items;
                int count = children.size;
                for (int i = 0; i < count; i++) {
                    MeasurePass child = ((UiNode) items[i]).layoutState.measurePass;
                    Intrinsics.checkNotNull(child);
                    // Each order is saved and reset to Integer.MAX_VALUE, so a child still at
                    // MAX_VALUE after place() was not placed in this pass.
                    child.previousPlaceOrder = child.placeOrder;
                    child.placeOrder = Integer.MAX_VALUE;
                    // Children used only inside the layout block are reset to NotUsed before
                    // placement.
                    if (child.usage == UsageKind.InLayoutBlock) {
                        child.usage = UsageKind.NotUsed;
                    }
                }
                UiNode node = state.node;
                NodeVector children2 = node.childVector();
                Object[] items2 = children2.items;
                int count2 = children2.size;
                // This loop only checks that each child has a measure pass.
                for (int i = 0; i < count2; i++) {
                    MeasurePass child = ((UiNode) items2[i]).layoutState.measurePass;
                    Intrinsics.checkNotNull(child);
                }
                LookaheadState lookahead = pass.coordinator().lookaheadState;
                if (lookahead != null) {
                    // During placement, each child's lookahead placing flag mirrors the parent's.
                    boolean placing = lookahead.placing;
                    Collection childList = node.childList();
                    int size = childList.size();
                    for (int i = 0; i < size; i++) {
                        LookaheadState childLookahead = ((Coordinator) ((UiNode) ((VectorList) childList).get(i)).nodeChain.innerCoordinator).getLookaheadState();
                        if (childLookahead != null) {
                            childLookahead.placing = placing;
                        }
                    }
                }
                ((PlacementHost) this.argument).getResult().place();
                // After place(), the children's lookahead placing flags are cleared again.
                if (pass.coordinator().lookaheadState != null) {
                    Collection childList2 = node.childList();
                    int size2 = childList2.size();
                    for (int i = 0; i < size2; i++) {
                        LookaheadState childLookahead = ((Coordinator) ((UiNode) ((VectorList) childList2).get(i)).nodeChain.innerCoordinator).getLookaheadState();
                        if (childLookahead != null) {
                            childLookahead.placing = false;
                        }
                    }
                }
                NodeVector children3 = node.childVector();
                Object[] items3 = children3.items;
                int count3 = children3.size;
                for (int i = 0; i < count3; i++) {
                    MeasurePass child = ((UiNode) items3[i]).layoutState.measurePass;
                    Intrinsics.checkNotNull(child);
                    int previousOrder = child.previousPlaceOrder;
                    int order = child.placeOrder;
                    // A child is marked not placed only when its order changed to MAX_VALUE. For
                    // example, 2 to MAX_VALUE marks it, while MAX_VALUE to MAX_VALUE does not.
                    if (previousOrder != order && order == Integer.MAX_VALUE) {
                        child.markNotPlaced(true);
                    }
                }
                NodeVector children4 = node.childVector();
                Object[] items4 = children4.items;
                int count4 = children4.size;
                for (int i = 0; i < count4; i++) {
                    MeasurePass child = ((UiNode) items4[i]).layoutState.measurePass;
                    Intrinsics.checkNotNull(child);
                    AlignmentState alignment = child.alignment;
                    // Alignment dirty flags are cleared last, after placement and the not-placed
                    // marking.
                    alignment.dirty = false;
                }
                break;
            }
            case 9:
                // The only case that returns the handler's own result instead of
                // Unit.INSTANCE.
                return KeyInputView.handleKeyEvent((KeyInputView) this.target, (KeyEvent) this.argument);
            case 10:
                ((HostView) this.target).removeOnAttachStateChangeListener((AttachStateListener) this.argument);
                break;
            default:
                ((androidx.lifecycle.w_2) this.target).f((EntryObserver) this.argument);
                break;
        }
        return Unit.INSTANCE;
    }
}
