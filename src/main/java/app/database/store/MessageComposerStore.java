/*
 * Saves a titled message made of Block objects, storing the blocks as a JSON string in the content
 * column. An identifier of 0 creates a new row. Any other value updates the row with that
 * identifier, and nothing happens if no such row exists.
 */
package app.database.store;

import app.data.DataManager;
import com.google.gson.GsonBuilder;
import com.elveto.empiresandpuzzles.toolbox.database.models.MessageComposer;
import com.elveto.empiresandpuzzles.toolbox.database.models.MessageComposerDao;
import com.elveto.empiresandpuzzles.toolbox.helpers.models.Block;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;

public class MessageComposerStore {

    public MessageComposerDao dao;

    public MessageComposerStore(DataManager session, MessageComposerDao dao) {
        this.dao = dao;
    }

    public void save(long identifier, String title, ArrayList<Block> blocks) {

        if (identifier == 0) {
            // Insert
            MessageComposer messageComposer = new MessageComposer();
            messageComposer.setName(title);
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.disableHtmlEscaping();
            String blocksString = gsonBuilder.create().toJson(blocks);
            messageComposer.setContent(blocksString);

            dao.insert(messageComposer);

        } else {
            // Update
            QueryBuilder<MessageComposer> messageComposerQueryBuilder = dao.queryBuilder();
            messageComposerQueryBuilder.where(MessageComposerDao.Properties.Identifier.eq(identifier));

            // unique() gives null when the identifier is unknown, and the save is then dropped
            // without any error.
            MessageComposer messageComposer = messageComposerQueryBuilder.unique();
            if (messageComposer != null) {

                // Update message composer
                messageComposer.setName(title);
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.disableHtmlEscaping();
                // This is serialized exactly as in the insert branch, so both paths store the same
                // JSON form.
                String blocksString = gsonBuilder.create().toJson(blocks);
                messageComposer.setContent(blocksString);

                dao.update(messageComposer);
            }
        }


    }
}
