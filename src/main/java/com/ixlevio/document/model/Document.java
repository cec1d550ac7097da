package com.ixlevio.document.model;

public class Document {
}
