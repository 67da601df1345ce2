/*
 * Bundles one ShareRequest with a list of ReplyHero entries; both are plain references that stay
 * null until set.
 */
package com.elveto.empiresandpuzzles.toolbox.network.params;

import java.util.ArrayList;

public class ReplyRequest {
    private ArrayList<ReplyHero> heroList;
    private ShareRequest shareRequest;

    public ArrayList<ReplyHero> getHeroList() {
        return heroList;
    }

    public ShareRequest getShareRequest() {
        return shareRequest;
    }

    public void setHeroList(ArrayList<ReplyHero> heroList) {
        this.heroList = heroList;
    }

    public void setShareRequest(ShareRequest shareRequest) {
        this.shareRequest = shareRequest;
    }
}
