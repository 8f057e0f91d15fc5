package app.motion;

public final class IndicationHolder {
   public final app.border.DeferredTask indication;

   /**
    * Keeps only the indication; the marker argument is not stored.
    */
   public IndicationHolder(app.border.DeferredTask indication, ConstructorMarker marker) {
      this.indication = indication;
   }
}
