package com.ixlevio.drivers.model.base;

public class DriverModel {
}
