/*
 * Holds an icon resource id and a title for one power menu entry.
 */
package app.menu;

public class MenuItem2
{
    public int mIcon;
    public String mTitle;

    public MenuItem2(int mIcon, String mTitle) {
        this.mIcon = mIcon;
        this.mTitle = mTitle;
    }
}
