/*
 * Holds the state and widgets of the add-hero dialog and reacts to taps on its grade views and its
 * maxed/not-maxed choices. Its fields are public and are filled and read by the other classes in
 * this package. AddHeroClick reads the radios, seek bar and selectedGrade to build the request,
 * and EmblemsUpdater writes emblems into myHero. AddHeroCallback and showAddHeroError restore the
 * confirm button and progress bar once a request ends. Tapping a grade highlights that view,
 * clears the others in its row and sets the seek bar range; switching between maxed and not maxed
 * swaps the visible layouts and clears the grade.
 */
package app.hero.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;
import com.warkiz.widget.IndicatorSeekBar;

public class AddHeroDialog implements View.OnClickListener
{
    public Activity activity;
    public Dialog dialog;

    public Hero hero;
    /**
     * Holds the emblems chosen in the talent tree; AddHeroClick copies only its emblems into the
     * request.
     */
    public MyHero myHero;

    public RadioButton maxedRadio;
    public RadioButton noMaxRadio;

    /**
     * extraRadio1 adds 5 levels in AddHeroClick; extraRadio2 is only unchecked, in the not-maxed
     * case.
     */
    public RadioButton extraRadio1;
    public RadioButton extraRadio2;

    public IndicatorSeekBar levelSeekBar;
    public TextView levelText;

    /**
     * The _3 views carry grades 1 to 3 and the _4 views grades 1 to 4; a tap highlights at most
     * one view in its row.
     */
    public ImageView grade1_3View;
    public ImageView grade2_3View;
    public ImageView grade3_3View;

    public ImageView grade1_4View;
    public ImageView grade2_4View;
    public ImageView grade3_4View;
    public ImageView grade4_4View;

    /**
     * -1 means no grade is chosen. It holds 1 to 4 once a grade view is tapped or once
     * AddHeroClick fills it for a maxed hero.
     */
    public int selectedGrade = -1;

    public Button confirmButton;

    public ProgressBar progressBar;

    public View extraView;

    public View noMaxLayout;
    public View maxedLayout;
    public View extraLayout;

    /**
     * myHero starts empty, so its emblems stay unset until the talent tree returns a result.
     */
    public AddHeroDialog(final Activity activity, final Hero hero) {
        this.activity = activity;
        this.hero = hero;
        myHero = new MyHero();
    }

    @Override
    public void onClick(final View view) {
        // Each grade case resets progress to 1 before setting the max, so the thumb starts at the
        // bottom of the new range.
        switch (view.getId()) {
            case R.id.addhero_grades1_3: {
                AddHeroDialog.this.grade1_3View.setBackgroundResource(R.drawable.rect_bg_grade_item);
                AddHeroDialog.this.grade2_3View.setBackground(null);
                AddHeroDialog.this.grade3_3View.setBackground(null);

                // In the three-grade row, grade 1 caps the slider at 30, grade 2 at 40 and grade 3
                // at 50.
                levelSeekBar.setProgress(1);
                levelSeekBar.setMax(30);

                AddHeroDialog.this.selectedGrade = 1;
                break;
            }
            case R.id.addhero_grades2_3: {
                AddHeroDialog.this.grade2_3View.setBackgroundResource(R.drawable.rect_bg_grade_item);
                AddHeroDialog.this.grade1_3View.setBackground(null);
                AddHeroDialog.this.grade3_3View.setBackground(null);

                levelSeekBar.setProgress(1);
                levelSeekBar.setMax(40);

                AddHeroDialog.this.selectedGrade = 2;
                break;
            }
            case R.id.addhero_grades3_3: {
                AddHeroDialog.this.grade3_3View.setBackgroundResource(R.drawable.rect_bg_grade_item);
                AddHeroDialog.this.grade2_3View.setBackground(null);
                AddHeroDialog.this.grade1_3View.setBackground(null);

                levelSeekBar.setProgress(1);
                levelSeekBar.setMax(50);

                AddHeroDialog.this.selectedGrade = 3;
                break;
            }
            case R.id.addhero_grades1_4: {
                AddHeroDialog.this.grade1_4View.setBackgroundResource(R.drawable.rect_bg_grade_item);
                AddHeroDialog.this.grade2_4View.setBackground(null);
                AddHeroDialog.this.grade3_4View.setBackground(null);
                AddHeroDialog.this.grade4_4View.setBackground(null);

                // In the four-grade row the cap depends on stars: grade 1 gives 40 for 4 stars and
                // 50 for 5 stars, and each higher grade adds 10, up to 70 and 80 at grade 4. For
                // any other star count the previous max is kept.
                levelSeekBar.setProgress(1);
                if (AddHeroDialog.this.hero.getStars() == 4) levelSeekBar.setMax(40);
                if (AddHeroDialog.this.hero.getStars() == 5) levelSeekBar.setMax(50);

                AddHeroDialog.this.selectedGrade = 1;
                break;
            }
            case R.id.addhero_grades2_4: {
                AddHeroDialog.this.grade2_4View.setBackgroundResource(R.drawable.rect_bg_grade_item);
                AddHeroDialog.this.grade1_4View.setBackground(null);
                AddHeroDialog.this.grade3_4View.setBackground(null);
                AddHeroDialog.this.grade4_4View.setBackground(null);

                levelSeekBar.setProgress(1);
                if (AddHeroDialog.this.hero.getStars() == 4) levelSeekBar.setMax(50);
                if (AddHeroDialog.this.hero.getStars() == 5) levelSeekBar.setMax(60);

                AddHeroDialog.this.selectedGrade = 2;
                break;
            }
            case R.id.addhero_grades3_4: {
                AddHeroDialog.this.grade3_4View.setBackgroundResource(R.drawable.rect_bg_grade_item);
                AddHeroDialog.this.grade1_4View.setBackground(null);
                AddHeroDialog.this.grade2_4View.setBackground(null);
                AddHeroDialog.this.grade4_4View.setBackground(null);

                levelSeekBar.setProgress(1);
                if (AddHeroDialog.this.hero.getStars() == 4) levelSeekBar.setMax(60);
                if (AddHeroDialog.this.hero.getStars() == 5) levelSeekBar.setMax(70);

                AddHeroDialog.this.selectedGrade = 3;
                break;
            }
            case R.id.addhero_grades4_4: {
                AddHeroDialog.this.grade4_4View.setBackgroundResource(R.drawable.rect_bg_grade_item);
                AddHeroDialog.this.grade1_4View.setBackground(null);
                AddHeroDialog.this.grade3_4View.setBackground(null);
                AddHeroDialog.this.grade2_4View.setBackground(null);

                levelSeekBar.setProgress(1);
                if (AddHeroDialog.this.hero.getStars() == 4) levelSeekBar.setMax(70);
                if (AddHeroDialog.this.hero.getStars() == 5) levelSeekBar.setMax(80);

                AddHeroDialog.this.selectedGrade = 4;
                break;
            }
            // Not maxed: also unchecks both extra radios so no bonus levels carry over, and shows
            // the layout that holds the grade choices.
            case R.id.addhero_no_max: {
                AddHeroDialog.this.maxedRadio.setChecked(false);
                AddHeroDialog.this.noMaxRadio.setChecked(true);
                AddHeroDialog.this.extraRadio1.setChecked(false);
                AddHeroDialog.this.extraRadio2.setChecked(false);
                AddHeroDialog.this.noMaxLayout.setVisibility(View.VISIBLE);
                AddHeroDialog.this.maxedLayout.setVisibility(View.GONE);
                AddHeroDialog.this.extraLayout.setVisibility(View.GONE);
                clearGradeSelection();
                break;
            }
            // Maxed: shows the extra choice and leaves the extra radios as they were; the grade is
            // cleared because AddHeroClick sets it for maxed heroes.
            case R.id.addhero_yes_max: {
                AddHeroDialog.this.maxedRadio.setChecked(true);
                AddHeroDialog.this.noMaxRadio.setChecked(false);
                AddHeroDialog.this.noMaxLayout.setVisibility(View.GONE);
                AddHeroDialog.this.maxedLayout.setVisibility(View.VISIBLE);
                AddHeroDialog.this.extraLayout.setVisibility(View.VISIBLE);
                clearGradeSelection();
                break;
            }
        }
    }

    /**
     * Sets selectedGrade back to -1 and removes every grade highlight, so the not-maxed path must
     * pick a grade again.
     */
    public final void clearGradeSelection() {
        selectedGrade = -1;
        AddHeroDialog.this.grade1_3View.setBackground(null);
        AddHeroDialog.this.grade2_3View.setBackground(null);
        AddHeroDialog.this.grade3_3View.setBackground(null);
        AddHeroDialog.this.grade1_4View.setBackground(null);
        AddHeroDialog.this.grade2_4View.setBackground(null);
        AddHeroDialog.this.grade3_4View.setBackground(null);
        AddHeroDialog.this.grade4_4View.setBackground(null);
    }

    /**
     * Runs on every failed add: makes the confirm button visible again, hides the progress bar and
     * shows the error toast. Exceptions from these calls are caught.
     */
    public static void showAddHeroError(final AddHeroDialog dialog) {
        try {
            dialog.progressBar.setVisibility(View.INVISIBLE);
            dialog.confirmButton.setVisibility(View.VISIBLE);

            Toast.makeText(dialog.activity, dialog.activity.getString(R.string.error_add_hero), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
