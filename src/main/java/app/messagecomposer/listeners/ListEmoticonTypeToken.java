/*
 * Gson type token for ArrayList<Emoticone> used by the list screen; getType() lets Gson read a
 * JSON array into typed emoticons.
 */
package app.messagecomposer.listeners;

import com.google.gson.reflect.TypeToken;
import com.elveto.empiresandpuzzles.toolbox.helpers.models.Emoticone;
import com.elveto.empiresandpuzzles.toolbox.messagecomposer.MessageComposerListActivity;

import java.util.ArrayList;

public class ListEmoticonTypeToken extends TypeToken<ArrayList<Emoticone>> {
	public ListEmoticonTypeToken(MessageComposerListActivity maker) {
	}
}
