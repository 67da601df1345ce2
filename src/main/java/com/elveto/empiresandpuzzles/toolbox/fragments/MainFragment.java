/*
 * Home screen that connects each tile and icon to its click listener and keeps an
 * unread-announcements badge up to date. It also fetches announcements from the REST service and
 * shows a VIP-only icon whose popup counts the days left until the expiry date stored on the
 * GlobalUser. Views are found in onViewCreated and kept in fields; onResume depends on them, which
 * works because the lifecycle calls onViewCreated before onResume. The current VIP status is read
 * each time it is needed, and it decides whether the fan icon and the message composer tile are
 * shown.
 */
package com.elveto.empiresandpuzzles.toolbox.fragments;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;
import com.elveto.empiresandpuzzles.toolbox.database.models.Announcement;
import com.elveto.empiresandpuzzles.toolbox.database.models.AnnouncementDao;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GlobalUser;
import com.elveto.empiresandpuzzles.toolbox.network.params.RestFilter;

import app.ui.actions.AnnouncementCallback;
import app.ui.actions.CalendarClickListener;
import app.ui.actions.MessagesClickListener;
import app.ui.actions.MyHeroesClickListener;
import app.ui.actions.EventsHomeClickListener;
import app.ui.actions.HeroesComparatorClickListener;
import app.ui.actions.AnnouncementClickListener;
import app.ui.actions.RefreshClickListener;
import app.ui.actions.TeamsAddClickListener;
import app.ui.actions.HelpClickListener;
import app.ui.actions.HeroesListClickListener;
import app.ui.actions.FarmingClickListener;
import app.ui.actions.MessageComposerClickListener;
import app.ui.actions.SharingClickListener;
import app.ui.actions.TeamSimulatorClickListener;
import app.ui.actions.MainQuestsClickListener;
import app.ui.actions.MainAlertsClickListener;
import app.ui.actions.MainProfileClickListener;
import app.util.AppUtils;
import app.tutorial.TutorialDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.query.QueryBuilder;

public class MainFragment extends Fragment {

    /**
     * Set in onCreate with a cast. Hosting this fragment in any activity that is not a
     * MainActivity throws ClassCastException.
     */
    public MainActivity activity;

    // Icons and badges
    public ImageView menuIcon;
    public ImageView messageIcon;
    public ImageView badgeIcon;
    public ImageView fanIcon;
    public ImageView specialIcon;

    /**
     * Kept so onResume can find the message composer tile again.
     */
    public View rootView;

    /**
     * Counts stored announcements whose Opened column is not true. If at least one exists, the
     * badge is shown and the message icon gets the shake animation. Otherwise the badge becomes
     * INVISIBLE, which keeps its layout space, and the animation is cleared. The message icon
     * stays visible in both cases, and each call sets a new click listener on it.
     */
    public void refreshMessageBadge() {
        QueryBuilder<Announcement> qb = App.dataManager.announcementRepository.dao.queryBuilder();
        qb.where(AnnouncementDao.Properties.Opened.notEq(true));
        boolean hasUnreadAnnouncements = qb.count() > 0;
        if (hasUnreadAnnouncements) {
            messageIcon.setVisibility(View.VISIBLE);
            badgeIcon.setVisibility(View.VISIBLE);
            Animation backgroundAnimation = AnimationUtils.loadAnimation(MainFragment.this.activity, R.anim.shakeanimation);
            messageIcon.setAnimation(backgroundAnimation);
        } else {
            messageIcon.setVisibility(View.VISIBLE);
            badgeIcon.setVisibility(View.INVISIBLE);
            messageIcon.clearAnimation();
        }

        messageIcon.setOnClickListener(new AnnouncementClickListener(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshMessageBadge();

        fanIcon.setVisibility(App.dataManager.globalUserRepository.isVip() ? View.VISIBLE : View.GONE);

        if (App.dataManager.globalUserRepository.isVip()) {
            // onResume always follows onViewCreated, so this MessageComposerClickListener replaces
            // the MessagesClickListener set there and is the one a VIP user's tap reaches.
            rootView.findViewById(R.id.home_go_message_composer).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.home_go_message_composer).setOnClickListener(new MessageComposerClickListener(this));
        } else {
            rootView.findViewById(R.id.home_go_message_composer).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {

        rootView = view;
        menuIcon = view.findViewById(R.id.home_icon_menu);
        // The menu icon acts as a refresh button through RefreshClickListener.
        menuIcon.setOnClickListener(new RefreshClickListener(this));
        specialIcon = view.findViewById(R.id.home_icon_special);
        messageIcon = view.findViewById(R.id.home_icon_message);
        badgeIcon = view.findViewById(R.id.home_icon_badge);
        fanIcon = view.findViewById(R.id.home_icon_fan);

        view.findViewById(R.id.home_icon_profile).setOnClickListener(new MainProfileClickListener(this));
        view.findViewById(R.id.home_go_alarms).setOnClickListener(new MainAlertsClickListener(this));
        view.findViewById(R.id.home_go_calendar).setOnClickListener(new CalendarClickListener(this));
        view.findViewById(R.id.home_go_list_heroes).setOnClickListener(new HeroesListClickListener(this));
        view.findViewById(R.id.home_go_comparator).setOnClickListener(new HeroesComparatorClickListener(this));
        view.findViewById(R.id.home_go_simulator).setOnClickListener(new TeamSimulatorClickListener(this));
        view.findViewById(R.id.home_go_events).setOnClickListener(new EventsHomeClickListener(this));
        view.findViewById(R.id.home_go_quests).setOnClickListener(new MainQuestsClickListener(this));
        view.findViewById(R.id.home_go_share).setOnClickListener(new SharingClickListener(this));
        view.findViewById(R.id.home_go_my_heroes).setOnClickListener(new MyHeroesClickListener(this));
        view.findViewById(R.id.home_go_list_my_teams).setOnClickListener(new TeamsAddClickListener(this));
        view.findViewById(R.id.home_go_farming).setOnClickListener(new FarmingClickListener(this));

        if (App.dataManager.globalUserRepository.isVip()) {
            view.findViewById(R.id.home_go_message_composer).setVisibility(View.VISIBLE);
            view.findViewById(R.id.home_go_message_composer).setOnClickListener(new MessagesClickListener(this));
        } else {
            // INVISIBLE rather than GONE keeps the tile's space, so the grid layout does not shift
            // for users who are not VIP.
            view.findViewById(R.id.home_go_message_composer).setVisibility(View.INVISIBLE);
        }
        view.findViewById(R.id.home_icon_help).setOnClickListener(new HelpClickListener(this));

        // Created on every view creation, with the key "tuto_sign_up".
        new TutorialDialog(activity, "tuto_sign_up");

        // Fetch announcements
        if (AppUtils.isNetworkAvailable(activity)) {
            AnnouncementCallback callback = new AnnouncementCallback(this);
            String token = AppUtils.getTrick(activity);
            RestFilter filter = new RestFilter();
            filter.setLang(AppUtils.getLanguage(activity));
            filter.setForAndroid(true);
            filter.setForVIP(App.dataManager.globalUserRepository.isVip());
            filter.setNotVIP(!App.dataManager.globalUserRepository.isVip());
            App.getRestService().getAnnouncements(token, filter).enqueue(callback);
        }

        fanIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = activity;
                final PopupWindow popup = new PopupWindow(context);
                View contentView = View.inflate(context, R.layout.fan_popup_layout, null);
                TextView remaining = contentView.findViewById(R.id.fan_remaining_days);
                String expiry = null;
                // unique() gives null when there is no GlobalUser row. expiry then stays null and
                // the days line is hidden, the same as for an empty date.
                GlobalUser globalUser = App.dataManager.globalUserRepository.globalUserDao.queryBuilder().unique();
                if (globalUser != null) {
                    expiry = globalUser.getExpiryDate();
                }
                if (TextUtils.isEmpty(expiry)) {
                    remaining.setVisibility(View.GONE);
                } else {
                    try {
                        // The expiry must match yyyy-MM-dd'T'HH:mm:ss in the default locale. A
                        // parse failure is swallowed, and the days line keeps its visibility from
                        // the layout. TimeUnit truncates the difference toward zero: an expiry 2
                        // days 20 hours ahead is 244,800,000 ms and shows 2 days, one 10 hours
                        // past shows 0, and one 30 hours past shows -1.
                        Date expiryDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(expiry);
                        if (expiryDate != null) {
                            Date now = Calendar.getInstance(Locale.getDefault()).getTime();
                            long diff = expiryDate.getTime() - now.getTime();
                            remaining.setText(String.format("%s %s", TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS), context.getString(R.string.days)));
                            remaining.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception ignored) {
                    }
                }
                popup.setContentView(contentView);
                popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popup.setFocusable(true);
                // Making the popup focusable and giving it a background drawable lets it take
                // touches and be dismissed by a tap outside it.
                popup.setBackgroundDrawable(new BitmapDrawable());
                Rect rect = AppUtils.getViewRect(fanIcon);
                // Placed relative to the window's top-start corner, at half the icon's center x
                // and at its center y, using the rectangle from AppUtils.getViewRect.
                popup.showAtLocation(view, Gravity.START | Gravity.TOP, rect.centerX() / 2, rect.centerY());
            }
        });

    }
}
