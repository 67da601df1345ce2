/*
 * Holds the state and views of a hero upgrade form and handles taps on its grade images and maxed
 * yes/no radios. The constructor only stores the activity, the hero, the owned MyHero and an
 * optional adapter. The public view fields must be assigned before onClick or
 * clearGradeBackgrounds runs, because both use them directly. On submit, HeroUpgradeClickListener
 * reads selectedGrade, the radios and the seek bar; once the server replies, HeroUpdateCallback or
 * showUpdateFailure restores the progress bar and the button.
 */
package app.hero.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.Objects;

import app.hero.myheroes.MyHeroAdapter;

public class HeroUpgradeDialog implements View.OnClickListener {

    // params
    public Activity activity;
    public Hero hero;
    /**
     * The list adapter to refresh after a successful update; it may be null, and then no refresh
     * happens.
     */
    public MyHeroAdapter callback;
    /**
     * Edited in place on submit, and saved locally only after the server accepts the update.
     */
    public MyHero myHero;

    public Dialog dialog;
    public IndicatorSeekBar levelSeekBar;
    public ProgressBar progressBar;
    public TextView emblemsText;
    public Button submitButton;
    public RadioButton yesMaxRadio, noMaxRadio, bonusLevelRadio, clearRadio;
    public RadioGroup gradeGroup;
    public View gradeSection, emblemSection, hintSection, extraSection;
    public ImageView grade13Image, grade23Image, grade33Image, grade14Image, grade24Image, grade34Image, grade44Image;

    /**
     * -1 means no grade is chosen; a grade image tap sets it to a value from 1 to 4.
     */
    public int selectedGrade = -1;

    public HeroUpgradeDialog(Activity activity, MyHero myHero, MyHeroAdapter callback) {
        this.activity = activity;
        this.hero = myHero.hero;
        this.callback = callback;
        this.myHero = myHero;
    }

    @Override
    public void onClick(View view) {

        // Each grade tap highlights one image, clears the others in its row, resets the level to 1
        // and sets the seek bar's cap for that grade.
        switch(view.getId()) {

            case R.id.addhero_grades1_3 :

                grade13Image.setBackgroundResource(R.drawable.rect_bg_grade_item);
                grade23Image.setBackground(null);
                grade33Image.setBackground(null);
                levelSeekBar.setProgress(1);
                // In the three-grade row the caps are 30, 40 and 50 for grades 1 to 3; the last
                // matches the maxed level of 50 that submit uses for 3-star heroes.
                levelSeekBar.setMax(30);
                selectedGrade = 1;
                break;

            case R.id.addhero_grades2_3 :

                grade23Image.setBackgroundResource(R.drawable.rect_bg_grade_item);
                grade13Image.setBackground(null);
                grade33Image.setBackground(null);
                levelSeekBar.setProgress(1);
                levelSeekBar.setMax(40);
                selectedGrade = 2;
                break;

            case R.id.addhero_grades3_3 :

                grade33Image.setBackgroundResource(R.drawable.rect_bg_grade_item);
                grade13Image.setBackground(null);
                grade23Image.setBackground(null);
                levelSeekBar.setProgress(1);
                levelSeekBar.setMax(50);
                selectedGrade = 3;
                break;

            case R.id.addhero_grades1_4 :

                grade14Image.setBackgroundResource(R.drawable.rect_bg_grade_item);
                grade24Image.setBackground(null);
                grade34Image.setBackground(null);
                grade44Image.setBackground(null);
                levelSeekBar.setProgress(1);

                // In the four-grade row the cap grows by 10 per grade: from 40 to 70 for 4-star
                // heroes and from 50 to 80 for 5-star heroes. For other star counts the max is
                // left as it was.
                if(hero.getStars() == 4)
                    levelSeekBar.setMax(40);
                if(hero.getStars() == 5)
                    levelSeekBar.setMax(50);

                selectedGrade = 1;
                break;

            case R.id.addhero_grades2_4 :

                grade24Image.setBackgroundResource(R.drawable.rect_bg_grade_item);
                grade14Image.setBackground(null);
                grade34Image.setBackground(null);
                grade44Image.setBackground(null);
                levelSeekBar.setProgress(1);

                if(hero.getStars() == 4)
                    levelSeekBar.setMax(50);
                if(hero.getStars() == 5)
                    levelSeekBar.setMax(60);

                selectedGrade = 2;
                break;

            case R.id.addhero_grades3_4 :

                grade34Image.setBackgroundResource(R.drawable.rect_bg_grade_item);
                grade14Image.setBackground(null);
                grade24Image.setBackground(null);
                grade44Image.setBackground(null);
                levelSeekBar.setProgress(1);

                if(hero.getStars() == 4)
                    levelSeekBar.setMax(60);
                if(hero.getStars() == 5)
                    levelSeekBar.setMax(70);

                selectedGrade = 3;
                break;

            case R.id.addhero_grades4_4 :

                grade44Image.setBackgroundResource(R.drawable.rect_bg_grade_item);
                grade14Image.setBackground(null);
                grade24Image.setBackground(null);
                grade34Image.setBackground(null);
                levelSeekBar.setProgress(1);

                if(hero.getStars() == 4)
                    levelSeekBar.setMax(70);
                if(hero.getStars() == 5)
                    levelSeekBar.setMax(80);

                selectedGrade = 4;
                break;


            // Maxed: the grade row is hidden and the emblem and hint sections are shown, because
            // submit then takes the level and grade from the star rating.
            case R.id.addhero_yes_max :

                yesMaxRadio.setChecked(true);
                noMaxRadio.setChecked(false);
                // Every maxed yes/no tap unchecks the bonus and clear radios, so the bonus has to
                // be chosen after this choice.
                bonusLevelRadio.setChecked(false);
                clearRadio.setChecked(false);
                gradeSection.setVisibility(View.GONE);
                emblemSection.setVisibility(View.VISIBLE);
                hintSection.setVisibility(View.VISIBLE);
                // This also resets selectedGrade to -1, so a grade picked before switching does
                // not carry over.
                clearGradeBackgrounds();
                break;


            // Not maxed: the grade row is shown and the emblems are hidden, and submit then
            // requires a grade to be picked.
            case R.id.addhero_no_max :

                yesMaxRadio.setChecked(false);
                noMaxRadio.setChecked(true);
                bonusLevelRadio.setChecked(false);
                clearRadio.setChecked(false);
                gradeSection.setVisibility(View.VISIBLE);
                emblemSection.setVisibility(View.GONE);
                hintSection.setVisibility(View.GONE);
                clearGradeBackgrounds();
                break;



        }
    }


    /**
     * Clears the highlight on every grade image in both rows and forgets the selected grade.
     */
    public final void clearGradeBackgrounds() {
        selectedGrade = -1;
        grade13Image.setBackground(null);
        grade23Image.setBackground(null);
        grade33Image.setBackground(null);
        grade14Image.setBackground(null);
        grade24Image.setBackground(null);
        grade34Image.setBackground(null);
        grade44Image.setBackground(null);
    }


    /**
     * Shows the submit button again and displays an error toast after a failed or rejected update,
     * leaving the dialog open. Exceptions from the views or the activity are caught and ignored,
     * so the caller returns normally.
     */
    public static void showUpdateFailure(HeroUpgradeDialog upgradeDialog) {

        Objects.requireNonNull(upgradeDialog);
        try {

            upgradeDialog.progressBar.setVisibility(View.INVISIBLE);
            upgradeDialog.submitButton.setVisibility(View.VISIBLE);
            Activity activity = upgradeDialog.activity;
            Toast.makeText(activity, activity.getString(R.string.error_modify_hero), Toast.LENGTH_LONG).show();

        }catch (Exception e) {
            e.getMessage();
        }

    }
}
