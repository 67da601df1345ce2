/*
 * Stores the user's heroes from the server in the local repository, replacing what was there.
 * Failed calls are ignored, and errors while saving go to Crashlytics instead of being thrown.
 */
package app.network.loaders;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;
import com.elveto.empiresandpuzzles.toolbox.services.LoadMyHeroesService;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoadMyHeroesCallback implements Callback<ArrayList<MyHero>> {
    public final LoadMyHeroesService service;

    public LoadMyHeroesCallback(LoadMyHeroesService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Call<ArrayList<MyHero>> call, Response<ArrayList<MyHero>> response) {
        // A null body is skipped, so replaceAll is never given null, and the local heroes remain
        // unchanged.
        if (response.isSuccessful() && response.body() != null) {
            try {
                // replaceAll swaps the whole stored list, so heroes missing from the response are
                // no longer kept.
                App.dataManager.myHeroRepository.replaceAll(response.body());
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Network failures are dropped silently, and the stored heroes are left untouched.
     */
    @Override
    public void onFailure(Call<ArrayList<MyHero>> call, Throwable t) {

    }
}
