package com.ixlevio.fuel;

public class FastagConfirmResponse {
}
