package app.helpers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.database.models.Building;
import com.elveto.empiresandpuzzles.toolbox.database.models.Troop;
import com.elveto.empiresandpuzzles.toolbox.helpers.models.TroopModel;

import java.util.ArrayList;

import app.util.AppUtils;

/**
 * The app's own shared helpers: the one Gson, analytics logging, view snapshots, the troop tables
 * of data/troops.json and the building texts.
 */
public class SharedHelpers {

    /** Text of data/troops.json, read by App at start. */
    public static String troopsJson;

    private static Gson gson;

    public static synchronized Gson gson() {
        if (gson == null) gson = new GsonBuilder().create();
        return gson;
    }

    /** Logs a screen view. */
    public static void logScreenView(String screenName, String screenClass) {
        Bundle params = new Bundle();
        params.putString("screen_name", screenName);
        params.putString("screen_class", screenClass);
        if (App.analytics != null) App.analytics.logEvent("screen_view", params);
    }

    /** Logs an event with no parameters. */
    public static void logEvent(String event) {
        if (App.analytics != null) App.analytics.logEvent(event, null);
    }

    /** The view drawn into a new mutable bitmap of its size, or null when it has no size. */
    public static Bitmap snapshot(View v) {
        if (v.getWidth() <= 0 || v.getHeight() <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** As snapshot, on the window's background (white when it has none). */
    public static Bitmap snapshotOnWindowBackground(Activity a, View v) {
        if (v.getWidth() <= 0 || v.getHeight() <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = a.getWindow() != null ? a.getWindow().getDecorView().getBackground() : null;
        if (background != null) {
            background.setBounds(0, 0, v.getWidth(), v.getHeight());
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        v.draw(canvas);
        return bitmap;
    }

    /**
     * The troop tables for one hero colour, parsed afresh on each call so every Troop is new: each
     * carries the colour, its star count (from its group) and the icon drawable named
     * "troop_" + colour + "_" + group.
     */
    public static TroopModel troops(Context ctx, String color) {
        if (troopsJson == null) troopsJson = AppUtils.readAssetText(ctx, "data/troops.json");
        TroopModel model = gson().fromJson(troopsJson, TroopModel.class);
        mark(ctx, model.getMagic4(), color, "4stars_magic", 4);
        mark(ctx, model.getNinja4(), color, "4stars_ninja", 4);
        mark(ctx, model.getCritic4(), color, "4stars_critic", 4);
        mark(ctx, model.getMana4(), color, "4stars_mana", 4);
        mark(ctx, model.getOffense3(), color, "3stars_offense", 3);
        mark(ctx, model.getBalanced3(), color, "3stars_balanced", 3);
        mark(ctx, model.getDefense3(), color, "3stars_defense", 3);
        mark(ctx, model.getOffense2(), color, "2stars_offense", 2);
        mark(ctx, model.getDefense2(), color, "2stars_defense", 2);
        return model;
    }

    private static void mark(Context ctx, ArrayList<Troop> group, String color, String key, int stars) {
        int icon = ctx.getResources().getIdentifier("troop_" + color + "_" + key, "drawable", ctx.getPackageName());
        for (Troop troop : group) {
            troop.setColor(color);
            troop.setStars(stars);
            troop.setIdIcon(icon);
        }
    }

    /**
     * A troop's share of a team's power. The files give no formula; this takes the shape of
     * BonusCalculator.calculatePower: the same weights on the troop's attack, defense and health
     * bonuses, rounded down, plus its level.
     */
    public static int troopPower(Troop t) {
        double power = number(t.getAttack()) * 0.35 + number(t.getDefense()) * 0.28 + number(t.getHp()) * 0.14;
        return (int) (Math.floor(power) + number(t.getLevel()));
    }

    private static double number(String value) {
        if (TextUtils.isEmpty(value)) return 0;
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The building's name in the app's language: the string "building_<name>", else the name. */
    public static String buildingName(Context ctx, Building b) {
        int id = ctx.getResources().getIdentifier("building_" + b.getName(), "string", ctx.getPackageName());
        return id != 0 ? ctx.getString(id) : b.getName();
    }

    /** The building's picture: the drawable "building_<name>", else the app logo. */
    public static int buildingImage(Context ctx, Building b) {
        int id = ctx.getResources().getIdentifier("building_" + b.getName(), "drawable", ctx.getPackageName());
        return id != 0 ? id : com.elveto.empiresandpuzzles.toolbox.R.drawable.new_logo_only;
    }

    /** The level's price, "150000" shortened to "150k" as the detail screen does inline. */
    public static String shortPrice(Building.BuildingLevel lv) {
        String price = lv.getPrice();
        if (price != null && price.endsWith("000") && price.length() > 5)
            return price.substring(0, price.length() - 3) + "k";
        return price;
    }

    /** The level's build time as data/buildings.json gives it. */
    public static String buildTime(Building.BuildingLevel lv) {
        return lv.getTime() == null ? "" : lv.getTime();
    }
}
