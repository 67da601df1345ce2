/*
 * Holds one ready-made DAO per entity type for a single greenDAO session, built from the config
 * map that DaoMaster registered. The constructor copies each registered DaoConfig and gives the
 * copy an identity scope of the requested type, so cached entities belong to this session alone.
 * It then builds each DAO on its copied config with the session itself, and registers the DAO
 * under its entity class so the session's generic entity methods can find it. clear empties every
 * identity-scope cache, and the getters return the DAOs built once in the constructor.
 */
package com.elveto.empiresandpuzzles.toolbox.database.models;

import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GameAccount;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GameAccountDao;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GlobalUser;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GlobalUserDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each one carries this session's entity cache,
     * which clear empties.
     */
    private final DaoConfig announcementDaoConfig;
    private final DaoConfig classeDaoConfig;
    private final DaoConfig elementDaoConfig;
    private final DaoConfig emblemeNodeDaoConfig;
    private final DaoConfig extraDaoConfig;
    private final DaoConfig familyDaoConfig;
    private final DaoConfig heroDaoConfig;
    private final DaoConfig manaDaoConfig;
    private final DaoConfig messageComposerDaoConfig;
    private final DaoConfig myHeroDaoConfig;
    private final DaoConfig originDaoConfig;
    private final DaoConfig reminderDaoConfig;
    private final DaoConfig starDaoConfig;
    private final DaoConfig teamDaoConfig;
    private final DaoConfig teamHeroTroopDaoConfig;
    private final DaoConfig tmpFileDaoConfig;
    private final DaoConfig gameAccountDaoConfig;
    private final DaoConfig globalUserDaoConfig;

    /**
     * Built once in the constructor and shared by every caller of the matching getter, so all code
     * using this session goes through the same DAO and cache.
     */
    private final AnnouncementDao announcementDao;
    private final ClasseDao classeDao;
    private final ElementDao elementDao;
    private final EmblemeNodeDao emblemeNodeDao;
    private final ExtraDao extraDao;
    private final FamilyDao familyDao;
    private final HeroDao heroDao;
    private final ManaDao manaDao;
    private final MessageComposerDao messageComposerDao;
    private final MyHeroDao myHeroDao;
    private final OriginDao originDao;
    private final ReminderDao reminderDao;
    private final StarDao starDao;
    private final TeamDao teamDao;
    private final TeamHeroTroopDao teamHeroTroopDao;
    private final TmpFileDao tmpFileDao;
    private final GameAccountDao gameAccountDao;
    private final GlobalUserDao globalUserDao;

    /**
     * The map must hold an entry for every DAO class looked up below, which DaoMaster's
     * constructor provides.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Copying the master's config instead of using it directly keeps one identity scope per
        // session; initIdentityScope(type) then creates the cache, or none when type is None.
        announcementDaoConfig = new DaoConfig(daoConfigMap.get(AnnouncementDao.class));
        announcementDaoConfig.initIdentityScope(type);

        classeDaoConfig = new DaoConfig(daoConfigMap.get(ClasseDao.class));
        classeDaoConfig.initIdentityScope(type);

        elementDaoConfig = new DaoConfig(daoConfigMap.get(ElementDao.class));
        elementDaoConfig.initIdentityScope(type);

        emblemeNodeDaoConfig = new DaoConfig(daoConfigMap.get(EmblemeNodeDao.class));
        emblemeNodeDaoConfig.initIdentityScope(type);

        extraDaoConfig = new DaoConfig(daoConfigMap.get(ExtraDao.class));
        extraDaoConfig.initIdentityScope(type);

        familyDaoConfig = new DaoConfig(daoConfigMap.get(FamilyDao.class));
        familyDaoConfig.initIdentityScope(type);

        heroDaoConfig = new DaoConfig(daoConfigMap.get(HeroDao.class));
        heroDaoConfig.initIdentityScope(type);

        manaDaoConfig = new DaoConfig(daoConfigMap.get(ManaDao.class));
        manaDaoConfig.initIdentityScope(type);

        messageComposerDaoConfig = new DaoConfig(daoConfigMap.get(MessageComposerDao.class));
        messageComposerDaoConfig.initIdentityScope(type);

        myHeroDaoConfig = new DaoConfig(daoConfigMap.get(MyHeroDao.class));
        myHeroDaoConfig.initIdentityScope(type);

        originDaoConfig = new DaoConfig(daoConfigMap.get(OriginDao.class));
        originDaoConfig.initIdentityScope(type);

        reminderDaoConfig = new DaoConfig(daoConfigMap.get(ReminderDao.class));
        reminderDaoConfig.initIdentityScope(type);

        starDaoConfig = new DaoConfig(daoConfigMap.get(StarDao.class));
        starDaoConfig.initIdentityScope(type);

        teamDaoConfig = new DaoConfig(daoConfigMap.get(TeamDao.class));
        teamDaoConfig.initIdentityScope(type);

        teamHeroTroopDaoConfig = new DaoConfig(daoConfigMap.get(TeamHeroTroopDao.class));
        teamHeroTroopDaoConfig.initIdentityScope(type);

        tmpFileDaoConfig = new DaoConfig(daoConfigMap.get(TmpFileDao.class));
        tmpFileDaoConfig.initIdentityScope(type);

        gameAccountDaoConfig = new DaoConfig(daoConfigMap.get(GameAccountDao.class));
        gameAccountDaoConfig.initIdentityScope(type);

        globalUserDaoConfig = new DaoConfig(daoConfigMap.get(GlobalUserDao.class));
        globalUserDaoConfig.initIdentityScope(type);

        // The DAOs are built only after all configs exist, and each receives this session so that
        // entity-level helpers can reach the other DAOs through it.
        announcementDao = new AnnouncementDao(announcementDaoConfig, this);
        classeDao = new ClasseDao(classeDaoConfig, this);
        elementDao = new ElementDao(elementDaoConfig, this);
        emblemeNodeDao = new EmblemeNodeDao(emblemeNodeDaoConfig, this);
        extraDao = new ExtraDao(extraDaoConfig, this);
        familyDao = new FamilyDao(familyDaoConfig, this);
        heroDao = new HeroDao(heroDaoConfig, this);
        manaDao = new ManaDao(manaDaoConfig, this);
        messageComposerDao = new MessageComposerDao(messageComposerDaoConfig, this);
        myHeroDao = new MyHeroDao(myHeroDaoConfig, this);
        originDao = new OriginDao(originDaoConfig, this);
        reminderDao = new ReminderDao(reminderDaoConfig, this);
        starDao = new StarDao(starDaoConfig, this);
        teamDao = new TeamDao(teamDaoConfig, this);
        teamHeroTroopDao = new TeamHeroTroopDao(teamHeroTroopDaoConfig, this);
        tmpFileDao = new TmpFileDao(tmpFileDaoConfig, this);
        gameAccountDao = new GameAccountDao(gameAccountDaoConfig, this);
        globalUserDao = new GlobalUserDao(globalUserDaoConfig, this);

        // Maps each entity class to its DAO, so the session's generic calls such as insert(entity)
        // or load(Element.class, key) find the right DAO from the object's class.
        registerDao(Announcement.class, announcementDao);
        registerDao(Classe.class, classeDao);
        registerDao(Element.class, elementDao);
        registerDao(EmblemeNode.class, emblemeNodeDao);
        registerDao(Extra.class, extraDao);
        registerDao(Family.class, familyDao);
        registerDao(Hero.class, heroDao);
        registerDao(Mana.class, manaDao);
        registerDao(MessageComposer.class, messageComposerDao);
        registerDao(MyHero.class, myHeroDao);
        registerDao(Origin.class, originDao);
        registerDao(Reminder.class, reminderDao);
        registerDao(Star.class, starDao);
        registerDao(Team.class, teamDao);
        registerDao(TeamHeroTroop.class, teamHeroTroopDao);
        registerDao(TmpFile.class, tmpFileDao);
        registerDao(GameAccount.class, gameAccountDao);
        registerDao(GlobalUser.class, globalUserDao);
    }
    
    /**
     * Drops the cached entities of every DAO without touching database rows, so later loads read
     * fresh objects from the database; code still holding older objects keeps those stale copies.
     */
    public void clear() {
        announcementDaoConfig.clearIdentityScope();
        classeDaoConfig.clearIdentityScope();
        elementDaoConfig.clearIdentityScope();
        emblemeNodeDaoConfig.clearIdentityScope();
        extraDaoConfig.clearIdentityScope();
        familyDaoConfig.clearIdentityScope();
        heroDaoConfig.clearIdentityScope();
        manaDaoConfig.clearIdentityScope();
        messageComposerDaoConfig.clearIdentityScope();
        myHeroDaoConfig.clearIdentityScope();
        originDaoConfig.clearIdentityScope();
        reminderDaoConfig.clearIdentityScope();
        starDaoConfig.clearIdentityScope();
        teamDaoConfig.clearIdentityScope();
        teamHeroTroopDaoConfig.clearIdentityScope();
        tmpFileDaoConfig.clearIdentityScope();
        gameAccountDaoConfig.clearIdentityScope();
        globalUserDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same instance on every call for the life of the session.
     */
    public AnnouncementDao getAnnouncementDao() {
        return announcementDao;
    }

    public ClasseDao getClasseDao() {
        return classeDao;
    }

    public ElementDao getElementDao() {
        return elementDao;
    }

    public EmblemeNodeDao getEmblemeNodeDao() {
        return emblemeNodeDao;
    }

    public ExtraDao getExtraDao() {
        return extraDao;
    }

    public FamilyDao getFamilyDao() {
        return familyDao;
    }

    public HeroDao getHeroDao() {
        return heroDao;
    }

    public ManaDao getManaDao() {
        return manaDao;
    }

    public MessageComposerDao getMessageComposerDao() {
        return messageComposerDao;
    }

    public MyHeroDao getMyHeroDao() {
        return myHeroDao;
    }

    public OriginDao getOriginDao() {
        return originDao;
    }

    public ReminderDao getReminderDao() {
        return reminderDao;
    }

    public StarDao getStarDao() {
        return starDao;
    }

    public TeamDao getTeamDao() {
        return teamDao;
    }

    public TeamHeroTroopDao getTeamHeroTroopDao() {
        return teamHeroTroopDao;
    }

    public TmpFileDao getTmpFileDao() {
        return tmpFileDao;
    }

    public GameAccountDao getGameAccountDao() {
        return gameAccountDao;
    }

    public GlobalUserDao getGlobalUserDao() {
        return globalUserDao;
    }

}
