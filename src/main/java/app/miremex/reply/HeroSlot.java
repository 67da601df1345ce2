/*
 * Holds one team position's views, its hero id and its selection flag.
 */
package app.miremex.reply;

import android.widget.ImageView;
import android.widget.RelativeLayout;

public class HeroSlot {
    public ImageView placeholderImage;
    public ImageView heroImage;
    public RelativeLayout slotLayout;
    /**
     * -1 when empty.
     */
    public long heroId;

    public boolean selected;

    public int slotIndex;
}
