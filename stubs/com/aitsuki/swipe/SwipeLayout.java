// Stand-in for aitsuki SwipeMenuRecyclerView's com.aitsuki.swipe.SwipeLayout: children with layout_gravity start/end are menus laid beside the content; a horizontal swipe reveals them.
package com.aitsuki.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    private final int touchSlop;
    private int startMenuWidth;
    private int endMenuWidth;
    private float downX;
    private float downY;
    private int downScroll;
    private boolean dragging;
    private ValueAnimator animator;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** 0 = 内容；-1 = 左侧菜单；1 = 右侧菜单。 */
    private int side(View child) {
        int g = Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        return g == Gravity.LEFT ? -1 : g == Gravity.RIGHT ? 1 : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        startMenuWidth = endMenuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int side = side(child);
            int w = child.getMeasuredWidth();
            if (side < 0) {
                child.layout(-w, child.getTop(), 0, child.getBottom());
                startMenuWidth = Math.max(startMenuWidth, w);
            } else if (side > 0) {
                child.layout(width, child.getTop(), width + w, child.getBottom());
                endMenuWidth = Math.max(endMenuWidth, w);
            }
        }
        scrollTo(clamp(getScrollX()), 0);
    }

    private int clamp(int x) {
        return Math.max(-startMenuWidth, Math.min(endMenuWidth, x));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downScroll = getScrollX();
                dragging = false;
                if (animator != null) animator.cancel();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (startMenuWidth + endMenuWidth > 0 && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // 菜单打开时点内容区域：关闭菜单
                if (getScrollX() != 0 && ev.getX() >= -getScrollX() && ev.getX() <= getWidth() - getScrollX()) {
                    closeMenu();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) dragging = true;
                if (dragging) scrollTo(clamp(downScroll - (int) (ev.getX() - downX)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int x = getScrollX();
                // Only the release position picks the end state here: past half a menu's width it
                // opens, otherwise it closes, while the library also weighs fling speed.
                int target = !dragging ? 0 : x > endMenuWidth / 2 && x > 0 ? endMenuWidth : x < -startMenuWidth / 2 && x < 0 ? -startMenuWidth : 0;
                smoothScrollTo(target);
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public void closeMenu() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int target) {
        if (animator != null) animator.cancel();
        if (getScrollX() == target) return;
        animator = ValueAnimator.ofInt(getScrollX(), target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> scrollTo((Integer) a.getAnimatedValue(), 0));
        animator.start();
    }
}
