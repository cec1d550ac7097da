package com.ixlevio.wallet.model;

public class WalletPassbookData {
}
