package com.quanoto.pet;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;

/**
 * Android creates every content provider of the merged manifest when the app's process starts, before
 * Application.onCreate; Robolectric creates one only when its authority is first asked for. This shadow
 * plays the system: it creates them at the start of the app's onCreate (PetCircleApp calls super.onCreate()
 * first), so the libraries' init providers (jlatexmath, androidx startup, file providers) run as on a phone.
 */
@Implements(Application.class)
public class ShadowManifestProviders extends ShadowApplication {
    @RealObject private Application application;

    @Implementation
    @SuppressWarnings("unchecked")
    protected void onCreate() throws Exception {
        ProviderInfo[] providers = application.getPackageManager()
                .getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        // A package with no providers gets null here, not an empty array.
        if (providers == null) return;
        for (ProviderInfo info : providers) {
            // Each provider is created with its manifest ProviderInfo, so authority and flags
            // match, in manifest order; a class that cannot be loaded fails onCreate.
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(info.name)).create(info);
        }
    }
}
