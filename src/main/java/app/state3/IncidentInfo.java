/*
 * Holds one incident record (epoch-millisecond timestamp, victim, suspect and version) and renders
 * it on one line as tagged fields separated by a comma and a space.
 */
package app.state3;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.StringJoiner;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

public final class IncidentInfo {
   public long timestamp;
   public String victim;
   public String suspect;
   public String version;

   public String toString() {
      StringJoiner joiner = new StringJoiner(", ");
      StringBuilder dateBuilder = new StringBuilder("[DATE] ");
      // A new formatter is built on each call and set to the default time zone; the pattern's
      // leading space plus the tag's trailing space leave two spaces before the date.
      SimpleDateFormat format = new SimpleDateFormat(" yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
      format.setTimeZone(TimeZone.getDefault());
      joiner.add(dateBuilder.append(format.format(new Date(this.timestamp))));
      joiner.add((new StringBuilder("[VICT] ")).append(this.victim));
      joiner.add((new StringBuilder("[SUSP] ")).append(this.suspect));
      joiner.add((new StringBuilder("[VER] ")).append(this.version));
      String result = joiner.toString();
      Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
      return result;
   }
}
