/*
 * Shows a tutorial dialog from its constructor, unless the preference named by pref is already
 * true. The message text is chosen from the pref key. The validate button is wired to
 * TutorialButtonListener, which records the opt-out and closes the dialog.
 */
package app.tutorial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elveto.empiresandpuzzles.toolbox.R;

public class TutorialDialog {

    public TutorialDialog(Activity activity, String pref) {
        // A key that was never written reads as false, so each tutorial shows on first use until
        // its box is ticked and confirmed.
        if (!activity.getSharedPreferences("eptoolbox-app", Context.MODE_PRIVATE).getBoolean(pref, false)) {
            Dialog dialog = new Dialog(activity, R.style.WideDialog);
            View dialogView = View.inflate(activity, R.layout.tuto_add_hero, null);
            TextView message = dialogView.findViewById(R.id.tuto_message);
            CheckBox doNotShowAgain = dialogView.findViewById(R.id.tuto_do_not_show_again);
            // Any other key leaves the layout's own message text in place, but the dialog is still
            // shown.
            switch (pref) {
                case "tuto_sign_up":
                    message.setText(activity.getString(R.string.tuto_signup));
                    break;
                case "tuto_add":
                    message.setText(activity.getString(R.string.tuto_add_hero));
                    break;
                case "tuto_remove":
                    message.setText(activity.getString(R.string.tuto_remove_hero));
                    break;
            }
            // The listener gets the same pref key and dialog, so confirming writes the very flag
            // checked above and dismisses this dialog.
            dialogView.findViewById(R.id.tuto_validate).setOnClickListener(new TutorialButtonListener(this, doNotShowAgain, activity, pref, dialog));
            dialog.setContentView(dialogView);
            dialog.show();
        }
    }
}
