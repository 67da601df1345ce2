/*
 * Builds and shows a dialog that compares a hero's base attack, defense and health with the values
 * reached by following a full-attack path and a full-defense emblem path for the hero's class.
 * Each path is a comma-separated list of node positions taken from the given TalentTreePath list.
 * The matching emblem nodes are applied one by one to running totals, and each result is shown
 * with its gain over the base value. A send button takes a snapshot of the dialog view and shares
 * it as an image.
 */
package app.hero.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Classe;
import com.elveto.empiresandpuzzles.toolbox.database.models.EmblemeNode;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;
import com.elveto.empiresandpuzzles.toolbox.helpers.models.TalentTreePath;

import app.helpers.SharedHelpers;

import java.util.ArrayList;

import app.game.bonus.BonusCalculator;
import app.helpers.AppUtils;

public class TalentCompareDialog {

    /**
     * The base stats are parsed once and kept so the gain shown beside each result can be
     * computed.
     */
    public int baseAttack, baseDefense, baseHealth;
    public BonusCalculator bonusCalculator = new BonusCalculator();
    public View view;

    public TalentCompareDialog(final Activity activity, Hero hero, ArrayList<TalentTreePath> paths) {

        // The stats are stored as strings, and parseInt throws NumberFormatException unless each
        // is a plain decimal integer, so the constructor then fails before any dialog is created.
        baseAttack = Integer.parseInt(hero.getAttack());
        baseDefense = Integer.parseInt(hero.getDefense());
        baseHealth = Integer.parseInt(hero.getHealth());

        Dialog dialog = new Dialog(activity, R.style.WideDialog);
        view = View.inflate(activity, R.layout.talentgrid_compare_path, null);
        dialog.setContentView(view);

        SimpleDraweeView image = view.findViewById(R.id.talentgrid_compare_img);
        if(!TextUtils.isEmpty(hero.getImage())) AppUtils.setHeroImage(hero, image);

        ((TextView) view.findViewById(R.id.talentgrid_compare_hero_name)).setText(hero.getName());
        ((TextView) view.findViewById(R.id.talentgrid_compare_base_attack)).setText(String.format("%s", hero.getAttack()));
        ((TextView) view.findViewById(R.id.talentgrid_compare_base_defense)).setText(String.format("%s", hero.getDefense()));
        ((TextView) view.findViewById(R.id.talentgrid_compare_base_health)).setText(String.format("%s", hero.getHealth()));


        // The hero's class name is first mapped to the repository's class name, and the emblem
        // nodes are fetched for that class; the paths are matched against getClassNameOrigin
        // instead.
        Classe classe = App.dataManager.classeRepository.findByClassName(App.dataManager.classeRepository.getClassNameOf(hero.getClassName()));
        ArrayList<EmblemeNode> nodes = App.dataManager.emblemeRepository.findAllByClassName(classe.getClassName());

        String offensePaths = "", defensePaths = "";
        // Picks the path string of each type whose class matches. If several match, the last one
        // in the list wins; if none match, the string stays empty.
        for(TalentTreePath path: paths) {
            if(path.getClassName().equals(classe.getClassNameOrigin()) && path.getType_path().equals("full_attack"))
                offensePaths = path.getNodes();
            if(path.getClassName().equals(classe.getClassNameOrigin()) && path.getType_path().equals("full_defense"))
                defensePaths = path.getNodes();
        }

        // Offense path
        int attack = Integer.parseInt(hero.getAttack());
        int defense = Integer.parseInt(hero.getDefense());
        int health = Integer.parseInt(hero.getHealth());

        ArrayList<EmblemeNode> allNodes = new ArrayList<>();
        // Nodes are kept in the repository's order, not the path's order, and the break adds each
        // node at most once. An empty path string splits into one empty entry, so only nodes with
        // an empty position would match; otherwise no bonus applies and every gain shows (+0).
        String[] offensePositions = offensePaths.split(",");
        for(EmblemeNode node: nodes) {
            for(int i = 0; i < offensePositions.length; i++) {
                if(offensePositions[i].equals(node.getPosition())) {
                    allNodes.add(node);
                    break;
                }
            }
        }

        // Order matters, because a multiplied bonus receives the running value, including the flat
        // bonuses already added, together with the base value. Flat bonuses add 18 defense, 15
        // attack or 36 health: base attack 700 with two Attack Bonus nodes ends at 730 and shows
        // (+30).
        for(EmblemeNode node: allNodes) {
            switch(node.getValue()) {
                case "Defense Bonus" :
                    defense += 18;
                    break;
                case "Defense x Bonus" :
                    // Node "20" selects the Four variant of the calculator and any other node
                    // selects the Three variant; values not listed in the switch add nothing.
                    defense = node.getNode().equals("20") ?
                            BonusCalculator.applyDefenseFourBonus(defense, Integer.parseInt(hero.getDefense())) :
                            BonusCalculator.applyDefenseThreeBonus(defense, Integer.parseInt(hero.getDefense()));
                    break;
                case "Attack Bonus" :
                    attack += 15;
                    break;
                case "Attack x Bonus" :
                    attack = node.getNode().equals("20") ?
                    BonusCalculator.applyAttackFourBonus(attack, Integer.parseInt(hero.getAttack())) :
                    BonusCalculator.applyAttackThreeBonus(attack, Integer.parseInt(hero.getAttack()));
                    break;
                case "Health Bonus" :
                    health += 36;
                    break;
                case "Health x Bonus" :
                    health = node.getNode().equals("20") ?
                            BonusCalculator.applyHealthFourBonus(health, Integer.parseInt(hero.getHealth())) :
                            BonusCalculator.applyHealthThreeBonus(health, Integer.parseInt(hero.getHealth()));
                    break;
            }
        }

        ((TextView) view.findViewById(R.id.talentgrid_compare_offense_attack)).setText(String.format("%s", attack));
        ((TextView) view.findViewById(R.id.talentgrid_compare_offense_attack_diff)).setText(String.format("(+%s)", attack - baseAttack));

        ((TextView) view.findViewById(R.id.talentgrid_compare_offense_defense)).setText(String.format("%s", defense));
        ((TextView) view.findViewById(R.id.talentgrid_compare_offense_defense_diff)).setText(String.format("(+%s)", defense - baseDefense));

        ((TextView) view.findViewById(R.id.talentgrid_compare_offense_health)).setText(String.format("%s", health));
        ((TextView) view.findViewById(R.id.talentgrid_compare_offense_health_diff)).setText(String.format("(+%s)", health - baseHealth));





        // Defense Path
        attack = Integer.parseInt(hero.getAttack());
        // Every total restarts from the base value here, so the defense path's figures never
        // include the offense path's bonuses.
        defense = Integer.parseInt(hero.getDefense());
        health = Integer.parseInt(hero.getHealth());

        // The same selection and bonus rules as the offense path apply, using the full-defense
        // positions.
        allNodes = new ArrayList<>();
        String[] defensePositions = defensePaths.split(",");
        for(EmblemeNode node: nodes) {
            for(int i = 0; i < defensePositions.length; i++) {
                if(defensePositions[i].equals(node.getPosition())) {
                    allNodes.add(node);
                    break;
                }
            }
        }

        for(EmblemeNode node: allNodes) {
            switch(node.getValue()) {
                case "Defense Bonus" :
                    defense += 18;
                    break;
                case "Defense x Bonus" :
                    defense = node.getNode().equals("20") ?
                            BonusCalculator.applyDefenseFourBonus(defense, Integer.parseInt(hero.getDefense())) :
                            BonusCalculator.applyDefenseThreeBonus(defense, Integer.parseInt(hero.getDefense()));
                    break;
                case "Attack Bonus" :
                    attack += 15;
                    break;
                case "Attack x Bonus" :
                    attack = node.getNode().equals("20") ?
                            BonusCalculator.applyAttackFourBonus(attack, Integer.parseInt(hero.getAttack())) :
                            BonusCalculator.applyAttackThreeBonus(attack, Integer.parseInt(hero.getAttack()));
                    break;
                case "Health Bonus" :
                    health += 36;
                    break;
                case "Health x Bonus" :
                    health = node.getNode().equals("20") ?
                            BonusCalculator.applyHealthFourBonus(health, Integer.parseInt(hero.getHealth())) :
                            BonusCalculator.applyHealthThreeBonus(health, Integer.parseInt(hero.getHealth()));
                    break;
            }
        }

        ((TextView) view.findViewById(R.id.talentgrid_compare_defense_attack)).setText(String.format("%s", attack));
        ((TextView) view.findViewById(R.id.talentgrid_compare_defense_attack_diff)).setText(String.format("(+%s)", attack - baseAttack));

        ((TextView) view.findViewById(R.id.talentgrid_compare_defense_defense)).setText(String.format("%s", defense));
        ((TextView) view.findViewById(R.id.talentgrid_compare_defense_defense_diff)).setText(String.format("(+%s)", defense - baseDefense));

        ((TextView) view.findViewById(R.id.talentgrid_compare_defense_health)).setText(String.format("%s", health));
        ((TextView) view.findViewById(R.id.talentgrid_compare_defense_health_diff)).setText(String.format("(+%s)", health - baseHealth));



        // The inner listener reaches the button through TalentCompareDialog.this.view, because its
        // own parameter named view hides the field.
        view.findViewById(R.id.talentgrid_compare_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // hide the send button while the dialog view is captured
                TalentCompareDialog.this.view.findViewById(R.id.talentgrid_compare_send).setVisibility(View.INVISIBLE);

                // The snapshot may be null, and then nothing is shared; the button is shown again
                // in either case.
                Bitmap bitmap = SharedHelpers.snapshot(TalentCompareDialog.this.view);
                if(bitmap != null)
                    app.util.AppUtils.shareImageWithLogo(activity, bitmap, 4);

                TalentCompareDialog.this.view.findViewById(R.id.talentgrid_compare_send).setVisibility(View.VISIBLE);

            }
        });

        // The dialog is shown only after every value has been filled in.
        dialog.show();
    }
}
