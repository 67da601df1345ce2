/*
 * Stand-in for com.warkiz.widget.OnSeekChangeListener (warkiz IndicatorSeekBar 2.1.2, not served by
 * Maven Central). The three callbacks default to doing nothing, so a listener overrides only what
 * it needs.
 */
package com.warkiz.widget;

public interface OnSeekChangeListener {

    default void onSeeking(SeekParams seekParams) {
    }

    default void onStartTrackingTouch(IndicatorSeekBar seekBar) {
    }

    default void onStopTrackingTouch(IndicatorSeekBar seekBar) {
    }
}
