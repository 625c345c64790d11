package com.quanoto.pet.infra.common;

public final class R {
    private R() {
    }
}
