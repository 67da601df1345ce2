/*
 * Static Android helpers: opening the store page, checking the network, checking an email, hiding
 * the keyboard, finding drawables by name, scaling bitmaps, stamping the launcher logo on an image
 * and sharing it through FileProvider, and placing a popup card. Many methods read or write single
 * keys in the private "eptoolbox-app" SharedPreferences file. The methods keep no fields of their
 * own; the only state they share is that preferences file and the cached image file, which both
 * share methods overwrite.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.elveto.empiresandpuzzles.toolbox.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AppUtils {

    /**
     * Opens the URL from playstore_url. If no activity can handle it, a toast is shown instead,
     * because startActivity with no handler throws ActivityNotFoundException.
     */
    public static void openPlayStore(final Activity activity) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(activity.getString(R.string.playstore_url)));
        if (activity.getPackageManager().queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY).size() == 0) {
            app.helpers.AppUtils.showToast(activity, R.string.cannot_open_playstore, activity, Toast.LENGTH_LONG);
            return;
        }
        activity.startActivity(i);
    }

    /**
     * Returns false for a null context, a missing ConnectivityManager or any case where no
     * connected network is found.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null)
            return false;
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // From API 29 the active network's capabilities decide: cellular, Wi-Fi or Ethernet
            // count as connected and other transports do not. Null capabilities, for example with
            // no active network, fall through to false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                NetworkCapabilities capabilities =
                        connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (capabilities != null) {
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return true;
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return true;
                    } else return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
                }
            } else {
                try {
                    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                    // On older versions the result is NetworkInfo.isConnected(); an exception from
                    // that path also ends in false.
                    return activeNetwork != null && activeNetwork.isConnected();
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }
        return false;
    }

    public static boolean isValidEmail(String target) {
        return (target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches());
    }

    /**
     * Uses the given view's window token, so the view must be attached to the window that shows
     * the keyboard.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Looks for the name in the app's own drawables first, then in the framework "android"
     * package. It returns null when neither has it.
     */
    public static Drawable getDrawableByName(final Context context, final String drawableName) {
        int resource = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
        if (resource == 0) {
            resource = context.getResources().getIdentifier(drawableName, "drawable", "android");
        }
        Drawable myDrawable;
        if (resource == 0) {
            myDrawable = null;
        } else {
            // Bounds are set to the intrinsic size because a Drawable has empty bounds until they
            // are set, and callers can use the result directly.
            myDrawable = context.getResources().getDrawable(resource);
            myDrawable.setBounds(0, 0, myDrawable.getIntrinsicWidth(), myDrawable.getIntrinsicHeight());
        }
        return myDrawable;
    }

    /**
     * Scales each axis on its own, so the aspect ratio is not kept: a 260x520 bitmap scaled to
     * 130x130 uses factors 0.5 and 0.25. Filtering is off.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix m = new Matrix();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        m.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, m, false);
    }

    /**
     * The column count falls back to 4 when "myheroes_span" was never stored.
     */
    public static int getMyHeroesSpan(final Context context) {
        return context.getSharedPreferences("eptoolbox-app", Context.MODE_PRIVATE).getInt("myheroes_span", 4);
    }

    /**
     * Arrays.asList gives a fixed-size list, so add or remove on the result throws
     * UnsupportedOperationException.
     */
    public static List<String> getTestDeviceIds() {
        return Arrays.asList("6E812CAC84BD2EF2441592A4095C6D1E", "4ECD034C37483898E02B700002BF3000",
                "D8447050DA23CE2AE1D49F7922688F75", "2e91a7c9-3f3d-4012-b887-fc6eed569bc9",
                "4F3491E692B00A3C8626AE8D9DEE2E42", "18C5FDADEDF8A05644D382DF5A120202");
    }

    /**
     * Draws on sourceImage in place, so it must be a mutable bitmap; a Canvas on an immutable one
     * throws IllegalStateException. Returns false only when writing the file fails.
     */
    public static boolean shareImageWithLogo(final Context context, Bitmap sourceImage, final int corner) {
        Bitmap promo = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher_logo_round);
        promo = scaleBitmap(promo, 130, 130);
        Canvas canvas = new Canvas(sourceImage);
        int pad = 30;
        int promoLeft = 0;
        int promoTop = 0;
        // Corners 1 to 4 choose the logo spot; any other value acts like 1. Padding is applied
        // only from the right and bottom edges. For a 1080x1920 image with corner 4: left =
        // 1080-130-30 = 920 and top = 1920-130-30 = 1760.
        switch (corner) {
            case 1: // top left
                break;

            case 2: // top right
                promoLeft = sourceImage.getWidth() - promo.getWidth() - pad;
                break;

            case 3: // bottom left
                promoTop = sourceImage.getHeight() - promo.getHeight() - pad;
                break;

            case 4: // bottom right
                promoLeft = sourceImage.getWidth() - promo.getWidth() - pad;
                promoTop = sourceImage.getHeight() - promo.getHeight() - pad;
                break;

            default:
                break;
        }
        canvas.drawBitmap(promo, promoLeft, promoTop, null);
        File resultFile;
        // The file has a fixed name in the external cache, so each share overwrites the last one,
        // including the file written by shareImageWithWatermark.
        File btMapDirectory = new File(context.getExternalCacheDir(), "eptoolbox/");
        btMapDirectory.mkdirs();
        resultFile = new File(btMapDirectory, "image.png");
        // try-with-resources closes the stream; an IOException returns false before any share
        // intent is started.
        try (FileOutputStream out = new FileOutputStream(resultFile)) {
            sourceImage.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // The authority is the package name plus ".provider", and the file's folder must be
        // covered by that provider's paths, otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri fileUri = FileProvider.getUriForFile(context, (context.getPackageName() + ".provider"), resultFile);
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        // NEW_TASK lets a non-activity context start the chooser; the read grant lets the chosen
        // app open the content URI.
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        sendIntent.setType("image/png");
        // True means the chooser was launched, not that the user finished sharing.
        context.startActivity(Intent.createChooser(sendIntent, "Share with"));
        return true;
    }

    /**
     * Works like shareImageWithLogo with 20 px padding, so a 1080-wide image with corner 2 puts
     * the logo at left = 1080-130-20 = 930. It also adds ClipData, a subject and text, all from
     * the sharing string.
     */
    public static boolean shareImageWithWatermark(final Context context, Bitmap sourceImage, final int corner) {
        Bitmap promo = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher_logo_round);
        promo = scaleBitmap(promo, 130, 130);
        Canvas canvas = new Canvas(sourceImage);
        int pad = 20;
        int promoLeft = 0;
        int promoTop = 0;
        switch (corner) {
            case 1: // top left
                break;

            case 2: // top right
                promoLeft = sourceImage.getWidth() - promo.getWidth() - pad;
                break;

            case 3: // bottom left
                promoTop = sourceImage.getHeight() - promo.getHeight() - pad;
                break;

            case 4: // bottom right
                promoLeft = sourceImage.getWidth() - promo.getWidth() - pad;
                promoTop = sourceImage.getHeight() - promo.getHeight() - pad;
                break;

            default:
                break;
        }
        canvas.drawBitmap(promo, promoLeft, promoTop, null);
        File resultFile;
        File btMapDirectory = new File(context.getExternalCacheDir(), "eptoolbox/");
        btMapDirectory.mkdirs();
        resultFile = new File(btMapDirectory, "image.png");
        try (FileOutputStream out = new FileOutputStream(resultFile)) {
            sourceImage.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        Uri fileUri = FileProvider.getUriForFile(context, (context.getPackageName() + ".provider"), resultFile);
        String[] mMimeTypes = {"image/png"};
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        // Putting the URI in ClipData brings it under the read grant flag, which covers the
        // intent's data and ClipData URIs.
        ClipData.Item item = new ClipData.Item(fileUri);
        ClipData clip = new ClipData(context.getString(R.string.sharing), mMimeTypes, item);
        sendIntent.setClipData(clip);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.sharing));
        sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.sharing));
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        sendIntent.setType("image/png");
        context.startActivity(Intent.createChooser(sendIntent, "Share with"));
        return true;
    }

    /**
     * Shows the hero info card in a focusable popup as wide as the parent and returns the popup so
     * that the caller can fill in or dismiss it.
     */
    public static PopupWindow showInfoCard(final Activity activity, View view, View anchor) {
        PopupWindow popupWindow = new PopupWindow(activity);
        View cardView = View.inflate(activity, R.layout.info_card_hero, null);
        popupWindow.setContentView(cardView);
        popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // An empty background drawable is set because PopupWindow needs a background on older
        // platforms to close on outside touches.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The y offset is the anchor's screen centre minus its height: an anchor with top 400 and
        // height 100 has centerY 450, giving y = 350.
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.CENTER_VERTICAL, 0, getViewRect(anchor).centerY() - anchor.getHeight());
        return popupWindow;
    }

    /**
     * Returns the view's screen rectangle, or null for a null view or when getLocationOnScreen
     * throws a NullPointerException. A 200x100 view at (10, 400) gives (10, 400, 210, 500).
     */
    public static Rect getViewRect(View v) {
        if (v == null)
            return null;
        Rect rect;
        int[] location = new int[2];
        try {
            v.getLocationOnScreen(location);
        } catch (NullPointerException npe) {
            return null;
        }
        rect = new Rect();
        rect.left = location[0];
        rect.top = location[1];
        rect.right = rect.left + v.getWidth();
        rect.bottom = rect.top + v.getHeight();
        return rect;
    }

    /**
     * Only the title and message are set; the caller adds buttons and shows the dialog.
     */
    public static AlertDialog.Builder createUpdateDialog(final Activity activity) {
        return new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.update_title)).setMessage(activity.getString(R.string.update_message));
    }

    /**
     * Sets the "fcmsent" flag to true; resetFcmSent below writes false to the same key.
     */
    public static void setFcmSent(Context context) {
        context.getSharedPreferences("eptoolbox-app", Context.MODE_PRIVATE).edit().putBoolean("fcmsent", true).apply();
    }

    public static void resetFcmSent(Context context) {
        context.getSharedPreferences("eptoolbox-app", Context.MODE_PRIVATE).edit().putBoolean("fcmsent", false).apply();
    }

    /**
     * Returns null when "fcm" was never stored.
     */
    public static String getFcmToken(Context context) {
        return context.getSharedPreferences("eptoolbox-app", Context.MODE_PRIVATE).getString("fcm", null);
    }

    public static void setInitDone(Context context, boolean done) {
        context.getSharedPreferences("eptoolbox-app", Context.MODE_PRIVATE).edit().putBoolean("init", done).apply();
    }

    /**
     * Returns the number of comma-separated parts as text: "a,b,c" gives "3". String.split drops
     * trailing empty parts, so "a,b," gives "2".
     */
    public static String formatCommaListCount(String list) {
        String[] strTarget = list.split(",");
        StringBuilder builder = app.helpers.AppUtils.createBuilder("");
        builder.append(strTarget.length);
        String text = builder.toString();
        return text;
    }

    /**
     * Stores the value under "data_version", which getDataVersion reads.
     */
    public static void setDataVersion(Context context, int dataVersion) {
        context.getSharedPreferences("eptoolbox-app", Context.MODE_PRIVATE).edit().putInt("data_version", dataVersion).apply();
    }

    /**
     * -1 means no data version has been stored yet.
     */
    public static int getDataVersion(Context context) {
        return context.getSharedPreferences("eptoolbox-app", Context.MODE_PRIVATE).getInt("data_version", -1);
    }

    public static void setTrick(Context context, String trick) {
        context.getSharedPreferences("eptoolbox-app", Context.MODE_PRIVATE).edit().putString("trick", trick).apply();
    }

    /**
     * Returns "" when no "trick" value is stored.
     */
    public static String getTrick(Context context) {
        return context.getSharedPreferences("eptoolbox-app", Context.MODE_PRIVATE).getString("trick", "");
    }

    /**
     * Only changes the JVM default locale and the base context's resources; it does not write the
     * "lang" preference that getLanguage reads.
     */
    public static void setLanguage(Activity activity, String lang) {
        // The current configuration is copied, so only the updated copy passed below carries the
        // new locale.
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        // "ru" gets the country RU; any other code sets only the language, so "fr" becomes
        // Locale("fr").
        Locale locale = lang.equals("ru") ? new Locale(lang, "RU") : new Locale(lang);
        Locale.setDefault(locale);
        config.setLocale(locale);
        // Text that is already on screen is not re-read by this call; only resources loaded
        // afterwards use the new locale.
        activity.getBaseContext().getResources().updateConfiguration(config, activity.getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Returns "" when "lang" was never stored.
     */
    public static String getLanguage(Context context) {
        return context.getSharedPreferences("eptoolbox-app", Context.MODE_PRIVATE).getString("lang", "");
    }

    /**
     * Turns "yyyy-MM-dd'T'HH:mm:ss" text into "dd-MM-yyyy" and drops the time. Both formats use
     * the default locale.
     */
    public static String formatDate(String date) {
        SimpleDateFormat inSDF = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        SimpleDateFormat outSDF = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        try {
            // parse reads only a leading match, so text after the seconds, such as a zone suffix,
            // is ignored. Text that does not match is returned unchanged by the line after the
            // catch.
            Date newDate = inSDF.parse(date);
            return outSDF.format(newDate);
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * Null or empty input gives 0 before splitting; otherwise "a,b" gives 2 and "a,,b" gives 3,
     * since inner empty parts are kept.
     */
    public static Integer getCommaListSize(String list) {
        if (TextUtils.isEmpty(list)) {
            return 0;
        }
        String[] split = list.split(",");
        return split.length;
    }

    public static String readAssetText(Context context, String name) {
        try (InputStream is = context.getAssets().open(name)) {
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            // The bytes are decoded with the platform default charset, which is UTF-8 on Android;
            // a missing asset ends in the catch and returns null.
            return new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Searches only the app's own package and returns 0 when the name is missing, with no fallback
     * to framework drawables.
     */
    public static int getDrawableId(final Activity activity, final String drawableName) {
        return activity.getResources().getIdentifier(drawableName, "drawable", activity.getPackageName());
    }
}
