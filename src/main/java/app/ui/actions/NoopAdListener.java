package app.ui.actions;

/**
 * the fragment argument is not kept, and the callback does nothing
 */
public class NoopAdListener implements d.f.b.b.a.u.b_2 {

    public NoopAdListener(HeroDetailsFragment fragment) {
    }

    @Override
    public void a(d.f.b.b.a.u.a_2 status) {
    }
}
