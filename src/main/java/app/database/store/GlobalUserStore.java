/*
 * Keeps a single global user row and its game accounts in step. loadGlobalUser reads that row and
 * attaches the accounts from session.gameAccountRepository. saveGlobalUser wipes both tables, then
 * writes the new user and its accounts, deriving each account's default flag from the user's
 * default id. isVip reads the same single row.
 */
package app.database.store;

import app.data.DataManager;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GameAccount;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GlobalUser;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GlobalUserDao;

import java.util.ArrayList;

public class GlobalUserStore {

    public DataManager session;
    public GlobalUserDao globalUserDao;

    public GlobalUserStore(DataManager session, GlobalUserDao globalUserDao) {
        this.session = session;
        this.globalUserDao = globalUserDao;
    }

    public GlobalUser loadGlobalUser() {

        // With no filter, unique() returns null on an empty table and throws if more than one user
        // is stored.
        GlobalUser globalUser = globalUserDao.queryBuilder().unique();

        if (globalUser == null) {
            return null;
        }

        // Add gameaccounts to global user
        ArrayList<GameAccount> gameAccounts = session.gameAccountRepository.findAllOrderedByDefault();
        // The accounts come back default first, using GameAccountStore's ordering.
        globalUser.setGameAccounts(gameAccounts);

        return globalUser;
    }

    public void saveGlobalUser(GlobalUser globalUser) {

        // Clear previous data
        globalUserDao.deleteAll();
        session.gameAccountRepository.dao.deleteAll();

        // Insert new data
        globalUserDao.insert(globalUser);

        // Update default gameaccount flag based on remote data
        if (globalUser.getGameAccounts() != null && !globalUser.getGameAccounts().isEmpty()) {
            // Example: with default id 7 and accounts 3 and 7, account 7 gets true and account 3
            // gets false; if no id matches, every account gets false.
            int defaultGameAccountId = globalUser.getDefaultGameAccount();
            for (GameAccount ga : globalUser.getGameAccounts()) {
                if (ga.getId() == defaultGameAccountId) {
                    ga.setDefaultGameAccount(true);
                } else {
                    ga.setDefaultGameAccount(false);
                }
            }

            // Insert new data
            GameAccountStore gameAccountStore = session.gameAccountRepository;
            ArrayList<GameAccount> gameAccounts = globalUser.getGameAccounts();
            gameAccountStore.dao.deleteAll();
            // insertInTx writes all accounts in one transaction. With a null or empty list the
            // whole block is skipped, leaving the accounts table empty after the earlier
            // deleteAll.
            gameAccountStore.dao.insertInTx(gameAccounts);
        }
    }

    public boolean isVip() {
        // Returns false when no user row exists; otherwise it returns the stored isVip value.
        return globalUserDao.queryBuilder().unique() != null && globalUserDao.queryBuilder().unique().getIsVip();
    }
}
