package com.calvolia.aidemandroidnative.utils;

public final class R {
}
