/*
 * Lets the user write a share request to another game account. Typing more than two characters in
 * the account field clears any chosen account and starts an asynchronous account search, with
 * GameAccountsCallback handling the results. Picking a suggestion goes to
 * RequestAccountClickListener. The validate button checks the network, a chosen account and a
 * non-blank question, then sends a request from the user's default game account to the chosen one,
 * with ShareRequestCallback handling the reply. Both callbacks are handed this fragment itself,
 * and showErrorAndHideProgress undoes the loading state after a failure.
 */
package com.elveto.empiresandpuzzles.toolbox.miremex.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GameAccount;
import com.elveto.empiresandpuzzles.toolbox.network.params.ShareRequest;
import com.elveto.empiresandpuzzles.toolbox.network.params.SimpleGameAccount;

import app.ui.heroshare.GameAccountAdapter;
import app.share.requests.GameAccountsCallback;
import app.share.requests.RequestAccountClickListener;
import app.share.requests.ShareRequestCallback;
import app.util.AppUtils;
import app.helpers.SharedHelpers;

import java.util.Locale;

public class NewRequestFragment extends Fragment implements View.OnFocusChangeListener {
  public FragmentActivity activity;
  public GameAccountAdapter adapter;

  public AutoCompleteTextView gameAccountInput;
  public EditText questionInput;
  public View gameAccountLine, questionLine;
  public ImageView gameAccountIcon;
  public Button validateButton;
  public ProgressBar progressBar;

  /**
   * Null until a suggestion is picked, and reset to null each time the watcher starts a new
   * search, so validation refuses to send until an account is chosen again after any edit.
   */
  public GameAccount selectedAccount;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Cached here because the toasts, the adapter, the preferences lookup, the network checks and
    // the static error helper all read it later.
    activity = getActivity();

    SharedHelpers.logScreenView("sharing_new", getClass().getSimpleName());
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_add_request, container, false);
  }

  /**
   * Acts only when a field gains focus: the focused field's underline turns the primary colour and
   * the other turns grey. Losing focus is ignored because the other field gaining focus repaints
   * both lines.
   */
  @Override public void onFocusChange(View view, boolean b) {
    switch (view.getId()) {
      case R.id.share_new_request_gameccount:
        if (b) {
          gameAccountIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
          gameAccountLine.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
          questionLine.setBackgroundColor(getResources().getColor(R.color.grey_medium));
        }
        break;
      case R.id.share_new_request_question:
        if (b) {
          gameAccountIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
          gameAccountLine.setBackgroundColor(getResources().getColor(R.color.grey_medium));
          questionLine.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
        break;
    }
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    TextView gameAccountMax = view.findViewById(R.id.share_new_request_gameccount_max);
    // VIP users see no limit. Others see the label followed by the stored "maxweekly" preference,
    // which defaults to 2 when it was never saved, giving for example "<label> 2".
    if (App.dataManager.globalUserRepository.isVip()) {
      gameAccountMax.setVisibility(View.GONE);
    } else {
      String result = String.format(Locale.getDefault(), "%s",
          activity.getSharedPreferences("eptoolbox-app", Context.MODE_PRIVATE).getInt("maxweekly", 2));
      gameAccountMax.setVisibility(View.VISIBLE);
      gameAccountMax.setText(
          String.format(Locale.getDefault(), "%s %s", getString(R.string.max_weekly_requests), result));
    }

    gameAccountInput = view.findViewById(R.id.share_new_request_gameccount);
    gameAccountIcon = view.findViewById(R.id.share_new_request_gameccount_ic);
    questionInput = view.findViewById(R.id.share_new_request_question);

    gameAccountLine = view.findViewById(R.id.share_new_request_gameccount_line);
    questionLine = view.findViewById(R.id.share_new_request_question_line);
    validateButton = view.findViewById(R.id.share_new_request_validate);
    progressBar = view.findViewById(R.id.share_new_request_progress);

    gameAccountInput.setOnFocusChangeListener(this);
    questionInput.setOnFocusChangeListener(this);

    // Upper-cases only the first character of the hint, so "username" becomes "Username". The hint
    // must be non-empty, or substring(0, 1) throws.
    String hint = gameAccountInput.getHint().toString();
    gameAccountInput.setHint(String.format(Locale.getDefault(), "%s%s", hint.substring(0, 1).toUpperCase(), hint.substring(1)));

    adapter = new GameAccountAdapter(activity, R.layout.autocomplete_layout_item);
    gameAccountInput.setAdapter(adapter);
    gameAccountInput.addTextChangedListener(searchWatcher);
    gameAccountInput.setOnItemClickListener(new RequestAccountClickListener(this));

    validateButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(activity)) {
          if (selectedAccount != null) {
            // Blankness is tested on the trimmed text, but the untrimmed text is what gets sent.
            if (!questionInput.getText().toString().trim().isEmpty()) {
              // Hiding the button prevents a second submit while the call is in flight;
              // showErrorAndHideProgress reverses this swap.
              progressBar.setVisibility(View.VISIBLE);
              validateButton.setVisibility(View.INVISIBLE);

              String question = questionInput.getText().toString();
              ShareRequestCallback callback = new ShareRequestCallback(NewRequestFragment.this);
              String token = App.dataManager.globalUserRepository.loadGlobalUser().getToken();
              SimpleGameAccount sender = new SimpleGameAccount();
              // The sender is always the user's default game account, identified only by its id.
              sender.setId(App.dataManager.gameAccountRepository.findDefault().getId());
              SimpleGameAccount receiver = new SimpleGameAccount();
              receiver.setId(selectedAccount.getId());
              ShareRequest request = new ShareRequest();
              request.setSender(sender);
              request.setReciever(receiver);
              request.setQuestion(question);
              // Asynchronous: the result arrives later in ShareRequestCallback, not here.
              App.getRestService().createsharerequest(token, request).enqueue(callback);
            } else {
              Toast.makeText(activity, getString(R.string.please_put_message), Toast.LENGTH_LONG).show();
            }
          } else {
            Toast.makeText(activity, getString(R.string.please_choose_username_first), Toast.LENGTH_LONG).show();
          }
        } else {
          Toast.makeText(activity, getString(R.string.not_connected), Toast.LENGTH_LONG).show();
        }
      }
    });
  }

  public TextWatcher searchWatcher = new TextWatcher() {
    @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      // Searches start at three characters, so "abc" triggers a search but "ab" does not.
      // isPerformingCompletion is true while the field is filled from a chosen suggestion, so that
      // change neither clears selectedAccount nor starts another search.
      if (charSequence.length() > 2 && !gameAccountInput.isPerformingCompletion()) {
        // on rappelle une recherche de compte si l'on a entré plus de deux caractères
        selectedAccount = null;
        String search = charSequence.toString();
        if (AppUtils.isNetworkAvailable(activity)) {
          GameAccountsCallback callback = new GameAccountsCallback(NewRequestFragment.this);
          String token = App.dataManager.globalUserRepository.loadGlobalUser().getToken();
          App.getRestService().searchgameaccounts(token, search).enqueue(callback);
        } else {
          Toast.makeText(activity, getString(R.string.not_connected), Toast.LENGTH_SHORT).show();
        }
      }
    }

    @Override public void afterTextChanged(Editable editable) {

    }
  };

  /**
   * Static and given the fragment explicitly so callbacks can call it. Any exception is swallowed,
   * for example a NullPointerException when the views or the activity were never bound.
   */
  public static void showErrorAndHideProgress(NewRequestFragment currentFragment) {
    try {
      currentFragment.progressBar.setVisibility(View.INVISIBLE);
      currentFragment.validateButton.setVisibility(View.VISIBLE);
      Toast.makeText(currentFragment.activity, currentFragment.activity.getString(R.string.error_occured), Toast.LENGTH_LONG).show();
    } catch (Exception ex) {
    }
  }
}
