/*
 * Supplies the vehicle item list it extends with three things: the server call for the vehicle's
 * documents, the text of each row, and what a tap does. A row joins the document's name with its
 * category's name, which is looked up by category id in DocumentCategoryDataManager. A tap posts a
 * DocumentEvent "open_display_page" carrying the document on the default EventBus.
 */
package com.ixlevio.document.fragment.dashboard;

import androidx.fragment.app.Fragment;

import com.freedomcorp.R;
import com.ixlevio.api.IxlevioApiService;
import com.ixlevio.common.manager.data.DocumentCategoryDataManager;
import com.ixlevio.document.model.Document;
import com.ixlevio.document.model.category.DocumentCategory;
import com.ixlevio.documents.events.DocumentEvent;
import com.ixlevio.vehicle1.tabs.VehicleItemsFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import retrofit2.Call;

/**
 * The vehicle detail's Documents tab: the vehicle's documents with their categories; a tap shows one.
 */
public class DocumentsFragment extends VehicleItemsFragment<Document> {

    public static Fragment newInstance(Long vehicleId) {
        return new DocumentsFragment();
    }

    @Override
    protected Call<List<Document>> request(IxlevioApiService apiService, Long vehicleId) {
        return apiService.getVehicleDocuments(vehicleId);
    }

    @Override
    protected String row(Document document) {
        // The lookup finds no category when none has this id, and the row then shows "-" in place
        // of the category name.
        DocumentCategory category = DocumentCategoryDataManager.getInstance().getItemFromId(document.getCategoryId());
        return getString(R.string.document_row, document.getName(), category == null ? "-" : category.getName());
    }

    @Override
    protected void onItemClick(Document document) {
        EventBus.getDefault().post(new DocumentEvent("open_display_page", document));
    }
}
