package app.reflect.meta;

import kotlin.jvm.functions.Function1;

/**
 * The extra checks that a CheckSpec gets when the caller passes none: they find nothing wrong
 * (null means no error message).
 */
final class Validators {
    static final Function1 NAME = descriptor -> null;
    static final Function1 NAME_LIST = descriptor -> null;
}
