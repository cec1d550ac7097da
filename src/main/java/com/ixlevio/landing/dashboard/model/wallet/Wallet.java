package com.ixlevio.landing.dashboard.model.wallet;

public class Wallet {
}
