/*
 * Binds the user's heroes to RecyclerView rows, joining each MyHero with its base Hero record,
 * looked up by origin ID, and with class and family records from App.dataManager repositories.
 * Each bind sets name, level, emblem count, portrait, star frame, grade icon, class and family
 * icons and a color-based background, then attaches fresh tap and long-press listeners. The view
 * holder keeps both the MyHero and its Hero, and the listeners read holder.hero when fired, so
 * they act on whatever row the holder currently shows. A tap opens the hero card; a long press
 * reports the hero to the optional listener field.
 */
package app.ui.heroshare;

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

import app.miremex.reply.HeroSelectionListener;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Locale;

public class MyHeroAdapter extends RecyclerView.Adapter {
    public FragmentActivity activity;
    /**
     * Items are read by position on each bind; the list is held by reference, so outside changes
     * appear only after a notify call.
     */
    public ArrayList<MyHero> heroes;
    /**
     * Optional; when null, a long press is consumed without effect.
     */
    public HeroSelectionListener listener;

    public class MyHeroViewHolder extends RecyclerView.ViewHolder {
        // Enclosing adapter, used by the click listeners
        public final MyHeroAdapter adapter = MyHeroAdapter.this;
        /**
         * Set on every bind; the click listeners read it when they fire.
         */
        public MyHero hero;
        public SimpleDraweeView heroImage;
        /**
         * Base hero record matching the hero's origin ID, used for name, stars, image, class,
         * family and color.
         */
        public Hero heroData;
        public ImageView classIcon;
        public ImageView elementIcon;
        public TextView emblemsCountText;
        public ImageView familyIcon;
        public ImageView gradeIcon;
        public View mainLayout;
        public TextView nameText;
        public TextView levelText;
        public View stars3Layout;
        public View stars4Layout;
        public View stars5Layout;
        public View talentLayout;

        /**
         * Looks up the row's child views once so later binds of this holder reuse them.
         */
        public MyHeroViewHolder(View view) {
            super(view);
            this.mainLayout = view.findViewById(R.id.myheroes_main_layout);
            this.heroImage = view.findViewById(R.id.list_myheroes_item_image);
            this.nameText = view.findViewById(R.id.list_myheroes_item_name);
            this.stars3Layout = view.findViewById(R.id.list_myheroes_item_stars3);
            this.stars4Layout = view.findViewById(R.id.list_myheroes_item_stars4);
            this.stars5Layout = view.findViewById(R.id.list_myheroes_item_stars5);
            this.classIcon = view.findViewById(R.id.list_myheroes_item_class);
            this.familyIcon = view.findViewById(R.id.list_myheroes_item_family);
            ImageView imageView = view.findViewById(R.id.list_myheroes_item_mask);
            this.gradeIcon = view.findViewById(R.id.list_myheroes_item_grade);
            this.levelText = view.findViewById(R.id.list_myheroes_item_level);
            this.elementIcon = view.findViewById(R.id.list_myheroes_item_element);
            this.emblemsCountText = view.findViewById(R.id.list_myheroes_item_emblemes_count);
            this.talentLayout = view.findViewById(R.id.list_myheroes_item_talent_layout);
        }
    }

    public MyHeroAdapter(FragmentActivity fragmentActivity, ArrayList<MyHero> arrayList) {
        this.heroes = arrayList;
        this.activity = fragmentActivity;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.heroes.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MyHeroViewHolder myHeroViewHolder = (MyHeroViewHolder) viewHolder;
        MyHero myHero = this.heroes.get(i);
        myHeroViewHolder.hero = myHero;
        // Every field below depends on this record, and it is used without a null check, so the
        // origin ID must resolve in the hero repository.
        Hero heroData = App.dataManager.heroRepository.findById(myHero.getIdHeroOrigin());
        myHeroViewHolder.heroData = heroData;
        myHeroViewHolder.nameText.setText(heroData.getName());
        // Mode 1 is uniform auto-sizing, which shrinks long names to fit the text view.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(myHeroViewHolder.nameText, 1);
        // The talent badge appears only for a non-empty emblem string and shows the value
        // AppUtils.formatCommaListCount derives from it; hiding it otherwise stops a recycled row
        // from keeping another hero's badge.
        if (!TextUtils.isEmpty(myHeroViewHolder.hero.getEmblems())) {
            myHeroViewHolder.talentLayout.setVisibility(View.VISIBLE);
            myHeroViewHolder.emblemsCountText.setText(String.format(Locale.getDefault(), "%s", AppUtils.formatCommaListCount(myHeroViewHolder.hero.getEmblems())));
        } else {
            myHeroViewHolder.talentLayout.setVisibility(View.GONE);
        }
        // Uses the default locale; for example, with lvl resolving to Lvl and level 60 this shows
        // "Lvl 60".
        myHeroViewHolder.levelText.setText(String.format(Locale.getDefault(), "%s %s", this.activity.getString(R.string.lvl), Integer.valueOf(myHeroViewHolder.hero.getLevel())));
        // The portrait is loaded through app.helpers.AppUtils, a different class from the imported
        // app.util.AppUtils; an empty image name clears the view so a recycled row shows no stale
        // portrait.
        if (!TextUtils.isEmpty(myHeroViewHolder.heroData.getImage())) {
            app.helpers.AppUtils.setHeroImage(myHeroViewHolder.heroData, myHeroViewHolder.heroImage);
        } else {
            myHeroViewHolder.heroImage.setImageURI((String) null);
        }
        // Exactly one star frame is visible: 3 and 4 each pick their own frame, and any other star
        // count, such as 5, shows the five-star frame.
        if (myHeroViewHolder.heroData.getStars() == 3) {
            myHeroViewHolder.stars3Layout.setVisibility(View.VISIBLE);
            myHeroViewHolder.stars4Layout.setVisibility(View.GONE);
            myHeroViewHolder.stars5Layout.setVisibility(View.GONE);
        } else if (myHeroViewHolder.heroData.getStars() == 4) {
            myHeroViewHolder.stars3Layout.setVisibility(View.GONE);
            myHeroViewHolder.stars4Layout.setVisibility(View.VISIBLE);
            myHeroViewHolder.stars5Layout.setVisibility(View.GONE);
        } else {
            myHeroViewHolder.stars3Layout.setVisibility(View.GONE);
            myHeroViewHolder.stars4Layout.setVisibility(View.GONE);
            myHeroViewHolder.stars5Layout.setVisibility(View.VISIBLE);
        }
        // Grade icons come in a three-star set and a four-star set; every hero that is not
        // three-star, five-star ones included, uses the four-star set.
        if (myHeroViewHolder.heroData.getStars() == 3) {
            int grade = myHeroViewHolder.hero.getGrade();
            if (grade != 1) {
                if (grade != 2) {
                    if (grade == 3) {
                        // Level 55 picks the limit variant of the three-star grade 3 icon; any
                        // other level uses the plain one.
                        if (myHeroViewHolder.hero.getLevel() == 55) {
                            myHeroViewHolder.gradeIcon.setImageResource(R.drawable.ic_grade3_3_limit);
                        } else {
                            myHeroViewHolder.gradeIcon.setImageResource(R.drawable.ic_grade3_3);
                        }
                    }
                } else {
                    myHeroViewHolder.gradeIcon.setImageResource(R.drawable.ic_grade2_3);
                }
            } else {
                myHeroViewHolder.gradeIcon.setImageResource(R.drawable.ic_grade1_3);
            }
        } else {
            int grade2 = myHeroViewHolder.hero.getGrade();
            if (grade2 != 1) {
                if (grade2 != 2) {
                    if (grade2 != 3) {
                        if (grade2 == 4) {
                            // Example: grade 4 at level 80 shows ic_grade4_4, while level 75 or 85
                            // shows ic_grade4_4_limit.
                            if (myHeroViewHolder.hero.getLevel() != 75 && myHeroViewHolder.hero.getLevel() != 85) {
                                myHeroViewHolder.gradeIcon.setImageResource(R.drawable.ic_grade4_4);
                            } else {
                                myHeroViewHolder.gradeIcon.setImageResource(R.drawable.ic_grade4_4_limit);
                            }
                        }
                    } else {
                        myHeroViewHolder.gradeIcon.setImageResource(R.drawable.ic_grade3_4);
                    }
                } else {
                    myHeroViewHolder.gradeIcon.setImageResource(R.drawable.ic_grade2_4);
                }
            } else {
                myHeroViewHolder.gradeIcon.setImageResource(R.drawable.ic_grade1_4);
            }
        }
        // The class name resolves to a class record whose icon name AppUtils.getDrawableId turns
        // into a drawable resource; an empty class name clears the icon.
        if (!TextUtils.isEmpty(myHeroViewHolder.heroData.getClassName())) {
            myHeroViewHolder.classIcon.setImageResource(AppUtils.getDrawableId(this.activity, App.dataManager.classeRepository.findByClassName(myHeroViewHolder.heroData.getClassName()).getIcon()));
        } else {
            myHeroViewHolder.classIcon.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(myHeroViewHolder.heroData.getFamily())) {
            // Any exception from the family lookup or the icon resolution hides the icon instead
            // of failing the bind.
            try {
                myHeroViewHolder.familyIcon.setImageResource(AppUtils.getDrawableId(this.activity, App.dataManager.familyRepository.findByName(myHeroViewHolder.heroData.getFamily()).getIcon()));
                myHeroViewHolder.familyIcon.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                myHeroViewHolder.familyIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            myHeroViewHolder.familyIcon.setVisibility(View.INVISIBLE);
        }
        myHeroViewHolder.elementIcon.setVisibility(View.GONE);
        String color = myHeroViewHolder.heroData.getColor();
        // Colors map first to an index and then to a background and an element icon; a color
        // outside the five names stays -1 and leaves both unchanged.
        int colorIndex = -1;
        switch (color) {
            case "blue":
                colorIndex = 0;
                break;
            case "green":
                colorIndex = 1;
                break;
            case "purple":
                colorIndex = 2;
                break;
            case "red":
                colorIndex = 3;
                break;
            case "yellow":
                colorIndex = 4;
                break;
        }
        switch (colorIndex) {
            case 0:
                myHeroViewHolder.mainLayout.setBackgroundResource(R.drawable.rect_bg_blue);
                myHeroViewHolder.elementIcon.setImageResource(R.drawable.ic_element_blue_trans);
                break;
            case 1:
                myHeroViewHolder.mainLayout.setBackgroundResource(R.drawable.rect_bg_green);
                myHeroViewHolder.elementIcon.setImageResource(R.drawable.ic_element_green_trans);
                break;
            case 2:
                // Purple heroes use the dark element icon.
                myHeroViewHolder.mainLayout.setBackgroundResource(R.drawable.rect_bg_purple);
                myHeroViewHolder.elementIcon.setImageResource(R.drawable.ic_element_dark_trans);
                break;
            case 3:
                myHeroViewHolder.mainLayout.setBackgroundResource(R.drawable.rect_bg_red);
                myHeroViewHolder.elementIcon.setImageResource(R.drawable.ic_element_red_trans);
                break;
            case 4:
                myHeroViewHolder.mainLayout.setBackgroundResource(R.drawable.rect_bg_yellow);
                myHeroViewHolder.elementIcon.setImageResource(R.drawable.ic_element_yellow_trans);
                break;
            default:
                break;
        }
        // Listeners are replaced on every bind; each captures the holder, not the hero, and reads
        // holder.hero when fired.
        myHeroViewHolder.itemView.setOnClickListener(new HeroCardClickListener(myHeroViewHolder));
        myHeroViewHolder.itemView.setOnLongClickListener(new HeroLongClickListener(myHeroViewHolder));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type i is ignored; every row uses hero_list_item_myhero.
        return new MyHeroViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.hero_list_item_myhero, viewGroup, false));
    }
}
