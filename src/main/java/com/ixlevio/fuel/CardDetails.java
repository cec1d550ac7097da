package com.ixlevio.fuel;

public class CardDetails {
}
