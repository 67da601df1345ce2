/*
 * Deletes a saved hero once the user confirms. A long toast announces the deletion, a removeHero
 * request is sent asynchronously through the app's REST service, and the dialog is dismissed at
 * once without waiting for a reply. The Retrofit callback changes local data only on a successful
 * response. In that case it deletes the row through the local DAO, removes the hero from both
 * adapter lists, refreshes the list and the count text, and shows a success toast. Unsuccessful
 * responses and network failures only show an error toast.
 */
package app.hero.myheroes;

import android.content.DialogInterface;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;
import com.elveto.empiresandpuzzles.toolbox.network.params.SimpleGameAccount;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteHeroClickListener2 implements DialogInterface.OnClickListener {

    public final MyHeroAdapter adapter;
    public final MyHero hero;

    public DeleteHeroClickListener2(MyHeroAdapter adapter, MyHero hero) {
        this.adapter = adapter;
        this.hero = hero;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Toast.makeText(adapter.activity, adapter.activity.getText(R.string.deletion_in_progress), Toast.LENGTH_LONG).show();

        final Callback<JsonObject> responseListener = new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Only a 2xx status counts, so local data is changed only after the server has
                // accepted the removal.
                if (response.isSuccessful()) {

                    App.dataManager.myHeroRepository.dao.delete(hero);
                    try {
                        // ArrayList.remove(Object) drops the first element equal to the hero. Both
                        // lists are updated, so the shown and total counts each drop by one when
                        // the hero is in both.
                        adapter.allHeroes.remove(hero);
                        adapter.heroes.remove(hero);
                        adapter.notifyDataSetChanged();
                        // Filtered list size over total list size after removal, for example
                        // "12/40" followed by the heroes label.
                        adapter.countView.setText(String.format(Locale.getDefault(), "%s/%s %s",
                                adapter.heroes.size(),
                                adapter.allHeroes.size(),
                                adapter.activity.getString(R.string.heroes)));
                        Toast.makeText(adapter.activity, adapter.activity.getText(R.string.deletion_hero_success), Toast.LENGTH_LONG).show();
                    } catch (Exception ex) {
                    }
                } else {
                    Toast.makeText(adapter.activity, adapter.activity.getText(R.string.error_occured), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                try {
                    Toast.makeText(adapter.activity, adapter.activity.getText(R.string.error_occured), Toast.LENGTH_LONG).show();
                } catch (Exception ex) {
                }
            }
        };

        // The request only carries the hero id and the current game account
        SimpleGameAccount account = new SimpleGameAccount();
        // The account id comes from the default game account, and the token from the stored global
        // user.
        account.setId(App.dataManager.gameAccountRepository.findDefault().getId());
        String token = App.dataManager.globalUserRepository.loadGlobalUser().getToken();
        // A bare MyHero carrying only the id and the account is sent, not the full entity.
        MyHero heroToRemove = new MyHero();
        heroToRemove.setId(hero.getId());
        heroToRemove.setGameAccount(account);
        // enqueue returns immediately; the callback above runs later, when the response or failure
        // arrives.
        App.getRestService().removeHero(token, heroToRemove).enqueue(responseListener);
        dialogInterface.dismiss();
    }
}
