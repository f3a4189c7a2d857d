/*
 * Filters a directory listing down to names ending in ".cr", the suffix CrashHandler gives its
 * report files.
 */
package com.talriza.kit.exception;

import java.io.File;
import java.io.FilenameFilter;

class CrashReportFilter implements FilenameFilter {
    final CrashHandler crashHandler;

    CrashReportFilter(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public boolean accept(File dir, String name) {
        // Only the name is checked; the directory argument is not used.
        return name.endsWith(".cr");
    }
}
