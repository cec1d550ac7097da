package com.ixlevio.vehicle1.performance.model;

public class PerformanceResponse {
}
