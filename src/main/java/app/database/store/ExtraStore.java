/*
 * Reads tutorial state from Extra rows keyed by StringValue. A tutorial counts as present when a
 * row with its tag exists, and each description getter returns that row's description. Every
 * method runs its own query, and no state is kept between calls; session is stored but not read
 * here. findByStringValue does the same lookup for any tag.
 */
package app.database.store;

import android.text.TextUtils;

import app.data.DataManager;
import com.elveto.empiresandpuzzles.toolbox.database.models.Extra;
import com.elveto.empiresandpuzzles.toolbox.database.models.ExtraDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class ExtraStore {

    public DataManager session;
    public ExtraDao extraDao;

    public ExtraStore(DataManager session, ExtraDao extraDao) {
        this.session = session;
        this.extraDao = extraDao;
    }

    public boolean hasMireMexTutorial() {
        QueryBuilder<Extra> extraQueryBuilder = extraDao.queryBuilder();
        extraQueryBuilder.where(ExtraDao.Properties.StringValue.eq("tuto_miremex"));
        // unique() throws if two rows share the tag, so each tag has to stay on a single row for
        // these checks to work.
        return extraQueryBuilder.unique() != null;
    }

    public boolean hasAddHeroesTutorial() {
        QueryBuilder<Extra> extraQueryBuilder = extraDao.queryBuilder();
        extraQueryBuilder.where(ExtraDao.Properties.StringValue.eq("tuto_addheroes"));
        return extraQueryBuilder.unique() != null;
    }

    public boolean hasComparatorVipTutorial() {
        QueryBuilder<Extra> extraQueryBuilder = extraDao.queryBuilder();
        extraQueryBuilder.where(ExtraDao.Properties.StringValue.eq("tuto_comparatorvip"));
        // Unlike the other flags, this one also needs a description, so a row with a null or empty
        // description still returns false.
        if (extraQueryBuilder.unique() == null) {
            return false;
        }
        // This repeats the lookup above, which has just found a row, so its description is read
        // here without a null check.
        QueryBuilder<Extra> descriptionQueryBuilder = extraDao.queryBuilder();
        descriptionQueryBuilder.where(ExtraDao.Properties.StringValue.eq("tuto_comparatorvip"));
        // TextUtils.isEmpty treats both null and "" as empty.
        return !TextUtils.isEmpty(descriptionQueryBuilder.unique().getDescription());
    }

    public boolean hasMessageComposerTutorial() {
        QueryBuilder<Extra> extraQueryBuilder = extraDao.queryBuilder();
        extraQueryBuilder.where(ExtraDao.Properties.StringValue.eq("tuto_messagecomposer"));
        return extraQueryBuilder.unique() != null;
    }

    public Extra findByStringValue(String stringValue) {

        QueryBuilder<Extra> extraQB = extraDao.queryBuilder();
        extraQB.where(ExtraDao.Properties.StringValue.eq(stringValue));
        //noinspection UnnecessaryLocalVariable
        Extra extra = extraQB.unique();

        return extra;
    }

    /**
     * Returns "" when the row is missing, but passes a null description from an existing row
     * through unchanged.
     */
    public String getAddHeroesDescription() {
        QueryBuilder<Extra> extraQueryBuilder = extraDao.queryBuilder();
        extraQueryBuilder.where(ExtraDao.Properties.StringValue.eq("tuto_addheroes"));
        Extra extra = extraQueryBuilder.unique();
        return extra != null ? extra.getDescription() : "";
    }

    public String getMireMexDescription() {
        QueryBuilder<Extra> extraQueryBuilder = extraDao.queryBuilder();
        extraQueryBuilder.where(ExtraDao.Properties.StringValue.eq("tuto_miremex"));
        Extra extra = extraQueryBuilder.unique();
        return extra != null ? extra.getDescription() : "";
    }

    /**
     * tuto_signin has no matching presence check in this class; only its description is read.
     */
    public String getSignInDescription() {
        QueryBuilder<Extra> extraQueryBuilder = extraDao.queryBuilder();
        extraQueryBuilder.where(ExtraDao.Properties.StringValue.eq("tuto_signin"));
        Extra extra = extraQueryBuilder.unique();
        return extra != null ? extra.getDescription() : "";
    }

    public String getMessageComposerDescription() {
        QueryBuilder<Extra> extraQueryBuilder = extraDao.queryBuilder();
        extraQueryBuilder.where(ExtraDao.Properties.StringValue.eq("tuto_messagecomposer"));
        Extra extra = extraQueryBuilder.unique();
        return extra != null ? extra.getDescription() : "";
    }
}
