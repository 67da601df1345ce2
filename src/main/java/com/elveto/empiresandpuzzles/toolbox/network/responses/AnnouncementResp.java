/*
 * Holds an announcement count and a list of Announcement models; only the list is exposed, through
 * getList.
 */
package com.elveto.empiresandpuzzles.toolbox.network.responses;

import com.elveto.empiresandpuzzles.toolbox.database.models.Announcement;

import java.util.ArrayList;

public class AnnouncementResp {

    private int count;
    private ArrayList<Announcement> list;

    public ArrayList<Announcement> getList() {
        return list;
    }
}
