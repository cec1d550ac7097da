package com.ixlevio.user.geofence.model;

public class Geofence {
}
