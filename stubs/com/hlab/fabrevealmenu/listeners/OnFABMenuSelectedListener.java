/*
 * Stand-in for com.hlab.fabrevealmenu.listeners.OnFABMenuSelectedListener (FABRevealMenu by
 * HarinTrivedi, not served by Maven Central).
 */
package com.hlab.fabrevealmenu.listeners;

import android.view.View;

public interface OnFABMenuSelectedListener {

    void onMenuItemSelected(View view, int id);
}
