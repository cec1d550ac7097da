package com.ixlevio.wallet.model;

/**
 * A transaction of the fuel or prepaid wallet's passbook, in the same form as the Yes wallet's.
 */
public class WalletPassbookData extends NewPassbookData {
}
