// Library internals R8 merged into SelectionAction (the Compose runtime's cleanup of a recompose
// scope's stale observations), moved out as they were: no current caller constructs this case (kept
// excluded).
package app.ui.display;

import kotlin.Unit;
import checks.ParamChecks;
import collection.HashedObjectMap;
import collection.ObjectIntTable;
import kotlin.jvm.functions.Function1;
import runtime.CompositionController;
import runtime.CompositionHandle;
import runtime.ComputedState;
import runtime.StateHolder;
import scopes.ScopeMaps;

public final class SelectionActionLibraryCases implements Function1 {
    public final int mode;
    public final Object $this_QualityOptionsColumn;
    public final Object $onIntensity4K;
    public final int index;

    public SelectionActionLibraryCases(StateHolder stateHolder, int index, ObjectIntTable trackedValues) {
        this.mode = 2;
        this.$this_QualityOptionsColumn = stateHolder;
        this.index = index;
        this.$onIntensity4K = trackedValues;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.mode) {
            default: {
                StateHolder scope = (StateHolder) this.$this_QualityOptionsColumn;
                ObjectIntTable tracked = (ObjectIntTable) this.$onIntensity4K;
                CompositionHandle composition = (CompositionHandle) arg;
                int token = scope.token;
                int index = this.index;
                // Acts only when the scope token equals `index`, the table equals the scope's
                // tracked values, and the composition is a `CompositionController`. In every other
                // case nothing happens.
                if (token == index && ParamChecks.objectsEqual(tracked, scope.trackedValues) && composition instanceof CompositionController) {
                    long[] metadata = tracked.metadata;
                    // Scans metadata words 0 up to `length - 2`, eight control bytes per word. The
                    // final word is never scanned as its own group.
                    int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long word = metadata[group];
                            // Skip groups in which every slot is empty or deleted.
                            if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                // Gives 8 for every group before the last and 7 for the last one.
                                // With `lastGroup` 2: group 0 gives `~(-2) >>> 31` = 0, so 8
                                // slots. Group 2 gives `~0 >>> 31` = 1, so 7 slots.
                                int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    // A control byte below 0x80 marks a full slot.
                                    if ((0xffL & word) < 128L) {
                                        // Group 2, slot 3 maps to index 19.
                                        int slotIndex = (group << 3) + slot;
                                        Object value = tracked.keys[slotIndex];
                                        // An entry is stale when the token recorded for it differs
                                        // from the current `index`.
                                        boolean stale = tracked.values[slotIndex] != index;
                                        if (stale) {
                                            CompositionController controller = (CompositionController) composition;
                                            HashedObjectMap observations = controller.observations;
                                            ScopeMaps.removeScope(observations, value, scope);
                                            if (value instanceof ComputedState) {
                                                ComputedState computed = (ComputedState) value;
                                                // A derived state drops out of `derivedStates` only
                                                // once no scope observes it anymore.
                                                if (!observations.containsKey(computed)) {
                                                    ScopeMaps.removeKey(controller.derivedStates, computed);
                                                }
                                                HashedObjectMap dependencies = scope.dependencies;
                                                if (dependencies != null) {
                                                    dependencies.remove(value);
                                                }
                                            }
                                        }
                                        if (stale) {
                                            // `word` is a local copy, so removing entries does not
                                            // change the bytes still being scanned in this group.
                                            tracked.removeAt(slotIndex);
                                        }
                                    }
                                    // Shifts the next control byte into the low 8 bits that the
                                    // check above reads.
                                    word >>= 8;
                                }
                                // A short group is the last one, so the scan ends there.
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (group == lastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
