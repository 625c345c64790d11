package com.quanoto.pet.infra.network;

public final class R {
    private R() {
    }
}
