/*
 * A class with no members, so its instances carry no data.
 */
package com.ixlevio.document.service.model;

public class DocumentCategoryRequest {
}
