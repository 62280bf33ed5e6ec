package com.lannozo.plugins.appsflyer.lib;

public final class R {
}
