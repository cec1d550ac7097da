package com.ixlevio.vehicle1.model;

public class VehiclePassbook {
}
