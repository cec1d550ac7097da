package com.ixlevio.wallet.model

/**
 * A passbook filter menu or one of its options: the code sent to the server and the name shown.
 * Equal by value, as it keys the controller's filter maps.
 */
data class FilterModel(val code: String?, val name: String?)
