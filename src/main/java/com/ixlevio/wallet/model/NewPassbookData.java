package com.ixlevio.wallet.model;

public class NewPassbookData {
}
