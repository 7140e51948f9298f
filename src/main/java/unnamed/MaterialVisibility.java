/*
 * Combines a primary and an optional secondary animator provider into one androidx Visibility
 * transition. onAppear and onDisappear both go through createAnimator, which asks each present
 * provider for an appear or a disappear animator. Whatever animators come back are played in
 * parallel in one AnimatorSet. Subclasses such as MaterialElevationScale only supply the
 * providers.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.transition.TransitionValues;
import androidx.transition.Visibility;

import com.google.android.material.transition.VisibilityAnimatorProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * A visibility transition that plays the animators of a primary and an optional secondary provider
 * together (material's own base class of that name is package-private).
 */
public abstract class MaterialVisibility<P extends VisibilityAnimatorProvider> extends Visibility {
    private final P primaryAnimatorProvider;
    @Nullable
    private final VisibilityAnimatorProvider secondaryAnimatorProvider;

    protected MaterialVisibility(P primaryAnimatorProvider, @Nullable VisibilityAnimatorProvider secondaryAnimatorProvider) {
        this.primaryAnimatorProvider = primaryAnimatorProvider;
        this.secondaryAnimatorProvider = secondaryAnimatorProvider;
    }

    public P getPrimaryAnimatorProvider() {
        return primaryAnimatorProvider;
    }

    @Nullable
    public VisibilityAnimatorProvider getSecondaryAnimatorProvider() {
        return secondaryAnimatorProvider;
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return createAnimator(sceneRoot, view, true);
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return createAnimator(sceneRoot, view, false);
    }

    private Animator createAnimator(ViewGroup sceneRoot, View view, boolean appearing) {
        List<Animator> animators = new ArrayList<>();
        // The array can hold a null secondary provider, which is skipped instead of called. A
        // provider may also return null, and those results are left out, so the set can end up
        // with two, one or zero animators.
        for (VisibilityAnimatorProvider provider : new VisibilityAnimatorProvider[] {primaryAnimatorProvider, secondaryAnimatorProvider}) {
            Animator animator = provider == null ? null
                    : appearing ? provider.createAppear(sceneRoot, view) : provider.createDisappear(sceneRoot, view);
            if (animator != null) {
                animators.add(animator);
            }
        }
        // Even with no animators, a non-null AnimatorSet is returned, so the framework gets an
        // animator for every appear and disappear.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        return set;
    }
}
