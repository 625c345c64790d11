// Stand-in for XXPermissions' com.hjq.permissions.XXPermissions: checks and requests through Android's permission API (a headless fragment receives the result) and opens the app's settings page.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class XXPermissions {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public XXPermissions permission(String[]... groups) {
        for (String[] group : groups) if (group != null) permission(group);
        return this;
    }

    public static boolean isGranted(Context context, String... names) {
        for (String name : names) if (!granted(context, name)) return false;
        return true;
    }

    public static boolean isGranted(Context context, String[]... groups) {
        for (String[] group : groups) if (group != null && !isGranted(context, group)) return false;
        return true;
    }

    private static boolean granted(Context context, String name) {
        int sdk = Build.VERSION.SDK_INT;
        switch (name) {
            case Permission.REQUEST_INSTALL_PACKAGES:
                return sdk < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls();
            case Permission.POST_NOTIFICATIONS:
                if (sdk < Build.VERSION_CODES.TIRAMISU) return true;
                break;
            case Permission.READ_MEDIA_IMAGES:
            case Permission.READ_MEDIA_VIDEO:
            case Permission.READ_MEDIA_AUDIO:
                // Android 13 以下用存储权限代替
                if (sdk < Build.VERSION_CODES.TIRAMISU) name = Permission.READ_EXTERNAL_STORAGE;
                break;
            case Permission.READ_EXTERNAL_STORAGE:
            case Permission.WRITE_EXTERNAL_STORAGE:
                // Android 13 起不再授予存储权限，媒体权限与分区存储代替
                if (sdk >= Build.VERSION_CODES.TIRAMISU) return true;
                break;
            default:
                break;
        }
        return ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
    }

    /** 申请权限：已全部授予直接回调，否则向系统申请（安装权限打开设置页）。 */
    public void request(OnPermissionCallback callback) {
        // This stub never checks that the requested permissions are declared in the manifest,
        // unlike XXPermissions, which throws in debug mode when one is missing.
        List<String> denied = new ArrayList<>();
        for (String p : permissions) if (!granted(activity, p)) denied.add(p);
        if (denied.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.callback = callback;
        fragment.settingsPage = denied.contains(Permission.REQUEST_INSTALL_PACKAGES);
        if (!fragment.settingsPage) {
            fragment.runtime = new ArrayList<>();
            for (String p : denied) fragment.runtime.add(runtimeName(p));
        }
        add(activity, fragment);
    }

    public static void startPermissionActivity(Activity activity, String permission, OnPermissionPageCallback callback) {
        startPermissionActivity(activity, new String[]{permission}, callback);
    }

    /** 打开应用的权限设置页，返回时按授权结果回调。 */
    public static void startPermissionActivity(Activity activity, String[] permissions, OnPermissionPageCallback callback) {
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = Arrays.asList(permissions);
        fragment.pageCallback = callback;
        fragment.settingsPage = true;
        add(activity, fragment);
    }

    private static String runtimeName(String name) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && name.startsWith("android.permission.READ_MEDIA_")) {
            return Permission.READ_EXTERNAL_STORAGE;
        }
        return name;
    }

    private static void add(Activity activity, RequestFragment fragment) {
        FragmentManager fm = activity.getFragmentManager();
        fm.beginTransaction().add(fragment, "XXPermissions" + fragment.hashCode()).commitAllowingStateLoss();
    }

    private static Intent settingsIntent(Activity activity, List<String> permissions) {
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        if (permissions.contains(Permission.REQUEST_INSTALL_PACKAGES) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
    }

    /** 无界面的 Fragment，接收系统权限弹窗或设置页的结果。 */
    public static final class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x5858;
        List<String> permissions = Collections.emptyList();
        List<String> runtime;
        OnPermissionCallback callback;
        OnPermissionPageCallback pageCallback;
        boolean settingsPage;
        private boolean started;

        @Override
        public void onResume() {
            super.onResume();
            if (started) return;
            started = true;
            if (callback == null && pageCallback == null) {
                // 被系统重建，没有回调可交付
                finish();
            } else if (settingsPage) {
                try {
                    startActivityForResult(settingsIntent(getActivity(), permissions), REQUEST_CODE);
                } catch (Exception e) {
                    onActivityResult(REQUEST_CODE, Activity.RESULT_CANCELED, null);
                }
            } else {
                requestPermissions(runtime.toArray(new String[0]), REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
            if (requestCode == REQUEST_CODE) deliver();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE) return;
            if (pageCallback != null) {
                if (isGranted(getActivity(), permissions.toArray(new String[0]))) pageCallback.onGranted();
                else pageCallback.onDenied();
                finish();
            } else {
                deliver();
            }
        }

        private void deliver() {
            Activity activity = getActivity();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean doNotAskAgain = false;
            for (String p : permissions) {
                if (granted(activity, p)) {
                    granted.add(p);
                } else {
                    denied.add(p);
                    String name = runtimeName(p);
                    if (!Permission.REQUEST_INSTALL_PACKAGES.equals(name) && !activity.shouldShowRequestPermissionRationale(name)) {
                        doNotAskAgain = true;
                    }
                }
            }
            finish();
            if (denied.isEmpty()) {
                callback.onGranted(granted, true);
                return;
            }
            callback.onDenied(denied, doNotAskAgain);
            if (!granted.isEmpty()) callback.onGranted(granted, false);
        }

        private void finish() {
            if (isAdded()) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
