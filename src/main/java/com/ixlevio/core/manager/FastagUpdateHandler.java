package com.ixlevio.core.manager;

import com.ixlevio.fastag.model.FasTag;

import java.util.List;

/**
 * Told of every FASTag that FasTagDataManager loads or updates. No screen of the app asks it for
 * anything yet, so it keeps nothing.
 */
public class FastagUpdateHandler {

    private static final FastagUpdateHandler INSTANCE = new FastagUpdateHandler();

    public static FastagUpdateHandler getInstance() {
        return INSTANCE;
    }

    public void onFastagUpdated(FasTag fasTag) {
    }

    public void onFastagsUpdated(List<FasTag> fasTags) {
    }

    public void onFastagsLoaded(List<FasTag> fasTags) {
    }
}
