package com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels;

import java.io.Serializable;

/**
 * The alliance a game account may carry in its JSON; nothing reads its members.
 */
public class Alliance implements Serializable {
}
