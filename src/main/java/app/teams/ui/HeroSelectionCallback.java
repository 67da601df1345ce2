/*
 * Callback that receives the Hero chosen in a hero selection.
 */
package app.teams.ui;

import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;

public interface HeroSelectionCallback {
    void onHeroSelected(Hero hero);
}
