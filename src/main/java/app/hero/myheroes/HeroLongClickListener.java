/*
 * Handles a long press on one of the user's own heroes. Offline, it shows a not-connected toast.
 * Online, it offers a dialog whose modify button goes to AddHeroClickListener and whose delete
 * button goes to DeleteHeroClickListener, both given the adapter and the hero.
 */
package app.hero.myheroes;

import android.view.View;
import android.widget.Toast;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;

import app.util.AppUtils;

public final class HeroLongClickListener implements View.OnLongClickListener {
    public final MyHeroAdapter.MyHeroViewHolder holder;

    public HeroLongClickListener(MyHeroAdapter.MyHeroViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        MyHeroAdapter.MyHeroViewHolder h = holder;
        MyHeroAdapter a = h.adapter;
        // Read at press time from the holder, so a recycled row acts on the hero it is bound to
        // now.
        MyHero mH = h.myHero;
        if (!AppUtils.isNetworkAvailable(a.activity)) {
            Toast.makeText(a.activity, a.activity.getText(R.string.not_connected), Toast.LENGTH_LONG).show();
        } else {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(a.activity);
            builder.setMessage(R.string.choose_action_hero);
            builder.setPositiveButton(R.string.modify, new AddHeroClickListener(a, mH));
            builder.setNegativeButton(R.string.delete, new DeleteHeroClickListener(a, mH));
            builder.show();
        }
        // Consumes the press in both branches, so no plain click fires after it.
        return true;
    }
}
