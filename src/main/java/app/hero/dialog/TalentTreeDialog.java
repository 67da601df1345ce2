/*
 * Runs an interactive emblem talent grid for one hero inside a full-screen dialog. showTree loads
 * the tree's nodes, ties each one to a cell image and a bonus label by its position code, and then
 * restores any earlier selection through resetGrid. Each tap goes to onClick, which walks the node
 * list, uses the numeric node value as the step order and the first letter of the position as the
 * side, flips the selected and enabled flags and the cell images, and then calls updateTotals to
 * recompute stats and emblem cost from the selected nodes. The node list, the running totals, and
 * selectedPositions with selectedCount are shared fields that these methods read and overwrite in
 * turn, and showTree must run first because it creates rootView, nodes, classe and the header
 * views the others use. When the dialog is dismissed, the totals and a comma-joined list of
 * selected positions go once to resultCallback.
 */
package app.hero.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Classe;
import com.elveto.empiresandpuzzles.toolbox.database.models.ClasseDao;
import com.elveto.empiresandpuzzles.toolbox.database.models.EmblemeNode;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;
import com.elveto.empiresandpuzzles.toolbox.helpers.models.TalentTreePath;
import com.skydoves.powermenu.CustomPowerMenu;

import org.greenrobot.greendao.query.QueryBuilder;

import app.callbacks.ResultCallback;
import app.database.store.ClasseStore;
import app.game.bonus.BonusCalculator;
import app.helpers.SharedHelpers;
import app.menu.MenuItem2;
import app.menu.PowerMenuAdapter;
import app.util.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the click listener for every grid cell; the node each cell shows travels with the cell
 * as its view tag.
 */
public class TalentTreeDialog implements View.OnClickListener {

    /**
     * Context for resources, inflation and drawable lookups; it is also the owner of the dialog
     * built in showTree.
     */
    public Activity activity;
    /**
     * Supplies base attack, defense and health as numeric strings, the star rating that picks the
     * emblem price column, and the class name used to find class data.
     */
    public Hero hero;
    /**
     * When true, showTree detaches every cell listener after the initial restore, so the grid can
     * be viewed but not changed.
     */
    public boolean readOnly;
    /**
     * Nodes of the current tree, filled by showTree; each carries a position code, a node number
     * held as a string, a bonus value name, prices per star level, and the selected and enabled
     * flags that the grid logic changes.
     */
    public ArrayList<EmblemeNode> nodes;
    public BonusCalculator bonusCalculator;
    /**
     * Inflated grid layout; every lookup by id or tag in this class goes through it, so it must be
     * set before resetGrid, bindNode or onClick run.
     */
    public View rootView;
    /**
     * Class record found from the hero's class name; its skill name marks the class node, and its
     * origin class name feeds the class bonus.
     */
    public Classe classe;

    /**
     * Running totals: seeded from the hero's base stats, rebuilt by updateTotals, and passed to
     * the result callback on dismiss.
     */
    public int attack = 0;
    public int defense = 0;
    public int health = 0;
    public int classBonus = 0;
    public int healingBonus = 0;
    public int manaBonus = 0;
    public int criticalBonus = 0;
    /**
     * Sum of the selected nodes' prices for the hero's star level.
     */
    public int emblemCount = 0;

    public TextView classeNameView;

    /**
     * Header views found in showTree; updateTotals writes the totals into the bonus and count
     * labels.
     */
    public ImageView headerClassIcon;
    public ImageView headerClassEmblem;
    public TextView headerEmblemCount;
    public TextView headerAttackBase;
    public TextView headerDefenseBase;
    public TextView headerHealthBase;
    public TextView headerAttackBonus;
    public TextView headerDefenseBonus;
    public TextView headerHealthBonus;
    public TextView headerClassBonus;
    public TextView headerCriticBonus;
    public TextView headerManaBonus;
    public TextView headerHealingBonus;
    public TextView headerNodesCount;

    /**
     * One cell image per grid position; showTree wires each to this listener and hands it a node
     * through bindNode.
     */
    public ImageView nodeM1;
    public ImageView nodeM2;
    public ImageView nodeM3;
    public ImageView nodeM4;
    public ImageView nodeM5;
    public ImageView nodeM6;
    public ImageView nodeM7;
    public ImageView nodeM8;
    public ImageView nodeL1;
    public ImageView nodeR1;
    public ImageView nodeL2;
    public ImageView nodeR2;
    public ImageView nodeL3;
    public ImageView nodeR3;
    public ImageView nodeL4;
    public ImageView nodeR4;
    public ImageView nodeL5;
    public ImageView nodeR5;
    public ImageView nodeL6;
    public ImageView nodeR6;
    public ImageView nodeL7;
    public ImageView nodeR7;
    public ImageView nodeL8;
    public ImageView nodeR8;
    public ImageView nodeL9;
    public ImageView nodeR9;
    public ImageView nodeL10;
    public ImageView nodeR10;
    public ImageView nodeL11;
    public ImageView nodeR11;
    public ImageView nodeL12;
    public ImageView nodeR12;

    /**
     * Bonus label under each cell; bindNode sets its text once, and its color turns green when the
     * node is selected and grey otherwise.
     */
    public TextView bonusM1;
    public TextView bonusM2;
    public TextView bonusL1;
    public TextView bonusR1;
    public TextView bonusL2;
    public TextView bonusR2;
    public TextView bonusL3;
    public TextView bonusR3;
    public TextView bonusL4;
    public TextView bonusR4;
    public TextView bonusM3;
    public TextView bonusM4;
    public TextView bonusL5;
    public TextView bonusR5;
    public TextView bonusL6;
    public TextView bonusR6;
    public TextView bonusL7;
    public TextView bonusR7;
    public TextView bonusM5;
    public TextView bonusM6;
    public TextView bonusL8;
    public TextView bonusR8;
    public TextView bonusL9;
    public TextView bonusR9;
    public TextView bonusL10;
    public TextView bonusR10;
    public TextView bonusL11;
    public TextView bonusR11;
    public TextView bonusM7;
    public TextView bonusM8;
    public TextView bonusL12;
    public TextView bonusR12;

    /**
     * Receives the totals and the selection when the dialog is dismissed; it is cleared after use,
     * so a second dismissal sends nothing.
     */
    public ResultCallback resultCallback;
    /**
     * Menu opened from the grid's menu icon; built in showTree.
     */
    public CustomPowerMenu powerMenu;
    /**
     * Path definitions parsed from the asset data/paths.json by showTree.
     */
    public ArrayList<TalentTreePath> paths;

    /**
     * Comma-joined positions with a trailing comma, such as m1,l2,l3, followed by a comma;
     * resetGrid reads it to restore a selection, and onClick and the dismiss handler rewrite it.
     */
    public String selectedPositions;
    /**
     * Number of positions in selectedPositions; resetGrid shows it in the node count label.
     */
    public int selectedCount;


    /**
     * Only stores its arguments; no view exists until showTree is called.
     */
    public TalentTreeDialog(Activity activity, Hero hero, boolean readOnly) {
        this.activity = activity;
        this.hero = hero;
        this.readOnly = readOnly;
    }

    /**
     * Recomputes every total from scratch on each call, so selecting or deselecting never needs
     * undoing. Stats restart from the hero's base values and the bonuses and cost restart at zero
     * before the selected nodes are summed. Integer.parseInt throws NumberFormatException if a
     * base stat or a price is not a decimal integer string.
     */
    public final void updateTotals() {

        attack = Integer.parseInt(hero.getAttack());
        defense = Integer.parseInt(hero.getDefense());
        health = Integer.parseInt(hero.getHealth());
        criticalBonus = 0;
        classBonus = 0;
        healingBonus = 0;
        manaBonus = 0;
        emblemCount = 0;

        // Number of selected nodes, shown in the node count label.
        int count = 0;

        for (EmblemeNode emblemeNode : nodes) {
            if (emblemeNode.isSelected()) {
                count++;

                //On ajoute le bonus pour la compétence générique de classe.
                if (emblemeNode.getValue().equals(classe.getSkillNameOrigin())) {
                    // Each selected node whose value equals the class skill name adds the class
                    // bonus once, so two such nodes add it twice.
                    classBonus += BonusCalculator.getClassBonus(activity, classe.getClassNameOrigin());
                }

                //On ajoute le cout pour le niveau en cours
                switch (hero.getStars()) {
                    // Star levels other than 3, 4 and 5 match no case and add no cost. For
                    // example, a 4-star hero with two selected nodes priced 10 and 20 in the
                    // 4-star column gets an emblem count of 30.
                    case 3:
                        emblemCount += Integer.parseInt(emblemeNode.getPrice3());
                        break;
                    case 4:
                        emblemCount += Integer.parseInt(emblemeNode.getPrice4());
                        break;
                    case 5:
                        emblemCount += Integer.parseInt(emblemeNode.getPrice5());
                        break;
                }

                // On applique le bonus de la branche
                switch (emblemeNode.getValue()) {
                    // Flat bonuses add fixed amounts: a base attack of 600 with two selected
                    // attack nodes gives 630.
                    case "Attack Bonus":
                        attack += 15;
                        break;
                    case "Defense Bonus":
                        defense += 18;
                        break;
                    case "Health Bonus":
                        health += 36;
                        break;
                    case "Critical Bonus":
                        // The node numbered 20 doubles the percentage, giving 4 instead of 2; the
                        // healing and mana cases below follow the same rule.
                        criticalBonus += emblemeNode.getNode().equals("20") ? 4 : 2;
                        break;
                    case "Attack x Bonus":
                        // Multiplier nodes call BonusCalculator with the running total and the
                        // unmodified base, and the returned value replaces the total. Flat nodes
                        // that come earlier in the list are therefore already included in the
                        // value passed.
                        attack = emblemeNode.getNode().equals("20")
                                ? BonusCalculator.applyAttackFourBonus(attack, Integer.parseInt(hero.getAttack()))
                                : BonusCalculator.applyAttackThreeBonus(attack, Integer.parseInt(hero.getAttack()));
                        break;
                    case "Defense x Bonus":
                        defense = emblemeNode.getNode().equals("20")
                                ? BonusCalculator.applyDefenseFourBonus(defense, Integer.parseInt(hero.getDefense()))
                                : BonusCalculator.applyDefenseThreeBonus(defense, Integer.parseInt(hero.getDefense()));
                        break;
                    case "Health x Bonus":
                        health = emblemeNode.getNode().equals("20")
                                ? BonusCalculator.applyHealthFourBonus(health, Integer.parseInt(hero.getHealth()))
                                : BonusCalculator.applyHealthThreeBonus(health, Integer.parseInt(hero.getHealth()));
                        break;
                    case "Healing Bonus":
                        healingBonus += emblemeNode.getNode().equals("20") ? 4 : 2;
                        break;
                    case "Mana Bonus":
                        manaBonus += emblemeNode.getNode().equals("20") ? 4 : 2;
                        break;
                    default:
                        break;
                }

            }
        }

        // On applique les totaux
        headerNodesCount.setText(String.format("%s", count));
        // The labels show totals that include the base values, not only the added amount;
        // percentages get a leading plus and a trailing percent sign, as in +6%.
        headerAttackBonus.setText(String.format("%s", attack));
        headerDefenseBonus.setText(String.format("%s", defense));
        headerHealthBonus.setText(String.format("%s", health));
        headerHealingBonus.setText(String.format("+%s%s", healingBonus, "%"));
        headerManaBonus.setText(String.format("+%s%s", manaBonus, "%"));
        headerCriticBonus.setText(String.format("+%s%s", criticalBonus, "%"));
        headerClassBonus.setText(String.format("+%s%s", classBonus, "%"));
        headerEmblemCount.setText(String.format("%s", emblemCount));

    }

    /**
     * Rebuilds the whole grid from selectedPositions. It first clears every node, then either
     * re-selects the listed positions and replays a click on the highest-numbered one to work out
     * which cells may be tapped next, or, with no saved selection, opens only the nodes numbered
     * 1. The replay finds its cell by the node tag that bindNode sets, so bindNode must have run
     * first.
     */
    public final void resetGrid(boolean scrollToTop) {

        // showTree passes true to open the grid at its top; onClick passes false so the view stays
        // where the user is.
        if (scrollToTop) {
            rootView.findViewById(R.id.talentgrid_scrollview).scrollTo(0, 0);
        }

        // On déselectionne toutes les cellules
        for (EmblemeNode emblemeNode : nodes) {
            emblemeNode.setEnabled(false);
            emblemeNode.setSelected(false);

            // Bonus labels are found by the position followed by the word bonus, for example
            // l3bonus.
            TextView e = rootView.findViewWithTag(emblemeNode.getPosition() + "bonus");
            e.setTextColor(activity.getResources().getColor(R.color.grey_medium));

        }

        if (!TextUtils.isEmpty(selectedPositions)) {
            // Highest node number among the restored positions; it stays -1 when no saved position
            // matches a node, and then no click is replayed.
            int i = -1;
            // String.split drops trailing empty strings, so a saved value of m1,l2 followed by a
            // comma yields exactly the two positions m1 and l2.
            String[] position = selectedPositions.split(",");

            for (EmblemeNode emblemeNode : nodes) {
                boolean found = false;
                for (String s : position) {
                    if (s.equals(emblemeNode.getPosition())) {
                        found = true;
                        break;
                    }
                }
                // Saved positions that match no node are skipped with no effect.
                if (found) {
                    // Selection du noeud en activant sa cellule
                    if (Integer.parseInt(emblemeNode.getNode()) > i) {
                        i = Integer.parseInt(emblemeNode.getNode());
                    }

                    emblemeNode.setSelected(true);

                    ImageView c = rootView.findViewWithTag(emblemeNode.getPosition());
                    c.setImageResource(R.drawable.ic_bg_eb_activated);

                    TextView e = rootView.findViewWithTag(emblemeNode.getPosition() + "bonus");
                    e.setTextColor(activity.getResources().getColor(R.color.green_element_infos));

                } else {
                    ImageView c = rootView.findViewWithTag(emblemeNode.getPosition());
                    c.setImageResource(R.drawable.ic_bg_eb_deactivated);

                    TextView e = rootView.findViewWithTag(emblemeNode.getPosition() + "bonus");
                    e.setTextColor(activity.getResources().getColor(R.color.grey_medium));
                }

            }

            // On rejoue le clic sur le dernier noeud sélectionné pour recalculer l'état de la grille
            for (EmblemeNode emblemeNode : nodes) {
                // The node is first unselected and enabled so that onClick takes its select path
                // instead of treating it as a locked node. That path selects it again, opens the
                // next step and recomputes the totals. Only the first node found with the highest
                // number is replayed.
                if (Integer.parseInt(emblemeNode.getNode()) == i && emblemeNode.isSelected()) {
                    emblemeNode.setSelected(false);
                    emblemeNode.setEnabled(true);
                    // performClick reaches onClick only while the cell still has this listener;
                    // showTree calls resetGrid before it removes the listeners in read-only mode.
                    rootView.findViewWithTag(emblemeNode).performClick();
                    break;
                }
            }

            // Written after the replay, so it replaces the count that updateTotals set during the
            // replayed click.
            headerNodesCount.setText(String.format(Locale.getDefault(), "%s", selectedCount));
        } else {
            // Ajout du 1er noeud de chaque coté de la grille
            for (EmblemeNode emblemeNode : nodes) {
                // Every node numbered 1 becomes tappable, so the user can start from any of them.
                if (emblemeNode.getNode().equals("1")) {
                    emblemeNode.setEnabled(true);
                    emblemeNode.setSelected(false);
                    ImageView c = rootView.findViewWithTag(emblemeNode.getPosition());
                    c.setImageResource(R.drawable.ic_bg_eb_preactivated);
                } else {
                    emblemeNode.setEnabled(false);
                    emblemeNode.setSelected(false);
                    ImageView c = rootView.findViewWithTag(emblemeNode.getPosition());
                    c.setImageResource(R.drawable.ic_bg_eb_deactivated);
                }
            }

            // Totals are not recomputed in this branch; the stat labels keep whatever they showed
            // before.
            headerNodesCount.setText("0");
        }
    }

    /**
     * Associe un noeud à sa cellule : icône, couleur et texte du bonus.
     */
    public final void bindNode(ImageView imageView, TextView textView, EmblemeNode emblemeNode) {

        // The node object itself becomes the tag. onClick uses it to recover the node from the
        // tapped view, and resetGrid uses it to find the cell to replay.
        imageView.setTag(emblemeNode);

        Resources res = activity.getResources();

        // Looks up the hero's class by its exact class name. The null check keeps a missing class
        // from throwing here, and the skill name is then the empty string.
        QueryBuilder<Classe> queryBuilder = App.dataManager.classeRepository.dao.queryBuilder();
        queryBuilder.where(ClasseDao.Properties.ClassName.eq(hero.getClassName()));
        Classe classeByName = queryBuilder.unique();
        String skillNameOrigin = classeByName == null ? "" : classeByName.getSkillNameOrigin();
        // A second lookup of the same class name through the repository, used only for the class
        // node's icon.
        Classe heroClasse = App.dataManager.classeRepository.findByClassName(hero.getClassName());

        // Icons are chosen by drawable name and resolved at run time, so each name must match a
        // drawable in the app's resources.
        String icon;
        if (emblemeNode.getValue().equals(skillNameOrigin)) {
            icon = heroClasse.getIcon();
        } else {
            switch (emblemeNode.getValue()) {
                case "Healing Bonus":
                    icon = "ic_eb_healing_bonus";
                    break;
                case "Mana Bonus":
                    icon = "ic_eb_mana_bonus";
                    break;
                case "Defense Bonus":
                    icon = "ic_eb_defense_bonus";
                    break;
                case "Attack x Bonus":
                    icon = "ic_eb_attack_x_bonus";
                    break;
                case "Attack Bonus":
                    icon = "ic_eb_attack_bonus";
                    break;
                case "Health Bonus":
                    icon = "ic_eb_health_bonus";
                    break;
                case "Defense x Bonus":
                    icon = "ic_eb_defense_x_bonus";
                    break;
                case "Health x Bonus":
                    icon = "ic_eb_health_x_bonus";
                    break;
                case "Critical Bonus":
                    icon = "ic_eb_critical_bonus";
                    break;
                default:
                    icon = "";
                    break;
            }
        }

        // getIdentifier returns 0 when no drawable of that name exists, which includes the empty
        // name from the default case.
        Drawable drawable = res
                .getDrawable(activity.getResources().getIdentifier(icon, "drawable", activity.getPackageName()));
        imageView.setImageDrawable(drawable);

        // The color reflects the node's selected flag at bind time; later changes come from
        // onClick and resetGrid.
        boolean b = emblemeNode.isSelected();

        textView.setTextColor(
                activity.getResources().getColor(b ? R.color.green_element_infos : R.color.grey_medium));

        // bonus classe
        if (emblemeNode.getValue().equals(classe.getSkillNameOrigin())) {
            // This addition does not reach the header: updateTotals sets classBonus to zero before
            // it sums the selected nodes.
            classBonus += BonusCalculator.getClassBonus(activity, classe.getClassNameOrigin());
            textView.setText(String.format("+%s%s", BonusCalculator.getClassBonus(activity, classe.getClassNameOrigin()), "%"));
        } else {
            switch (emblemeNode.getValue()) {
                // These label texts mirror the amounts that updateTotals adds, so a change to one
                // of these values needs the same change there.
                case "Attack Bonus":
                    textView.setText("+15");
                    break;
                case "Defense Bonus":
                    textView.setText("+18");
                    break;
                case "Health Bonus":
                    textView.setText("+36");
                    break;
                case "Critical Bonus":
                    textView.setText(emblemeNode.getNode().equals("20") ? "+4%" : "+2%");
                    break;
                case "Attack x Bonus":
                    // Multiplier labels call BonusCalculator with 0 as the running total and the
                    // hero's base stat, and print the result after a plus sign. The node numbered
                    // 20 uses the Four variant and the others use the Three variant.
                    textView.setText(String.format("+%s", emblemeNode.getNode().equals("20")
                            ? BonusCalculator.applyAttackFourBonus(0, Integer.parseInt(hero.getAttack()))
                            : BonusCalculator.applyAttackThreeBonus(0, Integer.parseInt(hero.getAttack()))));
                    break;
                case "Defense x Bonus":
                    textView.setText(String.format("+%s", emblemeNode.getNode().equals("20")
                            ? BonusCalculator.applyDefenseFourBonus(0, Integer.parseInt(hero.getDefense()))
                            : BonusCalculator.applyDefenseThreeBonus(0, Integer.parseInt(hero.getDefense()))));
                    break;
                case "Health x Bonus":
                    textView.setText(String.format("+%s", emblemeNode.getNode().equals("20")
                            ? BonusCalculator.applyHealthFourBonus(0, Integer.parseInt(hero.getHealth()))
                            : BonusCalculator.applyHealthThreeBonus(0, Integer.parseInt(hero.getHealth()))));
                    break;
                case "Healing Bonus":
                    textView.setText(emblemeNode.getNode().equals("20") ? "+4%" : "+2%");
                    break;
                case "Mana Bonus":
                    textView.setText(emblemeNode.getNode().equals("20") ? "+4%" : "+2%");
                    break;
                default:
                    break;
            }
        }


    }

    /**
     * Handles a tap on a cell by changing the selected and enabled flags and images of the tapped
     * node and of other nodes chosen by number, then recomputes the totals. There are three cases.
     * A selected but locked node cuts the path back to it. A node numbered 1, 4, 7, 10, 12, 15, 18
     * or 20 is handled without regard to side. Any other node stays on the side given by the first
     * letter of its position.
     */
    @Override
    public void onClick(View v) {
        EmblemeNode emblemeNode = (EmblemeNode) v.getTag();
        // A view with no tag is ignored.
        if (emblemeNode == null) {
            return;
        }
        // Seules les cellules actives ou sélectionnées réagissent
        if (!emblemeNode.isEnabled() && !emblemeNode.isSelected()) {
            // Disabled, unselected cells cannot be reached from the current path.
            return;
        }

        try {
            // Parsed inside the try, so a node number that is not an integer is caught below, and
            // the tap then falls through to the cases after the try.
            int lastRealNode = Integer.parseInt(emblemeNode.getNode());

            // A selected node that is no longer enabled lies before the last step, because
            // selecting a later step disables all lower numbers. Tapping it keeps it selected,
            // drops every later step and rebuilds the grid through resetGrid.
            if (!emblemeNode.isEnabled() && emblemeNode.isSelected()) {

                // Si la cellule est sélectionnée mais désactivée, je désélectionne tous les
                // noeuds supérieurs
                for (EmblemeNode node : nodes) {
                    if (Integer.parseInt(node.getNode()) > lastRealNode) {
                        // On desactive les cellules possédant des noeuds supérieurs
                        node.setSelected(false);
                        node.setEnabled(false);
                    }
                }

                // Same format as on dismiss: positions joined with a trailing comma, for example
                // m1 and l2 with a count of 2.
                StringBuilder positions = new StringBuilder();
                int i = 0;
                for (EmblemeNode node : nodes) {
                    if (node.isSelected()) {
                        i++;
                        positions.append(node.getPosition());
                        positions.append(",");
                    }
                }

                selectedPositions = positions.toString();
                selectedCount = i;

                // resetGrid(false) restores the cells from the new list and replays the last
                // remaining step; updateTotals then runs again for the final state.
                resetGrid(false);
                updateTotals();

                // Returning here skips the generic select and deselect handling below.
                return;

            }
        } catch (Exception ex) {
            ex.getMessage();
        }

        // Numbers in this set are handled without checking the side letter; all other numbers use
        // the side-aware branch further down.
        if (emblemeNode.getNode().equals("1")
                || emblemeNode.getNode().equals("4")
                || emblemeNode.getNode().equals("7")
                || emblemeNode.getNode().equals("10")
                || emblemeNode.getNode().equals("12")
                || emblemeNode.getNode().equals("15")
                || emblemeNode.getNode().equals("18")
                || emblemeNode.getNode().equals("20")) {

            // Deselecting a node from the set. For example, deselecting a node numbered 7
            // re-enables every node numbered 7 as a choice and closes everything above 7. It also
            // leaves the selected node numbered 6 tappable, so that node can be undone next.
            if (emblemeNode.isSelected()) {

                emblemeNode.setSelected(false);
                ImageView c = rootView.findViewWithTag(emblemeNode.getPosition());
                c.setImageResource(R.drawable.ic_bg_eb_preactivated);

                TextView e = rootView.findViewWithTag(emblemeNode.getPosition() + "bonus");
                e.setTextColor(activity.getResources().getColor(R.color.grey_medium));

                int lastRealNode = Integer.parseInt(emblemeNode.getNode());
                for (EmblemeNode node : nodes) {
                    // The test is on the tapped node, not the loop node, so the same branch is
                    // taken for the whole loop.
                    if (!emblemeNode.getNode().equals("1")) {

                        if (Integer.parseInt(node.getNode()) == lastRealNode) {
                            node.setEnabled(true);
                        }

                        if (Integer.parseInt(node.getNode()) > lastRealNode) {
                            node.setEnabled(false);
                            c = rootView.findViewWithTag(node.getPosition());
                            c.setImageResource(R.drawable.ic_bg_eb_deactivated);
                        }
                        // The step just before stays tappable only if it is selected; an
                        // unselected one is closed.
                        if (Integer.parseInt(node.getNode()) == lastRealNode - 1) {

                            if (node.isSelected()) {
                                node.setEnabled(true);
                                c = rootView.findViewWithTag(node.getPosition());
                                c.setImageResource(R.drawable.ic_bg_eb_activated);
                            } else {
                                node.setEnabled(false);
                                c = rootView.findViewWithTag(node.getPosition());
                                c.setImageResource(R.drawable.ic_bg_eb_deactivated);
                            }
                        }
                    } else {

                        // Undoing a node numbered 1 returns to the starting state: every node
                        // numbered 1 open and unselected, everything else closed.
                        if (emblemeNode.getNode().equals(node.getNode())) {
                            node.setEnabled(true);
                            node.setSelected(false);
                        } else {
                            node.setEnabled(false);
                            node.setSelected(false);
                            c = rootView.findViewWithTag(node.getPosition());
                            c.setImageResource(R.drawable.ic_bg_eb_deactivated);
                        }
                    }
                }

            } else {
                // Selection du noeud en activant sa cellule
                emblemeNode.setSelected(true);

                ImageView c = rootView.findViewWithTag(emblemeNode.getPosition());
                c.setImageResource(R.drawable.ic_bg_eb_activated);

                TextView e = rootView.findViewWithTag(emblemeNode.getPosition() + "bonus");
                e.setTextColor(activity.getResources().getColor(R.color.green_element_infos));

                // Selecting a node from the set. For example, selecting a node numbered 4 opens
                // all nodes numbered 5 and disables nodes 1 to 3, which stay selected but become
                // locked. Other nodes numbered 4 are left as they are.
                int lastRealNode = Integer.parseInt(emblemeNode.getNode());

                for (EmblemeNode node : nodes) {

                    // Node 20 has no next step, so selecting it disables every node with another
                    // number.
                    if (!emblemeNode.getNode().equals("20")) {

                        if (Integer.parseInt(node.getNode()) == lastRealNode + 1) {
                            node.setEnabled(true);
                            c = rootView.findViewWithTag(node.getPosition());
                            c.setImageResource(R.drawable.ic_bg_eb_preactivated);
                            continue;
                        }
                        if (Integer.parseInt(node.getNode()) < lastRealNode) {
                            node.setEnabled(false);
                        }
                    } else {
                        if (Integer.parseInt(node.getNode()) != lastRealNode) {
                            node.setEnabled(false);
                        }
                    }
                }
            }
        } else {
            // Deselecting a side node. For example, deselecting the node numbered 5 on side l
            // closes all nodes above 5 and reopens the nodes numbered 4. Because 4 is in the set,
            // every node numbered 5 becomes a choice again, with a pending image and a grey label.
            if (emblemeNode.isSelected()) {

                emblemeNode.setSelected(false);
                ImageView c = rootView.findViewWithTag(emblemeNode.getPosition());
                c.setImageResource(R.drawable.ic_bg_eb_preactivated);

                TextView e = rootView.findViewWithTag(emblemeNode.getPosition() + "bonus");
                e.setTextColor(activity.getResources().getColor(R.color.grey_medium));

                int lastRealNode = Integer.parseInt(emblemeNode.getNode());

                for (EmblemeNode node : nodes) {
                    int nodeNumber = Integer.parseInt(node.getNode());
                    if (nodeNumber > lastRealNode) {
                        node.setEnabled(false);
                        c = rootView.findViewWithTag(node.getPosition());
                        c.setImageResource(R.drawable.ic_bg_eb_deactivated);
                    }
                    // previousNode does not depend on the loop node; it is the step just before
                    // the tapped one.
                    int previousNode = lastRealNode - 1;
                    // The step before on the same side reopens so it can be undone next.
                    if (nodeNumber == previousNode
                            && emblemeNode.getPosition().charAt(0) == node.getPosition().charAt(0)) {
                        node.setEnabled(true);
                    }
                    if (nodeNumber == previousNode && (nodeNumber == 1 || nodeNumber == 4 || nodeNumber == 7
                            || nodeNumber == 10 || nodeNumber == 12 || nodeNumber == 15 || nodeNumber == 18)) {
                        node.setEnabled(true);
                    }
                    // When the step before is in the set, every node that shares the tapped node's
                    // number, on any side, is offered again.
                    if (nodeNumber == lastRealNode
                            && (previousNode == 1 || previousNode == 4 || previousNode == 7 || previousNode == 10
                            || previousNode == 12 || previousNode == 15 || previousNode == 18)) {
                        node.setEnabled(true);
                        c = rootView.findViewWithTag(node.getPosition());
                        c.setImageResource(R.drawable.ic_bg_eb_preactivated);

                        TextView t = rootView.findViewWithTag(node.getPosition() + "bonus");
                        t.setTextColor(activity.getResources().getColor(R.color.grey_medium));
                    }
                }
            } else {
                // Selection du noeud en activant sa cellule
                emblemeNode.setSelected(true);

                ImageView c = rootView.findViewWithTag(emblemeNode.getPosition());
                c.setImageResource(R.drawable.ic_bg_eb_activated);

                TextView e = rootView.findViewWithTag(emblemeNode.getPosition() + "bonus");
                e.setTextColor(activity.getResources().getColor(R.color.green_element_infos));

                // Selecting a side node. If the next number is not in the set, the path continues
                // on the same side only; otherwise every node with the next number opens.
                int lastRealNode = Integer.parseInt(emblemeNode.getNode());

                int nextNode = lastRealNode + 1;
                // Example: selecting the node numbered 2 on side r gives a next number of 3, which
                // is not in the set, so only node 3 on side r opens and nodes numbered 2 on other
                // sides close. Selecting that node 3 then gives 4, which opens every node numbered
                // 4.
                if (nextNode != 4 && nextNode != 7 && nextNode != 10 && nextNode != 12 && nextNode != 15
                        && nextNode != 18 && nextNode != 20) {
                    // Le noeud suivant reste sur la même branche
                    for (EmblemeNode node : nodes) {
                        int nodeNumber = Integer.parseInt(node.getNode());
                        if (nodeNumber == nextNode
                                && emblemeNode.getPosition().charAt(0) == node.getPosition().charAt(0)) {
                            node.setEnabled(true);
                            c = rootView.findViewWithTag(node.getPosition());
                            c.setImageResource(R.drawable.ic_bg_eb_preactivated);
                        }
                        // Nodes with the same number on another side close, so only one side can
                        // be taken at that step.
                        if (nodeNumber == lastRealNode
                                && emblemeNode.getPosition().charAt(0) != node.getPosition().charAt(0)) {
                            node.setEnabled(false);
                            c = rootView.findViewWithTag(node.getPosition());
                            c.setImageResource(R.drawable.ic_bg_eb_deactivated);
                        }
                        // Lower numbers are disabled but stay selected, which turns them into the
                        // locked nodes handled at the top of onClick.
                        if (nodeNumber < lastRealNode) {
                            node.setEnabled(false);
                        }
                    }
                } else {
                    // Here the next number is in the set, so nodes with that number open on every
                    // side.
                    for (EmblemeNode node : nodes) {
                        int nodeNumber = Integer.parseInt(node.getNode());
                        if (nodeNumber == nextNode) {
                            node.setEnabled(true);
                            c = rootView.findViewWithTag(node.getPosition());
                            c.setImageResource(R.drawable.ic_bg_eb_preactivated);
                        }
                        if (nodeNumber == lastRealNode
                                && emblemeNode.getPosition().charAt(0) != node.getPosition().charAt(0)) {
                            node.setEnabled(false);
                            c = rootView.findViewWithTag(node.getPosition());
                            c.setImageResource(R.drawable.ic_bg_eb_deactivated);
                        }
                        if (nodeNumber < lastRealNode) {
                            node.setEnabled(false);
                        }
                    }
                }
            }
        }

        // Totals are recomputed after every handled tap except the cut-back case, which recomputes
        // on its own before returning.
        updateTotals();

    }

    /**
     * Builds and shows the dialog. It parses the path data, sets up the window and menu, loads the
     * nodes for treeName, finds the views, binds nodes to cells, restores the saved selection and
     * installs the dismiss handler. className is only shown as the title text; nodes come from
     * treeName, and class data comes from the hero's own class name.
     */
    public void showTree(String className, String treeName) {
        Gson gson = SharedHelpers.gson();
        String json = AppUtils.readAssetText(activity, "data/paths.json");
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // TalentTreePath objects rather than plain maps.
        Type talentTreePaths = new TypeToken<ArrayList<TalentTreePath>>() {

        }.getType();

        paths = gson.fromJson(json, talentTreePaths);

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Inflated with no parent because the dialog becomes its container through setContentView.
        rootView = View.inflate(activity, R.layout.talentgrid_tree, null);
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clears the blur-behind flag; together with the MATCH_PARENT layout below, the dialog
        // fills the screen.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        List<MenuItem2> items = new ArrayList<>();
        // Reset is always offered; the other four entries appear only for VIP users.
        items.add(new MenuItem2(R.drawable.ic_reload_comparison, activity.getString(R.string.reset)));
        if (App.dataManager.globalUserRepository.isVip()) {
            items.add(new MenuItem2(R.drawable.ic_sword, activity.getString(R.string.load_attack_path)));
            items.add(new MenuItem2(R.drawable.ic_shield, activity.getString(R.string.load_defense_path)));
            items.add(new MenuItem2(R.drawable.ic_menu_comparator, activity.getString(R.string.attack_vs_defense)));
            items.add(new MenuItem2(R.drawable.ic_send, activity.getString(R.string.send)));
        }

        CustomPowerMenu.Builder<MenuItem2, PowerMenuAdapter> builder = new CustomPowerMenu.Builder<>(activity, new PowerMenuAdapter());
        builder.addItemList(items);
        builder.setMenuRadius(10.0F);
        builder.setMenuShadow(10.0F);
        builder.setWidth(800);
        // The menu listener is given this dialog object.
        builder.setOnMenuItemClickListener(new TalentTreeImageCallback(this));
        powerMenu = builder.build();

        bonusCalculator = new BonusCalculator();
        // Nodes are fetched by the tree name, which need not equal the hero's class name.
        nodes = App.dataManager.emblemeRepository.findAllByClassName(treeName);
        ClasseStore classeStore = App.dataManager.classeRepository;
        // The class record is fetched by the name that getClassNameOf returns for the hero's class
        // name; bindNode and updateTotals both need classe.
        classe = classeStore.findByClassName(classeStore.getClassNameOf(hero.getClassName()));

        classeNameView = rootView.findViewById(R.id.talentgrid_classe_name);
        classeNameView.setText(className);

        SimpleDraweeView simpleDraweeView = rootView.findViewById(R.id.talentgrid_hero_image);
        // The hero image is loaded only when the hero has a non-empty image value.
        if (!TextUtils.isEmpty(hero.getImage())) {
            app.helpers.AppUtils.setHeroImage(hero, simpleDraweeView);
        }

        TextView heroNameView = rootView.findViewById(R.id.talentgrid_hero_name);
        heroNameView.setText(hero.getName());

        ImageView menuIconImageView = rootView.findViewById(R.id.talentgrid_menu);
        menuIconImageView.setOnClickListener(new PowerMenuClick(this));

        View validateButton = rootView.findViewById(R.id.talentgrid_validate_and_close);
        validateButton.setOnClickListener(new DismissClick(dialog));

        headerClassIcon = rootView.findViewById(R.id.talentgrid_header_class_icon);
        headerAttackBase = rootView.findViewById(R.id.talentgrid_header_attack_base);
        headerDefenseBase = rootView.findViewById(R.id.talentgrid_header_defense_base);
        headerHealthBase = rootView.findViewById(R.id.talentgrid_header_health_base);
        headerClassEmblem = rootView.findViewById(R.id.talentgrid_header_class_emblem);

        headerEmblemCount = rootView.findViewById(R.id.talentgrid_header_class_emblem_count);

        headerAttackBonus = rootView.findViewById(R.id.talentgrid_header_attack_bonus);
        headerDefenseBonus = rootView.findViewById(R.id.talentgrid_header_defense_bonus);
        headerHealthBonus = rootView.findViewById(R.id.talentgrid_header_health_bonus);
        headerClassBonus = rootView.findViewById(R.id.talentgrid_header_class_bonus);
        headerCriticBonus = rootView.findViewById(R.id.talentgrid_header_critic_bonus);
        headerManaBonus = rootView.findViewById(R.id.talentgrid_header_mana_bonus);
        headerHealingBonus = rootView.findViewById(R.id.talentgrid_header_healing_bonus);
        headerNodesCount = rootView.findViewById(R.id.talentgrid_header_nodes_count);

        // Totals start equal to the base stats until updateTotals runs.
        attack = Integer.parseInt(hero.getAttack());
        defense = Integer.parseInt(hero.getDefense());
        health = Integer.parseInt(hero.getHealth());

        headerAttackBase.setText(String.format("%s", hero.getAttack()));
        headerDefenseBase.setText(String.format("%s", hero.getDefense()));
        headerHealthBase.setText(String.format("%s", hero.getHealth()));

        headerAttackBonus.setText(String.format("%s", attack));
        headerDefenseBonus.setText(String.format("%s", defense));
        headerHealthBonus.setText(String.format("%s", health));

        nodeM1 = rootView.findViewById(R.id.talentgrid_m1);
        nodeM2 = rootView.findViewById(R.id.talentgrid_m2);
        nodeM3 = rootView.findViewById(R.id.talentgrid_m3);
        nodeM4 = rootView.findViewById(R.id.talentgrid_m4);
        nodeM5 = rootView.findViewById(R.id.talentgrid_m5);
        nodeM6 = rootView.findViewById(R.id.talentgrid_m6);
        nodeM7 = rootView.findViewById(R.id.talentgrid_m7);
        nodeM8 = rootView.findViewById(R.id.talentgrid_m8);

        nodeL1 = rootView.findViewById(R.id.talentgrid_l1);
        nodeR1 = rootView.findViewById(R.id.talentgrid_r1);

        nodeL2 = rootView.findViewById(R.id.talentgrid_l2);
        nodeR2 = rootView.findViewById(R.id.talentgrid_r2);

        nodeL3 = rootView.findViewById(R.id.talentgrid_l3);
        nodeR3 = rootView.findViewById(R.id.talentgrid_r3);

        nodeL4 = rootView.findViewById(R.id.talentgrid_l4);
        nodeR4 = rootView.findViewById(R.id.talentgrid_r4);

        nodeL5 = rootView.findViewById(R.id.talentgrid_l5);
        nodeR5 = rootView.findViewById(R.id.talentgrid_r5);

        nodeL6 = rootView.findViewById(R.id.talentgrid_l6);
        nodeR6 = rootView.findViewById(R.id.talentgrid_r6);

        nodeL7 = rootView.findViewById(R.id.talentgrid_l7);
        nodeR7 = rootView.findViewById(R.id.talentgrid_r7);

        nodeL8 = rootView.findViewById(R.id.talentgrid_l8);
        nodeR8 = rootView.findViewById(R.id.talentgrid_r8);

        nodeL9 = rootView.findViewById(R.id.talentgrid_l9);
        nodeR9 = rootView.findViewById(R.id.talentgrid_r9);

        nodeL10 = rootView.findViewById(R.id.talentgrid_l10);
        nodeR10 = rootView.findViewById(R.id.talentgrid_r10);

        nodeL11 = rootView.findViewById(R.id.talentgrid_l11);
        nodeR11 = rootView.findViewById(R.id.talentgrid_r11);

        nodeL12 = rootView.findViewById(R.id.talentgrid_l12);
        nodeR12 = rootView.findViewById(R.id.talentgrid_r12);

        bonusM1 = rootView.findViewById(R.id.talentgrid_m1_bonus);
        bonusM2 = rootView.findViewById(R.id.talentgrid_m2_bonus);
        bonusL1 = rootView.findViewById(R.id.talentgrid_l1_bonus);
        bonusR1 = rootView.findViewById(R.id.talentgrid_r1_bonus);
        bonusL2 = rootView.findViewById(R.id.talentgrid_l2_bonus);
        bonusR2 = rootView.findViewById(R.id.talentgrid_r2_bonus);
        bonusL3 = rootView.findViewById(R.id.talentgrid_l3_bonus);
        bonusR3 = rootView.findViewById(R.id.talentgrid_r3_bonus);
        bonusL4 = rootView.findViewById(R.id.talentgrid_l4_bonus);
        bonusR4 = rootView.findViewById(R.id.talentgrid_r4_bonus);
        bonusM3 = rootView.findViewById(R.id.talentgrid_m3_bonus);
        bonusM4 = rootView.findViewById(R.id.talentgrid_m4_bonus);
        bonusL5 = rootView.findViewById(R.id.talentgrid_l5_bonus);
        bonusR5 = rootView.findViewById(R.id.talentgrid_r5_bonus);
        bonusL6 = rootView.findViewById(R.id.talentgrid_l6_bonus);
        bonusR6 = rootView.findViewById(R.id.talentgrid_r6_bonus);
        bonusL7 = rootView.findViewById(R.id.talentgrid_l7_bonus);
        bonusR7 = rootView.findViewById(R.id.talentgrid_r7_bonus);
        bonusM5 = rootView.findViewById(R.id.talentgrid_m5_bonus);
        bonusM6 = rootView.findViewById(R.id.talentgrid_m6_bonus);
        bonusL8 = rootView.findViewById(R.id.talentgrid_l8_bonus);
        bonusR8 = rootView.findViewById(R.id.talentgrid_r8_bonus);
        bonusL9 = rootView.findViewById(R.id.talentgrid_l9_bonus);
        bonusR9 = rootView.findViewById(R.id.talentgrid_r9_bonus);
        bonusL10 = rootView.findViewById(R.id.talentgrid_l10_bonus);
        bonusR10 = rootView.findViewById(R.id.talentgrid_r10_bonus);
        bonusL11 = rootView.findViewById(R.id.talentgrid_l11_bonus);
        bonusR11 = rootView.findViewById(R.id.talentgrid_r11_bonus);
        bonusM7 = rootView.findViewById(R.id.talentgrid_m7_bonus);
        bonusM8 = rootView.findViewById(R.id.talentgrid_m8_bonus);
        bonusL12 = rootView.findViewById(R.id.talentgrid_l12_bonus);
        bonusR12 = rootView.findViewById(R.id.talentgrid_r12_bonus);

        // Listeners are attached before binding and before resetGrid, because the click that
        // resetGrid replays needs them.
        nodeM1.setOnClickListener(this);
        nodeM2.setOnClickListener(this);
        nodeM3.setOnClickListener(this);
        nodeM4.setOnClickListener(this);
        nodeM5.setOnClickListener(this);
        nodeM6.setOnClickListener(this);
        nodeM7.setOnClickListener(this);
        nodeM8.setOnClickListener(this);

        nodeL1.setOnClickListener(this);
        nodeR1.setOnClickListener(this);

        nodeL2.setOnClickListener(this);
        nodeR2.setOnClickListener(this);

        nodeL3.setOnClickListener(this);
        nodeR3.setOnClickListener(this);

        nodeL4.setOnClickListener(this);
        nodeR4.setOnClickListener(this);

        nodeL5.setOnClickListener(this);
        nodeR5.setOnClickListener(this);

        nodeL6.setOnClickListener(this);
        nodeR6.setOnClickListener(this);

        nodeL7.setOnClickListener(this);
        nodeR7.setOnClickListener(this);

        nodeL8.setOnClickListener(this);
        nodeR8.setOnClickListener(this);

        nodeL9.setOnClickListener(this);
        nodeR9.setOnClickListener(this);

        nodeL10.setOnClickListener(this);
        nodeR10.setOnClickListener(this);

        nodeL11.setOnClickListener(this);
        nodeR11.setOnClickListener(this);

        nodeL12.setOnClickListener(this);
        nodeR12.setOnClickListener(this);

        // Header icon and emblem both use the class icon, resolved by drawable name.
        headerClassIcon.setImageResource(AppUtils.getDrawableId(activity, classe.getIcon()));

        headerClassEmblem.setImageResource(AppUtils.getDrawableId(activity, classe.getIcon()));


        // Each node goes to the cell matching its position code; a position not listed here gets
        // no cell and no tag.
        for (EmblemeNode emblemeNode : nodes) {
            switch (emblemeNode.getPosition()) {
                case "m1":
                    bindNode(nodeM1, bonusM1, emblemeNode);
                    break;
                case "m2":
                    bindNode(nodeM2, bonusM2, emblemeNode);
                    break;
                case "m3":
                    bindNode(nodeM3, bonusM3, emblemeNode);
                    break;
                case "m4":
                    bindNode(nodeM4, bonusM4, emblemeNode);
                    break;
                case "m5":
                    bindNode(nodeM5, bonusM5, emblemeNode);
                    break;
                case "m6":
                    bindNode(nodeM6, bonusM6, emblemeNode);
                    break;
                case "m7":
                    bindNode(nodeM7, bonusM7, emblemeNode);
                    break;
                case "m8":
                    bindNode(nodeM8, bonusM8, emblemeNode);
                    break;
                case "l1":
                    bindNode(nodeL1, bonusL1, emblemeNode);
                    break;
                case "r1":
                    bindNode(nodeR1, bonusR1, emblemeNode);
                    break;
                case "l2":
                    bindNode(nodeL2, bonusL2, emblemeNode);
                    break;
                case "r2":
                    bindNode(nodeR2, bonusR2, emblemeNode);
                    break;
                case "l3":
                    bindNode(nodeL3, bonusL3, emblemeNode);
                    break;
                case "r3":
                    bindNode(nodeR3, bonusR3, emblemeNode);
                    break;
                case "l4":
                    bindNode(nodeL4, bonusL4, emblemeNode);
                    break;
                case "r4":
                    bindNode(nodeR4, bonusR4, emblemeNode);
                    break;
                case "l5":
                    bindNode(nodeL5, bonusL5, emblemeNode);
                    break;
                case "r5":
                    bindNode(nodeR5, bonusR5, emblemeNode);
                    break;
                case "l6":
                    bindNode(nodeL6, bonusL6, emblemeNode);
                    break;
                case "r6":
                    bindNode(nodeR6, bonusR6, emblemeNode);
                    break;
                case "l7":
                    bindNode(nodeL7, bonusL7, emblemeNode);
                    break;
                case "r7":
                    bindNode(nodeR7, bonusR7, emblemeNode);
                    break;
                case "l8":
                    bindNode(nodeL8, bonusL8, emblemeNode);
                    break;
                case "r8":
                    bindNode(nodeR8, bonusR8, emblemeNode);
                    break;
                case "l9":
                    bindNode(nodeL9, bonusL9, emblemeNode);
                    break;
                case "r9":
                    bindNode(nodeR9, bonusR9, emblemeNode);
                    break;
                case "l10":
                    bindNode(nodeL10, bonusL10, emblemeNode);
                    break;
                case "r10":
                    bindNode(nodeR10, bonusR10, emblemeNode);
                    break;
                case "l11":
                    bindNode(nodeL11, bonusL11, emblemeNode);
                    break;
                case "r11":
                    bindNode(nodeR11, bonusR11, emblemeNode);
                    break;
                case "l12":
                    bindNode(nodeL12, bonusL12, emblemeNode);
                    break;
                case "r12":
                    bindNode(nodeR12, bonusR12, emblemeNode);
                    break;
            }
        }

        // Must follow the binding loop, since resetGrid finds cells by the node tags that bindNode
        // sets.
        resetGrid(true);

        // Removing the listeners after resetGrid lets the restore replay run first and then leaves
        // the cells inert.
        if (readOnly) {

            nodeM1.setOnClickListener(null);
            nodeM2.setOnClickListener(null);
            nodeM3.setOnClickListener(null);
            nodeM4.setOnClickListener(null);

            nodeM5.setOnClickListener(null);
            nodeM6.setOnClickListener(null);
            nodeM7.setOnClickListener(null);
            nodeM8.setOnClickListener(null);

            nodeL1.setOnClickListener(null);
            nodeR1.setOnClickListener(null);

            nodeL2.setOnClickListener(null);
            nodeR2.setOnClickListener(null);

            nodeL3.setOnClickListener(null);
            nodeR3.setOnClickListener(null);

            nodeL4.setOnClickListener(null);
            nodeR4.setOnClickListener(null);

            nodeL5.setOnClickListener(null);
            nodeR5.setOnClickListener(null);

            nodeL6.setOnClickListener(null);
            nodeR6.setOnClickListener(null);

            nodeL7.setOnClickListener(null);
            nodeR7.setOnClickListener(null);

            nodeL8.setOnClickListener(null);
            nodeR8.setOnClickListener(null);

            nodeL9.setOnClickListener(null);
            nodeR9.setOnClickListener(null);

            nodeL10.setOnClickListener(null);
            nodeR10.setOnClickListener(null);

            nodeL11.setOnClickListener(null);
            nodeR11.setOnClickListener(null);

            nodeL12.setOnClickListener(null);
            nodeR12.setOnClickListener(null);

        }

        // The parameter named dialog inside this listener is the DialogInterface being dismissed
        // and shadows the local variable.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs only while a callback is set and nulls it afterwards, so results are
                // reported at most once per callback assignment.
                if (resultCallback != null) {
                    selectedPositions = "";
                    selectedCount = 0;
                    // Rebuilt from the nodes' selected flags rather than from the stored string,
                    // so it reflects the grid at the moment of closing.
                    StringBuilder positions = new StringBuilder();

                    for (EmblemeNode node : nodes) {
                        if (node.isSelected()) {
                            positions.append(node.getPosition());
                            positions.append(",");
                            selectedCount++;
                        }
                    }
                    selectedPositions = positions.toString();

                    // attack, defense and health hold the last values written by updateTotals, or
                    // the base stats if no tap was handled and no selection was restored.
                    resultCallback.onResult(attack, defense, health, selectedPositions, selectedCount);
                    resultCallback = null;
                }
            }
        });

        // Showing is the last step, after every view is bound and every listener is set.
        dialog.show();
    }
}
