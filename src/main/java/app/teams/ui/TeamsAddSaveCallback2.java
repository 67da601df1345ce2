/*
 * Receives the result of a team-save request. A 2xx response carrying a body is written to the
 * local team repository, after which the optional dialog is dismissed and the activity finishes.
 * Non-2xx codes, empty bodies and transport failures all go to TeamsAddActivity.showSaveError,
 * which gets the button and progress bar.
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

public class TeamsAddSaveCallback2 implements Callback<MyTeam> {
    public final TeamsAddActivity activity;
    public final Dialog dialog;
    public final Button button;
    public final ProgressBar progressBar;

    public TeamsAddSaveCallback2(TeamsAddActivity teamsAddActivity, Dialog dialog, Button button, ProgressBar progressBar) {
        this.activity = teamsAddActivity;
        this.dialog = dialog;
        this.button = button;
        this.progressBar = progressBar;
    }

    @Override
    public void onFailure(Call<MyTeam> call, Throwable th) {
        // Runs when Retrofit gets no usable response, for example after an I/O error; the user
        // sees the same error as for a rejected save.
        TeamsAddActivity.showSaveError(this.activity, this.button, this.progressBar);
    }

    @Override
    public void onResponse(Call<MyTeam> call, Response<MyTeam> response) {
        // Only codes 200–299 count as success; the else branch covers the rest.
        if (response.isSuccessful()) {
            // An empty 2xx body, such as a 204 reply, leaves nothing to persist, so it is reported
            // as an error.
            if (response.body() != null) {
                // The repository gets the server's returned team object.
                App.dataManager.teamRepository.saveTeam(response.body());
                // The dialog may be absent; finishing the activity does not depend on it.
                if (dialog != null) {
                    dialog.dismiss();
                }
                this.activity.finish();
            } else {
                // Same error handling as for a non-2xx code.
                TeamsAddActivity.showSaveError(this.activity, this.button, this.progressBar);
            }
        } else {
            TeamsAddActivity.showSaveError(this.activity, this.button, this.progressBar);
        }
    }
}
