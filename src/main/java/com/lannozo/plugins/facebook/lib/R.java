package com.lannozo.plugins.facebook.lib;

public final class R {
}
