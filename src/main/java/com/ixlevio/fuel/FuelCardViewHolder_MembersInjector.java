/*
 * Writes Glide request options straight into a FuelCardViewHolder's package-visible imageRequest
 * field.
 */
package com.ixlevio.fuel;

import com.bumptech.glide.request.RequestOptions;

public final class FuelCardViewHolder_MembersInjector {

  public static void injectImageRequest(FuelCardViewHolder instance, RequestOptions imageRequest) {
    instance.imageRequest = imageRequest;
  }
}
