/*
 * Lists every saved composer message as a row with its name, copy, edit and delete buttons, and a
 * switch that shows an HTML preview of the message. populateList rebuilds all rows from the store;
 * it runs from onCreate and again from each onResume, so the rows are reloaded whenever the
 * activity returns to the foreground. The emoticon table, loaded once in onCreate, feeds the
 * preview rendering. The help menu item opens a tutorial link only when the extra repository
 * reports one.
 */
package com.elveto.empiresandpuzzles.toolbox.messagecomposer;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.MessageComposer;
import com.elveto.empiresandpuzzles.toolbox.helpers.models.Block;
import com.elveto.empiresandpuzzles.toolbox.helpers.models.Emoticone;

import app.helpers.SharedHelpers;
import app.database.store.MessageComposerStore;
import app.messagecomposer.listeners.CopyMessageClickListener;
import app.messagecomposer.listeners.DeleteMessageBlockListener;
import app.messagecomposer.listeners.EditMessageClickListener;
import app.messagecomposer.listeners.ListEmoticonTypeToken;
import app.messagecomposer.listeners.NewMessageClickListener;
import app.util.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Objects;

public class MessageComposerListActivity extends AppCompatActivity {
    public static final int initialIndex = 0;
    public ArrayList<Emoticone> emoticons;
    public LinearLayout composerContainer;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language is set before inflation, so strings come out in the chosen locale.
        AppUtils.setLanguage(this, AppUtils.getLanguage(this));
        setContentView(R.layout.activity_message_maker_list);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.title_message_composer_list));
        }
        findViewById(R.id.maker_composer_list_add_new).setOnClickListener(new NewMessageClickListener(this));
        this.composerContainer = findViewById(R.id.maker_composer_list_layout);
        this.progressBar = findViewById(R.id.maker_composer_list_progress);
        Type emoticonTypeToken = new ListEmoticonTypeToken(this).getType();
        // This is loaded before populateList runs because each row's switch listener reads the
        // list.
        this.emoticons = SharedHelpers.gson().fromJson(AppUtils.readAssetText(this, "data/emoticones.json"), emoticonTypeToken);
        populateList();
    }

    /**
     * Clears the container and rebuilds every row, so repeated calls never duplicate rows. The
     * empty-state view is shown only when the store returns no messages, while the scroll view is
     * always made visible.
     */
    public final void populateList() {
        this.progressBar.setVisibility(View.GONE);
        composerContainer.removeAllViews();
        MessageComposerStore messageComposerStore = App.dataManager.messageComposerRepository;
        // Throws NullPointerException right here if the repository has not been set up, before any
        // dao access.
        Objects.requireNonNull(messageComposerStore);
        final ArrayList<MessageComposer> list = new ArrayList<>(messageComposerStore.dao.loadAll());
        findViewById(R.id.maker_composer_list_scrollview).setVisibility(View.VISIBLE);
        findViewById(R.id.maker_composer_list_empty).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        for (final MessageComposer composer : list) {
            final View composerView = View.inflate(this, R.layout.message_composer_message_item, null);
            TextView composerEditView = composerView.findViewById(R.id.composer_menu_item_name);
            final SwitchCompat composerToggleView = composerView.findViewById(R.id.composer_menu_item_switch);
            final TextView composerPreviewView = composerView.findViewById(R.id.composer_menu_item_html);
            ImageView editMessageImageView = composerView.findViewById(R.id.composer_menu_item_edit);
            ImageView deleteMessageImageView = composerView.findViewById(R.id.composer_menu_item_remove);

            composerEditView.setText(composer.getName());
            // call copy message click listener
            composerView.findViewById(R.id.composer_menu_item_copy).
                    setOnClickListener(new CopyMessageClickListener(this, composer));

            // call edit message click listener
            editMessageImageView.setOnClickListener(new EditMessageClickListener(this, composer));
            // remove this message
            deleteMessageImageView.setOnClickListener(new DeleteMessageBlockListener(this, composer, composerView));

            // The preview is rebuilt from the composer's blocks each time the switch turns on, and
            // simply hidden when it turns off; the HTML is not cached.
            composerToggleView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean z) {

                    if (!z) {
                        composerPreviewView.setVisibility(View.GONE);
                    } else {
                        composerPreviewView.setVisibility(View.VISIBLE);
                        StringBuilder combinedBlock = new StringBuilder();
                        for (Block b : composer.constructBlocks()) {
                            // Blocks whose text is empty or null, or that are deactivated, are
                            // left out of the preview entirely.
                            if (!TextUtils.isEmpty(b.getText()) && b.isActivated()) {
                                String blockLabel = b.getText();
                                for (Emoticone e : emoticons) {
                                    // Uses the same emoticon rewrite as the editor: each key
                                    // present becomes an img tag named after the key without its
                                    // colons. String.replace swaps every occurrence of that key at
                                    // once.
                                    if (blockLabel.contains(e.getKey())) {
                                        String blockReplacement = app.helpers.AppUtils.createBuilder("<img src='").append(e.getKey().replace(":", "")).append("'/>").toString();
                                        blockLabel = blockLabel.replace(e.getKey(), blockReplacement);
                                    }
                                }
                                // Line breaks are turned into <br/> so they survive HTML parsing.
                                blockLabel = blockLabel.replace("\n", "<br/>");
                                // Each block becomes its own big span in its own color, and the
                                // spans are joined with no separator. So two blocks "Hi" and
                                // "there" render as "Hithere" unless the text itself carries a
                                // newline.
                                String finalBlockLabel = app.helpers.AppUtils.createBuilder("<big><span style=\"color: ").append(b.getColor()).append(";\">").append(blockLabel).append("</span></big>").toString();
                                combinedBlock.append(finalBlockLabel);
                            }
                        }
                        final String label = combinedBlock.toString();

                        Html.ImageGetter imageGetter = new Html.ImageGetter() {
                            @Override
                            public Drawable getDrawable(String s) {
                                // Image names from the img tags are resolved with the application
                                // context.
                                return AppUtils.getDrawableByName(getApplicationContext(), s);
                            }
                        };
                        // Uses legacy mode (flag 0) with no tag handler, matching the editor's
                        // rendering.
                        CharSequence messagePreview = HtmlCompat.fromHtml(label, 0, imageGetter, null);

                        composerPreviewView.setText(messagePreview);
                    }
                }
            });
            composerContainer.addView(composerView);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.message_maker_list_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finishAfterTransition();
                break;
            case R.id.menu_message_maker_help:
                // The help item acts only when the tutorial flag is set and the description string
                // is non-empty; that string is then used as the URI to view.
                if (
                        App.dataManager.extraRepository.hasMessageComposerTutorial()
                                && !TextUtils.isEmpty(App.dataManager.extraRepository.getMessageComposerDescription())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(App.dataManager.extraRepository.getMessageComposerDescription()));
                    // Any failure to start the activity, such as no app being able to open the
                    // URI, shows a long error toast instead of crashing.
                    try {
                        startActivity(intent);
                    } catch (Exception ex) {
                        Toast.makeText(this, getString(R.string.error_occured), Toast.LENGTH_LONG).show();
                    }

                }
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Uses the same condition as the click handler, so the item is visible exactly when it
        // would do something; a menu without the item is left unchanged.
        MenuItem item = menu.findItem(R.id.menu_message_maker_help);
        if (item != null) {
            item.setVisible((App.dataManager.extraRepository.hasMessageComposerTutorial() && !TextUtils.isEmpty(App.dataManager.extraRepository.getMessageComposerDescription())));


        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The rows are rebuilt on every resume, so the list reflects the store's current contents
        // each time the activity comes back.
        populateList();

    }
}
