/*
 * Stand-in for com.warkiz.widget.SeekParams (warkiz IndicatorSeekBar 2.1.2, not served by Maven
 * Central): the values handed to OnSeekChangeListener.onSeeking.
 */
package com.warkiz.widget;

public class SeekParams {

    public IndicatorSeekBar seekBar;
    public int progress;
    public float progressFloat;
    public boolean fromUser;

    public SeekParams(IndicatorSeekBar seekBar, int progress, boolean fromUser) {
        this.seekBar = seekBar;
        this.progress = progress;
        this.progressFloat = progress;
        this.fromUser = fromUser;
    }
}
