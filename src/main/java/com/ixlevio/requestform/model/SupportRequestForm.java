package com.ixlevio.requestform.model;

public class SupportRequestForm {
}
