/*
 * Builds or edits a team of five hero slots, each paired with a troop slot, and saves it through a
 * naming dialog. onCreate wires the placeholder views and, when an existing Team arrives in the
 * intent, replays its stored rows through onHeroSelected and onTroopSelected. The hero picker
 * dialog reports back through onHeroSelected, which reads the slot from heroSlotIndex, so
 * openHeroSelection must set that field before the dialog shows. Every change to a slot ends in
 * updatePowerAndCost, which recomputes the power and cost totals from all ten slot fields. The
 * save button checks the slots, then opens a dialog whose own listeners finish the save.
 */
package com.elveto.empiresandpuzzles.toolbox.teams;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.TextViewCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Extra;
import com.elveto.empiresandpuzzles.toolbox.database.models.ExtraDao;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;
import com.elveto.empiresandpuzzles.toolbox.database.models.Team;
import com.elveto.empiresandpuzzles.toolbox.database.models.TeamHeroTroop;
import com.elveto.empiresandpuzzles.toolbox.database.models.Troop;

import app.game.bonus.BonusCalculator;
import app.miremex.reply.HeroSelectionListener;
import app.teams.ui.ExtraSelectionListener;
import app.teams.ui.MyHeroesFragment2;
import app.teams.ui.StringSpinnerAdapter;
import app.teams.ui.TeamAddClickListener;
import app.teams.ui.TeamSaveClickListener;
import app.teams.ui.TeamsAddColorClickListener;
import app.teams.ui.TeamsAddColorClickListener2;
import app.teams.ui.TeamsAddHeroClickListener;
import app.teams.ui.TeamsAddPickerListener;
import app.teams.ui.TeamsAddRequestClickListener;
import app.teams.ui.TeamsAddResetListener;
import app.teams.ui.TeamsAddSlot1Listener;
import app.teams.ui.TeamsAddSlot1Listener2;
import app.teams.ui.TeamsAddSlot2Listener;
import app.teams.ui.TeamsAddSlot3Listener;
import app.teams.ui.TeamsAddSlot3Listener2;
import app.teams.ui.TeamsAddSlotClickListener;
import app.teams.ui.TeamsAddSlotClickListener2;
import app.teams.ui.TroopAddClickListener;
import app.teams.ui.TroopSelectionFragment;
import app.teams.ui.TroopSelectionCallback;
import app.util.AppUtils;

import app.helpers.SharedHelpers;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * The activity is its own hero-selection and troop-selection callback and its own click listener,
 * but it only handles clicks from the save button.
 */
public class TeamsAddActivity extends AppCompatActivity implements HeroSelectionListener, TroopSelectionCallback, View.OnClickListener {
    public static final int DEFAULT_SLOT = 0;

    /**
     * Null means a new team is being created; otherwise it is the team passed in the intent under
     * "team", and the title and initial slots follow from it.
     */
    public Team team;
    /**
     * Stored hero/troop rows of the team being edited, each carrying a slot position, a MyHero id
     * and a troop id; stays null when no team was passed.
     */
    public ArrayList<TeamHeroTroop> teamHeroTroops;
    /**
     * Slot N holds the chosen hero for position N, or null when empty; updatePowerAndCost and the
     * save checks read all five.
     */
    public MyHero heroSlot1, heroSlot2, heroSlot3, heroSlot4, heroSlot5;
    public Troop troopSlot1, troopSlot2, troopSlot3, troopSlot4, troopSlot5;
    public Toolbar toolbar;
    /**
     * Placeholder images shown while a slot is empty; they are made INVISIBLE rather than GONE
     * when filled, so the layout keeps their space.
     */
    public ImageView heroImage1, heroImage2, heroImage3, heroImage4, heroImage5;
    public ImageView troopImage1, troopImage2, troopImage3, troopImage4, troopImage5;
    /**
     * Filled-slot cards that replace the placeholders; bindHeroSlot and bindTroopSlot write into
     * them.
     */
    public View heroLayout1, heroLayout2, heroLayout3, heroLayout4, heroLayout5;
    public View troopLayout1, troopLayout2, troopLayout3, troopLayout4, troopLayout5;
    public TextView powerTextView, costTextView;
    public TextView nameTextView;
    /**
     * Name of the team being edited, used to prefill the name field of the save dialog.
     */
    public String teamName;
    public Extra teamType;

    /**
     * Slot that the next onHeroSelected call fills; openHeroSelection and the team replay in
     * onCreate set it before a hero arrives.
     */
    public int heroSlotIndex;
    /**
     * Slot of the pending troop choice; onTroopSelected takes its slot as a parameter instead of
     * reading this field.
     */
    public int troopSlotIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set statusbar color
        Window window = getWindow();
        // The status bar colour is set on the window before super.onCreate, so the first frame
        // already uses the primary colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        // The stored language is applied before super.onCreate and setContentView, so the layout
        // inflates with the chosen locale's strings.
        AppUtils.setLanguage(this, AppUtils.getLanguage(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teams_add);

        // A missing or non-Team extra leaves team null and the screen runs in add mode.
        team = (Team) getIntent().getSerializableExtra("team");
        SharedHelpers.logScreenView("team_add", this.getClass().getSimpleName());

        // Find associated hero and troops
        if (team != null) {
            // Rows are only loaded for an existing team; the binding block below checks both team
            // and this list for null.
            teamHeroTroops = App.dataManager.teamRepository.getTroopsForTeam(team.getId());
        }

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);

            // The title picks add or edit from whether a team was passed; the rest of the screen
            // is the same in both modes.
            if (team == null) {
                actionBar.setTitle(getString(R.string.title_add_new_team));
            } else {
                actionBar.setTitle(getString(R.string.title_edit_team));
            }
        }

        findViewById(R.id.teams_save_button).setOnClickListener(this);
        nameTextView = findViewById(R.id.teams_name_textview);

        heroImage1 = findViewById(R.id.teams_add_hero1);
        heroImage2 = findViewById(R.id.teams_add_hero2);
        heroImage3 = findViewById(R.id.teams_add_hero3);
        heroImage4 = findViewById(R.id.teams_add_hero4);
        heroImage5 = findViewById(R.id.teams_add_hero5);

        heroLayout1 = findViewById(R.id.teams_hero1_layout);
        heroLayout2 = findViewById(R.id.teams_hero2_layout);
        heroLayout3 = findViewById(R.id.teams_hero3_layout);
        heroLayout4 = findViewById(R.id.teams_hero4_layout);
        heroLayout5 = findViewById(R.id.teams_hero5_layout);

        troopImage1 = findViewById(R.id.teams_add_troop1);
        troopImage2 = findViewById(R.id.teams_add_troop2);
        troopImage3 = findViewById(R.id.teams_add_troop3);
        troopImage4 = findViewById(R.id.teams_add_troop4);
        troopImage5 = findViewById(R.id.teams_add_troop5);

        troopLayout1 = findViewById(R.id.teams_troop1_layout);
        troopLayout2 = findViewById(R.id.teams_troop2_layout);
        troopLayout3 = findViewById(R.id.teams_troop3_layout);
        troopLayout4 = findViewById(R.id.teams_troop4_layout);
        troopLayout5 = findViewById(R.id.teams_troop5_layout);

        powerTextView = findViewById(R.id.teams_power);
        costTextView = findViewById(R.id.teams_cost);

        // Each of the ten placeholder images gets its own listener instance built with this
        // activity.
        heroImage1.setOnClickListener(new TeamsAddSlot1Listener2(this));
        heroImage2.setOnClickListener(new TeamsAddSlot2Listener(this));
        heroImage3.setOnClickListener(new TeamsAddSlot3Listener2(this));
        heroImage4.setOnClickListener(new TeamsAddResetListener(this));
        heroImage5.setOnClickListener(new TeamsAddRequestClickListener(this));
        troopImage1.setOnClickListener(new TeamsAddSlot1Listener(this));
        troopImage2.setOnClickListener(new TeamsAddHeroClickListener(this));
        troopImage3.setOnClickListener(new TeamsAddSlot3Listener(this));
        troopImage4.setOnClickListener(new TeamsAddSlotClickListener(this));
        troopImage5.setOnClickListener(new TroopAddClickListener(this));

        // Bind team Hero and troop
        if (team != null && teamHeroTroops != null) {
            // Replaying a saved team reuses the same callbacks as live picking, so the slot
            // fields, cards and totals end up in the same state as if the user had chosen them.
            teamName = team.getName();
            nameTextView.setText(teamName);
            // The type lookup uses the team's stored string value; its result later preselects the
            // spinner in the save dialog.
            teamType = App.dataManager.extraRepository.findByStringValue(team.getType());

            for (int i = 0; i < teamHeroTroops.size(); i++) {
                // heroSlotIndex must hold the row position before onHeroSelected, which reads it
                // to choose the slot; a position outside 1 to 5 matches no case and the row is
                // silently dropped.
                heroSlotIndex = teamHeroTroops.get(i).getPosition();
                troopSlotIndex = teamHeroTroops.get(i).getPosition();

                MyHero myHero = App.dataManager.myHeroRepository.findById(teamHeroTroops.get(i).getIdMyHero());
                if (myHero != null) {
                    // The Hero must be attached before onHeroSelected, because bindHeroSlot and
                    // updatePowerAndCost read myHero.hero for name, stars, cost and power; when
                    // the MyHero is not found the row's troop is skipped as well.
                    myHero.hero = App.dataManager.heroRepository.findById(myHero.getIdHeroOrigin());
                    onHeroSelected(myHero);

                    // Troops are looked up in the list for the hero's colour, so the stored troop
                    // id is resolved within that colour's set.
                    Troop troop = SharedHelpers.troops(this, myHero.hero.getColor()).getTroopById(teamHeroTroops.get(i).getIdTroop());
                    onTroopSelected(troop, troopSlotIndex, troop.getStars(), troop.getColor());
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Up navigation just finishes the activity; super is still called afterwards for every
            // item.
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills a hero card inside view from myHero and its origin Hero, and wires the card's remove
     * button to empty slotNumber; slotNumber is captured by the listener, so it must be the slot
     * the card belongs to.
     */
    public final void bindHeroSlot(final int slotNumber, MyHero myHero, View view) {
        Hero heroOrigin = App.dataManager.heroRepository.findById(myHero.getIdHeroOrigin());

        View layout = view.findViewById(R.id.myheroes_main_layout);
        SimpleDraweeView imageView = view.findViewById(R.id.list_myheroes_item_image);
        TextView name = view.findViewById(R.id.list_myheroes_item_name);
        View stars3 = view.findViewById(R.id.list_myheroes_item_stars3);
        View stars4 = view.findViewById(R.id.list_myheroes_item_stars4);
        View stars5 = view.findViewById(R.id.list_myheroes_item_stars5);
        ImageView classImage = view.findViewById(R.id.list_myheroes_item_class);
        ImageView family = view.findViewById(R.id.list_myheroes_item_family);
        ImageView mask = view.findViewById(R.id.list_myheroes_item_mask);
        ImageView star = view.findViewById(R.id.list_myheroes_item_grade);
        TextView level = view.findViewById(R.id.list_myheroes_item_level);
        ImageView elementImage = view.findViewById(R.id.list_myheroes_item_element);
        TextView emblemCount = view.findViewById(R.id.list_myheroes_item_emblemes_count);
        View emblemLayout = view.findViewById(R.id.list_myheroes_item_talent_layout);
        ImageView removeButton = view.findViewById(R.id.list_myheroes_item_remove);

        name.setText(heroOrigin.getName());
        TextViewCompat.setAutoSizeTextTypeWithDefaults(name, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);

        // Removing a hero also clears its troop and restores both placeholders, so the save check
        // never sees a troop left in a slot without a hero; totals are recomputed after each
        // clear.
        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (slotNumber) {
                    case 1:
                        heroSlot1 = null;
                        heroImage1.setVisibility(View.VISIBLE);
                        heroLayout1.setVisibility(View.INVISIBLE);
                        troopSlot1 = null;
                        troopImage1.setVisibility(View.VISIBLE);
                        troopLayout1.setVisibility(View.INVISIBLE);
                        updatePowerAndCost();
                        break;
                    case 2:
                        heroSlot2 = null;
                        heroImage2.setVisibility(View.VISIBLE);
                        heroLayout2.setVisibility(View.INVISIBLE);
                        troopSlot2 = null;
                        troopImage2.setVisibility(View.VISIBLE);
                        troopLayout2.setVisibility(View.INVISIBLE);
                        updatePowerAndCost();
                        break;
                    case 3:
                        heroSlot3 = null;
                        heroImage3.setVisibility(View.VISIBLE);
                        heroLayout3.setVisibility(View.INVISIBLE);
                        troopSlot3 = null;
                        troopImage3.setVisibility(View.VISIBLE);
                        troopLayout3.setVisibility(View.INVISIBLE);
                        updatePowerAndCost();
                        break;
                    case 4:
                        heroSlot4 = null;
                        heroImage4.setVisibility(View.VISIBLE);
                        heroLayout4.setVisibility(View.INVISIBLE);
                        troopSlot4 = null;
                        troopImage4.setVisibility(View.VISIBLE);
                        troopLayout4.setVisibility(View.INVISIBLE);
                        updatePowerAndCost();
                        break;
                    case 5:
                        heroSlot5 = null;
                        heroImage5.setVisibility(View.VISIBLE);
                        heroLayout5.setVisibility(View.INVISIBLE);
                        troopSlot5 = null;
                        troopImage5.setVisibility(View.VISIBLE);
                        troopLayout5.setVisibility(View.INVISIBLE);
                        updatePowerAndCost();
                        break;
                }
            }
        });

        // Emblems
        if (!TextUtils.isEmpty(myHero.getEmblems())) {
            // Emblems are stored as a comma-separated list, and the count of its entries is shown;
            // an empty or null value hides the emblem row.
            emblemLayout.setVisibility(View.VISIBLE);
            emblemCount.setText(String.format(Locale.getDefault(), "%s", AppUtils.formatCommaListCount(myHero.getEmblems())));
        } else {
            emblemLayout.setVisibility(View.GONE);
        }

        level.setText(String.format(Locale.getDefault(), "%s %s", this.getString(R.string.lvl), myHero.getLevel()));

        // Image
        if (!TextUtils.isEmpty(heroOrigin.getImage())) {
            app.helpers.AppUtils.setHeroImage(heroOrigin, imageView);
        }

        // Stars
        if (heroOrigin.getStars() == 3) {
            // Three and four stars pick their own icon; any other star count, including five or an
            // unexpected value, falls into the five-star branch.
            stars3.setVisibility(View.VISIBLE);
            stars4.setVisibility(View.GONE);
            stars5.setVisibility(View.GONE);
        } else if (heroOrigin.getStars() == 4) {
            stars3.setVisibility(View.GONE);
            stars4.setVisibility(View.VISIBLE);
            stars5.setVisibility(View.GONE);
        } else {
            stars3.setVisibility(View.GONE);
            stars4.setVisibility(View.GONE);
            stars5.setVisibility(View.VISIBLE);
        }

        // Grade
        if (heroOrigin.getStars() == 3) {
            // Three-star heroes use the _3 grade icons for grades 1 to 3, with the limit variant
            // at grade 3 and level 55; any other grade leaves the previous image, which matters
            // because cards are reused across picks.
            switch (myHero.getGrade()) {
                case 1:
                    star.setImageResource(R.drawable.ic_grade1_3);
                    break;
                case 2:
                    star.setImageResource(R.drawable.ic_grade2_3);
                    break;
                case 3:
                    if (myHero.getLevel() == 55) {
                        star.setImageResource(R.drawable.ic_grade3_3_limit);
                    } else {
                        star.setImageResource(R.drawable.ic_grade3_3);
                    }
                    break;
            }
        } else {
            // All other heroes use the _4 icons for grades 1 to 4, with the limit variant at grade
            // 4 and level 75 or 85; these are the same levels updatePowerAndCost treats as limits.
            switch (myHero.getGrade()) {
                case 1:
                    star.setImageResource(R.drawable.ic_grade1_4);
                    break;
                case 2:
                    star.setImageResource(R.drawable.ic_grade2_4);
                    break;
                case 3:
                    star.setImageResource(R.drawable.ic_grade3_4);
                    break;
                case 4:
                    if (myHero.getLevel() == 75 || myHero.getLevel() == 85) {
                        star.setImageResource(R.drawable.ic_grade4_4_limit);
                    } else {
                        star.setImageResource(R.drawable.ic_grade4_4);
                    }
                    break;
            }
        }

        // Class and family icons
        if (!TextUtils.isEmpty(heroOrigin.getClassName())) {
            // The class icon is resolved by looking up the class by name and turning its icon name
            // into a drawable id.
            classImage.setImageResource(AppUtils.getDrawableId(this, App.dataManager.classeRepository.findByClassName(heroOrigin.getClassName()).getIcon()));
        }

        if (!TextUtils.isEmpty(heroOrigin.getFamily())) {
            // Any exception while resolving the family icon, such as a family not found, hides the
            // icon instead of failing the bind.
            try {
                family.setImageResource(AppUtils.getDrawableId(this, App.dataManager.familyRepository.findByName(heroOrigin.getFamily()).getIcon()));
                family.setVisibility(View.VISIBLE);
            } catch (Exception ex) {
                family.setVisibility(View.INVISIBLE);
            }
        } else {
            family.setVisibility(View.INVISIBLE);
        }

        elementImage.setVisibility(View.GONE);

        // Colour strings other than the five listed leave the card background and element image as
        // they were.
        switch (heroOrigin.getColor()) {
            case "purple":
                layout.setBackgroundResource(R.drawable.rect_bg_purple);
                elementImage.setImageResource(R.drawable.ic_element_dark_trans);
                break;
            case "yellow":
                layout.setBackgroundResource(R.drawable.rect_bg_yellow);
                elementImage.setImageResource(R.drawable.ic_element_yellow_trans);
                break;
            case "red":
                layout.setBackgroundResource(R.drawable.rect_bg_red);
                elementImage.setImageResource(R.drawable.ic_element_red_trans);
                break;
            case "blue":
                layout.setBackgroundResource(R.drawable.rect_bg_blue);
                elementImage.setImageResource(R.drawable.ic_element_blue_trans);
                break;
            case "green":
                layout.setBackgroundResource(R.drawable.rect_bg_green);
                elementImage.setImageResource(R.drawable.ic_element_green_trans);
                break;
        }
    }

    /**
     * Fills a troop card from troop and the stars value given by the caller, rather than reading
     * stars from the troop here.
     */
    public final void bindTroopSlot(Troop troop, int stars, View view) {
        ImageView imageView = view.findViewById(R.id.troops_item_icon);
        imageView.setImageResource(troop.getIdIcon());

        View stars2 = view.findViewById(R.id.troops_item_stars2_icon);
        View stars3 = view.findViewById(R.id.troops_item_stars3_icon);
        View stars4 = view.findViewById(R.id.troops_item_stars4_icon);

        // All three star icons are hidden first so a reused card drops a previous troop's stars; a
        // stars value outside 2 to 4 shows none.
        stars2.setVisibility(View.GONE); stars3.setVisibility(View.GONE); stars4.setVisibility(View.GONE);
        switch (stars) {
            case 2:
                stars2.setVisibility(View.VISIBLE);
                break;
            case 3:
                stars3.setVisibility(View.VISIBLE);
                break;
            case 4:
                stars4.setVisibility(View.VISIBLE);
                break;
        }

        TextView level = view.findViewById(R.id.troops_item_level);
        // Unlike the hero level, this format uses the default-locale overload of String.format.
        level.setText(String.format("%s %s", this.getString(R.string.lvl), troop.getLevel()));
    }

    /**
     * Recomputes both totals from scratch over all ten slot fields, so it can be called after any
     * single change without tracking deltas.
     */
    public final void updatePowerAndCost() {
        final String FORMAT_STRING = "%d";
        int powerString = 0;
        int costString = 0;

        if (heroSlot1 != null) {
            // Levels 55, 75 and 85 count as limit levels for the power calculation, matching the
            // levels that get the limit grade icon.
            boolean isLimit = heroSlot1.getLevel() == 55 || heroSlot1.getLevel() == 75 || heroSlot1.getLevel() == 85;
            powerString += BonusCalculator.computePower(this.getApplicationContext(), heroSlot1.hero, heroSlot1.getEmblems(), isLimit);
            // Team cost is stored as a string and parsed here, so a non-numeric value throws
            // NumberFormatException; for two heroes with costs "5" and "7" the cost shown is 12.
            costString += Integer.parseInt(heroSlot1.hero.getTeamCost());
        }
        if (heroSlot2 != null) {
            boolean isLimit = heroSlot2.getLevel() == 55 || heroSlot2.getLevel() == 75 || heroSlot2.getLevel() == 85;
            powerString += BonusCalculator.computePower(this.getApplicationContext(), heroSlot2.hero, heroSlot2.getEmblems(), isLimit);
            costString += Integer.parseInt(heroSlot2.hero.getTeamCost());
        }
        if (heroSlot3 != null) {
            boolean isLimit = heroSlot3.getLevel() == 55 || heroSlot3.getLevel() == 75 || heroSlot3.getLevel() == 85;
            powerString += BonusCalculator.computePower(this.getApplicationContext(), heroSlot3.hero, heroSlot3.getEmblems(), isLimit);
            costString += Integer.parseInt(heroSlot3.hero.getTeamCost());
        }
        if (heroSlot4 != null) {
            boolean isLimit = heroSlot4.getLevel() == 55 || heroSlot4.getLevel() == 75 || heroSlot4.getLevel() == 85;
            powerString += BonusCalculator.computePower(this.getApplicationContext(), heroSlot4.hero, heroSlot4.getEmblems(), isLimit);
            costString += Integer.parseInt(heroSlot4.hero.getTeamCost());
        }
        if (heroSlot5 != null) {
            boolean isLimit = heroSlot5.getLevel() == 55 || heroSlot5.getLevel() == 75 || heroSlot5.getLevel() == 85;
            powerString += BonusCalculator.computePower(this.getApplicationContext(), heroSlot5.hero, heroSlot5.getEmblems(), isLimit);
            costString += Integer.parseInt(heroSlot5.hero.getTeamCost());
        }
        // Troops add only to power, never to cost.
        if (troopSlot1 != null) {
            powerString += SharedHelpers.troopPower(troopSlot1);
        }
        if (troopSlot2 != null) {
            powerString += SharedHelpers.troopPower(troopSlot2);
        }
        if (troopSlot3 != null) {
            powerString += SharedHelpers.troopPower(troopSlot3);
        }
        if (troopSlot4 != null) {
            powerString += SharedHelpers.troopPower(troopSlot4);
        }
        if (troopSlot5 != null) {
            powerString += SharedHelpers.troopPower(troopSlot5);
        }

        // Both totals are plain integers, formatted with the default locale.
        powerTextView.setText(String.format(Locale.getDefault(), FORMAT_STRING, powerString));
        costTextView.setText(String.format(Locale.getDefault(), FORMAT_STRING, costString));
    }

    /**
     * Records the target slot and shows the hero picker; the fragment gets no arguments, so the
     * slot lives only in heroSlotIndex until onHeroSelected reads it.
     */
    public final void openHeroSelection(int slotNumber) {
        heroSlotIndex = slotNumber;

        FragmentManager fm = this.getSupportFragmentManager();
        MyHeroesFragment2 myHeroesFragment = new MyHeroesFragment2();
        myHeroesFragment.show(fm, "heroSelection");
    }

    /**
     * Shows the troop picker with the colour and slot passed as arguments, so the choice can come
     * back with its slot through onTroopSelected.
     */
    public final void openTroopSelection(int slotNumber, String color) {
        troopSlotIndex = slotNumber;

        FragmentManager fm = this.getSupportFragmentManager();
        TroopSelectionFragment emblemesPickerFragment = new TroopSelectionFragment();
        Bundle args = new Bundle();
        args.putString("color", color);
        args.putInt("position", slotNumber);
        emblemesPickerFragment.setArguments(args);
        // This dialog is shown under the same "heroSelection" tag as the hero picker.
        emblemesPickerFragment.show(fm, "heroSelection");
    }

    @Override
    public void onHeroSelected(MyHero myHero) {
        // A null hero changes nothing, leaving the slot and totals as they were.
        if (myHero == null) return;

        // The slot comes from heroSlotIndex rather than from the hero, so the caller must set that
        // field first; any value outside 1 to 5 is ignored.
        switch (heroSlotIndex) {
            case 1:
                heroSlot1 = myHero;
                // The placeholder is hidden and the card shown before binding, then totals are
                // updated once the slot field is set.
                heroImage1.setVisibility(View.INVISIBLE);
                heroLayout1.setVisibility(View.VISIBLE);
                bindHeroSlot(1, myHero, heroLayout1);
                updatePowerAndCost();
                break;
            case 2:
                heroSlot2 = myHero;
                heroImage2.setVisibility(View.INVISIBLE);
                heroLayout2.setVisibility(View.VISIBLE);
                bindHeroSlot(2, myHero, heroLayout2);
                updatePowerAndCost();
                break;
            case 3:
                heroSlot3 = myHero;
                heroImage3.setVisibility(View.INVISIBLE);
                heroLayout3.setVisibility(View.VISIBLE);
                bindHeroSlot(3, myHero, heroLayout3);
                updatePowerAndCost();
                break;
            case 4:
                heroSlot4 = myHero;
                heroImage4.setVisibility(View.INVISIBLE);
                heroLayout4.setVisibility(View.VISIBLE);
                bindHeroSlot(4, myHero, heroLayout4);
                updatePowerAndCost();
                break;
            case 5:
                heroSlot5 = myHero;
                heroImage5.setVisibility(View.INVISIBLE);
                heroLayout5.setVisibility(View.VISIBLE);
                bindHeroSlot(5, myHero, heroLayout5);
                updatePowerAndCost();
                break;
        }
    }

    @Override
    public void onTroopSelected(Troop troop, int slotNumber, int stars, String color) {
        // The slot comes from the parameter, and troop is assumed non-null because bindTroopSlot
        // reads its icon and level.
        switch (slotNumber) {
            case 1:
                troopSlot1 = troop;
                troopImage1.setVisibility(View.INVISIBLE);
                troopLayout1.setVisibility(View.VISIBLE);
                // Each filled card gets a listener built with this activity, the slot and the
                // colour; slots 1 to 5 use different listener classes.
                troopLayout1.setOnClickListener(new TeamsAddColorClickListener(this, slotNumber, color));
                bindTroopSlot(troop, stars, troopLayout1);
                updatePowerAndCost();
                break;
            case 2:
                troopSlot2 = troop;
                troopImage2.setVisibility(View.INVISIBLE);
                troopLayout2.setVisibility(View.VISIBLE);
                troopLayout2.setOnClickListener(new TeamsAddPickerListener(this, slotNumber, color));
                bindTroopSlot(troop, stars, troopLayout2);
                updatePowerAndCost();
                break;
            case 3:
                troopSlot3 = troop;
                troopImage3.setVisibility(View.INVISIBLE);
                troopLayout3.setVisibility(View.VISIBLE);
                troopLayout3.setOnClickListener(new TeamsAddSlotClickListener2(this, slotNumber, color));
                bindTroopSlot(troop, stars, troopLayout3);
                updatePowerAndCost();
                break;
            case 4:
                troopSlot4 = troop;
                troopImage4.setVisibility(View.INVISIBLE);
                troopLayout4.setVisibility(View.VISIBLE);
                troopLayout4.setOnClickListener(new TeamAddClickListener(this, slotNumber, color));
                bindTroopSlot(troop, stars, troopLayout4);
                updatePowerAndCost();
                break;
            case 5:
                troopSlot5 = troop;
                troopImage5.setVisibility(View.INVISIBLE);
                troopLayout5.setVisibility(View.VISIBLE);
                troopLayout5.setOnClickListener(new TeamsAddColorClickListener2(this, slotNumber, color));
                bindTroopSlot(troop, stars, troopLayout5);
                updatePowerAndCost();
                break;
        }
    }

    /**
     * Reports a failed save and puts the dialog back into its editable state by showing the button
     * again and hiding the progress bar; any exception here is swallowed.
     */
    public static void showSaveError(TeamsAddActivity activity, Button button, ProgressBar progressBar) {
        try {
            Toast.makeText(activity, activity.getString(R.string.error_occured), Toast.LENGTH_LONG).show();
            button.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onClick(View v) {
        // Only the save button is handled; clicks from other views fall through the switch.
        switch (v.getId()) {
            case R.id.teams_save_button:
                // The checks run in order (network, at least one hero, a troop for every hero),
                // and the first one that fails shows its message and stops the save.
                if (!AppUtils.isNetworkAvailable(this)) {
                    app.helpers.AppUtils.showTeamsAddToast(this, R.string.not_connected, this, 1);
                    return;
                }
                // An all-empty team is rejected even if troops were somehow left in slots.
                if (heroSlot1 == null && heroSlot2 == null && heroSlot3 == null && heroSlot4 == null && heroSlot5 == null) {
                    app.helpers.AppUtils.showTeamsAddToast(this, R.string.team_is_empty, this, 1);
                    return;
                }
                // A slot with a hero but no troop blocks saving; a troop without a hero is not
                // checked here.
                if ((heroSlot1 != null && troopSlot1 == null) || (heroSlot2 != null && troopSlot2 == null) || (heroSlot3 != null && troopSlot3 == null) || (heroSlot4 != null && troopSlot4 == null) || (heroSlot5 != null && troopSlot5 == null)) {
                    app.helpers.AppUtils.showTeamsAddToast(this, R.string.troop_is_empty, this, 1);
                    return;
                }

                // The save dialog collects the name and type; the actual save runs in
                // TeamSaveClickListener when its button is pressed.
                final Dialog dialog = new Dialog(this, R.style.WideDialog);
                View dialogLayout = View.inflate(this, R.layout.activity_team_dialog_validate, null);
                dialog.setContentView(dialogLayout);
                final EditText teamName = dialogLayout.findViewById(R.id.teams_name_edittext);
                final Spinner teamTypeSpinner = dialogLayout.findViewById(R.id.teams_type_spinner);
                final ProgressBar progressBar = dialogLayout.findViewById(R.id.teams_dialog_progress_save);
                Button validate = dialogLayout.findViewById(R.id.teams_dialog_bt_save);

                // The local EditText named teamName hides the field, so the field is reached
                // through this; an empty or null name leaves the text box blank.
                if (!TextUtils.isEmpty(this.teamName)) {
                    teamName.setText(this.teamName);
                }

                // The listener gets the dialog, button and progress bar so it can close the dialog
                // or restore it, for example through showSaveError.
                validate.setOnClickListener(new TeamSaveClickListener(this, teamName, dialog, validate, progressBar));

                // Team types are the extras whose string value starts with "team_"
                QueryBuilder<Extra> queryBuilder = App.dataManager.extraRepository.extraDao.queryBuilder();
                // The query loads the team types, which are the extras whose string value matches
                // "team_%".
                queryBuilder.where(ExtraDao.Properties.StringValue.like("team_%"));
                ArrayList<Extra> extras = new ArrayList<>(queryBuilder.list());
                // Insert default empty extra
                extras.add(0, new Extra(""));
                // Names are built in the same order as extras, and the blank entry inserted at
                // index 0 lets a team have no type, so spinner positions and extras indexes stay
                // aligned for ExtraSelectionListener and the preselection below.
                ArrayList<String> extraString = new ArrayList<>();
                for (Extra extra : extras) {
                    extraString.add(extra.getName());
                }
                teamTypeSpinner.setAdapter(new StringSpinnerAdapter(this, extraString));
                teamTypeSpinner.setOnItemSelectedListener(new ExtraSelectionListener(this, extras));

                // Preselects the current type by matching string values; if none matches, the
                // spinner stays at position 0, the blank entry.
                if (teamType != null) {
                    int i = 0;
                    for (Extra team : extras) {
                        // Entries with an empty string value are skipped, so the inserted blank
                        // entry is never chosen by this loop; with extras [blank, A, B] and a
                        // current type equal to B, i reaches 2.
                        if (!TextUtils.isEmpty(team.getStringValue()) && team.getStringValue().equals(this.teamType.getStringValue())) {
                            teamTypeSpinner.setSelection(i);
                            break;
                        }
                        i++;
                    }
                }

                dialog.show();
                break;
        }
    }
}
