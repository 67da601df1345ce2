/*
 * Handles a long press on a row of the general hero list. If no global user is stored, it shows an
 * alert asking the user to sign up: the accept button goes to a listener holding the adapter, and
 * the decline button only dismisses. Otherwise it builds an AddHeroDialog by hand. It creates a
 * wide-styled Dialog, inflates the add-hero layout, stores the needed child views on the dialog
 * object and wires their clicks back to it, then shows it. The confirm button and the grid icon
 * get their own listeners, each wrapping that same dialog object.
 */
package app.hero.myheroes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;
import com.warkiz.widget.IndicatorSeekBar;

import app.hero.dialog.AddHeroClick;
import app.hero.dialog.AddHeroDialog;
import app.hero.dialog.AddHeroShareClick;
import app.helpers.AppUtils;

public final class AddHeroLongClickListener implements View.OnLongClickListener {
    /**
     * Each long press reads the hero and adapter from this holder, so a recycled holder acts on
     * whatever hero it is bound to at press time.
     */
    public final HeroListAdapter.HeroViewHolder holder;

    public AddHeroLongClickListener(HeroListAdapter.HeroViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        HeroListAdapter.HeroViewHolder h = holder;
        HeroListAdapter a = h.adapter;
        Hero hero = h.hero;

        // A null stored user means nobody is signed in, so hero creation is gated here and the
        // dialog below is never built for a signed-out user.
        if (App.dataManager.globalUserRepository.loadGlobalUser() == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(a.activity);
            builder.setTitle(R.string.signup_before_add_heroes);
            builder.setPositiveButton(R.string.ok_lets_go, new DismissDialogListener(a));
            // A shared, stateless instance that only closes the alert.
            builder.setNegativeButton(R.string.not_now, DismissClickListener.instance);
            builder.create().show();
        } else {
            AddHeroDialog addHeroDialog = new AddHeroDialog(a.activity, hero);
            // Built on the activity the AddHeroDialog was given, which is the adapter's activity
            // passed just above; it must exist before setContentView below.
            addHeroDialog.dialog = new Dialog(addHeroDialog.activity, R.style.WideDialog);
            // Inflated with no parent, so the root's layout_ attributes are dropped and
            // setContentView applies its own parameters.
            View heroAddView = View.inflate(addHeroDialog.activity, R.layout.add_hero_dialog, null);
            addHeroDialog.dialog.setContentView(heroAddView);

            addHeroDialog.noMaxLayout = heroAddView.findViewById(R.id.addhero_layout_notmaxed);
            // Only one of these two grade rows is made visible below, chosen by star count; they
            // stay locals and are not stored on the dialog.
            View grades3Layout = heroAddView.findViewById(R.id.addhero_layout_grades3);
            View grades4Layout = heroAddView.findViewById(R.id.addhero_layout_grades4);
            addHeroDialog.maxedLayout = heroAddView.findViewById(R.id.addhero_layout_emblems);

            ImageView openGrid = heroAddView.findViewById(R.id.addhero_open_grid);
            openGrid.setOnClickListener(new AddHeroShareClick(addHeroDialog));
            addHeroDialog.levelText = heroAddView.findViewById(R.id.addhero_nbr_nodes);
            addHeroDialog.grade1_3View = heroAddView.findViewById(R.id.addhero_grades1_3);
            addHeroDialog.grade2_3View = heroAddView.findViewById(R.id.addhero_grades2_3);
            addHeroDialog.grade3_3View = heroAddView.findViewById(R.id.addhero_grades3_3);
            // The dialog object itself is the click listener for every grade view, both max radios
            // and both extra radios, so its onClick must tell them apart by view.
            addHeroDialog.grade1_3View.setOnClickListener(addHeroDialog);
            addHeroDialog.grade2_3View.setOnClickListener(addHeroDialog);
            addHeroDialog.grade3_3View.setOnClickListener(addHeroDialog);
            addHeroDialog.grade1_4View = heroAddView.findViewById(R.id.addhero_grades1_4);
            addHeroDialog.grade2_4View = heroAddView.findViewById(R.id.addhero_grades2_4);
            addHeroDialog.grade3_4View = heroAddView.findViewById(R.id.addhero_grades3_4);
            addHeroDialog.grade4_4View = heroAddView.findViewById(R.id.addhero_grades4_4);
            addHeroDialog.grade1_4View.setOnClickListener(addHeroDialog);
            addHeroDialog.grade2_4View.setOnClickListener(addHeroDialog);
            addHeroDialog.grade3_4View.setOnClickListener(addHeroDialog);
            addHeroDialog.grade4_4View.setOnClickListener(addHeroDialog);

            SimpleDraweeView heroImage = heroAddView.findViewById(R.id.addhero_image);
            TextView heroName = heroAddView.findViewById(R.id.addhero_name);
            // A null or empty image value leaves the drawee as inflated; only a non-empty value
            // triggers a load.
            if (!TextUtils.isEmpty(addHeroDialog.hero.getImage())) {
                AppUtils.setHeroImage(addHeroDialog.hero, heroImage);
            }
            heroName.setText(addHeroDialog.hero.getName());

            addHeroDialog.maxedRadio = heroAddView.findViewById(R.id.addhero_yes_max);
            addHeroDialog.noMaxRadio = heroAddView.findViewById(R.id.addhero_no_max);
            RadioGroup maxedGroup = heroAddView.findViewById(R.id.addhero_max_group);
            addHeroDialog.levelSeekBar = heroAddView.findViewById(R.id.addhero_level_seekbar);
            // Star count picks the level ceiling and the grade row: 3 stars gives max 50 with the
            // three-grade row, 4 stars gives 70 with the four-grade row, and any other value, such
            // as 5 or 0, gives 80 with the four-grade row.
            if (addHeroDialog.hero.getStars() == 3) {
                addHeroDialog.levelSeekBar.setMax(50);
                grades3Layout.setVisibility(View.VISIBLE);
            } else if (addHeroDialog.hero.getStars() == 4) {
                addHeroDialog.levelSeekBar.setMax(70);
                grades4Layout.setVisibility(View.VISIBLE);
            } else {
                addHeroDialog.levelSeekBar.setMax(80);
                grades4Layout.setVisibility(View.VISIBLE);
            }
            addHeroDialog.maxedRadio.setOnClickListener(addHeroDialog);
            addHeroDialog.noMaxRadio.setOnClickListener(addHeroDialog);

            addHeroDialog.extraLayout = heroAddView.findViewById(R.id.addhero_layout_limit);
            addHeroDialog.extraView = heroAddView.findViewById(R.id.addhero_layout_limit_levels);
            addHeroDialog.extraRadio1 = heroAddView.findViewById(R.id.addhero_limit_yes);
            addHeroDialog.extraRadio2 = heroAddView.findViewById(R.id.addhero_limit_no);
            addHeroDialog.extraRadio1.setOnClickListener(addHeroDialog);
            addHeroDialog.extraRadio2.setOnClickListener(addHeroDialog);

            addHeroDialog.progressBar = heroAddView.findViewById(R.id.addhero_progress);

            addHeroDialog.confirmButton = heroAddView.findViewById(R.id.addhero_validate);

            // The confirm handler wraps the same dialog object, so it sees every view and field
            // gathered above.
            addHeroDialog.confirmButton.setOnClickListener(new AddHeroClick(addHeroDialog));
            addHeroDialog.dialog.show();
        }

        // Returning true consumes the long press in both branches, so no ordinary click follows
        // it.
        return true;
    }
}
