/*
 * Shows the default game account's name in the navigation header each time the drawer finishes
 * opening; the other three drawer callbacks do nothing. The account comes from the App.dataManager
 * repository and the text view from the first header view of the activity's navigationView.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GameAccount;

public class DrawerAccountListener implements DrawerLayout.DrawerListener {

     private final MainActivity activity;

     public DrawerAccountListener(MainActivity mainActivity) {
       this.activity = mainActivity;
   }

     @Override
     public void onDrawerStateChanged(int newState) {
   }

     @Override
     public void onDrawerSlide(View drawerView, float slideOffset) {
   }

     @Override
     public void onDrawerOpened(View drawerView) {
       // Any exception is swallowed, whether from the lookup or from a missing header view, and
       // the header then stays as it was.
       try {
            GameAccount account = App.dataManager.gameAccountRepository.findDefault();
            TextView textView = activity.navigationView.getHeaderView(0).findViewById(R.id.main_default_account);
            if (account != null) {
                textView.setText(account.getName());
                textView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE, so the header keeps its height when no default
                // account exists.
                textView.setVisibility(View.INVISIBLE);
            }
        } catch(Exception ignored) {

        }
      }

      @Override
      public void onDrawerClosed(View drawerView) {
   }

}
