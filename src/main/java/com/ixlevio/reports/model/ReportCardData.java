package com.ixlevio.reports.model;

public class ReportCardData {
}
