/*
 * Binds saved MyHero entries to RecyclerView rows. Row count and positions come from heroes.
 * allHeroes and countView are only held here, so that the delete listener can remove from both
 * lists and rewrite the count. Each bind resolves the entry's base Hero from the hero repository.
 * It then fills the name, level, emblem count, stars, grade, class, family and color from that
 * pair, and attaches new click and long-click listeners built around the holder.
 */
package app.hero.myheroes;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;

import java.util.ArrayList;
import java.util.Locale;

public class MyHeroAdapter extends RecyclerView.Adapter {

    /**
     * The full list; nothing in this class reads it, but the delete listener keeps it in step with
     * heroes for the shown/total count.
     */
    public ArrayList<MyHero> allHeroes;
    /**
     * The list the RecyclerView shows; getItemCount and onBindViewHolder both index into it.
     */
    public ArrayList<MyHero> heroes;
    public FragmentActivity activity;
    /**
     * Shows the shown/total count; the delete listener rewrites it after a removal.
     */
    public TextView countView;

    public MyHeroAdapter(FragmentActivity activity,
                         ArrayList<MyHero> heroes,
                         ArrayList<MyHero> allHeroes,
                         TextView countView) {
        this.heroes = heroes;
        this.activity = activity;
        this.allHeroes = allHeroes;
        this.countView = countView;
    }

    @Override
    public int getItemCount() {
        return heroes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MyHeroViewHolder holder = (MyHeroViewHolder) viewHolder;

        // The holder keeps both the saved entry and its base Hero, found by idHeroOrigin on every
        // bind. The listeners attached below read both from the holder.
        holder.myHero = heroes.get(i);
        holder.hero = App.dataManager.heroRepository.findById(holder.myHero.getIdHeroOrigin());

        // The element icon is always hidden; the color switch still sets its image, but it stays
        // invisible.
        holder.elementIcon.setVisibility(View.GONE);

        holder.nameView.setText(holder.hero.getName());
        // 1 is the uniform autosize type, so long names shrink to fit the view.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(holder.nameView, 1);

        // The talent row appears only when emblems are stored, and its count text comes from
        // formatCommaListCount.
        if (!TextUtils.isEmpty(holder.myHero.getEmblems())) {
            holder.talentLayout.setVisibility(View.VISIBLE);
            holder.emblemsCountView.setText(String.format(Locale.getDefault(), "%s",
                    AppUtils.formatCommaListCount(holder.myHero.getEmblems())));
        } else {
            holder.talentLayout.setVisibility(View.GONE);
        }

        // Shows the lvl label followed by the number; for example, a level-60 hero shows the label
        // then 60.
        holder.levelView.setText(String.format(Locale.getDefault(), "%s %s",
                activity.getString(R.string.lvl),
                holder.myHero.getLevel()));

        // setHeroImage is the app.helpers version, written out in full because the imported
        // AppUtils is the app.util one.
        if (!TextUtils.isEmpty(holder.hero.getImage()))
            app.helpers.AppUtils.setHeroImage(holder.hero, holder.heroImage);
        else
            holder.heroImage.setImageURI((String) null);

        // Exactly one star row is made visible, and any count other than 3 or 4 shows the
        // five-star row. All three rows are set each time because a recycled holder may carry
        // another row's state.
        if (holder.hero.getStars() == 3) {
            holder.stars3Layout.setVisibility(View.VISIBLE);
            holder.stars4Layout.setVisibility(View.GONE);
            holder.stars5Layout.setVisibility(View.GONE);

        } else if (holder.hero.getStars() == 4) {
            holder.stars3Layout.setVisibility(View.GONE);
            holder.stars4Layout.setVisibility(View.VISIBLE);
            holder.stars5Layout.setVisibility(View.GONE);
        } else {
            holder.stars3Layout.setVisibility(View.GONE);
            holder.stars4Layout.setVisibility(View.GONE);
            holder.stars5Layout.setVisibility(View.VISIBLE);
        }

        // 3-star heroes use the three-step grade icons and all others the four-step ones. The top
        // grade gets the limit variant at a bonus level: 55 for three steps, 75 or 85 for four,
        // the same levels AddHeroClickListener treats as above max. Example: a 5-star hero at
        // grade 4, level 85 shows ic_grade4_4_limit.
        if (holder.hero.getStars() == 3) {
            switch (holder.myHero.getGrade()) {
                case 1:
                    holder.gradeIcon.setImageResource(R.drawable.ic_grade1_3);
                    break;
                case 2:
                    holder.gradeIcon.setImageResource(R.drawable.ic_grade2_3);
                    break;
                case 3:
                    if (holder.myHero.getLevel() == 55) {
                        holder.gradeIcon.setImageResource(R.drawable.ic_grade3_3_limit);
                    } else {
                        holder.gradeIcon.setImageResource(R.drawable.ic_grade3_3);
                    }
                    break;
            }

        } else {
            switch (holder.myHero.getGrade()) {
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
                    if (holder.myHero.getLevel() == 75 || holder.myHero.getLevel() == 85) {
                        holder.gradeIcon.setImageResource(R.drawable.ic_grade4_4_limit);
                    } else {
                        holder.gradeIcon.setImageResource(R.drawable.ic_grade4_4);
                    }
                    break;
            }
        }

        // The class name is looked up in the class repository, and its icon name is turned into a
        // drawable id. An empty class name clears the icon.
        if (!TextUtils.isEmpty(holder.hero.getClassName()))
            holder.classIcon.setImageResource(AppUtils.getDrawableId(activity, App.dataManager.classeRepository.findByClassName(holder.hero.getClassName()).getIcon()));
        else
            holder.classIcon.setImageDrawable(null);
        // Any exception while finding the family or its drawable hides the icon. INVISIBLE keeps
        // the icon's space, so the row layout does not shift.
        if (!TextUtils.isEmpty(holder.hero.getFamily()))
            try {
                holder.familyIcon.setImageResource(AppUtils.getDrawableId(activity, App.dataManager.familyRepository.findByName(holder.hero.getFamily()).getIcon()));
                holder.familyIcon.setVisibility(View.VISIBLE);
            } catch (Exception ex) {
                holder.familyIcon.setVisibility(View.INVISIBLE);
            }
        else
            holder.familyIcon.setVisibility(View.INVISIBLE);

        // The color string picks both the card background and the element image; any value outside
        // these five changes neither.
        switch (holder.hero.getColor()) {
            case "purple":
                holder.mainLayout.setBackgroundResource(R.drawable.rect_bg_purple);
                holder.elementIcon.setImageResource(R.drawable.ic_element_dark_trans);
                break;
            case "yellow":
                holder.mainLayout.setBackgroundResource(R.drawable.rect_bg_yellow);
                holder.elementIcon.setImageResource(R.drawable.ic_element_yellow_trans);
                break;
            case "blue":
                holder.mainLayout.setBackgroundResource(R.drawable.rect_bg_blue);
                holder.elementIcon.setImageResource(R.drawable.ic_element_blue_trans);
                break;
            case "green":
                holder.mainLayout.setBackgroundResource(R.drawable.rect_bg_green);
                holder.elementIcon.setImageResource(R.drawable.ic_element_green_trans);
                break;
            case "red":
                holder.mainLayout.setBackgroundResource(R.drawable.rect_bg_red);
                holder.elementIcon.setImageResource(R.drawable.ic_element_red_trans);
                break;
        }

        // New listeners are built on each bind around the holder, so they act on whatever myHero
        // and hero it holds when tapped.
        holder.itemView.setOnClickListener(new HeroCardClickListener(holder));
        holder.itemView.setOnLongClickListener(new HeroLongClickListener(holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent, so layout_ attributes on the XML root are applied.
        View v = LayoutInflater.from(activity).inflate(R.layout.hero_list_item_myhero, viewGroup, false);
        return new MyHeroViewHolder(v);
    }

    /**
     * An inner class, so each holder reaches its adapter through the adapter field.
     */
    public class MyHeroViewHolder extends RecyclerView.ViewHolder {
        public final MyHeroAdapter adapter = MyHeroAdapter.this;

        public View mainLayout;

        public SimpleDraweeView heroImage;
        public TextView nameView;

        public View stars3Layout;
        public View stars4Layout;
        public View stars5Layout;

        public ImageView classIcon;
        public ImageView gradeIcon;
        public ImageView familyIcon;
        public ImageView elementIcon;

        public TextView levelView;

        public TextView emblemsCountView;
        public View talentLayout;

        /**
         * Set by onBindViewHolder, not by the constructor, so it is null until the first bind.
         */
        public MyHero myHero;
        public Hero hero;

        /**
         * Views are looked up once per inflated row and reused across binds.
         */
        public MyHeroViewHolder(View v) {
            super(v);

            mainLayout = v.findViewById(R.id.myheroes_main_layout);

            heroImage = v.findViewById(R.id.list_myheroes_item_image);
            nameView = v.findViewById(R.id.list_myheroes_item_name);

            stars3Layout = v.findViewById(R.id.list_myheroes_item_stars3);
            stars4Layout = v.findViewById(R.id.list_myheroes_item_stars4);
            stars5Layout = v.findViewById(R.id.list_myheroes_item_stars5);

            classIcon = v.findViewById(R.id.list_myheroes_item_class);
            familyIcon = v.findViewById(R.id.list_myheroes_item_family);
            ImageView maskView = v.findViewById(R.id.list_myheroes_item_mask);

            gradeIcon = v.findViewById(R.id.list_myheroes_item_grade);

            levelView = v.findViewById(R.id.list_myheroes_item_level);

            elementIcon = v.findViewById(R.id.list_myheroes_item_element);

            emblemsCountView = v.findViewById(R.id.list_myheroes_item_emblemes_count);
            talentLayout = v.findViewById(R.id.list_myheroes_item_talent_layout);
        }
    }
}
