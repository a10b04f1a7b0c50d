/*
 * Adapts two static methods of CrashlyticsReportPersistence to the FilenameFilter interface,
 * picking one by filterType.
 */
package reportfilters;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

/** Filters report files. */
public final class ReportFileFilter implements FilenameFilter {

  /**
   * Shared instances: FILTER_CASE_0 delegates to f, and FILTER_CASE_1 delegates to b.
   */
  public static final ReportFileFilter FILTER_CASE_0 = new ReportFileFilter(0);
  public static final ReportFileFilter FILTER_CASE_1 = new ReportFileFilter(1);
  public final int filterType;

  public ReportFileFilter(int filterType) {
    this.filterType = filterType;
  }

  @Override
  public boolean accept(final File dir, final String name) {
    // Only 0 selects f; every other value, including 1 and negatives, goes to b.
    switch (filterType) {
      case 0:
        return CrashlyticsReportPersistence.f(dir, name);
      default:
        return CrashlyticsReportPersistence.b(dir, name);
    }
  }
}
