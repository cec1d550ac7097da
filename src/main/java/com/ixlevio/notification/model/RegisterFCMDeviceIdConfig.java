package com.ixlevio.notification.model;

public class RegisterFCMDeviceIdConfig {
}
