/*
 * Shows one hero as a card inside a dialog that is 90% of the screen width and the full screen
 * height. newInstance puts the hero into the fragment arguments. onCreate captures the host
 * activity, applies the language setting, logs the screen view and starts loading an interstitial
 * ad. onViewCreated reads the hero back, binds the views, and fills in stats, anchor ratings and
 * limit-break bonuses before styling the card by the hero's color. The ad loader and the
 * anchor-breakdown tap share the interstitialAd field: a tap shows the ad if one has loaded and
 * otherwise opens the hero's video link.
 */
package com.elveto.empiresandpuzzles.toolbox.fragments;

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
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Extra;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;
import com.elveto.empiresandpuzzles.toolbox.helpers.models.HeroStatsObject;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.helpers.SharedHelpers;
import app.ui.actions.HeroCardClickListener;
import app.ui.actions.HeroCardImageClickListener;
import app.ui.actions.HeroCardLogger;
import app.ui.actions.VideoLinkAdCallback;
import app.game.bonus.BonusCalculator;
import app.helpers.AppUtils;

/**
 * A dialog fragment whose state lives in public fields, so the listeners and the ad callback that
 * are handed this instance can read the hero and the bound views directly.
 */
public class HeroCardFragment extends DialogFragment {

    public static final int DEFAULT_VALUE = 0;
    /**
     * The host activity, assigned in onCreate. The ad loader, the dialog sizing in onStart, the
     * value lookups and the video-link intent all use it, so it must be set before any of them
     * runs.
     */
    public FragmentActivity activity;
    /**
     * The hero being shown. It stays null until onViewCreated reads it from the arguments, and
     * stays null if there are no arguments.
     */
    public Hero                      hero;
    /**
     * The view fields from here down are all bound in onViewCreated by findViewById. They are only
     * valid after that method has run past its early return.
     */
    public ImageView                 elementImage;
    public ImageView                 familyImage;
    public TextView                  nameText;
    public TextView                  attackText;
    public TextView                  defenseText;
    public TextView                  healthText;
    public TextView                  manaSpeedText;
    public View                      stars3View;
    public View                      stars4View;
    public View                      stars5View;
    public ImageView                 swordIcon;
    public ImageView                 shieldIcon;
    public ImageView                 heartIcon;
    public View                      headerBackground;
    public View                      mainView;
    public ImageView                 classImage;
    public TextView                  descriptionText;
    public View                      descriptionLayout;
    public View                      anchorLayout;
    public TextView                  anchorTitleText;
    public TextView                  anchorTitanText;
    public TextView                  anchorOffenseText;
    public TextView                  anchorDefenseText;
    public TextView                  anchorOverallText;
    public ImageView                 anchorTitanIcon;
    public ImageView                 anchorOffenseIcon;
    public ImageView                 anchorDefenseIcon;
    public ImageView                 anchorOverallIcon;
    public TextView                  anchorTankText;
    public TextView                  anchorFlankText;
    public TextView                  anchorWingText;
    public TextView                  anchorRushText;
    public TextView                  anchorBuffText;
    public TextView                  anchorBloodyText;
    public TextView                  anchorTankValueText;
    public TextView                  anchorFlankValueText;
    public TextView                  anchorWingValueText;
    public TextView                  anchorRushValueText;
    public TextView                  anchorBuffValueText;
    public TextView                  anchorBloodyValueText;
    public ImageView                 maxLevelIcon;
    public ImageView                 heroImage;
    public TextView                  powerText;
    public TextView                  limitHeaderText;
    public TextView                  attackLimitText;
    public TextView                  defenseLimitText;
    public TextView                  healthLimitText;
    public LinearLayout              threeChevronLayout;
    public LinearLayout              fourChevronLayout;

    /**
     * The only shown way to build the card. The hero is stored under the key "hero", which is the
     * same key onViewCreated reads, so the two strings must stay in step. putSerializable needs
     * Hero to be Serializable. Fragment arguments are restored when the fragment is recreated, so
     * the card can rebuild itself after a configuration change.
     */
    public static HeroCardFragment newInstance(Hero hero) {
        HeroCardFragment fragment = new HeroCardFragment();
        Bundle           args     = new Bundle();
        args.putSerializable("hero", hero);
        fragment.setArguments(args);
        return fragment;
    }

    // ads
    public InterstitialAd interstitialAd;
    /**
     * The number of consecutive failed ad loads. It goes up on each failure that triggers a retry
     * and goes back to 0 on a successful load.
     */
    public int retryCount = 0;

    /**
     * Starts one asynchronous interstitial load, keyed by the ad_inters_anch string resource. The
     * result arrives later in one of the two callbacks, so interstitialAd may still be null when
     * the user taps the breakdown view. That tap then falls back to opening the link directly.
     */
    public final void loadInterstitialAd() {
        // This runs on every call, retries included, and it needs activity to be set already.
        MobileAds.initialize(activity, HeroCardLogger.INSTANCE);
        AdRequest adRequest = new AdRequest.Builder().build();
        // A load only starts when no ad is held, so calling this again while an ad is ready does
        // not replace that ad.
        if (interstitialAd == null)
            InterstitialAd.load(activity, getString(R.string.ad_inters_anch), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Clearing the field keeps the breakdown tap on its direct-link path after a
                    // failure.
                    interstitialAd = null;
                    // retry the load at most twice
                    if (retryCount != 2) {
                        // A trace of the retries: the first failure takes retryCount from 0 to 1
                        // and reloads, and the second takes it from 1 to 2 and reloads. A third
                        // failure finds retryCount equal to 2 and stops, which gives three load
                        // attempts in total.
                        retryCount++;
                        loadInterstitialAd();
                    }
                }

                @Override
                public void onAdLoaded(InterstitialAd ad) {
                                        // Once this is set, the next tap on the breakdown view
                                        // shows this ad instead of opening the link.
                                        interstitialAd = ad;
                    // VideoLinkAdCallback gets this fragment, so whatever happens when the
                    // full-screen ad opens or closes is handled there and can use the fragment's
                    // fields.
                    ad.setFullScreenContentCallback(new VideoLinkAdCallback(HeroCardFragment.this));
                    // A reset here gives a later failed load its full two retries again.
                    retryCount = 0;
                }
            });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is assigned first because the language call and loadInterstitialAd below both use
        // the field.
        activity = getActivity();
        // The language value read from the activity is passed straight back to setLanguage for the
        // same activity. Both calls come before onCreateView, so they happen before the layout is
        // inflated.
        app.util.AppUtils.setLanguage(activity, app.util.AppUtils.getLanguage(activity));
        SharedHelpers.logScreenView("hero_card", this.getClass().getSimpleName());
        // The ad starts loading at creation time, well before the user can tap the breakdown view,
        // which gives it time to be ready.
        loadInterstitialAd();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The whole card comes from the fragment_hero_card layout. Every findViewById call in
        // onViewCreated depends on the ids in that layout.
        return inflater.inflate(R.layout.fragment_hero_card, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The dialog can be absent, for example when the fragment is embedded rather than shown as
        // a dialog. activity is null if onCreate did not capture one. In either case the default
        // window size is kept.
        if (dialog != null && activity != null) {
            Point size = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(size);
            // The width is 90% of the display width, truncated to an int: 1080 px gives 972, and
            // 1081 px gives 972.9, which becomes 972. The height fills the screen.
            getDialog().getWindow().setLayout((int) (size.x * 0.9), WindowManager.LayoutParams.MATCH_PARENT);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Without arguments, no view is bound and no listener is set, so the card keeps the
        // layout's defaults.
        if (getArguments() == null)
            return;
        // This reads the hero that newInstance stored. Every step below depends on this hero not
        // being null.
        hero = (Hero) getArguments().getSerializable("hero");
        elementImage = view.findViewById(R.id.list_heroes_item_element);
        familyImage = view.findViewById(R.id.list_heroes_item_family);
        nameText = view.findViewById(R.id.list_heroes_item_name);
        attackText = view.findViewById(R.id.list_heroes_item_attack);
        defenseText = view.findViewById(R.id.list_heroes_item_defense);
        healthText = view.findViewById(R.id.list_heroes_item_health);
        manaSpeedText = view.findViewById(R.id.list_heroes_item_mana_speed);
        stars3View = view.findViewById(R.id.list_heroes_item_stars3);
        stars4View = view.findViewById(R.id.list_heroes_item_stars4);
        stars5View = view.findViewById(R.id.list_heroes_item_stars5);
        swordIcon = view.findViewById(R.id.list_heroes_item_ic_sword);
        shieldIcon = view.findViewById(R.id.list_heroes_item_ic_shield);
        heartIcon = view.findViewById(R.id.list_heroes_item_ic_heart);
        headerBackground = view.findViewById(R.id.list_heroes_item_header_bg);
        mainView = view.findViewById(R.id.list_heroes_item_mainView);
        classImage = view.findViewById(R.id.list_heroes_item_class);
        descriptionText = view.findViewById(R.id.list_heroes_item_description);
        descriptionLayout = view.findViewById(R.id.list_heroes_item_desc_layout);
        TextView descriptionTitleText = view.findViewById(R.id.list_heroes_item_desc_title);
        maxLevelIcon = view.findViewById(R.id.list_heroes_item_ic_max_level);
        heroImage = view.findViewById(R.id.list_heroes_item_image);
        limitHeaderText = view.findViewById(R.id.list_heroes_item_limit_header_title);
        attackLimitText = view.findViewById(R.id.list_heroes_item_attack_limit);
        defenseLimitText = view.findViewById(R.id.list_heroes_item_defense_limit);
        healthLimitText = view.findViewById(R.id.list_heroes_item_health_limit);
        threeChevronLayout = view.findViewById(R.id.list_heroes_item_layout_3chevron);
        fourChevronLayout = view.findViewById(R.id.list_heroes_item_layout_4chevron);
        anchorLayout = view.findViewById(R.id.list_heroes_item_anchor_layout);

        anchorTitleText = view.findViewById(R.id.list_heroes_item_anchor_title);
        anchorTitanText = view.findViewById(R.id.list_heroes_item_anchor_titan);
        anchorOffenseText = view.findViewById(R.id.list_heroes_item_anchor_offense);
        anchorDefenseText = view.findViewById(R.id.list_heroes_item_anchor_defense);
        anchorOverallText = view.findViewById(R.id.list_heroes_item_anchor_overall);
        anchorTitanIcon = view.findViewById(R.id.list_heroes_item_ic_anchor_titan);
        anchorOffenseIcon = view.findViewById(R.id.list_heroes_item_ic_anchor_offense);
        anchorDefenseIcon = view.findViewById(R.id.list_heroes_item_ic_anchor_defense);
        anchorOverallIcon = view.findViewById(R.id.list_heroes_item_ic_anchor_overall);
        anchorTankText = view.findViewById(R.id.list_heroes_item_anchor_tank);
        anchorFlankText = view.findViewById(R.id.list_heroes_item_anchor_flank);
        anchorWingText = view.findViewById(R.id.list_heroes_item_anchor_wing);
        anchorRushText = view.findViewById(R.id.list_heroes_item_anchor_rush);
        anchorBuffText = view.findViewById(R.id.list_heroes_item_anchor_buff);
        anchorBloodyText = view.findViewById(R.id.list_heroes_item_anchor_bloody);
        anchorTankValueText = view.findViewById(R.id.list_heroes_item_anchor_txt_tank);
        anchorFlankValueText = view.findViewById(R.id.list_heroes_item_anchor_txt_flank);
        anchorWingValueText = view.findViewById(R.id.list_heroes_item_anchor_txt_wing);
        anchorRushValueText = view.findViewById(R.id.list_heroes_item_anchor_txt_rush);
        anchorBuffValueText = view.findViewById(R.id.list_heroes_item_anchor_txt_buff);
        anchorBloodyValueText = view.findViewById(R.id.list_heroes_item_anchor_txt_bloody);

        powerText = view.findViewById(R.id.list_heroes_item_power);

        // The anchor-breakdown view is made visible and clickable only when the hero has a video
        // link. Otherwise it keeps whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(hero.getVideoLink())) {
            View anchorLayoutBreak = view.findViewById(R.id.list_heroes_item_anchor_breakdown);
            anchorLayoutBreak.setVisibility(View.VISIBLE);
            anchorLayoutBreak.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedHelpers.logEvent("Play_Anchor_Hero");
                    // When an interstitial has loaded, the tap shows it and does not open the link
                    // here. When none is held, because it is still loading or all retries failed,
                    // the link opens straight away.
                    if (interstitialAd != null) {
                        interstitialAd.show(activity);
                    } else {
                        // The link is handed to the system as an ACTION_VIEW intent, so any
                        // installed app that handles the URI can open it.
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(hero.getVideoLink()));
                        // If no app can handle the URI, the exception is caught and the tap does
                        // nothing visible.
                        try {
                            activity.startActivity(i);
                        } catch (ActivityNotFoundException anfe) {
                        }
                    }
                }
            });
        }
        ImageView info = view.findViewById(R.id.list_heroes_item_info);
        // The info icon's listener gets the fragment, the root view and the icon itself. What it
        // does with them is defined in HeroCardImageClickListener.
        info.setOnClickListener(new HeroCardImageClickListener(this, view, info));
        View talentGrid = view.findViewById(R.id.list_heroes_item_talent_grid);
        // The talent grid's listener gets only the fragment, so it works through the public
        // fields.
        talentGrid.setOnClickListener(new HeroCardClickListener(this));

        powerText.setText(hero.getPower());
        nameText.setText(hero.getName());
        // The hero image is only replaced when an image URI string exists. Otherwise the layout's
        // placeholder stays.
        if (!TextUtils.isEmpty(hero.getImage())) {
            heroImage.setImageURI(Uri.parse(hero.getImage()));
        }
        descriptionText.setText(hero.getSsDescription());
        attackText.setText(hero.getAttack());
        defenseText.setText(hero.getDefense());
        healthText.setText(hero.getHealth());

        // Each anchor rating is written only when it is non-empty, so a missing rating leaves that
        // view's layout text in place instead of blanking it.
        if (!TextUtils.isEmpty(hero.getTitan7DD())) {
            anchorTitanText.setText(hero.getTitan7DD());
        }
        if (!TextUtils.isEmpty(hero.getOffense7DD())) {
            anchorOffenseText.setText(hero.getOffense7DD());
        }
        if (!TextUtils.isEmpty(hero.getDefense7DD())) {
            anchorDefenseText.setText(hero.getDefense7DD());
        }
        if (!TextUtils.isEmpty(hero.getOverall7DD())) {
            anchorOverallText.setText(hero.getOverall7DD());
        }
        if (!TextUtils.isEmpty(hero.getTank7DD())) {
            anchorTankText.setText(hero.getTank7DD());
        }
        if (!TextUtils.isEmpty(hero.getFlank7DD())) {
            anchorFlankText.setText(hero.getFlank7DD());
        }
        if (!TextUtils.isEmpty(hero.getWing7DD())) {
            anchorWingText.setText(hero.getWing7DD());
        }
        if (!TextUtils.isEmpty(hero.getRush7DD())) {
            anchorRushText.setText(hero.getRush7DD());
        }
        if (!TextUtils.isEmpty(hero.getBuff7DD())) {
            anchorBuffText.setText(hero.getBuff7DD());
        }
        if (!TextUtils.isEmpty(hero.getBloody7DD())) {
            anchorBloodyText.setText(hero.getBloody7DD());
        }

        // Uniform auto-sizing lets a long hero name shrink to fit the name view instead of being
        // cut off.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(nameText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        // The speed value is mapped to a mana name through the mana repository. If the lookup
        // gives an empty or null name, the layout's text is kept. The lookup runs twice, once for
        // the check and once for the text.
        if (!TextUtils.isEmpty(App.dataManager.manaRepository.getManaName(hero.getSpeed())))
            manaSpeedText.setText(App.dataManager.manaRepository.getManaName(hero.getSpeed()));
        // The star count picks the star row, the max-level icon and the chevron layout: 3 stars
        // give level 50 with the three-chevron layout, and 4 stars give level 70 with the
        // four-chevron layout.
        if (hero.getStars() == 3) {
            stars3View.setVisibility(View.VISIBLE);
            stars4View.setVisibility(View.GONE);
            stars5View.setVisibility(View.GONE);
            maxLevelIcon.setImageResource(R.drawable.ic_level_50);
            threeChevronLayout.setVisibility(View.VISIBLE);
        } else if (hero.getStars() == 4) {
            stars3View.setVisibility(View.GONE);
            stars4View.setVisibility(View.VISIBLE);
            stars5View.setVisibility(View.GONE);
            maxLevelIcon.setImageResource(R.drawable.ic_level_70);
            fourChevronLayout.setVisibility(View.VISIBLE);
        } else {
            stars3View.setVisibility(View.GONE);
            stars4View.setVisibility(View.GONE);
            stars5View.setVisibility(View.VISIBLE);
            maxLevelIcon.setImageResource(R.drawable.ic_level_80);
            fourChevronLayout.setVisibility(View.VISIBLE);
        }

        // The limit-break header text comes from the extra stored under "limitbreak". If there is
        // no such row, the header keeps its layout text.
        Extra limitBreak = App.dataManager.extraRepository.findByStringValue("limitbreak");
        if (limitBreak != null) {
            limitHeaderText.setText(limitBreak.getName());
        }
        // The limit-break bonuses come from BonusCalculator, which is given hero.newInstance()
        // rather than hero itself, with true and null as its last two arguments.
        HeroStatsObject heroStats = BonusCalculator.computeStats(activity, hero.newInstance(), true, null);
        // String.valueOf makes the bonus into text, so setText shows the number itself. If the
        // getter returns an int, passing it to setText directly would make Android read it as a
        // string resource id.
        attackLimitText.setText(String.valueOf(heroStats.getBonusAttack()));
        defenseLimitText.setText(String.valueOf(heroStats.getBonusDefense()));
        healthLimitText.setText(String.valueOf(heroStats.getBonusHealth()));

        // The class icon is set only when the class name is non-empty and the repository finds a
        // matching class. The icon name stored on that class is turned into a drawable id through
        // getDrawableId. The lookup runs twice.
        if (!TextUtils.isEmpty(hero.getClassName()) && App.dataManager.classeRepository.findByClassName(hero.getClassName()) != null)
            classImage.setImageResource(app.util.AppUtils.getDrawableId(activity, App.dataManager.classeRepository.findByClassName(hero.getClassName()).getIcon()));
        // The family icon follows the same lookup pattern as the class icon, but it is also
        // guarded by a try block.
        if (!TextUtils.isEmpty(hero.getFamily()) && App.dataManager.familyRepository.findByName(hero.getFamily()) != null)
            try {
                familyImage.setImageResource(app.util.AppUtils.getDrawableId(activity, App.dataManager.familyRepository.findByName(hero.getFamily()).getIcon()));
                familyImage.setVisibility(View.VISIBLE);
            } catch (Exception exception) {
                familyImage.setVisibility(View.INVISIBLE);
            }
        // Matching uses String equality, which is case-sensitive, so only the exact lowercase
        // names hit a case. Any other color leaves the text colors, tints, element icon and
        // backgrounds as the layout defines them. Each case applies the same set of views with its
        // own color resources, so a view added to one case needs to be added to all five.
        switch (hero.getColor()) {
            // purple heroes use the dark element style
            case "purple":
                AppUtils.setTextColorFromFragment(this, R.color.dark_element_infos, nameText);
                AppUtils.setTextColorFromFragment(this, R.color.dark_element_infos, manaSpeedText);
                elementImage.setImageResource(R.drawable.ic_element_dark);
                mainView.setBackgroundResource(R.drawable.dark_rect_bg_card);
                AppUtils.setImageTintFromFragment(this, R.color.dark_element_infos, swordIcon);
                AppUtils.setImageTintFromFragment(this, R.color.dark_element_infos, shieldIcon);
                AppUtils.setImageTintFromFragment(this, R.color.dark_element_infos, heartIcon);
                AppUtils.setBackgroundColorFromFragment(this, R.color.dark_element_bg_out, descriptionLayout);
                AppUtils.setBackgroundColorFromFragment(this, R.color.dark_element_bg_in, anchorLayout);
                AppUtils.setTextColorFromFragment(this, R.color.dark_element_infos, anchorTitleText);
                AppUtils.setTextColorFromFragment(this, R.color.dark_element_infos, limitHeaderText);
                AppUtils.setImageTintFromFragment(this, R.color.dark_element_infos, anchorTitanIcon);
                AppUtils.setImageTintFromFragment(this, R.color.dark_element_infos, anchorOffenseIcon);
                AppUtils.setImageTintFromFragment(this, R.color.dark_element_infos, anchorDefenseIcon);
                AppUtils.setImageTintFromFragment(this, R.color.dark_element_infos, anchorOverallIcon);
                AppUtils.setTextColorFromFragment(this, R.color.dark_element_infos, anchorTankValueText);
                AppUtils.setTextColorFromFragment(this, R.color.dark_element_infos, anchorFlankValueText);
                AppUtils.setTextColorFromFragment(this, R.color.dark_element_infos, anchorWingValueText);
                AppUtils.setTextColorFromFragment(this, R.color.dark_element_infos, anchorRushValueText);
                AppUtils.setTextColorFromFragment(this, R.color.dark_element_infos, anchorBuffValueText);
                AppUtils.setTextColorFromFragment(this, R.color.dark_element_infos, anchorBloodyValueText);
                break;
            // Yellow uses the same view set as the other cases, with the yellow resources.
            case "yellow":
                AppUtils.setTextColorFromFragment(this, R.color.yellow_element_infos, nameText);
                AppUtils.setTextColorFromFragment(this, R.color.yellow_element_infos, manaSpeedText);
                elementImage.setImageResource(R.drawable.ic_element_yellow);
                mainView.setBackgroundResource(R.drawable.yellow_rect_bg_card);
                AppUtils.setImageTintFromFragment(this, R.color.yellow_element_infos, swordIcon);
                AppUtils.setImageTintFromFragment(this, R.color.yellow_element_infos, shieldIcon);
                AppUtils.setImageTintFromFragment(this, R.color.yellow_element_infos, heartIcon);
                AppUtils.setBackgroundColorFromFragment(this, R.color.yellow_element_bg_out, descriptionLayout);
                AppUtils.setBackgroundColorFromFragment(this, R.color.yellow_element_bg_in, anchorLayout);

                AppUtils.setTextColorFromFragment(this, R.color.yellow_element_infos, anchorTitleText);
                AppUtils.setTextColorFromFragment(this, R.color.yellow_element_infos, limitHeaderText);
                AppUtils.setImageTintFromFragment(this, R.color.yellow_element_infos, anchorTitanIcon);
                AppUtils.setImageTintFromFragment(this, R.color.yellow_element_infos, anchorOffenseIcon);
                AppUtils.setImageTintFromFragment(this, R.color.yellow_element_infos, anchorDefenseIcon);
                AppUtils.setImageTintFromFragment(this, R.color.yellow_element_infos, anchorOverallIcon);
                AppUtils.setTextColorFromFragment(this, R.color.yellow_element_infos, anchorTankValueText);
                AppUtils.setTextColorFromFragment(this, R.color.yellow_element_infos, anchorFlankValueText);
                AppUtils.setTextColorFromFragment(this, R.color.yellow_element_infos, anchorWingValueText);
                AppUtils.setTextColorFromFragment(this, R.color.yellow_element_infos, anchorRushValueText);
                AppUtils.setTextColorFromFragment(this, R.color.yellow_element_infos, anchorBuffValueText);
                AppUtils.setTextColorFromFragment(this, R.color.yellow_element_infos, anchorBloodyValueText);
                break;
            // Red sets the anchor background before the description background. The two calls
            // touch different views, so their order does not change the result.
            case "red":
                AppUtils.setTextColorFromFragment(this, R.color.red_element_infos, nameText);
                AppUtils.setTextColorFromFragment(this, R.color.red_element_infos, manaSpeedText);
                elementImage.setImageResource(R.drawable.ic_element_red);
                mainView.setBackgroundResource(R.drawable.red_rect_bg_card);
                AppUtils.setImageTintFromFragment(this, R.color.red_element_infos, swordIcon);
                AppUtils.setImageTintFromFragment(this, R.color.red_element_infos, shieldIcon);
                AppUtils.setImageTintFromFragment(this, R.color.red_element_infos, heartIcon);
                AppUtils.setBackgroundColorFromFragment(this, R.color.red_element_bg_in, anchorLayout);
                AppUtils.setBackgroundColorFromFragment(this, R.color.red_element_bg_out, descriptionLayout);

                AppUtils.setTextColorFromFragment(this, R.color.red_element_infos, anchorTitleText);
                AppUtils.setTextColorFromFragment(this, R.color.red_element_infos, limitHeaderText);
                AppUtils.setImageTintFromFragment(this, R.color.red_element_infos, anchorTitanIcon);
                AppUtils.setImageTintFromFragment(this, R.color.red_element_infos, anchorOffenseIcon);
                AppUtils.setImageTintFromFragment(this, R.color.red_element_infos, anchorDefenseIcon);
                AppUtils.setImageTintFromFragment(this, R.color.red_element_infos, anchorOverallIcon);
                AppUtils.setTextColorFromFragment(this, R.color.red_element_infos, anchorTankValueText);
                AppUtils.setTextColorFromFragment(this, R.color.red_element_infos, anchorFlankValueText);
                AppUtils.setTextColorFromFragment(this, R.color.red_element_infos, anchorWingValueText);
                AppUtils.setTextColorFromFragment(this, R.color.red_element_infos, anchorRushValueText);
                AppUtils.setTextColorFromFragment(this, R.color.red_element_infos, anchorBuffValueText);
                AppUtils.setTextColorFromFragment(this, R.color.red_element_infos, anchorBloodyValueText);
                break;
            // Blue uses the same view set as the other cases, with the blue resources.
            case "blue":
                AppUtils.setTextColorFromFragment(this, R.color.blue_element_infos, nameText);
                AppUtils.setTextColorFromFragment(this, R.color.blue_element_infos, manaSpeedText);
                elementImage.setImageResource(R.drawable.ic_element_blue);
                mainView.setBackgroundResource(R.drawable.blue_rect_bg_card);
                AppUtils.setImageTintFromFragment(this, R.color.blue_element_infos, swordIcon);
                AppUtils.setImageTintFromFragment(this, R.color.blue_element_infos, shieldIcon);
                AppUtils.setImageTintFromFragment(this, R.color.blue_element_infos, heartIcon);
                AppUtils.setBackgroundColorFromFragment(this, R.color.blue_element_bg_out, descriptionLayout);
                AppUtils.setBackgroundColorFromFragment(this, R.color.blue_element_bg_in, anchorLayout);

                AppUtils.setTextColorFromFragment(this, R.color.blue_element_infos, anchorTitleText);
                AppUtils.setTextColorFromFragment(this, R.color.blue_element_infos, limitHeaderText);
                AppUtils.setImageTintFromFragment(this, R.color.blue_element_infos, anchorTitanIcon);
                AppUtils.setImageTintFromFragment(this, R.color.blue_element_infos, anchorOffenseIcon);
                AppUtils.setImageTintFromFragment(this, R.color.blue_element_infos, anchorDefenseIcon);
                AppUtils.setImageTintFromFragment(this, R.color.blue_element_infos, anchorOverallIcon);
                AppUtils.setTextColorFromFragment(this, R.color.blue_element_infos, anchorTankValueText);
                AppUtils.setTextColorFromFragment(this, R.color.blue_element_infos, anchorFlankValueText);
                AppUtils.setTextColorFromFragment(this, R.color.blue_element_infos, anchorWingValueText);
                AppUtils.setTextColorFromFragment(this, R.color.blue_element_infos, anchorRushValueText);
                AppUtils.setTextColorFromFragment(this, R.color.blue_element_infos, anchorBuffValueText);
                AppUtils.setTextColorFromFragment(this, R.color.blue_element_infos, anchorBloodyValueText);
                break;
            // Green uses the same view set as the other cases, with the green resources.
            case "green":
                AppUtils.setTextColorFromFragment(this, R.color.green_element_infos, nameText);
                AppUtils.setTextColorFromFragment(this, R.color.green_element_infos, manaSpeedText);
                elementImage.setImageResource(R.drawable.ic_element_green);
                mainView.setBackgroundResource(R.drawable.green_rect_bg_card);
                AppUtils.setImageTintFromFragment(this, R.color.green_element_infos, swordIcon);
                AppUtils.setImageTintFromFragment(this, R.color.green_element_infos, shieldIcon);
                AppUtils.setImageTintFromFragment(this, R.color.green_element_infos, heartIcon);
                AppUtils.setBackgroundColorFromFragment(this, R.color.green_element_bg_out, descriptionLayout);
                AppUtils.setBackgroundColorFromFragment(this, R.color.green_element_bg_in, anchorLayout);

                AppUtils.setTextColorFromFragment(this, R.color.green_element_infos, anchorTitleText);
                AppUtils.setTextColorFromFragment(this, R.color.green_element_infos, limitHeaderText);
                AppUtils.setImageTintFromFragment(this, R.color.green_element_infos, anchorTitanIcon);
                AppUtils.setImageTintFromFragment(this, R.color.green_element_infos, anchorOffenseIcon);
                AppUtils.setImageTintFromFragment(this, R.color.green_element_infos, anchorDefenseIcon);
                AppUtils.setImageTintFromFragment(this, R.color.green_element_infos, anchorOverallIcon);
                AppUtils.setTextColorFromFragment(this, R.color.green_element_infos, anchorTankValueText);
                AppUtils.setTextColorFromFragment(this, R.color.green_element_infos, anchorFlankValueText);
                AppUtils.setTextColorFromFragment(this, R.color.green_element_infos, anchorWingValueText);
                AppUtils.setTextColorFromFragment(this, R.color.green_element_infos, anchorRushValueText);
                AppUtils.setTextColorFromFragment(this, R.color.green_element_infos, anchorBuffValueText);
                AppUtils.setTextColorFromFragment(this, R.color.green_element_infos, anchorBloodyValueText);
                break;
        }
    }

}
