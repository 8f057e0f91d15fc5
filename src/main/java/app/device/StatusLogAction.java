/*
 * A flow collector that logs GUI or feature state each time a value arrives, reading the flags
 * from a shared GuiFeatures instance instead of from the emitted value. Kinds 0, 1 and 2 log a
 * one-word marker, then the full GUI line through GuiFeatures.logGuiStatus. Any other kind writes
 * a FeatureLog line listing eight feature flags and upper-cases those that are on. Every branch
 * returns Unit and never suspends.
 */
package app.device;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.log.GameLog;

import java.util.Locale;
import java.util.StringJoiner;

public final class StatusLogAction implements FlowCollector {
    public final int kind;
    public final GuiFeatures features;
    public StatusLogAction(GuiFeatures conditionManager, int i) {
        this.kind = i;
        this.features = conditionManager;
    }
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit;
        switch (this.kind) {
            case 0:
                // The markers menu, popup and resume tell which kind fired, just before the same
                // full GUI line is written.
                GameLog.debugWithTag("BridaVioStatus", "menu");
                GuiFeatures.logGuiStatus(this.features);
                unit = Unit.INSTANCE;
                break;
            case 1:
                GameLog.debugWithTag("BridaVioStatus", "popup");
                GuiFeatures.logGuiStatus(this.features);
                unit = Unit.INSTANCE;
                break;
            case 2:
                GameLog.debugWithTag("BridaVioStatus", "resume");
                GuiFeatures.logGuiStatus(this.features);
                unit = Unit.INSTANCE;
                break;
            default:
                GuiFeatures conditionManager = this.features;
                // This line covers eight flags in the order brightlck, bixbylck, edgelck,
                // navilock, rec, bixbyatt, clearbg, fastres; perfmon and fshortcut are in the
                // combined flow but are left out here. Example: with only rec and fastres on, the
                // line is FeatureLog:
                // [brightlck,bixbylck,edgelck,navilock,REC,bixbyatt,clearbg,FASTRES].
                try {
                    StringJoiner joiner = new StringJoiner(",", "FeatureLog: [", "]");
                    // Enabled features are written in upper case.
                    String brightlck = "brightlck";
                    // A null or non-Boolean value throws on the cast or unboxing and is handled by
                    // the catch below.
                    if ((Boolean) conditionManager.brightlckFlag.getValue()) {
                        brightlck = "brightlck".toUpperCase(Locale.getDefault());
                    }
                    joiner.add(brightlck);
                    String bixbylck = "bixbylck";
                    if ((Boolean) conditionManager.bixbylckFlag.getValue()) {
                        bixbylck = "bixbylck".toUpperCase(Locale.getDefault());
                    }
                    joiner.add(bixbylck);
                    String edgelck = "edgelck";
                    if ((Boolean) conditionManager.edgelckFlag.getValue()) {
                        edgelck = "edgelck".toUpperCase(Locale.getDefault());
                    }
                    joiner.add(edgelck);
                    String navilock = "navilock";
                    if ((Boolean) conditionManager.navilockFlag.getValue()) {
                        navilock = "navilock".toUpperCase(Locale.getDefault());
                    }
                    joiner.add(navilock);
                    String rec = "rec";
                    if ((Boolean) conditionManager.recFlag.getValue()) {
                        rec = "rec".toUpperCase(Locale.getDefault());
                    }
                    joiner.add(rec);
                    String bixbyatt = "bixbyatt";
                    if ((Boolean) conditionManager.bixbyattFlag.getValue()) {
                        bixbyatt = "bixbyatt".toUpperCase(Locale.getDefault());
                    }
                    joiner.add(bixbyatt);
                    // clearbg is logged before fastres, the reverse of their places in the
                    // combined flow array.
                    String clearbg = "clearbg";
                    if ((Boolean) conditionManager.clearbgFlag.getValue()) {
                        clearbg = "clearbg".toUpperCase(Locale.getDefault());
                    }
                    joiner.add(clearbg);
                    String fastres = "fastres";
                    if ((Boolean) conditionManager.fastresFlag.getValue()) {
                        fastres = "fastres".toUpperCase(Locale.getDefault());
                    }
                    joiner.add(fastres);
                    GameLog.infoWithTagDirect("BridaVioStatus", joiner.toString());
                } catch (Throwable th) {
                    GameLog.logThrowable(th);
                }
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
