package app.database.store;

import app.data.DataManager;
import com.google.gson.GsonBuilder;
import com.elveto.empiresandpuzzles.toolbox.database.models.MessageComposer;
import com.elveto.empiresandpuzzles.toolbox.database.models.MessageComposerDao;
import com.elveto.empiresandpuzzles.toolbox.helpers.models.Block;
import k.a.b.j.g_2;

import java.util.ArrayList;

public class MessageComposerStore {

    public MessageComposerDao dao;

    public MessageComposerStore(DataManager session, MessageComposerDao dao) {
        this.dao = dao;
    }

    /**
     * An identifier of 0 creates a new composer; any other value updates the matching row, and an
     * unknown identifier changes nothing.
     */
    public void save(long identifier, String title, ArrayList<Block> blocks) {

        if (identifier == 0) {
            // Insert
            MessageComposer messageComposer = new MessageComposer();
            messageComposer.setName(title);
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.b();
            // The blocks are stored as a JSON string in the content column.
            String blocksString = gsonBuilder.a().g(blocks);
            messageComposer.setContent(blocksString);

            dao.insert(messageComposer);

        } else {
            // Update
            g_2<MessageComposer> messageComposerQueryBuilder = dao.queryBuilder();
            messageComposerQueryBuilder.g(MessageComposerDao.Properties.Identifier.a(identifier));

            MessageComposer messageComposer = messageComposerQueryBuilder.f();
            if (messageComposer != null) {

                // Update message composer
                messageComposer.setName(title);
                // Serialized the same way as on insert, so both paths store the same format.
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.b();
                String blocksString = gsonBuilder.a().g(blocks);
                messageComposer.setContent(blocksString);

                dao.update(messageComposer);
            }
        }


    }
}
