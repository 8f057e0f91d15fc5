/*
 * Float helpers for Lottie: point addition into a new PointF, clamping, linear interpolation,
 * floored modulo on truncated values, and key-path matching that adds resolved paths to a list.
 */
package lottie;

import android.graphics.PointF;

import java.util.ArrayList;

import com.airbnb.lottie.animation.content.KeyPathElementContent;
import com.airbnb.lottie.model.KeyPath;

public abstract class MathUtils {
  public static final PointF tempPoint = new PointF();

  public static PointF addPoints(PointF first, PointF second) {
    float x = first.x + second.x;
    float y = first.y + second.y;
    return new PointF(x, y);
  }

  public static float clamp(float value, float min, float max) {
    // The upper bound is applied first and the lower bound last, so clamp(5, 0, 3) gives 3 and an
    // inverted range such as clamp(5, 4, 3) gives 4.
    return (float) Math.max((double) min, (double) ((float) Math.min((double) max, (double) value)));
  }

  public static float lerp(float start, float end, float fraction) {
    // lerp(10, 20, 0.25) gives 12.5; fractions outside 0 to 1 extrapolate.
    return (end - start) * fraction + start;
  }

  // Floored modulo of the truncated integer values.
  public static int floorMod(float dividend, float divisor) {
    int intDividend = (int) dividend;
    int intDivisor = (int) divisor;
    // Both values are cut to int first, so a divisor smaller than 1 in size truncates to 0 and
    // makes this division throw ArithmeticException.
    int quotient = intDividend / intDivisor;
    boolean sameSign;
    if ((intDividend ^ intDivisor) >= 0) {
      sameSign = true;
    }
    else {
      sameSign = false;
    }
    // Example floorMod(-7.5, 3): -7 / 3 is -2, the signs differ and -7 % 3 is -1, so the quotient
    // becomes -3 and the result is -7 - 3 * -3 = 2.
    if (!sameSign) {
      int remainder = intDividend % intDivisor;
      if(remainder != 0) {
        quotient = quotient - 1;
      }
    }
    return intDividend - intDivisor * quotient;
  }

  /**
   * Adds a resolved copy of parent extended by the content's name only when keyPath fully resolves
   * to that name at depth.
   */
  public static void addKeyPathIfMatches(KeyPath keyPath, int depth, ArrayList results, KeyPath parent, KeyPathElementContent content) {
    if (keyPath.fullyResolvesTo(content.getName(), depth)) {
      String name = content.getName();
      KeyPath keyPathWithName = parent.addKey(name);
      KeyPath resolvedKeyPath = keyPathWithName.resolve(content);
      results.add(resolvedKeyPath);
    }
  }
}
