package com.ixlevio.assetlocator.model;

public class VehicleLocation {
}
