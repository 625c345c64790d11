package com.quanoto.pet.infra.glide;

public final class R {
    private R() {
    }
}
