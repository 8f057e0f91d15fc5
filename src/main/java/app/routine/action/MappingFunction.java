/*
 * A java.util.function.Function whose mapping is chosen by kind: 1 returns a map entry's value, 2
 * its key, 0 a fresh Object for a String key, and any other kind a Field's name.
 */
package app.routine.action;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.Function;

public final class MappingFunction implements Function {
    public final int kind;

    public MappingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0: {
                String key = (String) obj;
                return new Object();
            }
            case 1: {
                Map.Entry entry = (Map.Entry) obj;
                // A non-String entry value or key throws ClassCastException here and in kind 2.
                String value = (String) entry.getValue();
                return value;
            }
            case 2: {
                Map.Entry entry = (Map.Entry) obj;
                String key = (String) entry.getKey();
                return key;
            }
            default: {
                // The default branch expects a Field; a map entry or String here throws
                // ClassCastException.
                Field field = (Field) obj;
                String name = field.getName();
                return name;
            }
        }
    }
}
