/*
 * Click handler that tells LanguageActivity to switch to the "zh" language code. The clicked view
 * is ignored, so any view can use it.
 */
package app.listeners;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.activities.LanguageActivity;

public final class ChineseLanguageClickListener implements View.OnClickListener {
    public final LanguageActivity activity;

    public ChineseLanguageClickListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.applyLanguage("zh");
    }
}
