package com.ixlevio.fuel;

/**
 * The expense cards of the card list: none yet, the list shows its placeholder.
 */
public class ExpenseCardAdapter extends CardAdapter<Object> {

    public ExpenseCardAdapter() {
        super(null);
    }
}
