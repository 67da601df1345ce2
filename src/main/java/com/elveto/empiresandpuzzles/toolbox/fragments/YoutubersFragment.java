/*
 * Lists YouTube creator entries fetched from the app's REST service in a vertical list. The view
 * starts with the progress bar showing, and the request is enqueued with a YoutubersCallback that
 * holds this fragment. filterYoutubers rebuilds the adapter from the entries matching a chosen
 * language.
 */
package com.elveto.empiresandpuzzles.toolbox.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Youtuber;

import app.helpers.SharedHelpers;
import app.hero.myheroes.YoutuberListAdapter;
import app.ui.actions.YoutubersCallback;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

public class YoutubersFragment extends Fragment {

    public ArrayList<Youtuber> youtubers;
    public RecyclerView youtubersRecycler;
    public YoutuberListAdapter youtubersAdapter;
    public LinearLayout languageLayout;
    public FragmentActivity activity;
    public Spinner languageSpinner;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        SharedHelpers.logScreenView("youtubers_list",getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.fragment_youtubers, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        youtubersRecycler = v.findViewById(R.id.youtubers_recycler);
        languageSpinner = v.findViewById(R.id.youtubers_spinner_lang);
        languageLayout = v.findViewById(R.id.youtubers_lang_layout);
        progressBar = v.findViewById(R.id.youtubers_progress);


        youtubersRecycler.setLayoutManager(new LinearLayoutManager(activity));

        // The list stays hidden behind the progress bar until the callback changes it. Without
        // network it stays that way, with only a toast.
        progressBar.setVisibility(View.VISIBLE);
        youtubersRecycler.setVisibility(View.GONE);

        if(!AppUtils.isNetworkAvailable(activity)){
            Toast.makeText(activity, activity.getString(R.string.not_connected),Toast.LENGTH_LONG).show();
        } else {
            YoutubersCallback callback = new YoutubersCallback(this);
            // The value from AppUtils.getTrick is passed as the request's argument.
            App.getRestService().getYoutubers(AppUtils.getTrick(activity)).enqueue(callback);
        }
    }

    /**
     * source.youtubers must already be filled. Matching is exact and case-sensitive on
     * getStringValue, the matches are shuffled so their order changes on each call, and a new
     * adapter replaces the old one.
     */
    public static void filterYoutubers(YoutubersFragment source,String lang){
        ArrayList<Youtuber> youtubers = new ArrayList<>();
        for (Youtuber y : source.youtubers){
            if(y.getStringValue().equals(lang)){
                youtubers.add(y);
            }
        }

        Collections.shuffle(youtubers);
        source.youtubersAdapter = new YoutuberListAdapter(source.activity,youtubers);
        source.youtubersRecycler.setAdapter(source.youtubersAdapter);
    }
}
