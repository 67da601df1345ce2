/*
 * Starts loading the heroes of the account that sent the request. When there is no network it only
 * shows a toast. Otherwise it shows the spinner, hides the list and queues the call.
 * HeroesResponseCallback then handles the answer and restores the views.
 */
package app.miremex.reply;

import android.view.View;
import android.widget.Toast;

import app.util.AppUtils;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.network.params.SimpleGameAccount;
import com.elveto.empiresandpuzzles.toolbox.miremex.ReplyRequestActivity;

public final class LoadSenderHeroesTask implements Runnable {
    public final ReplyRequestActivity activity;

    public LoadSenderHeroesTask(ReplyRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!AppUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, activity.getString(R.string.not_connected), Toast.LENGTH_LONG).show();
        } else {
            activity.loadingProgress.setVisibility(View.VISIBLE);
            activity.heroRecycler.setVisibility(View.INVISIBLE);
            App.getGameApi();
            // The sender's id is the only field set on the SimpleGameAccount sent as the request
            // parameter.
            int senderId = activity.request.getSender().getId();
            HeroesResponseCallback callback = new HeroesResponseCallback(activity);
            // Request the heroes of the account that sent the request
            SimpleGameAccount account = new SimpleGameAccount();
            account.setId(senderId);
            // The stored global user's token goes with the call.
            String token = App.dataManager.globalUserRepository.loadGlobalUser().getToken();
            // enqueue runs the request asynchronously, so run returns at once and the views stay
            // in the loading state until the callback fires.
            App.getRestService().getsenderheroes(token, account).enqueue(callback);
        }

    }
}
