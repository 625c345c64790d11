/*
 * Deferred call carrying an owner and two integers, forwarded to a surface edge helper for kind 0
 * or to a box view's size-changed handler for any other kind.
 */
package androidx.camera.core.processing;

import com.quanoto.pet.infra.markdown.medias.base.BaseBoxView;

public final class PositionTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final int xPosition;
    public final int yPosition;

    /**
     * Parameters arrive as x, y, kind, owner; the two integers pass through unchanged, so their
     * order must match what the chosen helper expects.
     */
    public PositionTask(int xPosition, int yPosition, int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.xPosition = xPosition;
        this.yPosition = yPosition;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SurfaceEdge.d((SurfaceEdge) this.owner, this.xPosition, this.yPosition);
                return;
            default:
                BaseBoxView.applySizeChanged((BaseBoxView) this.owner, this.xPosition, this.yPosition);
                return;
        }
    }
}
