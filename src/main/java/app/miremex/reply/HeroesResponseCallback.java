/*
 * Handles the server's list of the sender's heroes. It links each hero to the local hero
 * definitions, shows the list and then wires up the five colour filters. Any failure, an empty
 * body or an exception while setting up leads to showLoadError.
 */
package app.miremex.reply;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;
import com.elveto.empiresandpuzzles.toolbox.miremex.ReplyRequestActivity;

import app.ui.heroshare.MyHeroAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HeroesResponseCallback implements Callback<ArrayList<MyHero>> {
    public final ReplyRequestActivity activity;

    public HeroesResponseCallback(ReplyRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ArrayList<MyHero>> call, Response<ArrayList<MyHero>> response) {
        // A successful status with a null body is treated like a failure.
        if (response.isSuccessful() && response.body() != null) {
            try {
                activity.myHeroes = response.body();
                // Replace each received hero with the locally stored hero definition
                for (MyHero h : activity.myHeroes) {
                    // The server's hero id must be saved before the next line replaces h.hero,
                    // because that id is then used to look up the local definition.
                    h.setIdHeroOrigin(h.hero.getId());
                    h.hero = App.dataManager.heroRepository.findById(h.getIdHeroOrigin());
                }
                // The first list is already filtered, so the current checkbox states apply before
                // any of them change.
                activity.heroAdapter = new MyHeroAdapter(activity, activity.filterHeroes());
                // Taps on list rows are routed to HeroSelectionHandler, which fills the selected
                // slot.
                activity.heroAdapter.listener = new HeroSelectionHandler(activity);
                activity.heroRecycler.setAdapter(activity.heroAdapter);
                // Reverses what LoadSenderHeroesTask set before the request: the spinner is hidden
                // and the list is shown.
                activity.loadingProgress.setVisibility(View.INVISIBLE);
                activity.heroRecycler.setVisibility(View.VISIBLE);

                // These listeners are attached only after the adapter exists, because each one
                // writes to activity.heroAdapter.
                activity.yellowCheck.setOnCheckedChangeListener(new YellowFilterCheckListener(activity));
                activity.purpleCheck.setOnCheckedChangeListener(new PurpleFilterCheckListener(activity));
                activity.redCheck.setOnCheckedChangeListener(new RedFilterCheckListener(activity));
                activity.greenCheck.setOnCheckedChangeListener(new GreenFilterCheckListener(activity));
                activity.blueCheck.setOnCheckedChangeListener(new BlueFilterCheckListener(activity));
            } catch (Exception e) {
                e.getMessage();
                activity.showLoadError();
            }

        } else {
            activity.showLoadError();
        }
    }

    @Override
    public void onFailure(Call<ArrayList<MyHero>> call, Throwable t) {
        activity.showLoadError();
    }
}
