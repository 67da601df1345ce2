/*
 * Shows the user's own heroes in a RecyclerView, where entries without a hero act as separators.
 * getItemViewType returns 0 for an entry whose hero field is null and heroViewType otherwise.
 * onCreateViewHolder inflates a separator or hero row from that value, and onBindViewHolder fills
 * only hero rows. For a hero row, the hero is reloaded from the hero repository by its origin id,
 * and its static data drive the image, class and family icons and background colour. The MyHero
 * entry supplies the level, grade and emblems.
 */
package app.hero.myheroes;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Classe;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Locale;

public class MyHeroesAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, so the caller must notify the adapter after changing the list.
     */
    public ArrayList<MyHero> myHeroes;
    public FragmentActivity activity;
    /**
     * Any value other than 0 works as the hero type, because onCreateViewHolder compares against
     * this same field and both sides stay consistent.
     */
    public int heroViewType = 1;

    public MyHeroesAdapter(FragmentActivity context, ArrayList<MyHero> myHeroes) {
        this.myHeroes = myHeroes;
        this.activity = context;
    }

    @Override
    public int getItemCount() {
        return myHeroes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null hero marks a separator entry, and nothing else in the entry is read for it.
        if (myHeroes.get(position).hero == null) {
            return 0;
        }
        return this.heroViewType;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final BaseViewHolder baseViewHolder = (BaseViewHolder) holder;


        // The view type is recomputed here to pick the holder class, matching what
        // onCreateViewHolder built for this position.
        if (getItemViewType(position) == 0) {
            // Separator
            SeparatorViewHolder separatorViewHolder = (SeparatorViewHolder) baseViewHolder;

        } else {

            MyHeroViewHolder heroViewHolder = (MyHeroViewHolder) baseViewHolder;
            MyHero myHero = this.myHeroes.get(position);
            // The displayed data come from the repository record found by getIdHeroOrigin, not
            // from the entry's hero field. The result is dereferenced directly, so every id must
            // resolve.
            Hero hero = App.dataManager.heroRepository.findById(myHero.getIdHeroOrigin());

            // The element icon and the name, and further down the stars row, are always hidden in
            // this list.
            heroViewHolder.elementIcon.setVisibility(View.GONE);
            heroViewHolder.nameText.setVisibility(View.GONE);

            // The mask appears when the origin name contains either tag, for example a name ending
            // in [C].
            if (hero.getNameOrigin().contains("[C]") || hero.getNameOrigin().contains("[CB]")) {
                heroViewHolder.maskImage.setVisibility(View.VISIBLE);
            } else {
                heroViewHolder.maskImage.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(myHero.getEmblems())) {
                heroViewHolder.talentLayout.setVisibility(View.VISIBLE);
                // The count comes from the comma-separated emblem list and is formatted in the
                // default locale.
                int emblemsCount = AppUtils.getCommaListSize(myHero.getEmblems());
                heroViewHolder.emblemCountText.setText(String.format(Locale.getDefault(), "%s", emblemsCount));
            } else {
                heroViewHolder.talentLayout.setVisibility(View.GONE);
            }

            // Produces the localized lvl string, a space, then the level number.
            heroViewHolder.levelText.setText(String.format(Locale.getDefault(), "%s %s",
                    this.activity.getString(R.string.lvl), myHero.getLevel()));

            // If the image is empty, the recycled holder's picture is cleared.
            if (!TextUtils.isEmpty(hero.getImage())) {
                app.helpers.AppUtils.setHeroImage(hero, heroViewHolder.heroImage);
            } else {
                heroViewHolder.heroImage.setImageURI((String) null);
            }

            heroViewHolder.starsLayout.setVisibility(View.GONE);
            // Three-star heroes use the _3 icons and grades 1 to 3; every other star count uses
            // the _4 icons and grades 1 to 4. A grade outside the matched cases, such as 4 for a
            // three-star hero, sets no icon and leaves the one from the recycled row.
            if (hero.getStars() == 3) {
                switch (myHero.getGrade()) {
                    case 1:
                        heroViewHolder.gradeIcon.setImageResource(R.drawable.ic_grade1_3);
                        break;
                    case 2:
                        heroViewHolder.gradeIcon.setImageResource(R.drawable.ic_grade2_3);
                        break;
                    case 3:
                        // For example, grade 3 at level 54 shows ic_grade3_3, and at level 55 it
                        // shows ic_grade3_3_limit. For four-star heroes, grade 4 at level 75 or 85
                        // likewise picks the limit icon.
                        if (myHero.getLevel() == 55) {
                            heroViewHolder.gradeIcon.setImageResource(R.drawable.ic_grade3_3_limit);
                        } else {
                            heroViewHolder.gradeIcon.setImageResource(R.drawable.ic_grade3_3);
                        }
                        break;
                }
            } else {

                switch (myHero.getGrade()) {
                    case 1:
                        heroViewHolder.gradeIcon.setImageResource(R.drawable.ic_grade1_4);
                        break;
                    case 2:
                        heroViewHolder.gradeIcon.setImageResource(R.drawable.ic_grade2_4);
                        break;
                    case 3:
                        heroViewHolder.gradeIcon.setImageResource(R.drawable.ic_grade3_4);
                        break;
                    case 4:
                        if (myHero.getLevel() == 75 || myHero.getLevel() == 85) {
                            heroViewHolder.gradeIcon.setImageResource(R.drawable.ic_grade4_4_limit);
                        } else {
                            heroViewHolder.gradeIcon.setImageResource(R.drawable.ic_grade4_4);
                        }
                        break;
                }
            }


            // The class lookup result is used without a null check, so every non-empty class name
            // must exist in classeDao. An empty name clears the recycled icon.
            if (!TextUtils.isEmpty(hero.getClassName())) {
                Classe classe = App.dataManager.classeRepository.findByClassName(hero.getClassName());
                int id = AppUtils.getDrawableId(activity, classe.getIcon());
                heroViewHolder.classIcon.setImageResource(id);
            } else {
                heroViewHolder.classIcon.setImageDrawable(null);
            }


            if (!TextUtils.isEmpty(hero.getFamily())) {
                // A null family lookup raises an exception inside the try and is caught there, so
                // a name with no record hides the icon just like a failed drawable lookup does.
                try {
                    int id = AppUtils.getDrawableId(activity, App.dataManager.familyRepository.findByName(hero.getFamily()).getIcon());
                    heroViewHolder.familyIcon.setImageResource(id);
                    heroViewHolder.familyIcon.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    heroViewHolder.familyIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                heroViewHolder.familyIcon.setVisibility(View.INVISIBLE);
            }


            // Only these five colours set a background. Other values keep the recycled row's
            // background, and a null colour throws from the string switch.
            switch (hero.getColor()) {
                case "purple":
                    heroViewHolder.mainLayout.setBackgroundResource(R.drawable.rect_bg_purple);
                    break;
                case "yellow":
                    heroViewHolder.mainLayout.setBackgroundResource(R.drawable.rect_bg_yellow);
                    break;
                case "red":
                    heroViewHolder.mainLayout.setBackgroundResource(R.drawable.rect_bg_red);
                    break;
                case "blue":
                    heroViewHolder.mainLayout.setBackgroundResource(R.drawable.rect_bg_blue);
                    break;
                case "green":
                    heroViewHolder.mainLayout.setBackgroundResource(R.drawable.rect_bg_green);
                    break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Any view type other than heroViewType, including 0, gets a separator row.
        if (viewType == this.heroViewType) {
            return new MyHeroViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hero_list_item_myhero, viewGroup, false));
        } else {
            return new SeparatorViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hero_list_item_myhero_separator, viewGroup, false));
        }
    }


    /**
     * Child views are found once per inflated row, so each bind only changes their content and
     * visibility.
     */
    public class MyHeroViewHolder extends BaseViewHolder {


        public final TextView nameText;

        public final TextView levelText;


        public final SimpleDraweeView heroImage;

        public final ImageView classIcon;


        public final ImageView familyIcon;


        public final ImageView gradeIcon;

        public final ImageView elementIcon;

        public final ImageView maskImage;


        public final TextView emblemCountText;


        public final View starsLayout;

        public final View talentLayout;

        public final View mainLayout;


        public MyHeroViewHolder(View itemView) {
            super(itemView);

            mainLayout = itemView.findViewById(R.id.myheroes_main_layout);

            heroImage = itemView.findViewById(R.id.list_myheroes_item_image);
            nameText = itemView.findViewById(R.id.list_myheroes_item_name);
            starsLayout = itemView.findViewById(R.id.list_myheroes_item_layout_stars);
            maskImage = itemView.findViewById(R.id.list_myheroes_item_mask);

            classIcon = itemView.findViewById(R.id.list_myheroes_item_class);
            familyIcon = itemView.findViewById(R.id.list_myheroes_item_family);
            gradeIcon = itemView.findViewById(R.id.list_myheroes_item_grade);

            levelText = itemView.findViewById(R.id.list_myheroes_item_level);

            elementIcon = itemView.findViewById(R.id.list_myheroes_item_element);

            emblemCountText = itemView.findViewById(R.id.list_myheroes_item_emblemes_count);
            talentLayout = itemView.findViewById(R.id.list_myheroes_item_talent_layout);
        }
    }

    /**
     * Common parent so onBindViewHolder can cast once before telling separator and hero rows
     * apart.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holds only the inflated separator layout; binding sets nothing on it.
     */
    public class SeparatorViewHolder extends BaseViewHolder {
        public SeparatorViewHolder(View view) {
            super(view);
        }
    }
}
