/*
 * Runs a team-building screen with five slots, each holding one hero, one troop and a limit-break
 * checkbox, and shows the summed power and team cost of whatever is placed. onCreate looks up
 * every slot view and attaches per-slot listeners built with this activity, so those listeners
 * work on its public fields and methods. openHeroPicker stores the slot in selectedSlot before
 * showing the hero dialog, and onHeroSelected later reads that field to know where the chosen hero
 * goes. The troop dialog instead carries its slot and color in its arguments and hands them back
 * to onTroopSelected. Every placement, removal or level change ends in updateTotals, which
 * rebuilds both totals from the slot fields.
 */
package com.elveto.empiresandpuzzles.toolbox.teams;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.TextViewCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Extra;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;
import com.elveto.empiresandpuzzles.toolbox.database.models.Troop;

import app.game.bonus.BonusCalculator;
import app.teams.ui.HeroSlotClickListener;
import app.teams.ui.HeroSelectionCallback;
import app.teams.ui.SimulatorSlot1Listener;
import app.teams.ui.SimulatorSlot3Listener;
import app.teams.ui.SimulatorSlot4Listener;
import app.teams.ui.SimulatorSlot5Listener;
import app.teams.ui.ChooseSlotClickListener;
import app.teams.ui.SelectionPresenter;
import app.teams.ui.SimulatorOptionFiveListener;
import app.teams.ui.SimulatorOptionOneListener;
import app.teams.ui.SimulatorCheckListener;
import app.teams.ui.TeamsSimulatorColorClickListener;
import app.teams.ui.TeamsSimulatorColorListener;
import app.teams.ui.TeamsSimulatorHeroClickListener;
import app.teams.ui.TeamsSimulatorSlotListener;
import app.teams.ui.TeamsSimulatorToggleListener;
import app.teams.ui.TeamsSimulatorToggleListener2;
import app.teams.ui.TeamsSimulatorTroopListener;
import app.teams.ui.TroopSelectionFragment;
import app.teams.ui.TroopSelectionCallback;
import app.teams.ui.TroopSlot1ClickListener;
import app.teams.ui.TroopSlot2ClickListener;
import app.teams.ui.SimulatorSecondaryActionListener;
import app.teams.ui.SimulatorActionListener;
import app.teams.ui.TroopSlot4ClickListener;
import app.util.AppUtils;

import app.helpers.SharedHelpers;

import java.util.Locale;

/**
 * Serves as the callback target for both selection dialogs, which deliver picks through
 * onHeroSelected and onTroopSelected; its own onClick has an empty body, so clicks routed to the
 * activity itself have no effect.
 */
public class TeamsSimulatorActivity extends AppCompatActivity
        implements HeroSelectionCallback, TroopSelectionCallback, View.OnClickListener {

    /**
     * Value written to a slot's limitBreak int when its hero is removed; within this class those
     * ints are only ever reset to it, never read.
     */
    public static final int EMPTY_SLOT = 0;

    /**
     * Slot number, 1 to 5, that the hero dialog will fill; openHeroPicker sets it and
     * onHeroSelected reads it, and nothing resets it afterwards, so it keeps the last slot opened.
     */
    public int selectedSlot;
    public Toolbar toolbar;

    // Hero slots
    public ImageView addHero1Button, addHero2Button, addHero3Button, addHero4Button, addHero5Button;
    /**
     * For each slot index the add button and the card layout alternate: while a hero fills the
     * slot the button is invisible and the layout visible, and removing the hero flips them back.
     */
    public View heroLayout1, heroLayout2, heroLayout3, heroLayout4, heroLayout5;

    // Troop slots
    public ImageView addTroop1Button, addTroop2Button, addTroop3Button, addTroop4Button, addTroop5Button;
    /**
     * Troop slots use the same button and layout swap as hero slots; a troop layout becomes
     * visible in onTroopSelected and is hidden again only when the hero in that slot is removed.
     */
    public View troopLayout1, troopLayout2, troopLayout3, troopLayout4, troopLayout5;

    // Limit-break checkboxes
    public CheckBox limitCheckBox1, limitCheckBox2, limitCheckBox3, limitCheckBox4, limitCheckBox5;
    /**
     * Checkbox N belongs to slot N. It starts disabled, is enabled once a hero is placed there,
     * and is disabled and unchecked on removal; its checked state is the limit-break flag that
     * updateTotals passes on.
     */
    public int limitBreak1, limitBreak2, limitBreak3, limitBreak4, limitBreak5;
    /**
     * Per-slot strings passed to BonusCalculator.computePower and shown by updateLimitLabel; a
     * null or empty value hides that slot's label, and removing the hero sets it back to null.
     */
    public String limitBreakId1, limitBreakId2, limitBreakId3, limitBreakId4, limitBreakId5;

    // Total power / cost
    public TextView powerTextView, costTextView;

    // Data
    public Hero hero1, hero2, hero3, hero4, hero5;
    /**
     * A null entry means the slot is empty and is skipped by updateTotals; troops add to power but
     * contribute nothing to cost.
     */
    public Troop troop1, troop2, troop3, troop4, troop5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        // The window must be set to draw system bar backgrounds for the status bar color set on
        // the next line to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        super.onCreate(savedInstanceState);

        // Runs before setContentView, so whatever locale it applies is already active when the
        // layout and its strings are inflated.
        AppUtils.setLanguage(this, AppUtils.getLanguage(this));

        setContentView(R.layout.activity_teams_simulator);
        SharedHelpers.logScreenView("team_simulator", this.getClass().getSimpleName());

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.title_team_simulator));
        }

        TextView nameTextView = findViewById(R.id.teams_name_textview);
        addHero1Button = findViewById(R.id.teams_add_hero1);
        addHero2Button = findViewById(R.id.teams_add_hero2);
        addHero3Button = findViewById(R.id.teams_add_hero3);
        addHero4Button = findViewById(R.id.teams_add_hero4);
        addHero5Button = findViewById(R.id.teams_add_hero5);
        heroLayout1 = findViewById(R.id.teams_hero1_layout);
        heroLayout2 = findViewById(R.id.teams_hero2_layout);
        heroLayout3 = findViewById(R.id.teams_hero3_layout);
        heroLayout4 = findViewById(R.id.teams_hero4_layout);
        heroLayout5 = findViewById(R.id.teams_hero5_layout);
        addTroop1Button = findViewById(R.id.teams_add_troop1);
        addTroop2Button = findViewById(R.id.teams_add_troop2);
        addTroop3Button = findViewById(R.id.teams_add_troop3);
        addTroop4Button = findViewById(R.id.teams_add_troop4);
        addTroop5Button = findViewById(R.id.teams_add_troop5);
        troopLayout1 = findViewById(R.id.teams_troop1_layout);
        troopLayout2 = findViewById(R.id.teams_troop2_layout);
        troopLayout3 = findViewById(R.id.teams_troop3_layout);
        troopLayout4 = findViewById(R.id.teams_troop4_layout);
        troopLayout5 = findViewById(R.id.teams_troop5_layout);
        limitCheckBox1 = findViewById(R.id.teams_limit_1);
        limitCheckBox2 = findViewById(R.id.teams_limit_2);
        limitCheckBox3 = findViewById(R.id.teams_limit_3);
        limitCheckBox4 = findViewById(R.id.teams_limit_4);
        limitCheckBox5 = findViewById(R.id.teams_limit_5);
        TextView limitLabel = findViewById(R.id.teams_limit_label);
        // The label text comes from the database entry found under the key limitbreak; when no
        // entry exists, the label is left blank instead of failing.
        Extra limitBreakInfo = App.dataManager.extraRepository.findByStringValue("limitbreak");
        limitLabel.setText(limitBreakInfo == null ? "" : limitBreakInfo.getName());
        powerTextView = findViewById(R.id.teams_power);
        costTextView = findViewById(R.id.teams_cost);

        // Slot 1 — hero + troop + limit
        addHero1Button.setOnClickListener(new SimulatorSlot1Listener(this));
        addTroop1Button.setOnClickListener(new TroopSlot1ClickListener(this));
        // Stays disabled until onHeroSelected places a hero in this slot; the remaining four slots
        // repeat the same pattern with their own listener instances.
        limitCheckBox1.setEnabled(false);
        limitCheckBox1.setOnCheckedChangeListener(new SimulatorOptionOneListener(this));

        // Slot 2 — hero + troop + limit
        addHero2Button.setOnClickListener(new ChooseSlotClickListener(this));
        addTroop2Button.setOnClickListener(new TroopSlot2ClickListener(this));
        limitCheckBox2.setEnabled(false);
        limitCheckBox2.setOnCheckedChangeListener(new SimulatorCheckListener(this));

        // Slot 3 — hero + troop + limit
        addHero3Button.setOnClickListener(new SimulatorSlot3Listener(this));
        addTroop3Button.setOnClickListener(new TeamsSimulatorHeroClickListener(this));
        limitCheckBox3.setEnabled(false);
        limitCheckBox3.setOnCheckedChangeListener(new TeamsSimulatorToggleListener(this));

        // Slot 4 — hero + troop + limit
        addHero4Button.setOnClickListener(new SimulatorSlot4Listener(this));
        addTroop4Button.setOnClickListener(new TroopSlot4ClickListener(this));
        limitCheckBox4.setEnabled(false);
        limitCheckBox4.setOnCheckedChangeListener(new TeamsSimulatorToggleListener2(this));

        // Slot 5 — hero + troop + limit
        addHero5Button.setOnClickListener(new SimulatorSlot5Listener(this));
        addTroop5Button.setOnClickListener(new TeamsSimulatorColorListener(this));
        limitCheckBox5.setEnabled(false);
        limitCheckBox5.setOnCheckedChangeListener(new SimulatorOptionFiveListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen, and the item is still handed to the superclass
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills a hero card inside parent for the given slot: name, image, level text, grade, class
     * and family icons and a color background. It also attaches a remove button and an image tap
     * handler bound to this slot. The remove button does something only when slot is between 1 and
     * 5.
     */
    public final void bindHeroView(final int slot, final Hero hero, View parent) {
        View mainLayout = parent.findViewById(R.id.myheroes_main_layout);
        SimpleDraweeView heroImage = parent.findViewById(R.id.list_myheroes_item_image);
        TextView name = parent.findViewById(R.id.list_myheroes_item_name);
        parent.findViewById(R.id.list_myheroes_item_stars3);
        parent.findViewById(R.id.list_myheroes_item_stars4);
        parent.findViewById(R.id.list_myheroes_item_stars5);
        // The star row is hidden on this card; the level text and grade image are shown instead.
        parent.findViewById(R.id.list_myheroes_item_layout_stars).setVisibility(View.GONE);
        ImageView heroClass = parent.findViewById(R.id.list_myheroes_item_class);
        ImageView heroFamily = parent.findViewById(R.id.list_myheroes_item_family);
        ImageView heroMask = parent.findViewById(R.id.list_myheroes_item_mask);
        ImageView heroGrade = parent.findViewById(R.id.list_myheroes_item_grade);
        TextView heroLvl = parent.findViewById(R.id.list_myheroes_item_level);
        ImageView heroElement = parent.findViewById(R.id.list_myheroes_item_element);
        TextView heroCount = parent.findViewById(R.id.list_myheroes_item_emblemes_count);
        View limitBreakLayout = parent.findViewById(R.id.list_myheroes_item_talent_layout);
        ImageView btnRemove = parent.findViewById(R.id.list_myheroes_item_remove);

        name.setText(hero.getName());
        // Uniform auto-sizing shrinks long hero names to fit the card.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(name, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);

        // Removing a hero empties the whole slot: the hero and troop fields are nulled, both add
        // buttons return, the checkbox is disabled and unchecked, the limit-break values are
        // reset, and totals are recomputed. The fields are cleared before setChecked(false).
        // Android fires a checkbox's change listener when a checked box is unchecked in code, so
        // that listener already sees an empty slot.
        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (slot) {
                    case 1:
                        hero1 = null;
                        addHero1Button.setVisibility(View.VISIBLE);
                        heroLayout1.setVisibility(View.INVISIBLE);
                        troop1 = null;
                        addTroop1Button.setVisibility(View.VISIBLE);
                        troopLayout1.setVisibility(View.INVISIBLE);
                        limitCheckBox1.setEnabled(false);
                        limitCheckBox1.setChecked(false);
                        limitBreak1 = EMPTY_SLOT;
                        limitBreakId1 = null;
                        updateTotals();
                        break;
                    case 2:
                        hero2 = null;
                        addHero2Button.setVisibility(View.VISIBLE);
                        heroLayout2.setVisibility(View.INVISIBLE);
                        troop2 = null;
                        addTroop2Button.setVisibility(View.VISIBLE);
                        troopLayout2.setVisibility(View.INVISIBLE);
                        limitCheckBox2.setEnabled(false);
                        limitCheckBox2.setChecked(false);
                        limitBreak2 = EMPTY_SLOT;
                        limitBreakId2 = null;
                        updateTotals();
                        break;
                    case 3:
                        hero3 = null;
                        addHero3Button.setVisibility(View.VISIBLE);
                        heroLayout3.setVisibility(View.INVISIBLE);
                        troop3 = null;
                        addTroop3Button.setVisibility(View.VISIBLE);
                        troopLayout3.setVisibility(View.INVISIBLE);
                        limitCheckBox3.setEnabled(false);
                        limitCheckBox3.setChecked(false);
                        limitBreak3 = EMPTY_SLOT;
                        limitBreakId3 = null;
                        updateTotals();
                        break;
                    case 4:
                        hero4 = null;
                        addHero4Button.setVisibility(View.VISIBLE);
                        heroLayout4.setVisibility(View.INVISIBLE);
                        troop4 = null;
                        addTroop4Button.setVisibility(View.VISIBLE);
                        troopLayout4.setVisibility(View.INVISIBLE);
                        limitCheckBox4.setEnabled(false);
                        limitCheckBox4.setChecked(false);
                        limitBreak4 = EMPTY_SLOT;
                        limitBreakId4 = null;
                        updateTotals();
                        break;
                    case 5:
                        hero5 = null;
                        addHero5Button.setVisibility(View.VISIBLE);
                        heroLayout5.setVisibility(View.INVISIBLE);
                        troop5 = null;
                        addTroop5Button.setVisibility(View.VISIBLE);
                        troopLayout5.setVisibility(View.INVISIBLE);
                        limitCheckBox5.setEnabled(false);
                        limitCheckBox5.setChecked(false);
                        limitBreak5 = EMPTY_SLOT;
                        limitBreakId5 = null;
                        updateTotals();
                        break;
                }
            }
        });

        // The image tap handler receives this slot's count label and limit-break layout, the same
        // two views that updateLimitLabel fills on the next step.
        HeroSlotClickListener heroInfoClickListener =
                new HeroSlotClickListener(this, hero, slot, heroCount, limitBreakLayout);
        heroImage.setOnClickListener(heroInfoClickListener);

        // Shows or hides the limit-break count based on the slot's current limitBreakId; after a
        // removal that value is null, so a fresh pick starts with the layout hidden.
        updateLimitLabel(heroCount, limitBreakLayout, slot);

        if (!TextUtils.isEmpty(hero.getImage()))
            app.helpers.AppUtils.setHeroImage(hero, heroImage);

        // The base level text depends on star count: 3 stars shows 50, 4 stars shows 70, and any
        // other count, including 5, shows 80. Every count other than 3 uses the four-star grade
        // image. updateHeroLevel follows the same mapping with limit-break variants.
        if (hero.getStars() == 3) {
            heroLvl.setText(String.format(Locale.getDefault(), "%s %s", getString(R.string.lvl), "50"));
            heroGrade.setImageResource(R.drawable.ic_grade3_3);
        } else if (hero.getStars() == 4) {
            heroLvl.setText(String.format(Locale.getDefault(), "%s %s", getString(R.string.lvl), "70"));
            heroGrade.setImageResource(R.drawable.ic_grade4_4);
        } else {
            heroLvl.setText(String.format(Locale.getDefault(), "%s %s", getString(R.string.lvl), "80"));
            heroGrade.setImageResource(R.drawable.ic_grade4_4);
        }

        // Gets the class icon by looking up the class row by name and turning its icon name into a
        // drawable id through AppUtils.getDrawableId.
        if (!TextUtils.isEmpty(hero.getClassName()))
            heroClass.setImageResource(AppUtils.getDrawableId(this, App.dataManager.classeRepository.findByClassName(hero.getClassName()).getIcon()));

        if (!TextUtils.isEmpty(hero.getFamily())) {
            // Any exception during the family lookup or the icon mapping hides the family icon and
            // lets the rest of the card bind.
            try {
                heroFamily.setImageResource(AppUtils.getDrawableId(this, App.dataManager.familyRepository.findByName(hero.getFamily()).getIcon()));
                heroFamily.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                heroFamily.setVisibility(View.INVISIBLE);
            }
        } else heroFamily.setVisibility(View.INVISIBLE);

        // The element icon is hidden before the color switch, so the element images set below stay
        // invisible; only the card background visibly changes with color.
        heroElement.setVisibility(View.GONE);

        // The color must be non-null, since switching on a null String throws. A value outside the
        // five listed colors leaves the background and element image unchanged.
        switch (hero.getColor()) {
            case "purple":
                mainLayout.setBackgroundResource(R.drawable.rect_bg_purple);
                heroElement.setImageResource(R.drawable.ic_element_dark_trans);
                break;
            case "yellow":
                mainLayout.setBackgroundResource(R.drawable.rect_bg_yellow);
                heroElement.setImageResource(R.drawable.ic_element_yellow_trans);
                break;
            case "red":
                mainLayout.setBackgroundResource(R.drawable.rect_bg_red);
                heroElement.setImageResource(R.drawable.ic_element_red_trans);
                break;
            case "blue":
                mainLayout.setBackgroundResource(R.drawable.rect_bg_blue);
                heroElement.setImageResource(R.drawable.ic_element_blue_trans);
                break;
            case "green":
                mainLayout.setBackgroundResource(R.drawable.rect_bg_green);
                heroElement.setImageResource(R.drawable.ic_element_green_trans);
                break;
            default:
                break;
        }
    }

    /**
     * Draws a troop card with its icon, a star badge chosen by stars, and a level line. All three
     * badges are hidden first, so rebinding a card with a different star count never leaves an old
     * badge showing. A stars value other than 2, 3 or 4 shows no badge.
     */
    public final void bindTroopView(final Troop troop, final int stars, View parent) {
        ImageView troopIcon = parent.findViewById(R.id.troops_item_icon);
        troopIcon.setImageResource(troop.getIdIcon());

        View troopStars2 = parent.findViewById(R.id.troops_item_stars2_icon);
        View troopStars3 = parent.findViewById(R.id.troops_item_stars3_icon);
        View troopStars4 = parent.findViewById(R.id.troops_item_stars4_icon);

        troopStars2.setVisibility(View.GONE); troopStars3.setVisibility(View.GONE); troopStars4.setVisibility(View.GONE);
        switch (stars) {
            case 3:
                troopStars3.setVisibility(View.VISIBLE);
                break;
            case 4:
                troopStars4.setVisibility(View.VISIBLE);
                break;
            case 2:
                troopStars2.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        TextView troopLvl = parent.findViewById(R.id.troops_item_level);
        // Formatted without an explicit Locale, so the default locale applies, as it does for the
        // hero level text.
        troopLvl.setText(String.format("%s %s", getString(R.string.lvl), troop.getLevel()));
    }

    /**
     * Applies a limit-break toggle to a slot's displayed level. If the slot has no hero, a toast
     * is shown and nothing changes; a slot number outside 1 to 5 is ignored. The isLimitBreak
     * value comes from the caller, whereas updateTotals reads the checkbox itself.
     */
    public final void setSlotLimit(int slot, boolean isLimitBreak) {
        switch (slot) {
            case 1: if (hero1 == null) app.helpers.AppUtils.showSimulatorToast(this, R.string.please_choose_a_hero_before_troop, this, Toast.LENGTH_LONG);
                    else updateHeroLevel(hero1, heroLayout1, isLimitBreak); break;
            case 2: if (hero2 == null) app.helpers.AppUtils.showSimulatorToast(this, R.string.please_choose_a_hero_before_troop, this, Toast.LENGTH_LONG);
                    else updateHeroLevel(hero2, heroLayout2, isLimitBreak); break;
            case 3: if (hero3 == null) app.helpers.AppUtils.showSimulatorToast(this, R.string.please_choose_a_hero_before_troop, this, Toast.LENGTH_LONG);
                    else updateHeroLevel(hero3, heroLayout3, isLimitBreak); break;
            case 4: if (hero4 == null) app.helpers.AppUtils.showSimulatorToast(this, R.string.please_choose_a_hero_before_troop, this, Toast.LENGTH_LONG);
                    else updateHeroLevel(hero4, heroLayout4, isLimitBreak); break;
            case 5: if (hero5 == null) app.helpers.AppUtils.showSimulatorToast(this, R.string.please_choose_a_hero_before_troop, this, Toast.LENGTH_LONG);
                    else updateHeroLevel(hero5, heroLayout5, isLimitBreak); break;
        }
    }

    /**
     * Rewrites the level and grade on a hero card already bound by bindHeroView. With limit break
     * the shown level rises by five, for example from 70 to 75 for a 4-star hero or from 80 to 85
     * for a 5-star hero, and the grade switches to its limit image. The method ends by refreshing
     * totals, so callers need no separate call.
     */
    public final void updateHeroLevel(Hero hero, View heroLayout, boolean isLimitBreak) {
        TextView heroLvl = heroLayout.findViewById(R.id.list_myheroes_item_level);
        ImageView heroGrade = heroLayout.findViewById(R.id.list_myheroes_item_grade);

        if (hero.getStars() == 3) {
            heroLvl.setText(String.format(Locale.getDefault(), "%s %s", getString(R.string.lvl), isLimitBreak ? "55" : "50"));
            heroGrade.setImageResource(isLimitBreak ? R.drawable.ic_grade3_3_limit : R.drawable.ic_grade3_3);
        } else if (hero.getStars() == 4) {
            heroLvl.setText(String.format(Locale.getDefault(), "%s %s", getString(R.string.lvl), isLimitBreak ? "75" : "70"));
            heroGrade.setImageResource(isLimitBreak ? R.drawable.ic_grade4_4_limit : R.drawable.ic_grade4_4);
        } else {
            heroLvl.setText(String.format(Locale.getDefault(), "%s %s", getString(R.string.lvl), isLimitBreak ? "85" : "80"));
            heroGrade.setImageResource(isLimitBreak ? R.drawable.ic_grade4_4_limit : R.drawable.ic_grade4_4);
        }

        updateTotals();
    }

    /**
     * Rebuilds both totals from scratch on every call instead of adjusting them, so the order of
     * earlier slot changes doesn't matter. Each placed hero adds its computed power and its team
     * cost; each placed troop adds only power. For example, heroes with costs "8" and "10" in
     * slots 1 and 3 give a cost of 18. Team cost is parsed with Integer.parseInt, which throws on
     * any string that isn't a plain integer.
     */
    public final void updateTotals() {
        int power = 0;
        int cost = 0;

        if (hero1 != null) {
            // The power call receives the slot's limit-break id together with the checkbox's
            // current state, so it must run after the checkbox has changed for the new state to
            // count.
            power += BonusCalculator.computePower(getApplicationContext(), hero1, limitBreakId1, limitCheckBox1.isChecked());
            cost += Integer.parseInt(hero1.getTeamCost());
        }

        if (hero2 != null) {
            power += BonusCalculator.computePower(getApplicationContext(), hero2, limitBreakId2, limitCheckBox2.isChecked());
            cost += Integer.parseInt(hero2.getTeamCost());
        }

        if (hero3 != null) {
            power += BonusCalculator.computePower(getApplicationContext(), hero3, limitBreakId3, limitCheckBox3.isChecked());
            cost += Integer.parseInt(hero3.getTeamCost());
        }

        if (hero4 != null) {
            power += BonusCalculator.computePower(getApplicationContext(), hero4, limitBreakId4, limitCheckBox4.isChecked());
            cost += Integer.parseInt(hero4.getTeamCost());
        }

        if (hero5 != null) {
            power += BonusCalculator.computePower(getApplicationContext(), hero5, limitBreakId5, limitCheckBox5.isChecked());
            cost += Integer.parseInt(hero5.getTeamCost());
        }

        // A troop counts even when its slot has no hero, since these checks look only at the troop
        // fields.
        if (troop1 != null) power += SharedHelpers.troopPower(troop1);
        if (troop2 != null) power += SharedHelpers.troopPower(troop2);
        if (troop3 != null) power += SharedHelpers.troopPower(troop3);
        if (troop4 != null) power += SharedHelpers.troopPower(troop4);
        if (troop5 != null) power += SharedHelpers.troopPower(troop5);

        // Both totals are formatted with %d in the default locale, so the digits follow that
        // locale.
        powerTextView.setText(String.format(Locale.getDefault(), "%d", power));
        costTextView.setText(String.format(Locale.getDefault(), "%d", cost));
    }

    /**
     * Shows a slot's limit-break layout only when its id string is non-empty, filling the value
     * label with AppUtils.formatCommaListCount of that string. A null or empty id hides the layout
     * with GONE rather than INVISIBLE. Slot numbers outside 1 to 5 change nothing.
     */
    public final void updateLimitLabel(TextView limitValue, View limitLayout, int slot) {
        switch (slot) {
            case 1:
                if (!TextUtils.isEmpty(limitBreakId1)) {
                    limitLayout.setVisibility(View.VISIBLE);
                    limitValue.setText(String.format(Locale.getDefault(), "%s", AppUtils.formatCommaListCount(limitBreakId1)));
                } else {
                    limitLayout.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(limitBreakId2)) {
                    limitLayout.setVisibility(View.VISIBLE);
                    limitValue.setText(String.format(Locale.getDefault(), "%s", AppUtils.formatCommaListCount(limitBreakId2)));
                } else {
                    limitLayout.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(limitBreakId3)) {
                    limitLayout.setVisibility(View.VISIBLE);
                    limitValue.setText(String.format(Locale.getDefault(), "%s", AppUtils.formatCommaListCount(limitBreakId3)));
                } else {
                    limitLayout.setVisibility(View.GONE);
                }
                break;
            case 4:
                if (!TextUtils.isEmpty(limitBreakId4)) {
                    limitLayout.setVisibility(View.VISIBLE);
                    limitValue.setText(String.format(Locale.getDefault(), "%s", AppUtils.formatCommaListCount(limitBreakId4)));
                } else {
                    limitLayout.setVisibility(View.GONE);
                }
                break;
            case 5:
                if (!TextUtils.isEmpty(limitBreakId5)) {
                    limitLayout.setVisibility(View.VISIBLE);
                    limitValue.setText(String.format(Locale.getDefault(), "%s", AppUtils.formatCommaListCount(limitBreakId5)));
                } else {
                    limitLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * selectedSlot must be set before the dialog is shown, because the chosen hero comes back
     * through onHeroSelected without a slot number.
     */
    public final void openHeroPicker(int slot) {
        selectedSlot = slot;

        FragmentManager fm = getSupportFragmentManager();
        SelectionPresenter dialogFragment = new SelectionPresenter();
        dialogFragment.show(fm, "heroSelection");
    }

    /**
     * Unlike the hero picker, this dialog carries the slot itself as the position argument,
     * alongside the color, and returns it as onTroopSelected's position; selectedSlot is left
     * untouched.
     */
    public final void openTroopPicker(int slot, String color) {
        FragmentManager fm = getSupportFragmentManager();
        TroopSelectionFragment dialogFragment = new TroopSelectionFragment();

        Bundle bundle = new Bundle();
        bundle.putString("color", color);
        bundle.putInt("position", slot);
        dialogFragment.setArguments(bundle);

        dialogFragment.show(fm, "heroSelection");
    }

    @Override
    public void onHeroSelected(Hero hero) {
        // A null pick leaves every slot as it was.
        if (hero == null) {
            return;
        }
        // Placing a hero swaps the add button for the card, enables the slot's checkbox, binds the
        // card and refreshes totals. Picking into a slot that already holds a hero replaces that
        // hero but keeps the slot's troop, checkbox state and limit-break id, and the new card and
        // totals then use them.
        switch (selectedSlot) {
            case 1:
                hero1 = hero;
                addHero1Button.setVisibility(View.INVISIBLE);
                heroLayout1.setVisibility(View.VISIBLE);
                limitCheckBox1.setEnabled(true);
                // Passing selectedSlot here ties the card's remove button to this slot, so a later
                // removal clears this slot even after selectedSlot has moved on.
                bindHeroView(selectedSlot, hero, heroLayout1);
                updateTotals();
                break;
            case 2:
                hero2 = hero;
                addHero2Button.setVisibility(View.INVISIBLE);
                heroLayout2.setVisibility(View.VISIBLE);
                limitCheckBox2.setEnabled(true);
                bindHeroView(selectedSlot, hero, heroLayout2);
                updateTotals();
                break;
            case 3:
                hero3 = hero;
                addHero3Button.setVisibility(View.INVISIBLE);
                heroLayout3.setVisibility(View.VISIBLE);
                limitCheckBox3.setEnabled(true);
                bindHeroView(selectedSlot, hero, heroLayout3);
                updateTotals();
                break;
            case 4:
                hero4 = hero;
                addHero4Button.setVisibility(View.INVISIBLE);
                heroLayout4.setVisibility(View.VISIBLE);
                limitCheckBox4.setEnabled(true);
                bindHeroView(selectedSlot, hero, heroLayout4);
                updateTotals();
                break;
            case 5:
                hero5 = hero;
                addHero5Button.setVisibility(View.INVISIBLE);
                heroLayout5.setVisibility(View.VISIBLE);
                limitCheckBox5.setEnabled(true);
                bindHeroView(selectedSlot, hero, heroLayout5);
                updateTotals();
                break;
        }
    }

    @Override
    public void onTroopSelected(Troop troop, int position, int stars, String color) {
        // Works like onHeroSelected for troops, using the returned position. The card's click
        // listener is recreated on each pick with the new position and color, replacing the
        // earlier one. No hero check is made here, so a troop can be placed in a slot without a
        // hero; a position outside 1 to 5 is ignored.
        switch (position) {
            case 1:
                troop1 = troop;
                addTroop1Button.setVisibility(View.INVISIBLE);
                troopLayout1.setVisibility(View.VISIBLE);
                troopLayout1.setOnClickListener(new TeamsSimulatorTroopListener(this, position, color));
                bindTroopView(troop, stars, troopLayout1);
                updateTotals();
                break;
            case 2:
                troop2 = troop;
                addTroop2Button.setVisibility(View.INVISIBLE);
                troopLayout2.setVisibility(View.VISIBLE);
                troopLayout2.setOnClickListener(new SimulatorActionListener(this, position, color));
                bindTroopView(troop, stars, troopLayout2);
                updateTotals();
                break;
            case 3:
                troop3 = troop;
                addTroop3Button.setVisibility(View.INVISIBLE);
                troopLayout3.setVisibility(View.VISIBLE);
                troopLayout3.setOnClickListener(new SimulatorSecondaryActionListener(this, position, color));
                bindTroopView(troop, stars, troopLayout3);
                updateTotals();
                break;
            case 4:
                troop4 = troop;
                addTroop4Button.setVisibility(View.INVISIBLE);
                troopLayout4.setVisibility(View.VISIBLE);
                troopLayout4.setOnClickListener(new TeamsSimulatorColorClickListener(this, position, color));
                bindTroopView(troop, stars, troopLayout4);
                updateTotals();
                break;
            case 5:
                troop5 = troop;
                addTroop5Button.setVisibility(View.INVISIBLE);
                troopLayout5.setVisibility(View.VISIBLE);
                troopLayout5.setOnClickListener(new TeamsSimulatorSlotListener(this, position, color));
                bindTroopView(troop, stars, troopLayout5);
                updateTotals();
                break;
        }
    }

    @Override
    public void onClick(View v) {
    }
}
