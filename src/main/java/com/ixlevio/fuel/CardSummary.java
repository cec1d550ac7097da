package com.ixlevio.fuel;

public class CardSummary {
}
