/*
 * Callback that receives the hero the user picked from the list.
 */
package app.miremex.reply;

import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;

public interface HeroSelectionListener {
    void onHeroSelected(MyHero hero);
}
