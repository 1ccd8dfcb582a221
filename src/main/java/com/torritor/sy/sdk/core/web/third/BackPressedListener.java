/*
 * Back-press callback. It is Serializable so that a LoadConfig holding one can itself be
 * serialized.
 */
package com.torritor.sy.sdk.core.web.third;

import java.io.Serializable;

public interface BackPressedListener extends Serializable {

    void onBackPressed();

}
