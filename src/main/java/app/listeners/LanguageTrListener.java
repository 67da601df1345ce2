/*
 * Click handler that passes the fixed language code "tr" to the activity's applyLanguage; the
 * clicked view is ignored.
 */
package app.listeners;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.activities.LanguageActivity;

public final class LanguageTrListener implements View.OnClickListener {
    public final LanguageActivity activity;

    public LanguageTrListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyLanguage("tr");
    }
}
