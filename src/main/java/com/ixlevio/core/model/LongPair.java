package com.ixlevio.core.model;

/**
 * Two longs, such as the start and end (epoch milliseconds) of a picked time range. Bounded by Long so that
 * callers using the raw type read plain Longs.
 */
public class LongPair<F extends Long, S extends Long> {

    private final F first;
    private final S second;

    public LongPair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public F getFirst() {
        return first;
    }

    public S getSecond() {
        return second;
    }
}
