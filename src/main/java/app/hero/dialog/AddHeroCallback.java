/*
 * Handles the server's reply to the add-hero request that AddHeroClick enqueues. A successful
 * reply with a body is saved to the local hero table. The dialog's progress bar is then hidden,
 * its confirm button shown again, a success toast displayed and the dialog dismissed. An
 * unsuccessful reply, an empty body or a transport failure all go to
 * AddHeroDialog.showAddHeroError, which restores the same two views.
 */
package app.hero.dialog;

import android.view.View;
import android.widget.Toast;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;

import app.database.store.MyHeroStore;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddHeroCallback implements Callback<MyHero> {
    public final AddHeroDialog dialog;

    public AddHeroCallback(final AddHeroDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(final Call<MyHero> call, final Throwable t) {
        AddHeroDialog.showAddHeroError(this.dialog);
    }

    @Override
    public void onResponse(final Call<MyHero> call, final Response<MyHero> response) {
        if (response.isSuccessful() && response.body() != null) {
            MyHeroStore myHeroStore = App.dataManager.myHeroRepository;
            var hero = response.body();
            // Copies the id of the nested hero into the origin id field before the row is
            // inserted; the reply must carry a non-null nested hero or this line throws.
            hero.setIdHeroOrigin(hero.hero.getId());
            myHeroStore.dao.insert(hero);

            // Any exception from the view updates, the toast or the dismiss is caught here, and
            // the row inserted above stays saved either way.
            try {
                dialog.progressBar.setVisibility(View.INVISIBLE);
                dialog.confirmButton.setVisibility(View.VISIBLE);

                Toast.makeText(dialog.activity, dialog.activity.getString(R.string.success_add_hero), Toast.LENGTH_LONG).show();
                if (dialog.dialog != null) dialog.dialog.dismiss();
            } catch (Exception e) {
                e.getMessage();
            }
        } else {
            AddHeroDialog.showAddHeroError(this.dialog);
        }
    }
}
