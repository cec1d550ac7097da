package com.ixlevio.fuel;

import com.ixlevio.fastag.model.FasTag;

/**
 * The FASTag rows of the card list.
 */
public class FastagCardAdapter extends CardAdapter<FasTag> {

    public FastagCardAdapter() {
        super(view -> new FastagCardViewHolder(view, true));
    }
}
