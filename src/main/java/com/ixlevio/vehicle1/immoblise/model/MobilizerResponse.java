/*
 * An empty class; its instances carry no state and declare no behaviour.
 */
package com.ixlevio.vehicle1.immoblise.model;

public class MobilizerResponse {
}
