package com.ixlevio.documents.events;

import com.ixlevio.core.event.BaseEvent;

/**
 * A vehicle document to open: "open_display_page" or "open_edit_page" with the Document.
 */
public class DocumentEvent extends BaseEvent {

    public DocumentEvent(String message, Object document) {
        super(message, document);
    }
}
