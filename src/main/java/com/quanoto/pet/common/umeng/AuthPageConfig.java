/*
 * Declares three hooks an auth page setup implements: configure the page, react to resume, and
 * release.
 */
package com.quanoto.pet.common.umeng;

public interface AuthPageConfig {

    void configAuthPage();

    void onResume();

    void release();
}
