/*
 * An empty class with no fields or methods, so it carries no data.
 */
package com.ixlevio.fuel;

public class SendFastagApplication {
}
