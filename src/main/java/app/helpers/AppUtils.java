/*
 * Static helpers with no fields and no shared state, so they can be called in any order. Most
 * build strings, either by appending to a StringBuilder the caller passes in or by creating a new
 * builder or string from a prefix, values and a suffix. Others apply colors, tints, typefaces,
 * visibility, toasts, navigation listeners and images to Android views. A few forward work to
 * FilterModel, HeroStatsObject, ClasseStore and TalentTreeDialog, or do small int and float
 * arithmetic.
 */
package app.helpers;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.navigation.Navigation;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elveto.empiresandpuzzles.toolbox.activities.LanguageActivity;
import com.elveto.empiresandpuzzles.toolbox.database.models.Extra;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;
import com.elveto.empiresandpuzzles.toolbox.filtering.FilterModel;
import com.elveto.empiresandpuzzles.toolbox.fragments.HeroCardFragment;
import com.elveto.empiresandpuzzles.toolbox.helpers.models.HeroStatsObject;
import com.elveto.empiresandpuzzles.toolbox.teams.TeamsAddActivity;
import com.elveto.empiresandpuzzles.toolbox.teams.TeamsSimulatorActivity;

import app.database.store.ClasseStore;
import app.hero.dialog.TalentTreeDialog;
import app.ui.actions.HeroCardFragment2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * Consolidated utility class for miscellaneous helper methods.
 */
public class AppUtils {

    // ---- StringBuilder helpers ----

    public static StringBuilder createSizedBuilderLong(int capacity, String prefix, long value, String suffix) {
        // The capacity only presizes the builder, which grows past it if needed. For example,
        // prefix "id=", value 42 and suffix ";" give "id=42;".
        return new StringBuilder(capacity).append(prefix).append(value).append(suffix);
    }

    public static StringBuilder createBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder createBuilderInt(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder createBuilderPair(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder createBuilderTriple(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    // ---- Collections ----

    @SuppressWarnings("unchecked")
    public static Map unmodifiableCopy(HashMap map) {
        // The map is copied before wrapping, so later changes to the source map do not show
        // through. Writes to the result throw UnsupportedOperationException.
        return Collections.unmodifiableMap(new HashMap(map));
    }

    // ---- View helpers ----

    public static void setClickListenerWithArgs(int destinationId, Bundle args, View view) {
        // The listener built by Navigation navigates to destinationId with args on each click. It
        // replaces any click listener the view already had.
        view.setOnClickListener(Navigation.createNavigateOnClickListener(destinationId, args));
    }

    public static View setExtraNameAndFind(Extra extra, TextView textView, View parentView, int viewId) {
        textView.setText(extra.getName());
        // The text is set first, then the child with viewId is looked up under parentView. The
        // lookup returns null if no such child exists.
        return parentView.findViewById(viewId);
    }

    public static void showToast(Activity activity, int stringResId, Activity context, int duration) {
        // The message is resolved through activity but shown through context. Callers may pass the
        // same activity for both.
        Toast.makeText(context, activity.getString(stringResId), duration).show();
    }

    public static void setTextStyle(TextView textView, int style) {

        // Keeps the view's current typeface family and applies only the new style, for example
        // Typeface.BOLD.
        textView.setTypeface(Typeface.create(textView.getTypeface(), style));
    }

    public static void setVisibilityPair(LanguageActivity a, int id1, int vis1, int id2, int vis2) {
        // Both ids must exist in the activity's current layout; otherwise findViewById returns
        // null and setVisibility throws.
        a.findViewById(id1).setVisibility(vis1);
        a.findViewById(id2).setVisibility(vis2);
    }

    public static void setBackgroundColorFromFragment(HeroCardFragment fragment, int colorRes, View view) {
        view.setBackgroundColor(fragment.getResources().getColor(colorRes));
    }

    public static void setImageTintFromFragment(HeroCardFragment fragment, int colorRes, ImageView imageView) {
        imageView.setImageTintList(ColorStateList.valueOf(fragment.getResources().getColor(colorRes)));
    }

    public static void setTextColorFromFragment(HeroCardFragment fragment, int colorRes, TextView textView) {
        textView.setTextColor(fragment.getResources().getColor(colorRes));
    }

    public static void setBackgroundColorFromHost(HeroCardFragment2 f, int colorRes, View view) {
        view.setBackgroundColor(f.getResources().getColor(colorRes));
    }

    public static void setImageTintFromHost(HeroCardFragment2 f, int colorRes, ImageView imageView) {
        imageView.setImageTintList(ColorStateList.valueOf(f.getResources().getColor(colorRes)));
    }

    public static void setTextColorFromHost(HeroCardFragment2 f, int colorRes, TextView textView) {
        textView.setTextColor(f.getResources().getColor(colorRes));
    }

    // ---- Misc ----

    public static float mapLinear(float value, float fromMin, float fromRange, float toMin) {
        // Multiplies by the third argument rather than dividing by it. For example, value 5,
        // fromMin 1, fromRange 2 and toMin 10 give (5 - 1) * 2 + 10 = 18.
        return (value - fromMin) * fromRange + toMin;
    }

    public static float mapLinearDivide(float value, float fromMin, float fromScale, float toMin) {
        // Divides by fromScale, so value 5, fromMin 1, fromScale 2 and toMin 10 give 12. Under
        // float rules, a zero scale yields Infinity, or NaN when value equals fromMin.
        return (value - fromMin) / fromScale + toMin;
    }

    public static void appendWithChar(StringBuilder sb, String first, char c, String second) {
        sb.append(first);
        sb.append(c);
        sb.append(second);
    }

    public static void appendWithLong(StringBuilder sb, String first, long value, String second) {
        sb.append(first);
        sb.append(value);
        sb.append(second);
    }

    public static void appendFour(StringBuilder sb, String s1, String s2, String s3,
                                  String s4) {
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        sb.append(s4);
    }

    public static void appendAndLogWarning(StringBuilder sb, String s1, String s2, String s3,
                                           String tag) {
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        // The log message is the whole builder, including any text it held before this call, and
        // sb keeps the appended text afterwards.
        Log.w(tag, sb.toString());
    }

    public static void logWarning(int capacity, String front, int back, String tag) {
        // The message is front followed by back, for example "count=" and 3 give "count=3".
        Log.w(tag, buildIntString(capacity, front, back));
    }

    public static void showTeamsAddToast(TeamsAddActivity activity, int stringResId,
                                         TeamsAddActivity context, int duration) {
        Toast.makeText(context, activity.getString(stringResId), duration).show();
    }

    public static void showSimulatorToast(TeamsSimulatorActivity activity, int stringResId,
                                          TeamsSimulatorActivity context, int duration) {
        Toast.makeText(context, activity.getString(stringResId), duration).show();
    }

    public static void addFilterKey(String s1, String s2, FilterModel model, int indexKey) {
        // The filter key is the two strings joined, so "a" and "b" are stored as "ab" under
        // indexKey.
        model.addFilter(indexKey, s1+s2);
    }

    public static void removeFilterKey(String s1, String s2, FilterModel model, int indexKey) {
        // Builds the key the same way as addFilterKey, joining the two strings before removal.
        model.removeFilter(indexKey, s1+s2);
    }

    public static String appendTotalAttackLimit(HeroStatsObject object, StringBuilder sb) {
        // Returns the builder's full text, not just the appended limit, and sb keeps the value, so
        // reusing one builder accumulates results.
        sb.append(object.getTotalAttackLimit());
        return sb.toString();
    }

    public static String appendTotalDefenseLimit(HeroStatsObject object, StringBuilder sb) {
        sb.append(object.getTotalDefenseLimit());
        return sb.toString();
    }

    public static String appendTotalHealthLimit(HeroStatsObject object, StringBuilder sb) {
        sb.append(object.getTotalHealthLimit());
        return sb.toString();
    }

    public static int lengthPlus(String s, int offset) {
        // String.valueOf turns a null s into "null", so a null with offset 1 gives 5 instead of
        // throwing.
        return String.valueOf(s).length() + offset;
    }

    public static String appendIntAndString(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        // The fragment goes into the string through its toString, and a null fragment appears as
        // "null".
        return prefix + fragment + suffix;
    }

    public static void setHeroImage(Hero hero, SimpleDraweeView imageView) {
        imageView.setImageURI(Uri.parse(hero.getImage()));
    }

    public static void reportHeroClass(Hero h, ClasseStore store, TalentTreeDialog d, String tag) {
        // The hero's class name is looked up in the store first, and that result is passed with
        // the tag to showTree.
        d.showTree(tag, store.getClassNameOf(h.getClassName()));
    }

    public static int scaleAndOffset(int value, int multiplier, int divisor, int offset) {
        // Multiplying before dividing keeps precision under integer division, which truncates. For
        // example, 7, 3, 2 and 1 give 21 / 2 + 1 = 11. A zero divisor throws ArithmeticException,
        // and a large product can overflow int.
        return (value * multiplier) / divisor + offset;
    }

    public static String appendTwoStrings(StringBuilder sb, String s1, String s2) {
        sb.append(s1);
        sb.append(s2);
        return sb.toString();
    }

    public static int sumFour(int a, int b, int c, int d) {
        // The int sum wraps silently on overflow.
        return a + b + c + d;
    }

    public static String appendThreeStrings(StringBuilder sb, String s1, String s2, String s3) {
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        return sb.toString();
    }

    public static String concatStringInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatStringLong(String prefix, long value) {
        return prefix + value;
    }

    public static String concatTwo(String s1, String s2) {
        return s1 + s2;
    }

    public static String concatThree(String s1, String s2, String s3) {
        return s1 + s2 + s3;
    }

    public static String appendFourStrings(StringBuilder sb, String s1, String s2, String s3, String s4) {
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        sb.append(s4);
        return sb.toString();
    }

    public static String concatStringUri(String prefix, android.net.Uri uri) {
        return prefix + uri;
    }

    public static int hashCodeScaled(String s, int offset, int multiplier) {
        // The hash code may be negative, and both the addition and the multiplication wrap on
        // overflow, so the result can be any int. A null s throws NullPointerException.
        return (s.hashCode() + offset) * multiplier;
    }

    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String separator) {
        // Appends the parser's description of its current position, then the separator, and
        // returns the builder's full text.
        sb.append(parser.getPositionDescription());
        sb.append(separator);
        return sb.toString();
    }

    public static String buildIntString(int capacity, String prefix, int value) {
        // For example, capacity 16, prefix "n=" and value 5 give "n=5"; the capacity only presizes
        // the builder.
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }

    public static String buildLongString(int capacity, String prefix, long value, String suffix) {
        return new StringBuilder(capacity).append(prefix).append(value).append(suffix).toString();
    }

    public static String buildStringInt(int capacity, String prefix, String mid, String suffix, int value) {
        // The int is appended last, after all three strings, so "a", "b", "c" and 1 give "abc1".
        return new StringBuilder(capacity).append(prefix).append(mid).append(suffix).append(value).toString();
    }

    public static String buildMixed(int size, String prefix, int intVal, String suffix,
                                    int secondInt) {
        // The ints alternate with the strings, so "x", 2, "y" and 3 give "x2y3".
        return new StringBuilder(size)
                .append(prefix)
                .append(intVal)
                .append(suffix)
                .append(secondInt)
                .toString();
    }

    public static String buildFourStrings(int capacity, String s1, String s2, String s3, String s4) {
        return new StringBuilder(capacity).append(s1).append(s2).append(s3).append(s4).toString();
    }

    public static StringBuilder createBuilderWithString(int capacity, String initial) {
        // Returns the builder rather than a string, so the caller can keep appending.
        return new StringBuilder(capacity).append(initial);
    }

    public static StringBuilder createBuilderMixed(int capacity, String s1, int intVal, String s2, int intVal2) {
        // Also returns the builder, so "w", 1, "h" and 2 leave "w1h2" open for further appends.
        return new StringBuilder(capacity).append(s1).append(intVal).append(s2).append(intVal2);
    }
}
