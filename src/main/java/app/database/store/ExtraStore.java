package app.database.store;

import android.text.TextUtils;

import app.data.DataManager;
import com.elveto.empiresandpuzzles.toolbox.database.models.Extra;
import com.elveto.empiresandpuzzles.toolbox.database.models.ExtraDao;
import k.a.b.j.g_2;

/**
 * Tutorial flags and texts are Extra rows keyed by their StringValue column, e.g.
 * "tuto_addheroes"; a tutorial counts as present when such a row exists.
 */
public class ExtraStore {

    public DataManager session;
    public ExtraDao extraDao;

    public ExtraStore(DataManager session, ExtraDao extraDao) {
        this.session = session;
        this.extraDao = extraDao;
    }

    public boolean hasMireMexTutorial() {
        g_2<Extra> extraQueryBuilder = extraDao.queryBuilder();
        extraQueryBuilder.g(ExtraDao.Properties.StringValue.a("tuto_miremex"));
        return extraQueryBuilder.f() != null;
    }

    public boolean hasAddHeroesTutorial() {
        g_2<Extra> extraQueryBuilder = extraDao.queryBuilder();
        extraQueryBuilder.g(ExtraDao.Properties.StringValue.a("tuto_addheroes"));
        return extraQueryBuilder.f() != null;
    }

    /**
     * Unlike the other tutorial checks, this one also requires a non-empty description; a row with
     * a null or empty description counts as absent.
     */
    public boolean hasComparatorVipTutorial() {
        g_2<Extra> extraQueryBuilder = extraDao.queryBuilder();
        extraQueryBuilder.g(ExtraDao.Properties.StringValue.a("tuto_comparatorvip"));
        // Returning early here keeps the description lookup below from reading a missing row.
        if (extraQueryBuilder.f() == null) {
            return false;
        }
        g_2<Extra> descriptionQueryBuilder = extraDao.queryBuilder();
        descriptionQueryBuilder.g(ExtraDao.Properties.StringValue.a("tuto_comparatorvip"));
        return !TextUtils.isEmpty(descriptionQueryBuilder.f().getDescription());
    }

    public boolean hasMessageComposerTutorial() {
        g_2<Extra> extraQueryBuilder = extraDao.queryBuilder();
        extraQueryBuilder.g(ExtraDao.Properties.StringValue.a("tuto_messagecomposer"));
        return extraQueryBuilder.f() != null;
    }

    /**
     * Generic lookup by StringValue; the tutorial helpers in this class use fixed keys on the same
     * column.
     */
    public Extra findByStringValue(String stringValue) {

        g_2<Extra> extraQB = extraDao.queryBuilder();
        extraQB.g(ExtraDao.Properties.StringValue.a(stringValue));
        //noinspection UnnecessaryLocalVariable
        Extra extra = extraQB.f();

        return extra;
    }

    public String getAddHeroesDescription() {
        g_2<Extra> extraQueryBuilder = extraDao.queryBuilder();
        extraQueryBuilder.g(ExtraDao.Properties.StringValue.a("tuto_addheroes"));
        Extra extra = extraQueryBuilder.f();
        // A missing row yields an empty string; an existing row returns its stored description as
        // is.
        return extra != null ? extra.getDescription() : "";
    }

    public String getMireMexDescription() {
        g_2<Extra> extraQueryBuilder = extraDao.queryBuilder();
        extraQueryBuilder.g(ExtraDao.Properties.StringValue.a("tuto_miremex"));
        Extra extra = extraQueryBuilder.f();
        return extra != null ? extra.getDescription() : "";
    }

    public String getSignInDescription() {
        g_2<Extra> extraQueryBuilder = extraDao.queryBuilder();
        extraQueryBuilder.g(ExtraDao.Properties.StringValue.a("tuto_signin"));
        Extra extra = extraQueryBuilder.f();
        return extra != null ? extra.getDescription() : "";
    }

    public String getMessageComposerDescription() {
        g_2<Extra> extraQueryBuilder = extraDao.queryBuilder();
        extraQueryBuilder.g(ExtraDao.Properties.StringValue.a("tuto_messagecomposer"));
        Extra extra = extraQueryBuilder.f();
        return extra != null ? extra.getDescription() : "";
    }
}
