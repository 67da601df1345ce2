/*
 * Fills the YouTubers screen from a Retrofit response: on success it stores the list in the
 * fragment, installs the language spinner's adapter and listener, preselects the entry matching
 * the app language, and reveals the list and language row. onFailure behaves like the unsuccessful
 * branch.
 */
package app.ui.actions;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.database.models.Youtuber;
import com.elveto.empiresandpuzzles.toolbox.fragments.YoutubersFragment;

import java.util.ArrayList;

import app.hero.myheroes.LanguageSpinnerAdapter;
import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YoutubersCallback implements Callback<ArrayList<Youtuber>> {
    public final YoutubersFragment fragment;

    public YoutubersCallback(YoutubersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ArrayList<Youtuber>> call, Response<ArrayList<Youtuber>> response) {
        // failed or empty responses only hide the progress bar
        if (response.isSuccessful() && response.body() != null) {
            final ArrayList<Youtuber> list = response.body();
            // A new adapter and listener are installed on every successful response.
            fragment.languageSpinner.setAdapter(new LanguageSpinnerAdapter(fragment.activity));
            fragment.languageSpinner.setOnItemSelectedListener(new LanguageSpinnerListener(fragment));
            fragment.youtubers = list;
            final String language = AppUtils.getLanguage(fragment.activity);
            // Each language code picks a fixed spinner position, from 0 for en to 10 for zh; for
            // example fr selects position 1. A code with no case selects nothing, leaving whatever
            // selection the new adapter starts with.
            switch (language) {
                case "en":
                    fragment.languageSpinner.setSelection(0);
                    break;
                case "fr":
                    fragment.languageSpinner.setSelection(1);
                    break;
                case "pt":
                    fragment.languageSpinner.setSelection(2);
                    break;
                case "de":
                    fragment.languageSpinner.setSelection(3);
                    break;
                case "it":
                    fragment.languageSpinner.setSelection(4);
                    break;
                case "es":
                    fragment.languageSpinner.setSelection(5);
                    break;
                case "tr":
                    fragment.languageSpinner.setSelection(6);
                    break;
                case "pl":
                    fragment.languageSpinner.setSelection(7);
                    break;
                case "ru":
                    fragment.languageSpinner.setSelection(8);
                    break;
                case "ar":
                    fragment.languageSpinner.setSelection(9);
                    break;
                case "zh":
                    fragment.languageSpinner.setSelection(10);
                    break;
            }
            // The list and language row become visible only here, on success.
            this.fragment.youtubersRecycler.setVisibility(View.VISIBLE);
            this.fragment.progressBar.setVisibility(View.GONE);
            this.fragment.languageLayout.setVisibility(View.VISIBLE);
        } else {
            this.fragment.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(final Call<ArrayList<Youtuber>> call, final Throwable t) {
        // Network or conversion failures leave the list and language row as they were.
        this.fragment.progressBar.setVisibility(View.GONE);
    }
}
