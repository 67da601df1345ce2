/*
 * An IntentService that, when a network connection is available, asks the game API to load teams
 * with a LoadMyTeamsCallback bound to this service. Otherwise it does nothing.
 */
package com.elveto.empiresandpuzzles.toolbox.services;

import android.app.IntentService;
import android.content.Intent;

import com.elveto.empiresandpuzzles.toolbox.App;

import app.network.loaders.LoadMyTeamsCallback;
import app.util.AppUtils;

public class LoadMyTeamsService extends IntentService {
    public LoadMyTeamsService() {
        // IntentService uses this name for its worker thread.
        super("LoadMyTeamsService");
    }
    @Override
    public void onHandleIntent(Intent intent) {
        if (AppUtils.isNetworkAvailable(this)) {
            try {
                App.getGameApi().loadTeams(new LoadMyTeamsCallback(this));
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }
}
