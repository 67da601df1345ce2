/*
 * Lists share requests the user has received, showing the question, sender name and creation date
 * on each row. The constructor reverses the caller's list in place, so the last element is shown
 * first. A row's action area stays visible until the request's response holds at least one hero.
 * Tapping the answer text opens the reply screen through ReplyRequestClickListener, and the result
 * returns to the owning RequestsFragment.
 */
package app.ui.heroshare;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.network.params.ShareRequest;

import app.share.requests.RequestsFragment;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

public class ReceivedRequestAdapter extends RecyclerView.Adapter {
    public FragmentActivity activity;
    /**
     * Fragment that starts the reply activity, so the result is delivered to its onActivityResult.
     */
    public RequestsFragment fragment;
    public ArrayList<ShareRequest> requests;

    public class ReceivedRequestViewHolder extends RecyclerView.ViewHolder {
        // Enclosing adapter, used by the click listener
        public final ReceivedRequestAdapter adapter = ReceivedRequestAdapter.this;
        public View actionsLayout;
        public TextView answerText;
        public TextView dateText;
        public TextView questionText;
        public TextView senderText;

        public ReceivedRequestViewHolder(View view) {
            super(view);
            this.questionText = view.findViewById(R.id.share_received_question);
            this.senderText = view.findViewById(R.id.share_received_sender);
            this.dateText = view.findViewById(R.id.share_received_date);
            this.answerText = view.findViewById(R.id.share_received_answer);
            this.actionsLayout = view.findViewById(R.id.share_received_actions_layout);
        }
    }

    public ReceivedRequestAdapter(FragmentActivity fragmentActivity, RequestsFragment requestsFragment, ArrayList<ShareRequest> arrayList) {
        this.requests = arrayList;
        this.activity = fragmentActivity;
        this.fragment = requestsFragment;
        // The reversal also changes the caller's list, since the adapter keeps the same object.
        Collections.reverse(arrayList);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.requests.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ReceivedRequestViewHolder receivedRequestViewHolder = (ReceivedRequestViewHolder) viewHolder;
        ShareRequest shareRequest = this.requests.get(i);
        receivedRequestViewHolder.questionText.setText(shareRequest.getQuestion());
        receivedRequestViewHolder.senderText.setText(shareRequest.getSender().getName());
        receivedRequestViewHolder.dateText.setText(AppUtils.formatDate(shareRequest.getDateCreated()));
        // Actions are hidden only for a non-null response with a non-null, non-empty hero list; a
        // missing response, a missing list or an empty list all keep them visible. Both branches
        // set visibility, so a recycled row never keeps another request's state.
        if (shareRequest.getResponse() != null && shareRequest.getResponse().getHeroes() != null && !shareRequest.getResponse().getHeroes().isEmpty()) {
            receivedRequestViewHolder.actionsLayout.setVisibility(View.GONE);
        } else {
            receivedRequestViewHolder.actionsLayout.setVisibility(View.VISIBLE);
        }
        // A new listener on each bind carries this row's request, so a recycled holder replies to
        // the request it now shows.
        receivedRequestViewHolder.answerText.setOnClickListener(new ReplyRequestClickListener(receivedRequestViewHolder, shareRequest));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ReceivedRequestViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.request_received_item, viewGroup, false));
    }
}
