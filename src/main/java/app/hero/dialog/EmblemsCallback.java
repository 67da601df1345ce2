/*
 * Receives the talent tree result for HeroUpgradeDialog: it stores the emblem string in that
 * dialog's myHero and shows the count in emblemsText. Only the emblem string and the count are
 * used. ExistingHeroShareClick later parses that text back with Integer.parseInt, so it must stay
 * a plain number.
 */
package app.hero.dialog;

import android.widget.TextView;

import java.util.Locale;

import app.callbacks.ResultCallback;

public final class EmblemsCallback implements ResultCallback {
    public final HeroUpgradeDialog dialog;

    @Override
    public final void onResult(final int selectedPositions, final int emblemsCount1, final int emblemsCount2, final String emblems, final int emblemsCount) {
        final var dialog = this.dialog;
        dialog.myHero.setEmblems(emblems);
        final TextView textView = dialog.emblemsText;
        final var locale = Locale.getDefault();
        final var format = String.format(locale, "%s", emblemsCount);
        textView.setText(format);
    }

    public EmblemsCallback(final HeroUpgradeDialog dialog) {
        this.dialog = dialog;
    }
}
