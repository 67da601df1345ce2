/*
 * Shows one list of hero-share requests, sent or received, chosen by the int "type" argument that
 * onCreate reads. Once the view exists, loadRequests checks the network, shows the progress bar
 * and asks the REST service for the default game account's requests, using the saved user's token.
 * The callback passes the result to populateRequests, which picks the adapter and the empty-state
 * text for that type. The list is loaded again on request code 12344 with RESULT_OK, or when a
 * PlaceholderStub event arrives on the main thread while the fragment is started.
 */
package app.share.requests;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GameAccount;
import com.elveto.empiresandpuzzles.toolbox.network.params.ShareRequest;
import com.elveto.empiresandpuzzles.toolbox.network.params.SimpleGameAccount;

import app.database.store.GameAccountStore;
import app.miremex.reply.PlaceholderStub;
import app.ui.heroshare.ReceivedRequestAdapter;
import app.ui.heroshare.SentRequestAdapter;
import app.util.AppUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestsFragment extends Fragment {

  /**
   * Value 0 of the "type" argument; any other value, such as the 1 that newInstance passes, is
   * handled as the received list.
   */
  public static final int SENT_TYPE = 0;
  /**
   * Captured in onCreate and used as the Context for toasts, adapters and the layout manager.
   */
  public FragmentActivity activity;
  public RecyclerView recyclerView;
  public TextView emptyView;
  public ProgressBar progressBar;
  public int requestType;

  /**
   * A page of the sharing screen: the received requests when received is true, else the sent ones.
   */
  public static RequestsFragment newInstance(boolean received) {
    RequestsFragment fragment = new RequestsFragment();
    Bundle arguments = new Bundle();
    // Received maps to 1 and sent to SENT_TYPE (0); onCreate reads this back into requestType,
    // which stays 0 when no arguments exist.
    arguments.putInt("type", received ? 1 : SENT_TYPE);
    fragment.setArguments(arguments);
    return fragment;
  }

  /**
   * Static so the request callbacks can call it with the fragment. It hides the progress bar,
   * shows the list and installs a new adapter over objects; an empty list also reveals the empty
   * view with the text for this type. Any exception, including the one a null objects list causes
   * at isEmpty, ends in showError.
   */
  public static void populateRequests(RequestsFragment fragment, ArrayList<ShareRequest> objects) {
    try {
      fragment.progressBar.setVisibility(View.INVISIBLE);
      fragment.recyclerView.setVisibility(View.VISIBLE);
      if (fragment.requestType == SENT_TYPE) {
        // The empty view is only ever revealed here; loadRequests hides it again before each
        // fetch.
        if (objects.isEmpty()) {
          fragment.emptyView.setText(R.string.requests_sent_empty);
          fragment.emptyView.setVisibility(View.VISIBLE);
        }
        SentRequestAdapter sentRequestAdapter = new SentRequestAdapter(
                fragment.activity,
                objects
        );
        fragment.recyclerView.setAdapter(sentRequestAdapter);
      } else {
        if (objects.isEmpty()) {
          fragment.emptyView.setText(R.string.requests_received_empty);
          fragment.emptyView.setVisibility(View.VISIBLE);
        }
        ReceivedRequestAdapter receivedRequestAdapter = new ReceivedRequestAdapter(
                fragment.activity,
                fragment,
                objects
        );
        fragment.recyclerView.setAdapter(receivedRequestAdapter);
      }
    } catch (Exception ex) {
      fragment.showError();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 12344 together with RESULT_OK causes a reload; any other result is passed
    // to super and nothing more.
    if (requestCode == 12344 && resultCode == Activity.RESULT_OK) {
      this.loadRequests();
    }
  }

  /**
   * With no network it hides the progress bar and shows a not-connected toast, and no call is
   * made. Otherwise both branches build the same parameter and differ only in the endpoint, sent
   * or received, and in whether populateRequests is wrapped in a try.
   */
  public void loadRequests() {
    if (!AppUtils.isNetworkAvailable(activity)) {
      progressBar.setVisibility(View.INVISIBLE);
      Toast.makeText(activity, getString(R.string.not_connected), Toast.LENGTH_LONG).show();
    } else {
      progressBar.setVisibility(View.VISIBLE);
      emptyView.setVisibility(View.INVISIBLE);
      if (requestType == SENT_TYPE) {
        // showError does not touch the progress bar, so populateRequests and each failure path
        // hide it.
        Callback<ArrayList<ShareRequest>> callback =
                new Callback<ArrayList<ShareRequest>>() {

                  @Override
                  public void onFailure(Call<ArrayList<ShareRequest>> call, Throwable t) {
                    progressBar.setVisibility(View.INVISIBLE);
                    showError();
                  }

                  @Override
                  public void onResponse(Call<ArrayList<ShareRequest>> call, Response<ArrayList<ShareRequest>> response) {
                    if (response.isSuccessful()) {
                      try {
                        populateRequests(
                                RequestsFragment.this,
                                response.body()
                        );
                      } catch (Exception ex) {
                        showError();
                      }
                    } else {
                      progressBar.setVisibility(View.INVISIBLE);
                      showError();
                    }
                  }
                };
        // The token comes from the saved global user. The call is enqueued, so the callback runs
        // later, on the main thread, once Retrofit delivers the result.
        String token = App.dataManager.globalUserRepository.loadGlobalUser().getToken();
        GameAccountStore accountStore = App.dataManager.gameAccountRepository;
        // The default account's id is used to load the stored account, and its id and name are
        // copied into the SimpleGameAccount sent as the request parameter.
        GameAccount account = accountStore.findById(accountStore.findDefault().getId());
        SimpleGameAccount simpleAccount = new SimpleGameAccount();
        simpleAccount.setId(account.getId());
        simpleAccount.setName(account.getName());
        App.getRestService().getsentrequests(token, simpleAccount).enqueue(callback);
      } else {
        Callback<ArrayList<ShareRequest>> callback =
                new Callback<ArrayList<ShareRequest>>() {
                  @Override
                  public void onFailure(Call<ArrayList<ShareRequest>> call, Throwable t) {
                    progressBar.setVisibility(View.INVISIBLE);
                    showError();
                  }

                  @Override
                  public void onResponse(Call<ArrayList<ShareRequest>> call, Response<ArrayList<ShareRequest>> response) {
                    if (response.isSuccessful()) {
                      populateRequests(
                              RequestsFragment.this,
                              response.body()
                      );
                    } else {
                      progressBar.setVisibility(View.INVISIBLE);
                      showError();
                    }
                  }
                };
        String token = App.dataManager.globalUserRepository.loadGlobalUser().getToken();
        GameAccountStore accountStore = App.dataManager.gameAccountRepository;
        GameAccount account = accountStore.findById(accountStore.findDefault().getId());
        SimpleGameAccount simpleAccount = new SimpleGameAccount();
        simpleAccount.setId(account.getId());
        simpleAccount.setName(account.getName());
        App.getRestService().getreceivedrequests(token, simpleAccount).enqueue(callback);
      }
    }
  }

  /**
   * Shows the generic error toast. Any exception thrown while building or showing the toast is
   * swallowed, so callers never see it.
   */
  public final void showError() {
    try {
      Toast.makeText(
              activity,
              activity.getText(R.string.error_occured),
              Toast.LENGTH_LONG
      ).show();
    } catch (Exception ex) {
      ex.getMessage();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activity = getActivity();
    Bundle arguments = getArguments();
    if (arguments != null) {
      requestType = arguments.getInt("type");
    }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_sharing_requests, container, false);
  }

  /**
   * Runs on the main thread for each PlaceholderStub posted between onStart and onStop, as
   * ShareRequestCallback does after a request is created. Any exception from loadRequests is
   * dropped.
   */
  @Subscribe(
      threadMode = ThreadMode.MAIN
  )
  public void onMessage(PlaceholderStub event) {
    try {
      this.loadRequests();
    } catch (Exception e) {}
  }

  @Override
  public void onStart() {
    // Must stay paired with the unregister in onStop. EventBus throws if the same subscriber registers
    // twice while still registered.
    super.onStart();
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    // After unregistering, events posted while the fragment is stopped are not delivered, so they
    // do not reload it.
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    recyclerView = view.findViewById(R.id.sharing_recycler);
    progressBar = view.findViewById(R.id.sharing_progress);
    emptyView = view.findViewById(R.id.sharing_empty_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
    // The first fetch starts only after the views and the layout manager are set, because
    // loadRequests and populateRequests use them.
    this.loadRequests();
  }
}
