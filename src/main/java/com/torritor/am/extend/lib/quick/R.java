package com.torritor.am.extend.lib.quick;

public final class R {
    private R() {}
}
