package com.quanoto.pet.infra.event.bus;

public final class R {
    private R() {
    }
}
