package com.ixlevio.reports.asset.model;

public class AssetInputResponse {
}
