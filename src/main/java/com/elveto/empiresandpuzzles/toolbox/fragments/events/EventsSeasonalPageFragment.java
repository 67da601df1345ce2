/*
 * Detail page for one seasonal event, driven by the Extra and origin label in its arguments. It
 * sets the host toolbar title to the event name. When the event has a URL, it loads the image
 * through Fresco into a zoomable view sized to the decoded image. It then starts a seasonal load
 * task that is given this fragment and the origin. It gives the two buttons their listeners and
 * clicks the information button in code, so its listener runs at startup.
 */
package com.elveto.empiresandpuzzles.toolbox.fragments.events;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;
import com.elveto.empiresandpuzzles.toolbox.database.models.Extra;

import ui.events.EventsSeasonalLoadTask;
import ui.events.EventsSeasonalOtherClickListener;
import ui.events.EventsSeasonalSelectClickListener;

import me.relex.photodraweeview.PhotoDraweeView;

public class EventsSeasonalPageFragment extends Fragment {

    /**
     * Public fields of this fragment, which the load task and both listeners below receive.
     */
    public String origin;
    public Extra event;
    public MainActivity activity;
    public PhotoDraweeView photoView;
    public RecyclerView heroRecycler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a MainActivity, or this cast throws ClassCastException.
        activity = (MainActivity) getActivity();
        Bundle b = getArguments();
        // Missing arguments leave event null, and onViewCreated dereferences it. Create this
        // fragment with the bundle from EventsSeasonalFragment.buildArguments.
        if (b != null) {
            event = (Extra) b.getSerializable("event");
            origin = b.getString("origin");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_events_season_page, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        photoView = view.findViewById(R.id.photo_view);
        heroRecycler = view.findViewById(R.id.event_recycler_heroes);
        // Two columns; configured before the load task below starts.
        heroRecycler.setLayoutManager(new GridLayoutManager(activity, 2));
        if (activity != null && activity.toolbar != null) {
            activity.toolbar.setTitle(event.getName());
        }
        // Only a non-empty URL gets a controller. Passing the previous controller lets Fresco
        // reuse it rather than build a new one.
        if(!TextUtils.isEmpty(event.getUrl())){
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(event.getUrl()))
                    .setOldController(photoView.getController())
                    .setControllerListener(new ControllerListener<ImageInfo>() {
                        @Override
                        public void onSubmit(String id, Object callerContext) {}
                        @Override
                        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {}
                        @Override
                        public void onIntermediateImageFailed(String id, Throwable throwable) { }
                        @Override
                        public void onFailure(String id, Throwable throwable) {}
                        @Override
                        public void onRelease(String id) {}
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                            // Fit the zoomable view to the loaded image size
                            if (imageInfo != null) {
                                // Checked again because this callback arrives after loading
                                // completes.
                                if(photoView != null)
                                    photoView.update(imageInfo.getWidth(), imageInfo.getHeight());
                            }
                        }
                    })
                    .build();
            photoView.setController(controller);
        }
        // Created after the view fields are assigned, so the task receives a fragment with
        // photoView and heroRecycler set.
        new EventsSeasonalLoadTask(this,origin).execute();
        TextView bt_inf = view.findViewById(R.id.event_bt_informations);
        TextView bt_hero = view.findViewById(R.id.event_bt_heroes);
        bt_inf.setOnClickListener(new EventsSeasonalSelectClickListener(this, bt_inf, bt_hero));
        bt_hero.setOnClickListener(new EventsSeasonalOtherClickListener(this, bt_hero, bt_inf));
        // A programmatic tap, so whatever the information listener applies is in effect before the
        // user touches anything.
        bt_inf.performClick();
        }

    /**
     * Only defers to the base class.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

}
