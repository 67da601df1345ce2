/*
 * Shows a zoomable calendar image whose address is read from the stored Extra record named
 * "calendarmonth". onViewCreated binds the PhotoDraweeView, then, if the record and its URL are
 * present, builds a Fresco controller for that URI and attaches it to the view. onCreate only logs
 * the screen view, so the image work happens each time the view is created.
 */
package com.elveto.empiresandpuzzles.toolbox.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Extra;

import app.ui.actions.CalendarImageListener;
import app.helpers.SharedHelpers;

import me.relex.photodraweeview.PhotoDraweeView;

public class CalendarFragment extends Fragment {
    public PhotoDraweeView photoView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedHelpers.logScreenView("calendar", getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_calendar, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        photoView = v.findViewById(R.id.photo_view);
        // The record is looked up by its string value each time the view is built, so a newer
        // stored URL is picked up on the next view creation.
        Extra extra = App.dataManager.extraRepository.findByStringValue("calendarmonth");
        // With no record, or with an empty or null URL, no controller is set and the view stays
        // without an image.
        if (!(extra == null || TextUtils.isEmpty(extra.getUrl()))) {
            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            controller.setUri(Uri.parse(extra.getUrl()));
            // The view's current controller is passed as the old one, so Fresco can reuse it
            // instead of building everything fresh when the view already has one.
            controller.setOldController(photoView.getController());
            // A CalendarImageListener built with this fragment receives Fresco's load events for
            // the image.
            controller.setControllerListener(new CalendarImageListener(this));
            photoView.setController(controller.build());
        }
    }
}
