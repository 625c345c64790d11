package com.quanoto.pet.infra.highlight;

public final class R {
    private R() {
    }
}
