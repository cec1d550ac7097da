package com.ixlevio.reports.speed;

public class SpeedReportRequestResponse {
}
