// Stand-in for the crash-report library's CrashlyticsReportPersistence, which no registry here
// serves: only the two file-name filters that reportfilters.ReportFileFilter calls.
package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;

public class CrashlyticsReportPersistence {
    private static final String EVENT_FILE_PREFIX = "event";

    /** Accepts event files, whose names start with "event". */
    public static boolean f(File dir, String name) {
        return name.startsWith(EVENT_FILE_PREFIX);
    }

    /** Accepts the other report files. */
    public static boolean b(File dir, String name) {
        return !name.startsWith(EVENT_FILE_PREFIX);
    }
}
