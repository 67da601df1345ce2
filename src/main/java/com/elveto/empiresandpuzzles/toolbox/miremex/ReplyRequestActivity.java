/*
 * Lets the user answer a received share request by placing their own heroes into five slots and
 * sending the filled slots back to the server. onCreate reads the ShareRequest from the intent,
 * shows its question and sender, and looks up the five elements that filterHeroes needs. It then
 * schedules LoadSenderHeroesTask after one second and builds the slot row. Slot clicks, long
 * clicks, the delayed task and the reply callback are all handed this activity, and its state sits
 * in public fields. The send button turns the non-empty slots into a ReplyRequest and enqueues it
 * with the user's token.
 */
package com.elveto.empiresandpuzzles.toolbox.miremex;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Element;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;
import com.elveto.empiresandpuzzles.toolbox.filtering.FilterModel;
import com.elveto.empiresandpuzzles.toolbox.network.params.ReplyHero;
import com.elveto.empiresandpuzzles.toolbox.network.params.ReplyMyHero;
import com.elveto.empiresandpuzzles.toolbox.network.params.ReplyRequest;
import com.elveto.empiresandpuzzles.toolbox.network.params.ShareRequest;

import app.hero.sort.HeroFilterSorter;
import app.miremex.reply.HeroLongClickListener;
import app.miremex.reply.HeroSlot;
import app.miremex.reply.LoadSenderHeroesTask;
import app.miremex.reply.SlotClickListener;
import app.miremex.reply.TeamReplyCallback;
import app.ui.heroshare.MyHeroAdapter;
import app.util.AppUtils;

import java.util.ArrayList;

public class ReplyRequestActivity extends AppCompatActivity {

    /**
     * Each box stands for one element in filterHeroes: blue is Ice, red is Fire, green is Nature,
     * yellow is Holy and purple is Dark.
     */
    public CheckBox blueCheck;
    public CheckBox redCheck;
    public CheckBox greenCheck;
    public CheckBox yellowCheck;
    public CheckBox purpleCheck;

    public RecyclerView heroRecycler;

    public ProgressBar loadingProgress;
    public ProgressBar sendProgress;
    public ImageView sendButton;

    public TextView questionText;
    public TextView senderText;

    /**
     * These are set in onCreate by origin name, and filterHeroes reads their names, so
     * filterHeroes must not run before onCreate has assigned them.
     */
    public Element natureElement;
    public Element holyElement;
    public Element fireElement;
    public Element iceElement;
    public Element darkElement;

    public LinearLayout bottomLayout;
    /**
     * filterHeroes copies this list, so it must be set before that method is called.
     */
    public ArrayList<MyHero> myHeroes;
    /**
     * Holds exactly five slots in display order once onCreate has run; a heroId of -1 marks a slot
     * as empty.
     */
    public ArrayList<HeroSlot> heroSlots;
    public ShareRequest request;
    /**
     * The same FilterModel is kept across calls, so filterHeroes has to add or remove every
     * element name each time to match the current boxes.
     */
    public FilterModel filter = new FilterModel();
    public Toolbar toolbar;

    public MyHeroAdapter heroAdapter;
    // filters my heroes by the checked element boxes
    public final ArrayList<MyHero> filterHeroes() {
        filter.setOrderType(17);

        // filter type 1 takes element names
        if (blueCheck.isChecked()) {
            // Unchecking a box removes the name that an earlier call added; without the else
            // branches, a filter would stay on after its box was cleared.
            filter.addFilter(1, iceElement.getName());
        } else {
            filter.removeFilter(1, iceElement.getName());
        }

        if (greenCheck.isChecked()) {
            filter.addFilter(1, natureElement.getName());
        } else {
            filter.removeFilter(1, natureElement.getName());
        }

        if (redCheck.isChecked()) {
            filter.addFilter(1, fireElement.getName());
        } else {
            filter.removeFilter(1, fireElement.getName());
        }

        if (purpleCheck.isChecked()) {
            filter.addFilter(1, darkElement.getName());
        } else {
            filter.removeFilter(1, darkElement.getName());
        }

        if (yellowCheck.isChecked()) {
            filter.addFilter(1, holyElement.getName());
        } else {
            filter.removeFilter(1, holyElement.getName());
        }

        HeroFilterSorter filterSorter = new HeroFilterSorter(filter);
        // filterAndSort works on the list it is given and that same list is returned, so copying
        // keeps myHeroes whole for later calls with other boxes checked.
        ArrayList<MyHero> list = new ArrayList<>(this.myHeroes);

        filterSorter.filterAndSort(list);
        return list;
    }

    // hides the hero list and reports a loading error
    public final void showLoadError() {
        try {
            loadingProgress.setVisibility(View.INVISIBLE);
            heroRecycler.setVisibility(View.INVISIBLE);
            Toast.makeText(this, getString(R.string.error_occured), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Unlike showLoadError, this only shows the toast and leaves the progress bar and the hero
     * list as they are.
     */
    public static void showError(ReplyRequestActivity activity) {
        try {
            Toast.makeText(activity, activity.getText(R.string.error_occured), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language is set before the layout is inflated.
        AppUtils.setLanguage(this, AppUtils.getLanguage(this));
        setContentView(R.layout.activity_reply_request);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ((TextView)findViewById(R.id.share_reply_title)).setText(getString(R.string.title_reply_request));

        blueCheck = findViewById(R.id.share_reply_checkbox_blue);
        redCheck = findViewById(R.id.share_reply_checkbox_red);
        greenCheck = findViewById(R.id.share_reply_checkbox_green);
        yellowCheck = findViewById(R.id.share_reply_checkbox_yellow);
        purpleCheck = findViewById(R.id.share_reply_checkbox_purple);

        // Everything below dereferences request, so the activity must be started with a "request"
        // parcelable extra.
        request = getIntent().getParcelableExtra("request");
        heroRecycler = findViewById(R.id.share_reply_recycler);
        loadingProgress = findViewById(R.id.share_reply_recycler_progress);
        sendProgress = findViewById(R.id.share_reply_progress);
        sendButton = findViewById(R.id.share_reply_send_answer);
        questionText = findViewById(R.id.share_reply_question);
        senderText = findViewById(R.id.share_reply_sender);
        bottomLayout = findViewById(R.id.share_reply_bottomlayout);

        // When the question is empty, the text view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(request.getQuestion())) {
            questionText.setText(request.getQuestion());
        }

        senderText.setText(request.getSender().getName());

        // The number of grid columns comes from AppUtils.getMyHeroesSpan.
        heroRecycler.setLayoutManager(new GridLayoutManager(ReplyRequestActivity.this, AppUtils.getMyHeroesSpan(ReplyRequestActivity.this)));

        natureElement = App.dataManager.elementRepository.findByNameOrigin("Nature");
        iceElement = App.dataManager.elementRepository.findByNameOrigin("Ice");
        holyElement = App.dataManager.elementRepository.findByNameOrigin("Holy");
        darkElement = App.dataManager.elementRepository.findByNameOrigin("Dark");
        fireElement = App.dataManager.elementRepository.findByNameOrigin("Fire");


        final Handler handler = new Handler();
        // The Handler is created on the thread running onCreate, so the task runs on that thread's
        // looper after 1000 ms and receives this activity.
        handler.postDelayed(new LoadSenderHeroesTask(this), 1000);

        // The container is cleared first, so only the five slots built below appear in it.
        bottomLayout.removeAllViews();
        heroSlots = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            RelativeLayout heroLayout = (RelativeLayout) View.inflate(ReplyRequestActivity.this, R.layout.request_reply_hero_item, null);

            // The arguments mean match_parent width, wrap_content height and weight 1. All five
            // slots have equal weight, so they split the row evenly.
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(-1, -2, 1);
            heroLayout.setLayoutParams(lparams);

            RelativeLayout slotLayout = heroLayout.findViewById(R.id.share_reply_hero_bg);
            SimpleDraweeView heroImage = heroLayout.findViewById(R.id.share_reply_hero_image);
            ImageView heroPlus = heroLayout.findViewById(R.id.share_reply_hero_plus);

            HeroSlot slot = new HeroSlot();
            slot.heroImage = heroImage;
            slot.slotLayout = slotLayout;
            slot.placeholderImage = heroPlus;
            // slotIndex later becomes the position sent in the reply, and -1 starts every slot
            // empty.
            slot.slotIndex = i;
            slot.heroId = -1;

            heroSlots.add(slot);
            // A tap anywhere on the slot goes to SlotClickListener, while a long press is caught
            // only on the hero image.
            heroLayout.setOnClickListener(new SlotClickListener(ReplyRequestActivity.this, slot));
            heroImage.setOnLongClickListener(new HeroLongClickListener(ReplyRequestActivity.this, slot));

            bottomLayout.addView(heroLayout);
        }

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs before any view changes, so with no network the send button stays
                // visible and nothing is sent.
                if (!AppUtils.isNetworkAvailable(ReplyRequestActivity.this)) {
                    Toast.makeText(ReplyRequestActivity.this, getString(R.string.not_connected), Toast.LENGTH_LONG).show();
                    return;
                }

                // Hiding the button while the request is in flight stops a second tap from sending
                // the reply twice.
                sendProgress.setVisibility(View.VISIBLE);
                sendButton.setVisibility(View.INVISIBLE);

                Long requestId = request.getId();
                ArrayList<HeroSlot> slots = heroSlots;
                TeamReplyCallback callback = new TeamReplyCallback(ReplyRequestActivity.this);

                ReplyRequest replyRequest = new ReplyRequest();
                // Only the id is copied into a fresh ShareRequest, so the reply carries the
                // request's identity and none of its other fields.
                ShareRequest shareRequest = new ShareRequest();
                shareRequest.setId(requestId);
                replyRequest.setShareRequest(shareRequest);

                // only filled slots are sent
                ArrayList<ReplyHero> replyHeroes = new ArrayList<>();
                // For example, if slots 0 and 3 are filled, two ReplyHero entries are sent with
                // positions 0 and 3, and the gaps are kept. If every slot is empty, an empty list
                // is still sent.
                for (HeroSlot slot : slots) {
                    if (slot.heroId == -1L) {
                        continue;
                    }
                    ReplyHero replyHero = new ReplyHero();
                    ReplyMyHero replyMyHero = new ReplyMyHero();
                    replyMyHero.setId(slot.heroId);
                    replyHero.setMyHero(replyMyHero);
                    replyHero.setPosition(slot.slotIndex);
                    replyHeroes.add(replyHero);
                }
                replyRequest.setHeroList(replyHeroes);

                // The auth token comes from the stored global user, and the result goes to
                // TeamReplyCallback.
                String token = App.dataManager.globalUserRepository.loadGlobalUser().getToken();
                App.getRestService().replyrequest(token, replyRequest).enqueue(callback);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // finishAfterTransition lets the activity's exit transition play before it closes.
            finishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
