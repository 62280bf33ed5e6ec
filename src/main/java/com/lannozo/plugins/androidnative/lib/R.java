package com.lannozo.plugins.androidnative.lib;

public final class R {
}
