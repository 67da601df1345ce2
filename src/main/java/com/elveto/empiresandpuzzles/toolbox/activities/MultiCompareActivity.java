/*
 * Shows up to five heroes side by side, one column per slot, where slot N is held in heroN
 * together with its node string, node count, four stat overrides and a limit flag. Picking a name
 * in the autocomplete box and pressing add fills the first empty slot among one to four, or
 * reloads slot five once those are taken; a loadHeroN method then looks the hero up, inflates its
 * column and lays the stored non-zero overrides over the base values. The same per-slot fields
 * travel through the instance-state Bundle and through a saved JSON comparison, and both restore
 * paths set the fields first and only then call the loadHeroN methods, so the columns are rebuilt
 * from them. Action bar items and reveal menu items share one id switch, and leaving by the back
 * key takes two presses within two seconds.
 */
package com.elveto.empiresandpuzzles.toolbox.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hlab.fabrevealmenu.listeners.OnFABMenuSelectedListener;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Extra;
import com.elveto.empiresandpuzzles.toolbox.database.models.ExtraDao;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;
import com.elveto.empiresandpuzzles.toolbox.database.models.TmpFile;
import com.elveto.empiresandpuzzles.toolbox.fragments.HeroCardFragment;
import com.elveto.empiresandpuzzles.toolbox.helpers.models.ComparisonObject;
import app.listeners.MultiCompareAttackListener;
import app.listeners.MultiCompareDefenseListener;
import app.listeners.MultiCompareHealthListener;
import app.listeners.MultiCompareResetListener;
import app.listeners.MultiCompareSpeedListener;
import app.listeners.MultiCompareStatsListener;
import app.util.AppUtils;

import app.helpers.SharedHelpers;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * The slot fields are grouped by the suffixes 1 to 5, and each loadHeroN method reads only the
 * fields with its own suffix. A change to one column therefore has to be made in its fields, its
 * load method, its Bundle keys and the save and load code together. Implementing
 * OnFABMenuSelectedListener lets the reveal menu call onMenuItemSelected directly.
 */
public class MultiCompareActivity extends AppCompatActivity implements OnFABMenuSelectedListener {

    /**
     * Set only by the dropdown item click and cleared after every add press. Text typed without
     * picking a suggestion leaves it null, so the add button shows the choose-a-hero toast instead
     * of loading anything.
     */
    public String pendingHeroName;

    /**
     * Container that the share action snapshots; during that snapshot it briefly holds an extra
     * header column at index 0.
     */
    public LinearLayout heroScrollView;

    /**
     * A null slot counts as empty. The add button fills the first null among hero1 to hero4, and
     * saving, reloading and the Bundle round trip all skip null slots when they rebuild columns.
     */
    public Hero hero1, hero2, hero3, hero4, hero5;
    /**
     * Parent containers for the five columns. Each loadHeroN clears its own container before
     * adding the newly inflated column, so loading a slot again replaces its column rather than
     * stacking a second one beside it.
     */
    public LinearLayout hero1Layout, hero2Layout, hero3Layout, hero4Layout, hero5Layout;
    /**
     * Made visible by loadHero1 only; the other load methods leave its visibility as it is.
     */
    public LinearLayout headersLayout;
    public AutoCompleteTextView heroSearch;
    public ImageView addButton, resetButton;

    /**
     * Per-slot node selection strings. Within this class they are set to null when the add button
     * fills a slot, written into the saved comparison and the Bundle, and read back from both.
     */
    public String selectedNodes1, selectedNodes2, selectedNodes3, selectedNodes4, selectedNodes5;
    /**
     * Per-slot node counts, shown next to the emblem icon when non-zero; a count of zero leaves
     * the layout's own text there. A non-zero count also turns that column's four stat texts bold.
     */
    public int nodesCount1, nodesCount2, nodesCount3, nodesCount4, nodesCount5;
    /**
     * Per-slot stat overrides, where zero means no override: loadHeroN writes a value over the
     * hero's base text only when it is non-zero. For example, newAttack1 = 812 makes column one's
     * attack cell read 812, while newAttack1 = 0 keeps the text from hero1.getAttack().
     */
    public int newAttack1, newDefense1, newHealth1, newPower1;
    public int newAttack2, newDefense2, newHealth2, newPower2;
    public int newAttack3, newDefense3, newHealth3, newPower3;
    public int newAttack4, newDefense4, newHealth4, newPower4;
    public int newAttack5, newDefense5, newHealth5, newPower5;
    /**
     * Per-slot limit flags. loadHeroN copies each one into its column's limit CheckBox, and a true
     * flag bolds the column's stats just as a non-zero node count does.
     */
    public boolean limit1, limit2, limit3, limit4, limit5;

    /**
     * True only in the two seconds after a first back press; a second press while it is true
     * finishes the activity.
     */
    public boolean exitPending = false;

    /**
     * Stays null when either the FAB or the reveal menu view is not found in the layout, which is
     * why onBackPressed checks it before asking whether the menu is showing.
     */
    public FABRevealMenu fabMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The status bar colour is set on the window before super.onCreate runs. The
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag is what lets setStatusBarColor take effect.
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        super.onCreate(savedInstanceState);
        // The language call runs before setContentView, so whatever it changes is already in place
        // when the layout and its strings are inflated.
        AppUtils.setLanguage(this,AppUtils.getLanguage(this));
        setContentView(R.layout.activity_multi_compare);

        View contentView = findViewById(R.id.comparator_multi_layout);
        FloatingActionButton mFabButton = contentView.findViewById(R.id.comparator_multi_fab);
        FABRevealMenu mFabMenu = contentView.findViewById(R.id.comparator_multi_fabMenu);
        // The menu is wired only when both views were found. An exception thrown while binding is
        // printed and swallowed so the screen still opens, and the menu reference is kept below in
        // either case.
        if (mFabButton != null && mFabMenu != null)
            try {
                // Attach the reveal menu to its FAB
                mFabMenu.bindAnchorView(mFabButton);
                mFabMenu.setOnFABMenuSelectedListener(this);
            } catch (Exception e) { e.printStackTrace(); }

        this.fabMenu = mFabMenu;

        SharedHelpers.logScreenView("MultiCompare", getClass().getSimpleName());

        // setSupportActionBar has to run before the getSupportActionBar calls below, which work on
        // the bar this toolbar provides.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The calls below run only when getSupportActionBar() returns non-null.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.comparator));
        }

        // These lookups depend on the content view set above. They run once, and the load, share
        // and restore code all reuse the stored fields.
        heroScrollView = findViewById(R.id.comparator_hsview);
        heroSearch = findViewById(R.id.comparator_text);
        addButton = findViewById(R.id.comparator_add);
        resetButton = findViewById(R.id.comparator_reset);
        headersLayout = findViewById(R.id.comparator_layout_headers);

        hero1Layout = findViewById(R.id.comparator_layout_hero1);
        hero2Layout = findViewById(R.id.comparator_layout_hero2);
        hero3Layout = findViewById(R.id.comparator_layout_hero3);
        hero4Layout = findViewById(R.id.comparator_layout_hero4);
        hero5Layout = findViewById(R.id.comparator_layout_hero5);

        //////////////////////////// LIMIT BREAK TEXT //////////////////////////////////
        Extra extra = App.dataManager.extraRepository.findByStringValue("limitbreak");
        if (extra != null) {
            TextView limit = findViewById(R.id.comparator_multi_limit_header);
            limit.setText(extra.getName());
        }


        // Every hero name from the repository feeds the suggestion list, and a threshold of one
        // shows suggestions after the first typed character.
        final String[] heroHeroes = App.dataManager.heroRepository.getHeroNames();
        ArrayAdapter<String> heroAdapter = new ArrayAdapter<String>
                (this, android.R.layout.select_dialog_item, heroHeroes);

        heroSearch.setThreshold(1);
        heroSearch.setAdapter(heroAdapter);

        // Only picking a suggestion records a name, so the add button always works from an exact
        // repository name rather than from whatever text is in the box.
        heroSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selection = (String)parent.getItemAtPosition(position);
                pendingHeroName = selection;
            }
        });

        // Fills the slots in the order 1, 2, 3, 4 and only then slot five, which is reloaded on
        // every later press. For example, with hero1 and hero2 set and hero3 null, a press loads
        // slot three and resets its node count and selection; with all five set, a press replaces
        // the fifth hero.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pendingName = pendingHeroName;
                // TextUtils.isEmpty treats both null and the empty string as no pick.
                if (TextUtils.isEmpty(pendingName))
                    Toast.makeText(MultiCompareActivity.this, getString(R.string.please_choose_a_hero_first), Toast.LENGTH_SHORT).show();
                else
                if (hero1 == null) {
                    loadHero1(pendingName);
                    nodesCount1 = 0;
                    selectedNodes1 = null;
                }
                else
                if (hero2 == null) {
                    loadHero2(pendingName);
                    nodesCount2 = 0;
                    selectedNodes2 = null;
                }
                else
                if (hero3 == null) {
                    loadHero3(pendingName);
                    nodesCount3 = 0;
                    selectedNodes3 = null;
                }
                else
                if (hero4 == null) {
                    loadHero4(pendingName);
                    nodesCount4 = 0;
                    selectedNodes4 = null;
                }
                else {
                    // The chained assignment zeroes slot five's node count and all four of its
                    // overrides. That happens, along with clearing the selection and the limit
                    // flag, before loadHero5 runs, because loadHero5 reads these fields while it
                    // builds the column; a replaced fifth hero therefore starts from its base
                    // stats.
                    nodesCount5 = newAttack5 = newDefense5 = newHealth5 = newPower5 = 0;
                    selectedNodes5 = null;
                    limit5 = false;
                    loadHero5(pendingName);
                }

                // The pending name and the box text are cleared after every press, including a
                // toast-only press or a name the repository no longer finds, so each add needs a
                // fresh pick from the list.
                pendingHeroName = null;
                heroSearch.clearListSelection();
                heroSearch.setText("");
            }
        });

        // The reset behaviour lives in MultiCompareResetListener, which is given this activity.
        resetButton.setOnClickListener(new MultiCompareResetListener(this));
    }

    /**
     * A back press first closes an open reveal menu; otherwise finishing needs a second press
     * within two seconds. For example, presses at 0 s and 1.5 s finish the activity, while presses
     * at 0 s and 2.5 s only show the toast twice, because the Handler cleared exitPending at 2 s.
     */
    @Override
    public void onBackPressed() {

        // While the reveal menu is showing, the press closes it and the exit confirmation is not
        // started.
        if (fabMenu != null && fabMenu.isShowing()) {
            fabMenu.closeMenu();
            return;
        }

        if (exitPending) {
            finish();
            return;
        }

        exitPending = true;
        Toast.makeText(this, getString(R.string.confirm_exit), Toast.LENGTH_SHORT).show();
        // new Handler() binds to the calling thread's looper, which here is the main thread, so
        // exitPending is cleared on the same thread that reads it.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                exitPending = false;
            }
        }, 2000);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Portrait gets the reduced menu, whose info item appears only when the tutorial record
        // exists. Landscape gets the full menu with its cancel item hidden. menu.clear runs only
        // in the portrait branch, before inflating.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            menu.clear();
            getMenuInflater().inflate(R.menu.comparator_multi_menu_info_only, menu);

            if (App.dataManager.extraRepository.hasComparatorVipTutorial()) {
                MenuItem info = menu.findItem(R.id.menu_comparator_multi_info);
                if (info != null)
                    info.setVisible(true);
            }

        } else {
            getMenuInflater().inflate(R.menu.comparator_multi_menu, menu);

            MenuItem cancel = menu.findItem(R.id.menu_comparator_multi_cancel);
            if (cancel != null)
                cancel.setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Forwarding with a null view sends the home button and every other item through the same
        // switch the reveal menu uses. The return value still comes from
        // super.onOptionsItemSelected.
        onMenuItemSelected(null, item.getItemId());
        return super.onOptionsItemSelected(item);
    }

    /**
     * The reveal menu's items and the action bar's items both come here by id.
     */
    @Override
    public void onMenuItemSelected(View view, int id) {

        // view is null when the action bar forwards the call; no case in this switch reads it.
        switch (id) {
            case android.R.id.home:
                // finishAfterTransition plays any shared-element return transition before closing,
                // and simply finishes when there is none.
                finishAfterTransition();
                break;
            case R.id.menu_comparator_multi_share:
                @SuppressLint("InflateParams")
                final View header = View.inflate(this, R.layout.header_comparator, null);
                header.findViewById(R.id.comparator_layout_headers).setVisibility(View.VISIBLE);
                heroScrollView.addView(header, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                // The 500 ms delay lets the inserted header be measured and drawn before the
                // snapshot is taken. The header is removed afterwards whether or not a bitmap came
                // back, so the on-screen layout returns to its earlier shape.
                heroScrollView.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Bitmap bitmap = SharedHelpers.snapshot(heroScrollView);
                        if (bitmap != null)
                            AppUtils.shareImageWithLogo(MultiCompareActivity.this, bitmap, 4);
                        heroScrollView.removeView(header);
                    }
                }, 500);

                break;
            case R.id.menu_comparator_multi_info:
                // The link to open is the description of the Extra whose string value is
                // tuto_comparatorvip. A missing record gives an empty URI, and any exception from
                // startActivity, such as no app handling the URI, ends in the error toast instead
                // of a crash.
                if (App.dataManager.extraRepository.hasComparatorVipTutorial()) {
                    QueryBuilder<Extra> qbe = App.dataManager.extraRepository.extraDao.queryBuilder();
                    qbe.where(ExtraDao.Properties.StringValue.eq("tuto_comparatorvip"));
                    Extra extra = qbe.unique();
                    String infoURL = extra != null ? extra.getDescription() : "";
                    Uri uri = Uri.parse(infoURL);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(this, getString(R.string.error_occured), Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.menu_comparator_multi_save:
                // Only occupied slots are written, so an empty slot keeps whatever defaults
                // ComparisonObject has.
                ComparisonObject object = new ComparisonObject();
                if (hero1 != null)
                    object.setHero1(hero1.getName(), selectedNodes1, nodesCount1, newAttack1, newDefense1, newHealth1, newPower1, limit1);
                if (hero2 != null)
                    object.setHero2(hero2.getName(), selectedNodes2, nodesCount2, newAttack2, newDefense2, newHealth2, newPower2, limit2);
                if (hero3 != null)
                    object.setHero3(hero3.getName(), selectedNodes3, nodesCount3, newAttack3, newDefense3, newHealth3, newPower3, limit3);
                if (hero4 != null)
                    object.setHero4(hero4.getName(), selectedNodes4, nodesCount4, newAttack4, newDefense4, newHealth4, newPower4, limit4);
                if (hero5 != null)
                    object.setHero5(hero5.getName(), selectedNodes5, nodesCount5, newAttack5, newDefense5, newHealth5, newPower5, limit5);

                // The stored text is the Gson JSON of the ComparisonObject, and
                // loadSavedComparison parses it back with the same class, so field changes to that
                // class affect both the saving and the loading side.
                App.dataManager.tmpFileRepository.saveComparator(SharedHelpers.gson().toJson(object, ComparisonObject.class));
                Toast.makeText(this, getString(R.string.success_comparison_saved), Toast.LENGTH_LONG).show();

                break;
            case R.id.menu_comparator_multi_load:
                // This existence check is the guard for loadSavedComparison, which reads the
                // record's JSON without checking for null.
                TmpFile tmpFile = App.dataManager.tmpFileRepository.findComparator();
                if (tmpFile == null)
                    Toast.makeText(this, getString(R.string.error_no_comparison_found), Toast.LENGTH_LONG).show();
                else
                    loadSavedComparison();
                break;
            case R.id.menu_comparator_multi_cancel:
                // Closes the reveal menu; in landscape the action bar copy of this item is hidden
                // in onCreateOptionsMenu.
                fabMenu.closeMenu();
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the screen from the saved comparator JSON and expects that record to exist, as the
     * load menu case checks first. Only slots with a non-empty saved name overwrite their fields,
     * so a slot that is empty in the save keeps its current hero and values. A saved name the
     * repository no longer knows sets that hero to null, and the later pass then skips rebuilding
     * its column.
     */
    public final void loadSavedComparison() {
        TmpFile tmpFile = App.dataManager.tmpFileRepository.findComparator();

        String json = tmpFile.getJson();
        // A null result from Gson skips the whole restore and leaves every slot as it was.
        ComparisonObject object = SharedHelpers.gson().fromJson(json, ComparisonObject.class);

        if (object != null) {
            if (!TextUtils.isEmpty(object.getHeroname1())) {
                hero1 = App.dataManager.heroRepository.findByName(object.getHeroname1());
                newAttack1 = object.getNewAttack1();
                newDefense1 = object.getNewDefense1();
                newHealth1 = object.getNewHealth1();
                newPower1 = object.getNewPower1();
                nodesCount1 = object.getNodesCount1();

                selectedNodes1 = object.getSelectedNodes1();

                limit1 = object.isLimit1();
            }

            if (!TextUtils.isEmpty(object.getHeroname2())) {
                hero2 = App.dataManager.heroRepository.findByName(object.getHeroname2());
                newAttack2 = object.getNewAttack2();
                newDefense2 = object.getNewDefense2();
                newHealth2 = object.getNewHealth2();
                newPower2 = object.getNewPower2();
                nodesCount2 = object.getNodesCount2();

                selectedNodes2 = object.getSelectedNodes2();

                limit2 = object.isLimit2();
            }

            if (!TextUtils.isEmpty(object.getHeroname3())) {
                hero3 = App.dataManager.heroRepository.findByName(object.getHeroname3());
                newAttack3 = object.getNewAttack3();
                newDefense3 = object.getNewDefense3();
                newHealth3 = object.getNewHealth3();
                newPower3 = object.getNewPower3();
                nodesCount3 = object.getNodesCount3();

                selectedNodes3 = object.getSelectedNodes3();

                limit3 = object.isLimit3();
            }

            if (!TextUtils.isEmpty(object.getHeroname4())) {
                hero4 = App.dataManager.heroRepository.findByName(object.getHeroname4());
                newAttack4 = object.getNewAttack4();
                newDefense4 = object.getNewDefense4();
                newHealth4 = object.getNewHealth4();
                newPower4 = object.getNewPower4();
                nodesCount4 = object.getNodesCount4();

                selectedNodes4 = object.getSelectedNodes4();

                limit4 = object.isLimit4();
            }

            if (!TextUtils.isEmpty(object.getHeroname5())) {
                hero5 = App.dataManager.heroRepository.findByName(object.getHeroname5());
                newAttack5 = object.getNewAttack5();
                newDefense5 = object.getNewDefense5();
                newHealth5 = object.getNewHealth5();
                newPower5 = object.getNewPower5();
                nodesCount5 = object.getNodesCount5();

                selectedNodes5 = object.getSelectedNodes5();

                limit5 = object.isLimit5();
            }

            // Columns are rebuilt only after every slot's fields are set, because each loadHeroN
            // reads its overrides, count and limit flag while building. Passing the name back
            // makes loadHeroN look the hero up again and reassign the field.
            if (hero1 != null)
                loadHero1(hero1.getName());
            if (hero2 != null)
                loadHero2(hero2.getName());
            if (hero3 != null)
                loadHero3(hero3.getName());
            if (hero4 != null)
                loadHero4(hero4.getName());
            if (hero5 != null)
                loadHero5(hero5.getName());
        }
    }

    /**
     * Looks the hero up by name, stores the result in hero1 and, when it is found, replaces column
     * one with a freshly inflated copy filled from it. A name with no match sets hero1 to null and
     * returns before touching any view, which leaves the previous column on screen. Slot one's
     * overrides, node count and limit flag are applied on top of the base values, so callers must
     * set those fields before calling. Unlike the other load methods, this one also shows the
     * header column.
     */
    public final void loadHero1(String name) {
        hero1 = App.dataManager.heroRepository.findByName(name);
        if (hero1 == null)
            return;

        headersLayout.setVisibility(View.VISIBLE);
        hero1Layout.removeAllViews();
        // Inflated without a parent and added to hero1Layout only at the end, after every text,
        // listener and icon has been set.
        final LinearLayout linearLayout1 = (LinearLayout)View.inflate(this, R.layout.comparator_column1, null);

        final SimpleDraweeView simpleDraweeView = linearLayout1.findViewById(R.id.comparator_item_img);
        // The image string is parsed as a URI and handed to the drawee view, which loads the
        // picture from it.
        simpleDraweeView.setImageURI(Uri.parse(hero1.getImage()));

        final TextView name_ = linearLayout1.findViewById(R.id.comparator_item_name);
        name_.setText(hero1.getName());

        TextView class_ = linearLayout1.findViewById(R.id.comparator_item_class);
        class_.setText(hero1.getClassName());

        TextView origin_ = linearLayout1.findViewById(R.id.comparator_item_origin);
        origin_.setText(hero1.getOrigin());

        final TextView family_ = linearLayout1.findViewById(R.id.comparator_item_family);
        family_.setText(hero1.getFamily());

        final TextView power_ = linearLayout1.findViewById(R.id.comparator_item_power);
        power_.setText(hero1.getPower());

        final TextView attack_ = linearLayout1.findViewById(R.id.comparator_item_attack);
        attack_.setText(hero1.getAttack());

        final TextView defense_ = linearLayout1.findViewById(R.id.comparator_item_defense);
        defense_.setText(hero1.getDefense());

        final TextView health_ = linearLayout1.findViewById(R.id.comparator_item_health);
        health_.setText(hero1.getHealth());

        TextView speed_ = linearLayout1.findViewById(R.id.comparator_item_speed);
        // Speed is stored as a value that the mana repository turns into its display name.
        speed_.setText(App.dataManager.manaRepository.getManaName(hero1.getSpeed()));

        // The seven anchor rows show the hero's matching text fields unchanged.
        TextView titan = linearLayout1.findViewById(R.id.comparator_item_anchor_titan);
        titan.setText(hero1.getTitan7DD());

        TextView offense = linearLayout1.findViewById(R.id.comparator_item_anchor_offense);
        offense.setText(hero1.getOffense7DD());

        TextView defense = linearLayout1.findViewById(R.id.comparator_item_anchor_defense);
        defense.setText(hero1.getDefense7DD());

        TextView overall = linearLayout1.findViewById(R.id.comparator_item_anchor_overall);
        overall.setText(hero1.getOverall7DD());

        TextView rush = linearLayout1.findViewById(R.id.comparator_item_anchor_rush);
        rush.setText(hero1.getRush7DD());

        TextView buff = linearLayout1.findViewById(R.id.comparator_item_anchor_buff);
        buff.setText(hero1.getBuff7DD());

        TextView bloody = linearLayout1.findViewById(R.id.comparator_item_anchor_bloody);
        bloody.setText(hero1.getBloody7DD());


        final ImageView emblemesIcon = linearLayout1.findViewById(R.id.comparator_item_emblemes);
        // In the limit CheckBox lines that follow, the listener is attached before setChecked. So
        // when limit1 differs from the check state the layout inflates with, the listener runs
        // during this load with this column's attack, defense, health and power views.
        final TextView emblemesCount = linearLayout1.findViewById(R.id.comparator_item_emblemes_count);

        ((CheckBox) linearLayout1.findViewById(R.id.comparator_item_limit_break1)).setOnCheckedChangeListener(
                new MultiCompareDefenseListener(this, attack_, defense_, health_, power_));
        ((CheckBox) linearLayout1.findViewById(R.id.comparator_item_limit_break1)).setChecked(limit1);

        // The emblem listener takes its views in the order power, attack, defense, health, count,
        // which differs from the CheckBox listener's order of attack, defense, health, power.
        emblemesIcon.setOnClickListener(new SecondSlotClickListener(this, power_, attack_, defense_, health_, emblemesCount));

        // Each override replaces the base text only when non-zero; String.format with %s turns 812
        // into the text 812.
        if (newAttack1 != 0)
            attack_.setText(String.format("%s", newAttack1));
        if (newDefense1 != 0)
            defense_.setText(String.format("%s", newDefense1));
        if (newHealth1 != 0)
            health_.setText(String.format("%s", newHealth1));
        if (nodesCount1 != 0)
            emblemesCount.setText(String.format("%s", nodesCount1));
        if (newPower1 != 0)
            power_.setText(String.format("%s", newPower1));

        // Bold marks a column whose stats were changed by nodes or by the limit flag. For example,
        // nodesCount1 = 0 with limit1 false gives normal text, while nodesCount1 = 3 or limit1
        // true gives bold. The normal branch derives a regular face from the current one, so the
        // font family is kept.
        if (nodesCount1 != 0 || limit1) {
            attack_.setTypeface(null, Typeface.BOLD);
            defense_.setTypeface(null, Typeface.BOLD);
            health_.setTypeface(null, Typeface.BOLD);
            power_.setTypeface(null, Typeface.BOLD);
        } else {
            attack_.setTypeface(Typeface.create(attack_.getTypeface(), Typeface.NORMAL));
            defense_.setTypeface(Typeface.create(defense_.getTypeface(), Typeface.NORMAL));
            health_.setTypeface(Typeface.create(health_.getTypeface(), Typeface.NORMAL));
            power_.setTypeface(Typeface.create(power_.getTypeface(), Typeface.NORMAL));
        }

        // Only 3 and 4 are matched; any other star value, 5 included, shows the five-star row.
        if (hero1.getStars() == 3) {
            View stars3 = linearLayout1.findViewById(R.id.comparator_items_stars3);
            stars3.setVisibility(View.VISIBLE);
        } else if (hero1.getStars() == 4){
            View stars4 = linearLayout1.findViewById(R.id.comparator_items_stars4);
            stars4.setVisibility(View.VISIBLE);
        } else {
            View stars5 = linearLayout1.findViewById(R.id.comparator_items_stars5);
            stars5.setVisibility(View.VISIBLE);
        }

        ImageView image = linearLayout1.findViewById(R.id.comparator_item_element);
        // Switching on a String needs getColor to be non-null, since a null throws
        // NullPointerException. A colour outside the five cases leaves the layout's default
        // element image, and purple maps to the dark icon.
        switch (hero1.getColor()) {
            case "red":
                image.setImageResource(R.drawable.ic_element_red);
                break;
            case "purple":
                image.setImageResource(R.drawable.ic_element_dark);
                break;
            case "green":
                image.setImageResource(R.drawable.ic_element_green);
                break;
            case "yellow":
                image.setImageResource(R.drawable.ic_element_yellow);
                break;
            case "blue":
                image.setImageResource(R.drawable.ic_element_blue);
                break;
        }

        View actionOpen = linearLayout1.findViewById(R.id.comparator_item_open);
        // hero1 is read when the button is tapped, not when the column is built, and the card
        // fragment receives its newInstance copy. Every column shows its card under the same
        // fragment tag.
        actionOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HeroCardFragment fragment = HeroCardFragment.newInstance(hero1.newInstance());
                FragmentManager fm = MultiCompareActivity.this.getSupportFragmentManager();
                fragment.show(fm, "hero_card_fragment");
            }
        });

        hero1Layout.addView(linearLayout1);
    }

    /**
     * Builds column two the same way loadHero1 builds column one, from the views with the 2
     * suffix, but leaves the header column's visibility alone. A name with no match sets hero2 to
     * null and returns with the old column still shown.
     */
    public final void loadHero2(String name) {
        hero2 = App.dataManager.heroRepository.findByName(name);
        if (hero2 == null)
            return;

        hero2Layout.removeAllViews();
        final LinearLayout linearLayout1 = (LinearLayout)View.inflate(this, R.layout.comparator_column2, null);

        final SimpleDraweeView simpleDraweeView = linearLayout1.findViewById(R.id.comparator_item_img2);
        simpleDraweeView.setImageURI(Uri.parse(hero2.getImage()));

        TextView name_ = linearLayout1.findViewById(R.id.comparator_item_name2);
        name_.setText(hero2.getName());

        TextView class_ = linearLayout1.findViewById(R.id.comparator_item_class2);
        class_.setText(hero2.getClassName());

        TextView origin_ = linearLayout1.findViewById(R.id.comparator_item_origin2);
        origin_.setText(hero2.getOrigin());

        TextView family_ = linearLayout1.findViewById(R.id.comparator_item_family2);
        family_.setText(hero2.getFamily());

        final TextView power_ = linearLayout1.findViewById(R.id.comparator_item_power2);
        power_.setText(hero2.getPower());
        final TextView attack_ = linearLayout1.findViewById(R.id.comparator_item_attack2);
        attack_.setText(hero2.getAttack());
        final TextView defense_ = linearLayout1.findViewById(R.id.comparator_item_defense2);
        defense_.setText(hero2.getDefense());
        final TextView health_ = linearLayout1.findViewById(R.id.comparator_item_health2);
        health_.setText(hero2.getHealth());

        TextView speed_ = linearLayout1.findViewById(R.id.comparator_item_speed2);
        speed_.setText(App.dataManager.manaRepository.getManaName(hero2.getSpeed()));

        TextView titan = linearLayout1.findViewById(R.id.comparator_item_anchor_titan2);
        titan.setText(hero2.getTitan7DD());

        TextView offense = linearLayout1.findViewById(R.id.comparator_item_anchor_offense2);
        offense.setText(hero2.getOffense7DD());

        TextView defense = linearLayout1.findViewById(R.id.comparator_item_anchor_defense2);
        defense.setText(hero2.getDefense7DD());

        TextView overall = linearLayout1.findViewById(R.id.comparator_item_anchor_overall2);
        overall.setText(hero2.getOverall7DD());

        TextView rush = linearLayout1.findViewById(R.id.comparator_item_anchor_rush2);
        rush.setText(hero2.getRush7DD());

        TextView buff = linearLayout1.findViewById(R.id.comparator_item_anchor_buff2);
        buff.setText(hero2.getBuff7DD());

        TextView bloody = linearLayout1.findViewById(R.id.comparator_item_anchor_bloody2);
        bloody.setText(hero2.getBloody7DD());


        ImageView emblemesIcon = linearLayout1.findViewById(R.id.comparator_item_emblemes2);
        // As in column one, the CheckBox listener is attached before setChecked(limit2), so it
        // runs during the load when limit2 differs from the inflated state; this column uses
        // MultiCompareAttackListener.
        final TextView emblemesCount = linearLayout1.findViewById(R.id.comparator_item_emblemes_count2);

        ((CheckBox) linearLayout1.findViewById(R.id.comparator_item_limit_break2)).setOnCheckedChangeListener(
                new MultiCompareAttackListener(this, attack_, defense_, health_, power_));
        ((CheckBox) linearLayout1.findViewById(R.id.comparator_item_limit_break2)).setChecked(limit2);

        // Column two's emblem icon uses ThirdSlotClickListener, with the same view order as column
        // one.
        emblemesIcon.setOnClickListener(new ThirdSlotClickListener(this, power_, attack_, defense_, health_, emblemesCount));

        if (newAttack2 != 0)
            attack_.setText(String.format("%s", newAttack2));
        if (newDefense2 != 0)
            defense_.setText(String.format("%s", newDefense2));
        if (newHealth2 != 0)
            health_.setText(String.format("%s", newHealth2));
        if (nodesCount2 != 0)
            emblemesCount.setText(String.format("%s", nodesCount2));
        if (newPower2 != 0)
            power_.setText(String.format("%s", newPower2));

        // Bold follows the same rule as in column one: a non-zero nodesCount2 or a true limit2.
        if (nodesCount2 != 0 || limit2) {
            attack_.setTypeface(null, Typeface.BOLD);
            defense_.setTypeface(null, Typeface.BOLD);
            health_.setTypeface(null, Typeface.BOLD);
            power_.setTypeface(null, Typeface.BOLD);
        } else {
            attack_.setTypeface(Typeface.create(attack_.getTypeface(), Typeface.NORMAL));
            defense_.setTypeface(Typeface.create(defense_.getTypeface(), Typeface.NORMAL));
            health_.setTypeface(Typeface.create(health_.getTypeface(), Typeface.NORMAL));
            power_.setTypeface(Typeface.create(power_.getTypeface(), Typeface.NORMAL));
        }

        // The star views carry the same ids in every column layout. The lookups are made on this
        // column's own root view, so they find this column's stars.
        if (hero2.getStars() == 3) {
            View stars3 = linearLayout1.findViewById(R.id.comparator_items_stars3);
            stars3.setVisibility(View.VISIBLE);
        } else if (hero2.getStars() == 4){
            View stars4 = linearLayout1.findViewById(R.id.comparator_items_stars4);
            stars4.setVisibility(View.VISIBLE);
        } else {
            View stars5 = linearLayout1.findViewById(R.id.comparator_items_stars5);
            stars5.setVisibility(View.VISIBLE);
        }

        ImageView image = linearLayout1.findViewById(R.id.comparator_item_element2);
        switch (hero2.getColor()) {
            case "red":
                image.setImageResource(R.drawable.ic_element_red);
                break;
            case "purple":
                image.setImageResource(R.drawable.ic_element_dark);
                break;
            case "green":
                image.setImageResource(R.drawable.ic_element_green);
                break;
            case "yellow":
                image.setImageResource(R.drawable.ic_element_yellow);
                break;
            case "blue":
                image.setImageResource(R.drawable.ic_element_blue);
                break;
        }

        View actionOpen = linearLayout1.findViewById(R.id.comparator_item_open2);
        // hero2 is read at tap time, so the card always matches the hero currently held in slot
        // two.
        actionOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HeroCardFragment fragment = HeroCardFragment.newInstance(hero2.newInstance());
                FragmentManager fm = MultiCompareActivity.this.getSupportFragmentManager();
                fragment.show(fm, "hero_card_fragment");
            }
        });

        hero2Layout.addView(linearLayout1);
    }

    /**
     * Builds column three from the views with the 3 suffix, following the same steps and rules as
     * loadHero2. A name with no match sets hero3 to null and returns with the old column left in
     * place.
     */
    public final void loadHero3(String name) {
        hero3 = App.dataManager.heroRepository.findByName(name);
        if (hero3 == null)
            return;

        hero3Layout.removeAllViews();
        final LinearLayout linearLayout1 = (LinearLayout)View.inflate(this, R.layout.comparator_column3, null);

        final SimpleDraweeView simpleDraweeView = linearLayout1.findViewById(R.id.comparator_item_img3);
        simpleDraweeView.setImageURI(Uri.parse(hero3.getImage()));

        TextView name_ = linearLayout1.findViewById(R.id.comparator_item_name3);
        name_.setText(hero3.getName());

        TextView class_ = linearLayout1.findViewById(R.id.comparator_item_class3);
        class_.setText(hero3.getClassName());

        TextView origin_ = linearLayout1.findViewById(R.id.comparator_item_origin3);
        origin_.setText(hero3.getOrigin());

        TextView family_ = linearLayout1.findViewById(R.id.comparator_item_family3);
        family_.setText(hero3.getFamily());

        final TextView power_ = linearLayout1.findViewById(R.id.comparator_item_power3);
        power_.setText(hero3.getPower());
        final TextView attack_ = linearLayout1.findViewById(R.id.comparator_item_attack3);
        attack_.setText(hero3.getAttack());
        final TextView defense_ = linearLayout1.findViewById(R.id.comparator_item_defense3);
        defense_.setText(hero3.getDefense());
        final TextView health_ = linearLayout1.findViewById(R.id.comparator_item_health3);
        health_.setText(hero3.getHealth());

        TextView speed_ = linearLayout1.findViewById(R.id.comparator_item_speed3);
        speed_.setText(App.dataManager.manaRepository.getManaName(hero3.getSpeed()));

        TextView titan = linearLayout1.findViewById(R.id.comparator_item_anchor_titan3);
        titan.setText(hero3.getTitan7DD());

        TextView offense = linearLayout1.findViewById(R.id.comparator_item_anchor_offense3);
        offense.setText(hero3.getOffense7DD());

        TextView defense = linearLayout1.findViewById(R.id.comparator_item_anchor_defense3);
        defense.setText(hero3.getDefense7DD());

        TextView overall = linearLayout1.findViewById(R.id.comparator_item_anchor_overall3);
        overall.setText(hero3.getOverall7DD());

        TextView rush = linearLayout1.findViewById(R.id.comparator_item_anchor_rush3);
        rush.setText(hero3.getRush7DD());

        TextView buff = linearLayout1.findViewById(R.id.comparator_item_anchor_buff3);
        buff.setText(hero3.getBuff7DD());

        TextView bloody = linearLayout1.findViewById(R.id.comparator_item_anchor_bloody3);
        bloody.setText(hero3.getBloody7DD());


        ImageView emblemesIcon = linearLayout1.findViewById(R.id.comparator_item_emblemes3);
        // Column three's limit CheckBox gets MultiCompareSpeedListener, attached before
        // setChecked(limit3) with the same run-on-load effect as in the other columns.
        final TextView emblemesCount = linearLayout1.findViewById(R.id.comparator_item_emblemes_count3);

        ((CheckBox) linearLayout1.findViewById(R.id.comparator_item_limit_break3)).setOnCheckedChangeListener(
                new MultiCompareSpeedListener(this, attack_, defense_, health_, power_));
        ((CheckBox) linearLayout1.findViewById(R.id.comparator_item_limit_break3)).setChecked(limit3);

        // Column three's emblem icon uses FourthSlotClickListener with the power, attack, defense,
        // health, count view order.
        emblemesIcon.setOnClickListener(new FourthSlotClickListener(this, power_, attack_, defense_, health_, emblemesCount));

        if (newAttack3 != 0)
            attack_.setText(String.format("%s", newAttack3));
        if (newDefense3 != 0)
            defense_.setText(String.format("%s", newDefense3));
        if (newHealth3 != 0)
            health_.setText(String.format("%s", newHealth3));
        if (nodesCount3 != 0)
            emblemesCount.setText(String.format("%s", nodesCount3));
        if (newPower3 != 0)
            power_.setText(String.format("%s", newPower3));

        // Bold applies when nodesCount3 is non-zero or limit3 is true.
        if (nodesCount3 != 0 || limit3) {
            attack_.setTypeface(null, Typeface.BOLD);
            defense_.setTypeface(null, Typeface.BOLD);
            health_.setTypeface(null, Typeface.BOLD);
            power_.setTypeface(null, Typeface.BOLD);
        } else {
            attack_.setTypeface(Typeface.create(attack_.getTypeface(), Typeface.NORMAL));
            defense_.setTypeface(Typeface.create(defense_.getTypeface(), Typeface.NORMAL));
            health_.setTypeface(Typeface.create(health_.getTypeface(), Typeface.NORMAL));
            power_.setTypeface(Typeface.create(power_.getTypeface(), Typeface.NORMAL));
        }

        if (hero3.getStars() == 3) {
            View stars3 = linearLayout1.findViewById(R.id.comparator_items_stars3);
            stars3.setVisibility(View.VISIBLE);
        } else if (hero3.getStars() == 4){
            View stars4 = linearLayout1.findViewById(R.id.comparator_items_stars4);
            stars4.setVisibility(View.VISIBLE);
        } else {
            View stars5 = linearLayout1.findViewById(R.id.comparator_items_stars5);
            stars5.setVisibility(View.VISIBLE);
        }

        ImageView image = linearLayout1.findViewById(R.id.comparator_item_element3);
        switch (hero3.getColor()) {
            case "red":
                image.setImageResource(R.drawable.ic_element_red);
                break;
            case "purple":
                image.setImageResource(R.drawable.ic_element_dark);
                break;
            case "green":
                image.setImageResource(R.drawable.ic_element_green);
                break;
            case "yellow":
                image.setImageResource(R.drawable.ic_element_yellow);
                break;
            case "blue":
                image.setImageResource(R.drawable.ic_element_blue);
                break;
        }

        View actionOpen = linearLayout1.findViewById(R.id.comparator_item_open3);
        actionOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HeroCardFragment fragment = HeroCardFragment.newInstance(hero3.newInstance());
                FragmentManager fm = MultiCompareActivity.this.getSupportFragmentManager();
                fragment.show(fm, "hero_card_fragment");
            }
        });

        hero3Layout.addView(linearLayout1);
    }

    /**
     * Builds column four from the views with the 4 suffix, following the same steps and rules as
     * loadHero2. A name with no match sets hero4 to null and returns with the old column left in
     * place.
     */
    public final void loadHero4(String name) {
        hero4 = App.dataManager.heroRepository.findByName(name);
        if (hero4 == null)
            return;

        hero4Layout.removeAllViews();
        final LinearLayout linearLayout1 = (LinearLayout)View.inflate(this, R.layout.comparator_column4, null);

        final SimpleDraweeView simpleDraweeView = linearLayout1.findViewById(R.id.comparator_item_img4);
        simpleDraweeView.setImageURI(Uri.parse(hero4.getImage()));

        TextView name_ = linearLayout1.findViewById(R.id.comparator_item_name4);
        name_.setText(hero4.getName());

        TextView class_ = linearLayout1.findViewById(R.id.comparator_item_class4);
        class_.setText(hero4.getClassName());

        TextView origin_ = linearLayout1.findViewById(R.id.comparator_item_origin4);
        origin_.setText(hero4.getOrigin());

        TextView family_ = linearLayout1.findViewById(R.id.comparator_item_family4);
        family_.setText(hero4.getFamily());

        final TextView power_ = linearLayout1.findViewById(R.id.comparator_item_power4);
        power_.setText(hero4.getPower());
        final TextView attack_ = linearLayout1.findViewById(R.id.comparator_item_attack4);
        attack_.setText(hero4.getAttack());
        final TextView defense_ = linearLayout1.findViewById(R.id.comparator_item_defense4);
        defense_.setText(hero4.getDefense());
        final TextView health_ = linearLayout1.findViewById(R.id.comparator_item_health4);
        health_.setText(hero4.getHealth());

        TextView speed_ = linearLayout1.findViewById(R.id.comparator_item_speed4);
        speed_.setText(App.dataManager.manaRepository.getManaName(hero4.getSpeed()));

        TextView titan = linearLayout1.findViewById(R.id.comparator_item_anchor_titan4);
        titan.setText(hero4.getTitan7DD());

        TextView offense = linearLayout1.findViewById(R.id.comparator_item_anchor_offense4);
        offense.setText(hero4.getOffense7DD());

        TextView defense = linearLayout1.findViewById(R.id.comparator_item_anchor_defense4);
        defense.setText(hero4.getDefense7DD());

        TextView overall = linearLayout1.findViewById(R.id.comparator_item_anchor_overall4);
        overall.setText(hero4.getOverall7DD());

        TextView rush = linearLayout1.findViewById(R.id.comparator_item_anchor_rush4);
        rush.setText(hero4.getRush7DD());

        TextView buff = linearLayout1.findViewById(R.id.comparator_item_anchor_buff4);
        buff.setText(hero4.getBuff7DD());

        TextView bloody = linearLayout1.findViewById(R.id.comparator_item_anchor_bloody4);
        bloody.setText(hero4.getBloody7DD());


        ImageView emblemesIcon = linearLayout1.findViewById(R.id.comparator_item_emblemes4);
        // Column four's limit CheckBox gets MultiCompareHealthListener, attached before
        // setChecked(limit4), so a true limit4 can trigger it during the load.
        final TextView emblemesCount = linearLayout1.findViewById(R.id.comparator_item_emblemes_count4);

        ((CheckBox) linearLayout1.findViewById(R.id.comparator_item_limit_break4)).setOnCheckedChangeListener(
                new MultiCompareHealthListener(this, attack_, defense_, health_, power_));
        ((CheckBox) linearLayout1.findViewById(R.id.comparator_item_limit_break4)).setChecked(limit4);

        // Column four's emblem icon uses FifthSlotClickListener with the same view order as the
        // other columns.
        emblemesIcon.setOnClickListener(new FifthSlotClickListener(this, power_, attack_, defense_, health_, emblemesCount));

        if (newAttack4 != 0)
            attack_.setText(String.format("%s", newAttack4));
        if (newDefense4 != 0)
            defense_.setText(String.format("%s", newDefense4));
        if (newHealth4 != 0)
            health_.setText(String.format("%s", newHealth4));
        if (nodesCount4 != 0)
            emblemesCount.setText(String.format("%s", nodesCount4));
        if (newPower4 != 0)
            power_.setText(String.format("%s", newPower4));

        // Bold applies when nodesCount4 is non-zero or limit4 is true.
        if (nodesCount4 != 0 || limit4) {
            attack_.setTypeface(null, Typeface.BOLD);
            defense_.setTypeface(null, Typeface.BOLD);
            health_.setTypeface(null, Typeface.BOLD);
            power_.setTypeface(null, Typeface.BOLD);
        } else {
            attack_.setTypeface(Typeface.create(attack_.getTypeface(), Typeface.NORMAL));
            defense_.setTypeface(Typeface.create(defense_.getTypeface(), Typeface.NORMAL));
            health_.setTypeface(Typeface.create(health_.getTypeface(), Typeface.NORMAL));
            power_.setTypeface(Typeface.create(power_.getTypeface(), Typeface.NORMAL));
        }

        if (hero4.getStars() == 3) {
            View stars3 = linearLayout1.findViewById(R.id.comparator_items_stars3);
            stars3.setVisibility(View.VISIBLE);
        } else if (hero4.getStars() == 4){
            View stars4 = linearLayout1.findViewById(R.id.comparator_items_stars4);
            stars4.setVisibility(View.VISIBLE);
        } else {
            View stars5 = linearLayout1.findViewById(R.id.comparator_items_stars5);
            stars5.setVisibility(View.VISIBLE);
        }

        ImageView image = linearLayout1.findViewById(R.id.comparator_item_element4);
        switch (hero4.getColor()) {
            case "red":
                image.setImageResource(R.drawable.ic_element_red);
                break;
            case "purple":
                image.setImageResource(R.drawable.ic_element_dark);
                break;
            case "green":
                image.setImageResource(R.drawable.ic_element_green);
                break;
            case "yellow":
                image.setImageResource(R.drawable.ic_element_yellow);
                break;
            case "blue":
                image.setImageResource(R.drawable.ic_element_blue);
                break;
        }

        View actionOpen = linearLayout1.findViewById(R.id.comparator_item_open4);
        actionOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HeroCardFragment fragment = HeroCardFragment.newInstance(hero4.newInstance());
                FragmentManager fm = MultiCompareActivity.this.getSupportFragmentManager();
                fragment.show(fm, "hero_card_fragment");
            }
        });

        hero4Layout.addView(linearLayout1);
    }

    /**
     * Builds column five from the views with the 5 suffix, following the same steps as the other
     * load methods. Unlike them, it also hides the soft keyboard once the hero is found, and it is
     * the slot the add button reuses when the first four are full.
     */
    public final void loadHero5(String name) {
        hero5 = App.dataManager.heroRepository.findByName(name);
        if (hero5 == null)
            return;

        // The keyboard opened by the search box is closed using that box's window token; a null
        // manager skips this step.
        @SuppressLint("ServiceCast") InputMethodManager imm =  (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(heroSearch.getWindowToken(), 0);

        hero5Layout.removeAllViews();
        final LinearLayout linearLayout5 = (LinearLayout)View.inflate(this, R.layout.comparator_column5, null);

        final SimpleDraweeView simpleDraweeView = linearLayout5.findViewById(R.id.comparator_item_img5);
        simpleDraweeView.setImageURI(Uri.parse(hero5.getImage()));

        TextView name_ = linearLayout5.findViewById(R.id.comparator_item_name5);
        name_.setText(hero5.getName());

        TextView class_ = linearLayout5.findViewById(R.id.comparator_item_class5);
        class_.setText(hero5.getClassName());

        TextView origin_ = linearLayout5.findViewById(R.id.comparator_item_origin5);
        origin_.setText(hero5.getOrigin());

        TextView family_ = linearLayout5.findViewById(R.id.comparator_item_family5);
        family_.setText(hero5.getFamily());

        final TextView power_ = linearLayout5.findViewById(R.id.comparator_item_power5);
        power_.setText(hero5.getPower());
        final TextView attack_ = linearLayout5.findViewById(R.id.comparator_item_attack5);
        attack_.setText(hero5.getAttack());
        final TextView defense_ = linearLayout5.findViewById(R.id.comparator_item_defense5);
        defense_.setText(hero5.getDefense());
        final TextView health_ = linearLayout5.findViewById(R.id.comparator_item_health5);
        health_.setText(hero5.getHealth());

        TextView speed_ = linearLayout5.findViewById(R.id.comparator_item_speed5);
        speed_.setText(App.dataManager.manaRepository.getManaName(hero5.getSpeed()));

        TextView titan = linearLayout5.findViewById(R.id.comparator_item_anchor_titan5);
        titan.setText(hero5.getTitan7DD());

        TextView offense = linearLayout5.findViewById(R.id.comparator_item_anchor_offense5);
        offense.setText(hero5.getOffense7DD());

        TextView defense = linearLayout5.findViewById(R.id.comparator_item_anchor_defense5);
        defense.setText(hero5.getDefense7DD());

        TextView overall = linearLayout5.findViewById(R.id.comparator_item_anchor_overall5);
        overall.setText(hero5.getOverall7DD());

        TextView rush = linearLayout5.findViewById(R.id.comparator_item_anchor_rush5);
        rush.setText(hero5.getRush7DD());

        TextView buff = linearLayout5.findViewById(R.id.comparator_item_anchor_buff5);
        buff.setText(hero5.getBuff7DD());

        TextView bloody = linearLayout5.findViewById(R.id.comparator_item_anchor_bloody5);
        bloody.setText(hero5.getBloody7DD());


        ImageView emblemesIcon = linearLayout5.findViewById(R.id.comparator_item_emblemes5);
        final TextView emblemesCount = linearLayout5.findViewById(R.id.comparator_item_emblemes_count5);

        ((CheckBox) linearLayout5.findViewById(R.id.comparator_item_limit_break5)).setOnCheckedChangeListener(
                new MultiCompareStatsListener(this, attack_, defense_, health_, power_));
        ((CheckBox) linearLayout5.findViewById(R.id.comparator_item_limit_break5)).setChecked(limit5);

        // Column five's emblem icon uses FirstSlotClickListener with the same view order as the
        // other columns.
        emblemesIcon.setOnClickListener(new FirstSlotClickListener(this, power_, attack_, defense_, health_, emblemesCount));

        if (newAttack5 != 0)
            attack_.setText(String.format("%s", newAttack5));
        if (newDefense5 != 0)
            defense_.setText(String.format("%s", newDefense5));
        if (newHealth5 != 0)
            health_.setText(String.format("%s", newHealth5));
        if (nodesCount5 != 0)
            emblemesCount.setText(String.format("%s", nodesCount5));
        if (newPower5 != 0)
            power_.setText(String.format("%s", newPower5));

        // Bold applies when nodesCount5 is non-zero or limit5 is true; both are zero and false
        // right after an add press.
        if (nodesCount5 != 0 || limit5) {
            attack_.setTypeface(null, Typeface.BOLD);
            defense_.setTypeface(null, Typeface.BOLD);
            health_.setTypeface(null, Typeface.BOLD);
            power_.setTypeface(null, Typeface.BOLD);
        } else {
            attack_.setTypeface(Typeface.create(attack_.getTypeface(), Typeface.NORMAL));
            defense_.setTypeface(Typeface.create(defense_.getTypeface(), Typeface.NORMAL));
            health_.setTypeface(Typeface.create(health_.getTypeface(), Typeface.NORMAL));
            power_.setTypeface(Typeface.create(power_.getTypeface(), Typeface.NORMAL));
        }

        if (hero5.getStars() == 3) {
            View stars3 = linearLayout5.findViewById(R.id.comparator_items_stars3);
            stars3.setVisibility(View.VISIBLE);
        } else if (hero5.getStars() == 4){
            View stars4 = linearLayout5.findViewById(R.id.comparator_items_stars4);
            stars4.setVisibility(View.VISIBLE);
        } else {
            View stars5 = linearLayout5.findViewById(R.id.comparator_items_stars5);
            stars5.setVisibility(View.VISIBLE);
        }

        ImageView image = linearLayout5.findViewById(R.id.comparator_item_element5);
        switch (hero5.getColor()) {
            case "red":
                image.setImageResource(R.drawable.ic_element_red);
                break;
            case "purple":
                image.setImageResource(R.drawable.ic_element_dark);
                break;
            case "green":
                image.setImageResource(R.drawable.ic_element_green);
                break;
            case "yellow":
                image.setImageResource(R.drawable.ic_element_yellow);
                break;
            case "blue":
                image.setImageResource(R.drawable.ic_element_blue);
                break;
        }

        View actionOpen = linearLayout5.findViewById(R.id.comparator_item_open5);
        actionOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HeroCardFragment fragment = HeroCardFragment.newInstance(hero5.newInstance());
                FragmentManager fm = MultiCompareActivity.this.getSupportFragmentManager();
                fragment.show(fm, "hero_card_fragment");
            }
        });

        hero5Layout.addView(linearLayout5);
    }

    /**
     * Runs after onCreate, so the column containers already exist when the loads at the end
     * rebuild them. The Bundle parameter holds what onSaveInstanceState stored. getInt and
     * getBoolean return 0 and false for absent keys, which the load methods read as no override
     * and unchecked.
     */
    @Override
    public void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);
        // A hero key stored with a null value restores an empty slot as null. A restored object is
        // later replaced by a fresh repository lookup inside loadHeroN.
        if (outState.containsKey("hero1"))
            hero1 = (Hero)outState.getSerializable("hero1");

        if (outState.containsKey("hero2"))
            hero2 = (Hero)outState.getSerializable("hero2");

        if (outState.containsKey("hero3"))
            hero3 = (Hero)outState.getSerializable("hero3");

        if (outState.containsKey("hero4"))
            hero4 = (Hero)outState.getSerializable("hero4");

        if (outState.containsKey("hero5"))
            hero5 = (Hero)outState.getSerializable("hero5");

        newAttack1 = outState.getInt("newAttack1");
        newAttack2 = outState.getInt("newAttack2");
        newAttack3 = outState.getInt("newAttack3");
        newAttack4 = outState.getInt("newAttack4");
        newAttack5 = outState.getInt("newAttack5");
        newDefense1 = outState.getInt("newDefense1");
        newDefense2 = outState.getInt("newDefense2");
        newDefense3 = outState.getInt("newDefense3");
        newDefense4 = outState.getInt("newDefense4");
        newDefense5 = outState.getInt("newDefense5");
        newHealth1 = outState.getInt("newHealth1");
        newHealth2 = outState.getInt("newHealth2");
        newHealth3 = outState.getInt("newHealth3");
        newHealth4 = outState.getInt("newHealth4");
        newHealth5 = outState.getInt("newHealth5");
        newPower1 = outState.getInt("newPower1");
        newPower2 = outState.getInt("newPower2");
        newPower3 = outState.getInt("newPower3");
        newPower4 = outState.getInt("newPower4");
        newPower5 = outState.getInt("newPower5");
        nodesCount1 = outState.getInt("nodesCount1");
        nodesCount2 = outState.getInt("nodesCount2");
        nodesCount3 = outState.getInt("nodesCount3");
        nodesCount4 = outState.getInt("nodesCount4");
        nodesCount5 = outState.getInt("nodesCount5");

        // getString returns null for absent keys, the same value an add press gives a freshly
        // filled slot.
        selectedNodes1 = outState.getString("selectedNodes1");
        selectedNodes2 = outState.getString("selectedNodes2");
        selectedNodes3 = outState.getString("selectedNodes3");
        selectedNodes4 = outState.getString("selectedNodes4");
        selectedNodes5 = outState.getString("selectedNodes5");

        limit1 = outState.getBoolean("limit1");
        limit2 = outState.getBoolean("limit2");
        limit3 = outState.getBoolean("limit3");
        limit4 = outState.getBoolean("limit4");
        limit5 = outState.getBoolean("limit5");

        // The loads come last because each one reads the slot fields restored above.
        if (hero1 != null)
            loadHero1(hero1.getName());
        if (hero2 != null)
            loadHero2(hero2.getName());
        if (hero3 != null)
            loadHero3(hero3.getName());
        if (hero4 != null)
            loadHero4(hero4.getName());
        if (hero5 != null)
            loadHero5(hero5.getName());

    }

    /**
     * Writes every slot field under a key equal to its field name, and onRestoreInstanceState
     * reads the same keys, so renaming a key on one side alone loses that value on recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The whole Hero object goes into the Bundle, although the restore path uses only its name
        // to look the hero up again; empty slots are stored as null values.
        outState.putSerializable("hero1", hero1);
        outState.putSerializable("hero2", hero2);
        outState.putSerializable("hero3", hero3);
        outState.putSerializable("hero4", hero4);
        outState.putSerializable("hero5", hero5);

        outState.putInt("newAttack1", newAttack1);
        outState.putInt("newAttack2", newAttack2);
        outState.putInt("newAttack3", newAttack3);
        outState.putInt("newAttack4", newAttack4);
        outState.putInt("newAttack5", newAttack5);
        outState.putInt("newDefense1", newDefense1);
        outState.putInt("newDefense2", newDefense2);
        outState.putInt("newDefense3", newDefense3);
        outState.putInt("newDefense4", newDefense4);
        outState.putInt("newDefense5", newDefense5);
        outState.putInt("newHealth1", newHealth1);
        outState.putInt("newHealth2", newHealth2);
        outState.putInt("newHealth3", newHealth3);
        outState.putInt("newHealth4", newHealth4);
        outState.putInt("newHealth5", newHealth5);
        outState.putInt("newPower1", newPower1);
        outState.putInt("newPower2", newPower2);
        outState.putInt("newPower3", newPower3);
        outState.putInt("newPower4", newPower4);
        outState.putInt("newPower5", newPower5);
        outState.putInt("nodesCount1", nodesCount1);
        outState.putInt("nodesCount2", nodesCount2);
        outState.putInt("nodesCount3", nodesCount3);
        outState.putInt("nodesCount4", nodesCount4);
        outState.putInt("nodesCount5", nodesCount5);

        outState.putString("selectedNodes1", selectedNodes1);
        outState.putString("selectedNodes2", selectedNodes2);
        outState.putString("selectedNodes3", selectedNodes3);
        outState.putString("selectedNodes4", selectedNodes4);
        outState.putString("selectedNodes5", selectedNodes5);

        // Limit flags are stored last; on restore they are read before any column is rebuilt, so
        // each CheckBox gets its restored state.
        outState.putBoolean("limit1", limit1);
        outState.putBoolean("limit2", limit2);
        outState.putBoolean("limit3", limit3);
        outState.putBoolean("limit4", limit4);
        outState.putBoolean("limit5", limit5);
    }
}
