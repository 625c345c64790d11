package com.quanoto.pet.infra.storage;

public final class R {
    private R() {

    }
}
