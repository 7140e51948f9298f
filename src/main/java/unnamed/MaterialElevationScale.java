/*
 * Builds a visibility transition that scales a view while fading it, with growing choosing the
 * scale direction. The primary provider is a ScaleProvider whose outgoing end scale and incoming
 * start scale are both DEFAULT_SCALE, so the view scales between 85% and full size; the secondary
 * provider is a plain fade.
 */
package unnamed;

import com.google.android.material.transition.FadeProvider;
import com.google.android.material.transition.ScaleProvider;
import com.google.android.material.transition.VisibilityAnimatorProvider;

public final class MaterialElevationScale extends MaterialVisibility<ScaleProvider> {

    public static final float DEFAULT_SCALE = 0.85F;

    public final boolean growing;

    public MaterialElevationScale(boolean growing) {
        super(createPrimaryAnimatorProvider(growing), createSecondaryAnimatorProvider());
        this.growing = growing;
    }

    public boolean isGrowing() {
        return growing;
    }

    public static ScaleProvider createPrimaryAnimatorProvider(boolean growing) {
        var scaleProvider = new ScaleProvider(growing);
        scaleProvider.setOutgoingEndScale(DEFAULT_SCALE);
        scaleProvider.setIncomingStartScale(DEFAULT_SCALE);
        return scaleProvider;
    }

    public static VisibilityAnimatorProvider createSecondaryAnimatorProvider() {
        return new FadeProvider();
    }
}
