/*
 * Opens an edit dialog for the given MyHero: a HeroUpgradeDialog is created, its Dialog gets the
 * add-hero layout, and each view it needs is stored into the dialog's public fields. The grade
 * images, the max radios and the bonus-level radios all use that same HeroUpgradeDialog as their
 * click listener. Because of this, the later performClick calls run its own handler as if the user
 * had tapped. The saved level and grade then decide which radio and which grade image are
 * pre-selected. The submit button is wired to a HeroUpgradeClickListener over the same dialog
 * before the dialog is shown.
 */
package app.hero.myheroes;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.hero.dialog.ExistingHeroShareClick;
import app.hero.dialog.HeroUpgradeClickListener;
import app.hero.dialog.HeroUpgradeDialog;
import app.helpers.AppUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.Locale;

public class AddHeroClickListener implements DialogInterface.OnClickListener {

    /**
     * The entry being edited; it is passed unchanged to the HeroUpgradeDialog constructor.
     */
    public final MyHero hero;
    /**
     * Supplies the activity the dialog is built on, and is passed on to HeroUpgradeDialog.
     */
    public final MyHeroAdapter adapter;

    public AddHeroClickListener(MyHeroAdapter adapter, MyHero hero) {
        this.adapter = adapter;
        this.hero = hero;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // A new HeroUpgradeDialog is built on every click, so no view state carries over between
        // openings.
        HeroUpgradeDialog heroDialog = new HeroUpgradeDialog(adapter.activity, hero, adapter);

        heroDialog.dialog = new Dialog(heroDialog.activity, R.style.WideDialog);
        // Inflated without a parent; every later lookup goes through this root view, not through
        // the Dialog.
        View converdView = View.inflate(heroDialog.activity, R.layout.add_hero_dialog, null);
        heroDialog.dialog.setContentView(converdView);
        heroDialog.gradeSection = converdView.findViewById(R.id.addhero_layout_notmaxed);
        View gradeSection3 = converdView.findViewById(R.id.addhero_layout_grades3);
        View gradeSection4 = converdView.findViewById(R.id.addhero_layout_grades4);
        heroDialog.emblemSection = converdView.findViewById(R.id.addhero_layout_emblems);
        ((ImageView) converdView.findViewById(R.id.addhero_open_grid))
                .setOnClickListener(new ExistingHeroShareClick(heroDialog));
        heroDialog.emblemsText = converdView.findViewById(R.id.addhero_nbr_nodes);

        heroDialog.grade13Image = converdView.findViewById(R.id.addhero_grades1_3);
        heroDialog.grade23Image = converdView.findViewById(R.id.addhero_grades2_3);
        heroDialog.grade33Image = converdView.findViewById(R.id.addhero_grades3_3);
        // The dialog object itself handles taps on each grade image. This has to be in place
        // before the performClick calls further down, or those clicks would reach no listener.
        heroDialog.grade13Image.setOnClickListener(heroDialog);
        heroDialog.grade23Image.setOnClickListener(heroDialog);
        heroDialog.grade33Image.setOnClickListener(heroDialog);

        heroDialog.grade14Image = converdView.findViewById(R.id.addhero_grades1_4);
        heroDialog.grade24Image = converdView.findViewById(R.id.addhero_grades2_4);
        heroDialog.grade34Image = converdView.findViewById(R.id.addhero_grades3_4);
        heroDialog.grade44Image = converdView.findViewById(R.id.addhero_grades4_4);
        heroDialog.grade14Image.setOnClickListener(heroDialog);
        heroDialog.grade24Image.setOnClickListener(heroDialog);
        heroDialog.grade34Image.setOnClickListener(heroDialog);
        heroDialog.grade44Image.setOnClickListener(heroDialog);

        SimpleDraweeView image =
                converdView.findViewById(R.id.addhero_image);
        TextView nameText =
                converdView.findViewById(R.id.addhero_name);
        // The image is loaded only when a path is set; with an empty path the drawee keeps
        // whatever its layout shows.
        if (!TextUtils.isEmpty(heroDialog.hero.getImage()))
            AppUtils.setHeroImage(heroDialog.hero, image);
        nameText.setText(heroDialog.hero.getName());

        heroDialog.yesMaxRadio = converdView.findViewById(R.id.addhero_yes_max);
        heroDialog.noMaxRadio = converdView.findViewById(R.id.addhero_no_max);

        heroDialog.gradeGroup = converdView.findViewById(R.id.addhero_max_group);
        heroDialog.levelSeekBar = converdView.findViewById(R.id.addhero_level_seekbar);
        // Star count sets the level slider's top and which grade row is visible. 3 stars gives max
        // 50 and the three-image row, and 4 stars gives max 70. Any other count, 5 included, gives
        // max 80 and the four-image row.
        if (heroDialog.hero.getStars() == 3) {
            heroDialog.levelSeekBar.setMax(50.0f);
            gradeSection3.setVisibility(View.VISIBLE);

        } else if (heroDialog.hero.getStars() == 4) {
            heroDialog.levelSeekBar.setMax(70.0f);
            gradeSection4.setVisibility(View.VISIBLE);

        } else {
            heroDialog.levelSeekBar.setMax(80.0f);
            gradeSection4.setVisibility(View.VISIBLE);
        }

        // Registered before the pre-selection block, which triggers these listeners through
        // performClick.
        heroDialog.yesMaxRadio.setOnClickListener(heroDialog);
        heroDialog.noMaxRadio.setOnClickListener(heroDialog);

        heroDialog.hintSection = converdView.findViewById(R.id.addhero_layout_limit);
        heroDialog.extraSection = converdView.findViewById(R.id.addhero_layout_limit_levels);

        heroDialog.bonusLevelRadio = converdView.findViewById(R.id.addhero_limit_yes);
        heroDialog.clearRadio = converdView.findViewById(R.id.addhero_limit_no);

        heroDialog.bonusLevelRadio.setOnClickListener(heroDialog);
        heroDialog.clearRadio.setOnClickListener(heroDialog);

        heroDialog.progressBar = converdView.findViewById(R.id.addhero_progress);

        // Levels 55, 75 and 85 are five above the slider maximum for 3, 4 and 5 stars, and such a
        // hero opens with both the max radio and the bonus-level radio checked. Example: a 4-star
        // hero at level 75 takes this branch.
        if (
                ((heroDialog.hero.getStars() == 3 && heroDialog.myHero.getLevel() == 55)
                        ||
                        (heroDialog.hero.getStars() == 4 && heroDialog.myHero.getLevel() == 75)
                        ||
                        (heroDialog.hero.getStars() == 5 && heroDialog.myHero.getLevel() == 85))) {
            heroDialog.yesMaxRadio.setChecked(true);
            heroDialog.noMaxRadio.setChecked(false);
            // Runs the dialog's own click handler for the max radio, as a tap would; setChecked
            // alone fires no OnClickListener.
            heroDialog.yesMaxRadio.performClick();
            heroDialog.bonusLevelRadio.setChecked(true);
            if (!TextUtils.isEmpty(heroDialog.myHero.getEmblems())) {
                // The count is the number of comma-separated entries, so "a,b,c" shows 3. split
                // drops trailing empty pieces, so "a,b," shows 2. Empty emblems leave the text
                // untouched.
                String[] emb = heroDialog.myHero.getEmblems().split(",");
                heroDialog.emblemsText.setText(String.format(Locale.getDefault(), "%d", emb.length));
            }
        } else if (((heroDialog.hero.getStars() == 3 && heroDialog.myHero.getLevel() == 50)
                ||
                (heroDialog.hero.getStars() == 4 && heroDialog.myHero.getLevel() == 70)
                ||
                (heroDialog.hero.getStars() == 5 && heroDialog.myHero.getLevel() == 80))) {
            heroDialog.bonusLevelRadio.setChecked(false);
            heroDialog.yesMaxRadio.setChecked(true);
            heroDialog.noMaxRadio.setChecked(false);
            heroDialog.yesMaxRadio.performClick();
            if (!TextUtils.isEmpty(heroDialog.myHero.getEmblems())) {
                String[] emb = heroDialog.myHero.getEmblems().split(",");
                heroDialog.emblemsText.setText(String.format(Locale.getDefault(), "%d", emb.length));
            }
        } else {
            // Any other level counts as not maxed: the not-max radio is clicked, then the saved
            // grade's image is clicked, then the slider is moved to the level.
            heroDialog.yesMaxRadio.setChecked(false);
            heroDialog.noMaxRadio.setChecked(true);
            heroDialog.noMaxRadio.performClick();
            // 3-star heroes use the three-image row, and every other star count uses the
            // four-image row. A grade outside the row's range clicks nothing.
            if (heroDialog.hero.getStars() == 3) {
                switch (heroDialog.myHero.getGrade()) {
                    case 1:
                        heroDialog.grade13Image.performClick();
                        break;
                    case 2:
                        heroDialog.grade23Image.performClick();
                        break;
                    case 3:
                        heroDialog.grade33Image.performClick();
                        break;
                }
            } else {
                switch (heroDialog.myHero.getGrade()) {
                    case 1:
                        heroDialog.grade14Image.performClick();
                        break;
                    case 2:
                        heroDialog.grade24Image.performClick();
                        break;
                    case 3:
                        heroDialog.grade34Image.performClick();
                        break;
                    case 4:
                        heroDialog.grade44Image.performClick();
                        break;
                }
            }
            // Set after the simulated clicks, so the saved level is what the slider holds when the
            // dialog opens. Example: a 4-star hero at grade 2, level 40 ends with grade24Image
            // clicked and progress 40.
            heroDialog.levelSeekBar.setProgress((float) heroDialog.myHero.getLevel());
            // gradeGroup is forced visible only on this path.
            heroDialog.gradeGroup.setVisibility(View.VISIBLE);
        }

        heroDialog.submitButton = converdView.findViewById(R.id.addhero_validate);
        // The layout is add_hero_dialog; its button label is replaced here with the update text.
        heroDialog.submitButton.setText(heroDialog.activity.getString(R.string.update_my_hero));
        // Submitting is handed to HeroUpgradeClickListener, which receives the same dialog object
        // and so reaches every view stored above.
        heroDialog.submitButton.setOnClickListener(new HeroUpgradeClickListener(heroDialog));

        // Shown last, after every view is wired and pre-selected.
        heroDialog.dialog.show();
    }
}
