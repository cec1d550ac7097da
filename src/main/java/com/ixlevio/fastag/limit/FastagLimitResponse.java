/*
 * A class with no members, so its instances carry no data.
 */
package com.ixlevio.fastag.limit;

public class FastagLimitResponse {
}
