/*
 * Handles the server's reply to saving a team. On a successful response with a body, it stores the
 * returned team in the local repository, closes the dialog and finishes the activity. Every other
 * outcome goes to TeamsAddActivity.showSaveError with the button and progress bar.
 */
package app.teams.ui;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ProgressBar;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.network.params.MyTeam;
import com.elveto.empiresandpuzzles.toolbox.teams.TeamsAddActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamsAddSaveCallback implements Callback<MyTeam> {
    public final TeamsAddActivity activity;
    public final Dialog dialog;
    public final Button button;
    public final ProgressBar progressBar;

    public TeamsAddSaveCallback(TeamsAddActivity teamsAddActivity, Dialog dialog, Button button, ProgressBar progressBar) {
        this.activity = teamsAddActivity;
        this.dialog = dialog;
        this.button = button;
        this.progressBar = progressBar;
    }

    /**
     * Retrofit calls this when no HTTP response arrives, such as a network error or a conversion
     * error; it is handled like an error response.
     */
    @Override
    public void onFailure(Call<MyTeam> call, Throwable th) {
        TeamsAddActivity.showSaveError(this.activity, this.button, this.progressBar);
    }

    @Override
    public void onResponse(Call<MyTeam> call, Response<MyTeam> response) {
        // isSuccessful holds only for HTTP codes 200–299; any other code falls through to the
        // final error call.
        if (response.isSuccessful()) {
            // A 2xx reply with no body, for example 204, has no team to store and counts as a
            // failure.
            if (response.body() != null) {
                // The team stored is the one the server returned, not the one that was sent.
                App.dataManager.teamRepository.saveTeam(response.body());
                // A null dialog is skipped, and the activity still finishes.
                if (dialog != null) {
                    dialog.dismiss();
                }
                this.activity.finish();
                // Returning here keeps the success path out of the error calls below.
                return;
            }
            TeamsAddActivity.showSaveError(this.activity, this.button, this.progressBar);
            return;
        }
        TeamsAddActivity.showSaveError(this.activity, this.button, this.progressBar);
    }
}
