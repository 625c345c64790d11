package com.quanoto.pet.sdk.jpush;

public final class  R {
    private R() {
    }
}
