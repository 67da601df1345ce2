/*
 * Supplies rows for a list or spinner of game accounts, each showing the account name and, when it
 * has one, its alliance in parentheses. It extends ArrayAdapter but keeps its own accounts list,
 * and getCount, getItem and both view methods read that list instead of the superclass storage.
 * The constructor does not set accounts, so a caller must assign it before the adapter is attached
 * or queried.
 */
package app.ui.heroshare;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GameAccount;

import java.util.ArrayList;

public class GameAccountAdapter extends ArrayAdapter {
    public Activity activity;
    public ArrayList<GameAccount> accounts;
    /**
     * Layout inflated for both the closed row and the drop-down rows; it must contain the
     * autocomplete_game_account_name text view.
     */
    public int layoutResId;

    public GameAccountAdapter(Activity activity, int i) {
        super(activity, i);
        this.activity = activity;
        this.layoutResId = i;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.accounts.size();
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public Object getItem(int i) {
        return this.accounts.get(i);
    }

    @Override // android.widget.BaseAdapter, android.widget.SpinnerAdapter
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = this.activity.getLayoutInflater().inflate(this.layoutResId, viewGroup, false);
        }
        GameAccount gameAccount = this.accounts.get(i);
        TextView textView = view.findViewById(R.id.autocomplete_game_account_name);
        if (gameAccount != null) {
            // Example: name Bob with alliance Wolves shows "Bob (Wolves)", while a null or empty
            // alliance shows just Bob.
            if (!TextUtils.isEmpty(gameAccount.getAlianceName())) {
                textView.setText(String.format("%s (%s)", gameAccount.getName(), gameAccount.getAlianceName()));
            } else {
                textView.setText(gameAccount.getName());
            }
        }
        return view;
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        // The id is the position itself, so it changes whenever entries move in the list.
        return i;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = this.activity.getLayoutInflater().inflate(this.layoutResId, viewGroup, false);
        }
        GameAccount gameAccount = this.accounts.get(i);
        TextView textView = view.findViewById(R.id.autocomplete_game_account_name);
        if (gameAccount != null) {
            if (!TextUtils.isEmpty(gameAccount.getAlianceName())) {
                textView.setText(String.format("%s (%s)", gameAccount.getName(), gameAccount.getAlianceName()));
            } else {
                textView.setText(gameAccount.getName());
            }
        }
        return view;
    }
}
