/*
 * Single-method interface for passing a text result back to a caller.
 */
package com.renvorix.electric.ui;

/**
 * Callback
 */
public interface Callback {
    public void onResult(String text);
}
