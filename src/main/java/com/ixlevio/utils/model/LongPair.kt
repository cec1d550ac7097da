package com.ixlevio.utils.model

/**
 * Two values, such as a date range's start and end in milliseconds.
 */
class LongPair<A, B>(val first: A, val second: B)
