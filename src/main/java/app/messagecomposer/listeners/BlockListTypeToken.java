/*
 * Gson type token whose getType() yields ArrayList<Block>, so Gson can read a JSON array into
 * typed Block objects.
 */
package app.messagecomposer.listeners;

import com.google.gson.reflect.TypeToken;
import com.elveto.empiresandpuzzles.toolbox.helpers.models.Block;
import com.elveto.empiresandpuzzles.toolbox.messagecomposer.MessageComposerEditActivity;

import java.util.ArrayList;

public class BlockListTypeToken extends TypeToken<ArrayList<Block>> {
	public BlockListTypeToken(MessageComposerEditActivity editor) {
	}
}
