/*
 * An IntentService that, when a network connection is available, asks the game API to load heroes
 * with a LoadMyHeroesCallback bound to this service. Otherwise it does nothing.
 */
package com.elveto.empiresandpuzzles.toolbox.services;

import android.app.IntentService;
import android.content.Intent;

import com.elveto.empiresandpuzzles.toolbox.App;

import app.network.loaders.LoadMyHeroesCallback;
import app.util.AppUtils;

public class LoadMyHeroesService extends IntentService {
    public LoadMyHeroesService() {
        // IntentService uses this name for its worker thread.
        super("LoadMyHeroesService");
    }
    @Override
    public void onHandleIntent(Intent intent) {
        if (AppUtils.isNetworkAvailable(this)) {
            try {
                App.getGameApi().loadHeroes(new LoadMyHeroesCallback(this));
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }
}
