/*
 * Bundles a set of applicability checkers with what they are matched against (a single name, a
 * list of names or a pattern), plus a validator function. The shorter constructors fill in a
 * Validators default, null-check the name or list and copy the checkers array. They then delegate
 * to the full constructor, which stores everything as given.
 */
package app.reflect.meta;

import java.util.Arrays;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class CheckSpec {
    public final ApplicabilityChecker[] checkers;
    public final kotlin.reflect.jvm.internal.impl.name.Name name;
    public final Collection nameList;
    public final kotlin.text.Regex pattern;
    public final kotlin.jvm.functions.Function1 validator;

    public CheckSpec(kotlin.reflect.jvm.internal.impl.name.Name name, ApplicabilityChecker[] checkers) {
        this(name, checkers, Validators.NAME);
    }

    public CheckSpec(Collection nameList, ApplicabilityChecker[] checkers) {
        this(nameList, checkers, Validators.NAME_LIST);
    }

    private static kotlin.reflect.jvm.internal.impl.name.Name checkName(kotlin.reflect.jvm.internal.impl.name.Name name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return name;
    }

    private static Collection checkNameList(Collection nameList) {
        Intrinsics.checkNotNullParameter(nameList, "nameList");
        return nameList;
    }

    public CheckSpec(Collection nameList, ApplicabilityChecker[] checkers, kotlin.jvm.functions.Function1 validator) {
        // Name and pattern stay null here, and a null checkers array throws NullPointerException
        // on checkers.length.
        this(null, null, checkNameList(nameList), validator, Arrays.copyOf(checkers, checkers.length));
    }

    public CheckSpec(kotlin.reflect.jvm.internal.impl.name.Name name, ApplicabilityChecker[] checkers, kotlin.jvm.functions.Function1 validator) {
        this(checkName(name), null, null, validator, Arrays.copyOf(checkers, checkers.length));
    }

    /**
     * Takes no copy and does no null check, so a varargs array passed in becomes the stored field
     * itself.
     */
    public CheckSpec(kotlin.reflect.jvm.internal.impl.name.Name name, kotlin.text.Regex pattern, Collection nameList, kotlin.jvm.functions.Function1 validator, ApplicabilityChecker... checkers) {
        this.name = name;
        this.pattern = pattern;
        this.nameList = nameList;
        this.validator = validator;
        this.checkers = checkers;
    }
}
