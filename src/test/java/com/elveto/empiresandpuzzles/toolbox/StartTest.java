package com.elveto.empiresandpuzzles.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.elveto.empiresandpuzzles.toolbox.activities.LanguageActivity;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;
import com.elveto.empiresandpuzzles.toolbox.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /** The README's start command: the first start, each screen printed and saved as a PNG. */
    @Test
    public void firstStartChoosesLanguageSyncsAndReachesHome() throws Exception {
        AppHost.server();
        AppHost.online(true);
        Activity splash = AppHost.launch(SplashActivity.class, new Intent(AppHost.app(), SplashActivity.class));
        show(splash);
        Activity language = AppHost.next();
        show(language);
        assertTrue(language instanceof LanguageActivity);

        language.findViewById(R.id.choose_lang_layout_en).performClick();
        Activity main = AppHost.next();
        show(main);

        assertTrue(main instanceof MainActivity);
        assertEquals(20, App.dataManager.heroRepository.loadAllSortedByName().size());
    }

    private static void show(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        if (activity.isFinishing()) {
            System.out.println("Screen reached: " + name + " (closed at once)");
            return;
        }
        AppHost.savePng(activity, name);
        System.out.println("Screen reached: " + name + " (target/screens/" + name + ".png)");
    }
}
