package com.ixlevio.injector;

/**
 * The outcomes of an add-money request, with the code the server gives each.
 */
public enum TransactionStatus {
    NO_AMOUNT_ENTERED(1),
    AMOUNT_ZERO(2),
    DAILY_LIMIT_EXCEEDED(3),
    PER_TXN_LIMIT_EXCEEDED(4),
    ADD_MONEY_SUCCESS(5);

    private final int enumvalue;

    TransactionStatus(int enumvalue) {
        this.enumvalue = enumvalue;
    }

    public int getEnumvalue() {
        return enumvalue;
    }
}
