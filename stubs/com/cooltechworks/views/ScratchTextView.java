// Replacement for the ScratchView library's ScratchTextView, which no registry here serves (see
// README): an opaque cover, kept as a grid of cells, hides the text; a finger moved over the view
// clears the cells it passes, and the cover drops once REVEAL_SHARE of them are cleared.
package com.cooltechworks.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class ScratchTextView extends TextView {

    public interface IRevealListener {
        void onRevealed(ScratchTextView tv);

        void onRevealPercentChangedListener(ScratchTextView stv, float percent);
    }

    private static final int CELLS = 16;
    private static final float REVEAL_SHARE = 0.5f;
    private static final float BRUSH_DP = 24;

    private final boolean[][] scratched = new boolean[CELLS][CELLS];
    private final Paint cover = new Paint();
    private int scratchedCount;
    private boolean revealed;
    private float lastX, lastY;
    private IRevealListener revealListener;

    /**
     * Only the two-argument constructor exists here, so the view needs attributes, as from a
     * layout; the library has other constructors too.
     */
    public ScratchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cover.setColor(Color.GRAY);
    }

    public void setRevealListener(IRevealListener listener) {
        revealListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (revealed) {
            return;
        }
        float cw = getWidth() / (float) CELLS, ch = getHeight() / (float) CELLS;
        for (int c = 0; c < CELLS; c++) {
            for (int r = 0; r < CELLS; r++) {
                if (!scratched[c][r]) {
                    canvas.drawRect(c * cw, r * ch, (c + 1) * cw, (r + 1) * ch, cover);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (revealed || getWidth() == 0 || getHeight() == 0) {
            return true;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scratch(x, y, x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                scratch(lastX, lastY, x, y);
                float share = scratchedCount / (float) (CELLS * CELLS);
                if (revealListener != null) {
                    revealListener.onRevealPercentChangedListener(this, share);
                }
                if (share >= REVEAL_SHARE) {
                    revealed = true;
                    if (revealListener != null) {
                        revealListener.onRevealed(this);
                    }
                }
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    /** Clears every cell whose centre lies within the brush of the segment from (x0,y0) to (x1,y1). */
    private void scratch(float x0, float y0, float x1, float y1) {
        float radius = BRUSH_DP * getResources().getDisplayMetrics().density;
        float cw = getWidth() / (float) CELLS, ch = getHeight() / (float) CELLS;
        float dx = x1 - x0, dy = y1 - y0, lengthSquared = dx * dx + dy * dy;
        for (int c = 0; c < CELLS; c++) {
            for (int r = 0; r < CELLS; r++) {
                if (scratched[c][r]) {
                    continue;
                }
                float px = (c + 0.5f) * cw, py = (r + 0.5f) * ch;
                float t = lengthSquared == 0 ? 0 : Math.max(0, Math.min(1, ((px - x0) * dx + (py - y0) * dy) / lengthSquared));
                float ex = px - (x0 + t * dx), ey = py - (y0 + t * dy);
                if (ex * ex + ey * ey <= radius * radius) {
                    scratched[c][r] = true;
                    scratchedCount++;
                }
            }
        }
    }
}
