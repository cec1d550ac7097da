/*
 * Holds one rating to send: a device identifier, an optional comment and a star count.
 */
package com.ixlevio.common.model

data class RatingPostReqModel(var device_identifier:String,var comment:String?=null,var stars:Int)
