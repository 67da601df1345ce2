/*
 * Click handler that passes the fixed language code "ar" to the activity's applyLanguage; the
 * clicked view is ignored.
 */
package app.listeners;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.activities.LanguageActivity;

public final class LanguageArListener implements View.OnClickListener {
    public final LanguageActivity activity;

    public LanguageArListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyLanguage("ar");
    }
}
