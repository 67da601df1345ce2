/*
 * Walks the message composer as a VIP user, from the list activity to the new and edit activities
 * and back. A user flagged VIP on AppHost's fake server signs in, then the app is started again so
 * that home shows the composer tile. Helpers reach editor blocks by their index inside
 * maker_blocks and list entries by the first child of the list layout, so they rely on the order
 * the screens add rows and on there being one saved message. Messages are built through the editor
 * or written straight to messageComposerRepository, and are checked through the HTML preview, the
 * code copied to the clipboard, toasts and the stored rows.
 */
package com.elveto.empiresandpuzzles.toolbox.messagecomposer;

import static com.elveto.empiresandpuzzles.toolbox.signin.SignInTest.click;
import static com.elveto.empiresandpuzzles.toolbox.signin.SignInTest.newServerUser;
import static com.elveto.empiresandpuzzles.toolbox.signin.SignInTest.signInFromHome;
import static com.elveto.empiresandpuzzles.toolbox.signin.SignInTest.uniqueEmail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.AppHost;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;
import com.elveto.empiresandpuzzles.toolbox.database.models.MessageComposer;
import com.elveto.empiresandpuzzles.toolbox.helpers.models.Block;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 12: the VIP message composer, from the home tile home_go_message_composer. */
@RunWith(RobolectricTestRunner.class)
public class MessageComposerTest {

    /** A user made VIP on the server signs in; the next start shows the composer tile. */
    static MainActivity vipHome() throws Exception {
        // This first home is only used to sign in; the second AppHost.home below is the fresh
        // start that shows the VIP tile.
        MainActivity main = AppHost.home("en");
        String email = uniqueEmail();
        newServerUser(email);
        // The far expiry date keeps the VIP status valid for every run.
        AppHost.server().setVip(email, true, "2099-01-01");
        signInFromHome(main, email);
        return AppHost.home("en");
    }

    static MessageComposerListActivity openList(MainActivity main) {
        click(main, R.id.home_go_message_composer);
        // The tile starts the list activity, which AppHost.next returns.
        return (MessageComposerListActivity) AppHost.next();
    }

    static View block(Activity editor, int index, int id) {
        // The block at index is the index-th child of maker_blocks; the wanted control is looked
        // up inside that child only.
        return ((ViewGroup) editor.findViewById(R.id.maker_blocks)).getChildAt(index).findViewById(id);
    }

    /**
     * append keeps whatever text the block already holds, which the edit test relies on to extend
     * "second".
     */
    static void typeIn(Activity editor, int index, String text) {
        ((EditText) block(editor, index, R.id.maker_item_edittext)).append(text);
    }

    /** The block's palette, a hex value typed in the picker, its select button. */
    static void pickColour(Activity editor, int index, String hex) {
        // The palette shows a ColorPickerDialog fragment tagged "color_picker"; idling first makes
        // sure it is attached before the lookup.
        block(editor, index, R.id.maker_item_palette).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ColorPickerDialog picker = (ColorPickerDialog) ((androidx.fragment.app.FragmentActivity) editor)
                .getSupportFragmentManager().findFragmentByTag("color_picker");
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) picker.getDialog();
        EditText hexInput = dialog.findViewById(com.jaredrummler.android.colorpicker.R.id.cpv_hex);
        hexInput.requestFocus();
        hexInput.setText(hex);
        // The positive button applies the typed hex to the block, as the copied code
        // "[#3366cc]..." later shows.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The block's emoticon button, then the first emoticon of the popup. */
    static void insertFirstEmoticon(Activity editor, int index) {
        block(editor, index, R.id.maker_item_emoji).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView grid = popup.findViewById(R.id.emoji_recycler);
        // The emoticon grid binds its rows asynchronously, so the test waits for a view holder at
        // position 0 before tapping it.
        AppHost.waitUntil(() -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.emoji_item_image).performClick();
    }

    static void save(Activity editor, String title) {
        // The save menu item opens a title dialog; its positive button saves and, on a valid
        // title, finishes the editor.
        shadowOf(editor).clickMenuItem(R.id.menu_message_maker_save_msg);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.message_composer_title)).setText(title);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(MessageComposerListActivity list, int id) {
        return ((ViewGroup) list.findViewById(R.id.maker_composer_list_layout)).getChildAt(0).findViewById(id);
    }

    static String clipboard() {
        // Text of the first item of the primary clip; this throws NullPointerException if nothing
        // was copied yet.
        return ((ClipboardManager) AppHost.app().getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
    }

    static int images(TextView view) {
        // Counts ImageSpans, the rendered emoticons; the cast fails if the view holds plain text.
        return ((Spanned) view.getText()).getSpans(0, view.length(), ImageSpan.class).length;
    }

    static MessageComposer stored(String name, String... texts) {
        // Every block gets colour #00aa00, so stored("x", "a") copies as "[#00aa00]a" when its
        // block is checked.
        ArrayList<Block> blocks = new ArrayList<>();
        for (String text : texts) {
            Block b = new Block();
            b.setText(text);
            b.setColor("#00aa00");
            blocks.add(b);
        }
        // Saved with id 0L; loadAll().get(0) returns it only because each test starts with an
        // empty table.
        App.dataManager.messageComposerRepository.save(0L, name, blocks);
        return App.dataManager.messageComposerRepository.dao.loadAll().get(0);
    }

    @Test
    public void composeTwoColouredBlocksWithAnEmoticonThenSaveListPreviewAndCopy() throws Exception {
        MainActivity main = vipHome();
        click(openList(main), R.id.maker_composer_list_add_new);
        MessageComposerNewActivity editor = (MessageComposerNewActivity) AppHost.next();
        typeIn(editor, 0, "Attack");
        insertFirstEmoticon(editor, 0);
        pickColour(editor, 0, "3366cc");
        click(editor, R.id.maker_add_new_block);
        typeIn(editor, 1, "now");
        pickColour(editor, 1, "cc0000");
        ((CompoundButton) block(editor, 0, R.id.maker_item_switch)).setChecked(true);
        TextView preview = (TextView) block(editor, 0, R.id.maker_item_html);
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertEquals(1, images(preview));

        shadowOf(editor).clickMenuItem(R.id.menu_message_maker_show_msg);
        Dialog visualizer = ShadowDialog.getLatestDialog();
        visualizer.findViewById(R.id.maker_visualizer_bt_code).performClick();
        // Code format: each block opens with [#colour], then its text, and the emoticon becomes
        // :emo_smile: followed by a space.
        String code = "[#3366cc]Attack :emo_smile: [#cc0000]now";
        assertEquals(code, ((TextView) visualizer.findViewById(R.id.maker_visualizer_code)).getText().toString());
        visualizer.findViewById(R.id.maker_visualizer_bt_copy).performClick();
        assertEquals(code, clipboard());
        visualizer.dismiss();

        save(editor, "Raid call");
        assertTrue(editor.isFinishing());
        MessageComposerListActivity list = openList(main);
        assertEquals("Raid call", ((TextView) row(list, R.id.composer_menu_item_name)).getText().toString());
        ((CompoundButton) row(list, R.id.composer_menu_item_switch)).setChecked(true);
        TextView html = (TextView) row(list, R.id.composer_menu_item_html);
        assertEquals("Attack \uFFFC now", html.getText().toString().replace("  ", " ").trim());
        assertEquals(1, images(html));
        row(list, R.id.composer_menu_item_copy).performClick();
        assertEquals(code, clipboard());
        assertEquals(list.getString(R.string.text_copied_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editChangesTextBlocksAndTitleOfTheSavedMessage() throws Exception {
        MainActivity main = vipHome();
        MessageComposer saved = stored("Old title", "first", "second");
        MessageComposerListActivity list = openList(main);
        row(list, R.id.composer_menu_item_edit).performClick();
        MessageComposerEditActivity editor = (MessageComposerEditActivity) AppHost.next();
        assertEquals("second", ((EditText) block(editor, 1, R.id.maker_item_edittext)).getText().toString());
        typeIn(editor, 1, " edited");
        ((CompoundButton) block(editor, 0, R.id.maker_item_check)).setChecked(false);
        click(editor, R.id.maker_add_new_block);
        typeIn(editor, 2, "third");
        pickColour(editor, 2, "ffcc00");
        save(editor, "New title");
        assertTrue(editor.isFinishing());

        List<MessageComposer> all = App.dataManager.messageComposerRepository.dao.loadAll();
        assertEquals(1, all.size());
        // The same identifier and a count of 1 show that editing updates the row instead of adding
        // a new one.
        assertEquals(saved.getIdentifier(), all.get(0).getIdentifier());
        assertEquals("New title", all.get(0).getName());
        row(openList(main), R.id.composer_menu_item_copy).performClick();
        assertEquals("[#00aa00]second edited[#ffcc00]third", clipboard());
    }

    @Test
    public void deleteAfterConfirmOnlyWithAConnectionAndHelpOpensTheTutorial() throws Exception {
        MainActivity main = vipHome();
        stored("To delete", "text");
        MessageComposerListActivity list = openList(main);
        // Offline, remove only shows must_be_connected and opens no confirm dialog.
        AppHost.online(false);
        row(list, R.id.composer_menu_item_remove).performClick();
        assertEquals(list.getString(R.string.must_be_connected), ShadowToast.getTextOfLatestToast());
        AppHost.online(true);
        row(list, R.id.composer_menu_item_remove).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ViewGroup) list.findViewById(R.id.maker_composer_list_layout)).getChildCount());
        assertEquals(0, App.dataManager.messageComposerRepository.dao.count());

        shadowOf(list).clickMenuItem(R.id.menu_message_maker_help);
        Intent help = shadowOf(AppHost.app()).getNextStartedActivity();
        // Help opens the tutorial address kept by extraRepository.
        assertEquals(App.dataManager.extraRepository.getMessageComposerDescription(), help.getData().toString());
    }

    @Test
    public void blankTitleRefusedAndTheLastBlockNotRemovable() throws Exception {
        MainActivity main = vipHome();
        click(openList(main), R.id.maker_composer_list_add_new);
        MessageComposerNewActivity editor = (MessageComposerNewActivity) AppHost.next();
        // Removing the only block shows no dialog at all, so the latest dialog stays the same
        // object.
        Dialog before = ShadowDialog.getLatestDialog();
        block(editor, 0, R.id.maker_item_remove).performClick();
        assertSame(before, ShadowDialog.getLatestDialog());
        click(editor, R.id.maker_add_new_block);
        typeIn(editor, 1, "kept");
        // With two blocks, remove asks for confirmation; accepting drops block 0 and leaves "kept"
        // as the only block.
        block(editor, 0, R.id.maker_item_remove).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, editor.blocks.size());
        assertEquals("kept", ((EditText) block(editor, 0, R.id.maker_item_edittext)).getText().toString());

        // A title of spaces only is refused with a toast; the editor stays open and nothing is
        // saved.
        save(editor, "   ");
        assertEquals(editor.getString(R.string.please_choose_a_title_to_your_message), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertEquals(0, App.dataManager.messageComposerRepository.dao.count());
    }
}
