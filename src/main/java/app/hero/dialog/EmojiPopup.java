/*
 * Shows a dialog with a six-column grid of emoticon images and, through EmoticonClickListener,
 * inserts the tapped emoticon's key into a given text field. The constructor stores the activity,
 * list and field, inflates the layout, attaches the adapter and shows the dialog at once, so
 * creating the object is enough to open it. The adapter and its view holders are inner classes, so
 * each holder reaches this popup and its shared editText and dialog through popup().
 */
package app.hero.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.helpers.models.Emoticone;

import java.util.ArrayList;

public class EmojiPopup {

    public Activity activity;
    public EditText editText;
    public Dialog dialog;

    /**
     * The adapter reads this list directly for the count and for every position it binds; it is
     * not copied.
     */
    public ArrayList<Emoticone> emoticons;


    public EmojiPopup(Activity activity, ArrayList<Emoticone> emoticons, EditText editText) {

        this.emoticons = emoticons;
        this.activity = activity;
        this.editText = editText;
        this.dialog = new Dialog(activity, R.style.WideDialog);

        View view = View.inflate(activity, R.layout.emoji_popup, null);
        dialog.setContentView(view);

        RecyclerView recycler = view.findViewById(R.id.emoji_recycler);
        // Six cells per row, so the rows follow from the list size: 14 emoticons fill three rows,
        // and the last row has two.
        recycler.setLayoutManager(new GridLayoutManager(activity, 6));
        recycler.setAdapter(new EmojiAdapter());

        dialog.show();
    }


    public class EmojiAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return emoticons.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            final EmojiViewHolder vh = (EmojiViewHolder) holder;
            final Emoticone e = emoticons.get(position);

            // the drawable name is the emoticon key without its colons
            int resource = vh.popup().activity.getResources().getIdentifier(e.getKey().replace(":", ""),
                    "drawable", vh.popup().activity.getPackageName());

            // getIdentifier gives 0 when no drawable has the stripped key as its name.
            vh.emojiImage.setImageResource(resource);
            // Each bind attaches a new listener, so a recycled holder always clicks through to the
            // emoticon it currently shows.
            vh.emojiImage.setOnClickListener(new EmoticonClickListener(vh, e));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(parent.getContext(), R.layout.emoji_item, null);
            return new EmojiViewHolder(view);
        }

        public class EmojiViewHolder extends RecyclerView.ViewHolder {
            public ImageView emojiImage;

            public EmojiViewHolder(View itemView) {
                super(itemView);
                emojiImage = itemView.findViewById(R.id.emoji_item_image);
            }

            /**
             * Lets code outside the adapter, such as the click listener, reach the enclosing
             * popup's text field and dialog.
             */
            EmojiPopup popup() {
                return EmojiAdapter.this.popup();
            }
        }

        private EmojiPopup popup() {
            return EmojiPopup.this;
        }
    }


}
