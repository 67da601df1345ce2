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
        // an unsuccessful or empty response changes nothing, not even the badge or the offer
        // button
        if (response.isSuccessful() && response.body() != null) {
            final AnnouncementStore store = App.instance.announcementStore;
            final ArrayList<Announcement> list = response.body().getList();
            // a null list leaves stored announcements untouched; the badge and offer button are
            // still refreshed below
            if (list != null) {
                // keep the opened state of announcements that are already stored
                for (Announcement announcement : list) {
                    // one lookup per announcement by id; an id not yet stored keeps the opened
                    // state the response carries
                    k.a.b.j.g_2<Announcement> builder = store.announcementDao.queryBuilder();
                    builder.g(AnnouncementDao.Properties.Id.a(announcement.getId()));
                    Announcement stored = builder.f();
                    if (stored != null) {
                        announcement.setOpened(stored.getOpened());
                    }
                }
                // the table is replaced wholesale, so this must follow the lookups above; stored
                // announcements missing from the response are dropped
                store.announcementDao.deleteAll();
                store.announcementDao.insertInTx(list);
            }
            fragment.refreshMessageBadge();
            // premium users never get the offer button, whatever is stored
            if (App.instance.userManager.isPremium()) {
                this.fragment.specialOfferButton.setVisibility(View.GONE);
            } else {
                k.a.b.j.g_2<Announcement> countBuilder = App.instance.announcementStore.announcementDao.queryBuilder();
                k.a.b.e_2 content = AnnouncementDao.Properties.Content;
                countBuilder.g(content.b("%:SPECIAL_OFFER:%"));
                // only the first stored offer is bound to the button; with none it is hidden and
                // its blink animation cleared
                if (countBuilder.c() > 0L) {
                    k.a.b.j.g_2<Announcement> listBuilder = App.instance.announcementStore.announcementDao.queryBuilder();
                    listBuilder.g(content.b("%:SPECIAL_OFFER:%"));
                    List<Announcement> offers = listBuilder.d();
                    Announcement offer;
                    if (offers != null && !offers.isEmpty()) {
                        offer = offers.get(0);
                    } else {
                        offer = null;
                    }
                    if (offer == null) {
                        this.fragment.specialOfferButton.setVisibility(View.GONE);
                        this.fragment.specialOfferButton.clearAnimation();
                    } else {
                        this.fragment.specialOfferButton.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(this.fragment.activity, R.anim.blink);
                        this.fragment.specialOfferButton.setAnimation(animation);
                        this.fragment.specialOfferButton.setOnClickListener(new SpecialOfferClickListener(this.fragment, offer));
                    }
                } else {
                    this.fragment.specialOfferButton.setVisibility(View.GONE);
                    this.fragment.specialOfferButton.clearAnimation();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<AnnouncementResp> call, Throwable t) {

    }
}
