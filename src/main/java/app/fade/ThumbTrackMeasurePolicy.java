/*
 * Measure policy for a two-part switch. It picks the thumb and the track by layout id and measures
 * both with the incoming constraints. It stores how far the thumb can travel in scaleState, then
 * lays out a box as wide as the track and as tall as the taller part. ThumbPlacement receives both
 * placeables, the height and the two states.
 */
package app.fade;

import overlay.ThumbPlacement;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class ThumbTrackMeasurePolicy extends app.motion.BoxedMeasurePolicy {
   public final androidx.compose.runtime.MutableFloatState scaleState;
   public final androidx.compose.runtime.State offsetState;

   public ThumbTrackMeasurePolicy(androidx.compose.runtime.MutableFloatState scaleState, androidx.compose.runtime.State offsetState) {
      this.scaleState = scaleState;
      this.offsetState = offsetState;
   }

   @Override
   public final androidx.compose.ui.layout.MeasureResult measure(androidx.compose.ui.layout.MeasureScope scope, List measurables, Object constraints) {
      Iterator thumbIterator = measurables.iterator();

      Object thumb;
      while(true) {
         if (!thumbIterator.hasNext()) {
            thumb = null;
            break;
         }

         thumb = thumbIterator.next();
         // Layout ids are compared by reference against SwitchPart.THUMB, and the first match
         // wins.
         if (SwitchPart.THUMB == androidx.compose.ui.layout.LayoutIdKt.getLayoutId((androidx.compose.ui.layout.Measurable)thumb)) {
            break;
         }
      }

      if (thumb != null) {
         androidx.compose.ui.layout.Placeable thumbPlaceable = app.motion.MeasureBridges.measure((androidx.compose.ui.layout.Measurable)thumb, constraints);
         Iterator trackIterator = measurables.iterator();

         Object track;
         while(true) {
            if (!trackIterator.hasNext()) {
               track = null;
               break;
            }

            track = trackIterator.next();
            if (SwitchPart.TRACK == androidx.compose.ui.layout.LayoutIdKt.getLayoutId((androidx.compose.ui.layout.Measurable)track)) {
               break;
            }
         }

         // A missing track throws only after the thumb has been measured; a missing thumb throws
         // before the track is looked up.
         if (track != null) {
            androidx.compose.ui.layout.Placeable trackPlaceable = app.motion.MeasureBridges.measure((androidx.compose.ui.layout.Measurable)track, constraints);
            // Example: a track of 52 by 32 and a thumb of 24 by 24 give a travel of 28 and a 52 by
            // 32 layout.
            int travel = trackPlaceable.getWidth() - thumbPlaceable.getWidth();
            // This is written during measure, so scaleState follows each new track or thumb size.
            this.scaleState.setFloatValue(travel);
            int height = Math.max(trackPlaceable.getHeight(), thumbPlaceable.getHeight());
            int width = trackPlaceable.getWidth();
            ThumbPlacement placement = new ThumbPlacement(trackPlaceable, height, thumbPlaceable, this.offsetState, this.scaleState);
            return scope.layout(width, height, kotlin.collections.MapsKt.emptyMap(), placement);
         } else {
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
         }
      } else {
         throw new NoSuchElementException("Collection contains no element matching the predicate.");
      }
   }
}
