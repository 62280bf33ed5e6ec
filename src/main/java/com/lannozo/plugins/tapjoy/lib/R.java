package com.lannozo.plugins.tapjoy.lib;

public final class R {
}
