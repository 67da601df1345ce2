/*
 * Builds a two-column hero comparison screen. The user picks a name from an auto-complete list of
 * hero names. Each press of the add button looks that hero up in the repository and inflates a
 * column showing the hero's image, class, origin, family, stats, speed and ranking values. While
 * hero1 is null, an add fills column one; after that, every add fills or replaces column two
 * through showSecondHero. The state for each column (hero, emblem positions and count, limit-break
 * flag) lives in public fields that the listener objects read and write through the fragment
 * reference they receive. onViewCreated must have run before any add, because it binds the views
 * and listeners that the add path uses.
 */
package com.elveto.empiresandpuzzles.toolbox.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.database.models.Extra;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;

import app.ui.actions.ComparatorBonusToggle;
import app.ui.actions.ComparatorOwnedToggle;
import app.ui.actions.HeroCardClickListener2;
import app.ui.actions.HeroComparatorClearListener;
import app.ui.actions.HeroComparatorClickListener;
import app.helpers.SharedHelpers;

/**
 * Fragment that owns all comparator state; listeners such as StatsDialogListener and
 * StatsChangeListener receive the fragment itself and work on its public fields directly.
 */
public class HeroComparatorFragment extends Fragment {

    /**
     * Host activity captured in onCreate. It is the Context for the suggestion adapter, the
     * inflated columns, the toast and the input method service, and it supplies the fragment
     * manager when column two opens a hero card.
     */
    public FragmentActivity activity;

    public AutoCompleteTextView heroSearchText;
    public ImageView addButton;
    public ImageView resetButton;
    public LinearLayout headersLayout;
    public LinearLayout hero1Layout;
    public LinearLayout hero2Layout;

    /**
     * Hero in column one. While it is null, the next add targets column one; once it is set, every
     * add goes to column two.
     */
    public Hero hero1;
    /**
     * Emblem positions for column one, held as a string. Every add that goes to column one resets
     * it to null and the count to 0.
     */
    public String hero1Emblems;
    public int hero1EmblemCount;
    /**
     * Limit-break flag for column one; the add path reads it to set the checkbox's starting state
     * when the column is built.
     */
    public boolean hero1LimitBreak;

    /**
     * Hero in column two. Each add after column one is filled replaces it, and a failed lookup in
     * showSecondHero sets it to null.
     */
    public Hero hero2;
    /**
     * Emblem positions chosen in the talent tree dialog for column two. StatsChangeListener stores
     * them here, and StatsDialogListener passes them back to the dialog, so reopening the dialog
     * keeps the earlier selection.
     */
    public String hero2Emblems;
    /**
     * Number of emblems selected for column two. It follows the same store-and-reload path as
     * hero2Emblems and also feeds the power calculation.
     */
    public int hero2EmblemCount;
    /**
     * Limit-break flag for column two. It sets the checkbox's starting state, and
     * StatsChangeListener uses it to choose between computed bonus stats and the dialog's initial
     * stats.
     */
    public boolean hero2LimitBreak;

    /**
     * Name picked from the suggestion list. Only the item-click listener sets it, so typing a name
     * without picking it is not enough. Every add click clears it, so each add needs a fresh pick.
     */
    public String selectedHeroName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getActivity is available here because the fragment is already attached when onCreate
        // runs.
        activity = getActivity();
        // Records a screen view under the "Comparator" label, using this class's simple name.
        SharedHelpers.logScreenView("Comparator", this.getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        return inflater.inflate(com.elveto
                .empiresandpuzzles.toolbox.R.layout.fragment_heroes_comparator, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The view lookups below must run before the add and reset listeners fire, since both
        // paths use these fields.
        heroSearchText = view.findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_text);
        addButton = view.findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_add);
        resetButton = view.findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_reset);
        headersLayout = view.findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_layout_headers);
        hero1Layout = view.findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_layout_hero1);
        hero2Layout = view.findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_layout_hero2);

        // The limit-break column header takes its text from the Extra whose string value is
        // "limitbreak". If no such Extra exists, the layout's own header text stays.
        Extra extra = App.dataManager.extraRepository.findByStringValue("limitbreak");
        if(extra != null) {
            ((TextView) view.findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_multi_limit_header))
                    .setText(extra.getName());
        }

        // Every hero name feeds the suggestion list. A threshold of 1 makes suggestions appear
        // after the first typed character.
        String[] heroesNames = App.dataManager.heroRepository.getHeroNames();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity,
                android.R.layout.select_dialog_item, heroesNames);
        heroSearchText.setThreshold(1);
        heroSearchText.setAdapter(adapter);
        // Stores the suggestion that was actually picked; this is the only place selectedHeroName
        // is set.
        heroSearchText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int pos, long id) {
                selectedHeroName = (String) parent.getItemAtPosition(pos);
            }
        });

        // An add with no picked name shows a toast. Otherwise the add goes to column one when
        // hero1 is null, and to column two when it is not. In every case the pick and the search
        // text are cleared at the end.
        addButton.setOnClickListener(v -> {
            String hero_name = selectedHeroName;
            if(TextUtils.isEmpty(hero_name)) {
                Toast.makeText(activity, getString(com.elveto
                        .empiresandpuzzles.toolbox.R.string.please_choose_a_hero_first),
                        Toast.LENGTH_SHORT).show();
            } else {
                // Column one is filled only while hero1 is null, so later adds cannot replace it
                // here.
                if(hero1 == null){
                    // If the lookup returns null, hero1 stays null and nothing is drawn, but the
                    // emblem fields below are still reset, and the next add tries column one
                    // again.
                    hero1 = App.dataManager.heroRepository.findByName(hero_name);
                    if(hero1 != null) {
                        // The header row becomes visible once the first hero is shown and nothing
                        // here hides it again.
                        headersLayout.setVisibility(View.VISIBLE);
                        // Old views are removed first so the column holds only the newly inflated
                        // item.
                        hero1Layout.removeAllViews();
                        // Inflated without a parent; the item is added to hero1Layout only after
                        // every field is filled and every listener is wired.
                        LinearLayout content_layout =
                                (LinearLayout) View
                                        .inflate(activity,
                                        com.elveto
                                                .empiresandpuzzles
                                                .toolbox.R.layout.comparator_normal_1, null);
                        SimpleDraweeView hero_img = content_layout
                                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_img1);
                        hero_img.setImageURI(Uri.parse(hero1.getImage()));

                        TextView hero_name_view = content_layout
                                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_name1);
                        hero_name_view.setText(hero1.getName());

                        TextView hero_class = content_layout
                                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_class1);
                        hero_class.setText(hero1.getClassName());

                        TextView hero_origin = content_layout
                                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_origin1);
                        hero_origin.setText(hero1.getOrigin());

                        TextView hero_family = content_layout
                                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_family1);
                        hero_family.setText(hero1.getFamily());

                        TextView hero_power = content_layout
                                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_power1);
                        hero_power.setText(hero1.getPower());

                        TextView hero_attack = content_layout
                                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_attack1);
                        hero_attack.setText(hero1.getAttack());

                        TextView hero_defense = content_layout
                                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_defense1);
                        hero_defense.setText(hero1.getDefense());

                        TextView hero_health = content_layout
                                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_health1);
                        hero_health.setText(hero1.getHealth());

                        TextView hero_speed = content_layout
                                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_speed1);
                        // Speed is stored as a value that the mana repository turns into a display
                        // name.
                        hero_speed.setText(App.dataManager.manaRepository.getManaName(hero1.getSpeed()));

                        TextView anchor_titan = content_layout
                                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_anchor_titan1);
                        // The seven ranking labels below are copied as-is from the hero's matching
                        // 7DD getters.
                        anchor_titan.setText(hero1.getTitan7DD());

                        TextView anchor_offense = content_layout
                                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_anchor_offense1);
                        anchor_offense.setText(hero1.getOffense7DD());

                        TextView anchor_defense = content_layout
                                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_anchor_defense1);
                        anchor_defense.setText(hero1.getDefense7DD());

                        TextView anchor_overall = content_layout
                                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_anchor_overall1);
                        anchor_overall.setText(hero1.getOverall7DD());

                        TextView anchor_rush = content_layout
                                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_anchor_rush1);
                        anchor_rush.setText(hero1.getRush7DD());

                        TextView anchor_buff = content_layout
                                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_anchor_buff1);
                        anchor_buff.setText(hero1.getBuff7DD());

                        TextView anchor_bloody = content_layout
                                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_anchor_bloody1);
                        anchor_bloody.setText(hero1.getBloody7DD());

                        // Emblem icon and the label showing the emblem count. The icon's listener
                        // receives the count label and the four stat views so it can rewrite them
                        // after a selection.
                        ImageView stats = content_layout
                                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_emblemes1);
                        final TextView hero_emblems_count = content_layout
                                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_emblemes_count1);

                        // Final aliases of the same stat views, passed to the limit-break and
                        // emblem listeners.
                        final TextView finalHero_attack = hero_attack;
                        final TextView finalHero_defense = hero_defense;
                        final TextView finalHero_health = hero_health;
                        final TextView finalHero_power = hero_power;

                        CheckBox limitBreakCheckBox = content_layout
                                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id
                                        .comparator_item_limit_break1);
                        // The change listener is attached before setChecked, so restoring a stored
                        // flag that differs from the box's layout state fires the listener
                        // straight away.
                        limitBreakCheckBox
                                .setOnCheckedChangeListener(new ComparatorBonusToggle(HeroComparatorFragment.this,
                                        finalHero_attack, finalHero_defense, finalHero_health, finalHero_power));
                        limitBreakCheckBox.setChecked(hero1LimitBreak);
                        stats.setOnClickListener(new HeroComparatorClickListener(HeroComparatorFragment.this, hero_emblems_count, finalHero_attack, finalHero_defense, finalHero_health, finalHero_power));

                        // Stars 3 and 4 each reveal their own row; any other value, including 5 or
                        // anything below 3, reveals the five-star row.
                        if (hero1.getStars() == 3) {
                            content_layout
                                    .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_items_stars3)
                                    .setVisibility(View.VISIBLE);
                        } else if (hero1.getStars() == 4) {
                            content_layout
                                    .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_items_stars4)
                                    .setVisibility(View.VISIBLE);
                        } else {
                            content_layout
                                    .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_items_stars5)
                                    .setVisibility(View.VISIBLE);
                        }

                        ImageView element = content_layout
                                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_element1);
                        // Maps the hero's color string to an element icon; a color outside these
                        // five leaves the layout's default image.
                        switch (hero1.getColor()) {
                            case "purple":
                                element.setImageResource(com.elveto.empiresandpuzzles
                                        .toolbox.R.drawable.ic_element_dark);
                                break;
                            case "yellow":
                                element.setImageResource(com.elveto.empiresandpuzzles
                                        .toolbox.R.drawable.ic_element_yellow);
                                break;
                            case "red":
                                element.setImageResource(com.elveto.empiresandpuzzles
                                        .toolbox.R.drawable.ic_element_red);
                                break;
                            case "blue":
                                element.setImageResource(com.elveto.empiresandpuzzles
                                        .toolbox.R.drawable.ic_element_blue);
                                break;
                            case "green":
                                element.setImageResource(com.elveto.empiresandpuzzles
                                        .toolbox.R.drawable.ic_element_green);
                                break;
                            default:
                                break;
                        }

                        // The open control on column one gets HeroCardClickListener2, which
                        // receives the fragment.
                        content_layout
                                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_open1)
                                .setOnClickListener(new HeroCardClickListener2(HeroComparatorFragment.this));

                        // Adding the item last means the column appears fully populated.
                        hero1Layout.addView(content_layout);
                    }
                    // These two resets run whether or not the lookup found a hero.
                    hero1EmblemCount = 0;
                    hero1Emblems = null;
                } else if(hero2 == null) {
                    // Column two is empty: the hero is drawn first, then its emblem state is
                    // cleared.
                    showSecondHero(hero_name);
                    hero2EmblemCount = 0;
                    hero2Emblems = null;
                } else {
                    // Column two is occupied: its emblem state is cleared before the new hero
                    // replaces it, so the new column starts with no emblems.
                    hero2EmblemCount = 0;
                    hero2Emblems = null;
                    showSecondHero(hero_name);
                }
            }

            // Runs on every path, including the toast path, so the next add always needs a new
            // pick.
            selectedHeroName = null;
            heroSearchText.clearListSelection();
            heroSearchText.setText("");
        });

        // Reset handling is delegated to HeroComparatorClearListener, which receives the fragment.
        resetButton.setOnClickListener(new HeroComparatorClearListener(this));
    }

    /**
     * Looks up the name and rebuilds column two the same way column one is built. It uses the
     * column-two layout, a different limit-break listener, and a StatsDialogListener for the
     * emblem icon. A failed lookup returns early with hero2 set to null and the previous column
     * views left in place.
     */
    public final void showSecondHero(String hero_name) {
        hero2 = App.dataManager.heroRepository.findByName(hero_name);
        if (hero2 == null) return;

        // The soft keyboard is hidden only when a second hero is found, so the input leaves the
        // comparison view free.
        InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(heroSearchText.getWindowToken(), 0);
        }

        // Clears the previous second hero before inflating, so a replacement never stacks two
        // items in the column.
        hero2Layout.removeAllViews();
        LinearLayout content_layout =
                (LinearLayout) View.inflate(activity,
                        com.elveto.empiresandpuzzles.toolbox.R.layout.comparator_column2, null);
        SimpleDraweeView hero_img2 = content_layout
                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_img2);
        hero_img2.setImageURI(Uri.parse(hero2.getImage()));

        TextView hero_name_view = content_layout
                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_name2);
        hero_name_view.setText(hero2.getName());

        TextView hero_class = content_layout
                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_class2);
        hero_class.setText(hero2.getClassName());

        TextView hero_origin = content_layout
                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_origin2);
        hero_origin.setText(hero2.getOrigin());

        TextView hero_family = content_layout
                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_family2);
        hero_family.setText(hero2.getFamily());

        TextView hero_power = content_layout
                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_power2);
        hero_power.setText(hero2.getPower());

        TextView hero_attack = content_layout
                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_attack2);
        hero_attack.setText(hero2.getAttack());

        TextView hero_defense = content_layout
                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_defense2);
        hero_defense.setText(hero2.getDefense());

        TextView hero_health = content_layout
                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_health2);
        hero_health.setText(hero2.getHealth());

        TextView hero_speed = content_layout
                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_speed2);
        // Speed value is turned into its display name through the mana repository.
        hero_speed.setText(App.dataManager.manaRepository.getManaName(hero2.getSpeed()));

        TextView anchor_titan = content_layout
                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_anchor_titan2);
        anchor_titan.setText(hero2.getTitan7DD());

        TextView anchor_offense = content_layout
                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_anchor_offense2);
        anchor_offense.setText(hero2.getOffense7DD());

        TextView anchor_defense = content_layout
                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_anchor_defense2);
        anchor_defense.setText(hero2.getDefense7DD());

        TextView anchor_overall = content_layout
                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_anchor_overall2);
        anchor_overall.setText(hero2.getOverall7DD());

        TextView anchor_rush = content_layout
                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_anchor_rush2);
        anchor_rush.setText(hero2.getRush7DD());

        TextView anchor_buff = content_layout
                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_anchor_buff2);
        anchor_buff.setText(hero2.getBuff7DD());

        TextView anchor_bloody = content_layout
                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_anchor_bloody2);
        anchor_bloody.setText(hero2.getBloody7DD());

        // Emblem icon and count label for column two, handed to StatsDialogListener below.
        ImageView stats2 = content_layout
                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_emblemes2);
        final TextView hero2_emblems_count = content_layout
                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_emblemes_count2);

        final TextView finalHero2_attack = hero_attack;
        final TextView finalHero2_defense = hero_defense;
        final TextView finalHero2_health = hero_health;
        final TextView finalHero2_power = hero_power;

        // The column-two limit-break box gets ComparatorOwnedToggle with the four stat views. It
        // is attached before setChecked, so restoring hero2LimitBreak can fire it at once.
        CheckBox limitBreakCheckBox2 = content_layout
                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_limit_break2);
        limitBreakCheckBox2
                .setOnCheckedChangeListener(new ComparatorOwnedToggle(HeroComparatorFragment.this,
                        finalHero2_attack, finalHero2_defense, finalHero2_health, finalHero2_power));
        limitBreakCheckBox2.setChecked(hero2LimitBreak);
        // Uses the same TextViews as the aliases above, so the StatsChangeListener created by this
        // listener rewrites exactly the labels shown in this column.
        stats2.setOnClickListener(new StatsDialogListener(HeroComparatorFragment.this,
                hero2_emblems_count, hero_attack, hero_defense, hero_health, hero_power));

        // Same star rule as column one: 3 and 4 have their own rows, and any other value shows the
        // five-star row.
        if (hero2.getStars() == 3) {
            content_layout
                    .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_items_stars3)
                    .setVisibility(View.VISIBLE);
        } else if (hero2.getStars() == 4) {
            content_layout
                    .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_items_stars4)
                    .setVisibility(View.VISIBLE);
        } else {
            content_layout
                    .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_items_stars5)
                    .setVisibility(View.VISIBLE);
        }

        ImageView element = content_layout
                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_element2);
        // Same color-to-icon mapping as column one; unknown colors keep the layout default.
        switch (hero2.getColor()) {
            case "purple":
                element.setImageResource(com.elveto.empiresandpuzzles.toolbox.R.drawable.ic_element_dark);
                break;
            case "yellow":
                element.setImageResource(com.elveto.empiresandpuzzles.toolbox.R.drawable.ic_element_yellow);
                break;
            case "red":
                element.setImageResource(com.elveto.empiresandpuzzles.toolbox.R.drawable.ic_element_red);
                break;
            case "blue":
                element.setImageResource(com.elveto.empiresandpuzzles.toolbox.R.drawable.ic_element_blue);
                break;
            case "green":
                element.setImageResource(com.elveto.empiresandpuzzles.toolbox.R.drawable.ic_element_green);
                break;
            default:
                break;
        }

        // The open control reads hero2 when clicked, so it shows whichever hero column two holds
        // at that moment. It opens a HeroCardFragment dialog built from hero2.newInstance(), under
        // the tag "hero_card_fragment".
        content_layout
                .findViewById(com.elveto.empiresandpuzzles.toolbox.R.id.comparator_item_open2)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FragmentManager fManager = activity.getSupportFragmentManager();
                        HeroCardFragment dialog = HeroCardFragment.newInstance(hero2.newInstance());
                        dialog.show(fManager, "hero_card_fragment");
                    }
                });
        // Adds the finished item to the cleared column.
        hero2Layout.addView(content_layout);
    }

}
