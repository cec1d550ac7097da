package com.ixlevio.reports.stoppage;

public class StoppageReportRequestResponse {
}
