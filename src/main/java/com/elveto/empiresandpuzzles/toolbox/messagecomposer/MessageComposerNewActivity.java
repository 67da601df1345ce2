/*
 * Builds the screen for composing a new message made of blocks. onCreate sets up the toolbar, one
 * first block view, an add-block button below it, and the emoticon list read from a bundled JSON
 * asset. Each call to createBlockView adds a Block to blocks and returns an inflated view whose
 * listeners write back into that same Block, so blocks follows the views in creation order. The
 * toolbar menu either passes blocks and emoticons to a preview dialog or asks for a title before
 * saving. renderBlockText turns a block's typed text into coloured HTML with emoticon images.
 */
package com.elveto.empiresandpuzzles.toolbox.messagecomposer;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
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

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.helpers.models.Block;
import com.elveto.empiresandpuzzles.toolbox.helpers.models.Emoticone;

import app.messagecomposer.listeners.AddBlockClickListener2;
import app.messagecomposer.listeners.BlockActivatedListener2;
import app.messagecomposer.listeners.BlockModeToggleListener;
import app.messagecomposer.listeners.DismissNewMessageDialogListener;
import app.messagecomposer.listeners.MessageVisualizerDialog;
import app.messagecomposer.listeners.NewEmoticonTypeToken;
import app.messagecomposer.listeners.PickBlockColorListener;
import app.messagecomposer.listeners.RemoveBlockClickListener2;
import app.messagecomposer.listeners.SaveMessageDialogListener2;
import app.messagecomposer.listeners.ShowTitleDialogListener;
import app.util.AppUtils;

import app.helpers.SharedHelpers;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MessageComposerNewActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Holds the block views, with the add-block view appended after the first block in onCreate.
     */
    public LinearLayout blocksLayout;
    /**
     * One model per created block, in the order createBlockView was called; the preview and save
     * paths read from this list.
     */
    public ArrayList<Block> blocks;
    /**
     * Set at the end of onCreate; renderBlockText iterates it, so it must be loaded before any
     * block is rendered.
     */
    public ArrayList<Emoticone> emoticons;
    public View addBlockButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the stored language before setContentView, so the inflated layout and the
        // toolbar title resolve strings in that language.
        AppUtils.setLanguage(this, AppUtils.getLanguage(this));
        setContentView(R.layout.activity_message_maker);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.title_message_composer_new));
        }
        blocksLayout = findViewById(R.id.maker_blocks);
        ScrollView scrollView = findViewById(R.id.maker_blocks_scrollview);
        // Emptying the container first makes the position computed in createBlockView come out as
        // 1 for the first block.
        blocksLayout.removeAllViews();
        // Must exist before createBlockView runs, because that method appends to it.
        blocks = new ArrayList<>();
        View blockFirstView = createBlockView();
        View addBlockView = View.inflate(this, R.layout.message_maker_add_new_block, null);
        addBlockButton = addBlockView.findViewById(R.id.maker_add_new_block);
        addBlockButton.setOnClickListener(new AddBlockClickListener2(this));
        blocksLayout.addView(blockFirstView);
        // Added after the first block so the add button sits below it.
        blocksLayout.addView(addBlockView);
        // The Type from the token tells Gson to build a list of Emoticone objects rather than
        // generic maps.
        final Type t2 = new NewEmoticonTypeToken(this).getType();
        this.emoticons = (ArrayList<Emoticone>) SharedHelpers.gson().fromJson(AppUtils.readAssetText(this, "data/emoticones.json"), t2);
    }

    public final View createBlockView() {
        // New blocks start activated and white; renderBlockText later puts the colour string into
        // the HTML span.
        final Block block = new Block();
        block.setActivated(true);
        block.setColor("#FFFFFF");
        blocks.add(block);
        // Position of the new block, counted from 1
        int pcMe = (blocksLayout.getChildCount() == 0) ? 1 : blocksLayout.getChildCount();
        View rootView = View.inflate(this, R.layout.message_maker_block_item, null);
        final ImageView paletteButton = rootView.findViewById(R.id.maker_item_palette);
        final SwitchCompat writeModeSwitch = rootView.findViewById(R.id.maker_item_switch);
        final EditText blockEditTextInput = rootView.findViewById(R.id.maker_item_edittext);
        final TextView blockHtmlView = rootView.findViewById(R.id.maker_item_html);
        View emoticonButton = rootView.findViewById(R.id.maker_item_emoji);
        View removeButton = rootView.findViewById(R.id.maker_item_remove);
        CheckBox activableCheckBox = rootView.findViewById(R.id.maker_item_check);
        // Every listener gets the same Block instance, so changes made through this view's
        // controls land in the matching entry of blocks.
        activableCheckBox.setOnCheckedChangeListener(new BlockActivatedListener2(block));
        emoticonButton.setOnClickListener(new ShowTitleDialogListener(this, blockEditTextInput));
        removeButton.setOnClickListener(new RemoveBlockClickListener2(this, block));
        blockEditTextInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies the full text on every edit so the Block always matches the input field;
                // the other two callbacks have nothing to do.
                block.setText(s.toString());
            }
        });
        // pcMe is 1 for the block made in onCreate on an empty layout; for a later block, with the
        // first block and the add view already present, a child count of 2 gives 2.
        paletteButton.setOnClickListener(new PickBlockColorListener(this, pcMe, block, blockHtmlView, blockEditTextInput, rootView));
        // The switch listener gets both the editor and the HTML view so it can move this block
        // between typing and rendered display.
        writeModeSwitch.setOnCheckedChangeListener(new BlockModeToggleListener(this, blockEditTextInput, blockHtmlView, block, rootView));
        return rootView;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.message_maker_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_message_maker_show_msg:
                // The dialog receives the live blocks and emoticons lists, so it shows the current
                // text and colours of every block.
                new MessageVisualizerDialog(this, blocks, emoticons);
                break;
            case R.id.menu_message_maker_save_msg:
                // Saving first asks for a title in a dialog; the positive button hands the title
                // field to the save listener, which reads it when pressed.
                LayoutInflater inflater = getLayoutInflater();
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View titleAskingView = inflater.inflate(R.layout.message_composer_title_dialog, null);
                builder.setView(titleAskingView);
                EditText titleEt = titleAskingView.findViewById(R.id.message_composer_title);
                builder.setPositiveButton(R.string.yes, new SaveMessageDialogListener2(this, titleEt));
                builder.setNegativeButton(R.string.no, DismissNewMessageDialogListener.instance);
                builder.show();
                break;
            case android.R.id.home:
                // The up arrow closes the screen with its exit transition.
                finishAfterTransition();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    // Replaces emoticon keys with drawable images and shows the block as coloured HTML
    public final void renderBlockText(TextView blockHtmlView, final EditText blockEditTextInput, final Block block) {
        // Works on a copy of the input text, so the editor keeps the raw emoticon keys.
        String inputText = blockEditTextInput.getText().toString();
        for (Emoticone emoticone : emoticons) {
            if (inputText.contains(emoticone.getKey())) {
                // Stripping the colons turns the key into a drawable name, for example a key
                // ":smile:" becomes "<img src='smile'/>".
                final String filename = emoticone.getKey().replace(":", "");
                String img = new StringBuilder()
                        .append("<img src='")
                        .append(filename)
                        .append("'/>")
                        .toString();
                // replace swaps every occurrence of the key, not only the first.
                inputText = inputText.replace(emoticone.getKey(), img);
            }
        }
        // HTML parsing ignores plain line breaks, so newlines become br tags to keep the block's
        // lines.
        inputText = inputText.replace("\n", "<br/>");
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String imageName) {
                // Looks the name up among the app's drawables first, then among the platform's; it
                // returns null when neither has it.
                int i = getResources().getIdentifier(
                        imageName, "drawable", getPackageName()
                );
                if (i == 0) i = getResources().getIdentifier(
                        imageName, "drawable", "android"
                );
                if (i == 0) return null;
                Drawable d = getResources().getDrawable(i);
                // Without bounds the image span would have no size; the intrinsic size keeps the
                // drawable's own dimensions.
                d.setBounds(0, 0,
                        d.getIntrinsicWidth(),
                        d.getIntrinsicHeight()
                );
                return d;
            }
        };
        // Wraps the whole text in a big span coloured with the block's colour string, for example
        // "#FFFFFF" for a new block.
        String content = new StringBuilder()
                .append("<big><span style=\"color: ")
                .append(block.getColor())
                .append(";\">")
                .append(inputText)
                .append("</span></big>")
                .toString();
        // Flag 0 selects the legacy HTML mode; the image getter supplies drawables for the img
        // tags built above.
        blockHtmlView.setText(HtmlCompat.fromHtml(content, 0, imgGetter, null));
    }



}
