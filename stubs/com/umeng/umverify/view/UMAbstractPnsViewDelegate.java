// Stand-in for Umeng U-Verify's com.umeng.umverify.view.UMAbstractPnsViewDelegate (callback for a custom auth-page layout).
package com.umeng.umverify.view;

import android.view.View;

public abstract class UMAbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);

    /** 授权页不会被拉起，没有布局可查找。 */
    public View findViewById(int id) {
        return null;
    }
}
