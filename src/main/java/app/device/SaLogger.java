/*
 * Sends analytics events through SATracker and saves status values to the "key_sa_dalrovel_status"
 * preferences file. sendEvent builds a map with event id "en", optional screen id "pn", type "t"
 * and timestamp "ts". With one to three details it also adds a "cd" string made by
 * SALog.makeDelimiterString. Details map by position onto detailKeys, and more than three details
 * only produce a log line. toStatusText uses featureChecker to turn a stored boolean into "On" or
 * "Off".
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.log.GameLog;
import app.analytics.SALog;
import app.analytics.SATracker;
import app.args.ArgsJoiner;
import app.log.LogUtil;

public final class SaLogger {
   public final Context context;
   public final PrefsManager featureChecker;
   public final DeviceEnvironments settingsStore;
   public final GameManagerWrapper gameManager;
   public final GosQuery eventSource;
   /**
    * Positional keys: details[0] goes under "det", details[1] under "extra1" and details[2] under
    * "extra2". Its length must match the limit of 3 in sendEvent, or the index would run past the
    * end.
    */
   public final String[] detailKeys = new String[]{"det", "extra1", "extra2"};
   /**
    * Runs on the default dispatcher with its own Job, so cancelling that Job cancels every
    * coroutine launched in this scope.
    */
   public final kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope((kotlinx.coroutines.Dispatchers.getDefault()).plus(kotlinx.coroutines.JobKt.Job(null)));

   public SaLogger(Context context, PrefsManager featureChecker, DeviceEnvironments settingsStore, GameManagerWrapper gameManager, GosQuery eventSource) {
      this.context = context;
      this.featureChecker = featureChecker;
      this.settingsStore = settingsStore;
      this.gameManager = gameManager;
      this.eventSource = eventSource;
   }

   public final String toStatusText(String key, boolean defaultValue) {
      return this.featureChecker.getBoolean3(key, defaultValue) ? "On" : "Off";
   }

   /**
    * Writes each entry with the put method that matches its value's type and skips null values; a
    * null map clears the whole file instead. An unsupported type such as Double throws
    * IllegalArgumentException before commit, so the earlier puts are never written.
    */
   public final void saveToPreferences(Map values) {
      SharedPreferences.Editor editor = this.context.getSharedPreferences("key_sa_dalrovel_status", Context.MODE_PRIVATE).edit();
      if (values != null) {
         for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            if (value != null) {
               if (value instanceof Integer) {
                  editor.putInt(key, ((Number) value).intValue());
               } else if (value instanceof String) {
                  editor.putString(key, (String) value);
               } else if (value instanceof Boolean) {
                  editor.putBoolean(key, (Boolean) value);
               } else if (value instanceof Float) {
                  editor.putFloat(key, ((Number) value).floatValue());
               } else {
                  if (!(value instanceof Long)) {
                     throw new IllegalArgumentException("Not supported data type");
                  }

                  editor.putLong(key, ((Number) value).longValue());
               }
            }
         }
      } else {
         editor.clear();
      }

      // commit writes synchronously and returns whether the write succeeded; that result is
      // logged, not returned.
      boolean committed = editor.commit();
      LogUtil.logResult("putItemsToCustomSharedPreference: ", "SALoggerManager", committed);
   }

   public final void sendEvent(String screenId, String eventId, String... details) {
      String detailsText = ArgsJoiner.join(details);
      GameLog.debugWithTag("SALoggerManager", "sendSAEvent: screenId: " + screenId + " eventId: " + eventId + " details: " + detailsText);
      // Works on a copy, so later changes to the caller's varargs array do not affect the event.
      String[] detailsCopy = Arrays.copyOf(details, details.length);

      try {
         // With no details, the event is sent without a "cd" entry.
         if (detailsCopy.length == 0) {
            SATracker tracker = SATracker.getInstance();
            HashMap log = new HashMap();
            // An empty event id only logs a warning. "en" is still put, even as null, so the
            // containsKey check below is true and the log is sent.
            if (TextUtils.isEmpty(eventId)) {
               SALog.warn("Failure to build Log : Event id cannot be null");
            }

            log.put("en", eventId);
            if (!TextUtils.isEmpty(screenId)) {
               log.put("pn", screenId);
            }

            HashMap builtLog;
            if (log.containsKey("en")) {
               log.put("t", "ev");
               log.put("ts", String.valueOf(System.currentTimeMillis()));
               // The tracker receives a copy, separate from the working map.
               builtLog = new HashMap(log);
            } else {
               SALog.warn("Failure to build Log : Event name cannot be null");
               builtLog = null;
            }

            tracker.sendLog(builtLog);
            return;
         }

         int length = detailsCopy.length;
         if (length <= 3) {
            HashMap detailMap = new HashMap();
            int count = detailsCopy.length;

            // Null details are skipped but keep their position. Example: details ("a", null, "c")
            // give {det=a, extra2=c}.
            for (int index = 0; index < count; ++index) {
               String detail = detailsCopy[index];
               if (detail != null) {
                  detailMap.put(this.detailKeys[index], detail);
               }
            }

            SATracker tracker = SATracker.getInstance();
            HashMap log = new HashMap();
            if (TextUtils.isEmpty(eventId)) {
               SALog.warn("Failure to build Log : Event id cannot be null");
            }

            log.put("en", eventId);
            if (!TextUtils.isEmpty(screenId)) {
               log.put("pn", screenId);
            }

            log.put("cd", SALog.makeDelimiterString(detailMap));
            HashMap builtLog;
            if (log.containsKey("en")) {
               log.put("t", "ev");
               log.put("ts", String.valueOf(System.currentTimeMillis()));
               builtLog = new HashMap(log);
            } else {
               SALog.warn("Failure to build Log : Event name cannot be null");
               builtLog = null;
            }

            tracker.sendLog(builtLog);
            return;
         }

         // Four or more details drop the event; only the count is logged.
         GameLog.infoWithTagDirect("SALoggerManager", "Too many SA details arguments :" + length);
      } catch (Throwable e) {
         GameLog.logThrowable(e);
      }
   }
}
