package com.elveto.empiresandpuzzles.toolbox.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the provider needs no App start
public class MyFileProviderTest {

    @Test
    public void sharedImageIsServedThroughTheAppProviderPaths() {
        Context context = RuntimeEnvironment.getApplication();
        File image = new File(new File(context.getExternalCacheDir(), "eptoolbox"), "image.png");

        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", image);

        assertEquals("content://com.elveto.empiresandpuzzles.toolbox.provider/shared_images/image.png", uri.toString());
    }
}
