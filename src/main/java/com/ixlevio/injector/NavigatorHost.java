package com.ixlevio.injector;

import com.ixlevio.core.navigation.VehicleNavigator;

public class NavigatorHost {

    VehicleNavigator navigator;
}
