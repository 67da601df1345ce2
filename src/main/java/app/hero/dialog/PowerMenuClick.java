package app.hero.dialog;

import android.view.View;

public final class PowerMenuClick implements View.OnClickListener {
    public final TalentTreeDialog dialog;

    public PowerMenuClick(final TalentTreeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        var dialog = this.dialog;
        var powerObj = dialog.powerMenu;
        var anchor = dialog.treeView;
        var callbacks = new d.k.a.b_2(powerObj, anchor);
        // The flag is set before posting, so repeated taps post the runnable only once while it
        // stays set. View.post runs it later on the UI thread.
        if (!powerObj.m_2) {
            powerObj.m_2 = true;
            var runnable = new d.k.a.d_2(powerObj, anchor, callbacks);
            anchor.post(runnable);
        }
    }
}
