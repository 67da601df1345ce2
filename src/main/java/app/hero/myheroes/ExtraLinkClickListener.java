/*
 * Opens an extra's link in whatever app handles it, and shows an error toast when none does.
 */
package app.hero.myheroes;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Extra;

import app.helpers.AppUtils;

public final class ExtraLinkClickListener implements View.OnClickListener {
    public final ExtraAdapter.ExtraViewHolder holder;
    public final Extra extra;

    public ExtraLinkClickListener(ExtraAdapter.ExtraViewHolder holder, Extra extra) {
        this.holder = holder;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        ExtraAdapter.ExtraViewHolder h = holder;
        Extra e = extra;
        // The entry's description is parsed as the link. Uri.parse does not validate it, so a
        // value no app can open only shows up as the toast below.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(e.getDescription()));
        try {
            h.adapter.activity.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            AppUtils.showToast(h.adapter.activity, R.string.error_occured, h.adapter.activity, Toast.LENGTH_LONG);
        }
    }
}
