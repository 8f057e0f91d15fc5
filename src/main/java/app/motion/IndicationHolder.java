/*
 * Wraps a single DeferredTask named indication; the constructor's marker argument is ignored.
 */
package app.motion;

public final class IndicationHolder {
   public final app.border.DeferredTask indication;

   public IndicationHolder(app.border.DeferredTask indication, kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this.indication = indication;
   }
}
