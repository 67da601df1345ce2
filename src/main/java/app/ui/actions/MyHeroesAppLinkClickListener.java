/*
 * Opens the add-heroes tutorial link. When the extra repository reports a tutorial and a non-empty
 * description, the description is parsed as a URI and opened with ACTION_VIEW. Otherwise the click
 * does nothing.
 */
package app.ui.actions;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.fragments.MyHeroesFragment;

public final class MyHeroesAppLinkClickListener implements View.OnClickListener {
    public final MyHeroesFragment fragment;

    public MyHeroesAppLinkClickListener(final MyHeroesFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final View view) {
        if (App.dataManager.extraRepository.hasAddHeroesTutorial() && !TextUtils.isEmpty(App.dataManager.extraRepository.getAddHeroesDescription())) {
            // The description text is used as the link itself.
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(App.dataManager.extraRepository.getAddHeroesDescription()));

            try {
                fragment.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(fragment.activity, fragment.getString(R.string.error_occured), Toast.LENGTH_LONG).show();
            }
        }
    }
}
