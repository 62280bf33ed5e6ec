package com.lannozo.plugins.etcetera.lib;

public final class R {
}
