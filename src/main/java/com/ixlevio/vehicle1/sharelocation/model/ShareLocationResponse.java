package com.ixlevio.vehicle1.sharelocation.model;

public class ShareLocationResponse {
}
