package app.listeners;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.activities.LanguageActivity;

/**
 * Applies the language code "it" on click. The clicked view is ignored.
 */
public final class ItalianLanguageClickListener implements View.OnClickListener {
    public final LanguageActivity activity;

    public ItalianLanguageClickListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.applyLanguage("it");
    }
}
