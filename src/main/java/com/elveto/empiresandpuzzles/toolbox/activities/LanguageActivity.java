/*
 * Presents a screen for picking one of eleven languages and then moves on to MainActivity.
 * onCreate binds each language view to its own listener, built with this activity. applyLanguage
 * saves the chosen code and resets the stored data version to -1. When a network is available, it
 * hides the choices, shows a progress view and enqueues a data check whose result goes to a
 * LanguageCheckCallback. checkFirstRun is the static step that either restores the picker with an
 * error toast, while the data version is still -1, or opens MainActivity.
 */
package com.elveto.empiresandpuzzles.toolbox.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;

import app.core.GameApi;
import app.listeners.ChineseLanguageClickListener;
import app.listeners.EnglishLanguageClickListener;
import app.listeners.ItalianLanguageClickListener;
import app.listeners.LanguageArListener;
import app.listeners.LanguageCheckCallback;
import app.listeners.LanguageDeListener;
import app.listeners.LanguageEsListener;
import app.listeners.LanguageFrListener;
import app.listeners.LanguagePtListener;
import app.listeners.LanguageRuListener;
import app.listeners.LanguageTrListener;
import app.listeners.PolishLanguageClickListener;
import app.util.AppUtils;

import java.util.Objects;

public class LanguageActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * A data version of -1 is the value applyLanguage writes before a check, so still seeing it
     * here means no data has been recorded since. In that case the picker is put back exactly as
     * applyLanguage hid it, with the progress view hidden again.
     */
    public static void checkFirstRun(LanguageActivity activity) {
        if (AppUtils.getDataVersion(activity) == -1) {
            // Show the layout again
            app.helpers.AppUtils.setVisibilityPair(activity, R.id.choose_lang_layout_fr, View.VISIBLE, R.id.choose_lang_layout_en, View.VISIBLE);
            // Two helpers share the name AppUtils: the imported app.util one reads and writes data
            // versions, and the fully qualified app.helpers one sets visibility on two views per
            // call.
            app.helpers.AppUtils.setVisibilityPair(activity, R.id.choose_lang_layout_pt, View.VISIBLE, R.id.choose_lang_layout_de, View.VISIBLE);
            app.helpers.AppUtils.setVisibilityPair(activity, R.id.choose_lang_layout_it, View.VISIBLE, R.id.choose_lang_layout_es, View.VISIBLE);
            app.helpers.AppUtils.setVisibilityPair(activity, R.id.choose_lang_layout_tr, View.VISIBLE, R.id.choose_lang_layout_pl, View.VISIBLE);
            app.helpers.AppUtils.setVisibilityPair(activity, R.id.choose_lang_layout_ru, View.VISIBLE, R.id.choose_lang_layout_ar, View.VISIBLE);
            app.helpers.AppUtils.setVisibilityPair(activity, R.id.choose_lang_layout_zh, View.VISIBLE, R.id.choose_lang_progress, View.GONE);

            Toast.makeText(activity, activity.getString(R.string.error_init_ws_data_first_time), Toast.LENGTH_LONG).show();
        } else {
            activity.openMainActivity();
        }
    }

    public final void applyLanguage(String language) {
        // Mode 0 is Context.MODE_PRIVATE. apply() writes the "lang" entry asynchronously, so later
        // reads in this process see it at once, while the disk write can still be pending.
        getApplicationContext().getSharedPreferences("eptoolbox-app", 0).edit().putString("lang", language).apply();

        AppUtils.setLanguage(this, language);

        // Set this back to default
        AppUtils.setDataVersion(this, -1);

        // Check again for new data
        if (AppUtils.isNetworkAvailable(this)) {
            // Hide the layout
            app.helpers.AppUtils.setVisibilityPair(this, R.id.choose_lang_layout_fr, View.GONE, R.id.choose_lang_layout_en, View.GONE);
            // Ten choices are hidden in pairs; zh is left for the two lines below because it pairs
            // with the progress view, which must become visible instead.
            app.helpers.AppUtils.setVisibilityPair(this, R.id.choose_lang_layout_pt, View.GONE, R.id.choose_lang_layout_de, View.GONE);
            app.helpers.AppUtils.setVisibilityPair(this, R.id.choose_lang_layout_it, View.GONE, R.id.choose_lang_layout_es, View.GONE);
            app.helpers.AppUtils.setVisibilityPair(this, R.id.choose_lang_layout_tr, View.GONE, R.id.choose_lang_layout_pl, View.GONE);
            app.helpers.AppUtils.setVisibilityPair(this, R.id.choose_lang_layout_ru, View.GONE, R.id.choose_lang_layout_ar, View.GONE);
            findViewById(R.id.choose_lang_layout_zh).setVisibility(View.GONE);
            findViewById(R.id.choose_lang_progress).setVisibility(View.VISIBLE);

            GameApi gameApi = App.getGameApi();
            // The callback holds this activity so that it can act on the screen once the enqueued
            // request finishes.
            LanguageCheckCallback callback = new LanguageCheckCallback(this);
            Objects.requireNonNull(gameApi);
            // enqueue runs the request off the main thread and returns at once, so the progress
            // view stays up until the callback runs.
            App.getRestService().checkData().enqueue(callback);
        } else {
            if (AppUtils.getDataVersion(this) == -1) {
                Toast.makeText(this, getString(R.string.must_be_connected_first_time), Toast.LENGTH_LONG).show();
            } else {
                openMainActivity();
            }
        }
    }

    public final void openMainActivity() {
        Intent intent = new Intent(LanguageActivity.this, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing MainActivity in the
        // task instead of stacking a second one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Finishing here drops the picker from the back stack, so pressing back from MainActivity
        // does not return to it.
        finish();
    }

    /**
     * Lint's static-field-leak warning is suppressed for this method.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Manually set language
        AppUtils.setLanguage(this, "en");

        // Set notification bar transparent
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_language);

        // Each listener receives this activity, tying every language view to this screen.
        findViewById(R.id.choose_lang_layout_fr).setOnClickListener(new LanguageFrListener(this));
        findViewById(R.id.choose_lang_layout_en).setOnClickListener(new EnglishLanguageClickListener(this));
        findViewById(R.id.choose_lang_layout_pt).setOnClickListener(new LanguagePtListener(this));
        findViewById(R.id.choose_lang_layout_de).setOnClickListener(new LanguageDeListener(this));
        findViewById(R.id.choose_lang_layout_it).setOnClickListener(new ItalianLanguageClickListener(this));
        findViewById(R.id.choose_lang_layout_es).setOnClickListener(new LanguageEsListener(this));
        findViewById(R.id.choose_lang_layout_tr).setOnClickListener(new LanguageTrListener(this));
        findViewById(R.id.choose_lang_layout_pl).setOnClickListener(new PolishLanguageClickListener(this));
        findViewById(R.id.choose_lang_layout_ru).setOnClickListener(new LanguageRuListener(this));
        findViewById(R.id.choose_lang_layout_ar).setOnClickListener(new LanguageArListener(this));
        findViewById(R.id.choose_lang_layout_zh).setOnClickListener(new ChineseLanguageClickListener(this));
    }

}
