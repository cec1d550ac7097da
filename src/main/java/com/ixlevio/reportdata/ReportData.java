package com.ixlevio.reportdata;

/**
 * One vehicle's data in a report, keyed by label in the report maps that charts are drawn from.
 */
public interface ReportData {
}
