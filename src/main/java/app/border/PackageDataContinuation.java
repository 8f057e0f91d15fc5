/*
 * Function1 with six modes that share one captured string, text. Mode 0 writes text as a one-item
 * list into a semantics property and calls F0.u_2.a with 5. Mode 1 merges text with an incoming
 * string. Modes 2 and 3 delete the database rows whose key or package name equals text. Modes 4
 * and 5 test whether a b5.i_2's packageName equals text.
 */
package app.border;

public final class PackageDataContinuation implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final String text;

    public PackageDataContinuation(String str, int i) {
        this.mode = i;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                androidx.compose.ui.semantics.SemanticsConfiguration receiver = (androidx.compose.ui.semantics.SemanticsConfiguration) obj;
                receiver.set(F0.s_2.a, kotlin.collections.CollectionsKt.listOf(this.text));
                F0.u_2.a(receiver, 5);
                return kotlin.Unit.INSTANCE;
            case 1:
                String str = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "it");
                if (kotlin.text.StringsKt.isBlank(str)) {
                    // For a blank input, the longer of the input and text wins, with ties going to
                    // the input. With text "ab", an input of three spaces is returned as is, while
                    // an empty input gives back "ab".
                    if (str.length() >= this.text.length()) {
                        return str;
                    }
                } else {
                    // A non-blank input is combined with text by T2.j.k, with text passed first.
                    return T2.j.k(this.text, str);
                }
                return this.text;
            case 2:
                // The single placeholder is parameter 1. A null keyName takes the bindNull(1) path
                // instead of bindText. The statement is closed even if step() throws.
                androidx.sqlite.SQLiteStatement statement = ((androidx.sqlite.SQLiteConnection) obj).prepare("DELETE FROM floating_menu_items WHERE keyName = ?");
                try {
                    String keyName = this.text;
                    if (keyName == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindText(1, keyName);
                    }
                    statement.step();
                    return null;
                } finally {
                    statement.close();
                }
            case 3:
                // Same steps as mode 2, but against popup_apps_package rows matching packageName.
                // The statement is always closed and null is returned.
                androidx.sqlite.SQLiteStatement statement2 = ((androidx.sqlite.SQLiteConnection) obj).prepare("DELETE FROM popup_apps_package WHERE packageName = ?");
                try {
                    String packageName = this.text;
                    if (packageName == null) {
                        statement2.bindNull(1);
                    } else {
                        statement2.bindText(1, packageName);
                    }
                    statement2.step();
                    return null;
                } finally {
                    statement2.close();
                }
            case 4:
                // Intrinsics.areEqual accepts nulls, so a null packageName matches only a null
                // text.
                return Boolean.valueOf(kotlin.jvm.internal.Intrinsics.areEqual(((b5.i_2) obj).packageName, this.text));
            // Identical to mode 4.
            default:
                return Boolean.valueOf(kotlin.jvm.internal.Intrinsics.areEqual(((b5.i_2) obj).packageName, this.text));
        }
    }
}
