/*
 * Supplies a fixed set of eleven language choices to a Spinner, each shown as an icon and a
 * localized name. Positions 0 to 10 are the items themselves: getItem and getItemId just return
 * the position, so callers map a selection back to a language by its index. getView draws the
 * closed spinner and getDropDownView draws each row of the open list. Both use the same layout and
 * the same position-to-language table, so the two must stay in step.
 */
package app.hero.myheroes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.elveto.empiresandpuzzles.toolbox.R;

public class LanguageSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    /**
     * Built once from the activity and reused for every row inflated below.
     */
    public final LayoutInflater inflater;
    public Activity activity;

    /**
     * The activity is kept for getString, so the names follow the activity's current locale
     * resources.
     */
    public LanguageSpinnerAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // Fixed at eleven to match cases 0 to 10 in both view methods; a larger count would
        // produce rows left unfilled.
        return 11;
    }

    @Override
    public Object getItem(int i) {
        // The item is the boxed position itself, not a language object.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    /**
     * The lint check is suppressed because the passed view is never reused: a new row is inflated
     * on every call.
     */
    @SuppressLint("ViewHolder")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflating with a null parent skips the parent's layout params, so the layout params on
        // the row's XML root are not applied.
        view = inflater.inflate(R.layout.youtubers_lang_spinner_item, null);
        ImageView icon = view.findViewById(R.id.youtubers_spinner_lang_icon);
        TextView text = view.findViewById(R.id.youtubers_spinner_lang_name);

        // The order fixes the meaning: 0 English, 1 French, 2 Portuguese with the Brazil icon, 3
        // German, 4 Italian, 5 Spanish, 6 Turkish, 7 Polish, 8 Russian, 9 Arabic, 10 Chinese.
        switch (i) {
            case 0:
                icon.setImageResource(R.drawable.ic_english_lang);
                text.setText(activity.getString(R.string.english_lang));
                break;
            case 1:
                icon.setImageResource(R.drawable.ic_french_lang);
                text.setText(activity.getString(R.string.french_lang));
                break;
            case 2:
                icon.setImageResource(R.drawable.ic_brazil_portuguese_lang);
                text.setText(activity.getString(R.string.portuguese_lang));
                break;

            case 3:
                icon.setImageResource(R.drawable.ic_german_lang);
                text.setText(activity.getString(R.string.german_lang));
                break;

            case 4:

                icon.setImageResource(R.drawable.ic_italian_lang);
                text.setText(activity.getString(R.string.italian_lang));
                break;

            case 5:

                icon.setImageResource(R.drawable.ic_spanish);
                text.setText(activity.getString(R.string.spanish_lang));
                break;


            case 6:

                icon.setImageResource(R.drawable.ic_turkish);
                text.setText(activity.getString(R.string.turkish_lang));
                break;

            case 7:

                icon.setImageResource(R.drawable.ic_poland);
                text.setText(activity.getString(R.string.polish_lang));
                break;

            case 8:

                icon.setImageResource(R.drawable.ic_russian_lang);
                text.setText(activity.getString(R.string.russian_lang));
                break;

            case 9:

                icon.setImageResource(R.drawable.ic_arabic);
                text.setText(activity.getString(R.string.arabic_lang));
                break;

            case 10:

                icon.setImageResource(R.drawable.ic_chinese);
                text.setText(activity.getString(R.string.chinese_lang));
                break;
        }

        return view;

    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        // Like getView, this ignores convertView and inflates a fresh row for each dropdown entry.
        convertView = this.inflater.inflate(R.layout.youtubers_lang_spinner_item, null);
        ImageView icon = convertView.findViewById(R.id.youtubers_spinner_lang_icon);
        TextView text = convertView.findViewById(R.id.youtubers_spinner_lang_name);

        // Same table as in getView; a language added or moved in one switch must also be changed
        // in the other switch and in getCount.
        switch (position) {
            case 0:
                icon.setImageResource(R.drawable.ic_english_lang);
                text.setText(activity.getString(R.string.english_lang));
                break;
            case 1:
                icon.setImageResource(R.drawable.ic_french_lang);
                text.setText(activity.getString(R.string.french_lang));
                break;
            case 2:
                icon.setImageResource(R.drawable.ic_brazil_portuguese_lang);
                text.setText(activity.getString(R.string.portuguese_lang));
                break;

            case 3:
                icon.setImageResource(R.drawable.ic_german_lang);
                text.setText(activity.getString(R.string.german_lang));
                break;

            case 4:

                icon.setImageResource(R.drawable.ic_italian_lang);
                text.setText(activity.getString(R.string.italian_lang));
                break;

            case 5:

                icon.setImageResource(R.drawable.ic_spanish);
                text.setText(activity.getString(R.string.spanish_lang));
                break;


            case 6:

                icon.setImageResource(R.drawable.ic_turkish);
                text.setText(activity.getString(R.string.turkish_lang));
                break;

            case 7:

                icon.setImageResource(R.drawable.ic_poland);
                text.setText(activity.getString(R.string.polish_lang));
                break;

            case 8:

                icon.setImageResource(R.drawable.ic_russian_lang);
                text.setText(activity.getString(R.string.russian_lang));
                break;

            case 9:

                icon.setImageResource(R.drawable.ic_arabic);
                text.setText(activity.getString(R.string.arabic_lang));
                break;

            case 10:

                icon.setImageResource(R.drawable.ic_chinese);
                text.setText(activity.getString(R.string.chinese_lang));
                break;
            // Positions outside 0 to 10 return the row unfilled.
            default:
                break;
        }

        return convertView;
    }
}
