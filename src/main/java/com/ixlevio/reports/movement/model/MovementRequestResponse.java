package com.ixlevio.reports.movement.model;

public class MovementRequestResponse {
}
