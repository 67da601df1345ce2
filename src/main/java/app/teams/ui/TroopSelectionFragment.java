/*
 * Dialog that lets the user pick a troop kind and level for one team slot and reports the pick to
 * the host activity. onCreate reads color and position from the arguments and loads the troop
 * model for that color. onViewCreated binds the views, selects the magic 4-star kind by default,
 * and wires one click listener per kind icon plus the level seek bar. Selection state is held in
 * nine public boolean flags, which the select listeners change in a fixed sequence:
 * clearSelection, set one flag, refreshTroops. refreshTroops derives icons, highlight, seek bar
 * maximum and stat rows from those flags, and TroopSelectionValidateListener reads the same flags
 * to return the chosen troop.
 */
package app.teams.ui;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.helpers.models.TroopModel;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import app.helpers.SharedHelpers;

public class TroopSelectionFragment extends DialogFragment {

    /**
     * Index of the entry whose icon stands for each troop kind; the first entry of every list is
     * used, so each list must be non-empty.
     */
    public static final int DEFAULT_POSITION = 0;
    /**
     * Host activity cached in onCreate; onStart uses it to read the display size.
     */
    public FragmentActivity activity;
    /**
     * Troop color from the "color" argument; it selects both the troop model and the highlight
     * drawable, and it stays null when no arguments were given.
     */
    public String color;
    /**
     * Team slot from the "position" argument, 0 when there are no arguments; it is only passed
     * back along with the chosen troop.
     */
    public int position;
    public TroopModel troopModel;
    /**
     * Its progress is the 1-based troop level; refreshTroops sets its maximum from the selected
     * rarity.
     */
    public IndicatorSeekBar levelSeekBar;
    public ImageView magic4Icon, mana4Icon, critic4Icon, ninja4Icon, offense3Icon, defense3Icon, balanced3Icon, offense2Icon, defense2Icon, attackIcon, defenseIcon, healthIcon, criticIcon,
            manaIcon, bypassIcon, healingIcon;
    public TextView attackValue, defenseValue, healthValue, criticValue, manaValue, bypassValue, healingValue, validateButton;
    /**
     * Each select path clears all of these and sets one. refreshTroops and the validate listener
     * test them in the same order (magic, ninja, critic, mana, then the 3-star and 2-star kinds),
     * so if several were set, the first in that order would win. magicSelected starts true, but
     * onViewCreated resets it and sets it again anyway.
     */
    public boolean magicSelected = true, mana4Selected, critic4Selected, ninja4Selected, offense3Selected, defense3Selected, balanced3Selected, offense2Selected, defense2Selected;
    /**
     * Receiver of the result; it stays null when the host activity does not implement
     * TroopSelectionCallback, and then validating neither reports nor dismisses.
     */
    public TroopSelectionCallback listener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The instanceof guard makes a host without the callback leave listener null instead of
        // failing on the cast.
        if (this.getActivity() instanceof TroopSelectionCallback) {
            this.listener = (TroopSelectionCallback) this.getActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this.getActivity();

        // Without arguments, color stays null and position 0, and the troop model is still loaded
        // with that null color.
        if (this.getArguments() != null) {
            color = this.getArguments().getString("color");
            position = this.getArguments().getInt("position");
        }

        // Loaded once per fragment creation; refreshTroops and the validate listener take every
        // troop list from this model.
        troopModel = SharedHelpers.troops(activity, color);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.myheroes_selection_troop_fragment, container, false);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog is null when the fragment is not shown as a dialog, and in that case no sizing
        // is applied.
        if (this.getDialog() != null) {
            Point size = new Point();

            this.activity.getWindowManager().getDefaultDisplay().getSize(size);
            // The width is 90 percent of the display width, truncated to whole pixels; for
            // example, 1080 px gives 972. A height of -1 is ViewGroup.LayoutParams.MATCH_PARENT.
            this.getDialog().getWindow().setLayout((int) (size.x * 0.9), -1);
        }
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        // Every view is looked up first, because clearSelection and refreshTroops below touch the
        // stat icons, the values and the seek bar.
        levelSeekBar = v.findViewById(R.id.troops_selection_level);
        magic4Icon = v.findViewById(R.id.troops_selection_4stars_magic);
        mana4Icon = v.findViewById(R.id.troops_selection_4stars_mana);
        critic4Icon = v.findViewById(R.id.troops_selection_4stars_critic);
        ninja4Icon = v.findViewById(R.id.troops_selection_4stars_ninja);
        offense3Icon = v.findViewById(R.id.troops_selection_3stars_attack);
        defense3Icon = v.findViewById(R.id.troops_selection_3stars_defense);
        balanced3Icon = v.findViewById(R.id.troops_selection_3stars_balanced);
        offense2Icon = v.findViewById(R.id.troops_selection_2stars_attack);
        defense2Icon = v.findViewById(R.id.troops_selection_2stars_defense);
        attackIcon = v.findViewById(R.id.troops_selection_attack_icon);
        defenseIcon = v.findViewById(R.id.troops_selection_defense_icon);
        manaIcon = v.findViewById(R.id.troops_selection_mana_icon);
        healthIcon = v.findViewById(R.id.troops_selection_health_icon);
        healingIcon = v.findViewById(R.id.troops_selection_healingbonus_icon);
        bypassIcon = v.findViewById(R.id.troops_selection_bypass_icon);
        criticIcon = v.findViewById(R.id.troops_selection_critic_icon);
        attackValue = v.findViewById(R.id.troops_selection_attack_value);
        defenseValue = v.findViewById(R.id.troops_selection_defense_value);
        healthValue = v.findViewById(R.id.troops_selection_health_value);
        healingValue = v.findViewById(R.id.troops_selection_healingbonus_value);
        bypassValue = v.findViewById(R.id.troops_selection_bypass_value);
        manaValue = v.findViewById(R.id.troops_selection_mana_value);
        criticValue = v.findViewById(R.id.troops_selection_critic_value);
        validateButton = v.findViewById(R.id.troops_selection_validate);
        validateButton.setOnClickListener(new TroopSelectionValidateListener(this));
        // Default state: clearSelection resets every flag, hides all stat rows and sets the level
        // to 0; then magic 4-star is chosen and drawn.
        clearSelection();
        magicSelected = true;
        refreshTroops();
        // Redrawing on each seek step keeps the stat values matched to the level while the user
        // drags.
        levelSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override public void onSeeking(SeekParams seekParams) { refreshTroops(); }
            @Override public void onStartTrackingTouch(IndicatorSeekBar seekBar) { }
            @Override public void onStopTrackingTouch(IndicatorSeekBar seekBar) { }
        });
        // Each kind icon gets its own listener; SelectBalanced3Listener and SelectCritic4Listener,
        // for example, clear the selection, set their flag and call refreshTroops, in that order.
        magic4Icon.setOnClickListener(new SelectMagic4Listener(this));
        mana4Icon.setOnClickListener(new SelectMana4Listener(this));
        critic4Icon.setOnClickListener(new SelectCritic4Listener(this));
        ninja4Icon.setOnClickListener(new SelectNinja4Listener(this));
        offense3Icon.setOnClickListener(new StateFlagClickListener2(this));
        defense3Icon.setOnClickListener(new SelectDefense3Listener(this));
        balanced3Icon.setOnClickListener(new SelectBalanced3Listener(this));
        offense2Icon.setOnClickListener(new StateFlagClickListener(this));
        defense2Icon.setOnClickListener(new SelectDefense2Listener(this));
    }

    /**
     * Returns the highlight drawable for a selected icon, chosen by color. Red, yellow, green and
     * purple have their own drawable, and any other string falls to the blue one. color must not
     * be null, since switching on a null String throws NullPointerException.
     */
    public final int getBackgroundResource() {
        switch (color) {
            default:
                return R.drawable.blue_rect_bg_troop_item;
            case "red":
                return R.drawable.red_rect_bg_troop_item;
            case "yellow":
                return R.drawable.yellow_rect_bg_troop_item;
            case "green":
                return R.drawable.green_rect_bg_troop_item;
            case "purple":
                return R.drawable.dark_rect_bg_troop_item;
        }
    }

    /**
     * Redraws the dialog from the flags and the seek bar: kind icons, highlight, seek bar maximum
     * and the stat rows of the selected kind. It only makes rows visible and never hides them, so
     * anyone switching kinds must call clearSelection first to hide rows the new kind does not
     * use.
     */
    public final void refreshTroops() {
        // Each kind icon shows the image of its list's first entry, whatever level is selected.
        magic4Icon.setImageResource(troopModel.getMagic4().get(DEFAULT_POSITION).getIdIcon());
        mana4Icon.setImageResource(troopModel.getMana4().get(DEFAULT_POSITION).getIdIcon());
        critic4Icon.setImageResource(troopModel.getCritic4().get(DEFAULT_POSITION).getIdIcon());
        ninja4Icon.setImageResource(troopModel.getNinja4().get(DEFAULT_POSITION).getIdIcon());
        offense3Icon.setImageResource(troopModel.getOffense3().get(DEFAULT_POSITION).getIdIcon());
        defense3Icon.setImageResource(troopModel.getDefense3().get(DEFAULT_POSITION).getIdIcon());
        balanced3Icon.setImageResource(troopModel.getBalanced3().get(DEFAULT_POSITION).getIdIcon());
        offense2Icon.setImageResource(troopModel.getOffense2().get(DEFAULT_POSITION).getIdIcon());
        defense2Icon.setImageResource(troopModel.getDefense2().get(DEFAULT_POSITION).getIdIcon());
        // Only the selected kind's icon gets the color background; the others lose theirs.
        // requireContext throws if the fragment is not attached.
        magic4Icon.setBackground(magicSelected ? ContextCompat.getDrawable(requireContext(), getBackgroundResource()) : null);
        mana4Icon.setBackground(mana4Selected ? ContextCompat.getDrawable(requireContext(), getBackgroundResource()) : null);
        critic4Icon.setBackground(critic4Selected ? ContextCompat.getDrawable(requireContext(), getBackgroundResource()) : null);
        ninja4Icon.setBackground(ninja4Selected ? ContextCompat.getDrawable(requireContext(), getBackgroundResource()) : null);
        offense3Icon.setBackground(offense3Selected ? ContextCompat.getDrawable(requireContext(), getBackgroundResource()) : null);
        defense3Icon.setBackground(defense3Selected ? ContextCompat.getDrawable(requireContext(), getBackgroundResource()) : null);
        balanced3Icon.setBackground(balanced3Selected ? ContextCompat.getDrawable(requireContext(), getBackgroundResource()) : null);
        offense2Icon.setBackground(offense2Selected ? ContextCompat.getDrawable(requireContext(), getBackgroundResource()) : null);
        defense2Icon.setBackground(defense2Selected ? ContextCompat.getDrawable(requireContext(), getBackgroundResource()) : null);
        // The level is read before the maximum below is changed, so it is the progress as it
        // stood.
        int level = levelSeekBar.getProgress();
        // Maximum level by rarity: 30 for the four 4-star kinds, 20 for the 3-star kinds and 15
        // for the 2-star kinds. With no flag set, the maximum is left unchanged.
        if (magicSelected || ninja4Selected || critic4Selected || mana4Selected)
            levelSeekBar.setMax(30);
        else if (offense3Selected || defense3Selected || balanced3Selected)
            levelSeekBar.setMax(20);
        else if (offense2Selected || defense2Selected)
            levelSeekBar.setMax(15);

        // Level L reads entry L - 1, so level 30 reads index 29, and each list needs at least as
        // many entries as its kind's maximum. Values are shown as "+ value%", so 12 becomes "+
        // 12%". Magic shows attack, defense, healing and mana.
        if (magicSelected) {
            attackIcon.setVisibility(View.VISIBLE);
            attackValue.setVisibility(View.VISIBLE);
            attackValue.setText(String.format("+ %s%%", troopModel.getMagic4().get(level - 1).getAttack()));
            defenseIcon.setVisibility(View.VISIBLE);
            defenseValue.setVisibility(View.VISIBLE);
            defenseValue.setText(String.format("+ %s%%", troopModel.getMagic4().get(level - 1).getDefense()));
            healingIcon.setVisibility(View.VISIBLE);
            healingValue.setVisibility(View.VISIBLE);
            healingValue.setText(String.format("+ %s%%", troopModel.getMagic4().get(level - 1).getHeal()));
            manaIcon.setVisibility(View.VISIBLE);
            manaValue.setVisibility(View.VISIBLE);
            manaValue.setText(String.format("+ %s%%", troopModel.getMagic4().get(level - 1).getMana()));
        } else if (ninja4Selected) {
            attackIcon.setVisibility(View.VISIBLE);
            attackValue.setVisibility(View.VISIBLE);
            attackValue.setText(String.format("+ %s%%", troopModel.getNinja4().get(level - 1).getAttack()));
            defenseIcon.setVisibility(View.VISIBLE);
            defenseValue.setVisibility(View.VISIBLE);
            defenseValue.setText(String.format("+ %s%%", troopModel.getNinja4().get(level - 1).getDefense()));
            healingIcon.setVisibility(View.VISIBLE);
            healingValue.setVisibility(View.VISIBLE);
            healingValue.setText(String.format("+ %s%%", troopModel.getNinja4().get(level - 1).getHeal()));
            bypassIcon.setVisibility(View.VISIBLE);
            bypassValue.setVisibility(View.VISIBLE);
            bypassValue.setText(String.format("+ %s%%", troopModel.getNinja4().get(level - 1).getBypass()));
        } else if (critic4Selected) {
            attackIcon.setVisibility(View.VISIBLE);
            attackValue.setVisibility(View.VISIBLE);
            attackValue.setText(String.format("+ %s%%", troopModel.getCritic4().get(level - 1).getAttack()));
            defenseIcon.setVisibility(View.VISIBLE);
            defenseValue.setVisibility(View.VISIBLE);
            defenseValue.setText(String.format("+ %s%%", troopModel.getCritic4().get(level - 1).getDefense()));
            healthIcon.setVisibility(View.VISIBLE);
            healthValue.setVisibility(View.VISIBLE);
            healthValue.setText(String.format("+ %s%%", troopModel.getCritic4().get(level - 1).getHp()));
            criticIcon.setVisibility(View.VISIBLE);
            criticValue.setVisibility(View.VISIBLE);
            criticValue.setText(String.format("+ %s%%", troopModel.getCritic4().get(level - 1).getCritical()));
        } else if (mana4Selected) {
            attackIcon.setVisibility(View.VISIBLE);
            attackValue.setVisibility(View.VISIBLE);
            attackValue.setText(String.format("+ %s%%", troopModel.getMana4().get(level - 1).getAttack()));
            defenseIcon.setVisibility(View.VISIBLE);
            defenseValue.setVisibility(View.VISIBLE);
            defenseValue.setText(String.format("+ %s%%", troopModel.getMana4().get(level - 1).getDefense()));
            healingIcon.setVisibility(View.VISIBLE);
            healingValue.setVisibility(View.VISIBLE);
            healingValue.setText(String.format("+ %s%%", troopModel.getMana4().get(level - 1).getHeal()));
            manaIcon.setVisibility(View.VISIBLE);
            manaValue.setVisibility(View.VISIBLE);
            manaValue.setText(String.format("+ %s%%", troopModel.getMana4().get(level - 1).getMana()));
        } else if (offense3Selected) {
            attackIcon.setVisibility(View.VISIBLE);
            attackValue.setVisibility(View.VISIBLE);
            attackValue.setText(String.format("+ %s%%", troopModel.getOffense3().get(level - 1).getAttack()));
            defenseIcon.setVisibility(View.VISIBLE);
            defenseValue.setVisibility(View.VISIBLE);
            defenseValue.setText(String.format("+ %s%%", troopModel.getOffense3().get(level - 1).getDefense()));
            healthIcon.setVisibility(View.VISIBLE);
            healthValue.setVisibility(View.VISIBLE);
            healthValue.setText(String.format("+ %s%%", troopModel.getOffense3().get(level - 1).getHp()));
            criticIcon.setVisibility(View.VISIBLE);
            criticValue.setVisibility(View.VISIBLE);
            criticValue.setText(String.format("+ %s%%", troopModel.getOffense3().get(level - 1).getCritical()));
        } else if (defense3Selected) {
            attackIcon.setVisibility(View.VISIBLE);
            attackValue.setVisibility(View.VISIBLE);
            attackValue.setText(String.format("+ %s%%", troopModel.getDefense3().get(level - 1).getAttack()));
            defenseIcon.setVisibility(View.VISIBLE);
            defenseValue.setVisibility(View.VISIBLE);
            defenseValue.setText(String.format("+ %s%%", troopModel.getDefense3().get(level - 1).getDefense()));
            healthIcon.setVisibility(View.VISIBLE);
            healthValue.setVisibility(View.VISIBLE);
            healthValue.setText(String.format("+ %s%%", troopModel.getDefense3().get(level - 1).getHp()));
            criticIcon.setVisibility(View.VISIBLE);
            criticValue.setVisibility(View.VISIBLE);
            criticValue.setText(String.format("+ %s%%", troopModel.getDefense3().get(level - 1).getCritical()));
        } else if (balanced3Selected) {
            attackIcon.setVisibility(View.VISIBLE);
            attackValue.setVisibility(View.VISIBLE);
            attackValue.setText(String.format("+ %s%%", troopModel.getBalanced3().get(level - 1).getAttack()));
            defenseIcon.setVisibility(View.VISIBLE);
            defenseValue.setVisibility(View.VISIBLE);
            defenseValue.setText(String.format("+ %s%%", troopModel.getBalanced3().get(level - 1).getDefense()));
            healthIcon.setVisibility(View.VISIBLE);
            healthValue.setVisibility(View.VISIBLE);
            healthValue.setText(String.format("+ %s%%", troopModel.getBalanced3().get(level - 1).getHp()));
            criticIcon.setVisibility(View.VISIBLE);
            criticValue.setVisibility(View.VISIBLE);
            criticValue.setText(String.format("+ %s%%", troopModel.getBalanced3().get(level - 1).getCritical()));
        } else if (offense2Selected) {
            attackIcon.setVisibility(View.VISIBLE);
            attackValue.setVisibility(View.VISIBLE);
            attackValue.setText(String.format("+ %s%%", troopModel.getOffense2().get(level - 1).getAttack()));
            defenseIcon.setVisibility(View.VISIBLE);
            defenseValue.setVisibility(View.VISIBLE);
            defenseValue.setText(String.format("+ %s%%", troopModel.getOffense2().get(level - 1).getDefense()));
            healthIcon.setVisibility(View.VISIBLE);
            healthValue.setVisibility(View.VISIBLE);
            healthValue.setText(String.format("+ %s%%", troopModel.getOffense2().get(level - 1).getHp()));
        } else if (defense2Selected) {
            attackIcon.setVisibility(View.VISIBLE);
            attackValue.setVisibility(View.VISIBLE);
            attackValue.setText(String.format("+ %s%%", troopModel.getDefense2().get(level - 1).getAttack()));
            defenseIcon.setVisibility(View.VISIBLE);
            defenseValue.setVisibility(View.VISIBLE);
            defenseValue.setText(String.format("+ %s%%", troopModel.getDefense2().get(level - 1).getDefense()));
            healthIcon.setVisibility(View.VISIBLE);
            healthValue.setVisibility(View.VISIBLE);
            healthValue.setText(String.format("+ %s%%", troopModel.getDefense2().get(level - 1).getHp()));
        }
    }

    /**
     * Resets every kind flag, hides all seven stat icons and values, and sets the level to 0,
     * leaving nothing selected. Callers must then set one flag and call refreshTroops. It touches
     * views, so it can only run after onViewCreated has bound them.
     */
    public final void clearSelection() {
        magicSelected = false;
        mana4Selected = false;
        critic4Selected = false;
        ninja4Selected = false;
        offense3Selected = false;
        defense3Selected = false;
        balanced3Selected = false;
        offense2Selected = false;
        defense2Selected = false;
        attackIcon.setVisibility(View.GONE);
        defenseIcon.setVisibility(View.GONE);
        healthIcon.setVisibility(View.GONE);
        healingIcon.setVisibility(View.GONE);
        bypassIcon.setVisibility(View.GONE);
        manaIcon.setVisibility(View.GONE);
        criticIcon.setVisibility(View.GONE);
        attackValue.setVisibility(View.GONE);
        defenseValue.setVisibility(View.GONE);
        healthValue.setVisibility(View.GONE);
        healingValue.setVisibility(View.GONE);
        bypassValue.setVisibility(View.GONE);
        manaValue.setVisibility(View.GONE);
        criticValue.setVisibility(View.GONE);
        // Since the level returns to 0 on every switch, a level picked for one kind, such as 25
        // for a 4-star kind, is never carried into a kind with a lower maximum such as 15.
        levelSeekBar.setProgress(0.0F);
    }
}
