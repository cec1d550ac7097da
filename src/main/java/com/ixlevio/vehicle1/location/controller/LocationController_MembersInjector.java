/*
 * Static setters that place six dependencies into a LocationController's fields: a card service, a
 * map helper, a sensor layout, a marker icon provider, a navigator and a handler. Each call only
 * assigns its argument, with no checks, so a repeated call keeps the last value.
 */
package com.ixlevio.vehicle1.location.controller;

import android.os.Handler;

import com.ixlevio.core.navigation.VehicleNavigator;
import com.ixlevio.util.MapUtils;
import com.ixlevio.cards.service.CardService;
import com.ixlevio.vehicle1.icon.model.IconFactory;
import com.ixlevio.vehicle1.text.SensorListLayout;

/**
 * SensorListLayout goes to sensorInputHelper.
 */
public final class LocationController_MembersInjector {

  public static void injectCardService(LocationController instance, CardService cardService) {
    instance.cardService = cardService;
  }

  /**
   * The MapUtils argument is stored in the field named mapHelper.
   */
  public static void injectMapHelper(LocationController instance, MapUtils mapHelper) {
    instance.mapHelper = mapHelper;
  }

  public static void injectSensorLayout(LocationController instance,
      SensorListLayout sensorLayout) {
    instance.sensorInputHelper = sensorLayout;
  }

  public static void injectMarkerIconProvider(LocationController instance,
      IconFactory markerIconProvider) {
    instance.markerIconProvider = markerIconProvider;
  }

  /**
   * The navigator is stored in vehicleHistoryNavigator.
   */
  public static void injectVehicleHistoryNavigator(LocationController instance,
      VehicleNavigator vehicleHistoryNavigator) {
    instance.vehicleHistoryNavigator = vehicleHistoryNavigator;
  }

  public static void injectHandler(LocationController instance, Handler handler) {
    instance.handler = handler;
  }
}
