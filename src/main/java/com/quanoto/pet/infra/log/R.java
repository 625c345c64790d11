package com.quanoto.pet.infra.log;

public final class R {
    private R() {
    }
}
