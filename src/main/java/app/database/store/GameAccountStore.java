package app.database.store;

import app.data.DataManager;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GameAccount;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GameAccountDao;
import k.a.b.j.g_2;

import java.util.ArrayList;
import java.util.List;

public class GameAccountStore {

    public GameAccountDao dao;

    public GameAccountStore(DataManager session, GameAccountDao dao) {
        this.dao = dao;
    }

    public ArrayList<GameAccount> findAllOrderedByDefault()  {

        g_2<GameAccount> userQB = dao.queryBuilder();
        // Sorting descending on the default flag puts the default account first.
        userQB.e(" DESC", GameAccountDao.Properties.DefaultGameAccount);
        //noinspection UnnecessaryLocalVariable
        List<GameAccount> gameAccounts = userQB.d();

        return new ArrayList<>(gameAccounts);
    }

    /**
     * Same ordering as findAllOrderedByDefault, limited to at most two accounts.
     */
    public ArrayList<GameAccount> findLimitedOrderedByDefault()  {

        g_2<GameAccount> userQB = dao.queryBuilder();
        userQB.e(" DESC", GameAccountDao.Properties.DefaultGameAccount);
        // Result limit
        userQB.f = 2;
        //noinspection UnnecessaryLocalVariable
        List<GameAccount> gameAccounts = userQB.d();

        return new ArrayList<>(gameAccounts);
    }

    public GameAccount findDefault() {

        g_2<GameAccount> userQB = dao.queryBuilder();
        userQB.g(GameAccountDao.Properties.DefaultGameAccount.a(true));
        //noinspection UnnecessaryLocalVariable
        GameAccount gameAccount = userQB.f();

        return gameAccount;
    }

    public GameAccount findById(int id) {

        g_2<GameAccount> userQB = dao.queryBuilder();
        userQB.g(GameAccountDao.Properties.Id.a(id));
        //noinspection UnnecessaryLocalVariable
        GameAccount gameAccount = userQB.f();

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
            // Clearing every stored flag first leaves at most one default once the target is
            // written back with its own flag set.
            for (GameAccount acc : gameAccounts) {
                acc.setDefaultGameAccount(false);
                dao.update(acc);
            }
        }

        // Search target gameaccount based on id
        for (GameAccount acc : gameAccounts) {
            // getId returns an object here, so equals is used rather than reference comparison.
            if (acc.getId().equals(gameAccount.getId())) {
                // Set update obj identifier
                gameAccount.setIdentifier(acc.getIdentifier());
                // The write only happens when an account with the same id is already stored; an
                // unknown id saves nothing.
                dao.insertOrReplace(gameAccount);
                break;
            }
        }
    }
}
