/*
 * Feeds a list of Hero records into a RecyclerView, one card per hero. onCreateViewHolder inflates
 * the card, and HeroViewHolder looks up its child views once. onBindViewHolder then fills those
 * views from the hero at that position, taking the mana name, class icon and family icon from the
 * repositories on App.dataManager. Holders are recycled, so the empty branches clear images or
 * hide icons that an earlier bind may have set. The bound Hero is kept on the holder so that the
 * click and long-click listeners attached during each bind can reach it.
 */
package app.hero.myheroes;

import android.net.Uri;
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
import com.elveto.empiresandpuzzles.toolbox.database.models.Classe;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;

import app.util.AppUtils;
import static app.helpers.AppUtils.setHeroImage;

import java.util.ArrayList;

public class HeroListAdapter extends RecyclerView.Adapter {
    public ArrayList<Hero> heroes;
    public FragmentActivity activity;

    public HeroListAdapter(FragmentActivity activity, ArrayList<Hero> heroes) {
        // The list is kept by reference, so changes made to it show up only after the adapter is
        // notified.
        this.heroes = heroes;
        this.activity = activity;
        new com.facebook.imagepipeline.postprocessors.BlurPostProcessor(10, activity);
    }

    @Override
    public int getItemCount() {
        return this.heroes.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // With the parent, the XML root's layout params are applied instead of the
        // RecyclerView's default params.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.hero_list_item_new, viewGroup, false);
        return new HeroViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates HeroViewHolder instances.
        final HeroViewHolder herosHolder = (HeroViewHolder) holder;
        // Stored on the holder so the listeners attached at the end of this method act on the hero
        // now shown, not on one from an earlier bind.
        herosHolder.hero = this.heroes.get(position);

        herosHolder.nameText.setText(herosHolder.hero.getName());
        // Uniform auto-size shrinks the text to fit the view, so long hero names are not cut off.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(herosHolder.nameText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);

        herosHolder.attackText.setText(herosHolder.hero.getAttack());
        herosHolder.defenseText.setText(herosHolder.hero.getDefense());
        herosHolder.healthText.setText(herosHolder.hero.getHealth());
        // Speed is not shown raw; it is turned into a display name through the mana repository.
        herosHolder.manaSpeedText.setText(App.dataManager.manaRepository.getManaName(herosHolder.hero.getSpeed()));


        // Cleared when empty, so a recycled holder does not keep its previous blur image.
        if (!TextUtils.isEmpty(herosHolder.hero.getBlurImage()))
            herosHolder.blurImage.setImageURI(Uri.parse(herosHolder.hero.getBlurImage()));
        else
            herosHolder.blurImage.setImageURI((Uri) null);

        if (!TextUtils.isEmpty(herosHolder.hero.getImage())) {
            // Image loading goes through the shared setHeroImage helper, which takes the whole
            // hero rather than just the image string.
            setHeroImage(herosHolder.hero, herosHolder.heroImage);
        } else {
            herosHolder.heroImage.setImageURI((Uri) null);
        }

        // Exactly one star row is visible after this block. Only 3 and 4 are matched, so any other
        // count, for example 5 or 0, falls through to the five-star row.
        if (herosHolder.hero.getStars() == 3) {
            herosHolder.stars3View.setVisibility(View.VISIBLE);
            herosHolder.stars4View.setVisibility(View.GONE);
            herosHolder.stars5View.setVisibility(View.GONE);
        } else if (herosHolder.hero.getStars() == 4) {
            herosHolder.stars3View.setVisibility(View.GONE);
            herosHolder.stars4View.setVisibility(View.VISIBLE);
            herosHolder.stars5View.setVisibility(View.GONE);
        } else {
            herosHolder.stars3View.setVisibility(View.GONE);
            herosHolder.stars4View.setVisibility(View.GONE);
            herosHolder.stars5View.setVisibility(View.VISIBLE);
        }


        if (!TextUtils.isEmpty(herosHolder.hero.getClassName())) {
            Classe classe = App.dataManager.classeRepository.findByClassName(herosHolder.hero.getClassName());
            // A class name with no record is tolerated here, and the icon is cleared.
            if (classe != null) {
                // The class record stores an icon name, and getDrawableId turns it into a drawable
                // resource id for this activity.
                int id = AppUtils.getDrawableId(this.activity, classe.getIcon());
                herosHolder.classIcon.setImageResource(id);
            } else {
                herosHolder.classIcon.setImageDrawable(null);
            }
        } else {
            herosHolder.classIcon.setImageDrawable(null);
        }

        if (!TextUtils.isEmpty(herosHolder.hero.getFamily())) {

            // A family name with no record takes neither branch, so the icon is left as the
            // recycled holder had it.
            if (App.dataManager.familyRepository.findByName(herosHolder.hero.getFamily()) != null) {
                // Any exception while resolving the icon hides it instead of failing the bind.
                try {

                    int id = AppUtils.getDrawableId(this.activity, App.dataManager.familyRepository.findByName(herosHolder.hero.getFamily()).getIcon());
                    herosHolder.familyIcon.setImageResource(id);
                    herosHolder.familyIcon.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    herosHolder.familyIcon.setVisibility(View.INVISIBLE);
                }
            }

        } else {
            herosHolder.familyIcon.setVisibility(View.INVISIBLE);
        }


        // Only these five colour strings set a background. Any other value leaves the previous
        // background in place, and a null colour throws from the string switch.
        switch (herosHolder.hero.getColor()) {
            case "purple":
                herosHolder.mainView.setBackgroundResource(R.drawable.dark_rect_bg_hero_item);
                break;
            case "yellow":
                herosHolder.mainView.setBackgroundResource(R.drawable.yellow_rect_bg_hero_item);
                break;
            case "red":
                herosHolder.mainView.setBackgroundResource(R.drawable.red_rect_bg_hero_item);
                break;
            case "blue":
                herosHolder.mainView.setBackgroundResource(R.drawable.blue_rect_bg_hero_item);
                break;
            case "green":
                herosHolder.mainView.setBackgroundResource(R.drawable.green_rect_bg_hero_item);
                break;
        }


        // New listeners are built on every bind and given the holder, which carries the hero set
        // above.
        herosHolder.itemView.setOnClickListener(new HeroCardOpenListener(herosHolder));
        herosHolder.itemView.setOnLongClickListener(new AddHeroLongClickListener(herosHolder));


    }

    public class HeroViewHolder extends RecyclerView.ViewHolder {

        /**
         * Lets code that is given only the holder reach the enclosing adapter and its activity.
         */
        public final HeroListAdapter adapter = HeroListAdapter.this;

        public Hero hero;

        public TextView nameText;

        public TextView manaSpeedText;

        public TextView attackText;

        public TextView defenseText;

        public TextView healthText;

        public SimpleDraweeView heroImage;

        public SimpleDraweeView blurImage;

        public ImageView classIcon;

        public ImageView familyIcon;

        public View stars3View;

        public View stars4View;

        public View stars5View;

        public View mainView;


        /**
         * Looks up every child view once per inflated card, so each bind only sets content and
         * never searches the layout.
         */
        public HeroViewHolder(View itemView) {
            super(itemView);
            heroImage = itemView.findViewById(R.id.list_heroes_item_image);
            blurImage = itemView.findViewById(R.id.list_heroes_item_image_blur);
            nameText = itemView.findViewById(R.id.list_heroes_item_name);

            manaSpeedText = itemView.findViewById(R.id.list_heroes_item_mana_speed);

            stars3View = itemView.findViewById(R.id.list_heroes_item_stars3);
            stars4View = itemView.findViewById(R.id.list_heroes_item_stars4);
            stars5View = itemView.findViewById(R.id.list_heroes_item_stars5);


            mainView = itemView.findViewById(R.id.list_heroes_item_mainView);

            classIcon = itemView.findViewById(R.id.list_heroes_item_class);

            familyIcon = itemView.findViewById(R.id.list_heroes_item_family);

            ImageView maskImage = itemView.findViewById(R.id.list_heroes_item_mask);

            attackText = itemView.findViewById(R.id.list_heroes_item_attack);
            defenseText = itemView.findViewById(R.id.list_heroes_item_defense);
            healthText = itemView.findViewById(R.id.list_heroes_item_health);

        }
    }


}
