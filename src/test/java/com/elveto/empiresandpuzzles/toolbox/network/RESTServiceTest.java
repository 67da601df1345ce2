/*
 * Checks how the app's REST service reacts to a refused sync value and a refused hero request,
 * using the server from AppHost and the service from App. It also checks that passing the refused
 * hero response to LoadMyHeroesCallback leaves the local hero table as it was.
 */
package com.elveto.empiresandpuzzles.toolbox.network;

import static org.junit.Assert.assertEquals;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.AppHost;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;
import com.elveto.empiresandpuzzles.toolbox.network.params.SimpleGameAccount;

import java.io.IOException;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.network.loaders.LoadMyHeroesCallback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class RESTServiceTest {

    private RESTService api;

    @Before
    public void startServer() throws IOException {
        // Each test first calls AppHost.server(), and only then takes the REST service from App,
        // so both are set up in this order before every test.
        AppHost.server();
        api = App.getRestService();
    }

    /** A refused token answers 401, and the heroes' sync then leaves the stored heroes as they were. */
    @Test
    public void refusedTokenAnswers401() throws IOException {
        // The value from checkData is kept so the later hero request can send it. Sending any
        // other string to datasync must give 401.
        String trick = api.checkData().execute().body().getTrick();
        assertEquals(401, api.datasync("not-the-trick", "en").execute().code());
        // One hero is stored before the refused response is handled, so a count still equal to 1
        // afterwards shows the callback neither cleared nor replaced local heroes.
        App.dataManager.myHeroRepository.dao.insert(new MyHero(null, 99L, 1, 1, 1, ""));

        Response<ArrayList<MyHero>> refused = api.getMyHeroes(trick, account(1)).execute();
        // The callback is called directly with a null call. onResponse therefore runs on the test
        // thread and must not need the call object for a refused response.
        new LoadMyHeroesCallback(null).onResponse(null, refused);

        assertEquals(401, refused.code());
        assertEquals(1, App.dataManager.myHeroRepository.dao.count());
    }

    private static SimpleGameAccount account(int id) {
        SimpleGameAccount account = new SimpleGameAccount();
        account.setId(id);
        return account;
    }
}
