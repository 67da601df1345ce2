/*
 * Inserts the chosen emoticon's key at the cursor of the popup's text field, with one space on
 * each side, then moves the cursor to the end of the text and closes the popup.
 */
package app.hero.dialog;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.helpers.models.Emoticone;

import app.helpers.AppUtils;

public class EmoticonClickListener implements View.OnClickListener {

    public final EmojiPopup.EmojiAdapter.EmojiViewHolder holder;
    public final Emoticone emoticon;

    public EmoticonClickListener(EmojiPopup.EmojiAdapter.EmojiViewHolder holder, Emoticone emoticon) {
        this.holder = holder;
        this.emoticon = emoticon;
    }

    @Override
    public void onClick(View view) {

        int cursorPosition = holder.popup().editText.getSelectionStart();
        // With the cursor between "hi" and "there" and the key ":x:", the text becomes "hi :x:
        // there".
        String text = holder.popup().editText.getText().insert(cursorPosition, AppUtils.createBuilder(" ").append(emoticon.getKey()).append(" ").toString()).toString();

        holder.popup().editText.setText(text);
        holder.popup().editText.setSelection(holder.popup().editText.getText().length());

        holder.popup().dialog.dismiss();
    }

}
