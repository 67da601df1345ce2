/*
 * Tests the database behind App.dataManager on Robolectric. The first test puts one row into the
 * reference tables and one into each user table, runs the app's start with its data sync, then
 * checks that the reference rows were replaced from the server and the user rows survived. The
 * second test writes a database file at the previous schema version, with a TEAM table that lacks
 * a column. It then opens the file through a new DataManager and checks that the row survives and
 * the added column is usable.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.AppHost;
import com.elveto.empiresandpuzzles.toolbox.database.models.DaoMaster;
import com.elveto.empiresandpuzzles.toolbox.database.models.Extra;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;
import com.elveto.empiresandpuzzles.toolbox.database.models.MessageComposer;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;
import com.elveto.empiresandpuzzles.toolbox.database.models.Reminder;
import com.elveto.empiresandpuzzles.toolbox.database.models.Star;
import com.elveto.empiresandpuzzles.toolbox.database.models.Team;
import com.elveto.empiresandpuzzles.toolbox.database.models.TeamHeroTroop;
import com.elveto.empiresandpuzzles.toolbox.database.models.TmpFile;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    /** Issues 3 and 4: the start opens the database, and the splash's data sync replaces the reference tables only. */
    @Test
    public void dataSyncAtStartReplacesReferenceTablesAndKeepsUserTables() throws Exception {
        // The app's creation has already opened the database, so the file exists before any
        // activity runs.
        DataManager data = App.dataManager;
        assertTrue(AppHost.app().getDatabasePath("eptoolbox").exists());
        // A hero name the server does not send, so finding it after the sync proves the table was
        // not replaced.
        Hero stale = new Hero();
        stale.setName("Stale hero");
        stale.setStars(3);
        stale.setSpeed(1);
        data.heroRepository.heroDao.insert(stale);
        data.extraRepository.extraDao.insert(new Extra(null, "Stale", null, "stale_key", null, null, null));
        data.myHeroRepository.dao.insert(new MyHero(null, 41L, 1, 70, 3, ""));
        data.teamRepository.teamDao.insert(new Team(null, 42L, "Raid", "team_raid_attack"));
        // The troop links team 42 and my hero 41 by their ids, so the later troop lookup for team
        // 42 checks the link survived.
        data.teamRepository.teamHeroTroopDao.insert(new TeamHeroTroop(null, 42L, 41L, 1L, 1));
        data.reminderRepository.reminderDao.insert(new Reminder(null, 200, "t", "m", 1, 0, 2030, 8, 0));
        data.messageComposerRepository.dao.insert(new MessageComposer(null, "Hello", "[]"));
        data.tmpFileRepository.saveComparator("{}");

        // Runs splash, data sync and main screen, the path that replaces the reference tables.
        AppHost.home("en");

        List<Hero> heroes = data.heroRepository.loadAllSortedByName();
        // Exactly the server's 20 heroes; the stale extra is gone while a key the server sends is
        // present.
        assertEquals(20, heroes.size());
        assertNull(data.heroRepository.findByName("Stale hero"));
        assertNull(data.extraRepository.findByStringValue("stale_key"));
        assertNotNull(data.extraRepository.findByStringValue("tuto_signin"));
        assertEquals(5, data.classeRepository.dao.count());
        List<String> stars = new ArrayList<>();
        for (Star star : data.starRepository.dao.loadAll()) {
            stars.add(star.getName());
        }
        // Stars come back in the order loadAll returns them: "5", "4", "3".
        assertEquals(List.of("5", "4", "3"), stars);
        // Grades reach the heroes by origin name, an empty grade as "-"; a hero without grades keeps none.
        Hero graded = data.heroRepository.findByName("Torv Ashmantle");
        assertEquals("-", graded.getWing7DD());
        assertTrue(graded.getOffense7DD().length() > 0);
        assertNull(data.heroRepository.findByName("Oskel Frostmere").getOffense7DD());

        // Each user table still holds just the one row seeded above, and the comparator JSON is
        // still found.
        assertEquals(1, data.myHeroRepository.dao.count());
        assertEquals(1, data.teamRepository.getTroopsForTeam(42L).size());
        assertNotNull(data.reminderRepository.findByType(200));
        assertEquals(1, data.messageComposerRepository.dao.count());
        assertNotNull(data.tmpFileRepository.findComparator());
    }

    /** A database of the previous schema keeps its rows when the app opens it, a new column added. */
    @Test
    public void rowKeptAcrossSchemaVersionChange() {
        // The open database is closed before its file is deleted, so the helper below creates a
        // new file at the old version.
        App.dataManager.teamRepository.teamDao.getDatabase().close();
        AppHost.app().deleteDatabase("eptoolbox");
        // One below DaoMaster.SCHEMA_VERSION, so the next open at the current version goes through
        // the upgrade path.
        SQLiteOpenHelper old = new SQLiteOpenHelper(AppHost.app(), "eptoolbox", null, DaoMaster.SCHEMA_VERSION - 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE \"TEAM\" (\"_id\" INTEGER PRIMARY KEY, \"ID\" INTEGER, \"NAME\" TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        ContentValues team = new ContentValues();
        team.put("ID", 7);
        team.put("NAME", "Kept team");
        // A single team row whose ID column is 7.
        old.getWritableDatabase().insert("TEAM", null, team);
        old.close();

        // A new DataManager opens the old file at the current schema version.
        DataManager data = new DataManager(AppHost.app());

        Team kept = data.teamRepository.findById(7L);
        assertEquals("Kept team", kept.getName());
        // The TYPE column is absent from the old table, so the kept row reads it as null.
        assertNull(kept.getType());
        kept.setType("team_war");
        // Writing and reading back the type proves the column now exists.
        data.teamRepository.teamDao.update(kept);
        assertEquals("team_war", data.teamRepository.findById(7L).getType());
        // The hero table exists but is empty, since no data sync has run on this database.
        assertEquals(0, data.heroRepository.heroDao.count());
    }
}
