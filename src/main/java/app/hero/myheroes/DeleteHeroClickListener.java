/*
 * Handles the delete button of the hero action dialog. With no network it only shows a toast;
 * otherwise it asks for confirmation in a second dialog. There, yes goes to a separate listener
 * given the same adapter and hero, and no goes to a dismiss listener holding the adapter.
 */
package app.hero.myheroes;

import android.content.DialogInterface;
import android.widget.Toast;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;

import app.util.AppUtils;

public class DeleteHeroClickListener implements DialogInterface.OnClickListener {
    public final MyHeroAdapter owner;
    public final MyHero hero;

    public DeleteHeroClickListener(MyHeroAdapter owner, MyHero hero) {
        this.owner = owner;
        this.hero = hero;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        MyHeroAdapter a = owner;

        // Connectivity is checked again on this tap, before the confirmation, so a device that
        // went offline after the first dialog opened still ends in the toast.
        if (!AppUtils.isNetworkAvailable(a.activity)) {
            Toast.makeText(a.activity, a.activity.getText(R.string.not_connected), Toast.LENGTH_LONG).show();
        } else {
            androidx.appcompat.app.AlertDialog.Builder builder2 = new androidx.appcompat.app.AlertDialog.Builder(a.activity);
            builder2.setMessage(R.string.confirm_delete_hero);
            builder2.setPositiveButton(R.string.yes, new DeleteHeroClickListener2(a, hero));
            builder2.setNegativeButton(R.string.no, new DismissClickListener2(a));
            builder2.show();
        }
    }
}
