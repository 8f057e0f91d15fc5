/*
 * Tracks mutable tool and lock flags, derives readiness from them and writes them to the log.
 * isActive and isSessionActive apply the same test, and isReady narrows it further. Each report
 * method builds one bracketed, comma-separated line in a fixed order, upper-casing the labels of
 * set flags, and passes it to GameLog under the AltaNorStatus tag. setCapture and
 * setRecordingFinished log only when the value actually changes. Fields written directly are not
 * logged until notifyStatusChanged or a report method runs.
 */
package app.state3;

import java.util.Locale;
import java.util.StringJoiner;

import app.log.GameLog;
import kotlin.jvm.internal.Intrinsics;

/**
 * The fields are public and non-volatile, and the predicates read them without locking;
 * reportLockStatus is the only synchronized method.
 */
public final class ToolsStatusReporter {
   /**
    * All three predicates require this flag to be true.
    */
   public boolean resume;
   /**
    * Only isReady is blocked by this flag; the other two predicates ignore it.
    */
   public boolean pwp;
   /**
    * Setting capture makes all three predicates false; writing it through setCapture also produces
    * a log line.
    */
   public boolean capture;
   public boolean c_alarm_lock;
   public boolean c_bright_lock;
   public boolean c_bixby_lock;
   public boolean c_edge_lock;
   public boolean c_temp_control;
   /**
    * Blocks isReady unless fmenu is also set.
    */
   public boolean c_navi_lock;
   /**
    * On its own this flag blocks only isReady; together with c_recording_finished it also makes
    * isActive and isSessionActive false.
    */
   public boolean c_recording;
   public boolean c_recording_finished;
   public boolean c_bixby_att;
   public boolean c_priority;
   public boolean c_pass_thru;
   /**
    * Lifts the navigation-lock block in isReady.
    */
   public boolean fmenu;
   // Set while the double-swipe gesture watch runs (DoubleSwipeManager).
   public boolean doubleSwipeStarted;
   // Set while the in-game main menu is shown (the altanor menu views).
   public boolean menu;
   // Set while the popup menu is shown (AltaNorPopUpMenu).
   public boolean popup;

   /**
    * Applies exactly the condition of isActive.
    */
   public final boolean isSessionActive() {
      return this.resume && !this.capture && !this.c_bixby_att && (!this.c_recording || !this.c_recording_finished);
   }

   /**
    * Builds on isActive, and because c_recording must also be clear, the recording-finished flag
    * stops mattering. Example: with resume and c_navi_lock set and everything else clear the
    * result is false, and it becomes true once fmenu is also set.
    */
   public final boolean isReady() {
      return this.isActive() && !this.pwp && !this.c_recording && (!this.c_navi_lock || this.fmenu);
   }

   /**
    * Example: with resume set, c_recording together with c_recording_finished gives false, while
    * c_recording alone still gives true.
    */
   public final boolean isActive() {
      return this.resume && !this.capture && !this.c_bixby_att && (!this.c_recording || !this.c_recording_finished);
   }

   // Logs every lock flag; flags that are set are written in upper case.
   public final synchronized void reportLockStatus() {
      try {
         // Output example with only c_bright_lock set:
         // [alarmlck,gestlck,BRIGHTLCK,bixbylck,edgelck,tempctl,asl,navilock,rec,recfin,bixbyatt,priority,passthru].
         StringJoiner joiner = new StringJoiner(",", "[", "]");
         String alarmLabel;
         if(this.c_alarm_lock) {
            // Upper-casing uses the default locale, so the letters follow that locale's case
            // rules.
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            alarmLabel = "alarmlck".toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(alarmLabel, "toUpperCase(...)");
         } else {
            alarmLabel = "alarmlck";
         }

         joiner.add(alarmLabel);
         // gestlck has no backing flag and is always written in lower case.
         joiner.add("gestlck");
         String brightLabel;
         if(this.c_bright_lock) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            brightLabel = "brightlck".toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(brightLabel, "toUpperCase(...)");
         } else {
            brightLabel = "brightlck";
         }

         joiner.add(brightLabel);
         String bixbyLabel;
         if(this.c_bixby_lock) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            bixbyLabel = "bixbylck".toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(bixbyLabel, "toUpperCase(...)");
         } else {
            bixbyLabel = "bixbylck";
         }

         joiner.add(bixbyLabel);
         String edgeLabel;
         if(this.c_edge_lock) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            edgeLabel = "edgelck".toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(edgeLabel, "toUpperCase(...)");
         } else {
            edgeLabel = "edgelck";
         }

         joiner.add(edgeLabel);
         String tempLabel;
         if(this.c_temp_control) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            tempLabel = "tempctl".toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(tempLabel, "toUpperCase(...)");
         } else {
            tempLabel = "tempctl";
         }

         joiner.add(tempLabel);
         // asl is likewise a fixed lower-case label.
         joiner.add("asl");
         String naviLabel;
         if(this.c_navi_lock) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            naviLabel = "navilock".toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(naviLabel, "toUpperCase(...)");
         } else {
            naviLabel = "navilock";
         }

         joiner.add(naviLabel);
         String recordingLabel;
         if(this.c_recording) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            recordingLabel = "rec".toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(recordingLabel, "toUpperCase(...)");
         } else {
            recordingLabel = "rec";
         }

         joiner.add(recordingLabel);
         String recordingFinishedLabel;
         if(this.c_recording_finished) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            recordingFinishedLabel = "recfin".toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(recordingFinishedLabel, "toUpperCase(...)");
         } else {
            recordingFinishedLabel = "recfin";
         }

         joiner.add(recordingFinishedLabel);
         String bixbyAttLabel;
         if(this.c_bixby_att) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            bixbyAttLabel = "bixbyatt".toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(bixbyAttLabel, "toUpperCase(...)");
         } else {
            bixbyAttLabel = "bixbyatt";
         }

         joiner.add(bixbyAttLabel);
         String priorityLabel;
         if(this.c_priority) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            priorityLabel = "priority".toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(priorityLabel, "toUpperCase(...)");
         } else {
            priorityLabel = "priority";
         }

         joiner.add(priorityLabel);
         String passThruLabel;
         if(this.c_pass_thru) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            passThruLabel = "passthru".toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(passThruLabel, "toUpperCase(...)");
         } else {
            passThruLabel = "passthru";
         }

         joiner.add(passThruLabel);
         // The line is logged under the same tag that reportMenuStatus uses.
         GameLog.infoWithTagDirect("AltaNorStatus", joiner.toString());
      } catch (Throwable error) {
         // Any Throwable, errors included, is logged and swallowed, so a failed report never
         // reaches the caller.
         GameLog.logThrowable(error);
      }
   }

   // Logs every menu flag; flags that are set are written in upper case.
   public final void reportMenuStatus() {
      // Unlike reportLockStatus this method is not synchronized, so a flag written concurrently
      // may change partway through building the line.
      try {
         // Output example with resume and capture set:
         // [RESUME,menu,pwp,popup,scrnlck,fshortcut,CAPTURE,fmenu].
         StringJoiner joiner = new StringJoiner(",", "[", "]");
         String resumeLabel;
         if(this.resume) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            resumeLabel = "resume".toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(resumeLabel, "toUpperCase(...)");
         } else {
            resumeLabel = "resume";
         }

         joiner.add(resumeLabel);
         // menu is a fixed label, so the menu field is not consulted here; popup below is fixed in
         // the same way.
         joiner.add("menu");
         String pwpLabel;
         if(this.pwp) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            pwpLabel = "pwp".toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(pwpLabel, "toUpperCase(...)");
         } else {
            pwpLabel = "pwp";
         }

         joiner.add(pwpLabel);
         joiner.add("popup");
         // scrnlck and fshortcut have no flags and stay in lower case.
         joiner.add("scrnlck");
         joiner.add("fshortcut");
         String captureLabel;
         if(this.capture) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            captureLabel = "capture".toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(captureLabel, "toUpperCase(...)");
         } else {
            captureLabel = "capture";
         }

         joiner.add(captureLabel);
         String fmenuLabel;
         if(this.fmenu) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            fmenuLabel = "fmenu".toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(fmenuLabel, "toUpperCase(...)");
         } else {
            fmenuLabel = "fmenu";
         }

         joiner.add(fmenuLabel);
         GameLog.infoWithTagDirect("AltaNorStatus", joiner.toString());
      } catch (Throwable error) {
         GameLog.logThrowable(error);
      }
   }

   // A flag was changed by hand (DoubleSwipeManager): writes the menu-status line, as setCapture does.
   public final void notifyStatusChanged() {
      // Writes only the menu line; a change to a lock flag needs reportLockStatus to appear in the
      // log.
      this.reportMenuStatus();
   }

   public final void setCapture(boolean capture) {
      // When the value is unchanged nothing is written and no line is logged, so repeated calls do
      // not flood the log.
      if(this.capture != capture) {
         this.capture = capture;
         this.reportMenuStatus();
         return;
      }

   }

   public final void setRecordingFinished(boolean recordingFinished) {
      // Logs the lock line, not the menu line, and only when the value flips.
      if(this.c_recording_finished != recordingFinished) {
         this.c_recording_finished = recordingFinished;
         this.reportLockStatus();
         return;
      }

   }
}
