/*
 * Reads and toggles the game default frame-rate property through SemGameManager's requestWithJson
 * method, which is reached by reflection. The manager is created through FeatureValueProvider code
 * 15 on first use and then shared by both methods. Errors are logged under the
 * "SemGameManagerService" tag and are not rethrown: the getter returns false and the toggle leaves
 * the setting unchanged.
 */
package app.device;

import com.samsung.android.game.SemGameManager;

import java.lang.reflect.Method;

import org.json.JSONObject;

import kotlin.LazyKt;
import app.log.GameLog;

public final class GameManagerWrapper {
   public final kotlin.Lazy gameManager = LazyKt.lazy(new FeatureValueProvider(15));

   public static final SemGameManager newGameManager() {
      return new SemGameManager();
   }

   public final boolean isGameDefaultFrameRateDisabled() {
      try {
         // getDeclaredMethod looks only on SemGameManager itself, and setAccessible allows calling
         // the method even if it is not public. This lookup repeats on every call.
         Method requestWithJson = SemGameManager.class.getDeclaredMethod("requestWithJson", String.class, String.class);
         requestWithJson.setAccessible(true);
         // The query passes null as its second argument. Example: the response
         // {"value_bool_1":true} returns true, while a null response falls through to false.
         Object response = requestWithJson.invoke(this.gameManager.getValue(), "get_prop_game_default_frame_rate", null);
         if (response != null) {
            String json = response.toString();
            if (json != null) {
               // A missing field or malformed JSON throws JSONException, which the generic catch
               // logs before the method returns false.
               return (new JSONObject(json)).getBoolean("value_bool_1");
            }
         }
      } catch (NoSuchMethodException e) {
         GameLog.errorWithTag("SemGameManagerService", "NoSuchMethodException on getIsGameDefaultFrameRateDisabled!!");
      } catch (Exception e) {
         String message = "reflection failed on getIsGameDefaultFrameRateDisabled!!\ncause: " + e.getMessage();
         GameLog.errorWithTag("SemGameManagerService", message);
      }

      return false;
   }

   public final void toggleGameDefaultFrameRate(boolean isEnabled) {
      try {
         Method requestWithJson = SemGameManager.class.getDeclaredMethod("requestWithJson", String.class, String.class);
         requestWithJson.setAccessible(true);
         Object manager = this.gameManager.getValue();
         // The request body looks like {"is_enabled":true}; whatever the call returns is
         // discarded.
         JSONObject request = new JSONObject();
         request.put("is_enabled", isEnabled);
         requestWithJson.invoke(manager, "toggle_game_default_frame_rate", request.toString());
      } catch (NoSuchMethodException e) {
         GameLog.errorWithTag("SemGameManagerService", "NoSuchMethodException on toggleGameDefaultFrameRate!!");
      } catch (Exception e) {
         String message = "reflection failed on toggleGameDefaultFrameRate!!\ncause: " + e.getMessage();
         GameLog.errorWithTag("SemGameManagerService", message);
      }
   }
}
