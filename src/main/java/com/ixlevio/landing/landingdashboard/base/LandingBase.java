/*
 * An event base type whose protected constructor passes null to BaseEvent.
 */
package com.ixlevio.landing.landingdashboard.base;

import com.ixlevio.core.event.BaseEvent;

public class LandingBase extends BaseEvent {
    protected LandingBase() {
        super(null);
    }
}
