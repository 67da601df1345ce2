/*
 * Loads the heroes of a challenge event on a background thread and hands them to the page
 * fragment's recycler through a HeroListAdapter on the UI thread. doInBackground queries the hero
 * repository for heroes whose origin equals the event name. The festival name is the exception: it
 * joins the lists of five named origins. onPostExecute casts the result back to a hero list and
 * builds the adapter with the fragment's activity.
 */
package ui.events;

import android.os.AsyncTask;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;
import com.elveto.empiresandpuzzles.toolbox.fragments.events.EventsChallengePageFragment;

import app.hero.myheroes.HeroListAdapter;
import app.database.store.HeroStore;

import java.util.ArrayList;

public class EventsChallengeLoadTask extends AsyncTask {

    public final EventsChallengePageFragment fragment;
    public final String eventName;

    @Override
    public Object doInBackground(Object[] objects) {
        ArrayList<Hero> heroList;

        // The name must match exactly, including case; any other spelling falls through to the
        // single-origin query.
        if (eventName.equals("Challenge Festival")) {
            // The festival combines the heroes of all five challenge events
            HeroStore store = App.dataManager.heroRepository;
            ArrayList<Hero> fablesOfGrimforest = store.findAllByOrigin("Fables of Grimforest");
            ArrayList<Hero> guardiansOfTeltoc = store.findAllByOrigin("Guardians of Teltoc");
            ArrayList<Hero> knightsOfAvalon = store.findAllByOrigin("Knights of Avalon");
            ArrayList<Hero> piratesOfCorellia = store.findAllByOrigin("Pirates of Corellia");
            ArrayList<Hero> riddlesOfWonderland = store.findAllByOrigin("Riddles of Wonderland");

            // The lists are appended in a fixed order, so each event's heroes stay grouped
            // together in the festival list.
            heroList = new ArrayList<>();
            heroList.addAll(fablesOfGrimforest);
            heroList.addAll(guardiansOfTeltoc);
            heroList.addAll(knightsOfAvalon);
            heroList.addAll(piratesOfCorellia);
            heroList.addAll(riddlesOfWonderland);

        } else {
            heroList = App.dataManager.heroRepository.findAllByOrigin(eventName);
        }

        return heroList;
    }

    @Override
    public void onPostExecute(Object o) {
        // The cast is unchecked; it matches because doInBackground always returns an ArrayList of
        // heroes.
        ArrayList<Hero> heroList = (ArrayList<Hero>) o;
        super.onPostExecute(heroList);

        fragment.heroRecycler.setAdapter(new HeroListAdapter(fragment.activity, heroList));
    }

    public EventsChallengeLoadTask(EventsChallengePageFragment fragment, String eventName) {
        super();
        this.fragment = fragment;
        this.eventName = eventName;
    }
}
