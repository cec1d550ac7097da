/*
 * An empty model class with no fields or methods.
 */
package com.ixlevio.landing.dashboard.model.performance;

public class DashboardDynamicCardsModel {
}
