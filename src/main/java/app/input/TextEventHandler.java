/*
 * Stores a text entry in the loader's FileStore and records its negated byte length in the action
 * log under this handler's category.
 */
package app.input;

import app.actionlog.ActionLog;
import app.reflect.ReflectionClassLoader;
import app.storage.FileStore;
import app.util.PackageUtil;

import android.content.Context;

import media.file.FileEntry;

public final class TextEventHandler extends PackageUtil {

    public final TextEventLoader loader;

    public final int category;

    public TextEventHandler(TextEventLoader loader, int category) {
        super(6);
        this.loader = loader;
        this.category = category;
    }

    /**
     * str must parse as a long, or Long.parseLong throws NumberFormatException. A str3 equal to
     * "dvc" gives entry type 1, and any other value gives type 2. The length uses the default
     * charset, so "abc" is logged as -3.
     */
    public final void handleText(String str, String str2, String str3) {
        ReflectionClassLoader reflectionClassLoader = this.loader;
        FileStore fileStore = (FileStore) reflectionClassLoader.store;
        long parseLong = Long.parseLong(str);
        int i5 = 1;
        if (!str3.equals("dvc")) {
            i5 = 2;
        }
        fileStore.insert(new FileEntry(i5, parseLong, str2));
        Context context = (Context) reflectionClassLoader.context;
        int length = str2.getBytes().length * -1;
        ActionLog.record(context, this.category, length);
    }
}
