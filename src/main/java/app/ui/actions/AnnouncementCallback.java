/*
 * Handles the announcements response: replaces all stored announcements with the fetched list,
 * carrying over each one's opened flag, then refreshes the message badge and the special-offer
 * icon. The icon is hidden for VIP users; otherwise it blinks and opens the first stored
 * announcement whose content holds the special-offer marker, or stays hidden when none matches.
 * Failures change nothing.
 */
package app.ui.actions;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Announcement;
import com.elveto.empiresandpuzzles.toolbox.database.models.AnnouncementDao;
import com.elveto.empiresandpuzzles.toolbox.fragments.MainFragment;
import com.elveto.empiresandpuzzles.toolbox.network.responses.AnnouncementResp;

import java.util.ArrayList;
import java.util.List;

import app.database.store.AnnouncementStore;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AnnouncementCallback implements Callback<AnnouncementResp> {
    public final MainFragment fragment;

    public AnnouncementCallback(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<AnnouncementResp> call, Response<AnnouncementResp> response) {
        // An unsuccessful response or null body skips everything, including the badge and icon
        // updates.
        if (response.isSuccessful() && response.body() != null) {
            final AnnouncementStore store = App.dataManager.announcementRepository;
            final ArrayList<Announcement> list = response.body().getList();
            // A null list leaves the store untouched, while the badge and icon are still rebuilt
            // from stored rows.
            if (list != null) {
                // keep the opened state of announcements that are already stored
                for (Announcement announcement : list) {
                    // Looked up by id; unique() gives null for an id not yet stored, so that
                    // announcement keeps the opened value from the response.
                    QueryBuilder<Announcement> builder = store.dao.queryBuilder();
                    builder.where(AnnouncementDao.Properties.Id.eq(announcement.getId()));
                    Announcement stored = builder.unique();
                    if (stored != null) {
                        announcement.setOpened(stored.getOpened());
                    }
                }
                // Deleting only after all lookups keeps the old opened flags readable;
                // announcements missing from the response are dropped.
                store.dao.deleteAll();
                store.dao.insertInTx(list);
            }
            fragment.refreshMessageBadge();
            if (App.dataManager.globalUserRepository.isVip()) {
                this.fragment.specialIcon.setVisibility(View.GONE);
            } else {
                // The count and list queries share the same LIKE filter; the count only decides
                // whether the list query runs.
                QueryBuilder<Announcement> countBuilder = App.dataManager.announcementRepository.dao.queryBuilder();
                Property content = AnnouncementDao.Properties.Content;
                countBuilder.where(content.like("%:SPECIAL_OFFER:%"));
                if (countBuilder.count() > 0L) {
                    QueryBuilder<Announcement> listBuilder = App.dataManager.announcementRepository.dao.queryBuilder();
                    listBuilder.where(content.like("%:SPECIAL_OFFER:%"));
                    List<Announcement> offers = listBuilder.list();
                    Announcement offer;
                    if (offers != null && !offers.isEmpty()) {
                        // With several matches only the first is used, and the query sets no
                        // order.
                        offer = offers.get(0);
                    } else {
                        offer = null;
                    }
                    if (offer == null) {
                        this.fragment.specialIcon.setVisibility(View.GONE);
                        this.fragment.specialIcon.clearAnimation();
                    } else {
                        this.fragment.specialIcon.setVisibility(View.VISIBLE);
                        // The clearAnimation calls in the hidden branches remove this blink again.
                        Animation animation = AnimationUtils.loadAnimation(this.fragment.activity, R.anim.blink);
                        this.fragment.specialIcon.setAnimation(animation);
                        this.fragment.specialIcon.setOnClickListener(new AnnouncementDetailClickListener(this.fragment, offer));
                    }
                } else {
                    this.fragment.specialIcon.setVisibility(View.GONE);
                    this.fragment.specialIcon.clearAnimation();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<AnnouncementResp> call, Throwable t) {

    }
}
