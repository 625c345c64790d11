// Stand-in for NewbieGuide (renamed com.teltevex.guide)'s core.Controller: shows the pages one by one over the activity's content and removes the guide.
package com.teltevex.guide.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.ViewGroup;

public class Controller {
    private final Builder builder;
    private final Activity activity;
    private final SharedPreferences sp;
    private GuideLayout current;
    private int index = -1;

    Controller(Builder builder) {
        this.builder = builder;
        this.activity = builder.activity;
        this.sp = activity.getSharedPreferences("NewbieGuide", Activity.MODE_PRIVATE);
    }

    /** 未设置 alwaysShow 时，同一 label 只显示一次。 */
    public void show() {
        String label = builder.label;
        // An empty label means this stub shows the guide on every call and stores no count, unlike
        // NewbieGuide, which throws when no label has been set.
        if (!builder.alwaysShow && !TextUtils.isEmpty(label) && sp.getInt(label, 0) > 0) return;
        if (builder.guidePages.isEmpty()) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.post(() -> {
            if (activity.isFinishing()) return;
            showPage(0);
            if (builder.onGuideChangedListener != null) builder.onGuideChangedListener.onShowed(this);
            if (!TextUtils.isEmpty(label)) sp.edit().putInt(label, sp.getInt(label, 0) + 1).apply();
        });
    }

    public void showPage(int position) {
        if (position < 0 || position >= builder.guidePages.size()) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (current != null) content.removeView(current);
        index = position;
        current = new GuideLayout(activity, builder.guidePages.get(position), this);
        content.addView(current, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showPreviewPage() {
        showPage(index - 1);
    }

    /** 显示下一页，已是最后一页则移除引导。 */
    public void showNextPage() {
        if (index < builder.guidePages.size() - 1) showPage(index + 1);
        else remove();
    }

    public void remove() {
        if (current == null) return;
        if (current.getParent() instanceof ViewGroup) ((ViewGroup) current.getParent()).removeView(current);
        current = null;
        index = -1;
        if (builder.onGuideChangedListener != null) builder.onGuideChangedListener.onRemoved(this);
    }
}
