package androidx.transition;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * The public way in to this library's package-private ghost view (GhostViewPort), which
 * unnamed.TransitionCompat adds and removes outside API 28.
 */
public final class GhostViewPortBridge {
    private GhostViewPortBridge() {
    }

    /**
     * Returns what GhostViewPort.addGhost gives back; a null matrix is passed through unchanged.
     */
    public static View addGhost(View view, ViewGroup viewGroup, @Nullable Matrix matrix) {
        return GhostViewPort.addGhost(view, viewGroup, matrix);
    }

    public static void removeGhost(View view) {
        GhostViewPort.removeGhost(view);
    }
}
