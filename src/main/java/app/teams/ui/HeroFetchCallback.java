/*
 * Receives the downloaded list of the user's heroes for the selection dialog. A successful
 * response with a body replaces the stored heroes, then starts LoadHeroesTask to read them back
 * for display. A failed call, an unsuccessful status, a null body or an exception while saving all
 * end in MyHeroesFragment2.showLoadError.
 */
package app.teams.ui;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HeroFetchCallback implements Callback<ArrayList<MyHero>> {

    public final MyHeroesFragment2 fragment;

    public HeroFetchCallback(MyHeroesFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ArrayList<MyHero>> call, Throwable t) {
        MyHeroesFragment2.showLoadError(fragment);
    }

    @Override
    public void onResponse(Call<ArrayList<MyHero>> call, Response<ArrayList<MyHero>> response) {
        // Both checks are needed, because a successful status can still come with a null body.
        if (response.isSuccessful() && response.body() != null) {
            try {
                ArrayList<MyHero> allMyHeroes = response.body();
                Objects.requireNonNull(fragment);
                // Saving must finish before LoadHeroesTask reads the database. An exception here
                // is reported and shown as a load error, and the list is not loaded.
                App.dataManager.myHeroRepository.replaceAll(allMyHeroes);
                new LoadHeroesTask(fragment).execute();
            } catch (Exception e) {
                // The exception is reported to Crashlytics before the user sees the error.
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
                MyHeroesFragment2.showLoadError(fragment);
            }
        } else {
            MyHeroesFragment2.showLoadError(fragment);
        }
    }
}
