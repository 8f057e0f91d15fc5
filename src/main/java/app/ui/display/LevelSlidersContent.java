/*
 * Carries the panel state and the CPU and GPU level arguments as Compose card content; invoke
 * passes them unchanged, with its composer, to DisplayRows.levelSlidersContent, which draws a
 * limit check box per supported clock and, while a level is set, its slider.
 */
package app.ui.display;

import app.melnevo.PanelState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

/** The content of levelSection's card: DisplayRows.levelSlidersContent with the levels levelSection worked out. */
public final class LevelSlidersContent implements Function2 {
    public final PanelState item;
    public final boolean hasCpuLevel;
    public final Function1 onCpuChangeFinished;
    /**
     * Highest CPU level: the slider offers 0 to cpuMax, so cpuMax 4 gives five steps, and ticking
     * the box reports 4, clearing it -1.
     */
    public final int cpuMax;
    public final int cpuLevel;
    public final boolean hasGpuLevel;
    /**
     * Receives the chosen GPU level, or -1 when its box is cleared.
     */
    public final Function1 onGpuChangeFinished;
    public final int gpuMax;
    public final int gpuLevel;

    public LevelSlidersContent(PanelState item, boolean hasCpuLevel, Function1 onCpuChangeFinished, int cpuMax, int cpuLevel,
            boolean hasGpuLevel, Function1 onGpuChangeFinished, int gpuMax, int gpuLevel) {
        this.item = item;
        this.hasCpuLevel = hasCpuLevel;
        this.onCpuChangeFinished = onCpuChangeFinished;
        this.cpuMax = cpuMax;
        this.cpuLevel = cpuLevel;
        this.hasGpuLevel = hasGpuLevel;
        this.onGpuChangeFinished = onGpuChangeFinished;
        this.gpuMax = gpuMax;
        this.gpuLevel = gpuLevel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only the force bit is passed on: the content compares its own arguments to skip.
        DisplayRows.levelSlidersContent(item, hasCpuLevel, onCpuChangeFinished, cpuMax, cpuLevel, hasGpuLevel, onGpuChangeFinished,
                gpuMax, gpuLevel, (Composer) composerArg, ((Integer) changedArg) & 1);
        return Unit.INSTANCE;
    }
}
