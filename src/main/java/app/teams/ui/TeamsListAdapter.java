/*
 * Binds each Team to a row that shows its name, its type label and up to five hero/troop pairs,
 * looked up through App.dataManager repositories on every bind. onBindViewHolder first hides all
 * ten cells. Then, for each stored TeamHeroTroop, it resolves the owned hero, its base hero and a
 * troop of the hero's color, and passes them to TeamViewHolder.bindHeroView and bindTroopView for
 * the cell pair matching the entry's position. exportMode, set at construction, picks the inflated
 * layout and decides whether the open and delete buttons are shown and wired.
 */
package app.teams.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Extra;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;
import com.elveto.empiresandpuzzles.toolbox.database.models.Team;
import com.elveto.empiresandpuzzles.toolbox.database.models.TeamHeroTroop;
import com.elveto.empiresandpuzzles.toolbox.database.models.Troop;

import app.util.AppUtils;
import app.helpers.SharedHelpers;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Adapter for the teams list; each item shows the heroes and troops of a team.
 */

public class TeamsListAdapter extends RecyclerView.Adapter {

    // Declarations
    public ArrayList<Team> teams;
    /**
     * When true, rows use the export layout, and the open and delete buttons are hidden with no
     * listeners attached.
     */
    public boolean exportMode;

    // Context
    public Activity activity;

    public TeamsListAdapter(Activity activity, boolean exportMode, ArrayList<Team> teams) {
        this.teams = teams;
        this.exportMode = exportMode;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TeamViewHolder viewHolder = (TeamViewHolder)holder;

        // The list is held by reference, so a caller that changes it must notify the adapter
        // before rows are rebound.
        final Team team = teams.get(position);

        viewHolder.teamNameView.setText(team.getName());

        // The team's type string is matched against Extra entries. If none matches, the label is
        // cleared so a recycled row doesn't keep the previous team's type.
        Extra extra = App.dataManager.extraRepository.findByStringValue(team.getType());
        if (extra != null) {
            viewHolder.teamTypeView.setText(extra.getName());
        } else viewHolder.teamTypeView.setText("");

        // Hide those buttons in export mode
        if (exportMode) {
            // GONE removes the buttons from the layout, so they take no space in exported rows.
            viewHolder.openButton.setVisibility(View.GONE);
            viewHolder.deleteButton.setVisibility(View.GONE);
        } else {
            // Listeners are replaced on every bind so that a recycled holder acts on the team it
            // shows now, not the one it showed before.
            viewHolder.openButton.setOnClickListener(new TeamEditClickListener(viewHolder, team));
            viewHolder.deleteButton.setOnClickListener(new TeamDeleteClickListener(viewHolder, team));
        }

        // One entry per filled slot, each carrying a position, an owned-hero ID and a troop ID.
        ArrayList<TeamHeroTroop> heroTroops = App.dataManager.teamRepository.getTroopsForTeam(team.getId());

        // Holders are reused, so every cell is hidden first. Without this, a row with three heroes
        // could still show heroes 4 and 5 of an earlier team. INVISIBLE rather than GONE keeps
        // each cell's space, so slot 3 stays in third place even when slots 1 and 2 are empty.
        viewHolder.hero1Layout.setVisibility(View.INVISIBLE);
        viewHolder.hero2Layout.setVisibility(View.INVISIBLE);
        viewHolder.hero3Layout.setVisibility(View.INVISIBLE);
        viewHolder.hero4Layout.setVisibility(View.INVISIBLE);
        viewHolder.hero5Layout.setVisibility(View.INVISIBLE);
        viewHolder.troop1Layout.setVisibility(View.INVISIBLE);
        viewHolder.troop2Layout.setVisibility(View.INVISIBLE);
        viewHolder.troop3Layout.setVisibility(View.INVISIBLE);
        viewHolder.troop4Layout.setVisibility(View.INVISIBLE);
        viewHolder.troop5Layout.setVisibility(View.INVISIBLE);
        for (int i = 0; i < heroTroops.size(); i++) {
            MyHero myHero = App.dataManager.myHeroRepository.findById(heroTroops.get(i).getIdMyHero());
            // An entry whose owned hero isn't found is skipped, and its cells stay invisible.
            if (myHero != null) {
                // The base hero is attached to the owned hero, and its color selects the troop
                // list. It must be non-null here, because getColor is called on it directly.
                Hero hero = App.dataManager.heroRepository.findById(myHero.getIdHeroOrigin());
                myHero.hero = hero;
                // The troop is looked up only among the troops SharedHelpers.troops returns for
                // the hero's color.
                Troop troop = SharedHelpers.troops(activity, hero.getColor()).getTroopById(heroTroops.get(i).getIdTroop());
                // Position selects the cell pair. For example, an entry with position 3 makes
                // hero3Layout and troop3Layout visible and fills them. If two entries share a
                // position, the later one in the list overwrites the earlier.
                switch (heroTroops.get(i).getPosition()) {
                    case 1:
                        viewHolder.hero1Layout.setVisibility(View.VISIBLE);
                        viewHolder.troop1Layout.setVisibility(View.VISIBLE);
                        viewHolder.bindHeroView(myHero, viewHolder.hero1Layout);
                        viewHolder.bindTroopView(troop, viewHolder.troop1Layout);
                        break;
                    case 2:
                        viewHolder.hero2Layout.setVisibility(View.VISIBLE);
                        viewHolder.troop2Layout.setVisibility(View.VISIBLE);
                        viewHolder.bindHeroView(myHero, viewHolder.hero2Layout);
                        viewHolder.bindTroopView(troop, viewHolder.troop2Layout);
                        break;
                    case 3:
                        viewHolder.hero3Layout.setVisibility(View.VISIBLE);
                        viewHolder.troop3Layout.setVisibility(View.VISIBLE);
                        viewHolder.bindHeroView(myHero, viewHolder.hero3Layout);
                        viewHolder.bindTroopView(troop, viewHolder.troop3Layout);
                        break;
                    case 4:
                        viewHolder.hero4Layout.setVisibility(View.VISIBLE);
                        viewHolder.troop4Layout.setVisibility(View.VISIBLE);
                        viewHolder.bindHeroView(myHero, viewHolder.hero4Layout);
                        viewHolder.bindTroopView(troop, viewHolder.troop4Layout);
                        break;
                    case 5:
                        viewHolder.hero5Layout.setVisibility(View.VISIBLE);
                        viewHolder.troop5Layout.setVisibility(View.VISIBLE);
                        viewHolder.bindHeroView(myHero, viewHolder.hero5Layout);
                        viewHolder.bindTroopView(troop, viewHolder.troop5Layout);
                        break;
                    // Positions outside 1 to 5 are ignored, so no cell is shown for that entry.
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Inflates against the parent without attaching, so the RecyclerView's layout params apply and
     * the RecyclerView adds the view itself. Rows already created keep the layout that exportMode
     * selected when they were inflated.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // In export mode an alternative layout is used.
        return new TeamViewHolder(activity.getLayoutInflater().inflate((exportMode) ? R.layout.teams_list_item_export_mode : R.layout.teams_list_item, parent, false));
    }

    /**
     * Holds a row's views, looked up once per inflated row, and fills its hero and troop cells. It
     * is an inner class so it can use the adapter's activity for strings and drawables.
     */
    public class TeamViewHolder extends RecyclerView.ViewHolder {
        // Team
        public TextView teamNameView;
        public TextView teamTypeView;
        // Buttons
        public ImageView openButton;
        public ImageView deleteButton;
        // View Layouts that include each hero from the team
        public RelativeLayout hero1Layout;
        public RelativeLayout hero2Layout;
        public RelativeLayout hero3Layout;
        public RelativeLayout hero4Layout;
        public RelativeLayout hero5Layout;
        // View Layouts that include each troop from the team
        public RelativeLayout troop1Layout;
        public RelativeLayout troop2Layout;
        public RelativeLayout troop3Layout;
        public RelativeLayout troop4Layout;
        public RelativeLayout troop5Layout;
        /**
         * The enclosing adapter instance that created this holder.
         */
        public TeamsListAdapter adapter = TeamsListAdapter.this;

        public TeamViewHolder(View itemView) {
            super(itemView);

            teamNameView = itemView.findViewById(R.id.teams_list_item_name);
            teamTypeView = itemView.findViewById(R.id.teams_list_item_type);
            // Buttons
            openButton = itemView.findViewById(R.id.teams_list_item_open);
            ImageView editButton = itemView.findViewById(R.id.teams_list_item_edit);
            deleteButton = itemView.findViewById(R.id.teams_list_item_delete);
            // Each hero view layout
            hero1Layout = itemView.findViewById(R.id.teams_hero1_layout);
            hero2Layout = itemView.findViewById(R.id.teams_hero2_layout);
            hero3Layout = itemView.findViewById(R.id.teams_hero3_layout);
            hero4Layout = itemView.findViewById(R.id.teams_hero4_layout);
            hero5Layout = itemView.findViewById(R.id.teams_hero5_layout);
            // Each troop view layout
            troop1Layout = itemView.findViewById(R.id.teams_troop1_layout);
            troop2Layout = itemView.findViewById(R.id.teams_troop2_layout);
            troop3Layout = itemView.findViewById(R.id.teams_troop3_layout);
            troop4Layout = itemView.findViewById(R.id.teams_troop4_layout);
            troop5Layout = itemView.findViewById(R.id.teams_troop5_layout);
        }

        /**
         * Populates a hero cell inside "itemView" (hero picture, grade, level, class, family, element...).
         */
        public final void bindHeroView(MyHero myHero, View itemView) {
            // Looks up the base hero again from the owned hero's origin ID rather than reading
            // myHero.hero, so it works even when the caller hasn't attached it.
            Hero hero = App.dataManager.heroRepository.findById(myHero.getIdHeroOrigin());

            // Bind views
            View basePanel = itemView.findViewById(R.id.myheroes_main_layout);
            SimpleDraweeView heroImage = itemView.findViewById(R.id.list_myheroes_item_image);
            TextView nameView = itemView.findViewById(R.id.list_myheroes_item_name);
            View stars3Panel = itemView.findViewById(R.id.list_myheroes_item_stars3);
            View stars4Panel = itemView.findViewById(R.id.list_myheroes_item_stars4);
            View stars5Panel = itemView.findViewById(R.id.list_myheroes_item_stars5);
            ImageView heroClassView = itemView.findViewById(R.id.list_myheroes_item_class);
            ImageView familyView = itemView.findViewById(R.id.list_myheroes_item_family);
            ImageView gradeView = itemView.findViewById(R.id.list_myheroes_item_grade);
            TextView levelView = itemView.findViewById(R.id.list_myheroes_item_level);
            ImageView heroElement = itemView.findViewById(R.id.list_myheroes_item_element);
            TextView emblemsCountView =  itemView.findViewById(R.id.list_myheroes_item_emblemes_count);
            View talentLayout = itemView.findViewById(R.id.list_myheroes_item_talent_layout);


            View removeButton = itemView.findViewById(R.id.list_myheroes_item_remove);

            // Hide unnecessary views
            nameView.setVisibility(View.GONE);
            // Team cells show only the picture and badges, so the name, star panels and remove
            // button are hidden.
            stars3Panel.setVisibility(View.GONE);
            stars4Panel.setVisibility(View.GONE);
            stars5Panel.setVisibility(View.GONE);
            removeButton.setVisibility(View.GONE);

            nameView.setText(hero.getName());
            // Uniform autosizing lets a long name shrink to fit the cell instead of being cut off.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(nameView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);

            // TextUtils.isEmpty treats both null and "" as empty. The talent badge appears only
            // for a non-empty emblem string, with the count produced by formatCommaListCount.
            if (!TextUtils.isEmpty(myHero.getEmblems())) {
                talentLayout.setVisibility(View.VISIBLE);
                emblemsCountView.setText(String.format(Locale.getDefault(), "%s", AppUtils.formatCommaListCount(myHero.getEmblems())));
            }
            else {
                talentLayout.setVisibility(View.GONE);
            }

            // Joins the localized level label and the level number with one space.
            levelView.setText(String.format(Locale.getDefault(), "%s %s", activity.getString(R.string.lvl), myHero.getLevel()));

            // Hero Image
            if (!TextUtils.isEmpty(hero.getImage())) {
                app.helpers.AppUtils.setHeroImage(hero, heroImage);
            } else {
                // Clearing the image with a null URI stops a recycled cell from showing the
                // previous hero's picture.
                heroImage.setImageURI((String) null);
            }

            // Grade image
            if (hero.getStars() == 3) {
                // Grades for 3* heroes
                switch (myHero.getGrade()) {
                    // Three-star heroes use the _3 grade drawables for grades 1 to 3, and grade 3
                    // at exactly level 55 gets the limit variant. Any other grade leaves the
                    // current image in gradeView unchanged.
                    case 1:
                        gradeView.setImageResource(R.drawable.ic_grade1_3);
                        break;
                    case 2:
                        gradeView.setImageResource(R.drawable.ic_grade2_3);
                        break;
                    case 3:
                        if (myHero.getLevel() == 55) {
                            gradeView.setImageResource(R.drawable.ic_grade3_3_limit);
                        } else {
                            gradeView.setImageResource(R.drawable.ic_grade3_3);
                        }
                }
            } else {
                // Grades for all other heroes
                switch (myHero.getGrade()) {
                    // Every other star rating uses the _4 drawables for grades 1 to 4. Grade 4
                    // gets the limit variant only at level 75 or 85, so level 80 shows the plain
                    // grade 4 image. Other grades keep the current image.
                    case 1:
                        gradeView.setImageResource(R.drawable.ic_grade1_4);
                        break;
                    case 2:
                        gradeView.setImageResource(R.drawable.ic_grade2_4);
                        break;
                    case 3:
                        gradeView.setImageResource(R.drawable.ic_grade3_4);
                        break;
                    case 4:
                        if (myHero.getLevel() == 75 || myHero.getLevel() == 85) {
                            gradeView.setImageResource(R.drawable.ic_grade4_4_limit);
                        } else {
                            gradeView.setImageResource(R.drawable.ic_grade4_4);
                        }
                        break;
                }
            }

            // Class icon
            if (!TextUtils.isEmpty(hero.getClassName())) {
                // AppUtils.getDrawableId turns the class record's icon name into a resource ID.
                // The class name must match a stored class, because the lookup result is used
                // without a null check.
                heroClassView.setImageResource(AppUtils.getDrawableId(activity, App.dataManager.classeRepository.findByClassName(hero.getClassName()).getIcon()));
            } else {
                heroClassView.setImageDrawable(null);
            }

            // Family icon
            if (!TextUtils.isEmpty(hero.getFamily())) {
                // Any exception from the family lookup or the icon resolution hides the icon
                // instead of failing the bind. INVISIBLE keeps the icon's space.
                try {
                    familyView.setImageResource(AppUtils.getDrawableId(activity, App.dataManager.familyRepository.findByName(hero.getFamily()).getIcon()));
                    familyView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    familyView.setVisibility(View.INVISIBLE);
                }
            } else {
                familyView.setVisibility(View.INVISIBLE);
            }

            // The element icon is hidden for every hero, though the switch below still sets its
            // image.
            heroElement.setVisibility(View.GONE);

            // Change hero background and element based on hero color
            switch (hero.getColor()) {
                // A String switch on a null color throws NullPointerException, so the hero must
                // have a color. Colors other than these five leave the background and element
                // image as they were, and "purple" maps to the dark element drawable.
                case "blue":
                    basePanel.setBackgroundResource(R.drawable.rect_bg_blue);
                    heroElement.setImageResource(R.drawable.ic_element_blue_trans);
                    break;
                case "green":
                    basePanel.setBackgroundResource(R.drawable.rect_bg_green);
                    heroElement.setImageResource(R.drawable.ic_element_green_trans);
                    break;
                case "red":
                    basePanel.setBackgroundResource(R.drawable.rect_bg_red);
                    heroElement.setImageResource(R.drawable.ic_element_red_trans);
                    break;
                case "yellow":
                    basePanel.setBackgroundResource(R.drawable.rect_bg_yellow);
                    heroElement.setImageResource(R.drawable.ic_element_yellow_trans);
                    break;
                case "purple":
                    basePanel.setBackgroundResource(R.drawable.rect_bg_purple);
                    heroElement.setImageResource(R.drawable.ic_element_dark_trans);
                    break;
            }
        }

        public final void bindTroopView(Troop troop, View itemView) {
            ImageView troopIcon = itemView.findViewById(R.id.troops_item_icon);
            // troop must be non-null, and its icon is read as a drawable resource ID.
            troopIcon.setImageResource(troop.getIdIcon());
            View star2Icon = itemView.findViewById(R.id.troops_item_stars2_icon);
            View star3Icon = itemView.findViewById(R.id.troops_item_stars3_icon);
            View star4Icon = itemView.findViewById(R.id.troops_item_stars4_icon);
            // All star badges are hidden first so a recycled cell shows at most one. Star counts
            // other than 2, 3 and 4 show none.
            star2Icon.setVisibility(View.GONE); star3Icon.setVisibility(View.GONE); star4Icon.setVisibility(View.GONE);

            switch (troop.getStars()) {
                case 2: {
                    star2Icon.setVisibility(View.VISIBLE);
                } break;
                case 3: {
                    star3Icon.setVisibility(View.VISIBLE);
                } break;
                case 4: {
                    star4Icon.setVisibility(View.VISIBLE);
                } break;
            }

            TextView levelView = itemView.findViewById(R.id.troops_item_level);
            // Uses the same label, space, level format as the hero cell.
            levelView.setText(String.format("%s %s", activity.getString(R.string.lvl), troop.getLevel()));
        }
    }
}
