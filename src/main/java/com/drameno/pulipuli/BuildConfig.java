package com.drameno.pulipuli;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
