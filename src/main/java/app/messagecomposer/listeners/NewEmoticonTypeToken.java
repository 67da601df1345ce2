package app.messagecomposer.listeners;

import com.google.gson.reflect.TypeToken;
import com.elveto.empiresandpuzzles.toolbox.helpers.models.Emoticone;
import com.elveto.empiresandpuzzles.toolbox.messagecomposer.MessageComposerNewActivity;

import java.util.ArrayList;

/**
 * A subclass, so getType() keeps ArrayList<Emoticone> with its element type, which erasure would
 * otherwise lose.
 */
public class NewEmoticonTypeToken extends TypeToken<ArrayList<Emoticone>> {
	public NewEmoticonTypeToken(MessageComposerNewActivity maker) {
	}
}
