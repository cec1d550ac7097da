package com.ixlevio.core;

import androidx.lifecycle.MutableLiveData;

import java.util.Objects;

/**
 * A value that observers follow. A post equal to the value held is dropped, so an observer that posts the
 * same value again (the rating screen's close) is not called back in a loop.
 */
public class RatingLiveData<T> extends MutableLiveData<T> {

    public void post(T value) {
        if (!Objects.equals(value, getValue())) {
            setValue(value);
        }
    }
}
