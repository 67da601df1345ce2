package app.network.loaders;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.network.params.MyTeam;
import com.elveto.empiresandpuzzles.toolbox.services.LoadMyTeamsService;

import d.f.d.k.i_2;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stores the player's team list locally when the server answers.
 */
public class LoadMyTeamsCallback implements Callback<ArrayList<MyTeam>> {
    public final LoadMyTeamsService service;

    public LoadMyTeamsCallback(LoadMyTeamsService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Call<ArrayList<MyTeam>> call, Response<ArrayList<MyTeam>> response) {
        // Any 2xx reply goes to the DAO, with the body passed as it is.
        if (response.isSuccessful()) {
            // Exceptions from the save are caught and passed to i_2.a().c.
            try {
                App.instance.myTeamDao.save(response.body());
            } catch (Exception e) {
                i_2.a().c(e);
            }
        }
    }

    @Override
    public void onFailure(Call<ArrayList<MyTeam>> call, Throwable t) {

    }
}
