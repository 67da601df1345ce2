/*
 * Derives hero stats and a power score from base stats, a star or level boost and the selected
 * emblem nodes. computeStats and computeMyHeroStats share one pipeline: mark the class's emblem
 * nodes whose position appears in a comma-separated list, copy base attack, defense and health
 * into a HeroStatsObject, optionally compound a boost, then add each selected node's bonus and
 * cost. computePower chooses which inputs feed calculatePower, which weights the three stats and
 * adds fixed star, level and emblem terms. Class bonuses come from a JSON asset loaded into a
 * static map on the first lookup.
 */
package app.game.bonus;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.database.models.Classe;
import com.elveto.empiresandpuzzles.toolbox.database.models.EmblemeNode;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;
import com.elveto.empiresandpuzzles.toolbox.helpers.models.ClassBonus;
import com.elveto.empiresandpuzzles.toolbox.helpers.models.HeroStatsObject;

import app.helpers.SharedHelpers;
import app.helpers.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class BonusCalculator {

    /**
     * Class name to bonus, filled by loadClassBonuses on the first getClassBonus call and shared
     * by every later call; null means not loaded yet, while a map left empty by a null parse stays
     * empty and is not reloaded.
     */
    public static HashMap<String, Integer> classBonusCache;

    /**
     * Compute power for this hero given its current stars and emblems.
     */
    public static int computePower(Context context, Hero hero, String emblems, boolean applyStars) {
        // Stars and emblems: boosts a copy, because computeStats writes the boosted stats back
        // into the hero it receives. Emblems are passed as null there, so they reach the score
        // only as the number of comma-separated entries, at 5 power each; "3,7,12" counts 3.
        if (applyStars && !TextUtils.isEmpty(emblems)) {
            Hero hc = hero.newInstance();
            HeroStatsObject hso = computeStats(context, hc, true, null);
            int eq = emblems.split(",").length;
            return calculatePower(AppUtils.appendTotalAttackLimit(hso, AppUtils.createBuilder("")), AppUtils.appendTotalDefenseLimit(hso, AppUtils.createBuilder("")), AppUtils.appendTotalHealthLimit(hso, AppUtils.createBuilder("")),
                    eq, hero.getStars());
        }
        // Emblems without stars: scores the stored base stats as they are, plus the entry count.
        if (!TextUtils.isEmpty(emblems)) {
            int eq = emblems.split(",").length;
            return calculatePower(hero.getAttack(), hero.getDefense(), hero.getHealth(), eq, hero.getStars());
        }
        // Stars without emblems: boosted totals with an emblem count of 0.
        if (applyStars) {
            HeroStatsObject hso = computeStats(context, hero.newInstance(), true, null);
            return calculatePower(AppUtils.appendTotalAttackLimit(hso, AppUtils.createBuilder("")), AppUtils.appendTotalDefenseLimit(hso, AppUtils.createBuilder("")), AppUtils.appendTotalHealthLimit(hso, AppUtils.createBuilder("")),
                    0, hero.getStars());
        }
        // Neither: the stored power string is parsed; a non-numeric value throws
        // NumberFormatException.
        return Integer.parseInt(hero.getPower());
    }

    /**
     * Returns fresh stats for the hero; with onlyStars it also overwrites the hero's attack,
     * defense and health with the boosted values, so callers that must keep the original pass a
     * copy.
     */
    public static HeroStatsObject computeStats(Context context, Hero hero, boolean onlyStars, String emblems) {
        // classe is only read when a selected node carries the class skill name.
        Classe classe = App.dataManager.classeRepository.findByClassName(App.dataManager.classeRepository.getClassNameOf(hero.getClassName()));
        String classKey = App.dataManager.classeRepository.getClassNameOf(hero.getClassName());
        ArrayList<EmblemeNode> emblemeNodes = App.dataManager.emblemeRepository.findAllByClassName(classKey);
        // The nodes are the store's cached entities: clear the marks an earlier call left.
        for (EmblemeNode emblemeNode : emblemeNodes) emblemeNode.setSelected(false);
        // Entries are matched against node positions exactly, without trimming, so " 3" matches
        // nothing, and a repeated entry just marks the same node again.
        if (!TextUtils.isEmpty(emblems)) {
            String[] s = emblems.split(",");
            for (String value : s) {
                for (EmblemeNode emblemeNode : emblemeNodes) {
                    if (value.equals(emblemeNode.getPosition()))
                        emblemeNode.setSelected(true);
                }
            }
        }

        // Bonus fields start as the base stats; the star and emblem steps add onto them.
        HeroStatsObject hso = new HeroStatsObject();
        hso.setBonusAttack(Integer.parseInt(hero.getAttack()));
        hso.setBonusDefense(Integer.parseInt(hero.getDefense()));
        hso.setBonusHealth(Integer.parseInt(hero.getHealth()));

        if (onlyStars) {
            double starPercent = 0.0;
            double p = 0.0;

            // Star table: one percentage bump, then five rounds of a smaller compounding
            // percentage. Any star count other than 3, 4 or 5 leaves both at 0, so the stats pass
            // through unchanged.
            if (hero.getStars() == 3) {
                starPercent = 5;
                p = 1.54;
            } else if (hero.getStars() == 4) {
                starPercent = 3.2;
                p = 1.03;
            } else if (hero.getStars() == 5) {
                starPercent = 2.90;
                p = 0.92;
            }

            int a = hso.getBonusAttack();
            // Each step rounds the percentage to a whole point before adding it. For 3 stars and
            // attack 1000: 1000 + round(50.0) = 1050.
            hso.setBonusAttack(((Math.round((float) (hso.getBonusAttack() * starPercent) / 100)) + a));
            int d = hso.getBonusDefense();
            hso.setBonusDefense(((Math.round((float) (hso.getBonusDefense() * starPercent) / 100)) + d));
            int h = hso.getBonusHealth();
            hso.setBonusHealth(((Math.round((float) (hso.getBonusHealth() * starPercent) / 100)) + h));

            // Each round works on the previous result; continuing the example at 1.54%: 1050,
            // 1066, 1082, 1099, 1116, 1133.
            for (int i = 0; i < 5; i++) {
                a = hso.getBonusAttack();
                hso.setBonusAttack(((Math.round((float) (hso.getBonusAttack() * p) / 100)) + a));
                d = hso.getBonusDefense();
                hso.setBonusDefense(((Math.round((float) (hso.getBonusDefense() * p) / 100)) + d));
                h = hso.getBonusHealth();
                hso.setBonusHealth(((Math.round((float) (hso.getBonusHealth() * p) / 100)) + h));
            }
            // Writing back means the percentage emblems below scale from the boosted stats rather
            // than the base ones.
            hero.setAttack(AppUtils.createBuilder("").append(hso.getBonusAttack()).toString());
            hero.setDefense("" + hso.getBonusDefense());
            hero.setHealth("" + hso.getBonusHealth());

            // The limits hold the boosted stats before any emblem bonus is added.
            hso.setTotalAttackLimit(hso.getBonusAttack());
            hso.setTotalDefenseLimit(hso.getBonusDefense());
            hso.setTotalHealthLimit(hso.getBonusHealth());
        }

        if (!TextUtils.isEmpty(emblems)) {

            for (EmblemeNode emblemeNode : emblemeNodes) {
                if (emblemeNode.isSelected()) {

                    // A selected class-skill node adds the class bonus found under the class's
                    // origin name, or 0 when the map has no entry.
                    if (emblemeNode.getValue().equals(classe.getSkillNameOrigin()))
                        hso.bonusClass += getClassBonus(context, classe.getClassNameOrigin());

                    // Sums each selected node's cost at the hero's star level; other star counts
                    // add no cost.
                    switch (hero.getStars()) {
                        case 3:
                            hso.emblemCount += Integer.parseInt(emblemeNode.getPrice3());
                            break;
                        case 4:
                            hso.emblemCount += Integer.parseInt(emblemeNode.getPrice4());
                            break;
                        case 5:
                            hso.emblemCount += Integer.parseInt(emblemeNode.getPrice5());
                            break;
                    }

                    // Flat nodes add fixed points; Healing, Mana and Critical give 4 on node "20"
                    // and 2 elsewhere; the x nodes add 4% on node "20" or 3% elsewhere. Values not
                    // listed here add nothing beyond the class bonus and cost.
                    switch (emblemeNode.getValue()) {
                        case "Attack Bonus":
                            hso.bonusAttack += 15;
                            break;
                        case "Defense Bonus":
                            hso.bonusDefense += 18;
                            break;
                        case "Health Bonus":
                            hso.bonusHealth += 36;
                            break;
                        case "Healing Bonus":
                            if (emblemeNode.getNode().equals("20"))
                                hso.bonusHealing += 4;
                            else
                                hso.bonusHealing += 2;
                            break;
                        case "Mana Bonus":
                            if (emblemeNode.getNode().equals("20"))
                                hso.bonusMana += 4;
                            else
                                hso.bonusMana += 2;
                            break;
                        case "Critical Bonus":
                            if (emblemeNode.getNode().equals("20"))
                                hso.bonusCritical += 4;
                            else
                                hso.bonusCritical += 2;
                            break;
                        // The percentage is taken from the hero field, which holds the boosted
                        // value when onlyStars ran: with attack 1133, node "20" adds round(45.32)
                        // = 45.
                        case "Attack x Bonus":
                            if (emblemeNode.getNode().equals("20"))
                                hso.bonusAttack = applyAttackFourBonus(hso.bonusAttack, Integer.parseInt(hero.getAttack()));
                            else
                                hso.bonusAttack = applyAttackThreeBonus(hso.bonusAttack, Integer.parseInt(hero.getAttack()));
                            break;
                        case "Defense x Bonus":
                            if (emblemeNode.getNode().equals("20"))
                                hso.bonusDefense = applyDefenseFourBonus(hso.bonusDefense, Integer.parseInt(hero.getDefense()));
                            else
                                hso.bonusDefense = applyDefenseThreeBonus(hso.bonusDefense, Integer.parseInt(hero.getDefense()));
                            break;
                        case "Health x Bonus":
                            if (emblemeNode.getNode().equals("20"))
                                hso.bonusHealth = applyHealthFourBonus(hso.bonusHealth, Integer.parseInt(hero.getHealth()));
                            else
                                hso.bonusHealth = applyHealthThreeBonus(hso.bonusHealth, Integer.parseInt(hero.getHealth()));
                            break;
                    }
                }
            }
        }

        return hso;
    }


    /**
     * Power is floor(0.35 × attack + 0.28 × defense + 0.14 × health) plus the star term, a fixed
     * 35 and 5 per emblem. For 1133/800/1500 at 3 stars with 2 emblems: floor(830.55) = 830, plus
     * 30, 35 and 10, gives 905.
     */
    public static int calculatePower(String attack, String defense, String health, int emblemCount, int stars) {
        double power = ((Integer.parseInt(attack) * 0.35) + (Integer.parseInt(defense) * 0.28) + (Integer.parseInt(health) * 0.14));
        double starValue = 0, level = 35, emblemPower;
        // 3 stars give 30 and 4 give 50; every other value, 5 included, takes the default 90. Each
        // branch floors the weighted sum the same way.
        switch (stars) {
            case 3:
                starValue = 30;
                power = Math.floor(power);
                break;
            case 4:
                starValue = 50;
                power = Math.floor(power);
                break;
            default:
                starValue = 90;
                power = Math.floor(power);
                break;
        }

        emblemPower = emblemCount * 5.0;

        // All terms are whole numbers by now, so the int cast loses nothing.
        return (int) (power + starValue + level + emblemPower);
    }

    /**
     * Same pipeline as computeStats, driven by the owned hero's level and emblem string. It works
     * on a copy of the hero, so the stored hero keeps its base stats, and it sets no total limits.
     */
    public static HeroStatsObject computeMyHeroStats(Context context, MyHero myHero) {
        Hero hero = myHero.hero.newInstance();

        Classe classe = App.dataManager.classeRepository.findByClassName(App.dataManager.classeRepository.getClassNameOf(hero.getClassName()));
        String classKey = App.dataManager.classeRepository.getClassNameOf(hero.getClassName());
        ArrayList<EmblemeNode> emblemeNodes = App.dataManager.emblemeRepository.findAllByClassName(classKey);
        // The nodes are the store's cached entities: clear the marks an earlier call left.
        for (EmblemeNode emblemeNode : emblemeNodes) emblemeNode.setSelected(false);
        if (!TextUtils.isEmpty(myHero.getEmblems())) {
            String[] s = myHero.getEmblems().split(",");
            for (String value : s) {
                for (EmblemeNode emblemeNode : emblemeNodes) {
                    if (value.equals(emblemeNode.getPosition()))
                        emblemeNode.setSelected(true);
                }
            }
        }

        HeroStatsObject hso = new HeroStatsObject();
        hso.setBonusAttack(Integer.parseInt(hero.getAttack()));
        hso.setBonusDefense(Integer.parseInt(hero.getDefense()));
        hso.setBonusHealth(Integer.parseInt(hero.getHealth()));

        // Levels 55, 75 and 85 pick the same three boost rows that computeStats picks for 3, 4 and
        // 5 stars; any other level skips the boost.
        if (myHero.getLevel() == 55 || myHero.getLevel() == 75 || myHero.getLevel() == 85) {
            double starPercent = 0.0;
            double p = 0.0;

            if (myHero.getLevel() == 55) {
                starPercent = 5;
                p = 1.54;
            } else if (myHero.getLevel() == 75) {
                starPercent = 3.2;
                p = 1.03;
            } else if (myHero.getLevel() == 85) {
                starPercent = 2.90;
                p = 0.92;
            }

            int a = hso.getBonusAttack();
            hso.setBonusAttack(((Math.round((float) (hso.getBonusAttack() * starPercent) / 100)) + a));
            int d = hso.getBonusDefense();
            hso.setBonusDefense(((Math.round((float) (hso.getBonusDefense() * starPercent) / 100)) + d));
            int h = hso.getBonusHealth();
            hso.setBonusHealth(((Math.round((float) (hso.getBonusHealth() * starPercent) / 100)) + h));

            for (int i = 0; i < 5; i++) {
                a = hso.getBonusAttack();
                hso.setBonusAttack(((Math.round((float) (hso.getBonusAttack() * p) / 100)) + a));
                d = hso.getBonusDefense();
                hso.setBonusDefense(((Math.round((float) (hso.getBonusDefense() * p) / 100)) + d));
                h = hso.getBonusHealth();
                hso.setBonusHealth(((Math.round((float) (hso.getBonusHealth() * p) / 100)) + h));
            }
            // Written to the copy so the percentage emblems below scale from the boosted values.
            hero.setAttack(AppUtils.createBuilder("").append(hso.getBonusAttack()).toString());
            hero.setDefense("" + hso.getBonusDefense());
            hero.setHealth("" + hso.getBonusHealth());
        }

        if (!TextUtils.isEmpty(myHero.getEmblems())) {

            for (EmblemeNode emblemeNode : emblemeNodes) {
                if (emblemeNode.isSelected()) {

                    if (emblemeNode.getValue().equals(classe.getSkillNameOrigin()))
                        hso.bonusClass += getClassBonus(context, classe.getClassNameOrigin());

                    // Emblem cost still follows the hero's star count, not the level.
                    switch (hero.getStars()) {
                        case 3:
                            hso.emblemCount += Integer.parseInt(emblemeNode.getPrice3());
                            break;
                        case 4:
                            hso.emblemCount += Integer.parseInt(emblemeNode.getPrice4());
                            break;
                        case 5:
                            hso.emblemCount += Integer.parseInt(emblemeNode.getPrice5());
                            break;
                    }

                    switch (emblemeNode.getValue()) {
                        case "Attack Bonus":
                            hso.bonusAttack += 15;
                            break;
                        case "Defense Bonus":
                            hso.bonusDefense += 18;
                            break;
                        case "Health Bonus":
                            hso.bonusHealth += 36;
                            break;
                        case "Healing Bonus":
                            if (emblemeNode.getNode().equals("20"))
                                hso.bonusHealing += 4;
                            else
                                hso.bonusHealing += 2;
                            break;
                        case "Mana Bonus":
                            if (emblemeNode.getNode().equals("20"))
                                hso.bonusMana += 4;
                            else
                                hso.bonusMana += 2;
                            break;
                        case "Critical Bonus":
                            if (emblemeNode.getNode().equals("20"))
                                hso.bonusCritical += 4;
                            else
                                hso.bonusCritical += 2;
                            break;
                        case "Attack x Bonus":
                            if (emblemeNode.getNode().equals("20"))
                                hso.bonusAttack = applyAttackFourBonus(hso.bonusAttack, Integer.parseInt(hero.getAttack()));
                            else
                                hso.bonusAttack = applyAttackThreeBonus(hso.bonusAttack, Integer.parseInt(hero.getAttack()));
                            break;
                        case "Defense x Bonus":
                            if (emblemeNode.getNode().equals("20"))
                                hso.bonusDefense = applyDefenseFourBonus(hso.bonusDefense, Integer.parseInt(hero.getDefense()));
                            else
                                hso.bonusDefense = applyDefenseThreeBonus(hso.bonusDefense, Integer.parseInt(hero.getDefense()));
                            break;
                        case "Health x Bonus":
                            if (emblemeNode.getNode().equals("20"))
                                hso.bonusHealth = applyHealthFourBonus(hso.bonusHealth, Integer.parseInt(hero.getHealth()));
                            else
                                hso.bonusHealth = applyHealthThreeBonus(hso.bonusHealth, Integer.parseInt(hero.getHealth()));
                            break;
                    }
                }
            }
        }

        return hso;
    }

    /**
     * Loads the map on first use; a class absent from it contributes 0.
     */
    public static int getClassBonus(Context context, String key) {
        if (classBonusCache == null) loadClassBonuses(context);
        if (classBonusCache == null) return 0;
        Integer value = classBonusCache.get(key);
        return value != null ? value : 0;
    }

    /**
     * The 3% helpers round the percentage and then add the base; for 1133 that adds round(33.99) =
     * 34.
     */
    public static int applyAttackThreeBonus(int baseValue, int heroAttack) {
        return (Math.round((float) (heroAttack * 3) / 100)) + baseValue;
    }

    /**
     * The 4% helpers add the base before rounding; while float holds the sum exactly, this equals
     * the base plus the rounded percentage.
     */
    public static int applyAttackFourBonus(int baseValue, int heroAttack) {
        return Math.round((float) (heroAttack * 4) / 100 + baseValue);
    }

    public static int applyDefenseThreeBonus(int baseValue, int heroDefense) {
        return (Math.round((float) (heroDefense * 3) / 100)) + baseValue;
    }

    public static int applyDefenseFourBonus(int baseValue, int heroDefense) {
        return Math.round((float) (heroDefense * 4) / 100 + baseValue);
    }

    public static int applyHealthThreeBonus(int baseValue, int heroHealth) {
        return (Math.round((float) (heroHealth * 3) / 100)) + baseValue;
    }

    public static int applyHealthFourBonus(int baseValue, int heroHealth) {
        return Math.round((float) (heroHealth * 4) / 100 + baseValue);
    }

    /**
     * Reads the asset, parses it with Gson into a list of ClassBonus and replaces the cache with a
     * new map. A null parse leaves the map empty, and a later entry for the same class overwrites
     * an earlier one.
     */
    public static void loadClassBonuses(Context context) {
        String json = app.util.AppUtils.readAssetText(context, "data/bonusclass.json");
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ClassBonus objects rather than generic maps.
        Type typeBC = new TypeToken<ArrayList<ClassBonus>>() {
        }.getType();
        ArrayList<ClassBonus> list = (ArrayList<ClassBonus>) SharedHelpers.gson().fromJson(json, typeBC);
        classBonusCache = new HashMap<>();
        if (list != null) {
            for (ClassBonus cb : list) {
                classBonusCache.put(cb.getClasse(), cb.getBonus());
            }
        }
    }
}
