package app.share.requests;

import com.elveto.empiresandpuzzles.toolbox.miremex.fragments.SharingFragment;

/**
 * Keeps the SharingFragment it is given and declares no methods of its own.
 */
public final class SharingFragmentListener
    implements d.f.b.c.m0.e_2.b_2 {

  public final SharingFragment sharingFragment;

  public SharingFragmentListener(SharingFragment sharingFragment) {
    this.sharingFragment = sharingFragment;
  }

}
