/*
 * Saves the user's teams from the server through the team repository. Unsuccessful responses and
 * network failures change nothing stored.
 */
package app.network.loaders;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.network.params.MyTeam;
import com.elveto.empiresandpuzzles.toolbox.services.LoadMyTeamsService;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoadMyTeamsCallback implements Callback<ArrayList<MyTeam>> {
    public final LoadMyTeamsService service;

    public LoadMyTeamsCallback(LoadMyTeamsService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Call<ArrayList<MyTeam>> call, Response<ArrayList<MyTeam>> response) {
        // Only the status is checked here. Unlike LoadMyHeroesCallback, the body is passed to
        // saveTeams as received, even when it is null.
        if (response.isSuccessful()) {
            // Exceptions from the save are caught and passed to the crash reporter.
            try {
                App.dataManager.teamRepository.saveTeams(response.body());
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    @Override
    public void onFailure(Call<ArrayList<MyTeam>> call, Throwable t) {

    }
}
