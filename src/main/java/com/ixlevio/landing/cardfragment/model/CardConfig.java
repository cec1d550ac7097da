package com.ixlevio.landing.cardfragment.model;

/**
 * What the card filters ask of a card.
 */
public interface CardConfig {

    boolean isBlocked();

    int getCardType();

    Long getVehicleIdList();

    boolean isPrepaidCard();
}
