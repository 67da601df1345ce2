/*
 * Builds the app's single encrypted greenDAO database, wraps each table in a store object, and
 * refreshes the reference tables from downloaded init data. The constructor opens the database and
 * creates one DAO session. It then gives every store this manager plus its own DAO, so stores can
 * reach one another through the public fields. loadInitData wipes the reference tables, refills
 * them from whichever lists the init data carries, copies grade values onto matching heroes, and
 * records through AppUtils whether initialisation counts as done.
 */
package app.data;

import android.content.Context;
import android.text.TextUtils;

import com.elveto.empiresandpuzzles.toolbox.database.models.DaoMaster;
import com.elveto.empiresandpuzzles.toolbox.database.models.DaoSession;
import com.elveto.empiresandpuzzles.toolbox.database.models.Grade;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;
import com.elveto.empiresandpuzzles.toolbox.database.models.Star;
import com.elveto.empiresandpuzzles.toolbox.network.responses.InitData;

import app.database.store.AnnouncementStore;
import app.database.store.ClasseStore;
import app.database.store.ElementStore;
import app.database.store.EmblemeNodeStore;
import app.database.store.ExtraStore;
import app.database.store.FamilyStore;
import app.database.store.GameAccountStore;
import app.database.store.GlobalUserStore;
import app.database.store.HeroStore;
import app.database.store.ManaStore;
import app.database.store.MessageComposerStore;
import app.database.store.MyHeroStore;
import app.database.store.OriginStore;
import app.database.store.ReminderStore;
import app.database.store.StarStore;
import app.database.store.TeamStore;
import app.database.store.TmpFileStore;

import app.util.AppUtils;

import java.util.ArrayList;

public class DataManager {

    /**
     * Static, so every DataManager shares the most recently built master and session; constructing
     * another instance replaces them for every holder.
     */
    public static DaoMaster daoMaster;

    public static DaoSession daoSession;

    public Context context;

    public HeroStore heroRepository;

    public ManaStore manaRepository;

    public ElementStore elementRepository;

    public ClasseStore classeRepository;

    public FamilyStore familyRepository;

    public OriginStore originRepository;

    public StarStore starRepository;

    public ReminderStore reminderRepository;

    public EmblemeNodeStore emblemeRepository;

    public GlobalUserStore globalUserRepository;

    public GameAccountStore gameAccountRepository;

    public MyHeroStore myHeroRepository;

    public ExtraStore extraRepository;

    public AnnouncementStore announcementRepository;

    public TmpFileStore tmpFileRepository;

    public MessageComposerStore messageComposerRepository;

    public TeamStore teamRepository;

    /**
     * Must run before any store is used, since every store field is assigned only here.
     */
    public DataManager(Context ctx) {
        context = ctx;
        // The file name "eptoolbox" has to stay the same, or previously stored user data would no
        // longer be found.
        MigratingOpenHelper db = new MigratingOpenHelper(ctx, "eptoolbox", null);
        // Opens the encrypted writable database with the package name as its password. Opening it
        // is also where the helper's onUpgrade migration runs if the schema version changed.
        daoMaster = new DaoMaster(db.getEncryptedWritableDb(context.getPackageName()));
        daoSession = daoMaster.newSession();
        // Every store gets this manager and a DAO from the one shared session.
        heroRepository = new HeroStore(this, daoSession.getHeroDao());
        manaRepository = new ManaStore(this, daoSession.getManaDao());
        elementRepository = new ElementStore(this, daoSession.getElementDao());
        classeRepository = new ClasseStore(this, daoSession.getClasseDao());
        familyRepository = new FamilyStore(this, daoSession.getFamilyDao());
        originRepository = new OriginStore(this, daoSession.getOriginDao());
        starRepository = new StarStore(this, daoSession.getStarDao());
        reminderRepository = new ReminderStore(this, daoSession.getReminderDao());
        emblemeRepository = new EmblemeNodeStore(this, daoSession.getEmblemeNodeDao());
        globalUserRepository = new GlobalUserStore(this, daoSession.getGlobalUserDao());
        gameAccountRepository = new GameAccountStore(this, daoSession.getGameAccountDao());
        myHeroRepository = new MyHeroStore(this, daoSession.getMyHeroDao());
        extraRepository = new ExtraStore(this, daoSession.getExtraDao());
        announcementRepository = new AnnouncementStore(this, daoSession.getAnnouncementDao());
        tmpFileRepository = new TmpFileStore(this, daoSession.getTmpFileDao());
        messageComposerRepository = new MessageComposerStore(this, daoSession.getMessageComposerDao());
        // TeamStore alone takes two DAOs, one for teams and one for their hero-troop rows.
        teamRepository = new TeamStore(this, daoSession.getTeamDao(), daoSession.getTeamHeroTroopDao());
    }

    /**
     * Only the ten catalogue tables are cleared; reminders, accounts, owned heroes, teams and
     * other user tables are left untouched. A null initData leaves the catalogues empty and marks
     * init as not done. A non-null one with some null lists leaves those tables empty but still
     * marks init as done.
     */
    public void loadInitData(InitData initData) {
        // Clean and insert
        heroRepository.heroDao.deleteAll();

        elementRepository.dao.deleteAll();

        starRepository.dao.deleteAll();

        familyRepository.dao.deleteAll();

        classeRepository.dao.deleteAll();

        originRepository.dao.deleteAll();

        manaRepository.dao.deleteAll();

        emblemeRepository.dao.deleteAll();

        extraRepository.extraDao.deleteAll();

        // Announcements are cleared here but never refilled anywhere in this method.
        announcementRepository.dao.deleteAll();

        if (initData != null) {

            if (null != initData.getHeroes()) {
                heroRepository.heroDao.deleteAll();
                heroRepository.heroDao.insertInTx(initData.getHeroes());

                // Grades are applied after the hero insert because they are matched against heroes
                // read back from the database, and each match is written back with update.
                if (null != initData.getGrades()) {
                    ArrayList<Grade> gradesFromApi = initData.getGrades();
                    ArrayList<Hero> heroes = heroRepository.loadAllSortedByName();
                    // Each grade goes to the first hero, in name order, whose nameOrigin equals
                    // the grade's heroOrigin. The break stops at that first match, so a duplicate
                    // nameOrigin leaves later heroes ungraded, and a grade with no matching hero
                    // is dropped.
                    for (Grade gradeApi : gradesFromApi) {
                        for (Hero hero : heroes) {
                            if (gradeApi.getHeroOrigin().equals(hero.getNameOrigin())) {
                                // TextUtils.isEmpty treats null and "" alike, so for example an
                                // offense of "" and a defense of "A" are stored as "-" and "A".
                                hero.setOffense7DD(TextUtils.isEmpty(gradeApi.getOffense()) ? "-" : gradeApi.getOffense());
                                hero.setDefense7DD(TextUtils.isEmpty(gradeApi.getDefense()) ? "-" : gradeApi.getDefense());
                                hero.setTitan7DD(TextUtils.isEmpty(gradeApi.getTitan()) ? "-" : gradeApi.getTitan());
                                hero.setOverall7DD(TextUtils.isEmpty(gradeApi.getOverall()) ? "-" : gradeApi.getOverall());
                                hero.setBloody7DD(TextUtils.isEmpty(gradeApi.getBloody()) ? "-" : gradeApi.getBloody());
                                hero.setRush7DD(TextUtils.isEmpty(gradeApi.getRush()) ? "-" : gradeApi.getRush());
                                hero.setBuff7DD(TextUtils.isEmpty(gradeApi.getBuff()) ? "-" : gradeApi.getBuff());
                                hero.setTank7DD(TextUtils.isEmpty(gradeApi.getTank()) ? "-" : gradeApi.getTank());
                                hero.setFlank7DD(TextUtils.isEmpty(gradeApi.getFlank()) ? "-" : gradeApi.getFlank());
                                hero.setWing7DD(TextUtils.isEmpty(gradeApi.getWing()) ? "-" : gradeApi.getWing());
                                heroRepository.heroDao.update(hero);
                                break;
                            }
                        }
                    }
                }

            }

            if (null != initData.getElements()) {
                elementRepository.dao.deleteAll();
                elementRepository.dao.insertInTx(initData.getElements());
            }

            // Star ratings are fixed and not part of the init data
            starRepository.dao.deleteAll();
            // Rebuilt on every load with non-null data, so exactly three star rows exist
            // afterwards, added in the order 5, 4, 3.
            ArrayList<Star> stars = new ArrayList<>();
            stars.add(new Star("5"));
            stars.add(new Star("4"));
            stars.add(new Star("3"));
            starRepository.dao.insertInTx(stars);

            if (null != initData.getFamilies()) {
                familyRepository.dao.deleteAll();
                familyRepository.dao.insertInTx(initData.getFamilies());
            }

            if (null != initData.getClasses()) {
                classeRepository.dao.deleteAll();
                classeRepository.dao.insertInTx(initData.getClasses());
            }

            if (null != initData.getOrigins()) {
                originRepository.dao.deleteAll();
                originRepository.dao.insertInTx(initData.getOrigins());
            }

            if (null != initData.getMana()) {
                manaRepository.dao.deleteAll();
                manaRepository.dao.insertInTx(initData.getMana());
            }

            if (null != initData.getEmblems()) {
                emblemeRepository.dao.deleteAll();
                emblemeRepository.dao.insertInTx(initData.getEmblems());
            }

            if (null != initData.getExtras()) {
                extraRepository.extraDao.deleteAll();
                extraRepository.extraDao.insertInTx(initData.getExtras());
            }

            // Set to true whenever initData was present, even if every list inside it was null.
            AppUtils.setInitDone(context, true);
        } else
            AppUtils.setInitDone(context, false);
    }
}
