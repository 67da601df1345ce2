/*
 * Handles the reply to creating a share request. On success it shows a toast, restores the
 * validate button, clears the selection and both inputs, hides the keyboard and posts a
 * PlaceholderStub so subscribed request lists reload. An HTTP error hides the keyboard and
 * progress and shows the button again, with no toast unless reading the error body fails.
 */
package app.share.requests;

import android.view.View;
import android.widget.Toast;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.miremex.fragments.NewRequestFragment;

import app.network.stub.ApiStub;
import app.miremex.reply.PlaceholderStub;
import app.util.AppUtils;

import app.helpers.SharedHelpers;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareRequestCallback implements Callback<ApiStub> {

  public final NewRequestFragment fragment;

  public ShareRequestCallback(NewRequestFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFailure(Call<ApiStub> call, Throwable t) {
    NewRequestFragment.showErrorAndHideProgress(fragment);
  }

  @Override
  public void onResponse(Call<ApiStub> call, Response<ApiStub> response) {
    if (response.isSuccessful()) {
      try {
        // The literal 1 passed as the duration equals Toast.LENGTH_LONG.
        Toast.makeText(fragment.activity, fragment.getString(R.string.request_creation_success), 1).show();
        fragment.progressBar.setVisibility(View.INVISIBLE);
        fragment.validateButton.setVisibility(View.VISIBLE);
        fragment.selectedAccount = null;
        fragment.gameAccountInput.clearListSelection();
        fragment.gameAccountInput.clearComposingText();
        fragment.questionInput.setText("");
        fragment.gameAccountInput.setText("");
        AppUtils.hideKeyboard(fragment.activity, fragment.gameAccountInput);
        // Posted last, after the form is reset; each RequestsFragment registered on the bus then
        // reloads its list.
        EventBus.getDefault().post(new PlaceholderStub());
      } catch (Exception e) {
        NewRequestFragment.showErrorAndHideProgress(fragment);
      }
    } else {
      String errorBody;
      try {
        AppUtils.hideKeyboard(fragment.activity, fragment.gameAccountInput);
        // Reading the body can throw. In that case the shared error routine runs and the method
        // returns before the button is restored below.
        errorBody = response.errorBody().string();
      } catch (Exception e) {
        NewRequestFragment.showErrorAndHideProgress(fragment);
        return;
      }
      try {
        fragment.progressBar.setVisibility(View.INVISIBLE);
        fragment.validateButton.setVisibility(View.VISIBLE);
        // the parsed error body is not used any further
        SharedHelpers.gson().fromJson(errorBody, ApiStub.class);
      } catch (Exception e) {}
    }
  }
}
