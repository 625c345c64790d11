// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.TimePickerView: the custom layout with a DatePicker, shown over the activity (or in a Dialog), returning the picked Date.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView {
    private final PickerOptions options;
    private final FrameLayout root;
    private final DatePicker picker;
    private Dialog dialog;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        root = new FrameLayout(context);
        root.setBackgroundColor(0x60000000);
        root.setOnClickListener(v -> dismiss());
        View content;
        if (options.layoutRes != 0) {
            content = LayoutInflater.from(context).inflate(options.layoutRes, root, false);
        } else {
            LinearLayout ll = new LinearLayout(context);
            ll.setOrientation(LinearLayout.VERTICAL);
            content = ll;
        }
        content.setClickable(true);
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // A stock DatePicker replaces the library's wheel columns, so no time fields are shown and
        // of the styling options only the background is applied.
        picker = new DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
        picker.setCalendarViewShown(false);
        picker.setBackgroundColor(options.bgColorWheel);
        if (options.startDate != null) picker.setMinDate(options.startDate.getTimeInMillis());
        if (options.endDate != null) picker.setMaxDate(options.endDate.getTimeInMillis());
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        // 自定义布局里 id 为 timepicker 的容器放选择器（与原库约定相同），没有则放在布局末尾
        int id = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
        View holder = id != 0 ? content.findViewById(id) : null;
        ViewGroup parent = holder instanceof ViewGroup ? (ViewGroup) holder : content instanceof ViewGroup ? (ViewGroup) content : root;
        parent.addView(picker, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (options.customListener != null) options.customListener.customLayout(content);
    }

    public void show() {
        Context context = options.context;
        if (!options.isDialog && context instanceof Activity) {
            ViewGroup decor = ((Activity) context).findViewById(android.R.id.content);
            if (root.getParent() == null) decor.addView(root, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setContentView(root);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    /** 把选中的日期交给 OnTimeSelectListener。 */
    public void returnData() {
        if (options.timeSelectListener == null) return;
        Calendar c = Calendar.getInstance();
        if (options.date != null) c.setTimeInMillis(options.date.getTimeInMillis());
        c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        // The view argument is always null here; the library passes the view given to show(View).
        options.timeSelectListener.onTimeSelect(c.getTime(), null);
    }
}
