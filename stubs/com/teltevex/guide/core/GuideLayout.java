// Stand-in for NewbieGuide (renamed com.teltevex.guide)'s core.GuideLayout: one page over the activity, its background with the highlights cut out, its layout and relative guides.
package com.teltevex.guide.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.teltevex.guide.model.GuidePage;
import com.teltevex.guide.model.HighLight;
import com.teltevex.guide.model.RelativeGuide;

@SuppressLint("ViewConstructor")
public class GuideLayout extends FrameLayout {
    private final GuidePage page;
    private final Controller controller;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GuideLayout(Context context, GuidePage page, Controller controller) {
        super(context);
        this.page = page;
        this.controller = controller;
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_HARDWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setClickable(true);
        if (page.everywhereCancelable) setOnClickListener(v -> controller.showNextPage());
        if (page.layoutResId != 0) {
            View view = LayoutInflater.from(context).inflate(page.layoutResId, this, false);
            addView(view);
            for (int id : page.clickToNextIds) {
                View next = view.findViewById(id);
                if (next != null) next.setOnClickListener(v -> controller.showNextPage());
            }
            if (page.onLayoutInflatedListener != null) page.onLayoutInflatedListener.onLayoutInflated(this, view, controller);
        }
        // 高亮区域要等布局完成后才知道位置
        post(this::addRelativeGuides);
    }

    private void addRelativeGuides() {
        for (HighLight highLight : page.highLights) {
            RelativeGuide guide = highLight.relativeGuide;
            if (guide == null) continue;
            RectF rect = highLight.getRectF(this);
            View view = LayoutInflater.from(getContext()).inflate(guide.layout, this, false);
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            switch (guide.gravity) {
                case Gravity.TOP:
                    lp.gravity = Gravity.BOTTOM;
                    lp.bottomMargin = (int) (getHeight() - rect.top + guide.padding);
                    lp.leftMargin = (int) rect.left;
                    break;
                case Gravity.LEFT:
                    lp.gravity = Gravity.RIGHT;
                    lp.rightMargin = (int) (getWidth() - rect.left + guide.padding);
                    lp.topMargin = (int) rect.top;
                    break;
                case Gravity.RIGHT:
                    lp.leftMargin = (int) (rect.right + guide.padding);
                    lp.topMargin = (int) rect.top;
                    break;
                default:
                    lp.topMargin = (int) (rect.bottom + guide.padding);
                    lp.leftMargin = (int) rect.left;
                    break;
            }
            addView(view, lp);
            if (page.relativeLayoutListener != null) page.relativeLayoutListener.onLayoutInflated(this, view, controller);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(page.backgroundColor);
        for (HighLight highLight : page.highLights) {
            RectF rect = highLight.getRectF(this);
            switch (highLight.shape) {
                case CIRCLE:
                    canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, clearPaint);
                    break;
                case OVAL:
                    canvas.drawOval(rect, clearPaint);
                    break;
                case ROUND_RECTANGLE:
                    canvas.drawRoundRect(rect, highLight.round, highLight.round, clearPaint);
                    break;
                default:
                    canvas.drawRect(rect, clearPaint);
                    break;
            }
        }
    }
}
