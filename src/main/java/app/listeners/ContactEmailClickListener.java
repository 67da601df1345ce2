/*
 * A dialog button that opens a mail app addressed to the app's contact address, then dismisses the
 * dialog.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;

public final class ContactEmailClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ContactEmailClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // On API 30 and up, an ACTION_SEND with a mailto selector carries a recipient array and a
        // subject while handlers stay limited to mail apps. Older versions use a plain mailto
        // ACTION_SENDTO with only the recipient.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
            selectorIntent.setData(Uri.parse("mailto:"));
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setSelector(selectorIntent);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{activity.getString(R.string.my_email)});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.contact_us_mail_subject));
            // If no app can take the intent, starting it is skipped, and the tap then only closes
            // the dialog.
            if (emailIntent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(emailIntent);
            }
        } else {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.my_email)));
            if (emailIntent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(emailIntent);
            }
        }
        // Runs in both branches, whether or not a mail app was found.
        dialog.dismiss();
    }
}
