/*
 * Shows one owned hero as a card inside a dialog. The hero record supplies the name, image, base
 * stats, description and text ratings, while the owned copy drives the level marks and the
 * computed bonus stats. newInstance packs both objects into the fragment arguments, and
 * onViewCreated reads them back, binds every view into public fields, then fills and colors them.
 * onCreate captures the host activity, which the later steps use, and starts loading an
 * interstitial ad; onStart sizes the dialog window. The breakdown button shows that ad when the
 * interstitialAd field is set, and otherwise opens the hero's video link.
 */
package app.ui.actions;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;
import com.elveto.empiresandpuzzles.toolbox.helpers.models.HeroStatsObject;

import app.game.bonus.BonusCalculator;
import app.helpers.AppUtils;
import app.helpers.SharedHelpers;

/**
 * Dialog fragment that should be built through newInstance, because onViewCreated reads its hero
 * data only from the arguments bundle and returns early when there is none.
 */
public class HeroCardFragment2 extends DialogFragment {

    /**
     * Host activity captured in onCreate, then used for the ad load, the display size in onStart,
     * the stat computation and for launching the video link.
     */
    public FragmentActivity activity;

    /**
     * Both hero objects are restored from the arguments in onViewCreated, not passed in directly,
     * so they stay null until that method has run with arguments present.
     */
    public Hero hero;
    public MyHero myHero;

    public TextView powerText;
    public TextView nameText, attackText, defenseText, healthText, baseAttackText;
    public TextView baseDefenseText, baseHealthText, manaSpeedText, descriptionText;
    public ImageView heroImage;
    /**
     * Icon views for family, class and element; the family icon is made invisible when its lookup
     * fails, and the element icon is picked by the color switch.
     */
    public ImageView familyImage, classImage, elementImage;
    public ImageView maxLevelImage;
    public View stars3View, stars4View, stars5View;
    /**
     * Only one chevron layout is visible at a time: the 3-star branch shows layout3Chevron, and
     * every other star count shows layout4Chevron.
     */
    public LinearLayout layout3Chevron, layout4Chevron;

    /**
     * Read only by the breakdown click handler: while it is non-null, a tap shows this ad instead
     * of opening the video link.
     */
    public InterstitialAd interstitialAd;

    public View headerBgView;
    public View mainView;

    public View descLayout;

    public ImageView icSwordImage, icShieldImage, icHeartImage;

    // Anchor Block
    public View anchorLayout;
    /**
     * Title and four rating values of the anchor block; each value is overwritten only when the
     * hero's matching string is non-empty, so empty data leaves the layout's own text.
     */
    public TextView anchorTitleText;
    public TextView anchorTitanText;
    public TextView anchorOffenseText;
    public TextView anchorDefenseText;
    public TextView anchorOverallText;

    public ImageView icAnchorTitanImage;
    public ImageView icAnchorOffenseImage;
    public ImageView icAnchorDefenseImage;
    public ImageView icAnchorOverallImage;

    /**
     * Per-role rating values; like the values above, they are set only from non-empty hero strings
     * and are never recolored by the element switch.
     */
    public TextView anchorTankText;
    public TextView anchorWingText;
    public TextView anchorFlankText;
    public TextView anchorRushText;
    public TextView anchorBuffText;
    public TextView anchorBloodyText;

    /**
     * Label views paired with the role values above; unlike the values, these labels get the
     * element color in every color case.
     */
    public TextView anchorTxtTankText;
    public TextView anchorTxtWingText;
    public TextView anchorTxtFlankText;
    public TextView anchorTxtRushText;
    public TextView anchorTxtBuffText;
    public TextView anchorTxtBloodyText;

    /**
     * Builds the dialog with its input stored in the arguments bundle, which the framework keeps
     * when the fragment is recreated; myHero must be non-null because its hero field is read here.
     */
    public static HeroCardFragment2 newInstance(MyHero myHero) {
        HeroCardFragment2 fragment = new HeroCardFragment2();
        Bundle args = new Bundle();

        // The keys "hero" and "myhero" must match the ones read back in onViewCreated; the hero
        // record is stored on its own, next to the owned copy that also refers to it.
        args.putSerializable("hero", myHero.hero);
        args.putParcelable("myhero", myHero);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs before the view exists: it stores the activity, logs the screen view and starts the ad
     * load, which finishes later through the callback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        SharedHelpers.logScreenView("my_hero_card", this.getClass().getSimpleName());

        // Init Full Size Ad
        MobileAds.initialize(activity, new NoopAdListener(this));
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();
        // The ad unit comes from a string resource, and the callback gets this fragment; loading
        // is asynchronous, so the ad may not be ready at the first tap.
        InterstitialAd.load(activity, getString(R.string.ad_inters_anch), adRequest, new AdLoaderCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The two-argument inflate attaches the layout to container when container is non-null,
        // and otherwise returns the layout root on its own.
        return inflater.inflate(R.layout.fragment_myhero_card, container);
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Window sizing happens here because by onStart the dialog and its window exist; getDialog()
     * is null when the fragment is not shown as a dialog, and then nothing is resized.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && activity != null) {
            Point size = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(size);

            // Width is 90% of the display width, truncated to int, e.g. a 1080 px wide screen
            // gives 972 px; the height fills the screen.
            dialog.getWindow().setLayout((int) (size.x * 0.9), WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Reads the hero data, binds all views, then fills them; the lookups must come first, because
     * every later step writes into the fields they set.
     */
    @Override
    public void onViewCreated(View mView, Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        // Without arguments every field stays null and the card keeps the layout's default
        // content.
        if (bundle == null) return;

        hero = (Hero) bundle.getSerializable("hero");
        myHero = bundle.getParcelable("myhero");

        elementImage = mView.findViewById(R.id.list_heroes_item_element);
        familyImage = mView.findViewById(R.id.list_heroes_item_family);
        nameText = mView.findViewById(R.id.list_heroes_item_name);
        attackText = mView.findViewById(R.id.list_heroes_item_attack);
        defenseText = mView.findViewById(R.id.list_heroes_item_defense);
        healthText = mView.findViewById(R.id.list_heroes_item_health);

        baseAttackText = mView.findViewById(R.id.list_heroes_item_attack_base);
        baseDefenseText = mView.findViewById(R.id.list_heroes_item_defense_base);
        baseHealthText = mView.findViewById(R.id.list_heroes_item_health_base);

        manaSpeedText = mView.findViewById(R.id.list_heroes_item_mana_speed);

        stars3View = mView.findViewById(R.id.list_heroes_item_stars3);
        stars4View = mView.findViewById(R.id.list_heroes_item_stars4);
        stars5View = mView.findViewById(R.id.list_heroes_item_stars5);

        icSwordImage = mView.findViewById(R.id.list_heroes_item_ic_sword);
        icShieldImage = mView.findViewById(R.id.list_heroes_item_ic_shield);
        icHeartImage = mView.findViewById(R.id.list_heroes_item_ic_heart);

        headerBgView = mView.findViewById(R.id.list_heroes_item_header_bg);
        mainView = mView.findViewById(R.id.list_heroes_item_mainView);
        classImage = mView.findViewById(R.id.list_heroes_item_class);
        descriptionText = mView.findViewById(R.id.list_heroes_item_description);
        descLayout = mView.findViewById(R.id.list_heroes_item_desc_layout);
        TextView descTitleText = mView.findViewById(R.id.list_heroes_item_desc_title);

        maxLevelImage = mView.findViewById(R.id.list_heroes_item_ic_max_level);

        // The three star views and two chevron layouts bound here are switched by the star branch
        // further down.
        heroImage = mView.findViewById(R.id.list_heroes_item_image);
        layout3Chevron = mView.findViewById(R.id.list_heroes_item_layout_3chevron);
        layout4Chevron = mView.findViewById(R.id.list_heroes_item_layout_4chevron);

        // Anchor Block
        anchorLayout = mView.findViewById(R.id.list_heroes_item_anchor_layout);
        anchorTitleText = mView.findViewById(R.id.list_heroes_item_anchor_title);
        anchorTitanText = mView.findViewById(R.id.list_heroes_item_anchor_titan);
        anchorOffenseText = mView.findViewById(R.id.list_heroes_item_anchor_offense);
        anchorDefenseText = mView.findViewById(R.id.list_heroes_item_anchor_defense);
        anchorOverallText = mView.findViewById(R.id.list_heroes_item_anchor_overall);

        icAnchorTitanImage = mView.findViewById(R.id.list_heroes_item_ic_anchor_titan);
        icAnchorOffenseImage = mView.findViewById(R.id.list_heroes_item_ic_anchor_offense);
        icAnchorDefenseImage = mView.findViewById(R.id.list_heroes_item_ic_anchor_defense);
        icAnchorOverallImage = mView.findViewById(R.id.list_heroes_item_ic_anchor_overall);

        anchorTankText = mView.findViewById(R.id.list_heroes_item_anchor_tank);
        anchorFlankText = mView.findViewById(R.id.list_heroes_item_anchor_flank);
        anchorWingText = mView.findViewById(R.id.list_heroes_item_anchor_wing);
        anchorRushText = mView.findViewById(R.id.list_heroes_item_anchor_rush);
        anchorBuffText = mView.findViewById(R.id.list_heroes_item_anchor_buff);
        anchorBloodyText = mView.findViewById(R.id.list_heroes_item_anchor_bloody);

        // The label views are looked up by their own ids; the color switch needs them, while the
        // value views are filled from the hero strings.
        anchorTxtTankText = mView.findViewById(R.id.list_heroes_item_anchor_txt_tank);
        anchorTxtFlankText = mView.findViewById(R.id.list_heroes_item_anchor_txt_flank);
        anchorTxtWingText = mView.findViewById(R.id.list_heroes_item_anchor_txt_wing);
        anchorTxtRushText = mView.findViewById(R.id.list_heroes_item_anchor_txt_rush);
        anchorTxtBuffText = mView.findViewById(R.id.list_heroes_item_anchor_txt_buff);
        anchorTxtBloodyText = mView.findViewById(R.id.list_heroes_item_anchor_txt_bloody);

        powerText = mView.findViewById(R.id.list_heroes_item_power);
        View gridTalentEmblemView = mView.findViewById(R.id.list_heroes_item_talent_grid);
        // The talent/emblem grid and the info icon below hand their work to listener objects that
        // get this fragment, so those listeners can reach its public fields.
        gridTalentEmblemView.setOnClickListener(new EmblemPickerClickListener(this));

        // Gérer l'affichage de la vidéo breakdown et du layout d'infos
        if (!TextUtils.isEmpty(hero.getVideoLink())) {
            // The breakdown button is made visible only when a video link exists; otherwise it
            // keeps the visibility set in the layout.
            mView.findViewById(R.id.list_heroes_item_anchor_breakdown).setVisibility(View.VISIBLE);

            mView.findViewById(R.id.list_heroes_item_anchor_breakdown).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedHelpers.logEvent("Play_Anchor_Myhero");

                    // While an ad is loaded, the tap shows the ad and the link is not opened
                    // during that tap; only with no ad does the link open.
                    if (interstitialAd != null) {
                        interstitialAd.show(activity);
                    } else {
                        // ACTION_VIEW with the parsed link lets any app that handles that URI open
                        // it; when none exists, ActivityNotFoundException is caught and the tap
                        // does nothing.
                        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(hero.getVideoLink()));
                        try {
                            activity.startActivity(browse);
                        } catch (ActivityNotFoundException anfe) {
                            return;
                        }
                    }

                }
            });
        }

        ImageView infoImage = mView.findViewById(R.id.list_heroes_item_info);
        // The listener gets the root view and the icon itself as well as this fragment.
        infoImage.setOnClickListener(new EmblemClickListener(this, mView, infoImage));

        powerText.setText(hero.getPower());
        nameText.setText(hero.getName());
        if (!TextUtils.isEmpty(hero.getImage())) {
            heroImage.setImageURI(Uri.parse(hero.getImage()));
        }
        descriptionText.setText(hero.getSsDescription());

        // Base stats come straight from the hero record, while the bonus stats are computed from
        // the owned copy, so the card shows both side by side.
        baseAttackText.setText(hero.getAttack());
        baseDefenseText.setText(hero.getDefense());
        baseHealthText.setText(hero.getHealth());
        // BonusCalculator uses myHero, so the values shown depend on the owned copy's data; the
        // results are ints turned into strings with String.valueOf.
        HeroStatsObject heroStatsObject = BonusCalculator.computeMyHeroStats(activity, myHero);
        attackText.setText(String.valueOf(heroStatsObject.getBonusAttack()));
        defenseText.setText(String.valueOf(heroStatsObject.getBonusDefense()));
        healthText.setText(String.valueOf(heroStatsObject.getBonusHealth()));

        // Each rating is copied only when non-empty, so a missing rating keeps whatever text the
        // layout defines instead of showing a blank.
        if (!TextUtils.isEmpty(hero.getTitan7DD()))
            anchorTitanText.setText(hero.getTitan7DD());
        if (!TextUtils.isEmpty(hero.getOffense7DD()))
            anchorOffenseText.setText(hero.getOffense7DD());
        if (!TextUtils.isEmpty(hero.getDefense7DD()))
            anchorDefenseText.setText(hero.getDefense7DD());
        if (!TextUtils.isEmpty(hero.getOverall7DD()))
            anchorOverallText.setText(hero.getOverall7DD());

        // Same rule for the role ratings: an empty string leaves the layout text in place.
        if (!TextUtils.isEmpty(hero.getTank7DD()))
            anchorTankText.setText(hero.getTank7DD());
        if (!TextUtils.isEmpty(hero.getFlank7DD()))
            anchorFlankText.setText(hero.getFlank7DD());
        if (!TextUtils.isEmpty(hero.getWing7DD()))
            anchorWingText.setText(hero.getWing7DD());
        if (!TextUtils.isEmpty(hero.getRush7DD()))
            anchorRushText.setText(hero.getRush7DD());
        if (!TextUtils.isEmpty(hero.getBuff7DD()))
            anchorBuffText.setText(hero.getBuff7DD());
        if (!TextUtils.isEmpty(hero.getBloody7DD()))
            anchorBloodyText.setText(hero.getBloody7DD());


        // Uniform auto-size lets a long hero name shrink to fit the name view instead of being cut
        // off.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(nameText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);

        // The mana name is looked up by the hero's speed value; an empty result leaves the
        // layout's text, and the lookup runs twice.
        if (!TextUtils.isEmpty(App.dataManager.manaRepository.getManaName(hero.getSpeed())))
            manaSpeedText.setText(App.dataManager.manaRepository.getManaName(hero.getSpeed()));

        // The star count picks which star row, level icon and chevron layout show; only 3 and 4
        // have their own branches, so 5 and any other value fall into the last branch.
        if (hero.getStars() == 3) {
            stars3View.setVisibility(View.VISIBLE);
            stars4View.setVisibility(View.GONE);
            stars5View.setVisibility(View.GONE);

            maxLevelImage.setImageResource(R.drawable.ic_level_50);
            layout3Chevron.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the hidden chevron layout's space, so the card
            // keeps the same size across star counts.
            layout4Chevron.setVisibility(View.INVISIBLE);

            // The grade triangle switches to its limit drawable only when the level is exactly 55;
            // any other level, higher or lower, gets the plain triangle.
            if (myHero.getLevel() == 55) {
                ((ImageView) mainView.findViewById(R.id.list_heroes_item_first_grade_3)).setImageResource(R.drawable.ic_grade_triangle_limit);
            } else {
                ((ImageView) mainView.findViewById(R.id.list_heroes_item_first_grade_3)).setImageResource(R.drawable.ic_grade_triangle);
            }

        } else if (hero.getStars() == 4) {
            stars3View.setVisibility(View.GONE);
            stars4View.setVisibility(View.VISIBLE);
            stars5View.setVisibility(View.GONE);

            maxLevelImage.setImageResource(R.drawable.ic_level_70);
            layout3Chevron.setVisibility(View.INVISIBLE);
            layout4Chevron.setVisibility(View.VISIBLE);

            // Same check for 4 stars, with exactly 75 as the level that shows the limit triangle.
            if (myHero.getLevel() == 75) {
                ((ImageView) mainView.findViewById(R.id.list_heroes_item_first_grade_4)).setImageResource(R.drawable.ic_grade_triangle_limit);
            } else {
                ((ImageView) mainView.findViewById(R.id.list_heroes_item_first_grade_4)).setImageResource(R.drawable.ic_grade_triangle);
            }

        } else {
            // The fallback branch shares layout4Chevron and the first_grade_4 view with the 4-star
            // branch, changing only the star row, the level icon and the level checked.
            stars3View.setVisibility(View.GONE);
            stars4View.setVisibility(View.GONE);
            stars5View.setVisibility(View.VISIBLE);

            maxLevelImage.setImageResource(R.drawable.ic_level_80);
            layout3Chevron.setVisibility(View.INVISIBLE);
            layout4Chevron.setVisibility(View.VISIBLE);

            // Here exactly 85 shows the limit triangle.
            if (myHero.getLevel() == 85) {
                ((ImageView) mainView.findViewById(R.id.list_heroes_item_first_grade_4)).setImageResource(R.drawable.ic_grade_triangle_limit);
            } else {
                ((ImageView) mainView.findViewById(R.id.list_heroes_item_first_grade_4)).setImageResource(R.drawable.ic_grade_triangle);
            }
        }

        if (TextUtils.isEmpty(hero.getClassName()) == false) {
            // The class icon name from the repository becomes a drawable id through
            // app.util.AppUtils, a different helper class from the imported app.helpers.AppUtils.
            classImage.setImageResource(app.util.AppUtils.getDrawableId(activity, App.dataManager.classeRepository.findByClassName(hero.getClassName()).getIcon()));
        }

        if (!TextUtils.isEmpty(hero.getFamily())) {
            try {
                // Any exception during the family icon lookup or resolution is caught, and the
                // icon is then hidden while keeping its space.
                familyImage.setImageResource(app.util.AppUtils.getDrawableId(activity, App.dataManager.familyRepository.findByName(hero.getFamily()).getIcon()));
                familyImage.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                familyImage.setVisibility(View.INVISIBLE);
            }

        }

        // Each color case styles the same set of views: name and mana text, element icon, card
        // background, stat icons, the description and anchor backgrounds, and the anchor title,
        // icons and labels. A color that matches no case leaves the layout's default styling. The
        // color must be non-null, because a switch on a null String throws NullPointerException.
        switch (hero.getColor()) {
            case "blue":
                AppUtils.setTextColorFromHost(this, R.color.blue_element_infos, nameText);
                AppUtils.setTextColorFromHost(this, R.color.blue_element_infos, manaSpeedText);
                elementImage.setImageResource(R.drawable.ic_element_blue);
                // BG Color
                mainView.setBackgroundResource(R.drawable.blue_rect_bg_card);
                // Image Tint Color
                AppUtils.setImageTintFromHost(this, R.color.blue_element_infos, icSwordImage);
                AppUtils.setImageTintFromHost(this, R.color.blue_element_infos, icShieldImage);
                AppUtils.setImageTintFromHost(this, R.color.blue_element_infos, icHeartImage);
                // Description Color
                AppUtils.setBackgroundColorFromHost(this, R.color.blue_element_bg_out, descLayout);
                // descLayout uses the outer background color and anchorLayout the inner one; every
                // case follows this pairing.
                AppUtils.setBackgroundColorFromHost(this, R.color.blue_element_bg_in, anchorLayout);
                // Anchor Block Color
                AppUtils.setTextColorFromHost(this, R.color.blue_element_infos, anchorTitleText);
                AppUtils.setImageTintFromHost(this, R.color.blue_element_infos, icAnchorTitanImage);
                AppUtils.setImageTintFromHost(this, R.color.blue_element_infos, icAnchorOffenseImage);
                AppUtils.setImageTintFromHost(this, R.color.blue_element_infos, icAnchorDefenseImage);
                AppUtils.setImageTintFromHost(this, R.color.blue_element_infos, icAnchorOverallImage);

                // Only the label views are tinted; the role values keep the layout's text color.
                AppUtils.setTextColorFromHost(this, R.color.blue_element_infos, anchorTxtTankText);
                AppUtils.setTextColorFromHost(this, R.color.blue_element_infos, anchorTxtFlankText);
                AppUtils.setTextColorFromHost(this, R.color.blue_element_infos, anchorTxtWingText);
                AppUtils.setTextColorFromHost(this, R.color.blue_element_infos, anchorTxtRushText);
                AppUtils.setTextColorFromHost(this, R.color.blue_element_infos, anchorTxtBuffText);
                AppUtils.setTextColorFromHost(this, R.color.blue_element_infos, anchorTxtBloodyText);

                break;
            case "yellow":
                AppUtils.setTextColorFromHost(this, R.color.yellow_element_infos, nameText);
                AppUtils.setTextColorFromHost(this, R.color.yellow_element_infos, manaSpeedText);
                elementImage.setImageResource(R.drawable.ic_element_yellow);
                // BG Color
                mainView.setBackgroundResource(R.drawable.yellow_rect_bg_card);
                // Image Tint Color
                AppUtils.setImageTintFromHost(this, R.color.yellow_element_infos, icSwordImage);
                AppUtils.setImageTintFromHost(this, R.color.yellow_element_infos, icShieldImage);
                AppUtils.setImageTintFromHost(this, R.color.yellow_element_infos, icHeartImage);
                // Description Color
                AppUtils.setBackgroundColorFromHost(this, R.color.yellow_element_bg_out, descLayout);
                AppUtils.setBackgroundColorFromHost(this, R.color.yellow_element_bg_in, anchorLayout);
                // Anchor Block Color
                AppUtils.setTextColorFromHost(this, R.color.yellow_element_infos, anchorTitleText);
                AppUtils.setImageTintFromHost(this, R.color.yellow_element_infos, icAnchorTitanImage);
                AppUtils.setImageTintFromHost(this, R.color.yellow_element_infos, icAnchorOffenseImage);
                AppUtils.setImageTintFromHost(this, R.color.yellow_element_infos, icAnchorDefenseImage);
                AppUtils.setImageTintFromHost(this, R.color.yellow_element_infos, icAnchorOverallImage);

                AppUtils.setTextColorFromHost(this, R.color.yellow_element_infos, anchorTxtTankText);
                AppUtils.setTextColorFromHost(this, R.color.yellow_element_infos, anchorTxtFlankText);
                AppUtils.setTextColorFromHost(this, R.color.yellow_element_infos, anchorTxtWingText);
                AppUtils.setTextColorFromHost(this, R.color.yellow_element_infos, anchorTxtRushText);
                AppUtils.setTextColorFromHost(this, R.color.yellow_element_infos, anchorTxtBuffText);
                AppUtils.setTextColorFromHost(this, R.color.yellow_element_infos, anchorTxtBloodyText);

                break;
            // "purple" maps to the dark_* color and drawable resources, unlike the other cases,
            // which use resources named after their color.
            case "purple":
                AppUtils.setTextColorFromHost(this, R.color.dark_element_infos, nameText);
                AppUtils.setTextColorFromHost(this, R.color.dark_element_infos, manaSpeedText);
                elementImage.setImageResource(R.drawable.ic_element_dark);
                // BG Color
                mainView.setBackgroundResource(R.drawable.dark_rect_bg_card);
                // Image Tint Color
                AppUtils.setImageTintFromHost(this, R.color.dark_element_infos, icSwordImage);
                AppUtils.setImageTintFromHost(this, R.color.dark_element_infos, icShieldImage);
                AppUtils.setImageTintFromHost(this, R.color.dark_element_infos, icHeartImage);
                // Description Color
                AppUtils.setBackgroundColorFromHost(this, R.color.dark_element_bg_out, descLayout);
                AppUtils.setBackgroundColorFromHost(this, R.color.dark_element_bg_in, anchorLayout);
                // Anchor Block Color
                AppUtils.setTextColorFromHost(this, R.color.dark_element_infos, anchorTitleText);
                AppUtils.setImageTintFromHost(this, R.color.dark_element_infos, icAnchorTitanImage);
                AppUtils.setImageTintFromHost(this, R.color.dark_element_infos, icAnchorOffenseImage);
                AppUtils.setImageTintFromHost(this, R.color.dark_element_infos, icAnchorDefenseImage);
                AppUtils.setImageTintFromHost(this, R.color.dark_element_infos, icAnchorOverallImage);

                AppUtils.setTextColorFromHost(this, R.color.dark_element_infos, anchorTxtTankText);
                AppUtils.setTextColorFromHost(this, R.color.dark_element_infos, anchorTxtFlankText);
                AppUtils.setTextColorFromHost(this, R.color.dark_element_infos, anchorTxtWingText);
                AppUtils.setTextColorFromHost(this, R.color.dark_element_infos, anchorTxtRushText);
                AppUtils.setTextColorFromHost(this, R.color.dark_element_infos, anchorTxtBuffText);
                AppUtils.setTextColorFromHost(this, R.color.dark_element_infos, anchorTxtBloodyText);

                break;
            case "green":
                AppUtils.setTextColorFromHost(this, R.color.green_element_infos, nameText);
                AppUtils.setTextColorFromHost(this, R.color.green_element_infos, manaSpeedText);
                elementImage.setImageResource(R.drawable.ic_element_green);
                // BG Color
                mainView.setBackgroundResource(R.drawable.green_rect_bg_card);
                // Image Tint Color
                AppUtils.setImageTintFromHost(this, R.color.green_element_infos, icSwordImage);
                AppUtils.setImageTintFromHost(this, R.color.green_element_infos, icShieldImage);
                AppUtils.setImageTintFromHost(this, R.color.green_element_infos, icHeartImage);
                // Description Color
                AppUtils.setBackgroundColorFromHost(this, R.color.green_element_bg_out, descLayout);
                AppUtils.setBackgroundColorFromHost(this, R.color.green_element_bg_in, anchorLayout);
                // Anchor Block Color
                AppUtils.setTextColorFromHost(this, R.color.green_element_infos, anchorTitleText);
                AppUtils.setImageTintFromHost(this, R.color.green_element_infos, icAnchorTitanImage);
                AppUtils.setImageTintFromHost(this, R.color.green_element_infos, icAnchorOffenseImage);
                AppUtils.setImageTintFromHost(this, R.color.green_element_infos, icAnchorDefenseImage);
                AppUtils.setImageTintFromHost(this, R.color.green_element_infos, icAnchorOverallImage);

                AppUtils.setTextColorFromHost(this, R.color.green_element_infos, anchorTxtTankText);
                AppUtils.setTextColorFromHost(this, R.color.green_element_infos, anchorTxtFlankText);
                AppUtils.setTextColorFromHost(this, R.color.green_element_infos, anchorTxtWingText);
                AppUtils.setTextColorFromHost(this, R.color.green_element_infos, anchorTxtRushText);
                AppUtils.setTextColorFromHost(this, R.color.green_element_infos, anchorTxtBuffText);
                AppUtils.setTextColorFromHost(this, R.color.green_element_infos, anchorTxtBloodyText);

                break;
            // A new element color needs a full copy of one of these cases, because nothing falls
            // through and each case sets every styled view on its own.
            case "red":
                AppUtils.setTextColorFromHost(this, R.color.red_element_infos, nameText);
                AppUtils.setTextColorFromHost(this, R.color.red_element_infos, manaSpeedText);
                elementImage.setImageResource(R.drawable.ic_element_red);
                // BG Color
                mainView.setBackgroundResource(R.drawable.red_rect_bg_card);
                // Image Tint Color
                AppUtils.setImageTintFromHost(this, R.color.red_element_infos, icSwordImage);
                AppUtils.setImageTintFromHost(this, R.color.red_element_infos, icShieldImage);
                AppUtils.setImageTintFromHost(this, R.color.red_element_infos, icHeartImage);
                // Description Color
                AppUtils.setBackgroundColorFromHost(this, R.color.red_element_bg_in, anchorLayout);
                // The red case tints anchorLayout before descLayout, and uses red_element_bg_out
                // for descLayout.
                AppUtils.setBackgroundColorFromHost(this, R.color.red_element_bg_out, descLayout);
                // Anchor Block Color
                AppUtils.setTextColorFromHost(this, R.color.red_element_infos, anchorTitleText);
                AppUtils.setImageTintFromHost(this, R.color.red_element_infos, icAnchorTitanImage);
                AppUtils.setImageTintFromHost(this, R.color.red_element_infos, icAnchorOffenseImage);
                AppUtils.setImageTintFromHost(this, R.color.red_element_infos, icAnchorDefenseImage);
                AppUtils.setImageTintFromHost(this, R.color.red_element_infos, icAnchorOverallImage);

                AppUtils.setTextColorFromHost(this, R.color.red_element_infos, anchorTxtTankText);
                AppUtils.setTextColorFromHost(this, R.color.red_element_infos, anchorTxtFlankText);
                AppUtils.setTextColorFromHost(this, R.color.red_element_infos, anchorTxtWingText);
                AppUtils.setTextColorFromHost(this, R.color.red_element_infos, anchorTxtRushText);
                AppUtils.setTextColorFromHost(this, R.color.red_element_infos, anchorTxtBuffText);
                AppUtils.setTextColorFromHost(this, R.color.red_element_infos, anchorTxtBloodyText);

                break;
        }


    }
}
