/*
 * Accepts file names ending in FileActivity.ZIP_EXTENSION in any letter case, because it
 * lower-cases the name before checking.
 */
package com.zenverex.gtouch.sdk.ota.ui;

import java.io.File;
import java.io.FilenameFilter;

class ZipFileFilter implements FilenameFilter {
    final FileActivity activity;
    public ZipFileFilter(final FileActivity fileActivity) {
		activity = fileActivity;
	}

    @Override
    public boolean accept(final File dir, final String name) {
		return name.toLowerCase().endsWith(FileActivity.ZIP_EXTENSION);
	}
}
