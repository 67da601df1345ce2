/*
 * Wraps a list of MessageDeleteObject entries in one messages field; the list reference is stored
 * and returned as given, null until set.
 */
package com.elveto.empiresandpuzzles.toolbox.network.params;

import java.util.ArrayList;

public class MessagesDeleteList {
    private ArrayList<MessageDeleteObject> messages;

    public ArrayList<MessageDeleteObject> getMessages() {
        return messages;
    }

    public void setMessages(ArrayList<MessageDeleteObject> messages) {
        this.messages = messages;
    }
}
