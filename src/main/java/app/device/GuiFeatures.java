/*
 * Holds Boolean state flows for GUI and feature switches, all starting false, and logs their
 * state. The constructor creates every flow first, then launches three RepositorySyncJob
 * coroutines on the default dispatcher. Last, it launches a BackgroundTask that collects ten of
 * the flows, combined through FeatureCollector kind 0, in a separate named scope. logGuiStatus
 * writes one line naming nine GUI items and upper-cases those that are on. emitState pushes a new
 * value into the scrnlck flow.
 */
package app.device;

import app.border.BackgroundTask;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.Flow;
import app.log.GameLog;

import java.util.ArrayList;
import java.util.Locale;
import java.util.StringJoiner;

public final class GuiFeatures {
    // Each flag flow is paired with an alias field that refers to the same flow (fmenu has none).
    public final kotlinx.coroutines.flow.MutableStateFlow resumeFlag;
    /**
     * Reading or emitting through an alias has the same effect as using its Flag field, since both
     * refer to one flow object.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow resumeAlias;
    public final kotlinx.coroutines.flow.MutableStateFlow securefolderFlag;
    public final kotlinx.coroutines.flow.MutableStateFlow securefolderAlias;
    public final kotlinx.coroutines.flow.MutableStateFlow menuFlag;
    public final kotlinx.coroutines.flow.MutableStateFlow menuAlias;
    /**
     * fmenuFlag is the one flag with no alias, and it is not among the ten combined flows; in this
     * class only logGuiStatus reads it.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow fmenuFlag;
    public final kotlinx.coroutines.flow.MutableStateFlow fshortcutFlag;
    public final kotlinx.coroutines.flow.MutableStateFlow fshortcutAlias;
    public final kotlinx.coroutines.flow.MutableStateFlow popupFlag;
    public final kotlinx.coroutines.flow.MutableStateFlow popupAlias;
    public final kotlinx.coroutines.flow.MutableStateFlow scrnlckFlag;
    public final kotlinx.coroutines.flow.MutableStateFlow scrnlckAlias;
    public final kotlinx.coroutines.flow.MutableStateFlow captureFlag;
    public final kotlinx.coroutines.flow.MutableStateFlow captureAlias;
    public final kotlinx.coroutines.flow.MutableStateFlow bixbyattFlag;
    public final kotlinx.coroutines.flow.MutableStateFlow bixbyattAlias;
    public final kotlinx.coroutines.flow.MutableStateFlow bixbylckFlag;
    public final kotlinx.coroutines.flow.MutableStateFlow bixbylckAlias;
    public final kotlinx.coroutines.flow.MutableStateFlow brightlckFlag;
    public final kotlinx.coroutines.flow.MutableStateFlow brightlckAlias;
    public final kotlinx.coroutines.flow.MutableStateFlow edgelckFlag;
    public final kotlinx.coroutines.flow.MutableStateFlow edgelckAlias;
    public final kotlinx.coroutines.flow.MutableStateFlow navilockFlag;
    public final kotlinx.coroutines.flow.MutableStateFlow navilockAlias;
    public final kotlinx.coroutines.flow.MutableStateFlow recFlag;
    public final kotlinx.coroutines.flow.MutableStateFlow recAlias;
    public final kotlinx.coroutines.flow.MutableStateFlow clearbgFlag;
    public final kotlinx.coroutines.flow.MutableStateFlow clearbgAlias;
    public final kotlinx.coroutines.flow.MutableStateFlow fastresFlag;
    public final kotlinx.coroutines.flow.MutableStateFlow fastresAlias;
    public final kotlinx.coroutines.flow.MutableStateFlow perfmonFlag;
    public final kotlinx.coroutines.flow.MutableStateFlow perfmonAlias;
    public GuiFeatures() {
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        // The name tags the combined-flow collector coroutine for debugging output.
        kotlinx.coroutines.CoroutineName coroutineName = new kotlinx.coroutines.CoroutineName("BridaVioStatus:Features");
        // initContext carries its own Job, so the collector launched on it is not a child of the
        // three sync jobs, each of which runs in a fresh scope on the same dispatcher.
        kotlinx.coroutines.CoroutineScope initContext = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope((dispatcher).plus(coroutineName).plus(kotlinx.coroutines.JobKt.Job(null)));
        ArrayList list = new ArrayList();
        // Ten slots, filled below in a fixed order that the combined Boolean array follows: index
        // 0 is brightlck and index 9 is fshortcut.
        Flow[] flows = new Flow[10];
        // One shared Boolean.FALSE seeds every flag, so each switch reads as off until something
        // emits into it.
        Boolean initialValue = Boolean.FALSE;
        this.resumeFlag = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(initialValue);
        this.resumeAlias = this.resumeFlag;
        this.securefolderFlag = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(initialValue);
        this.securefolderAlias = this.securefolderFlag;
        this.menuFlag = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(initialValue);
        this.menuAlias = this.menuFlag;
        this.fmenuFlag = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(initialValue);
        this.fshortcutFlag = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(initialValue);
        this.fshortcutAlias = this.fshortcutFlag;
        this.popupFlag = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(initialValue);
        this.popupAlias = this.popupFlag;
        this.scrnlckFlag = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(initialValue);
        this.scrnlckAlias = this.scrnlckFlag;
        this.captureFlag = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(initialValue);
        this.captureAlias = this.captureFlag;
        this.bixbyattFlag = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(initialValue);
        this.bixbyattAlias = this.bixbyattFlag;
        this.bixbylckFlag = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(initialValue);
        this.bixbylckAlias = this.bixbylckFlag;
        this.brightlckFlag = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(initialValue);
        this.brightlckAlias = this.brightlckFlag;
        this.edgelckFlag = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(initialValue);
        this.edgelckAlias = this.edgelckFlag;
        this.navilockFlag = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(initialValue);
        this.navilockAlias = this.navilockFlag;
        this.recFlag = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(initialValue);
        this.recAlias = this.recFlag;
        this.clearbgFlag = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(initialValue);
        this.clearbgAlias = this.clearbgFlag;
        this.fastresFlag = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(initialValue);
        this.fastresAlias = this.fastresFlag;
        this.perfmonFlag = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(initialValue);
        this.perfmonAlias = this.perfmonFlag;
        // Every flow is assigned before any job starts, so a job handed this instance never reads
        // an unassigned final field.
        GameLog.debugWithTag("BridaVioStatus", "init: +");
        // RepositorySyncJob kinds 0, 1 and 2 each receive this instance and run in their own scope
        // on the default dispatcher.
        list.add(kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(dispatcher), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RepositorySyncJob(this, null, 0)));
        list.add(kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(dispatcher), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RepositorySyncJob(this, null, 1)));
        list.add(kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(dispatcher), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RepositorySyncJob(this, null, 2)));
        // The aliases placed here are the same objects as the Flag fields, so emits through either
        // reach the combine.
        flows[0] = this.brightlckAlias;
        flows[1] = this.bixbylckAlias;
        flows[2] = this.edgelckAlias;
        flows[3] = this.navilockAlias;
        flows[4] = this.recAlias;
        flows[5] = this.bixbyattAlias;
        flows[6] = this.fastresAlias;
        flows[7] = this.clearbgAlias;
        flows[8] = this.perfmonAlias;
        // resume, securefolder, menu, fmenu, popup, scrnlck and capture are left out, so changes
        // to them do not trigger this combine.
        flows[9] = this.fshortcutAlias;
        FeatureCollector collector = new FeatureCollector(flows, 0);
        // BackgroundTask kind 11 collects the combined flow on initContext, named
        // "BridaVioStatus:Features".
        kotlinx.coroutines.BuildersKt.launch(initContext, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BackgroundTask(collector, this, null, 11));
    }
    /**
     * Static, and takes the instance as an argument, so collectors such as StatusLogAction can
     * call it. It reads the current value of nine flags in the fixed order resume, securefolder,
     * menu, popup, scrnlck, capture, fmenu, perfmon, fshortcut. Example: with only menu and
     * perfmon on, the line is GUILog:
     * [resume,securefolder,MENU,popup,scrnlck,capture,fmenu,PERFMON,fshortcut].
     */
    public static final void logGuiStatus(GuiFeatures conditionManager) {
        // Catching Throwable keeps any failure, such as a flag holding something other than a
        // Boolean, inside this method as a logged error instead of reaching the caller.
        try {
            StringJoiner joiner = new StringJoiner(",", "GUILog: [", "]");
            // Enabled items are written in upper case.
            String resume = "resume";
            // The value is cast to Boolean and unboxed, so a null or non-Boolean value throws and
            // goes to the catch below.
            if ((Boolean) conditionManager.resumeFlag.getValue()) {
                resume = "resume".toUpperCase(Locale.getDefault());
            }
            joiner.add(resume);
            String securefolder = "securefolder";
            if ((Boolean) conditionManager.securefolderFlag.getValue()) {
                securefolder = "securefolder".toUpperCase(Locale.getDefault());
            }
            joiner.add(securefolder);
            String menu = "menu";
            if ((Boolean) conditionManager.menuFlag.getValue()) {
                menu = "menu".toUpperCase(Locale.getDefault());
            }
            joiner.add(menu);
            String popup = "popup";
            if ((Boolean) conditionManager.popupFlag.getValue()) {
                popup = "popup".toUpperCase(Locale.getDefault());
            }
            joiner.add(popup);
            String scrnlck = "scrnlck";
            if ((Boolean) conditionManager.scrnlckFlag.getValue()) {
                scrnlck = "scrnlck".toUpperCase(Locale.getDefault());
            }
            joiner.add(scrnlck);
            String capture = "capture";
            if ((Boolean) conditionManager.captureFlag.getValue()) {
                capture = "capture".toUpperCase(Locale.getDefault());
            }
            joiner.add(capture);
            String fmenu = "fmenu";
            if ((Boolean) conditionManager.fmenuFlag.getValue()) {
                fmenu = "fmenu".toUpperCase(Locale.getDefault());
            }
            joiner.add(fmenu);
            String perfmon = "perfmon";
            if ((Boolean) conditionManager.perfmonFlag.getValue()) {
                perfmon = "perfmon".toUpperCase(Locale.getDefault());
            }
            joiner.add(perfmon);
            String fshortcut = "fshortcut";
            if ((Boolean) conditionManager.fshortcutFlag.getValue()) {
                fshortcut = "fshortcut".toUpperCase(Locale.getDefault());
            }
            joiner.add(fshortcut);
            // The finished line is written at info level, while the one-word markers in
            // StatusLogAction use the debug call.
            GameLog.infoWithTagDirect("BridaVioStatus", joiner.toString());
        } catch (Throwable th) {
            GameLog.logThrowable(th);
        }
    }
    /**
     * Only scrnlckFlag is updated: z is boxed and emitted with the given continuation, and the
     * emit's return value is dropped in favour of Unit.
     */
    public final Unit emitState(boolean z, SuspendLambda continuation) {
        this.scrnlckFlag.emit(Boolean.valueOf(z), continuation);
        return Unit.INSTANCE;
    }
}
