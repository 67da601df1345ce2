/*
 * Lists share requests the user has sent, showing the question, receiver name, creation date and
 * up to five hero portraits from the reply. The constructor reverses the caller's list in place,
 * so the last element is shown first. For each reply hero, the bind looks up the locally stored
 * MyHero by ID, attaches its base Hero from the hero repository and loads the portrait into the
 * slot that matches the hero's list position. Each filled slot gets a SentHeroClickListener that
 * opens that hero's card, and empty slots get no listener.
 */
package app.ui.heroshare;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;
import com.elveto.empiresandpuzzles.toolbox.network.params.ReplyHero;
import com.elveto.empiresandpuzzles.toolbox.network.params.ShareRequest;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

public class SentRequestAdapter extends RecyclerView.Adapter {
    public FragmentActivity activity;
    /**
     * Held by reference and reversed by the constructor, so the caller's list order changes too.
     */
    public ArrayList<ShareRequest> requests;

    /**
     * Holds the row's text views and five fixed portrait slots.
     */
    public class SentRequestViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public SimpleDraweeView hero1Image;
        public SimpleDraweeView hero2Image;
        public SimpleDraweeView hero3Image;
        public SimpleDraweeView hero4Image;
        public SimpleDraweeView hero5Image;
        public LinearLayout heroesLayout;
        public TextView questionText;
        public TextView receiverText;

        public SentRequestViewHolder(View view) {
            super(view);
            this.questionText = view.findViewById(R.id.share_sent_question);
            this.receiverText = view.findViewById(R.id.share_sent_receiver);
            this.dateText = view.findViewById(R.id.share_sent_date);
            this.heroesLayout = view.findViewById(R.id.share_sent_layout_heroes);
            this.hero1Image = view.findViewById(R.id.share_sent_hero1);
            this.hero2Image = view.findViewById(R.id.share_sent_hero2);
            this.hero3Image = view.findViewById(R.id.share_sent_hero3);
            this.hero4Image = view.findViewById(R.id.share_sent_hero4);
            this.hero5Image = view.findViewById(R.id.share_sent_hero5);
        }
    }

    public SentRequestAdapter(FragmentActivity fragmentActivity, ArrayList<ShareRequest> arrayList) {
        this.requests = arrayList;
        this.activity = fragmentActivity;
        Collections.reverse(arrayList);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.requests.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder creates only SentRequestViewHolder instances.
        SentRequestViewHolder sentRequestViewHolder = (SentRequestViewHolder) viewHolder;
        ShareRequest shareRequest = this.requests.get(i);
        sentRequestViewHolder.questionText.setText(shareRequest.getQuestion());
        sentRequestViewHolder.receiverText.setText(shareRequest.getReciever().getName());
        sentRequestViewHolder.dateText.setText(AppUtils.formatDate(shareRequest.getDateCreated()));
        // The heroes row shows only when the response and its hero list are both present and the
        // list is non-empty; an empty list returns early, and a missing response or list falls
        // through to the GONE at the end.
        if (shareRequest.getResponse() != null && shareRequest.getResponse().getHeroes() != null) {
            if (shareRequest.getResponse().getHeroes().isEmpty()) {
                sentRequestViewHolder.heroesLayout.setVisibility(View.GONE);
                return;
            }
            sentRequestViewHolder.heroesLayout.setVisibility(View.VISIBLE);
            // Every slot is cleared and loses its listener first, because a recycled holder would
            // otherwise keep the portraits and clicks of the request it showed before.
            for (SimpleDraweeView slot : new SimpleDraweeView[]{sentRequestViewHolder.hero1Image, sentRequestViewHolder.hero2Image,
                    sentRequestViewHolder.hero3Image, sentRequestViewHolder.hero4Image, sentRequestViewHolder.hero5Image}) {
                slot.setImageURI((Uri) null);
                slot.setOnClickListener(null);
            }
            // Slots follow list positions, so heroes [A, null, C] fill slot 1 and slot 3 and leave
            // slot 2 empty. Entries past index 4 are never shown.
            for (int index = 0; index < shareRequest.getResponse().getHeroes().size(); index++) {
                ReplyHero replyHero = shareRequest.getResponse().getHeroes().get(index);
                // A null entry, or one without a MyHero, leaves its slot empty but still uses up
                // its position.
                if (replyHero != null && replyHero.getMyHero() != null) {
                    // Reply heroes are matched to the local copy by ID. A hero that is not stored
                    // locally is skipped and its slot is left empty.
                    MyHero myHero = App.dataManager.myHeroRepository.findById(replyHero.getMyHero().getId());
                    if (myHero == null) {
                        continue;
                    } else {
                        // The base hero is attached to this MyHero object so the portrait call can
                        // use it, and it travels with the hero into the click listener.
                        myHero.hero = App.dataManager.heroRepository.findById(myHero.getIdHeroOrigin());
                        // A missing base hero or an empty image name leaves the slot blank and not
                        // clickable.
                        if (myHero.hero != null && !TextUtils.isEmpty(myHero.hero.getImage())) {
                            // Index 0 to 4 select hero1Image to hero5Image; for index 2, the
                            // portrait and the listener go to hero3Image.
                            if (index == 0) {
                                app.helpers.AppUtils.setHeroImage(myHero.hero, sentRequestViewHolder.hero1Image);
                                sentRequestViewHolder.hero1Image.setOnClickListener(createHeroClickListener(myHero));
                            } else if (index == 1) {
                                app.helpers.AppUtils.setHeroImage(myHero.hero, sentRequestViewHolder.hero2Image);
                                sentRequestViewHolder.hero2Image.setOnClickListener(createHeroClickListener(myHero));
                            } else if (index == 2) {
                                app.helpers.AppUtils.setHeroImage(myHero.hero, sentRequestViewHolder.hero3Image);
                                sentRequestViewHolder.hero3Image.setOnClickListener(createHeroClickListener(myHero));
                            } else if (index == 3) {
                                app.helpers.AppUtils.setHeroImage(myHero.hero, sentRequestViewHolder.hero4Image);
                                sentRequestViewHolder.hero4Image.setOnClickListener(createHeroClickListener(myHero));
                            } else if (index == 4) {
                                app.helpers.AppUtils.setHeroImage(myHero.hero, sentRequestViewHolder.hero5Image);
                                sentRequestViewHolder.hero5Image.setOnClickListener(createHeroClickListener(myHero));
                            }
                        }
                    }
                }
            }
            // Returns so the GONE below applies only when the response or its hero list is null.
            return;
        }
        sentRequestViewHolder.heroesLayout.setVisibility(View.GONE);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SentRequestViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.request_sent_item, viewGroup, false));
    }

    /**
     * Each call builds a new listener bound to this adapter, whose activity supplies the fragment
     * manager when the slot is clicked.
     */
    private View.OnClickListener createHeroClickListener(MyHero hero) {
        return new SentHeroClickListener(this, hero);
    }
}
