/*
 * Binds a list of MyHero records into RecyclerView rows. onCreateViewHolder inflates one row
 * layout, and HeroViewHolder looks up its child views once. onBindViewHolder then takes the MyHero
 * at a position, fetches its base Hero through App.dataManager, and fills the name, level,
 * emblems, portrait, stars, grade, class, family and color background from the two records. The
 * list is kept by reference, and getItemCount reads its current size, so callers that change it
 * must notify the adapter. Each bind attaches a fresh HeroItemClickListener built on the holder.
 */
package app.teams.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;

import java.util.ArrayList;
import java.util.Locale;

import app.util.AppUtils;
import app.miremex.reply.HeroSelectionListener;

public class MyHeroAdapter extends RecyclerView.Adapter<MyHeroAdapter.HeroViewHolder> {
    public HeroSelectionListener listener;
    /**
     * Stored as given, not copied, so the adapter always reads the same list object the caller
     * passed in.
     */
    public ArrayList<MyHero> heroes;
    public FragmentActivity activity;

    public MyHeroAdapter(FragmentActivity activity, ArrayList<MyHero> heroes) {
        this.heroes = heroes;
        this.activity = activity;
    }

    /**
     * Caches the row's child views, plus the MyHero and Hero last bound to it, so a recycled row
     * is refilled without repeated findViewById calls.
     */
    public class HeroViewHolder extends RecyclerView.ViewHolder {
        public MyHero data;
        /**
         * Reference to the enclosing adapter, taken from the inner class's outer instance.
         */
        public MyHeroAdapter owner = MyHeroAdapter.this;
        public Hero heroData;
        public SimpleDraweeView portrait;
        public TextView nameText;
        public View stars3View;
        public View stars4View;
        public View stars5View;
        public ImageView classIcon;
        public ImageView gradeIcon;
        public TextView levelText;
        public View talentLayout;
        public View background;

        public ImageView elementIcon;
        public ImageView familyIcon;
        public TextView emblemsText;

        public HeroViewHolder(View itemView) {
            super(itemView);

            // Root layout whose background is swapped by hero color in onBindViewHolder.
            background = itemView.findViewById(R.id.myheroes_main_layout);

            portrait = itemView.findViewById(R.id.list_myheroes_item_image);
            nameText = itemView.findViewById(R.id.list_myheroes_item_name);
            stars3View = itemView.findViewById(R.id.list_myheroes_item_stars3);
            stars4View = itemView.findViewById(R.id.list_myheroes_item_stars4);
            stars5View = itemView.findViewById(R.id.list_myheroes_item_stars5);
            classIcon = itemView.findViewById(R.id.list_myheroes_item_class);
            familyIcon = itemView.findViewById(R.id.list_myheroes_item_family);
            ImageView class_mask = itemView.findViewById(R.id.list_myheroes_item_mask);
            gradeIcon = itemView.findViewById(R.id.list_myheroes_item_grade);
            levelText = itemView.findViewById(R.id.list_myheroes_item_level);
            elementIcon = itemView.findViewById(R.id.list_myheroes_item_element);
            emblemsText = itemView.findViewById(R.id.list_myheroes_item_emblemes_count);
            talentLayout = itemView.findViewById(R.id.list_myheroes_item_talent_layout);
        }
    }

    @Override
    public HeroViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With the parent as root, the layout_* attributes of the item's root view are applied
        // against the RecyclerView.
        return new HeroViewHolder(LayoutInflater.from(activity).inflate(R.layout.hero_list_item_myhero, parent, false));
    }

    @Override
    public void onBindViewHolder(final HeroViewHolder holder, final int position) {
        // Both records are kept on the holder so code holding it, such as its click listener, can
        // reach the hero it currently shows. The base Hero is looked up by the MyHero's origin id.
        holder.data = heroes.get(position);
        holder.heroData = App.dataManager.heroRepository.findById(holder.data.getIdHeroOrigin());

        holder.nameText.setText(holder.heroData.getName());
        // Uniform auto-size shrinks long names to fit the view's bounds.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(holder.nameText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        // The emblem layout is shown only when the emblem string is non-empty. On a recycled row
        // it is hidden again with GONE, which also frees its space.
        if (!TextUtils.isEmpty(holder.data.getEmblems())) {
            holder.talentLayout.setVisibility(View.VISIBLE);
            holder.emblemsText.setText(String.format(Locale.getDefault(), "%s", AppUtils.formatCommaListCount(holder.data.getEmblems())));
        } else holder.talentLayout.setVisibility(View.GONE);
        // Example: level 60 gives the R.string.lvl text, a space, then 60.
        holder.levelText.setText(String.format(Locale.getDefault(), "%s %s", activity.getString(R.string.lvl), holder.data.getLevel()));

        // This call goes to app.helpers.AppUtils, a different class from the imported
        // app.util.AppUtils. With no image the portrait is cleared, so a recycled row does not
        // keep the previous hero's picture. The String cast picks the setImageURI(String) overload
        // for the null.
        if (!TextUtils.isEmpty(holder.heroData.getImage()))
            app.helpers.AppUtils.setHeroImage(holder.heroData, holder.portrait);
        else
            holder.portrait.setImageURI((String) null);

        // Exactly one star strip is shown. Ratings 3 and 4 get their own views, and every other
        // value, 5 included, falls to the five-star view.
        if (holder.heroData.getStars() == 3) {
            holder.stars3View.setVisibility(View.VISIBLE);
            holder.stars4View.setVisibility(View.GONE);
            holder.stars5View.setVisibility(View.GONE);
        } else if (holder.heroData.getStars() == 4) {
            holder.stars3View.setVisibility(View.GONE);
            holder.stars4View.setVisibility(View.VISIBLE);
            holder.stars5View.setVisibility(View.GONE);
        } else {
            holder.stars3View.setVisibility(View.GONE);
            holder.stars4View.setVisibility(View.GONE);
            holder.stars5View.setVisibility(View.VISIBLE);
        }

        // Grade icon depends on the star rating; some levels use the "limit" variant
        if (holder.heroData.getStars() == 3) {
            // This branch handles grades 1 to 3, and grade 3 at level 55 takes the limit artwork.
            // Example: grade 3 at level 50 gives ic_grade3_3.
            switch (holder.data.getGrade()) {
                case 1:
                    holder.gradeIcon.setImageResource(R.drawable.ic_grade1_3);
                    break;
                case 2:
                    holder.gradeIcon.setImageResource(R.drawable.ic_grade2_3);
                    break;
                case 3:
                    if (holder.data.getLevel() == 55)
                        holder.gradeIcon.setImageResource(R.drawable.ic_grade3_3_limit);
                    else holder.gradeIcon.setImageResource(R.drawable.ic_grade3_3);
                    break;
            }
        } else {
            // Every rating other than 3 uses the four-grade set. At grade 4, levels 75 and 85 both
            // pick the limit artwork, so grade 4 at level 80 gets the plain ic_grade4_4.
            switch (holder.data.getGrade()) {
                case 1:
                    holder.gradeIcon.setImageResource(R.drawable.ic_grade1_4);
                    break;
                case 2:
                    holder.gradeIcon.setImageResource(R.drawable.ic_grade2_4);
                    break;
                case 3:
                    holder.gradeIcon.setImageResource(R.drawable.ic_grade3_4);
                    break;
                case 4:
                    if (holder.data.getLevel() == 75 || holder.data.getLevel() == 85)
                        holder.gradeIcon.setImageResource(R.drawable.ic_grade4_4_limit);
                    else holder.gradeIcon.setImageResource(R.drawable.ic_grade4_4);
                    break;
            }
        }

        // The class row is found by class name and its icon name is turned into a drawable id. An
        // empty class name clears the icon.
        if (!TextUtils.isEmpty(holder.heroData.getClassName()))
            holder.classIcon.setImageResource(AppUtils.getDrawableId(activity, App.dataManager.classeRepository.findByClassName(holder.heroData.getClassName()).getIcon()));
        else
            holder.classIcon.setImageDrawable(null);

        // Any exception from the family lookup or from resolving the drawable hides the icon.
        // INVISIBLE rather than GONE keeps its space, so the row layout does not shift.
        if (!TextUtils.isEmpty(holder.heroData.getFamily())) {
            try {
                holder.familyIcon.setImageResource(AppUtils.getDrawableId(activity, App.dataManager.familyRepository.findByName(holder.heroData.getFamily()).getIcon()));
                holder.familyIcon.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                holder.familyIcon.setVisibility(View.INVISIBLE);
            }
        } else holder.familyIcon.setVisibility(View.INVISIBLE);

        // The element icon is set to GONE first, and the switch below only changes its drawable.
        // The row background and the element art both follow getColor.
        holder.elementIcon.setVisibility(View.GONE);
        switch (holder.heroData.getColor()) {
            case "purple":
                holder.background.setBackgroundResource(R.drawable.rect_bg_purple);
                holder.elementIcon.setImageResource(R.drawable.ic_element_dark_trans);
                break;
            case "yellow":
                holder.background.setBackgroundResource(R.drawable.rect_bg_yellow);
                holder.elementIcon.setImageResource(R.drawable.ic_element_yellow_trans);
                break;
            case "red":
                holder.background.setBackgroundResource(R.drawable.rect_bg_red);
                holder.elementIcon.setImageResource(R.drawable.ic_element_red_trans);
                break;
            case "blue":
                holder.background.setBackgroundResource(R.drawable.rect_bg_blue);
                holder.elementIcon.setImageResource(R.drawable.ic_element_blue_trans);
                break;
            case "green":
                holder.background.setBackgroundResource(R.drawable.rect_bg_green);
                holder.elementIcon.setImageResource(R.drawable.ic_element_green_trans);
                break;
        }

        // A new listener is made on each bind so that it wraps this holder as it is now bound.
        holder.itemView.setOnClickListener(new HeroItemClickListener(holder));
    }

    @Override
    public int getItemCount() {
        // Counts the shared list at call time, so the count matches what onBindViewHolder can
        // index.
        return heroes.size();
    }

}
