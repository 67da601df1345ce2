/*
 * Turns a tapped suggestion into the fragment's selected account and writes its label into the
 * account input: the name alone, or the name with the alliance in parentheses, for example "Kai
 * (Red)".
 */
package app.share.requests;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.elveto.empiresandpuzzles.toolbox.miremex.fragments.NewRequestFragment;

public final class RequestAccountClickListener
    implements AdapterView.OnItemClickListener {

  public final NewRequestFragment fragment;

  public RequestAccountClickListener(NewRequestFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int index, long id) {
    fragment.selectedAccount = fragment.adapter.accounts.get(index);
    if (fragment.selectedAccount != null) {
      // The search watcher is detached while the label is written and attached again afterwards,
      // so the watcher does not treat this text change as typing.
      fragment.gameAccountInput.removeTextChangedListener(fragment.searchWatcher);
      if (TextUtils.isEmpty(fragment.selectedAccount.getAlianceName())) {
        fragment.gameAccountInput.setText(fragment.selectedAccount.getName());
      } else {
        fragment.gameAccountInput.setText(
                String.format(
                        "%s (%s)",
                        fragment.selectedAccount.getName(),
                        fragment.selectedAccount.getAlianceName()));
      }
      fragment.gameAccountInput.addTextChangedListener(fragment.searchWatcher);
    }
  }

}
