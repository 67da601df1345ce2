/*
 * Receives the talent tree result that AddHeroShareClick sets up for AddHeroDialog. The emblem
 * string goes into the dialog's myHero, which AddHeroClick later copies into the request, and the
 * count is written to levelText. The first three arguments are unused.
 */
package app.hero.dialog;

import android.widget.TextView;

import java.util.Locale;

import app.callbacks.ResultCallback;

public final class EmblemsUpdater implements ResultCallback {
    public final AddHeroDialog dialog;

    @Override
    public final void onResult(final int resId1, final int resId2, final int resId3, final String emblems, final int emblemsCount) {
        final var dialog = this.dialog;
        dialog.myHero.setEmblems(emblems);
        final TextView textView = dialog.levelText;
        final var locale = Locale.getDefault();
        final var format = String.format(locale, "%s", emblemsCount);
        textView.setText(format);
    }

    public EmblemsUpdater(final AddHeroDialog dialog) {
        this.dialog = dialog;
    }
}
