/*
 * Loads the heroes of a seasonal event on a background thread and gives them to the page
 * fragment's recycler on the UI thread. The season name is first resolved to an origin through the
 * session's origin repository. A greenDAO query then selects heroes whose origin column equals
 * that origin's name.
 */
package ui.events;

import android.os.AsyncTask;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;
import com.elveto.empiresandpuzzles.toolbox.database.models.HeroDao;
import com.elveto.empiresandpuzzles.toolbox.database.models.Origin;
import com.elveto.empiresandpuzzles.toolbox.fragments.events.EventsSeasonalPageFragment;

import app.hero.myheroes.HeroListAdapter;
import app.database.store.HeroStore;

import java.util.ArrayList;

import org.greenrobot.greendao.query.QueryBuilder;

public class EventsSeasonalLoadTask extends AsyncTask {

    public final EventsSeasonalPageFragment fragment;
    public final String seasonName;

    @Override
    public Object doInBackground(Object[] objects) {
        HeroStore heroStore = App.dataManager.heroRepository;
        Origin origin = heroStore.session.originRepository.findByNameOrigin(seasonName);
        QueryBuilder<Hero> qb = heroStore.heroDao.queryBuilder();

        // Heroes whose origin matches the season
        qb.where(HeroDao.Properties.Origin.eq(origin.getName()));

        // qb.list() runs the query, and the rows are copied into a new ArrayList, the list type
        // that onPostExecute casts to.
        return new ArrayList(qb.list());
    }

    @Override
    public void onPostExecute(Object o) {
        ArrayList<Hero> heroList = (ArrayList<Hero>) o;
        super.onPostExecute(heroList);

        // The adapter is replaced with one built from the loaded list and the fragment's activity.
        fragment.heroRecycler.setAdapter(new HeroListAdapter(fragment.activity, heroList));
    }

    public EventsSeasonalLoadTask(EventsSeasonalPageFragment fragment, String seasonName) {
        super();
        this.fragment = fragment;
        this.seasonName = seasonName;
    }
}
