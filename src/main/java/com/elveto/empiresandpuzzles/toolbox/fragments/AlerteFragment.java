/*
 * Shows one row per reminder type, 200 through 209, and each row has a value text naming the next
 * alarm and a plus/minus icon. onViewCreated binds all twenty views, sets this fragment as the
 * click listener on the ten icons, and draws the first state. Clicking an icon opens AlarmDialog
 * when no reminder of that type is stored, or cancels the stored one when it is. Either way,
 * refreshAlarmTexts and refreshAlarmIcons then redraw every row from the repository. The view
 * fields stay null until onViewCreated runs, so both refresh methods must only be called after it.
 */
package com.elveto.empiresandpuzzles.toolbox.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Reminder;

import app.callbacks.AlarmCallback;
import app.hero.dialog.AlarmDialog;
import app.helpers.SharedHelpers;

import java.util.ArrayList;
import java.util.Locale;

public class AlerteFragment extends Fragment implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Set in onCreate and passed to AlarmDialog as its context.
     */
    public FragmentActivity activity;
    /**
     * Each icon/value pair below serves one reminder type, matching the switch in
     * refreshAlarmTexts. For example, mysticPlusIcon and mysticValue serve type 206, monster
     * serves 200 and summon serves 209.
     */
    public ImageView mysticPlusIcon;
    public ImageView monsterPlusIcon;
    public ImageView raidPlusIcon;
    public ImageView titanPlusIcon;
    public ImageView gdaStartPlusIcon;
    public ImageView gdaSecondPlusIcon;
    public ImageView gdaEndPlusIcon;
    public ImageView builder1PlusIcon;
    public ImageView builder2PlusIcon;
    public ImageView summonPlusIcon;
    public TextView mysticValue;
    public TextView monsterValue;
    public TextView raidValue;
    public TextView titanValue;
    public TextView gdaStartValue;
    public TextView gdaSecondValue;
    public TextView gdaEndValue;
    public TextView builder1Value;
    public TextView builder2Value;
    public TextView summonValue;

    /**
     * Hands the dialog the row's value text and the reminder type. The dialog's refreshAdapter
     * callback redraws both the texts and the icons, so every row shows the new state after a
     * reminder is set.
     */
    public final void showAlarmPicker(TextView valueTextView, int reminderType) {
        new AlarmDialog(activity, valueTextView, reminderType, new AlarmCallback() {
            @Override public void refreshAdapter() { refreshAlarmTexts(); refreshAlarmIcons(); }
        });
    }

    public final void refreshAlarmTexts() {
        // The rows come from every stored reminder, read into a local list for the loop below.
        ArrayList<Reminder> reminders = new ArrayList(App.dataManager.reminderRepository.reminderDao.loadAll());
        // Every row is reset to the "no alarm" text first. A row whose reminder was cancelled
        // falls back to that text, and only rows with a stored reminder get overwritten in the
        // loop.
        this.mysticValue.setText(getString(R.string.no_alarm_set_yet));
        this.monsterValue.setText(getString(R.string.no_alarm_set_yet));
        this.raidValue.setText(getString(R.string.no_alarm_set_yet));
        this.titanValue.setText(getString(R.string.no_alarm_set_yet));
        this.gdaStartValue.setText(getString(R.string.no_alarm_set_yet));
        this.gdaSecondValue.setText(getString(R.string.no_alarm_set_yet));
        this.gdaEndValue.setText(getString(R.string.no_alarm_set_yet));
        this.builder1Value.setText(getString(R.string.no_alarm_set_yet));
        this.builder2Value.setText(getString(R.string.no_alarm_set_yet));
        this.summonValue.setText(getString(R.string.no_alarm_set_yet));
        for (Reminder reminder : reminders) {
            // Each part is zero-padded to two digits using the default locale. Example: day 5,
            // month 0, hour 9, minute 7 gives "05", "01", "09" and "07", then "05-01-" plus the
            // year, the localized "at" word and "09:07".
            String day = String.format(Locale.getDefault(), "%02d", Integer.valueOf(reminder.getDay()));
            // The stored month is shown one higher, so a stored 0 is displayed as 01.
            String month = String.format(Locale.getDefault(), "%02d", Integer.valueOf(reminder.getMonth() + 1));
            String hour = String.format(Locale.getDefault(), "%02d", Integer.valueOf(reminder.getHour()));
            String minute = String.format(Locale.getDefault(), "%02d", Integer.valueOf(reminder.getMinute()));
            final String dateStr = day + "-" + month + "-" + reminder.getYear() + " " + getString(R.string.at) + " " + hour + ":" + minute;
            // The reminder type picks the row. A type outside 200–209 changes no row. If two
            // reminders share a type, the one later in loadAll order decides the text.
            switch (reminder.getType()) {
                case 200:
                    // The row text is the localized "next alarm" label, a space, then dateStr.
                    this.monsterValue.setText(String.format("%s %s", new Object[]{getString(R.string.alarm_next), dateStr}));
                    break;
                case 201:
                    this.raidValue.setText(String.format("%s %s", new Object[]{getString(R.string.alarm_next), dateStr}));
                    break;
                case 202:
                    this.titanValue.setText(String.format("%s %s", new Object[]{getString(R.string.alarm_next), dateStr}));
                    break;
                case 203:
                    this.gdaStartValue.setText(String.format("%s %s", new Object[]{getString(R.string.alarm_next), dateStr}));
                    break;
                case 204:
                    this.gdaSecondValue.setText(String.format("%s %s", new Object[]{getString(R.string.alarm_next), dateStr}));
                    break;
                case 205:
                    this.gdaEndValue.setText(String.format("%s %s", new Object[]{getString(R.string.alarm_next), dateStr}));
                    break;
                case 206:
                    this.mysticValue.setText(String.format("%s %s", new Object[]{getString(R.string.alarm_next), dateStr}));
                    break;
                case 207:
                    this.builder1Value.setText(String.format("%s %s", new Object[]{getString(R.string.alarm_next), dateStr}));
                    break;
                case 208:
                    this.builder2Value.setText(String.format("%s %s", new Object[]{getString(R.string.alarm_next), dateStr}));
                    break;
                case 209:
                    this.summonValue.setText(String.format("%s %s", new Object[]{getString(R.string.alarm_next), dateStr}));
                    break;
            }
        }
    }

    /**
     * A row with no stored reminder shows the add icon, and a row with one shows the minus icon.
     * This matches what onClick does: add opens the picker and minus cancels. Each line queries
     * the repository on its own, so a refresh makes ten lookups.
     */
    public final void refreshAlarmIcons() {
        this.mysticPlusIcon.setImageResource(App.dataManager.reminderRepository.findByType(206) == null ? R.drawable.ic_add_filled : R.drawable.ic_minus_filled);
        this.monsterPlusIcon.setImageResource(App.dataManager.reminderRepository.findByType(200) == null ? R.drawable.ic_add_filled : R.drawable.ic_minus_filled);
        this.raidPlusIcon.setImageResource(App.dataManager.reminderRepository.findByType(201) == null ? R.drawable.ic_add_filled : R.drawable.ic_minus_filled);
        this.titanPlusIcon.setImageResource(App.dataManager.reminderRepository.findByType(202) == null ? R.drawable.ic_add_filled : R.drawable.ic_minus_filled);
        this.gdaStartPlusIcon.setImageResource(App.dataManager.reminderRepository.findByType(203) == null ? R.drawable.ic_add_filled : R.drawable.ic_minus_filled);
        this.gdaSecondPlusIcon.setImageResource(App.dataManager.reminderRepository.findByType(204) == null ? R.drawable.ic_add_filled : R.drawable.ic_minus_filled);
        this.gdaEndPlusIcon.setImageResource(App.dataManager.reminderRepository.findByType(205) == null ? R.drawable.ic_add_filled : R.drawable.ic_minus_filled);
        this.builder1PlusIcon.setImageResource(App.dataManager.reminderRepository.findByType(207) == null ? R.drawable.ic_add_filled : R.drawable.ic_minus_filled);
        this.builder2PlusIcon.setImageResource(App.dataManager.reminderRepository.findByType(208) == null ? R.drawable.ic_add_filled : R.drawable.ic_minus_filled);
        this.summonPlusIcon.setImageResource(App.dataManager.reminderRepository.findByType(209) == null ? R.drawable.ic_add_filled : R.drawable.ic_minus_filled);
    }

    /**
     * Cancels the stored reminder of this type through the repository, then redraws every row.
     * onClick calls this only when findByType returned a reminder for the type.
     */
    public final void toggleAlarm(int reminderType) {
        App.dataManager.reminderRepository.cancelAlarm(reminderType);
        refreshAlarmTexts();
        refreshAlarmIcons();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here because the click handlers and the dialog need a FragmentActivity after
        // the view is built.
        activity = getActivity();
        // Logs this screen as "alarms" with the class's simple name.
        SharedHelpers.logScreenView("alarms", getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_alerte, container, false);
    }

    @Override
    public void onClick(View v) {
        // The clicked icon's id selects the reminder type. Each branch checks the repository at
        // click time rather than reading the icon, so the action follows the stored state.
        // Example: tapping the titan icon with no type-202 reminder opens the picker for
        // titanValue, and tapping it again once one is stored cancels it.
        switch (v.getId()) {
            case R.id.alerts_builder1_plus:
                if (App.dataManager.reminderRepository.findByType(207) == null) {
                    showAlarmPicker(builder1Value, 207);
                    return;
                } else {
                    toggleAlarm(207);
                    return;
                }
            case R.id.alerts_builder2_plus:
                if (App.dataManager.reminderRepository.findByType(208) == null) {
                    showAlarmPicker(builder2Value, 208);
                    return;
                } else {
                    toggleAlarm(208);
                    return;
                }
            case R.id.alerts_gda_end_plus:
                if (App.dataManager.reminderRepository.findByType(205) == null) {
                    showAlarmPicker(gdaEndValue, 205);
                    return;
                } else {
                    toggleAlarm(205);
                    return;
                }
            case R.id.alerts_gda_second_plus:
                if (App.dataManager.reminderRepository.findByType(204) == null) {
                    showAlarmPicker(gdaSecondValue, 204);
                    return;
                } else {
                    toggleAlarm(204);
                    return;
                }
            case R.id.alerts_gda_start_plus:
                if (App.dataManager.reminderRepository.findByType(203) == null) {
                    showAlarmPicker(gdaStartValue, 203);
                    return;
                } else {
                    toggleAlarm(203);
                    return;
                }
            case R.id.alerts_monster_plus:
                if (App.dataManager.reminderRepository.findByType(200) == null) {
                    showAlarmPicker(monsterValue, 200);
                    return;
                } else {
                    toggleAlarm(200);
                    return;
                }
            case R.id.alerts_mystic_plus:
                if (App.dataManager.reminderRepository.findByType(206) == null) {
                    showAlarmPicker(mysticValue, 206);
                    return;
                } else {
                    toggleAlarm(206);
                    return;
                }
            case R.id.alerts_raid_plus:
                if (App.dataManager.reminderRepository.findByType(201) == null) {
                    showAlarmPicker(raidValue, 201);
                    return;
                } else {
                    toggleAlarm(201);
                    return;
                }
            case R.id.alerts_summon_plus:
                if (App.dataManager.reminderRepository.findByType(209) == null) {
                    showAlarmPicker(summonValue, 209);
                    return;
                } else {
                    toggleAlarm(209);
                    return;
                }
            case R.id.alerts_titan_plus:
                if (App.dataManager.reminderRepository.findByType(202) == null) {
                    showAlarmPicker(titanValue, 202);
                    return;
                } else {
                    toggleAlarm(202);
                    return;
                }
            // Views other than the ten icons fall through to here and do nothing.
            default:
                return;
        }
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        // Every view field is bound here, before the listeners and refreshes below use them.
        this.mysticPlusIcon = v.findViewById(R.id.alerts_mystic_plus);
        this.monsterPlusIcon = v.findViewById(R.id.alerts_monster_plus);
        this.raidPlusIcon = v.findViewById(R.id.alerts_raid_plus);
        this.titanPlusIcon = v.findViewById(R.id.alerts_titan_plus);
        this.gdaStartPlusIcon = v.findViewById(R.id.alerts_gda_start_plus);
        this.gdaSecondPlusIcon = v.findViewById(R.id.alerts_gda_second_plus);
        this.gdaEndPlusIcon = v.findViewById(R.id.alerts_gda_end_plus);
        this.builder1PlusIcon = v.findViewById(R.id.alerts_builder1_plus);
        this.builder2PlusIcon = v.findViewById(R.id.alerts_builder2_plus);
        this.summonPlusIcon = v.findViewById(R.id.alerts_summon_plus);
        this.mysticValue = v.findViewById(R.id.alerts_mystic_value);
        this.monsterValue = v.findViewById(R.id.alerts_monster_value);
        this.raidValue = v.findViewById(R.id.alerts_raid_value);
        this.titanValue = v.findViewById(R.id.alerts_titan_value);
        this.gdaStartValue = v.findViewById(R.id.alerts_gda_start_value);
        this.gdaSecondValue = v.findViewById(R.id.alerts_gda_second_value);
        this.gdaEndValue = v.findViewById(R.id.alerts_gda_end_value);
        this.builder1Value = v.findViewById(R.id.alerts_builder1_value);
        this.builder2Value = v.findViewById(R.id.alerts_builder2_value);
        this.summonValue = v.findViewById(R.id.alerts_summon_value);
        // Only the icons get this fragment as listener, so clicks on the value texts do nothing.
        this.mysticPlusIcon.setOnClickListener(this);
        this.monsterPlusIcon.setOnClickListener(this);
        this.raidPlusIcon.setOnClickListener(this);
        this.titanPlusIcon.setOnClickListener(this);
        this.gdaStartPlusIcon.setOnClickListener(this);
        this.gdaSecondPlusIcon.setOnClickListener(this);
        this.gdaEndPlusIcon.setOnClickListener(this);
        this.builder1PlusIcon.setOnClickListener(this);
        this.builder2PlusIcon.setOnClickListener(this);
        this.summonPlusIcon.setOnClickListener(this);
        // Draws the first state right after binding, so the rows reflect the stored reminders
        // before any click.
        refreshAlarmTexts();
        refreshAlarmIcons();
    }
}
