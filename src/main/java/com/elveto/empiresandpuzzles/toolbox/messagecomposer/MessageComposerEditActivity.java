/*
 * Edits one saved composer message, shown as a vertical stack of block views. onCreate decodes the
 * message's JSON content into the blocks list, inflates one view per block plus a trailing add
 * button, and loads the emoticon table from an asset. Each block view writes its text and
 * activated state straight back into its Block, so the blocks list the preview dialog receives
 * holds the current edits. renderBlockText turns a block's text into colored HTML with emoticon
 * images for display.
 */
package com.elveto.empiresandpuzzles.toolbox.messagecomposer;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.GsonBuilder;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.MessageComposer;
import com.elveto.empiresandpuzzles.toolbox.helpers.models.Block;
import com.elveto.empiresandpuzzles.toolbox.helpers.models.Emoticone;

import app.helpers.SharedHelpers;
import app.messagecomposer.listeners.AddBlockClickListener;
import app.messagecomposer.listeners.BlockActivatedListener;
import app.messagecomposer.listeners.BlockListTypeToken;
import app.messagecomposer.listeners.DismissAlternateListener;
import app.messagecomposer.listeners.EmoticonListTypeToken;
import app.messagecomposer.listeners.MessageVisualizerDialog;
import app.messagecomposer.listeners.OpenColorPickerClickListener;
import app.messagecomposer.listeners.OpenEditorClickListener;
import app.messagecomposer.listeners.RemoveBlockClickListener;
import app.messagecomposer.listeners.SaveMessageDialogListener;
import app.messagecomposer.listeners.ToggleEditModeListener;
import app.util.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MessageComposerEditActivity extends AppCompatActivity {
    public static final int initialIndex = 0;
    public LinearLayout blocksContainer;
    public MessageComposer composer;
    public ArrayList<Block> blocks;
    public ArrayList<Emoticone> emoticons;
    public View addBlockButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored language is applied before the layout is inflated, so resource strings
        // resolve in that locale.
        AppUtils.setLanguage(this, AppUtils.getLanguage(this));
        setContentView(R.layout.activity_message_maker);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.title_message_composer_edit));
        }
        this.blocksContainer = findViewById(R.id.maker_blocks);
        ScrollView blocksScrollView = findViewById(R.id.maker_blocks_scrollview);
        // Without a "message" extra nothing is loaded: composer, blocks and emoticons stay null,
        // and the container keeps the contents of its layout.
        if (getIntent().hasExtra("message")) {
            this.composer = (MessageComposer) getIntent().getSerializableExtra("message");
            blocksContainer.removeAllViews();
            Type blockItemType = new BlockListTypeToken(this).getType();
            GsonBuilder gson = new GsonBuilder();
            gson.disableHtmlEscaping();
            this.blocks = gson.create().fromJson(composer.getContent(), blockItemType);
            // i is raised before createBlockView is called, so the positions passed in are
            // 1-based: the first block gets 1 and the last gets blocks.size().
            int i = 0;
            while (i < blocks.size()) {
                Block b = blocks.get(i);
                i++;
                final View newBlock = createBlockView(b, i);
                blocksContainer.addView(newBlock);
            }
            // The add button is added after the loop, so it always sits below the last block.
            final View addNewBlock = View.inflate(this, R.layout.message_maker_add_new_block, null);
            addBlockButton = addNewBlock.findViewById(R.id.maker_add_new_block);
            // add a new block for composer message
            addBlockButton.setOnClickListener(new AddBlockClickListener(this));
            blocksContainer.addView(addNewBlock);
            Type emoticoneItemType = new EmoticonListTypeToken(this).getType();
            // This emoticon key table is used by renderBlockText and passed to the preview dialog.
            this.emoticons = SharedHelpers.gson().fromJson(AppUtils.readAssetText(this, "data/emoticones.json"), emoticoneItemType);
        }

    }

    /**
     * Inflates one block row and wires its controls to the given Block. The checkbox and edit
     * field update the Block as the user changes them, while the palette, switch, emoji and remove
     * icons hand off to listeners that receive this activity, the block and the row views. i is
     * the block's 1-based position from onCreate.
     */
    public final View createBlockView(final Block block, int i) {
        final View newBlock = View.inflate(this, R.layout.message_maker_block_item, null);
        ImageView imageView = newBlock.findViewById(R.id.maker_item_palette);
        final SwitchCompat blockSwitchCompat = newBlock.findViewById(R.id.maker_item_switch);
        final EditText editText = newBlock.findViewById(R.id.maker_item_edittext);
        final TextView htmlLabel = newBlock.findViewById(R.id.maker_item_html);
        ImageView emoticoneImageView = newBlock.findViewById(R.id.maker_item_emoji);
        ImageView removeBlockImageView = newBlock.findViewById(R.id.maker_item_remove);
        CheckBox activatedCheckBox = newBlock.findViewById(R.id.maker_item_check);
        // set activated state true or false
        activatedCheckBox.setChecked(block.isActivated());
        activatedCheckBox.setOnCheckedChangeListener(new BlockActivatedListener(block));
        editText.setText(block.getText());
        // work with emoticone icon
        emoticoneImageView.setOnClickListener(new OpenEditorClickListener(this, editText));
        // remove this block
        removeBlockImageView.setOnClickListener(new RemoveBlockClickListener(this, block));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The whole text is copied on every change, so the Block always holds what the
                // field shows.
                block.setText(editable.toString());
            }
        });
        imageView.setOnClickListener(new OpenColorPickerClickListener(this, i, block, htmlLabel, editText, newBlock));
        blockSwitchCompat.setOnCheckedChangeListener(new ToggleEditModeListener(this, editText, htmlLabel, block, newBlock));
        return newBlock;
    }

    /**
     * The HTML is built from the edit field's current text rather than block.getText(); only the
     * color comes from the block.
     */
    public final void renderBlockText(TextView textView, EditText editText, Block block) {
        String text = editText.getText().toString();
        Html.ImageGetter imageGetter;
        for (Emoticone emoticone : this.emoticons) {
            // Each emoticon key found is swapped for an img tag named after the key without its
            // colons. For example, a key ":a:" in "hi :a:" gives "hi <img src='a'/>", and the
            // image getter below resolves that name.
            if (text.contains(emoticone.getKey())) {
                String emoticoneReplacement = app.helpers.AppUtils.createBuilder("<img src='").append(emoticone.getKey().replace(":", "")).append("'/>").toString();
                text = text.replace(emoticone.getKey(), emoticoneReplacement);
            }
        }
        // Newlines become <br/> because HTML parsing would otherwise collapse them into spaces.
        String replaceMsg = text.replace("\n", "<br/>");
        // Wraps the text in a big span whose CSS color is the block's color string.
        String finalText = app.helpers.AppUtils.createBuilder("<big><span style=\"color: ").append(block.getColor()).append(";\">").append(replaceMsg).append("</span></big>").toString();

        // Treats an img src as a drawable name, looking first in this app's resources and then in
        // the platform's. An identifier of 0 means no such resource, and in that case null is
        // handed back to the parser.
        imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String s) {
                int id = getResources().getIdentifier(s, "drawable", getPackageName());
                if (id == 0) {
                    id = getResources().getIdentifier(s, "drawable", "android");
                }
                if (id == 0) {
                    return null;
                }
                Drawable d = getResources().getDrawable(id);
                // Bounds must be set or the drawable draws at zero size; the intrinsic width and
                // height keep its natural dimensions.
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                return d;
            }
        };

        // Flag 0 is the legacy parsing mode; because the tag handler is null, tags the parser does
        // not know are ignored.
        CharSequence fromHtml = HtmlCompat.fromHtml(finalText, 0, imageGetter, null);
        textView.setText(fromHtml);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.message_maker_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finishAfterTransition();
                break;
            case R.id.menu_message_maker_show_msg:
                // The dialog gets the same blocks list the rows edit, so it reflects every change
                // made so far.
                new MessageVisualizerDialog(this, blocks, emoticons);
                break;
            case R.id.menu_message_maker_save_msg:
                // Asks for a title, prefilled with the composer's current name; "yes" goes to
                // SaveMessageDialogListener with the title field, and "no" goes to the shared
                // dismiss listener.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = getLayoutInflater().inflate(R.layout.message_composer_title_dialog, null);
                builder.setView(view);
                EditText text = view.findViewById(R.id.message_composer_title);
                text.setText(this.composer.getName());
                builder.setPositiveButton(R.string.yes,
                        new SaveMessageDialogListener(this, text));

                builder.setNegativeButton(R.string.no,
                        DismissAlternateListener.instance);

                builder.show();
                break;
        }
        // Every item, handled or not, is also passed on to the superclass.
        return super.onOptionsItemSelected(menuItem);
    }

}
