/*
 * Filters the fragment's YouTuber list by language whenever the spinner selection changes. Each
 * spinner position maps to a two-letter language code, which is passed to
 * YoutubersFragment.filterYoutubers.
 */
package app.ui.actions;

import android.view.View;
import android.widget.AdapterView;

import com.elveto.empiresandpuzzles.toolbox.fragments.YoutubersFragment;

public class LanguageSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final YoutubersFragment fragment;
    
    public LanguageSpinnerListener(final YoutubersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The case order must match the spinner's entry order: position 0 gives "en", 3 gives "de"
        // and 10 gives "zh". Any other position matches no case and leaves the current filter
        // unchanged.
        switch (position) {
            case 0:
                // The codes are ISO 639-1 language codes.
                YoutubersFragment.filterYoutubers(fragment,"en");
                break;
            case 1:
                YoutubersFragment.filterYoutubers(fragment,"fr");
                break;
            case 2:
                YoutubersFragment.filterYoutubers(fragment,"pt");
                break;
            case 3:
                YoutubersFragment.filterYoutubers(fragment,"de");
                break;
            case 4:
                YoutubersFragment.filterYoutubers(fragment,"it");
                break;
            case 5:
                YoutubersFragment.filterYoutubers(fragment,"es");
                break;
            case 6:
                YoutubersFragment.filterYoutubers(fragment,"tr");
                break;
            case 7:
                YoutubersFragment.filterYoutubers(fragment,"pl");
                break;
            case 8:
                YoutubersFragment.filterYoutubers(fragment,"ru");
                break;
            case 9:
                YoutubersFragment.filterYoutubers(fragment,"ar");
                break;
            case 10:
                YoutubersFragment.filterYoutubers(fragment,"zh");
                break;
        }
    }

    /**
     * This is called when the selection disappears, for example when the adapter becomes empty;
     * the list keeps its last filter.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        
    }
}
