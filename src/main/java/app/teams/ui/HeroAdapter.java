/*
 * Binds a list of Hero records to grid tiles in a RecyclerView. onCreateViewHolder inflates the
 * tile, and HeroViewHolder looks up its child views once. onBindViewHolder then fills those views
 * from the hero at that position and attaches a ButtonClickListener built from the holder. Most
 * views are set on every path through the bind, so a recycled tile does not show the previous
 * hero's stars, level, name or icons.
 */
package app.teams.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;

import app.helpers.AppUtils;

import java.util.ArrayList;
import java.util.Locale;

public class HeroAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public FragmentActivity activity;

    public ArrayList<Hero> heroes;

    /**
     * Not set by the constructor, so it stays null until a caller assigns it.
     */
    public HeroSelectionCallback itemClickListener;

    public HeroAdapter(FragmentActivity activity, ArrayList<Hero> heroes) {
        this.heroes = heroes;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return heroes.size();
    }

    /**
     * The cast assumes each holder came from onCreateViewHolder, which only creates
     * HeroViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        HeroViewHolder holder = (HeroViewHolder) h;

        // Talents are never shown in this list, so the section is hidden on each bind.
        holder.talentLayout.setVisibility(View.GONE);

        // Storing the hero on the holder lets code that is given only the holder, such as the
        // click listener attached below, reach the tapped hero.
        holder.hero = heroes.get(position);
        holder.nameText.setText(holder.hero.getName());
        // Uniform auto-size shrinks a long name to fit the tile.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(holder.nameText, TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        // When the image path is empty, the image view is cleared.
        if (!TextUtils.isEmpty(holder.hero.getImage())) {
            AppUtils.setHeroImage(holder.hero, holder.image);
        } else {
            holder.image.setImageURI((String) null);
        }
        // The star count picks the star row, the grade icon and the level shown after the
        // localized level label. A count of 3 shows 50 and 4 shows 70. Any other count, including
        // 5 or an unexpected value, takes the last branch and shows 80.
        if (holder.hero.getStars() == 3) {
            holder.stars3View.setVisibility(View.VISIBLE);
            holder.stars4View.setVisibility(View.GONE);
            holder.stars5View.setVisibility(View.GONE);
            holder.gradeIcon.setImageResource(R.drawable.ic_grade3_3);
            holder.levelText.setText(String.format(Locale.getDefault(), "%s %s", activity.getString(R.string.lvl), "50"));
        } else if (holder.hero.getStars() == 4) {
            holder.stars3View.setVisibility(View.GONE);
            holder.stars4View.setVisibility(View.VISIBLE);
            holder.stars5View.setVisibility(View.GONE);
            holder.gradeIcon.setImageResource(R.drawable.ic_grade4_4);
            holder.levelText.setText(String.format(Locale.getDefault(), "%s %s", activity.getString(R.string.lvl), "70"));
        } else {
            holder.stars3View.setVisibility(View.GONE);
            holder.stars4View.setVisibility(View.GONE);
            holder.stars5View.setVisibility(View.VISIBLE);
            holder.gradeIcon.setImageResource(R.drawable.ic_grade4_4);
            holder.levelText.setText(String.format(Locale.getDefault(), "%s %s", activity.getString(R.string.lvl), "80"));
        }
        // The class icon is set only for a non-empty class name. Otherwise the icon is
        // cleared.
        if (!TextUtils.isEmpty(holder.hero.getClassName()))
            holder.classIcon.setImageResource(app.util.AppUtils.getDrawableId(activity, App.dataManager.classeRepository.findByClassName(holder.hero.getClassName()).getIcon())
        );
        else
            holder.classIcon.setImageDrawable(null);

        // The family icon uses INVISIBLE rather than GONE, so the tile keeps the same layout with
        // or without a family. Any exception while looking up the family or its drawable hides the
        // icon instead of ending the bind.
        if (!TextUtils.isEmpty(holder.hero.getFamily())) {
            try {
                holder.familyIcon.setImageResource(app.util.AppUtils.getDrawableId(activity, App.dataManager.familyRepository.findByName(holder.hero.getFamily()).getIcon()));
                holder.familyIcon.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                holder.familyIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.familyIcon.setVisibility(View.INVISIBLE);
        }
        // The element icon is hidden on every bind, though the switch below still sets its image
        // for the known colors.
        holder.elementIcon.setVisibility(View.GONE);

        // Only the five listed lowercase values match. Any other value leaves the background and
        // element image as they were, which on a recycled tile means the previous hero's. A null
        // color throws, because a switch on a String dereferences it.
        switch (holder.hero.getColor()) {
            case "purple":
                holder.mainLayout.setBackgroundResource(R.drawable.rect_bg_purple);
                holder.elementIcon.setImageResource(R.drawable.ic_element_dark_trans);
                break;
            case "yellow":
                holder.mainLayout.setBackgroundResource(R.drawable.rect_bg_yellow);
                holder.elementIcon.setImageResource(R.drawable.ic_element_yellow_trans);
                break;
            case "red":
                holder.mainLayout.setBackgroundResource(R.drawable.rect_bg_red);
                holder.elementIcon.setImageResource(R.drawable.ic_element_red_trans);
                break;
            case "blue":
                holder.mainLayout.setBackgroundResource(R.drawable.rect_bg_blue);
                holder.elementIcon.setImageResource(R.drawable.ic_element_blue_trans);
                break;
            case "green":
                holder.mainLayout.setBackgroundResource(R.drawable.rect_bg_green);
                holder.elementIcon.setImageResource(R.drawable.ic_element_green_trans);
                break;
        }

        // A new listener replaces the one left from the tile's previous position, so a click acts
        // on the hero just bound.
        holder.itemView.setOnClickListener(new ButtonClickListener(holder));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent gives the item root its layout params from the
        // RecyclerView.
        return new HeroViewHolder(LayoutInflater.from(activity).inflate(R.layout.hero_list_item_myhero, parent, false));
    }

    /**
     * Keeps direct references to the tile's child views, so binding does not search the view tree
     * each time.
     */
    public class HeroViewHolder extends RecyclerView.ViewHolder {

        public View mainLayout;
        /**
         * Hero Image
         */
        public SimpleDraweeView image;

        /**
         * Hero Name
         */
        public TextView nameText;

        /**
         * Stars for 3* Hero
         */
        public View stars3View;
        /**
         * Stars for 4* Hero
         */
        public View stars4View;
        /**
         * Stars for 5* Hero
         */
        public View stars5View;

        /**
         * Hero Class icon
         */
        public ImageView classIcon;

        /**
         * Hero Family icon
         */
        public ImageView familyIcon;

        /**
         * Hero Grade icon (3* 4* 5*)
         */
        public ImageView gradeIcon;

        /**
         * Hero Level
         */
        public TextView levelText;

        /**
         * Hero Element icon
         */
        public ImageView elementIcon;

        public View talentLayout;

        /**
         * Corresponding Hero description
         */
        public Hero hero;
        /**
         * The outer adapter, reachable from code that holds only the view holder.
         */
        public HeroAdapter adapter = HeroAdapter.this;

        public HeroViewHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.myheroes_main_layout);
            image = itemView.findViewById(R.id.list_myheroes_item_image);
            nameText = itemView.findViewById(R.id.list_myheroes_item_name);
            stars3View = itemView.findViewById(R.id.list_myheroes_item_stars3);
            stars4View = itemView.findViewById(R.id.list_myheroes_item_stars4);
            stars5View = itemView.findViewById(R.id.list_myheroes_item_stars5);
            classIcon = itemView.findViewById(R.id.list_myheroes_item_class);
            familyIcon = itemView.findViewById(R.id.list_myheroes_item_family);
            ImageView mask = itemView.findViewById(R.id.list_myheroes_item_mask);
            gradeIcon = itemView.findViewById(R.id.list_myheroes_item_grade);
            levelText = itemView.findViewById(R.id.list_myheroes_item_level);
            elementIcon = itemView.findViewById(R.id.list_myheroes_item_element);

            TextView emblemsCount = itemView.findViewById(R.id.list_myheroes_item_emblemes_count);

            talentLayout = itemView.findViewById(R.id.list_myheroes_item_talent_layout);
        }

    }
}
