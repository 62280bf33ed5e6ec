package com.lannozo.plugins.googleplayservices.lib;

public final class R {
}
