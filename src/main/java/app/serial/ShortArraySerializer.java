/*
 * Singleton handler for SerialArrayValue operands. It accepts only operands whose descriptor has
 * an empty namespaces array.
 */
package app.serial;

import com.bumptech.glide.c_2;

import app.serialvalue.SerialArrayValue;
import app.serialvalue.SerialValue;
import app.serialvalue.SerialWriter;

import app.output.ValueWriter;

public final class ShortArraySerializer extends c_2 {
    public static final ShortArraySerializer INSTANCE = new ShortArraySerializer();

    @Override
    public final int m() {
        return 3;
    }

    @Override
    public final boolean m0(SerialValue value) {
        return value instanceof SerialArrayValue && value.descriptor.namespaces.length == 0;
    }

    @Override
    public final void Y0(ValueWriter out, SerialWriter operand) {
        // The 32-bit literal is written as two shorts, low half first: 0x00012345 gives 0x2345 and
        // then 0x0001, and -1 gives two 0xFFFF halves. The cast throws ClassCastException for any
        // operand that is not a SerialArrayValue.
        int literal = ((SerialArrayValue) operand).getLiteral();
        out.write(c_2.z0(operand, 0));
        out.write((short) literal);
        out.write((short) (literal >> 16));
    }

    @Override
    public final String h0(SerialWriter operand) {
        return c_2.g(operand);
    }

    @Override
    public final String i0(SerialWriter operand) {
        return c_2.e(operand);
    }
}
