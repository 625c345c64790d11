package com.quanoto.pet.deps.service;

public final class R {
    private R() {
    }
}
