package com.quanoto.pet.sdk.umeng;

public final class  R {
    private R() {
    }
}
