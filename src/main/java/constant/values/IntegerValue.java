package constant.values;

/**
 * Base of the constant values that hold a whole number (byte, int, ...).
 */
public abstract class IntegerValue extends ConstantValue {
   public IntegerValue(Object value) {
      super(value);
   }
}
