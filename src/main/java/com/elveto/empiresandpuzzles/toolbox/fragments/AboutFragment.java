/*
 * Shows a static about page by loading a bundled HTML asset into a WebView, picking the French,
 * Turkish or default file from the app language. onCreate records the activity and logs the screen
 * view, and onViewCreated loads the page once the layout exists.
 */
package com.elveto.empiresandpuzzles.toolbox.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.elveto.empiresandpuzzles.toolbox.R;

import app.util.AppUtils;
import app.helpers.SharedHelpers;

public class AboutFragment extends Fragment {

    public Activity activity;

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity is captured here because onViewCreated needs it to read the app language.
        activity = getActivity();
        SharedHelpers.logScreenView("about", getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        WebView aboutWebView = v.findViewById(R.id.about_webview);
        // Over-scroll glow and stretch are turned off for the page.
        aboutWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // Only the exact codes "fr" and "tr" get their own asset. Any other language, such as
        // "de", falls through to about.html.
        if (AppUtils.getLanguage(activity).equals("fr")) {
            aboutWebView.loadUrl("file:///android_asset/about_fr.html");
        } else if (AppUtils.getLanguage(activity).equals("tr")) {
            aboutWebView.loadUrl("file:///android_asset/about_tr.html");
        } else {
            aboutWebView.loadUrl("file:///android_asset/about.html");
        }
    }
}
