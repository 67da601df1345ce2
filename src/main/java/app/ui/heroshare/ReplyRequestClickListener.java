/*
 * Opens ReplyRequestActivity for one received share request, passing the request as the "request"
 * extra and starting it from the adapter's RequestsFragment so that fragment receives the result.
 */
package app.ui.heroshare;

import android.content.Intent;
import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.network.params.ShareRequest;
import com.elveto.empiresandpuzzles.toolbox.miremex.ReplyRequestActivity;

public class ReplyRequestClickListener implements View.OnClickListener {
    public final ReceivedRequestAdapter.ReceivedRequestViewHolder holder;
    public final ShareRequest request;

    public ReplyRequestClickListener(ReceivedRequestAdapter.ReceivedRequestViewHolder receivedRequestViewHolder, ShareRequest shareRequest) {
        this.holder = receivedRequestViewHolder;
        this.request = shareRequest;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intent intent = new Intent(this.holder.adapter.activity, ReplyRequestActivity.class);
        // putExtra accepts the object, so ShareRequest must be Serializable or Parcelable.
        intent.putExtra("request", this.request);
        // The fragment's onActivityResult sees request code 12344.
        this.holder.adapter.fragment.startActivityForResult(intent, 12344);
    }
}
