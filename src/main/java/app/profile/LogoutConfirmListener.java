/*
 * Logs the user out locally after confirmation. It empties the stored files, heroes, teams, team
 * hero troops, global user and game accounts, resets the FCM-sent flag, then closes the dialog and
 * the profile activity.
 */
package app.profile;

import android.content.DialogInterface;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.profile.ProfileActivity;

import app.data.DataManager;
import app.util.AppUtils;

public class LogoutConfirmListener implements DialogInterface.OnClickListener
{
    private final ProfileActivity activity;

    public LogoutConfirmListener(ProfileActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // Wipe every local table before leaving the profile
        DataManager dataManager = App.dataManager;
        dataManager.tmpFileRepository.dao.deleteAll();
        dataManager.myHeroRepository.dao.deleteAll();
        dataManager.teamRepository.teamDao.deleteAll();
        dataManager.teamRepository.teamHeroTroopDao.deleteAll();
        // Once the global user row is gone, code that reads loadGlobalUser().getToken(), such as
        // GameApi and the profile listeners, needs a user stored again before it can run.
        dataManager.globalUserRepository.globalUserDao.deleteAll();
        dataManager.gameAccountRepository.dao.deleteAll();
        // Undoes the flag that FcmRegisterCallback and UpdateAccountCallback set after a
        // successful device registration.
        AppUtils.resetFcmSent(activity);
        dialog.dismiss();
        this.activity.finish();
    }
}
