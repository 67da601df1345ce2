package ui.buildings;

import com.google.gson.reflect.TypeToken;
import com.elveto.empiresandpuzzles.toolbox.database.models.Building;

import java.util.ArrayList;

/**
 * Gson type token for a list of buildings
 */
public class BuildingListTypeToken extends TypeToken<ArrayList<Building>> {
    // left empty intentionally
}
