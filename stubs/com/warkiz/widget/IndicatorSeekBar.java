/*
 * Stand-in for com.warkiz.widget.IndicatorSeekBar (warkiz IndicatorSeekBar 2.1.2, not served by
 * Maven Central): a platform SeekBar with the float min/max/progress setters the app calls and
 * the isb_min / isb_max / isb_progress layout attributes (android:min / android:max work too).
 * Progress is clamped to [min, max]; onSeeking fires only when the value changes.
 */
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {

    private OnSeekChangeListener seekChangeListener;
    private int lastProgress;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            switch (attrs.getAttributeName(i)) {
                case "isb_max":
                    setMax(attrs.getAttributeFloatValue(i, getMax()));
                    break;
                case "isb_min":
                    setMin(attrs.getAttributeFloatValue(i, getMin()));
                    break;
                case "isb_progress":
                    setProgress(attrs.getAttributeFloatValue(i, getProgress()));
                    break;
            }
        }
        lastProgress = getProgress();
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // SeekBar reports every refresh (setMax included); only a new value is a seek.
                if (progress == lastProgress)
                    return;
                lastProgress = progress;
                if (seekChangeListener != null)
                    seekChangeListener.onSeeking(new SeekParams(IndicatorSeekBar.this, progress, fromUser));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (seekChangeListener != null)
                    seekChangeListener.onStartTrackingTouch(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekChangeListener != null)
                    seekChangeListener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }

    public synchronized void setMax(float max) {
        setMax(Math.round(max));
    }

    public synchronized void setMin(float min) {
        setMin(Math.round(min));
    }

    public synchronized void setProgress(float progress) {
        setProgress(Math.round(progress));
    }

    public float getProgressFloat() {
        return getProgress();
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        seekChangeListener = listener;
    }
}
