/*
 * Puts the game-account list fetched for a new share request into the fragment's adapter and tells
 * the adapter to redraw. A network failure, an HTTP error, a null body or an exception while
 * updating the adapter each end in the fragment's shared error-and-hide-progress routine.
 */
package app.share.requests;

import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GameAccount;
import com.elveto.empiresandpuzzles.toolbox.miremex.fragments.NewRequestFragment;

import app.ui.heroshare.GameAccountAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GameAccountsCallback implements Callback<ArrayList<GameAccount>> {

  public final NewRequestFragment fragment;

  public GameAccountsCallback(NewRequestFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFailure(Call<ArrayList<GameAccount>> call, Throwable t) {
    NewRequestFragment.showErrorAndHideProgress(fragment);
  }

  @Override
  public void onResponse(Call<ArrayList<GameAccount>> call, Response<ArrayList<GameAccount>> response) {
    if (response.isSuccessful() && response.body() != null) {
      try {
        GameAccountAdapter adapter = fragment.adapter;
        // The adapter's list is replaced as a whole, not merged, so earlier suggestions are
        // dropped.
        adapter.accounts = response.body();
        adapter.notifyDataSetChanged();
      } catch (Exception ex) {
        NewRequestFragment.showErrorAndHideProgress(fragment);
      }
    } else {
      NewRequestFragment.showErrorAndHideProgress(fragment);
    }
  }
}
