/*
 * Queries and writes GameAccount rows, with the DefaultGameAccount flag driving both ordering and
 * lookup. The list methods sort that flag descending so the default account comes first, while
 * findDefault and findById each fetch one row. saveAsDefault builds on findAllOrderedByDefault: it
 * clears the other flags first and then replaces the stored copy of the target.
 */
package app.database.store;

import app.data.DataManager;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GameAccount;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GameAccountDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class GameAccountStore {

    public GameAccountDao dao;

    public GameAccountStore(DataManager session, GameAccountDao dao) {
        this.dao = dao;
    }

    public ArrayList<GameAccount> findAllOrderedByDefault()  {

        QueryBuilder<GameAccount> userQB = dao.queryBuilder();
        // A descending sort on a boolean column puts true before false, so the default account
        // leads the list.
        userQB.orderDesc(GameAccountDao.Properties.DefaultGameAccount);
        //noinspection UnnecessaryLocalVariable
        List<GameAccount> gameAccounts = userQB.list();

        return new ArrayList<>(gameAccounts);
    }

    public ArrayList<GameAccount> findLimitedOrderedByDefault()  {

        QueryBuilder<GameAccount> userQB = dao.queryBuilder();
        // Combined with limit(2) below, this returns the default account plus at most one other.
        userQB.orderDesc(GameAccountDao.Properties.DefaultGameAccount);
        // Result limit
        userQB.limit(2);
        //noinspection UnnecessaryLocalVariable
        List<GameAccount> gameAccounts = userQB.list();

        return new ArrayList<>(gameAccounts);
    }

    public GameAccount findDefault() {

        QueryBuilder<GameAccount> userQB = dao.queryBuilder();
        // unique() returns null when no account is flagged default and throws if two are.
        userQB.where(GameAccountDao.Properties.DefaultGameAccount.eq(true));
        //noinspection UnnecessaryLocalVariable
        GameAccount gameAccount = userQB.unique();

        return gameAccount;
    }

    public GameAccount findById(int id) {

        QueryBuilder<GameAccount> userQB = dao.queryBuilder();
        userQB.where(GameAccountDao.Properties.Id.eq(id));
        //noinspection UnnecessaryLocalVariable
        GameAccount gameAccount = userQB.unique();

        return gameAccount;
    }


    /**
     * Save target gameaccount; when it is the default one, clear the default flag of the others
     *
     * @param gameAccount the gameaccount to save
     */
    public void saveAsDefault(GameAccount gameAccount) {

        // Get all gameaccounts
        ArrayList<GameAccount> gameAccounts = findAllOrderedByDefault();

        // Reset and update default flag
        if (gameAccount.getDefaultGameAccount()) {
            // This runs only when the incoming account is the default. Every stored account,
            // including the target's old copy, is written back with false before the target itself
            // is saved.
            for (GameAccount acc : gameAccounts) {
                acc.setDefaultGameAccount(false);
                dao.update(acc);
            }
        }

        // Search target gameaccount based on id
        for (GameAccount acc : gameAccounts) {
            // Ids are boxed, so equals compares their values. An account whose id is not already
            // stored is never written by this method.
            if (acc.getId().equals(gameAccount.getId())) {
                // Set update obj identifier
                gameAccount.setIdentifier(acc.getIdentifier());
                // Because the identifier was copied from the stored row, this call overwrites that
                // row instead of adding a new one.
                dao.insertOrReplace(gameAccount);
                break;
            }
        }
    }
}
